/*
 * Lists the counted-service items on one member account card and lets the user expand an item to
 * see its goods. Pull-down and pull-up gestures call getAccountServiceList, which posts cardId, an
 * isExpiry flag and the lastDateTime cursor. The response either replaces or extends
 * accountCardVos, the same list the adapter renders. Tapping an item reaches
 * getAccountServiceGoodsList through the adapter callback, which toggles the expanded item and
 * loads its goods if they are not cached. Subclasses change the request by overriding
 * getAccountServiceList and the redraw by overriding loadfinish.
 */
package com.ralsalor.retail.member.view.activity.accountservice;

import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.ralsalor.retail.member.view.activity.accountcard.accountcarddetail.AccountGoodsResult;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 计次项目列表
 *
 */
public class AccountServiceListActivity extends TitleActivity implements AccountServiceListAdapter.loadAccountGoodsListInterface {
    @BindView(R.id.account_service_listview)
    protected PullToRefreshListView accountServiceListview;
    @BindView(R.id.tv_no_accountservice_title)
    TextView tvNoAccountserviceTitle;
    @BindView(R.id.rl_no_accountservice)
    RelativeLayout rlNoAccountservice;
    /**
     * This view is looked up by hand in initData rather than bound, and it is protected so the
     * expired-items subclass can hide it.
     */
    protected TextView showInvaildAccountService;

    protected AccountServiceListAdapter accountServiceListAdapter;
    /**
     * This is shared with the adapter as the same list object, so every change must be followed by
     * loadfinish for the rows to update.
     */
    protected ArrayList<AccountCardVo> accountCardVos;

