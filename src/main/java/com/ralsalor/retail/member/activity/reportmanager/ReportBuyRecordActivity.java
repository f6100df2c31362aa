/*
 * Shows a single supplier purchase document: a header built from one SupplyPurchaseVo and a list
 * of line items rendered by ReportBuyRecordAdapter. Both objects arrive as serializable intent
 * extras. onCreate inflates and binds the views first, reads the extras next, and only then fills
 * the screen in initView, because initView writes into the bound views.
 */
package com.ralsalor.retail.member.activity.reportmanager;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.retail.member.adapter.ReportBuyRecordAdapter;
import com.ralsalor.retail.member.data.SupplyPurchaseVo;
import com.ralsalor.retail.member.util.DateUtil;
import com.elnolin.retail.app.manage.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class ReportBuyRecordActivity extends TitleActivity {

    /**
     * These fields are filled by ButterKnife.bind in onCreate and are null before that call.
     */
    @BindView(R.id.report_buy_goods_list)
    ListView mReportBuyGoodsList;
    @BindView(R.id.report_goods_number)
    TextView mReportGoodsNumber;
    @BindView(R.id.report_goods_price)
    TextView mReportGoodsPrice;
    @BindView(R.id.supply_business_name)
    TextView supplyBusinessName;
    @BindView(R.id.order_number_text)
    TextView orderCode;
    @BindView(R.id.time_text)
    TextView orderTime;

    private ReportBuyRecordAdapter mReportBuyRecordAdapter;
    @BindView(R.id.order_title)
    TextView mOrderTitle;
    @BindView(R.id.order_price_title)
    TextView mOrderPriceTitle;
    /**
     * priceFormat always shows two decimals (5 becomes "5.00"). numberFormat drops trailing zeros
     * and keeps at most three decimals (3.0 becomes "3", 12.5 stays "12.5").
     */
    private DecimalFormat priceFormat = new DecimalFormat("#0.00");
    private DecimalFormat numberFormat = new DecimalFormat("#0.###");
    private SupplyPurchaseVo mSupplyPurchaseVo;
    private ArrayList<SupplyPurchaseVo> supplyPurchaseVoList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.ralsalor.retail.member.R.layout.report_buy_record_layout);
        // bind must follow setContentView, because it looks up the views in the inflated layout.
        ButterKnife.bind(this);
        setTitleRes(com.ralsalor.retail.member.R.string.report_buy_record);
        showBackbtn();
        getIntentData();
        initView();
    }


    private void getIntentData() {
        // A missing extra yields null. initView then skips the header or the list, and the
        // layout's defaults stay on screen.
        supplyPurchaseVoList = (ArrayList<SupplyPurchaseVo>) getIntent().getSerializableExtra("SupplyPurchaseVoList");
        mSupplyPurchaseVo = (SupplyPurchaseVo) getIntent().getSerializableExtra("SupplyPurchaseVo");
    }

    private void initView() {

        if (mSupplyPurchaseVo != null) {
            // An invoice flag of 1 selects the first title and price header, and any other
            // non-null value selects the second. A null flag leaves both labels as the layout
            // defines them.
            if (mSupplyPurchaseVo.getInvoiceFlag() != null) {
                if (mSupplyPurchaseVo.getInvoiceFlag() == 1) {
                    mOrderTitle.setText("收货单");
                    mOrderPriceTitle.setText("进货价（元）");
                } else {
                    mOrderTitle.setText("退货单");
                    mOrderPriceTitle.setText("退货价（元）");
                }
            }
            if (mSupplyPurchaseVo.getSupplierName() != null) {
                // The supplier name is wrapped in full-width parentheses, and the view is left
                // untouched when the name is null.
                supplyBusinessName.setText("（" + mSupplyPurchaseVo.getSupplierName() + "）");
            }
            orderCode.setText(mSupplyPurchaseVo.getInvoiceCode());
            orderTime.setText(DateUtil.timeToStrYMDHM_EN(mSupplyPurchaseVo.getSendEndTime()));
            if (mSupplyPurchaseVo.getInvoiceFlag() != null) {
                if (mSupplyPurchaseVo.getInvoiceFlag() == 1) {
                    // With flag 1 the quantity and amount come from the stock fields. A null
                    // quantity shows an empty string, and a null amount shows ¥0.00.
                    mReportGoodsNumber.setText(mSupplyPurchaseVo.getStockNum() != null ? numberFormat.format(mSupplyPurchaseVo.getStockNum()) : "");
                    if (mSupplyPurchaseVo.getStockAmount() != null) {
                        mReportGoodsPrice.setText("¥" + priceFormat.format(mSupplyPurchaseVo.getStockAmount()));
                    } else {
                        mReportGoodsPrice.setText("¥0.00");
                    }
                } else {
                    mReportGoodsNumber.setText(mSupplyPurchaseVo.getReturnNum() != null ? numberFormat.format(mSupplyPurchaseVo.getReturnNum()) : "");
                    if (mSupplyPurchaseVo.getReturnAmount() != null) {
                        // Return amounts are shown as absolute values, so an amount of -12.3
                        // displays as ¥12.30. With a null flag, neither branch runs and no totals
                        // are written.
                        mReportGoodsPrice.setText("¥" + priceFormat.format(mSupplyPurchaseVo.getReturnAmount().abs()));
                    } else {
                        mReportGoodsPrice.setText("¥0.00");
                    }
                }
            }

        }

        // The adapter is created only when the list extra is present. Otherwise the ListView has
        // no adapter and shows nothing.
        if (supplyPurchaseVoList != null) {
            mReportBuyRecordAdapter = new ReportBuyRecordAdapter(LayoutInflater.from(this), supplyPurchaseVoList);
            mReportBuyGoodsList.setAdapter(mReportBuyRecordAdapter);
        }


    }

}
