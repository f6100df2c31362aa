/*
 * Shows one withdrawal review record fetched from the server and lets the user cancel it.
 * getIntentData reads the record id from the intent, initData posts a detail request, and its
 * success callback stores the returned WithdrawCheckVo in a field and renders it through
 * initDatas. The cancel link opens a confirm dialog whose button serializes that same stored
 * object with Gson and posts it with operateType "cancel", finishing the screen on success. Both
 * requests are assigned to mGetTask, so onStop cancels whichever one was started last.
 */
package com.ralsalor.retail.app.manage.activity.microdistribution;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsalor.retail.app.fire.activity.BaseTitleActivity;
import com.ralsalor.retail.app.fire.result.WithdrawCheckVoResult;
import com.ralsalor.retail.app.manage.data.WithdrawCheckVo;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.member.service.RequestParameter;
import com.ralsalor.retail.app.fire.views.ComfirmDialog;
import com.ralsalor.retail.member.data.BaseRemoteBo;
import com.ralsalor.util.StringUtils;
import com.google.gson.Gson;
import com.elnolin.retail.app.manage.R;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class WithdrawDetailActivity extends BaseTitleActivity {

    /**
     * Holds the latest request; starting the cancel request overwrites the reference to the detail
     * request.
     */
    private AsyncHttpPost mGetTask;
    private TextView mCardOwner;
    private TextView mAccount;
    private TextView mMoney;
    private TextView mTime;
    private TextView mState;
    private TextView mCancel;
    private TextView mUnPassReason;
    private LinearLayout mUnPassLayout;

    /**
     * Set to -1 when the intent carries no "withdrawCheckId" extra, and sent to the server
     * unchanged.
     */
    private Integer          withdrawCheckId;
    /**
     * Stays null until the detail request succeeds with a record; initDatas and doCancelTask both
     * read it.
     */
    private WithdrawCheckVo  withdrawCheckVo;


    @Override
    public int getBodyLayoutId() {
        return R.layout.activity_distribution_withdrawdetail;
    }

    private class WDbean {
        private String bank;
        private long bankNo;
        private float money;
        private String time;
        private String reason;
        private int state;

        public WDbean(String bank, long bankNo, float money, String time,
                      int state, String reason) {
            super();
            this.bank = bank;
            this.bankNo = bankNo;
            this.money = money;
            this.time = time;
            this.state = state;
            this.reason = reason;
        }

        public String getBank() {
            return bank;
        }
        public void setBank(String bank) {
            this.bank = bank;
        }
        public long getBankNo() {
            return bankNo;
        }
        public void setBankNo(long bankNo) {
            this.bankNo = bankNo;
        }
        public float getMoney() {
            return money;
        }
        public void setMoney(float money) {
            this.money = money;
        }
        public String getTime() {
            return time;
        }
        public void setTime(String time) {
            this.time = time;
        }
        public int getState() {
            return state;
        }
        public void setState(int state) {
            this.state = state;
        }
        public String getReason() {
            return reason;
        }
        public void setReason(String reason) {
            this.reason = reason;
        }

    }

    private WDbean mBean;
    @Override
    public void getIntentData() {
        withdrawCheckId=getIntent().getIntExtra("withdrawCheckId",-1);
    }

    @Override
    public void findview() {
        mCardOwner = (TextView) findViewById(R.id.have_card_owner);
        mAccount = (TextView) findViewById(R.id.account);
        mMoney = (TextView) findViewById(R.id.money);
        mTime = (TextView) findViewById(butterknife.R.id.time);
        mState = (TextView) findViewById(R.id.state);

        mUnPassLayout = (LinearLayout) findViewById(R.id.unPass);
        mUnPassReason = (TextView) findViewById(R.id.unPassReason);
        mCancel = (TextView) findViewById(R.id.cancel);

    }

    /**
     * Fills the views from withdrawCheckVo and is only called after the success callback has
     * checked it for null. A checkResult of 1 makes the cancel link visible and 2 makes the
     * refusal layout visible; 3 or any other value changes neither here.
     */
    public void initDatas() {
        if(withdrawCheckVo.getActionAmount() != null) {
            // toPlainString gives the amount without exponent notation, so an amount of 1E+2 shows
            // as "提现100元".
            setTitleText("提现" + withdrawCheckVo.getActionAmount().toPlainString() + "元");
        }
        if(withdrawCheckVo.getCheckResult()!=null){
            if (withdrawCheckVo.getCheckResult().byteValue()==1) {
                mCancel.setVisibility(View.VISIBLE);
            } else if (withdrawCheckVo.getCheckResult().byteValue()==2) {
                mUnPassLayout.setVisibility(View.VISIBLE);
            } else if (withdrawCheckVo.getCheckResult().byteValue()==3) {

            }
        }

        // A null name leaves the view as it is, while an empty one clears it.
        if (null !=withdrawCheckVo.getAccountName()) {
            if(StringUtils.isEmpty(withdrawCheckVo.getAccountName())){
                mCardOwner.setText("");
            }else{
                mCardOwner.setText(withdrawCheckVo.getAccountName());
            }

        }
        String num = withdrawCheckVo.getAccountNumber();
        if (null != withdrawCheckVo.getBankName() && null !=num) {
            if (StringUtils.isEmpty(withdrawCheckVo.getBankName()) || StringUtils.isEmpty(num)) {
                mAccount.setText("");
            } else {
                mAccount.setText(withdrawCheckVo.getBankName() + "　" + "尾号" + num.substring(num.length() - 4, num.length()));
            }
        }
        if(withdrawCheckVo.getActionAmount() != null) {
            if(StringUtils.isEmpty(withdrawCheckVo.getActionAmount().toPlainString())){
                mMoney.setText("");
            }else{
                mMoney.setText(withdrawCheckVo.getActionAmount().toPlainString());
            }
        }


        if (null !=withdrawCheckVo.getCreateTime()) {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            // The existing seconds value is turned into milliseconds for Date. Multiplying by the
            // long 1000L makes the product a long, so 1500000000 seconds becomes 1500000000000 ms
            // without int overflow.
            Date date = new Date();
            // create time is given in seconds
            long xmTime = StringUtils.isEmpty(String.valueOf(withdrawCheckVo.getCreateTime())) ? 0
                    : withdrawCheckVo.getCreateTime().intValue() * 1000L;
            date.setTime(xmTime);
            mTime.setText(formatter.format(date) + "");
        }

        // Maps checkResult to a label and ARGB colour: 1 is pending in grey, 2 is refused in red
        // with its reason, and 3 is passed in green. Any other value is shown as cancelled, using
        // the red_normal colour resource.
        if (null != withdrawCheckVo.getCheckResult()) {
            if (withdrawCheckVo.getCheckResult().byteValue()==1) {
                mState.setText("未审核");
                mState.setTextColor(0xff666666);
            } else if (withdrawCheckVo.getCheckResult().byteValue()==2) {
                mState.setText("审核不通过");
                mState.setTextColor(0xffcb0000);
                mUnPassLayout.setVisibility(View.VISIBLE);
                // An empty refusal reason clears the text instead of keeping whatever the layout
                // held.
                if(StringUtils.isEmpty(withdrawCheckVo.getRefuseReason())){
                    mUnPassReason.setText("");
                }else{
                    mUnPassReason.setText(withdrawCheckVo.getRefuseReason());
                }
            } else if (withdrawCheckVo.getCheckResult().byteValue()==3) {
                mState.setText("审核通过");
                mState.setTextColor(0xff00a924);

            } else {
                mState.setText("取消");
                mState.setTextColor(getResources().getColor(R.color.red_normal));
            }
        }
    }

    @Override
    public void initData() {
        // This only starts the request. The views are filled later, when the response arrives.
        doGetDetailTask();
    }
    @Override
    public void addListener() {
        // The left title button closes the screen without sending any request.
        getTiTleLeft().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                finish();
            }
        });

        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the dialog's confirm button is wired here; pressing it runs doCancelTask.
                final ComfirmDialog dlg = new ComfirmDialog(WithdrawDetailActivity.this, "确认取消?");
                dlg.getComfirmBtn().setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        doCancelTask();
                    }
                });
                dlg.show();

            }
        });
    }

    /**
     * Posts the id to the detail endpoint and expects a WithdrawCheckVoResult. The failure
     * callback does nothing, so on error the views keep their layout values.
     */
    private void doGetDetailTask(){
        RequestParameter params = new RequestParameter(true);
        params.setUrl(Constants.WITHDRAWCHECK_DETAIL);
        params.setParam("withdrawCheckId",withdrawCheckId);
        mGetTask = new AsyncHttpPost(this, params, WithdrawCheckVoResult.class, true, new AsyncHttpPost.RequestCallback() {
            @Override
            public void onSuccess(Object result) {
                WithdrawCheckVoResult detailInfo = (WithdrawCheckVoResult) result;
                withdrawCheckVo = detailInfo.getWithdrawCheck();
                // A response without a record skips rendering, leaving withdrawCheckVo null.
                if(withdrawCheckVo != null) {
                    initDatas();
                }
            }

            @Override
            public void onFail(Exception e) {

            }
        });
        mGetTask.execute();
    }

    /**
     * Sends the whole stored record back, converted from Gson JSON into a JSONObject, together
     * with operateType "cancel". If that conversion throws JSONException, the record parameter is
     * left out but the request is still sent.
     */
    private void doCancelTask() {
        RequestParameter params = new RequestParameter(true);
        params.setUrl(Constants.WITHDRAWCHECK_UPDATE);

        JSONObject withdrawCheckJson = null;

        try{
            withdrawCheckJson = new JSONObject(new Gson().toJson(withdrawCheckVo));
            params.setParam("withdrawCheck",withdrawCheckJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.setParam("operateType","cancel");
        // Replaces mGetTask, so onStop cancels this request rather than the detail one. On success
        // the activity finishes and the previous screen returns.
        mGetTask = new AsyncHttpPost(WithdrawDetailActivity.this, params, BaseRemoteBo.class, true, new AsyncHttpPost.RequestCallback() {

            @Override
            public void onSuccess(Object result) {
                finish();
            }

            @Override
            public void onFail(Exception e) {

            }
        });
        mGetTask.execute();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The null check covers the screen stopping before any request was created.
        if(mGetTask != null) {
            mGetTask.cancel();
        }
    }
}
