/*
 * Lists per-user records for one shop and time range, fetched in pages from a report endpoint into
 * a pull-to-refresh list, with a header total, an export button and a detail screen per row.
 * onCreate reads the filter from Intent extras, then wires views, listeners and the adapter in
 * that order. Each pull starts a SearchTask that posts the filter plus the lastTime cursor, and
 * its onPostExecute fills the shared mList, which RecordAdapter reads directly. A null cursor
 * fetches a first page that replaces the list, while a kept cursor makes a pull-up append the next
 * page.
 */
package com.ralsalor.retail.member.activity.reportmanager;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyterel.lib.communication.http.JSONAccessorHeader;
import com.ralsalor.lib.listview.PullToRefreshBase;
import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.activity.BaseActivity;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.member.data.UserHandoverVo;
import com.ralsalor.retail.member.global.Constants;
import com.ralsalor.retail.member.global.LoginAgainTask;
import com.ralsalor.retail.member.netData.SuccListRequestData;
import com.ralsalor.retail.member.netData.SuccListResult;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ReportSuccessionListActivity extends TitleActivity {

    /**
     * Most recently started search; onDestroy, stop() and the re-login callback all act through
     * this single reference.
     */
    private SearchTask mSearchTask;
    private PullToRefreshListView mListView;
    private RecordAdapter mAdapter;
    /**
     * Rows behind RecordAdapter; created in initViews, cleared only when a first-page response
     * arrives, appended to otherwise.
     */
    private List<UserHandoverVo> mList;
    private String mShopId;
    private String mShopEntityId;
    private String mStartTime;
    private String mEndTime;
    private String keyWord;
    private String mST;
    private String mET;
    private String mShopName;
    private ImageButton mExport;
    /**
     * Two fixed decimals with at least one integer digit, so 12.5 shows as 12.50 and 0.5 as 0.50.
     */
    private DecimalFormat priceFormat = new DecimalFormat("#0.00");
    private TextView header;
    /**
     * Paging cursor sent with each request: null asks for the first page, a value taken from the
     * last response asks for what follows it.
     */
    private Long lastTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.report_successionlist_layout);
        // getStringExtra returns null for a missing extra, so any of these filter values may be
        // null; they stay strings until a request or intent is built.
        mShopId = getIntent().getStringExtra("intent_list_shopid");
        mShopEntityId=getIntent().getStringExtra("intent_list_shop_entityid");
        mStartTime = getIntent().getStringExtra("intent_list_datefrom");
        mEndTime = getIntent().getStringExtra("intent_list_dateto");
        keyWord = getIntent().getStringExtra("intent_list_keyword");
        mST = getIntent().getStringExtra("intent_list_datestar");
        mET = getIntent().getStringExtra("intent_list_dateend");
        mShopName = getIntent().getStringExtra("intent_list_shopname");
        // findViews must run first because addListener and initViews use the views it looks up.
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
        super.onDestroy();
        // cancel(true) also interrupts a running request, and AsyncTask does not call
        // onPostExecute for a cancelled task, so no result reaches a destroyed screen.
        if (mSearchTask != null) {
            mSearchTask.stop();
        }
    }

    private void findViews() {
        setTitleRes(R.string.report_succession);
        showBackbtn();
        header = (TextView) findViewById(R.id.r_s_l_header);
        mExport = (ImageButton) findViewById(R.id.report_successionlist_export);
        mListView = (PullToRefreshListView) findViewById(R.id.list_r_s_lv);
        // Only pull-down is allowed until a non-empty page arrives, since there is no cursor yet
        // to page from.
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mListView.setRefreshing();

    }

    private void addListener() {
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(
                        ReportSuccessionListActivity.this,
                        System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME
                                | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);
                // Update the LastUpdatedLabel
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Clearing the cursor makes the request fetch the first page and makes
                // onPostExecute clear mList before adding results.
                lastTime = null;
                mSearchTask = new SearchTask();
                mSearchTask.execute();
            }

            @Override
            public void onPullUpToRefresh(
                    PullToRefreshBase<ListView> refreshView) {

                String label = DateUtils.formatDateTime(
                        ReportSuccessionListActivity.this,
                        System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME
                                | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);
                // Update the LastUpdatedLabel
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // lastTime is left as is, so the request continues after the last loaded page and
                // its rows are appended.
                mSearchTask = new SearchTask();
                mSearchTask.execute();
            }
        });
        mExport.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ReportSuccessionListActivity.this,
                        ReportExportActivity.class);
                // Uses the same String2mill calls as the search request, with 0 for the start and
                // 1 for the end, so the export covers the range the list shows.
                intent.putExtra("intent_export_st",CommonUtils.String2mill(mStartTime, 0));
                intent.putExtra("intent_export_et",CommonUtils.String2mill(mEndTime, 1));
                intent.putExtra("intent_export_shopid",
                        mShopId);
                intent.putExtra("intent_list_shop_entityid",
                        mShopEntityId);
                // The keyword extra is only added when the keyword is non-empty.
                if (!keyWord.isEmpty()) {
                    intent.putExtra("intent_export_key", keyWord);
                }
                intent.putExtra("intent_export_type", 1);
                startActivity(intent);
            }
        });

    }

    private void initViews() {
        // mList must exist before the adapter is attached and before any SearchTask result is
        // handled.
        mList = new ArrayList<UserHandoverVo>();
        mAdapter = new RecordAdapter();
        mListView.setAdapter(mAdapter);
    }

    private class SearchTask extends
            AsyncTask<SuccListRequestData, Void, SuccListResult> {

        /**
         * Each task owns its accessor, and an AsyncTask runs only once, so every request needs a
         * new SearchTask.
         */
        JSONAccessorHeader accessor = new JSONAccessorHeader(
                ReportSuccessionListActivity.this, 1);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected SuccListResult doInBackground(SuccListRequestData... params) {
            SuccListRequestData data = new SuccListRequestData();
            data.setSessionId(BaseActivity.mApplication.getmSessionId());
            data.generateSign();
            // The converted value is divided by 1000 before sending, e.g. 1,700,000,000,000
            // becomes 1,700,000,000.
            data.setStartTime(CommonUtils
                    .String2mill(mStartTime, 0) / 1000);
            data.setEndTime(CommonUtils.String2mill(mEndTime,
                    1) / 1000);
            data.setShopId(mShopId);
            data.setShopEntityId(mShopEntityId);
            data.setLastTime(lastTime);
            if (!keyWord.isEmpty()) {
                data.setKeyWord(keyWord);
            }
            // The request body is the Gson JSON of data and the reply is parsed into
            // SuccListResult; a null reply is shown as a network error in onPostExecute.
            return accessor.execute(Constants.REPORT_SUCC_LIST,
                    new Gson().toJson(data), Constants.HEADER, SuccListResult.class);
        }

        @Override
        protected void onPostExecute(SuccListResult result) {
            super.onPostExecute(result);
            stop();
            // Once the activity is finishing, every list and dialog update below is skipped.
            if (ReportSuccessionListActivity.this.isFinishing()) {
                return;
            }
            // The refresh indicator is ended before the result is examined, so it stops on every
            // outcome, errors included.
            mListView.onRefreshComplete();
            if (result != null) {
                if ("success".equals(result.getReturnCode())) {

                    // Only a response to a first-page request (cursor null) replaces the list;
                    // later pages are added after the existing rows.
                    if(lastTime == null){
                        mList.clear();

                    }
                    if (result.getUserHandoverVos() != null
                            && result.getUserHandoverVos().size() > 0) {
                        setFooterView(mListView);
                        mList.addAll(result.getUserHandoverVos());
                        // A null total shows "0.00"; otherwise the value goes through priceFormat,
                        // e.g. 1234.5 becomes "1234.50", inside the recharge_num_yuan2 string.
                        header.setText(String.format(getString(R.string.recharge_num_yuan2),
                                (result.getAllTotalRcvAmnt() == null ? "0.00" : ""
                                        + priceFormat.format(result.getAllTotalRcvAmnt().doubleValue()))));
                        mAdapter.notifyDataSetChanged();
                        // The cursor only advances when the server sends one; otherwise the next
                        // pull-up sends the same lastTime again.
                        if(result.getLastTime() != null){
                            lastTime = result.getLastTime();
                        }
                        // Enabling both directions lets the user pull up for the next page.
                        mListView.setMode(PullToRefreshBase.Mode.BOTH);
                    } else {
                        // An empty page disables pull-up and leaves loaded rows untouched;
                        // setHeaderView runs only when nothing has been loaded at all.
                        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        if(mList.size() == 0){
                            setHeaderView(mListView, 64);
                            mAdapter.notifyDataSetChanged();
                        }
                    }

                } else if ("CS_MSG_000019".equals(result
                        .getExceptionCode())) {
                    // Session expired: log in again, then repeat the search
                    LoginAgainTask.TokenResultListener resultListener = new LoginAgainTask.TokenResultListener() {

                        @Override
                        public void onSuccessDo() {
                            mSearchTask = new SearchTask();
                            mSearchTask.execute();
                        }
                    };

                    // On successful re-login a new SearchTask runs with the current lastTime, so
                    // the same page is requested again.
                    new LoginAgainTask(ReportSuccessionListActivity.this,
                            resultListener).execute();
                } else {
                    String mess;
                    // The exception code itself becomes the dialog text when present; otherwise
                    // the generic net_error string is shown.
                    if(result.getExceptionCode() != null){
                        mess = result.getExceptionCode();
    				}else{
    					mess = getString(R.string.net_error);
    				}
                    new ErrDialog(ReportSuccessionListActivity.this, mess)
                            .show();
                }
            } else {
                String mess = getString(R.string.net_error);
                new ErrDialog(ReportSuccessionListActivity.this, mess).show();
            }

        }

        private void stop() {
            if (mSearchTask != null) {
                mSearchTask.cancel(true);
            }
        }

    }

    private class RecordAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // The count is read straight from mList, so notifyDataSetChanged must follow every
            // change to it.
            return mList.size();
        }

        @Override
        public UserHandoverVo getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id; there are no stable ids.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            View layout = convertView;
            // Child views are inflated and looked up only for a new row; recycled rows reuse the
            // ViewHolder kept in their tag.
            if (layout == null) {

                holder = new ViewHolder();
                layout = getLayoutInflater().inflate(
                        R.layout.succ_record_item, parent, false);
                holder.name = (TextView) layout.findViewById(R.id.s_r_i_name);
                holder.wordnum = (TextView) layout.findViewById(R.id.s_r_i_wordnum);
                holder.money = (TextView) layout.findViewById(R.id.s_r_i_money);
                holder.time = (TextView) layout.findViewById(R.id.s_r_i_time);
                holder.rl = (RelativeLayout) layout.findViewById(R.id.succ_record_rl);
                layout.setTag(holder);
            } else {
                holder = (ViewHolder) layout.getTag();
            }

            final UserHandoverVo item = mList.get(position);
            // A null name shows "-", and a null staff id leaves the label empty.
            holder.name.setText(item.getUserName() == null ? "-" : item.getUserName());
            holder.wordnum.setText(item.getStaffId() == null ? "" : "(工号:" + item.getStaffId()+")");
            holder.money.setText(String.format(
                    getString(R.string.purchase_amount), item
                            .getTotalRecieveAmount()
                            + ""));
            // Only the start time is tested; a null end time is treated like an unset one.
            if (item.getStartWorkTime() != null && item.getStartWorkTime() != null) {
                // mill2String returns "" for zero or negative times, so an end time of 0 also
                // gives the start-only form.
                String start = mill2String(item.getStartWorkTime());
                String end = item.getEndWorkTime() == null ? "" : mill2String(item.getEndWorkTime());
                if (end.equals("")) {
                    holder.time.setText("开始时间  " + start);
                } else {
                    holder.time.setText(start + "  至  " + end);
                }
            }
            // The listener is set on every bind so a recycled row opens the item now at this
            // position, captured through the final item.
            holder.rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ReportSuccessionListActivity.this,
                            ReportSuccessionDetailActivity.class);
                    if (item.getId() != null) {
                        // Only the id extra is skipped when null; the other extras are put even if
                        // their values are null.
                        intent.putExtra("intent_userhandoverid", item.getId());
                    }
                    intent.putExtra("intent_date_from",mST);
                    intent.putExtra("intent_date_to",mET);
                    intent.putExtra("intent_list_shopid", mShopId);
                    intent.putExtra("intent_list_shop_entityid", mShopEntityId);
                    intent.putExtra("intent_shop_name", mShopName);
                    intent.putExtra("intent_rolename", item.getRoleName());
                    intent.putExtra("intent_name", item.getUserName());
                    intent.putExtra("empName", item.getUserName());
                    intent.putExtra("empStaffId",item.getStaffid());
                    intent.putExtra("intent_report_type", "succession");
                    startActivity(intent);
                }
            });

            return layout;
        }

        class ViewHolder {
            TextView name;
            TextView wordnum;
            TextView money;
            TextView time;
            RelativeLayout rl;

        }
    }

    /**
     * Formats epoch milliseconds as "yyyy-MM-dd HH:mm" in the default time zone; 0 or a negative
     * value gives "", and if formatting throws, the trace is printed and null is returned.
     */
    private String mill2String(long timeData) {
        if (timeData <= 0) {
            return "";
        } else {
            String time = null;
            try {
                Date date = new Date(timeData);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm",
                        Locale.getDefault());
                time = sdf.format(date);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return time;
        }
    }


}
