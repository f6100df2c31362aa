/*
 * Lets the user reorder in-store code rules and save the new order. getIntentData parses the
 * mdatalist JSON into mList, and findview binds a DragListAdapter over that same list. The save
 * button numbers the rules by their current position, then ChangeRuleTask posts them to
 * SKURULE_SAVE. A successful save simply finishes, handing control back to
 * ShopRuleSettingActivity, which refetches on resume.
 */
package com.ralsalor.retail.app.fire.activity.goodsmanager;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.ralsalor.retail.app.fire.activity.BaseTitleActivity;
import com.ralsalor.retail.app.fire.result.SkuListBean;
import com.ralsalor.retail.app.fire.result.SkuListResult;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.member.service.RequestParameter;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.elnolin.retail.app.manage.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class ShopruleSortActivity extends BaseTitleActivity {

    // 店内码
    private List<SkuListBean> mList = new ArrayList<SkuListBean>();
    private DragListAdapter mAdapter = null;
    private AsyncHttpPost asyncHttpPost;
    /**
     * Created on the first save and reused, so a retry after a failure sends the same token.
     */
    private String token;

    @Override
    public int getBodyLayoutId() {
        return R.layout.shop_rule_sort;
    }

    @Override
    public void getIntentData() {
        Intent intent = getIntent();
        String dataList = intent.getStringExtra("mdatalist");
        Gson gson = new Gson();
        // Replaces the initial empty list with the parsed one. findview builds the adapter on
        // mList, so this must run before findview.
        mList = gson.fromJson(dataList, new TypeToken<List<SkuListBean>>() {
        }.getType());
    }

    // 初始化视图
    @Override
    public void findview() {
        DragListView mRule_sort_form = (DragListView) findViewById(R.id.rule_sort_form);
        // The adapter receives mList itself, and the save handler reads mList's order, so dragging
        // must reorder this same list for the new order to be saved.
        mAdapter = new DragListAdapter(ShopruleSortActivity.this, mList);
        mRule_sort_form.setAdapter(mAdapter);

    }

    // 初始化数据
    @Override
    public void initData() {
        setTitleText("排序");
        setTitleRight("保存", R.drawable.comfrom_gougou);
        setTitleLeft("取消", R.drawable.cancle_xx);
        getTiTleLeft().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Cancel drops the new order. The caller's list was passed as JSON, so it is
                // unaffected.
                ShopruleSortActivity.this.finish();

            }
        });
        // 保存规则
        getTitleRight().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 按当前顺序更新mList中的排序值
                for (int k = 0; k < mList.size(); k++) {
                    // sortCode is 1-based by list position: rules in order A, B, C get 1, 2, 3.
                    mList.get(k).setSortCode((short) (k + 1));
                }
                // 发送规则到服务端
                ChangeRuleTask();
            }
        });

    }

    @Override
    public void addListener() {
    }

    // 发送排序后的数据到后台
    private void ChangeRuleTask() {
        RequestParameter parameter = new RequestParameter(true);
        try {
            // Sent as a JSON array in which each bean carries its updated sortCode.
            parameter.setParam("skuList", new JSONArray(new Gson().toJson(mList)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        parameter.setUrl(Constants.SKURULE_SAVE);
        String shopId;
        // Uses the same shop-versus-organization choice as the style picker: model 1, or model 2
        // with a shop, uses the shop id.
        if (RetailApplication.getEntityModel().intValue() == 1
                || (RetailApplication.getEntityModel().intValue() == 2 && RetailApplication.getShopVo() != null)) {
            shopId = RetailApplication.getShopVo().getShopId();
        } else {
            shopId = RetailApplication.getOrganizationVo().getId();
        }
        token = StringUtils.isEmpty(token) ? CommonUtils.MD5(shopId + String.valueOf(System.currentTimeMillis()))
                : token;
        parameter.setParam("token", token);
        asyncHttpPost = new AsyncHttpPost(ShopruleSortActivity.this, parameter, SkuListResult.class, true,
                new AsyncHttpPost.RequestCallback() {

                    @Override
                    public void onSuccess(Object result) {
                        ShopruleSortActivity.this.finish();

                    }

                    @Override
                    public void onFail(Exception error) {
                        // On failure the screen stays open with the edited order, so the user can
                        // tap save again.
                        Toast.makeText(ShopruleSortActivity.this, "onFail()", Toast.LENGTH_LONG).show();
                    }

                });
        asyncHttpPost.execute();
    }

}
