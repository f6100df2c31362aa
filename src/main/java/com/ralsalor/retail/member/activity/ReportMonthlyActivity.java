/*
 * Shows a shop's monthly sales summary and lets the user ask the server to generate a chosen
 * month's report, with a server-reported wait between manual generations. On create it reads the
 * shop and date range from the intent, then starts two tasks: a query that fills the summary
 * fields, and a check that asks whether manual generation is allowed now. When it is not allowed,
 * the remaining milliseconds drive a Handler countdown on the generate button, which reruns the
 * check when it runs out. Each task's stop method cancels the task in its activity field and sets
 * that field to null.
 */
package com.ralsalor.retail.member.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.ralsalor.retail.member.netData.MonthlyResult;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Shows the monthly report and lets the user manually generate one.
 */
public class ReportMonthlyActivity extends TitleActivity {
    private Button mExport, mCreate; // 导出 生成
    private TextView mStore, mTime; // 店铺 时间
    private TextView mTotalSell, mTotalProfits; // 总营业额 总毛利
    private TextView mSellNum, mSellGoodsMoney, mRefundMoney, mRefundNum; // 销售单数 销售商品额 退货款额 退货单数
    private ImageView mHelp, mArrow; // 帮助 下环箭头
    private DateDialog mDateDialog, mCreateDateDialog;
    /**
     * Read from the intent with a default of 0. It only matters when entity model 2 is active,
     * where 0 hides the generate button.
     */
    private Short type;// 0无子门店权限 1有子门店
    /**
     * All six values are "yyyy-MM-dd" strings. The start values are always day 01 and the end
     * values the last day of the same month, for the queried month and the month to generate.
     */
    private String mShopName, mShopId, mStartTime, mEndTime, mCreateStartTime, mCreateEndTime;
    private RelativeLayout mStoreRl;
    private View mStoreLine;

    private LoadingDialog mProgressDialog;
    private MonthlyTask mMonthlyTask;

    /**
     * Remaining wait in milliseconds, taken from the check result and lowered by 1000 on each
     * countdown tick.
     */
    private Long remainTime;
    private ManualCreateMonthCheckTask mManualCreateMonthCheckTask;
    private ManualCreateMonthTask mManualCreateMonthTask;

