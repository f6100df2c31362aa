/*
 * Lists the goods attributes fetched from ATTRIBUTE_LIST_URL and opens LibManageBase for the
 * attribute whose row is tapped. initData binds an empty list to ListAdapter and applies the
 * app-wide background when one is set. Each onResume fetches the list again and refills the same
 * list object, so the counts shown follow changes made on the library screen. onDestroy cancels
 * the pending request.
 */
package com.ralsalor.retail.app.fire.activity.goodstyle;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ralsalor.retail.app.fire.activity.BaseTitleActivity;
import com.ralsalor.retail.app.fire.result.AttrListResult;
import com.ralsalor.retail.app.fire.result.AttrListResult.AttributeVo;
import com.ralsalor.retail.app.fire.utils.CommonAdapter;
import com.ralsalor.retail.app.fire.utils.ViewHolder;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost.RequestCallback;
import com.ralsalor.retail.member.service.RequestParameter;
import com.elnolin.retail.app.manage.R;

import java.util.ArrayList;
import java.util.List;

public class GoodsAttrActivity extends BaseTitleActivity {

    private ListView                goodsAttrListV;
    private ListAdapter             adapter;
    private List<AttributeVo> mList;
    private TextView                changeAttrTv;
    private AsyncHttpPost           asyncHttpPost;
    /**
     * Decides which right-side view each row shows: text_right_img while false, text_right_pancel
     * while true.
     */
    private boolean                 hasChange  = false;

    @Override
    public void getIntentData() {

    }

    @Override
    public void findview() {
        goodsAttrListV = (ListView) findViewById(R.id.goods_attr_list);
        changeAttrTv = (TextView) findViewById(R.id.change_attr_text);

    }

    @Override
    public void initData() {
        setCommonTitle("商品属性");
        // onSuccess clears and refills this same list object, which is handed to the adapter on
        // the next line, instead of replacing it.
        mList = new ArrayList<AttrListResult.AttributeVo>();
        adapter = new ListAdapter(this, mList, R.layout.goods_attr_list_item);
        goodsAttrListV.setAdapter(adapter);
        // An mBgId of -1 means no background is set, and the layout's own background stays.
        if (RetailApplication.mBgId != -1) {
            findViewById(R.id.all_bg).setBackgroundResource(
                    RetailApplication.mBgId);
        }
    }

    @Override
    public void addListener() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        getGoodsAttrTask();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (asyncHttpPost != null) {
            asyncHttpPost.cancel();
        }
    }

    private void getGoodsAttrTask() {
        RequestParameter parameter = new RequestParameter(true);
        parameter.setUrl(Constants.ATTRIBUTE_LIST_URL);
        asyncHttpPost = new AsyncHttpPost(this, parameter, AttrListResult.class, true,
                new RequestCallback() {

                    @Override
                    public void onSuccess(Object data) {
                        AttrListResult result = (AttrListResult) data;
                        // Clearing before adding keeps rows from repeating, since this runs on
                        // every resume.
                        mList.clear();
                        List<AttributeVo> attributeList = result.getAttributeList();
                        mList.addAll(attributeList);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFail(Exception e) {
                    }
                });
        asyncHttpPost.execute();
    }

    @Override
    public int getBodyLayoutId() {
        return R.layout.activity_goods_attr;

    }

    class ListAdapter extends CommonAdapter<AttributeVo> {

        public ListAdapter(Context mContext, List<AttributeVo> mList, int layoutId) {
            super(mContext, mList, layoutId);
        }

        /**
         * Fills one row: the name, with a fallback text when it is empty, and a count summary,
         * e.g. name 颜色, groupCnt 3 and valCnt 12 give 已添加3个颜色类型，12个颜色. A tap on the row passes
         * attr_id and attr_name to LibManageBase.
         */
        @Override
        public void conver(ViewHolder holder, final AttributeVo t) {
            holder.setTextView(R.id.attr_name, t.getName(),"暂无获得属性名");
            String numInfo = "已添加" + t.getGroupCnt() + "个" + t.getName() + "类型，" + t.getValCnt()
                    + "个" + t.getName();
            
            
            holder.setTextView(R.id.attr_number_info, numInfo,"数据返回有误");
            holder.setOnClickListener(R.id.item_click, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(GoodsAttrActivity.this, LibManageBase.class);
                    intent.putExtra("attr_id", t.getAttributeId());
                    intent.putExtra("attr_name", t.getName());
                    startActivity(intent);
                }
            });
            holder.setVisibility(R.id.text_right_img, !hasChange);
            holder.setVisibility(R.id.text_right_pancel, hasChange);
        }

    }
}
