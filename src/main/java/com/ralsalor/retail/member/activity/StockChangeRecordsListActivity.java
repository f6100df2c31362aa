/*
 * Shows a paged, pull-to-refresh list of stock change records for one shop and time range,
 * fetching each page from a remote service in a background task. onCreate reads the filters from
 * the launching Intent. findView sets up the list and puts it into the refreshing state at page 1.
 * addListener makes pull-down reload page 1 and pull-up request the next page, each through a new
 * StockGoodsChangeListTask. The task builds its request from the activity's fields, then
 * onPostExecute fills mList, which the adapter reads, steps the page back on failure, and re-runs
 * itself after a re-login when the session error code comes back.
 */
package com.ralsalor.retail.member.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyterel.lib.communication.http.JSONAccessorHeader;
import com.ralsalor.lib.listview.PullToRefreshBase;
import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.member.data.StockChangeLogVo;
import com.ralsalor.retail.member.global.Constants;
import com.ralsalor.retail.member.global.LoginAgainTask;
import com.ralsalor.retail.member.netData.GetStockChangeGoodsListResult;
import com.ralsalor.retail.member.netData.GetStockChangeGoodsRequestData;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class StockChangeRecordsListActivity extends TitleActivity {
    private ChangeGoodsAdapter                        mAdapter;

    /**
     * Pull-to-refresh wrapper; its mode decides whether pull-up paging is offered.
     */
    private PullToRefreshListView                     mListView;

    /**
     * The task currently loading a page; stop() cancels it and sets this back to null.
     */
    private StockGoodsChangeListTask                  mListTask;

    /**
     * Page number sent with each request: 1 reloads from the start, pull-up adds one and a failed
     * load takes it back.
     */
    private int                                       mCurrentPage       = 1;

    /**
     * Rows of all pages loaded so far, shared with the adapter; cleared only when a page-1 load
     * succeeds.
     */
    private List<StockChangeLogVo>                    mList;

    private String                                    mShopId;

    private String                                    mStartTime;

    private String                                    mEndTime;

    private Short                                     type;

    private String                                    mFindParameter;

    /**
     * Set only for industry kind 101 and sent only in that case, so it stays null otherwise.
     */
    private String                                    mFindType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.stock_change_recordslist_activity);
        // The shop, date strings and keyword are kept as given; the dates are turned into
        // milliseconds each time a request or a detail Intent is built.
        mShopId = getIntent().getStringExtra("intent_list_shopid");
        mStartTime = getIntent().getStringExtra("intent_list_datefrom");
        mEndTime = getIntent().getStringExtra("intent_list_dateto");
        mFindParameter = getIntent().getStringExtra("intent_list_keyword");
        if (mApplication.getmIndustryKind()!=null&&mApplication.getmIndustryKind().intValue()==101) {
            mFindType = getIntent().getStringExtra("intent_list_findtype");
        }
        findView();
        addListener();
    }

    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a load still in flight so its accessor is released when the screen goes away.
        if (mListTask != null) {
            mListTask.stop();
        }
    }

    private void findView() {
        setTitleRes(R.string.report_stock_change);
        showBackbtn();
        mListView = (PullToRefreshListView) this.findViewById(R.id.r_s_l_lv);
        // Static footer added below the rows of the inner ListView.
        mListView.getRefreshableView().addFooterView(LayoutInflater.from(this).inflate(R.layout.leave_footer, null));
        // Puts the list into the refreshing state for page 1, before mList and the adapter are
        // created in the next lines.
        search();
        mList = new ArrayList<StockChangeLogVo>();
        mAdapter = new ChangeGoodsAdapter();
        mListView.setAdapter(mAdapter);
    }

    private void addListener() {
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(StockChangeRecordsListActivity.this,
                        System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                // Update the LastUpdatedLabel
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Pull-down always restarts from page 1, so a successful result replaces the list
                // instead of appending.
                mCurrentPage = 1;
                mListTask = new StockGoodsChangeListTask();
                mListTask.execute();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(StockChangeRecordsListActivity.this,
                        System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                // Update the LastUpdatedLabel
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Advances before the task starts because doInBackground reads mCurrentPage; e.g.
                // page 2 becomes 3, and if page 3 fails onPostExecute returns it to 2.
                mCurrentPage++;
                mListTask = new StockGoodsChangeListTask();
                mListTask.execute();

            }
        });
    }

    // 查询条件
    private void search() {
        mCurrentPage = 1;
        // Only pull-down is allowed until a non-empty page arrives, which switches the mode to
        // BOTH.
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mListView.setRefreshing();
    }

    private class ChangeGoodsAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public StockChangeLogVo getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A new row view is inflated and its children are looked up once; recycled rows reuse
            // the holder stored in the tag.
            if (convertView == null) {
                holder = new StockChangeRecordsListActivity.ChangeGoodsAdapter.ViewHolder();
                convertView = StockChangeRecordsListActivity.this.getLayoutInflater()
                        .inflate(R.layout.r_change_goods_list_item, parent, false);
                holder.waternum = (TextView) convertView.findViewById(R.id.r_s_l_i_waternum);
                holder.cashier = (TextView) convertView.findViewById(R.id.r_s_l_i_person);
                holder.total = (TextView) convertView.findViewById(R.id.r_s_l_i_total);
                holder.rl = (RelativeLayout) convertView.findViewById(R.id.r_s_l_i_rl);
                holder.color =(TextView) convertView.findViewById(R.id.r_s_l_i_color);
                holder.size=(TextView) convertView.findViewById(R.id.r_s_l_i_size);
                convertView.setTag(holder);
            } else {
                holder = (StockChangeRecordsListActivity.ChangeGoodsAdapter.ViewHolder) convertView.getTag();
            }
            final StockChangeLogVo item = mList.get(position);
            holder.waternum.setText(item.getGoodsName());
            // Industry kind 101 shows inner code, color and size instead of the bar code
            if (mApplication.getmIndustryKind() != null&&mApplication.getmIndustryKind().intValue()==101) {
                holder.cashier.setText(item.getInnerCode());
                holder.color.setText(item.getGoodsColor());
                holder.size.setText(item.getGoodsSize());

            } else {
                holder.cashier.setText(item.getBarCode());
            }
            // Shows at most three decimals and drops trailing zeros, e.g. 10.0 shows as "10" and
            // 3.14159 as "3.142".
            DecimalFormat df = new DecimalFormat("#.###");


            // A missing current stock value is shown as "0".
            if (item.getNowStore() != null) {
                holder.total.setText(df.format(item.getNowStore()));
            } else {
                holder.total.setText("0");
            }

            // The listener is set again on every bind so a recycled row opens the item now at this
            // position, not the one it first showed.
            holder.rl.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    Intent intent = new Intent(StockChangeRecordsListActivity.this,
                            StockChangeRecordsDetailListActivity.class);
                    intent.putExtra("shopId",mShopId);
                    intent.putExtra("intent_present_goodsid", item.getGoodsId());
                    // Carries the same industry-dependent fields the row shows, under the same
                    // barcode key in both branches.
                    if (mApplication.getmIndustryKind() != null&&mApplication.getmIndustryKind().intValue()==101) {
                        intent.putExtra("intet_salesswap_barcode",item.getInnerCode());
                        intent.putExtra("intet_salesswap_color",item.getGoodsColor());
                        intent.putExtra("intet_salesswap_size",item.getGoodsSize());
                    } else {
                        intent.putExtra("intet_salesswap_barcode", item.getBarCode());
                    }
                    intent.putExtra("intet_salesswap_goodsname",item.getGoodsName());
                    // Start and end go as milliseconds through the same conversion and flags used
                    // for the list request, so the detail screen covers the same range.
                    intent.putExtra("intent_export_st", CommonUtils.String2mill(mStartTime, 0));
                    intent.putExtra("intent_export_et",CommonUtils.String2mill(mEndTime,1));
                    startActivity(intent);
                }
            });

            return convertView;
        }

        class ViewHolder {

            TextView waternum;
            TextView cashier;
            TextView total;
            TextView color;
            TextView size;
            RelativeLayout rl;

        }
    }

    private class StockGoodsChangeListTask extends
            AsyncTask<GetStockChangeGoodsRequestData, Void, GetStockChangeGoodsListResult> {
        /**
         * One accessor per task; stop() nulls it, so a task instance is used for one request only.
         */
        private JSONAccessorHeader accessor = new JSONAccessorHeader(StockChangeRecordsListActivity.this, 1);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(GetStockChangeGoodsListResult result) {
            super.onPostExecute(result);
            // Releases the accessor and clears mListTask before the result is handled, so a retry
            // below can set a new task.
            stop();
            if (result != null) {
                if (result.getReturnCode().equals("success")) {
                    mListView.onRefreshComplete();
                    // Page 1 replaces the rows, while later pages are appended to what is already
                    // shown.
                    if (mCurrentPage == 1) {
                        mList.clear();
                    }
                    // An empty or missing page turns off pull-up, e.g. if page 4 comes back empty
                    // the rows stay as they were and only pull-down remains.
                    if (result.getStockChangeLogGoods() != null && result.getStockChangeLogGoods().size() > 0) {
                        mListView.setMode(PullToRefreshBase.Mode.BOTH);
                        mList.addAll(result.getStockChangeLogGoods());
                    } else {
                        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }
                    mAdapter.notifyDataSetChanged();
                } else if (result.getExceptionCode().equals("CS_MSG_000019")) {
                    mListView.onRefreshComplete();
                    new LoginAgainTask(StockChangeRecordsListActivity.this, new LoginAgainTask.TokenResultListener() {
                        
                        @Override
                        public void onSuccessDo() { 
                            mListTask = new StockGoodsChangeListTask();
                            mListTask.execute();
                        }
                    }).execute();
                } else {
                    // Taking the page back means the next pull-up asks again for the page that
                    // failed.
                    if (mCurrentPage > 1) {
                        mCurrentPage--;
                    }
                    new ErrDialog(StockChangeRecordsListActivity.this, result.getExceptionCode()).show();
                }
            } else {
                // A null result is treated as a network failure and shown with the generic network
                // error text.
                if (mCurrentPage > 1) {
                    mCurrentPage--;
                }
                new ErrDialog(StockChangeRecordsListActivity.this, getString(R.string.net_error)).show();
            }
            // Reached on every path, so the refresh indicator is always cleared even where an
            // earlier branch already did so.
            mListView.onRefreshComplete();
        }

        @Override
        protected GetStockChangeGoodsListResult doInBackground(GetStockChangeGoodsRequestData... params) {
            // The request is built from the activity's fields as they are when the background work
            // runs, so the page used is the one set just before execute().
            GetStockChangeGoodsRequestData param = new GetStockChangeGoodsRequestData();
            param.setSessionId(mApplication.getmSessionId());
            param.generateSign();
            // The signature is generated before the page, shop, times and keyword are set on the
            // request.
            param.setCurrentPage(mCurrentPage);
            param.setShopId(mShopId);
            param.setStarttime(CommonUtils.String2mill(mStartTime, 0));
            param.setEndtime(CommonUtils.String2mill(mEndTime,1)); 
            param.setFindParameter(mFindParameter);
            if (mApplication.getmIndustryKind() != null&&mApplication.getmIndustryKind().intValue()==101) {
                param.setFindType(mFindType);
            }
            Gson gson = new Gson();
            // Posts the request as JSON with the shared header and parses the reply into the
            // result class; a null return is handled in onPostExecute as a network error.
            GetStockChangeGoodsListResult result = accessor.execute("http://api.retail.example/serviceCenter/api/stockChangeLog/getStockChangeLogGoods",
                    gson.toJson(param),Constants.HEADER, GetStockChangeGoodsListResult.class);
            return result;
        }

        // Releases the accessor and the running task
        private void stop() {
            if (accessor != null) {
                accessor.stop();
                accessor = null;
            }
            // Also reached from onDestroy through mListTask, where it cancels the running task
            // with interruption allowed.
            if (mListTask != null) {
                mListTask.cancel(true);
                mListTask = null;
            }
        }

    }
}
