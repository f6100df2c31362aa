/*
 * Lists the recharge records of one card, whose id is read from the intent, in a pull-to-refresh
 * list. Pull-down loads the first page and pull-up loads the next page, with lastDateTime acting
 * as the cursor. Each response's time groups are merged into sortedTimeAccountFlowVos, and the
 * flat record list shared with the adapter is then rebuilt from all groups. Tapping a row opens
 * AccountRechargeRecordDetailActivity with that record's id.
 */
package com.ralsalor.retail.member.view.activity.accountrechargerecord;

import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralsalor.lib.listview.PullToRefreshBase;
import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.member.data.AccountRechargeRecordVo;
import com.ralsalor.retail.member.global.Constants;
import com.ralsalor.retail.member.service.AccessorService;
import com.ralsalor.retail.member.service.RequstModel;
import com.ralsalor.retail.member.service.ServerResponseHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AccountRechargeRecordListActivity extends TitleActivity {
    @BindView(R.id.account_recharge_record_listview)
    PullToRefreshListView accountRechargeRecordListview;

    private AccessorService accessorService;
    private AccountRechargeRecordListAdapter accountRechargeRecordListAdapter;
    /**
     * The same list object is handed to the adapter in initData, so it is only ever cleared and
     * refilled in place and never reassigned; loadfinish then tells the adapter to redraw.
     */
    private ArrayList<AccountRechargeRecordVo> accountRechargeRecordVos;
    private AccountRechargeRecordLogic accountRechargeRecordLogic;
    /**
     * A null value means "first page": pull-down sets it to null, and success then clears both
     * lists before merging. A non-null value is the server's cursor for the next page.
     */
    private Long lastDateTime;
    /**
     * Accumulates the time groups across all pages loaded since the last first-page load; the flat
     * list is always derived from these groups.
     */
    private List<AccountRechargeRecordListResult.SortedTimeAccountFlowVo> sortedTimeAccountFlowVos = new ArrayList<>();
    private String mCardId;

    @Override
    protected void onCreate(Bundle bundle){
        super.onCreate(bundle);
        setContentView(R.layout.account_recharge_record_list_layout);
        ButterKnife.bind(this);
        setTitleRes(R.string.account_recharge_record);
        showBackbtn();
        initData();
        initEvent();
    }

    @Override
    public void onResume(){
        super.onResume();
        // Puts the list into its refreshing state every time the screen resumes, including on
        // return from the detail screen.
        accountRechargeRecordListview.setRefreshing();
    }

    private void initData(){
        if (this.getIntent().getExtras() != null){
            mCardId = this.getIntent().getExtras().getString("cardId");
        }
        this.accountRechargeRecordVos = new ArrayList<AccountRechargeRecordVo>() ;
        this.accountRechargeRecordLogic = new AccountRechargeRecordLogic();
        accountRechargeRecordListAdapter = new AccountRechargeRecordListAdapter(this, this.accountRechargeRecordVos);
        accountRechargeRecordListview.setAdapter(accountRechargeRecordListAdapter);
    }

    private void initEvent(){
        accountRechargeRecordListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                String labelString = DateUtils.formatDateTime(AccountRechargeRecordListActivity.this, System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(labelString);
                // Resetting the cursor makes the request ask for the first page and makes success
                // discard the previously loaded records.
                lastDateTime = null;
                getAccountRechargeRecordList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                String labelString = DateUtils.formatDateTime(AccountRechargeRecordListActivity.this, System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(labelString);
                // Keeps the current cursor so the request continues after the last page already
                // loaded.
                getAccountRechargeRecordList();
            }
        });

        accountRechargeRecordListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // List positions are offset by one from the record list. Position 3 opens record
                // 2, and position 0 is mapped to 1 so that it opens record 0 instead of index -1.
                int index = position == 0? 1: position;
                Bundle bundle = new Bundle();
                bundle.putString("accountRechargeRecordId",accountRechargeRecordVos.get(index - 1).getId());
                goNextActivityForOnlyResult(AccountRechargeRecordDetailActivity.class,bundle);
            }
        });
    }

    /**
     * Posts {"cardId", "lastDateTime"} to MEMBER_RECHARGE_LIST, with lastDateTime null for the
     * first page, through a new AccessorService each time.
     */
    private void getAccountRechargeRecordList(){
        this.accessorService = new AccessorService(this);
        Map dto = new HashMap();
        dto.put("cardId",mCardId);
        dto.put("lastDateTime",lastDateTime);
        RequstModel requstModel = new RequstModel<>(dto);
        requstModel.setUrl(Constants.MEMBER_RECHARGE_LIST);
        this.accessorService.serverResponseHaPost(requstModel, new ServerResponseHandler(this,AccountRechargeRecordListResult.class,true){
            @Override
            public void success(Object data){
                // Runs before the null and finishing checks, so the refresh indicator stops even
                // when nothing is shown.
                accountRechargeRecordListview.onRefreshComplete();
                if (data == null){
                    return;
                }
                if (isFinishing()){
                    return;
                }
                AccountRechargeRecordListResult result = (AccountRechargeRecordListResult)data;
                if (result != null){
                    if (lastDateTime == null){
                        if (accountRechargeRecordVos != null){
                            accountRechargeRecordVos.clear();
                        }
                        if (sortedTimeAccountFlowVos != null){
                            sortedTimeAccountFlowVos.clear();
                        }
                    }
                    // The cursor is advanced only when the server sends one; otherwise the next
                    // pull-up repeats the same cursor.
                    if (result.getLastDateTime() != null){
                        lastDateTime =  result.getLastDateTime();
                    }
                    // New groups are merged into the accumulated ones first. The flat list is then
                    // cleared and rebuilt from all groups rather than appended to, which keeps the
                    // adapter's list reference unchanged.
                    accountRechargeRecordLogic.mergeAccountFlowVoList(sortedTimeAccountFlowVos,result.getSortedTimeAccountFlowVo());
                    accountRechargeRecordVos.clear();
                    accountRechargeRecordVos.addAll(accountRechargeRecordLogic.getAccountRechargeRecordList(sortedTimeAccountFlowVos));
                    // The footer is set only when at least one record is loaded.
                    if (accountRechargeRecordVos != null && accountRechargeRecordVos.size() > 0){
                        setFooterView(accountRechargeRecordListview);
                    }
                    // The adapter is notified after every rebuild, including when the page had no
                    // entries.
                    loadfinish();
                }
            }

            @Override
            public void failure(String errCode, int type){
                accountRechargeRecordListview.onRefreshComplete();
                // For this error code the request is repeated with the same cardId and cursor.
                if ("CS_MSG_000019".equals(errCode)){
                    getAccountRechargeRecordList();
                }else if ("CANCEL_REQUSET".equals(errCode)){
                    accessorService.stopAsyncHttpClient();
                }else if (!isFinishing()){
                    if (type == 1){
                        new ErrDialog(AccountRechargeRecordListActivity.this, errCode,type).show();
                    }else {
                        new ErrDialog(AccountRechargeRecordListActivity.this, errCode).show();
                    }
                }
            }
        });
    }

    /**
     * Notifies the adapter that the shared record list has changed so the rows are redrawn.
     */
    protected void loadfinish(){
        accountRechargeRecordListAdapter.notifyDataSetChanged();
    }
}
