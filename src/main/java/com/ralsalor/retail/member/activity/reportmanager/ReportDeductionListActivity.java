/*
 * Shows a paged list of staff performance for one shop and date range, fetched in pages from the
 * deduction-list endpoint. Pull-down and pull-up gestures set currPage and start a SearchTask,
 * whose result either replaces or extends mList before PerformanceAdapter redraws the rows. The
 * export button and each row open further report screens with the same shop, dates and type. A
 * second task requests a day check and, when the server says it is not ready, drives a one-second
 * countdown through the handler.
 */
package com.ralsalor.retail.member.activity.reportmanager;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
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
import com.ralsalor.retail.member.global.Constants;
import com.ralsalor.retail.member.global.LoginAgainTask;
import com.ralsalor.retail.member.netData.CheckReportResult;
import com.ralsalor.retail.member.netData.DailyRequestData;
import com.ralsalor.retail.member.netData.DeductionListRequestData;
import com.ralsalor.retail.member.netData.PerfListResult;
import com.ralsalor.retail.member.netData.PerfListResult.PerformanceVo;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads all query parameters from the launching Intent in onCreate; they stay fixed for the
 * activity's lifetime and feed every request and every Intent it starts.
 */
public class ReportDeductionListActivity extends TitleActivity {

    private ImageButton mExport;

    private TextView header;

    private PullToRefreshListView mListView;

    /**
     * Rows shown by the adapter, created in initViews; it is cleared only when page 1 succeeds, so
     * later pages append to it.
     */
    private List<PerformanceVo> mList;

    private PerformanceAdapter mAdapter;

    private String mShopId;
    private String mShopEntityId;
    private String mStartTime;
    private String mEndTime;

    private String keyWord;

    /**
     * Operator type sent as optType; 1 selects the second title in allType and export user type
     * "1", any other value selects the first title and "2".
     */
    private Byte mType;

    /**
     * The task currently running, or null once it has finished or the activity is destroyed; pull
     * gestures replace it with a new task.
     */
    private SearchTask mSearchTask;

    /**
     * Two fixed decimals with at least one integer digit, so 0.5 prints as "0.50".
     */
    private DecimalFormat decimalFormat = new DecimalFormat("#0.00");

    private final String[] allType = {"导购员业绩报表", "收银员业绩报表"};

    /**
     * Drops trailing zeros and keeps up to three decimals, so 3 prints as "3" and 2.5 as "2.5".
     */
    private DecimalFormat integerFormat = new DecimalFormat("#.###");

    /**
     * One-based page index sent with each search; page 1 means a fresh query.
     */
    private int currPage = 1;

