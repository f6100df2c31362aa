/*
 * A screen for a shop's supply report over a date range, which can also ask the server to
 * regenerate one day's report by hand. onCreate reads the shop, label and range from the Intent
 * and then starts up to two AsyncTasks: DailyTask fetches the totals and fills the text views
 * through setResult, and ManualCreateDayCheckTask asks whether manual generation is allowed right
 * now. Picking a day in the create dialog runs ManualCreateDayTask, and that task then runs the
 * check again. When the check refuses, the handler counts remainTime down once a second and runs
 * the check once more when it reaches zero. Each task keeps itself in its own field, and stop()
 * cancels whatever instance the field holds and then clears it, so onDestroy and the cancel
 * listener can reach the task that is running.
 */
package com.ralsalor.retail.member.activity.reportmanager;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyterel.lib.communication.http.JSONAccessorHeader;
import com.ralsalor.retail.member.LoginInfoHelper;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.activity.BaseActivity;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.retail.member.common.DateDialog;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.member.common.LoadingDialog;
import com.ralsalor.retail.member.data.SupplyReportVo;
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

public class ReportSupplyDailyActivity extends TitleActivity {
    private Button mExport;
    /**
     * Holds the running fetch task, or null once it has finished or been cancelled; onDestroy and
     * the progress dialog's cancel listener use it to stop the fetch.
     */
    private DailyTask mDailyTask;
    private ManualCreateDayTask mManualCreateDayTask;
    private ManualCreateDayCheckTask mManualCreateDayCheckTask;
    private String mShopId;
    /**
     * mTime is the preset range label shown as is; mStartTime and mEndTime are the range bounds as
     * strings, converted to milliseconds for both the fetch and the export.
     */
    private String mTime;
    private String mStartTime;
    private String mEndTime;
    private TextView mStore;
    private TextView TV_mTime;
    private TextView mTotalSupply;
    private TextView mTotalProfits;
    private TextView mSupplyNum;
    private TextView mSupplyGoodsMoney;
    private TextView mOutFee;
    private String mStartDate = "";
    private String mShopName;
    /**
     * Read with a default of 0; for entity model 2 only the value 0 shows the store row.
     */
    private Short type;
    private Button mCreate;
    /**
     * The day last picked in the create dialog, as DateDialog.getCurrentData returns it.
     */
    private String mCreateStartDate = "";
    private LoadingDialog mProgressDialog;
    private DateDialog mDateDialog;
    private DateDialog mCreateDateDialog;
    /**
     * Both values are cut back to the part before the first space, and mCreateStartTime also seeds
     * the dialog's day list the next time it opens.
     */
    private String mCreateEndTime;
    private String mCreateStartTime;
    private RelativeLayout mStoreRl;
    private View mStoreLine;

    /**
     * Formats only minutes and seconds, because the countdown builds a Date straight from the
     * remaining milliseconds.
     */
    @SuppressLint("SimpleDateFormat")
    private SimpleDateFormat mFormatterDate = new SimpleDateFormat("mm:ss");
    /**
     * Milliseconds left before the server allows another manual generation; it is set by the check
     * task and lowered by 1000 on each handler tick.
     */
    private Long remainTime;

