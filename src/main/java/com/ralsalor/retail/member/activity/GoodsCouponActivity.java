/*
 * Collects a new coupon through five text fields: a name, a face value, a quantity, an amount that
 * triggers issuing the coupon and an amount needed to use it. onCreate reads two intent extras,
 * then initViews looks up the views and wires the save button in the title bar, and setListeners
 * attaches focus, text and clear-button listeners, each given this activity. validateInput checks
 * the fields in a fixed order and reports only the first rule that fails; being package-visible,
 * it can be reached by the listener classes in this package. onDestroy cancels couponTask when one
 * has been set.
 */
package com.ralsalor.retail.member.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.util.ActivityHelper;
import com.ralsalor.retail.member.util.MessageDialog;
import com.ralsalor.retail.member.util.ValidationUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * 添加优惠券
 */
public class GoodsCouponActivity extends BaseTitleActivity {

    ActivityHelper activityHelper;
    EditText nameEdit;
    EditText moneyEdit;
    EditText numEdit;
    EditText meetGiveEdit;
    EditText meetUseEdit;
    /**
     * Stays null unless something assigns it; onDestroy cancels it only when it is set.
     */
    CouponTask couponTask;
    ImageView nameDeleteButton;
    ImageView moneyDeleteButton;
    ImageView numDeleteButton;
    ImageView meetDeleteButton;
    ImageView meetUseDeleteButton;
    TextView nameUnsave;
    TextView moneyUnsave;
    TextView numUnsave;
    TextView meetGiveUnsave;
    TextView meetUseUnsave;
    /**
     * These value fields hold the text each field had right after lookup in initViews, before any
     * listener was attached.
     */
    String nameValue;
    private String moneyValue;
    String numValue;
    String meetGiveValue;
    String meetUseValue;
    /**
     * Both ids come from intent extras in onCreate and are null when the starting intent did not
     * carry them.
     */
    String shipId;
    String couponId;
    private ImageButton cancelButton;
    private ImageButton saveButton;

    
    private void    initViews(){
        setTitleRes(R.string.add);
        // change2saveFinishMode returns the button used for saving, and it must be assigned before
        // setSaveListener runs below, which calls a method on it.
        saveButton=change2saveFinishMode();
        cancelButton=getLeft();
        //编辑商品时右上角显示保存按钮
        saveButton.setVisibility(View.VISIBLE);
        cancelButton.setImageResource(R.drawable.cancel);
        
        //设置保存按钮点击监听
        setSaveListener();
        
        //初始化各个edittext组件
        nameEdit=(EditText)this.findViewById(R.id.g_c_name);
        moneyEdit=(EditText)this.findViewById(R.id.g_c_money);
        numEdit=(EditText)this.findViewById(R.id.g_c_num);
        meetGiveEdit=(EditText)this.findViewById(R.id.g_s_meetgive);
        meetUseEdit=(EditText)this.findViewById(R.id.g_s_meetuse);
        // The snapshots are taken after every edit has been looked up, so none of these reads
        // meets an unassigned field.
        nameValue=nameEdit.getText().toString();
        moneyValue=moneyEdit.getText().toString();
        numValue=numEdit.getText().toString();
        meetGiveValue=meetGiveEdit.getText().toString();
        meetUseValue=meetUseEdit.getText().toString();
        
        //初始化必填项的提示文字
        nameUnsave=(TextView)this.findViewById(R.id.g_c_name_unsave);
        moneyUnsave=(TextView)this.findViewById(R.id.g_c_money_unsave);
        numUnsave=(TextView)this.findViewById(R.id.g_c_num_unsave);
        meetGiveUnsave=(TextView)this.findViewById(R.id.g_s_meetgive_unsave);
        meetUseUnsave=(TextView)this.findViewById(R.id.g_s_meetuse_unsave);
        
        //初始化各个edittext的删除按钮
        nameDeleteButton=(ImageView)this.findViewById(R.id.g_c_namedelete);
        moneyDeleteButton=(ImageView)this.findViewById(R.id.g_c_moneydelete);
        numDeleteButton=(ImageView)this.findViewById(R.id.g_c_num_delete);
        meetDeleteButton=(ImageView)this.findViewById(R.id.g_c_meetdelete);              
        meetUseDeleteButton=(ImageView)this.findViewById(R.id.g_c_use_delete);       
    }
    
    
    
    /**
     * Depends on initViews having assigned saveButton first; the listener receives this activity
     * so it can reach the package-visible fields and validateInput.
     */
    private void setSaveListener() {
        saveButton.setOnClickListener(new CouponSaveListener(this));      
    }
    
