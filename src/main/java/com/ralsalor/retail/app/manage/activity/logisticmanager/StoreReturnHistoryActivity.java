/*
 * Shows past return-goods bills in a paged pull-to-refresh list that can be filtered by status,
 * supplier and return date, and lets the user pick one bill to reuse. Startup reads the intent
 * extras, builds the list and the right-hand filter panel, and requests the status dictionary.
 * When that arrives, the status buttons are built and a refresh loads page 1. Date and supplier
 * choices are staged in nowTime and nowSupplyId and copied into the request fields only on
 * confirm, while a status tap changes val at once. A chosen bill is either imported on the server
 * (result 203 with the new id) or handed back to the caller (result 200), depending on the
 * industry kind.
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
import com.ralsalor.retail.app.manage.adapter.StoreReturnHistoryAdapter;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.app.manage.common.SelectDateDialog;
import com.ralsalor.retail.app.manage.data.ReturnGoodsVo;
import com.ralsalor.retail.app.manage.data.bo.PurchaseSaveReturnBo;
import com.ralsalor.retail.app.manage.data.bo.PurchaseStatusBo;
import com.ralsalor.retail.app.manage.data.bo.ReturnGoodsListBo;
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
 * The activity is its own listener: onClick serves the filter panel and the title's right button,
 * and onItemClick serves the bill rows.
 */
@SuppressLint("SimpleDateFormat")
public class StoreReturnHistoryActivity extends TitleActivity implements View.OnClickListener, ListView.OnItemClickListener {
    private PullToRefreshListView store_collect_lv;
    private StoreReturnHistoryAdapter historyAdapter;
    /**
     * asyncHttpPost1 holds the status request and later the import request, each replacing the
     * other; asyncHttpPost2 holds the latest list request. onStop cancels whatever each field
     * holds.
     */
    private AsyncHttpPost asyncHttpPost1, asyncHttpPost2;
    /**
     * Set to 1 in the list callback when a response brings no more rows, which limits the list to
     * pull-down; reset to -1 after every handled response.
     */
    private int mode;
    private String shopId;
    private int currentPage = 1;// 列表的当前页数
    private Integer pageSize = 0;// 列表的总页数

