/*
 * Shows the stock balance of one goods item for a date range. onCreate reads the shop id, goods id
 * and start and end times in milliseconds from the launching Intent, then calls initData and
 * getGoodsStockDatail, both of which read those fields, so the reads must come first. initData
 * sets the period label and chooses which rows and labels to show from the logged-in account. The
 * request's success callback passes the returned inventory detail to loadData, which fills the
 * values and repeats initData's industry-kind test so each value lands in a row set up for it.
 */
package com.ralsalor.retail.member.activity.reportmanager;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralsalor.retail.member.LoginInfoHelper;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.member.data.report.WarehouseInventory;
import com.ralsalor.retail.member.global.Constants;
import com.ralsalor.retail.member.netData.StockGoodsBalanceResult;
import com.ralsalor.retail.member.service.AccessorService;
import com.ralsalor.retail.member.service.RequstModel;
import com.ralsalor.retail.member.service.ServerResponseHandler;
import com.ralsalor.retail.member.util.DateUtil;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

public class StockBalanceRecordsDetailActivity extends TitleActivity {

    @BindView(R.id.s_b_time)
    TextView sBTime;
    @BindView(R.id.s_b_store)
    TextView sBStore;
    @BindView(R.id.s_b_store_layout)
    RelativeLayout sBStoreLayout;
    @BindView(R.id.s_b_store_line)
    View sBStoreLine;
    @BindView(R.id.s_b_goodsname_text)
    TextView sBGoodsnameText;
    @BindView(R.id.s_b_goodsname)
    TextView sBGoodsname;

    @BindView(R.id.s_b_barcode_text)
    TextView sBBarcodeText;
    @BindView(R.id.s_b_barcode)
    TextView sBBarcode;
    @BindView(R.id.s_b_initialNum)
    TextView sBInitialNum;
    @BindView(R.id.s_b_initialAmount)
    TextView sBInitialAmount;
    @BindView(R.id.s_b_storageNum)
    TextView sBStorageNum;
    @BindView(R.id.s_b_refundNum)
    TextView sBRefundNum;
    @BindView(R.id.s_b_stockNum)
    TextView sBStockNum;
    @BindView(R.id.s_b_stockAmount)
    TextView sBStockAmount;

    @BindView(R.id.s_b_color)
    TextView sBColor;
    @BindView(R.id.s_b_color_rl)
    RelativeLayout sBColorRl;
    @BindView(R.id.s_b_color_line)
    View sBColorLine;
    @BindView(R.id.s_b_size)
    TextView sBSize;
    @BindView(R.id.s_b_size_rl)
    RelativeLayout sBSizeRl;
    @BindView(R.id.s_b_size_line)
    View sBSizeLine;

