/*
 * Shows a paged list of account cards loaded from the server and opens the detail screen to view
 * or add one. Pull-down clears the paging cursor and reloads from the start. Pull-up sends the
 * cursor kept from the last response to fetch more. Both share one request method whose success
 * handler either replaces or extends the list the adapter displays, then refreshes the adapter.
 */
package com.ralsalor.retail.member.view.activity.accountcard.accountcardlist;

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
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.member.data.AccountCardVo;
import com.ralsalor.retail.member.global.Constants;
import com.ralsalor.retail.member.service.AccessorService;
import com.ralsalor.retail.member.service.RequstModel;
import com.ralsalor.retail.member.service.ServerResponseHandler;
import com.ralsalor.retail.member.view.activity.accountcard.accountcarddetail.AccountCardDetailActivity;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AccountCardListActivity extends TitleActivity{


    /**
     * 列表
     */
    @BindView(R.id.accountcard_listview)
    PullToRefreshListView accountcardListview;

    @BindView(R.id.account_card_add)
    ImageButton accountCardAdd;


    private AccountCardListAdapter accountCardListAdapter;
    /**
     * Paging cursor: null asks for the first page, otherwise the value from the previous response
     * asks for what follows it.
     */
    private Long lastDateTime;
    /**
     * One list object is shared with the adapter for the activity's lifetime. It is cleared and
     * refilled in place, never replaced, so the adapter sees every change.
     */
    private List<AccountCardVo> accountCardVos;
    private AccessorService accessorService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_card_list_layout);
        ButterKnife.bind(this);
        setTitleRes(R.string.member_account_card_list);
        showBackbtn();

        initData();
        initEvent();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Puts the list into its refreshing state every time the screen comes back to the front.
        accountcardListview.setRefreshing();
    }

    private void initData() {

        accountCardVos = new ArrayList<>();
        accountCardListAdapter = new AccountCardListAdapter(this, accountCardVos);
        accountcardListview.setAdapter(accountCardListAdapter);

    }

    private void initEvent(){

        accountcardListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(AccountCardListActivity.this,
                        System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                                | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

                // Resetting the cursor makes the next success clear the list before adding the new
                // page.
                lastDateTime = null;
                getAccountCardList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(AccountCardListActivity.this,
                        System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                                | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Keeps the cursor, so the request carries the last response's value and the
                // results are appended.
                getAccountCardList();
            }
        });

        // 设置ListView item点击事件
        accountcardListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                if (accountCardVos == null) {
                    return;
                }

                // List positions run one ahead of the data index, so position 1 opens card 0; a
                // position of 0 is raised to 1 and also opens card 0.
                if (position < 1) {
                    position = 1;
                }
                Bundle bundle = new Bundle();
                // Mode 1 opens an existing card, passed as a serializable extra; the add button
                // uses mode 2 with no card.
                bundle.putInt("mode", 1);
                bundle.putSerializable("accountcardvo",
                        (Serializable) accountCardVos.get(position - 1));
                goNextActivityForResult(AccountCardDetailActivity.class, bundle);
            }
        });

        accountCardAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                MobclickAgent.onEvent(AccountCardListActivity.this,"Member_ByTimeService_Add");
                Bundle bundle = new Bundle();
                bundle.putInt("mode", 2);
                goNextActivityForResult(AccountCardDetailActivity.class, bundle);
            }
        });

    }


    private void getAccountCardList(){

        // A new service is created for each request, and the cancel branch below stops the one
        // from the latest call.
        accessorService = new AccessorService(this);
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("lastDateTime",lastDateTime);
        RequstModel requstModel = new RequstModel(params);
        requstModel.setUrl(Constants.SHOP_ACOUNT_CARD_LIST);

        accessorService.serverResponseHaPost(requstModel,new ServerResponseHandler(this, AccountCardListResult.class, true) {
            @Override
            public void success(Object object) {
                // Completing the refresh first stops the loading indicator even when the result is
                // empty or the screen is closing.
                accountcardListview.onRefreshComplete();
                if (object == null) {
                    return;
                }
                if (isFinishing()) {
                    return;
                }
                AccountCardListResult accountCardListResult = (AccountCardListResult) object;
                if (accountCardListResult != null) {
                    // Only a first-page request clears old rows; with a cursor the new cards are
                    // appended.
                    if (lastDateTime == null && accountCardVos != null)
                    {
                        accountCardVos.clear();
                    }
                    if (accountCardListResult.getAccountCardList() != null) {
                        if (accountCardVos != null)
                            accountCardVos.addAll(accountCardListResult.getAccountCardList());
                        // The cursor is updated only when a card list is present, so a response
                        // without one keeps the old cursor.
                        lastDateTime = accountCardListResult.getLastDateTime();
                    }
                }
                loadFinish();
            }

            @Override
            public void failure(String errorCode,int requestCode) {
                // This error code resends the same request with the current cursor.
                if ("CS_MSG_000019".equals(errorCode)) {
                    // 重新请求
                    getAccountCardList();
                } else if ("CANCEL_REQUSET".equals(errorCode)) {
                    // 取消正在进行的请求
                    accessorService.stopAsyncHttpClient();
                    accountcardListview.onRefreshComplete();
                } else {
                    accountcardListview.onRefreshComplete();
                    if (isFinishing()) {
                        return;
                    }
                    // A request code of 1 is passed on to the error dialog; other codes use the
                    // dialog without it.
                    if(requestCode==1){
                        new ErrDialog(AccountCardListActivity.this, errorCode,requestCode).show();
                    }else {
                        new ErrDialog(AccountCardListActivity.this, errorCode)
                                .show();
                    }
                }
            }
        });

    }


    /**
     * 请求完成数据
     */
    private void loadFinish() {
        accountCardListAdapter.notifyDataSetChanged();
    }
}
