/*
 * Confirms a change to a payment account's reserved phone with an SMS code sent to the old
 * reserved mobile. onCreate takes the pending audit record, the old mobile, the new mobile's code
 * and the shop id from the "bundle" extra, and shows the old mobile read-only. Tapping the code
 * view calls onQueryCodeListener, which posts the phone number and starts a countdown. Typing the
 * code toggles isSaveMode through onItemIsChangeListener. The right title button validates the
 * input, asks for confirmation, then calls saveAccountInfo; when that returns a record, the audit
 * status web page opens and this screen finishes.
 */
package com.ralsalor.retail.app.manage.activity.weixin;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralsalor.lib.util.DialogUtils;
import com.ralsalor.lib.widget.listener.IDialogConfirmCallBack;
import com.ralsalor.retail.app.common.item.ItemEditText;
import com.ralsalor.retail.app.common.item.ItemMessageCodeView;
import com.ralsalor.retail.app.common.item.listener.IItemIsChangeListener;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.retail.app.manage.activity.WebViewActivity;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.member.common.LoadingDialog;
import com.ralsalor.retail.app.manage.data.PaymentAccAuditVo;
import com.ralsalor.retail.app.manage.data.PaymentAccVo;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.member.service.AccessorService;
import com.ralsalor.retail.member.service.ApiResponseHandler;
import com.ralsalor.retail.member.util.NumberUtils;
import com.ralsalor.util.StringUtils;
import com.google.gson.Gson;
import com.elnolin.retail.app.manage.R;

import java.util.HashMap;
import java.util.Map;

