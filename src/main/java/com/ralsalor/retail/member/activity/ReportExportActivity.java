/*
 * The activity asks for an email address and, based on an integer export type passed in the
 * launching intent, starts one of several AsyncTasks that post a signed JSON request to a server
 * export endpoint naming that address. onCreate copies the shared filters (shop, time range,
 * keyword) and the extras that belong to the chosen type into fields. The send button checks the
 * address, saves it to shared preferences so the next visit fills it in, starts the task for the
 * type, and shows a notice dialog whose button closes the screen. Each task builds its request
 * object in doInBackground from the activity fields, and its onPostExecute only calls stop() to
 * release its accessor.
 */
package com.ralsalor.retail.member.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.cyterel.lib.communication.http.JSONAccessorHeader;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.member.global.Constants;
import com.ralsalor.retail.member.netData.BaseResult;
import com.ralsalor.retail.member.netData.Export12RequestData;
import com.ralsalor.retail.member.netData.ExportChargeRequestData;
import com.ralsalor.retail.member.netData.ExportPerfData;
import com.ralsalor.retail.member.netData.ExportRequestData;
import com.ralsalor.retail.member.netData.ExportStockChangeParams;
import com.ralsalor.retail.member.netData.ExportUserInfoParams;
import com.ralsalor.retail.member.netData.GetPointRecordDataRequestData;
import com.ralsalor.retail.member.util.EmailCheck;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

/**
 * Report-export screen: mType decides which task runs, which request class it builds and which
 * endpoint it posts to, while the email field supplies the address carried in every request.
 */
public class ReportExportActivity extends TitleActivity {
    private Button mSend;
    private EditText mEmail;
    /**
     * Starts as an empty string and is replaced only for type 3; getStringExtra returns null when
     * the extra is absent, so type 3 can still send a null code.
     */
    private String mWaterNumber = "";
    private String mGoodsId;
    private String mShopId;
    /**
     * Export type from the intent, default 0. Tasks are chosen as follows: 1, 2 and 9 run
     * Expor12Task; 3, 4, 5 and 13 run ExporTask; 6, 7, 8, 10, 11 and 12 each run their own task.
     * Any other value starts no task, but the notice dialog is still shown.
     */
    private int mType;
    /**
     * Milliseconds from the intent, default 0. Most tasks send it unchanged, ExporPerfTask divides
     * it by 1000, and ExporUserInfoTask sends null instead of 0.
     */
    private Long mStartTime;
    private Long mEndTime;
    private String mKeyWord;
    private Expor12Task mExpor12Task;
    private ExporTask mExporTask;
    private ExporUserInfoTask mExporUserInfoTask;
    private ImageView mTextDelete;
    private StockChangeGoodsTask mChangeGoodsTask;
    private ExporChargeListTask mExporChargeListTask;
    private PointExchangeTask mPointExchangeTask;
    private String mMobile;
    /**
     * Holds a different filter depending on the type: create way for 6, pay type for 8, exchange
     * type for 10. It defaults to 0 in each branch and stays null for all other types.
     */
    private Integer type;
    private String customerId;
    /**
     * Set only for type 3, with a default of 1 when the extra is missing; ExporTask sends it
     * together with the serial number.
     */
    private Integer val;
    private String mOutType;
    private String mCardId;
    private String userType;
    private String roleId;
    private String KIND_CARD_ID;//会员卡类型
    private String KEYGUARDS;//关键字

    /**
     * Set only for type 6 and unboxed in ExporUserInfoTask, where 0 means no status filter.
     */
    private Integer mStatusId;//激活状态的会员卡
    private String mBirthDay;  //生日筛选条件
    private String mUserId;