    /**
     * Milliseconds left on the day-check countdown, set from the server and lowered by the
     * handler.
     */
    private Long remainTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.report_successionlist_layout);
        mShopId = getIntent().getStringExtra("intent_list_shopid");
        mShopEntityId = getIntent().getStringExtra("intent_list_shop_entityid");
        // A missing extra defaults to 1, which chooses the second report title below.
        mType = getIntent().getByteExtra("intent_list_type", (byte) 1);
        mStartTime = getIntent().getStringExtra("intent_list_datefrom");
        mEndTime = getIntent().getStringExtra("intent_list_dateto");
        keyWord= getIntent().getStringExtra("intent_list_keyword");
        setTitleText(mType == 1 ? allType[1] : allType[0]);
        findViews();
        addListener();
        // initViews creates mList and the adapter, so nothing may read mList before this call.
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

    /**
     * Cancels an unfinished search so its result is not applied to a destroyed screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mSearchTask != null) {
            mSearchTask.stop();
        }
    }

    private void findViews() {
        showBackbtn();
        header = (TextView) findViewById(R.id.r_s_l_header);
        mExport = (ImageButton) findViewById(R.id.report_successionlist_export);
        mListView = (PullToRefreshListView) findViewById(R.id.list_r_s_lv);
        // Only pull-from-start is enabled until a page with rows arrives and onPostExecute widens
        // the mode.
        mListView.setRefreshing();
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
    }

    private void addListener() {
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(ReportDeductionListActivity.this,
                        System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                                | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // A pull-down restarts from the first page, which makes onPostExecute clear the
                // list and refresh the header total.
                currPage = 1;
                mSearchTask = new SearchTask();
                mSearchTask.execute();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(ReportDeductionListActivity.this,
                        System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                                | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // A pull-up asks for the next page; for example after pages 1 and 2 it requests
                // page 3 and its rows are appended.
                currPage += 1;
                mSearchTask = new SearchTask();
                mSearchTask.execute();
            }
        });

        mExport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent it = new Intent(ReportDeductionListActivity.this, ReportExportActivity.class);
                // Both dates are passed as millisecond values converted from the stored strings,
                // the same conversion the search request uses.
                it.putExtra("intent_export_st", CommonUtils.String2mill(mStartTime, 0));
                it.putExtra("intent_export_et", CommonUtils.String2mill(mEndTime, 1));
                it.putExtra("intent_export_usertype", mType == 1 ? "1" : "2");
                it.putExtra("intent_export_shopid", mShopId);
                // The keyword is added only when non-empty, matching how the search request treats
                // it.
                if(!keyWord.isEmpty()){
                    it.putExtra("intent_export_key", keyWord);
                }
                it.putExtra("intent_export_type", 12); //导出报表类型
                startActivity(it);
            }
        });
    }

    private void initViews() {
        mList = new ArrayList<>();
        mAdapter = new PerformanceAdapter();
        mListView.setAdapter(mAdapter);
    }

    /**
     * Builds a request from the activity's fields in the background, posts it as JSON, and on the
     * UI thread merges the parsed page into mList or handles the error.
     */
    private class SearchTask extends AsyncTask<DeductionListRequestData, Void, PerfListResult> {
        JSONAccessorHeader accessor = new JSONAccessorHeader(ReportDeductionListActivity.this, 1);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected PerfListResult doInBackground(DeductionListRequestData... params) {
            DeductionListRequestData data = new DeductionListRequestData();
            data.setSessionId(mApplication.getmSessionId());
            // The sign is generated right after the session id is set, before the query fields are
            // filled in.
            data.generateSign();
            // The millisecond result is divided by 1000 and cast to int, so the server receives
            // seconds.
            data.setStartTime((int) (CommonUtils.String2mill(mStartTime, 0) / 1000));
            data.setEndTime((int) (CommonUtils.String2mill(mEndTime, 1) / 1000));
            data.setShopId(mShopId);
            data.setShopEntityId(mShopEntityId);
            data.setOptType(mType);
            data.setCurrPage(currPage);
            if (!keyWord.isEmpty()) {
                data.setKeyWord(keyWord);
            }

            Gson gson = new Gson();
            return accessor.execute(Constants.REPORT_DEDUCTION_LIST, gson.toJson(data), Constants.HEADER,
                    PerfListResult.class);
        }

        @Override
        protected void onPostExecute(PerfListResult perfListResult) {
            super.onPostExecute(perfListResult);
            stop();
            if (isFinishing()) {
                return;
            }
            // A null result means the request produced no parsed response and is shown as a
            // network error; either way the refresh spinner is stopped.
            if (perfListResult != null) {
                mListView.onRefreshComplete();
                if ("success".equals(perfListResult.getReturnCode())) {
                    // 请求成功
                    if (currPage == 1) {
                        //首次查询清空list
                        mList.clear();
                    }
                    // Only a non-empty page adds a footer, updates the total on page 1, appends
                    // rows and enables pull-up for the next page.
                    if (perfListResult.getPerformanceVos() != null && perfListResult.getPerformanceVos().size() > 0) {
                        setFooterView(mListView);
                        if (currPage == 1) {  //第一次查询显示总业绩
                            if (perfListResult.getTotalSaleAmount() != null) {
                                // The total sale amount is inserted into the string resource only
                                // on page 1, so later pages leave the header as it was.
                                header.setText(String.format(getString(R.string.recharge_num_yuan2), perfListResult.getTotalSaleAmount() + ""));
                            }
                        }
                        mList.addAll(perfListResult.getPerformanceVos());
                        mAdapter.notifyDataSetChanged();
                        mListView.setMode(PullToRefreshBase.Mode.BOTH);
                    } else {
                        // An empty page disables pull-up again; when nothing has loaded at all, a
                        // header view is added instead of rows.
                        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        if (mList.size() == 0) {  //列表没有数据时显示头布局
                            setHeaderView(mListView, 64);
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                } else if ("CS_MSG_000019".equals(perfListResult.getExceptionCode())) {
                    // 校验秘钥失败,重新获取秘钥
                    LoginAgainTask.TokenResultListener listener = new LoginAgainTask.TokenResultListener() {
                        @Override
                        public void onSuccessDo() {
                            mSearchTask = new SearchTask();
                            mSearchTask.execute();
                        }
                    };
                    new LoginAgainTask(ReportDeductionListActivity.this, listener).execute();
                } else {
                    // 请求失败
                    String errorCode = perfListResult.getExceptionCode() != null ? perfListResult.getExceptionCode() : ReportDeductionListActivity.this.getString(R.string.net_error);
                    new ErrDialog(ReportDeductionListActivity.this, errorCode, 1).show();
                }
            } else {
                mListView.onRefreshComplete();
                // 请求失败
                String errorInfo = ReportDeductionListActivity.this.getString(R.string.net_error);
                new ErrDialog(ReportDeductionListActivity.this, errorInfo).show();
            }
        }

        /**
         * Cancels whatever task mSearchTask points to and clears the field, so onDestroy finds
         * nothing to stop after a result has been handled.
         */
        private void stop() {
            if (mSearchTask != null) {
                mSearchTask.cancel(true);
                mSearchTask = null;
            }
        }
    }

    /**
     * Binds each PerformanceVo in mList to a deduction_item row, reusing recycled views through
     * the ViewHolder kept in the view tag.
     */
    private class PerformanceAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public PerformanceVo getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            ViewHolder holder;
            // A new row is inflated and its child views are looked up once; a recycled row takes
            // them from its tag instead.
            if (view == null) {
                holder = new ViewHolder();
                view = getLayoutInflater().inflate(R.layout.deduction_item, parent, false);
                holder.name = (TextView) view.findViewById(R.id.d_i_name);
                holder.staffid = (TextView) view.findViewById(R.id.d_i_staffid);
                holder.money = (TextView) view.findViewById(R.id.d_i_netSalesAmount);
                holder.order = (TextView) view.findViewById(R.id.d_i_order);
                holder.Llsale = (LinearLayout) view.findViewById(R.id.d_i_Sale);
                holder.rl = (RelativeLayout) view.findViewById(R.id.deduction_rl);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            final PerformanceVo performance = mList.get(position);
            // The name is set only when present, so a recycled row keeps its previous name when
            // the staff name is null.
            if (performance.getStaffName() != null) {
                holder.name.setText(performance.getStaffName());
            }
            holder.staffid.setText(performance.getStaffId() != null ? "(工号:" + performance.getStaffId() + ")" : "");
            // The sales block is hidden entirely when the amount is null; otherwise it is shown
            // and filled in with a colored amount.
            if (performance.getNetSalesAmount() != null) {
                holder.Llsale.setVisibility(View.VISIBLE);
                BigDecimal netSalesAmount = performance.getNetSalesAmount();
                StringBuilder netSalesAmountString = new StringBuilder();
                // Negative amounts use the green style with a minus sign and the absolute value,
                // positive ones the red style; -12.5 becomes "- ¥ 12.50" and 12.5 becomes "¥
                // 12.50".
                if (netSalesAmount != null && netSalesAmount.compareTo(BigDecimal.ZERO) != 0) {
                    if ((netSalesAmount.compareTo(BigDecimal.ZERO)) == -1) {
                        netSalesAmountString.append("<font color='#00AA22'>");
                        netSalesAmountString.append("- ¥ ");
                        netSalesAmountString.append(decimalFormat.format(netSalesAmount.abs()));
                        netSalesAmountString.append("</font");
                    } else {
                        netSalesAmountString.append("<font color='#CC0000'>");
                        netSalesAmountString.append("¥ ");
                        netSalesAmountString.append(decimalFormat.format(netSalesAmount.abs()));
                        netSalesAmountString.append("</font");
                    }
                } else {
                    // Zero is drawn like a negative amount, as "- ¥ 0.00" in green.
                    netSalesAmountString.append("<font color='#00AA22'>");
                    netSalesAmountString.append("- ¥ 0.00");
                    netSalesAmountString.append("</font");
                }
                holder.money.setText(Html.fromHtml(netSalesAmountString.toString()));
            } else {
                holder.Llsale.setVisibility(View.GONE);
            }
            // The net sales count goes through integerFormat, so whole counts print without
            // decimals.
            holder.order.setText(performance.getNetSalesNum() != null ? "净销量：" + integerFormat.format(performance.getNetSalesNum()) : "");
            // The listener is set on each bind so a recycled row opens details for its current
            // entry, captured as the final performance variable.
            holder.rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(ReportDeductionListActivity.this, ReportSellListActivity.class);
                    intent.putExtra("intent_r_sell_shopid", mShopId);
                    intent.putExtra("FriendFlg", false);
                    intent.putExtra("intent_r_sell_starttime", mStartTime);
                    intent.putExtra("intent_r_sell_endtime", mEndTime);
                    intent.putExtra("optType", mType);
                    // Only the user id comes from the row; shop, dates and type are the activity's
                    // own filters.
                    intent.putExtra("userId", performance.getUserId());
                    startActivity(intent);
                }
            });
            return view;
        }

        class ViewHolder {
            TextView name;
            TextView staffid;
            TextView money;
            TextView order;
            LinearLayout Llsale;
            RelativeLayout rl;

        }

    }


    /**
     * Asks the server to check the day report for this shop and, if it is not ready yet, starts
     * the handler countdown from the returned remaining time.
     */
    private class ManualCreateDayCheckTask extends AsyncTask<DailyRequestData ,Void ,CheckReportResult> {
                JSONAccessorHeader accessor = new JSONAccessorHeader(ReportDeductionListActivity.this, 1);
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected CheckReportResult doInBackground(DailyRequestData... params) {
            // The request carries only the session, sign and shop id, with no dates or type.
            DailyRequestData data = new DailyRequestData();
            data.setSessionId(mApplication.getmSessionId());
            data.generateSign();

            data.setShopId(mShopId);
            Gson gson = new Gson();
            return accessor.execute(Constants.REPORT_DEDU_CREATE_CHECK, gson.toJson(data), Constants.HEADER,
                    CheckReportResult.class);
        }

        @Override
        protected void onPostExecute(CheckReportResult dailyTaskResult) {
            super.onPostExecute(dailyTaskResult);
            stop();
            if (isFinishing()) {
                return;
            }
            if (dailyTaskResult != null) {
                if ("success".equals(dailyTaskResult.getReturnCode())) {

                    // When the check is not complete, remainTime is stored and the first tick is
                    // scheduled one second later.
                    if(!dailyTaskResult.getIsOk()){
                        //倒计时
                        remainTime = dailyTaskResult.getRemainTime();
                        Message message = handler.obtainMessage(1);
                        handler.sendMessageDelayed(message, 1000);
                    }


                } else if ("CS_MSG_000019".equals(dailyTaskResult.getExceptionCode())) {
                    // After a successful re-login the check is not retried; an info dialog is
                    // shown instead.
                    LoginAgainTask.TokenResultListener listener = new LoginAgainTask.TokenResultListener() {
                        @Override
                        public void onSuccessDo() {
                            new ErrDialog(ReportDeductionListActivity.this, getString(R.string.report_create_info_msg), 1).show();
                        }
                    };
                    new LoginAgainTask(ReportDeductionListActivity.this, listener).execute();

                } else {
                    // Uses the server's exception code when given, otherwise the generic network
                    // error text.
                    String errorCode = dailyTaskResult.getExceptionCode() != null ? dailyTaskResult.getExceptionCode() : getString(R.string.net_error);
                    new ErrDialog(ReportDeductionListActivity.this, errorCode).show();
                }
            } else {
                String errorInfo = getString(R.string.net_error);
                new ErrDialog(ReportDeductionListActivity.this, errorInfo).show();
            }
        }

        private void stop() {
        }
    }


    /**
     * Each message of type 1 removes one second from remainTime and schedules the next tick while
     * time remains; other types are passed on unchanged.
     */
    private Handler handler=new Handler(){

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // 递归的进行倒计时的操作
                remainTime -= 1000;
                // The chain stops once the value reaches zero or below; starting at 2500 it goes
                // to 1500 and 500, then -500 ends it after three ticks.
                if (remainTime > 0) {
                    Message message = handler.obtainMessage(1);
                    handler.sendMessageDelayed(message, 1000);
                }
            }
            super.handleMessage(msg);
        }
    };
}
