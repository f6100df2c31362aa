/*
 * Lists the shop's purchase orders page by page in a pull-to-refresh list and opens
 * StoreOrderAddActivity to create or view one. A single request method serves the first load,
 * pull-down and pull-up. The page counter decides whether a reply replaces the list or is appended
 * to it. The list is reloaded from page 1 when the child screen reports a save, or a return with
 * refreshFlag set.
 */
package com.ralsalor.retail.app.manage.activity.logisticmanager;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.elnolin.retail.app.manage.R;
import com.ralsalor.lib.listview.PullToRefreshBase;
import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.retail.app.manage.data.OrderGoodsVo;
import com.ralsalor.retail.app.manage.data.bo.OrderGoodsListBo;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.retail.member.service.RequestParameter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The purchase orders of the shop (orderType 2: the orders sent to it), newest first; an order
 * opens in StoreOrderAddActivity, and so does a new one.
 */
public class StoreOrderActivity extends TitleActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private PullToRefreshListView listView;
    /**
     * Shared by the adapter and the request callback; the adapter reads it directly, so changes
     * only need notifyDataSetChanged.
     */
    private final List<OrderGoodsVo> orderGoods = new ArrayList<OrderGoodsVo>();
    private OrderAdapter adapter;
    /**
     * orderType is sent as the "type" request parameter and passed on to the detail screen; shopId
     * is resolved once in onCreate.
     */
    private String orderType, shopId;
    /**
     * Page 1 means the next reply replaces the list; any higher page appends to it.
     */
    private int currentPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_order);
        setTitleRes(R.string.Store_order);
        showBackbtn();
        // The int extra defaults to 1 and is kept as text, so 2 becomes "2" for the comparison
        // below and for the request.
        orderType = String.valueOf(getIntent().getIntExtra("orderType", 1));
        shopId = RetailApplication.getShopVo() != null ? RetailApplication.getShopVo().getShopId()
                : RetailApplication.getOrganizationVo().getId();
        findViewById(R.id.store_order_add).setOnClickListener(this);
        // For type "2" the add button is hidden, so orders of that type can only be opened, not
        // created here.
        if ("2".equals(orderType)) {
            findViewById(R.id.store_order_add).setVisibility(View.GONE);
        }
        listView = (PullToRefreshListView) findViewById(R.id.store_order_lv);
        adapter = new OrderAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        // BOTH enables both gestures: pulling down reloads page 1 and pulling up fetches the next
        // page.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                currentPage = 1;
                getOrders();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                currentPage++;
                getOrders();
            }
        });
        // First load, with currentPage still at 1.
        getOrders();
    }

    /**
     * Posts the current page for this shop and type. The list is cleared only when the reply for
     * page 1 arrives, so old rows stay visible while a reload is in flight.
     */
    private void getOrders() {
        RequestParameter parameter = new RequestParameter(true);
        parameter.setUrl(Constants.ORDER_LIST);
        parameter.setParam("shopId", shopId);
        parameter.setParam("type", orderType);
        parameter.setParam("currentPage", currentPage);
        new AsyncHttpPost(this, parameter, OrderGoodsListBo.class, false, new AsyncHttpPost.RequestCallback() {
            @Override
            public void onSuccess(Object o) {
                OrderGoodsListBo bo = (OrderGoodsListBo) o;
                if (currentPage == 1) {
                    orderGoods.clear();
                }
                // A null reply or list still clears page 1, so an empty answer empties the screen.
                if (bo != null && bo.getOrderGoodsList() != null) {
                    orderGoods.addAll(bo.getOrderGoodsList());
                }
                adapter.notifyDataSetChanged();
                // Ends the spinner on success and on failure alike.
                listView.onRefreshComplete();
            }

            @Override
            public void onFail(Exception e) {
                listView.onRefreshComplete();
            }
        }).execute();
    }

    @Override
    public void onClick(View v) {
        // orderState "1" opens an empty order; request code 100 brings the outcome back to
        // onActivityResult.
        Intent intent = new Intent(this, StoreOrderAddActivity.class);
        intent.putExtra("orderState", "1");
        intent.putExtra("orderType", orderType);
        intent.putExtra("shopId", shopId);
        startActivityForResult(intent, 100);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // the list's refresh header is row 0
        if (position < 1 || position > orderGoods.size()) {
            return;
        }
        // Example: with two orders, tapping position 2 opens orderGoods.get(1), and position 3 is
        // rejected by the check above.
        OrderGoodsVo vo = orderGoods.get(position - 1);
        Intent intent = new Intent(this, StoreOrderAddActivity.class);
        intent.putExtra("orderState", "2");
        intent.putExtra("orderType", orderType);
        intent.putExtra("shopId", shopId);
        intent.putExtra("orderGoods", vo);
        // Stored as a short extra, so the receiver must read it back as a short.
        intent.putExtra("billstatus", (short) vo.getBillStatus());
        startActivityForResult(intent, 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 101: saved; 104: back, with refreshFlag when the order was made meanwhile
        if (resultCode == 101 || (resultCode == 104 && data != null && data.getBooleanExtra("refreshFlag", false))) {
            // Restarts from page 1 so the reply replaces the whole list.
            currentPage = 1;
            getOrders();
        }
    }

    private class OrderAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return orderGoods.size();
        }

        @Override
        public Object getItem(int position) {
            return orderGoods.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as its id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated only when none is recycled; btn_ok is hidden once at inflation
            // and stays hidden when the view is reused.
            if (convertView == null) {
                convertView = LayoutInflater.from(StoreOrderActivity.this).inflate(R.layout.store_history_goods_item, parent, false);
                convertView.findViewById(R.id.btn_ok).setVisibility(View.GONE);
            }
            // sendEndTime is treated as epoch milliseconds and formatted as yyyy-MM-dd in the
            // device time zone; when it is null the line is left blank.
            OrderGoodsVo vo = orderGoods.get(position);
            ((TextView) convertView.findViewById(R.id.orderGoodsNo)).setText("单号: " + vo.getOrderGoodsNo());
            ((TextView) convertView.findViewById(R.id.sendShopName)).setText(vo.getSupplyName());
            ((TextView) convertView.findViewById(R.id.billStatus)).setText(vo.getBillStatusName());
            ((TextView) convertView.findViewById(R.id.sendEndTime)).setText(vo.getSendEndTime() == null ? ""
                    : "要求到货日:" + new SimpleDateFormat("yyyy-MM-dd").format(new Date(vo.getSendEndTime())));
            return convertView;
        }
    }
}