    /**
     * Reads the extras for the current type before any view exists, so that a click can only ever
     * find the fields already filled.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.report_export_layout);
        mShopId = this.getIntent().getStringExtra("intent_export_shopid");
        mStartTime = this.getIntent().getLongExtra("intent_export_st", 0L);
        mEndTime = this.getIntent().getLongExtra("intent_export_et", 0L);
        mKeyWord = this.getIntent().getStringExtra("intent_export_key");
        mType = this.getIntent().getIntExtra("intent_export_type", 0);
        KIND_CARD_ID = this.getIntent().getStringExtra("INTENT_KIND_CARD_ID");
        KEYGUARDS = this.getIntent().getStringExtra("INTENT_KEYWORDS");
        // Every branch reads only the extras its own task uses; the fields of the other types stay
        // at their defaults (null, or the empty serial number). Types 1, 4, 5, 11 and 13 rely only
        // on the common extras read above.
        if (mType == 3) {
            mWaterNumber = this.getIntent().getStringExtra(
                    "intent_r_sell_waternumber");
            val = this.getIntent().getIntExtra("INTNET_R_VAL", 1);
        } else if (mType == 6) {

            mStatusId = this.getIntent().getIntExtra("INTENT_KIND_CARD_STATUS_ID", 0);
            mBirthDay = this.getIntent().getStringExtra("INTENT_BIRTH_DAY");
            mUserId = this.getIntent().getStringExtra("intent_userid");
            type = this.getIntent().getIntExtra("INTENT_TYPE",0);
        } else if (mType == 7) {
            mGoodsId = this.getIntent().getStringExtra(
                    "intent_present_goodsid");
        }else if(mType==8){
            mMobile = this.getIntent().getStringExtra("intent_mobile");
            type = this.getIntent().getIntExtra("intet_recharge_type",0);
            customerId = this.getIntent().getStringExtra("intet_customerid");
        }else if(mType==9){
            mMobile = this.getIntent().getStringExtra("intent_mobile");
            mOutType = this.getIntent().getStringExtra("INTENT_TYPE");
            mCardId = this.getIntent().getStringExtra("INTENT_CARD_ID");
        }else if(mType==10){
            mMobile = this.getIntent().getStringExtra("intent_mobile");
            type = this.getIntent().getIntExtra("intet_recharge_type",0);
        }else if(mType==12){
            userType = this.getIntent().getStringExtra("intent_export_usertype");
        }else if(mType==2){
            roleId = this.getIntent().getStringExtra("intent_list_roleid");
        }

        // findViews must run before addListener, because the listeners are attached to the views
        // it looks up.
        findViews();
        addListener();
        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        // MobclickAgent onResume/onPause calls are paired so the analytics session follows this
        // screen's foreground time.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    private void initViews() {

    }

    private void findViews() {
        setTitleRes(R.string.report_export);
        showBackbtn();
        // The same preference file and PREF_EMAIL key are written when a send passes validation,
        // so the last good address is filled in here, or an empty string the first time.
        SharedPreferences sharedPreferences = this.getSharedPreferences("RETAIL_PREFERENCE_KEY", Context.MODE_PRIVATE);
        mEmail = (EditText) findViewById(R.id.r_e_email);
        mEmail.setText(sharedPreferences.getString("PREF_EMAIL", ""));
        mSend = (Button) findViewById(R.id.r_e_send);
        mTextDelete = (ImageView) findViewById(R.id.r_e_email_textdelete);
    }

    private void addListener() {
        // Keeps the clear icon in step with the content: shown while the field holds any text,
        // hidden once it is empty.
        mEmail.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String temp = s.toString();
                if (temp.length() == 0) {
                    mTextDelete.setVisibility(View.GONE);
                } else {
                    mTextDelete.setVisibility(View.VISIBLE);
                }
            }
        });
        // When the field gains focus the icon is shown only if text exists; on losing focus it is
        // always hidden, even with text present.
        mEmail.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            public void onFocusChange(View view, boolean isFocus) {
                if (isFocus && mEmail.getText().toString().length() > 0) {
                    mTextDelete.setVisibility(View.VISIBLE);
                } else {
                    mTextDelete.setVisibility(View.GONE);
                }
            }
        });
        mTextDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Clearing the text triggers afterTextChanged, which hides the clear icon.
                mEmail.setText("");
            }
        });


        mSend.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {

                CommonUtils.requestFocus(mSend);

                // Checks run in order: empty first, then format through EmailCheck. Either failure
                // shows an error dialog, returns focus to the field and starts nothing.
                if (mEmail.getText().toString().equals("")) {
                    new ErrDialog(ReportExportActivity.this, getString(R.string.report_export_email_cont_null), 1).show();
                    mEmail.requestFocus();
                } else if (!(new EmailCheck()).checkEmail(mEmail.getText()
                        .toString())) {
                    new ErrDialog(ReportExportActivity.this, getString(R.string.member_info_detail_email_wrong), 1).show();
                    mEmail.requestFocus();
                } else {
                    // commit() writes synchronously, so the address is stored before any task
                    // starts and is filled in by findViews the next time the screen opens.
                    SharedPreferences.Editor editor = getSharedPreferences("RETAIL_PREFERENCE_KEY", MODE_PRIVATE).edit();
                    editor.putString("PREF_EMAIL", mEmail.getText().toString());
                    editor.commit();
                    if (mType == 1 || mType == 2 || mType == 9) {
                        mExpor12Task = new Expor12Task();
                        mExpor12Task.execute();
                    } else if (mType == 3 || mType == 4 || mType == 5 || mType == 13) {
                        mExporTask = new ExporTask();
                        mExporTask.execute();
                    } else if (mType == 6) {
                        mExporUserInfoTask = new ExporUserInfoTask();
                        mExporUserInfoTask.execute();
                    } else if (mType == 7) {
                        mChangeGoodsTask = new StockChangeGoodsTask();
                        mChangeGoodsTask.execute();
                    } else if(mType == 8){
                        ExporChargeListTask mExporChargeListTask = new ExporChargeListTask();
                        mExporChargeListTask.execute();
                    } else if(mType == 10){
                        mPointExchangeTask = new PointExchangeTask();
                        mPointExchangeTask.execute();
                    } else if(mType == 11){
                        Expor11Task expor11Task = new Expor11Task();
                        expor11Task.execute();
                    }else if(mType == 12){
                        ExporPerfTask mPerformance = new ExporPerfTask();
                        mPerformance.execute();
                    }
                    // The notice is shown as soon as the task is started and does not wait for the
                    // server result; tapping its button dismisses it and finishes the activity.
                    final ErrDialog errDialog = new ErrDialog(ReportExportActivity.this, getResources().getString(R.string.export_info_MSG), 1);
                    errDialog.show();
                    errDialog.getIKnow().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            errDialog.dismiss();
                            finish();
                        }
                    });

                }
            }
        });
    }

    /**
     * Shared task for types 1, 2 and 9, which use one request class. Mobile, out type and card id
     * are only read from the intent for type 9, so they go as null for types 1 and 2.
     */
    private class Expor12Task extends AsyncTask<Export12RequestData, Void, BaseResult> {
        JSONAccessorHeader accessor ;

