/*
 * Shows one supplier's purchase summary for a time range above a paged, pull-to-refresh list of
 * its purchase records, and opens a goods-detail screen for a tapped record. onCreate binds the
 * views and registers the click and refresh listeners, then initData reads the range, shop,
 * supplier and summary object from the launching Intent and fills the header. Pull-down resets
 * currPage to 1 and pull-up advances it; both post the supplier list request. On success that
 * request clears the shared supplyPurchaseVoList for page 1, or appends to it for later pages,
 * then notifies the adapter. A tap posts a goods-detail request for that record and starts
 * ReportBuyRecordActivity with the results and the tapped record.
 */
package com.ralsalor.retail.member.activity.reportmanager;

import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralsalor.lib.listview.PullToRefreshBase;
import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.retail.member.adapter.ReportSupplyBusinessBuyRecordAdapter;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.member.data.SupplyPurchaseVo;
import com.ralsalor.retail.member.global.Constants;
import com.ralsalor.retail.member.netData.GoodsPurchaseDetailResult;
import com.ralsalor.retail.member.netData.SupplyPurchaseDetailResult;
import com.ralsalor.retail.member.service.AccessorService;
import com.ralsalor.retail.member.service.RequstModel;
import com.ralsalor.retail.member.service.ServerResponseHandler;
import com.ralsalor.util.ConvertUtils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 供应流水明细
 *
 */
public class ReportSupplyBusinessBuyRecordActivity extends TitleActivity {

    @BindView(R.id.supply_business_name)
    TextView mSupplyBusinessName;
    @BindView(R.id.supply_buy_amount)
    TextView mSupplyBuyAmount;
    @BindView(R.id.supply_buy_time)
    TextView mSupplyBuyTime;
    @BindView(R.id.supply_buy_num_info)
    TextView mSupplyBuyNumInfo;
    @BindView(R.id.supply_return_num_info)
    TextView mSupplyReturnNumInfo;
    @BindView(R.id.report_supply_business_record_list)
    PullToRefreshListView mReportSupplyBusinessRecordList;

    /**
     * Wraps supplyPurchaseVoList, so the list request only has to change that list and call
     * notifyDataSetChanged for the rows to update.
     */
    private ReportSupplyBusinessBuyRecordAdapter mReportSupplyBusinessBuyRecordAdapter;

    private String startTime;
    private String endTime;
    private String mShopId;
    private String mSupplyId;
    private AccessorService accessorService;
    /**
     * Rows shown by the adapter, in list order; a tapped row's index here is the list position
     * minus one.
     */
    private List<SupplyPurchaseVo> supplyPurchaseVoList;
    /**
     * Summary passed in by the caller; when null, the header is left unfilled and list requests
     * carry no supplierId filter.
     */
    private SupplyPurchaseVo mSupplyPurchaseVo;
    /**
     * Buffer for goods-detail results, cleared and refilled on each detail success before it is
     * put into the Intent.
     */
    private ArrayList<SupplyPurchaseVo> supplyPurchaseVoTmpList = new ArrayList<>();
    /**
     * Page sent with list requests: set to 1 on pull-down, raised by one on pull-up, and lowered
     * again when a request for a page above 1 fails.
     */
    private int currPage = 1;

