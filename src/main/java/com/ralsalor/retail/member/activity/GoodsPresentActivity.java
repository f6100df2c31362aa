/*
 * Records a gift rule for one product: a quantity and a threshold amount, entered against the
 * product name, original price and barcode shown from intent extras. initViews reuses
 * goods_swap_layout, hides its swap row and divider, fills the read-only views and wires the save
 * button. setListeners attaches a focus listener and a clear-button listener shared by both
 * fields, plus a text watcher for each field. validateInput and isNotPositive decide whether the
 * two entries may be saved, and onDestroy cancels presentTask when one is set.
 */
package com.ralsalor.retail.member.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.util.ActivityHelper;
import com.ralsalor.retail.member.util.MessageDialog;
import com.ralsalor.retail.member.util.ValidationUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * 商品赠送
 */
public class GoodsPresentActivity extends BaseTitleActivity {

    TextView nameView;
    TextView originalPriceView;
    EditText goodsNumberEdit;
    EditText meetMountEdit;
    private   TextView barcodeView;
    TextView goodsNumberUnsave;
    TextView meetMountUnsave;
    ActivityHelper activityHelper;
    String goodsId;
    String  goodsName;
    private String goodsPrice;
    String salesId;
    private String goodsCode;
    private ImageButton saveButton;
    private ImageButton cancelButton;
    ImageView numDeleteButton;
    ImageView meetDeleteButton;
    /**
     * Text of each edit captured right after lookup in initViews, before any listener is attached.
     */
    String goodsNumberValue;
    String meetMountValue;
    PresentTask presentTask;
    private RelativeLayout swapLayout;
    private View swapLine;
    
    /**
     * 初始化界面，设置标题栏，设置各项初始数值
     */
    private void initViews() {
         //初始化标题栏
        setTitleRes(R.string.add);
        // saveButton must be assigned here before setSaveListener below calls a method on it.
        saveButton=change2saveFinishMode();
        cancelButton=getLeft();
        //编辑状态时右上角显示保存按钮
        saveButton.setVisibility(View.VISIBLE);
        cancelButton.setImageResource(R.drawable.cancel);
       
        //初始化保存按钮监听
        setSaveListener();
       
         //初始化输入组件
        nameView=(TextView)this.findViewById(R.id.g_s_name);
        originalPriceView=(TextView)this.findViewById(R.id.g_s_origionprice);
        goodsNumberEdit=(EditText)this.findViewById(R.id.g_s_goodsnumber);
        meetMountEdit=(EditText)this.findViewById(R.id.g_s_meetmount);
        goodsNumberValue=goodsNumberEdit.getText().toString();
        meetMountValue=meetMountEdit.getText().toString();
        barcodeView=(TextView)this.findViewById(R.id.g_s_barcode);
                
        // goodsName, goodsPrice and goodsCode are filled from extras in onCreate before initViews
        // runs; any missing extra is null here.
        nameView.setText(goodsName);
        originalPriceView.setText(goodsPrice);
        barcodeView.setText(goodsCode);
        
        //初始化按钮删除组件
        numDeleteButton=(ImageView)this.findViewById(R.id.g_s_numdelete);
        meetDeleteButton=(ImageView)this.findViewById(R.id.g_s_meetdelete);
        
        
        //隐藏兑换区域及其分隔线
        swapLayout=(RelativeLayout)this.findViewById(R.id.g_s_swaprl);
        swapLayout.setVisibility(View.GONE);
        swapLine=this.findViewById(R.id.g_s_swapline);
        swapLine.setVisibility(View.GONE);
        
        //初始化提示文字
        goodsNumberUnsave=(TextView)this.findViewById(R.id.g_s_goodsnumber_unsave);
        meetMountUnsave=(TextView)this.findViewById(R.id.g_s_meetmount_unsave);
    }
    
    private void setSaveListener() {
        saveButton.setOnClickListener(new PresentSaveListener(this));
    }
    
    /**
     * Fields are checked in order, and the first failure focuses its field and shows one dialog.
     * The quantity and amount are parsed only after their empty checks, because parseFloat on ""
     * throws. Unparsable input such as "." is treated as invalid.
     */
    final boolean validateInput(){
        boolean inputCheck=false;
        if(goodsNumberEdit.getText().toString().isEmpty()){
            ValidationUtil.requestFocus(goodsNumberEdit);
            new MessageDialog(this,getString(R.string.input_num), 1).show();
        }else if(isNotPositive(goodsNumberEdit.getText().toString())){
            ValidationUtil.requestFocus(goodsNumberEdit);
            new MessageDialog(this,getString(R.string.input_num), 1).show();
        }else if(meetMountEdit.getText().toString().isEmpty()){
            ValidationUtil.requestFocus(meetMountEdit);
            new MessageDialog(this,getString(R.string.input_amountcondition), 1).show();
        }else if( isNotPositive(meetMountEdit.getText().toString())){
            ValidationUtil.requestFocus(meetMountEdit);
            new MessageDialog(this,getString(R.string.input_amountcondition), 1).show();
        }else if(goodsNumberEdit.getText().toString().isEmpty()){
            ValidationUtil.requestFocus(goodsNumberEdit);
            new MessageDialog(this,getString(R.string.input_num), 1).show();
        }else if(!ValidationUtil.checkPoint(this, meetMountEdit.getText().toString(),"满足金额")){
            ValidationUtil.requestFocus(meetMountEdit);
        }else{
            inputCheck=true;
        }
        return inputCheck;
    }

    /**
     * Returns true both for values at or below zero and for any text that Float.parseFloat throws
     * NumberFormatException on, so "abc" counts as not positive.
     */
    private boolean isNotPositive(String text) {
        try {
            return Float.parseFloat(text)<=0;
        } catch (NumberFormatException e) {
            return true;
        }
    }

    /**
     * Must run after initViews assigns both edits and both delete buttons. The text watchers get
     * index 0 for the quantity and 1 for the amount, while a single focus listener and a single
     * delete listener serve both fields.
     */
    private void setListeners() {
       PresentFocusListener presentFocusListener =new PresentFocusListener(this);
       meetMountEdit.setOnFocusChangeListener(presentFocusListener);
       goodsNumberEdit.setOnFocusChangeListener(presentFocusListener);
       goodsNumberEdit.addTextChangedListener(new PresentTextWatcher(this, 0));
       meetMountEdit.addTextChangedListener(new PresentTextWatcher(this, 1));
       PresentDeleteListener presentDeleteListener=new PresentDeleteListener(this);
       numDeleteButton.setOnClickListener(presentDeleteListener);
       meetDeleteButton.setOnClickListener(presentDeleteListener);
        
    }
    private void setupExtras() {
        
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, since every lookup there searches it.
        setContentView(R.layout.goods_swap_layout);        
        goodsId=this.getIntent().getStringExtra("intent_present_goodsid");
        goodsName=this.getIntent().getStringExtra("intent_present_goods_name");
        goodsPrice=this.getIntent().getStringExtra("intent_present_goods_price");
        salesId=this.getIntent().getStringExtra("intent_present_salesid");
        goodsCode=this.getIntent().getStringExtra("intent_present_goods_code");
        activityHelper=new ActivityHelper(this);
        initViews();
        setListeners();
        setupExtras();
    }

    @Override
    protected void onDestroy() {
        // cancel is called only when a task has been assigned.
        if (presentTask!=null) {
            presentTask.cancel();
        }
        super.onDestroy();
    }
    /*
     * 页面停顿时候回到底层页面 使用友盟统计
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /*
    * 从底层页面上移到用户可见页面时 使用友盟统计
    */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this); 
    }
}