        public Expor12Task() {
            // The accessor is created in the constructor, on the thread that calls new, using the
            // activity as its context.
            accessor = new JSONAccessorHeader(ReportExportActivity.this,
                    1);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected BaseResult doInBackground(Export12RequestData... param) {
            Export12RequestData param1 = new Export12RequestData();
            param1.setSessionId(mApplication.getmSessionId());
            param1.generateSign();
            param1.setShopId(mShopId);
            param1.setDateFrom(mStartTime);
            param1.setDateTo(mEndTime);
            param1.setKeyWord(mKeyWord);
            param1.setMobile(mMobile);
            param1.setOutType(mOutType);
            param1.setCardId(mCardId);
            param1.setEmail(mEmail.getText().toString());
            BaseResult result = null;
            if (mType == 1) {
                result = accessor.execute(
                        "https://service.example/serviceCenter/api/changeShifts/exportExcel",
                        new Gson().toJson(param1), Constants.HEADER,
                        BaseResult.class);
            } else if (mType == 2) {
                // roleId is added only for type 2; the other two types leave it unset.
                param1.setRoleId(roleId);
                result = accessor.execute(
                        "https://service.example/serviceCenter/api/userRoyalties/export",
                        new Gson().toJson(param1), Constants.HEADER,
                        BaseResult.class);
            } else if(mType == 9){
                result = accessor.execute(
                        "https://service.example/serviceCenter/api/customerDeal/exportExcel",
                        new Gson().toJson(param1), Constants.HEADER,
                        BaseResult.class);
            }

            return result;
        }

        @Override
        protected void onPostExecute(BaseResult result) {
            super.onPostExecute(result);
            stop();
        }

        /**
         * Stops the accessor and drops the reference, then cancels and clears the task field; the
         * null checks let repeated calls do nothing.
         */
        private void stop() {
            if (accessor != null) {
                accessor.stop();
                accessor = null;
            }
            if (mExpor12Task != null) {
                mExpor12Task.cancel(true);
                mExpor12Task = null;
            }
        }
    }

