/*
 * Lets the user send a chosen report to an email address. The caller's intent supplies a numeric
 * report kind plus filters. A tap on the send button checks the address, saves it for next time,
 * and starts one background request that asks the server to export that report to it. onCreate
 * reads the filters each kind needs into fields; each AsyncTask inner class later reads those same
 * fields on its worker thread, builds a signed request object and posts it as JSON. Back on the UI
 * thread the task shows either the server's error code or a confirmation that finishes the screen.
 * Several kinds share one task class and are told apart again inside doInBackground by the same
 * mType value.
 */
package com.ralsalor.retail.member.activity.reportmanager;

import android.content.Intent;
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
import com.ralsalor.retail.member.LoginInfoHelper;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.activity.BaseActivity;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.member.global.Constants;
import com.ralsalor.retail.member.global.SellType;
import com.ralsalor.retail.member.netData.BaseResult;
import com.ralsalor.retail.member.netData.Export12RequestData;
import com.ralsalor.retail.member.netData.ExportChargeRequestData;
import com.ralsalor.retail.member.netData.ExportGoodsCategoryRequestData;
import com.ralsalor.retail.member.netData.ExportPerfData;
import com.ralsalor.retail.member.netData.ExportRequestData;
import com.ralsalor.retail.member.netData.ExportStockChangeParams;
import com.ralsalor.retail.member.netData.ExportUserInfoParams;
import com.ralsalor.retail.member.netData.GetPointRecordDataRequestData;
import com.ralsalor.retail.member.service.AccessorService;
import com.ralsalor.retail.member.util.CheckUtils;
import com.ralsalor.util.ActivityUtils;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;

/**
 * Screen state is kept in plain fields rather than in one request object, so every filter read in
 * onCreate must be in place before the send button starts a task, and a task sees whatever the
 * fields hold when doInBackground runs.
 */
public class ReportExportActivity extends TitleActivity {

    private EditText mEmail;

    /**
     * The address is copied here only after it passes both checks in the send listener, so tasks
     * never read the EditText from their worker thread.
     */
    private String mTV_Email;

    private Button mSend;

    private AccessorService accessorService;

    /**
     * Report kind from the intent, defaulting to 0; it picks both the extras read in onCreate and
     * the task started on send, and tasks that serve several kinds branch on it again. A kind with
     * no matching branch on send, such as 0, only saves the email and starts nothing.
     */
    private int mType;

    /**
     * Filled from long extras with a default of 0, so after onCreate it is never null even though
     * the type is boxed; tasks either send it as received or divide it by 1000.
     */
    private Long mStartTime;

    private Long mEndTime;

    private String mGoodsId; // 商品ID，入参

    private String mCardId;

    private String mMobile;

    private String mShopEntityId; // 门店ID

    private String mKeyWord;

    private String mShopId;

    private String mOutType;

    private String mBirthDay; // 生日

    private String mUserId; // 操作人

    private String categoryId;

    private Integer mStatusId;

    /**
     * Read for every kind in onCreate, but among the tasks only ExporUserInfoTask sends this and
     * KEYGUARDS.
     */
    private String KIND_CARD_ID;

    private String KEYGUARDS;

    private ImageView mTextDelete;

    private String supplierId;

    /**
     * Shared by two kinds: kind 3 reads it from INTNET_R_VAL and kind 17 from "searchType"; kind 3
     * sends it only when it is non-zero.
     */
    private Integer val;

    private String entityId;

    private String roleId;

    private String brandId;

    private String userType;

    private BigDecimal totalProfit;

    /**
     * Read only for kind 17, where Expor12Task unboxes it, so it must be set before that branch
     * runs.
     */
    private Short mShopType;

    private Integer valType;

    /**
     * Compared against SellType constants for kinds 4 and 13 to decide whether mShopId goes out
     * together with the shop entity id or as an organization id.
     */
    private int isShop;

    /** 控制导出（店铺or分品牌） */
    private int exportType;

    private boolean costPrice;

    private String customerId;

    private Byte categoryType;

    /** 店铺类型（线上or线下） */
    private String shopType;
    /**
     * Starts as the empty string, but kind 3 overwrites it from the intent, which gives null when
     * that extra is missing.
     */
    private String mWaterNumber = "";

    /**
     * Shared filter for kinds 6, 8, 10, 16, 23, 24 and 25, each read with default 0. Kinds 6, 8,
     * 10 and 16 send 0 as null, which Gson leaves out of the JSON by default. Kinds 23 and 24 send
     * it as read, and kind 25 does not send it.
     */
    private Integer type;

    private String mEntityId;
    /**
     * Labels compared by equality with userType in ExporTask for kind 3: a match with the first
     * yields export type 1, with the second 2, and any other value, including null, leaves export
     * type unset.
     */
    private final String[] allType = { "交易流水报表(无商品明细)", "交易流水报表(有商品明细)" };
    /**
     * Same label scheme, used for kind 9 in Expor12Task.
     */
    private final String[] memberTranType = { "会员消费记录(无商品明细)", "会员消费记录(有商品明细)" };

