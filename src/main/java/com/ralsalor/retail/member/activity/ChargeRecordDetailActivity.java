/*
 * Shows the details of one recharge record. onCreate reads a shop id and a recharge id from the
 * intent and shows or hides the shop row according to the application's entity model. It then
 * starts a SellDetailTask, which posts a signed JSON request off the UI thread and, on success,
 * passes the returned record to setResult to fill the text views. The running task is kept in
 * mDetailTask and released either when it finishes or in onDestroy. A session-expired exception
 * code runs LoginAgainTask and starts a fresh task on success; any other failure shows an
 * ErrDialog.
 */
package com.ralsalor.retail.member.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyterel.lib.communication.http.JSONAccessorHeader;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.member.data.ChargeRecordDetailVo;
import com.ralsalor.retail.member.global.Constants;
import com.ralsalor.retail.member.global.LoginAgainTask;
import com.ralsalor.retail.member.netData.GetChargeRecordDetailRequestData;
import com.ralsalor.retail.member.netData.GetChargeRecordDetailResult;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 充值记录详情
 */
public class ChargeRecordDetailActivity extends TitleActivity {

    private TextView mMemberCard;

    private TextView customerName;

    private TextView mMobile;

    private TextView mPayMoney;

    private TextView mGiftMoney;

    private TextView mBalance;

    private TextView mMoneyFlowCreatetime;

    private TextView mGiftIntegral;

    private TextView mStaffId;

    private TextView mPayMode;

    private TextView mAction;

    private TextView mType;

    private TextView mShop;

    private RelativeLayout shopRl;

    private SellDetailTask mDetailTask;

    private String mChargeId;

    private String mShopId;

    /**
     * Up to three decimals with no trailing zeros, so 3 shows as "3" and 12.5 as "12.5"; used for
     * gift points.
     */
    private DecimalFormat formatNmuber = new DecimalFormat("#.###");

