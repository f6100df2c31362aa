/*
 * Loads one member card's details from the server and lets the user cancel that card for an
 * entered amount with an optional remark. onCreate reads the customer id and list position from
 * the Intent, then starts CancelDetailTask; its success path fills the string fields (card id,
 * amounts, last version) and calls initIntentViews, which shows them and builds the token. The
 * cancel button runs checkInput, then a confirmation dialog, then CancelTask, which sends the card
 * id, token and last version, values that only a successful detail request sets. Both tasks answer
 * one exception code by running LoginAgainTask and resubmitting a fresh task.
 */
package com.ralsalor.retail.member.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyterel.lib.communication.http.JSONAccessorHeader;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.member.common.LoadingDialog;
import com.ralsalor.retail.member.global.Constants;
import com.ralsalor.retail.member.global.LoginAgainTask;
import com.ralsalor.retail.member.netData.BaseResult;
import com.ralsalor.retail.member.netData.CancelDetailResult;
import com.ralsalor.retail.member.netData.CardCancelParams;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;

public class CancelMenberActivity extends TitleActivity {

    /**
     * Filled from the "intet_customerid" extra in getIntents and sent with the detail request;
     * getStringExtra gives null when the extra is absent.
     */
    private String mCustomerId = "";

    /**
     * Stays empty until a successful detail response sets it; CancelTask sends it to identify the
     * card.
     */
    private String mCardId = "";

    private TextView mCardCodeTv;

    private TextView mNameTv;

    private TextView mMobileTv;

    private TextView mCardTypeTv;

    private TextView mRechargeMoneyTv;

    private TextView mGiftMoneyTv;

    private TextView mPayMoneyTv;

    private TextView mCardMoneyTv;

    private TextView mCardPointTv;

    /**
     * Amount to cancel; checkInput validates it when the button is tapped, and CancelTask parses
     * it again with BigDecimal when it runs.
     */
    private EditText mCancelMoneyTv;

    private EditText mRemarkTv;

    private Button mCancelBtn;

    private ImageButton mBack;

    /**
     * List position from the Intent, -1 when the extra is absent; it is passed back in the result
     * Intent only after a successful cancellation.
     */
    private int POSITION;

    private AlertDialog mDialog;

    private CancelTask mCancelTask;

    private CancelDetailTask mCancelDetailTask;

    /**
     * MD5 of the telephone text plus the current time, set by initIntentViews and sent with the
     * cancel request; it is null until details have loaded.
     */
    private String token;

    private String mCardCode = "";

    private String mUsrName = "";

    private String mTelephone = "";

    private String mCardType = "";

    /**
     * The amount fields below hold the server values as text, with "0.00" (or "0" for points)
     * substituted when the server sends null.
     */
    private String mRechargeMoney = "";

    private String mGiftMoney = "";

    private String mPayMoney = "";

    private String mBalance = "";

    private String mPoint = "";

    /**
     * Last version value from the detail response, passed unchanged to setLastVer in the cancel
     * request; null until details load.
     */
    private Long LAST_VAR;

