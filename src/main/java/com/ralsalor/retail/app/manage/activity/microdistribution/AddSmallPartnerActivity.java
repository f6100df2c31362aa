/*
 * Collects a new small partner's phone, name, sex, ID number, optional email, parent partner and
 * maximum commission, checks them and posts them to the save-small-companion URL. The intent
 * extras read in getIntentData decide whether the parent is fixed (NextOne) or picked through
 * SingleChoosePartnerActivity, whose answer comes back in onActivityResult. The sex dialog and the
 * chooser fill the fields sex and parentId, which checkData and saveSmallPartnerTask later read.
 * Saving starts only from the title's right button and only after checkData passes; on success the
 * screen returns result code 201528 and closes.
 */
package com.ralsalor.retail.app.manage.activity.microdistribution;

import android.content.Intent;
import android.text.InputType;
import android.view.View;

import com.ralsalor.retail.app.common.item.ItemEditList;
import com.ralsalor.retail.app.common.item.ItemEditText;
import com.ralsalor.retail.app.common.item.listener.IItemListListener;
import com.ralsalor.retail.app.fire.activity.BaseTitleActivity;
import com.ralsalor.retail.app.fire.data.SmallPartnerDetailBean;
import com.ralsalor.retail.app.fire.result.SaveSmallPartnerResult;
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
 * 添加小伙伴; with "NextOne" it joins the big partner "parentId" ("name"), otherwise its big partner is picked.
 */
public class AddSmallPartnerActivity extends BaseTitleActivity implements IItemListListener {
    /**
     * Form rows; the getCurrVal() text of each is what checkData checks and what
     * saveSmallPartnerTask sends.
     */
    private ItemEditText mPhone, mName, mIdentityNO, mEmail, mMaxCommission;
    private ItemEditList mSex, mParent;
    /**
     * True when the caller fixed the parent; the parent row then hides its arrow and
     * onItemListClick ignores clicks on it.
     */
    private boolean nextOne;
    /**
     * Null until set by the caller's extra or by the chooser; checkData does not require it, so a
     * save with no parent sends null.
     */
    private Integer parentId;
    private String parentName;
    /**
     * Null until a sex is confirmed in the dialog; checkData refuses to save while it is null.
     */
    private Short sex;
    /**
     * Kept so onDestroy can cancel the request started by the most recent save.
     */
    private AsyncHttpPost asyncHttpPost;

    @Override
    public int getBodyLayoutId() {
        return R.layout.activity_add_small_partner;
    }

    @Override
    public void getIntentData() {
        nextOne = getIntent().getBooleanExtra("NextOne", false);
        // Null when the extra is missing; a Serializable that is not an Integer makes this cast
        // throw ClassCastException.
        parentId = (Integer) getIntent().getSerializableExtra("parentId");
        parentName = getIntent().getStringExtra("name");
    }

    @Override
    public void findview() {
        mPhone = (ItemEditText) findViewById(R.id.add_small_partner_phone);
        mName = (ItemEditText) findViewById(R.id.add_small_partner_name);
        mSex = (ItemEditList) findViewById(R.id.add_small_partner_sex);
        mIdentityNO = (ItemEditText) findViewById(R.id.add_small_partner_identity_no);
        mEmail = (ItemEditText) findViewById(R.id.add_small_partner_email);
        mParent = (ItemEditList) findViewById(R.id.add_small_partner_parent);
        mMaxCommission = (ItemEditText) findViewById(R.id.add_small_partner_max_commission);
    }