    /**
     * Type 11 export: sends the shop and time range as startTime/lastTime in ExportRequestData,
     * which is a different pair of setters than ExporTask uses.
     */
    private class Expor11Task extends AsyncTask<ExportRequestData, Void, BaseResult>{
        JSONAccessorHeader accessor ;

        public Expor11Task() {
            accessor = new JSONAccessorHeader(ReportExportActivity.this,
                    1);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected BaseResult doInBackground(ExportRequestData... param) {
            ExportRequestData param1 = new ExportRequestData();
            param1.setSessionId(mApplication.getmSessionId());
            param1.generateSign();
            param1.setShopId(mShopId);
            param1.setStartTime(mStartTime);
            param1.setLastTime(mEndTime);
            param1.setEmail(mEmail.getText().toString());
            BaseResult result = accessor.execute(
                    "https://service.example/serviceCenter/api/shopCashierReport/export",
                    new Gson().toJson(param1), Constants.HEADER,
                    BaseResult.class);
            return result;
        }

        @Override
        protected void onPostExecute(BaseResult result) {
            super.onPostExecute(result);
            stop();
        }

        private void stop() {
            if (accessor != null) {
                accessor.stop();
                accessor = null;
            }
            if (mExporTask != null) {
                mExporTask.cancel(true);
                mExporTask = null;
            }
        }
    }

    /**
     * Shared task for types 3, 4, 5 and 13. All four send shop, starttime, endtime and email, and
     * only type 3 adds extra fields.
     */
    private class ExporTask extends AsyncTask<ExportRequestData, Void, BaseResult> {
        JSONAccessorHeader accessor;

        public ExporTask() {
            accessor = new JSONAccessorHeader(ReportExportActivity.this,
                    1);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected BaseResult doInBackground(ExportRequestData... param) {
            ExportRequestData param1 = new ExportRequestData();
            param1.setSessionId(mApplication.getmSessionId());
            param1.generateSign();
            param1.setShopId(mShopId);
            param1.setStarttime(mStartTime);
            param1.setEndtime(mEndTime);
            param1.setEmail(mEmail.getText().toString());
            BaseResult result = null;
            if (mType == 3) {

                // For type 3 the serial number (empty or null if not supplied) and val (default 1)
                // narrow the order-details export.
                param1.setCode(mWaterNumber);
                param1.setVal(val);
                result = accessor.execute(
                        "https://service.example/serviceCenter/api/orderDetailsReport/exportToExcel",
                        new Gson().toJson(param1), Constants.HEADER,
                        BaseResult.class);
            } else if (mType == 4) {
                result = accessor.execute(
                        "https://service.example/serviceCenter/api/dayReport/exportExcel",
                        new Gson().toJson(param1), Constants.HEADER,
                        BaseResult.class);
            } else if (mType == 5) {
                result = accessor.execute(
                        "https://service.example/serviceCenter/api/monthReport/exportExcel",
                        new Gson().toJson(param1), Constants.HEADER,
                        BaseResult.class);
            } else if (mType == 13) {
                result = accessor.execute(
                        "https://service.example/serviceCenter/api/goodsSalesReport/export",
                        new Gson().toJson(param1), Constants.HEADER,
                        BaseResult.class);
            }
            return result;
        }

        @Override
        protected void onPostExecute(BaseResult result) {
            super.onPostExecute(result);
            stop();
        }

        private void stop() {
            if (accessor != null) {
                accessor.stop();
                accessor = null;
            }
            if (mExporTask != null) {
                mExporTask.cancel(true);
                mExporTask = null;
            }
        }
    }

    /**
     * Type 12 export of employee performance, filtered by shop, time range, user type and the
     * search keyword.
     */
    private class ExporPerfTask extends AsyncTask<ExportPerfData, Void, BaseResult>{
        JSONAccessorHeader accessor ;

        public ExporPerfTask() {
            accessor = new JSONAccessorHeader(ReportExportActivity.this,
                    1);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }


        @Override
        protected BaseResult doInBackground(ExportPerfData... param) {
            ExportPerfData param1 = new ExportPerfData();
            param1.setSessionId(mApplication.getmSessionId());
            param1.generateSign();
            param1.setShopId(mShopId);
            // 开始和结束时间以int类型的秒值传递，此处由毫秒除以1000
            param1.setStartTime((int) (mStartTime / 1000));
            // Integer division drops the remainder, so 86,400,999 ms becomes 86400 seconds, and a
            // 0 default stays 0.
            param1.setEndTime((int) (mEndTime / 1000));
            param1.setEmail(mEmail.getText().toString());
            param1.setUserType(userType);
            param1.setSearchKey(mKeyWord);
            BaseResult result = accessor.execute(
                    "https://service.example/serviceCenter/api/employeePerformance/export",
                    new Gson().toJson(param1), Constants.HEADER,
                    BaseResult.class);
            return result;
        }

        @Override
        protected void onPostExecute(BaseResult result) {
            super.onPostExecute(result);
            stop();
        }

        private void stop() {
            if (accessor != null) {
                accessor.stop();
                accessor = null;
            }
            if (mExporTask != null) {
                mExporTask.cancel(true);
                mExporTask = null;
            }
        }
    }

    /**
     * Type 6 export of the customer list, built from the member-card filters passed in the intent.
     */
    private class ExporUserInfoTask extends AsyncTask<ExportUserInfoParams, Void, BaseResult> {
        JSONAccessorHeader accessor;

        public ExporUserInfoTask() {
            accessor = new JSONAccessorHeader(ReportExportActivity.this,
                    1);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected BaseResult doInBackground(ExportUserInfoParams... param) {
            ExportUserInfoParams param1 = new ExportUserInfoParams();
            param1.setSessionId(mApplication.getmSessionId());
            param1.generateSign();
            param1.setKeywords(KEYGUARDS);
            param1.setKindCardId(KIND_CARD_ID);
            param1.setStatusCondition((mStatusId == 0 ? null : mStatusId )); //激活状态为0 时传null
            param1.setStartActiveTime((mStartTime == 0 ? null : mStartTime ));//开始时间为0 是传null
            // An end time of 0 is sent as null, the same rule as the start time above.
            param1.setEndActiveTime((mEndTime == 0 ? null : mEndTime) );
            // A create way of 0, the intent default, is sent as null so no create-way filter
            // applies.
            param1.setCreateWay((type == 0 ? null : type));
            param1.setShopId(mShopId);
            // The user id read from the intent for type 6 goes into the disposeName field.
            param1.setDisposeName(mUserId);
            // An empty birthday filter, or the literal option shown, leaves birthdayTime unset.
            // Any other value is parsed as an int, and a non-numeric string makes parseInt throw
            // NumberFormatException on the background thread.
            if( CommonUtils.isEmpty(mBirthDay) || mBirthDay.equals("全部")){

            }else{
                param1.setBirthdayTime(Integer.parseInt(mBirthDay));
            }
            param1.setEmail(mEmail.getText().toString());
            BaseResult result = accessor.execute(
                    "https://service.example/serviceCenter/api/customer/exportExcel",
                    new Gson().toJson(param1), Constants.HEADER,
                    BaseResult.class);
            return result;
        }

        @Override
        protected void onPostExecute(BaseResult result) {
            super.onPostExecute(result);
            stop();
        }

        private void stop() {
            if (accessor != null) {
                accessor.stop();
                accessor = null;
            }
            if (mExporUserInfoTask != null) {
                mExporUserInfoTask.cancel(true);
                mExporUserInfoTask = null;
            }
        }
    }

