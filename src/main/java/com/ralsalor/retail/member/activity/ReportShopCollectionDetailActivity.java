/*
 * Shows the handover records behind one pay type on one day of a shop's cashier report. onCreate
 * reads the shop id, day, end time, pay-type id and title from the launching intent, then builds
 * the pull-to-refresh list. Each pull, down or up, starts a SearchTask that sends the same query
 * in the background. On the UI thread, the task then replaces mList and notifies RecordAdapter,
 * which draws name, staff number, amount and date for each row. mSearchTask is shared by the
 * refresh listener, the relogin callback and onDestroy, which stops a running request.
 */
package com.ralsalor.retail.member.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.cyterel.lib.communication.http.JSONAccessorHeader;
import com.ralsalor.lib.listview.PullToRefreshBase;
import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.member.data.UserHandoverVo;
import com.ralsalor.retail.member.global.Constants;
import com.ralsalor.retail.member.global.LoginAgainTask;
import com.ralsalor.retail.member.netData.GetOrderDataRequestData;
import com.ralsalor.retail.member.netData.HandoverPayTypeResult;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 交款记录
 */
public class ReportShopCollectionDetailActivity extends TitleActivity {

    /**
     * Wraps a ListView; the inner view takes the footer and the adapter.
     */
    private PullToRefreshListView mListView;

    /**
     * Export button from the shared layout, hidden on this screen.
     */
    private ImageButton mExport;

    private RecordAdapter mAdapter;

    /**
     * Rows drawn by mAdapter; replaced as a whole only when a success reply arrives in
     * SearchTask.onPostExecute.
     */
    private List<UserHandoverVo> mList;

    /**
     * Latest request task; set again on each pull and by the relogin callback, and stopped in
     * onDestroy.
     */
    private SearchTask mSearchTask;

    private String mShopId;

    /**
     * Day taken from the tapped list row and sent unchanged as the request's opDate; 0 when the
     * extra is missing.
     */
    private Integer opDate;

    /**
     * End of the parent report range in milliseconds, sent as lastTime; 0 when absent.
     */
    private Long lastTime;

    /**
     * Read with getShortExtra, so the extra must have been put as a short, otherwise the default 0
     * is used.
     */
    private Short payTypeId;

