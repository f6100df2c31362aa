/*
 * Lets the user drag either the groups of an attribute or the values of a group into a new order,
 * then posts that order to the server. The items come in as a JSON string extra that Gson decodes
 * into AdapterListBean objects. The "mode" extra chooses the request: 1 saves group order, and any
 * other value saves value order. The list is shared with AttributeSortAdapter, and on save the
 * adapter turns the current order into sort codes. A successful save returns result code 20001 to
 * the caller and closes the screen.
 */
package com.ralsalor.retail.app.fire.activity.goodstyle;

import android.content.Intent;
import android.view.View;

import com.ralsalor.retail.app.fire.activity.BaseTitleActivity;
import com.ralsalor.retail.app.fire.data.AdapterListBean;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.member.service.RequestParameter;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.retail.member.data.BaseRemoteBo;
import com.ralsalor.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.elnolin.retail.app.manage.R;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class AttributeSortActivity extends BaseTitleActivity {

    private AttributeSortListView dragListView;
    private String attrId;
    private String groupId;
    private AttributeSortAdapter adapter;
    /**
     * Built on the first save and kept for the activity's lifetime, so a second save attempt after
     * a failure sends the same token.
     */
    private String token;
    private int isGroup;//0为属性值排序，1为属性分类排序
    String titleName;
    List<AdapterListBean> allList;
    private AsyncHttpPost asyncHttpPost;

    @Override
    public int getBodyLayoutId() {
        return R.layout.sort_layout;
    }

    @Override
    public void getIntentData() {
        String sortList = getIntent().getStringExtra("sortList");
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // AdapterListBean objects instead of generic maps.
        allList  = gson.fromJson(sortList, new TypeToken<List<AdapterListBean>>() {
        }.getType());
        // A missing "mode" extra defaults to 0, which selects value sorting.
        isGroup = getIntent().getIntExtra("mode", 0);
        titleName = getIntent().getStringExtra("titleName");
        attrId = getIntent().getStringExtra("attrId");
        groupId = getIntent().getStringExtra("groupId");
    }

    @Override
    public void findview() {
        dragListView = (AttributeSortListView) findViewById(R.id.attr_sort_form);
    }

    @Override
    public void initData() {
        if (isGroup == 1) {
            setTitleText(titleName + "分类排序");
        } else {
            setTitleText(titleName + "排序");
        }
        setTitleLeft("取消", R.drawable.cancle_xx);
        setTitleRight("保存", R.drawable.comfrom_gougou);
        // The adapter receives this same list object, so the order it writes back is the order the
        // save button checks and sends.
        adapter = new AttributeSortAdapter(this, allList, isGroup);
        dragListView.setAdapter(adapter);

    }

    @Override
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
                if (isGroup == 1) {
                    // An empty list sends no request and only shows a dialog telling the user to
                    // go back.
                    if (allList.size() > 0) {
                        sortGroupTask();
                    } else {
                        new ErrDialog(AttributeSortActivity.this, "该属性下没有属性分类，请返回！").show();
                    }
                } else {
                    if (allList.size() > 0) {
                        sortValTask();
                    } else {
                        new ErrDialog(AttributeSortActivity.this, "该分类下没有属性值，请返回！").show();
                    }
                }
            }
        });
    }

    private void sortGroupTask() {
        RequestParameter params = new RequestParameter(true);
        params.setUrl(Constants.ATTRIBUTE_GROUP_SORT_URL);
        params.setParam("attributeNameId", attrId);
        try {
            // The list is turned into a JSON string with Gson and parsed back into a JSONArray, so
            // it is sent as an array and not as a quoted string. If parsing fails, the parameter
            // is left out and the request still goes.
            params.setParam("groupList", new JSONArray(new Gson().toJson(adapter.getGroupList())));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Entity model 1, or model 2 with a current shop, uses the shop id. Any other case, for
        // example model 2 with no shop, uses the organization id.
        String id = (RetailApplication.getEntityModel().intValue() == 1 || (RetailApplication
                .getEntityModel().intValue() == 2 && RetailApplication.getShopVo() != null) ? RetailApplication
                .getShopVo().getShopId() : RetailApplication.getOrganizationVo().getId());
        // The token is the MD5 of the id followed by the current time in milliseconds, and it is
        // built only while the field is still empty.
        token = StringUtils.isEmpty(token) ? CommonUtils.MD5(id + String.valueOf(System.currentTimeMillis())) : token;
        params.setParam("token", token);
        asyncHttpPost = new AsyncHttpPost(this, params, BaseRemoteBo.class, true, new AsyncHttpPost.RequestCallback() {
            @Override
            public void onSuccess(Object obj) {
                Intent intent = new Intent();
                // The caller can check for result code 20001 to know the new order was saved.
                AttributeSortActivity.this.setResult(20001, intent);
                AttributeSortActivity.this.finish();
            }

            @Override
            public void onFail(Exception ex) {

            }
        });
        asyncHttpPost.execute();
    }

    /**
     * Follows the same steps as sortGroupTask, but sends the value order for groupId under the
     * valList key to the value-sort URL.
     */
    private void sortValTask() {
        RequestParameter params = new RequestParameter(true);
        params.setUrl(Constants.ATTRIBUTE_VAL_SORT_URL);
        params.setParam("attributeGroupId", groupId);
        try {
            params.setParam("valList", new JSONArray(new Gson().toJson(adapter.getValList())));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String id = (RetailApplication.getEntityModel().intValue() == 1 || (RetailApplication
                .getEntityModel().intValue() == 2 && RetailApplication.getShopVo() != null) ? RetailApplication
                .getShopVo().getShopId() : RetailApplication.getOrganizationVo().getId());
        token = StringUtils.isEmpty(token) ? CommonUtils.MD5(id + String.valueOf(System.currentTimeMillis())) : token;
        params.setParam("token", token);
        asyncHttpPost = new AsyncHttpPost(this, params, BaseRemoteBo.class, true, new AsyncHttpPost.RequestCallback() {
            @Override
            public void onSuccess(Object obj) {
                Intent intent = new Intent();
                AttributeSortActivity.this.setResult(20001, intent);
                AttributeSortActivity.this.finish();
            }

            @Override
            public void onFail(Exception ex) {

            }
        });
        asyncHttpPost.execute();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the last save request if one was started, so its callback cannot finish this
        // destroyed activity.
        if (asyncHttpPost != null) {
            asyncHttpPost.cancel();
        }
    }

}