    // 商品库存变动导出excel接口
    private class StockChangeGoodsTask extends
            AsyncTask<ExportStockChangeParams, Void, BaseResult> {
        JSONAccessorHeader accessor;

        public StockChangeGoodsTask() {
            accessor = new JSONAccessorHeader(ReportExportActivity.this,
                    1);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Type 7 export: the goods id from the intent plus shop, email and the millisecond range
         * are posted to the stock-change log report endpoint.
         */
        @Override
        protected BaseResult doInBackground(ExportStockChangeParams... param) {
            ExportStockChangeParams params = new ExportStockChangeParams();
            params.setSessionId(mApplication.getmSessionId());
            params.generateSign();
            params.setShopId(mShopId);
            params.setGoodsId(mGoodsId);
            params.setEmail(mEmail.getText().toString());
            params.setStarttime(mStartTime);
            params.setEndtime(mEndTime);
            BaseResult result = accessor.execute(
                    "https://service.example/serviceCenter/api/stockChangeLog/getStockLogReport", new Gson().toJson(params),
                    Constants.HEADER, BaseResult.class);
            return result;
        }

        @Override
        protected void onPostExecute(BaseResult result) {
            super.onPostExecute(result);
            stop();
        }

        /**
         * Releases the accessor, then cancels and clears mChangeGoodsTask, which the click handler
         * set when it started this task.
         */
        private void stop() {
            if (accessor != null) {
                accessor.stop();
                accessor = null;
            }
            if (mChangeGoodsTask != null) {
                mChangeGoodsTask.cancel(true);
                mChangeGoodsTask = null;
            }
        }
    }

    /**
     * Type 8 export of recharge records filtered by shop, date range, mobile, pay type and
     * customer id.
     */
    private class ExporChargeListTask extends AsyncTask<ExportChargeRequestData, Void, BaseResult> {
        JSONAccessorHeader accessor ;

        public ExporChargeListTask() {
            accessor = new JSONAccessorHeader(ReportExportActivity.this,
                    1);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected BaseResult doInBackground(ExportChargeRequestData... param) {
            ExportChargeRequestData param1 = new ExportChargeRequestData();
            param1.setSessionId(mApplication.getmSessionId());
            param1.generateSign();
            param1.setShopId(mShopId);
            param1.setBeginDate(mStartTime);
            param1.setEndDate(mEndTime);
            param1.setMobile(mMobile);
            // Unlike the point-exchange and user-info tasks, the pay type is sent unchanged, so
            // the default 0 goes as 0 rather than null.
            param1.setPayType(type);
            param1.setCustomerId(customerId);
            param1.setEmail(mEmail.getText().toString());
            BaseResult result = accessor.execute(
                    "https://service.example/serviceCenter/api/RechargeRecord/export/",
                    new Gson().toJson(param1), Constants.HEADER,
                    BaseResult.class);
            return result;
        }

        @Override
        protected void onPostExecute(BaseResult result) {
            super.onPostExecute(result);
            stop();
        }

        private void stop() {
            if (accessor != null) {
                accessor.stop();
                accessor = null;
            }
            if (mExporChargeListTask != null) {
                mExporChargeListTask.cancel(true);
                mExporChargeListTask = null;
            }
        }
    }

    /**
     * Type 10 export of point-exchange records filtered by shop, date range, mobile and exchange
     * type.
     */
    private class PointExchangeTask extends AsyncTask<GetPointRecordDataRequestData, Void, BaseResult> {
        JSONAccessorHeader accessor ;

        public PointExchangeTask() {
            accessor = new JSONAccessorHeader(ReportExportActivity.this,
                    1);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected BaseResult doInBackground(GetPointRecordDataRequestData... param) {
            GetPointRecordDataRequestData param1 = new GetPointRecordDataRequestData();
            param1.setSessionId(mApplication.getmSessionId());
            param1.generateSign();
            param1.setShopId(mShopId);
            param1.setDateFrom(mStartTime);
            param1.setDateTo(mEndTime);
            param1.setMobile(mMobile);
            // An exchange type of 0, the intent default, is sent as null so the export is not
            // filtered by type.
            param1.setExchangeType(type == 0 ? null : type);
            param1.setEmail(mEmail.getText().toString());
            BaseResult result = accessor.execute(
                    "https://service.example/serviceCenter/api/customerExchange/exportExcel",
                    new Gson().toJson(param1), Constants.HEADER,
                    BaseResult.class);
            return result;
        }

        @Override
        protected void onPostExecute(BaseResult result) {
            super.onPostExecute(result);
            stop();
        }

        /**
         * Stops the accessor, then cancels and clears mPointExchangeTask, the field the click
         * handler assigned for type 10.
         */
        private void stop() {
            if (accessor != null) {
                accessor.stop();
                accessor = null;
            }
            if (mPointExchangeTask != null) {
                mPointExchangeTask.cancel(true);
                mPointExchangeTask = null;
            }
        }
    }
}
