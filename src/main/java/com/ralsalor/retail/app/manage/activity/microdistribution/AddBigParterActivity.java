/*
 * Shows a form to create a big partner, or to upgrade a small partner when upToBig is set, and
 * saves it with one request. BaseTitleActivity drives the hook methods; initData depends on
 * upToBig, which getIntentData sets. In upgrade mode the form is prefilled from the small
 * partner's details. The save button runs checkPageData, builds a BigCompanionVo from the fields
 * and posts it as JSON. Sex and identity type are kept in fields set by the pickers or the
 * prefill, not read from the views.
 */
package com.ralsalor.retail.app.manage.activity.microdistribution;

import android.content.Intent;
import android.text.InputType;
import android.view.View;

import com.ralsalor.retail.app.common.item.ItemEditList;
import com.ralsalor.retail.app.common.item.ItemEditText;
import com.ralsalor.retail.app.common.item.listener.IItemListListener;
import com.ralsalor.retail.app.fire.activity.BaseTitleActivity;
import com.ralsalor.retail.app.fire.data.BigCompanionVo;
import com.ralsalor.retail.app.fire.data.SmallPartnerDetailBean;
import com.ralsalor.retail.app.fire.result.SaveBigPartnerResult;
import com.ralsalor.retail.app.fire.result.SmallPartnerDetailResult;
import com.ralsalor.retail.app.fire.views.InfoSelectorDialog;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.member.service.RequestParameter;
import com.ralsalor.retail.member.util.CheckUtils;
import com.google.gson.Gson;
import com.elnolin.retail.app.manage.R;

import java.math.BigDecimal;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加大伙伴; with "upToBig" the small partner "smallCompanionId" is upgraded to a big one.
 */
public class AddBigParterActivity extends BaseTitleActivity implements IItemListListener {
    private ItemEditText mPhone, mName, mIdentityNO, mEmail, mMaxCommission;
    private ItemEditList mSex, mIdentityType;
    private boolean upToBig;
    /**
     * These come from serializable extras and stay null when an extra is absent; they are passed
     * unchanged into the saved object.
     */
    private Integer companionId;
    private Integer smallCompanionId;
    private Integer lastVer;
    /**
     * Null until a picker confirms or the prefill sets them; checkPageData rejects the form while
     * either is null.
     */
    private Short sex;
    private Short identityType;
    private AsyncHttpPost asyncHttpPost;

    @Override
    public int getBodyLayoutId() {
        return R.layout.activity_add_big_partner;
    }

    @Override
    public void getIntentData() {
        upToBig = getIntent().getBooleanExtra("upToBig", false);
        companionId = (Integer) getIntent().getSerializableExtra("companionId");
        smallCompanionId = (Integer) getIntent().getSerializableExtra("smallCompanionId");
        lastVer = (Integer) getIntent().getSerializableExtra("lastVer");
    }

    @Override
    public void findview() {
        mPhone = (ItemEditText) findViewById(R.id.add_big_partner_phone);
        mName = (ItemEditText) findViewById(R.id.add_big_partner_name);
        mSex = (ItemEditList) findViewById(R.id.add_big_partner_sex);
        mIdentityType = (ItemEditList) findViewById(R.id.add_big_partner_identity_type);
        mIdentityNO = (ItemEditText) findViewById(R.id.add_big_partner_identity_no);
        mEmail = (ItemEditText) findViewById(R.id.add_big_partner_email);
        mMaxCommission = (ItemEditText) findViewById(R.id.add_big_partner_max_commission);
    }

