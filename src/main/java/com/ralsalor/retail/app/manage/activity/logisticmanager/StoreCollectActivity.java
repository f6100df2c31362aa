/*
 * Lists the shop's stock-in bills page by page in a pull-to-refresh list. Pulling down reloads
 * page 1, and pulling up asks for the next page and appends it. The add button opens
 * StoreCollectAddActivity in stock-in mode, and an OK result there reloads page 1. currentPage is
 * shared between the pulls and the request callback: page 1 replaces the rows, and any other page
 * adds to them.
 */
package com.ralsalor.retail.app.manage.activity.logisticmanager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.ralsalor.lib.listview.PullToRefreshBase;
import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.retail.app.manage.adapter.StoreCollectHistoryAdapter;
import com.ralsalor.retail.app.manage.data.StockInVo;
import com.ralsalor.retail.app.manage.data.bo.PurchaseListvBo;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.retail.member.service.RequestParameter;
import com.elnolin.retail.app.manage.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 收货入库：本店的收货单列表，新增收货单。
 */
public class StoreCollectActivity extends TitleActivity implements View.OnClickListener {
    /**
     * Request code used to tell the add screen's result apart in onActivityResult.
     */
    private static final int COLLECT_ADD = 100;

    private PullToRefreshListView listView;
    private StoreCollectHistoryAdapter adapter;
    /**
     * Shared with the adapter, so it is only cleared or appended to, never replaced.
     */
    private List<StockInVo> stockInList = new ArrayList<StockInVo>();
    private AsyncHttpPost asyncHttpPost;
    private String shopId;
    private int currentPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_collect_list);
        setTitleRes(R.string.stockin_title);
        showBackbtn();
        if (RetailApplication.getShopVo() != null) {
            shopId = RetailApplication.getShopVo().getShopId();
        } else if (RetailApplication.getOrganizationVo() != null) {
            // With no current shop, the organization's id is sent as the shopId parameter.
            shopId = RetailApplication.getOrganizationVo().getId();
        }
        listView = (PullToRefreshListView) findViewById(R.id.store_collect_lv);
        adapter = new StoreCollectHistoryAdapter(this, stockInList, null);
        listView.setAdapter(adapter);
        // BOTH enables pull-down refresh and pull-up load-more alike.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                currentPage = 1;
                getStockInList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The page is raised before the request. For example, with pages 1 and 2 shown, a
                // pull-up sets 3 and that page is appended.
                currentPage++;
                getStockInList();
            }
        });
        findViewById(R.id.store_collect_add).setOnClickListener(this);
        getStockInList();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.store_collect_add) {
            Intent intent = new Intent(this, StoreCollectAddActivity.class);
            intent.putExtra("orderType", "stockin");
            intent.putExtra("shopId", shopId);
            startActivityForResult(intent, COLLECT_ADD);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == COLLECT_ADD && resultCode == RESULT_OK) {
            // Back to page 1, so the list is replaced and the newly saved bill can appear.
            currentPage = 1;
            getStockInList();
        }
    }

    private void getStockInList() {
        RequestParameter parameter = new RequestParameter(true);
        parameter.setUrl(Constants.PURCHASE_LIST);
        parameter.setParam("shopId", shopId);
        parameter.setParam("currentPage", currentPage);
        asyncHttpPost = new AsyncHttpPost(this, parameter, PurchaseListvBo.class, false, new AsyncHttpPost.RequestCallback() {
            @Override
            public void onSuccess(Object result) {
                // The refresh indicator is stopped first, so it also stops when the result is
                // null.
                listView.onRefreshComplete();
                PurchaseListvBo bo = (PurchaseListvBo) result;
                if (bo == null) {
                    return;
                }
                // currentPage is read when the response arrives, not when the request was made.
                if (currentPage == 1) {
                    stockInList.clear();
                }
                // On page 1 a null bill list still empties the rows, because the clear above has
                // already run.
                if (bo.getStockInList() != null) {
                    stockInList.addAll(bo.getStockInList());
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(Exception e) {
                listView.onRefreshComplete();
            }
        });
        asyncHttpPost.execute();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (asyncHttpPost != null) {
            // Only the latest request is cancelled; nothing here reloads the list when the screen
            // comes back.
            asyncHttpPost.cancel();
        }
    }
}
