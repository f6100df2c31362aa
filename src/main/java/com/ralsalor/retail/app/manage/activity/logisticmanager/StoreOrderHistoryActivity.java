/*
 * Shows a paged history of one shop's past order bills, filtered from a slide-out panel, and hands
 * a chosen bill back to the calling screen. Creation builds the list and the panel. Building the
 * panel requests the status dictionary, and its reply draws the status buttons, sets the default
 * status and starts the first refresh. The list loads only through the pull-to-refresh listener,
 * which posts shopId, supplyId, val, sendEndTime and currentPage, then replaces or appends rows.
 * Date and supplier picks wait in nowTime and nowSupplyId until the sure button copies them into
 * the request fields, while a status tap sets val at once.
 */
package com.ralsalor.retail.app.manage.activity.logisticmanager;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ralsalor.lib.listview.PullToRefreshBase;
import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.lib.util.DialogUtils;
import com.ralsalor.lib.widget.listener.IDialogConfirmCallBack;
import com.ralsalor.retail.app.common.item.ListAddFooterItem;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.retail.app.manage.adapter.StoreOrderHistoryAdapter;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.app.manage.common.SelectDateDialog;
import com.ralsalor.retail.app.manage.data.OrderGoodsVo;
import com.ralsalor.retail.app.manage.data.bo.OrderGoodsListBo;
import com.ralsalor.retail.app.manage.data.bo.OrderGoodsSaveBo;
import com.ralsalor.retail.app.manage.data.bo.PurchaseStatusBo;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.member.service.RequestParameter;
import com.ralsalor.retail.member.data.DicVo;
import com.ralsalor.retail.member.data.SupplyVo;
import com.elnolin.retail.app.manage.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 *
 *Description 订货历史页面
 */
@SuppressLint("SimpleDateFormat")
public class StoreOrderHistoryActivity extends TitleActivity implements View.OnClickListener, AdapterView.OnItemClickListener
{

    private PullToRefreshListView store_collect_lv;
    private StoreOrderHistoryAdapter storeOrderAdapter;
    /**
     * The same list instance is given to the adapter; after findView it is only changed in place
     * with clear and add, never reassigned.
     */
    private List<OrderGoodsVo>     orderGoods;
    private View                   rightView;
    private String                 shopId;
    /**
     * supplyId is the supplier sent with list requests. nowSupplyId is the panel's staged pick,
     * empty for all suppliers, and the sure button copies it into supplyId.
     */
    private String                 supplyId, nowSupplyId = "";
    /**
     * Handles kept so onStop can cancel them: 1 loads statuses, 2 loads a list page, 3 imports a
     * bill.
     */
    private AsyncHttpPost          asyncHttpPost1, asyncHttpPost2, asyncHttpPost3;
    /**
     * 1-based page of the next list request; pulling down resets it to 1 and pulling up advances
     * it.
     */
    private int                    currentPage      = 1;
    /**
     * Page size from the last list reply; null or 0 is treated as no results and empties the list.
     */
    private Integer                pageSize         = 0;
    /**
     * Set to 1 within a list reply when no further page is expected, so pull-up gets switched off;
     * reset to -1 at the end of the same reply.
     */
    private int                    mode;
    private SelectDateDialog       mDateDialog;
    private TextView               supply_name, date_text;
    /**
     * Last confirmed date string from the date dialog, passed back to the dialog so it reopens on
     * that day.
     */
    private String                 selectDate       = null;
    /**
     * Read from the stockHistoryId extra and passed to the adapter.
     */
    private String                 historyStockId   = null;
    private LinearLayout           range_layout;
    /**
     * nowTime is the staged date in epoch millis, null for none; sendEndTime is the applied value
     * that the sure button copies from it and that is sent with list requests.
     */
    private Long                   nowTime, sendEndTime;
    /**
     * Status buttons in dictionary order, so index i here matches index i in dicVos; removeStyle
     * relies on that when it looks up location.
     */
    private List<TextView>         stateViews;
    /**
     * billStatus for list requests, taken from a tapped button's tag or from the default entry; it
     * stays null until the status reply sets it.
     */
    private Integer                val;