    /**
     * The create button and its check only matter for one shop; an empty shop id hides the button,
     * while null is not equal to "" and so still starts the check.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.report_supplydaily_layout);

        mShopId = this.getIntent().getStringExtra("intent_list_shopid");
        mTime = this.getIntent().getStringExtra("intent_list_mtime");
        mStartTime = this.getIntent().getStringExtra("intent_list_datefrom");
        mEndTime = this.getIntent().getStringExtra("intent_list_dateto");
        mShopName = this.getIntent().getStringExtra("intent_list_shopname");
        type = getIntent().getShortExtra("type", (short) 0);

        mProgressDialog = new LoadingDialog(this);

        findViews();
        addListener();
        if ("".equals(mShopId)) {
            mCreate.setVisibility(View.GONE);
        } else {
            mManualCreateDayCheckTask = new ManualCreateDayCheckTask();
            mManualCreateDayCheckTask.execute();
        }
        // Runs after findViews and addListener, because DailyTask's result handling writes into
        // the views and the export button that those methods set up.
        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        // 友盟移动统计
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // 友盟移动统计
        MobclickAgent.onPause(this);
    }

    /**
     * The fetch task and both manual-generation tasks are cancelled before the activity goes away,
     * and each stop() also clears its field.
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
        super.onDestroy();
    }

    private void findViews() {
        this.setTitleRes(R.string.report_supplydaily_report);

        this.showBackbtn();

        mStoreRl = (RelativeLayout) findViewById(R.id.r_d_store_rl);
        mStoreLine = findViewById(R.id.r_d_store_line);

        mCreate = (Button) findViewById(R.id.r_d_create);
        mCreate.setText(getString(R.string.report_day_create));

        mStore = (TextView) findViewById(R.id.r_d_select_store);
        // Only entity model 2 can show the store row, and only when type is 0; every other case
        // hides the row and its divider line.
        if (LoginInfoHelper.getInstance().getLoginResult().getEntityModel() == 2) {
            mStoreRl.setVisibility(View.VISIBLE);
            mStoreLine.setVisibility(View.VISIBLE);
            if (type == 0) {
                mStore.setText(mShopName);
            } else{
                mStoreRl.setVisibility(View.GONE);
                mStoreLine.setVisibility(View.GONE);
            }
        } else {
            mStoreRl.setVisibility(View.GONE);
            mStoreLine.setVisibility(View.GONE);
        }

        TV_mTime = (TextView) findViewById(R.id.r_d_select_time);
        // A non-empty preset label other than the custom one is shown as it is; otherwise the
        // label is built from the raw start and end strings.
        if (mTime != null && mTime.length() > 0 && !mTime.equals("自定义")) {
            TV_mTime.setText(mTime);
        } else {
            TV_mTime.setText("");
            // The text becomes "start ～ end", with both dates in medium gray and the tilde in the
            // number color; a null bound shows as empty text.
            SpannableString ss_date = new SpannableString(mStartTime == null ? "" : mStartTime);
            ss_date.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.member_gray_medium)), 0, ss_date.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            SpannableString ss_date_mid = new SpannableString("～");
            ss_date_mid.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.number)), 0, ss_date_mid.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            SpannableString ss_date_post = new SpannableString(mEndTime != null ? mEndTime : "");
            ss_date_post.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.member_gray_medium)), 0, ss_date_post.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            TV_mTime.append(ss_date);
            TV_mTime.append(" ");
            TV_mTime.append(ss_date_mid);
            TV_mTime.append(" ");
            TV_mTime.append(ss_date_post);
        }

        mTotalSupply = (TextView) findViewById(R.id.r_d_total_supply);
        mTotalProfits = (TextView) findViewById(R.id.r_d_total_profits);
        mSupplyNum = (TextView) findViewById(R.id.r_d_supply_num);
        mSupplyGoodsMoney = (TextView) findViewById(R.id.r_d_supply_goodsmoney);
        mOutFee = (TextView) findViewById(R.id.r_d_outfee);
        mExport = (Button) findViewById(R.id.r_d_export);
    }

    private void addListener() {
        mExport.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ReportSupplyDailyActivity.this, ReportExportActivity.class);
                // The export gets the same start and end conversion as DailyTask, so the exported
                // range matches the figures on screen.
                intent.putExtra("intent_export_st", CommonUtils.String2mill(mStartTime, 0));
                intent.putExtra("intent_export_et", CommonUtils.String2mill(mEndTime, 1));
                intent.putExtra("intent_export_shopid", mShopId);
                // Type 14 is what ReportExportActivity receives to identify this report.
                intent.putExtra("intent_export_type", 14);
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

    /**
     * The dialog is created once and then reused, so its confirm and cancel listeners are set
     * again on every open and replace the earlier ones.
     */
    private void showCreateDateDialog() {
        if (mCreateDateDialog == null) {
            mCreateDateDialog = new DateDialog(this);
        }
        mCreateDateDialog.show();

        // The button text and the listeners are applied after show(), to the dialog's own buttons.
        mCreateDateDialog.getConfirmButton().setText("确认生成");
        // On the first open mCreateStartTime is still null; after that the dialog starts from the
        // day last chosen for generation.
        mCreateDateDialog.updateDays(mCreateStartTime);
        mCreateDateDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 确认生成
                mCreateStartDate = mCreateDateDialog.getCurrentData();
                mCreateDateDialog.dismiss();
                mExport.setClickable(true);
                // SpecialDate turns the chosen day into start and end timestamps; keeping the text
                // before the first space leaves only the date part, which String2mill then reads.
                mCreateStartTime = new SpecialDate(null).getDateFrm(null, mCreateStartDate, mCreateStartDate);
                mCreateEndTime = new SpecialDate(null).getDateTo(null, mCreateStartDate, mCreateStartDate);
                mCreateStartTime = mCreateStartTime.split(" ")[0];
                mCreateEndTime = mCreateEndTime.split(" ")[0];

                SpannableString ss_date = new SpannableString(mCreateStartTime == null ? "" : mCreateStartTime);
                ss_date.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.time_bule)), 0, ss_date.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // 判断在一个月之内
                if (getTimeCheck(CommonUtils.String2mill(mCreateEndTime, 0))) {
                    mManualCreateDayTask = new ManualCreateDayTask();
                    mManualCreateDayTask.execute();
                    // The button is greyed and disabled at once, so it can't be tapped again while
                    // the request runs; the check task that runs afterwards decides its next
                    // state.
                    mCreate.setEnabled(false);
                    mCreate.setBackgroundResource(R.drawable.round_gary);
                    new ErrDialog(ReportSupplyDailyActivity.this, getString(R.string.report_create_info_msg), 1).show();
                    mCreate.setText("正在生成中...");

                } else {
                    new ErrDialog(ReportSupplyDailyActivity.this, getString(R.string.report_check_time_info), 1).show();
                }

            }
        });

        // The cancel button only closes the dialog, leaving mCreateStartTime and the button as
        // they were.
        mCreateDateDialog.getTitle().setText(R.string.select_time);
        mCreateDateDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mCreateDateDialog.dismiss();

            }
        });
    }

    /**
     * Starts the first fetch; a session re-login and retry in DailyTask also start it again.
     */
    private void initViews() {
        mDailyTask = new DailyTask();
        mDailyTask.execute();
    }

    /**
     * DailyTask shows the progress dialog while it posts the shop id and range to the report
     * endpoint, then turns the reply into the displayed totals or an error dialog.
     */
    private class DailyTask extends AsyncTask<DailyRequestData, Void, DailyResult> {
        JSONAccessorHeader accessor = new JSONAccessorHeader(ReportSupplyDailyActivity.this, 1);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // If the user cancels the progress dialog, the running fetch is cancelled and its
            // field is cleared, so onDestroy has nothing left to stop.
            mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface arg0) {
                    if (mDailyTask != null) {
                        mDailyTask.stop();
                        mDailyTask = null;
                    }
                }
            });
            // The dialog is shown only if it is not already visible, so a retry after re-login
            // does not stack a second one.
            if (!mProgressDialog.isShowing()) {
                mProgressDialog.show();
            }
        }

        @Override
        protected DailyResult doInBackground(DailyRequestData... params) {
            // The request carries the session id, a signature, the shop id and the range converted
            // to milliseconds; flag 0 is used for the start and flag 1 for the end.
            DailyRequestData requestdata = new DailyRequestData();
            requestdata.setSessionId(BaseActivity.mApplication.getmSessionId());
            requestdata.generateSign();
            requestdata.setShopId(mShopId);
            requestdata.setStartTime(CommonUtils.String2mill(mStartTime, 0));
            requestdata.setEndTime(CommonUtils.String2mill(mEndTime, 1));

            String json = new Gson().toJson(requestdata);
            return accessor.execute(Constants.BASE_URL + "supplyDayReport/getSupplyReportData", json, Constants.HEADER, DailyResult.class);
        }

        @Override
        protected void onPostExecute(DailyResult result) {
            super.onPostExecute(result);
            // The progress dialog is dismissed and the field is cleared first, whatever the
            // outcome.
            mProgressDialog.dismiss();
            stop();
            if (result != null) {
                if ("success".equals(result.getReturnCode())) {
                    setResult(result.getSupplyReportVo());
                } else {

                    // Exception code CS_MSG_000019 triggers LoginAgainTask, and its success
                    // callback starts a new DailyTask; the return skips the error dialog for this
                    // case.
                    if ("CS_MSG_000019".equals(result.getExceptionCode())) {
                        new LoginAgainTask(ReportSupplyDailyActivity.this, new LoginAgainTask.TokenResultListener() {

                            @Override
                            public void onSuccessDo() {
                                mDailyTask = new DailyTask();
                                mDailyTask.execute();
                            }
                        }).execute();
                        return;
                    }

                    // When no exception code is given the generic network error text is shown;
                    // otherwise the code itself is the message.
                    String err = getString(R.string.net_error);
                    if (result.getExceptionCode() != null) {
                        err = result.getExceptionCode();
                    }
                    new ErrDialog(ReportSupplyDailyActivity.this, err).show();
                }
            } else {// 数据异常
                // With no reply at all, export clicks are switched off; they come back on only
                // after a day is confirmed in the create dialog.
                mExport.setClickable(false);
                String err = getString(R.string.net_error);
                new ErrDialog(ReportSupplyDailyActivity.this, err).show();
            }
        }

        /**
         * Cancels the instance held in mDailyTask, which need not be this object, and then clears
         * the field.
         */
        private void stop() {
            if (mDailyTask != null) {
                mDailyTask.cancel(true);
                mDailyTask = null;
            }
        }
    }

    /**
     * Each amount shows as "0.00" when it is null or numerically zero; compareTo counts 0.000 as
     * zero too, which equals would not.
     */
    private void setResult(SupplyReportVo supplyReportVo) {
        // The pattern keeps at least one integer digit and exactly two decimals, so 1234.5 shows
        // as "1234.50" and 0.456 as "0.46".
        DecimalFormat df = new DecimalFormat("#0.00");
        BigDecimal A = new BigDecimal(0);
        mTotalSupply.setText((supplyReportVo.getTotalSupplyAmount() == null || supplyReportVo.getTotalSupplyAmount().compareTo(A) == 0) ? "0.00" : df.format(supplyReportVo.getTotalSupplyAmount()));
        mTotalProfits.setText((supplyReportVo.getTotalProfit() == null || supplyReportVo.getTotalProfit().compareTo(A) == 0) ? "0.00" : df.format(supplyReportVo.getTotalProfit()));
        mSupplyGoodsMoney.setText((supplyReportVo.getSupplyAmount() == null || supplyReportVo.getSupplyAmount().compareTo(A) == 0) ? "0.00" : df.format(supplyReportVo.getSupplyAmount()));
        // The order count is appended to an empty string with no formatting.
        mSupplyNum.setText(supplyReportVo.getSupplyOrderNumber() + "");
        mOutFee.setText((supplyReportVo.getFreight() == null || supplyReportVo.getFreight().compareTo(A) == 0) ? "0.00" : df.format(supplyReportVo.getFreight()));
    }

    /**
     * 判断所选日期在一个月之内
     * */
    private boolean getTimeCheck(Long timeMill) {
        // Calendar clamps the day when the earlier month is shorter, so the 31st of a month with
        // 31 days becomes the last day of a shorter previous month.
        Calendar beforecalendar=Calendar.getInstance();
        beforecalendar.add(Calendar.MONTH, -1);
        // Calendar.MONTH counts from zero, hence the +1; the text is built without zero padding,
        // and the yyyy-MM-dd parse below still reads single-digit fields.
        String dateP = beforecalendar.get(Calendar.YEAR)+"-"+ (beforecalendar.get(Calendar.MONTH)+1) +"-"+beforecalendar.get(Calendar.DAY_OF_MONTH);
		
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Date dateParent;
		try {
			// Parsing gives midnight of that day in the default time zone; on the 15th of a month
			// the cutoff is midnight on the 15th of the month before.
			dateParent = sdf.parse(dateP);
		} catch (ParseException e) {
			// If parsing fails the cutoff falls back to the current moment, so only times from now
			// onward pass.
			dateParent = new Date();
		}
        
    	long muntime = dateParent.getTime();
    	// The boundary counts as inside: a time equal to the cutoff returns true.
    	return timeMill >= muntime;
    }

    /**
     * ManualCreateDayTask posts the shop id and the chosen day's start time to the manual
     * generation endpoint, then always hands over to a fresh check except on the re-login path.
     */
    private class ManualCreateDayTask extends AsyncTask<DailyRequestData, Void, BaseResult> {
        JSONAccessorHeader accessor = new JSONAccessorHeader(ReportSupplyDailyActivity.this, 1);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected BaseResult doInBackground(DailyRequestData... params) {
            DailyRequestData requestdata = new DailyRequestData();
            requestdata.setSessionId(BaseActivity.mApplication.getmSessionId());
            requestdata.generateSign();
            requestdata.setShopId(mShopId);
            // Only the start of the chosen day is sent, converted with flag 0 just like the report
            // start time.
            requestdata.setTime(CommonUtils.String2mill(mCreateStartTime, 0));

            String json = new Gson().toJson(requestdata);
            return accessor.execute(Constants.BASE_URL + "supplyDayReport/manuallyGenerateReport", json, Constants.HEADER, BaseResult.class);
        }

        @Override
        protected void onPostExecute(BaseResult result) {
            super.onPostExecute(result);
            // The field is cleared first; failures are reported and an expired session logs in again.
            // Otherwise the button state is fetched again.
            stop();
            // On the re-login path the return skips the check below; the retried task starts the
            // check itself when it completes.
            if (result != null) {
                if (!"success".equals(result.getReturnCode())) {
                    if ("CS_MSG_000019".equals(result.getExceptionCode())) {
                        new LoginAgainTask(ReportSupplyDailyActivity.this, new LoginAgainTask.TokenResultListener() {

                            @Override
                            public void onSuccessDo() {
                                mManualCreateDayTask = new ManualCreateDayTask();
                                mManualCreateDayTask.execute();
                            }
                        }).execute();
                        return;
                    }

                    String err = getString(R.string.net_error);
                    if (result.getExceptionCode() != null) {
                        err = result.getExceptionCode();
                    }
                    new ErrDialog(ReportSupplyDailyActivity.this, err).show();
                }
            } else {// 数据异常
                String err = getString(R.string.net_error);
                new ErrDialog(ReportSupplyDailyActivity.this, err).show();
            }
            // The check runs after success and after errors alike, so the button state always
            // comes from the server and not from the local greyed state.
            mManualCreateDayCheckTask = new ManualCreateDayCheckTask();
            mManualCreateDayCheckTask.execute();
        }

        /**
         * Clears mManualCreateDayTask, so the success callback of a later re-login can store its
         * new task there.
         */
        private void stop() {
            if (mManualCreateDayTask != null) {
                mManualCreateDayTask.cancel(true);
                mManualCreateDayTask = null;
            }
        }
    }

    /**
     * ManualCreateDayCheckTask sends only the session, signature and shop id, and sets the create
     * button from the reply: enabled with its normal label, or disabled with a countdown.
     */
    private class ManualCreateDayCheckTask extends AsyncTask<DailyRequestData, Void, CheckReportResult> {
        JSONAccessorHeader accessor = new JSONAccessorHeader(ReportSupplyDailyActivity.this, 1);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected CheckReportResult doInBackground(DailyRequestData... params) {
            DailyRequestData requestdata = new DailyRequestData();
            requestdata.setSessionId(BaseActivity.mApplication.getmSessionId());
            requestdata.generateSign();
            requestdata.setShopId(mShopId);

            String json = new Gson().toJson(requestdata);
            return accessor.execute(Constants.BASE_URL + "supplyDayReport/manuallyGenerateReportCheck", json, Constants.HEADER, CheckReportResult.class);
        }

        @Override
        protected void onPostExecute(CheckReportResult result) {
            super.onPostExecute(result);
            stop();
            if (result != null) {
                if ("success".equals(result.getReturnCode())) {
                    // When allowed, the button gets back its normal background and label, which
                    // replaces any "generating" or countdown text.
                    if (result.getIsOk()) {
                        mCreate.setEnabled(true);
                        mCreate.setBackgroundResource(R.drawable.delete);
                        mCreate.setText(getString(R.string.report_day_create));
                    } else {
                        // When refused, remainTime is taken from the reply and the first tick is
                        // scheduled one second later, so the label keeps its old text for that
                        // second.
                        mCreate.setEnabled(false);
                        mCreate.setBackgroundResource(R.drawable.round_gary);
                        remainTime = result.getRemainTime();
                        Message msg = handler.obtainMessage(1);
                        handler.sendMessageDelayed(msg, 1000);
                    }
                } else {

                    if ("CS_MSG_000019".equals(result.getExceptionCode())) {
                        new LoginAgainTask(ReportSupplyDailyActivity.this, new LoginAgainTask.TokenResultListener() {

                            @Override
                            public void onSuccessDo() {
                                // After a re-login the check is retried and the generation info
                                // message is shown again.
                                mManualCreateDayCheckTask = new ManualCreateDayCheckTask();
                                mManualCreateDayCheckTask.execute();
                                new ErrDialog(ReportSupplyDailyActivity.this, getString(R.string.report_create_info_msg), 1).show();

                            }
                        }).execute();
                        return;
                    }

                    String err = getString(R.string.net_error);
                    if (result.getExceptionCode() != null) {
                        err = result.getExceptionCode();
                    }
                    new ErrDialog(ReportSupplyDailyActivity.this, err).show();
                }
            } else {// 数据异常
                String err = getString(R.string.net_error);
                new ErrDialog(ReportSupplyDailyActivity.this, err).show();
            }
        }

        /**
         * Cancels and clears whatever mManualCreateDayCheckTask holds; the handler and
         * ManualCreateDayTask assign new instances there.
         */
        private void stop() {
            if (mManualCreateDayCheckTask != null) {
                mManualCreateDayCheckTask.cancel(true);
                mManualCreateDayCheckTask = null;
            }
        }
    }

    // 每秒刷新剩余时间，倒计时结束后重新检查能否手动生成
    final Handler handler = new Handler() {
        // Each what == 1 message lowers remainTime by one second and redraws the label; with
        // 125000 ms left, the next tick leaves 124000 and shows "02:04" in a time zone whose
        // offset is a whole number of hours.
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                remainTime -= 1000;
                Date date = new Date(remainTime);
                // Only the minutes and seconds fields are formatted, so an hour or more shows just
                // the part below one hour.
                String mTime = mFormatterDate.format(date);
                mCreate.setText("剩余" + mTime + "可再次手动生成");
                // The next tick is queued only while time remains; the final tick shows 00:00 or
                // less before the check decides the button's state.
                if (remainTime > 0) {
                    Message message = handler.obtainMessage(1);
                    handler.sendMessageDelayed(message, 1000);
                } else {
                    // When the countdown ends the server is asked again instead of the button
                    // simply being enabled, so a new refusal with a new remaining time starts
                    // another countdown.
                    mManualCreateDayCheckTask = new ManualCreateDayCheckTask();
                    mManualCreateDayCheckTask.execute();
                }
            }
            super.handleMessage(msg);
        }
    };
}
