/*
 * Lets the user set one stock quantity for a batch of point-exchange goods and posts it to the
 * server. The launching intent supplies the shop id, shop type, goods id list and a minimum stock
 * value; that value is shown in a hint and checked against the entry. The right title button
 * validates the entry, asks for confirmation when it exceeds that value, then sends the request.
 * On success the entered number goes back to the caller with result code 101 and the screen
 * closes; a pending request is cancelled in onDestroy.
 */
package com.ralsalor.retail.app.manage.activity.stockmanager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.ralsalor.lib.util.DialogUtils;
import com.ralsalor.lib.widget.listener.IDialogConfirmCallBack;
import com.ralsalor.retail.app.common.item.ItemEditText;
import com.ralsalor.retail.app.common.item.listener.IItemIsChangeListener;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.retail.app.manage.data.bo.PointGoodsStockListBo;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.member.service.RequestParameter;
import com.ralsalor.retail.member.util.ToastUtil;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.util.StringUtils;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.elnolin.retail.app.manage.R;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 兑换商品库存设置
 */
public class PointGoodsStockSettingActivity extends TitleActivity implements IItemIsChangeListener {

    private String SHOP_ID = "";
    private Boolean isChange = false;
    private ItemEditText mPointNum;
    private TextView mHint;

    private String token;
    private AsyncHttpPost asyncHttpPost;
    private ArrayList<String> ids = new ArrayList<>();
    /**
     * Defaults to 1, and stays 1 when the intent carries no "shopType" extra.
     */
    private Short type = (short) 1;
    /**
     * Becomes 0 when the intent has no "minStore" extra, so every positive entry then goes through
     * the confirmation dialog.
     */
    private Integer minStore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.point_goods_stock_setting_layout);

        // Intent extras are read first because initViews formats minStore into the hint, and
        // findViews must run before initViews and the click handlers, which use mPointNum.
        getIntents();
        findViews();
        setTitleRes(R.string.batch_stock_setting);
        change2saveMode();
        initViews();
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
        super.onDestroy();
        if (asyncHttpPost != null) {
            asyncHttpPost.cancel();
        }
    }

    private void getIntents() {
        Intent intent = getIntent();
        SHOP_ID = intent.getStringExtra("shopId");
        type = intent.getShortExtra("shopType", (short) 1);
        ids = intent.getStringArrayListExtra("goodsIdList");
        minStore = intent.getIntExtra("minStore", 0);
    }

    private void findViews() {
        mPointNum = (ItemEditText) findViewById(R.id.exchange_goods_detail_goods_point_num);
        mPointNum.initData("");
        mHint = (TextView) findViewById(R.id.exchange_goods_detail_goods_hint);
        mPointNum.setIsChangeListener(this);
    }

    private void initViews() {
        mPointNum.initLabel("积分商品库存数", "", true, 2);
        // A limit of six digits keeps the entry well within int range for the Integer.valueOf
        // parse in the save handler.
        mPointNum.setMaxLength(6);
        mHint.setText(String.format(getString(R.string.point_goods_stock_hint), minStore));
    }

    @Override
    public ImageButton change2saveFinishMode() {
        return super.change2saveFinishMode();
    }

    /**
     * Runs on every edit that marks the field changed, so both title-button listeners are bound
     * again each time; it returns null rather than a button.
     */
    @Override
    public ImageButton change2saveMode() {
        super.change2saveMode();
        mRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty and "0" entries are rejected with a toast before any number is parsed.
                if (mPointNum.getCurrVal().equals("")) {
                    ToastUtil.showLongToast(PointGoodsStockSettingActivity.this, getString(R.string.num_point_input_error));
                    return;
                }
                if (mPointNum.getCurrVal().equals("0")) {
                    ToastUtil.showLongToast(PointGoodsStockSettingActivity.this, getString(R.string.num_point_error));
                    return;
                }
                // With minStore 50, an entry of 80 opens the confirmation dialog and 30 saves at
                // once.
                if (Integer.valueOf(mPointNum.getCurrVal()) > minStore) {
                    showErrorMessage();
                } else {
                    savePointGoodsStock();
                }
            }
        });
        mLeft.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                PointGoodsStockSettingActivity.this.finish();
            }
        });
        return null;
    }

    private void showErrorMessage() {
        DialogUtils.showOpInfo(PointGoodsStockSettingActivity.this, getString(R.string.point_num_error),
                getString(R.string.confirm), getString(R.string.cancel), new IDialogConfirmCallBack() {

                    @Override
                    public void dialogCallBack(String key, Object... objs) {
                        // Confirming saves the larger number anyway.
                        savePointGoodsStock();
                    }
                });
    }

    private void savePointGoodsStock() {
        final RequestParameter parameter = new RequestParameter(true);
        parameter.setUrl(Constants.POINT_GOODS_STOCK_SET);
        // If the id list cannot become a JSONArray, nothing is sent and the user sees no message.
        try {
            parameter.setParam("goodsIdList", new JSONArray(new Gson().toJson(ids)));
        } catch (JSONException e) {
            return;
        }
        parameter.setParam("shopId", SHOP_ID);
        parameter.setParam("shopType", type);
        parameter.setParam("giftStore", new BigDecimal(mPointNum.getCurrVal()));
        // Built only once per activity: the MD5 of the organization id (entity model 2 with no
        // shop) or else the shop id, joined with the current milliseconds. Later saves from this
        // screen reuse the same token.
        token = StringUtils.isEmpty(token) ? CommonUtils.MD5(((RetailApplication.getEntityModel()
                .intValue() == Integer.valueOf(2) && (RetailApplication.getShopVo() == null)) ? RetailApplication
                .getOrganizationVo().getId() : RetailApplication.getShopVo().getShopId())
                + String.valueOf(System.currentTimeMillis())) : token;
        parameter.setParam("token", token);
        asyncHttpPost = new AsyncHttpPost(PointGoodsStockSettingActivity.this, parameter, PointGoodsStockListBo.class,
                false, new AsyncHttpPost.RequestCallback() {
            @Override
            public void onSuccess(Object data) {
                Intent intent = new Intent(PointGoodsStockSettingActivity.this,
                        PointGoodsStockListActivity.class);
                // Returns the saved stock number to the caller as an integer under "number".
                intent.putExtra("number",  Integer.valueOf(mPointNum.getCurrVal() == "" ? "0" :mPointNum.getCurrVal()));
                setResult(101, intent);
                finish();
            }

            // A failed request leaves the screen open with the entry unchanged.
            @Override
            public void onFail(Exception ex) {
            }
        });
        asyncHttpPost.execute();
    }

    @Override
    public void onItemIsChangeListener(View views) {
        // Only the stock field updates isChange; when the field reports no change, the title goes
        // back to finish mode.
        switch (views.getId()) {
            case R.id.exchange_goods_detail_goods_point_num:
                isChange = mPointNum.getChangeStatus();
                break;
        }
        if (isChange) {
            change2saveMode();
        } else {
            change2saveFinishMode();
        }
    }
}
