/*
 * Lists the attribute groups of one attribute and reloads them from the server on every resume, so
 * the screen follows changes made on the screens it opens. The attribute id and title come in as
 * Intent extras. The id is used both as the request parameter and as an extra passed on to
 * AddActivity. The management permission is read once into canChange, and that flag decides
 * whether the add button opens AddActivity or shows an error. Only the latest request is kept, in
 * asyncHttpPost, so onDestroy can cancel it.
 */
package com.ralsalor.retail.app.fire.activity.goodstyle;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ralsalor.retail.app.fire.activity.BaseTitleActivity;
import com.ralsalor.retail.app.fire.result.AttributeGroupVoResult;
import com.ralsalor.retail.app.fire.result.AttributeGroupVoResult.AttributeGroupVo;
import com.ralsalor.retail.app.fire.utils.CommonAdapter;
import com.ralsalor.retail.app.fire.utils.ViewHolder;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.member.service.RequestParameter;
import com.ralsalor.retail.member.common.CommonUtils;
import com.elnolin.retail.app.manage.R;

import java.util.ArrayList;
import java.util.List;

public class AttrLibActivity extends BaseTitleActivity {
    private String titleName;//标题名称
    private ListView attrListView;
    private String attrId;
    private TextView addTv;
    private List<AttributeGroupVo> allList;
    /**
     * Set in initData from the goods-attribute management permission and read only by the add
     * button's listener.
     */
    private boolean canChange;

    /**
     * Each onResume replaces this with a new request, so onDestroy can cancel only the most recent
     * one.
     */
    private AsyncHttpPost asyncHttpPost;
    private Adapter adapter;

    @Override
    public int getBodyLayoutId() {
        return R.layout.activity_attr_lib;
    }

    @Override
    public void getIntentData() {
        attrId = getIntent().getStringExtra("attrId");
        titleName = getIntent().getStringExtra("titleName");
    }

    @Override
    public void findview() {
        attrListView = (ListView) findViewById(R.id.attr_lib_listview);
        addTv = (TextView) findViewById(R.id.add_attr_text);
    }

    @Override
    public void initData() {
        if (CommonUtils.getPermission("ACTION_GOODS_ATTRIBUTE_MANAGE")) {
            canChange = true;
        } else {
            canChange = false;
        }
        setTitleText("分类管理");
        setTitleLeft("关闭", R.drawable.cancle_xx);
        allList = new ArrayList<AttributeGroupVo>();
    }

    @Override
    public void addListener() {
        getTiTleLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        addTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (canChange) {
                    Intent intent = new Intent(AttrLibActivity.this, AddActivity.class);
                    intent.putExtra("attrId", attrId);
                    intent.putExtra("titleName", titleName);
                    startActivity(intent);
                } else {
                    ErrDialog errDialog = new ErrDialog(AttrLibActivity.this, "您没有商品属性管理的权限!");
                    errDialog.show();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here instead of in initData means that coming back from AddActivity or
        // AttrGroupDetailActivity fetches the list again.
        getClassifyTask();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (asyncHttpPost != null) {
            asyncHttpPost.cancel();
        }
    }

    private void getClassifyTask() {
        RequestParameter params = new RequestParameter(true);
        params.setUrl(Constants.ATTTRIBUTE_GROUP_LIST_URL);
        // The attribute id from the Intent selects whose groups the server returns, and
        // attributeType is always sent as "1".
        params.setParam("attributeId", attrId);
        params.setParam("attributeType", "1");
        asyncHttpPost = new AsyncHttpPost(this, params, AttributeGroupVoResult.class, true, new AsyncHttpPost.RequestCallback() {
            @Override
            public void onSuccess(Object obj) {
                AttributeGroupVoResult result = (AttributeGroupVoResult) obj;
                allList.clear();
                // The field is pointed at the server's list, and a new Adapter is built around it
                // each time instead of notifying the old one.
                allList = result.getAttributeGroupList();
                adapter = new Adapter(AttrLibActivity.this, allList, R.layout.attr_lib_manage_list_item);
                attrListView.setAdapter(adapter);
            }

            @Override
            public void onFail(Exception ex) {

            }
        });
        asyncHttpPost.execute();
    }

    /**
     * Binds each AttributeGroupVo to one row: it sets the name text with a fallback string and
     * opens the group's detail screen on tap.
     */
    class Adapter extends CommonAdapter<AttributeGroupVo> {

        public Adapter(Context context, List<AttributeGroupVo> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void conver(ViewHolder helper, final AttributeGroupVo item) {
            // A null item gets neither text nor a click listener, so its row keeps whatever the
            // layout holds.
            if (item != null) {
                helper.setTextView(R.id.attr_lib_manage_list_item, item.getAttributeGroupName(), "分类名暂无");
                helper.setOnClickListener(R.id.attr_lib_manage_list_item, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The detail screen gets the group's name, id, attribute name id and
                        // lastVer, all taken from this row's item.
                        Intent intent = new Intent(AttrLibActivity.this, AttrGroupDetailActivity.class);
                        intent.putExtra("classify_name", item.getAttributeGroupName());
                        intent.putExtra("attributeGroupId", item.getAttributeGroupId());
                        intent.putExtra("attributeNameId",item.getAttributeNameId());
                        intent.putExtra("lastVer",item.getLastVer());
                        startActivity(intent);
                    }
                });
            }
        }
    }

}
