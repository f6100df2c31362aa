/*
 * Shows the SkuListBean entries passed in by BillCommentActivity in a draggable list so the user
 * can reorder them. On save it numbers the entries 1 to n in list order, turns them back into
 * DicItemVo objects, and posts them as a JSON array with a token to billNote/sortBillNotes.
 * Success returns result code 101, which makes the list screen reload.
 */
package com.ralsalor.retail.app.manage.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ralsalor.retail.app.fire.activity.goodsmanager.DragListAdapter;
import com.ralsalor.retail.app.fire.activity.goodsmanager.DragListView;
import com.ralsalor.retail.app.fire.result.DicItemVo;
import com.ralsalor.retail.app.fire.result.SkuListBean;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.member.service.RequestParameter;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.retail.member.data.BaseRemoteBo;
import com.ralsalor.retail.member.global.Constants;
import com.ralsalor.util.StringUtils;
import com.google.gson.Gson;
import com.elnolin.retail.app.manage.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 排序界面,可拖动的
 */
public class BillCommentSortActivity extends TitleActivity {


    /**
     * Replaced in findView by the list passed in the mList extra.
     */
    private ArrayList<SkuListBean> mList = new ArrayList<SkuListBean>();
    private DragListAdapter mAdapter = null;
    private AsyncHttpPost asyncHttpPost;
    private ArrayList<String> idList = new ArrayList<String>();
    /**
     * Filled with converted entries when save is tapped, then sent as the request body list.
     */
    private ArrayList<DicItemVo> DicItemVoList = new ArrayList<DicItemVo>();
    /**
     * Held in a field so a repeated save sends the same token instead of making a new one.
     */
    private String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_rule_sort);
        setTitleRes(R.string.setting_payway_sort);
        change2saveMode();
        findView();
    }

    /**
     * 初始化view加载
     */

    private void findView() {
        // Reads the list under the same mList key that BillCommentActivity uses when it starts
        // this screen.
        mList = (ArrayList<SkuListBean>) getIntent().getSerializableExtra("mList");

        DragListView dragLv = (DragListView) findViewById(R.id.rule_sort_form);
        // The drag adapter is built with this list, and the save handler below reads mList to get
        // the order.
        mAdapter = new DragListAdapter(this, mList);
        dragLv.setAdapter(mAdapter);
        mRight.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Sort codes follow list position: entries shown as C, A, B get 1, 2 and 3.
                for (int i = 0; i < mList.size(); i++) {
                    mList.get(i).setSortCode((short) (i + 1));
                }
                // Carries over id, name, val and lastVer unchanged, so only the sort code differs
                // from the data that came in.
                for (SkuListBean sku : mList) {
                    DicItemVo dicItemVo = new DicItemVo();
                    // The DicItemVo takes the new 1..n code set just above.
                    dicItemVo.setSortCode((int) sku.getSortCode());
                    dicItemVo.setDicItemId(sku.getAttributeNameId());
                    dicItemVo.setName(sku.getAttributeName());
                    dicItemVo.setVal(sku.getVal());
                    dicItemVo.setLastVer(sku.getLastVer());
                    DicItemVoList.add(dicItemVo);
                }
                SortBillComment(DicItemVoList);
            }

        });
    }

    private void SortBillComment(List<DicItemVo> dicItemVoList) {
        RequestParameter parameter = new RequestParameter(true);
        parameter.setUrl(Constants.BASE_URL + "billNote/sortBillNotes");
        JSONArray jsonArr;
        try {
            // Gson writes the list to JSON text, which is parsed back into a JSONArray so the
            // parameter is an array; if parsing throws, the parameter is left out and the request
            // is still sent.
            jsonArr = new JSONArray(new Gson().toJson(dicItemVoList));
            parameter.setParam("DicItemVoList", jsonArr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // token is the MD5 of the shop or organization id plus the current time, kept for repeated requests
        token = StringUtils.isEmpty(token) ? CommonUtils.MD5(((RetailApplication.getEntityModel().intValue() == 2
                && RetailApplication.getShopVo() == null) ?
                RetailApplication.getOrganizationVo().getId()
                : RetailApplication.getShopVo().getShopId()) + String.valueOf(System.currentTimeMillis()))
                : token;
        // Entity model 2 with no shop set takes the organization id; every other case takes the
        // shop id.
        parameter.setParam("token", token);
        asyncHttpPost = new AsyncHttpPost(this, parameter,
                BaseRemoteBo.class, new AsyncHttpPost.RequestCallback() {

            @Override
            public void onSuccess(Object result) {
                Intent mIntent = new Intent();
                // Returns 101, not RESULT_OK, with an empty intent; BillCommentActivity reloads on
                // 101, and a failure leaves this screen open.
                BillCommentSortActivity.this.setResult(101, mIntent);
                finish();
            }

            @Override
            public void onFail(Exception error) {
            }
        });
        asyncHttpPost.execute();
    }
}
