/*
 * Finds the goods whose code matches the entered text and lists them through
 * StockRemindSettingGoodsAdapter. The search covers the signed-in shop, or the organization when
 * no shop is signed in. Each tap on the search button sends one goods-list request. A successful
 * reply replaces the rows in place, and a failed one leaves them as they were. The last request is
 * cancelled in onDestroy.
 */
package com.ralsalor.retail.app.manage.activity.stockmanager;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.ralsalor.retail.app.manage.adapter.StockRemindSettingGoodsAdapter;
import com.ralsalor.retail.app.manage.data.bo.GoodsSearchBo;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.retail.member.data.GoodsVo;
import com.ralsalor.retail.member.service.RequestParameter;
import com.elnolin.retail.app.manage.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Stock reminder settings: the shop's goods searched by code. The code names no request that
 * reads or saves a goods' reminder, so none is made here.
 */
public class StockRemindSettingGoodsActivity extends TitleActivity {
    /**
     * Null when neither a shop nor an organization is signed in; the request is still sent with
     * it.
     */
    private String shopId;
    private EditText searchEdit;
    /**
     * The list handed to the adapter; search refills this same list instead of replacing it, then
     * notifies the adapter.
     */
    private List<GoodsVo> goodsList = new ArrayList<GoodsVo>();
    private StockRemindSettingGoodsAdapter adapter;
    private AsyncHttpPost asyncHttpPost;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_remind_setting_goods);
        setTitleRes(R.string.remind_set);
        showBackbtn();
        if (RetailApplication.getShopVo() != null) {
            shopId = RetailApplication.getShopVo().getShopId();
        } else if (RetailApplication.getOrganizationVo() != null) {
            shopId = RetailApplication.getOrganizationVo().getId();
        }
        searchEdit = (EditText) findViewById(R.id.stock_remind_code);
        adapter = new StockRemindSettingGoodsAdapter(this, goodsList);
        ((ListView) findViewById(R.id.stock_remind_list)).setAdapter(adapter);
        findViewById(R.id.stock_remind_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
    }

    private void search() {
        RequestParameter params = new RequestParameter(true);
        params.setUrl(Constants.GOODS_LIST_URL);
        params.setParam("shopId", shopId);
        // The entered code is trimmed, so surrounding spaces are not part of the search.
        params.setParam("searchCode", searchEdit.getText().toString().trim());
        params.setParam("searchType", 1);
        asyncHttpPost = new AsyncHttpPost(this, params, GoodsSearchBo.class, new AsyncHttpPost.RequestCallback() {
            @Override
            public void onSuccess(Object result) {
                List<GoodsVo> list = ((GoodsSearchBo) result).getGoodsVoList();
                // Cleared first, so a search with no hits empties the list.
                goodsList.clear();
                if (list != null) {
                    goodsList.addAll(list);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(Exception exception) {
            }
        });
        asyncHttpPost.execute();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the most recent request is held, so it is the one cancelled.
        if (asyncHttpPost != null) {
            asyncHttpPost.cancel();
        }
    }
}
