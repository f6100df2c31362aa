/*
 * Lists past stock-in documents, or past return documents when the "historyFrom" extra is
 * "fromReturn", in a paged pull-to-refresh list, and lets the user import one. Building the filter
 * panel requests the status dictionary, and its reply sets the default status, draws the status
 * buttons and calls reFreshing. Each page is fetched by getStoreCollect, which the pull listeners
 * call. The panel keeps pending date and supplier values that only reach the request when "sure"
 * is pressed. Tapping an item either imports it on the server and returns the new id with result
 * 203, or returns the item itself with result 200.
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
import com.ralsalor.retail.app.manage.adapter.StoreCollectHistoryAdapter;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.app.manage.common.SelectDateDialog;
import com.ralsalor.retail.app.manage.data.StockInVo;
import com.ralsalor.retail.app.manage.data.bo.PurchaseListvBo;
import com.ralsalor.retail.app.manage.data.bo.PurchaseSaveReturnBo;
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
 * Description: 收货入库历史单据<br>
 */
@SuppressLint("SimpleDateFormat")
public class StoreCollectHistoryActivity extends TitleActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * asyncHttpPost1 carries the status-list request and is later reused for the import request;
     * asyncHttpPost2 carries the list request; onStop cancels both.
     */
    private AsyncHttpPost asyncHttpPost1, asyncHttpPost2;
    /**
     * The value "fromReturn" switches the isHistory flag, the import URL, the confirm text and
     * which id is returned after import.
     */
    private String fromHistory;
    private StoreCollectHistoryAdapter historyAdapter;
    /**
     * Set to 1 during a response when there is nothing more to page, and reset to -1 at the end of
     * every non-null response.
     */
    private int mode;
    private String shopId;
    private List<StockInVo> stockInList;
    private PullToRefreshListView store_collect_lv;
    private String supplyId;
    /**
     * Pull-down and reFreshing reset this to 1; pull-up increments it before loading.
     */
    private int currentPage = 1;
    /**
     * val is the status value sent as billStatus; pageSize is copied from each list response,
     * where null or 0 means no results.
     */
    private Integer val, pageSize = 0;
    private SelectDateDialog mDateDialog;
    /**
     * selectDate is the last picked date string, fed back into the dialog; nowSupplyId is the
     * supplier picked in the panel but not yet applied, and "" stands for all.
     */
    private String selectDate = null, historyStockId = null, nowSupplyId = "";
    /**
     * nowTime is the pending date in epoch milliseconds; sendEndTime is the applied value actually
     * sent, copied from nowTime on "sure".
     */
    private Long sendEndTime, nowTime;
    private List<DicVo> dicVos = new ArrayList<>();
    private List<String> statusNameList = new ArrayList<>();
    private TextView supply_name, date_text;
    private LinearLayout range_layout;
    /**
     * Index of the default status, both in dicVos and in stateViews.
     */
    private int location = 0;
    /**
     * Filled in dicVos order, left button before right, so the same index addresses a status in
     * both lists.
     */
    private List<TextView> stateViews = new ArrayList<>();
    private View rightView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_collect_history);
        setTitleRes(R.string.StockHistory_record);
        showBackbtn();
        mBack.setImageResource(R.drawable.icon_close);
        findView();
        rightFilterView();
    }

    public void findView() {
        historyStockId = getIntent().getStringExtra("stockHistoryId");
        shopId = getIntent().getStringExtra("shopId");
        fromHistory = getIntent().getStringExtra("historyFrom");
        stockInList = new ArrayList<StockInVo>();
        store_collect_lv = (PullToRefreshListView) findViewById(R.id.store_collect_lv);
        // Footer dividers are turned off before ListAddFooterItem adds its footer view to the same
        // inner ListView.
        store_collect_lv.getRefreshableView().setFooterDividersEnabled(false);
        mRight.setOnClickListener(this);
        historyAdapter = new StoreCollectHistoryAdapter(this, stockInList, historyStockId);
        store_collect_lv.setAdapter(historyAdapter);
        store_collect_lv.setOnItemClickListener(this);
        // Both pull directions start enabled; the list response and reFreshing switch this mode
        // later on.
        store_collect_lv.setMode(PullToRefreshBase.Mode.BOTH);
        new ListAddFooterItem(this, store_collect_lv.getRefreshableView());
        store_collect_lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(StoreCollectHistoryActivity.this, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Pull-down always reloads from the first page, and that response replaces the
                // list.
                currentPage = 1;
                getStoreCollect();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(StoreCollectHistoryActivity.this, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Pull-up asks for the next page, and that response is appended.
                currentPage++;
                getStoreCollect();
            }
        });
        mDateDialog = new SelectDateDialog(this, true);
    }

    /**
     * @desc 右侧过滤栏
     */
    private void rightFilterView() {
        rightView = getRightView();
        if (widgetRightFilterView != null) {
            widgetRightFilterView.addAndShow(rightView);
            widgetRightFilterView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * @desc 初始化过滤栏视图
     */
    private View getRightView() {
        View rightView = getLayoutInflater().inflate(R.layout.logistics_right_view, null);
        range_layout = (LinearLayout) rightView.findViewById(R.id.range_layout);
        //状态列表
        searchStatusList();
        supply_name = (TextView) rightView.findViewById(R.id.shop_name);
        date_text = (TextView) rightView.findViewById(R.id.date_text);
        supply_name.setOnClickListener(this);
        date_text.setOnClickListener(this);
        return rightView;
    }

    /**
     * @desc 初始化过滤栏条目
     */
    private void initItem() {
        // Each inflated row holds two statuses, even index i on the left and i+1 on the right;
        // with 5 statuses the rows are (0,1), (2,3) and (4, hidden).
        for (int i = 0; i < dicVos.size(); i++) {
            if (i % 2 == 0) {
                View view = getLayoutInflater().inflate(R.layout.filter_right_item_view, null);
                TextView leftText = (TextView) view.findViewById(R.id.left_text);
                leftText.setText(dicVos.get(i).getName());
                // The button whose index equals location, the default status, starts highlighted
                // in red.
                if (i == location) {
                    leftText.setTextColor(getResources().getColor(com.cyterel.lib.R.color.standard_red));
                    leftText.setBackgroundResource(R.drawable.text_red_border);
                }
                // The tag holds the status value that onClick parses into val.
                leftText.setTag(dicVos.get(i).getVal());
                leftText.setOnClickListener(this);
                stateViews.add(leftText);
                TextView rightText = (TextView) view.findViewById(R.id.right_text);
                if (i + 1 == location) {
                    rightText.setTextColor(getResources().getColor(com.cyterel.lib.R.color.standard_red));
                    rightText.setBackgroundResource(R.drawable.text_red_border);
                }
                // For an odd-sized list the last right button stays invisible and is not added to
                // stateViews, which keeps stateViews aligned with dicVos.
                if (i + 1 >= dicVos.size()) {
                    rightText.setVisibility(View.INVISIBLE);
                    range_layout.addView(view);
                    break;
                }
                rightText.setText(dicVos.get(i + 1).getName());
                rightText.setTag(dicVos.get(i + 1).getVal());
                rightText.setOnClickListener(this);
                range_layout.addView(view);
                stateViews.add(rightText);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Reset restores the default status and clears the pending date and supplier, but
            // starts no load; the applied sendEndTime and supplyId stay as they were until "sure".
            case R.id.rest:
                if (dicVos != null && dicVos.size() > 0) {
                    val = dicVos.get(location).getVal();// 重置
                }
                removeStyle(null);
                nowTime = null;
                nowSupplyId = "";
                date_text.setText(getString(R.string.INPUT));
                supply_name.setText(getString(R.string.all));
                break;
            case R.id.sure:
                // Only "sure" copies the pending date and supplier into the request fields and
                // reloads from page 1.
                sendEndTime = nowTime;
                supplyId = nowSupplyId;
                reFreshing();
                break;
            case R.id.left_text:
            case R.id.right_text:
                TextView view = (TextView) v;
                // Picking a status writes val directly, so the next load uses it even without
                // "sure"; a missing tag gives 0.
                val = Integer.valueOf(view.getTag() != null ? view.getTag().toString() : "0");
                removeStyle(view);
                break;
            case R.id.shop_name:
                Intent intent = new Intent(StoreCollectHistoryActivity.this, SelectSupplyActivity.class);
                intent.putExtra("supplyId", nowSupplyId);
                // For returns, selectMode 3 is sent only when the entity model is 1, or 2 with an
                // organization whose parent id is "0"; in every other case the extra is left out.
                if ("fromReturn".equals(fromHistory)) {
                    if (RetailApplication.getEntityModel().intValue() == 1
                            || (RetailApplication.getEntityModel().intValue() == 2
                            && RetailApplication.getOrganizationVo() != null
                            && RetailApplication.getOrganizationVo().getParentId()
                            .equals("0"))) {
                        intent.putExtra("selectMode", 3);
                    }
                } else {
                    intent.putExtra("selectMode", 3);
                }
                intent.putExtra("isAll", "1");
                // Request code 201 is matched in onActivityResult.
                startActivityForResult(intent, 201);
                break;
            case R.id.date_text:
                pushDate();
                break;
            default:
                break;
        }
    }

    /**
     * @desc 移除选中样式
     */
    private void removeStyle(TextView checkedView) {
        // Every status button is first repainted gray, so only one stays red afterwards.
        for (int i = 0; i < stateViews.size(); i++) {
            TextView view = stateViews.get(i);
            view.setTextColor(getResources().getColor(R.color.gray_medium));
            view.setBackgroundResource(R.drawable.text_gray_border);
        }
        // With no view given, the default status at location is highlighted; if the buttons are
        // not built yet, none is.
        if (checkedView == null) {
            if (location >= stateViews.size()) {
                return;
            }
            checkedView = stateViews.get(location);
        }
        checkedView.setTextColor(getResources().getColor(com.cyterel.lib.R.color.standard_red));
        checkedView.setBackgroundResource(R.drawable.text_red_border);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (asyncHttpPost1 != null) {
            asyncHttpPost1.cancel();
        }
        if (asyncHttpPost2 != null) {
            asyncHttpPost2.cancel();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 201 for request 201 updates the pending supplier, and data is read
        // without a null check.
        if (resultCode == 201) {
            if (requestCode == 201) {
                SupplyVo vo = (SupplyVo) data.getSerializableExtra("supplyManageVo");
                nowSupplyId = vo.getSupplyId();
                supply_name.setText(vo.getSupplyName());
            }
        }
    }

    /**
     * @desc 选择时间
     */
    private void pushDate() {
        // The listeners are set again each time the dialog is shown, so the latest handlers
        // replace any earlier ones.
        mDateDialog.show();
        mDateDialog.getTitle().setText(getString(R.string.request_arrival_date));
        mDateDialog.updateDays(selectDate);
        mDateDialog.getmClearDate().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDateDialog.dismiss();
                date_text.setText(getString(R.string.INPUT));
                // Clearing removes only the pending date; selectDate keeps the old string for the
                // next time the dialog opens.
                nowTime = null;
            }
        });
        mDateDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDateDialog.dismiss();
                // The string " 00:00:00" is appended before parsing, so the result is local
                // midnight of the picked day; every time field is 0, so the swapped mm and hh give
                // the same value.
                SimpleDateFormat sdff = new SimpleDateFormat("yyyy-MM-dd mm:hh:ss");
                selectDate = mDateDialog.getCurrentData();
                date_text.setText(selectDate);
                // When the dialog returns no date, nowTime keeps its previous value; a parse
                // failure sets it to null.
                if (selectDate != null) {
                    try {
                        nowTime = sdff.parse(selectDate + " 00:00:00").getTime();
                    } catch (ParseException e) {
                        nowTime = null;
                    }
                }

            }
        });
        mDateDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDateDialog.dismiss();
            }
        });
    }

    public void reFreshing() {
        currentPage = 1;
        // Pull-up stays off until a response that brings rows switches the mode back to BOTH.
        store_collect_lv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        store_collect_lv.setRefreshing();
    }

    /**
     * 获取历史收货入库单据和历史退货出库单据
     */
    private void getStoreCollect() {
        RequestParameter parameter = new RequestParameter(true);
        parameter.setUrl(Constants.PURCHASE_LIST);
        parameter.setParam("shopId", shopId);
        parameter.setParam("supplyId", supplyId);
        parameter.setParam("currentPage", currentPage);
        parameter.setParam("sendEndTime", sendEndTime);
        // billStatus comes straight from val, which may still be null if the status list has not
        // arrived yet.
        parameter.setParam("billStatus", val);
        parameter.setParam("isNeedDel", "1");
        // Return history is requested with isHistory "0" and stock-in history with "1".
        if ("fromReturn".equals(fromHistory)) {
            parameter.setParam("isHistory", "0");
        } else {
            parameter.setParam("isHistory", "1");
        }
        asyncHttpPost2 = new AsyncHttpPost(StoreCollectHistoryActivity.this, parameter, PurchaseListvBo.class, false, new AsyncHttpPost.RequestCallback() {
            @Override
            public void onSuccess(Object result) {
                PurchaseListvBo bo = (PurchaseListvBo) result;
                if (bo != null) {
                    List<StockInVo> list = bo.getStockInList();
                    pageSize = bo.getPageSize();
                    // An empty result clears the list on any page and marks that there is nothing
                    // more to load.
                    if (pageSize == null || pageSize == 0) {
                        stockInList.clear();
                        historyAdapter.notifyDataSetChanged();
                        mode = 1;
                    } else {
                        // Page 1 replaces the rows; later pages append to them.
                        if (currentPage == 1) {
                            stockInList.clear();
                        }
                        if (list != null && list.size() > 0) {
                            store_collect_lv.setMode(PullToRefreshBase.Mode.BOTH);
                            stockInList.addAll(list);
                        } else {
                            mode = 1;
                        }
                        historyAdapter.notifyDataSetChanged();
                    }
                    store_collect_lv.onRefreshComplete();
                    // no more data: only pull-down refresh is allowed
                    if (mode == 1) {
                        store_collect_lv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }
                    mode = -1;
                }
            }

            @Override
            public void onFail(Exception e) {
                // A failed load only ends the refresh indicator and leaves the list as it was.
                store_collect_lv.onRefreshComplete();
            }
        });
        asyncHttpPost2.execute();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Item positions are one higher than the indices in stockInList, hence the -1.
        final StockInVo stockInVo = stockInList.get(position - 1);
        // Industry kind 101 imports on the server after a confirm dialog; any other kind hands the
        // record back to the caller.
        if (RetailApplication.getIndustryKind().equals(101)) {
            // A record whose supplier was deleted cannot be imported in either branch, and only an
            // error dialog is shown.
            if (stockInVo.isSupplyCheck()) {
                new ErrDialog(StoreCollectHistoryActivity.this, "该单据的供应商已被删除，不支持导入!").show();
            } else {
                DialogUtils.showOpInfo(StoreCollectHistoryActivity.this, "fromReturn".equals(fromHistory) ? "导入后将生成一张新的退货出库单!" : "导入后将生成一张新的收货入库单!", getString(R.string.confirm), getString(R.string.cancel), new IDialogConfirmCallBack() {
                    @Override
                    public void dialogCallBack(String action, Object... objects) {
                        String stockInId = stockInVo.getStockInId();
                        saveOrderGoods(stockInId);
                    }
                });
            }
        } else {
            if (stockInVo.isSupplyCheck()) {
                new ErrDialog(StoreCollectHistoryActivity.this, "该单据的供应商已被删除，不支持导入!").show();
            } else {
                // This local Intent named val hides the status field of the same name inside this
                // block.
                Intent val = new Intent(StoreCollectHistoryActivity.this, StoreCollectAddActivity.class);
                val.putExtra("collectState", "COLLECT_ADD_HISTORY");
                Bundle bundle = new Bundle();
                bundle.putSerializable("stockInVo", stockInVo);
                val.putExtras(bundle);
                // Result code 200 returns the whole StockInVo to the caller to be filled in as a
                // new stock-in.
                setResult(200, val);
                finish();
            }
        }
    }

    /**
     * @desc 弹出失败提示
     */
    public void pullDig(String entiryId) {
        // The message is the resource text with the given id appended.
        new ErrDialog(StoreCollectHistoryActivity.this, getResources().getString(com.ralsalor.retail.member.R.string.LM_MSG_000028) + entiryId).show();
    }

    /**
     * @desc 收货入库和退货出库等其他状态
     */
    private void searchStatusList() {
        RequestParameter parameter = new RequestParameter(true);
        parameter.setUrl(Constants.LOGISTICS_STOCK_STATUSLIST);
        // Entity model 1 asks for the single-store status codes; any other model asks for the
        // chain codes.
        if (RetailApplication.getEntityModel().intValue() == 1) {
            parameter.setParam("code", "DIC_SINGLE_RECEIPT_STATUS");// 获取列表的名字(单点状态列表的Code为DIC_SINGLE_RECEIPT_STATUS)
        } else {
            parameter.setParam("code", "DIC_CHAIN_RECEIPT_STATUS");
        }
        asyncHttpPost1 = new AsyncHttpPost(StoreCollectHistoryActivity.this, parameter, PurchaseStatusBo.class, false, new AsyncHttpPost.RequestCallback() {
            @Override
            public void onSuccess(Object result) {
                PurchaseStatusBo bo = (PurchaseStatusBo) result;
                if (bo != null) {
                    List<DicVo> list = bo.getConfigList();
                    dicVos.clear();
                    statusNameList.clear();
                    if (list != null && list.size() > 0) {
                        // Once "全部" has been added, location points at its index; if it never
                        // appears, location keeps its earlier value, initially 0.
                        for (DicVo vo : list) {
                            statusNameList.add(vo.getName());
                            if (statusNameList.contains("全部")) {
                                location = statusNameList.indexOf("全部");
                            }
                            dicVos.add(vo);
                        }
                        // The default status becomes the first filter value, so the first load is
                        // already filtered by it.
                        val = dicVos.get(location).getVal();
                        initItem();
                    }
                    // The first list load starts here for any non-null reply, even one with no
                    // statuses, but not on failure.
                    reFreshing();
                }
            }

            @Override
            public void onFail(Exception e) {

            }
        });
        asyncHttpPost1.execute();
    }

    /**
     * 保存退货单和收货单
     */
    private void saveOrderGoods(String historyId) {
        RequestParameter parameter = new RequestParameter(true);
        // The import URL depends on whether return or stock-in history is shown; the same request
        // field is reused for the new request.
        if ("fromReturn".equals(fromHistory)) {
            parameter.setUrl(Constants.PURCHASE_HISTORY_FROM_RETURN);
        } else {
            parameter.setUrl(Constants.PURCHASE_HISTORY_IMPORT);
        }
        parameter.setParam("historyId", historyId);
        asyncHttpPost1 = new AsyncHttpPost(StoreCollectHistoryActivity.this, parameter, PurchaseSaveReturnBo.class, new AsyncHttpPost.RequestCallback() {
            @Override
            public void onSuccess(Object result) {
                PurchaseSaveReturnBo bo = (PurchaseSaveReturnBo) result;
                if (bo != null) {
                    // A return import reports the new return id, and a stock-in import the new
                    // stock-in id; either is returned under the key "stockInId".
                    String id = "fromReturn".equals(fromHistory) ? bo.getReturnGoodsId() : bo.getStockInId();
                    Intent intent = new Intent();
                    intent.putExtra("stockInId", id);
                    // Result code 203 separates a server-side import from the plain selection
                    // returned with 200.
                    setResult(203, intent);
                    finish();
                }
            }

            @Override
            public void onFail(Exception e) {
            }
        });
        asyncHttpPost1.execute();
    }
}
