/*
 * Shows a drag-sortable list of SKU beans taken from the application's shared object map and saves
 * their order to the server. The title depends on the logged-in user's industry kind. Tapping the
 * right title button collects each bean's attribute-name id in the list's current order and posts
 * them as a JSON array. On success the activity returns RESULT_OK and closes. On destroy it
 * cancels any request still pending.
 */
package com.ralsalor.retail.app.manage.activity.goodsmanager;

import android.os.Bundle;
import android.view.View;

import com.ralsalor.retail.app.fire.activity.goodsmanager.DragListAdapter;
import com.ralsalor.retail.app.fire.activity.goodsmanager.DragListView;
import com.ralsalor.retail.app.fire.result.SkuListBean;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.member.service.RequestParameter;
import com.ralsalor.retail.member.LoginInfoHelper;
import com.ralsalor.retail.member.data.CategoryBo;
import com.google.gson.Gson;
import com.elnolin.retail.app.manage.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 货品,款式排序
 */
public class GoodsOrStylesSortingActivity extends TitleActivity {

    private AsyncHttpPost asyncHttpPost;
    /**
     * Holds the save request so onDestroy can cancel it.
     */
    private AsyncHttpPost asyncHttpPost1;
    private DragListView mDragListView;
    private DragListAdapter mDragListAdapter;
    private List<SkuListBean> mSKUList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_goods_or_styles_sorting);
        // Only an industry kind of exactly 101 shows the style-sorting title; any other value
        // shows the goods-sorting title.
        boolean ret = LoginInfoHelper.getInstance().getLoginResult().getIndustryKind().intValue() == 101;
        if(ret){
            setTitleText(getString(R.string.style_sorting_title));
        }
        else{
            setTitleText(getString(R.string.goods_sorting_title));
        }

        change2AddSaveMode();
        // The list is read by reference from the shared map under the key "mSKUList". If nothing
        // is stored there it is null, so no adapter is set and the save button does nothing.
        mSKUList = (List<SkuListBean>) RetailApplication.objMap.get("mSKUList");
        mLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSKUList == null) {
                    return;
                }
                List<String> arrayList = new ArrayList<>();
                // Null entries are skipped, so the id list can be shorter than mSKUList. For
                // example, three beans with a null in the middle send two ids.
                for(int i=0;i<mSKUList.size();i++){
                    if(mSKUList.get(i)!=null){
                        arrayList.add(mSKUList.get(i).getAttributeNameId());
                    }
                }
                saveSortList(arrayList);
            }
        });
        mDragListView = (DragListView) findViewById(R.id.rule_sort_form);
        if (mSKUList != null) {
            mDragListAdapter = new DragListAdapter(this, mSKUList);
            mDragListView.setAdapter(mDragListAdapter);
        }
    }

    /**
     * 保存排序
     */

    private void saveSortList(List<String> ids) {
        RequestParameter parameter = new RequestParameter(true);
        parameter.setUrl(Constants.SAVESORTLIST_URL);
        try {
            // Gson turns the ids into a JSON string, which is parsed back into a JSONArray. If
            // parsing fails, the parameter is left unset but the request is still sent.
            parameter.setParam("categoryIdList", new JSONArray(new Gson().toJson(ids)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        asyncHttpPost1 = new AsyncHttpPost(GoodsOrStylesSortingActivity.this, parameter, CategoryBo.class, true, new AsyncHttpPost.RequestCallback() {

            @Override
            public void onSuccess(Object result) {
                // The calling screen learns that the new order was saved.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFail(Exception error) {

            }
        });
        asyncHttpPost1.execute();

    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        // Both requests are cancelled if they were created.
        if (asyncHttpPost != null) {
            asyncHttpPost.cancel();
        }

        if (asyncHttpPost1 != null) {
            asyncHttpPost1.cancel();
        }
    }

}
