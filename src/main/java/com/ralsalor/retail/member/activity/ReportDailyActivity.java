/*
 * Shows one shop's daily sales summary for a date range passed in through intent extras, and lets
 * the user request manual generation of a single day's report. onCreate reads the extras, binds
 * and fills the header views, starts ManualCreateDayCheckTask to ask whether manual generation is
 * allowed now, and then starts DailyTask, which fetches the summary and fills the figure views
 * through setResult. Each of the three AsyncTask inner classes owns its own JSONAccessorHeader,
 * and its stop() clears the matching activity field, so that field is null once the task has
 * finished or been cancelled. When the check says generation is not yet allowed, the Handler
 * counts remainTime down once per second and runs the check again when it reaches zero. A failed
 * generation request also runs the check again. The exception code CS_MSG_000019 makes DailyTask
 * and the check task run LoginAgainTask and then start a fresh copy of themselves.
 */
package com.ralsalor.retail.member.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyterel.lib.communication.http.JSONAccessorHeader;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.retail.member.common.DateDialog;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.member.common.LoadingDialog;
import com.ralsalor.retail.member.data.DayReportOutlineDataVo;
import com.ralsalor.retail.member.global.Constants;
import com.ralsalor.retail.member.global.LoginAgainTask;
import com.ralsalor.retail.member.netData.BaseResult;
import com.ralsalor.retail.member.netData.CheckReportResult;
import com.ralsalor.retail.member.netData.DailyRequestData;
import com.ralsalor.retail.member.netData.DailyResult;
import com.ralsalor.retail.member.util.SpecialDate;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日报表
 */
public class ReportDailyActivity extends TitleActivity {

    /**
     * Holds the shop name. Its row is shown only when the entity model is 2.
     */
    private TextView mStore;

    private ImageView mHelp;

    // 起始日期-结束日期
    private TextView TV_mTime;

    /**
     * Manual generation button. findViews hides it when the entity model is 2 and type is 0. The
     * check task and the countdown switch it between enabled, disabled and countdown text.
     */
    private Button mCreate;

    // 当日销售总额
    private TextView mTotalSell;

    // 当日总毛利
    private TextView mTotalProfits;

    // 售出货品总数
    private TextView mSellNum;

    // 售货金额
    private TextView mSellGoodsMoney;

    // 售货退款金额
    private TextView mRefundMoney;

    // 售货退款数量
    private TextView mRefundNum;

    // 导出
    private Button mExport;

    // 网络加载状态显示
    private LoadingDialog mProgressDialog;

    private DailyTask mDailyTask;

    /**
     * Date strings for the range. They go through CommonUtils.String2mill with mode 0 for the
     * start and mode 1 for the end, both for the query and for the export.
     */
    private String mStartTime;// 开始时间

    private String mEndTime;// 结束时间

    /**
     * A preset range label. A null or empty value, or "自定义", makes findViews show "start ～ end"
     * instead.
     */
    private String mTime;// 时间显示

    /**
     * Read with a default of 0. Together with entity model 2, the value 0 hides the create button
     * and any other value greys the shop name.
     */
    private Short type;

    private DateDialog mDateDialog;// 日期选择

    /**
     * Created on the first tap of the create button and reused after that.
     */
    private DateDialog mCreateDateDialog;// 日期选择

    private String mShopId;

    private String mShopName;

    private RelativeLayout mStoreRl;

    private View mStoreLine;

    private String mStartDate = "";

    private String mCreateStartDate = "";

    /**
     * Both task fields are set to null by the task's own stop(), so a non-null value means a
     * request may still be in flight.
     */
    private ManualCreateDayTask mManualCreateDayTask;

    private ManualCreateDayCheckTask mManualCreateDayCheckTask;

    // 倒计时显示格式
    private SimpleDateFormat mFormatterDate = new SimpleDateFormat("mm:ss");


