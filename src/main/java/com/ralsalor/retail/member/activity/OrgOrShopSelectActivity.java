/*
 * Lets the user pick an organization or shop from a paged, searchable pull-to-refresh list loaded
 * from the server. The pick is either returned to the caller or handed to a screen named by the
 * intent. onCreate reads the intent options, builds the views, wires the listeners and starts the
 * first ShopTask. Every later load is also a new ShopTask, which reads mCurrentPage, the search
 * text and the flags, posts one JSON request, and on success replaces or extends mList.
 * ShopAdapter renders mList and handles the row click. Page 1 results replace the list, while
 * later pages are appended.
 */
package com.ralsalor.retail.member.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyterel.lib.communication.http.JSONAccessorHeader;
import com.ralsalor.lib.listview.PullToRefreshBase;
import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.retail.member.LoginInfoHelper;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.common.CommonUtils;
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

public class OrgOrShopSelectActivity extends TitleActivity implements View.OnKeyListener {

    private ShopAdapter mAdapter;

    /**
     * Rows shown by ShopAdapter; cleared when page 1 arrives or when the server reports a zero
     * count, appended to on later pages.
     */
    private List<OrgOrShopVo> mList;

    private PullToRefreshListView mListView;

    private SearchView mSearchView;

    /**
     * Most recently started load; onDestroy cancels it, and ShopTask.stop clears it when a load
     * finishes.
     */
    private ShopTask mShopTask;

    /**
     * 1-based page number sent with the next request; pull-down and Enter reset it to 1, pull-up
     * advances it.
     */
    private int mCurrentPage = 1;

    /**
     * Id of the currently chosen row, from the tmpDataFromId extra; a matching row shows the check
     * mark unless mendianname is set.
     */
    private String mShopId;
    //是否要求下级有部门
    private Boolean depFlag;
    //是否要求下级有店铺
    private Boolean shopFlag;

    /**
     * When true, requests go to the shop-list endpoint, the title reads as shop selection, and a
     * click returns a result instead of starting another screen.
     */
    private Boolean onlyShopFlag;

    /**
     * When true, the request is scoped to the login's father organization and page 1 starts with
     * an extra "all" row.
     */
    private Boolean allFlag;

    /**
     * Sent with the request; when true, it also hides the code line of the row whose id equals the
     * login's father organization id.
     */
    private Boolean isMicroShop;

    /**
     * Name whose row gets the check mark; when non-null it replaces the mShopId match entirely.
     */
    private String mendianname;