    /**
     * Each branch of the chain moves focus to the offending field and sets the result to false, so
     * only one problem is reported per call; a dialog is shown for the empty or zero cases, while
     * checkPoint failures only move focus here.
     */
    final boolean validateInput(){
        boolean inputCheck=true;
        //验证逻辑
        String mMeetGiveValue=meetGiveEdit.getText().toString();
        String mMeetUseValue=meetUseEdit.getText().toString();
        
        if(nameEdit.getText().toString().isEmpty()){
            ValidationUtil.requestFocus(nameEdit);
            new MessageDialog(this,getString(R.string.input_copupon_name), 1).show();
            inputCheck=false;
        }else if(moneyEdit.getText().toString().isEmpty()||parseAmount(moneyEdit.getText().toString())<=0){
            ValidationUtil.requestFocus(moneyEdit);
            new MessageDialog(this,getString(R.string.input_copupon_worth_new), 1).show();            
            inputCheck=false;
        }else if(!ValidationUtil.checkPoint(this, moneyEdit.getText().toString(),"面额")){
            inputCheck=false;
            ValidationUtil.requestFocus(moneyEdit);
        }else if((numEdit.getText().toString()).isEmpty()||(numEdit.getText().toString()).equals("0")){
            ValidationUtil
            .requestFocus(numEdit);
    new MessageDialog(this, getString(R.string.input_num),
            1).show();
    inputCheck = false;

        }else{
            // A blank threshold becomes "0" so that the zero checks below reject it; for example
            // an empty issue-amount field turns into "0", parses to 0.0 and brings up the
            // input_amountcondition_out dialog.
            mMeetGiveValue=mMeetGiveValue.length()==0?"0":mMeetGiveValue;
            mMeetUseValue=mMeetUseValue.length()==0?"0":mMeetUseValue;
            if(parseAmount(mMeetGiveValue)==Double.parseDouble("0")){
                ValidationUtil.requestFocus(meetGiveEdit);
                new MessageDialog(this, getString(R.string.input_amountcondition_out), 1).show();
                inputCheck=false;
           }else if(!ValidationUtil.checkPoint(this, meetGiveEdit.getText().toString(),"出券金额")){
                inputCheck=false;
                ValidationUtil.requestFocus(meetGiveEdit);
           }else if(parseAmount(mMeetUseValue)==Double.parseDouble("0")){
                ValidationUtil.requestFocus(meetUseEdit);
                new MessageDialog(this, getString(R.string.input_amountcondition_use), 1).show(); 
                inputCheck=false;           
           }else if(!ValidationUtil.checkPoint(this, meetUseEdit.getText().toString(),"使用金额")){
                inputCheck=false;
                ValidationUtil.requestFocus(meetUseEdit);
           }
        }
        return inputCheck;
    }

    /**
     * Any text that Double.parseDouble cannot read maps to 0, so every caller that rejects zero
     * also rejects malformed input.
     */
    private static double parseAmount(String value) {
        try {
            return Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Must run after initViews, which assigns every view used here. One focus listener and one
     * clear-button listener are shared by all five fields, while each text watcher gets its own
     * index: 0 name, 1 face value, 2 quantity, 3 issue amount, 4 use amount.
     */
    private void setListeners() {
        CouponFocusListener couponFocusListener=new CouponFocusListener(this);
        nameEdit.setOnFocusChangeListener(couponFocusListener);
        moneyEdit.setOnFocusChangeListener(couponFocusListener);
        numEdit.setOnFocusChangeListener(couponFocusListener);
        meetGiveEdit.setOnFocusChangeListener(couponFocusListener);
        meetUseEdit.setOnFocusChangeListener(couponFocusListener);
        
        nameEdit.addTextChangedListener(new CouponTextWatcher(this, 0));
        moneyEdit.addTextChangedListener(new CouponTextWatcher(this, 1));
        numEdit.addTextChangedListener(new CouponTextWatcher(this, 2));
        meetGiveEdit.addTextChangedListener(new CouponTextWatcher(this, 3));
        meetUseEdit.addTextChangedListener(new CouponTextWatcher(this, 4));
        
        CouponDeleteListener couponDeleteListener=new CouponDeleteListener(this);
        nameDeleteButton.setOnClickListener(couponDeleteListener);
        moneyDeleteButton.setOnClickListener(couponDeleteListener);
        numDeleteButton.setOnClickListener(couponDeleteListener);
        meetDeleteButton.setOnClickListener(couponDeleteListener);
        meetUseDeleteButton.setOnClickListener(couponDeleteListener);
    }
    
    private void setupExtras() {
        
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, because every findViewById call there searches
        // it.
        setContentView(R.layout.goods_coupon_layout);  
        shipId=this.getIntent().getStringExtra("intent_ship_id");  
        couponId=this.getIntent().getStringExtra("intet_couponid");
        activityHelper=new ActivityHelper(this);  
        // initViews must come before setListeners, which attaches listeners to the views it looks
        // up.
        initViews();
        setListeners();
        setupExtras();
    }
    
    @Override
    protected void onDestroy() {
        // The null check keeps onDestroy from calling cancel when no task has been assigned.
        if (couponTask!=null) {
            couponTask.cancel();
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
