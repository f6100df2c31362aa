/*
 * Shows a paged goods sales report for one shop and date range taken from the launching intent,
 * and lets the user ask the server to generate a daily report. Pull-down reloads page one and
 * pull-up appends the next page, both through SellListTask, whose rows feed GoodsAdapter through
 * the shared mList. ManualCreateDayCheckTask asks whether generation is allowed now; if it is not,
 * the handler counts down the server-given remaining time once per second and repeats the check at
 * zero. The generate button opens a date dialog, and ManualCreateDayTask sends the chosen day.
 * Each task clears its own activity field when it finishes, and a session-expired code makes a
 * task log in again and retry.
 */
package com.ralsalor.retail.member.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.format.DateUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyterel.lib.communication.http.JSONAccessorHeader;
import com.ralsalor.lib.listview.PullToRefreshBase;
import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.retail.member.common.DateDialog;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.member.data.GoodsSalesReportVo;
import com.ralsalor.retail.member.global.Constants;
import com.ralsalor.retail.member.global.LoginAgainTask;
import com.ralsalor.retail.member.netData.BaseResult;
import com.ralsalor.retail.member.netData.CheckReportResult;
import com.ralsalor.retail.member.netData.DailyRequestData;
import com.ralsalor.retail.member.netData.GetGoodSalesResult;
import com.ralsalor.retail.member.netData.GetOrderDataRequestData;
import com.ralsalor.retail.member.util.SpecialDate;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Relies on TitleActivity for the title bar helpers and on the inherited mApplication for the
 * session id and industry kind used in requests and rows.
 */
public class ReportGoodRetaiListActivity extends TitleActivity {

    /** 当前页 */
    private int                 mCurrentPage = 1;

    /** 列表界面 */
    private PullToRefreshListView mListView;

    /**
     * Reads mList directly, so any change to mList must be followed by notifyDataSetChanged on the
     * main thread.
     */
    private GoodsAdapter        mAdapter;

    /**
     * Task results arrive on the main thread only after onCreate has returned, so initViews has
     * created this list before SellListTask touches it.
     */
    private List<GoodsSalesReportVo> mList;

    /** 任务 */
    private SellListTask           mListTask;
    /**
     * Holds the pending check or generate task; each task's stop() sets its field back to null,
     * and onDestroy uses these fields to abort requests still running.
     */
    private ManualCreateDayCheckTask  mManualCreateDayCheckTask;
    private ManualCreateDayTask mManualCreateDayTask;
    /**
     * Drops trailing zeros and keeps up to three decimals, e.g. 3.0 prints "3" and 2.5 prints
     * "2.5".
     */
    DecimalFormat numberFormat = new DecimalFormat("#0.###");

    /**
     * Always prints two decimals, e.g. 12.5 prints "12.50".
     */
    DecimalFormat priceFormat = new DecimalFormat("#0.00");

    /** 合计栏 */
    private TextView              mHeader;

    /**
     * Raw date strings from the intent, converted on every request with CommonUtils.String2mill,
     * flag 0 for the start and 1 for the end, the same way the export screen receives them.
     */
    private String                mShopId, mStartTime, mEndTime;

    private ImageButton         mExport;

    /**
     * Created on first use and reused, so its button listeners are set again on every opening.
     */
    private DateDialog          mCreateDateDialog;

    /**
     * Date part only of the day picked in the dialog; the start value is kept so the next opening
     * of the dialog preselects it.
     */
    private String mCreateStartTime,mCreateEndTime;