    private ImageView mCancelMoneyDelete;
    private TextView mCancelMoneyNSave;
    private ImageView mRemarkDelete;
    private TextView mRemarkNSave;
    /**
     * First character of the amount text, used by TextChangeListener to catch a leading dot.
     */
    private String mFirst = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cancel_menber_layout);

        getIntents();
        findViews();

        // 后台请求
        mCancelDetailTask = new CancelDetailTask();
        // The task builds its own parameters in doInBackground, so an empty array is passed; the
        // views are filled later in onPostExecute on the main thread.
        mCancelDetailTask.execute(new CardCancelParams[0]);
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
        // Each task's stop() nulls its own field once it finishes, so only requests still in
        // flight are stopped here.
        if (mCancelTask != null) {
            mCancelTask.stop();
        }

        if (mCancelDetailTask != null) {
            mCancelDetailTask.stop();
        }
        super.onDestroy();
    }

    /**
     * 模块说明：初始化界面
     */
    private void initIntentViews() {

        // Called only from the success path of CancelDetailTask, so every field read here has just
        // been set from the response; a null field leaves the view's text unchanged.
        if (mCardCode != null) {
            mCardCodeTv.setText(mCardCode);
        }
        if (mUsrName != null) {
            // The member name doubles as the screen title.
            setTitleText(mUsrName);
            mNameTv.setText(mUsrName);
        }
        if (mTelephone != null) {
            mMobileTv.setText(mTelephone);
        }
        if (mCardType != null) {
            mCardTypeTv.setText(mCardType);
        }
        if (mPoint != null) {
            mRechargeMoneyTv.setText(mRechargeMoney);
        }
        if (mPoint != null) {
            mGiftMoneyTv.setText(mGiftMoney);
        }
        if (mPoint != null) {
            mPayMoneyTv.setText(mPayMoney);
        }
        if (mBalance != null) {
            mCardMoneyTv.setText(mBalance);
        }
        if (mPoint != null) {
            mCardPointTv.setText(mPoint);
        }

        // One watcher class serves both fields and recomputes both fields' indicators whenever
        // either changes; the watchers are attached only once details have loaded.
        mCancelMoneyTv.addTextChangedListener(new TextChangeListener());
        mRemarkTv.addTextChangedListener(new TextChangeListener());

        // String.valueOf turns a null telephone into the text "null", so the hash input is never
        // null; the millisecond timestamp makes each detail load produce a different token.
        token = CommonUtils.MD5(String.valueOf(mTelephone)
                + String.valueOf(System.currentTimeMillis()));

    }

    /**
     * 模块说明：读取传入的会员ID和列表位置
     */
    private void getIntents() {
        Intent intent = getIntent();
        mCustomerId = intent.getStringExtra("intet_customerid");
        POSITION = intent.getIntExtra("intent_position", -1);
    }

    /**
     * 模块说明：加载界面控件
     */
    private void findViews() {
        showBackbtn();
        mBack = getBack();
        mCardCodeTv = (TextView)findViewById(R.id.r_m_card_id);
        mNameTv = (TextView)findViewById(R.id.r_m_usr_name);
        mMobileTv = (TextView)findViewById(R.id.r_m_telephone);
        mCardTypeTv = (TextView)findViewById(R.id.r_m_card_type);
        mRechargeMoneyTv = (TextView)findViewById(R.id.r_m_sum_recharge);
        mGiftMoneyTv = (TextView)findViewById(R.id.r_m_sum_give);
        mPayMoneyTv = (TextView)findViewById(R.id.r_m_sum_consumption);
        mCardMoneyTv = (TextView)findViewById(R.id.r_m_card_balance);
        mCardPointTv = (TextView)findViewById(R.id.r_m_card_point);
        mCancelMoneyTv = (EditText)findViewById(R.id.r_m_cancel_money);
        mCancelMoneyNSave = (TextView)findViewById(R.id.cancel_money_no_save);
        mCancelMoneyDelete = (ImageView)findViewById(R.id.cancel_money_delete);
        mRemarkTv = (EditText)findViewById(R.id.r_m_remarks);
        mRemarkNSave = (TextView)findViewById(R.id.remarks_no_save);
        mRemarkDelete = (ImageView)findViewById(R.id.remarks_delete);
        mCancelBtn = (Button)findViewById(R.id.r_m_button);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only the first press counts (held-down repeats are ignored); like the back button it
        // returns RESULT_OK without the position extra, and the method returns false for every key
        // without calling the superclass handler.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            setResult(RESULT_OK);
            finish();
        }
        return false;
    }

    /**
     * 模块说明：添加监听器
     */
    private void addListener() {
        mBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setResult(RESULT_OK);
                finish();
            }
        });
        mCancelBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // A passing check only opens the confirmation dialog; the request starts from that
                // dialog's confirm button.
                if (checkInput()) {
                    setDialog();
                }

            }
        });

        // 输入框输入时设置清空按钮可见
        mCancelMoneyDelete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mCancelMoneyTv.setText("");
            }
        });

        // The focus listener covers focus changes and TextChangeListener covers text changes;
        // together they keep the clear icon visible only while the field is focused and non-empty.
        mCancelMoneyTv.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (mCancelMoneyTv.getText().toString().isEmpty()) {
                        mCancelMoneyDelete.setVisibility(View.GONE);
                    } else {
                        mCancelMoneyDelete.setVisibility(View.VISIBLE);
                    }
                } else {
                    mCancelMoneyDelete.setVisibility(View.GONE);
                }

            }
        });

        mRemarkDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRemarkTv.setText("");
            }
        });

        // Same rule as the amount field, applied to the remark field and its clear icon.
        mRemarkTv.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (mRemarkTv.getText().toString().isEmpty()) {
                        mRemarkDelete.setVisibility(View.GONE);
                    } else {
                        mRemarkDelete.setVisibility(View.VISIBLE);
                    }
                } else {
                    mRemarkDelete.setVisibility(View.GONE);
                }

            }
        });

    }

    /**
     * 模块说明：检测输入
     */
    @SuppressWarnings("deprecation")
    protected boolean checkInput() {
        // Three outcomes: an empty field shows its own dialog; a malformed number has already
        // shown a dialog inside isNumRight, so only focus is requested; otherwise the amount is
        // compared with the balance text.
        boolean result = false;

        // 注销金额校验
        if (mCancelMoneyTv.getText().toString().equals("")) {
            ErrDialog errdialog = new ErrDialog(this, getString(R.string.input_cancel_money), 1);
            errdialog.show();
            mCancelMoneyTv.requestFocus();
        } else if (isNumRight(mCancelMoneyTv.getText().toString())) {
            BigDecimal cancelMoney = new BigDecimal(mCancelMoneyTv.getText().toString());
            // compareTo returns 1 only when the amount exceeds the balance, so an amount equal to
            // it passes; with balance "100.00", "100" gives 0 and passes, while "100.01" gives 1
            // and is rejected. A null server balance becomes "0.00", so any positive amount is
            // then rejected.
            if (cancelMoney.compareTo(new BigDecimal(mCardMoneyTv.getText().toString())) == 1) {
                ErrDialog errdialog = new ErrDialog(this, getString(R.string.cancel_error), 1);
                errdialog.show();
                mCancelMoneyTv.requestFocus();
            } else {
                result = true;
            }
        } else {
            mCancelMoneyTv.requestFocus();
        }

        return result;
    }

    /*
     * 校验小数是否合法
     */
    public boolean isNumRight(String num) {
        boolean result = false;
        // Splitting on a literal dot drops trailing empty strings, so "12." yields one part; the
        // endsWith check below is what catches it.
        String[] number = num.split("\\.");
        // Rejects more than one dot, a leading dot and a trailing dot; each failing branch shows
        // its own dialog, so callers only need the boolean.
        if (number.length > 2 || num.indexOf(".") == 0 || num.endsWith(".")) {
            ErrDialog errdialog = new ErrDialog(this, getString(R.string.cancel_num_wrong), 1);
            errdialog.show();
        } else {

            // 判断小数点前有没有大于6位
            if (number[0].length() > 6) {
                ErrDialog errdialog = new ErrDialog(this, getString(R.string.cancel_exceed_six),
                        1);
                errdialog.show();
            } else {

                // 判断小数点后有没有大于两位
                if (number.length == 2) {
                    if (number[1].length() > 2) {
                        ErrDialog errdialog = new ErrDialog(this,
                                getString(R.string.cancel_exceed_two), 1);
                        errdialog.show();
                    } else {
                        result = true;
                    }
                } else {
                    result = true;
                }
            }
        }

        return result;
    }

    /**
     * 模块说明：注销确认对话框
     */
    public void setDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The dialog is shown before its content is replaced with the custom layout, so the button
        // and message views exist when findViewById runs below.
        mDialog = builder.create();
        mDialog.show();
        mDialog.setContentView(R.layout.sure_dialog_layout);
        WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
        // Stretches the dialog across the window width while its height follows the layout.
        params.width = WindowManager.LayoutParams.FILL_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mDialog.getWindow().setAttributes(params);

        TextView cancle = (TextView)mDialog.findViewById(R.id.cancle_button);
        TextView confirm = (TextView)mDialog.findViewById(R.id.sure_button);
        TextView title = (TextView)mDialog.findViewById(R.id.text_sure_msg);

        title.setText(getString(R.string.cancel_sure));

        cancle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });

        confirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The confirmation dialog closes before the request starts, so only CancelTask's
                // loading dialog remains on screen.
                mDialog.dismiss();

                doCancelRequest();
            }
        });
    }

    protected void doCancelRequest() {

        // 后台请求
        mCancelTask = new CancelTask();
        // Each confirm builds a new task, since an AsyncTask instance can run only once;
        // mCancelTask then points to the newest one.
        mCancelTask.execute(new CardCancelParams[0]);

    }

    /**
     * 模块说明：查询会员卡注销详情
     */
    class CancelDetailTask extends AsyncTask<CardCancelParams, Void, CancelDetailResult> {

        /**
         * Created in doInBackground and kept in a field so stop() can halt the request from the
         * main thread.
         */
        JSONAccessorHeader accessor;

        LoadingDialog mProgressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            mProgressDialog = new LoadingDialog(CancelMenberActivity.this, true);
            // Cancelling the loading dialog stops the request and clears the field, so onDestroy
            // has nothing left to stop.
            mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    if (mCancelDetailTask != null) {
                        mCancelDetailTask.stop();
                        mCancelDetailTask = null;
                    }
                }
            });

            if (!mProgressDialog.isShowing())
                mProgressDialog.show();
        }

        @Override
        protected CancelDetailResult doInBackground(CardCancelParams... arg0) {

            accessor = new JSONAccessorHeader(CancelMenberActivity.this, 1);
            accessor.enableJsonLog(false);

            CancelDetailResult result;
            CardCancelParams params = new CardCancelParams();

            params.setSessionId(mApplication.getmSessionId());
            // The detail query is keyed by session id and the customer id from the Intent.
            params.setCustomerId(mCustomerId);

            params.generateSign();
            result = accessor.execute("https://api.example/serviceCenter/api/cardCancel/cardDetailSelect",
                    params.tojson(), Constants.HEADER, CancelDetailResult.class);
            return result;
        }

        @Override
        protected void onPostExecute(CancelDetailResult result) {
            super.onPostExecute(result);

            // stop() runs even after a normal finish, which stops the accessor and clears
            // mCancelDetailTask; cancel on an already completed AsyncTask has no effect.
            stop();
            mProgressDialog.dismiss();
            // Checks in order: null result means a network error, a null return code means an
            // empty reply, "success" with card data fills the screen, and anything else goes to
            // exception-code handling.
            if (result != null) {
                if (result.getReturnCode() != null) {
                    if (result.getReturnCode().equals("success")
                            && result.getCardCancelVo() != null) {

                        mCardId = result.getCardCancelVo().getCardId();
                        mCardCode = result.getCardCancelVo().getCode();
                        mUsrName = result.getCardCancelVo().getCustomerName();
                        mTelephone = result.getCardCancelVo().getMobile();
                        mCardType = result.getCardCancelVo().getKindCardName();
                        // Null amounts become "0.00" and null points "0", so both the display and
                        // the balance comparison in checkInput always receive a number.
                        mRechargeMoney = result.getCardCancelVo().getPay() == null ? "0.00"
                                : result.getCardCancelVo().getPay().toString();
                        mGiftMoney = result.getCardCancelVo().getGiftBalance() == null ? "0.00"
                                : result.getCardCancelVo().getGiftBalance().toString();
                        mPayMoney = result.getCardCancelVo().getConsumeAmount() == null ? "0.00"
                                : result.getCardCancelVo().getConsumeAmount().toString();
                        mBalance = result.getCardCancelVo().getBalance() == null ? "0.00"
                                : result.getCardCancelVo().getBalance().toString();
                        mPoint = result.getCardCancelVo().getDegreeAmount() == null ? "0" : result
                                .getCardCancelVo().getDegreeAmount().toString();
                        LAST_VAR = result.getCardCancelVo().getLastVer();

                        initIntentViews();
                    } else {

                        // Putting the constant first lets a null exception code fall through to
                        // the generic error dialog instead of throwing.
                        if ("CS_MSG_000019".equals(result.getExceptionCode())) {
                            LoginAgainTask task = new LoginAgainTask(CancelMenberActivity.this,
                                    new LoginAgainTask.TokenResultListener() {

                                        @Override
                                        public void onSuccessDo() {

                                            // 重新提交一次
                                            mCancelDetailTask = new CancelDetailTask();
                                            mCancelDetailTask.execute(new CardCancelParams[0]);
                                        }
                                    });
                            task.execute(new String[0]);

                        } else {
                            ErrDialog errdialog = new ErrDialog(CancelMenberActivity.this,
                                    result.getExceptionCode());
                            errdialog.show();
                        }
                    }

                } else {
                    ErrDialog errdialog = new ErrDialog(CancelMenberActivity.this,
                            getString(R.string.return_message_null), 1);
                    errdialog.show();
                }
            } else {
                ErrDialog netDialog = new ErrDialog(CancelMenberActivity.this,
                        getString(R.string.net_error));
                netDialog.show();
            }
        }

        /**
         * Shared by onDestroy, the loading dialog's cancel listener and onPostExecute; it cancels
         * whatever instance mCancelDetailTask currently holds, which is normally this task.
         */
        public void stop() {
            if (accessor != null) {
                accessor.stop();
            }
            if (mCancelDetailTask != null) {
                mCancelDetailTask.cancel(true);
                mCancelDetailTask = null;
            }
        }
    }

    /**
     *
     * 模块说明：执行注销操作
     *
     */

    class CancelTask extends AsyncTask<CardCancelParams, Void, BaseResult> {

        /**
         * Same role as in CancelDetailTask: kept so stop() can halt the running request.
         */
        JSONAccessorHeader accessor;

        LoadingDialog mProgressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            mProgressDialog = new LoadingDialog(CancelMenberActivity.this, true);
            // Dismissing the loading dialog abandons the cancellation request and clears
            // mCancelTask.
            mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    if (mCancelTask != null) {
                        mCancelTask.stop();
                        mCancelTask = null;
                    }
                }
            });

            if (!mProgressDialog.isShowing())
                mProgressDialog.show();
        }

        @Override
        protected BaseResult doInBackground(CardCancelParams... arg0) {

            accessor = new JSONAccessorHeader(CancelMenberActivity.this, 1);
            accessor.enableJsonLog(false);

            BaseResult result;
            CardCancelParams params = new CardCancelParams();

            params.setSessionId(mApplication.getmSessionId());
            // Card id, token and last version come from the detail load; the mobile and name are
            // read back from the views that initIntentViews filled.
            params.setCardId(mCardId);
            params.setToken(token);
            params.setLastVer(LAST_VAR);
            // The amount is parsed from the field at run time, so a retry after re-login sends
            // whatever the field holds then.
            BigDecimal cancelmoney = new BigDecimal(mCancelMoneyTv.getText().toString());
            params.setAmount(cancelmoney);
            params.setMobile(mMobileTv.getText().toString());
            params.setCustomerName(mNameTv.getText().toString());
            params.setComments(mRemarkTv.getText().toString());

            params.generateSign();
            result = accessor.execute("https://api.example/serviceCenter/api/cardCancel/cancelOperate",
                    params.tojson(), Constants.HEADER, BaseResult.class);
            return result;
        }

        @Override
        protected void onPostExecute(BaseResult result) {
            super.onPostExecute(result);

            stop();
            mProgressDialog.dismiss();
            if (result != null) {
                if (result.getReturnCode() != null) {
                    if (result.getReturnCode().equals("success")) {

                        // The position lets the caller know which list entry was cancelled.
                        Intent intent = new Intent();
                        intent.putExtra("intent_position", POSITION);
                        // The back key and the back button return RESULT_OK too, but without the
                        // position extra.
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {

                        // The same exception code as in CancelDetailTask triggers re-login and a
                        // resubmission.
                        if (result.getExceptionCode().equals("CS_MSG_000019")) {
                            LoginAgainTask task = new LoginAgainTask(CancelMenberActivity.this,
                                    new LoginAgainTask.TokenResultListener() {

                                        @Override
                                        public void onSuccessDo() {

                                            // 重新提交一次
                                            mCancelTask = new CancelTask();
                                            // The retry reuses the current token and last version,
                                            // because initIntentViews is not run again here.
                                            mCancelTask.execute(new CardCancelParams[0]);
                                        }
                                    });
                            task.execute(new String[0]);

                        } else {
                            ErrDialog errdialog = new ErrDialog(CancelMenberActivity.this,
                                    result.getExceptionCode());
                            errdialog.show();
                        }
                    }

                } else {
                    ErrDialog errdialog = new ErrDialog(CancelMenberActivity.this,
                            getString(R.string.return_message_null), 1);
                    errdialog.show();
                }
            } else {
                ErrDialog netDialog = new ErrDialog(CancelMenberActivity.this,
                        getString(R.string.net_error));
                netDialog.show();
            }
        }

        /**
         * Mirrors CancelDetailTask.stop(), acting on mCancelTask.
         */
        public void stop() {
            if (accessor != null) {
                accessor.stop();
            }
            if (mCancelTask != null) {
                mCancelTask.cancel(true);
                mCancelTask = null;
            }
        }
    }

    // 金额输入框监听器
    private class TextChangeListener implements TextWatcher {

        @Override
        public void afterTextChanged(Editable s) {

            if (!mCancelMoneyTv.getText().toString().equals("")) {

                // A leading dot is turned into a number: ".5" becomes "0.5" and the caret is set
                // at index 2, between the dot and the "5". setText fires this method again, but
                // the first character is then "0", so the rewrite happens only once.
                mFirst = mCancelMoneyTv.getText().toString().substring(0, 1);
                if (mFirst.equals(".")) {
                    mCancelMoneyTv.setText("0" + mCancelMoneyTv.getText().toString());
                    mCancelMoneyTv.setSelection(2);
                }
                // The "no save" hint becomes INVISIBLE rather than GONE when empty, so it keeps
                // its space in the layout, while the clear icons are GONE.
                mCancelMoneyNSave.setVisibility(View.VISIBLE);
            } else {
                mCancelMoneyNSave.setVisibility(View.INVISIBLE);
            }

            // Same focus-and-empty rule as the amount field's focus listener, reapplied after each
            // text change.
            if (mCancelMoneyTv.isFocused()) {
                if (mCancelMoneyTv.getText().toString().isEmpty()) {
                    mCancelMoneyDelete.setVisibility(View.GONE);
                } else {
                    mCancelMoneyDelete.setVisibility(View.VISIBLE);
                }
            } else {
                mCancelMoneyDelete.setVisibility(View.GONE);
            }

            // The remark hint follows the same visible-when-non-empty rule as the amount hint.
            if (!mRemarkTv.getText().toString().equals("")) {
                mRemarkNSave.setVisibility(View.VISIBLE);
            } else {
                mRemarkNSave.setVisibility(View.INVISIBLE);
            }

            // The remark clear icon follows the same rule as the remark field's focus listener.
            if (mRemarkTv.isFocused()) {
                if (mRemarkTv.getText().toString().isEmpty()) {
                    mRemarkDelete.setVisibility(View.GONE);
                } else {
                    mRemarkDelete.setVisibility(View.VISIBLE);
                }
            } else {
                mRemarkDelete.setVisibility(View.GONE);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }
    }
}