    /**
     * Message 1 is one countdown tick. Each tick subtracts a second, writes the formatted rest
     * onto the generate button and schedules the next tick one second later. Once the value is no
     * longer positive it starts a new check instead. Example: 3000 ms shows 00:00:02, 00:00:01 and
     * 00:00:00, and then the check runs.
     */
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    remainTime -= 1000;
                    String showTime = formatTime(remainTime);
                    mCreate.setText("剩余" + showTime + "可再次手动生成");
                    if (remainTime > 0) {
                        Message message = handler.obtainMessage(1);
                        handler.sendMessageDelayed(message, 1000);
                    } else {
                        mManualCreateMonthCheckTask = new ManualCreateMonthCheckTask();
                        mManualCreateMonthCheckTask.execute();
                    }
                    break;

            }

            super.handleMessage(msg);
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The daily report layout is reused, so the view ids below carry daily-report prefixes.
        setContentView(R.layout.report_daily_layout);
        mShopId = getIntent().getStringExtra("intent_list_shopid");
        // findViews splits this value on "-", so the intent must carry a date string here.
        mStartTime = getIntent().getStringExtra("intent_list_datefrom");
        mEndTime = getIntent().getStringExtra("intent_list_dateto");
        mShopName = getIntent().getStringExtra("intent_list_shopname");
        type = getIntent().getShortExtra("type", (short) 0);
        mProgressDialog = new LoadingDialog(this);
        findViews();
        addListener();

        // The check task decides the generate button's enabled state, text and countdown when it
        // returns. The query below runs on its own.
        mManualCreateMonthCheckTask = new ManualCreateMonthCheckTask();
        mManualCreateMonthCheckTask.execute();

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
        // The report query, the countdown and the check task are stopped here. The generate task
        // is left running.
        if (mMonthlyTask != null) {
            mMonthlyTask.stop();
        }
        // Dropping pending ticks stops the countdown from starting a new check task after the
        // activity is gone.
        handler.removeMessages(1);
        if (mManualCreateMonthCheckTask != null) {
            mManualCreateMonthCheckTask.stop();
        }
        super.onDestroy();
    }

    @SuppressLint("SimpleDateFormat")
    private void findViews() {
        setTitleRes(R.string.report_monthly_report);
        showBackbtn();
        mStoreRl = (RelativeLayout) findViewById(R.id.r_d_store_rl);
        mStoreLine = findViewById(R.id.r_d_store_line);
        mStore = (TextView) findViewById(R.id.r_d_select_store);
        mHelp = (ImageView) findViewById(R.id.r_s_help);
        mCreate = (Button) findViewById(R.id.r_d_create);
        mCreate.setText(getString(R.string.report_month_create));
        // 根据实体模式判断店铺选择
        if (mApplication.getmEntityModel() == 2) {
            mStoreRl.setVisibility(View.VISIBLE);
            mStoreLine.setVisibility(View.VISIBLE);
            // 判断有无子门店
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
        mTime = (TextView) findViewById(R.id.r_d_select_time);
        // 当前时间的月份减一，如10月 -》9月
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, -1);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // showtime holds year, month and day of the previous month and supplies the default month
        // to generate.
        String[] showtime = dateFormat.format(c.getTime()).split("-");
        // The label shows the queried month from the intent, not the previous month computed
        // above.
        String[] showmonth = mStartTime.split("-");
        mTime.setText(showmonth[0] + "-" + showmonth[1]);
        // 获取当前月生成月报的开始时间和结束时间
        mCreateStartTime = showtime[0] + "-" + showtime[1] + "-" +"01";

        // getActualMaximum returns that month's length (28 to 31). Setting it as the day moves c
        // to the month's last day, so the example gives "yyyy-09-30".
        int value = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        c.set(Calendar.DAY_OF_MONTH, value);
        mCreateEndTime = new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());

        mTotalSell  = (TextView) findViewById(R.id.r_d_total_sell);
        mTotalProfits  = (TextView) findViewById(R.id.r_d_total_profits);
        mSellNum  = (TextView) findViewById(R.id.r_d_sell_num);
        mSellGoodsMoney  = (TextView) findViewById(R.id.r_d_sell_goodsmoney);
        mRefundMoney  = (TextView) findViewById(R.id.r_d_refund_money);
        mRefundNum  = (TextView) findViewById(R.id.r_d_refund_num);
        mExport = (Button) findViewById(R.id.r_d_export);
    }

    private void addListener() {
        mHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ReportMonthlyActivity.this, HelpInfoActivity.class).putExtra("helps",
                        "reportMonthlyMsg").putExtra("title", getTitleText()));
            }
        });

        mExport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(ReportMonthlyActivity.this, ReportExportActivity.class);
                // The second argument is 0 for the start bound and 1 for the end bound, the same
                // way the query task converts these dates.
                intent.putExtra("intent_export_st", CommonUtils.String2mill(mStartTime, 0));
                intent.putExtra("intent_export_et", CommonUtils.String2mill(mEndTime, 1));
                intent.putExtra("intent_export_shopid", mShopId);
                intent.putExtra("intent_export_type", 5);
                startActivity(intent);
            }
        });
        mCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectCreateTimeDialog();
            }
        });

    }
    // 显示时间dialog
    @SuppressLint("SimpleDateFormat")
    private void SelectTimeDialog() {
        // The dialog is built once and reused. Each call sets new button listeners, which replace
        // the earlier ones.
        if (mDateDialog == null) {
            mDateDialog = new DateDialog(ReportMonthlyActivity.this);
        }
        mDateDialog.show();
        // 月份查询
        mDateDialog.hideDay();
        mDateDialog.getTitle().setText(getString(R.string.select_time));
        mDateDialog.updateDays(mStartTime);

        mDateDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 时间调用
                String[] time = mDateDialog.getCurrentData().split("-");

                mTime.setText(time[0] + "-" + time[1]);

                // The start is forced to the first of the month whatever day the dialog holds.
                mStartTime = time[0] + "-" + time[1] + "-" +"01";


                Date date = null;
                try {
                    date = new SimpleDateFormat("yyyy-MM-dd").parse(mDateDialog.getCurrentData());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                Calendar cal =   Calendar.getInstance();
                cal.setTime(date);
                // The end moves to the month's last day, e.g. 29 for February in a leap year.
                int value = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
                cal.set(Calendar.DAY_OF_MONTH, value);

                mEndTime = new SimpleDateFormat("yyyy-MM-dd").format(cal.getTime());

                mDateDialog.dismiss();
                // A new query task reruns the report for the new range. Its stop method clears
                // this field when it finishes.
                mMonthlyTask = new MonthlyTask();;
                mMonthlyTask.execute();
            }
        });
        mDateDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDateDialog.dismiss();
            }
        });
    }
    @SuppressLint("SimpleDateFormat")
    private void SelectCreateTimeDialog() {
        if (mCreateDateDialog == null) {
            mCreateDateDialog = new DateDialog(ReportMonthlyActivity.this);
        }
        mCreateDateDialog.show();
        // 月份查询
        mCreateDateDialog.hideDay();
        // A separate dialog is kept, so its relabelled confirm button and generate-month state do
        // not leak into the query dialog.
        mCreateDateDialog.getConfirmButton().setText("确认生成");
        mCreateDateDialog.getTitle().setText(getString(R.string.select_time));
        // The dialog preselects the previous month from findViews, or the month last chosen here.
        mCreateDateDialog.updateDays(mCreateStartTime);

        mCreateDateDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 时间调用
                String[] time = mCreateDateDialog.getCurrentData().split("-");

                // The month to generate is normalised to day 01, and its end to the last day
                // below, like the query range.
                mCreateStartTime = time[0] + "-" + time[1] + "-" +"01";

                Date date = null;
                try {
                    date = new SimpleDateFormat("yyyy-MM-dd").parse(mCreateDateDialog.getCurrentData());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                Calendar cal =   Calendar.getInstance();
                cal.setTime(date);
                int value = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
                cal.set(Calendar.DAY_OF_MONTH, value);

                mCreateEndTime = new SimpleDateFormat("yyyy-MM-dd").format(cal.getTime());

                mCreateDateDialog.dismiss();

                // The month is only sent when it is not earlier than the six-months-back limit.
                // Otherwise an info dialog is shown and the button stays as it was.
                if(getTimeCheck(CommonUtils.String2mill(mCreateStartTime,0))){
                    mManualCreateMonthTask = new ManualCreateMonthTask();
                    mManualCreateMonthTask.execute();

                    // The button is disabled and grayed before any reply arrives.
                    // ManualCreateMonthTask does not change it back, so only a later check task
                    // result re-enables it.
                    mCreate.setEnabled(false);
                    mCreate.setBackgroundResource(R.drawable.round_gary);
                    new ErrDialog(ReportMonthlyActivity.this, getString(R.string.report_create_info_msg), 1).show();
                    mCreate.setText("正在生成中...");

                }else{
                    new ErrDialog(ReportMonthlyActivity.this, getString(R.string.report_check_month_info), 1).show();
                }


            }
        });
        mCreateDateDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCreateDateDialog.dismiss();
            }
        });
    }


    private void initViews() {
        mMonthlyTask = new MonthlyTask();
        mMonthlyTask.execute();
    }

    /**
     * 验证所选日期不早于6个月之前的月初
     */
    private boolean getTimeCheck(Long selectTime) {
        // Example: in month 10, the calendar moves to month 4 and the limit becomes day 1 of month
        // 4. A selected start on that day is valid, and one in month 3 is not.
        boolean valid = true;
        // 验证时间6个月之前
        Calendar calendar = Calendar.getInstance();

        calendar.add(Calendar.MONTH, -6);

        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, hence the +1. The single-digit month in the built string
        // still parses with the "MM" pattern.
        int month = calendar.get(Calendar.MONTH) + 1;
        String dateTime = year+"-" + month + "-"+"01";
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date gapDate;
        try {
            gapDate = dateFormat.parse(dateTime);
        } catch (ParseException e) {
            // On a parse failure the limit becomes now, so every past month fails the check.
            gapDate = new Date();
        }

        // The comparison is strict, so a selection exactly on the limit counts as valid.
        if (selectTime < gapDate.getTime()) {
            valid = false;
            return valid;
        } else {
            return valid;
        }


    }

    private class MonthlyTask extends AsyncTask<DailyRequestData, Void, MonthlyResult> {

        /**
         * One accessor per task instance. stop() halts it and sets it to null, so a second stop()
         * skips it.
         */
        JSONAccessorHeader accessor = new JSONAccessorHeader(ReportMonthlyActivity.this, 1);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Cancelling the loading dialog stops the running query and clears the field, which
            // lets onDestroy skip it.
            mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

                @Override
                public void onCancel(DialogInterface arg0) {
                    if (mMonthlyTask != null) {
                        mMonthlyTask.stop();
                        mMonthlyTask = null;
                    }
                }
            });
            if (!mProgressDialog.isShowing()) {
                mProgressDialog.show();
            }
        }

        @Override
        protected MonthlyResult doInBackground(DailyRequestData... params) {

            // The execute arguments are not used. The request is built from the activity's current
            // shop id and month bounds.
            DailyRequestData param = new DailyRequestData();
            param.setSessionId(mApplication.getmSessionId());
            param.generateSign();
            param.setShopId(mShopId);
            param.setStarttime(CommonUtils.String2mill(mStartTime, 0));
            param.setEndtime(CommonUtils.String2mill(mEndTime, 1));

            // The parameters are sent as a Gson JSON body with Constants.HEADER and the reply is
            // parsed into MonthlyResult. onPostExecute treats a null result as a network error.
            MonthlyResult result = accessor.execute("https://myshop.retail.example/serviceCenter/api/monthReport/getMonthReportData",
                    new Gson().toJson(param), Constants.HEADER, MonthlyResult.class);
            return result;
        }

        @Override
        protected void onPostExecute(MonthlyResult result) {
            super.onPostExecute(result);

            mProgressDialog.dismiss();
            // stop() releases the accessor and sets mMonthlyTask to null. Calling cancel on a task
            // that has already finished has no effect.
            stop();

            if (result != null) {
                if (result.getReturnCode().equals("success")) {
                    // This calls the activity's own setResult overload that takes
                    // DayReportOutlineDataVo, not Activity.setResult.
                    setResult(result.getMonthReportOutlineData());

                } else if (result.getExceptionCode().equals("CS_MSG_000019")) {
                    new LoginAgainTask(ReportMonthlyActivity.this, new LoginAgainTask.TokenResultListener() {
                        @Override
                        public void onSuccessDo() {
                            mMonthlyTask = new MonthlyTask();
                            mMonthlyTask.execute();
                        }
                    }).execute();
                } else {
                    new ErrDialog(ReportMonthlyActivity.this, result.getExceptionCode()).show();
                }
            } else {
                // With no result at all, the export button stops taking clicks and a network error
                // dialog is shown.
                mExport.setClickable(false);
                new ErrDialog(ReportMonthlyActivity.this, getString(R.string.net_error)).show();
            }
        }

        private void stop() {
            if (accessor != null) {
                accessor.stop();
                accessor = null;
            }
            if (mMonthlyTask != null) {
                mMonthlyTask.cancel(true);
                mMonthlyTask = null;
            }
        }
    }

    /**
     * Null or zero amounts show as "0.00", and others use two decimals, e.g. 1234.5 shows
     * "1234.50". compareTo is used instead of equals so zeros of any scale count as zero. Counts
     * are shown as plain strings.
     */
    private void setResult(DayReportOutlineDataVo item) {
        DecimalFormat priceFormat = new DecimalFormat("#0.00");
        BigDecimal val = new BigDecimal(0);
        mTotalSell.setText((item.getTotalMoney() != null && item.getTotalMoney().compareTo(val) != 0) ? priceFormat
                .format(item.getTotalMoney()) : "0.00");
        mTotalProfits.setText((item.getGrossProfit() != null && item.getGrossProfit().compareTo(val) != 0) ? priceFormat
                .format(item.getGrossProfit()) : "0.00");
        mSellGoodsMoney.setText((item.getSaleTotleMoney() != null && item.getSaleTotleMoney().compareTo(val) != 0) ? priceFormat
                .format(item.getSaleTotleMoney()) : "0.00");
        mSellNum.setText(item.getSaleCount() + "");
        mRefundMoney.setText((item.getReturnGoodsMoney() != null && item.getReturnGoodsMoney().compareTo(val) != 0) ? priceFormat
                .format(item.getReturnGoodsMoney()) : "0.00");
        mRefundNum.setText(item.getReturnGoodsCount() + "");

    }

    /**
     * 将毫秒转化为天、时、分、秒
     */
    public static String formatTime(Long ms) {
        // The factors build up in milliseconds: 1000 per second, 60000 per minute, 3600000 per
        // hour and 86400000 per day.
        Integer ss = 1000;
        Integer mi = ss * 60;
        Integer hh = mi * 60;
        Integer dd = hh * 24;
        // Each unit is what remains after removing the larger ones. Example: 90061000 ms gives 1
        // day, 1 hour, 1 minute and 1 second, shown as "1天01:01:01".
        Long day = ms / dd;
        Long hour = (ms - day * dd) / hh;
        Long minute = (ms - day * dd - hour * hh) / mi;
        Long second = (ms - day * dd - hour * hh - minute * mi) / ss;
        // "#00" pads each part to at least two digits, so 5000 ms gives "00:00:05".
        DecimalFormat timeFormat = new DecimalFormat("#00");
        StringBuffer sb = new StringBuffer();
        // Days appear only when at least one full day is left. Hours, minutes and seconds are
        // added whenever they are not negative.
        if (day > 0) {
            sb.append(day + "天");
        }
        if (hour >= 0) {
            sb.append(timeFormat.format(hour) + ":");
        }
        if (minute >= 0) {
            sb.append(timeFormat.format(minute) + ":");
        }
        if (second >= 0) {
            sb.append(timeFormat.format(second));
        }
        return sb.toString();
    }
    /**
     * Sends only the session and shop id. The reply says whether manual generation is allowed now
     * and, if not, how many milliseconds remain.
     */
    private class ManualCreateMonthCheckTask extends AsyncTask<DailyRequestData, Void, CheckReportResult> {

        JSONAccessorHeader accessor = new JSONAccessorHeader(ReportMonthlyActivity.this, 1);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected CheckReportResult doInBackground(DailyRequestData... params) {

            DailyRequestData param = new DailyRequestData();
            param.setSessionId(mApplication.getmSessionId());
            param.generateSign();
            param.setShopId(mShopId);

            CheckReportResult result = accessor.execute("https://myshop.retail.example/serviceCenter/api/monthReport/manuallyGeneratedMonthlyCheck",
                    new Gson().toJson(param), Constants.HEADER, CheckReportResult.class);
            return result;
        }

        @Override
        protected void onPostExecute(CheckReportResult result) {
            super.onPostExecute(result);
            // Resources are released and the field cleared first, so the handler's later check can
            // store a new task there.
            stop();

            if (result != null) {
                if (result.getReturnCode().equals("success")) {
                    // When generation is not allowed, the button is disabled and grayed and the
                    // first countdown tick is scheduled one second later. The countdown text
                    // appears only on that tick.
                    if(!result.getIsOk()){
                        mCreate.setEnabled(false);
                        mCreate.setBackgroundResource(R.drawable.round_gary);

                        remainTime = result.getRemainTime();

                        Message message = handler.obtainMessage(1);
                        handler.sendMessageDelayed(message, 1000);
                    }else{
                        // When generation is allowed, the button gets back its enabled state,
                        // normal background and default label, ending any earlier "generating" or
                        // countdown text.
                        mCreate.setEnabled(true);
                        mCreate.setBackgroundResource(R.drawable.delete);
                        mCreate.setText(getString(R.string.report_month_create));
                    }
                } else if (result.getExceptionCode().equals("CS_MSG_000019")) {
                    new LoginAgainTask(ReportMonthlyActivity.this, new LoginAgainTask.TokenResultListener() {
                        @Override
                        public void onSuccessDo() {
                            // After logging in again the check reruns, and an info dialog is shown
                            // as well.
                            mManualCreateMonthCheckTask = new ManualCreateMonthCheckTask();
                            mManualCreateMonthCheckTask.execute();
                            new ErrDialog(ReportMonthlyActivity.this, getString(R.string.report_create_info_msg), 1).show();
                        }
                    }).execute();
                } else {
                    new ErrDialog(ReportMonthlyActivity.this, result.getExceptionCode()).show();
                }
            } else {
                new ErrDialog(ReportMonthlyActivity.this, getString(R.string.net_error)).show();
            }
        }

        private void stop() {
            if (accessor != null) {
                accessor.stop();
                accessor = null;
            }
            if (mManualCreateMonthCheckTask != null) {
                mManualCreateMonthCheckTask.cancel(true);
                mManualCreateMonthCheckTask = null;
            }
        }
    }
    /**
     * Sends the chosen month's bounds as milliseconds, using the same 0 and 1 flags as the query
     * range.
     */
    private class ManualCreateMonthTask extends AsyncTask<DailyRequestData, Void, BaseResult> {

        JSONAccessorHeader accessor = new JSONAccessorHeader(ReportMonthlyActivity.this, 1);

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
            // The bounds are read when the task runs in the background, so they reflect the month
            // confirmed in the generate dialog.
            param.setStarttime(CommonUtils.String2mill(mCreateStartTime,0));
            param.setEndtime(CommonUtils.String2mill(mCreateEndTime,1));

            BaseResult result = accessor.execute("https://myshop.retail.example/serviceCenter/api/monthReport/manuallyGeneratedMonthlyReport",
                    new Gson().toJson(param), Constants.HEADER, BaseResult.class);
            return result;
        }

        /**
         * The reply is not inspected. Only the accessor and the field are released, and the button
         * changes only when a check task completes.
         */
        @Override
        protected void onPostExecute(BaseResult result) {
            super.onPostExecute(result);
            stop();
        }

        /**
         * This follows the same release order as the other tasks: stop the accessor, then cancel
         * this task and clear its field.
         */
        private void stop() {
            if (accessor != null) {
                accessor.stop();
                accessor = null;
            }
            if (mManualCreateMonthTask != null) {
                mManualCreateMonthTask.cancel(true);
                mManualCreateMonthTask = null;
            }
        }
    }
}
