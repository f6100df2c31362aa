/*
 * Lets the user find goods either by a typed code or by picking a category, then passes the
 * matches to StoreCollectBatchActivity. The category list is loaded on create, and its row
 * positions index straight into categorys. Both search paths fill a shared parameter set and call
 * search. The search hands the found goods through the application map and starts the batch screen
 * only when at least one item came back.
 */
package com.ralsalor.retail.app.manage.activity.logisticmanager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.elnolin.retail.app.manage.R;
import com.ralsalor.retail.app.manage.data.bo.GoodsSearchBo;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.retail.member.data.CategoryBo;
import com.ralsalor.retail.member.data.CategoryVo;
import com.ralsalor.retail.member.data.GoodsVo;
import com.ralsalor.retail.member.service.RequestParameter;
import com.ralsalor.retail.member.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加商品：按条码/名称或按分类查出商品，交给批量选择页（StoreCollectBatchActivity）勾选。
 */
public class StoreOrderAddGoodsActivity extends TitleActivity {

    /**
     * Static reference to the most recently created instance; set in onCreate and cleared in
     * onDestroy.
     */
    public static StoreOrderAddGoodsActivity instance;

    private EditText code;
    /**
     * Same order as the names in the list adapter, so a tapped row's position picks the matching
     * category.
     */
    private List<CategoryVo> categorys = new ArrayList<CategoryVo>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setContentView(R.layout.store_order_add_goods);
        setTitleRes(R.string.store_order_add_goods_title);
        code = (EditText) findViewById(R.id.store_order_add_goods_code);
        findViewById(R.id.store_order_add_goods_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RequestParameter parameter = new RequestParameter(true);
                // searchType 1 searches by the typed code; category taps use searchType 2.
                parameter.setParam("searchType", 1);
                parameter.setParam("searchCode", code.getText().toString().trim());
                // A code search has no category, so null is passed on as categoryId.
                search(parameter, null);
            }
        });
        ListView list = (ListView) findViewById(R.id.store_order_add_goods_list);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                RequestParameter parameter = new RequestParameter(true);
                parameter.setParam("searchType", 2);
                // A tap before the categories load cannot happen, because the list has no adapter
                // until then.
                parameter.setParam("categoryId", categorys.get(position).getCategoryId());
                search(parameter, categorys.get(position).getCategoryId());
            }
        });
        // Loading the categories is what makes the list tappable.
        loadCategorys(list);
    }

    @Override
    protected void onDestroy() {
        // Clears the reference only if it still points here, so an older instance destroyed after
        // a newer one was created leaves the newer reference intact.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    private void loadCategorys(final ListView list) {
        RequestParameter parameter = new RequestParameter(true);
        // The URL comes from the member module's Constants, not the manage one imported above.
        parameter.setUrl(com.ralsalor.retail.member.global.Constants.LAST_CATEGORY_LIST_URL);
        parameter.setParam("hasNoCategory", false);
        new AsyncHttpPost(this, parameter, CategoryBo.class, false, new AsyncHttpPost.RequestCallback() {
            @Override
            public void onSuccess(Object result) {
                List<CategoryVo> found = ((CategoryBo) result).getCategoryList();
                // A null category list becomes empty, giving an empty list and no rows to tap.
                categorys = found != null ? found : new ArrayList<CategoryVo>();
                List<String> names = new ArrayList<String>();
                for (CategoryVo vo : categorys) {
                    names.add(vo.getName());
                }
                list.setAdapter(new ArrayAdapter<String>(StoreOrderAddGoodsActivity.this,
                        android.R.layout.simple_list_item_1, names));
            }

            @Override
            public void onFail(Exception e) {
            }
        }).execute();
    }

    /**
     * Completes either parameter set with the URL, the shopId from the intent and page 1, so only
     * the first page of results is fetched.
     */
    private void search(RequestParameter parameter, final String categoryId) {
        final String shopId = getIntent().getStringExtra("shopId");
        parameter.setUrl(Constants.GOODS_LIST_URL);
        parameter.setParam("shopId", shopId);
        parameter.setParam("currentPage", 1);
        new AsyncHttpPost(this, parameter, GoodsSearchBo.class, new AsyncHttpPost.RequestCallback() {
            @Override
            public void onSuccess(Object result) {
                GoodsSearchBo bo = (GoodsSearchBo) result;
                ArrayList<GoodsVo> goods = bo.getGoodsVoList();
                // With no matches, a toast is shown and the user stays on this screen.
                if (goods == null || goods.isEmpty()) {
                    ToastUtil.showShortToast(StoreOrderAddGoodsActivity.this, getString(R.string.no_goods));
                    return;
                }
                // The goods go through the shared map under "searchGoodsVoList" rather than as an
                // intent extra; the batch screen must read that key.
                RetailApplication.objMap.put("searchGoodsVoList", goods);
                startActivity(new Intent(StoreOrderAddGoodsActivity.this, StoreCollectBatchActivity.class)
                        .putExtra("shopId", shopId)
                        .putExtra("categoryId", categoryId)
                        .putExtra("searchCode", parameter.getParams().optString("searchCode", null))
                        .putExtra("createTime", bo.getCreateTime() != null ? bo.getCreateTime() : 0L)
                        .putExtra("flag", getIntent().getStringExtra("flag")));
            }

            @Override
            public void onFail(Exception e) {
            }
        }).execute();
    }
}
