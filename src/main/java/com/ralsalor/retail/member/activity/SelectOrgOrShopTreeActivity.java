/*
 * Shows the organization and shop tree the user can pick from, and returns the chosen node to the
 * caller. onCreate reads the starting id and the depFlag and shopFlag booleans from the intent,
 * builds the views, registers the listeners, and then triggers a pull-down refresh. Each refresh
 * starts a ShopTask, which posts the query to the branch-selection endpoint and, on success,
 * rebuilds the tree adapter from the returned child list. Tapping a node sets result code 100 with
 * the node's fields and finishes the screen. Keyword search does not happen here: the keyword is
 * passed on to OrgOrShopSelectActivity, which is started with request code 100.
 */
package com.ralsalor.retail.member.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;

import com.cyterel.lib.communication.http.JSONAccessorHeader;
import com.ralsalor.lib.listview.PullToRefreshBase;
import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.retail.common.wheel.widget.adapters.MyTreeListViewAdapter;
import com.ralsalor.retail.common.wheel.widget.adapters.Node;
import com.ralsalor.retail.common.wheel.widget.adapters.TreeListViewAdapter;
import com.ralsalor.retail.member.LoginInfoHelper;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.member.data.OrgOrShopVo;
import com.ralsalor.retail.member.global.Constants;
import com.ralsalor.retail.member.global.LoginAgainTask;
import com.ralsalor.retail.member.netData.AllShopListRequestData;
import com.ralsalor.retail.member.netData.AllShopListResult;
import com.ralsalor.retail.member.util.SearchView;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class SelectOrgOrShopTreeActivity extends TitleActivity implements View.OnClickListener, View.OnKeyListener {

    /**
     * Page number sent with each query. A pull-down resets it to 1, and nothing in this class
     * raises it, because pull-up does nothing.
     */
    private int           mCurrentPage = 1;

    private List<OrgOrShopVo> mList;
    private SearchView          mSearchView;
    private PullToRefreshListView mListView;
    private MyTreeListViewAdapter<OrgOrShopVo> mAdapter;
    /**
     * Task that is currently loading the list, or null once it has delivered its result; onDestroy
     * cancels it if it is still set.
     */
    private ShopTask       mShopTask;
    private String mShopId;
    private Boolean depFlag;
    private Boolean shopFlag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_layout);
        // Passed to the tree adapter and forwarded to the search screen; it is null if the caller
        // supplied no such extra.
        mShopId = getIntent().getStringExtra("tmpDataFromId");
        // Both flags default to true when the extra is absent. They are sent with every query and
        // also passed on to the search screen.
        depFlag = getIntent().getBooleanExtra("depFlag", true);
        shopFlag = getIntent().getBooleanExtra("shopFlag", true);
        findViews();
        addListener();
        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        if (mShopTask != null) {
            mShopTask.stop();
        }
        super.onDestroy();
    }

    private void findViews() {
        setTitleRes(R.string.selectOrgOrShop);
        showBackbtn();
        mListView = (PullToRefreshListView) findViewById(R.id.shop_lv);
        // The footer is added with null data and isSelectable false, so taps on it are not handled
        // as list items.
        mListView.getRefreshableView().addFooterView(
                LayoutInflater.from(this).inflate(R.layout.leave_footer, null), null,
                false);
        mListView.getRefreshableView().setFooterDividersEnabled(false);

        mSearchView = (SearchView) findViewById(R.id.shop_search);
        mSearchView.HideSweep();
        mSearchView.getSearchInput().setHint(getString(R.string.org_shop_name_code));
        mSearchView.getSearchInput().setOnKeyListener(this);
        mListView.setRefreshing();
    }

    private void addListener() {
        mSearchView.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Keywords longer than 50 characters are rejected with an error dialog. Otherwise
                // the keyboard is hidden and the keyword, the id, both flags and the caller's
                // "class" extra are handed to the search screen.
                if (mSearchView.getContent().length() > 50) {
                    ErrDialog dialog = new ErrDialog(SelectOrgOrShopTreeActivity.this, "查询内容过长!", 1);
                    dialog.show();
                } else {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(mSearchView.getSearchInput().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    Intent intent = new Intent(SelectOrgOrShopTreeActivity.this, OrgOrShopSelectActivity.class);
                    intent.putExtra("tmpDataFromId", mShopId);
                    intent.putExtra("keyWord", mSearchView.getContent());
                    intent.putExtra("depFlag",depFlag);
                    intent.putExtra("shopFlag",shopFlag);
                    intent.putExtra("class",getIntent().getStringExtra("class"));
                    startActivityForResult(intent, 100);

                }
            }
        });
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            public void onPullDownToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(
                        SelectOrgOrShopTreeActivity.this, System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME
                                | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Every pull-down reloads from page 1 with a newly created task; the field then
                // points to the new task instead of the earlier one.
                mCurrentPage = 1;
                mShopTask = new ShopTask();
                mShopTask.execute(new AllShopListRequestData[0]);
            }

            // Left empty; the list mode is set to PULL_FROM_START, which offers only the pull-down
            // gesture.
            public void onPullUpToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
            }

        });
    }

    /**
     * Does nothing; the search button uses its own listener, which is registered in addListener.
     */
    @Override
    public void onClick(View v) {

    }

    private void initViews() {
        mList = new ArrayList<OrgOrShopVo>();
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // initViews runs after addListener, so by the time of this call the pull-down listener
        // that starts ShopTask is registered. That listener and the re-login retry are the only
        // places where a query is started.
        mListView.setRefreshing();
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Enter is handled the same way as the search button and returns true so the input does
        // not process it itself. Every other key returns false and is left to the view.
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            if (mSearchView.getContent().length() > 50) {
                ErrDialog dialog = new ErrDialog(this, "查询内容过长!", 1);
                dialog.show();
            } else {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(mSearchView.getSearchInput().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                Intent intent = new Intent(SelectOrgOrShopTreeActivity.this, OrgOrShopSelectActivity.class);
                intent.putExtra("tmpDataFromId", mShopId);
                intent.putExtra("keyWord", mSearchView.getContent());
                intent.putExtra("depFlag",depFlag);
                intent.putExtra("shopFlag",shopFlag);
                intent.putExtra("class",getIntent().getStringExtra("class"));
                startActivityForResult(intent, 100);



            }
            return true;
        }
        return false;
    }

    /**
     * Runs one list query off the UI thread and applies its result on the UI thread; each task
     * instance creates its own accessor.
     */
    private class ShopTask extends AsyncTask<AllShopListRequestData, Void, AllShopListResult> {
        JSONAccessorHeader accessor = new JSONAccessorHeader(
                SelectOrgOrShopTreeActivity.this, 1);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected AllShopListResult doInBackground(
                AllShopListRequestData... params) {
            // The passed params are ignored. The request is built from activity state: the session
            // id, the logged-in organization's id, the current page, both flags and, only when
            // non-empty, the search text as keyword.
            AllShopListRequestData data = new AllShopListRequestData();
            data.setSessionId(mApplication.getmSessionId());

            data.generateSign();
            data.setOrganizationId(LoginInfoHelper.getInstance().getLoginResult().getOrganization().getId());

            if (!mSearchView.getContent().isEmpty()) {
                data.setKeyWord(mSearchView.getContent());
            }
            data.setCurrentPage(mCurrentPage);

            data.setDepFlag(depFlag);
            data.setShopFlag(shopFlag);
            // The request is serialized to JSON with Gson and posted with the shared header, and
            // the reply is parsed into AllShopListResult. A null result is treated as a network
            // error in onPostExecute.
            return accessor.execute(Constants.SELECT_BRANCH,
                    new Gson().toJson(data), Constants.HEADER, AllShopListResult.class);
        }

        @Override
        protected void onPostExecute(final AllShopListResult result) {
            super.onPostExecute(result);
            // Drops the reference to the task so onDestroy has nothing left to cancel.
            stop();
            if (result != null) {
                if (result.getReturnCode().equals("success")) {
                    // On success the list is rebuilt from scratch: each child entry is copied
                    // field by field into a new OrgOrShopVo. A null or empty son list leaves an
                    // empty tree.
                    mList.clear();
                    List<OrgOrShopVo> listSon =result.getSonList();
                    if(listSon!=null && listSon.size()>0){
                        for(int j=0;j< listSon.size();j++){
                            mList.add(new OrgOrShopVo(listSon.get(j).getId(),listSon.get(j).getName(),
                                    listSon.get(j).getParentId(),listSon.get(j).getCode(),listSon.get(j).getType(),
                                    listSon.get(j).getHierarchyCode(),listSon.get(j).getJoinMode(),
                                    listSon.get(j).getEntityId()));
                        }
                    }


                    try {

                        // A new adapter is built over mList with mShopId on every load; any
                        // exception from building or attaching it is only printed.
                        mAdapter = new MyTreeListViewAdapter<OrgOrShopVo>(mListView,
                                SelectOrgOrShopTreeActivity.this, mList,
                                1, false,mShopId,1,false);

                        mListView.setAdapter(mAdapter);
                        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    mAdapter.notifyDataSetChanged();
                    // The listener is set on the new adapter. A click returns result code 100 with
                    // the node's id, name, hierarchy code, join mode, type and entity id, then
                    // closes the screen.
                    mAdapter.setOnTreeNodeClickListener(new TreeListViewAdapter.OnTreeNodeClickListener() {
                        @Override
                        public void onClick(Node node, int position) {
                            Intent intent = new Intent();
                            intent.putExtra("organizationId",node.getId());
                            intent.putExtra("organizationName",node.getName());
                            intent.putExtra("hierarchyCode",node.getHierarchyCode());
                            intent.putExtra("joinMode",node.getJoinMode());
                            intent.putExtra("type",node.getType());
                            intent.putExtra("entityId",node.getEntityId());
                            SelectOrgOrShopTreeActivity.this.setResult(100, intent);
                            finish();
                        }

                        @Override
                        public void onCheckChange(Node node, int position, List<Node> nodes) {

                        }
                    });

                } else {

                    // This one exception code starts LoginAgainTask, and its success callback
                    // re-runs the same query with a new ShopTask.
                    if("CS_MSG_000019".equals(result.getExceptionCode())){

                        LoginAgainTask.TokenResultListener  o = new LoginAgainTask.TokenResultListener() {
                            @Override
                            public void onSuccessDo() {
                                mShopTask = new ShopTask();
                                mShopTask.execute(new AllShopListRequestData[0]);
                            }
                        };
                        new LoginAgainTask(SelectOrgOrShopTreeActivity.this,o).execute();
                    }else{
                        // Any other failure shows the exception code itself as the message, or the
                        // generic network error text when the code is null.
                        String errorMsg = result.getExceptionCode() != null
                                ? result.getExceptionCode()
                                : getString(R.string.net_error);
                        ErrDialog dialog = new ErrDialog(SelectOrgOrShopTreeActivity.this,errorMsg
                                );
                        dialog.show();
                    }

                }
            } else {
                String errorMsg = getString(R.string.net_error);
                ErrDialog dialog = new ErrDialog(SelectOrgOrShopTreeActivity.this,errorMsg
                       );
                dialog.show();
            }
            // Runs after success and after every failure branch, so the refresh indicator is ended
            // in both cases.
            mListView.onRefreshComplete();
            mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }

        private void stop() {
            if (mShopTask != null) {
                mShopTask.cancel(true);
                mShopTask = null;
            }
        }

    }
}
