/*
 * Lists the shop's return-out bills page by page and opens StoreCollectAddActivity in return mode
 * to add one. The same request method serves the first load, pull-down, pull-up and the reload
 * after a successful add. The page counter decides whether a reply replaces or extends
 * returnGoodsList, which the adapter shares. The last request is cancelled in onStop.
 */
package com.ralsalor.retail.app.manage.activity.logisticmanager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.ralsalor.lib.listview.PullToRefreshBase;
import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.retail.app.manage.adapter.StoreReturnHistoryAdapter;
import com.ralsalor.retail.app.manage.data.ReturnGoodsVo;
import com.ralsalor.retail.app.manage.data.bo.ReturnGoodsListBo;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.retail.member.service.RequestParameter;
import com.elnolin.retail.app.manage.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 退货出库：退货单列表（orderType 0 或 1，同导出的退货单类型 1 和 2），新增退货单。
 */
public class StoreReturnGoodsActivity extends TitleActivity implements View.OnClickListener {
    /**
     * Request code for the add screen; only a result under this code can trigger a reload.
     */
    private static final int RETURN_ADD = 100;

    private PullToRefreshListView listView;
    private StoreReturnHistoryAdapter adapter;
    private List<ReturnGoodsVo> returnGoodsList = new ArrayList<ReturnGoodsVo>();
    /**
     * Replaced by each request, so onStop cancels only the most recent one.
     */
    private AsyncHttpPost asyncHttpPost;
    private String shopId;
    /**
     * The int extra defaults to 0; getReturnGoodsList sends 0 as type 1 and any other value as
     * type 2, so 1 or 5 both send 2.
     */
    private int orderType;
    private int currentPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_return_goods);
        setTitleRes(R.string.stockin_return_title);
        showBackbtn();
        orderType = getIntent().getIntExtra("orderType", 0);
        // If neither a shop nor an organisation is set, shopId stays null and is sent as such.
        if (RetailApplication.getShopVo() != null) {
            shopId = RetailApplication.getShopVo().getShopId();
        } else if (RetailApplication.getOrganizationVo() != null) {
            shopId = RetailApplication.getOrganizationVo().getId();
        }
        listView = (PullToRefreshListView) findViewById(R.id.store_return_lv);
        // The adapter holds returnGoodsList itself, so the callback only has to notify it after
        // changing the list.
        adapter = new StoreReturnHistoryAdapter(this, returnGoodsList, null);
        listView.setAdapter(adapter);
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                currentPage = 1;
                getReturnGoodsList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                currentPage++;
                getReturnGoodsList();
            }
        });
        findViewById(R.id.store_return_add).setOnClickListener(this);
        getReturnGoodsList();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.store_return_add) {
            Intent intent = new Intent(this, StoreCollectAddActivity.class);
            // The "return" extra tells the shared collect screen that this is a return bill.
            intent.putExtra("orderType", "return");
            intent.putExtra("shopId", shopId);
            startActivityForResult(intent, RETURN_ADD);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancel or any other result code leaves the list as it is.
        if (requestCode == RETURN_ADD && resultCode == RESULT_OK) {
            currentPage = 1;
            getReturnGoodsList();
        }
    }

    private void getReturnGoodsList() {
        RequestParameter parameter = new RequestParameter(true);
        parameter.setUrl(Constants.RETURN_GOODS_LIST);
        parameter.setParam("shopId", shopId);
        parameter.setParam("type", orderType == 0 ? 1 : 2);
        parameter.setParam("currentPage", currentPage);
        asyncHttpPost = new AsyncHttpPost(this, parameter, ReturnGoodsListBo.class, false, new AsyncHttpPost.RequestCallback() {
            @Override
            public void onSuccess(Object result) {
                // The spinner is stopped before the null check, so it ends even when the reply is
                // empty.
                listView.onRefreshComplete();
                ReturnGoodsListBo bo = (ReturnGoodsListBo) result;
                // A null reply leaves the current rows in place, even on page 1.
                if (bo == null) {
                    return;
                }
                // Page 1 replaces the list; later pages append after the rows already shown.
                if (currentPage == 1) {
                    returnGoodsList.clear();
                }
                if (bo.getReturnGoodsList() != null) {
                    returnGoodsList.addAll(bo.getReturnGoodsList());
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
        // Cancelling on stop keeps a late reply from updating a screen that is no longer visible.
        super.onStop();
        if (asyncHttpPost != null) {
            asyncHttpPost.cancel();
        }
    }
}