    /**
     * Reads the extras shared by all kinds first, then only those of the current kind, so a field
     * that belongs to another kind stays null or at its default. Views are looked up last, since
     * findViews and addListener only touch widgets and saved preferences.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.report_export_layout);
        Intent intent = getIntent();
        mShopId = intent.getStringExtra("intent_export_shopid");
        mShopEntityId = intent.getStringExtra("intent_list_shop_entityid");
        // A missing extra yields 0 here; only ExporUserInfoTask later treats 0 as no start or end
        // time.
        mStartTime = intent.getLongExtra("intent_export_st", 0l);
        mEndTime = intent.getLongExtra("intent_export_et", 0L);
        entityId = intent.getStringExtra("intent_entityid");
        mKeyWord = intent.getStringExtra("intent_export_key");
        categoryId = getIntent().getStringExtra("categoryId");
        mType = intent.getIntExtra("intent_export_type", 0);
        KIND_CARD_ID = intent.getStringExtra("INTENT_KIND_CARD_ID");
        KEYGUARDS = intent.getStringExtra("INTENT_KEYWORDS");
        // Kinds 1, 14, 15 and 20 have no branch here and rely only on the shared extras above.
        if (mType == 3) {
            isShop = getIntent().getIntExtra("isShop", 0);
            mWaterNumber = intent.getStringExtra("intent_r_sell_waternumber");
            val = intent.getIntExtra("INTNET_R_VAL", 0);
            userType = intent.getStringExtra("exportType");
            valType = intent.getIntExtra("valType", 0);
        } else if (mType == 6) {
            mStatusId = intent.getIntExtra("INTENT_KIND_CARD_STATUS_ID", 0);
            mBirthDay = intent.getStringExtra("INTENT_BIRTH_DAY");
            mUserId = intent.getStringExtra("intent_userid");
            type = intent.getIntExtra("INTENT_TYPE", 0);
        } else if (mType == 7) {
            mGoodsId = intent.getStringExtra("intent_present_goodsid");
            costPrice = intent.getBooleanExtra("cost_price", false);
        } else if (mType == 8) {
            mMobile = intent.getStringExtra("intent_mobile");
            // 充值消费明细
            type = intent.getIntExtra("intet_recharge_type", 0);
            customerId = intent.getStringExtra("intet_customerid");
            mEntityId = intent.getStringExtra("intent_export_entity_id");
            // For kinds 8, 9 and 10, the shop entity id read above is replaced by the value under
            // this kind-specific key, which is null if absent.
            mShopEntityId = intent.getStringExtra("intent_export_shop_entity_id");
        } else if (mType == 9) {
            mMobile = intent.getStringExtra("intent_mobile");
            mOutType = intent.getStringExtra("INTENT_TYPE");
            mCardId = intent.getStringExtra("INTENT_CARD_ID");
            mEntityId = intent.getStringExtra("intent_export_entity_id");
            mShopEntityId = intent.getStringExtra("intent_export_shop_entity_id");
            userType = intent.getStringExtra("exportType");
        } else if (mType == 10) {
            mMobile = intent.getStringExtra("intent_mobile");
            // 积分兑换
            type = intent.getIntExtra("intet_recharge_type", 0);
            mEntityId = intent.getStringExtra("intent_export_entity_id");
            mShopEntityId = intent.getStringExtra("intent_export_shop_entity_id");
        } else if (mType == 11) {
            shopType = getIntent().getStringExtra("shopType");
        } else if (mType == 12) {
            userType = getIntent().getStringExtra("intent_export_usertype");
        } else if (mType == 2) {
            roleId = getIntent().getStringExtra("intent_list_roleid");
        } else if (mType == 4) {
            shopType = getIntent().getStringExtra("ShopType");
            isShop = getIntent().getIntExtra("isShop", 0);
            exportType = getIntent().getIntExtra("exportType", 0);
        } else if (mType == 5) {
            shopType = getIntent().getStringExtra("ShopType");
        } else if (mType == 13) {
            isShop = getIntent().getIntExtra("isShop", 0);
            shopType = getIntent().getStringExtra("ShopType");
            categoryId = getIntent().getStringExtra("categoryId");
            // When the extra is missing, the category type falls back to 3.
            categoryType = getIntent().getByteExtra("categoryType", (byte) 3);
            brandId = getIntent().getStringExtra("brandId");
            // getSerializableExtra returns null when the extra is absent, and that null is passed
            // on to the request unchanged.
            totalProfit = (BigDecimal) getIntent().getSerializableExtra("totalProfit");
        } else if (mType == 17) {
            // Short extra defaulting to 0, later widened to int for the request type.
            mShopType = getIntent().getShortExtra("ShopType", (short) 0);
            val = intent.getIntExtra("searchType", 0);
        } else if (mType == 22) {
            shopType = getIntent().getStringExtra("ShopType");
        } else if (mType == 16) {
            mMobile = intent.getStringExtra("intent_mobile");
            type = intent.getIntExtra("intet_recharge_type", 0);
        } else if (mType == 23) {
            type = intent.getIntExtra("INTENT_TYPE", 0);
        } else if (mType == 24) {
            type = intent.getIntExtra("INTENT_TYPE", 0);
            supplierId = intent.getStringExtra("supplierId");
        } else if (mType == 25) {
            type = intent.getIntExtra("INTENT_TYPE", 0);
        }
        findViews();
        addListener();
    }

    /**
     * Pairs with onPause so the analytics agent sees each time this screen is shown and hidden.
     */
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
     * setTitleRes and showBackbtn come from the title-bar base class. The email field is
     * pre-filled with the last address saved under PREF_EMAIL, or left empty the first time.
     */
    private void findViews() {
        this.setTitleRes(R.string.report_export);
        this.showBackbtn();
        SharedPreferences pfs = getSharedPreferences("RETAIL_PREFERENCE_KEY", MODE_PRIVATE);

        mEmail = (EditText) findViewById(R.id.r_e_email);
        mEmail.setText(pfs.getString("PREF_EMAIL", ""));
        mSend = (Button) findViewById(R.id.r_e_send);
        mTextDelete = (ImageView) findViewById(R.id.r_e_email_textdelete);
    }

