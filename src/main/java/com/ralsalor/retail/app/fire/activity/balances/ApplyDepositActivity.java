/*
 * Runs a screen where the user requests a withdrawal to a bank account. Intent extras supply the
 * withdrawable amount, a second amount and the account, and findview shows the account and starts
 * a request whose answer may raise the ceiling held in maxSupplyMoney. One WithdrawCheckVo is
 * filled in stages: account details in findview and onActivityResult, then amount and proposer on
 * a confirm tap. doApplyTask turns it into JSON with Gson, adds a token, posts it and closes the
 * screen on success.
 */
package com.ralsalor.retail.app.fire.activity.balances;

import android.content.Intent;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import com.ralsalor.retail.app.common.item.ItemEditText;
import com.ralsalor.retail.app.fire.activity.BaseTitleActivity;
import com.ralsalor.retail.app.fire.data.MicroDistributeVo;
import com.ralsalor.retail.app.fire.data.UserBankVo;
import com.ralsalor.retail.app.fire.result.MicroDistributeResult;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.app.manage.data.WithdrawCheckVo;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.member.service.RequestParameter;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.retail.member.data.BaseRemoteBo;
import com.ralsalor.retail.member.util.CheckUtils;
import com.ralsalor.util.StringUtils;
import com.google.gson.Gson;
import com.elnolin.retail.app.manage.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description:申请提现
 */
public class ApplyDepositActivity extends BaseTitleActivity {

    private TextView mBankName;
    private ItemEditText mDepositMoney;
    private TextView mOkButton;
    /**
     * Withdrawable amount as text from the intent; it is shown in the first hint and is the base
     * of maxSupplyMoney.
     */
    private String canMoney = "";
    private String smallCompanionSupplyMoney = "";
    /**
     * Ceiling that the confirm tap checks against. An empty value stops submission with the
     * enter-amount dialog.
     */
    private String maxSupplyMoney = "";
    private MicroDistributeVo bigPartnerExamVo;
    /**
     * Pads the recalculated ceiling to two decimals for the hint, so 120.5 is shown as 120.50.
     */
    private DecimalFormat decimalFormat = new DecimalFormat("0.00");
    private UserBankVo userBankVo;
    /**
     * Kept for the whole activity, so fields set by earlier steps carry into each submission;
     * picking another account replaces only the account fields.
     */
    private WithdrawCheckVo withdrawCheckVo = new WithdrawCheckVo();
    private String lastFourNum, bankName, accountName, accountNumber;
    /**
     * Null until the first doApplyTask call, then reused for every later submission from this
     * activity instance.
     */
    private String token;
    private String entityId;

    private Integer companionId;
    private AsyncHttpPost mCheckTask;

    @Override
    public void getIntentData() {
        Intent intent = getIntent();
        entityId = intent.getStringExtra("entityId");
        // Defaults to 0 when absent; it only decides which id seeds the token in doApplyTask.
        companionId = intent.getIntExtra("companionId", 0);
        canMoney = intent.getStringExtra("mCanMoney");
        // Gives the confirm check a ceiling straight away, which stays in force if the list
        // request fails or its conditions are not met.
        maxSupplyMoney = canMoney;
        smallCompanionSupplyMoney = intent.getStringExtra("mSmallMoney");
        userBankVo = (UserBankVo) intent.getSerializableExtra("userBankVo");
    }

    @Override
    public int getBodyLayoutId() {
        return R.layout.activity_fire_apply_deposit_layout;
    }

    @Override
    public void initData() {

    }