    /**
     * Both views are shown and hidden together while generation is not yet allowed.
     */
    private TextView mRemainTime,mTimeCreating;
    /**
     * Milliseconds left until generation is allowed; set from the check response before the first
     * tick, and lowered by 1000 on each tick.
     */
    private Long remainTime;
    /**
     * Formats the remaining milliseconds as minutes and seconds, e.g. 75000 shows "01:15".
     */
    private SimpleDateFormat mFormatterDate = new SimpleDateFormat("mm:ss");
    private ImageView mCreateRerformButton;
    /**
     * Runs the once-per-second countdown on the main thread using message code 1.
     */
    final Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // The first tick comes one second after the check response, so subtracting
                    // here keeps the display in step, e.g. 90000 becomes 89000 and shows "01:29".
                    remainTime = remainTime - 1000;
                    Date dTime = new Date(remainTime);
                    String mTimes = mFormatterDate.format(dTime);
                    mRemainTime.setText(mTimes);
                    // Each tick schedules the next one, so the chain stops by itself when the time
                    // runs out.
                    if (remainTime > 0) {
                        Message message = handler.obtainMessage(1);
                        handler.sendMessageDelayed(message, 1000);
                    } else {
                        // At zero the countdown views are hidden and a fresh check decides whether
                        // the button may be enabled.
                        mRemainTime.setVisibility(View.GONE);
                        mTimeCreating.setVisibility(View.GONE);
                        mManualCreateDayCheckTask = new ManualCreateDayCheckTask();
                        mManualCreateDayCheckTask.execute();
                    }
            }
            super.handleMessage(msg);
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.report_goodretail_list_layout);

        // The extras must be read before findViews, because the check task started there reads
        // mShopId.
        mShopId = getIntent().getStringExtra("intent_list_shopid");

        mStartTime = getIntent().getStringExtra("intent_list_datefrom");
        mEndTime = getIntent().getStringExtra("intent_list_dateto");

        // Views are found before listeners are attached, and the adapter is set last once the list
        // exists.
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
        // Drops pending countdown ticks so none fires after destruction and starts a new check
        // task.
        handler.removeCallbacksAndMessages(null);
        // Stopping each pending task aborts its request and cancels it, so no result is posted to
        // this destroyed screen.
        if (mListTask != null) {
            mListTask.stop();
        }
        if (mManualCreateDayTask != null) {
            mManualCreateDayTask.stop();
        }
        if (mManualCreateDayCheckTask != null) {
            mManualCreateDayCheckTask.stop();
        }
        super.onDestroy();
    }

    private void findViews() {
        setTitleRes(R.string.report_goodretail);
        showBackbtn();
        mExport = (ImageButton) findViewById(R.id.reportgr_list_export);

        mHeader = (TextView) findViewById(R.id.r_gr_l_header);
        mListView = (PullToRefreshListView) findViewById(R.id.r_gr_l_lv);
        mRemainTime = (TextView) findViewById(R.id.report_goodretaillist_remainTime);
        mTimeCreating = (TextView) findViewById(R.id.report_goodretaillist_Timecreating);

        mCreateRerformButton = (ImageView) findViewById(R.id.create_report_perform);
        // The button starts out visible; the check task decides whether it is enabled.
        mCreateRerformButton.setVisibility(View.VISIBLE);

        // The footer is added to the inner ListView, below every row.
        mListView.getRefreshableView().addFooterView(LayoutInflater.from(this).inflate(R.layout.leave_footer, null));

        // 调用开始刷新
        mListView.setRefreshing();

        // Asks the server right away whether a daily report may be generated now.
        mManualCreateDayCheckTask = new ManualCreateDayCheckTask();
        mManualCreateDayCheckTask.execute();
    }

    private void addListener() {
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // 刷新开始时，更新时间
                String label = DateUtils.formatDateTime(ReportGoodRetaiListActivity.this, System.currentTimeMillis(),
                                                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                                                        | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

                // Pull-down always starts again from page one; SellListTask clears the old rows
                // when page one returns data.
                mCurrentPage = 1;
                // 开始任务
                mListTask = new SellListTask();
                mListTask.execute();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // 刷新开始时，更新时间
                String label = DateUtils.formatDateTime(ReportGoodRetaiListActivity.this, System.currentTimeMillis(),
                                                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                                                        | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // 开始任务
                mListTask = new SellListTask();
                // Pull-up sends the current page unchanged; SellListTask advanced it after the
                // previous non-empty page.
                mListTask.execute();
            }
        });

        mExport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 到导出页面导出
                Intent intent = new Intent(ReportGoodRetaiListActivity.this, ReportExportActivity.class);
                intent.putExtra("intent_export_shopid", mShopId);
                // Type 13 tells the export screen which report to export; the times are converted
                // the same way as in the list request.
                intent.putExtra("intent_export_type", 13);
                intent.putExtra("intent_export_st", CommonUtils.String2mill(mStartTime, 0));
                intent.putExtra("intent_export_et", CommonUtils.String2mill(mEndTime, 1));
                startActivity(intent);
            }
        });
        mCreateRerformButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCreateDateDialog();
            }
        });
    }

    /**
     * 商品零售表生成日期
     */
    private void showCreateDateDialog() {
        if (mCreateDateDialog == null) {
            mCreateDateDialog = new DateDialog(this);
        }
        mCreateDateDialog.show();
        // Label, preselected day and listeners are set after show() on every opening, replacing
        // those from the previous opening.
        mCreateDateDialog.getConfirmButton().setText("确认生成");
        mCreateDateDialog.updateDays(mCreateStartTime);
        mCreateDateDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog's selection is read before dismissing, then turned into a start and
                // end for that one day.
                mCreateStartTime = mCreateDateDialog.getCurrentData();
                mCreateDateDialog.dismiss();
                // The same day is passed as both bounds, so the start and end both come from that
                // single day.
                mCreateStartTime = new SpecialDate(null)
                .getDateFrm(null,
                        mCreateStartTime,
                        mCreateStartTime);
                mCreateEndTime = new SpecialDate(null)
                .getDateTo(null,
                        mCreateStartTime,
                        mCreateStartTime);
                // Only the text before the first space is kept, so String2mill later gets a bare
                // date; a string without a space is kept whole.
                mCreateStartTime = mCreateStartTime.split(" ")[0];
                mCreateEndTime = mCreateEndTime.split(" ")[0];
                SpannableString time1 = new SpannableString(
                        (mCreateStartTime == null ? "" : mCreateStartTime));
                time1.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.time_bule)),
                        0, time1.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Generation is requested and the button is disabled at once, so a second tap
                // cannot send another request while this one runs.
                mManualCreateDayTask = new ManualCreateDayTask();
                mManualCreateDayTask.execute();
                mCreateRerformButton.setEnabled(false);
                mCreateRerformButton.setBackgroundResource(R.drawable.create_report_button_offtime);

                // The countdown views are shown here, though the remaining time is only set and
                // counted by the check task.
                mRemainTime.setVisibility(View.VISIBLE);
                mTimeCreating.setVisibility(View.VISIBLE);

            }
        });
        mCreateDateDialog.getTitle().setText(R.string.select_time);
        // Cancel only closes the dialog; the stored start day stays as it was.
        mCreateDateDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCreateDateDialog.dismiss();
            }
        });


    }

    /**
     * Called after findViews, which may already have started the list refresh.
     */
    private void initViews() {
        mList = new ArrayList<GoodsSalesReportVo>();

        mAdapter = new GoodsAdapter();

        mListView.setAdapter(mAdapter);
    }

    /**
     * Rows are recycled through ViewHolder tags, so every branch in getView must set each field it
     * may have changed.
     */
    private class GoodsAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public GoodsSalesReportVo getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Rows have no stable id, so the position serves as the id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;

            // Only new rows inflate the layout and look up child views; recycled rows reuse the
            // holder kept in the tag.
            if (convertView == null) {
                holder = new ViewHolder();

                convertView = getLayoutInflater().inflate(R.layout.r_goodretail_list_item, parent, false);

                holder.waternum = (TextView) convertView.findViewById(R.id.r_gr_l_i_styleCode);
                holder.name = (TextView) convertView.findViewById(R.id.r_gr_l_i_name);

                holder.price = (TextView) convertView.findViewById(R.id.r_gr_l_i_price);

                holder.netSales = (TextView) convertView.findViewById(R.id.r_gr_l_i_netSales);

                holder.netAmount = (TextView) convertView.findViewById(R.id.r_gr_l_i_netAmount);

                holder.netAmountll = (LinearLayout) convertView.findViewById(R.id.r_gr_l_i_netAmount_ll);

                holder.rl = (RelativeLayout) convertView.findViewById(R.id.r_gr_l_i_rl);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            GoodsSalesReportVo item = mList.get(position);

            // 行业类型为101时显示款式编码，否则显示条码
            if (mApplication.getmIndustryKind() != null && mApplication.getmIndustryKind() == 101) {
                holder.waternum.setText(item.getStyleCode() == null ? "" : item.getStyleCode());
            } else {
                holder.waternum.setText(item.getBarCode() == null ? "" : item.getBarCode());
            }

            holder.name.setText(item.getName() == null ? "" : item.getName());

            // A null price shows an empty text instead of a symbol with no amount.
            holder.price.setText(item.getPrice() == null ? "" : "¥"
                                                                + priceFormat.format(item.getPrice()));

            // Sales quantity uses numberFormat, so whole counts print without decimals.
            holder.netSales.setText(item.getNetSales() == null ? "" : "净销量："
                                                                      + numberFormat.format(item.getNetSales()));

            // Both branches set visibility, so a recycled row never keeps an amount line from an
            // earlier item.
            if (item.getNetAmount() != null) {
                holder.netAmountll.setVisibility(View.VISIBLE);
                holder.netAmount.setText("¥" + priceFormat.format(item.getNetAmount()));
            } else {
                holder.netAmountll.setVisibility(View.GONE);
            }

            return convertView;
        }

        /**
         * Caches the row's child views; rl is looked up but not used in getView.
         */
        class ViewHolder {
            TextView waternum;

            TextView name;

            TextView price;

            TextView netSales;

            TextView netAmount;
            LinearLayout netAmountll;

            RelativeLayout rl;
        }

    }

    /**
     * The parameters passed to execute are ignored; the request is built from the session and
     * mShopId.
     */
    private class ManualCreateDayCheckTask extends AsyncTask<DailyRequestData, Void, CheckReportResult> {
        JSONAccessorHeader accessor = new JSONAccessorHeader(ReportGoodRetaiListActivity.this, 1);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected CheckReportResult doInBackground(DailyRequestData... params) {
            // The sign is generated right after the session id is set and before the shop id; keep
            // this order when adding fields.
            DailyRequestData param = new DailyRequestData();

            param.setSessionId(mApplication.getmSessionId());

            param.generateSign();
            param.setShopId(mShopId);

            // Runs on the background thread; a null result is treated as a network error in
            // onPostExecute.
            CheckReportResult result = accessor.execute("https://service.example/serviceCenter/api/dayReport/manuallyGeneratedDailyCheck", new Gson()
                    .toJson(param), Constants.HEADER, CheckReportResult.class);

            return result;
        }

        @Override
        protected void onPostExecute(CheckReportResult result) {
            super.onPostExecute(result);
            // Stop runs first so the field is cleared before any branch below creates a new check
            // task.
            stop();
            if (result != null) {
                if (result.getReturnCode().equals("success")) {
                    // Generation is allowed, so the button is enabled and shows its active
                    // background.
                    if (result.getIsOk()) {
                        mCreateRerformButton.setEnabled(true);

                        mCreateRerformButton
                                .setBackgroundResource(R.drawable.create_report_button_on);
                    } else {
                        mCreateRerformButton.setEnabled(false);
                        mCreateRerformButton
                                .setBackgroundResource(R.drawable.create_report_button_offtime);
                        mRemainTime.setVisibility(View.VISIBLE);
                        mTimeCreating.setVisibility(View.VISIBLE);
                        // The remaining time must be set before the first tick, because the
                        // handler subtracts from it.
                        remainTime = result.getRemainTime();
                        Message message = handler.obtainMessage(1);
                        handler.sendMessageDelayed(message, 1000);
                    }
                } else {
                    // This code marks an expired session: LoginAgainTask logs in again and, on
                    // success, runs the check again and shows an info dialog.
                    if (result.getExceptionCode().equals("CS_MSG_000019")) {
                        LoginAgainTask.TokenResultListener listener = new LoginAgainTask.TokenResultListener() {
                            @Override
                            public void onSuccessDo() {
                                mManualCreateDayCheckTask = new ManualCreateDayCheckTask();
                                mManualCreateDayCheckTask.execute();
                                new ErrDialog(ReportGoodRetaiListActivity.this,
                                        getString(R.string.report_create_info_msg),1).show();
                            }
                        };
                        new LoginAgainTask(ReportGoodRetaiListActivity.this, listener).execute();
                    } else {
                        // Any other failure code is shown as-is in an error dialog.
                        new ErrDialog(ReportGoodRetaiListActivity.this, result.getExceptionCode()).show();
                    }
                }
            } else {
                new ErrDialog(ReportGoodRetaiListActivity.this, getString(R.string.net_error)).show();
            }
        }

        /**
         * Releases the accessor and clears the activity field; from onDestroy it also aborts a
         * request still in flight.
         */
        private void stop() {
            if (accessor != null) {
                accessor.stop();
                accessor = null;
            }
            if (mManualCreateDayCheckTask != null) {
                mManualCreateDayCheckTask.cancel(true);
                mManualCreateDayCheckTask = null;
            }
        }

    }

    /**
     * The parameters passed to execute are ignored; the day range comes from the fields set by the
     * dialog.
     */
    private class ManualCreateDayTask extends AsyncTask<DailyRequestData, Void, BaseResult> {
        JSONAccessorHeader accessor = new JSONAccessorHeader(ReportGoodRetaiListActivity.this, 1);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected BaseResult doInBackground(DailyRequestData... params) {
            DailyRequestData param = new DailyRequestData();

            param.setSessionId(mApplication.getmSessionId());

            param.generateSign();
            param.setShopId(mShopId);
            // The dialog's start and end dates become times with flags 0 and 1, matching the list
            // and export requests.
            param.setStarttime(CommonUtils.String2mill(mCreateStartTime, 0));
            param.setEndtime(CommonUtils.String2mill(mCreateEndTime, 1));

            BaseResult result = accessor.execute("https://service.example/serviceCenter/api//dayReport/manuallyGeneratedDailyReport",
                                                 new Gson().toJson(param), Constants.HEADER, BaseResult.class);

            return result;
        }

        @Override
        protected void onPostExecute(BaseResult result) {
            super.onPostExecute(result);
            // The field is cleared first so a retry after logging in again can store its new task.
            stop();
            // The codes are compared with the constant first, so a null code falls through to the
            // error branch instead of throwing.
            if (result != null && "success".equals(result.getReturnCode())) {
                new ErrDialog(ReportGoodRetaiListActivity.this,
                        getString(R.string.report_create_yeinfo_msg),1).show();
            } else if (result != null && "CS_MSG_000019".equals(result.getExceptionCode())) {
                // After a new login the same day range is sent again, since the fields still hold
                // it.
                LoginAgainTask.TokenResultListener listener = new LoginAgainTask.TokenResultListener() {
                    @Override
                    public void onSuccessDo() {
                        mManualCreateDayTask = new ManualCreateDayTask();
                        mManualCreateDayTask.execute();
                    }
                };
                new LoginAgainTask(ReportGoodRetaiListActivity.this, listener).execute();
            } else {
                // On any other failure the button is enabled again and the countdown views hidden,
                // undoing the state set when the dialog was confirmed.
                mCreateRerformButton.setEnabled(true);
                mCreateRerformButton.setBackgroundResource(R.drawable.create_report_button_on);
                mRemainTime.setVisibility(View.GONE);
                mTimeCreating.setVisibility(View.GONE);
                new ErrDialog(ReportGoodRetaiListActivity.this,
                        result == null ? getString(R.string.net_error) : result.getExceptionCode()).show();
            }
        }

        private void stop() {
            if (accessor != null) {
                accessor.stop();
                accessor = null;
            }
            if (mManualCreateDayTask != null) {
                mManualCreateDayTask.cancel(true);
                mManualCreateDayTask = null;
            }
        }

    }

    /**
     * Requests one page of report rows for the intent's shop and dates; mCurrentPage chooses the
     * page.
     */
    private class SellListTask extends AsyncTask<GetOrderDataRequestData, Void, GetGoodSalesResult> {
        JSONAccessorHeader accessor = new JSONAccessorHeader(ReportGoodRetaiListActivity.this, 1);

        int mode;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected GetGoodSalesResult doInBackground(GetOrderDataRequestData... params) {
            GetOrderDataRequestData param = new GetOrderDataRequestData();
            param.setSessionId(mApplication.getmSessionId());
            param.generateSign();

            // The page number is read on the background thread when the request is built, so it
            // must not change while the task runs.
            param.setCurrentPage(mCurrentPage);
            param.setShopId(mShopId);
            param.setStarttime(CommonUtils.String2mill(mStartTime, 0));
            param.setEndtime(CommonUtils.String2mill(mEndTime, 1));

            GetGoodSalesResult result = accessor.execute("https://service.example/serviceCenter/api/goodsSalesReport/list", new Gson().toJson(param),
                                                                  Constants.HEADER, GetGoodSalesResult.class);
            return result;
        }

        @Override
        protected void onPostExecute(final GetGoodSalesResult result) {
            super.onPostExecute(result);
            // Clearing the task field here lets the next pull start a fresh task.
            stop();
            // The refresh indicator is ended before the result is checked, so it stops on every
            // outcome, errors included.
            mListView.onRefreshComplete();
            if (result != null) {
                if (result.getReturnCode().equals("success")) {

                    if (result.getReportVoList() != null && result.getReportVoList().size() > 0) {

                        // Only page one replaces the rows and sets the total, e.g. 12 pieces and
                        // 345.6 yuan show "合计12件, 345.60元".
                        if (mCurrentPage == 1) {
                            mList.clear();

                            mHeader.setText("合计" + numberFormat.format(result.getTotalNetSales()) + "件, "
                                            + priceFormat.format(result.getTotalNetAmount()) + "元");
                        }

                        mList.addAll(result.getReportVoList());
                        mAdapter.notifyDataSetChanged();

                        // The page moves on only after rows arrive, e.g. page 1 with rows makes
                        // the next pull-up ask for page 2.
                        mCurrentPage++;
                        // BOTH allows pull-up for the next page while pages keep returning rows.
                        mListView.setMode((PullToRefreshBase.Mode.BOTH));
                    } else {
                        // An empty page turns off pull-up, leaving only pull-down to start again
                        // from page one.
                        mListView.setMode((PullToRefreshBase.Mode.PULL_FROM_START));
                    }
                } else {
                    if (result.getExceptionCode().equals("CS_MSG_000019")) {
                        LoginAgainTask.TokenResultListener listener = new LoginAgainTask.TokenResultListener() {
                            @Override
                            public void onSuccessDo() {
                                // The retry reuses mCurrentPage, so it asks for the same page that
                                // failed.
                                mListTask = new SellListTask();
                                mListTask.execute();
                            }
                        };
                        new LoginAgainTask(ReportGoodRetaiListActivity.this, listener).execute();
                    } else {
                        new ErrDialog(ReportGoodRetaiListActivity.this, result.getExceptionCode()).show();
                    }
                }
            } else {
                new ErrDialog(ReportGoodRetaiListActivity.this, getString(R.string.net_error)).show();
            }
        }

        /**
         * Stops the accessor and cancels and clears whichever task mListTask refers to when
         * called.
         */
        private void stop() {
            if (accessor != null) {
                accessor.stop();
                accessor = null;
            }
            if (mListTask != null) {
                mListTask.cancel(true);
                mListTask = null;
            }
        }

    }

}