    @Override
    public void initData() {
        setTitleText("添加小伙伴");
        setTitleLeft("取消", R.drawable.cancle_xx);
        setTitleRight("保存", R.drawable.comfrom_gougou);
        mPhone.initLabel("手机号码", "", true, InputType.TYPE_CLASS_PHONE);
        mPhone.setMaxLength(11);
        mName.initLabel("姓名", "", true, InputType.TYPE_CLASS_TEXT);
        mName.setMaxLength(50);
        mSex.initLabel("性别", "", true, this);
        mSex.initData("请选择", "请选择");
        mIdentityNO.initLabel("身份证号码", "", true, InputType.TYPE_CLASS_TEXT);
        mIdentityNO.setMaxLength(18);
        mEmail.initLabel("邮箱", "", false, InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        mEmail.setMaxLength(50);
        mParent.initLabel("从属伙伴", "", false, this);
        // Shows the passed parent name when there is one, otherwise the placeholder 请选择 for both
        // text and value.
        mParent.initData(parentName != null ? parentName : "请选择", parentName != null ? parentName : "请选择");
        if (nextOne) {
            mParent.getImg().setVisibility(View.GONE);
        }
        // Number input that allows a decimal point; the six-character limit still fits a value
        // such as 100.00.
        mMaxCommission.initLabel("最大佣金(%)", "", true, InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        mMaxCommission.setMaxLength(6);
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
                // Saving runs only when every check in checkData passes.
                if (checkData()) {
                    saveSmallPartnerTask();
                }
            }
        });
    }

    @Override
    public void onItemListClick(ItemEditList item) {
        if (item.getId() == R.id.add_small_partner_sex) {
            InfoSelectorDialog dialog = new InfoSelectorDialog(this, new String[]{"男:1", "女:2"}, "性别", "", mSex.getCurrVal());
            dialog.setOnComfirmClickListener(new InfoSelectorDialog.OnComfirmClickListener() {
                @Override
                public void onComfirmBtnClick(String name, String value) {
                    mSex.changeData(name, name);
                    // The confirmed name fills both text and value of the row, and the value is
                    // parsed as a short into sex.
                    sex = Short.parseShort(value);
                }
            });
            dialog.show();
        } else if (item.getId() == R.id.add_small_partner_parent && !nextOne) {
            Intent intent = new Intent(this, SingleChoosePartnerActivity.class);
            intent.putExtra("onlyBigFlag", true);
            // Passes the current parent id, or -2 when none is chosen yet.
            intent.putExtra("chosenId", parentId != null ? parentId : -2);
            startActivityForResult(intent, 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 10101 with data is taken, whatever the request code; any other result
        // leaves the parent unchanged.
        if (resultCode == 10101 && data != null) {
            // getInt gives 0 when the returned extras hold no parentId.
            parentId = data.getExtras().getInt("parentId");
            mParent.changeData(data.getExtras().getString("name"), data.getExtras().getString("name"));
        }
    }

    /**
     * Runs the checks in a fixed order and stops at the first failure, so one message is shown at
     * a time; returns true only when none fails.
     */
    private boolean checkData() {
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
            // Sex has no text field, so no view is given focus for this message.
            message = "请选择性别!";
        } else if (isEmptyString(mIdentityNO.getCurrVal())) {
            message = "身份证号码不能为空，请输入!";
            focus = mIdentityNO.getEditText();
        } else if (!CheckUtils.isCertificate(mIdentityNO.getCurrVal())) {
            message = "身份证格式不正确，请重新输入！";
            focus = mIdentityNO.getEditText();
        } else if (!isEmptyString(mEmail.getCurrVal()) && !CheckUtils.checkEmail(mEmail.getCurrVal())) {
            message = "邮箱格式不正确,请重新输入!";
            focus = mEmail.getEditText();
        } else if (isEmptyString(mMaxCommission.getCurrVal())) {
            message = "最大佣金不能为空,请输入!";
            focus = mMaxCommission.getEditText();
        } else if (!CheckUtils.isIntegerDouble(mMaxCommission.getCurrVal().trim())) {
            message = "最大佣金输入格式错误，请重新输入！";
        } else if (isTwoSmall(mMaxCommission.getCurrVal())) {
            message = "最大佣金小数位不能超过2位,请输入!";
            focus = mMaxCommission.getEditText();
        } else if (Float.parseFloat(mMaxCommission.getCurrVal().trim()) > 100) {
            message = "最大佣金不能超过100,请输入!";
            focus = mMaxCommission.getEditText();
        }
        if (message == null) {
            return true;
        }
        // Shows the first failure's message, then moves focus to its field when one was recorded.
        new ErrDialog(this, message).show();
        if (focus != null) {
            focus.requestFocus();
        }
        return false;
    }

    private void saveSmallPartnerTask() {
        // The commission becomes a BigDecimal built from the trimmed text, so 12.5 is sent as
        // exactly 12.5; phone, name, ID and email go in as the rows hold them.
        SmallPartnerDetailBean smallCompanionVo = new SmallPartnerDetailBean(null, null, mPhone.getCurrVal(),
                mName.getCurrVal(), sex, mIdentityNO.getCurrVal(), mEmail.getCurrVal(), parentId, (short) 1, (short) 2,
                new BigDecimal(mMaxCommission.getCurrVal().trim()), null, null);
        RequestParameter parameter = new RequestParameter(true);
        parameter.setUrl(Constants.SHOPCOMPANION_SAVESMALLCOMPANION_URL);
        try {
            // Gson writes the bean as JSON text, which is parsed back into a JSONObject for the
            // parameter; if that parse throws, the trace is printed and the request is still sent
            // without smallCompanionVo.
            parameter.setParam("smallCompanionVo", new JSONObject(new Gson().toJson(smallCompanionVo)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        asyncHttpPost = new AsyncHttpPost(this, parameter, SaveSmallPartnerResult.class, true,
                new AsyncHttpPost.RequestCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        // Hands result code 201528 back to the caller before closing.
                        setResult(201528, new Intent());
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
        // Null when no save was started.
        if (asyncHttpPost != null) {
            asyncHttpPost.cancel();
        }
    }
}
