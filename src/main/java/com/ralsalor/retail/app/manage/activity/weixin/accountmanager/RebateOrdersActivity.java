/*
 * Shows a paged list of rebate orders with a running total and a status filter, loading each page
 * through an asynchronous POST. The findview step builds the adapter over orderRebatesList;
 * getRebateOrdersList sends the filter in status and the page cursor in createTime, then merges
 * the reply into that shared list and refreshes the adapter. Pull-down, filter changes and the
 * first load reset createTime to 1, which clears the list when the reply arrives; pull-up sends
 * the cursor the last reply returned, so rows are appended. Tapping a row opens the detail screen,
 * passing the order id and rebate state read back from hidden text views in that row.
 */
package com.ralsalor.retail.app.manage.activity.weixin.accountmanager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralsalor.lib.listview.PullToRefreshBase;
import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.retail.app.fire.activity.BaseTitleActivity;
import com.ralsalor.retail.app.fire.result.OrderRebateDetailResult;
import com.ralsalor.retail.app.fire.utils.CommonAdapter;
import com.ralsalor.retail.app.fire.utils.ViewHolder;
import com.ralsalor.retail.app.fire.views.RebateOrdersView;
import com.ralsalor.retail.app.manage.data.OrderRebateDetailVo;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.member.service.RequestParameter;
import com.ralsalor.retail.member.util.DateUtil;
import com.elnolin.retail.app.manage.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 返利微店订单列表
 */
public class RebateOrdersActivity extends BaseTitleActivity {

    protected LinearLayout top_select_dialog;
    protected LinearLayout getted_money_layout;
    /**
     * 筛选
     */
    private byte status = 0;
    /**
     * Page cursor sent as "createTime": 1 means the first page, and any other value is whatever
     * the previous reply returned.
     */
    private int createTime = 1;
    private RebateOrdersView mSelectView;
    private PullToRefreshListView rebate_orders_listview;
    private RebateOrdersListAdapter adapter;
    private List<OrderRebateDetailVo> orderRebatesList;
    private TextView getted_money_tv;
    /**
     * Replaced by a new request object on every load; only the latest one is held here.
     */
    private AsyncHttpPost asyncHttpPost;
    /**
     * 总收益
     */
    private String addUpMoney;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        mSelectView = new RebateOrdersView(this);
        // top_select_dialog must already be assigned by findview when this runs, or the filter
        // view cannot be attached.
        top_select_dialog.addView(mSelectView.getView());
        top_select_dialog.setVisibility(View.GONE);

