/*
 * Lets the user pick a report month and, depending on the login, a store, a sales way and a
 * partner, then opens ReportMonthlyActivity with those choices as extras. At creation the login
 * result fixes the starting shop or organization id and type, sets which rows show, starts two
 * background requests that adjust those rows when they finish, and defaults the month to the
 * previous one. The store and partner pickers are separate activities whose results arrive in
 * onActivityResult. The search click reads every field at that moment, so whatever the late task
 * results or pickers last stored is what gets sent.
 */
package com.ralsalor.retail.member.activity.reportmanager;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyterel.lib.communication.http.JSONAccessorHeader;
import com.ralsalor.retail.member.LoginInfoHelper;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.activity.SelectOrgOrShopTreeActivity;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.retail.member.common.CommonSelectTypeDialog;
import com.ralsalor.retail.member.common.DateDialog;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.member.data.MicroBasicSetVo;
import com.ralsalor.retail.member.global.Constants;
import com.ralsalor.retail.member.netData.DailyRequestData;
import com.ralsalor.retail.member.netData.DailyResult;
import com.ralsalor.retail.member.util.CheckUtils;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

public class ReportMonthlySearchActivity extends TitleActivity {

    private TextView mStore, mTime, TV_mFriend, TV_mWay;
    private CommonSelectTypeDialog mSelectWayDialog;
    private String mWay;
    /**
     * The shown way text is compared against the first entry to choose the login id, ShopType "2"
     * and the partner row; anything else, including no choice yet, is treated like the second
     * entry.
     */
    private final String[] selectway = { "微店销售", "实体销售" };
    /**
     * Filled from selectway in onCreate and handed to the sales-way dialog.
     */
    private ArrayList<String> list = new ArrayList<String>();
    private RelativeLayout mStoreRl, RL_mFriend, RL_mSelectWay;
    private View mStoreLine, mWayLine, mFriendLine;
    private Button mSearch;
    private DateDialog mDateDialog;
    /**
     * Start is always the first day of the chosen month and end its last day, both yyyy-MM-dd, and
     * the two are always set together.
     */
    private String mStartTime;
    private String mEndTime;
    private String mShopId;
    private String mShopName;
    private TextView mReminder;
    /**
     * type is 2 when the login carries a shop, otherwise the organization's type; only type 0
     * shows the store row and makes it clickable. shopType stays null in the shop case.
     */
    private Short type;
    private Short shopType;
    // 搭档
    private String companionName;
    /**
     * Null until a partner is picked; the search click may overwrite it with 0, -1 or the
     * application's companion id.
     */
    private Integer companionId;
    private Integer chosenId;
    /**
     * Login shop or organization id; unlike mShopId the store picker never changes it.
     */
    private String MshopId;
    private boolean FriendFlg = false;
    /**
     * MicroFlg holds the CONFIG_START_DISTRIBUTE result, FriendFlg whether the partner row is in
     * use; both are passed on to the report.
     */
    private boolean MicroFlg = false;
    private boolean isBinding = false;
    private HaveFriendTask mHaveFriendTask;
    private SelectByCodeTask mSelectByCodeTask;
    private MicroBasicSetVo microBasicSetVo;
    /**
     * When true the search sends the application's companion id whatever partner label is shown.
     */
    private boolean isFriend = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.report_monthlysearch_layout);
        list.addAll(Arrays.asList(selectway));
        // addListener attaches to views that findViews looks up, so it must come second.
        findViews();
        addListener();
    }

    @Override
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
        // Each task nulls its own field in onPostExecute, so only a task still running is
        // cancelled here.
        if (mHaveFriendTask!=null){
            mHaveFriendTask.stop();
        }
        if(mSelectByCodeTask!=null){
            mSelectByCodeTask.stop();
        }
        super.onDestroy();
    }

    @SuppressLint("SimpleDateFormat")
    private void findViews() {
        // Entity model 1, or model 2 with a shop, reports on the shop with type 2; otherwise the
        // organization id and type are used and shopType starts as that type.
        if (LoginInfoHelper.getInstance().getLoginResult().getEntityModel() == 1 || (LoginInfoHelper.getInstance().getLoginResult().getEntityModel() == 2 && LoginInfoHelper.getInstance().getLoginResult().getShop() != null)) {
            mShopId = LoginInfoHelper.getInstance().getLoginResult().getShop().getShopId();
            type = Short.valueOf((short) 2);
            mShopName = LoginInfoHelper.getInstance().getLoginResult().getShop().getShopName();
            MshopId = LoginInfoHelper.getInstance().getLoginResult().getShop().getShopId();
        } else {
            mShopId = LoginInfoHelper.getInstance().getLoginResult().getOrganization().getId();
            type = LoginInfoHelper.getInstance().getLoginResult().getOrganization().getType();
            shopType = type;
            mShopName = LoginInfoHelper.getInstance().getLoginResult().getOrganization().getName();
            MshopId = LoginInfoHelper.getInstance().getLoginResult().getOrganization().getId();
        }
        setTitleRes(R.string.report_monthly_report);
        showBackbtn();
        mStoreRl = (RelativeLayout) findViewById(R.id.r_d_store_rl);
        mStoreLine = findViewById(R.id.r_d_store_line);
        mReminder = (TextView) findViewById(R.id.reportmonthly_reminder);
        mReminder.setText(R.string.reportmonthly_reminder);
        mStore = (TextView) findViewById(R.id.r_d_select_store);
        RL_mSelectWay = (RelativeLayout) findViewById(R.id.r_way_rl);
        RL_mFriend = (RelativeLayout) findViewById(R.id.r_d_friend_rl);
        mWayLine = findViewById(R.id.r_d_way_line);
        mFriendLine = findViewById(R.id.r_d_friend_line);
        TV_mFriend = (TextView) findViewById(R.id.r_d_select_friend);
        TV_mWay = (TextView) findViewById(R.id.r_d_select_way);
        // For model 2, isFriend is set either for a top organization (parentId "0") whose shop is
        // marked unbound, or, when the organization is absent or not top, when the application
        // holds a companion id other than -1.
        if(LoginInfoHelper.getInstance().getLoginResult().getEntityModel() == 2){
            if(LoginInfoHelper.getInstance().getLoginResult().getOrganization() != null && LoginInfoHelper.getInstance().getLoginResult().getOrganization().getParentId().equals("0")){
                if(LoginInfoHelper.getInstance().getLoginResult().getShopBindFlg() != null && !LoginInfoHelper.getInstance().getLoginResult().getShopBindFlg()){
                    isFriend = true;
                }
            }else{
                FriendFlg = false;
                if(LoginInfoHelper.getInstance().getLoginResult().getEntityModel() == 2 && mApplication.getmCompanionId() != -1){
                    isFriend = true;
                }
            }
        }
        // initViews runs first; the block below then resets the store row by the same model-2 and
        // type-0 rule that ShowFriend applies while no way is chosen.
        initViews();
        if (LoginInfoHelper.getInstance().getLoginResult().getEntityModel() == 2) {
            mStoreRl.setVisibility(View.VISIBLE);
            mStoreLine.setVisibility(View.VISIBLE);
            if (type.shortValue() == 0) {
                mStore.setText(mShopName);
            } else {
                mStoreRl.setVisibility(View.GONE);
                mStoreLine.setVisibility(View.GONE);
            }
        } else {
            mStoreRl.setVisibility(View.GONE);
            mStoreLine.setVisibility(View.GONE);
        }
        // An unbound shop never shows the store or way rows; HaveFriendTask repeats this because
        // it can make the way row visible again after this runs.
        if(LoginInfoHelper.getInstance().getLoginResult().getShopBindFlg() != null && ! LoginInfoHelper.getInstance().getLoginResult().getShopBindFlg()){
            mStoreRl.setVisibility(View.GONE);
            mStoreLine.setVisibility(View.GONE);
            findViewById(R.id.r_way_rl).setVisibility(View.GONE);
            findViewById(R.id.r_d_way_line).setVisibility(View.GONE);
        }

        mTime = (TextView) findViewById(R.id.r_d_select_time);
        Calendar cal1 = Calendar.getInstance();
        // Defaults to the previous month; the year and month are cut from the formatted date, so a
        // current month of 01 gives the previous year with month 12.
        cal1.add(Calendar.MONTH, -1);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

        String strTime1 = format.format(cal1.getTime());
        String[] strs1 = strTime1.split("-");
        mTime.setText(strs1[0] + "-" + strs1[1]);
        mStartTime = strs1[0] + "-" + strs1[1] + "-01";
        // Moving to the month's actual last day gives, for example, 30 for a 30-day month or 29
        // for February in a leap year.
        cal1.set(Calendar.DAY_OF_MONTH, cal1.getActualMaximum(Calendar.DAY_OF_MONTH));
        SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd");
        mEndTime = format1.format(cal1.getTime());
        mSearch = (Button) findViewById(R.id.r_d_search);
    }

    private void addListener() {
        mTime.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectTimeDialog();
            }
        });
        mStore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only type 0 may pick a store; for other types the tap does nothing.
                if (type.shortValue() == 0) {
                    Intent intent = new Intent(ReportMonthlySearchActivity.this, SelectOrgOrShopTreeActivity.class);
                    intent.putExtra("tmpDataFromId", mShopId);
                    intent.putExtra("depFlag", false);
                    intent.putExtra("shopFlag", true);
                    // The picker receives this activity's class name; its result comes back as
                    // request 111.
                    intent.putExtra("class", ReportMonthlySearchActivity.this.getClassName());
                    startActivityForResult(intent, 111);
                }
            }
        });

        mSearch.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ReportMonthlySearchActivity.this, ReportMonthlyActivity.class);
                // The assignments run in order, so a true isFriend overrides both fixed labels;
                // "全部" maps to 0, "总部微店" to -1, and any other label keeps the id from the partner
                // picker.
                if(TV_mFriend.getText().toString().trim().equals("全部")){
                    companionId = 0;
                }
                // With the first way shown the login id is sent, otherwise the possibly picked
                // store id.
                intent.putExtra("intent_list_shopid",
                        "微店销售".equals(TV_mWay.getText()) ? MshopId : mShopId);
                if(TV_mFriend.getText().toString().trim().equals("总部微店")){
                    companionId = -1;
                }
                if(isFriend){
                    companionId = mApplication.getmCompanionId();
                }
                intent.putExtra("companionId",companionId);
                intent.putExtra("FriendFlg",FriendFlg);
                intent.putExtra("MicroFlg",MicroFlg);
                intent.putExtra("FriendName",TV_mFriend.getText());
                intent.putExtra("intent_list_datefrom", mStartTime);
                intent.putExtra("intent_list_dateto", mEndTime);
                intent.putExtra("intent_list_shopname", mShopName);
                // "2" only for the first way; an empty or second way gives "1".
                intent.putExtra("ShopType","微店销售".equals(TV_mWay.getText()) ? "2" : "1");
                // With type 2 the login type is sent. Otherwise shopType is sent: the organization's
                // own type until a store has been picked.
                if (type.shortValue() == 2) {
                    intent.putExtra("type", type);
                } else {
                    intent.putExtra("type", shopType);
                }
                startActivity(intent);
            }
        });
        TV_mWay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showSelectWayDialog();
            }
        });
        TV_mFriend.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent1 = new Intent();
                intent1.setAction("com.ralsalor.retail.app.manage.activity.microdistribution.SingleChoosePartnerActivity");
                // The picker is told the current choice using the same label-to-id mapping as the
                // search click.
                if(TV_mFriend.getText().toString().trim().equals("全部")){
                    chosenId = 0;
                }else
                if(TV_mFriend.getText().toString().trim().equals("总部微店")){
                    chosenId = -1;
                }else{
                    chosenId = companionId;
                }
                intent1.putExtra("chosenId",chosenId);
                // Only a model-2 top organization (parentId "0") asks the picker to offer the
                // micro and all entries.
                if(LoginInfoHelper.getInstance().getLoginResult().getEntityModel() == 2 && LoginInfoHelper.getInstance().getLoginResult().getOrganization() != null && LoginInfoHelper.getInstance().getLoginResult().getOrganization().getParentId().equals("0")){
                    intent1.putExtra("needMicro",true);
                    intent1.putExtra("needAll",true);
                }
                intent1.putExtra("onlyBigFlag", true);
                // The result returns in onActivityResult with request 10023.
                startActivityForResult(intent1, 10023);
            }
        });

    }

    private void initViews() {
        // A known weChatStatus other than 2 hides the way and partner rows; null or 2 lets the
        // login decide them.
        if(RetailApplication.weChatStatus!=null&&RetailApplication.weChatStatus!=2){
            RL_mSelectWay.setVisibility(View.GONE);
            mWayLine.setVisibility(View.GONE);
            RL_mFriend.setVisibility(View.GONE);
            mFriendLine.setVisibility(View.GONE);
            // ShowFriend still runs here and, for logins not on model 1, starts the config
            // request.
            ShowFriend();
        }else{
            if(LoginInfoHelper.getInstance().getLoginResult().getEntityModel() == 1){
                RL_mSelectWay.setVisibility(View.VISIBLE);
                mWayLine.setVisibility(View.VISIBLE);
            }else{
                // For logins not on model 1, the binding check decides later whether the way row
                // shows.
                mHaveFriendTask = new HaveFriendTask();
                mHaveFriendTask.execute();
            }
            ShowFriend();
        }
    }
    private void ShowFriend() {
        // Shows the partner row for the first way and hides the store row; for any other way,
        // hides the partner row and shows the store row only for model 2 with type 0. A model-1
        // login then always hides the partner row again.
        if ("微店销售".equals(TV_mWay.getText())){
            mStoreRl.setVisibility(View.GONE);
            mStoreLine.setVisibility(View.GONE);
            RL_mFriend.setVisibility(View.VISIBLE);
            mFriendLine.setVisibility(View.VISIBLE);
            FriendFlg = true;
        }
        else{
            RL_mFriend.setVisibility(View.GONE);
            mFriendLine.setVisibility(View.GONE);
            if (LoginInfoHelper.getInstance().getLoginResult().getEntityModel() == 2 && type.shortValue() == 0) {
                    mStoreRl.setVisibility(View.VISIBLE);
                    mStoreLine.setVisibility(View.VISIBLE);
            }else {
                mStoreRl.setVisibility(View.GONE);
                mStoreLine.setVisibility(View.GONE);
            }
            FriendFlg = false;
        }
        if(LoginInfoHelper.getInstance().getLoginResult().getEntityModel() == 1){
            RL_mFriend.setVisibility(View.GONE);
            mFriendLine.setVisibility(View.GONE);
            FriendFlg = false;
        }else{
            // A new config task is started on each call, and the field keeps only the latest one.
            mSelectByCodeTask = new SelectByCodeTask();
            mSelectByCodeTask.execute();
        }
    }
    /**
     * 选择时间
     */
    private void SelectTimeDialog() {
        // The dialog is built once and reused; only its listeners are set again on each show.
        if (mDateDialog == null) {
            mDateDialog = new DateDialog(this);
        }
        mDateDialog.show();
        mDateDialog.hideDay();
        mDateDialog.getTitle().setText(getString(R.string.select_time));
        // Preselects the month of the current start date.
        mDateDialog.updateDays(mStartTime);
        mDateDialog.getConfirmButton().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // When CheckUtils rejects the picked date for the -3 argument, an error shows and
                // the dialog stays open with the old month kept.
                if (!CheckUtils.checkNmonthDate(mDateDialog.getCurrentData(), -3)) {
                    ErrDialog errorDialog = new ErrDialog(ReportMonthlySearchActivity.this, getString(R.string.three_month_limit), 1);
                    errorDialog.show();
                } else {
                    String currentDate = mDateDialog.getCurrentData();
                    String[] strs = currentDate.split("-");
                    mTime.setText(strs[0] + "-" + strs[1]);
                    // Picking month 02 of a leap year gives start ...-02-01, and the code below
                    // gives end ...-02-29.
                    mStartTime = strs[0] + "-" + strs[1] + "-01";
                    Date dateStr = null;
                    try {
                        dateStr = new SimpleDateFormat("yyyy-MM-dd").parse(mDateDialog.getCurrentData());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    Calendar cal2 = Calendar.getInstance();
                    cal2.setTime(dateStr);
                    cal2.set(Calendar.DAY_OF_MONTH, cal2.getActualMaximum(Calendar.DAY_OF_MONTH));
                    SimpleDateFormat df3 = new SimpleDateFormat("yyyy-MM-dd");
                    mEndTime = df3.format(cal2.getTime());
                    mDateDialog.dismiss();
                }
            }
        });
        mDateDialog.getCancelButton().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mDateDialog.dismiss();
            }
        });
    }

    /**
     * Takes the same extras as the request-111 result, so a store delivered through a new intent
     * updates the same fields; shopType defaults to 0 when absent.
     */
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        mShopId = intent.getStringExtra("organizationId");
        mShopName = intent.getStringExtra("organizationName");
        shopType = intent.getShortExtra("type", (short) 0);
        mStore.setText(mShopName);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode 100 counts as a store pick; other codes keep the previous store.
        if (resultCode == 100 && requestCode == 111) {
            mShopId = data.getStringExtra("organizationId");
            mShopName = data.getStringExtra("organizationName");
            shopType = data.getShortExtra("type", (short) 0);
            mStore.setText(mShopName);
        }
        //搭档
        else if (requestCode ==10023 && resultCode == 10101){
            companionName = data.getStringExtra("name");
            TV_mFriend.setText(companionName);
            // The partner's parentId becomes the companion id, 0 when absent.
            companionId = data.getIntExtra("parentId",0);
        }
    }

    private void showSelectWayDialog() {
        // The dialog is created once; a later open only preselects the shown way.
        if (mSelectWayDialog == null) {
            if (TV_mWay.getText().toString().equals("")) {
                mSelectWayDialog = new CommonSelectTypeDialog(ReportMonthlySearchActivity.this, list);
                mSelectWayDialog.show();
            } else {
                mSelectWayDialog = new CommonSelectTypeDialog(ReportMonthlySearchActivity.this, list);
                mSelectWayDialog.show();
                mSelectWayDialog.updateType(TV_mWay.getText().toString());
            }
            mSelectWayDialog.getTitle().setText(getString(R.string.sell_type));
            mSelectWayDialog.getConfirmButton().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mWay = mSelectWayDialog.getCurrentData();
                    TV_mWay.setText(mWay);
                    // Only model 2 rechecks rows after a way is chosen, because model 1 has no
                    // partner row.
                    if(LoginInfoHelper.getInstance().getLoginResult().getEntityModel() == 2 && mWay != null){
                        ShowFriend();
                    }
                    mSelectWayDialog.dismiss();
                }
            });

            mSelectWayDialog.getCancelButton().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSelectWayDialog.dismiss();
                }
            });
        } else {
            mSelectWayDialog.show();
            if(!TV_mWay.getText().toString().equals("")){
                mSelectWayDialog.updateType(TV_mWay.getText().toString());
            }
        }
    }

    private boolean getTimeCheck(Long time) {
        // Returns whether the given millisecond time is at or after the first day of the month six
        // months back.
        int nowDate = 0;
        String dateData = "";
        Long datetime = null;
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.MONTH, -6);
        nowDate = cal.get(Calendar.YEAR);
        int nowMonth = cal.get(Calendar.MONTH) + 1;
        // The month is not zero-padded, for example "-3-01", which still parses because
        // SimpleDateFormat ignores pattern letter counts when parsing numbers split by '-'.
        dateData = nowDate + "-" + nowMonth + "-01";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

        Date date = null;
        try {
            date = simpleDateFormat.parse(dateData);
        } catch (ParseException e) {
            // An unparseable date falls back to now, making the limit stricter.
            date = new Date();
        }
        datetime = date.getTime();
        long currenttime=time;
        if (currenttime >= datetime) {
            return true;
        } else {
            return false;
        }
    }
    /**
     *
     * Description 是否微店搭档
     *
     */
    private class HaveFriendTask extends AsyncTask<DailyRequestData, Void, DailyResult> {
        /**
         * Checks whether the logged-in shop is bound, then decides whether the sales-way row
         * shows.
         */
        private JSONAccessorHeader accessor = new JSONAccessorHeader(
                ReportMonthlySearchActivity.this, 1);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected DailyResult doInBackground(DailyRequestData... params) {
            // The request carries only the session id and its signature.
            DailyRequestData dailyrequestdata = new DailyRequestData();
            dailyrequestdata.setSessionId(mApplication.getmSessionId());
            dailyrequestdata.generateSign();
            return accessor.execute(Constants.BASE_URL
                            + "shopCompanion/checkShopIsBinding",
                    new Gson().toJson(dailyrequestdata), Constants.HEADER,
                    DailyResult.class);
        }

        protected void onPostExecute(DailyResult dailyresult) {
            super.onPostExecute(dailyresult);
            stop();
            // A null result means the request failed: a network error shows and isBinding keeps
            // its previous value.
            if (dailyresult != null) {
                if ("success".equals(dailyresult.getReturnCode())) {
                    isBinding = dailyresult.isBinding();

                } else {
                    isBinding = false;
                }
            } else {
                ErrDialog errorDialog = new ErrDialog(ReportMonthlySearchActivity.this,
                        getString(R.string.net_error));
                errorDialog.show();
            }
            // The way row shows for a model-2 top organization regardless of binding, or for a
            // bound model-2 login; otherwise it is hidden.
            if(LoginInfoHelper.getInstance().getLoginResult().getEntityModel() == 2 && LoginInfoHelper.getInstance().getLoginResult().getOrganization() != null && LoginInfoHelper.getInstance().getLoginResult().getOrganization().getParentId().equals("0")){
                RL_mSelectWay.setVisibility(View.VISIBLE);
                mWayLine.setVisibility(View.VISIBLE);
            }else if(LoginInfoHelper.getInstance().getLoginResult().getEntityModel() == 2 && isBinding){
                RL_mSelectWay.setVisibility(View.VISIBLE);
                mWayLine.setVisibility(View.VISIBLE);
            }else{
                RL_mSelectWay.setVisibility(View.GONE);
                mWayLine.setVisibility(View.GONE);
            }
            if(LoginInfoHelper.getInstance().getLoginResult().getShopBindFlg() != null && ! LoginInfoHelper.getInstance().getLoginResult().getShopBindFlg()){
                mStoreRl.setVisibility(View.GONE);
                mStoreLine.setVisibility(View.GONE);
                findViewById(R.id.r_way_rl).setVisibility(View.GONE);
                findViewById(R.id.r_d_way_line).setVisibility(View.GONE);
            }
        }

        private void stop() {
            // Works through the outer field, so after the first call later calls do nothing.
            if (mHaveFriendTask != null) {
                mHaveFriendTask.cancel(true);
                mHaveFriendTask = null;
            }
        }
    }

    /**
     *
     * Description 微店配置方法
     *
     */
    private class SelectByCodeTask extends AsyncTask<DailyRequestData, Void, DailyResult> {
        /**
         * Reads the CONFIG_START_DISTRIBUTE setting into MicroFlg, then shows or hides the partner
         * row.
         */
        private JSONAccessorHeader accessor = new JSONAccessorHeader(
                ReportMonthlySearchActivity.this, 1);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected DailyResult doInBackground(DailyRequestData... params) {
            DailyRequestData dailyrequestdata = new DailyRequestData();
            dailyrequestdata.setSessionId(mApplication.getmSessionId());
            dailyrequestdata.generateSign();
            // The code is set after generateSign is called.
            dailyrequestdata.setCode("CONFIG_START_DISTRIBUTE");
            return accessor.execute(Constants.BASE_URL
                            + "microBasicSet/selectByCode",
                    new Gson().toJson(dailyrequestdata), Constants.HEADER,
                    DailyResult.class);
        }

        protected void onPostExecute(DailyResult dailyresult) {
            super.onPostExecute(dailyresult);
            stop();
            if (dailyresult != null) {
                if ("success".equals(dailyresult.getReturnCode())) {
                    microBasicSetVo = dailyresult.getMicroBasicSetVo();
                    // A null value leaves MicroFlg unchanged, while a non-success return code
                    // clears it.
                    if(microBasicSetVo.getValue() != null){
                        if(microBasicSetVo.getValue().equals("1")){
                            MicroFlg = true;
                        }else{
                            MicroFlg = false;
                        }
                    }
                } else {
                    MicroFlg = false;
                }
            } else {
                ErrDialog errorDialog = new ErrDialog(ReportMonthlySearchActivity.this,
                        getString(R.string.net_error));
                errorDialog.show();
            }
            // With the setting on, a model-2 top organization shows the partner row only while the
            // first way is shown; non-top organizations and every other case hide it.
            if(LoginInfoHelper.getInstance().getLoginResult().getEntityModel() == 2 && MicroFlg){
                if(LoginInfoHelper.getInstance().getLoginResult().getOrganization() != null && LoginInfoHelper.getInstance().getLoginResult().getOrganization().getParentId().equals("0")){
                    if ("微店销售".equals(TV_mWay.getText())){
                        RL_mFriend.setVisibility(View.VISIBLE);
                        mFriendLine.setVisibility(View.VISIBLE);
                        // Resets the label to "全部" on every run, so choosing the way again
                        // discards an earlier partner label and the search then sends 0.
                        TV_mFriend.setText("全部");
                        FriendFlg = true;
                    }
                }else{
                    RL_mFriend.setVisibility(View.GONE);
                    mFriendLine.setVisibility(View.GONE);
                    FriendFlg = false;
                }
            }else{
                RL_mFriend.setVisibility(View.GONE);
                mFriendLine.setVisibility(View.GONE);
                FriendFlg = false;
            }

        }

        private void stop() {
            // Clears the outer field so onDestroy does not cancel a finished task.
            if (mSelectByCodeTask != null) {
                mSelectByCodeTask.cancel(true);
                mSelectByCodeTask = null;
            }
        }
    }
}
