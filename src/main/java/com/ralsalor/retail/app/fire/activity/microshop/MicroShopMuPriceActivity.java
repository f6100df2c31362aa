/*
 * Edits two optional percentage limits for the styles whose ids arrive in the intent: a minimum
 * micro-shop sale discount rate and a maximum supply discount rate. For a single style, initData
 * restores the last saved pair from the "settings" preferences, where it is stored as Gson JSON
 * under the style id, and getPriceTask then asks the server for the first id's rates and
 * overwrites the fields with what comes back. Save checks both fields, posts the whole id list
 * with any non-empty rates and a token, and on success writes the pair back into preferences and
 * sets the refresh flag before finishing. Cancel clears that flag and finishes.
 */
package com.ralsalor.retail.app.fire.activity.microshop;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsalor.retail.app.common.item.ItemEditText;
import com.ralsalor.retail.app.common.item.listener.IItemIsChangeListener;
import com.ralsalor.retail.app.fire.activity.BaseTitleActivity;
import com.ralsalor.retail.app.fire.result.MicroPriceResult;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.member.service.RequestParameter;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.retail.member.data.BaseRemoteBo;
import com.ralsalor.util.StringUtils;
import com.google.gson.Gson;
import com.elnolin.retail.app.manage.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 微店商品价格关联：维护微店销售最低折扣率与供货最高折扣率（单个或批量）
 */
public class MicroShopMuPriceActivity extends BaseTitleActivity implements IItemIsChangeListener {

    /**
     * mMode starts as batch, initData resets it from the id list size, and the first edit in
     * single mode moves it to SIGEL_SAVE_MODE.
     */
    private static final int MULTI_MODE = 1;// 批量
    private static final int SIGEL_SAVE_MODE = 2;// 单个 保存
    private static final int SINGEL_MODE = 0;// 单个

    private RelativeLayout mPriceRightLayout;
    private TextView mPriceRightText;
    private ImageView mPriceRightImage;

    private ItemEditText mMinDisCountEdit;
    private ItemEditText mMaxSaleEdit;