    private String mShopId;
    private String mGoodsId;
    /**
     * Epoch milliseconds. These are boxed Longs but are never null, because getLongExtra returns
     * its 0L default when the extra is missing.
     */
    private Long startTime;
    private Long endTime;
    /**
     * A new instance is made on every request, including a retry, so the failure handler stops the
     * client of the current request.
     */
    private AccessorService accessorService;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.stock_balance_records_detail_activity);
        // Binding must come before initData, which writes to the bound views at once.
        ButterKnife.bind(this);
        mShopId = getIntent().getStringExtra("shopId");
        mGoodsId = getIntent().getStringExtra("intent_present_goodsid");
        // A missing time extra becomes 0, which is then sent to the server as 0 seconds.
        startTime = getIntent().getLongExtra("intent_export_st", 0L);
        endTime = getIntent().getLongExtra("intent_export_et", 0L);
        initData();
        getGoodsStockDatail();
    }


    /**
     * Sets the title and the period text, and sets row visibility and labels from the login result
     * before any data arrives.
     */
    private void initData() {
        this.showBackbtn();
        this.setTitleText("\u5546\u54c1\u5e93\u5b58\u8be6\u60c5");

        // When both times format to the same day only one date is shown; otherwise the label reads
        // start~end.
        if (DateUtil.timeToStrYMD_EN(startTime).equals(DateUtil.timeToStrYMD_EN(endTime))) {
            sBTime.setText(DateUtil.timeToStrYMD_EN(startTime));

        } else {
            sBTime.setText(DateUtil.timeToStrYMD_EN(startTime) + "~" + DateUtil.timeToStrYMD_EN(endTime));

        }

        // The store row and its divider are shown only when the entity model is 2 and an
        // organization is present; in every other case both are hidden.
        if (LoginInfoHelper.getInstance().getLoginResult().getEntityModel() == 2 && LoginInfoHelper.getInstance().getLoginResult().getOrganization() != null) {
            sBStoreLayout.setVisibility(View.VISIBLE);
            sBStoreLine.setVisibility(View.VISIBLE);
        } else {
            sBStoreLayout.setVisibility(View.GONE);
            sBStoreLine.setVisibility(View.GONE);
        }
        // The null check must come first, because comparing a null Integer with 101 would unbox it
        // and throw. For kind 101 the code row is given the inner-code label and the colour and
        // size rows are shown; otherwise those rows keep their layout visibility.
        if (LoginInfoHelper.getInstance().getLoginResult().getIndustryKind()!=null&&LoginInfoHelper.getInstance().getLoginResult().getIndustryKind() == 101) {
            sBGoodsnameText.setText(R.string.member_goods_name);
            sBBarcodeText.setText(R.string.innerCode);
            sBColorRl.setVisibility(View.VISIBLE);
            sBColorLine.setVisibility(View.VISIBLE);
            sBSizeRl.setVisibility(View.VISIBLE);
            sBSizeLine.setVisibility(View.VISIBLE);
        } else {
            sBGoodsnameText.setText(R.string.member_goods_name);
            sBBarcodeText.setText(R.string.barCode);
        }
    }

    /**
     * Sends the Intent values with the times in whole seconds. Integer division drops the
     * remainder, so 1700000000999 ms is sent as 1700000000.
     */
    private void getGoodsStockDatail() {
        accessorService = new AccessorService(this);
        Map<String, Object> params = new HashMap<>();
        params.put("startTime", startTime / 1000);
        params.put("endTime", endTime / 1000);
        params.put("goodsId", mGoodsId);
        params.put("shopId", mShopId);
        RequstModel<Map<String, Object>> parms = new RequstModel<>(params);
        parms.setUrl(Constants.STOCK_BALANCE_GOODS_DETAIL);
        accessorService.serverResponseHaPost(parms, new ServerResponseHandler(StockBalanceRecordsDetailActivity.this, StockGoodsBalanceResult.class, true) {

            @Override
            public void failure(String errorMsg, int errorCode) {
                // This error code makes the same request run again from the start with the same
                // parameters.
                if ("CS_MSG_000019".equals(errorMsg)) {
                    getGoodsStockDatail();
                } else if ("CANCEL_REQUSET".equals(errorMsg)) {
                    accessorService.stopAsyncHttpClient();
                } else if (!isFinishing()) {
                    new ErrDialog(StockBalanceRecordsDetailActivity.this, errorMsg).show();
                }
            }

            @Override
            public void success(Object element) {
                StockGoodsBalanceResult stockGoodsBalanceResult = (StockGoodsBalanceResult) element;
                // A null detail leaves every value row as laid out, with no message shown.
                if (stockGoodsBalanceResult.getWarehouseInventoryDetail() != null) {
                    WarehouseInventory warehouseInventory = stockGoodsBalanceResult.getWarehouseInventoryDetail();
                    loadData(warehouseInventory);
                }
            }
        });
    }

    /**
     * A null count shows "0" and a null amount shows "0.00", the same text the formats below
     * produce for zero.
     */
    private void loadData(WarehouseInventory warehouseInventory) {

        sBStore.setText(warehouseInventory.getShopName());
        sBGoodsname.setText(warehouseInventory.getGoodsName());
        // Uses the same test as initData: kind 101 fills the code row with the inner code and also
        // fills colour and size; any other kind, or a null kind, uses the bar code.
        if (LoginInfoHelper.getInstance().getLoginResult().getIndustryKind()!=null&&LoginInfoHelper.getInstance().getLoginResult().getIndustryKind() == 101) {
            sBBarcode.setText(warehouseInventory.getInnerCode());
            sBColor.setText(warehouseInventory.getColorName());
            sBSize.setText(warehouseInventory.getSizeName());
        } else {
            sBBarcode.setText(warehouseInventory.getBarCode());
        }
        // "#0.00" always shows two decimals, rounding half-even by default, so 12.5 gives 12.50
        // and 0.456 gives 0.46. "#.###" shows up to three decimals and drops trailing zeros, so
        // 3.0 gives 3 and 2.5000 gives 2.5.
        DecimalFormat decimalFormat = new DecimalFormat("#0.00");
        DecimalFormat decimalFormat_down = new DecimalFormat("#.###");
        if(warehouseInventory.getInitialNum() != null){
            sBInitialNum.setText(decimalFormat_down.format(warehouseInventory.getInitialNum()));
        }else{
            sBInitialNum.setText("0");
        }
        if(warehouseInventory.getInitialAmount() != null){
            sBInitialAmount.setText(decimalFormat.format(warehouseInventory.getInitialAmount()));
        }else{
            sBInitialAmount.setText("0.00");
        }
        if(warehouseInventory.getStorageNum() != null){
            sBStorageNum.setText(decimalFormat_down.format(warehouseInventory.getStorageNum()));
        }else{
            sBStorageNum.setText("0");
        }
        if(warehouseInventory.getRefundNum() != null){
            sBRefundNum.setText(decimalFormat_down.format(warehouseInventory.getRefundNum()));
        }else{
            sBRefundNum.setText("0");
        }
        if(warehouseInventory.getStockNum() != null){
            sBStockNum.setText(decimalFormat_down.format(warehouseInventory.getStockNum()));
        }else{
            sBStockNum.setText("0");
        }
        if(warehouseInventory.getStockAmount() != null){
            sBStockAmount.setText(decimalFormat.format(warehouseInventory.getStockAmount()));
        }else{
            sBStockAmount.setText("0.00");
        }
    }
}
