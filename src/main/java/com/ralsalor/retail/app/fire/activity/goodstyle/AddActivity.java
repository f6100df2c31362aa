/*
 * Screen that adds one named entry from a single text field: a brand, a unit, a base attribute
 * value or an attribute group, chosen by the intent extras isBrand and titleName. getIntentData
 * reads those extras, and initData uses them to set the title, label, background and length limit.
 * The save button in addListener checks the field and calls one of four request methods. Each
 * request method builds a RequestParameter, keeps its AsyncHttpPost in the shared asyncHttpPost
 * field and closes the screen once the request succeeds; onDestroy cancels whatever request that
 * field still holds.
 */
package com.ralsalor.retail.app.fire.activity.goodstyle;

import android.view.View;

import com.ralsalor.retail.app.common.item.ItemEditText;
import com.ralsalor.retail.app.common.item.listener.IItemIsChangeListener;
import com.ralsalor.retail.app.fire.activity.BaseTitleActivity;
import com.ralsalor.retail.app.fire.result.AttributeGroupVoResult;
import com.ralsalor.retail.app.fire.result.AttributeValVoBean;
import com.ralsalor.retail.app.fire.result.GoodsBrandVoBean;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.member.service.RequestParameter;
import com.ralsalor.retail.member.data.BaseRemoteBo;
import com.ralsalor.util.StringUtils;
import com.google.gson.Gson;
import com.elnolin.retail.app.manage.R;

import org.json.JSONException;
import org.json.JSONObject;

public class AddActivity extends BaseTitleActivity implements IItemIsChangeListener {
    private ItemEditText mClasiify;
    /**
     * Group id from the intent, used only as the second argument of the attribute group built on
     * the non-brand path.
     */
    private String attrId;
    /**
     * A value of 1 selects the brand, unit or base-attribute paths. Any other value, including the
     * default 0 when the extra is absent, selects the attribute-group path.
     */
    private int isBrand;
    private GoodsBrandVoBean goodsBrandVo;
    private AttributeValVoBean attributeValVoBean;
    private AttributeGroupVoResult.AttributeGroupVo attrbuteGroupVo;
    /**
     * Sets the title text, the field label and the length limit, and picks the brand, unit or
     * base-attribute path, so the exact string matters.
     */
    private String titleName;
    /**
     * Holds only the most recently started request, since each save overwrites it, and onDestroy
     * cancels only that one.
     */
    private AsyncHttpPost asyncHttpPost;

    public int getBodyLayoutId() {
        return R.layout.activity_add_attr;
    }

    public void getIntentData() {
        isBrand = getIntent().getIntExtra("isBrand", 0);
        titleName = getIntent().getStringExtra("titleName");
        attrId = getIntent().getStringExtra("attrId");
    }

    @Override
    public void findview() {
        // initData calls methods on mClasiify without a null check, so this lookup must have run
        // before it.
        mClasiify = findViewById(R.id.classify_name);
    }