    /**
     * The extras must be read before findViews, which uses mShopName, type and mTime. The progress
     * dialog must exist before initViews, because DailyTask.onPreExecute shows it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.report_daily_layout);
        mShopId = getIntent().getStringExtra("intent_list_shopid");
        mTime = getIntent().getStringExtra("intent_list_mtime");
        mStartTime = getIntent().getStringExtra("intent_list_datefrom");
        mEndTime = getIntent().getStringExtra("intent_list_dateto");

        mShopName = getIntent().getStringExtra("intent_list_shopname");
        type = getIntent().getShortExtra("type", (short) 0);
        mProgressDialog = new LoadingDialog(this);
        findViews();

        addListener();
        mManualCreateDayCheckTask = new ManualCreateDayCheckTask();
        mManualCreateDayCheckTask.execute();
        initViews();
    }

    /**
     * Paired with onPause so the analytics library can track time spent on this screen.
     */
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Stops every task that is still running so that no callback touches views after destruction.
     * It also removes pending countdown messages, which would otherwise keep rescheduling
     * themselves.
     */
    @Override
    protected void onDestroy() {
        if (mDailyTask != null) {
            mDailyTask.stop();
        }
        if (mManualCreateDayTask != null) {
            mManualCreateDayTask.stop();
        }
        if (mManualCreateDayCheckTask != null) {
            mManualCreateDayCheckTask.stop();
        }
        handler.removeMessages(1);
        super.onDestroy();

    }