    /**
     * Filled from the "styleIdList" extra; doSaveTask and getPriceTask copy it without a null
     * check, and getPriceTask and single-mode saving read index 0, so both need a non-empty list.
     */
    private List<String> mStyleIdList;
    private int mMode = MULTI_MODE;// 默认批量维护
    private AsyncHttpPost mGetTask;
    /**
     * Set by initData once cached values are loaded, so that initViews does not replace them with
     * empty defaults.
     */
    private boolean inited = false;
    private AsyncHttpPost mSaveTask;
    /**
     * Built on the first save and kept for the life of the activity, so a save repeated after a
     * failed request sends the same token.
     */
    private String token;
    /**
     * When the intent sets this to false, neither the server fetch nor the cache restore in
     * initData runs.
     */
    private boolean mNeedGetData = true;//默认情况先去获取网络数据

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleBar();
        initViews();
        if (mNeedGetData) {
            getPriceTask();
        }

    }

    private void initViews() {
        if (!inited) {
            // A length of 3 leaves room for "100"; an empty field is allowed and is left out of
            // the save request.
            mMinDisCountEdit.initLabel("微店销售最低折扣率(%)", "可不填", false, 2);
            mMinDisCountEdit.setMaxLength(3);
            mMinDisCountEdit.initData("");
            mMaxSaleEdit.initLabel("微店供货最高折扣率(%)", "可不填", false, 2);
            mMaxSaleEdit.initData("");
            mMaxSaleEdit.setMaxLength(3);
        }
    }

    private void initTitleBar() {
        setTitleText("微店价格关联");
        // All three branches install the same Save and Cancel buttons and handlers;
        // onItemIsChangeListener calls this method again after changing the mode.
        if (mMode == SINGEL_MODE) {
            setTitleRight("保存", R.drawable.comfrom_gougou);
            setTitleLeft("取消", R.drawable.cancel_icon);
            getTiTleLeft().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SharedPreferences.Editor editor = getSharedPreferences(
                            "settings", 0).edit();
                    // Cancel stores false under the same key that a successful save sets to true,
                    // so the refresh flag only survives a save.
                    editor.putBoolean("commaonctivityNeedRefersh", false);
                    editor.commit();
                    finish();
                }
            });
            getTitleRight().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    String min = mMinDisCountEdit.getCurrVal();
                    String max = mMaxSaleEdit.getCurrVal();


                    // Empty fields pass, while a non-empty field is parsed as an int and blocks
                    // saving with an error dialog when above 100: "120" is rejected and "100"
                    // passes. Min is checked first, so only its error shows when both are out of
                    // range.
                    if (!"".equals(min.trim()) && Integer.parseInt(min) > 100) {
                        new ErrDialog(MicroShopMuPriceActivity.this, "最小值应小于100").show();
                    } else if (!"".equals(max.trim()) && Integer.parseInt(max) > 100) {
                        new ErrDialog(MicroShopMuPriceActivity.this, "最大值应小于100").show();
                    } else {
                        doSaveTask();
                    }


                }
            });
        }else if(mMode == MULTI_MODE){
            setTitleRight("保存", R.drawable.comfrom_gougou);
            setTitleLeft("取消", R.drawable.cancel_icon);
            getTiTleLeft().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SharedPreferences.Editor editor = getSharedPreferences(
                            "settings", 0).edit();
                    editor.putBoolean("commaonctivityNeedRefersh", false);
                    editor.commit();
                    finish();
                }
            });
            getTitleRight().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    String min = mMinDisCountEdit.getCurrVal();
                    String max = mMaxSaleEdit.getCurrVal();


                    // Same check as in single mode: empty passes, and a value over 100 stops the
                    // save.
                    if (!"".equals(min.trim()) && Integer.parseInt(min) > 100) {
                        new ErrDialog(MicroShopMuPriceActivity.this, "最小值应小于100").show();
                    } else if (!"".equals(max.trim()) && Integer.parseInt(max) > 100) {
                        new ErrDialog(MicroShopMuPriceActivity.this, "最大值应小于100").show();
                    } else {
                        doSaveTask();
                    }


                }
            });
        }else if(mMode == SIGEL_SAVE_MODE){
            setTitleRight("保存", R.drawable.comfrom_gougou);
            setTitleLeft("取消", R.drawable.cancel_icon);
            getTiTleLeft().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SharedPreferences.Editor editor = getSharedPreferences(
                            "settings", 0).edit();
                    editor.putBoolean("commaonctivityNeedRefersh", false);
                    editor.commit();
                    finish();
                }
            });
            getTitleRight().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    String min = mMinDisCountEdit.getCurrVal();
                    String max = mMaxSaleEdit.getCurrVal();


                    // Same check again: empty passes, and a value over 100 stops the save.
                    if (!"".equals(min.trim()) && Integer.parseInt(min) > 100) {
                        new ErrDialog(MicroShopMuPriceActivity.this, "最小值应小于100").show();
                    } else if (!"".equals(max.trim()) && Integer.parseInt(max) > 100) {
                        new ErrDialog(MicroShopMuPriceActivity.this, "最大值应小于100").show();
                    } else {
                        doSaveTask();
                    }


                }
            });
        }
    }


    @Override
    public void getIntentData() {
        Intent intent = getIntent();
        // Defaults to batch when the extra is absent; initData overwrites it from the list size in
        // any case.
        this.mMode = intent.getIntExtra("mode", MULTI_MODE);
        mStyleIdList = intent.getStringArrayListExtra("styleIdList");
        // Falls back to the field's own default of true.
        mNeedGetData = intent.getBooleanExtra("mNeedGetData",mNeedGetData);
    }

    @Override
    public void findview() {
        mPriceRightLayout = (RelativeLayout) findViewById(R.id.price_right_layout);
        mPriceRightText = (TextView) findViewById(R.id.price_text);
        mPriceRightImage = (ImageView) findViewById(R.id.price_arrows);

        mMinDisCountEdit = (ItemEditText)findViewById(R.id.min_discount_edit);
        mMaxSaleEdit = (ItemEditText)findViewById(R.id.max_sale_edit);

    }

    @Override
    public void initData() {
        // Exactly one id means single mode; a null, empty or longer list means batch. A list of
        // two ids therefore gets batch mode even if the intent asked for single.
        if (mStyleIdList != null && mStyleIdList.size() == 1) {
            mMode = SINGEL_MODE;
        } else {
            mMode = MULTI_MODE;
        }

        if ( mNeedGetData) {

            if (mMode == SINGEL_MODE) {
                SharedPreferences preferences = getSharedPreferences(
                        "settings", 0);
                String value = "";
                if(mStyleIdList != null) {
                    // The key is the style id itself, which is the key doSaveTask's success
                    // callback writes under.
                    value = preferences.getString(mStyleIdList.get(0), "");
                }
                if (!"".equals(value.trim())) {
                    Gson gson = new Gson();
                    Value valueBean = gson.fromJson(value,Value.class);

                    // The labels are set again with an empty hint because the fields are about to
                    // hold cached values.
                    mMinDisCountEdit.initLabel("微店销售最低折扣率(%)", "", false, 2);
                    mMinDisCountEdit.setMaxLength(3);
                    mMaxSaleEdit.initLabel("微店供货最高折扣率(%)", "", false, 2);
                    mMaxSaleEdit.setMaxLength(3);
                    mMinDisCountEdit.initData(valueBean.getMinValue());
                    mMaxSaleEdit.initData(valueBean.getMaxValue());

                    inited = true;
                }
            }


        }
    }

    @Override
    public void addListener() {
        // Any edit in either field reaches onItemIsChangeListener.
        mMinDisCountEdit.setIsChangeListener(this);
        mMaxSaleEdit.setIsChangeListener(this);
    }

    private void doSaveTask() {
        RequestParameter parameter = new RequestParameter(true);
        parameter.setUrl(Constants.RELATE_MICRO_PRICE);

        List<String> temp = new ArrayList<String>();
        // The copy is serialized by Gson and parsed back into a JSONArray, so ids "a","b" are sent
        // as ["a","b"]; if parsing throws, the request still goes out without styleIdList.
        temp.addAll(mStyleIdList);


        Gson gson = new Gson();
        JSONArray jsonArray;
        try {
            jsonArray = new JSONArray(gson.toJson(temp));
            parameter.setParam("styleIdList", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String min = mMinDisCountEdit.getCurrVal() ;
        String max = mMaxSaleEdit.getCurrVal();
        // A blank field leaves its rate out of the request entirely rather than sending an empty
        // value.
        if (!"".equals(min.trim())) {
            parameter.setParam("minSaleDiscountRate", min);
        }
        if (!"".equals(max.trim())) {
            parameter.setParam("maxSupplyDiscountRate", max);
        }
        // The token is MD5 of an id followed by the current milliseconds. It uses the organization
        // id when the entity model is 2 and no shop is set, and the shop id otherwise: shop id
        // "s1" at 1000 ms hashes "s11000".
        token = StringUtils.isEmpty(token) ? CommonUtils
                .MD5((RetailApplication.getEntityModel().intValue() == 2
                        && RetailApplication.getShopVo() == null ? RetailApplication
                        .getOrganizationVo().getId() : RetailApplication
                        .getShopVo().getShopId())
                        + String.valueOf(System.currentTimeMillis())) : token;

        parameter.setParam("token", token);
        mSaveTask = new AsyncHttpPost(this, parameter, BaseRemoteBo.class,
                true, new AsyncHttpPost.RequestCallback() {

            @Override
            public void onSuccess(Object object) {

                // In both single modes only index 0 is written, although the whole list was
                // posted.
                if (mMode == SINGEL_MODE || mMode == SIGEL_SAVE_MODE) {
                    SharedPreferences.Editor editor = getSharedPreferences(
                            "settings", 0).edit();
                    Value value = new Value();
                    value.setMinValue(mMinDisCountEdit.getCurrVal());
                    value.setMaxValue(mMaxSaleEdit.getCurrVal());
                    editor.putString(mStyleIdList.get(0), new Gson().toJson(value));
                    editor.putBoolean("commaonctivityNeedRefersh", true);
                    editor.commit();
                } else if (mMode == MULTI_MODE) {
                    SharedPreferences.Editor editor = getSharedPreferences(
                            "settings", 0).edit();
                    // In batch mode every posted id gets the same min and max pair, so reopening
                    // any of them as a single style restores these values.
                    for (int i = 0; i < mStyleIdList.size(); i++) {
                        Value value = new Value();
                        value.setMinValue(mMinDisCountEdit.getCurrVal());
                        value.setMaxValue(mMaxSaleEdit.getCurrVal());
                        editor.putString(mStyleIdList.get(i), new Gson().toJson(value));
                    }
                    editor.putBoolean("commaonctivityNeedRefersh", true);
                    editor.commit();
                }
                // The screen closes only on success; onFail is empty, so after a failed request
                // the edits stay on screen.
                finish();

            }

            @Override
            public void onFail(Exception e) {

            }
        });
        mSaveTask.execute();
    }

    @Override
    public int getBodyLayoutId() {

        return R.layout.activity_fire_microshop_multi_layout;
    }

    @Override
    public void onItemIsChangeListener(View view) {
        // Only the first edit in single mode changes anything: the mode becomes SIGEL_SAVE_MODE,
        // so later edits and batch-mode edits skip this branch.
        if (this.mMode == SINGEL_MODE) {
            mMode = SIGEL_SAVE_MODE;
            initTitleBar();
        }
    }

    /**
     * Only the first id is sent, as "styleId". Each returned rate is shown through intValue, so a
     * fractional rate loses its fraction, and since this reply lands after initData it replaces
     * any cached value.
     */
    private void getPriceTask() {
        RequestParameter parameter = new RequestParameter(true);
        parameter.setUrl(Constants.SET_MICRO_PRICE_RELATE);

        List<String> temp = new ArrayList<String>();
        temp.addAll(mStyleIdList);

        parameter.setParam("styleId", temp.get(0));
        mGetTask = new AsyncHttpPost(this, parameter, MicroPriceResult.class,
                true, new AsyncHttpPost.RequestCallback() {

            @Override
            public void onSuccess(Object object) {

                MicroPriceResult result = (MicroPriceResult) object;

                // Each field is overwritten only when the server returns that rate; a missing rate
                // leaves the field's current text.
                if (result != null && result.getStyleRelevancePriceVo() != null) {
                    if (result.getStyleRelevancePriceVo().getMinSaleDiscountRate() != null) {
                        mMinDisCountEdit.initData("" + result.getStyleRelevancePriceVo().getMinSaleDiscountRate().intValue());
                    }
                    if (result.getStyleRelevancePriceVo().getMaxSupplyDiscountRate() != null) {
                        mMaxSaleEdit.initData("" + result.getStyleRelevancePriceVo().getMaxSupplyDiscountRate().intValue());
                    }


                }

            }

            @Override
            public void onFail(Exception e) {

            }
        });
        mGetTask.execute();
    }


    /**
     * Returning null keeps the typed text as is; returning a subsequence replaces the inserted
     * text with that shorter piece.
     */
    private InputFilter lengthfilter = new InputFilter() {

        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {

            // 删除等特殊字符，直接返回
            if ("".equals(source.toString())) {
                return null;
            }

            // Text without a dot splits into one part, so this branch is skipped and whole numbers
            // are never cut.
            String dValue = dest.toString();
            String[] splitArray = dValue.split("\\.");
            if (splitArray.length > 1) {
                String dotValue = splitArray[1];
                // The filter keeps at most DECIMAL_DIGITS characters after the dot. With dest
                // "1.23" the decimal part has length 2, so diff = 2 + 1 - 2 = 1, and the source is
                // cut by one character when the cursor is within the last 3 characters. Pasted
                // text counts every inserted character, and no more than it is cut.
                int diff = dotValue.length() + (end - start) - DECIMAL_DIGITS;
                if (diff > 0 && Integer.valueOf(dValue.length()) - dstart < 3) {
                    return source.subSequence(start, Math.max(start, end - diff));
                }
            }

            return null;

        }
    };
    /**
     * The number of characters the filter allows after the decimal point.
     */
    private static final int DECIMAL_DIGITS = 2;


    /**
     * Gson bean for one cached pair; both values are the field text as typed and may be empty.
     */
    private class Value {

        private String minValue;
        private String maxValue;

        public String getMinValue() {
            return minValue;
        }

        public void setMinValue(String minValue) {
            this.minValue = minValue;
        }

        public String getMaxValue() {
            return maxValue;
        }

        public void setMaxValue(String maxValue) {
            this.maxValue = maxValue;
        }
    }
}