    public void initData() {
        if (!StringUtils.isEmpty(titleName)) {
            // A null or empty titleName gives the bare title with no suffix.
            setTitleText("添加" + titleName);
        } else {
            setTitleText("添加");
        }
        setTitleLeft("取消", R.drawable.cancle_xx);

        setTitleRight("保存", R.drawable.comfrom_gougou);

        // In brand mode titleName itself becomes the field label; otherwise a fixed label is
        // shown.
        if (isBrand == 1) {
            mClasiify.initLabel(titleName, "", true, 1);
        } else {
            mClasiify.initLabel("分类名称", "", true, 1);
        }
        // -1 means no app-wide background is set, so the layout keeps its own background.
        if (RetailApplication.mBgId != -1) {
            View v = findViewById(R.id.all_bg);
            v.setBackgroundResource(RetailApplication.mBgId);
        }
        // The unit name is capped at 32 characters and every other entry at 50; for example,
        // titleName "单位" gives 32 and "品牌" gives 50.
        if ("单位".equals(titleName)) {
            mClasiify.setMaxLength(32);
        } else {
            mClasiify.setMaxLength(50);
        }
        mClasiify.setIsChangeListener(this);
    }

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
                // With isBrand 1, titleName "品牌" goes to addBrandTask, "单位" to addUnitTask and any
                // other title to addBaseAttrTask; otherwise getLibTask runs. Every branch first
                // tests the field with isEmptyString and shows an error dialog instead of sending.
                if (isBrand == 1) {
                    if ("品牌".equals(titleName)) {
                        if (isEmptyString(mClasiify.getCurrVal())) {
                            // With no titleName there is nothing to put in the error message, so
                            // an empty field makes the button do nothing.
                            if (StringUtils.isEmpty(titleName)) {
                                return;
                            }
                            ErrDialog errDialog = new ErrDialog(AddActivity.this, titleName + "不能为空，请输入!");
                            errDialog.show();
                            mClasiify.getEditText().requestFocus();
                        } else {
                            String name = mClasiify.getCurrVal();
                            goodsBrandVo = new GoodsBrandVoBean(name);
                            addBrandTask();
                        }
                    } else if ("单位".equals(titleName)) {
                        if (isEmptyString(mClasiify.getCurrVal())) {
                            if (StringUtils.isEmpty(titleName)) {
                                return;
                            }
                            ErrDialog errDialog = new ErrDialog(AddActivity.this, titleName + "不能为空，请输入!");
                            errDialog.show();
                            mClasiify.getEditText().requestFocus();
                        } else {
                            // addUnitTask reads the field itself, so no bean is built on this
                            // path.
                            addUnitTask();
                        }
                    } else {
                        if (isEmptyString(mClasiify.getCurrVal())) {
                            if (StringUtils.isEmpty(titleName)) {
                                return;
                            }
                            ErrDialog errDialog = new ErrDialog(AddActivity.this, titleName + "不能为空，请输入!");
                            errDialog.show();
                            mClasiify.getEditText().requestFocus();
                        } else {
                            String name = mClasiify.getCurrVal();
                            // The bean is kept in a field because addBaseAttrTask serialises it
                            // from there rather than taking a parameter.
                            attributeValVoBean = new AttributeValVoBean(name, Byte.valueOf((byte) 1));
                            addBaseAttrTask();
                        }
                    }
                } else {
                    if (isEmptyString(mClasiify.getCurrVal())) {
                        if (StringUtils.isEmpty(titleName)) {
                            return;
                        }
                        ErrDialog errDialog = new ErrDialog(AddActivity.this, titleName + "不能为空，请输入!");
                        errDialog.show();
                        mClasiify.getEditText().requestFocus();
                    } else {
                        // The group bean is likewise stored in attrbuteGroupVo for getLibTask to
                        // read.
                        String id = attrId;
                        String name = mClasiify.getCurrVal();
                        attrbuteGroupVo = new AttributeGroupVoResult.AttributeGroupVo("", id, name, Byte.valueOf((byte) 1), 1L, null);
                        //请求接口
                        getLibTask();
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The field is null when no save was started; otherwise it holds the last request begun,
        // and that request is cancelled.
        if (asyncHttpPost != null) {
            asyncHttpPost.cancel();
        }
    }

    /**
     * 调用后台接口
     */
    private void getLibTask() {
        RequestParameter params = new RequestParameter(true);
        params.setUrl(Constants.ATTRIBUTE_GROUP_SAVE_STRING);
        params.setParam("operateType", "add");
        try {
            // The bean goes through Gson to a JSON string and then into a JSONObject. If that
            // parse throws, the stack trace is printed and the request is still sent without
            // attributeGroup.
            params.setParam("attributeGroup", new JSONObject(new Gson().toJson(attrbuteGroupVo)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        asyncHttpPost = new AsyncHttpPost(this, params, BaseRemoteBo.class, true, new AsyncHttpPost.RequestCallback() {
            @Override
            public void onSuccess(Object response) {
                // The screen closes only on success. onFail has an empty body, so after a failure
                // the user stays on this screen.
                finish();
            }

            @Override
            public void onFail(Exception e) {

            }
        });
        asyncHttpPost.execute();
    }

    private void addBrandTask() {
        RequestParameter params = new RequestParameter(true);
        params.setUrl(Constants.BRAND_SAVE);
        params.setParam("operateType", "add");
        try {
            // Same Gson-to-JSONObject conversion as in getLibTask, sent under the goodsBrand key.
            params.setParam("goodsBrand", new JSONObject(new Gson().toJson(goodsBrandVo)));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        asyncHttpPost = new AsyncHttpPost(this, params, BaseRemoteBo.class, true, new AsyncHttpPost.RequestCallback() {
            @Override
            public void onSuccess(Object response) {
                finish();
            }

            @Override
            public void onFail(Exception e) {

            }
        });
        asyncHttpPost.execute();
    }

    private void addUnitTask() {
        RequestParameter params = new RequestParameter(true);
        params.setUrl(Constants.GOODSUNIT_SAVE);
        // Unlike the other three requests, this one sends no operateType and passes the raw field
        // text as unitName.
        params.setParam("unitName", mClasiify.getCurrVal());
        asyncHttpPost = new AsyncHttpPost(this, params, BaseRemoteBo.class, true, new AsyncHttpPost.RequestCallback() {
            @Override
            public void onSuccess(Object response) {
                finish();
            }

            @Override
            public void onFail(Exception e) {

            }
        });
        asyncHttpPost.execute();
    }

    /**
     * 判断类型
     *
     * @return String
     */
    private String getTypeVal() {
        // Maps titleName to the baseAttributeType sent by addBaseAttrTask; for example, "季节" gives
        // "2" and "辅型" gives "6". A null or unlisted title returns an empty string, which is still
        // sent.
        if (titleName != null) {
            if (titleName.equals("系列")) {
                return "1";
            } else if (titleName.equals("季节")) {
                return "2";
            } else if (titleName.equals("材质")) {
                return "3";
            } else if (titleName.equals("主型")) {
                return "5";
            } else if (titleName.equals("辅型")) {
                return "6";
            }
        }
        return "";
    }

    /**
     * 添加基本属性
     */
    private void addBaseAttrTask() {
        RequestParameter params = new RequestParameter(true);
        params.setUrl(Constants.ATTRIBUTE_VAL_SAVE_URL);
        params.setParam("operateType", "add");
        // The type is worked out from titleName each time a request is built, not stored in
        // advance.
        params.setParam("baseAttributeType", getTypeVal());
        params.setParam("collectionType", "2");
        try {
            // The value bean built in the click handler is serialised here under the attributeVal
            // key, with the same parse-failure behaviour as the other JSON params.
            params.setParam("attributeVal", new JSONObject(new Gson().toJson(attributeValVoBean)));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        asyncHttpPost = new AsyncHttpPost(this, params, BaseRemoteBo.class, true, new AsyncHttpPost.RequestCallback() {
            @Override
            public void onSuccess(Object response) {
                finish();
            }

            @Override
            public void onFail(Exception e) {

            }
        });
        asyncHttpPost.execute();
    }

    /**
     * initData registers this activity as the field's change listener, but the body is empty, so
     * edits trigger nothing here.
     */
    @Override
    public void onItemIsChangeListener(View changeView) {
    }
}
