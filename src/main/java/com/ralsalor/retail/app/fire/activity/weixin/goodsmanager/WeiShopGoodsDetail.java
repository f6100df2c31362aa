/*
 * Lets the user put one goods on or off the shelf. onCreate reads the goods id, shop name and
 * current status from the extras, and checks the box when the status is 1. Changing the box away
 * from that status calls change2saveMode, and changing it back calls showBackbtn. Saving posts the
 * new status with the goods id in a one-item list. On a non-null reply, it returns RESULT_OK and
 * closes.
 */
package com.ralsalor.retail.app.fire.activity.weixin.goodsmanager;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.elnolin.retail.app.manage.R;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.retail.member.data.BaseRemoteBo;
import com.ralsalor.retail.member.service.RequestParameter;

import org.json.JSONArray;

/**
 * The micro-shop state of one goods ("GoodsId"): on or off the micro-shop shelf
 * ("upDownStatus" 1 on, 2 off). Saving sets the state and returns RESULT_OK.
 */
public class WeiShopGoodsDetail extends TitleActivity {

    private String goodsId;
    private short original;
    private CheckBox onSale;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weishop_goods_detail);
        setTitleRes(R.string.managescreens_weishop_goods);
        goodsId = getIntent().getStringExtra("GoodsId");
        Object status = getIntent().getExtras() == null ? null : getIntent().getExtras().get("upDownStatus");
        // The status may arrive as any Number type; a missing or non-numeric value counts as 1.
        original = status instanceof Number ? ((Number) status).shortValue() : 1;
        String shopName = getIntent().getStringExtra("synShopName");
        ((TextView) findViewById(R.id.weishop_goods_shop)).setText(shopName == null ? "" : shopName);
        onSale = (CheckBox) findViewById(R.id.weishop_goods_on_sale);
        onSale.setChecked(original == 1);
        onSale.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Compared with the starting status, not the last state, so two toggles bring the
                // back button back.
                if (isChecked == (original == 1)) {
                    showBackbtn();
                } else {
                    change2saveMode();
                }
            }
        });
        getRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    private String shopId() {
        // Entity model 1, or model 2 with a shop set, takes the shop's id; model 2 without a shop,
        // or any other model, takes the organization's id.
        if (RetailApplication.getEntityModel() != 1
                && (RetailApplication.getEntityModel() != 2 || RetailApplication.getShopVo() == null)) {
            return RetailApplication.getOrganizationVo().getId();
        }
        return RetailApplication.getShopVo().getShopId();
    }

    private void save() {
        RequestParameter parameter = new RequestParameter(true);
        parameter.setUrl(Constants.SET_UP_DOWN_STATUS);
        parameter.setParam("shopId", shopId());
        // 1 when checked and 2 when not, the same codes as the extra read in onCreate.
        parameter.setParam("status", onSale.isChecked() ? 1 : 2);
        JSONArray ids = new JSONArray();
        ids.put(goodsId);
        parameter.setParam("goodsIdList", ids);
        // shopId() is worked out again here; the token input joins it with the current time in
        // milliseconds.
        parameter.setParam("token", CommonUtils.MD5(shopId() + String.valueOf(System.currentTimeMillis())));
        new AsyncHttpPost(this, parameter, BaseRemoteBo.class, true, new AsyncHttpPost.RequestCallback() {
            @Override
            public void onSuccess(Object data) {
                // A null reply, like a failure, leaves the screen open with the box as set.
                if (data != null) {
                    setResult(RESULT_OK);
                    finish();
                }
            }

            @Override
            public void onFail(Exception e) {
            }
        }).execute();
    }
}