    /**
     * Keeps at most three decimal places and drops trailing zeros, so 12 prints as "12" and 2.5 as
     * "2.5".
     */
    private DecimalFormat numberFormat = new DecimalFormat("#0.###");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.report_supply_business_record_layout);
        ButterKnife.bind(this);
        setTitleRes(R.string.report_buy_supply_record);
        showBackbtn();

        // Registered before initData so that the refresh listener is already in place when
        // initData calls setRefreshing.
        addListener();
        initData();
    }


    private void initData() {

        supplyPurchaseVoList = new ArrayList<>();

        // The adapter is created on the still-empty list; rows only appear after a list request
        // succeeds.
        mReportSupplyBusinessBuyRecordAdapter = new ReportSupplyBusinessBuyRecordAdapter(LayoutInflater.from
                (ReportSupplyBusinessBuyRecordActivity.this), supplyPurchaseVoList);
        mReportSupplyBusinessRecordList.setAdapter(mReportSupplyBusinessBuyRecordAdapter);

        startTime = getIntent().getStringExtra("startTime");
        endTime = getIntent().getStringExtra("endTime");
        mShopId = getIntent().getStringExtra("shopId");
        mSupplyId = getIntent().getStringExtra("supplyBusinessId");
        // May be null, and every header step below is skipped in that case.
        mSupplyPurchaseVo = (SupplyPurchaseVo) getIntent().getSerializableExtra("mSupplyPurchaseVo");


        if (mSupplyPurchaseVo != null) {
            mSupplyBusinessName.setText(mSupplyPurchaseVo.getSupplierName());
            if (mSupplyPurchaseVo.getTransactionNum() != null) {
                // A count of 12 shows as "交易笔数：12"; when the count is null, the view keeps its
                // layout text.
                mSupplyBuyAmount.setText("交易笔数：" + numberFormat.format(mSupplyPurchaseVo.getTransactionNum()));
            }
            // The start and end strings are shown exactly as they were passed in the Intent.
            mSupplyBuyTime.setText("时间：" + startTime + "~" + endTime);
            // With no invoice flag, both lines show zero quantities and amounts, and the stock and
            // return fields are never read.
            if (mSupplyPurchaseVo.getInvoiceFlag() == null) {
                mSupplyBuyNumInfo.setText("0件 ￥0.00");
                mSupplyReturnNumInfo.setText("0件 ￥0.00");
                return;
            }
            // Defaults that are shown whenever the matching field is null.
            String mStockNum = "0";
            String mTotalReturnNum = "0";
            String mStockAmount = "0.00";
            String mReturnMAmount = "0.00";

            if (mSupplyPurchaseVo.getStockNum() != null) {
                mStockNum = ConvertUtils.toStringNoZero(mSupplyPurchaseVo.getStockNum() .toString());
            }

            if (mSupplyPurchaseVo.getStockAmount() != null) {
                mStockAmount = mSupplyPurchaseVo.getStockAmount() .toString();
            }

            // For example, 8 items costing 120.00 display as "8件 ￥120.00".
            mSupplyBuyNumInfo.setText(mStockNum  + "件 ￥" + mStockAmount);

            if (mSupplyPurchaseVo.getReturnNum() != null) {
                mTotalReturnNum = ConvertUtils.toStringNoZero(mSupplyPurchaseVo.getReturnNum().toString());
            }

            if (mSupplyPurchaseVo.getReturnAmount() != null) {
                // abs() drops any sign so the minus can be added once below; a value of -15.50
                // becomes "15.50".
                mReturnMAmount = mSupplyPurchaseVo.getReturnAmount().abs()  .toString();
            }

            // Only the exact text "0.00" is shown without a minus; "15.50" with 2 items displays
            // as "2件 -￥15.50".
            if ("0.00".equals(mReturnMAmount)) {
                mSupplyReturnNumInfo.setText(mTotalReturnNum  + "件 ￥" + mReturnMAmount);
            } else {
                mSupplyReturnNumInfo.setText(mTotalReturnNum + "件 -￥" + mReturnMAmount);
            }


        }

        mReportSupplyBusinessRecordList.setRefreshing();

    }


    private void addListener() {
        mReportSupplyBusinessRecordList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row positions are one ahead of list indexes, so position 0 is ignored and a tap
                // at position 3 reads item 2.
                int pos = position - 1;
                if (pos >= 0) {
                    getGoodsPurchaseList(supplyPurchaseVoList.get(pos).getSupplierId(),
                            supplyPurchaseVoList.get(pos).getInvoiceCode(), position);
                }
            }
        });


        mReportSupplyBusinessRecordList.setOnRefreshListener(
                new PullToRefreshBase.OnRefreshListener2<ListView>() {
                    @Override
                    public void onPullDownToRefresh(
                            PullToRefreshBase<ListView> refreshView) {
                        String label = DateUtils
                                .formatDateTime(
                                        ReportSupplyBusinessBuyRecordActivity.this,
                                        System.currentTimeMillis(),
                                        DateUtils.FORMAT_SHOW_TIME
                                                | DateUtils.FORMAT_SHOW_DATE
                                                | DateUtils.FORMAT_ABBREV_ALL);

                        // Update the LastUpdatedLabel
                        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                        // Starting over from page 1 makes the success handler replace the list
                        // instead of appending to it.
                        currPage = 1;
                        // Do work to refresh the list here.
                        ReportSupplyBusinessBuyRecordActivity.this.getSupplyBusinessBuyList();
                    }

                    @Override
                    public void onPullUpToRefresh(
                            PullToRefreshBase<ListView> refreshView) {
                        String label = DateUtils
                                .formatDateTime(
                                        ReportSupplyBusinessBuyRecordActivity.this,
                                        System.currentTimeMillis(),
                                        DateUtils.FORMAT_SHOW_TIME
                                                | DateUtils.FORMAT_SHOW_DATE
                                                | DateUtils.FORMAT_ABBREV_ALL);

                        // Update the LastUpdatedLabel
                        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                        // Asks for the next page; the failure handler undoes this step so the same
                        // page is requested again next time.
                        currPage++;
                        // Do work to refresh the list here.
                        ReportSupplyBusinessBuyRecordActivity.this.getSupplyBusinessBuyList();
                    }
                });

    }


    /**
     * Requests the goods lines of one invoice from one supplier, and on success opens the detail
     * screen; position is the raw list position from the click.
     */
    private void getGoodsPurchaseList(String supplierId, String invoiceCode, final int position) {
        // Kept in the field so the cancel branch of the failure handler stops this request's
        // client.
        accessorService = new AccessorService(this);
        Map<String, Object> map = new HashMap<String, Object>();
        // The value from String2mill is divided by 1000 before it is sent, so 1,700,000,000,000
        // becomes 1,700,000,000.
        map.put("startTime", (CommonUtils.String2mill(startTime, 0) / 1000L));
        map.put("endTime", (CommonUtils.String2mill(endTime, 1) / 1000L));
        map.put("shopId", mShopId);
        map.put("supplierId", supplierId);
        map.put("invoiceCode", invoiceCode);
        // Only the first page of goods lines is requested; nothing here loads further pages.
        map.put("currPage", 1);

        RequstModel<Object> requstModel = new RequstModel<Object>(map);

        requstModel.setUrl(Constants.GOODSPURCHASE_DETAIL);
        accessorService.serverResponseHaPost(requstModel, new ServerResponseHandler(this, GoodsPurchaseDetailResult.class, true) {

            @Override
            public void failure(String errorMsg, int errorCode) {
                // On this message the supplier list is reloaded; the goods request itself is not
                // retried.
                if ("CS_MSG_000019".equals(errorMsg)) {
                    getSupplyBusinessBuyList();
                } else if ("CANCEL_REQUSET".equals(errorMsg)) {
                    accessorService.stopAsyncHttpClient();
                } else {
                    // No dialog is shown once the activity is finishing; an errorCode of 1 is also
                    // passed on to the dialog.
                    if (!isFinishing()) {
                        if (errorCode == 1) {
                            new ErrDialog(ReportSupplyBusinessBuyRecordActivity.this, errorMsg, errorCode).show();
                        } else {
                            new ErrDialog(ReportSupplyBusinessBuyRecordActivity.this, errorMsg).show();
                        }
                    }
                }
            }

            @Override
            public void success(Object result) {

                GoodsPurchaseDetailResult mGoodsPurchaseDetailResult = (GoodsPurchaseDetailResult) result;
                supplyPurchaseVoTmpList.clear();
                // A null result still opens the detail screen, with an empty goods list.
                if (mGoodsPurchaseDetailResult != null && mGoodsPurchaseDetailResult.getGoodsPurchaseDetail() != null) {
                    supplyPurchaseVoTmpList.addAll(mGoodsPurchaseDetailResult.getGoodsPurchaseDetail());
                }

                //交易详情
                Intent intent_goods = new Intent(ReportSupplyBusinessBuyRecordActivity.this, ReportBuyRecordActivity.class);
                intent_goods.putExtra("SupplyPurchaseVoList", supplyPurchaseVoTmpList);
                // position - 1 points at the same row that the click handler used.
                intent_goods.putExtra("SupplyPurchaseVo",(Serializable)supplyPurchaseVoList.get(position - 1));
                startActivity(intent_goods);
            }

        });
    }


    /**
     * Posts the supplier list request for currPage; the success and failure handlers keep the
     * list, the page counter and the refresh indicator in step.
     */
    private void getSupplyBusinessBuyList() {
        accessorService = new AccessorService(this);
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("startTime", (CommonUtils.String2mill(startTime, 0) / 1000L));
        map.put("endTime", (CommonUtils.String2mill(endTime, 1) / 1000L));
        // The supplier filter is only added when a summary object was passed in.
        if(mSupplyPurchaseVo!=null){
            map.put("supplierId",mSupplyPurchaseVo.getSupplierId());
        }

        map.put("shopId", mShopId);
        map.put("currPage", currPage);

        RequstModel<Object> requstModel = new RequstModel<Object>(map);

        requstModel.setUrl(Constants.SUPPLIERPURCHASE_DETAIL);
        accessorService.serverResponseHaPost(requstModel, new ServerResponseHandler(this, SupplyPurchaseDetailResult.class, true) {

            @Override
            public void failure(String errorMsg, int errorCode) {
                // Sends the same request again, using the current currPage.
                if ("CS_MSG_000019".equals(errorMsg)) {
                    getSupplyBusinessBuyList();
                } else if ("CANCEL_REQUSET".equals(errorMsg)) {
                    accessorService.stopAsyncHttpClient();
                } else {
                    // Ends the refresh indicator on an ordinary error; the retry and cancel
                    // branches leave it running.
                    mReportSupplyBusinessRecordList.onRefreshComplete();
                    if (currPage > 1) {
                        // Undoes the pull-up increment, so the next pull-up asks for the page that
                        // failed.
                        currPage--;
                    }
                    if (!isFinishing()) {
                        if (errorCode == 1) {
                            new ErrDialog(ReportSupplyBusinessBuyRecordActivity.this, errorMsg, errorCode).show();
                        } else {
                            new ErrDialog(ReportSupplyBusinessBuyRecordActivity.this, errorMsg).show();
                        }
                    }
                }
            }

            @Override
            public void success(Object result) {
                mReportSupplyBusinessRecordList.onRefreshComplete();

                SupplyPurchaseDetailResult mSupplyPurchaseDetailResult = (SupplyPurchaseDetailResult) result;
                if (mSupplyPurchaseDetailResult != null) {
                    // Page 1 replaces the rows; every later page is appended after them.
                    if (currPage == 1) {
                        supplyPurchaseVoList.clear();
                    }
                    if (mSupplyPurchaseDetailResult.getSupplierPurchaseDetail() != null) {
                        supplyPurchaseVoList.addAll(mSupplyPurchaseDetailResult.getSupplierPurchaseDetail());
                    }
                }

                // Called even when the result is null, so the refresh indicator and the rows stay
                // consistent.
                mReportSupplyBusinessBuyRecordAdapter.notifyDataSetChanged();
            }

        });

    }


}
