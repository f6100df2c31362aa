/*
 * Shows cost-price adjustment bills in a pull-to-refresh list that loads from the server one page
 * at a time, with a search box for the bill number and a right-side filter panel for shop, status
 * and adjust date. onCreate builds the views, then the filter panel, then calls reFreshing, which
 * starts the pull-down refresh that calls getStockAdjustmentList. The fields shopId, statusId,
 * selectDate and currentPage are shared filter and paging state, read by the request and also by
 * the export intent. Tapping a row opens the add/edit screen and stores its index in
 * currentPosition, and onActivityResult then updates or removes that row in the local list without
 * reloading. findView must run before rightFilterView, because getRightView reads type, which
 * findView sets.
 */
package com.ralsalor.retail.app.manage.activity.stockmanager;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsalor.lib.listview.PullToRefreshBase;
import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.retail.app.manage.activity.logisticmanager.LogisticsOrdersExportActivity;
import com.ralsalor.retail.app.manage.activity.shopchain.SelectOrgOrShopActivity;
import com.ralsalor.retail.app.manage.adapter.CostPriceAdjustmentAdapter;
import com.ralsalor.retail.app.manage.common.SelectDateDialog;
import com.ralsalor.retail.app.manage.data.bo.CostPriceAdjustListBo;
import com.ralsalor.retail.app.manage.data.bo.CostPriceAdjustVo;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.member.service.RequestParameter;
import com.ralsalor.retail.member.LoginInfoHelper;
import com.ralsalor.retail.member.activity.HelpInfoActivity;
import com.ralsalor.retail.member.data.DicVo;
import com.ralsalor.retail.member.global.Constants;
import com.ralsalor.retail.member.util.AccountTypeUtils;
import com.ralsalor.retail.member.util.SearchView;
import com.elnolin.retail.app.manage.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("SimpleDateFormat")
public class CostPirceAdjustmentActivity extends TitleActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener {
    private PullToRefreshListView stockAdjustLv;
    private ImageButton add;
    private ImageButton export;
    private SelectDateDialog mDateDialog;
    private SearchView searchView;
    private AsyncHttpPost asyncHttpPost;
    /**
     * Request code for the edit screen. onActivityResult only updates or removes the tapped row
     * when the edit screen returns result 101 under this code.
     */
    private final int REQUEST_EDIT_CODE = 10001;
    private List<CostPriceAdjustVo> stockAdjustVos;
    private CostPriceAdjustmentAdapter adjustmentAdapter;
    /**
     * 1-based page number. A pull-down sets it back to 1 and a pull-up adds 1; onFail undoes the
     * increment so the next pull-up asks for the same page again.
     */
    private int currentPage = 1;
    /**
     * An empty string sends no shop filter, which organization users start with. Shop-level users
     * get their own shop id.
     */
    private String shopId;
    /**
     * 2 marks a shop-level user: findView shows the add button, and the shop filter rows stay
     * hidden in the filter panel.
     */
    private Short type;

