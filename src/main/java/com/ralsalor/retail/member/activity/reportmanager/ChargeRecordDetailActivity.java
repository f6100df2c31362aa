/*
 * Shows the details of one member card charge record. onCreate reads the shop, entity and record
 * ids from the launching Intent, binds the views, and starts SellDetailTask. That task sends a
 * signed JSON request off the main thread and passes the reply back to setResult on the main
 * thread, which fills the text views and picks signs and colors from the record's action and
 * status. The activity and the task share mDetailTask: the task clears it when it finishes, and
 * onDestroy cancels it if it is still running. An expired session triggers a re-login, and a
 * successful re-login restarts the load.
 */
package com.ralsalor.retail.member.activity.reportmanager;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyterel.lib.communication.http.JSONAccessorHeader;
import com.ralsalor.retail.member.LoginInfoHelper;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.activity.TitleActivity;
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

public class ChargeRecordDetailActivity extends TitleActivity {

    /**
     * The running load task, or null once it has finished or been stopped; onDestroy and stop()
     * both check it, so a task is cancelled at most once.
     */
    private SellDetailTask mDetailTask;

    private TextView customerName;

    private TextView mMemberCard;

    private TextView mMemberCardType;

    private TextView mMobile;

    private TextView mPayMoney;

    private TextView mGiftMoney;

    private TextView mBalance;

    private TextView mMoneyFlowCreatetime;

    private TextView mGiftIntegral;

    private TextView mPayMode;

    private TextView mAction;

    private TextView mType;

    private TextView mStaffId  ;

    private TextView mShop;

    private String mShopId;

    private String mEntityId;

    private String mShopEntityId;

    private RelativeLayout shopRl;
    private RelativeLayout m_c_d_d_staffId_rl;

    /**
     * Record id sent as the rechargeId of the request; it is read from the "intent_r_charge_PHONE"
     * extra.
     */
    private String mChargeId;

    /**
     * Up to three decimals with trailing zeros dropped, e.g. 5 shows "5" and 1.23456 shows
     * "1.235"; used only for the gift integral.
     */
    private DecimalFormat formatNmuber = new DecimalFormat("#.###");