    private String PayTypeName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.report_successionlist_layout);
        // All query values come from intent extras and are read before findViews, which needs
        // PayTypeName for the title.
        mShopId = getIntent().getStringExtra("intent_list_shopid");
        opDate = getIntent().getIntExtra("intent_list_opdate", 0);
        lastTime = getIntent().getLongExtra("intent_list_lasttime", 0);
        payTypeId = getIntent().getShortExtra("intent_list_type", (short) 0);
        PayTypeName = getIntent().getStringExtra("intent_name");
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
        // A cancelled AsyncTask skips onPostExecute, so no list update or dialog reaches this
        // destroyed activity.
        if (null != mSearchTask) {
            mSearchTask.stop();
        }
        super.onDestroy();
    }

    private void findViews() {
        setTitleText(PayTypeName);
        showBackbtn();
        mExport = (ImageButton) findViewById(R.id.report_successionlist_export);
        mExport.setVisibility(View.GONE);
        mListView = (PullToRefreshListView) findViewById(R.id.list_r_s_lv);
        // The footer is added here in findViews, before initViews sets the adapter.
        mListView.getRefreshableView().addFooterView(
                LayoutInflater.from(this).inflate(R.layout.leave_footer, null));
        mListView.setRefreshing();
    }

    private void addListener() {
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Label such as an abbreviated date and time of the moment of this pull, shown
                // under the refresh header.
                String label = DateUtils.formatDateTime(ReportShopCollectionDetailActivity.this,
                        System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                                | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Both directions send the same full query, so a pull-up reloads the whole list
                // rather than adding a page.
                mSearchTask = new SearchTask();
                mSearchTask.execute();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(ReportShopCollectionDetailActivity.this,
                        System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                                | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                mSearchTask = new SearchTask();
                mSearchTask.execute();
            }
        });
    }

    private void initViews() {
        mList = new ArrayList<UserHandoverVo>();
        mAdapter = new RecordAdapter();
        mListView.setAdapter(mAdapter);
    }

    /***
     * 适配器
     */
    private class RecordAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Size follows mList, which holds the rows of the last success reply.
            return mList.size();
        }

        @Override
        public UserHandoverVo getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Views are looked up once per inflated row and kept in its tag; recycled rows reuse
            // the holder.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.shop_collection_item, parent,
                        false);
                holder.name = (TextView) convertView.findViewById(R.id.s_c_i_name);
                holder.staffid = (TextView) convertView.findViewById(R.id.s_c_i_staffid);
                holder.money = (TextView) convertView.findViewById(R.id.s_c_i_payamount);
                holder.time = (TextView) convertView.findViewById(R.id.s_c_i_time);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            UserHandoverVo item = mList.get(position);
            if (item.getName() != null) {
                holder.name.setText(item.getName());
            }
            if (item.getStaffid() != null) {
                // Staff number is wrapped in parentheses after the name, e.g. "(工号:" + id + ")".
                holder.staffid.setText("(工号:" + item.getStaffid() + ")");
            }
            // Always two decimals and no grouping: 1234.5 becomes "1234.50" and -8 becomes
            // "-8.00".
            DecimalFormat decimalFormat = new DecimalFormat("#0.00");
            if (item.getPayamount() != null) {
                holder.money.setText("¥" + decimalFormat.format(item.getPayamount()));
                // Negative amounts such as refunds are shown in green; other amounts take the row's
                // own colour, that of its name, also in a recycled row that was green.
                if (item.getPayamount().compareTo(new BigDecimal(0)) == -1) {
                    holder.money.setTextColor(getResources().getColor(R.color.standard_green));
                } else {
                    holder.money.setTextColor(holder.name.getTextColors());
                }
            }
            if (item.getCreateTime() != null) {
                // createTime is taken as epoch milliseconds and shown as a yyyy-MM-dd date in the
                // device locale.
                Date date = new Date(item.getCreateTime());
                SimpleDateFormat mFormatterDate = new SimpleDateFormat("yyyy-MM-dd",
                        Locale.getDefault());
                holder.time.setText(mFormatterDate.format(date));
            }
            return convertView;
        }

        class ViewHolder {
            TextView name, staffid, time, money;
        }
    }

    /**
     * 请求线程
     */
    private class SearchTask extends AsyncTask<GetOrderDataRequestData, Void, HandoverPayTypeResult> {
        /**
         * Created per task with this activity as context; stop() shuts it down.
         */
        JSONAccessorHeader accessor = null;

        public SearchTask() {
            accessor = new JSONAccessorHeader(ReportShopCollectionDetailActivity.this, 1);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected HandoverPayTypeResult doInBackground(GetOrderDataRequestData... params) {
            // The varargs params are not read; the request is built from the activity's fields.
            GetOrderDataRequestData param = new GetOrderDataRequestData();
            param.setSessionId(mApplication.getmSessionId());
            // The signature is generated right after the session id is set, before the shop, day,
            // time and pay-type fields are filled.
            param.generateSign();
            param.setShopId(mShopId);
            param.setOpDate(opDate);
            param.setLastTime(lastTime);
            param.setPayTypeId(payTypeId);
            // Blocking POST of the JSON body with the shared headers, parsed into
            // HandoverPayTypeResult; onPostExecute treats a null result as a network failure.
            HandoverPayTypeResult result = accessor.execute("https://shop-service.example/serviceCenter/api/shopCashierReport/detail", new Gson().toJson(param),
                    Constants.HEADER, HandoverPayTypeResult.class);
            return result;
        }

        @Override
        protected void onPostExecute(HandoverPayTypeResult result) {
            super.onPostExecute(result);
            // The accessor is shut down before the reply is handled.
            stop();
            if (result != null) {
                if (result.getReturnCode().equals("success")) {
                    // On success the list is replaced, and left empty when the server returns no
                    // rows; the adapter is notified either way.
                    mList.clear();
                    if (result.getUserHandoverList() != null) {
                        mList.addAll(result.getUserHandoverList());
                    }
                    mAdapter.notifyDataSetChanged();
                } else {
                    // 判断session失效
                    if (result.getExceptionCode().equals("CS_MSG_000019")) {
                        // For the session-expired code, LoginAgainTask signs in again and, on
                        // success, a new SearchTask repeats the query; the refresh indicator is
                        // still completed below right away.
                        new LoginAgainTask(ReportShopCollectionDetailActivity.this, new LoginAgainTask.TokenResultListener() {
                            @Override
                            public void onSuccessDo() {
                                mSearchTask = new SearchTask();
                                mSearchTask.execute();
                            }
                        }).execute();
                    } else {
                        // Any other failure shows its exception code in a dialog.
                        new ErrDialog(ReportShopCollectionDetailActivity.this, result.getExceptionCode()).show();
                    }
                }
            } else {
                new ErrDialog(ReportShopCollectionDetailActivity.this, getString(R.string.net_error)).show();
            }
            // Reached on every branch, so the refresh indicator ends on success, error and network
            // failure alike.
            mListView.onRefreshComplete();
        }

        /**
         * Shuts the accessor and cancels the task the activity holds now; cancelling a finished
         * AsyncTask has no effect.
         */
        private void stop() {
            if (accessor != null) {
                accessor.stop();
            }
            if (mSearchTask != null) {
                mSearchTask.cancel(true);
            }
        }

    }
}