    @Override
    public void findview() {
        setTitleText("申请提现");
        mBankName = (TextView) findViewById(R.id.userbank_value);
        mDepositMoney = (ItemEditText) findViewById(R.id.apply_money);
        mOkButton = (TextView) findViewById(R.id.ok);
        // The decimal keyboard flag alone does not limit decimal places, so lengthfilter is
        // attached below.
        mDepositMoney.initLabel("提现金额", "", false, InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        if (canMoney != null) {
            // Uses the raw intent text; only the recalculated hint is formatted to two decimals.
            mDepositMoney.getEditText().setHint("本次最高可提现" + canMoney + "元");
        }

        mDepositMoney.getEditText().setFilters(new InputFilter[]{lengthfilter});

        if (userBankVo != null) {
            bankName = userBankVo.getBankName();
            accountNumber = userBankVo.getAccountNumber();
            lastFourNum = userBankVo.getLastFourNum();
            // Falls back to the account number's tail, e.g. "6222001234" gives substring(6, 10) =
            // "1234". A number of exactly four characters does not pass the length test.
            if (lastFourNum == null && accountNumber != null && accountNumber.length() > 4) {
                lastFourNum = accountNumber.substring(accountNumber.length() - 4, accountNumber.length());
            }
            accountName = userBankVo.getAccountName();
        }

        withdrawCheckVo.setWithdrawalType("银行卡");
        if (!StringUtils.isEmpty(bankName)) {
            withdrawCheckVo.setBankName(bankName);
        }
        if (!StringUtils.isEmpty(accountName)) {
            withdrawCheckVo.setAccountName(accountName);
        }
        if (!StringUtils.isEmpty(accountNumber)) {
            withdrawCheckVo.setAccountNumber(accountNumber);
        }
        // The label text also acts as state: the confirm handler treats the placeholder text as
        // meaning no account is chosen.
        if (StringUtils.isEmpty(lastFourNum) || StringUtils.isEmpty(bankName)) {
            mBankName.setText("请添加账户");
        } else {
            mBankName.setText(bankName + "  " + "尾号" + lastFourNum);
        }
        // Its only effect is to adjust maxSupplyMoney and the hint; on failure both stay as set
        // from the intent.
        getBigCompanionState();
    }

    @Override
    public void addListener() {
        getTiTleLeft().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ApplyDepositActivity.this.finish();
            }
        });
        mBankName.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ApplyDepositActivity.this, AccountActivity.class);
                intent.putExtra("entityId", entityId);
                intent.putExtra("accountNumber", accountNumber);
                // 10003 is the request code onActivityResult matches when it reads back the chosen
                // account.
                startActivityForResult(intent, 10003);
            }
        });

        mOkButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String string = "";
                String money = mDepositMoney.getLblVal().getText().toString().trim();
                String bankName = mBankName.getText().toString().trim();
                // Checks the displayed label rather than the bankName field, so an account chosen
                // in the picker counts once its label is set.
                if (bankName == null || "请添加账户".equals(bankName)) {
                    string = getString(com.ralsalor.retail.member.R.string.please_select_bank_account);
                    new ErrDialog(ApplyDepositActivity.this, string).show();
                    return;
                }
                if (StringUtils.isEmpty(money) || StringUtils.isEmpty(maxSupplyMoney)) {
                    string = getString(com.ralsalor.retail.member.R.string.please_input_deposit_amount);
                    new ErrDialog(ApplyDepositActivity.this, string).show();
                    return;
                } else {
                    // Float.valueOf throws NumberFormatException on text that is not a number, and
                    // this comparison runs before the isIntegerDouble format check below. A
                    // malformed amount is therefore caught here and reported with the format error
                    // dialog.
                    float i;
                    try {
                        i = Float.valueOf(money);
                    } catch (NumberFormatException e) {
                        new ErrDialog(ApplyDepositActivity.this, "提现金额输入格式错误，请重新输入！").show();
                        return;
                    }
                    // Example: entering "150" against a ceiling of "120.5" gives 150 > 120.5 and
                    // shows the insufficient-balance dialog.
                    float j = Float.valueOf(maxSupplyMoney);
                    if (i > j) {
                        new ErrDialog(ApplyDepositActivity.this, "余额不足不能提现！").show();
                        return;
                    }
                }
                // Reached only after the amount has parsed and is within the ceiling.
                if (!CheckUtils.isIntegerDouble(money)) {
                    new ErrDialog(ApplyDepositActivity.this, "提现金额输入格式错误，请重新输入！").show();
                    return;
                }
                // 请求接口申请提现
                withdrawCheckVo.setActionAmount(new BigDecimal(money).setScale(2, BigDecimal.ROUND_HALF_UP));
                // The amount was just stored with scale 2, rounded half up, so 10.005 becomes
                // 10.01.
                withdrawCheckVo.setAction((byte) 1);
                withdrawCheckVo.setEntityId(RetailApplication.getMBrandEntityId());
                // Proposer order: a global companion id that is neither null nor -1 wins (type 2),
                // then a shop (type 1), then the organization (type 3).
                if (RetailApplication.getMCompanionId() != null
                        && RetailApplication.getMCompanionId().intValue() != -1) {

                    withdrawCheckVo.setProposerId(RetailApplication.getMCompanionId() + "");
                    withdrawCheckVo.setProposerType((byte) 2);
                } else {
                    if (RetailApplication.getShopVo() != null) {
                        withdrawCheckVo.setProposerId(RetailApplication.getShopVo().getShopId() + "");
                        withdrawCheckVo.setProposerType((byte) 1);
                    } else {
                        withdrawCheckVo.setProposerId(RetailApplication.getOrganizationVo().getId() + "");
                        withdrawCheckVo.setProposerType((byte) 3);
                    }
                }
                withdrawCheckVo.setParentId(0);
                // Operator id and name stay unset, or keep earlier values, when no user info is
                // present.
                if (RetailApplication.getMUserInfo() != null) {
                    withdrawCheckVo.setOpUserId(RetailApplication.getMUserInfo().getUserId());
                    withdrawCheckVo.setOpUserName(RetailApplication.getMUserInfo().getUserName());
                }

                // doApplyTask reads withdrawCheckVo only when it serializes it, so every field
                // must be set before this call.
                doApplyTask();
            }
        });
    }

    /**
     * Posts to the micro-distribute list endpoint. When the reply holds a bigPartnerExamVo and
     * both intent amounts are non-empty, the ceiling is recomputed and the hint rewritten.
     */
    private void getBigCompanionState() {

        RequestParameter parameter = new RequestParameter(true);
        parameter.setUrl(Constants.MICRODISTRIBUTE_LIST_URL);
        asyncHttpPost = new AsyncHttpPost(this, parameter, MicroDistributeResult.class, true,
                new AsyncHttpPost.RequestCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        MicroDistributeResult result = (MicroDistributeResult) response;
                        bigPartnerExamVo = result.getBigPartnerExamVo();
                        if (bigPartnerExamVo != null && !StringUtils.isEmpty(canMoney) && !StringUtils.isEmpty(smallCompanionSupplyMoney)) {
                            // A value of "1" adds the second amount to the ceiling. Example:
                            // canMoney "100.5" and smallCompanionSupplyMoney "20" give "120.5",
                            // shown as 120.50.
                            if (bigPartnerExamVo.getValue().equals("1")) {
                                maxSupplyMoney = String.valueOf(Float.valueOf(canMoney) + Float.valueOf(smallCompanionSupplyMoney));
                            } else {
                                maxSupplyMoney = String.valueOf(Float.valueOf(canMoney));
                            }
                            mDepositMoney.getEditText().setHint("本次最高可提现" + decimalFormat.format(Double.valueOf(maxSupplyMoney)) + "元");
                        }
                    }

                    @Override
                    public void onFail(Exception error) {

                    }
                });
        asyncHttpPost.execute();
    }

    private AsyncHttpPost asyncHttpPost;

    @SuppressWarnings("unused")
    private AsyncHttpPost mSaveTask;

    private void doApplyTask() {
        RequestParameter parameter = new RequestParameter(true);
        parameter.setUrl(Constants.COMPANIONWITHDRAW_WITHDRAWLSCHECK);
        // The token seed comes from the intent's companionId when it is set to a real id (not
        // null, -1 or 0); otherwise a shop or organization id is used.
        if (companionId != null && companionId.intValue() != -1 && companionId.intValue()!=0) {
            token = StringUtils.isEmpty(token) ? CommonUtils.MD5(companionId + String.valueOf(System.currentTimeMillis()))
                    : token;
        } else {
            String proposerId;
            // Shop id when the entity model is 1, or 2 with a shop present; otherwise the
            // organization id.
            if (RetailApplication.getEntityModel().intValue() == 1
                    || (RetailApplication.getEntityModel().intValue() == 2 && RetailApplication.getShopVo() != null)) {
                proposerId = RetailApplication.getShopVo().getShopId();
            } else {
                proposerId = RetailApplication.getOrganizationVo().getId();
            }
            // MD5 of id plus current milliseconds, built only when no token exists yet, so retries
            // send the same token.
            token = StringUtils.isEmpty(token) ? CommonUtils.MD5(proposerId + String.valueOf(System.currentTimeMillis()))
                    : token;
        }

        parameter.setParam("token", token);
        JSONObject checkObj = null;
        try {
            // The request object is turned into JSON with Gson and then wrapped as a JSONObject.
            // On JSONException the stack trace is printed and the post still goes out with only
            // the token.
            checkObj = new JSONObject(new Gson().toJson(withdrawCheckVo));
            parameter.setParam("withdrawCheck", checkObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mCheckTask = new AsyncHttpPost(this, parameter, BaseRemoteBo.class, true,
                new AsyncHttpPost.RequestCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        // Closes the screen only on success; onFail does nothing, so the user can
                        // tap again with the same token.
                        finish();

                    }

                    @Override
                    public void onFail(Exception error) {

                    }
                });
        mCheckTask.execute();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Applies only to the picker launched with 10003 that returned RESULT_OK. It overwrites
        // the account fields and the label, and it resets the withdrawal type.
        if (resultCode == RESULT_OK && requestCode == 10003) {
            bankName = data.getStringExtra("bankName");
            lastFourNum = data.getStringExtra("lastFourNum");
            accountName = data.getStringExtra("accountName");
            accountNumber = data.getStringExtra("accountNumber");
            mBankName.setText(bankName + "  " + "尾号" + lastFourNum);
            withdrawCheckVo.setBankName(bankName);
            withdrawCheckVo.setAccountName(accountName);
            withdrawCheckVo.setAccountNumber(accountNumber);
            withdrawCheckVo.setWithdrawalType("银行卡");
        }
    }

    /**
     * 小数点后为两位
     */
    private int decimalDigits = 2;
    /**
     * Attached to the amount field in findview; returning null accepts the edit as typed.
     */
    private InputFilter lengthfilter=new InputFilter() {
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            // 删除等特殊字符，直接返回
            if ("".equals(source.toString())) {
                return null;
            }
            // Limits digits after the dot to decimalDigits by trimming what is typed. With "12.3"
            // in the field and "45" pasted at the end, diff is 1+2-2 = 1, so "4" is kept. With
            // "12.34" and "5" typed, diff is 2+1-2 = 1 and end - diff drops one character; no
            // more than the input is dropped. The dstart test only trims when the cursor sits
            // within the last two characters, so digits typed before the dot are not cut.
            String dValue = dest.toString();
            // Splits on a literal dot. "12." yields only ["12"] because trailing empty strings are
            // dropped, so trimming starts once a digit follows the dot.
            String[] splitArray = dValue.split("\\.");
            if (splitArray != null && splitArray.length > 1) {
                String dotValue = splitArray[1];
                int diff = dotValue.length() + (end - start) - decimalDigits;
                if (diff > 0 && (Integer.valueOf(dValue.length()).intValue()-dstart)<3) {
                    return source.subSequence(start, Math.max(start, end - diff));
                }
            }
            return null;
        }
    };
}
