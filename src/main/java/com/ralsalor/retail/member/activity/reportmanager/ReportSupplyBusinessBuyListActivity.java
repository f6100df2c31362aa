/*
 * Shows a paged list of purchase records for one supplier, shop and time range, with totals in a
 * header label, and opens a detail screen or an export screen from it. onCreate reads the filter
 * from the launching intent, attaches the adapter to the shared list and starts a refresh.
 * Pull-down resets currPage to 1, pull-up advances it, and both then call
 * getSupplyBusinessBuyList. Its success callback clears the shared list only for page 1 and
 * otherwise appends to it, then updates the totals label and notifies the adapter. The same intent
 * values are passed on to the detail and export screens.
 */
package com.ralsalor.retail.member.activity.reportmanager;

import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralsalor.lib.listview.PullToRefreshBase;
import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.retail.member.adapter.ReportSupplyBusinessBuyListAdapter;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.member.data.SupplyPurchaseVo;
import com.ralsalor.retail.member.global.Constants;
import com.ralsalor.retail.member.netData.SupplyPurchaseResult;
import com.ralsalor.retail.member.service.AccessorService;
import com.ralsalor.retail.member.service.RequstModel;
import com.ralsalor.retail.member.service.ServerResponseHandler;
import com.ralsalor.util.ConvertUtils;
import com.elnolin.retail.app.manage.R;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReportSupplyBusinessBuyListActivity extends TitleActivity {

    @BindView(R.id.list_title)
    TextView mListTitle;
    @BindView(R.id.reportgr_list_export)
    ImageButton mReportgrListExport;
    @BindView(R.id.report_supply_business_list)
    PullToRefreshListView mReportSupplyBusinessList;

    private ReportSupplyBusinessBuyListAdapter mSupplyBusinessBuyAdapter;
    /**
     * Backing list shared with the adapter; it is changed in place and never replaced, so the
     * adapter sees each change once notifyDataSetChanged runs.
     */
    private List<SupplyPurchaseVo> supplyPurchaseVoList;
    /**
     * One-based page number sent as currPage; it is reset to 1 on pull-down and raised by one on
     * pull-up, and it decides whether a response replaces or extends the list.
     */
    private int currPage = 1;
    private String mShopId;
    private String mShopEntityId;
    private String mSupplyId;
    private String startTime;
    private String endTime;
    /**
     * Report type from the launch intent, defaulting to 1, passed on only to the export screen.
     */
    private int type;
    AccessorService accessorService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.ralsalor.retail.member.R.layout.report_supply_business_list_layout);
        ButterKnife.bind(this);
        setTitleRes(com.ralsalor.retail.member.R.string.report_buy_supply);
        showBackbtn();
        // initData must run before addListener and the first refresh, because the callbacks read
        // the list, adapter and intent fields it sets.
        initData();
        addListener();
        // Called last so the first load finds the adapter, filter values and refresh listener
        // already in place.
        mReportSupplyBusinessList.setRefreshing();

    }

    private void initData() {
        supplyPurchaseVoList = new ArrayList<SupplyPurchaseVo>();
        mSupplyBusinessBuyAdapter = new ReportSupplyBusinessBuyListAdapter(LayoutInflater.from(this), supplyPurchaseVoList);
        mReportSupplyBusinessList.setAdapter(mSupplyBusinessBuyAdapter);
        mShopId = getIntent().getStringExtra("shopId");
        mShopEntityId = getIntent().getStringExtra("shopEntityId");
        mSupplyId = getIntent().getStringExtra("supplyBusinessId");
        startTime = getIntent().getStringExtra("startTime");
        endTime = getIntent().getStringExtra("endTime");
        // Missing string extras stay null and are sent as they are; a missing type becomes 1.
        type = getIntent().getIntExtra("type", 1);
    }

    private void addListener() {
        mReportSupplyBusinessList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(ReportSupplyBusinessBuyListActivity.this, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                        | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Restarting at page 1 makes the success callback clear the list before adding the
                // response.
                currPage = 1;
                getSupplyBusinessBuyList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(ReportSupplyBusinessBuyListActivity.this, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                        | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Advances before the request so the next page is fetched and appended; for
                // example, after pages 1 and 2 a pull-up asks for page 3.
                currPage++;
                getSupplyBusinessBuyList();
            }
        });
        mReportSupplyBusinessList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // list positions are shifted by one because of the pull-to-refresh header
                if(position == 0){
                    position = 1;
                }
                // Positions beyond the record count, such as a footer row, are ignored; with 5
                // records, position 6 returns early while position 5 opens record index 4.
                if(position > supplyPurchaseVoList.size()){
                    return;
                }
                Intent intent = new Intent(ReportSupplyBusinessBuyListActivity.this, ReportSupplyBusinessBuyRecordActivity.class);
                intent.putExtra("shopId", mShopId);
                intent.putExtra("startTime", startTime);
                intent.putExtra("endTime", endTime);
                intent.putExtra("supplyBusinessId", mSupplyId);
                // The chosen record is passed as a Serializable extra, together with the same
                // filter values used for this list.
                intent.putExtra("mSupplyPurchaseVo", (Serializable)supplyPurchaseVoList.get(position-1));
                startActivity(intent);
            }
        });
        mReportgrListExport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent exportIntent = new Intent(ReportSupplyBusinessBuyListActivity.this, ReportExportActivity.class);
                exportIntent.putExtra("intent_export_shopid", mShopId);
                // Fixed export kind, sent with this screen's shop, entity, type and supplier
                // filter.
                exportIntent.putExtra("intent_export_type", 24);
                exportIntent.putExtra("intent_list_shop_entityid", mShopEntityId);
                exportIntent.putExtra("INTENT_TYPE", type);
                exportIntent.putExtra("supplierId",mSupplyId);
                // Times are sent in seconds because String2mill returns milliseconds, so
                // 1,700,000,000,000 ms becomes 1,700,000,000. Flag 0 is used for the start and 1
                // for the end, matching the list request.
                exportIntent.putExtra("intent_export_st", CommonUtils.String2mill(startTime,0)/1000);
                exportIntent.putExtra("intent_export_et", CommonUtils.String2mill(endTime,1)/1000);
                startActivity(exportIntent);
            }
        });
    }

    private void getSupplyBusinessBuyList() {
        // A new AccessorService is created for each request and kept in the field, so a cancel in
        // the failure callback stops the client of the latest request.
        accessorService = new AccessorService(this);
        Map<String, Object> params = new HashMap<String, Object>();
        // Uses the same conversion to seconds as the export button, so the list and the export
        // cover the same range.
        params.put("startTime", (CommonUtils.String2mill(startTime, 0) / 1000));
        params.put("endTime", (CommonUtils.String2mill(endTime, 1) / 1000));
        params.put("supplierId", mSupplyId);
        params.put("shopId", mShopId);
        params.put("currPage", currPage);
        RequstModel<Map<String, Object>> requstModel = new RequstModel<Map<String, Object>>(params);
        requstModel.setUrl(Constants.SUPPLIERPURCHASE_LIST);
        accessorService.serverResponseHaPost(requstModel, new ServerResponseHandler(this, SupplyPurchaseResult.class, true, 1) {
            @Override
            public void failure(String msg, int code) {

                // Ends the refresh indicator first on every path, including the retry and cancel
                // cases.
                mReportSupplyBusinessList.onRefreshComplete();
                if ("CS_MSG_000019".equals(msg)) {
                    // On this message the same request is sent again with currPage unchanged.
                    getSupplyBusinessBuyList();
                } else if ("CANCEL_REQUSET".equals(msg)) {
                    accessorService.stopAsyncHttpClient();
                } else {
                    // No dialog is shown once the activity is finishing.
                    if (!isFinishing()) {
                        // Code 1 is passed through and any other code is replaced by 1, so the
                        // dialog always receives 1.
                        if (code == 1) {
                            new ErrDialog(ReportSupplyBusinessBuyListActivity.this, msg, code).show();
                        } else {
                            new ErrDialog(ReportSupplyBusinessBuyListActivity.this, msg, 1).show();
                        }
                    }
                }

            }

            @Override
            public void success(Object data) {
                mReportSupplyBusinessList.onRefreshComplete();

                SupplyPurchaseResult supplyPurchaseResult = (SupplyPurchaseResult) data;
                // Page 1 replaces the contents; later pages append to them.
                if (currPage == 1) {
                    supplyPurchaseVoList.clear();
                }
                if(supplyPurchaseResult.getSupplierPurchaseList() != null){
                    supplyPurchaseVoList.addAll(supplyPurchaseResult.getSupplierPurchaseList());
                }

               if(supplyPurchaseResult != null && supplyPurchaseResult.getSupplierPurchaseList() != null){
                   // The label changes only when the page has records and both totals are present;
                   // a non-null empty page leaves the previous label as it is.
                   if(supplyPurchaseResult.getSupplierPurchaseList().size() > 0 && supplyPurchaseResult.getTotalNum() != null && supplyPurchaseResult.getTotalAmount() != null){
                       // For a negative amount the minus sign goes before the currency sign and
                       // the absolute value is formatted, so -12.5 shows as "-￥" followed by the
                       // formatted 12.5.
                       if (supplyPurchaseResult.getTotalAmount().compareTo(BigDecimal.ZERO) == -1) {
                           mListTitle.setText("合计：" + ConvertUtils.toStringNoZero(supplyPurchaseResult.getTotalNum().toString()) + "件 -￥"
                                   + ConvertUtils.toNumberStr(supplyPurchaseResult.getTotalAmount().abs().toString()));
                       } else {
                           mListTitle.setText("合计：" + ConvertUtils.toStringNoZero(supplyPurchaseResult.getTotalNum().toString()) + "件 ￥"
                                   + ConvertUtils.toNumberStr(supplyPurchaseResult.getTotalAmount().abs().toString()));
                       }
                   }

                } else {
                   // When the record list is missing on page 1, the label is reset to zero count
                   // and zero amount; on later pages it keeps the earlier totals.
                   if(currPage == 1){
                       mListTitle.setText("合计：0件 ￥0.00");
                   }

                }
                // Chooses the footer or header view from the whole accumulated list, not just from
                // this page.
                if(supplyPurchaseVoList.size() > 0){
                    setFooterView(mReportSupplyBusinessList);
                }else {
                    setHeaderView(mReportSupplyBusinessList,152);
                }
                // Notified last, after the list holds the merged data.
                mSupplyBusinessBuyAdapter.notifyDataSetChanged();
            }
        });


    }


}