    /**
     * Being static, one reference is shared by every instance of this screen and its subclass.
     * Each request replaces it, and the cancel branch stops whichever service was created last.
     */
    protected static AccessorService accessorService;
    /**
     * This is the paging cursor: null asks for the first page, otherwise it holds the value the
     * last response returned.
     */
    protected Long lastDateTime;
    /**
     * These are sent as isExpiry and passed to setNoResultTip.
     */
    protected int VALID = 1;//有效
    protected int INVALID = 0;//无效
    /**
     * Being static, it outlives the instance: a screen whose intent has no extras keeps the card
     * id read by an earlier instance.
     */
    protected static String mCardId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_service_list_layout);
        // Binding must come before initData and initEvent, which use the bound list view.
        ButterKnife.bind(this);
        setTitleRes(R.string.account_service);
        showBackbtn();
        initData();
        initEvent();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Asks for the refreshing state every time the screen resumes, including right after
        // onCreate.
        accountServiceListview.setRefreshing();
    }

    private void initData() {
        if (getIntent().getExtras() != null) {
            mCardId = getIntent().getExtras().getString("cardId");
        }
        // The list and adapter are created once; the adapter gets this activity both as context
        // and as the listener for item taps.
        accountCardVos = new ArrayList<>();
        accountServiceListAdapter = new AccountServiceListAdapter(this, accountCardVos, this);
        accountServiceListview.setAdapter(accountServiceListAdapter);
        showInvaildAccountService = (TextView) findViewById(R.id.show_invaild_account_service);
        showInvaildAccountService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logs an analytics event before opening the expired-items screen.
                MobclickAgent.onEvent(AccountServiceListActivity.this,"Member_InvalidByTimeService_In");
                goNextActivity(AccountInvalidServiceListActivity.class);
            }
        });
    }

    private void initEvent() {
        accountServiceListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(AccountServiceListActivity.this, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Resetting the cursor makes the next response replace the list instead of
                // appending to it.
                lastDateTime = null;
                getAccountServiceList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(AccountServiceListActivity.this, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // The cursor is kept, so the server returns the page after the rows already shown.
                getAccountServiceList();
            }
        });
    }

    /**
     * 获取计次项目列表
     */
    protected void getAccountServiceList() {
        accessorService = new AccessorService(this);
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("cardId", mCardId);
        params.put("isExpiry", VALID);
        params.put("lastDateTime", lastDateTime);
        RequstModel<Map<String, Object>> requstModel = new RequstModel<Map<String, Object>>(params);
        requstModel.setUrl(Constants.MEMBER_ACOUNT_CARD_LIST);
        accessorService.serverResponseHaPost(requstModel, new ServerResponseHandler(this, AccountServiceListResult.class, true) {
            @Override
            public void failure(String errCode, int result) {
                // This error code re-sends the same request with the same cursor; the cancel code
                // only stops the HTTP client and does not stop the refresh indicator.
                if ("CS_MSG_000019".equals(errCode)) {
                    getAccountServiceList();
                } else if ("CANCEL_REQUSET".equals(errCode)) {
                    accessorService.stopAsyncHttpClient();
                } else {
                    accountServiceListview.onRefreshComplete();
                    if (isFinishing()) {
                        return;
                    }
                    if (result == 1) {
                        new ErrDialog(AccountServiceListActivity.this, errCode, result).show();
                    } else {
                        new ErrDialog(AccountServiceListActivity.this, errCode).show();
                    }
                }
            }

            @Override
            public void success(Object object) {
                // This is called before any early return, so the indicator stops even when the
                // body is null.
                accountServiceListview.onRefreshComplete();
                if (object == null) {
                    return;
                }
                if (isFinishing()) {
                    return;
                }

                AccountServiceListResult accountServiceListResult = (AccountServiceListResult) object;
                if (accountServiceListResult != null) {
                    // Example: a pull-down sets the cursor to null, so the list is cleared,
                    // refilled with page one, and the returned lastDateTime T1 is stored. A
                    // following pull-up then sends T1 and appends page two.
                    if (lastDateTime == null) {
                        if(accountCardVos!=null){
                            accountCardVos.clear();
                        }
                    }

                    if (accountServiceListResult.getAccountCardList() != null) {
                        if(accountCardVos!=null){
                            accountCardVos.addAll(accountServiceListResult.getAccountCardList());
                        }
                        loadfinish();
                    }

                    if (accountServiceListResult.getLastDateTime() != null) {
                        lastDateTime = accountServiceListResult.getLastDateTime();
                    }
                }
                setNoResultTip(VALID);
            }
        });

    }

    /**
     * 删除ListView的FootView
     */
    protected void remoteFootView() {
        // Detaches the footer from the inner ListView and clears the reference, so a second call
        // does nothing.
        if (footerView != null) {
            accountServiceListview.getRefreshableView().removeFooterView(footerView);
            footerView = null;
        }
    }

    /**
     * 根据条件设置提示的内容
     * @param type 1：显示有效计次项目的提示内容 0：显示无效计次项目的提示内容
     */
    protected void setNoResultTip(int type) {
        // The empty-state view is shown for a null or empty list and hidden otherwise.
        if(accountCardVos!=null&&accountCardVos.size()>0){
            rlNoAccountservice.setVisibility(View.GONE);
        }else{
            rlNoAccountservice.setVisibility(View.VISIBLE);
        }

        // Any type other than VALID or INVALID leaves the title text unchanged.
        if (type == VALID) {
            tvNoAccountserviceTitle.setText(getString(R.string.no_valid_account_service));
        } else if (type == INVALID) {
            tvNoAccountserviceTitle.setText(getString(R.string.no_invalid_account_service));
        }
    }

    /**
     * This redraw hook is called after every list change, and the expired-items subclass overrides
     * it.
     */
    protected void loadfinish() {
        accountServiceListAdapter.notifyDataSetChanged();
    }

    /**
     * Both the scroll and the selection use index + 1, so an index of -1 from a failed indexOf
     * becomes 0, the top row.
     */
    private void smoothScrollToPosition(int index) {
        if (accountServiceListview != null) {
            ListView listView = accountServiceListview.getRefreshableView();
            listView.smoothScrollToPositionFromTop(index + 1, 0);
            accountServiceListview.getRefreshableView().setSelection(index+1);
        }
    }

    protected void getAccountGoodsList(final AccountCardVo accountCardVo) {
        accessorService = new AccessorService(this);
        Map<String, Object> params = new HashMap<String, Object>();
        // Goods are requested by the item's own ID, not by mCardId.
        params.put("customerAccountCardId", accountCardVo.getID());
        RequstModel<Map<String, Object>> requstModel = new RequstModel<Map<String, Object>>(params);
        requstModel.setUrl(Constants.MEMBER_ACOUNT_GOODS_LIST);
        accessorService.serverResponseHaPost(requstModel, new ServerResponseHandler(this, AccountGoodsResult.class, true) {
            @Override
            public void failure(String errCode, int result) {
                if ("CS_MSG_000019".equals(errCode)) {
                    getAccountGoodsList(accountCardVo);
                } else if ("CANCEL_REQUSET".equals(errCode)) {
                    accessorService.stopAsyncHttpClient();
                } else {
                    if (isFinishing()) {
                        return;
                    }
                    if (result == 1) {
                        new ErrDialog(AccountServiceListActivity.this, errCode, result).show();
                    } else {
                        new ErrDialog(AccountServiceListActivity.this, errCode).show();
                    }
                }
            }

            @Override
            public void success(Object object) {
                if (object == null) {
                    return;
                }
                if (isFinishing()) {
                    return;
                }

                AccountGoodsResult accountGoodsResult = (AccountGoodsResult) object;
                if (accountGoodsResult != null) {
                    // Goods are stored on the item itself, so later taps reuse them without a
                    // request; a null or empty result shows a dialog instead and leaves the item
                    // without goods.
                    if (accountGoodsResult.getGoodsList() != null&&accountGoodsResult.getGoodsList().size()!=0) {
                        accountCardVo.setAccountGoodsVoList(accountGoodsResult.getGoodsList());
                        loadfinish();
                        if(accountCardVos!=null){
                            smoothScrollToPosition(accountCardVos.indexOf(accountCardVo));
                        }
                    }else {
                        new ErrDialog(AccountServiceListActivity.this, "没有计次商品！", 1).show();
                    }
                }
            }
        });
    }

    @Override
    public void getAccountServiceGoodsList(AccountCardVo accountCardVo) {
        // A null item is ignored.
        if(accountCardVo==null){
            return;
        }
        // Every item whose ID differs is collapsed, and the matching item is toggled. Example with
        // items from this list: with A open, tapping B closes A and opens B, and tapping A again
        // closes it.
        for (AccountCardVo accountCardVo1 : accountCardVos){
            if(accountCardVo1.getID()!=null&&accountCardVo1.getID().equals(accountCardVo.getID())){
                if(accountCardVo.isShowGoodsView()){
                    accountCardVo1.setShowGoodsView(false);
                }else{
                    accountCardVo.setShowGoodsView(true);
                }

            }else{
                accountCardVo1.setShowGoodsView(false);
            }
        }

        // Cached goods only need a redraw and a scroll; otherwise they are fetched, and the fetch
        // redraws on success.
        if (accountCardVo.getAccountGoodsVoList() != null&&accountCardVo.getAccountGoodsVoList().size()>0) {
            loadfinish();
            if(accountCardVos!=null){
                smoothScrollToPosition(accountCardVos.indexOf(accountCardVo));
            }
        } else {
            getAccountGoodsList(accountCardVo);
        }
    }
}
