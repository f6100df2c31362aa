/*
 * Shows the details of one stock change log entry, which arrives as a serializable intent extra
 * under "item". The barcode, goods name and, when the industry kind is 101, color and size come
 * from separate string extras. onCreate inflates the layout and calls findView. findView reads the
 * extras, looks up every view, then calls initData to fill them. When the entry is null the views
 * keep their layout defaults.
 */
package com.ralsalor.retail.member.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.data.StockChangeLogVo;

import java.text.DecimalFormat;

public class StockChangeRecordsDetailItemActivity extends TitleActivity {

    private StockChangeLogVo stockChangeLogVo;

    private RelativeLayout       mColorLayout;
    private RelativeLayout       mSizeLayout;
    private View               mColorline;
    private View               mSizeline;

    private TextView mBarCode;
    private TextView mGoodsName;
    private TextView mOperation;
    private TextView mOperator;
    private TextView mOperationTime;
    private TextView mNum;
    private TextView mCodename;
    private TextView mColor;
    private TextView mSize;

    /**
     * These hold values copied from intent string extras; color and size stay null unless the
     * industry kind is 101.
     */
    private String mBarCodeVal;
    private String mGoodsNameVal;
    private String mColorVal;
    private String mSizeVal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.stock_change_records_detail_item_activity);
        findView();
    }

    private void findView() {
        showBackbtn();

        // Reads the entry the list screen stored under "item"; if the key is absent the field is
        // null and initData binds nothing.
        stockChangeLogVo = (StockChangeLogVo)getIntent().getExtras().getSerializable(
                "item");
        mBarCodeVal = getIntent().getStringExtra("intet_salesswap_barcode");
        mGoodsNameVal = getIntent().getStringExtra("intet_salesswap_goodsname");
        // The null check comes first so that a null boxed industry kind is never unboxed for the
        // comparison with 101.
        if(mApplication.getmIndustryKind() != null && mApplication.getmIndustryKind()==101){
            mColorVal = getIntent().getStringExtra("intet_salesswap_color");
            mSizeVal = getIntent().getStringExtra("intet_salesswap_size");
        }
        mBarCode = (TextView)findViewById(R.id.s_c_barcode);
        mGoodsName = (TextView)findViewById(R.id.s_c_goodsname);
        mOperation = (TextView)findViewById(R.id.s_c_operation_type);
        mOperator = (TextView)findViewById(R.id.s_c_operator);
        mOperationTime = (TextView)findViewById(R.id.s_c_operation_time);
        mNum = (TextView)findViewById(R.id.s_c_num);
        mColorLayout = (RelativeLayout)findViewById(R.id.s_c_color_layout);
        mSizeLayout = (RelativeLayout)findViewById(R.id.s_c_size_layout);
        mColorline = findViewById(R.id.s_c_color_line);
        mSizeline = findViewById(R.id.s_c_size_line);
        mCodename = (TextView)findViewById(R.id.s_c_barcode_text);
        mColor = (TextView)findViewById(R.id.s_c_color);
        mSize = (TextView)findViewById(R.id.s_c_size);
        
        // initData must run after every view field is assigned, because it writes to them
        // directly.
        initData();
    }

    private void initData() {
        // The pattern keeps up to three decimals and drops trailing zeros, e.g. 2.50 shows "2.5",
        // 3.0 shows "3" and 1.23456 shows "1.235".
        DecimalFormat df = new DecimalFormat("#.###");
        if (stockChangeLogVo != null) {
            // The screen title repeats the operation type, or is empty when the type is null.
            setTitleText(stockChangeLogVo.getOperationType() == null ? "" : stockChangeLogVo.getOperationType());
            if(mApplication.getmIndustryKind() != null && mApplication.getmIndustryKind()==101){
                // For industry kind 101 the code label text is replaced, and the color and size
                // rows and their divider lines are made visible; otherwise they keep the
                // visibility set in the layout.
                mCodename.setText("店内码");
                mColorLayout.setVisibility(View.VISIBLE);
                mSizeLayout.setVisibility(View.VISIBLE);
                mColorline.setVisibility(View.VISIBLE);
                mSizeline.setVisibility(View.VISIBLE);
                mColor.setText(mColorVal == null ? "" : mColorVal);
                mSize.setText(mSizeVal == null ? "" : mSizeVal);
            }
            mBarCode.setText(mBarCodeVal == null ? "" : mBarCodeVal);
            mGoodsName.setText(mGoodsNameVal == null ? "" : mGoodsNameVal);
            
            mOperation.setText(stockChangeLogVo.getOperationType() == null ? ""
                    : stockChangeLogVo.getOperationType());
            // Shows the user name followed by the staff id in parentheses, e.g. user "op1" with
            // staff id 7 gives "op1(工号:7)"; each part becomes empty when its value is null.
            mOperator.setText((stockChangeLogVo.getOpUser() == null ? ""
                    : stockChangeLogVo.getOpUser())
                            + (stockChangeLogVo.getStaffId() == null ? ""
                                    : ("(工号:" + stockChangeLogVo.getStaffId() + ")")));
            mOperationTime.setText(stockChangeLogVo.getOpTime() == null ? ""
                    : stockChangeLogVo.getOpTime());
            // A null adjustment shows "0" rather than empty text.
            mNum.setText(stockChangeLogVo.getAdjustNum() == null ? "0"
                    : (df.format(stockChangeLogVo.getAdjustNum())));
        }
    }
}
