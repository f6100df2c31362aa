/*
 * Shows the in-store code rule list, fetched from SKURULE_DETAIL, with an HTML info text above it
 * and a button that opens ShopruleSortActivity to reorder the rules. The list is fetched again on
 * every onResume, so after the sort screen saves and finishes, the new order appears on return.
 * mDataList is shared by the adapter, the fetch callback and the sort button, which serializes it
 * to JSON as the sort screen's input.
 */
package com.ralsalor.retail.app.fire.activity.goodsmanager;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralsalor.retail.app.fire.activity.BaseTitleActivity;
import com.ralsalor.retail.app.fire.result.SkuListBean;
import com.ralsalor.retail.app.fire.result.SkuListResult;
import com.ralsalor.retail.app.fire.utils.CommonAdapter;
import com.ralsalor.retail.app.fire.utils.ViewHolder;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.member.service.RequestParameter;
import com.google.gson.Gson;
import com.elnolin.retail.app.manage.R;

import java.util.ArrayList;
import java.util.List;

public class ShopRuleSettingActivity extends BaseTitleActivity {
    // 店内码规则列表
    private ListView mRule_sort_form_one;
    // 上面说明文本
    private TextView infoText;
    // 重新排序
    private ImageView mSort_rule;
    // 店内码
    private List<SkuListBean> mDataList = new ArrayList<SkuListBean>();
    /**
     * Built in findview over mDataList itself, so the list must be changed in place rather than
     * reassigned for the adapter to see new rows.
     */
    private Adapter mAdapter;
    private AsyncHttpPost asyncHttpPost;

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first display and again after returning from the sort screen.
        getShopRuleTask();
    }

    @Override
    public int getBodyLayoutId() {
        return R.layout.shop_rule_setting;
    }

    @Override
    public void getIntentData() {
    }

    // 初始化视图
    @Override
    public void findview() {
        mSort_rule = (ImageView) findViewById(R.id.sort_rule);
        mRule_sort_form_one = (ListView) findViewById(R.id.rule_sort_form_one);
        // The row layout and the text id come from the member module's R, not this module's.
        mAdapter = new Adapter(ShopRuleSettingActivity.this, mDataList, com.ralsalor.retail.member.R.layout.shop_rule_sort_order_list);
        mRule_sort_form_one.setAdapter(mAdapter);
        infoText = (TextView) findViewById(R.id.info_text);
    }

    // 初始化数据
    @Override
    public void initData() {
        setTitleText("店内码规则设置");
        getTiTleLeft().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ShopRuleSettingActivity.this.finish();

            }
        });
        String infoText1 = getString(R.string.shop_iner_rule_text_info);
        // The string resource holds HTML markup, which Html.fromHtml renders into styled text.
        infoText.setText(Html.fromHtml(infoText1));
    }

    @Override
    public void addListener() {
        // 重新排序
        mSort_rule.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 跳转到排序界面
                Intent intent = new Intent(ShopRuleSettingActivity.this, ShopruleSortActivity.class);
                // The whole current list is passed as a JSON string under mdatalist, and the sort
                // screen parses it back into SkuListBean objects; request code 1 tags the launch.
                intent.putExtra("mdatalist", new Gson().toJson(mDataList));
                startActivityForResult(intent, 1);
            }
        });

    }


    private void getShopRuleTask() {

        RequestParameter parameter = new RequestParameter(true);
        parameter.setUrl(Constants.SKURULE_DETAIL);

        asyncHttpPost = new AsyncHttpPost(ShopRuleSettingActivity.this, parameter, SkuListResult.class, true,
                new AsyncHttpPost.RequestCallback() {

                    @Override
                    public void onSuccess(Object result) {
                        SkuListResult data = (SkuListResult) result;
                        // clear then addAll keeps the adapter's list reference intact; a response
                        // with an empty skuList leaves the list empty.
                        mDataList.clear();
                        mDataList.addAll(data.getSkuList());
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFail(Exception error) {
                        Toast.makeText(ShopRuleSettingActivity.this, "onFail()", Toast.LENGTH_LONG).show();
                    }
                });
        asyncHttpPost.execute();

    }

    private class Adapter extends CommonAdapter {
        public Adapter(Context context, List listData, int layoutId) {
            super(context, listData, layoutId);
        }

        @Override
        public void conver(ViewHolder viewHolder, Object item) {
            // Null rows are skipped, and each row shows only the attribute name.
            if (item != null) {
                SkuListBean dataBean = (SkuListBean) item;
                viewHolder.setTextView(com.ralsalor.retail.member.R.id.shop_rule_sort_text, dataBean.getAttributeName(), "");
            }
        }
    }

}
