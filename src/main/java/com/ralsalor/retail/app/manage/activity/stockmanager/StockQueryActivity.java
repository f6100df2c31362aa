/*
 * Searches the chosen shop's stock by code and lists the hits as plain text rows. search picks the
 * request by the application's industry kind: the style list for kind 101, and the goods list with
 * stock otherwise. Both paths refill the same adapter. Only style results are kept as objects in
 * styles, so only rows from a style search open the detail screen. Picking another shop through
 * StockShopActivity clears both lists, and the last request started is cancelled when the screen
 * is destroyed.
 */
package com.ralsalor.retail.app.manage.activity.stockmanager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.ralsalor.retail.app.fire.result.StyleListResult;
import com.ralsalor.retail.app.fire.result.StyleVo;
import com.ralsalor.retail.app.manage.data.bo.GoodsSearchBo;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.data.GoodsVo;
import com.ralsalor.retail.member.service.RequestParameter;
import com.elnolin.retail.app.manage.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Stock query of a shop or warehouse: apparel shops (industry 101) search styles and open their
 * colour/size stock (StockQueryClothesDetailActivity); other shops search goods with their stock.
 */
public class StockQueryActivity extends StockShopActivity {

    private EditText searchEdit;
    private ArrayAdapter<String> adapter;
    /**
     * Styles from the last style search, at the same positions as the list rows; goods searches
     * never fill it.
     */
    private List<StyleVo> styles = new ArrayList<StyleVo>();
    /**
     * Holds only the most recent request, which onDestroy cancels.
     */
    private AsyncHttpPost asyncHttpPost;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_query);
        setTitleRes(R.string.Inventory_search);
        showBackbtn();
        initShop(R.id.stock_query_shop);
        showShop();
        searchEdit = (EditText) findViewById(R.id.stock_query_code);
        findViewById(R.id.stock_query_search).setOnClickListener(this);
        ListView listView = (ListView) findViewById(R.id.stock_query_list);
        // The adapter starts on an empty list; every successful search clears it and adds its
        // rows.
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // After a goods search styles is empty, so tapping a goods row does nothing.
                if (position < styles.size()) {
                    Intent intent = new Intent(StockQueryActivity.this, StockQueryClothesDetailActivity.class);
                    intent.putExtra("shopId", shopId);
                    intent.putExtra("styleId", styles.get(position).getStyleId());
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.stock_query_shop) {
            chooseShop();
        } else if (v.getId() == R.id.stock_query_search) {
            search(searchEdit.getText().toString().trim());
        }
    }

    private void search(String code) {
        RequestParameter params = new RequestParameter(true);
        params.setParam("shopId", shopId);
        params.setParam("searchCode", code);
        params.setParam("searchType", 1);
        // Both a null kind and any kind other than 101 take the goods path.
        if (RetailApplication.getIndustryKind() != null && RetailApplication.getIndustryKind() == 101) {
            params.setUrl(Constants.STYLELIST);
            asyncHttpPost = new AsyncHttpPost(this, params, StyleListResult.class, new AsyncHttpPost.RequestCallback() {
                @Override
                public void onSuccess(Object result) {
                    List<StyleVo> list = ((StyleListResult) result).getStyleVoList();
                    // A null list becomes empty, so styles keeps matching the rows.
                    styles = list == null ? new ArrayList<StyleVo>() : list;
                    adapter.clear();
                    for (StyleVo style : styles) {
                        // Each row shows the style name above its style code.
                        adapter.add(style.getStyleName() + "\n" + style.getStyleCode());
                    }
                }

                @Override
                public void onFail(Exception exception) {
                }
            });
        } else {
            params.setUrl(Constants.GOODS_LIST_URL);
            params.setParam("getStockFlg", true);
            // The goods path also sends the selected id as warehouseId.
            params.setParam("warehouseId", shopId);
            asyncHttpPost = new AsyncHttpPost(this, params, GoodsSearchBo.class, new AsyncHttpPost.RequestCallback() {
                @Override
                public void onSuccess(Object result) {
                    List<GoodsVo> list = ((GoodsSearchBo) result).getGoodsVoList();
                    adapter.clear();
                    if (list != null) {
                        for (GoodsVo goods : list) {
                            // Null stock shows as 0, and trailing zeros are dropped, so 12.500
                            // shows as 12.5 and 3.00 as 3.
                            BigDecimal store = goods.getNowStore() != null ? goods.getNowStore() : BigDecimal.ZERO;
                            adapter.add(getString(R.string.stockscreens_goods_row, goods.getGoodsName(),
                                    goods.getBarCode() == null ? "" : goods.getBarCode(), store.stripTrailingZeros().toPlainString()));
                        }
                    }
                }

                @Override
                public void onFail(Exception exception) {
                }
            });
        }
        asyncHttpPost.execute();
    }

    @Override
    protected void onShopChosen() {
        super.onShopChosen();
        // Clears the old shop's results, so a tap cannot open a style found for the previous shop.
        styles.clear();
        adapter.clear();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The field is null when no search was ever started.
        if (asyncHttpPost != null) {
            asyncHttpPost.cancel();
        }
    }
}
