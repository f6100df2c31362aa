/*
 * Shows one member card's details passed in by the launching screen and lets the user either
 * report the card lost or reactivate it. onCreate reads the intent extras into fields, binds the
 * views, fills them and wires the action button. The button chooses an operation from the current
 * status, opens a confirmation dialog, and on confirm runs LostTask. LostTask posts the operation
 * over the network and, on success, returns the card's new status code and list position to the
 * caller before finishing. A failure with one specific exception code triggers a re-login followed
 * by a fresh LostTask.
 */
package com.ralsalor.retail.member.activity;

import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.TextView;

import com.cyterel.lib.communication.http.JSONAccessorHeader;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.member.common.LoadingDialog;
import com.ralsalor.retail.member.global.Constants;
import com.ralsalor.retail.member.global.LoginAgainTask;
import com.ralsalor.retail.member.global.LoginAgainTask.TokenResultListener;
import com.ralsalor.retail.member.netData.BaseResult;
import com.ralsalor.retail.member.netData.CardLostParams;
import com.umeng.analytics.MobclickAgent;

public class CardReportedLostDetailActivity extends TitleActivity
{
    private Button mCardLostIv;

    private String mCardId;

    private String mCardCode;

    private String mCustomerId;

    private String mUsrName;

    private String mTelephone;

    private String mCardType;

    private String mBalance;

    private Integer mPoint;

    /**
     * Card status code from the intent ("0" to "4"); it decides the button's action and is
     * overwritten with the new code after a successful operation.
     */
    private String STATUS;

    /**
     * Version value from the intent, or -1 when the extra was absent, in which case it is left off
     * the request.
     */
    private long LAST_VAR;

    /**
     * List position from the caller, passed back unchanged in the result so the caller can update
     * that row; -1 if absent.
     */
    private int POSITION;

    /**
     * Either "loss" or "activation" once the button is tapped; it starts empty, so equals() calls
     * on it never meet null.
     */
    private String mOperate = "";

    public String mKeyWords = "";

    private TextView mCardCodeTv;

    private TextView mUsrNameTv;

    private TextView mTelephoneTv;

    private TextView mCardTypeTv;

    private TextView mCardStatusTv;

    private TextView mBalanceTv;

    private TextView mPointTv;

    private AlertDialog mDialog;