    /**
     * At least one integer digit and exactly two decimals, e.g. 0.5 shows "0.50" and 30 shows
     * "30.00"; used for every money field.
     */
    private DecimalFormat formatPrice = new DecimalFormat("#0.00");
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.charge_record_d_detail_layout);
        // The extras are read before initViews because the task copies these fields into its
        // request; a missing extra leaves its field null.
        mShopId = getIntent().getStringExtra("intent_r_sell_shopid");
        mEntityId = getIntent().getStringExtra("intent_entity_id");
        mShopEntityId = getIntent().getStringExtra("intent_shop_entity_id");
        mChargeId = getIntent().getStringExtra("intent_r_charge_PHONE");
        // Views are bound before the task starts, so setResult has its targets when the reply
        // arrives.
        findViews();
        addListener();
        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports page resume and pause to Umeng analytics, so its session timing follows this
        // screen.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Cancels a load that is still running when the screen is destroyed, so AsyncTask skips
        // onPostExecute for this activity.
        if(mDetailTask != null) {
            mDetailTask.stop();
        }
        super.onDestroy();
    }

    private void findViews() {
        showBackbtn();
        mMemberCard = (TextView) findViewById(R.id.m_c_d_d_number);
        mMemberCardType= (TextView) findViewById(R.id.m_c_d_d_card_type);
        customerName = (TextView) findViewById(R.id.m_c_d_d_name);
        mMobile = (TextView) findViewById(R.id.m_c_d_d_mobile);
        mPayMoney = (TextView) findViewById(R.id.m_c_d_d_payMoney);
        mGiftMoney = (TextView) findViewById(R.id.m_c_d_d_giftMoney);
        mBalance = (TextView) findViewById(R.id.m_c_d_d_balance);
        mMoneyFlowCreatetime = (TextView) findViewById(R.id.m_c_d_d_moneyFlowCreatetime);
        mGiftIntegral = (TextView) findViewById(R.id.m_c_d_d_giftIntegral);
        mStaffId = (TextView) findViewById(R.id.m_c_d_d_staffId);
        mPayMode = (TextView) findViewById(R.id.m_c_d_d_payMode);
        mAction = (TextView) findViewById(R.id.m_c_d_d_action);
        mType = (TextView) findViewById(R.id.m_c_d_d_type);
        mShop = (TextView) findViewById(R.id.m_c_d_d_shop);
        shopRl = (RelativeLayout) findViewById(R.id.m_c_d_d_shop_rl);
        m_c_d_d_staffId_rl = (RelativeLayout) findViewById(R.id.m_c_d_d_staffId_rl);
        // entity model 1: single shop, no shop row
        if(LoginInfoHelper.getInstance().getLoginResult().getEntityModel() == 1) {
            shopRl.setVisibility(View.GONE);
            findViewById(R.id.m_c_d_d_shop_line).setVisibility(View.GONE);

        } else {
            shopRl.setVisibility(View.VISIBLE);
            findViewById(R.id.m_c_d_d_shop_line).setVisibility(View.VISIBLE);

        }

    }

    private void initViews() {
        // A new task is made on each call because an AsyncTask can run only once; the re-login
        // path relies on this to reload.
        mDetailTask = new SellDetailTask();
        mDetailTask.execute();
    }

    private void setResult(ChargeRecordDetailVo vo) {
        // Each amount is compared with this zero; compareTo ignores scale, so 0.00 also counts as
        // zero and shows "0.00".
        BigDecimal zeroBigDecimal = new BigDecimal(0);
        setTitleText(vo.getCustomerName());
        mMemberCard.setText(vo.getCardCode());
        mMemberCardType.setText(vo.getKindCardName());
        customerName.setText(vo.getCustomerName());
        mMobile.setText(vo.getMobile());
        // The action text picks the display mode first, so status is checked only when the action
        // is neither 红冲 nor 退卡.
        if(vo.getAction() != null && vo.getAction().equals("红冲")) {
            // For a 红冲 record, all three amounts are negated and shown green, e.g. a pay money of
            // 30 shows "-30.00"; a null or zero amount shows "0.00".
            mPayMoney.setText((vo.getPayMoney() == null || vo.getPayMoney().compareTo(zeroBigDecimal) == 0) ? "0.00" : formatPrice.format(vo.getPayMoney().multiply(new BigDecimal(-1))));
            mPayMoney.setTextColor(getResources().getColor(R.color.standard_green));
            mGiftMoney.setText((vo.getGiftMoney() == null || vo.getGiftMoney().compareTo(zeroBigDecimal) == 0) ? "0.00" : formatPrice.format(vo.getGiftMoney().multiply(new BigDecimal(-1))));
            mGiftMoney.setTextColor(getResources().getColor(R.color.standard_green));
            // A null gift integral shows "0"; formatNmuber drops trailing zeros, e.g. -12.500 shows
            // "-12.5".
            mGiftIntegral.setText(vo.getGiftIntegral() == null ? "0" : formatNmuber.format(vo.getGiftIntegral().multiply(new BigDecimal(-1))));
            mGiftIntegral.setTextColor(getResources().getColor(R.color.standard_green));
        } else if(vo.getAction() != null && vo.getAction().equals("退卡")) {
            // For 退卡, only the gift money is negated; pay money and gift integral keep the sign
            // sent by the server.
            mPayMoney.setText((vo.getPayMoney() == null || vo.getPayMoney().compareTo(zeroBigDecimal) == 0) ? "0.00" : formatPrice.format(vo.getPayMoney()));
            mPayMoney.setTextColor(getResources().getColor(R.color.standard_green));
            mGiftMoney.setText((vo.getGiftMoney() == null || vo.getGiftMoney().compareTo(zeroBigDecimal) == 0) ? "0.00" : formatPrice.format(vo.getGiftMoney().multiply(new BigDecimal(-1))));
            mGiftMoney.setTextColor(getResources().getColor(R.color.standard_green));
            mGiftIntegral.setText(vo.getGiftIntegral() == null ? "0" : formatNmuber.format(vo.getGiftIntegral()));
            mGiftIntegral.setTextColor(getResources().getColor(R.color.standard_green));
        } else if(vo.getStatus() != null && vo.getStatus() == 0) {
            // Status 0 appends "(已红冲)" to a nonzero pay money and colors only that field red; a
            // zero pay money shows a plain "0.00" without the marker.
            mPayMoney.setText((vo.getPayMoney() == null || vo.getPayMoney().compareTo(zeroBigDecimal) == 0) ? "0.00" : formatPrice.format(vo.getPayMoney()).concat("(已红冲)"));
            mPayMoney.setTextColor(getResources().getColor(R.color.standard_red));
            mGiftMoney.setText((vo.getGiftMoney() == null || vo.getGiftMoney().compareTo(zeroBigDecimal) == 0) ? "0.00" : formatPrice.format(vo.getGiftMoney()));
            mGiftIntegral.setText(vo.getGiftIntegral() == null ? "0" : formatNmuber.format(vo.getGiftIntegral()));
        } else {
            // Any other record shows the amounts as received, in the layout's default colors.
            mPayMoney.setText((vo.getPayMoney() == null || vo.getPayMoney().compareTo(zeroBigDecimal) == 0) ? "0.00" : formatPrice.format(vo.getPayMoney()));
            mGiftMoney.setText((vo.getGiftMoney() == null || vo.getGiftMoney().compareTo(zeroBigDecimal) == 0) ? "0.00" : formatPrice.format(vo.getGiftMoney()));
            mGiftIntegral.setText(vo.getGiftIntegral() == null ? "0" : formatNmuber.format(vo.getGiftIntegral()));
        }
        // Balance is formatted the same way in every mode, with no sign change or color.
        mBalance.setText((vo.getBalance() == null || vo.getBalance().compareTo(zeroBigDecimal) == 0) ? "0.00" : formatPrice.format(vo.getBalance()));
        mPayMode.setText(vo.getPayModeName());
        // With a staff name, the row reads name(工号:id). Without one, the text is set to "微店" but
        // the whole staff row is hidden, so that text is not seen.
        if (!CommonUtils.isEmpty(vo.getStaffName())) {
            mStaffId.setText(vo.getStaffName() + "(工号:" + vo.getStaffId() + ")");
        } else {
            mStaffId.setText("微店");
            m_c_d_d_staffId_rl.setVisibility(View.GONE);
        }
        mAction.setText(vo.getAction());
        mType.setText(vo.getPayType());
        mShop.setText(vo.getShopName());
        String moneyFlowCreatetime = "";
        try {

            // A null createtime throws here, and any formatting error is caught; both leave the
            // time blank.
            moneyFlowCreatetime = CommonUtils.showCreatetime(vo.getMoneyFlowCreatetime().toString());
        } catch (Exception e) {

        }
        mMoneyFlowCreatetime.setText(moneyFlowCreatetime);
    }

    private void addListener() {

    }

    private class SellDetailTask extends AsyncTask<GetChargeRecordDetailRequestData, Void, GetChargeRecordDetailResult> {
        /**
         * Each task instance gets its own accessor, created with the activity as context.
         */
        JSONAccessorHeader accessor = new JSONAccessorHeader(ChargeRecordDetailActivity.this, 1);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            
        }

        @Override
        protected GetChargeRecordDetailResult doInBackground(GetChargeRecordDetailRequestData... params) {
            // The varargs params are not used; every request field comes from the activity's
            // fields, and the session id comes from mApplication.
            GetChargeRecordDetailRequestData requestData = new GetChargeRecordDetailRequestData();
            requestData.setSessionId(mApplication.getmSessionId());
            requestData.generateSign();
            requestData.setRechargeId(mChargeId);
            requestData.setShopId(mShopId);
            requestData.setEntityId(mEntityId);
            requestData.setShopEntityId(mShopEntityId);
            String jsonReq = new Gson().toJson(requestData);
            // Posts the JSON to the record detail endpoint with the shared header and maps the
            // reply to GetChargeRecordDetailResult; onPostExecute treats a null result as a
            // network error.
            GetChargeRecordDetailResult result = accessor.execute(Constants.MEMBER_CHARGE_RECORD_DETAIL,
                    jsonReq, Constants.HEADER,GetChargeRecordDetailResult.class);
            return result;
        }

        @Override
        protected void onPostExecute(GetChargeRecordDetailResult result) {
            super.onPostExecute(result);
            // Clears mDetailTask first, so a later onDestroy does not cancel a finished task and
            // initViews after re-login can store a new one.
            stop();
            // A finishing activity gets no view updates or dialogs.
            if(isFinishing()) {
                return;
            }
            if(result != null) {
                if ("success".equals(result.getReturnCode()))
                {
                    setResult(result.getRechargeRecordDetailsVo());
                }  else  if ("CS_MSG_000019".equals(result.getExceptionCode())) {
                    // session expired: log in again, then reload
                    LoginAgainTask.TokenResultListener listener = new LoginAgainTask.TokenResultListener() {
                        @Override
                        public void onSuccessDo() {
                            initViews();
                        }
                    };
                    new LoginAgainTask(ChargeRecordDetailActivity.this, listener).execute();
                } else {
                    // The exception code itself is shown as the message when present; otherwise
                    // the generic net_error string is shown.
                    String errMsg = result.getExceptionCode() != null ? result.getExceptionCode() : ChargeRecordDetailActivity.this.getString(R.string.net_error);
                    new ErrDialog(ChargeRecordDetailActivity.this, errMsg).show();
                }
            } else {
                // No reply at all is reported with the same generic net_error message.
                String errMsg = ChargeRecordDetailActivity.this.getString(R.string.net_error);
                new ErrDialog(ChargeRecordDetailActivity.this, errMsg).show();
            }
        }

        private void stop() {
            if(mDetailTask != null) {
                // cancel(true) may interrupt the background thread; the field is then nulled
                // because a cancelled task cannot be reused.
                mDetailTask.cancel(true);
                mDetailTask = null;
            }
        }
    }

}