    /**
     * Always two decimals with at least one integer digit, so 0.5 shows as "0.50" and 100 as
     * "100.00"; used for money amounts.
     */
    private DecimalFormat formatPrice = new DecimalFormat("#0.00");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.charge_record_d_detail_layout);

        mShopId = getIntent().getStringExtra("intent_r_sell_shopid");
        // The value under this extra key is sent as the rechargeId of the detail request.
        mChargeId = getIntent().getStringExtra("intent_r_charge_PHONE");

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
        // stop() nulls mDetailTask when the task finishes, so this only acts while a request is
        // still running; it stops the accessor and cancels the task.
        if (mDetailTask != null) {
            mDetailTask.stop();
        }

        super.onDestroy();
    }

    private void findViews() {
        showBackbtn();
        mMemberCard = ((TextView) findViewById(R.id.m_c_d_d_number));
        customerName = ((TextView) findViewById(R.id.m_c_d_d_name));
        mMobile = ((TextView) findViewById(R.id.m_c_d_d_mobile));
        mPayMoney = ((TextView) findViewById(R.id.m_c_d_d_payMoney));
        mGiftMoney = ((TextView) findViewById(R.id.m_c_d_d_giftMoney));
        mBalance = ((TextView) findViewById(R.id.m_c_d_d_balance));

        mMoneyFlowCreatetime = ((TextView) findViewById(R.id.m_c_d_d_moneyFlowCreatetime));
        mGiftIntegral = ((TextView) findViewById(R.id.m_c_d_d_giftIntegral));
        mStaffId = ((TextView) findViewById(R.id.m_c_d_d_staffId));
        mPayMode = ((TextView) findViewById(R.id.m_c_d_d_payMode));
        mAction = ((TextView) findViewById(R.id.m_c_d_d_action));
        mType = ((TextView) findViewById(R.id.m_c_d_d_type));
        mShop = ((TextView) findViewById(R.id.m_c_d_d_shop));
        shopRl = ((RelativeLayout) findViewById(R.id.m_c_d_d_shop_rl));

        // Entity model 1 hides both the shop row and its divider line; every other value shows
        // them.
        if (mApplication.getmEntityModel() == 1) {
            shopRl.setVisibility(View.GONE);
            findViewById(R.id.m_c_d_d_shop_line).setVisibility(View.GONE);
        } else {
            shopRl.setVisibility(View.VISIBLE);
            findViewById(R.id.m_c_d_d_shop_line).setVisibility(View.VISIBLE);
        }

    }

    private void addListener() {

    }

    private void initViews() {
        // execute is called with no arguments because doInBackground builds its request from the
        // activity's fields.
        mDetailTask = new SellDetailTask();
        mDetailTask.execute();
    }

    /**
     * Chooses one of three displays. A record whose action is "红冲" shows pay money, gift money and
     * gift points negated in green, so 100 becomes "-100.00". A record with status 0 shows the pay
     * money with "(已红冲)" appended in red, for example "50.00(已红冲)". Any other record shows the
     * plain values. Null or zero money shows "0.00".
     */
    private void setResult(ChargeRecordDetailVo list) {
        // compareTo ignores scale, so a value of 0.00 also counts as zero and shows "0.00" rather
        // than being negated.
        BigDecimal val = new BigDecimal(0);
        setTitleText(list.getCustomerName());
        /** 会员卡号 */
        mMemberCard.setText(list.getCardCode());
        /** 会员名称 */
        customerName.setText(list.getCustomerName());
        /** 手机号 */
        mMobile.setText(list.getMobile());
        /** 充值.支付金额(默认0) */
        if (list.getAction() != null && list.getAction().equals("红冲")) {
            mPayMoney.setText(list.getPayMoney() != null && list.getPayMoney().compareTo(val) != 0
                    ? formatPrice.format(list.getPayMoney().multiply(new BigDecimal(-1))) : "0.00");
            mPayMoney.setTextColor(getResources().getColor(R.color.standard_green));

            /** 充值.赠送金额（默认0） */
            mGiftMoney.setText(list.getGiftMoney() != null && list.getGiftMoney().compareTo(val) != 0
                    ? formatPrice.format(list.getGiftMoney().multiply(new BigDecimal(-1))) : "0.00");
            mGiftMoney.setTextColor(getResources().getColor(R.color.standard_green));

            // 赠送积分
            mGiftIntegral.setText(list.getGiftIntegral() != null
                    ? formatNmuber.format(list.getGiftIntegral().multiply(new BigDecimal(-1))) : "0");
            mGiftIntegral.setTextColor(getResources().getColor(R.color.standard_green));
        } else if (list.getStatus() != null && list.getStatus() == 0) {
            mPayMoney.setText(list.getPayMoney() != null && list.getPayMoney().compareTo(val) != 0
                    ? formatPrice.format(list.getPayMoney()).concat("(已红冲)") : "0.00");
            mPayMoney.setTextColor(getResources().getColor(R.color.standard_red));
            /** 充值.赠送金额（默认0） */
            mGiftMoney.setText(list.getGiftMoney() != null && list.getGiftMoney().compareTo(val) != 0
                    ? formatPrice.format(list.getGiftMoney()) : "0.00");
            mGiftIntegral.setText(list.getGiftIntegral() != null
                    ? formatNmuber.format(list.getGiftIntegral()) : "0");
        } else {
            mPayMoney.setText(list.getPayMoney() != null && list.getPayMoney().compareTo(val) != 0
                    ? formatPrice.format(list.getPayMoney()) : "0.00");

            /** 充值.赠送金额（默认0） */
            mGiftMoney.setText(list.getGiftMoney() != null && list.getGiftMoney().compareTo(val) != 0
                    ? formatPrice.format(list.getGiftMoney()) : "0.00");
            mGiftIntegral.setText(list.getGiftIntegral() != null
                    ? formatNmuber.format(list.getGiftIntegral()) : "0");
        }
        /** 累计余额(默认0) */
        mBalance.setText(list.getBalance() != null && list.getBalance().compareTo(val) != 0
                ? formatPrice.format(list.getBalance()) : "0.00");
        /** 支付方式 */
        mPayMode.setText(list.getPayMode());

        /** 员工工号 */
        if (!CommonUtils.isEmpty(list.getStaffName())) {
            mStaffId.setText(list.getStaffName() + "(工号:" + list.getStaffId() + ")");
        }

        /** 动作 */
        mAction.setText(list.getAction());

        /** 类型 */
        mType.setText(list.getPayType());

        /** 店铺名称 */
        mShop.setText(list.getShopName());

        /** 会员明细记录时间 */
        String time = "";
        // The create time is read as epoch milliseconds and formatted in the device locale. Any
        // exception while building the date leaves the time field blank.
        try {
            Date date = new Date(list.getMoneyFlowCreatetime());
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            time = sdf.format(date);
        } catch (Exception exception) {

        }
        mMoneyFlowCreatetime.setText(time);

    }

    /**
     * 充值记录详情
     */
    private class SellDetailTask extends AsyncTask<GetChargeRecordDetailRequestData, Void, GetChargeRecordDetailResult> {

        JSONAccessorHeader accessor = new JSONAccessorHeader(ChargeRecordDetailActivity.this, 1);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected GetChargeRecordDetailResult doInBackground(GetChargeRecordDetailRequestData... params) {
            // The varargs params are not read; a new request object is filled from the activity's
            // session, recharge id and shop id.
            GetChargeRecordDetailRequestData param = new GetChargeRecordDetailRequestData();

            param.setSessionId(mApplication.getmSessionId());
            // The signature is generated right after the session id is set and before the recharge
            // id and shop id are added.
            param.generateSign();

            param.setRechargeId(mChargeId);
            param.setShopId(mShopId);

            // A null result is handled in onPostExecute as a network error.
            GetChargeRecordDetailResult result = accessor.execute(
                    "https://api.shop.example/serviceCenter/api/RechargeRecord/selectRechargeRecordDetails",
                    new Gson().toJson(param), Constants.HEADER, GetChargeRecordDetailResult.class);

            return result;
        }

        @Override
        protected void onPostExecute(GetChargeRecordDetailResult result) {
            super.onPostExecute(result);
            // stop() runs first, so the accessor and mDetailTask are released before any dialog or
            // retry, and a retry below can store its new task in mDetailTask.
            this.stop();

            if (result != null) {
                // getReturnCode() and getExceptionCode() are compared from the constant side, so
                // a result with a null code is treated as a non-matching code.
                if ("success".equals(result.getReturnCode())) {
                    setResult(result.getRechargeRecordDetailsVo());
                } else if ("CS_MSG_000019".equals(result.getExceptionCode())) {
                    new LoginAgainTask(ChargeRecordDetailActivity.this, new LoginAgainTask.TokenResultListener() {

                        @Override
                        public void onSuccessDo() {
                            // An AsyncTask can run only once, so the retry needs a new instance,
                            // which also becomes the one onDestroy stops.
                            mDetailTask = new SellDetailTask();
                            mDetailTask.execute();
                        }
                    }).execute();
                } else {
                    // Any other server failure shows its exception code in an error dialog.
                    new ErrDialog(ChargeRecordDetailActivity.this, result.getExceptionCode()).show();

                }
            } else {
                new ErrDialog(ChargeRecordDetailActivity.this, getString(R.string.net_error)).show();

            }
        }

        /**
         * Called from onPostExecute and from the activity's onDestroy. It stops and drops the HTTP
         * accessor, then cancels whatever task mDetailTask holds and clears it, so repeated calls
         * do nothing.
         */
        private void stop() {
            if (accessor != null) {
                accessor.stop();
                accessor = null;
            }

            if (mDetailTask != null) {
                mDetailTask.cancel(true);
                mDetailTask = null;
            }

        }
    }

}