    @Override
    public void initData() {
        setTitleText(upToBig ? "升级为大伙伴" : "添加大伙伴");
        setTitleLeft("取消", R.drawable.cancle_xx);
        setTitleRight("保存", R.drawable.comfrom_gougou);
        // Numeric keypad with at most 11 characters for the mobile number.
        mPhone.initLabel("手机号码", "", true, InputType.TYPE_CLASS_NUMBER);
        mPhone.setMaxLength(11);
        mName.initLabel("姓名", "", true, InputType.TYPE_CLASS_TEXT);
        mName.setMaxLength(50);
        mSex.initLabel("性别", "", true, this);
        mSex.initData("请选择", "请选择");
        mIdentityType.initLabel("证件类型", "", true, this);
        mIdentityType.initData("请选择", "请选择");
        mIdentityNO.initLabel("证件号码", "", true, InputType.TYPE_CLASS_TEXT);
        mIdentityNO.setMaxLength(18);
        mEmail.initLabel("邮箱", "", false, InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        mEmail.setMaxLength(50);
        // Decimal keypad with at most 6 characters, enough for "100.00".
        mMaxCommission.initLabel("最大佣金(%)", "", true, InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        mMaxCommission.setMaxLength(6);
        // Only upgrade mode prefills; a new partner starts from an empty form.
        if (upToBig) {
            getSmallPartnerDetail();
        }
    }

    @Override
    public void addListener() {
        getTiTleLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getTitleRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is sent unless every check passes.
                if (checkPageData()) {
                    saveBigPartnerTask();
                }
            }
        });
    }

    @Override
    public void onItemListClick(ItemEditList item) {
        if (item.getId() == R.id.add_big_partner_sex) {
            // Each entry pairs a label with a code after a colon; on confirm the value is parsed
            // into sex, so choosing 女 stores 2.
            InfoSelectorDialog dialog = new InfoSelectorDialog(this, new String[]{"男:1", "女:2"}, "性别", "", mSex.getCurrVal());
            dialog.setOnComfirmClickListener(new InfoSelectorDialog.OnComfirmClickListener() {
                @Override
                public void onComfirmBtnClick(String name, String value) {
                    mSex.changeData(name, name);
                    sex = Short.parseShort(value);
                }
            });
            dialog.show();
        } else if (item.getId() == R.id.add_big_partner_identity_type) {
            // Same pattern: 身份证 stores 1 and 护照 stores 5.
            InfoSelectorDialog dialog = new InfoSelectorDialog(this, new String[]{"身份证:1", "护照:5"}, "证件类型", "",
                    mIdentityType.getCurrVal());
            dialog.setOnComfirmClickListener(new InfoSelectorDialog.OnComfirmClickListener() {
                @Override
                public void onComfirmBtnClick(String name, String value) {
                    mIdentityType.changeData(name, name);
                    identityType = Short.parseShort(value);
                }
            });
            dialog.show();
        }
    }

    /**
     * Runs the checks in a fixed order and reports only the first failure. For example, an empty
     * phone shows the phone message even when the name is also empty. Focus moves to the failing
     * field when it has one.
     */
    private boolean checkPageData() {
        String message = null;
        View focus = null;
        if (isEmptyString(mPhone.getCurrVal())) {
            message = "手机号码不能为空,请输入！";
            focus = mPhone.getEditText();
        } else if (!CheckUtils.isMobileNO(mPhone.getCurrVal())) {
            message = "手机号码格式不正确，请重新输入！";
            focus = mPhone.getEditText();
        } else if (isEmptyString(mName.getCurrVal())) {
            message = "姓名不能为空,请输入！";
            focus = mName.getEditText();
        } else if (sex == null) {
            message = "请选择性别！";
        } else if (identityType == null) {
            message = "请选择证件类型！";
        } else if (isEmptyString(mIdentityNO.getCurrVal())) {
            message = "证件号码不能为空！";
            focus = mIdentityNO.getEditText();
        } else if (identityType == 1 && !CheckUtils.isCertificate(mIdentityNO.getCurrVal())) {
            message = "身份证号码格式不正确，请输入!";
            focus = mIdentityNO.getEditText();
        } else if (!isEmptyString(mEmail.getCurrVal()) && !CheckUtils.checkEmail(mEmail.getCurrVal())) {
            message = "邮箱格式不正确，请重新输入！";
            focus = mEmail.getEditText();
        } else if (isEmptyString(mMaxCommission.getCurrVal())) {
            message = "最大佣金不能为空！";
            focus = mMaxCommission.getEditText();
        } else if (!CheckUtils.isIntegerDouble(mMaxCommission.getCurrVal().trim())) {
            message = "最大佣金输入格式错误，请重新输入！";
        } else if (Float.valueOf(mMaxCommission.getCurrVal().trim()) > 100) {
            message = "最大佣金不能超过100，请重新输入！";
            focus = mMaxCommission.getEditText();
        } else if (isTwoSmall(mMaxCommission.getCurrVal())) {
            message = "最大佣金小数部分不能超过2位，请重新输入！";
            focus = mMaxCommission.getEditText();
        }
        if (message == null) {
            return true;
        }
        new ErrDialog(this, message).show();
        if (focus != null) {
            focus.requestFocus();
        }
        return false;
    }

    /** 升级时带出小伙伴的资料 */
    private void getSmallPartnerDetail() {
        // Looks up the small partner by smallCompanionId; the request is kept in asyncHttpPost so
        // that onDestroy can cancel it.
        RequestParameter parameter = new RequestParameter(true);
        parameter.setUrl(Constants.SHOPCOMPANION_SMALLCOMPANIONDETAIL_URL);
        parameter.setParam("companionId", smallCompanionId);
        asyncHttpPost = new AsyncHttpPost(this, parameter, SmallPartnerDetailResult.class, true,
                new AsyncHttpPost.RequestCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        SmallPartnerDetailResult result = (SmallPartnerDetailResult) o;
                        if (result != null && result.getSmallCompanionVo() != null) {
                            SmallPartnerDetailBean vo = result.getSmallCompanionVo();
                            mPhone.initData(vo.getMobile());
                            mName.initData(vo.getName());
                            sex = vo.getSex();
                            // The sex label is shown only for codes 1 and 2, but the sex field
                            // keeps whatever code came back.
                            if (sex != null && (sex == 1 || sex == 2)) {
                                mSex.initData(sex == 1 ? "男" : "女", sex == 1 ? "男" : "女");
                            }
                            // The identity type is always set to 1 (ID card), so the ID-number
                            // format check applies on save.
                            identityType = 1;
                            mIdentityType.initData("身份证", "身份证");
                            mIdentityNO.initData(vo.getIdentityNO());
                            mEmail.initData(vo.getEmail());
                            // A null rebate rate is passed as null; otherwise the number goes in
                            // as text.
                            mMaxCommission.initData(vo.getRebateRate() != null ? vo.getRebateRate() + "" : null);
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                    }
                });
        asyncHttpPost.execute();
    }

    private void saveBigPartnerTask() {
        // The arguments are positional: ids and lastVer come from the intent, personal data from
        // the form, and the commission is parsed from its trimmed text, so " 12.5" becomes 12.5.
        BigCompanionVo bigCompanionVo = new BigCompanionVo(companionId, smallCompanionId, null, mPhone.getCurrVal(), null,
                null, mName.getCurrVal(), sex, null, identityType, mIdentityNO.getCurrVal(), mEmail.getCurrVal(),
                (short) 1, (short) 2, new BigDecimal(mMaxCommission.getCurrVal().trim()), (short) 0, null, null,
                (short) 0, null, lastVer);
        RequestParameter parameter = new RequestParameter(true);
        parameter.setUrl(Constants.SHOPCOMPANION_SAVEBIGCOMPANION_URL);
        try {
            // The object goes through Gson to JSON text and then into a JSONObject, so it is sent
            // as a nested object; on a JSONException the request still goes out without this
            // parameter.
            parameter.setParam("bigCompanionVo", new JSONObject(new Gson().toJson(bigCompanionVo)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        asyncHttpPost = new AsyncHttpPost(this, parameter, SaveBigPartnerResult.class, true,
                new AsyncHttpPost.RequestCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        // 升级后小伙伴详情页随之关闭；新增后伙伴列表重新加载
                        setResult(upToBig ? 20151229 : 201528, new Intent());
                        // The caller receives the result code set just above and can act on it.
                        finish();
                    }

                    @Override
                    public void onFail(Exception e) {
                    }
                });
        asyncHttpPost.execute();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels whichever request, the detail load or the save, was started last.
        if (asyncHttpPost != null) {
            asyncHttpPost.cancel();
        }
    }
}