    /**
     * Status dictionary entries in server order, rebuilt on each status reply.
     */
    private List<DicVo>            dicVos;

    /**
     * Names only, used to find the index of the default entry.
     */
    private List<String>           statusNameList;
    // 默认总单状态全部对应的下标
    private int                    location = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dicVos = new ArrayList<DicVo>();
        statusNameList = new ArrayList<String>();
        stateViews = new ArrayList<TextView>();
        // The three lists above must exist before findView and rightFilterView run, because the
        // status reply fills them.
        setContentView(R.layout.activity_store_collect_history);
        setTitleRes(R.string.OrderHistory_record);
        showBackbtn();
        mBack.setImageResource(R.drawable.icon_close);
        findView();
        rightFilterView();
    }

    public void findView() {
        historyStockId = getIntent().getStringExtra("stockHistoryId");
        shopId = getIntent().getStringExtra("shopId");
        orderGoods = new ArrayList<OrderGoodsVo>();
        store_collect_lv = (PullToRefreshListView)findViewById(R.id.store_collect_lv);
        store_collect_lv.getRefreshableView().setFooterDividersEnabled(false);
        mRight.setOnClickListener(this);
        storeOrderAdapter = new StoreOrderHistoryAdapter(this, orderGoods, historyStockId);
        store_collect_lv.setAdapter(storeOrderAdapter);
        store_collect_lv.setOnItemClickListener(this);
        // BOTH lets a pull down reload page 1 and a pull up fetch the next page.
        store_collect_lv.setMode(PullToRefreshBase.Mode.BOTH);
        new ListAddFooterItem(this, store_collect_lv.getRefreshableView());
        store_collect_lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(StoreOrderHistoryActivity.this, System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                // Update the LastUpdatedLabel
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Page 1 makes the reply clear the list before adding rows instead of appending.
                currentPage = 1;
                getStoreCollect();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(StoreOrderHistoryActivity.this, System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                // Update the LastUpdatedLabel
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // The counter moves before the request, so the reply is handled as an append of
                // this new page.
                currentPage++;
                getStoreCollect();
            }
        });

        // One date dialog is created here and reused on every opening.
        mDateDialog = new SelectDateDialog(this, true);
    }

    private void rightFilterView() {
        rightView = getRightView();
        // The panel is built and its status request sent even when the base class gives no filter
        // container; it is only added and shown when one exists.
        if (widgetRightFilterView != null) {
            widgetRightFilterView.addAndShow(rightView);
            widgetRightFilterView.setVisibility(View.VISIBLE);
        }
    }

    /**
     *
     * Description 初始化布局
     *
     */

    private View getRightView() {
        View rightView = getLayoutInflater().inflate(R.layout.logistics_right_view, null);
        range_layout = (LinearLayout)rightView.findViewById(R.id.range_layout);
        // Sent here because its reply draws into range_layout, found on the line above, and
        // triggers the first list refresh.
        searchStatusList();
        supply_name = (TextView)rightView.findViewById(R.id.shop_name);
        date_text = (TextView)rightView.findViewById(R.id.date_text);
        supply_name.setOnClickListener(this);
        date_text.setOnClickListener(this);
        return rightView;
    }

    /**
     * Lays out statuses two per row: for each even i, entry i goes left and entry i+1 goes right.
     * With 5 entries the rows hold (0,1), (2,3) and (4, hidden). Each button's tag carries the
     * entry's val, and the entry at location starts out red.
     */
    private void initItem() {
        for (int i = 0; i < dicVos.size(); i++) {
            if (i % 2 == 0) {
                View viewItem = getLayoutInflater().inflate(R.layout.filter_right_item_view, null);
                TextView left_text = (TextView)viewItem.findViewById(R.id.left_text);// 先放入左边
                left_text.setText(dicVos.get(i).getName());
                if (i == location) {
                    left_text.setTextColor(getResources().getColor(com.cyterel.lib.R.color.standard_red));
                    left_text.setBackgroundResource(R.drawable.text_red_border);
                }
                left_text.setTag(dicVos.get(i).getVal());
                left_text.setOnClickListener(this);

                stateViews.add(left_text);

                TextView right_text = (TextView)viewItem.findViewById(R.id.right_text);// 放入右边
                int rangeIndex = i + 1;// 取下标为i+1的值放到右边
                if (rangeIndex == location) {
                    right_text.setTextColor(getResources().getColor(com.cyterel.lib.R.color.standard_red));
                    right_text.setBackgroundResource(R.drawable.text_red_border);
                }
                // With an odd count the right slot is hidden and never added to stateViews, which
                // keeps stateViews aligned with dicVos.
                if (rangeIndex >= dicVos.size()) {
                    right_text.setVisibility(View.INVISIBLE);
                    range_layout.addView(viewItem);
                    break;
                }
                right_text.setText(dicVos.get(rangeIndex).getName());
                right_text.setTag(dicVos.get(rangeIndex).getVal());
                right_text.setOnClickListener(this);
                range_layout.addView(viewItem);

                stateViews.add(right_text);
            }

        }
    }

    @Override
    public void onClick(View arg0) {
        Intent intent;
        switch (arg0.getId()) {
            case R.id.left_text:
            case R.id.right_text:
                TextView textview = (TextView)arg0;
                // Tags hold the dictionary val, and a missing tag reads as 0. This val is used by
                // the next list request even without pressing sure.
                val = Integer.valueOf(textview.getTag() != null ? textview.getTag().toString() : "0");
                removeStyle(textview);
                break;
            case R.id.sure:
                // Commits the staged date and supplier, then reloads from page 1.
                sendEndTime = nowTime;
                supplyId = nowSupplyId;
                reFreshing();
                break;
            case R.id.rest:
                // Restores the default status from location and re-highlights it. The guard skips
                // this before statuses have loaded, when stateViews is empty.
                if (!dicVos.isEmpty()) {
                    val = dicVos.get(location).getVal();
                    removeStyle(null);
                }
                nowTime = null;
                nowSupplyId = "";
                date_text.setText(getString(R.string.INPUT));
                supply_name.setText(getString(R.string.all));

                break;
            case R.id.date_text:
                pushDate();

                break;
            case R.id.shop_name:
                // Request code 201 pairs with the check in onActivityResult. The staged supplier
                // is passed along as supplyId.
                intent = new Intent(StoreOrderHistoryActivity.this, SelectSupplyActivity.class);
                intent.putExtra("supplyId", nowSupplyId);
                intent.putExtra("selectMode", 1);
                intent.putExtra("isAll", "1");
                startActivityForResult(intent, 201);

                break;
            default:

                break;
        }
    }

    private void removeStyle(TextView num) {
        // Greys every status button, then marks the given one red. Null means the default at
        // location, which needs stateViews to be non-empty.
        for (int i = 0; i < stateViews.size(); i++) {
            TextView textView = stateViews.get(i);
            textView.setTextColor(getResources().getColor(R.color.gray_medium));
            textView.setBackgroundResource(R.drawable.text_gray_border);

        }
        if (num == null) {
            num = stateViews.get(location);
        }
        num.setTextColor(getResources().getColor(com.cyterel.lib.R.color.standard_red));
        num.setBackgroundResource(R.drawable.text_red_border);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cancels each of the three requests that has been started.
        if (asyncHttpPost1 != null) {
            asyncHttpPost1.cancel();
        }
        if (asyncHttpPost2 != null) {
            asyncHttpPost2.cancel();
        }

        if (asyncHttpPost3 != null) {
            asyncHttpPost3.cancel();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Reads only a supplier picker reply whose request and result codes are both 201. It
        // updates the staged supplier, not supplyId, so the list changes only after sure.
        if (resultCode == 201 && requestCode == 201) {
            SupplyVo suplyVo = (SupplyVo)data.getSerializableExtra("supplyManageVo");
            nowSupplyId = suplyVo.getSupplyId();
            supply_name.setText(suplyVo.getSupplyName());
        }
    }

    /**
     *
     * Description 显示日期
     *
     */
    private void pushDate() {
        mDateDialog.show();
        mDateDialog.getTitle().setText(getString(R.string.request_arrival_date));
        // Opens on the last confirmed date.
        mDateDialog.updateDays(selectDate);
        mDateDialog.getmClearDate().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                mDateDialog.dismiss();
                date_text.setText(getString(R.string.INPUT));
                // Clearing resets only the staged date; selectDate keeps its old value for the
                // next opening.
                nowTime = null;

            }
        });
        mDateDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDateDialog.dismiss();
                // 格式化数据
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd mm:hh:ss");
                selectDate = mDateDialog.getCurrentData();
                date_text.setText(selectDate);
                if (selectDate != null)
                    try {
                        // A zero time is appended, so the stored value is the start of the chosen
                        // day in the device's time zone, in millis.
                        nowTime = formatter.parse(selectDate + " 00:00:00").getTime();
                    } catch (ParseException e) {
                        // If the string cannot be parsed there is no date filter, though the text
                        // view still shows the string.
                        nowTime = null;
                    }

            }
        });
        mDateDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                mDateDialog.dismiss();

            }
        });
    }

    /**
     * Resets to page 1 and allows only pull-down while refreshing; a reply with rows sets BOTH
     * again. Nothing here calls getStoreCollect; loading goes through the refresh listener set in
     * findView.
     */
    public void reFreshing() {
        currentPage = 1;

        store_collect_lv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        store_collect_lv.setRefreshing();
    }

    /**
     *
     * Description 获取汇总列表的详细信息
     *
     */
    private void getStoreCollect() {
        // Posts the applied filters with type fixed at 1. supplyId, val and sendEndTime may still
        // be null when no filter has been applied.
        RequestParameter parameter = new RequestParameter(true);
        parameter.setUrl(Constants.ORDER_LIST);
        parameter.setParam("shopId", shopId);
        parameter.setParam("supplyId", supplyId);
        parameter.setParam("currentPage", currentPage);
        parameter.setParam("billStatus", val);
        parameter.setParam("type", "1");
        parameter.setParam("sendEndTime", sendEndTime);

        asyncHttpPost2 = new AsyncHttpPost(this, parameter, OrderGoodsListBo.class, false,
                new AsyncHttpPost.RequestCallback() {

                    @Override
                    public void onSuccess(Object caller) {
                        OrderGoodsListBo ordersVos = (OrderGoodsListBo)caller;

                        if (ordersVos != null) {
                            List<OrderGoodsVo> itemsList = ordersVos.getOrderGoodsList();

                            pageSize = ordersVos.getPageSize();
                            // A non-zero page size means the server has data. Page 1 is cleared
                            // first, rows are appended, and an empty page marks the end. For
                            // example, pulling up to page 3 with an empty reply keeps pages 1 and
                            // 2 and turns pull-up off.
                            if (pageSize != null && pageSize != 0) {
                                if (currentPage == 1) {
                                    orderGoods.clear();

                                }
                                if (itemsList != null && itemsList.size() > 0) {

                                    store_collect_lv.setMode(PullToRefreshBase.Mode.BOTH);
                                    for (OrderGoodsVo orderGoodsVo : itemsList) {
                                        orderGoods.add(orderGoodsVo);
                                    }
                                } else {
                                    mode = 1;

                                }
                                storeOrderAdapter.notifyDataSetChanged();
                            } else {
                                // A zero or null page size means no results at all, so the list is
                                // emptied whatever page was asked for.
                                orderGoods.clear();
                                storeOrderAdapter.notifyDataSetChanged();
                                mode = 1;
                            }
                            store_collect_lv.onRefreshComplete();
                            // The mode changes after onRefreshComplete. Resetting to -1 keeps a
                            // stale flag from affecting the next reply.
                            if (mode == 1) {
                                store_collect_lv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                            }
                            mode = -1;

                        }
                    }

                    @Override
                    public void onFail(Exception caller) {

                        // Only stops the indicator; currentPage stays where the pull moved it.
                        store_collect_lv.onRefreshComplete();

                    }
                });
        asyncHttpPost2.execute();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent;
        // position is offset by one from orderGoods, so position 1 is the first bill.
        final OrderGoodsVo orderGoodsVo = orderGoods.get(position - 1);
        // For industry kind 101 the bill is imported on the server after confirmation. Otherwise
        // the bill is returned to the caller with result 200.
        if (RetailApplication.getIndustryKind().equals(101)) {

            if (orderGoodsVo.isSupplyCheck()) { // 判断是否被删除
                new ErrDialog(this, "该单据的供应商已被删除，不支持导入!").show();
            } else {
                DialogUtils.showOpInfo(StoreOrderHistoryActivity.this, "导入后将生成一张新的采购单!", getString(R.string.confirm),
                        getString(R.string.cancel), new IDialogConfirmCallBack() {
                            @Override
                            public void dialogCallBack(String params, Object... objects) {
                                saveOrderGoods(orderGoodsVo.getOrderGoodsId());
                            }
                        });

            }
        } else {
            if (orderGoodsVo.isSupplyCheck()) { // 判断是否被删除
                new ErrDialog(this, "该单据的供应商已被删除，不支持导入!").show();
            } else {
                intent = new Intent(StoreOrderHistoryActivity.this, StoreOrderAddActivity.class);
                intent.putExtra("collectState", "COLLECT_ADD_HISTORY");
                Bundle bundle = new Bundle();
                bundle.putSerializable("orderGoodsVo", orderGoodsVo);
                intent.putExtras(bundle);
                // Result 200 carries the bill as orderGoodsVo plus collectState
                // COLLECT_ADD_HISTORY, and the screen closes.
                setResult(200, intent);
                this.finish();
            }
        }

    }

    /**
     *
     * Description 填充选择项里面的内容
     *
     */
    private void searchStatusList() {
        RequestParameter parameter = new RequestParameter(true);
        parameter.setUrl(Constants.LOGISTICS_STOCK_STATUSLIST);
        parameter.setParam("code", "DIC_CALL_ORDER_STATUS");
        asyncHttpPost1 = new AsyncHttpPost(this, parameter, PurchaseStatusBo.class, false,
                new AsyncHttpPost.RequestCallback() {

                    @Override
                    public void onSuccess(Object caller) {
                        PurchaseStatusBo statusList = (PurchaseStatusBo)caller;
                        if (statusList != null) {
                            List<DicVo> configList = new ArrayList<DicVo>();
                            configList = statusList.getConfigList();
                            dicVos.clear();
                            statusNameList.clear();
                            if (configList != null && configList.size() > 0) {
                                for (DicVo dicVo : configList) {
                                    // 将名字放入 集合中
                                    statusNameList.add(dicVo.getName());
                                    // Checked after every add, so location ends at the first entry
                                    // named 全部. If no entry has that name, location keeps its
                                    // previous value, which is 0 on the first load.
                                    if (statusNameList.contains("全部")) {
                                        location = statusNameList.indexOf("全部");

                                    }
                                    dicVos.add(dicVo);
                                }
                                // The default val comes from that entry, and initItem then draws
                                // the buttons with it highlighted.
                                val = dicVos.get(location).getVal();
                                initItem(); // 绘制界面
                            }
                            // Refreshes even when the dictionary is empty, in which case val is
                            // left unchanged.
                            reFreshing();
                        }
                    }

                    @Override
                    public void onFail(Exception caller) {

                    }
                });
        asyncHttpPost1.execute();

    }

    /**
     *
     * Description 导入到采购单
     *
     * @param id
     */
    private void saveOrderGoods(String id) {
        // Imports the bill with this history id into a new purchase order. A non-null reply
        // returns result 203 with the new orderGoodsId and closes the screen; on failure the
        // screen stays open.
        RequestParameter parameter = new RequestParameter(true);
        parameter.setUrl(Constants.ORDER_HISTORY_IMPORT);
        parameter.setParam("historyId", id);

        asyncHttpPost3 = new AsyncHttpPost(this, parameter, OrderGoodsSaveBo.class, new AsyncHttpPost.RequestCallback() {

            @Override
            public void onSuccess(Object caller) {
                OrderGoodsSaveBo orderGoodsSaveBo = (OrderGoodsSaveBo)caller;
                if (orderGoodsSaveBo != null) {
                    String orderGoodsId = orderGoodsSaveBo.getOrderGoodsId();
                    Intent intent = new Intent();
                    intent.putExtra("orderGoodsId", orderGoodsId);
                    setResult(203, intent);
                    finish();
                }
            }

            @Override
            public void onFail(Exception caller) {

            }
        });

        asyncHttpPost3.execute();
    }
}
