/*
 * Shows a paged, pull-to-refresh list of member account recharge records for the shop, time range
 * and keyword passed in the launching intent's extras. Each refresh posts those filters to the
 * report list endpoint. A pull down clears the paging cursor lastDateTime so the list reloads from
 * the start. A pull up sends the cursor from the previous response to fetch the next page.
 * Returned groups are merged into sortedTimeAccountFlowVos, flattened by
 * AccountRechargeRecordLogic into accountRechargeRecordVos (the list the adapter shares), and the
 * adapter is then notified; tapping a row opens its detail screen, and the export button hands the
 * same filters to the export screen.
 */
package com.ralsalor.retail.member.activity.reportmanager.accountrechargerecord;

import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralsalor.lib.listview.PullToRefreshBase;
import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.retail.member.activity.reportmanager.ReportExportActivity;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.member.data.AccountRechargeRecordVo;
import com.ralsalor.retail.member.global.Constants;
import com.ralsalor.retail.member.service.AccessorService;
import com.ralsalor.retail.member.service.RequstModel;
import com.ralsalor.retail.member.service.ServerResponseHandler;
import com.ralsalor.retail.member.view.activity.accountrechargerecord.AccountRechargeRecordDetailActivity;
import com.ralsalor.retail.member.view.activity.accountrechargerecord.AccountRechargeRecordListResult;
import com.ralsalor.retail.member.view.activity.accountrechargerecord.AccountRechargeRecordLogic;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AccountRechargeRecordReportListActivity extends TitleActivity {

    @BindView(R.id.report_account_recharge_record_listview)
    PullToRefreshListView reportAccountRechargeRecordListview;

    @BindView(R.id.account_recharge_record_export)
    ImageButton accountRechargeRecordExport;

    private AccountRechargeRecordReportListAdapter accountRechargeRecordReportListAdapter;

    /**
     * Backing list shared by reference with the adapter; it is cleared and refilled in place, so
     * the adapter sees every change without being replaced.
     */
    private ArrayList<AccountRechargeRecordVo> accountRechargeRecordVos;

    private AccessorService accessorService;

    /**
     * Paging cursor: null means the next request loads the first page, otherwise it holds the
     * lastDateTime from the latest non-empty response and is sent to fetch the following page.
     */
    private Long lastDateTime;

    /**
     * Filter values read once from the intent extras; they stay null when the activity is started
     * without extras.
     */
    private String mShopEntityId;
    private String mStartTime;
    private String mEndTime;
    private String mKeyWords;

    private AccountRechargeRecordLogic accountRechargeRecordLogic;

    /**
     * Accumulates every group received since the last first-page load, and the flat row list is
     * rebuilt from it after each response.
     */
    private List<AccountRechargeRecordListResult.SortedTimeAccountFlowVo> sortedTimeAccountFlowVos = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_recharge_record_report_list_layout);
        ButterKnife.bind(this);
        setTitleRes(R.string.account_recharge_record);
        showBackbtn();
        initData();
        initEvent();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Puts the list into its refreshing state on every resume, including returns from the
        // detail and export screens.
        reportAccountRechargeRecordListview.setRefreshing();
    }

    private void initData() {
        if (getIntent().getExtras() != null) {
            mShopEntityId = getIntent().getExtras().getString("shopEntityId");
            mStartTime = getIntent().getExtras().getString("startTime");
            mEndTime = getIntent().getExtras().getString("endTime");
            mKeyWords = getIntent().getExtras().getString("keyWords");
        }
        accountRechargeRecordVos = new ArrayList<>();
        accountRechargeRecordLogic = new AccountRechargeRecordLogic();
        accountRechargeRecordReportListAdapter = new AccountRechargeRecordReportListAdapter(this, accountRechargeRecordVos);
        reportAccountRechargeRecordListview.setAdapter(accountRechargeRecordReportListAdapter);
    }

    private void initEvent() {
        reportAccountRechargeRecordListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(AccountRechargeRecordReportListActivity.this, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Clearing the cursor marks this as a first-page load, so success() empties both
                // lists before merging.
                lastDateTime = null;
                getAccountRechargeRecordList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(AccountRechargeRecordReportListActivity.this, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Keeps the current cursor so the request continues after the last loaded record.
                getAccountRechargeRecordList();
            }
        });
        reportAccountRechargeRecordListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // list positions are shifted by one for the pull-to-refresh header
                int temPos = position;
                // A tap at position 3 reads row index 2, while a tap at position 0 is mapped to 1
                // so it opens the first record instead of reading index -1.
                if (position == 0) {
                    temPos = 1;
                }
                Bundle extras = new Bundle();
                extras.putString("accountRechargeRecordId", accountRechargeRecordVos.get(temPos - 1).getId());
                goNextActivityForOnlyResult(AccountRechargeRecordDetailActivity.class, extras);
            }
        });

        accountRechargeRecordExport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(AccountRechargeRecordReportListActivity.this, "Report_ByTimeRechargeRecords_Export");
                Bundle bundle = new Bundle();
                bundle.putString("intent_export_shopid", "");
                bundle.putString("intent_list_shop_entityid", mShopEntityId);
                bundle.putInt("intent_export_type", 25);
                // The start and end strings are converted with the same String2mill calls as the
                // list request, so the export covers the same range as the list.
                bundle.putLong("intent_export_st", CommonUtils.String2mill(mStartTime, 0));
                bundle.putLong("intent_export_et", CommonUtils.String2mill(mEndTime, 1));
                bundle.putString("intent_export_key", mKeyWords);
                goNextActivityForOnlyResult(ReportExportActivity.class, bundle);
            }
        });
    }

    private void getAccountRechargeRecordList() {
        // A new AccessorService is created for each request and kept in the field so the failure
        // handler can stop its client when the request is cancelled.
        accessorService = new AccessorService(AccountRechargeRecordReportListActivity.this);
        Map<String, Object> paramMap = new HashMap<>();
        // Only paged requests carry lastDateTime, and leaving it out asks for the first page.
        if (null != lastDateTime) {
            paramMap.put("lastDateTime", lastDateTime);
        }
        paramMap.put("shopEntityId", mShopEntityId);
        paramMap.put("startTime", CommonUtils.String2mill(mStartTime, 0));
        paramMap.put("endTime", CommonUtils.String2mill(mEndTime, 1));
        paramMap.put("keyWord", mKeyWords);
        paramMap.put("is_only_search_mobile", false);
        RequstModel<Map<String, Object>> requstModel = new RequstModel<>(paramMap);
        requstModel.setUrl(Constants.MEMBER_RECHARGE_REPORT_LIST);
        accessorService.serverResponseHaPost(requstModel, new ServerResponseHandler(this, AccountRechargeRecordListResult.class, true) {

            @Override
            public void failure(String errMsg, int errCode) {
                reportAccountRechargeRecordListview.onRefreshComplete();
                // On this error message the same request is sent again with unchanged parameters
                // and cursor.
                if ("CS_MSG_000019".equals(errMsg)) {
                    getAccountRechargeRecordList();
                } else if ("CANCEL_REQUSET".equals(errMsg)) {
                    accessorService.stopAsyncHttpClient();
                } else if (isFinishing()) {
                    return;
                } else {
                    // errCode 1 selects the ErrDialog constructor that also receives the code.
                    if (errCode == 1) {
                        new ErrDialog(AccountRechargeRecordReportListActivity.this, errMsg, errCode).show();
                    } else {
                        new ErrDialog(AccountRechargeRecordReportListActivity.this, errMsg).show();
                    }
                }
            }

            @Override
            public void success(Object data) {
                // The refresh indicator is stopped first so it ends even when the response is
                // discarded below.
                reportAccountRechargeRecordListview.onRefreshComplete();
                if (data == null) {
                    return;
                }
                if (AccountRechargeRecordReportListActivity.this.isFinishing()) {
                    return;
                }

                AccountRechargeRecordListResult result = (AccountRechargeRecordListResult) data;

                if (result == null) {
                    return;
                } else {

                    if (lastDateTime == null) {
                        if (accountRechargeRecordVos != null) {
                            accountRechargeRecordVos.clear();
                        }

                        if (sortedTimeAccountFlowVos != null) {
                            sortedTimeAccountFlowVos.clear();
                        }
                    }

                    // New groups are merged into the accumulated ones, and the flat row list is
                    // then rebuilt from all of them, so pull-up pages add to the list rather than
                    // replace it.
                    accountRechargeRecordLogic.mergeAccountFlowVoList(sortedTimeAccountFlowVos, result.getSortedTimeAccountFlowVo());

                    accountRechargeRecordVos.clear();
                    accountRechargeRecordVos.addAll(accountRechargeRecordLogic.getAccountRechargeRecordList(sortedTimeAccountFlowVos));

                    // The cursor only advances when the page held groups; after an empty page it
                    // keeps its old value, so a later pull up repeats the same request.
                    if (result.getSortedTimeAccountFlowVo() != null && result.getSortedTimeAccountFlowVo().size() > 0) {
                        lastDateTime = result.getLastDateTime();
                    }
                    // The adapter is refreshed after every load, so an empty first page also
                    // redraws the cleared list.
                    loadfinish();
                    // A non-empty list gets the footer view, and an empty one gets the header view
                    // with the value 64.
                    if (accountRechargeRecordVos != null && accountRechargeRecordVos.size() > 0) {
                        setFooterView(reportAccountRechargeRecordListview);
                    } else {
                        setHeaderView(reportAccountRechargeRecordListview, 64);
                    }

                }
            }
        });
    }

    /**
     * Redraws the list from the shared accountRechargeRecordVos.
     */
    protected void loadfinish() {
        accountRechargeRecordReportListAdapter.notifyDataSetChanged();
    }

}
