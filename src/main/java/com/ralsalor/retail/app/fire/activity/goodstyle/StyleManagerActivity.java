/*
 * Shows one library of goods records (brands, units, or base attribute values), picked from intent
 * extras, in a single ListView, and lets the user delete entries or open AddActivity to add one.
 * onResume chooses which list to fetch each time the screen comes to the front, so entries added
 * elsewhere appear on return. Each successful fetch builds a new adapter for the returned list and
 * sets it on the ListView. Row delete buttons open a confirm dialog that posts a delete request
 * and reloads the same list on success. All requests share one asyncHttpPost field, which
 * onDestroy cancels.
 */
package com.ralsalor.retail.app.fire.activity.goodstyle;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.ralsalor.retail.app.fire.activity.BaseTitleActivity;
import com.ralsalor.retail.app.fire.result.AttributeValVoBean;
import com.ralsalor.retail.app.fire.result.AttributeValVoResult;
import com.ralsalor.retail.app.fire.result.GoodsBrandVoResult;
import com.ralsalor.retail.app.fire.utils.CommonAdapter;
import com.ralsalor.retail.app.fire.utils.ViewHolder;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.member.service.RequestParameter;
import com.ralsalor.retail.app.fire.views.ComfirmDialog;
import com.ralsalor.retail.member.data.BaseRemoteBo;
import com.google.gson.Gson;
import com.elnolin.retail.app.manage.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class StyleManagerActivity extends BaseTitleActivity {

    /**
     * Used for the title text and, in onResume, compared with string resources to decide whether
     * the brand or unit list is loaded.
     */
    private String titleName;
    /**
     * Values "1" through "6" select the attribute-value list and are sent unchanged as
     * baseAttributeType.
     */
    private String type;
    /**
     * Version of the row being deleted, written by a row's confirm handler just before
     * delBrandTask or delUnitTask reads it as the lastVer parameter.
     */
    private Long lastVer;
    private ListView mListView;
    private ImageView addBrand;
    /**
     * The three list fields are replaced by the response's list on each successful load of their
     * kind.
     */
    private List<GoodsBrandVoResult.GoodsBrandVo> mBrandList;
    private List<GoodsBrandVoResult.GoodsUnitVo> mUnitVoList;
    private List<AttributeValVoBean> mAllList;
    /**
     * Holds the most recently started request; every task overwrites it, so onDestroy can cancel
     * only the latest one.
     */
    private AsyncHttpPost asyncHttpPost;
    private BrandLibraryAdapter brandAdapter;
    private UnitLibraryAdapter unitAdapter;
    private BaseAttrAdapter attrAdapter;


    @Override
    public void getIntentData() {
        // Either extra may be absent; if neither matches a branch in onResume, no list is loaded.
        titleName = getIntent().getStringExtra("titleName");
        type = getIntent().getStringExtra("type");

    }

    @Override
    public void findview() {
        mListView = (ListView) findViewById(R.id.brand_library_manager_list);
        addBrand = (ImageView) findViewById(R.id.brand_add);
        getLayoutInflater().inflate(R.layout.blank_null_layout, null);
    }
    
    
    @Override
    public void initData() {
        addBrand.setVisibility(View.VISIBLE);
        // Title is the passed name followed by a fixed suffix.
        setTitleText(titleName+"库管理");
        setTitleLeft("关闭",R.drawable.cancle_xx);
        
        // Empty lists give the success callbacks a list to clear on their first load.
        mBrandList = new ArrayList<>();
        mUnitVoList = new ArrayList<>();
        mAllList = new ArrayList();
    }

    @Override
    public void addListener() {
        // The left title button closes the screen.
        getTiTleLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Opens AddActivity with isBrand set to 1 and the same titleName; onResume reloads the
        // list when this screen returns.
        addBrand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(StyleManagerActivity.this, AddActivity.class);
                intent.putExtra("isBrand",1);
                intent.putExtra("titleName",titleName);
                startActivity(intent);
            }
        });

    }
    
    
    
    @Override
    protected void onResume() {
        super.onResume();
        // Branch order matters: the brand title is checked first, then type 1–6, then the unit
        // title. For example, a brand title with type "3" loads brands, not attribute values. If
        // no branch matches, the list view keeps whatever it showed before.
        if(getString(R.string.GOODS_PINGPAI).equals(titleName)){
            getBrandTask();
        }else if(type != null && (type.equals("1")||type.equals("2")||type.equals("3")||type.equals("4")||type.equals("5")||type.equals("6"))){
            getSeriesTask();
        }else if(getString(R.string.GOODS_DANWEI).equals(titleName)){
            getUnitTask();
        }
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the request stored last is cancelled; earlier requests overwritten in the field are
        // not reached here.
        if (asyncHttpPost != null) {
            asyncHttpPost.cancel();
        }
    }


    /**
     * 品牌列表接口
     */
    private void getBrandTask() {
        RequestParameter parameter = new RequestParameter(true);
        parameter.setUrl(Constants.BRAND_LIST_URL);
        asyncHttpPost = new AsyncHttpPost(StyleManagerActivity.this, parameter, GoodsBrandVoResult.class, new AsyncHttpPost.RequestCallback() {
            @Override
            public void onSuccess(Object result) {
                GoodsBrandVoResult brandResult = (GoodsBrandVoResult) result;
                // The old list is cleared and the field is pointed at the response's list. A new
                // adapter is built each time instead of notifying the previous one.
                mBrandList.clear();
                mBrandList = brandResult.getGoodsBrandList();
                brandAdapter = new BrandLibraryAdapter(StyleManagerActivity.this, mBrandList, R.layout.brand_library_manager_listview);
                mListView.setAdapter(brandAdapter);


            }

            // On failure nothing changes, so the previously shown list stays on screen.
            @Override
            public void onFail(Exception fail) {

            }
        });
        asyncHttpPost.execute();
    }
    
    /**
     * 单位列表接口
     */
    private void getUnitTask() {
        RequestParameter parameter = new RequestParameter(true);
        parameter.setUrl(Constants.GOODSUNIT_LIST_URL);
        asyncHttpPost = new AsyncHttpPost(StyleManagerActivity.this, parameter, GoodsBrandVoResult.class, new AsyncHttpPost.RequestCallback() {
            @Override
            public void onSuccess(Object result) {
                GoodsBrandVoResult brandResult = (GoodsBrandVoResult) result;
                // Same pattern as the brand load: the field takes the response's unit list and a
                // fresh adapter replaces the current one.
                mUnitVoList.clear();
                mUnitVoList = brandResult.getGoodsUnitVoList();
                unitAdapter = new UnitLibraryAdapter(StyleManagerActivity.this, mUnitVoList, R.layout.brand_library_manager_listview);
                mListView.setAdapter(unitAdapter);


            }

            @Override
            public void onFail(Exception fail) {

            }
        });
        asyncHttpPost.execute();
    }

    /**
     * 删除品牌
     *
     * @param id 品牌ID
     */
    private void delBrandTask(String id) {
        RequestParameter parameter = new RequestParameter(true);
        parameter.setUrl(Constants.BRAND_DEL_URL);
        // The row id and the lastVer field, set by the brand adapter's confirm handler, identify
        // the brand to delete and its version.
        parameter.setParam("goodsBrandId", id);
        parameter.setParam("lastVer", lastVer);
        asyncHttpPost = new AsyncHttpPost(StyleManagerActivity.this, parameter, BaseRemoteBo.class, new AsyncHttpPost.RequestCallback() {
            @Override
            public void onSuccess(Object result) {
                // Reloading after a successful delete is what removes the row from the screen; a
                // failed delete leaves the list as it was.
                getBrandTask();
            }

            @Override
            public void onFail(Exception fail) {

            }
        });
        asyncHttpPost.execute();
    }
    
    /**
     * 删除单位
     *
     * @param id 单位ID
     */
    private void delUnitTask(String id) {
        RequestParameter parameter = new RequestParameter(true);
        parameter.setUrl(Constants.GOODSUNIT_DEL_URL);
        // Same request shape as the brand delete, with the unit id and the shared lastVer.
        parameter.setParam("goodsUnitId", id);
        parameter.setParam("lastVer", lastVer);
        asyncHttpPost = new AsyncHttpPost(StyleManagerActivity.this, parameter, BaseRemoteBo.class, new AsyncHttpPost.RequestCallback() {
            @Override
            public void onSuccess(Object result) {
                // Reloads the unit list so the deleted unit disappears.
                getUnitTask();
            }

            @Override
            public void onFail(Exception fail) {

            }
        });
        asyncHttpPost.execute();
    }

    /**
     * 基础属性值列表接口
     */
    private void getSeriesTask() {
        RequestParameter parameter = new RequestParameter(true);
        parameter.setUrl(Constants.BASEVAL_LIS_URL);
        // Limits the returned values to the one attribute type passed in through the intent.
        parameter.setParam("baseAttributeType", type);
        asyncHttpPost = new AsyncHttpPost(StyleManagerActivity.this, parameter, AttributeValVoResult.class, true, new AsyncHttpPost.RequestCallback() {
            @Override
            public void onSuccess(Object result) {
                AttributeValVoResult attrResult = (AttributeValVoResult) result;
                mAllList.clear();
                mAllList = attrResult.getAttributeValList();
                attrAdapter = new BaseAttrAdapter(StyleManagerActivity.this, mAllList, R.layout.brand_library_manager_listview);
                mListView.setAdapter(attrAdapter);

            }

            @Override
            public void onFail(Exception fail) {

            }
        });
        asyncHttpPost.execute();
    }
    
    /**
     * 基础属性值删除接口
     */
    private void delSeriesTask(List<AttributeValVoBean> typeList) {
        RequestParameter parameter = new RequestParameter(true);
        parameter.setUrl(Constants.ATTRIBUTE_VAL_DELETE);
        try {
            // The bean list is serialized by Gson to JSON text and parsed into a JSONArray. A
            // one-element list becomes an array holding one object with the bean's fields. If
            // parsing throws, the trace is printed and the request is still sent without this
            // parameter.
            parameter.setParam("attributeValVoList", new JSONArray(new Gson().toJson(typeList)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        asyncHttpPost = new AsyncHttpPost(StyleManagerActivity.this, parameter, BaseRemoteBo.class, new AsyncHttpPost.RequestCallback() {
            @Override
            public void onSuccess(Object result) {
                // Reloads attribute values for the same type after a successful delete.
                getSeriesTask();
            }

            @Override
            public void onFail(Exception fail) {

            }
        });
        asyncHttpPost.execute();
    }


   



    /**
     * Binds each brand row: shows the brand name and wires the row's delete button to a confirm
     * dialog.
     */
    class BrandLibraryAdapter extends CommonAdapter<GoodsBrandVoResult.GoodsBrandVo> {
        public BrandLibraryAdapter(Context context, List<GoodsBrandVoResult.GoodsBrandVo> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void conver(ViewHolder helper, final GoodsBrandVoResult.GoodsBrandVo data) {
            if (data != null) {
                helper.setTextView(R.id.brand_name, data.getName(), "获取品牌名称为空");
                helper.setOnClickListener(R.id.del_btn, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // A new dialog is created per click; only its confirm button starts the
                        // deletion, so closing it any other way sends nothing.
                        final ComfirmDialog comfirmDialog = new ComfirmDialog(StyleManagerActivity.this, "确定删除[" + data.getName() + "]吗?");
                        comfirmDialog.show();
                        comfirmDialog.getComfirmBtn().setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // Must be set before delBrandTask, because that method reads the
                                // version from the field rather than from a parameter.
                                lastVer = data.getLastVer();
                                delBrandTask(data.getGoodsBrandId());
                                comfirmDialog.dismiss();
                            }
                        });
                    }

                });
            }
        }
    }

    /**
     * Binds each unit row the same way as brands, deleting through delUnitTask with the unit id.
     */
    class UnitLibraryAdapter extends CommonAdapter<GoodsBrandVoResult.GoodsUnitVo> {
        public UnitLibraryAdapter(Context context, List<GoodsBrandVoResult.GoodsUnitVo> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void conver(ViewHolder helper, final GoodsBrandVoResult.GoodsUnitVo data) {
            if (data != null) {
                helper.setTextView(R.id.brand_name, data.getUnitName(), "获取单位名称为空");
                helper.setOnClickListener(R.id.del_btn, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        final ComfirmDialog comfirmDialog = new ComfirmDialog(StyleManagerActivity.this, "确定删除[" + data.getUnitName() + "]吗?");
                        comfirmDialog.show();
                        comfirmDialog.getComfirmBtn().setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // Set first for the same reason as the brand row: delUnitTask
                                // reads lastVer from the field.
                                lastVer = data.getLastVer();
                                delUnitTask(data.getGoodsUnitId());
                                comfirmDialog.dismiss();
                            }
                        });
                    }

                });
            }
        }
    }

    /**
     * Binds each attribute-value row; deletion sends a list holding just the selected value.
     */
    class BaseAttrAdapter extends CommonAdapter<AttributeValVoBean> {
        public BaseAttrAdapter(Context context, List<AttributeValVoBean> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void conver(ViewHolder helper, final AttributeValVoBean t) {
            if (t != null) {
                helper.setTextView(R.id.brand_name, t.getAttributeVal(), "获取品牌名称为空");
                helper.setOnClickListener(R.id.del_btn, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final ComfirmDialog comfirmDialog = new ComfirmDialog(StyleManagerActivity.this, "确定删除[" + t.getAttributeVal() + "]吗?");
                        comfirmDialog.show();
                        comfirmDialog.getComfirmBtn().setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                final List<AttributeValVoBean> typelist = new ArrayList<AttributeValVoBean>();
                                // A new bean carrying only the id and version is built, so only
                                // those fields are serialized for the delete request.
                                final AttributeValVoBean typeSer = new AttributeValVoBean(t.getAttributeValId(), t.getLastVer());
                                typelist.add(typeSer);
                                lastVer = t.getLastVer();
                                delSeriesTask(typelist);
                                comfirmDialog.dismiss();
                            }
                        });
                    }

                });
            }
        }
    }


    @Override
    public int getBodyLayoutId() {
        // Layout id for the screen body, returned to BaseTitleActivity.
        return R.layout.brand_library_manager;
    }
}