public class ModifyBankPhoneCheckActivity extends TitleActivity implements View.OnClickListener,
        IItemIsChangeListener, ItemMessageCodeView.QueryCodeListener {

    @BindView(R.id.tv_shop_info)
    TextView tvShopInfo;
    @BindView(R.id.iet_account_reserved_tel)
    ItemEditText ietAccountReservedTel;
    @BindView(R.id.iet_send_message_valid_code)
    ItemMessageCodeView mTvSendMessage;
    @BindView(R.id.iet_message_valid_code)
    ItemEditText mInputMessageCode;
    @BindView(R.id.account_memo)
    TextView accountMemo;

    private String shopEntityId = "";

    private LoadingDialog loadingDialog;
    private PaymentAccAuditVo paymentAccAuditVo;
    private String oldAccountMobile;// 老账户预留手机号
    private String newMobileVerCode;// 发送新账户预留手机号验证码
    private String oldMobileVerCode;// 发送老账户预留手机号验证码
    /**
     * True while the code field holds an edit; the back button then asks before leaving.
     */
    private boolean isSaveMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_modify_bank_phone_check);
        ButterKnife.bind(this);
        showBackbtn();
        setTitleText("收款账户");
        // Dismissed by saveAccountInfo's success handler, both before moving on and before showing
        // its save error.
        loadingDialog = new LoadingDialog(this, false);
        //初始数据
        Bundle bundle = getIntent().getBundleExtra("bundle");
        // If the extra is missing, shopEntityId stays "" and the other fields stay null, so the
        // phone row starts empty.
        if (bundle != null) {
            paymentAccAuditVo = (PaymentAccAuditVo) bundle.getSerializable("PaymentAccAuditVo");
            oldAccountMobile = bundle.getString("oldAccountMobile", "");
            newMobileVerCode = bundle.getString("newMobileVerCode", "");
            oldMobileVerCode = bundle.getString("oldMobileVerCode", "");
            shopEntityId = bundle.getString("shopEntityId", "");
        }

        // The reserved phone is shown but cannot be edited: the value view is greyed, disabled and
        // stripped of its drawables. The code is therefore always requested for the number passed
        // in.
        ietAccountReservedTel.initLabel("银行账号预留手机", "", true, 2);
        ietAccountReservedTel.setMaxLength(11);
        ietAccountReservedTel.initData(oldAccountMobile);
        ietAccountReservedTel.getLblVal().setTextColor(Color.parseColor("#666666"));
        ietAccountReservedTel.getLblVal().setEnabled(false);
        ietAccountReservedTel.getLblVal().setCompoundDrawables(null, null, null, null);
        mInputMessageCode.initLabel("输入验证码", "", true, 2);
        // Codes are capped at six characters; checkInfo only rejects an empty entry.
        mInputMessageCode.setMaxLength(6);
        // Each edit of the code field calls back into onItemIsChangeListener.
        mInputMessageCode.setIsChangeListener(this);
        // mRight and mLeft come from TitleActivity; both are routed through onClick by view id.
        mRight.setOnClickListener(this);
        mLeft.setOnClickListener(this);
    }

    /**
     * 数据校验
     */
    private Boolean checkInfo() {
        if (StringUtils.isEmpty(mInputMessageCode.getStrVal())) {
            new ErrDialog(this, "验证码不能为空！").show();
            mInputMessageCode.requestFocus();
            return false;
        }
        return true;
    }

    private void saveAccountInfo() {
        // Each save replaces the inherited accessorService with a fresh instance.
        accessorService = new AccessorService(this, true);
        Map<String, Object> callParamsMap = new HashMap<>();
        Map<String, Object> data = new HashMap<>();
        // The request sends the audit record, the new mobile's code passed in from the previous
        // screen, and the code typed here under the oldMobileVerCode key.
        data.put("auditVo", paymentAccAuditVo);
        data.put("newMobileVerCode", newMobileVerCode);
        data.put("oldMobileVerCode", mInputMessageCode.getStrVal());
        callParamsMap.put("data", data);
        accessorService.postWithAPIParamsMap(Constants.ELECTRONIC_PAY_TO_SAVE,
                callParamsMap, new ApiResponseHandler(this, true, 1) {
                    @Override
                    public void failure(String error) {
                        // Shows the server's message when it is non-empty, and a timeout message
                        // otherwise.
                        if (error != null && !StringUtils.isEmpty(error)) {
                            com.ralsalor.retail.member.common.ErrDialog errDialog = new com.ralsalor.retail.member.common.ErrDialog(
                                    ModifyBankPhoneCheckActivity.this, error, 1);
                            errDialog.show();
                        } else {
                            com.ralsalor.retail.member.common.ErrDialog errDialog = new com.ralsalor.retail.member.common.ErrDialog(
                                    ModifyBankPhoneCheckActivity.this, "网络连接超时！", 1);
                            errDialog.show();
                        }
                    }

                    @Override
                    public void success(String jsonObject) {
                        // A null response or a null parsed object returns silently; parse
                        // exceptions are printed and dropped.
                        if (jsonObject != null) {
                            try {
                                PaymentAccVo PaymentAccVo = new Gson().fromJson(jsonObject, PaymentAccVo.class);
                                if (PaymentAccVo == null) {
                                    return;
                                }
                                paymentAccAuditVo = PaymentAccVo.getData();
                                // Only a non-null data payload counts as saved. The status page
                                // then opens and finish removes this screen from the back stack.
                                if (paymentAccAuditVo != null) {
                                    loadingDialog.dismiss();
                                    startPayAccountStatusActivity();
                                    finish();
                                } else {
                                    loadingDialog.dismiss();
                                    new ErrDialog(ModifyBankPhoneCheckActivity.this, "提交保存失败").show();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * 跳转到审核状态页
     */
    private void startPayAccountStatusActivity() {
        // Opens the payment configuration URL held by RetailApplication in WebViewActivity,
        // passing "200201" as the third argument.
        WebViewActivity.start(this, RetailApplication.payConfigUrl, "200201");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left:
                // Unsaved code input triggers a confirmation first; without any edit, back closes
                // at once.
                if (isSaveMode) {
                    DialogUtils.showOpInfo(this, "内容有变更尚未保存，确定要退出吗？", getString(R.string.confirm), getString(R.string.cancel), new IDialogConfirmCallBack() {
                        @Override
                        public void dialogCallBack(String msg, Object... params) {
                            finish();
                        }
                    });
                } else {
                    finish();

                }
                break;
            case R.id.title_right:
                // An empty code stops here with an error, before any dialog appears.
                if (!checkInfo()) {
                    return;
                }
                // The dialog's buttons carry the CHECK and confirm strings, and the callback tells
                // them apart by the msg text it receives.
                DialogUtils.showOpInfoCancel(ModifyBankPhoneCheckActivity.this,
                        getString(R.string.CHECK),
                        getString(R.string.confirm),
                        "收款账户提交成功后，1个月只能变更1次，且变更可能需要较长的审核时间，确定提交吗?",
                        getString(R.string.CHECK),
                        getString(R.string.confirm), new IDialogConfirmCallBack() {
                            @Override
                            public void dialogCallBack(String msg, Object... params) {
                                // Only the confirm text saves; a null msg or the CHECK text does
                                // nothing.
                                if (msg != null && !getString(R.string.CHECK).equals(msg) && getString(R.string.confirm).equals(msg)) {
                                    saveAccountInfo();
                                }
                            }
                        });
                break;
        }
    }

    @Override
    public void onItemIsChangeListener(View view) {
        // The code field's change status sets the mode; the inherited change4saveMode and
        // change2saveFinishMode switch the title bar to match.
        isSaveMode = mInputMessageCode.getChangeStatus();
        if (isSaveMode) {
            change4saveMode();
        } else {
            change2saveFinishMode();
        }
    }

    @Override
    public void onQueryCodeListener() {
        // The phone must be non-empty and pass NumberUtils.isMobileNO; otherwise an error is
        // shown, focus moves back to the phone field, and no request is sent.
        if (StringUtils.isEmpty(ietAccountReservedTel.getStrVal()) |
                !NumberUtils.isMobileNO(ietAccountReservedTel.getStrVal())) {
            ErrDialog errDialog = new ErrDialog(this, "请检查银行手机号输入是否正确！");
            errDialog.show();
            ietAccountReservedTel.requestFocus();
        } else {
            accessorService = new AccessorService(this, true);
            Map<String, Object> map = new HashMap<>();
            // The bare phone number is the whole data payload.
            map.put("data", ietAccountReservedTel.getStrVal());
            accessorService.postWithAPIParamsMap(Constants.SEMD_MESSAGE_CODE, map,
                    new ApiResponseHandler(this, true, 1) {
                        @Override
                        public void failure(String error) {
                            // On failure, the send view is switched through turnRetrieve before
                            // the error is shown; success instead starts its countdown.
                            mTvSendMessage.turnRetrieve();
                            if (error != null && !StringUtils.isEmpty(error)) {
                                com.ralsalor.retail.member.common.ErrDialog errDialog = new com.ralsalor.retail.member.common.ErrDialog(
                                        ModifyBankPhoneCheckActivity.this, error, 1);
                                errDialog.show();
                            } else {
                                com.ralsalor.retail.member.common.ErrDialog errDialog = new com.ralsalor.retail.member.common.ErrDialog(
                                        ModifyBankPhoneCheckActivity.this, "网络连接超时！", 1);
                                errDialog.show();
                            }

                        }

                        @Override
                        public void success(String jsonObject) {
                            mTvSendMessage.startCountDown();
                        }
                    });
        }
    }
}
