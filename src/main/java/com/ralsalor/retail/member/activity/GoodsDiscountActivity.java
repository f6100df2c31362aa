/*
 * Shows a product's name, original price and barcode taken from intent extras, and lets the user
 * enter a single new price for it. onCreate reads the extras and a position index before calling
 * initViews, which needs goodsName, goodsPrice and goodsCode to fill the read-only text views.
 * setListeners then gives the clear button and the price field a listener and a text watcher, each
 * built with this activity. validateInput passes the price text to ValidationUtil.isNumRight and
 * returns its verdict, and onDestroy cancels discountTask when one is set.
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
import com.ralsalor.retail.member.util.ValidationUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * 折扣商品
 */
public class GoodsDiscountActivity extends BaseTitleActivity {
    TextView nameView;
    TextView originalPriceView;
    private   TextView barcodeView;
    EditText swapPriceEdit;
    TextView swapPriceUnsave;
    ImageView textDeleteButton;
    /**
     * Holds the price text captured in initViews right after the edit is looked up.
     */
    String swapPriceValue;
    ActivityHelper activityHelper;
    String goodsName;
    private String goodsPrice;
    String discountId;
    String salesId;
    private String goodsCode;
    private ImageButton cancelButton;
    private ImageButton saveButton; 
    DiscountTask discountTask;
    /**
     * Index taken from the intent_position extra; it is 0 when the extra is absent.
     */
    private int position;
    
    
    /**
     * 初始化界面，配置保存按钮，设置各项组件数值
     */
    private void initViews() {
       //初始化标题栏的保存按钮和取消按钮
       setTitleRes(R.string.add);
       // saveButton must be assigned here before setSaveListener below calls a method on it.
       saveButton=change2saveFinishMode();
       cancelButton=getLeft();
       //编辑状态时右上角显示保存按钮
       saveButton.setVisibility(View.VISIBLE);
       cancelButton.setImageResource(R.drawable.cancel);
       
       //设置保存按钮事件监听
       setSaveListener();
       
       //初始化edittext组件
       nameView=(TextView)this.findViewById(R.id.g_d_name);
       textDeleteButton=(ImageView)this.findViewById(R.id.g_d_textdelete);
       originalPriceView=(TextView)this.findViewById(R.id.g_d_origionprice);
       swapPriceEdit=(EditText)this.findViewById(R.id.g_d_swapprice);
       swapPriceValue=swapPriceEdit.getText().toString();
       barcodeView=(TextView)this.findViewById(R.id.g_d_barcode);
       
       //初始化必填提示
       swapPriceUnsave=(TextView)this.findViewById(R.id.g_d_swapprice_unsave);
       
       
       // These values are read in onCreate before initViews runs; a missing extra leaves the field
       // null when it reaches the view.
       nameView.setText(goodsName);
       originalPriceView.setText(goodsPrice);
       barcodeView.setText(goodsCode);
       if(!swapPriceEdit.getText().toString().equals(swapPriceValue)){
          
       }
    }
    
    private void setSaveListener() {
        saveButton.setOnClickListener(new DiscountSaveListener(this));
    }

    /**
     * On failure this method only moves focus to the price field and returns false; on success it
     * returns true.
     */
    final boolean validateInput(){
        boolean inputCheck=false;
        if(!ValidationUtil.isNumRight(this, swapPriceEdit.getText().toString())){
            ValidationUtil.requestFocus(swapPriceEdit);
        }else{
            inputCheck=true;
        } 
        return inputCheck;
    }

    private void setListeners() {
        // Must run after initViews has assigned textDeleteButton and swapPriceEdit.
        textDeleteButton.setOnClickListener(new DiscountDeleteListener(this));
        swapPriceEdit.addTextChangedListener(new DiscountTextWatcher(this));
        
    }
    private void setupExtras() {
        
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews looks up its views.
        setContentView(R.layout.goods_discount_layout); 
        salesId=this.getIntent().getStringExtra("intent_discount_salesid");
        discountId=this.getIntent().getStringExtra("intent_discount_id");
        goodsName=this.getIntent().getStringExtra("intent_discount_goods_name");
        goodsPrice=this.getIntent().getStringExtra("intent_discount_goods_price");
        goodsCode=this.getIntent().getStringExtra("intent_discount_goods_code");
    
        //折扣的位置
        position=this.getIntent().getIntExtra("intent_position", 0);
        activityHelper=new ActivityHelper(this);
        initViews();
        setListeners();
        setupExtras();
    }

    @Override
    protected void onDestroy() {
        // cancel is called only when a task has been assigned.
        if (discountTask!=null) {
            discountTask.cancel();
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