    /**
     * When it equals "yingxiao", page 1 also starts with the "all" row.
     */
    private String yingxiao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_layout);
        // All setup runs only when an intent exists; depFlag and shopFlag default to true, and the
        // other flags default to false.
        if (getIntent() != null) {
            mShopId = getIntent().getStringExtra("tmpDataFromId");
            depFlag = getIntent().getBooleanExtra("depFlag",
                    true);
            shopFlag = getIntent().getBooleanExtra("shopFlag",
                    true);
            onlyShopFlag = getIntent().getBooleanExtra("onlyShopFlag",false);
            allFlag = getIntent().getBooleanExtra("allFlag",false);
            isMicroShop = getIntent().getBooleanExtra("isMicroShop",false);
            mendianname =getIntent().getStringExtra("mendianname");
            yingxiao = getIntent().getStringExtra("yingxiao");
            // Views must be found before listeners attach, and before initViews gives the list its
            // adapter and starts the first load.
            findViews();
            addListener();
            initViews();
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);       //友盟统计时长
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);        //友盟统计时长
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a load still in flight so its result is not applied after the screen is gone.
        if (mShopTask != null) {
            mShopTask.stop();
        }
    }

    private void findViews() {
        if(onlyShopFlag){
            setTitleRes(R.string.select_shop);
        }else{
            setTitleRes(R.string.selectOrgOrShop);
        }
        showBackbtn();
        mListView = (PullToRefreshListView) findViewById(R.id.shop_lv);
        // Footer is added as non-selectable, with footer dividers turned off.
        View mFooterView = LayoutInflater.from(this).inflate(R.layout.leave_footer, null);
        mListView.getRefreshableView().addFooterView(mFooterView, null, false);
        mListView.getRefreshableView().setFooterDividersEnabled(false);
        mSearchView = (SearchView) findViewById(R.id.shop_search);
        // Pre-fills the search box from the keyWord extra, so the first request can already be
        // filtered.
        mSearchView.getSearchInput().setText(getIntent().getStringExtra("keyWord"));
        mSearchView.HideSweep();
        mSearchView.getSearchInput().setHint(getString(R.string.org_shop_name_code));
        mSearchView.getSearchInput().setOnKeyListener(this);
        mListView.setRefreshing();
    }

    private void addListener() {
        mSearchView.setRightClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Search text longer than 50 characters is rejected with a dialog, and nothing is
                // requested.
                if(mSearchView.getContent().length()>50){
                    new ErrDialog(OrgOrShopSelectActivity.this, "查询内容过长!",
                            1).show();
                }else{
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(mSearchView.getSearchInput().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    // Hides the keyboard first, then starts the refresh, which the listener below
                    // turns into a page-1 reload.
                    mListView.setRefreshing();
                }
            }
        });

        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(OrgOrShopSelectActivity.this,
                        System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                                | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);

                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Pull-down always restarts at page 1, so onPostExecute replaces the list rather
                // than appending.
                mCurrentPage = 1;
                mShopTask = new ShopTask();
                mShopTask.execute(new AllShopListRequestData[0]);

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(OrgOrShopSelectActivity.this,
                        System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                                | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);

                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Pull-up asks for the next page, which onPostExecute appends; for example, after
                // pages 1 and 2 have loaded, another pull-up requests page 3.
                mCurrentPage += 1;
                mShopTask = new ShopTask();
                mShopTask.execute(new AllShopListRequestData[0]);
            }
        });
    }

    private void initViews() {
        mList = new ArrayList<>();
        mAdapter = new ShopAdapter();
        mListView.setAdapter(mAdapter);
        mShopTask = new ShopTask();
        mShopTask.execute(new AllShopListRequestData[0]);
    }

    /**
     * One request per instance; the params array is empty and ignored, because the request is
     * built from activity state inside doInBackground.
     */
    private class ShopTask extends AsyncTask<AllShopListRequestData, Void, AllShopListResult> {

        /**
         * Per-task marker: set to 1 when the response brings no further rows, which after the
         * refresh completes limits the list to pull-down only; reset to -1 at the end of
         * onPostExecute.
         */
        int mode;

        JSONAccessorHeader accessor = new JSONAccessorHeader(OrgOrShopSelectActivity.this, 1);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @SuppressLint("WrongThread")
        @Override
        protected AllShopListResult doInBackground(AllShopListRequestData... params) {
            AllShopListRequestData data = new AllShopListRequestData();
            data.setSessionId(mApplication.getmSessionId());
            data.generateSign();
            //关联要去所有的列表
            if(allFlag){
                data.setOrganizationId(LoginInfoHelper.getInstance().getLoginResult().getFatherOrgId());

            }else if(LoginInfoHelper.getInstance().getLoginResult()
                    .getEntityModel() == 2 && LoginInfoHelper.getInstance().getLoginResult().getShop() == null){
                data.setOrganizationId(LoginInfoHelper.getInstance().getLoginResult().getOrganization().getId());
            }else{
                data.setOrganizationId(LoginInfoHelper.getInstance().getLoginResult().getShop().getShopId());
            }
            // The keyword is sent only when the box has text; the text is read on the worker
            // thread, which is what the WrongThread suppression covers.
            if (!mSearchView.getContent().isEmpty()) {
                data.setKeyWord(mSearchView.getContent());
            }
            data.setCurrentPage(mCurrentPage);
            data.setDepFlag(depFlag);
            data.setShopFlag(shopFlag);
            data.setIsMicroShop(isMicroShop);
            // onlyShopFlag picks the shop-list endpoint; otherwise the in-branch selection
            // endpoint is used.
            return accessor.execute(
                    onlyShopFlag ? Constants.SHOPLIST : Constants.SELECT_IN_BRANCH,
                    new Gson().toJson(data), Constants.HEADER, AllShopListResult.class);
        }

        @Override
        protected void onPostExecute(AllShopListResult result) {
            super.onPostExecute(result);
            // stop cancels whatever task mShopTask holds and nulls the field before the result is
            // used; if the activity is finishing, no view is touched.
            stop();
            if (isFinishing()) {
                return;
            }
            if (result != null) {
                if ("success".equals(result.getReturnCode())) {
                    Integer count = result.getPageSize();
                    List<OrgOrShopVo> tmpList = result.getSonList();
                    // A null or zero getPageSize means nothing to show: the list is cleared and
                    // pull-up is turned off. Example: page 1 with count 5 and 5 rows clears the
                    // list, adds "all" if required, appends the 5 rows and enables both
                    // directions. Page 3 with count 5 but an empty sonList keeps the list and sets
                    // mode to 1.
                    if (count != null && count != 0) {
                        if (mCurrentPage == 1) {
                            mList.clear();
                            if (allFlag || (yingxiao != null && "yingxiao".equals(yingxiao))) {
                                mList.add(new OrgOrShopVo("", getResources().getString(R.string.all), "","",(short) 0,"",1,""));
                            }
                        }
                        if (tmpList != null && tmpList.size() > 0) {
                            mList.addAll(tmpList);
                            mAdapter.notifyDataSetChanged();
                            mListView.setMode(PullToRefreshBase.Mode.BOTH);
                        } else {
                            mode = 1;
                        }
                    } else {
                        mList.clear();
                        mAdapter.notifyDataSetChanged();
                        mode = 1;
                    }
                } else if ("CS_MSG_000019".equals(result.getExceptionCode())) {
                    // This exception code triggers a re-login; once it succeeds, the load is
                    // repeated with the current page and search text.
                    LoginAgainTask.TokenResultListener tokenResultListener = new LoginAgainTask.TokenResultListener() {
                        @Override
                        public void onSuccessDo() {
                            mShopTask = new ShopTask();
                            mShopTask.execute(new AllShopListRequestData[0]);
                        }

                    };
                    new LoginAgainTask(OrgOrShopSelectActivity.this, tokenResultListener).execute();

                }else{
                    // Shows the exception code itself as the message, falling back to the
                    // network-error text when there is none.
                    String errorMsg = result.getExceptionCode() != null ? result.getExceptionCode()
                            : getString(R.string.net_error);
                    new ErrDialog(OrgOrShopSelectActivity.this, errorMsg)
                            .show();
                }

            } else {
                String errorMsg = getString(R.string.net_error);
                new ErrDialog(OrgOrShopSelectActivity.this, errorMsg).show();
            }

            // Always stops the refresh indicator, then applies the pull-from-start restriction if
            // this response ran out of rows.
            mListView.onRefreshComplete();
            if (mode == 1) {
                mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            }
            mode = -1;
        }

        /**
         * Cancels the task held in mShopTask, whichever one was started most recently, and clears
         * the field.
         */
        private void stop() {

            if (mShopTask != null) {
                mShopTask.cancel(true);
                mShopTask = null;
            }
        }
    }

    /**
     * Renders mList with recycled view holders; item ids are simply list positions.
     */
    private class ShopAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public OrgOrShopVo getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.shop_item, parent, false);
                holder.name = (TextView) convertView.findViewById(R.id.s_i_shop_name);
                holder.code = (TextView) convertView.findViewById(R.id.s_i_code);
                holder.rl = (RelativeLayout) convertView.findViewById(R.id.s_i_rl);
                holder.img = (ImageView) convertView.findViewById(R.id.s_i_selected);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final OrgOrShopVo item = mList.get(position);
            holder.name.setText(item.getName());
            holder.code.setText("门店编号: " + item.getCode());
            // The code line is hidden for rows whose id CommonUtils.isEmpty reports as empty, and,
            // for micro shops, on the father organization's row.
            if (CommonUtils.isEmpty(item.getId()) || (isMicroShop && item.getId().equals(
                    LoginInfoHelper.getInstance().getLoginResult().getFatherOrgId()))) {
                holder.code.setVisibility(View.GONE);
            } else {
                holder.code.setVisibility(View.VISIBLE);
            }
            // The check mark follows mShopId, but a non-null mendianname overrides that with a
            // name match.
            if (mShopId != null && mShopId.equals(item.getId())) {
                holder.img.setVisibility(View.VISIBLE);
            } else {
                holder.img.setVisibility(View.GONE);
            }
            if (mendianname != null) {
                if (mendianname.equals((item.getName()))) {
                    holder.img.setVisibility(View.VISIBLE);
                } else {
                    holder.img.setVisibility(View.GONE);
                }
            }
            final ViewHolder finalHolder = holder;
            holder.rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                	// Marks the tapped row, then either returns the selection with result code 110
                	// and finishes, or starts the activity whose action string came in the "class"
                	// extra.
                	finalHolder.img.setVisibility(View.VISIBLE);
                    if(onlyShopFlag){ //是否为选择门店
                    	Intent mIntent = new Intent();
                        mIntent.putExtra("organizationId",item.getId());
                        mIntent.putExtra("organizationName",item.getName());
                        mIntent.putExtra("organizationCode",item.getCode());
                        mIntent.putExtra("shopEntityId",item.getEntityId());
                        setResult(110,mIntent);
                        finish();
                    }else{
                        Intent intent = new Intent();
                        intent.setAction(getIntent().getStringExtra("class"));
                        intent.putExtra("organizationId", item.getId());
                        intent.putExtra("organizationName",item.getName());
                        intent.putExtra("hierarchyCode", item.getHierarchyCode());
                        intent.putExtra("joinMode", item.getJoinMode());
                        intent.putExtra("type", item.getType());
                        intent.putExtra("entityId", item.getEntityId());
                        // CLEAR_TOP with SINGLE_TOP removes activities above an existing instance
                        // of the target, including this one when it sits above it, and hands it
                        // this intent instead of creating another.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                    }
                }
            });

            return convertView;
        }

        class ViewHolder {

            TextView name;

            TextView code;

            RelativeLayout rl;
            
            ImageView img;
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Enter restarts at page 1, limits the list to pull-down, and triggers the refresh; both
        // the key-down and key-up events are consumed, and no 50-character check applies here.
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            mCurrentPage = 1;
            mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            mListView.setRefreshing();
            return true;
        }
        return false;
    }
}