    /**
     * Wires the clear icon to the email field, and the send button to validation and task
     * dispatch.
     */
    private void addListener() {
        mEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon shows only while the field has text; the pre-filled address is
                // set in findViews before this watcher is attached, so that first setText does not
                // change the icon.
                if (s.toString().length() == 0) {
                    mTextDelete.setVisibility(View.GONE);
                } else {
                    mTextDelete.setVisibility(View.VISIBLE);
                }
            }
        });
        mEmail.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On focus loss the icon hides even if text remains, so here it shows only when
                // the field both has focus and is non-empty.
                if (hasFocus && mEmail.getText().toString().length() > 0) {
                    mTextDelete.setVisibility(View.VISIBLE);
                } else {
                    mTextDelete.setVisibility(View.GONE);
                }
            }
        });

        mTextDelete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Clearing the text fires afterTextChanged, which then hides the icon.
                mEmail.setText("");

            }
        });

        mSend.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                CommonUtils.requestFocus(mSend);
                // An empty field is rejected before the format check, so checkEmail never sees an
                // empty string; on either error focus returns to the email field.
                if (mEmail.getText().toString().equals("")) {
                    new ErrDialog(ReportExportActivity.this,
                            ReportExportActivity.this.getString(R.string.report_export_email_cont_null),
                            1).show();
                    mEmail.requestFocus();

                } else if (CheckUtils.checkEmail(mEmail.getText().toString()) == false) {
                    new ErrDialog(ReportExportActivity.this,
                            ReportExportActivity.this.getString(R.string.member_info_detail_email_wrong),
                            1).show();
                    mEmail.requestFocus();
                } else {
                    // 根据标志启动对应的InterfaceAsyncTask
                    mTV_Email = mEmail.getText().toString();
                    // The address is saved with commit, which writes synchronously, before any
                    // task starts, so it is remembered even if the export later fails.
                    SharedPreferences pifs = getSharedPreferences("RETAIL_PREFERENCE_KEY", MODE_PRIVATE);
                    SharedPreferences.Editor editor = pifs.edit();
                    editor.putString("PREF_EMAIL", mEmail.getText().toString());
                    editor.commit();
                    // Each branch maps one or more kinds to a task class. The tasks build their
                    // own request objects from fields, so the empty arrays passed to execute are
                    // never read.
                    if (mType == 1 || mType == 2 || mType == 9 || mType == 16 || mType == 17 || mType == 20) {
                        // A new instance is needed on every tap, because an AsyncTask can execute
                        // only once; the field lets stop clear it afterwards.
                        mExpor12Task = new Expor12Task();
                        mExpor12Task.execute(new Export12RequestData[0]);
                    } else if (mType == 3 || mType == 4 || mType == 5 || mType == 13) {
                        mExporTask = new ExporTask();
                        mExporTask.execute(new ExportRequestData[0]);
                    } else if (mType == 6) {
                        mExporUserInfoTask = new ExporUserInfoTask();
                        mExporUserInfoTask.execute(new ExportUserInfoParams[0]);
                    }else if (mType == 7) {
                        mChangeGoodsTask = new StockChangeGoodsTask();
                        mChangeGoodsTask.execute(new ExportStockChangeParams[0]);
                    }else if (mType ==8) {
                        new ExporChargeListTask().execute(new ExportChargeRequestData[0]);
                    }else if (mType ==10) {
                        mPointExchangeTask = new PointExchangeTask();
                        mPointExchangeTask.execute(new GetPointRecordDataRequestData[0]);
                    }else if (mType == 11) {
                        new Expor11Task().execute(new ExportRequestData[0]);
                    }else if(mType == 12){
                        new ExporPerfTask().execute(new ExportPerfData[0]);
                    }else if (mType == 14 || mType == 15 || mType ==23 || mType ==24|| mType == 25) {
                        mExpor13Task = new Expor13Task();
                        mExpor13Task.execute(new ExportRequestData[0]);
                    } else if (mType == 22) {
                        goodsCategoryTask = new GoodsCategoryTask();
                        goodsCategoryTask.execute(new ExportGoodsCategoryRequestData[0]);
                    }
                }
            }
        });

    }

    /**
     * Export task for kinds 1, 2, 9, 16, 17 and 20, each posting to its own endpoint; fields
     * common to all of them are set before the branch.
     */
    private class Expor12Task extends AsyncTask<Export12RequestData, Void, BaseResult> {
        /**
         * Each task builds its own JSONAccessorHeader bound to this activity; execute runs on the
         * worker thread and returns the BaseResult that onPostExecute inspects.
         */
        JSONAccessorHeader accessor = new JSONAccessorHeader(ReportExportActivity.this, 1);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected BaseResult doInBackground(Export12RequestData... params) {
            BaseResult retObj = null;
            Export12RequestData req = new Export12RequestData();
            req.setSessionId(mApplication.getmSessionId());
            // generateSign runs right after the session id is set and before the report filters,
            // the same order every task in this class follows.
            req.generateSign();
            req.setShopId(mShopId);
            req.setDateFrom(mStartTime);
            req.setDateTo(mEndTime);
            // mOutType and mCardId are only read from the intent for kind 9, so for the other
            // kinds they stay null.
            req.setOutType(mOutType);
            req.setCardId(mCardId);
            req.setEmail(mTV_Email);
            if (mType == 1) {
                req.setKeyWord(mKeyWord);
                req.setMobile(mMobile);
                req.setShopEntityId(mShopEntityId);
                // The millisecond value is divided by 1000 and cast to int, e.g. 1500000000000
                // becomes 1500000000; the null check falls back to 0.
                req.setStartTime(mStartTime == null ? 0 : (int) (mStartTime / 1000L));
                req.setEndTime(mEndTime == null ? 0 : (int) (mEndTime / 1000L));
                retObj = accessor.execute(Constants.REPORT_EXPORT_SUCC, new Gson().toJson(req), Constants.HEADER,
                        BaseResult.class);
            } else if (mType == 2) {
                req.setKeyWord(mKeyWord);
                req.setMobile(mMobile);
                // Kind 2 takes the entity id from the current login result rather than from the
                // intent.
                req.setEntityId(LoginInfoHelper.getInstance().getLoginResult().getEntityId());
                req.setShopEntityId(mShopEntityId);
                req.setStartTime(mStartTime == null ? 0 : (int) (mStartTime / 1000L));
                req.setEndTime(mEndTime == null ? 0 : (int) (mEndTime / 1000L));
                req.setRoleId(roleId);
                retObj = accessor.execute(Constants.REPORT_EXPORT_PERF, new Gson().toJson(req), Constants.HEADER,
                        BaseResult.class);
            } else if (mType == 9) {
                req.setMobile(mMobile);
                // The same mobile value goes out both as mobile and as keyword.
                req.setKeyword(mMobile);
                req.setEntityId(mEntityId);
                req.setShopEntityId(mShopEntityId);
                // userType must equal one of the memberTranType labels exactly; otherwise export
                // type is left unset.
                if (memberTranType[0].equals(userType)) {
                    req.setExportType(1);
                } else if (memberTranType[1].equals(userType)) {
                    req.setExportType(2);
                }
                retObj = accessor.execute(Constants.CUSTOMER_DREAL_EXPORT, new Gson().toJson(req), Constants.HEADER,
                        BaseResult.class);
            } else if (mType == 16) {
                // The boxed type is unboxed for the zero check, and 0 becomes null so the action
                // is left out of the JSON.
                req.setAction(type == 0 ? null : type.shortValue());// 操作类型:1-停卡;2-恢复;3-注销
                req.setKeyWord(mMobile);// 关键词：手机/卡号
                req.setStartTime(mStartTime == null ? 0 : (int) (mStartTime / 1000L));
                req.setEndTime(mEndTime == null ? 0 : (int) (mEndTime / 1000L));
                retObj = accessor.execute(Constants.MEMBER_OPERATION_EXPORT, new Gson().toJson(req), Constants.HEADER,
                        BaseResult.class);
            } else if (mType == 17) {
                req.setCategoryId(categoryId);
                req.setKeyWord(mKeyWord);
                req.setStartTime(mStartTime == null ? 0 : (int) (mStartTime / 1000L));
                req.setEndTime(mEndTime == null ? 0 : (int) (mEndTime / 1000L));
                // Unboxes mShopType, which kind 17 reads with a default of 0.
                req.setType(mShopType.intValue());
                req.setSearchType(val);
                req.setShopEntityId(mShopEntityId);
                retObj = accessor.execute(Constants.STOCK_BALANCE_GOODS_EXPORT, new Gson().toJson(req),
                        Constants.HEADER, BaseResult.class);
            }else if (mType== 20){
                req.setKeyWord(mKeyWord);
                mSend.setClickable(false);
                retObj = accessor.execute(Constants.QUERY_CUSTOMER_LIST_EXPORT, new Gson().toJson(req),
                        Constants.HEADER, BaseResult.class);
            }
            // Stays null for a kind with no branch here, which onPostExecute treats like a
            // success.
            return retObj;
        }

        /**
         * A result carrying an exception code shows that code in an error dialog and keeps the
         * screen open. A result without one, or a null result, shows the confirmation dialog that
         * closes the screen. The send button is made clickable again first.
         */
        @Override
        protected void onPostExecute(BaseResult result) {
            super.onPostExecute(result);
            mSend.setClickable(true);
            if (result != null) {
                if (result.getExceptionCode() != null) {
                    // 处理错误证据码
                    new ErrDialog(ReportExportActivity.this, result.getExceptionCode(), 1).show();
                } else {
                    showExportDialog();
                }
            } else {
                showExportDialog();
            }
            stop();
        }

        /**
         * By the time onPostExecute calls this, doInBackground has already returned, so cancel has
         * no work left to stop; clearing the field drops the finished task.
         */
        private void stop() {
            if (mExpor12Task != null) {
                mExpor12Task.cancel(true);
                mExpor12Task = null;
            }
        }
    }

    /**
     * 员工绩效导出
     *
     */
    private class ExporPerfTask extends AsyncTask<ExportPerfData, Void, BaseResult> {
        JSONAccessorHeader accessor = new JSONAccessorHeader(ReportExportActivity.this, 1);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected BaseResult doInBackground(ExportPerfData... params) {
            ExportPerfData req = new ExportPerfData();
            req.setSessionId(mApplication.getmSessionId());
            req.generateSign();
            req.setShopId(mShopId);
            // Divides by 1000 and casts to int with no null guard; the fields are never null after
            // onCreate, e.g. a missing extra sends 0.
            req.setStartTime((int) (mStartTime / 1000));
            req.setEndTime((int) (mEndTime / 1000));
            req.setEmail(mTV_Email);
            // userType here comes from intent_export_usertype, read for kind 12; "1" sends option
            // 1, and any other value, including null, sends 2.
            req.setOptType("1".equals(userType) ? (byte) 1 : (byte) 2);
            req.setSearchKey(mKeyWord);
            BaseResult retObj = accessor.execute(Constants.REPORT_EXPORT_EMPLOYEEPER, new Gson().toJson(req),
                    Constants.HEADER, BaseResult.class);
            return retObj;
        }

        @Override
        protected void onPostExecute(BaseResult result) {
            super.onPostExecute(result);
            if (result != null) {
                if (result.getExceptionCode() != null) {
                    // 处理错误证据码
                    new ErrDialog(ReportExportActivity.this, result.getExceptionCode(), 1).show();
                } else {
                    showExportDialog();
                }
            } else {
                showExportDialog();
            }
            stop();
        }

        private void stop() {
            if (mExporPerfTask != null) {
                mExporPerfTask.cancel(true);
                mExporPerfTask = null;
            }
        }
    }

    private Expor12Task mExpor12Task;

    private ExporPerfTask mExporPerfTask;


    /**
     * Export task for kind 11 only.
     */
    private class Expor11Task extends
            AsyncTask<ExportRequestData, Void, BaseResult> {
        JSONAccessorHeader accessor = new JSONAccessorHeader(ReportExportActivity.this,
                1);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected BaseResult doInBackground(
                ExportRequestData... params) {

            ExportRequestData req = new ExportRequestData();
            req.setSessionId(mApplication.getmSessionId());
            req.generateSign();
            req.setShopId(mShopId);
            // The shop entity id is sent only when the login's entity model is 1, or is 2 with
            // shopType "1"; for model 2 with any other shop type, it is left out.
            if (LoginInfoHelper.getInstance().getLoginResult().getEntityModel() == 1||(LoginInfoHelper.getInstance().getLoginResult()
                    .getEntityModel() == 2 && "1".equals(shopType))) {
                req.setShopEntityId(mShopEntityId);
            }
            req.setShopType(shopType);
            // orderSrc mirrors shopType: "1" gives 1, "2" gives 2, and anything else leaves it
            // unset. The same mapping appears in ExporTask and GoodsCategoryTask.
            if ("1".equals(shopType)) {
                req.setOrderSrc((byte) 1);
            } else if ("2".equals(shopType)) {
                req.setOrderSrc((byte) 2);
            }
            // Long division keeps the seconds as a long with no int cast, e.g. 1500000000123
            // becomes 1500000000.
            req.setStartTime(mStartTime / 1000);
            req.setEndTime(mEndTime / 1000);
            req.setEmail(mTV_Email);
            BaseResult retObj = accessor.execute(
                    Constants.REPORT_EXPORT_SHOPCOLLECTION, new Gson()
                            .toJson(req), Constants.HEADER, BaseResult.class);

            return retObj;
        }

        @Override
        protected void onPostExecute(BaseResult result) {
            super.onPostExecute(result);
            if (result != null) {
                if (result.getExceptionCode() != null) {
                    // 处理错误证据码
                    new ErrDialog(ReportExportActivity.this,
                            result.getExceptionCode(),
                            1).show();
                } else {
                    showExportDialog();
                }
            } else {
                showExportDialog();
            }
            stop();
        }

        private void stop() {
            if (mExpor11Task != null) {
                mExpor11Task.cancel(true);
                mExpor11Task = null;
            }
        }
    }

    /**
     * 供货报表导出
     *
     */
    private class Expor13Task extends
            AsyncTask<ExportRequestData, Void, BaseResult> {
        JSONAccessorHeader accessor = new JSONAccessorHeader(ReportExportActivity.this,
                1);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected BaseResult doInBackground(ExportRequestData... params) {
            BaseResult retObj = null;
            ExportRequestData req = new ExportRequestData();
            req.setSessionId(mApplication.getmSessionId());
            req.generateSign();
            req.setShopId(mShopId);
            // Start and end are sent as received from the intent, not divided by 1000.
            req.setStartTime(mStartTime);
            req.setEmail(mTV_Email);
            if (mType == 14) {
                req.setEndTime(mEndTime);
                retObj = accessor.execute(Constants.REPORT_EXPORT_SUPPLYDAILY,
                        new Gson().toJson(req), Constants.HEADER, BaseResult.class);
            } else if (mType == 15) {
                // Kind 15 sends the end value as last time instead of end time.
                req.setLastTime(mEndTime);
                retObj = accessor.execute(Constants.REPORT_EXPORT_GOODSUPPLY,
                        new Gson().toJson(req), Constants.HEADER, BaseResult.class);
            }else if(mType == 23){
                req.setEndTime(mEndTime);
                req.setKeyWord(mKeyWord);
                req.setCategoryId(categoryId);
                // type is sent as read, so a missing extra goes out as 0 rather than null.
                req.setType(type);
                req.setShopEntityId(mShopEntityId);
                retObj = accessor.execute(Constants.GOODS_BUY_EXPORT,
                        new Gson().toJson(req), Constants.HEADER, BaseResult.class);
            }else if(mType == 24){
                req.setEndTime(mEndTime);
                req.setType(type);
                req.setShopEntityId(mShopEntityId);
                req.setSupplierId(supplierId);
                retObj = accessor.execute(Constants.SUPPLY_BUY_EXPORT,
                        new Gson().toJson(req), Constants.HEADER, BaseResult.class);
            } else if(mType == 25){
                // Kind 25 reads type in onCreate but does not send it.
                req.setEndTime(mEndTime);
                req.setShopEntityId(mShopEntityId);
                retObj = accessor.execute(Constants.ACCOUNT__RECHARGE_LIST_EXPORT,
                        new Gson().toJson(req), Constants.HEADER, BaseResult.class);
            }
            return retObj;
        }

        @Override
        protected void onPostExecute(BaseResult result) {
            super.onPostExecute(result);
            if (result != null) {
                if (result.getExceptionCode() != null) {
                    // 处理错误证据码
                    new ErrDialog(ReportExportActivity.this,
                            result.getExceptionCode(),
                            1).show();
                } else {
                    showExportDialog();
                }
            } else {
                showExportDialog();
            }
            stop();
        }

        private void stop() {
            if (mExpor13Task != null) {
                mExpor13Task.cancel(true);
                mExpor13Task = null;
            }
        }
    }

    /**
     * Export task for kinds 3, 4, 5 and 13.
     */
    private class ExporTask extends AsyncTask<ExportRequestData, Void, BaseResult> {
        JSONAccessorHeader accessor = new JSONAccessorHeader(ReportExportActivity.this, 1);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected BaseResult doInBackground(ExportRequestData... params) {
            BaseResult retObj = null;
            ExportRequestData req = new ExportRequestData();
            req.setSessionId(mApplication.getmSessionId());
            req.generateSign();
            req.setCategoryId(categoryId);
            req.setShopId(mShopId);
            // Both setter spellings receive the same raw start and end values, so the request
            // carries the times under each name.
            req.setStarttime(mStartTime);
            req.setEndtime(mEndTime);
            req.setStartTime(mStartTime);
            req.setEndTime(mEndTime);
            req.setEmail(mTV_Email);
            if (mType == 3) {
                req.setShopEntityId(mShopEntityId);
                req.setEntityId(LoginInfoHelper.getInstance().getLoginResult().getEntityId());
                req.setCode(mWaterNumber);
                // The null check comes first, so the zero comparison never unboxes null; 0 means
                // no search type is sent.
                if (val != null && val != 0) {
                    req.setSearchType(val);
                }
                if (allType[0].equals(userType)) {
                    req.setExportType(1);
                } else if (allType[1].equals(userType)) {
                    req.setExportType(2);
                }
                req.setCode(mKeyWord);
                // valType is read with default 0 for kind 3 and sent as order type.
                req.setOrderType(valType);
                retObj = accessor.execute(Constants.REPORT_EXPORT_DETAIL, new Gson().toJson(req), Constants.HEADER,
                        BaseResult.class);
            } else if (mType == 4) {
                // mShopId was already set as shop id above. SHOPENTITY adds the shop entity id,
                // ORGANIZATION also sends mShopId as organization id, and any other isShop value
                // adds neither.
                if (isShop == SellType.SHOPENTITY) {
                    req.setShopId(mShopId);
                    req.setShopEntityId(mShopEntityId);
                } else if (isShop == SellType.ORGANIZATION) {
                    req.setOrganizationId(mShopId);
                }
                if ("1".equals(shopType)) {
                    req.setOrderSrc((byte) 1);
                } else if ("2".equals(shopType)) {
                    req.setOrderSrc((byte) 2);
                }
                // An int read from the "exportType" extra for kind 4, distinct from the string
                // that kinds 3 and 9 read into userType under the same key.
                req.setExportType(exportType);
                req.setEntityId(LoginInfoHelper.getInstance().getLoginResult().getEntityId());
                retObj = accessor.execute(Constants.REPORT_EXPORT_SELLPROFIT, new Gson().toJson(req), Constants.HEADER, BaseResult.class);
            } else if (mType == 5) {
                // Kind 5 sends shopType as received, without mapping it to an order source.
                req.setShopType(shopType);
                retObj = accessor.execute(Constants.REPORT_EXPORT_MONTH, new Gson().toJson(req), Constants.HEADER, BaseResult.class);

            } else if (mType == 13) {
                if (isShop == SellType.SHOPENTITY) {
                    req.setShopId(mShopId);
                    req.setShopEntityId(mShopEntityId);
                } else if (isShop == SellType.ORGANIZATION) {
                    req.setOrganizationId(mShopId);
                }
                req.setEntityId(LoginInfoHelper.getInstance().getLoginResult().getEntityId());
                if ("1".equals(shopType)) {
                    req.setOrderSrc((byte) 1);
                } else if ("2".equals(shopType)) {
                    req.setOrderSrc((byte) 2);
                }
                req.setKeyWord(mKeyWord);
                req.setCategoryType(categoryType);
                req.setBrandId(brandId);
                // totalProfit may be null when the extra was absent.
                req.setTotalProfit(totalProfit);
                retObj = accessor.execute(Constants.REPORT_GOODRETAIL_EXPORT, new Gson().toJson(req), Constants.HEADER, BaseResult.class);
            }

            return retObj;
        }

        @Override
        protected void onPostExecute(BaseResult result) {
            super.onPostExecute(result);
            if (result != null) {
                if (result.getExceptionCode() != null) {
                    // 处理错误证据码
                    new ErrDialog(ReportExportActivity.this, result.getExceptionCode(), 1).show();
                } else {
                    showExportDialog();
                }
            } else {
                showExportDialog();
            }
            stop();
        }

        private void stop() {
            if (mExporTask != null) {
                mExporTask.cancel(true);
                mExporTask = null;
            }
        }
    }

    private ExporTask mExporTask;

    private ExporUserInfoTask mExporUserInfoTask;

    private Expor11Task mExpor11Task;

    private Expor13Task mExpor13Task;

    private GoodsCategoryTask goodsCategoryTask;

    /**
     * Shows the confirmation and finishes the activity when its button is tapped. It returns
     * without a dialog if ActivityUtils reports the activity is not running. Any exception while
     * building or showing the dialog is caught and dropped, so the screen then stays open.
     */
    private void showExportDialog() {
        try {
            // 判断Activity是否在当前页面
            if (!ActivityUtils.activityIsRunning(this)) {
                return;
            }
            // The same ErrDialog class that shows server error codes carries the success message
            // here.
            final ErrDialog errDialog = new ErrDialog(ReportExportActivity.this, getResources().getString(R.string.export_info_MSG), 1);
            errDialog.show();
            errDialog.getIKnow().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissing before finish closes the dialog window together with the screen.
                    errDialog.dismiss();
                    ReportExportActivity.this.finish();
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Export of member information for kind 6.
     */
    private class ExporUserInfoTask extends AsyncTask<ExportUserInfoParams, Void, BaseResult> {
        JSONAccessorHeader accessor = new JSONAccessorHeader(ReportExportActivity.this, 1);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected BaseResult doInBackground(ExportUserInfoParams... params) {
            BaseResult retObj = null;
            ExportUserInfoParams req = new ExportUserInfoParams();
            req.setSessionId(mApplication.getmSessionId());
            req.generateSign();
            req.setKeywords(KEYGUARDS);
            req.setKindCardId(KIND_CARD_ID);
            // mStatusId, mStartTime, mEndTime and type are unboxed for these zero checks. Each is
            // set with a default of 0 for kind 6, and 0 is sent as null so that filter is omitted.
            req.setStatusCondition(mStatusId == 0 ? null : mStatusId);
            req.setStartActiveTime(mStartTime == 0 ? null : mStartTime);
            req.setEndActiveTime(mEndTime == 0 ? null : mEndTime);
            req.setCreateWay(type == 0 ? null : type);
            req.setShopId(mShopId);
            req.setDisposeName(mUserId);
            // The birthday filter is sent only for a non-empty value other than "全部", and
            // Integer.parseInt needs a plain decimal string, e.g. "5" becomes 5.
            if (!CommonUtils.isEmpty(mBirthDay) && !mBirthDay.equals("全部")) {
                // 生日月份
                req.setBirthdayTime(Integer.parseInt(mBirthDay));
            }
            req.setEmail(mTV_Email);
            retObj = accessor.execute(Constants.USER_INFO_EXPORT, new Gson().toJson(req), Constants.HEADER, BaseResult.class);
            return retObj;
        }

        @Override
        protected void onPostExecute(BaseResult result) {
            super.onPostExecute(result);
            if (result != null) {
                if (result.getExceptionCode() != null) {
                    // 处理错误证据码
                    new ErrDialog(ReportExportActivity.this, result.getExceptionCode(), 1).show();
                } else {
                    showExportDialog();
                }
            } else {
                showExportDialog();
            }
            stop();
        }

        private void stop() {
            if (mExporUserInfoTask != null) {
                mExporUserInfoTask.cancel(true);
                mExporUserInfoTask = null;
            }
        }
    }

    private StockChangeGoodsTask mChangeGoodsTask;

    /**
     * Export task for kind 7, choosing between two endpoints by the cost_price flag.
     */
    private class StockChangeGoodsTask extends AsyncTask<ExportStockChangeParams, Void, BaseResult> {
        JSONAccessorHeader accessor = new JSONAccessorHeader(ReportExportActivity.this, 1);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected BaseResult doInBackground(ExportStockChangeParams... params) {
            BaseResult retObj = null;
            ExportStockChangeParams req = new ExportStockChangeParams();
            req.setSessionId(mApplication.getmSessionId());
            req.generateSign();
            req.setShopId(mShopId);
            req.setGoodsId(mGoodsId);
            req.setEmail(mTV_Email);
            // The cost-price endpoint gets setStartTime and setEndTime, the stock-change one
            // setStarttime and setEndtime; both receive the raw values from the intent.
            if(costPrice){
                req.setStartTime(mStartTime);
                req.setEndTime(mEndTime);
                retObj = accessor.execute(Constants.COST_PRICE_CHANGE_LOG_EXPORT, new Gson().toJson(req), Constants.HEADER, BaseResult.class);
            }else{
                req.setStarttime(mStartTime);
                req.setEndtime(mEndTime);
                retObj = accessor.execute(Constants.STOCK_CHAGNE_LOG_REPORT, new Gson().toJson(req), Constants.HEADER, BaseResult.class);
            }

            return retObj;
        }

        @Override
        protected void onPostExecute(BaseResult result) {
            super.onPostExecute(result);
            if (result != null) {
                if (result.getExceptionCode() != null) {
                    // 处理错误证据码
                    new ErrDialog(ReportExportActivity.this, result.getExceptionCode(), 1).show();
                } else {
                    showExportDialog();
                }
            } else {
                showExportDialog();
            }
            stop();
        }

        private void stop() {
            if (mChangeGoodsTask != null) {
                mChangeGoodsTask.cancel(true);
                mChangeGoodsTask = null;
            }
        }
    }

    //会员充值消费导出
    private ExporChargeListTask mExporChargeListTask;

    /**
     * Export task for kind 8.
     */
    private class ExporChargeListTask extends AsyncTask<ExportChargeRequestData, Void, BaseResult> {
        JSONAccessorHeader accessor = new JSONAccessorHeader(ReportExportActivity.this, 1);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected BaseResult doInBackground(ExportChargeRequestData... paramss) {
            ExportChargeRequestData req = new ExportChargeRequestData();
            req.setSessionId(mApplication.getmSessionId());
            req.generateSign();
            req.setShopId(mShopId);
            req.setEntityId(mEntityId);
            req.setShopEntityId(mShopEntityId);
            req.setBeginDate(mStartTime);
            req.setEndDate(mEndTime);
            req.setMobile(mMobile);
            // type comes from intet_recharge_type; 0 becomes null so pay type is omitted.
            req.setPayType(type == 0 ? null : type);
            req.setCustomerId(customerId);
            req.setEmail(mTV_Email);
            // The URL is built by appending a fixed path to Constants.BASE_URL rather than taken
            // from a single constant.
            BaseResult retObj = accessor.execute(Constants.BASE_URL + "RechargeRecord/export/", new Gson().toJson(req), Constants.HEADER, BaseResult.class);
            return retObj;
        }

        @Override
        protected void onPostExecute(BaseResult result) {
            super.onPostExecute(result);
            if (result != null) {
                if (result.getExceptionCode() != null) {
                    // 处理错误证据码
                    new ErrDialog(ReportExportActivity.this, result.getExceptionCode(), 1).show();
                } else {
                    showExportDialog();
                }
            } else {
                showExportDialog();
            }
            stop();
        }

        private void stop() {
            if (mExporChargeListTask != null) {
                mExporChargeListTask.cancel(true);
                mExporChargeListTask = null;
            }
        }
    }

    //会员积分兑换
    private PointExchangeTask mPointExchangeTask;

    /**
     * Export of point exchange records for kind 10. It fills the same filters as
     * ExporChargeListTask, but sends the times as date-from and date-to.
     */
    private class PointExchangeTask extends AsyncTask<GetPointRecordDataRequestData, Void, BaseResult> {
        JSONAccessorHeader accessor = new JSONAccessorHeader(ReportExportActivity.this, 1);
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected BaseResult doInBackground(GetPointRecordDataRequestData... params) {
            GetPointRecordDataRequestData req = new GetPointRecordDataRequestData();
            req.setSessionId(mApplication.getmSessionId());
            req.generateSign();
            req.setShopId(mShopId);
            req.setEntityId(mEntityId);
            req.setShopEntityId(mShopEntityId);
            req.setDateFrom(mStartTime);
            req.setDateTo(mEndTime);
            req.setMobile(mMobile);
            // 0 from intet_recharge_type becomes null, leaving the exchange type out.
            req.setExchangeType(type == 0 ? null : type);
            req.setEmail(mTV_Email);
            BaseResult retObj = accessor.execute(Constants.CUSTOMER_EXCHANGE_EXPORT, new Gson().toJson(req), Constants.HEADER,
                    BaseResult.class);
            return retObj;
        }
        @Override
        protected void onPostExecute(BaseResult result) {
            super.onPostExecute(result);
            if (result != null) {
                if (result.getExceptionCode() != null) {
                    new ErrDialog(ReportExportActivity.this, result.getExceptionCode(), 1).show();
                } else {
                    showExportDialog();
                }
            } else {
                showExportDialog();
            }
            stop();
        }
        private void stop() {
            if (mPointExchangeTask != null) {
                mPointExchangeTask.cancel(true);
                mPointExchangeTask = null;
            }
        }
    }

    /**
     * Export task for kind 22, using shopType, categoryId and the login's entity id.
     */
    private class GoodsCategoryTask extends AsyncTask<ExportGoodsCategoryRequestData, Void, BaseResult> {
        JSONAccessorHeader accessor = new JSONAccessorHeader(ReportExportActivity.this, 1);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected BaseResult doInBackground(ExportGoodsCategoryRequestData... params) {
            BaseResult retObj = null;
            ExportGoodsCategoryRequestData req = new ExportGoodsCategoryRequestData();
            req.setSessionId(mApplication.getmSessionId());
            req.generateSign();
            req.setShopId(mShopId);
            req.setStartTime(mStartTime);
            req.setEndTime(mEndTime);
            req.setEmail(mTV_Email);
            req.setEntityId(LoginInfoHelper.getInstance().getLoginResult().getEntityId());
            req.setShopType(shopType);
            if ("1".equals(shopType)) {
                req.setOrderSrc((byte) 1);
            } else if ("2".equals(shopType)) {
                req.setOrderSrc((byte) 2);
            }
            // categoryId is the common "categoryId" extra that onCreate reads for every kind.
            req.setCategoryId(categoryId);
            retObj = accessor.execute(Constants.REPORT_GOODS_CATEGORY_LIST_SORT_EXPORT, new Gson().toJson(req), Constants.HEADER, BaseResult.class);
            return retObj;
        }

        @Override
        protected void onPostExecute(BaseResult result) {
            super.onPostExecute(result);
            if (result != null) {
                if (result.getExceptionCode() != null) {
                    // 处理错误证据码
                    new ErrDialog(ReportExportActivity.this, result.getExceptionCode(), 1).show();
                } else {
                    showExportDialog();
                }
            } else {
                showExportDialog();
            }
            stop();
        }

        /**
         * Same cleanup as the other tasks: clears the field after the finished task, so the next
         * send creates a new instance.
         */
        private void stop() {
            if (goodsCategoryTask != null) {
                goodsCategoryTask.cancel(true);
                goodsCategoryTask = null;
            }
        }
    }
}