    private LostTask mLostTask;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // getIntents must run before findViews, which reads mUsrName for the title, and findViews
        // before initViews, which writes into the bound views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.card_reported_lost_detail_layout);
        getIntents();
        findViews();
        initViews();
        addListener();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause()
    {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy()
    {
        // Stops any running request so it cannot report back to a destroyed activity.
        if (mLostTask != null)
        {
            mLostTask.stop();
        }
        super.onDestroy();
    }

    private void addListener()
    {
        ButtonListener listener = new ButtonListener();
        mCardLostIv.setOnClickListener(listener);
    }

    public void setDialog()
    {
        Builder builder = new Builder(this);
        // The custom layout is set after show(), and the three views are looked up from the dialog
        // afterwards, so this order must stay.
        mDialog = builder.create();
        mDialog.show();
        mDialog.setContentView(R.layout.sure_dialog_layout);
        // 设置该dialog的大小
        LayoutParams params = mDialog.getWindow().getAttributes();
        params.width = LayoutParams.MATCH_PARENT;
        params.height = LayoutParams.WRAP_CONTENT;
        mDialog.getWindow().setAttributes(params);
        TextView title = (TextView) mDialog.findViewById(R.id.text_sure_msg);
        TextView cancle = (TextView) mDialog.findViewById(R.id.cancle_button);
        TextView confirm = (TextView) mDialog.findViewById(R.id.sure_button);

        // The prompt is the confirm text plus the member's name plus a closing string; a null name
        // is left out, and any other mOperate value leaves the layout's own text.
        if (mOperate.equals("activation"))
        {
            if (mUsrName == null)
            {
                title.setText(getString(R.string.sure_activation) + getString(R.string.right));
            }
            else
            {
                title.setText(getString(R.string.sure_activation) + mUsrName + getString(R.string.right));
            }
        }
        else if (mOperate.equals("loss"))
        {
            if (mUsrName == null)
            {
                title.setText(getString(R.string.sure_lost) + getString(R.string.right));
            }
            else
            {
                title.setText(getString(R.string.sure_lost) + mUsrName + getString(R.string.right));
            }
        }

        cancle.setOnClickListener(new OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                mDialog.dismiss();
            }
        });
        confirm.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                mDialog.dismiss();
                // The dialog is dismissed first so it does not stay on screen under the loading
                // dialog that the task opens.
                doLostRequest();
            }
        });
    }

    private void doLostRequest()
    {
        mLostTask = new LostTask();
        // The empty array is not read; doInBackground builds its parameters from the activity's
        // fields.
        mLostTask.execute(new CardLostParams[] {});
    }

    private class LostTask extends AsyncTask<CardLostParams, Void, BaseResult>
    {

        JSONAccessorHeader accessor;

        LoadingDialog mProgressDialog;

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            mProgressDialog = new LoadingDialog(CardReportedLostDetailActivity.this, true);
            mProgressDialog.setOnCancelListener(new OnCancelListener()
            {

                @Override
                public void onCancel(DialogInterface dialog)
                {
                    // Cancelling the loading dialog stops the network call and clears the field,
                    // so onDestroy has no task left to stop.
                    if (mLostTask != null)
                    {
                        mLostTask.stop();
                        mLostTask = null;
                    }
                }
            });
            if (!mProgressDialog.isShowing())
            {
                mProgressDialog.show();
            }
        }

        @Override
        protected BaseResult doInBackground(CardLostParams... params)
        {
            accessor = new JSONAccessorHeader(CardReportedLostDetailActivity.this, 1);
            CardLostParams param = new CardLostParams();
            param.setSessionId(mApplication.getmSessionId());
            param.setCardId(mCardId);
            // -1 is the default from getIntents, meaning no version was supplied.
            if (LAST_VAR != -1)
            {
                param.setLastVer(LAST_VAR);
            }
            param.setCustomerId(mCustomerId);
            param.setOperate(mOperate);
            // The sign is generated after session, card, version, customer and operation are set;
            // code and mobile are set after it.
            param.generateSign();
            param.setCode(mCardCode);
            param.setMobile(mTelephone);

            BaseResult result = accessor.execute("https://myshop.retail.example/serviceCenter/api/customer/operate",
                    param.tojson(), Constants.HEADER, BaseResult.class);
            return result;
        }

        @Override
        protected void onPostExecute(BaseResult result)
        {
            super.onPostExecute(result);
            // Stops the accessor and cancels the task field; mLostTask can already be null here if
            // the loading dialog was cancelled, which stop() checks.
            stop();
            mProgressDialog.dismiss();
            if (result != null)
            {
                if (result.getReturnCode() != null)
                {
                    if (result.getReturnCode().equals("success"))
                    {
                        Intent data = new Intent();

                        // Maps the finished operation to the new status: a loss makes the card
                        // "2", an activation makes it "1", matching the codes initViews reads.
                        if (mOperate.equals("loss"))
                        {
                            STATUS = "2";
                        }
                        else if (mOperate.equals("activation"))
                        {
                            STATUS = "1";
                        }
                        data.putExtra("INTENT_CARD_STATUS", STATUS);
                        data.putExtra("intent_position", POSITION);
                        setResult(RESULT_OK, data);
                        finish();
                    }
                    else
                    {
                        // For this one exception code, LoginAgainTask runs first, and only its
                        // success callback starts a new LostTask with the same fields; other codes
                        // go to ErrDialog.
                        if ("CS_MSG_000019".equals(result.getExceptionCode()))
                        {
                            new LoginAgainTask(CardReportedLostDetailActivity.this, new TokenResultListener()
                            {
                                @Override
                                public void onSuccessDo()
                                {
                                    mLostTask = new LostTask();
                                    mLostTask.execute(new CardLostParams[] {});
                                }
                            }).execute();
                        }
                        else
                        {
                            new ErrDialog(CardReportedLostDetailActivity.this, result.getExceptionCode()).show();
                        }
                    }
                }
                else
                {
                    // A result without a return code gets a different error text than a null
                    // result, which is treated as a network failure below.
                    new ErrDialog(CardReportedLostDetailActivity.this,
                            getString(R.string.return_message_null), 1).show();
                }
            }
            else
            {
                new ErrDialog(CardReportedLostDetailActivity.this, getString(R.string.net_error)).show();
            }
        }

        /**
         * Shared by onPostExecute and the loading dialog's cancel path; each step is null-checked
         * because either field may be unset.
         */
        private void stop()
        {
            if (accessor != null)
                accessor.stop();
            if (mLostTask != null)
                mLostTask.cancel(true);
        }
    }

    private void initViews()
    {
        // Each text field is only filled when its extra was present, so missing extras keep the
        // layout's default text.
        if (mCardCode != null)
        {
            mCardCodeTv.setText(mCardCode);
        }
        if (mUsrName != null)
        {
            mUsrNameTv.setText(mUsrName);
        }
        if (mTelephone != null)
        {
            mTelephoneTv.setText(mTelephone);
        }
        if (mCardType != null)
        {
            mCardTypeTv.setText(mCardType);
        }
        // Status "1" turns the button into the lost action; "2", "3" and "4" turn it into the
        // activation action; "0" hides it; any other value leaves the button as laid out.
        if (STATUS != null)
        {
            if (STATUS.equals("1"))
            {
                mCardStatusTv.setText("正常");
                mCardLostIv.setText(getString(R.string.lost));
                mCardLostIv.setBackgroundResource(R.drawable.delete);
            }
            else if (STATUS.equals("2"))
            {
                mCardStatusTv.setText("挂失");
                mCardLostIv.setText(getString(R.string.activation));
                mCardLostIv.setBackgroundResource(R.drawable.button_confirm);
            }
            else if (STATUS.equals("3"))
            {
                mCardStatusTv.setText("注销");
                mCardLostIv.setText(getString(R.string.activation));
                mCardLostIv.setBackgroundResource(R.drawable.button_confirm);
            }
            else if (STATUS.equals("4"))
            {
                mCardStatusTv.setText("异常");
                mCardLostIv.setText(getString(R.string.activation));
                mCardLostIv.setBackgroundResource(R.drawable.button_confirm);
            }
            else if (STATUS.equals("0"))
            {
                mCardStatusTv.setText("未使用");
                mCardLostIv.setVisibility(View.GONE);
            }
        }
        if (mBalance != null)
        {
            mBalanceTv.setText(mBalance);
        }
        // Never null here, because getIntExtra returns 0 when the extra is missing, so the view
        // shows "0" in that case.
        if (mPoint != null)
        {
            mPointTv.setText("" + mPoint);
        }
    }

    private void getIntents()
    {
        Intent intent = getIntent();
        mCardId = intent.getStringExtra("INTENT_CARD_ID");
        mCardCode = intent.getStringExtra("INTENT_CARD_CODE");
        mCustomerId = intent.getStringExtra("intet_customerid");
        mUsrName = intent.getStringExtra("intet_menber_name");
        mTelephone = intent.getStringExtra("intent_mobile");
        mCardType = intent.getStringExtra("INTENT_CARD_TYPE");
        mBalance = intent.getStringExtra("INTENT_CARD_BALANCE");
        // 接收到的是Integer
        mPoint = intent.getIntExtra("intent_point", 0);
        STATUS = intent.getStringExtra("INTENT_CARD_STATUS");
        // Reads the version as a long with -1 as the default; doInBackground treats -1 as "not
        // supplied".
        LAST_VAR = intent.getLongExtra("intet_lastver", -1);
        POSITION = intent.getIntExtra("intent_position", -1);
    }

    private void findViews()
    {
        if (mUsrName != null)
        {
            // Only a known member name replaces the title.
            setTitleText(mUsrName);
        }
        showBackbtn();
        mCardCodeTv = (TextView) findViewById(R.id.card_reported_lost_card_id);
        mUsrNameTv = (TextView) findViewById(R.id.card_reported_lost_usr_name);
        mTelephoneTv = (TextView) findViewById(R.id.card_reported_lost_telephone);
        mCardTypeTv = (TextView) findViewById(R.id.card_reported_lost_card_type);
        mCardStatusTv = (TextView) findViewById(R.id.card_reported_lost_card_status);
        mBalanceTv = (TextView) findViewById(R.id.card_reported_lost_balance);
        mPointTv = (TextView) findViewById(R.id.card_reported_lost_point);
        // 挂失
        mCardLostIv = (Button) findViewById(R.id.card_reported_lost_image_no);

    }

    private class ButtonListener implements OnClickListener
    {

        @Override
        public void onClick(View v)
        {
            switch (v.getId())
            {
            case R.id.card_reported_lost_image_no:
                // Only status "1" leads to reporting loss; null and every other code lead to
                // activation, for example a card in status "3" is offered activation.
                if (STATUS != null && STATUS.equals("1"))
                {
                    mOperate = "loss";
                }
                else
                {
                    mOperate = "activation";
                }
                // The request starts only from the dialog's confirm button, not directly from this
                // click.
                setDialog();
                break;
            default:
                break;
            }
        }
    }
}