    /**
     * Last date string confirmed in the date dialog. It is kept after clearing, so the dialog
     * reopens on that day.
     */
    private String selectDate = null;
    private String historyStockId = null; //进货单ID
    /**
     * Backing list shared with historyAdapter; the list callback clears and appends to it in
     * place, then notifies the adapter.
     */
    private List<ReturnGoodsVo> stockInList;
    private LinearLayout range_layout;
    private TextView supply_name, date_text;
    /**
     * Staged date filter in milliseconds, copied into sendEndTime only by the confirm button; null
     * means no date filter.
     */
    private Long nowTime;
    private Long sendEndTime;// 筛选用的退货日期
    /**
     * Status dictionary entries in server order; stateViews and location use the same indexes.
     */
    private List<DicVo> dicVos = new ArrayList<>();
    private List<String> statusNameList = new ArrayList<>();
    /**
     * Index of the default status: the first entry named "全部" when one exists, otherwise 0. Used
     * to preselect a status and to restore it on reset.
     */
    private int location = 0;
    /**
     * Status value sent as billStatus. It is taken from the default entry when statuses load and
     * replaced right away by each status tap, without waiting for confirm.
     */
    private Integer val;
    /**
     * Applied supplier filter, null until the first confirm; nowSupplyId is the staged pick, ""
     * after reset.
     */
    private String supplyId;
    private String nowSupplyId = "";
    private SelectDateDialog mDateDialog;
    /**
     * Status buttons in dicVos order, so stateViews.get(location) is the default status button.
     */
    private List<TextView> stateViews = new ArrayList<>();
    private View rightView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_collect_history);
        setTitleRes(R.string.ReturnsHistory_record);
        showBackbtn();
        mBack.setImageResource(R.drawable.icon_close);
        // findView creates the list and adapter that the status callback, started inside
        // rightFilterView, later refreshes.
        findView();
        rightFilterView();

    }

    public void findView() {
        historyStockId = getIntent().getStringExtra("stockHistoryId");
        shopId = getIntent().getStringExtra("shopId");
        stockInList = new ArrayList<>();
        store_collect_lv = (PullToRefreshListView) findViewById(R.id.store_collect_lv);
        store_collect_lv.getRefreshableView().setFooterDividersEnabled(false);
        mRight.setOnClickListener(this);
        historyAdapter = new StoreReturnHistoryAdapter(this,stockInList,historyStockId);
        store_collect_lv.setAdapter(historyAdapter);
        store_collect_lv.setOnItemClickListener(this);
        // BOTH allows pull-down (reload page 1) and pull-up (next page); the list callback narrows
        // this to pull-down once a page comes back empty.
        store_collect_lv.setMode(PullToRefreshBase.Mode.BOTH);
        new ListAddFooterItem(StoreReturnHistoryActivity.this,
                store_collect_lv.getRefreshableView());
        store_collect_lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(
                        StoreReturnHistoryActivity.this, System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Pull-down always restarts at page 1, and the callback clears the old rows when
                // currentPage is 1.
                currentPage = 1;
                getStoreCollect();
            }

            @Override
            public void onPullUpToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(
                        StoreReturnHistoryActivity.this, System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Pull-up advances the page before the request, e.g. from 2 to 3, and the rows
                // that come back are appended to those already shown.
                currentPage++;
                getStoreCollect();
            }
        });
        // The date dialog is built once and reused; pushDate rewires its buttons on every opening.
        mDateDialog = new SelectDateDialog(StoreReturnHistoryActivity.this, true);

    }

    private void rightFilterView() {
        // The panel is attached only if the title activity provides widgetRightFilterView, but the
        // status request starts while building it in either case.
        rightView = getRightView();
        if (widgetRightFilterView != null) {
            widgetRightFilterView.addAndShow(rightView);
            widgetRightFilterView.setVisibility(View.VISIBLE);
        }

    }


    private View getRightView() {
        View headerView1 = getLayoutInflater().inflate(R.layout.logistics_right_view, null);
        range_layout = (LinearLayout) headerView1.findViewById(R.id.range_layout);
        // The request starts here, but its response arrives later, and only then does initItem
        // fill range_layout.
        searchStatusList();
        supply_name = (TextView) headerView1.findViewById(R.id.shop_name);
        date_text = (TextView) headerView1.findViewById(R.id.date_text);
        supply_name.setOnClickListener(this);
        date_text.setOnClickListener(this);
        return headerView1;
    }

    /**
     * Lays the statuses out two per row: each even index i fills the left text and i+1 the right
     * one. With five entries the rows hold 0-1, 2-3, and 4 with a hidden right half, and the
     * method returns after that last row. Each text carries its status value as its tag, and the
     * one at location starts red.
     */
    private void initItem() {
        for (int i = 0; i < dicVos.size(); i++) {
            if (i % 2 == 0) {
                View headerView1 = getLayoutInflater().inflate(R.layout.filter_right_item_view, null);

                TextView leftTxt = (TextView) headerView1.findViewById(R.id.left_text);

                leftTxt.setText(dicVos.get(i).getName());
                if (i == location) {
                    leftTxt.setTextColor(getResources().getColor(com.cyterel.lib.R.color.standard_red));
                    leftTxt.setBackgroundResource(R.drawable.text_red_border);

                }
                leftTxt.setTag(dicVos.get(i).getVal());
                leftTxt.setOnClickListener(this);
                stateViews.add(leftTxt);
                TextView rightTxt = (TextView) headerView1.findViewById(R.id.right_text);
                if (i + 1 == location) {
                    rightTxt.setTextColor(getResources().getColor(com.cyterel.lib.R.color.standard_red));
                    rightTxt.setBackgroundResource(R.drawable.text_red_border);

                }
                // With an odd count the last right text stays empty and is never added to
                // stateViews, which keeps stateViews indexes equal to dicVos indexes.
                if ((i + 1) >= dicVos.size()) {
                    rightTxt.setVisibility(View.INVISIBLE);
                    range_layout.addView(headerView1);
                    return;
                }
                rightTxt.setText(dicVos.get(i + 1).getName());
                rightTxt.setTag(dicVos.get(i + 1).getVal());
                rightTxt.setOnClickListener(this);
                range_layout.addView(headerView1);
                stateViews.add(rightTxt);
            }
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_text:
                TextView leftTextview = (TextView) view;
                // The tag holds the status value set in initItem, and a missing tag falls back to
                // 0. The new value is used by the next load even without confirm.
                val = Integer.valueOf(leftTextview.getTag() != null ? leftTextview.getTag().toString() : "0");
                removeStyle(leftTextview);
                break;
            case R.id.right_text:
                TextView rightTextview = (TextView) view;
                val = Integer.valueOf(rightTextview.getTag() != null ? rightTextview.getTag().toString() : "0");
                removeStyle(rightTextview);
                break;
            // Reset restores the default status and clears the staged date and supplier; the
            // applied date and supplier stay until confirm.
            case R.id.rest:
                // The guard matters because removeStyle(null) reads stateViews.get(location),
                // which fails while no statuses are loaded.
                if (!dicVos.isEmpty()) {
                    val = dicVos.get(location).getVal();
                    removeStyle(null);
                }
                nowTime=null;
                nowSupplyId="";
                date_text.setText(getString(R.string.INPUT));
                supply_name.setText(getString(R.string.all));
                break;
            case R.id.shop_name:
                // The picker receives the staged supplier id and isAll "1"; its answer comes back
                // in onActivityResult under request code 201.
                Intent intentSupply = new Intent(StoreReturnHistoryActivity.this, SelectSupplyActivity.class);
                intentSupply.putExtra("supplyId", nowSupplyId);
                intentSupply.putExtra("isAll", "1");
                startActivityForResult(intentSupply, 201);
                break;
            // Confirm copies the staged date and supplier into the fields getStoreCollect sends,
            // then reloads from page 1.
            case R.id.sure:
                sendEndTime = nowTime;
                supplyId = nowSupplyId;
                reFreshing();
                break;
            case R.id.date_text:
                pushDate();

                break;
            default:
                break;
        }

    }

    /**
     * Grays every status button, then marks the given one red; null stands for the default button
     * at location.
     */
    private void removeStyle(TextView textView) {
        for (int i = 0; i < stateViews.size(); i++) {
            TextView stateView = stateViews.get(i);
            stateView.setTextColor(getResources().getColor(R.color.gray_medium));
            stateView.setBackgroundResource(R.drawable.text_gray_border);
        }
        if (textView==null){
            textView=stateViews.get(location);
        }
        textView.setTextColor(getResources().getColor(com.cyterel.lib.R.color.standard_red));
        textView.setBackgroundResource(R.drawable.text_red_border);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Both fields are cancelled when the activity stops. Because asyncHttpPost1 is reused,
        // only the request stored there last is reached.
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
        // Both the result code and the request code must be 201. The returned SupplyVo only
        // updates the staged id and label, not the applied filter.
        switch (resultCode) {
            case 201:
                if (requestCode == 201) {
                    SupplyVo vo = (SupplyVo) data.getSerializableExtra("supplyManageVo");

                    nowSupplyId = vo.getSupplyId();
                    supply_name.setText(vo.getSupplyName());
                }
                break;


            default:
                break;
        }
    }
    /**
     * Opens the dialog preset to the last confirmed date and sets its three button listeners again
     * on each call. setOnClickListener replaces the previous listener, so handlers do not pile up.
     */
    private void pushDate() {
        mDateDialog.show();
        mDateDialog.getTitle().setText(getString(R.string.returns_date));
        mDateDialog.updateDays(selectDate);
        mDateDialog.getmClearDate().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDateDialog.dismiss();
                date_text.setText(getString(R.string.INPUT));
                // Clearing unsets only the staged date; selectDate keeps the old day for the next
                // opening.
                nowTime = null;
            }
        });
        mDateDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDateDialog.dismiss();
                @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd mm:hh:ss");
                selectDate = mDateDialog.getCurrentData();
                date_text.setText(selectDate);

                if (null != selectDate) {
                    try {
                        // A zero time is appended, so the value is the start of the chosen day in
                        // the device time zone; a string that fails to parse leaves no date
                        // filter.
                        nowTime = sdf.parse(selectDate + " 00:00:00").getTime();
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

    /**
     * Resets to page 1, limits the list to pull-down and shows the refreshing state.
     * getStoreCollect is called only from the refresh handlers, so loading depends on
     * setRefreshing reaching the pull-down handler.
     */
    public void reFreshing() {
        currentPage = 1;
        store_collect_lv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        store_collect_lv.setRefreshing();
    }

    /**
     * 查询退货历史列表
     */
    private void getStoreCollect() {
        // Filters come from the applied fields. supplyId and sendEndTime stay null until the first
        // confirm, val is the current status, and currentPage was set by the caller.
        RequestParameter requestParameter = new RequestParameter(true);
        requestParameter.setUrl(Constants.RETURN_GOODS_LIST);
        requestParameter.setParam("dicCode", "DIC_CHAIN_RETURN_STATUS");
        requestParameter.setParam("supplyId", supplyId);
        requestParameter.setParam("currentPage", currentPage);
        requestParameter.setParam("sendEndTime", sendEndTime);
        requestParameter.setParam("isNeedDel", "1");
        requestParameter.setParam("billStatus", val);
        asyncHttpPost2 = new AsyncHttpPost(StoreReturnHistoryActivity.this,
                requestParameter, ReturnGoodsListBo.class, false,
                new AsyncHttpPost.RequestCallback() {

                    @Override
                    public void onSuccess(Object bo) {

                        ReturnGoodsListBo purchaseStockListBo = (ReturnGoodsListBo) bo;
                        if (purchaseStockListBo != null) {
                            List<ReturnGoodsVo> purchaseStockInVos = purchaseStockListBo
                                    .getReturnGoodsList();
                            // The returned pageSize is checked before any rows are used; zero or
                            // null counts as no results and empties the list.
                            pageSize = purchaseStockListBo.getPageSize();
                            if (pageSize != null && pageSize != 0) {
                                // Page 1 replaces the rows and later pages append, e.g. page 2
                                // adds its rows below those of page 1.
                                if (currentPage == 1) {
                                    stockInList.clear();
                                }
                                if (purchaseStockInVos != null
                                        && purchaseStockInVos.size() > 0) {
                                    store_collect_lv
                                            .setMode(PullToRefreshBase.Mode.BOTH);
                                    stockInList.addAll(purchaseStockInVos);
                                } else {
                                    // An empty page marks the end, so pull-up is switched off
                                    // below.
                                    mode = 1;
                                }
                                historyAdapter.notifyDataSetChanged();
                            } else {
                                stockInList.clear();
                                historyAdapter.notifyDataSetChanged();
                                mode = 1;
                            }
                            // The spinner stops first, then the mode flag is applied and set back
                            // to -1, so the next response starts unflagged.
                            store_collect_lv.onRefreshComplete();
                            if (mode == 1) {
                                store_collect_lv
                                        .setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                            }
                            mode = -1;
                        }

                    }

                    @Override
                    public void onFail(Exception e) {

                        // A failure only stops the spinner; the rows and currentPage stay as they
                        // are.
                        store_collect_lv.onRefreshComplete();
                    }
                });
        asyncHttpPost2.execute();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions count one leading row ahead of the bills, so position 1 maps to index 0 of
        // stockInList.
        final ReturnGoodsVo stockInVo = stockInList.get(position - 1);
        // Industry kind 101 imports the bill on the server after a confirmation; other kinds hand
        // the chosen bill back. Both refuse bills whose isSupplyCheck flag is set and show an
        // error that the bill's supplier was deleted.
        if (RetailApplication.getIndustryKind().equals(101)) {
            if (stockInVo.isSupplyCheck()) {
                ErrDialog dialog = new ErrDialog(
                        StoreReturnHistoryActivity.this, "该单据的供应商已被删除，不支持导入!");
                dialog.show();
            } else {
                // The confirmation warns that importing creates a new return-outbound bill, and
                // its callback sends the bill's id to saveReturnGoods.
                DialogUtils.showOpInfo(
                        StoreReturnHistoryActivity.this,
                        "导入后将生成一张新的退货出库单!", getString(R.string.confirm),
                        getString(R.string.cancel), new IDialogConfirmCallBack() {

                            @Override
                            public void dialogCallBack(
                                    String buttonName, Object... args) {
                                String historyId = stockInVo
                                        .getReturnGoodsId();
                                saveReturnGoods(historyId);

                            }
                        });
            }
        } else {
            if (stockInVo.isSupplyCheck()) {
                ErrDialog dialog = new ErrDialog(
                        StoreReturnHistoryActivity.this, "该单据的供应商已被删除，不支持导入!");
                dialog.show();
            } else {
                // The intent only carries the chosen ReturnGoodsVo back to the caller as result
                // 200; no activity is started here.
                Intent intent = new Intent(StoreReturnHistoryActivity.this,
                        StoreCollectAddActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("returnGoodsVo", stockInVo);
                intent.putExtras(bundle);
                setResult(200, intent);
                finish();
            }
        }

    }

    /**
     * 状态列表
     */
    private void searchStatusList() {
        RequestParameter requestParameter = new RequestParameter(true);
        requestParameter.setUrl(Constants.LOGISTICS_STOCK_STATUSLIST);
        // Entity model 1 asks for the single-store status dictionary; any other value asks for the
        // chain one.
        if (RetailApplication.getEntityModel() == 1) {
            requestParameter.setParam("code", "DIC_SINGLE_RETURN_STATUS");
        } else {
            requestParameter.setParam("code", "DIC_CHAIN_RETURN_STATUS");
        }

        asyncHttpPost1 = new AsyncHttpPost(
                StoreReturnHistoryActivity.this, requestParameter,
                PurchaseStatusBo.class, false,
                new AsyncHttpPost.RequestCallback() {

                    @Override
                    public void onSuccess(Object baseBo) {
                        PurchaseStatusBo bo = (PurchaseStatusBo) baseBo;
                        if (bo != null) {
                            List<DicVo> statusList = new ArrayList<>();
                            statusList = bo.getConfigList();
                            dicVos.clear();
                            statusNameList.clear();
                            if (statusList != null && statusList.size() > 0) {
                                for (DicVo vo : statusList) {
                                    statusNameList.add(vo.getName());

                                    // Each pass searches the names gathered so far, so location
                                    // ends as the index of the first entry named "全部"; without one
                                    // it keeps its previous value, 0 at start.
                                    if (statusNameList.contains("全部")) {
                                        location = statusNameList.indexOf("全部");
                                    }
                                    dicVos.add(vo);
                                }
                                // The default entry's value becomes the first status filter before
                                // initItem builds the buttons. If the list is empty, reFreshing
                                // still runs and val stays as before, null on the first load.
                                val = dicVos.get(location).getVal();
                                initItem();
                            }
                            reFreshing();
                        }
                    }

                    @Override
                    public void onFail(Exception error) {
                    }
                });
        asyncHttpPost1.execute();
    }

    /**
     * Asks the server to import the history bill as a new return bill. On success it returns the
     * new id as returnGoodsId with result 203 and closes; a null response or a failure leaves the
     * screen open.
     */
    private void saveReturnGoods(String purchaseOrderId) {
        RequestParameter requestParameter = new RequestParameter(true);
        requestParameter.setUrl(Constants.RETURN_GOODS_HISTORY_IMPORT);
        requestParameter.setParam("historyId",
                purchaseOrderId);
        asyncHttpPost1 = new AsyncHttpPost(this, requestParameter,
                PurchaseSaveReturnBo.class,
                new AsyncHttpPost.RequestCallback() {
                    @Override
                    public void onSuccess(Object baseBo) {
                        PurchaseSaveReturnBo bo = (PurchaseSaveReturnBo) baseBo;
                        if (bo != null) {
                            String returnGoodsId = bo.getReturnGoodsId();
                            Intent intent = new Intent();
                            intent.putExtra("returnGoodsId", returnGoodsId);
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