    private TextView date_text;
    private TextView shop_text;
    /**
     * A null value means no adjust-date filter. It is set from the date dialog and cleared by its
     * clear button or by reset.
     */
    private String selectDate = null;
    /**
     * 0 matches the "全部" status entry, so the request sends billsStatus 0 unless a status button
     * is chosen.
     */
    private Integer statusId = 0;
    private View rightView;
    private List<DicVo> dicVos = new ArrayList<DicVo>();
    private List<TextView> stateViews = new ArrayList<TextView>();
    private LinearLayout range_layout;
    /**
     * Index into dicVos and stateViews of the status button that is highlighted at first and after
     * reset. It is never changed here, so the first entry is always the default.
     */
    private int location = 0;
    /**
     * Index in stockAdjustVos of the last tapped row. onActivityResult uses it to find which row
     * to update or remove.
     */
    private int currentPosition = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_adjustment);
        setTitleRes(com.cyterel.lib.R.string.cost_price_change_list_title);
        showBackbtn();
        findView();
        rightFilterView();
        reFreshing();
    }

    /**
     * A shop is used when the entity model is 1, or when it is 2 and a shop is selected. Those
     * users are fixed to that shop with type 2; all others start with no shop filter and the
     * organization's own type.
     */
    public void findView() {
        if (RetailApplication.getEntityModel() == 1 || (RetailApplication.getEntityModel() == 2 && RetailApplication.getShopVo() != null)) {
            shopId = RetailApplication.getShopVo().getShopId();
            type = (short) 2;
        } else {
            shopId = "";
            type = RetailApplication.getOrganizationVo().getType();
        }
        stockAdjustVos = new ArrayList<>();
        searchView = (SearchView) findViewById(R.id.search_view);
        searchView.getSearchInput().setHint(com.ralsalor.retail.member.R.string.report_soid);
        searchView.HideSweep();
        // Limits the bill-number search to 50 characters.
        searchView.getSearchInput().setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
        searchView.setRightClickListener(this);
        stockAdjustLv = (PullToRefreshListView) findViewById(R.id.stock_adjust_lv);
        stockAdjustLv.getRefreshableView().setFooterDividersEnabled(false);
        add = (ImageButton) findViewById(R.id.minus);
        export = (ImageButton) findViewById(R.id.export);
        findViewById(R.id.help).setVisibility(View.GONE);
        add.setOnClickListener(this);
        export.setOnClickListener(this);
        mRight.setOnClickListener(this);
        if (type == 2) {
            add.setVisibility(View.VISIBLE);
            setAddImageButtonWidth();
        }
        adjustmentAdapter = new CostPriceAdjustmentAdapter(this, stockAdjustVos);
        stockAdjustLv.setAdapter(adjustmentAdapter);
        stockAdjustLv.setOnItemClickListener(this);
        // BOTH allows a pull-down to reload and a pull-up to load the next page. Later requests
        // switch the mode depending on whether a page had data.
        stockAdjustLv.setMode(PullToRefreshBase.Mode.BOTH);
        stockAdjustLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(CostPirceAdjustmentActivity.this,
                        System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                                | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Resetting to page 1 makes onSuccess clear the list before adding the results, so
                // a pull-down replaces the list instead of appending to it.
                currentPage = 1;
                getStockAdjustmentList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(CostPirceAdjustmentActivity.this,
                        System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                                | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Moves to the next page. onSuccess appends its rows, and onFail takes the
                // increment back.
                currentPage += 1;
                getStockAdjustmentList();
            }
        });
        mDateDialog = new SelectDateDialog(this, true);

    }

    //右侧筛选按钮
    private void rightFilterView() {
        rightView = getRightView();
        if (widgetRightFilterView != null) {
            widgetRightFilterView.addAndShow(rightView);
            widgetRightFilterView.setVisibility(View.VISIBLE);
        }
    }

    private View getRightView() {
        View view = getLayoutInflater().inflate(R.layout.logistics_right_view, null);
        // Only non-shop users can choose a shop. Shop users stay bound to the shop set in
        // findView.
        if (type != 2) {
            view.findViewById(R.id.shop_layout).setVisibility(View.VISIBLE);
            view.findViewById(R.id.shop_line).setVisibility(View.VISIBLE);
        }
        ((TextView) view.findViewById(R.id.shop_name_txt)).setText(getString(R.string.shop));
        shop_text = (TextView) view.findViewById(R.id.shop_text);
        shop_text.setOnClickListener(this);
        range_layout = (LinearLayout) view.findViewById(R.id.range_layout);
        // Must run after range_layout is assigned, because initItem adds the status rows to it.
        getStatusList();
        view.findViewById(R.id.shop_name_layout).setVisibility(View.GONE);
        view.findViewById(R.id.shop_name_line).setVisibility(View.GONE);
        ((TextView) view.findViewById(R.id.date_text_title)).setText(getString(com.ralsalor.retail.member.R.string.adjust_date));
        date_text = (TextView) view.findViewById(R.id.date_text);
        date_text.setOnClickListener(this);
        return view;
    }

    private void setAddImageButtonWidth() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) add.getLayoutParams();
        params.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
        add.setLayoutParams(params);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The add button has the id minus. It opens the edit screen in add mode.
        if (id == R.id.minus) {
            Intent intent = new Intent(CostPirceAdjustmentActivity.this, CostPriceAdjustmentAddActivity.class);
            intent.putExtra("adjustmentStatue", "add");
            // No branch of onActivityResult checks request code 100. A new bill only causes a
            // reload through the branch that reacts to result code 104.
            startActivityForResult(intent, 100);
        } else if (id == R.id.searchview_search) {
            hideSoftInputFromWindow();
            reFreshing();
        } else if (id == R.id.export) {
            Intent intent = new Intent(CostPirceAdjustmentActivity.this, LogisticsOrdersExportActivity.class);
            intent.putExtra("shopId", shopId);
            intent.putExtra("selectDate", selectDate);
            intent.putExtra("billStatus", statusId);
            intent.putExtra("orderType", "cost_price");
            startActivity(intent);
        } else if (id == R.id.help) {
            Intent help = new Intent(CostPirceAdjustmentActivity.this, HelpInfoActivity.class).putExtra("helps", "stockAdjustMsg").putExtra("title", getTitleText());
            startActivity(help);
        } else if (id == R.id.right_text) {
            TextView rightTx = (TextView) v;
            // The tag is the DicVo value set in initItem, so the tapped button gives the status id
            // directly. A missing tag falls back to 0 (all). The new status only takes effect when
            // sure is tapped.
            statusId = Integer.valueOf(rightTx.getTag() != null ? rightTx.getTag().toString() : "0");
            removeStyle(rightTx);
        } else if (id == R.id.left_text) {
            TextView rightTx = (TextView) v;
            statusId = Integer.valueOf(rightTx.getTag() != null ? rightTx.getTag().toString() : "0");
            removeStyle(rightTx);
        } else if (id == R.id.sure) {
            reFreshing();
        } else if (id == R.id.rest) { // 重置
            selectDate = null;
            date_text.setText("请选择");
            if (type != 2) {
                shop_text.setText("全部");
                shopId = "";
            }
            statusId = 0;
            removeStyle(null);
        } else if (id == R.id.shop_text) {
            Intent intent = new Intent(CostPirceAdjustmentActivity.this, SelectOrgOrShopActivity.class);
            intent.putExtra("tmpDataFromId", shopId);
            intent.putExtra("onlyShopFlag", true);
            intent.putExtra("nextFlag", true);
            intent.putExtra("allFlag", true);
            intent.putExtra("mode", 1);
            // The shop picker answers with result 100 under this request code. onActivityResult
            // reads the chosen organization id and name from it.
            startActivityForResult(intent, 101);
        } else if (id == R.id.date_text) {
            pushDate();
        }
    }

    /**
     * Clears the highlight from every status button, then highlights tx. A null tx selects
     * stateViews[location]. This works because stateViews holds only visible buttons, in dicVos
     * order.
     */
    private void removeStyle(TextView tx) {
        for (int i = 0; i < stateViews.size(); i++) {
            TextView textView = stateViews.get(i);
            textView.setTextColor(getResources().getColor(R.color.gray_medium));
            textView.setBackgroundResource(R.drawable.text_gray_border);
        }
        if (tx == null) {
            tx = stateViews.get(location);
        }
        tx.setTextColor(getResources().getColor(com.cyterel.lib.R.color.standard_red));
        tx.setBackgroundResource(R.drawable.text_red_border);

    }

    private void getStatusList() {
        // Entity model 1 gets three statuses: 0, 1 and 3. Other models add 2 and 4, and include 1
        // only for non-organization accounts, so an organization gets four entries. Each value is
        // sent as billsStatus.
        if (RetailApplication.getEntityModel() == 1) {
            DicVo dicVo = new DicVo("全部", 0);
            dicVos.add(dicVo);
            DicVo dicVo1 = new DicVo("未提交", 1);
            dicVos.add(dicVo1);
            DicVo dicVo2 = new DicVo("已调整", 3);
            dicVos.add(dicVo2);
        } else {
            DicVo dicVo = new DicVo("全部", 0);
            dicVos.add(dicVo);
            if (!AccountTypeUtils.isOrganization()) {
                DicVo dicVo1 = new DicVo("未提交", 1);
                dicVos.add(dicVo1);
            }
            DicVo dicVo2 = new DicVo("待确认", 2);
            dicVos.add(dicVo2);
            DicVo dicVo3 = new DicVo("已调整", 3);
            dicVos.add(dicVo3);
            DicVo dicVo4 = new DicVo("已拒绝", 4);
            dicVos.add(dicVo4);
        }
        initItem();
    }

    /**
     * Lays out the statuses two to a row. Each even index i makes a row, with entry i on the left
     * and i+1 on the right. For example, five entries give rows (0,1), (2,3) and (4, hidden).
     */
    private void initItem() {
        for (int i = 0; i < dicVos.size(); i++) {
            if (i % 2 == 0) {
                View item = getLayoutInflater().inflate(R.layout.filter_right_item_view, null);
                TextView left_text = (TextView) item.findViewById(R.id.left_text);
                left_text.setText(dicVos.get(i).getName());
                if (i == location) {
                    left_text.setTextColor(getResources().getColor(com.cyterel.lib.R.color.standard_red));
                    left_text.setBackgroundResource(R.drawable.text_red_border);
                }
                left_text.setTag(dicVos.get(i).getVal());
                left_text.setOnClickListener(this);
                stateViews.add(left_text);
                TextView rightText = (TextView) item.findViewById(R.id.right_text);
                // Highlights the right cell of the row when it holds the default entry.
                if (i + 1 == location) {
                    rightText.setTextColor(getResources().getColor(com.cyterel.lib.R.color.standard_red));
                    rightText.setBackgroundResource(R.drawable.text_red_border);
                }
                // With an odd count the last row has no right entry. Its right cell is hidden and
                // left out of stateViews, so that stateViews indices keep matching dicVos indices.
                if (i + 1 >= dicVos.size()) {
                    rightText.setVisibility(View.INVISIBLE);
                    range_layout.addView(item);
                    continue;
                } else {
                    rightText.setText(dicVos.get(i + 1).getName());
                    rightText.setTag(dicVos.get(i + 1).getVal());
                    rightText.setOnClickListener(this);
                }
                range_layout.addView(item);
                stateViews.add(rightText);
            } else {
                // Odd indices were already placed as the right cell of the row before.
                continue;
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result from the shop picker. It replaces the shop filter and its label; the list is
        // reloaded only when sure is tapped.
        if (requestCode == 101 && resultCode == 100) {
            String shopIdTemp = data.getStringExtra("organizationId");
            String shopNameTemp = data.getStringExtra("organizationName");
            if (shopId != null) {
                if (!shopId.equals(shopIdTemp)) {
                    shopId = shopIdTemp;
                }
                shop_text.setText(shopNameTemp);
            }
        } else if (requestCode == REQUEST_EDIT_CODE && resultCode == 101) {
            Long date = data.getLongExtra("date", 0);
            String name = data.getStringExtra("name");
            Short state = data.getShortExtra("state", (short) 0);
            boolean isDelete = data.getBooleanExtra("delete", false);
            if (isDelete) {
                stockAdjustVos.remove(currentPosition);
            } else {
                if (stockAdjustVos != null && stockAdjustVos.size() > 0) {
                    CostPriceAdjustVo vo = stockAdjustVos.get(currentPosition);
                    if (vo != null) {
                        if (name != null) {
                            vo.setOpName(name);
                            vo.setOpStaffId(null);
                        }
                        if (date.intValue() != 0) {
                            vo.setCreateTime(date);
                        }
                        if (state != (short) 0) {
                            vo.setBillsStatus(state);
                        }
                    }
                }
            }
            adjustmentAdapter.notifyDataSetChanged();
        } else if (requestCode == 102 && resultCode == 101) {
        } else if (resultCode == 104) {
            boolean refreshFlag = data.getBooleanExtra("refreshFlag", false);
            if (refreshFlag) {
                reFreshing();
            }
        }
    }


    // 日期dialog
    private void pushDate() {
        // The dialog is shown first, then given its title and set to the current filter date, and
        // its three buttons get their listeners.
        mDateDialog.show();
        mDateDialog.getTitle().setText("调整日期");
        mDateDialog.updateDays(selectDate);
        mDateDialog.getmClearDate().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Clearing the date removes the date filter. The list is only reloaded when sure
                // is tapped.
                mDateDialog.dismiss();
                date_text.setText("请选择");
                selectDate = null;
            }
        });
        mDateDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDateDialog.dismiss();
                SimpleDateFormat dateFormatYmdhms = new SimpleDateFormat("yyyy-MM-dd mm:hh:ss");
                // The dialog's date string becomes the adjustDate request parameter.
                selectDate = mDateDialog.getCurrentData();
                date_text.setText(selectDate);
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
     * Sets the page back to 1 and allows pull-down only, then triggers the refresh. Through the
     * refresh listener this loads page 1 again with the current filters.
     */
    public void reFreshing() {
        currentPage = 1;
        stockAdjustLv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        stockAdjustLv.setRefreshing();
    }

    private void getStockAdjustmentList() {
        // Sends the current filters and page to the server. On success the rows go into
        // stockAdjustVos, which the adapter shares.
        RequestParameter parameter = new RequestParameter(true);
        parameter.setUrl(Constants.COST_PRICE_ADJUST_LIST);
        parameter.setParam("shopId", shopId);
        parameter.setParam("billsStatus", statusId);
        parameter.setParam("adjustDate", selectDate);
        parameter.setParam("costPriceOpNo", searchView.getContent());
        parameter.setParam("currentPage", currentPage);
        asyncHttpPost = new AsyncHttpPost(CostPirceAdjustmentActivity.this, parameter, CostPriceAdjustListBo.class, false,
                new AsyncHttpPost.RequestCallback() {

                    @Override
                    public void onSuccess(Object data) {
                        stockAdjustLv.onRefreshComplete();
                        CostPriceAdjustListBo vo = (CostPriceAdjustListBo) data;
                        if (vo != null) {
                            List<CostPriceAdjustVo> adjustVos = vo.getCostPriceOpBillsVoList();
                            // Page 1 replaces the list contents and later pages append, so a
                            // reload never leaves old rows behind.
                            if (currentPage == 1) {
                                stockAdjustVos.clear();
                            }
                            // A non-empty page turns pull-up back on. An empty page allows
                            // pull-down only, which stops further paging.
                            if (adjustVos != null && adjustVos.size() > 0) {
                                setFooterView(stockAdjustLv);
                                stockAdjustLv.setMode(PullToRefreshBase.Mode.BOTH);
                                stockAdjustVos.addAll(adjustVos);
                                adjustmentAdapter.notifyDataSetChanged();
                            } else {
                                stockAdjustLv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                                // Only when no rows are left at all, the empty header is shown.
                                // Its second argument is 0 for industry kind 101 and 158
                                // otherwise.
                                if (stockAdjustVos.size() == 0) {
                                    if (LoginInfoHelper.getInstance().getLoginResult().getIndustryKind() != null &&
                                            LoginInfoHelper.getInstance().getLoginResult().getIndustryKind() == 101) {
                                        setHeaderView(stockAdjustLv, 0);
                                    } else {
                                        setHeaderView(stockAdjustLv, 158);
                                    }
                                    adjustmentAdapter.notifyDataSetChanged();
                                }
                            }
                        }

                    }

                    @Override
                    public void onFail(Exception e) {
                        stockAdjustLv.onRefreshComplete();
                        // Takes back a failed page-up increment, so the next pull-up asks for the
                        // same page again. Page 1 is kept as it is.
                        if (currentPage > 1) {
                            currentPage -= 1;
                        }
                    }
                });
        asyncHttpPost.execute();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The code counts one list row before the data, so the row's data index is position minus
        // 1.
        currentPosition = position - 1;
        CostPriceAdjustVo vo = stockAdjustVos.get(currentPosition);
        Intent intent = new Intent(CostPirceAdjustmentActivity.this, CostPriceAdjustmentAddActivity.class);
        intent.putExtra("adjustmentStatue", "noAdd");
        intent.putExtra("shopId", shopId);
        // Passes the shop label from the filter panel as the shop name shown in the edit screen.
        intent.putExtra("shopName", shop_text.getText().toString());
        Bundle bundle = new Bundle();
        bundle.putSerializable("CostPriceAdjustVo", vo);
        intent.putExtras(bundle);
        startActivityForResult(intent, REQUEST_EDIT_CODE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any list request still running when the screen is destroyed.
        if (asyncHttpPost != null) {
            asyncHttpPost.cancel();
        }
    }


}