        initTitleBar();
        // createTime is still 1 here, so the first reply replaces the empty list rather than
        // appending.
        getRebateOrdersList();
    }

    private void initTitleBar() {
        setTitleText("总部微店订单");
        setTitleLeft("返回", R.drawable.back_return);
        setTitleRight("筛选", R.drawable.icon_filter2);
    }


    @Override
    public void getIntentData() {
        addUpMoney = getIntent().getStringExtra("addUpMoney");
    }

    @Override
    public void findview() {
        getted_money_layout = (LinearLayout) findViewById(R.id.getted_money_layout);
        getted_money_tv = (TextView) findViewById(R.id.getted_money_tv);

        rebate_orders_listview = (PullToRefreshListView) findViewById(R.id.rebate_orders_listview);
        top_select_dialog = (LinearLayout) findViewById(R.id.top_select_dialog);
        // The adapter keeps this same list instance, so later loads change it in place with clear
        // and addAll rather than assigning a new list.
        orderRebatesList = new ArrayList<>();
        adapter = new RebateOrdersListAdapter(this, orderRebatesList, R.layout.activity_rebate_orders_item);
        rebate_orders_listview.setAdapter(adapter);
    }

    @Override
    public void addListener() {
        getTitleRight().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                top_select_dialog.setVisibility(View.VISIBLE);
            }
        });
        getTiTleLeft().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // 触摸筛选框以外的区域时关闭筛选框
        top_select_dialog.setOnTouchListener(new View.OnTouchListener() {
            int[] location = new int[2];

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes every touch on the overlay, so nothing behind it gets
                // the event while the filter panel is shown.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mSelectView.getView().getLocationInWindow(location);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // No break: a move also runs the hit test below, so dragging outside the
                        // panel closes it.
                        mSelectView.getView().getLocationInWindow(location);
                    case MotionEvent.ACTION_UP:
                        float x = event.getX();
                        int y = (int) event.getY();
                        // 判断触摸到的点不在视图内，则让筛选框消失
                        if (y < mSelectView.getView().getTop()
                                || y > mSelectView.getView().getBottom()) {
                            top_select_dialog.setVisibility(View.GONE);
                        }
                        break;
                }
                return true;
            }
        });
        rebate_orders_listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(RebateOrdersActivity.this,
                        System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);

                // Update the LastUpdatedLabel
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Resetting the cursor makes the reply replace the whole list instead of appending
                // to it.
                createTime = 1;
                getRebateOrdersList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(RebateOrdersActivity.this,
                        System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // The cursor is left as the last reply set it, so this fetches the next page.
                getRebateOrdersList();
            }
        });
    }

    /**
     * Shows or hides the whole overlay that holds the filter panel.
     */
    public void setSelectViewVisiable(int visibility) {
        top_select_dialog.setVisibility(visibility);
    }

    /**
     * 执行过滤任务
     */
    public void doFilterTask(byte state) {
        // The chosen filter is sent as "rebateDiv" on this and every later request, including
        // pull-up pages, until it changes again.
        this.status = state;
        createTime = 1;
        getRebateOrdersList();
    }

    /**
     * 返利订单列表
     */
    private void getRebateOrdersList() {
        RequestParameter parameter = new RequestParameter(true);
        parameter.setUrl(Constants.FIND_ORDERREBATE);
        parameter.setParam("rebateDiv", status);
        parameter.setParam("createTime", createTime);
        asyncHttpPost = new AsyncHttpPost(RebateOrdersActivity.this, parameter, OrderRebateDetailResult.class, true,
                new AsyncHttpPost.RequestCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        OrderRebateDetailResult orderRebateDetailResult = (OrderRebateDetailResult) result;
                        if (null != orderRebateDetailResult.getOrderRebates()) {
                            // The list is cleared only when the reply arrives, so old rows stay
                            // visible while a first-page request is in flight.
                            if (createTime == 1) {
                                orderRebatesList.clear();
                            }
                            orderRebatesList.addAll(orderRebateDetailResult.getOrderRebates());
                        }
                        // A reply without a cursor keeps the old one, so the next pull-up sends
                        // the same value again.
                        if (orderRebateDetailResult.getCreateTime() != null) {
                            createTime = orderRebateDetailResult.getCreateTime();
                        }

                        BigDecimal zero = new BigDecimal(0);
                        // compareTo ignores scale, so "0.00" counts as zero and the total row
                        // stays hidden, while "12.50" shows it as 累计收益(元)：12.50. The row is never
                        // hidden again once shown.
                        if (zero.compareTo(new BigDecimal(addUpMoney)) != 0) {
                            getted_money_layout.setVisibility(View.VISIBLE);
                            getted_money_tv.setText("累计收益(元)：" + addUpMoney);
                        }

                        // Ends the pull-to-refresh animation before the list redraws with the
                        // merged rows.
                        rebate_orders_listview.onRefreshComplete();
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFail(Exception e) {
                        // On failure onRefreshComplete is still called, so the pull-to-refresh
                        // indicator is reset.
                        rebate_orders_listview.onRefreshComplete();
                        // The list and createTime are untouched, so a later pull retries the same
                        // page.
                        Toast.makeText(RebateOrdersActivity.this, "onFail()", Toast.LENGTH_LONG).show();
                    }
                });
        asyncHttpPost.execute();
    }

    @Override
    public int getBodyLayoutId() {
        return R.layout.activity_rebate_orders;
    }

    @Override
    public void initData() {

    }

    private class RebateOrdersListAdapter extends CommonAdapter<OrderRebateDetailVo> {

        public RebateOrdersListAdapter(Context context, List<OrderRebateDetailVo> datas,
                                       int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void conver(ViewHolder holder, OrderRebateDetailVo orderRebateDetailVo) {
            if (orderRebateDetailVo != null) {

                // Formats the open time for the order_time view, which is filled at the end of
                // this method.
                String openTime = DateUtil.timeToStrYMDHM_EN(orderRebateDetailVo.getOpenTime());

                // v is rebate_layout, so order_id and rebateState_tv must be inside that layout
                // for the lookups below to find them.
                holder.getConvertView().findViewById(R.id.rebate_layout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(RebateOrdersActivity.this, RebateOrdersDetailActivity.class);
                        TextView order_id = (TextView) v.findViewById(R.id.order_id);
                        if (null != order_id.getText()) {
                            intent.putExtra("orderId", order_id.getText().toString());
                        }
                        TextView rebateState_tv = (TextView) v.findViewById(R.id.rebateState_tv);
                        if (null != rebateState_tv.getText()) {
                            // The text was written as getRebateState() + "", so a state of 1 is
                            // read back as "1" and passed on as the Byte 1.
                            intent.putExtra("rebateState", Byte.valueOf(Byte.parseByte(rebateState_tv.getText().toString())));
                        }

                        startActivity(intent);
                    }

                });
                // Drops the first three characters of the order code: "ABC123" shows as 单号: 123. A
                // null code shows only the label.
                holder.setTextView(R.id.order_number, "单号: " + (orderRebateDetailVo.getOrderCode() != null ?
                                orderRebateDetailVo.getOrderCode().substring(3)
                                : ""),
                        "");
                holder.setTextView(R.id.order_id, orderRebateDetailVo.getOrderId() + "", "");
                holder.setTextView(R.id.rebateState_tv, orderRebateDetailVo.getRebateState() + "", "");

                TextView textView = (TextView) holder.getConvertView().findViewById(R.id.can_get_rebate_memo_tv);
                // The colour is reset on every bind because rows are reused, and a row that last
                // showed state 1 would otherwise stay blue.
                textView.setTextColor(getResources().getColor(R.color.mediumseagreen));
                String memo;
                // State 1 shows 待结算 in blue; any other state shows 可提现 in the green set above.
                if (orderRebateDetailVo.getRebateState().byteValue() == 1) {
                    textView.setTextColor(getResources().getColor(R.color.acblue));
                    memo = "待结算";
                } else {
                    // 可提现
                    memo = "可提现";
                }
                textView.setText("(" + memo + ")");

                String rebateOrderFee = orderRebateDetailVo.getRebateOrderFee() + "";
                // Only positive fees get a leading plus: 5.20 shows as +5.20, while 0 and -1.00
                // are shown unchanged.
                holder.setTextView(R.id.can_get_rebate_tv,
                        ((new BigDecimal("0")).compareTo(orderRebateDetailVo.getRebateOrderFee()) < 0 ?
                                "+" + rebateOrderFee
                                : rebateOrderFee),
                        "");

                String order_status;
                // Maps the order status code to its label; a code not listed here, or a null
                // status, leaves the label empty after 订单状态:.
                if ("11".equals(orderRebateDetailVo.getOrderStatus())) {
                    order_status = "待付款";
                } else if ("12".equals(orderRebateDetailVo.getOrderStatus())) {
                    order_status = "付款中";
                } else if ("13".equals(orderRebateDetailVo.getOrderStatus())) {
                    order_status = "待分配";
                } else if ("15".equals(orderRebateDetailVo.getOrderStatus())) {
                    order_status = "待处理";
                } else if ("20".equals(orderRebateDetailVo.getOrderStatus())) {
                    order_status = "配送中";
                } else if ("21".equals(orderRebateDetailVo.getOrderStatus())) {
                    order_status = "交易成功";
                } else if ("16".equals(orderRebateDetailVo.getOrderStatus())) {
                    order_status = "拒绝配送";
                } else if ("22".equals(orderRebateDetailVo.getOrderStatus())) {
                    order_status = "交易取消";
                } else if ("23".equals(orderRebateDetailVo.getOrderStatus())) {
                    order_status = "交易关闭";
                } else if ("24".equals(orderRebateDetailVo.getOrderStatus())) {
                    order_status = "配送完成";
                } else {
                    order_status = "";
                }
                holder.setTextView(R.id.order_status, "订单状态: " + order_status, "");

                holder.setTextView(R.id.order_time, openTime, "");
            }
        }
    }

}