    /**
     * Besides binding views, this decides the visibility of the store row and the create button
     * and builds the range label from the extras read in onCreate.
     */
    private void findViews() {
        setTitleRes(R.string.report_daily_report);
        showBackbtn();
        mStoreRl = (RelativeLayout) findViewById(R.id.r_d_store_rl);
        mStoreLine = findViewById(R.id.r_d_store_line);
        mHelp = (ImageView) findViewById(R.id.r_s_help);
        mCreate = (Button) findViewById(R.id.r_d_create);
        mCreate.setText(getString(R.string.report_day_create));

        mStore = (TextView) findViewById(R.id.r_d_select_store);

        if (mApplication.getmEntityModel() == 2) {
            mStoreRl.setVisibility(View.VISIBLE);
            mStoreLine.setVisibility(View.VISIBLE);
            if (type == 0) {
                mStore.setText(mShopName);
                mCreate.setVisibility(View.GONE);
            } else {
                mStore.setText(mShopName);
                mStore.setTextColor(getResources().getColor(R.color.standard_middle_gray));
            }
        } else {
            mStoreRl.setVisibility(View.GONE);
            mStoreLine.setVisibility(View.GONE);
        }

        TV_mTime = (TextView) findViewById(R.id.r_d_select_time);
        // A preset label is shown as it is. Otherwise the label is built as grey start, coloured
        // "～" and grey end, with a null date shown as an empty string.
        if (mTime != null && mTime.length() > 0 && !mTime.equals("自定义")) {
            TV_mTime.setText(mTime);
        } else {
            TV_mTime.setText("");
            SpannableString time1 = new SpannableString(mStartTime == null ? "" : mStartTime);
            time1.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.standard_middle_gray)), 0, time1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            SpannableString util = new SpannableString("～");
            util.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.number)), 0, util.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            SpannableString time2 = new SpannableString(mEndTime == null ? "" : mEndTime);
            time2.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.standard_middle_gray)), 0, time2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            TV_mTime.append(time1);
            TV_mTime.append(" ");
            TV_mTime.append(util);
            TV_mTime.append(" ");
            TV_mTime.append(time2);
        }

        mTotalSell = (TextView) findViewById(R.id.r_d_total_sell);
        mTotalProfits = (TextView) findViewById(R.id.r_d_total_profits);
        mSellNum = (TextView) findViewById(R.id.r_d_sell_num);
        mSellGoodsMoney = (TextView) findViewById(R.id.r_d_sell_goodsmoney);
        mRefundMoney = (TextView) findViewById(R.id.r_d_refund_money);
        mRefundNum = (TextView) findViewById(R.id.r_d_refund_num);
        mExport = (Button) findViewById(R.id.r_d_export);
    }

    /**
     * Wires the help, export and create buttons. The export and create actions reuse the range and
     * shop fields set in onCreate.
     */
    private void addListener() {
        mHelp.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startActivity(new Intent(ReportDailyActivity.this, HelpInfoActivity.class).putExtra("helps",
                        "reportDailyMsg").putExtra("title", getTitleText()));

            }
        });

        mExport.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(ReportDailyActivity.this, ReportExportActivity.class);
                // Uses the same String2mill modes as DailyTask, so the export covers exactly the
                // range shown on screen. The value 4 marks the export as this report type.
                intent.putExtra("intent_export_st", CommonUtils.String2mill(mStartTime, 0));
                intent.putExtra("intent_export_et", CommonUtils.String2mill(mEndTime, 1));
                intent.putExtra("intent_export_shopid", mShopId);
                intent.putExtra("intent_export_type", 4);
                startActivity(intent);
            }
        });

        mCreate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showCreateDateDialog();
            }
        });

    }

    private String mCreateStartTime;

    private String mCreateEndTime;

    /**
     * The confirm button's listener is replaced on every show, so only the latest listener runs.
     * The day picked last time is preselected, and on the first open mCreateStartTime is still
     * null.
     */
    private void showCreateDateDialog() {
        if (mCreateDateDialog == null) {
            mCreateDateDialog = new DateDialog(this);
        }
        mCreateDateDialog.show();
        mCreateDateDialog.getConfirmButton().setText("确认生成");
        mCreateDateDialog.updateDays(mCreateStartTime);
        mCreateDateDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The picked date is passed as both the start and the end, so the range covers a
                // single day. Each SpecialDate result is cut at its first space to keep only the
                // date part before it is sent.
                mCreateStartDate = mCreateDateDialog.getCurrentData();
                mCreateDateDialog.dismiss();
                mExport.setClickable(true);
                mCreateStartTime = new SpecialDate(null).getDateFrm(null, mCreateStartDate, mCreateStartDate);
                mCreateEndTime = new SpecialDate(null).getDateTo(null, mCreateStartDate, mCreateStartDate);
                mCreateStartTime = mCreateStartTime.split(" ")[0];
                mCreateEndTime = mCreateEndTime.split(" ")[0];

                SpannableString time1 = new SpannableString(mCreateStartTime == null ? "" : mCreateStartTime);
                time1.setSpan(
                        new ForegroundColorSpan(getResources().getColor(R.color.time_bule)),
                        0, time1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                // Only a day no earlier than one month ago starts generation. The button is then
                // disabled and greyed and shows progress text until the check task runs again. An
                // older day only shows an error dialog.
                if (getTimeCheck(CommonUtils.String2mill(mCreateEndTime, 0))) {
                    mManualCreateDayTask = new ManualCreateDayTask();
                    mManualCreateDayTask.execute();
                    mCreate.setEnabled(false);
                    mCreate.setBackgroundResource(R.drawable.round_gary);
                    new ErrDialog(ReportDailyActivity.this, getString(R.string.report_create_info_msg), 1).show();
                    mCreate.setText("正在生成中...");
                } else {
                    new ErrDialog(ReportDailyActivity.this, getString(R.string.report_check_time_info), 1).show();

                }
            }
        });
        mCreateDateDialog.getTitle().setText(R.string.select_time);
        mCreateDateDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mCreateDateDialog.dismiss();
            }
        });
    }

    /**
     * Starts the summary request. The check task has already been started in onCreate.
     */
    private void initViews() {
        mDailyTask = new DailyTask();
        mDailyTask.execute();
    }

    /**
     * 手动生成的日期是否在一个月以内
     */
    private boolean getTimeCheck(Long time) {
        // Builds the date one month back from today at local midnight, for example the 20th of one
        // month gives the 20th of the month before at 00:00. If parsing fails, the limit becomes
        // the current moment, so any earlier time is rejected.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, -1);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DATE);
        String data = year + "-" + month + "-" + day;
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
        Date time2;
        try {
            time2 = fmt.parse(data);
        } catch (ParseException e) {
            time2 = new Date();
        }
        // A time exactly equal to the limit counts as within range.
        if (time < time2.getTime()) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Each money value that is null or compares equal to zero shows as "0.00". Any other value is
     * formatted with two decimals and at least one integer digit, so 1234.5 gives "1234.50" and
     * 0.5 gives "0.50". The counts are shown as plain string concatenations.
     */
    private void setResult(DayReportOutlineDataVo item) {
        DecimalFormat df = new DecimalFormat("#0.00");
        BigDecimal bigDecimal = new BigDecimal(0);
        mTotalSell.setText(item.getTotalMoney() != null
                && item.getTotalMoney().compareTo(bigDecimal) != 0 ? df.format(item
                                .getTotalMoney()) : "0.00");
        mTotalProfits.setText(item.getGrossProfit() != null
                && item.getGrossProfit().compareTo(bigDecimal) != 0 ? df.format(item
                                .getGrossProfit()) : "0.00");
        mSellGoodsMoney.setText(item.getSaleTotleMoney() != null
                && item.getSaleTotleMoney().compareTo(bigDecimal) != 0 ? df.format(item
                                .getSaleTotleMoney())
                                : "0.00");
        mSellNum.setText(item.getSaleCount() + "");
        mRefundMoney.setText(item.getReturnGoodsMoney() != null
                && item.getReturnGoodsMoney().compareTo(bigDecimal) != 0 ? df.format(item
                                .getReturnGoodsMoney()) : "0.00");
        mRefundNum.setText(item.getReturnGoodsCount() + "");

    }

    /**
     * 网络请求。统计数据分析
     */
    private class DailyTask extends AsyncTask<DailyRequestData, Void, DailyResult> {

        /**
         * One accessor per task instance. stop() clears it, so a finished task cannot reuse it.
         */
        JSONAccessorHeader accessor = new JSONAccessorHeader(ReportDailyActivity.this, 1);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Cancelling the loading dialog stops the request and clears the field so that no
            // result is applied.
            mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

                @Override
                public void onCancel(DialogInterface dialog) {
                    if (mDailyTask != null) {
                        mDailyTask.stop();
                        mDailyTask = null;
                    }
                }
            });

            if (!mProgressDialog.isShowing()) {
                mProgressDialog.show();
            }

        }

        @Override
        protected DailyResult doInBackground(DailyRequestData... params) {

            // The request is built from activity fields rather than from params, since execute()
            // is called without arguments.
            DailyRequestData param = new DailyRequestData();
            param.setSessionId(mApplication.getmSessionId());
            param.generateSign();
            param.setShopId(mShopId);
            param.setStarttime(CommonUtils.String2mill(mStartTime, 0));
            param.setEndtime(CommonUtils.String2mill(mEndTime, 1));

            DailyResult result = accessor.execute("https://retail-report.example/serviceCenter/api/dayReport/getDayReportData",
                    new Gson().toJson(param), Constants.HEADER, DailyResult.class);
            return result;
        }

        @Override
        protected void onPostExecute(DailyResult result) {
            super.onPostExecute(result);
            // The dialog is dismissed and the field cleared before the result is handled, so a
            // re-login retry can assign a new DailyTask. A null result, meaning a network failure,
            // also makes the export button unclickable.
            mProgressDialog.dismiss();
            stop();
            if (result != null) {
                if (result.getReturnCode().equals("success")) {
                    setResult(result.getDayReportOutlineData());
                } else {
                    if (result.getExceptionCode().equals("CS_MSG_000019")) {
                        new LoginAgainTask(ReportDailyActivity.this, new LoginAgainTask.TokenResultListener() {

                            @Override
                            public void onSuccessDo() {
                                mDailyTask = new DailyTask();
                                mDailyTask.execute();

                            }
                        }).execute();
                    } else {
                        new ErrDialog(ReportDailyActivity.this, result.getExceptionCode())
                                .show();
                    }
                }
            } else {
                mExport.setClickable(false);
                new ErrDialog(ReportDailyActivity.this, getString(R.string.net_error)).show();
            }
        }

        /**
         * mDailyTask refers to this same task while it runs. Cancelling and clearing it lets
         * onDestroy and the next retry see that no request is pending.
         */
        private void stop() {
            if (accessor != null) {
                accessor.stop();
                accessor = null;
            }
            if (mDailyTask != null) {
                mDailyTask.cancel(true);
                mDailyTask = null;
            }
        }
    }


    /**
     * 网络请求。手动生成日报
     */
    private class ManualCreateDayTask extends AsyncTask<DailyRequestData, Void, BaseResult> {

        /**
         * Sends the single-day generation request. Its success path only clears the task, so the
         * button stays in its "generating" state.
         */
        JSONAccessorHeader accessor = new JSONAccessorHeader(ReportDailyActivity.this, 1);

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
            // Uses the one-day range that the date dialog stored just before this task was
            // started.
            param.setStarttime(CommonUtils.String2mill(mCreateStartTime, 0));
            param.setEndtime(CommonUtils.String2mill(mCreateEndTime, 1));

            BaseResult result = accessor.execute("https://retail-report.example/serviceCenter/api//dayReport/manuallyGeneratedDailyReport",
                    new Gson().toJson(param), Constants.HEADER, BaseResult.class);
            return result;
        }

        @Override
        protected void onPostExecute(BaseResult result) {
            super.onPostExecute(result);
            stop();
            // On a network failure or an error code, the error is shown and the check runs again
            // so the button returns to the state the server reports.
            if (result == null || !"success".equals(result.getReturnCode())) {
                new ErrDialog(ReportDailyActivity.this, result == null ? getString(R.string.net_error)
                        : result.getExceptionCode()).show();
                mManualCreateDayCheckTask = new ManualCreateDayCheckTask();
                mManualCreateDayCheckTask.execute();
            }
        }

        /**
         * Clears mManualCreateDayTask in the same way as DailyTask.stop.
         */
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
     * Milliseconds left before manual generation is allowed again. It is set from the check result
     * and reduced by 1000 on each handler tick.
     */
    private Long remainTime;

    /**
     * 网络请求。检查当前是否可以手动生成日报
     */
    private class ManualCreateDayCheckTask extends AsyncTask<DailyRequestData, Void, CheckReportResult> {

        /**
         * Asks the server whether this shop may generate a report now. It is started from
         * onCreate, after a failed generation, after a re-login, and when the countdown ends.
         */
        JSONAccessorHeader accessor = new JSONAccessorHeader(ReportDailyActivity.this, 1);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected CheckReportResult doInBackground(DailyRequestData... params) {

            DailyRequestData param = new DailyRequestData();
            param.setSessionId(mApplication.getmSessionId());
            param.generateSign();
            // Only the session and shop id are sent. No time range is needed.
            param.setShopId(mShopId);

            CheckReportResult result = accessor.execute("https://retail-report.example/serviceCenter/api/dayReport/manuallyGeneratedDailyCheck",
                    new Gson().toJson(param), Constants.HEADER, CheckReportResult.class);
            return result;
        }

        @Override
        protected void onPostExecute(CheckReportResult result) {
            super.onPostExecute(result);
            stop();
            if (result != null) {
                if (result.getReturnCode().equals("success")) {
                    // If allowed, the button's normal look and label are restored. If not, the
                    // button is disabled and the first countdown tick is scheduled one second
                    // later.
                    if (result.getIsOk()) {
                        mCreate.setEnabled(true);
                        mCreate.setBackgroundResource(R.drawable.delete);
                        mCreate.setText(getString(R.string.report_day_create));
                    } else {
                        mCreate.setEnabled(false);
                        mCreate.setBackgroundResource(R.drawable.round_gary);
                        remainTime  = result.getRemainTime();
                        Message message = handler.obtainMessage(1);
                        handler.sendMessageDelayed(message,1000);
                    }
                } else {
                    // After a re-login the check runs again and the generation info dialog is
                    // shown.
                    if (result.getExceptionCode().equals("CS_MSG_000019")) {
                        new LoginAgainTask(ReportDailyActivity.this, new LoginAgainTask.TokenResultListener() {

                            @Override
                            public void onSuccessDo() {
                                mManualCreateDayCheckTask = new ManualCreateDayCheckTask();
                                mManualCreateDayCheckTask.execute();
                                new ErrDialog(ReportDailyActivity.this, getString(R.string.report_create_info_msg), 1).show();
                            }
                        }).execute();
                    } else {
                        new ErrDialog(ReportDailyActivity.this, result.getExceptionCode())
                                .show();
                    }
                }
            } else {
                new ErrDialog(ReportDailyActivity.this, getString(R.string.net_error)).show();
            }
        }

        /**
         * Clears mManualCreateDayCheckTask so a later check can be started without overlap.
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

    // 每秒刷新剩余时间，倒计时结束后重新检查是否可生成
    final Handler handler = new Handler(){
        // Each tick of what 1 first subtracts one second, then shows the rest and schedules the
        // next tick while time remains. When remainTime reaches zero or below, the check runs
        // again. For example, 3000 ms shows 00:02, 00:01 and 00:00, and then the check runs.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 1:
                    remainTime = remainTime-1000;
                    Date date = new Date(remainTime);
                    String times = mFormatterDate.format(date);
                    mCreate.setText("剩余"+times+"可再次手动生成");
                    if(remainTime>0){
                        Message message = handler.obtainMessage(1);
                        handler.sendMessageDelayed(message,1000);
                    }else{
                        mManualCreateDayCheckTask = new ManualCreateDayCheckTask();
                        mManualCreateDayCheckTask.execute();
                    }
                    break;
            }
            // Other message codes are only passed on to the base Handler.
            super.handleMessage(msg);
        }
    };
}
