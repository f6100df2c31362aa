/*
 * Shows one shop's monthly sales summary and lets the user ask the server to build a chosen
 * month's report manually, with a countdown until the next manual build is allowed. onCreate reads
 * the shop, period and mode flags from the intent, sets up which rows are visible, then starts a
 * check task and the summary fetch. The three AsyncTasks share the activity's fields, and each
 * one's stop() cancels and clears the field that holds it. The check task either enables the
 * create button or starts the handler countdown, and the countdown runs the check again when it
 * ends. When the server reports the session code "CS_MSG_000019", each task runs LoginAgainTask
 * and repeats its request on success.
 */
package com.ralsalor.retail.member.activity.reportmanager;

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
import com.ralsalor.retail.member.LoginInfoHelper;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.activity.BaseActivity;
import com.ralsalor.retail.member.activity.HelpInfoActivity;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.retail.member.common.DateDialog;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.member.common.LoadingDialog;
import com.ralsalor.retail.member.data.DayReportOutlineDataVo;
import com.ralsalor.retail.member.global.Constants;
import com.ralsalor.retail.member.global.LoginAgainTask;
import com.ralsalor.retail.member.netData.BaseResult;
import com.ralsalor.retail.member.netData.CheckReportResult;
import com.ralsalor.retail.member.netData.GoodsCategoryRequestData;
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
 * 商品月报
 */
public class ReportMonthlyActivity extends TitleActivity {
    /** 销售页开始时间 */
    private String mStartTime;
    /** 销售页结束时间 */
    private String mEndTime;
    /** 当前时间DialogDateTime */
    private DateDialog mDateDialog;
    /** 当前时间TextView */
    private TextView mTime;

    /** 销售额TextView */
    private TextView mTotalSell;
    /** 毛利润TextView */
    private TextView mTotalProfits;
    /** 商品销量TextView */
    private TextView mSellNum;
    /** 商品销售额TextView */
    private TextView mSellGoodsMoney;
    /** 退货额TextView */
    private TextView mRefundMoney;
    /** 退货量TextView */
    private TextView mRefundNum;
    /** 店铺名称 */
    private TextView mStoreName;

    /** 店 文字 */
    private TextView mStore;
    /** 手动生成 */
    private Button mCreate;
    /** 生成开始时间 */
    private String mCreateStartTime;
    /** 结束时间 */
    private String mCreateEndTime;
    /** create DateDialog */
    private DateDialog mCreateDateDialog;
    /** 导出 */
    private Button mExport;
    /** 帮助文档 */
    private ImageView mHelp;
    private ImageView mArrow;
    /** 获取销售信息AsyncTask */
    private MonthlyTask mMonthlyTask;
    /** 手动生成AsyncTask */
    private ManualCreateMonthTask mManualCreateMonthTask;
    /** 检查能否手动生成AsyncTask */
    private ManualCreateMonthCheckTask mManualCreateMonthCheckTask;
    /** 剩余时间 */
    private Long remainTime;
    /** 门店 */
    private RelativeLayout mStoreRl;
    /** 门店 分隔线 */
    private View mStoreLine;
    /** 门店名称 */
    private String mShopName;
    /** 门店id */
    private String mShopId;
    private LoadingDialog mProgressDialog;
    /**
     * Read from the "type" extra and defaults to 0; for entity model 2, a value of 0 hides the
     * create button unless the ShopType rule in findViews shows it again.
     */
    private Short type;
    /**
     * Sent to the server as the shop type. The value "2" also decides whether the create button is
     * shown and labels the store row "微店" outside micro-mall mode.
     */
    private String ShopType;
    /** 产看销售大伙伴返回的 companionId */
    private Integer mCompanionId;
    /** 销售大伙伴名称 */
    private String mFriendName;
    /** 是否显示销售大伙伴 */
    private boolean FriendFlg = false;
    /** 微商城报表 */
    private boolean MicroFlg = false;

