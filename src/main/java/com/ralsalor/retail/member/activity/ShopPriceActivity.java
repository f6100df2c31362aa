/*
 * Shows a searchable, paged list of shops, puts a check mark on the shop whose id arrived in the
 * intent, and returns the tapped shop's id and name to the caller with result code 110. Each load
 * runs in a ShopTask, which builds a request from the session, the logged-in shop, the search text
 * and mCurrentPage, then posts it as JSON. onPostExecute merges the returned shops into mList,
 * which ShopAdapter renders. mCurrentPage, mList and mShopTask are shared between the pull
 * listeners, the task and the adapter. onCreate must run findViews before addListener, and both
 * before initViews, which creates mList and starts the first load.
 */
package com.ralsalor.retail.member.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.format.DateUtils;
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
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.member.data.AllShopVo;
import com.ralsalor.retail.member.global.Constants;
import com.ralsalor.retail.member.global.LoginAgainTask;
import com.ralsalor.retail.member.netData.AllShopListRequestData;
import com.ralsalor.retail.member.netData.AllShopListResult;
import com.ralsalor.retail.member.util.SearchView;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class ShopPriceActivity extends TitleActivity {

    private PullToRefreshListView mListView;

    private ShopAdapter mAdapter;

    private List<AllShopVo> mList;


    private SearchView mSearchView;

    /**
     * One-based page to request next. It is reset to 1 on pull-down and incremented after each
     * successful load, so a pull-up asks for the page after the last one loaded.
     */
    private int mCurrentPage = 1;

    /**
     * Task currently loading, or null. ShopTask.stop clears it only while it still points at that
     * task.
     */
    private ShopTask mShopTask;

    /**
     * Compared with each row's shop id to decide which row shows the check mark.
     */
    private String mShopId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_layout);

        mShopId = getIntent().getStringExtra("intent_shop_id");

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

        // Cancelling the pending task means AsyncTask skips its onPostExecute, which would
        // otherwise touch the list and show dialogs after the activity is gone.
        if (mShopTask != null) {
            mShopTask.stop();
        }

        super.onDestroy();
    }

    /**
     * 获取布局中的控件
     */

    private void findViews() {
        setTitleRes(R.string.select_shop);
        showBackbtn();

        mListView = (PullToRefreshListView) findViewById(R.id.shop_lv);
        // The footer is added to the inner ListView, so it stays below the last row on every page.
        mListView.getRefreshableView().addFooterView(LayoutInflater.from(this).inflate(R.layout.leave_footer, null));

        mSearchView = (SearchView) findViewById(R.id.shop_search);

        mSearchView.HideSweep();
        mSearchView.getSearchInput().setHint(getString(R.string.shopname_or_shopcode));

        mListView.setRefreshing();


    }

    /**
     * 为控件添加监听事件
     */

    private void addListener() {

        mSearchView.setRightClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                // Search text longer than 50 characters only shows an error dialog and starts no
                // request.
                if (mSearchView.getContent().length() > 50) {
                    new ErrDialog(ShopPriceActivity.this, "查询内容过长!", 1).show();
                } else {

                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Hides the keyboard before refreshing. ShopTask reads the search text from
                    // mSearchView when it runs.
                    imm.hideSoftInputFromWindow(mSearchView.getSearchInput().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                    mListView.setRefreshing();
                }


            }
        });


        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

                String label = DateUtils.formatDateTime(ShopPriceActivity.this, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                        | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);


                // Update the LastUpdatedLabel

                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);


                // Resetting to page 1 makes onPostExecute clear mList, so a pull-down replaces the
                // list instead of appending to it.
                mCurrentPage = 1;


                mShopTask = new ShopTask();
                mShopTask.execute();

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

                String label = DateUtils.formatDateTime(ShopPriceActivity.this, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                        | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);


                // Update the LastUpdatedLabel
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);


                // mCurrentPage is left unchanged here, so this load fetches the following page and
                // appends it.
                mShopTask = new ShopTask();
                mShopTask.execute();
            }


        });
    }


    /**
     * 初始化控件
     */

    private void initViews() {
        mList = new ArrayList<AllShopVo>();
        mAdapter = new ShopAdapter();

        mListView.setAdapter(mAdapter);

        // First load, for page 1 with an empty keyword.
        mShopTask = new ShopTask();
        mShopTask.execute();
    }

    private class ShopAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public AllShopVo getItem(int index) {
            return mList.get(index);
        }

        @Override
        public long getItemId(int index) {
            // The row position doubles as the item id.
            return index;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            final ViewHolder holder;

            // Inflates and looks up the child views only for new rows. Recycled rows reuse the
            // ViewHolder stored in the tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.shop_item, parent, false);
                holder.name = (TextView) convertView.findViewById(R.id.s_i_shop_name);
                holder.code = (TextView) convertView.findViewById(R.id.s_i_code);
                holder.rl = (RelativeLayout) convertView.findViewById(R.id.s_i_rl);
                holder.img = (ImageView) convertView.findViewById(R.id.s_i_selected);
                convertView.setTag(holder);
            } else
                holder = (ViewHolder) convertView.getTag();

            final AllShopVo item = mList.get(position);

            holder.name.setText(item.getShopName());
            holder.code.setText("门店编号: " + item.getCode());

            // Both branches set visibility, so a recycled row cannot keep the check mark of the
            // shop it showed before.
            if (mShopId.equals(item.getShopId())) {
                holder.img.setVisibility(View.VISIBLE);
            } else {
                holder.img.setVisibility(View.GONE);
            }

            // The listener is set again on every bind so that it captures this position's item,
            // not the item the recycled row held earlier.
            holder.rl.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    holder.img.setVisibility(View.VISIBLE);

                    Intent intent = new Intent();
                    intent.putExtra("intent_shop_id", item.getShopId());

                    // When the tapped shop is the logged-in shop, the returned name is the
                    // all-shops label rather than the shop's own name.
                    if (item.getShopId().equals(mApplication.getmShopInfo().getShopId())) {
                        intent.putExtra("intent_shop_name", getString(R.string.all_shop_list));
                    } else {
                        intent.putExtra("intent_shop_name", item.getShopName());
                    }
                    // The caller receives result code 110 with intent_shop_id and
                    // intent_shop_name, and the picker closes.
                    setResult(110, intent);
                    finish();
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

    private class ShopTask extends AsyncTask<AllShopListRequestData, Void, AllShopListResult> {
        /**
         * Each task gets its own accessor. stop nulls it, so stopping twice does no harm.
         */
        JSONAccessorHeader accessor = new JSONAccessorHeader(
                ShopPriceActivity.this, 1);

        /**
         * Set to 1 when the last page has been reached and reset to -1 after each result. It
         * starts at 0.
         */
        int mode;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected AllShopListResult doInBackground(AllShopListRequestData... params) {

            // The execute arguments are ignored. The request is built fresh from the activity
            // state each time the task runs.
            AllShopListRequestData param = new AllShopListRequestData();
            param.setSessionId(mApplication.getmSessionId());
            param.generateSign();
            param.setShopId(mApplication.getmShopInfo().getShopId());

            // The keyword is sent only when the search box is not empty, so an empty box lists all
            // shops.
            if (!mSearchView.getContent().isEmpty()) {
                param.setKeyWord(mSearchView.getContent());
            }

            param.setCurrentPage(mCurrentPage);


            AllShopListResult result = accessor.execute(
                    "https://myshop.retail-service.example/serviceCenter/api/shop/allshoplist",
                    new Gson().toJson(param), Constants.HEADER,
                    AllShopListResult.class);

            return result;
        }

        @Override
        protected void onPostExecute(AllShopListResult result) {
            super.onPostExecute(result);

            // Releases the accessor first and clears mShopTask if it still points at this task,
            // whatever the result turns out to be.
            this.stop();

            if (result != null) {
                if (result.getReturnCode().equals("success")) {//SUCCESS

                    // Page 1 replaces the list. Later pages add to the end of it.
                    if (mCurrentPage == 1) {
                        mList.clear();
                    }

                    if (result.getAllShopList() != null) {
                        mList.addAll(result.getAllShopList());
                    }

                    mAdapter.notifyDataSetChanged();

                    // Example: with getPageSize() returning 2, pages 1 and 2 keep Mode.BOTH and
                    // raise mCurrentPage to 3. The next load finds 3 > 2, sets mode to 1, and
                    // pull-up is switched off below.
                    if (mCurrentPage > result.getPageSize()) {
                        mode = 1;
                    } else {
                        mListView.setMode(PullToRefreshBase.Mode.BOTH);
                    }
                    // Incremented only on success, so after a failure the same page is requested
                    // again.
                    mCurrentPage++;

                } else if (result.getExceptionCode().equals("CS_MSG_000019")) {

                    // After a successful re-login, a new task repeats the same request, because
                    // mCurrentPage was not advanced.
                    new LoginAgainTask(ShopPriceActivity.this, new LoginAgainTask.TokenResultListener() {
                        @Override
                        public void onSuccessDo() {
                            mShopTask = new ShopTask();
                            mShopTask.execute();
                        }
                    }).execute();
                } else {
                    new ErrDialog(ShopPriceActivity.this, result.getExceptionCode()).show();
                }
            } else {
                new ErrDialog(ShopPriceActivity.this, getString(R.string.net_error)).show();
            }

            // Runs on every outcome, including failures and re-login, so the refresh indicator
            // always stops.
            mListView.onRefreshComplete();

            // Applied after onRefreshComplete. From then on only pull-down, which restarts at page
            // 1, stays enabled.
            if (mode == 1) {
                mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            }

            mode = -1;

        }

        private void stop() {
            if (accessor != null) {
                accessor.stop();
                accessor = null;
            }
            // The identity check keeps a stale task from cancelling or clearing a newer task that
            // has since been stored in mShopTask.
            if (mShopTask == this) {
                mShopTask.cancel(true);
                mShopTask = null;
            }

        }

    }
}
