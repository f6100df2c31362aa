/*
 * Shows one stock change log entry, passed in through the launching Intent, as a read-only detail
 * screen. onCreate sets the layout and calls findView, which reads the Intent extras into fields,
 * binds the views and relabels captions, then calls initData to fill them; initData must come
 * after findView because it needs both the extras and the bound views. The "cost_price" flag
 * switches between a cost-price view (before, after and difference prices) and a quantity view
 * (adjusted number and resulting balance). When the logged-in industry kind is 101, colour and
 * size rows are also shown.
 */
package com.ralsalor.retail.member.activity.reportmanager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsalor.lib.widget.WidgetTextView;
import com.ralsalor.retail.member.LoginInfoHelper;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.retail.member.data.StockChangeLogVo;
import com.ralsalor.retail.member.util.OrderNoUtil;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class StockChangeRecordsDetailItemActivity extends TitleActivity {
    /**
     * Log entry taken from the "item" extra; when it is null initData fills nothing and the
     * layout's defaults stay on screen.
     */
    private StockChangeLogVo stockChangeLogVo;

    private TextView         mBarCode;

    private TextView         mGoodsName;

    private TextView         mOperation;

    private TextView         mOperator;

    private TextView         mOperationTime;

    private TextView         mNum;

    private TextView         mAfterBalance;

    private RelativeLayout   mAfterChangeRl;
    private View             mChangeLine;
    private RelativeLayout   mColorLayout;
    private RelativeLayout   mSizeLayout;
    private View             mColorline;
    private View             mSizeline;
    private TextView         mCodename;
    private TextView         mColor;
    private TextView         mSize;
    /**
     * Barcode, goods name, colour and size come as separate string extras rather than from
     * stockChangeLogVo; colour and size are read only for industry kind 101 and otherwise stay
     * null.
     */
    private String           mBarCodeVal;

    private String           mGoodsNameVal;

    private String           mColorVal;

    private String           mSizeVal;

    private WidgetTextView   costPriceDifTv;
    private WidgetTextView   costPriceCodeTv;
    private WidgetTextView   adjustCodeTimeTv;
    private boolean          costPrice;                         // 成本价变动界面

    /**
     * Two-decimal price format for cost-price mode, e.g. 12.5 gives "12.50" and 0.5 gives "0.50"
     * because the digit before the point is required.
     */
    private DecimalFormat    formatPrice = new DecimalFormat("#0.00");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // findView looks up views from this layout, so the content view has to be set before it
        // runs.
        setContentView(R.layout.stock_change_records_detail_item_activity);
        findView();
    }

    private void findView() {

        showBackbtn();
        Intent intent = getIntent();
        costPrice = intent.getBooleanExtra("cost_price", false);
        stockChangeLogVo = (StockChangeLogVo) this.getIntent().getExtras().getSerializable("item");
        mBarCodeVal = this.getIntent().getStringExtra("intet_salesswap_barcode");
        mGoodsNameVal = this.getIntent().getStringExtra("intet_salesswap_goodsname");
        if (LoginInfoHelper.getInstance().getLoginResult().getIndustryKind() != null
                && LoginInfoHelper.getInstance().getLoginResult().getIndustryKind().intValue() == 101) {// 服装行业
            mColorVal = this.getIntent().getStringExtra("intet_salesswap_color");
            mSizeVal = this.getIntent().getStringExtra("intet_salesswap_size");
        }

        mBarCode = (TextView) findViewById(R.id.s_c_barcode);
        mGoodsName = (TextView) findViewById(R.id.s_c_goodsname);
        mOperation = (TextView) findViewById(R.id.s_c_operation_type);
        mOperator = (TextView) findViewById(R.id.s_c_operator);
        mOperationTime = (TextView) findViewById(R.id.s_c_operation_time);
        mNum = (TextView) findViewById(R.id.s_c_num);

        mAfterChangeRl = (RelativeLayout) findViewById(R.id.s_c_change_rl);
        mAfterBalance = (TextView) findViewById(R.id.s_change_num);

        mChangeLine = findViewById(R.id.s_c_change_line);
        mColorLayout = (RelativeLayout) findViewById(R.id.s_c_color_layout);
        mSizeLayout = (RelativeLayout) findViewById(R.id.s_c_size_layout);
        mColorline = findViewById(R.id.s_c_color_line);
        mSizeline = findViewById(R.id.s_c_size_line);
        mCodename = (TextView) findViewById(R.id.s_c_barcode_text);
        mColor = (TextView) findViewById(R.id.s_c_color);
        mSize = (TextView) findViewById(R.id.s_c_size);

        costPriceDifTv = (WidgetTextView) findViewById(R.id.cost_price_difference_text);
        // The price difference row only applies in cost-price mode and is hidden otherwise; the
        // bill-code and time rows get their visibility later in initData.
        costPriceDifTv.setVisibility(!costPrice ? View.GONE : View.VISIBLE);
        costPriceDifTv.getTxtContent().setTextColor(getResources().getColor(R.color.standard_middle_gray));

        costPriceCodeTv = (WidgetTextView) findViewById(R.id.adjust_code_text);
        costPriceCodeTv.getTxtContent().setTextColor(getResources().getColor(R.color.standard_middle_gray));

        adjustCodeTimeTv = (WidgetTextView) findViewById(R.id.adjust_code_time_text);
        adjustCodeTimeTv.getTxtContent().setTextColor(getResources().getColor(R.color.standard_middle_gray));

        // In cost-price mode the captions beside mNum and mAfterBalance are changed to before and
        // after cost price, matching what initData writes into those two fields.
        if (costPrice) {
            ((TextView) findViewById(R.id.s_c_change_text)).setText(getString(R.string.cost_price_change_after));
            ((TextView) findViewById(R.id.s_c_n_text)).setText(getString(R.string.cost_price_change_before));
        }

        // Runs last because it writes into the views bound above.
        initData();
    }

    private void initData() {
        // Drops trailing zeros and keeps at most three decimals for quantities, e.g. 3.0 shows as
        // "3" and 2.5 as "2.5".
        DecimalFormat df = new DecimalFormat("#.###");
        if (stockChangeLogVo != null) {
            if (LoginInfoHelper.getInstance().getLoginResult().getIndustryKind() != null
                    && LoginInfoHelper.getInstance().getLoginResult().getIndustryKind().intValue() == 101) {// 服装行业
                // For this industry kind the barcode caption is replaced by a fixed label and the
                // colour and size rows, with their divider lines, are made visible; a null colour
                // or size becomes an empty string.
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
            if (costPrice) {
                // The change type serves as both screen title and operation text here, while the
                // quantity branch uses the operation type instead.
                setTitleText(stockChangeLogVo.getChangeType() == null ? "" : stockChangeLogVo.getChangeType());
                mOperation.setText(stockChangeLogVo.getChangeType() == null ? "" : stockChangeLogVo.getChangeType());
                mNum.setText(
                        stockChangeLogVo.getBeforeCostPrice() != null ? formatPrice.format(stockChangeLogVo.getBeforeCostPrice())
                                : "");
                mAfterBalance
                        .setText(stockChangeLogVo.getLaterCostPrice() != null ? formatPrice.format(stockChangeLogVo.getLaterCostPrice())
                                : "");
                costPriceDifTv.getTxtContent().setText(
                        stockChangeLogVo.getDifCostPrice() != null ? formatPrice.format(stockChangeLogVo.getDifCostPrice())
                                : "");
                costPriceCodeTv.getTxtContent()
                        .setText(stockChangeLogVo.getBillsNo() != null ? stockChangeLogVo.getBillsNo() : "");
                // With no bills number the code row is hidden, but the business code step below
                // can show it again.
                costPriceCodeTv
                        .setVisibility(stockChangeLogVo.getBillsNo() != null ? View.VISIBLE : View.GONE);
            } else {
                setTitleText(stockChangeLogVo.getOperationType() == null ? "" : stockChangeLogVo.getOperationType());
                mOperation.setText(stockChangeLogVo.getOperationType() == null ? "" : stockChangeLogVo.getOperationType());
                // A missing adjustment number shows as "0", not blank, unlike the price fields
                // which show an empty string.
                mNum.setText(stockChangeLogVo.getAdjustNum() == null ? "0" : df.format(stockChangeLogVo.getAdjustNum()));
                // Without a balance the whole after-change row and its divider are hidden rather
                // than left empty.
                if (stockChangeLogVo.getStockBalance() == null) {
                    mAfterChangeRl.setVisibility(View.GONE);
                    mChangeLine.setVisibility(View.GONE);
                } else {
                    mAfterBalance.setText(df.format(stockChangeLogVo.getStockBalance()));
                }
            }

            // Runs after both branches, so in cost-price mode a business code overwrites the bills
            // number written above and forces the row visible. Codes of 15 characters or fewer are
            // shown unchanged; longer ones are shortened through OrderNoUtil, with the method
            // picked by first character and length.
            if (stockChangeLogVo.getBusinessCode() != null) {
                String billCode = stockChangeLogVo.getBusinessCode();
                if (billCode.length() > 15) {
                    // Example: an 18-character code starting with "1" goes to getShortOrderCode,
                    // but a 16-character one starting with "1" fails the length test and, not
                    // starting with "2", falls through to getShortROWOrderCode.
                    if (billCode.startsWith("1") && billCode.length() >= 17) {
                        costPriceCodeTv.getTxtContent().setText(OrderNoUtil.getShortOrderCode(billCode));
                    } else if (billCode.startsWith("2")) {
                        costPriceCodeTv.getTxtContent().setText(OrderNoUtil.getShortCancelOrderCode(billCode));
                    } else {
                        costPriceCodeTv.getTxtContent().setText(OrderNoUtil.getShortROWOrderCode(billCode));
                    }
                } else {
                    costPriceCodeTv.getTxtContent().setText(billCode);
                }
                costPriceCodeTv.setVisibility(View.VISIBLE);
            }

            // Formats the business time with the device's default locale; the time row is made
            // visible only when a time exists.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            if (stockChangeLogVo.getBusinessTime() != null) {
                adjustCodeTimeTv.getTxtContent().setText(sdf.format(stockChangeLogVo.getBusinessTime()));
                adjustCodeTimeTv.setVisibility(View.VISIBLE);
            }

            // Joins the operator name and a parenthesised staff id, each left out when null; with
            // both null the text is empty, and with only a staff id the suffix stands alone.
            String operatorAndStaffId = (stockChangeLogVo.getOpUser() == null ? ""
                    : stockChangeLogVo.getOpUser())
                    + (stockChangeLogVo.getStaffId() == null ? "" : "(工号:" + stockChangeLogVo.getStaffId() + ")");
            mOperator.setText(operatorAndStaffId);
            // The operation time is used as text directly, with no date formatting, unlike the
            // business time above.
            mOperationTime
                    .setText(stockChangeLogVo.getOpTime() == null ? "" : stockChangeLogVo.getOpTime());
        }
    }
}
