/*
 * Lets the user mark a batch of goods, passed in by id through the intent, as weighed or ordinary
 * for one shop. A labelled check box sets the type code. Tapping the title's right button posts
 * that code, the shop id and the id list to the goods/setGoodsType endpoint. A non-null reply sets
 * RESULT_OK and closes the screen; a null reply keeps it open and drops the request token so the
 * next send builds a new one.
 */
package com.ralsalor.retail.app.manage.activity.goodsmanager;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.app.manage.data.bo.ReturnNotMsgBo;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.member.service.RequestParameter;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.retail.member.global.Constants;
import com.ralsalor.util.StringUtils;
import com.google.gson.Gson;
import com.elnolin.retail.app.manage.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 功能:设置所选商品是否为称重商品
 */
public class BalanceGoodsSettingActivity extends GoodsManagerBaseActivity implements View.OnClickListener {
    private CheckBox      balance_setting;
    
    /**
     * Goods ids read from the "goodsIdArray" extra; they are sent as a JSON array and never
     * changed here.
     */
    private ArrayList<String>      ids;
    private String        type = "1";
    private String        shopId;
    private AsyncHttpPost asyncHttpPost;
    /**
     * Kept between sends: it is built once while empty and reused until a null success reply
     * clears it.
     */
    private String        token;
    
    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setWatcher(new CountWatcher(this));
        setContentView(R.layout.activity_balance_goods_setting);
        setTitleText(getString(R.string.BALANCE_GOODS_SETTING));
        setBack();
        ids = (ArrayList<String>)getIntent().getSerializableExtra("goodsIdArray");
        shopId = getIntent().getStringExtra("shopId");
        balance_setting = setCheckBoxContent(R.id.balance_setting, getString(R.string.BALANCE_GOODS), false,
                new MyCheckBoxLayout.Listener() {
                    @Override
                    public void checkedChange(boolean isChecked) {
                        // "4" marks the selected goods as weighed and "1" as ordinary. The field
                        // starts as "1" to match the unchecked box and is updated here on toggle.
                        type = isChecked ? "4":"1";
                    }
                });
        mRight.setOnClickListener(this);
    }
    
    @Override
    public void onClick(View v) {
        // Both ids lead to the same request, which sends whatever type the check box last set.
        switch (v.getId()) {
            case R.id.balance_setting:
                setBalanceGoods();
                break;
            case R.id.title_right:
                setBalanceGoods();
                break;
        }
    }
    
    /**
     * Initialises the custom row with its label and starting state, attaches the toggle listener
     * and returns the inner CheckBox for direct access.
     */
    private CheckBox setCheckBoxContent(int layoutId, String content, boolean defaultValue, MyCheckBoxLayout.Listener listener) {
        MyCheckBoxLayout myCheckBoxLayout = (MyCheckBoxLayout)findViewById(layoutId);
        myCheckBoxLayout.init(content, defaultValue);
        myCheckBoxLayout.setListener(listener);
        myCheckBoxLayout.clearSaveFlag();
        return myCheckBoxLayout.getCheckBox();
    }
    
    private void setBalanceGoods() {
        RequestParameter requestParameter = new RequestParameter(true);
        requestParameter.setUrl(Constants.BASE_URL + "goods/setGoodsType");
        requestParameter.setParam("shopId", shopId);
        requestParameter.setParam("type", type);
        JSONArray goodsIdArray = null;
        // If the id list can't be turned into a JSONArray, the method returns without sending
        // anything or telling the user.
        try {
            goodsIdArray = new JSONArray(new Gson().toJson(ids));
        } catch (JSONException e) {
            return;
        }
        requestParameter.setParam("goodsIdArray", goodsIdArray);
        // A missing token is made as the MD5 of an owner id joined with the current time in
        // milliseconds. The organization id is used when the entity model is 2 and no shop is set,
        // and the shop id otherwise. For shop id "S1" at time 1000, the hashed text is "S11000".
        token = StringUtils.isEmpty(token) ? CommonUtils.MD5((RetailApplication.getEntityModel().intValue() == 2
                && RetailApplication.getShopVo() == null ? RetailApplication.getOrganizationVo().getId()
                : RetailApplication.getShopVo().getShopId())
                        + String.valueOf(System.currentTimeMillis())) : token;
        requestParameter.setParam("token", token);
        asyncHttpPost = new AsyncHttpPost(this, requestParameter, ReturnNotMsgBo.class, new AsyncHttpPost.RequestCallback() {
            @Override
            public void onSuccess(Object data) {
                ReturnNotMsgBo retail = (ReturnNotMsgBo)data;
                // A null reply clears the token so the next tap hashes a fresh one, and it leaves
                // the screen open.
                if (retail == null) {
                    token = null;
                    return;
                }
                // RESULT_OK reaches the caller only after a non-null reply.
                setResult(RESULT_OK);
                finish();
            }
            
            @Override
            public void onFail(Exception error) {
                
            }
        });
        asyncHttpPost.execute();
    }
}
