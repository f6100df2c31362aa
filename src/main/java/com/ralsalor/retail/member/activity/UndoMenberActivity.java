/*
 * Shows the detail of one member-card recharge record and lets the user reverse it. onCreate reads
 * the record id, list position and status from the Intent, then runs UndoDetailTask, which posts a
 * signed request, copies the returned detail into string fields and shows them through
 * initIntentViews. The undo button checks that the received amount does not exceed the card
 * balance, asks for confirmation, then runs UndoTask, which sends the same record id together with
 * the version LAST_VAR taken from the detail response. On success the activity finishes with
 * RESULT_OK and hands back the list position it was given; when either task gets the exception
 * code CS_MSG_000019 it runs LoginAgainTask and starts a fresh copy of itself once that succeeds.
 */
package com.ralsalor.retail.member.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.cyterel.lib.communication.http.JSONAccessorHeader;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.member.common.LoadingDialog;
import com.ralsalor.retail.member.global.Constants;
import com.ralsalor.retail.member.global.LoginAgainTask;
import com.ralsalor.retail.member.netData.BaseResult;
import com.ralsalor.retail.member.netData.CardUndoParams;
import com.ralsalor.retail.member.netData.UndoDetailResult;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class UndoMenberActivity extends TitleActivity {

    private AlertDialog mDialog;
    private ImageButton mBack;

    /**
     * Read from the INTENT_ID extra in getIntents, replacing this empty default, and sent as the
     * record id in both the detail and the undo request.
     */
    private String moneyFlowId = "";// 充值ID
    /**
     * Read from the intent_position extra, -1 when absent; it is only echoed back in the result
     * Intent after a successful undo.
     */
    private int POSITION;
    /**
     * These display strings start empty and are filled by UndoDetailTask.onPostExecute;
     * initIntentViews skips any that have become null.
     */
    private String mCardCode = "";// 会员卡号
    private String mUsrName = "";// 姓名
    private String mTelephone = "";// 联系电话
    private String mRechargeMoney = "";// 实收金额
    private String mGiftMoney = "";// 赠送金额
    private String mBalance = "";// 卡余额
    private String mPoint = "";// 赠送积分
    private String mRechargeType = "";// 充值类型
    private String mRechargeShop = "";// 充值门店
    private String mPayType = "";// 付款方式
    private String mOperator = "";// 操作人
    private String mTime = "";// 充值时间
    /**
     * Version value from the detail response; it stays null until a detail request succeeds, and
     * UndoTask sends whatever it holds.
     */
    private Long LAST_VAR;

    /**
     * Read from INTENT_STATUS with a default of 1; a value of 0 hides the undo button once the
     * detail is shown.
     */
    private Short STATUS ;

    private TextView mCardCodeTv;
    private TextView mNameTv;
    private TextView mMobileTv;
    private TextView mRechargeMoneyTv;
    private TextView mGiftMoneyTv;
    private TextView mBalanceTv;
    private TextView mGiftPointTv;
    private TextView mRechargeTypeTv;
    private TextView mRechargeShopTv;
    private TextView mPayTypeTv;
    private TextView mOperatorTv;
    private TextView mTimeTv;
    private Button mUndoBtn;

    private UndoDetailTask mUndoDetailTask;
    private UndoTask mUndoTask;

    /**
     * Up to three decimals with trailing zeros dropped, used for gift points, e.g. 10.0 gives "10"
     * and 3.14159 gives "3.142".
     */
    private DecimalFormat formatNmuber = new DecimalFormat("#.###");
    /**
     * Always two decimals with at least one integer digit, e.g. 0.5 gives "0.50" and 12 gives
     * "12.00"; checkInput later parses these strings back.
     */
    private DecimalFormat formatPrice = new DecimalFormat("#0.00");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.undo_menber_layout);

        // The Intent must be read before the task starts, because the background request sends
        // moneyFlowId.
        getIntents();
        findViews();
        mUndoDetailTask = new UndoDetailTask();
        mUndoDetailTask.execute();
        // Listeners use mBack and mUndoBtn, so this has to follow findViews.
        addListener();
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

        // Stopping both tasks halts their network access and cancels them so neither posts back
        // into a destroyed activity.
        if (mUndoTask != null) {
            mUndoTask.stop();
        }
        if (mUndoDetailTask != null) {
            mUndoDetailTask.stop();
        }
        super.onDestroy();
    }

    /**
     * 将充值详情显示到界面
     */
    private void initIntentViews() {

        // Each value is written only when non-null, so a null leaves the view with its current
        // text; the customer name also becomes the screen title.
        if (mCardCode != null) {
            mCardCodeTv.setText(mCardCode);
        }
        if (mUsrName != null) {
            setTitleText(mUsrName);
            mNameTv.setText(mUsrName);
        }
        if (mTelephone != null) {
            mMobileTv.setText(mTelephone);
        }
        if (mRechargeMoney != null) {
            mRechargeMoneyTv.setText(mRechargeMoney);
        }
        if (mGiftMoney != null) {
            mGiftMoneyTv.setText(mGiftMoney);
        }
        if (mBalance != null) {
            mBalanceTv.setText(mBalance);
        }
        if (mPoint != null) {
            mGiftPointTv.setText(mPoint);
        }
        if (mRechargeType != null) {
            mRechargeTypeTv.setText(mRechargeType);
        }
        if (mRechargeShop != null) {
            // A record whose type was set from payType 2 shows the fixed text 微店 in the store
            // column instead of the shop name.
            if (mRechargeType != null && mRechargeType.equals("微店充值")) {
                mRechargeShopTv.setText("微店");
            }
            else{
                mRechargeShopTv.setText(mRechargeShop);
            }
        }
        if (mPayType != null) {
            mPayTypeTv.setText(mPayType);
        }
        if (mOperator != null) {
            mOperatorTv.setText(mOperator);
        }
        if (mTime != null) {
            mTimeTv.setText(mTime);
        }
        // STATUS is unboxed here; 0 removes the undo button so this record cannot be reversed from
        // this screen.
        if (STATUS==0){
            mUndoBtn.setVisibility(View.GONE);
        }
    }

    /**
     * 读取Intent传入的参数
     */
    private void getIntents() {
        Intent intent = getIntent();
        moneyFlowId = intent.getStringExtra("INTENT_ID");
        POSITION = intent.getIntExtra("intent_position", -1);
        // Any value other than 0, including the default of 1, keeps the undo button visible.
        STATUS =intent.getShortExtra("INTENT_STATUS",(short)1);
    }

    /**
     * ビューに関連するイニシャライザ
     */
    private void findViews() {
        // showBackbtn and getBack come from TitleActivity; mBack must be assigned here before
        // addListener attaches its click handler.
        showBackbtn();
        mBack = getBack();
        mCardCodeTv = (TextView) findViewById(R.id.r_m_card_id);
        mNameTv = (TextView) findViewById(R.id.r_m_usr_name);
        mMobileTv = (TextView) findViewById(R.id.r_m_telephone);
        mRechargeMoneyTv = (TextView) findViewById(R.id.r_m_sum_recharge);
        mGiftMoneyTv = (TextView) findViewById(R.id.r_m_sum_give);
        mBalanceTv = (TextView) findViewById(R.id.r_m_card_balance);
        mGiftPointTv = (TextView) findViewById(R.id.r_m_card_point);
        mRechargeTypeTv = (TextView) findViewById(R.id.r_m_recharge_type);
        mRechargeShopTv = (TextView) findViewById(R.id.r_m_recharge_shop);
        mPayTypeTv = (TextView) findViewById(R.id.r_m_pay_type);
        mOperatorTv = (TextView) findViewById(R.id.r_m_operator);
        mTimeTv = (TextView) findViewById(R.id.r_m_time);
        mUndoBtn = (Button) findViewById(R.id.r_m_button);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press, not auto-repeats, finishes with RESULT_OK and no data; the
        // method returns false either way.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            setResult(RESULT_OK);
            finish();
        }
        return false;
    }

    private void addListener() {
        mBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Same result as the hardware back key: RESULT_OK without the intent_position
                // extra, unlike a successful undo, which carries it.
                setResult(RESULT_OK);
                finish();
            }
        });
        mUndoBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                // The confirmation dialog appears only when checkInput passes.
                if (checkInput()) {
                    setDialog();
                }
            }
        });
    }

    protected boolean checkInput() {
        boolean result = true;
        // Parses the formatted amounts shown on screen; e.g. received 100.00 and balance 80.00
        // gives compareTo 1, so an error dialog appears and no undo is offered, while equal
        // amounts pass.
        BigDecimal recharge = new BigDecimal(mRechargeMoneyTv.getText()
                .toString());
        BigDecimal balance = new BigDecimal(mBalanceTv.getText().toString());
        if (recharge.compareTo(balance) == 1) {
            ErrDialog dialog = new ErrDialog(this, getString(R.string.undo_error), 1);
            dialog.show();
            result = false;
        }
        return result;
    }

    public void setDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // show() comes before setContentView because AlertDialog installs its own layout when
        // first shown; setting the custom layout afterwards replaces it.
        mDialog = builder.create();
        mDialog.show();
        mDialog.setContentView(R.layout.sure_dialog_layout);
        WindowManager.LayoutParams layoutParams = mDialog
                .getWindow().getAttributes();
        // The window attributes are changed after showing so the dialog spans the screen width and
        // only wraps its content in height.
        layoutParams.width = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
        mDialog.getWindow().setAttributes(layoutParams);
        TextView cancle_tv = (TextView) mDialog
                .findViewById(R.id.cancle_button);
        TextView sure_tv = (TextView) mDialog.findViewById(R.id.sure_button);
        TextView text_sure = (TextView) mDialog
                .findViewById(R.id.text_sure_msg);
        text_sure.setText(getString(R.string.undo_sure));
        cancle_tv.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                mDialog.dismiss();
            }
        });

        sure_tv.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // The confirmation dialog is dismissed before the undo starts, so only the task's
                // loading dialog remains on screen.
                mDialog.dismiss();
                doUndoRequest();
            }
        });

    }

    protected void doUndoRequest() {
        mUndoTask = new UndoTask();
        mUndoTask.execute();
    }

    /**
     * 撤销详情
     */
    class UndoDetailTask extends AsyncTask<CardUndoParams, Void, UndoDetailResult> {

        /**
         * Kept as a field so stop() can halt the request from the UI thread while doInBackground
         * is still waiting on it.
         */
        JSONAccessorHeader accessor;
        LoadingDialog mProgressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Cancelling the loading dialog stops this task and clears mUndoDetailTask, so
            // onDestroy later finds nothing to stop.
            mProgressDialog = new LoadingDialog(UndoMenberActivity.this, true);
            mProgressDialog
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        public void onCancel(DialogInterface dialog) {
                            if (mUndoDetailTask != null) {
                                mUndoDetailTask.stop();
                                mUndoDetailTask = null;
                            }
                        }
                    });
            if (!mProgressDialog.isShowing()) {
                mProgressDialog.show();
            }

        }

        @Override
        protected UndoDetailResult doInBackground(CardUndoParams... arg0) {
            // A new accessor is made on each run; the session id and record id are set before
            // generateSign is called.
            accessor = new JSONAccessorHeader(UndoMenberActivity.this, 1);
            accessor.enableJsonLog(true);
            CardUndoParams param = new CardUndoParams();
            param.setSessionId(mApplication.getmSessionId());
            param.setMoneyFlowId(moneyFlowId);
            param.generateSign();
            // Blocks the background thread and returns the parsed UndoDetailResult; a null result
            // is treated in onPostExecute as a network error.
            UndoDetailResult result = accessor.execute(
                    "https://myshop.example/serviceCenter/api/customerRed/chargeRecordDetailSelect", param.tojson(),
                    Constants.HEADER, UndoDetailResult.class);
            return result;
        }

        protected void onPostExecute(UndoDetailResult result) {
            super.onPostExecute(result);
            // stop() also clears mUndoDetailTask before the result is handled, so the retry path
            // below can assign a new task.
            stop();
            mProgressDialog.dismiss();
            // Outcomes: null result shows net_error, a null return code shows return_message_null,
            // success with a detail fills the screen, CS_MSG_000019 re-logs in and retries, and
            // anything else shows the server's exception code.
            if (result != null) {
                if (result.getReturnCode() != null) {
                    if (result.getReturnCode().equals(
                            "success")
                            && result.getChargeRecordDetail() != null) {
                        mCardCode = result.getChargeRecordDetail().getCardCode();// 会员卡号
                        mUsrName = result.getChargeRecordDetail()
                                .getCustomerName();// 姓名
                        mTelephone = result.getChargeRecordDetail().getMobile();// 联系电话
                        // A null amount is shown as "0.00"; e.g. a payMoney of 50 becomes "50.00".
                        mRechargeMoney = result.getChargeRecordDetail()
                                .getPayMoney() == null ? "0.00" : formatPrice
                                .format(result.getChargeRecordDetail()
                                        .getPayMoney());// 实收金额
                        mGiftMoney = result.getChargeRecordDetail()
                                .getGiftMoney() == null ? "0.00" : formatPrice
                                .format(result.getChargeRecordDetail()
                                        .getGiftMoney());// 赠送金额
                        mBalance = result.getChargeRecordDetail().getBalance() == null ? "0.00"
                                : formatPrice.format(result
                                .getChargeRecordDetail().getBalance());// 卡余额
                        // Gift points default to "0" and use the three-decimal format, so 10.0
                        // becomes "10".
                        mPoint = result.getChargeRecordDetail()
                                .getGiftIntegral() == null ? "0"
                                : formatNmuber.format(result
                                .getChargeRecordDetail().getGiftIntegral());// 赠送积分

                        int payType = result.getChargeRecordDetail().getPayType();
                        // payType 2 gives the 微店充值 label, which initIntentViews also uses to
                        // choose the store text; any other value gives 实体充值.
                        mRechargeType = payType == 2? "微店充值" : "实体充值" ; // 充值类型
                        mRechargeShop = result.getChargeRecordDetail()
                                .getShopName();// 充值门店
                        mPayType = result.getChargeRecordDetail().getPayModeName();// 付款方式

                        // The operator is set only when a staff name is present, as name followed
                        // by (工号:id); otherwise mOperator keeps its previous value, initially "".
                        if (!CommonUtils.isEmpty(result.getChargeRecordDetail()
                                .getStaffName())) {
                            mOperator = result.getChargeRecordDetail()
                                    .getStaffName()
                                    + "(工号:"
                                    + result.getChargeRecordDetail().getStaffId()
                                    + ")";// 操作人
                        }

                        try {
                            // The create time is used as epoch milliseconds by Date(long); when it
                            // is null, mTime becomes null and the time view is left as it is.
                            if (result.getChargeRecordDetail()
                                    .getMoneyFlowCreatetime() == null) {
                                mTime = null;
                            } else {
                                Date date = new Date(result
                                        .getChargeRecordDetail()
                                        .getMoneyFlowCreatetime());

                                SimpleDateFormat sdf = new SimpleDateFormat(
                                        "yyyy-MM-dd HH:mm:ss",
                                        Locale.getDefault());
                                mTime = sdf.format(date);

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Stored for UndoTask, which sends it with the undo request.
                        LAST_VAR = result.getChargeRecordDetail().getLastVer();
                        initIntentViews();
                    } else if ("CS_MSG_000019".equals(
                            result.getExceptionCode())) {
                        // A fresh UndoDetailTask is created because an AsyncTask instance can be
                        // executed only once.
                        new LoginAgainTask(UndoMenberActivity.this,
                                new LoginAgainTask.TokenResultListener() {
                                    @Override
                                    public void onSuccessDo() {
                                        mUndoDetailTask = new UndoDetailTask();
                                        mUndoDetailTask.execute();
                                    }
                                }).execute();
                    } else {
                        new ErrDialog(UndoMenberActivity.this, result.getExceptionCode()).show();
                    }
                } else {
                    new ErrDialog(UndoMenberActivity.this, getString(R.string.return_message_null), 1).show();
                }
            } else {
                new ErrDialog(UndoMenberActivity.this, getString(R.string.net_error)).show();
            }
        }

        /**
         * Halts the accessor's request, then cancels whatever task mUndoDetailTask refers to and
         * clears that field; calling it twice is harmless because both steps check for null.
         */
        public void stop() {
            if (accessor != null)
                accessor.stop();
            if (mUndoDetailTask != null) {
                mUndoDetailTask.cancel(true);
                mUndoDetailTask = null;
            }
        }
    }

    /**
     * 撤销会员充值任务
     */
    class UndoTask extends AsyncTask<CardUndoParams, Void, BaseResult> {
        /**
         * Held as a field so stop() can halt the undo request while it is in flight.
         */
        JSONAccessorHeader accessor;
        LoadingDialog mProgressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new LoadingDialog(UndoMenberActivity.this, true);
            // Cancelling the loading dialog stops the undo and clears mUndoTask.
            mProgressDialog
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        public void onCancel(DialogInterface dialog) {
                            if (mUndoTask != null) {
                                mUndoTask.stop();
                                mUndoTask = null;
                            }
                        }
                    });
            if (!mProgressDialog.isShowing()) {
                mProgressDialog.show();
            }

        }

        @Override
        protected BaseResult doInBackground(CardUndoParams... arg0) {
            // Builds the undo request: session id, record id and the LAST_VAR version from the
            // detail response are all set before generateSign is called.
            accessor = new JSONAccessorHeader(UndoMenberActivity.this, 1);
            accessor.enableJsonLog(true);
            CardUndoParams param = new CardUndoParams();
            param.setSessionId(mApplication.getmSessionId());
            param.setMoneyFlowId(moneyFlowId);
            param.setLastVer(LAST_VAR);
            param.generateSign();
            // Returns the parsed BaseResult, or null, which onPostExecute reports as a network
            // error.
            BaseResult result = accessor.execute(
                    "https://myshop.example/serviceCenter/api/customerRed/redOperate", param.tojson(), Constants.HEADER,
                    BaseResult.class);
            return result;
        }

        protected void onPostExecute(BaseResult rslt) {
            super.onPostExecute(rslt);
            // stop() clears mUndoTask first, so a retry after re-login can assign a new task.
            stop();
            mProgressDialog.dismiss();
            if (rslt != null) {
                if (rslt.getReturnCode() != null) {
                    if (rslt.getReturnCode().equals(
                            "success")) {
                        // On success the original list position goes back to the caller with
                        // RESULT_OK and the screen closes.
                        Intent data = new Intent();
                        data.putExtra("intent_position", POSITION);
                        setResult(RESULT_OK, data);
                        finish();
                    } else if (rslt.getExceptionCode().equals(
                            "CS_MSG_000019")) {
                        // A fresh UndoTask is needed for the retry because the finished one cannot
                        // be executed again.
                        new LoginAgainTask(UndoMenberActivity.this,
                                new LoginAgainTask.TokenResultListener() {
                                    @Override
                                    public void onSuccessDo() {
                                        mUndoTask = new UndoTask();
                                        mUndoTask.execute();
                                    }
                                }).execute();
                    } else {
                        // Any other failure shows the server's exception code and leaves the
                        // screen open, so the user can try again.
                        new ErrDialog(UndoMenberActivity.this, rslt.getExceptionCode()).show();
                    }
                } else {
                    new ErrDialog(UndoMenberActivity.this, getString(R.string.return_message_null), 1).show();
                }
            } else {
                new ErrDialog(UndoMenberActivity.this, getString(R.string.net_error)).show();
            }
        }

        /**
         * Same pattern as UndoDetailTask.stop: halts the request, then cancels the task held in
         * mUndoTask and clears it.
         */
        public void stop() {
            if (accessor != null)
                accessor.stop();
            if (mUndoTask != null) {
                mUndoTask.cancel(true);
                mUndoTask = null;
            }
        }
    }

}