    /**
     * Drives the once-a-second countdown on the create button. Each message 1 takes 1000 ms off
     * remainTime, shows the rest, and posts itself again while time is left; at zero or below it
     * runs the check task again, which then decides whether the button is enabled. Example:
     * remainTime 3000 shows 00:00:02, then 00:00:01, then 00:00:00, and then the check runs.
     */
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                remainTime -= 1000;// 每次减1000毫秒
                String mTime = formatTime(remainTime);
                mCreate.setText("剩余" + mTime + "可再次手动生成");
                if (remainTime > 0) {
                    Message message = handler.obtainMessage(1);
                    handler.sendMessageDelayed(message, 1000);
                } else {
                    mManualCreateMonthCheckTask = new ManualCreateMonthCheckTask();
                    mManualCreateMonthCheckTask.execute();
                }
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.report_monthly_layout);
        Intent intent = getIntent();
        // mStartTime has to be a dash-separated date string, because findViews splits it on '-'
        // and reads two parts, and MonthlyTask converts it to milliseconds.
        mShopId = intent.getStringExtra("intent_list_shopid");
        mStartTime = intent.getStringExtra("intent_list_datefrom");
        mEndTime = intent.getStringExtra("intent_list_dateto");
        mShopName = intent.getStringExtra("intent_list_shopname");
        // getIntExtra returns -1 when the extra is missing; findViews checks for 0 to hide the
        // create button when a friend's report is viewed.
        mCompanionId = intent.getIntExtra("companionId", -1);

        type = intent.getShortExtra("type", (short) 0);
        ShopType = intent.getStringExtra("ShopType");
        FriendFlg = intent.getBooleanExtra("FriendFlg", false);
        MicroFlg = intent.getBooleanExtra("MicroFlg", false);
        mFriendName = intent.getStringExtra("FriendName");
        mProgressDialog = new LoadingDialog(this);
        findViews();
        addListener();
        // The check task is started before the summary fetch so that the create button gets its
        // state from the server; both run in the background.
        mManualCreateMonthCheckTask = new ManualCreateMonthCheckTask();
        mManualCreateMonthCheckTask.execute();

        initViews();
    }

	@Override
	public void onResume() {
		super.onResume();
		// The analytics agent is told about resume here and pause in onPause, so that both sides
		// of each visit are recorded.
		MobclickAgent.onResume(this);

	}

	 @Override
	 public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);

     }

    /**
     * Cancels all three tasks before the activity goes away, so their onPostExecute does not touch
     * views that are gone. Queued handler ticks are removed as well.
     */
    @Override
    protected void onDestroy() {
        // Without this, a tick still in the queue after destroy could update the button or start
        // another check task.
        handler.removeMessages(1);
        if(mMonthlyTask != null) {
            mMonthlyTask.stop();
        }
        if(mManualCreateMonthTask != null) {
            mManualCreateMonthTask.stop();
        }
        if(mManualCreateMonthCheckTask != null) {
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
        mStoreName = (TextView) findViewById(R.id.r_d_store_text);
        // Entity model 2 shows the store row, and type 0 also hides manual creation. The blocks
        // below can override this: ShopType "2" shows create again, and the micro-mall and
        // organization checks change the row's visibility and label.
        if (LoginInfoHelper.getInstance().getLoginResult().getEntityModel() == 2) {
            mStoreRl.setVisibility(View.VISIBLE);
            mStoreLine.setVisibility(View.VISIBLE);
            if (type == 0) {
                mStore.setText(mShopName);
                mCreate.setVisibility(View.GONE);
            } else {
                mStore.setText(mShopName);
                mStore.setTextColor(getResources().getColor(R.color.member_gray_medium));
            }
        } else {
            mStoreRl.setVisibility(View.GONE);
            mStoreLine.setVisibility(View.GONE);
        }
        // Runs after the entity-model block, so for ShopType "2" it undoes the hide done for type
        // 0; create stays hidden only when a friend is viewed whose companionId is 0.
        if ("2".equals(ShopType)) {
            if (FriendFlg && mCompanionId == 0) {
                mCreate.setVisibility(View.GONE);
            } else {
                mCreate.setVisibility(View.VISIBLE);
            }
        }
        // In micro-mall mode with a friend shown, the row is relabelled with the friend's name.
        // For entity model 2 the row is shown when there is no organization or its parent id is
        // not "0".
        if (MicroFlg) {// 微商城
            if (FriendFlg) {// 显示大伙伴
                mStoreName.setText("销售大伙伴");
                mStore.setText(mFriendName);
                if (LoginInfoHelper.getInstance().getLoginResult().getEntityModel() == 2 && (LoginInfoHelper.getInstance().getLoginResult().getOrganization() == null ||
                        !LoginInfoHelper.getInstance().getLoginResult().getOrganization().getParentId().equals("0"))) {
                    mStoreRl.setVisibility(View.VISIBLE);
                    mStoreLine.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // In non-micro mode, the row is shown only for entity model 2 under an organization
            // whose parent id is "0", that is, a top-level one.
            if (LoginInfoHelper.getInstance().getLoginResult().getEntityModel() == 2 &&
                    LoginInfoHelper.getInstance().getLoginResult().getOrganization() != null &&
                    LoginInfoHelper.getInstance().getLoginResult().getOrganization().getParentId().equals("0")) {
                mStoreRl.setVisibility(View.VISIBLE);
                mStoreLine.setVisibility(View.VISIBLE);
                if ("2".equals(ShopType)) {
                    mStore.setText("微店");
                } else {
                    mStore.setText(mShopName);
                }
            }
        }

        mTime = (TextView) findViewById(R.id.r_d_select_time);
        // The default period for manual creation is the previous calendar month: one month is
        // subtracted from today, that month's year and month give a start on day 01, and then the
        // same calendar is moved to its last day for the end. From any day in March this gives
        // February 01 through the last day of February.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, -1);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String time = format.format(calendar.getTime());

        String[] date = time.split("-");
        // The displayed month comes from the start time passed in, not from the previous month
        // worked out above, so the shown report and the default create period can differ.
        String[] date1 = mStartTime.split("-");
        mTime.setText(date1[0] + "-" + date1[1]);

        mCreateStartTime = date[0] + "-" + date[1] + "-01";
        // The calendar still holds the date one month back, so getActualMaximum gives that month's
        // length, for example 30 for April.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        mCreateEndTime = new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());

        mTotalSell = (TextView) findViewById(R.id.r_d_total_sell);
        mTotalProfits = (TextView) findViewById(R.id.r_d_total_profits);
        mSellNum = (TextView) findViewById(R.id.r_d_sell_num);
        mSellGoodsMoney = (TextView) findViewById(R.id.r_d_sell_goodsmoney);
        mRefundMoney = (TextView) findViewById(R.id.r_d_refund_money);
        mRefundNum = (TextView) findViewById(R.id.r_d_refund_num);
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
            public void onClick(View v) {

                Intent intent = new Intent(ReportMonthlyActivity.this, ReportExportActivity.class);
                // The export screen gets the period of the report shown, in milliseconds, plus the
                // shop, shop type and friend context, so it exports the same data as this summary.
                intent.putExtra("intent_export_st", CommonUtils.String2mill(mStartTime, 0));
                intent.putExtra("intent_export_et", CommonUtils.String2mill(mEndTime, 1));
                intent.putExtra("intent_export_shopid", mShopId);
                intent.putExtra("intent_export_type", 5);
                intent.putExtra("ShopType", ReportMonthlyActivity.this.ShopType);
                intent.putExtra("FriendFlg", FriendFlg);
                intent.putExtra("companionId", mCompanionId);
                startActivity(intent);
            }
        });

        mCreate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens the month picker for manual creation; the request itself is only sent once
                // the picker is confirmed.
                SelectCreateTimeDialog();
            }
        });
    }

    private void SelectTimeDialog() {
        if (mDateDialog == null) {
            mDateDialog = new DateDialog(this);
        }
        mDateDialog.show();
        mDateDialog.hideDay();
        mDateDialog.getTitle().setText(getString(R.string.select_time));
        mDateDialog.updateDays(mStartTime);
        mDateDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String mTime1 = mDateDialog.getCurrentData();
                String year[] = mTime1.split("-");
                mTime.setText(year[0] + "-" + year[1]);

                mStartTime = year[0] + "-" + year[1] + "-01";

                Date date = null;
                try {
                    date = new SimpleDateFormat("yyyy-MM-dd").parse(mDateDialog.getCurrentData());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
                mEndTime = new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());

                mDateDialog.dismiss();
                mMonthlyTask = new MonthlyTask();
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

    /**
     * Reuses a single picker, seeded with the current create start. On confirm it rewrites the
     * create start and end to the first and last day of the picked month, checks the six-month
     * limit, and then either starts ManualCreateMonthTask or shows the limit message.
     */
    private void SelectCreateTimeDialog() {
        if (mCreateDateDialog == null) {
            mCreateDateDialog = new DateDialog(this);
        }
        mCreateDateDialog.show();
        mCreateDateDialog.hideDay();
        mCreateDateDialog.getConfirmButton().setText("确认生成");
        mCreateDateDialog.getTitle().setText(getString(R.string.select_time));
        mCreateDateDialog.updateDays(mCreateStartTime);
        mCreateDateDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String mTime1 = mCreateDateDialog.getCurrentData();
                String year[] = mTime1.split("-");

                // The start is always day 01 of the picked month, whatever day is in the picker's
                // value.
                mCreateStartTime = year[0] + "-" + year[1] + "-01";

                Date date = null;
                try {
                    date = new SimpleDateFormat("yyyy-MM-dd").parse(mCreateDateDialog.getCurrentData());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                // The end is the last day of the picked month; picking February in a leap year
                // gives day 29.
                calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
                mCreateEndTime = new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());

                mCreateDateDialog.dismiss();

                // Only months whose first day is on or after the first day of the month six months
                // back pass; older months get the limit message and no request.
                boolean isCheck = getTimeCheck(CommonUtils.String2mill(mCreateStartTime, 0));
                if (isCheck) {
                    mManualCreateMonthTask = new ManualCreateMonthTask();
                    mManualCreateMonthTask.execute();
                    // The button is disabled, greyed and relabelled before the server answers.
                    // ManualCreateMonthTask's onPostExecute runs the check task again, and that is
                    // what sets the button back.
                    mCreate.setEnabled(false);
                    mCreate.setBackgroundResource(R.drawable.round_gary);
                    new ErrDialog(ReportMonthlyActivity.this, getString(R.string.report_create_info_msg),
                            1).show();
                    mCreate.setText("正在生成中...");
                } else {
                    ErrDialog errDialog = new ErrDialog(ReportMonthlyActivity.this,
                            getString(R.string.report_check_month_info), 1);
                    errDialog.show();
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

    /** 检查当前是否可以手动生成月报 */
    private class ManualCreateMonthCheckTask extends AsyncTask<GoodsCategoryRequestData, Void, CheckReportResult> {

        JSONAccessorHeader accessor = new JSONAccessorHeader(ReportMonthlyActivity.this, 1);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected CheckReportResult doInBackground(GoodsCategoryRequestData... params) {

            // The request carries the session id and a sign. When the login's shop-bind flag is
            // explicitly false, only shop type "2" is sent with no shop id; when the flag is null
            // or true, this screen's shop id and type are sent.
            GoodsCategoryRequestData resultData = new GoodsCategoryRequestData();
            resultData.setSessionId(BaseActivity.mApplication.getmSessionId());
            resultData.generateSign();
            if (LoginInfoHelper.getInstance().getLoginResult().getShopBindFlg() != null && !LoginInfoHelper.getInstance().getLoginResult().getShopBindFlg()) {
                resultData.setShopType("2");
            } else {
                resultData.setShopId(mShopId);
                resultData.setShopType(ShopType);
            }
            return accessor.execute(Constants.REPORT_MONTHLY_CHECK_CREATE, new Gson().toJson(resultData), Constants.HEADER, CheckReportResult.class);
        }

        @Override
        protected void onPostExecute(CheckReportResult result) {
            super.onPostExecute(result);
            // Clears the field so later code can start a new check task, for example the countdown
            // at zero or the re-login retry.
            stop();
            if (result != null) {
                if ("success".equals(result.getReturnCode())) {
                    // isOk true makes the button usable again. Otherwise it stays disabled and the
                    // countdown starts from the server's remaining time, which the handler treats
                    // as milliseconds.
                    if(result.getIsOk()){
                        // 可以手动刷新
                        mCreate.setEnabled(true);
                        mCreate.setBackgroundResource(R.drawable.delete);
                        mCreate.setText(getString(R.string.report_month_create));
                    } else {
                        mCreate.setEnabled(false);
                        mCreate.setBackgroundResource(R.drawable.round_gary);
                        remainTime = result.getRemainTime();
                        Message message = handler.obtainMessage(1);
                        handler.sendMessageDelayed(message, 1000);
                    }
                } else if ("CS_MSG_000019".equals(result.getExceptionCode())) {
                    new LoginAgainTask(ReportMonthlyActivity.this, new LoginAgainTask.TokenResultListener() {
                        @Override
                        public void onSuccessDo() {
                            mManualCreateMonthCheckTask = new ManualCreateMonthCheckTask();
                            mManualCreateMonthCheckTask.execute();
                            new ErrDialog(ReportMonthlyActivity.this,
                                    getString(R.string.report_create_info_msg), 1).show();
                        }
                    }).execute();
                } else {
                    // The server's exception code itself is shown as the message when there is
                    // one; otherwise the generic network error is shown.
                    String errMsg = result.getExceptionCode() != null ? result.getExceptionCode() : getString(R.string.net_error);
                    new ErrDialog(ReportMonthlyActivity.this, errMsg, 1).show();
                }
            } else {
                String errMsg = getString(R.string.net_error);
                new ErrDialog(ReportMonthlyActivity.this, errMsg).show();
            }
        }

        /**
         * Works through the activity field, not this instance, so it cancels and clears whichever
         * check task the field holds at that moment; onDestroy relies on the same method.
         */
        private void stop() {
            if (mManualCreateMonthCheckTask != null) {
                mManualCreateMonthCheckTask.cancel(true);
                mManualCreateMonthCheckTask = null;
            }
        }
    }

    /** 手动生成月报 */
    private class ManualCreateMonthTask extends AsyncTask<GoodsCategoryRequestData, Void, BaseResult> {

        JSONAccessorHeader accessor = new JSONAccessorHeader(ReportMonthlyActivity.this, 1);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected BaseResult doInBackground(GoodsCategoryRequestData... params) {

            GoodsCategoryRequestData resultData = new GoodsCategoryRequestData();
            resultData.setSessionId(BaseActivity.mApplication.getmSessionId());
            resultData.generateSign();
            if (LoginInfoHelper.getInstance().getLoginResult().getShopBindFlg() != null && !LoginInfoHelper.getInstance().getLoginResult().getShopBindFlg()) {
                resultData.setShopType("2");
            } else {
                resultData.setShopId(mShopId);
                resultData.setShopType(ShopType);
            }
            // Unlike the check request, this one also carries the chosen month's start and end,
            // taken from the fields that SelectCreateTimeDialog set just before.
            resultData.setStarttime(CommonUtils.String2mill(mCreateStartTime, 0));
            resultData.setEndtime(CommonUtils.String2mill(mCreateEndTime, 1));
            return accessor.execute(Constants.REPORT_MONTHLY_CREATE, new Gson().toJson(resultData), Constants.HEADER, BaseResult.class);
        }

        @Override
        protected void onPostExecute(BaseResult result) {
            super.onPostExecute(result);
            // The user is told up front that generation is under way. On success the button state
            // is fetched again; a failure is reported first.
            stop();
            if (result != null && "success".equals(result.getReturnCode())) {
                mManualCreateMonthCheckTask = new ManualCreateMonthCheckTask();
                mManualCreateMonthCheckTask.execute();
                return;
            }
            // On session expiry the login is renewed, and then a new create task resends the same
            // month, because the create start and end fields are unchanged.
            if (result != null && "CS_MSG_000019".equals(result.getExceptionCode())) {
                new LoginAgainTask(ReportMonthlyActivity.this, new LoginAgainTask.TokenResultListener() {
                    @Override
                    public void onSuccessDo() {
                        mManualCreateMonthTask = new ManualCreateMonthTask();
                        mManualCreateMonthTask.execute();
                    }
                }).execute();
                return;
            }
            // A null result, or one without an exception code, falls back to the generic network
            // error; the check that follows then restores the button's enabled state or countdown.
            String errMsg = result != null && result.getExceptionCode() != null ? result.getExceptionCode() : getString(R.string.net_error);
            new ErrDialog(ReportMonthlyActivity.this, errMsg, 1).show();
            mManualCreateMonthCheckTask = new ManualCreateMonthCheckTask();
            mManualCreateMonthCheckTask.execute();
        }

        private void stop() {
            if (mManualCreateMonthTask != null) {
                mManualCreateMonthTask.cancel(true);
                mManualCreateMonthTask = null;
            }
        }
    }

    private class MonthlyTask extends AsyncTask<GoodsCategoryRequestData, Void, MonthlyResult> {

        JSONAccessorHeader accessor = new JSONAccessorHeader(ReportMonthlyActivity.this, 1);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The listener is set on every run. Cancelling the loading dialog stops the running
            // fetch and clears mMonthlyTask, so a later fetch starts from a fresh task.
            mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

                @Override
                public void onCancel(DialogInterface dialog) {
                    if (mMonthlyTask != null) {
                        mMonthlyTask.stop();
                        mMonthlyTask = null;
                    }
                }
            });
            // The dialog is shown only when it is not already visible, for example when a re-login
            // retry starts a new fetch.
            if (!mProgressDialog.isShowing()) {
                mProgressDialog.show();
            }
        }

        @Override
        protected MonthlyResult doInBackground(GoodsCategoryRequestData... params) {
            GoodsCategoryRequestData resultData = new GoodsCategoryRequestData();
            resultData.setSessionId(BaseActivity.mApplication.getmSessionId());
            resultData.generateSign();
            // Both branches send the displayed period. Only when the shop-bind flag is not
            // explicitly false are the shop id and this screen's shop type sent; otherwise the
            // type is fixed to "2".
            if (LoginInfoHelper.getInstance().getLoginResult().getShopBindFlg() != null && !LoginInfoHelper.getInstance().getLoginResult().getShopBindFlg()) {
                resultData.setStarttime(CommonUtils.String2mill(mStartTime, 0));
                resultData.setEndtime(CommonUtils.String2mill(mEndTime, 1));
                resultData.setShopType("2");
            } else {
                resultData.setShopId(mShopId);
                resultData.setStarttime(CommonUtils.String2mill(mStartTime, 0));
                resultData.setEndtime(CommonUtils.String2mill(mEndTime, 1));
                resultData.setShopType(ShopType);
            }
            return accessor.execute(Constants.REPORT_MONTHLY_DETAIL, new Gson().toJson(resultData), Constants.HEADER, MonthlyResult.class);
        }

        @Override
        protected void onPostExecute(MonthlyResult result) {
            super.onPostExecute(result);
            // The loading dialog is dismissed before the outcome is handled, so it closes on
            // success, on error and on re-login alike.
            mProgressDialog.dismiss();
            stop();
            if (result != null) {
                if ("success".equals(result.getReturnCode())) {
                    // 刷新数据
                    setResult(result.getMonthReportOutlineData());
                } else if ("CS_MSG_000019".equals(result.getExceptionCode())) {
                    new LoginAgainTask(ReportMonthlyActivity.this, new LoginAgainTask.TokenResultListener() {
                        @Override
                        public void onSuccessDo() {
                            mMonthlyTask = new MonthlyTask();
                            mMonthlyTask.execute();
                        }
                    }).execute();
                } else {
                    String errMsg = result.getExceptionCode() != null ? result.getExceptionCode() : getString(R.string.net_error);
                    new ErrDialog(ReportMonthlyActivity.this, errMsg, 1).show();
                }
            } else {
                // With no response at all, the export button stops taking clicks and the generic
                // network error is shown.
                mExport.setClickable(false);
                String errMsg = getString(R.string.net_error);
                new ErrDialog(ReportMonthlyActivity.this, errMsg).show();
            }
        }

        private void stop() {
            if (mMonthlyTask != null) {
                mMonthlyTask.cancel(true);
                mMonthlyTask = null;
            }
        }
    }

    private void initViews() {
        // Loads the summary for the period passed in through the intent.
        mMonthlyTask = new MonthlyTask();
        mMonthlyTask.execute();
    }

    /**
     * 校验日期不能是六个月前的
     */
    private boolean getTimeCheck(Long time) {

        // Builds the first day of the month six months before now, parses it as local midnight and
        // compares the given milliseconds with it. Calendar months count from 0, hence the +1.
        // Example: in September, six months back is March, so MONTH is 2 and dateStr ends "-3-01";
        // a March start passes and a February start fails. If parsing fails, the bound becomes the
        // current moment.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, -6);
        String dateStr = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-01";
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date date;
        try {
            date = format.parse(dateStr);
        } catch (ParseException e) {
            date = new Date();
        }
        return time >= date.getTime();
    }

    private void setResult(DayReportOutlineDataVo result) {
        // Each money value is shown with two decimals, and the "#0" part keeps a leading zero, so
        // 0.5 shows "0.50" and 1234.5 shows "1234.50". A null amount, or one equal to zero by
        // compareTo (which ignores scale, so 0.000 counts), shows "0.00". Counts are shown with
        // plain string concatenation.
        DecimalFormat df = new DecimalFormat("#0.00");

        BigDecimal mone = new BigDecimal(0);

        mTotalSell.setText(result.getTotalMoney() != null && result.getTotalMoney().compareTo(mone) !=0 ? df.format(result.getTotalMoney())
                : "0.00");
        mTotalProfits.setText(result.getGrossProfit() !=null && result.getGrossProfit().compareTo(mone) != 0 ? df.format(result.getGrossProfit())
                : "0.00");
        mSellGoodsMoney.setText(result.getSaleTotleMoney() != null && result.getSaleTotleMoney().compareTo(mone) != 0 ? df.format(result
                .getSaleTotleMoney()) : "0.00");
        mSellNum.setText(result.getSaleCount()+"");

        mRefundMoney.setText(result.getReturnGoodsMoney() !=null && result.getReturnGoodsMoney().compareTo(mone) != 0 ? df
                .format(result.getReturnGoodsMoney()) : "0.00");
        mRefundNum.setText(result.getReturnGoodsCount()+"");
    }

    /**
     * Splits the milliseconds into days, hours, minutes and seconds by integer division of what is
     * left after each larger unit. The day count appears only when positive, with "天"; the other
     * parts are padded to two digits. Example: 90061000 ms is 1 day of 86400000 ms, leaving
     * 3661000, which is 1 h, 1 min and 1 s, so it gives "1天01:01:01".
     */
    public static String formatTime(Long ms) {
        Integer ss = 1000;
        Integer mi = ss * 60;
        Integer hh = mi * 60;
        Integer dd = hh * 24;

        Long day = ms / dd;
        Long hour = (ms - day * dd) / hh;
        Long minute = (ms - day * dd - hour * hh) / mi;
        Long second = (ms - day * dd - hour * hh - minute * mi) / ss;

        StringBuffer sb = new StringBuffer();
        DecimalFormat df = new DecimalFormat("#00");
        if (day > 0) {
            sb.append(day + "天");
        }
        // For an input of zero or more, each part is non-negative, so hours, minutes and seconds
        // are always appended; 59000 ms gives "00:00:59".
        if (hour >= 0) {
            sb.append(df.format(hour) + ":");
        }
        if (minute >= 0) {
            sb.append(df.format(minute) + ":");
        }
        if (second >= 0) {
            sb.append(df.format(second));
        }

        return sb.toString();
    }
}
