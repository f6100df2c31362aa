/*
 * Lists orders for the current shop or organization and lets the user filter them by order number
 * or mobile, by a single day and by order status. A pull-down rebuilds the query: getInputCode
 * turns the search box into searchKey and searchType, getContent turns the chosen day into the
 * lessDateTime and lastDateTime bounds, and getOrderList posts the request and replaces the list.
 * A pull-up reposts the same query with lastTime moved to the cursor the previous response
 * returned, so the new rows are appended. The status chips in the right-hand filter panel are
 * built from dicVoList, which initOrderStatus fills. OrderAdapter renders infoVos, and an OK
 * result from the order details screen reloads the list.
 */
package com.ralsalor.retail.app.manage.activity.weixin;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ralsalor.lib.listview.PullToRefreshBase;
import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.retail.app.common.item.ListAddFooterItem;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.app.manage.activity.helpguidemanager.HelpViewActivity;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.app.manage.common.SelectDateDialog;
import com.ralsalor.retail.app.manage.data.OrderInfoVo;
import com.ralsalor.retail.app.manage.data.bo.OrderServiceListBo;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.member.service.RequestParameter;
import com.ralsalor.retail.member.LoginInfoHelper;
import com.ralsalor.retail.member.common.CommonSelectTypeDialog;
import com.ralsalor.retail.member.data.DicVo;
import com.ralsalor.retail.member.util.CheckUtils;
import com.ralsalor.retail.member.util.DateUtil;
import com.ralsalor.retail.member.util.OrderNoUtil;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.mining.app.zxing.MipcaActivityCapture;
import com.elnolin.retail.app.manage.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Serves as its own click listener: onClick handles every tappable view by id, including the
 * chips, the date field and the rest and sure buttons of the filter panel.
 */
public class OrderSelectManageActivity extends TitleActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private AsyncHttpPost asyncHttpPost;
    private LayoutInflater mLayoutInflater;
    private EditText mInput;
    private ImageView mScan;
    private ImageView mClearInput;
    private TextView mSearch;
    private TextView mCodesearch;
    private PullToRefreshListView mOrderListView;
    /**
     * Reads infoVos directly, so every change to that list must be followed by
     * notifyDataSetChanged.
     */
    private OrderAdapter adapter = new OrderAdapter();
    private ImageView help;

    //日期选择
    private SelectDateDialog mDateDialog;
    private String selectDate = null;
    private LinearLayout range_layout;
    private TextView date_text;
    /**
     * Holds the loaded rows. The response handler appends to it, OrderAdapter renders it and
     * onItemClick indexes into it.
     */
    private List<OrderInfoVo> infoVos = new ArrayList<OrderInfoVo>();

    /**
     * Mutable copy of CodeName, filled in onCreate and handed to the search-type dialog.
     */
    private ArrayList<String> list = new ArrayList<String>();

    /**
     * Set by each pull-down and cleared by the first successful response after it, so that
     * response replaces the rows instead of appending to them.
     */
    private boolean isPullDown = true;
    /**
     * 输入框内容
     */
    private String inputText;
    /**
     * 上次请求返回的最后一次交易时间
     */
    private Long lastTime;

    /**
     * 查询时间下限
     */
    private Long nowTime;

    /**
     * Sent as the shopId parameter; findView takes it from the shop or from the organization.
     */
    private String shopId;
    /**
     * 1 or 2. It decides whether order-number searches get the ROW prefix and which code each row
     * shows, and it is passed on to order details.
     */
    private Integer orderTypeInt = 1;
    private CommonSelectTypeDialog mCommonSelectTypeDialog;
    /**
     * 2 for an order-number search, 1 for a mobile search, and null after the sure button resets
     * the filter.
     */
    private Integer searchType;
    /**
     * Labels of the search-type selector: index 0 selects an order-number search and index 1 a
     * mobile search.
     */
    private final String CodeName[] = {"单号", "手机号"};
    private List<DicVo> dicVoList = new ArrayList<DicVo>();
    private View rightView;
    /**
     * Chip views in the same order as dicVoList, so an index into one is also an index into the
     * other.
     */
    private List<TextView> stateViews = new ArrayList<TextView>();
    /**
     * Status code sent with each request; null, from the first chip, leaves the status unfiltered.
     */
    private Integer status = 15;
    /**
     * Index of the chip that is highlighted by default and restored by removeStyle(null).
     */
    private int location = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_order_select_manage);
        setTitleRes(R.string.order_select_manage);
        mLayoutInflater = LayoutInflater.from(this);
        list.addAll(Arrays.asList(CodeName));
        showBackbtn();
        // findView must run before rightFilterView, because initOrderStatus (called from findView)
        // fills dicVoList, which initItem turns into chips.
        findView();
        rightFilterView();
    }

    private void findView() {
        // Uses the shop id when the entity model is 1, or when it is 2 and a shop is set; every
        // other case uses the organization id.
        if (RetailApplication.getEntityModel() == 1 || (RetailApplication.getEntityModel() == 2 && RetailApplication.getShopVo() != null)) {
            shopId = RetailApplication.getShopVo().getShopId();
        } else {
            shopId = RetailApplication.getOrganizationVo().getId();
        }
        mInput = (EditText) findViewById(R.id.input);
        mScan = (ImageView) findViewById(R.id.scan);
        mClearInput = (ImageView) findViewById(R.id.clear_input);
        mSearch = (TextView) findViewById(R.id.search);
        mCodesearch = (TextView) findViewById(R.id.code_mobile);
        help = (ImageView) findViewById(R.id.help);
        // The help icon is shown only when the industry kind is 102 and the entity model is 1.
        if (RetailApplication.getIndustryKind() != null && RetailApplication.getIndustryKind() == 102 && RetailApplication.getEntityModel() == 1) {
            help.setVisibility(View.VISIBLE);
        } else {
            help.setVisibility(View.GONE);
        }

        mOrderListView = (PullToRefreshListView) findViewById(R.id.order_listview);
        mOrderListView.getRefreshableView().setFooterDividersEnabled(false);
        mOrderListView.setAdapter(adapter);
        mOrderListView.setOnItemClickListener(this);
        // Starts with pull-up disabled; getOrderList switches to BOTH once a response carries a
        // list, which enables paging.
        mOrderListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // 列表底部添加补位项
        new ListAddFooterItem(this, mOrderListView.getRefreshableView());
        initOrderStatus();
        mOrderListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(OrderSelectManageActivity.this, System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                isPullDown = true;
                // All query parameters are rebuilt before the request, so a pull-down picks up the
                // current search box, search type and date.
                getInputCode();
                getContent();
                getOrderList();
            }

            @Override
            public void onPullUpToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(OrderSelectManageActivity.this, System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // No parameters are rebuilt, so the request reuses the last query, with lastTime
                // already moved to the previous response's cursor.
                getOrderList();
            }
        });

        mCodesearch.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                codeSearchDialog();
            }
        });

        mInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon is shown only while the box contains text.
                if (s != null && !s.toString().equals("")) {
                    mClearInput.setVisibility(View.VISIBLE);
                } else {
                    mClearInput.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mClearInput.setOnClickListener(this);
        mScan.setOnClickListener(this);
        mSearch.setOnClickListener(this);
        help.setOnClickListener(this);
        // 自动刷新
        mOrderListView.setRefreshing();
    }

    private void rightFilterView() {
        rightView = getRightView();
        // The filter panel is added only when the title activity provides a container for it.
        if (widgetRightFilterView != null) {
            widgetRightFilterView.addAndShow(rightView);
            widgetRightFilterView.setVisibility(View.VISIBLE);
        }
    }

    private View getRightView() {
        View yearView = getLayoutInflater().inflate(R.layout.weidian_right_view, null);
        range_layout = (LinearLayout) yearView.findViewById(R.id.range_layout);
        date_text = (TextView) yearView.findViewById(R.id.date_text);
        date_text.setOnClickListener(this);
        initItem();
        return yearView;
    }

    /**
     * Lays out two chips per row from dicVoList, visiting only even indices. With the nine
     * statuses loaded at startup this gives five rows, and the second cell of the last row is
     * hidden.
     */
    private void initItem() {
        for (int i = 0; i < dicVoList.size(); i++) {
            if (i % 2 == 0) {
                View dateView2 = getLayoutInflater().inflate(R.layout.filter_right_item_view, null);
                TextView left_text = (TextView) dateView2.findViewById(R.id.left_text);
                left_text.setText(dicVoList.get(i).getName());
                // Only the chip at location starts red, matching the status that initOrderStatus
                // chose.
                if (i == location) {
                    left_text.setTextColor(getResources().getColor(com.cyterel.lib.R.color.standard_red));
                    left_text.setBackgroundResource(R.drawable.text_red_border);
                }
                // The tag carries the status code, which onClick parses into status; the first
                // entry has a null tag.
                left_text.setTag(dicVoList.get(i).getVal());
                left_text.setOnClickListener(this);
                stateViews.add(left_text);
                TextView right_text = (TextView) dateView2.findViewById(R.id.right_text);
                if (i + 1 == location) {
                    right_text.setTextColor(getResources().getColor(com.cyterel.lib.R.color.standard_red));
                    right_text.setBackgroundResource(R.drawable.text_red_border);
                }
                // Odd tail: the hidden right cell is not added to stateViews, so stateViews keeps
                // the same indices as dicVoList.
                if ((i + 1) >= dicVoList.size()) {
                    right_text.setVisibility(View.INVISIBLE);
                    range_layout.addView(dateView2);
                    return;
                }
                right_text.setText(dicVoList.get(i + 1).getName());
                right_text.setTag(dicVoList.get(i + 1).getVal());
                right_text.setOnClickListener(this);
                range_layout.addView(dateView2);
                // Adding left then right keeps stateViews in dicVoList order.
                stateViews.add(right_text);
            }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.clear_input:
                mInput.setText("");
                mClearInput.setVisibility(View.GONE);
                break;
            case R.id.scan:
                Intent openCameraIntent = new Intent(this, MipcaActivityCapture.class);
                // Request code 10087 is matched in onActivityResult, which copies the scanned
                // "deviceCode" into the search box.
                startActivityForResult(openCameraIntent, 10087);
                break;
            case R.id.help:
                Intent intent = new Intent(this, HelpViewActivity.class);
                intent.putExtra("helpTitle", getString(R.string.order_select_manage));
                intent.putExtra("helpModule", getString(R.string.wechat_manager));
                startActivity(intent);
                break;
            case R.id.date_text:
                pushDate();
                break;
            // A chip tap sets status from the chip's tag (null for the first chip) and moves the
            // highlight to it; nothing reloads until the sure button is tapped.
            case R.id.right_text:
            case R.id.left_text:
                TextView right = (TextView) v;
                if (right.getTag() != null) {
                    status = Integer.valueOf(right.getTag().toString());
                } else {
                    status = null;
                }
                removeStyle(right);
                break;
            // Resets the filter panel: status and location go back to the defaults from
            // initOrderStatus, the lower time bound is dropped and the default chip is highlighted
            // again.
            case R.id.rest:
                initOrderStatus();
                nowTime = null;
                removeStyle(null);
                date_text.setText(getString(R.string.please_select));
                break;
            // Clears the search box before refreshing; the pull-down then calls getInputCode,
            // which finds the box empty and sets inputText to null, so only the panel filters
            // apply.
            case R.id.sure:
                mInput.setText("");
                inputText = null;
                searchType = null;
                mOrderListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                mOrderListView.setRefreshing();
                break;
            case R.id.search:
                // Refreshes only when the input passes validation; an invalid mobile number shows
                // an error and empties the list instead.
                if (getInputCode()) {
                    mOrderListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    mOrderListView.setRefreshing();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Greys every chip, then highlights the given chip, or the one at location when the argument
     * is null.
     */
    private void removeStyle(TextView right) {
        for (int i = 0; i < stateViews.size(); i++) {
            TextView textView = stateViews.get(i);
            textView.setTextColor(getResources().getColor(R.color.gray_medium));
            textView.setBackgroundResource(R.drawable.text_gray_border);
        }
        if (right == null) {
            right = stateViews.get(location);
        }
        right.setTextColor(getResources().getColor(com.cyterel.lib.R.color.standard_red));
        right.setBackgroundResource(R.drawable.text_red_border);
    }

    /**
     * Derives searchType from the selector label and inputText from the search box. Returns false
     * only for a non-blank input that fails the mobile check in mobile mode.
     */
    private boolean getInputCode() {
        // Any label other than CodeName[0], including an empty one, counts as a mobile search.
        if (CodeName[0].equals(mCodesearch.getText().toString())) {
            searchType = 2;
        } else {
            searchType = 1;
        }

        if (mInput.getText() != null && mInput.getText().toString().trim().length() != 0) {
            // Kept untrimmed; only the mobile check uses the trimmed text.
            inputText = mInput.getText().toString();
            if (searchType == 1 && (!CheckUtils.isMobile(inputText.trim()))) {
                ErrDialog dialog = new ErrDialog(this, getString(R.string.return_check_phone));
                dialog.show();
                infoVos.clear();
                adapter.notifyDataSetChanged();
                return false;
            }
            // For order-number searches in ROW mode (orderTypeInt 1, or entity model 2 with a
            // shop), the key is prefixed, so typing 12345 sends ROW12345.
            if (orderTypeInt == 1 || (LoginInfoHelper.getInstance().getLoginResult().getEntityModel() == 2 && LoginInfoHelper.getInstance().getLoginResult().getShop() != null)) {
                if (searchType == 2) {
                    inputText = "ROW" + inputText;
                }
            }
        } else {
            // A blank box means no search key.
            inputText = null;
        }
        return true;
    }

    /**
     * Sets the time window of the query: nowTime is the lower bound (lessDateTime) and lastTime
     * the upper bound and paging cursor (lastDateTime).
     */
    private void getContent() {
        Calendar shiniu = Calendar.getInstance();
        shiniu.add(Calendar.YEAR, -1);
        Long oneYear = shiniu.getTimeInMillis();
        // The INPUT label means no day is chosen, so the window runs from one calendar year ago to
        // now.
        if (date_text.getText().toString().equals(getString(R.string.INPUT))) {
            nowTime = oneYear;
            lastTime = new Date().getTime();
        } else {
            // Rejects a day whose end lies before the one-year limit; the error dialog is shown
            // and the previous bounds are left unchanged.
            if (DateUtil.strToDateYMDHMS_EN(date_text.getText().toString() + " 23:59:59").getTime() < oneYear) {
                ErrDialog dialog = new ErrDialog(OrderSelectManageActivity.this, getString(R.string.one_year_out));
                dialog.show();
                return;
            }
            // A chosen day covers its whole span, from 00:00:00 to 23:59:59.
            nowTime = DateUtil.strToDateYMDHMS_EN(date_text.getText().toString() + " 00:00:00").getTime();
            lastTime = DateUtil.strToDateYMDHMS_EN(date_text.getText().toString() + " 23:59:59").getTime();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 10087
                && resultCode == RESULT_OK) {
            String bar_code = intent.getStringExtra("deviceCode");
            mInput.setText(bar_code);
        } else if (requestCode == 101 && resultCode == RESULT_OK) {
            refresh();
        }
    }

    private void refresh() {
        mOrderListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mOrderListView.setRefreshing();
    }

    private void pushDate() {
        // The dialog is created once and reused; its button listeners are set again on each
        // opening.
        if (mDateDialog == null) {
            mDateDialog = new SelectDateDialog(this, true);
        }
        mDateDialog.show();
        mDateDialog.getTitle().setText(this.getString(R.string.order_date));
        mDateDialog.getTitle().setGravity(Gravity.CENTER);
        // Preselects the last confirmed day, if any.
        mDateDialog.updateDays(selectDate);
        mDateDialog.getmClearDate().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Clearing the day restores the INPUT label, which getContent reads as the
                // one-year default window.
                mDateDialog.dismiss();
                date_text.setText(getString(R.string.INPUT));
                nowTime = null;
            }
        });
        // 确定日期
        mDateDialog.getConfirmButton().setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        selectDate = mDateDialog.getCurrentData();
                        // A day that CheckUtils.checkNmonthDate rejects with -3 leaves the dialog
                        // open and shows the three-month-limit error.
                        if (!CheckUtils.checkNmonthDate(selectDate, -3)) {
                            ErrDialog temp = new ErrDialog(OrderSelectManageActivity.this,
                                    getString(R.string.three_month_limit), 0);
                            temp.show();
                            return;
                        }
                        mDateDialog.dismiss();
                        // 显示选择的日期
                        date_text.setText(selectDate);
                    }
                });

        // 取消日期
        mDateDialog.getCancelButton().setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        mDateDialog.dismiss();
                    }
                });
    }

    /**
     * Appends the status filter entries. Index 0 has a null code (no filter) and index 2 is code
     * 15, the default location.
     */
    private void getOrderStatusTypeList() {
        dicVoList.add(new DicVo("全部", null));
        dicVoList.add(new DicVo("待付款", 11));
        dicVoList.add(new DicVo("待处理", 15));
        dicVoList.add(new DicVo("配送中", 20));
        dicVoList.add(new DicVo("配送完成", 24));
        dicVoList.add(new DicVo("交易成功", 21));
        dicVoList.add(new DicVo("拒绝配送", 16));
        dicVoList.add(new DicVo("交易取消", 22));
        dicVoList.add(new DicVo("交易关闭", 23));
    }

    /**
     * Posts the current query. The response replaces or extends infoVos, depending on isPullDown.
     */
    private void getOrderList() {
        RequestParameter requestParameter = new RequestParameter(true);
        requestParameter.setUrl(Constants.ORDER_LIST_URL_MICRO);
        requestParameter.setParam("shopId", shopId);
        requestParameter.setParam("searchKey", inputText);
        requestParameter.setParam("searchType", searchType);
        requestParameter.setParam("status", status);
        requestParameter.setParam("orderType", orderTypeInt);
        // lastTime is either the day end from getContent or the cursor returned by the previous
        // response; nowTime stays fixed between pages.
        requestParameter.setParam("lastDateTime", lastTime);
        requestParameter.setParam("lessDateTime", nowTime);
        asyncHttpPost = new AsyncHttpPost(this, requestParameter,
                OrderServiceListBo.class, false, new AsyncHttpPost.RequestCallback() {
            @Override
            public void onSuccess(Object result) {
                OrderServiceListBo orderServiceListBo = (OrderServiceListBo) result;
                // Only the first success after a pull-down clears the rows; later pull-ups append
                // to them.
                if (isPullDown) {
                    infoVos.clear();
                    isPullDown = false;
                }
                // The cursor and pull-up mode change only when the response carries a list; a null
                // list leaves both as they were.
                if (orderServiceListBo.getOrderInfoVoList() != null) {
                    infoVos.addAll(orderServiceListBo.getOrderInfoVoList());
                    lastTime = orderServiceListBo.getLastDateTime();
                    mOrderListView.setMode(PullToRefreshBase.Mode.BOTH);
                }
                adapter.notifyDataSetChanged();
                mOrderListView.onRefreshComplete();
            }

            @Override
            public void onFail(Exception e) {
                mOrderListView.onRefreshComplete();
            }
        });
        asyncHttpPost.execute();
    }

    /**
     * Picks orderTypeInt and the default status from the login entity. For model 2, a shop gives
     * type 2 with status 15, and an organization gives 13 at the top level (parentId "0") and 15
     * otherwise. Any other model gives type 1 with status 15.
     */
    private void initOrderStatus() {
        if (RetailApplication.getEntityModel() == 2) {
            if (RetailApplication.getShopVo() != null) {
                orderTypeInt = 2;
                status = 15;
            } else if (RetailApplication.getOrganizationVo() != null) {
                if (RetailApplication.getOrganizationVo().getParentId().equals("0")) {
                    status = 13;
                } else {
                    status = 15;
                }
            }
            // An unbound companion (an id that is set and not -1, with the bind flag false) always
            // falls back to status 15.
            if (RetailApplication.getMCompanionId() != null && RetailApplication.getMCompanionId() != -1 && RetailApplication.getMShopBindFlg() != null && !RetailApplication.getMShopBindFlg()) {
                status = 15;
            }

        } else {
            orderTypeInt = 1;
            status = 15;
        }
        getOrderStatusTypeList();
        // Both 13 and 15 highlight index 2 (the 15 chip); any other status highlights the first
        // chip.
        if (status != null && (status == 13 || status == 15)) {
            location = 2;
        } else {
            location = 0;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the last request started by getOrderList, since only the newest one is held.
        if (asyncHttpPost != null) {
            asyncHttpPost.cancel();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Passes on the status label that getView wrote into the row, not the numeric code; this
        // local shadows the status field.
        TextView status = (TextView) view.findViewById(R.id.bill_status);
        String billStatus = status.getText().toString();
        // List positions are one ahead of infoVos, hence position - 1.
        OrderInfoVo infoVo = infoVos.get(position - 1);
        Intent intent = new Intent(this, OrderDetailsActivity.class);
        intent.putExtra("status", billStatus);
        intent.putExtra("shopId", infoVo.getShopId());
        intent.putExtra("orderId", infoVo.getId());
        intent.putExtra("orderType", orderTypeInt);
        intent.putExtra("customerName", infoVo.getCustomerName());
        // Request code 101 makes onActivityResult reload the list on an OK result.
        startActivityForResult(intent, 101);
    }

    /**
     * Creates the search-type dialog once and preselects the current label whenever that label is
     * not empty.
     */
    private void codeSearchDialog() {
        if (mCommonSelectTypeDialog == null) {
            if (mCodesearch.getText().toString().equals("")) {

                mCommonSelectTypeDialog = new CommonSelectTypeDialog(this,
                        list);
                mCommonSelectTypeDialog.show();
            } else {
                mCommonSelectTypeDialog = new CommonSelectTypeDialog(this,
                        list);
                mCommonSelectTypeDialog.show();
                mCommonSelectTypeDialog.updateType(mCodesearch.getText()
                        .toString());
            }

            mCommonSelectTypeDialog.getTitle().setText(R.string.search_condition);
            mCommonSelectTypeDialog.getConfirmButton().setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String temp = mCommonSelectTypeDialog
                                    .getCurrentData();
                            mCodesearch.setText(temp);
                            // Switches the input hint to match the chosen search type;
                            // getInputCode later reads the same label.
                            if (CodeName[1].equals(temp)) {
                                mInput.setHint(R.string.hint_mobile);
                            } else {
                                mInput.setHint(R.string.hint_code);
                            }
                            mCommonSelectTypeDialog.dismiss();
                        }
                    });


            mCommonSelectTypeDialog.getCancelButton().setOnClickListener(
                    new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            mCommonSelectTypeDialog.dismiss();
                        }
                    });
        } else {
            // Reopens the existing dialog and preselects the current label.
            mCommonSelectTypeDialog.show();
            mCommonSelectTypeDialog.updateType(mCodesearch.getText()
                    .toString());
        }
    }

    private class OrderAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return infoVos.size();
        }

        @Override
        public OrderInfoVo getItem(int arg0) {
            return infoVos.get(arg0);
        }

        @Override
        public long getItemId(int arg0) {
            return arg0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            OrderInfoVo rowVo = infoVos.get(position);
            ViewHolder holder;
            // Standard view recycling: the holder is built once per inflated row and found again
            // through the view tag.
            if (convertView == null) {
                convertView = mLayoutInflater.inflate(
                        R.layout.order_list_adapter, null);
                holder = new ViewHolder();
                holder.mUserName = (TextView) convertView.findViewById(com.ralsalor.retail.member.R.id.user_name);
                holder.mUserPhone = (TextView) convertView.findViewById(R.id.user_phone);
                holder.mBillStatus = (TextView) convertView.findViewById(R.id.bill_status);
                holder.mOrderCode = (TextView) convertView.findViewById(R.id.order_code);
                holder.mCreateTime = (TextView) convertView.findViewById(R.id.create_tisme);
                holder.weiPingtai = (ImageView) convertView.findViewById(R.id.weipingtai_img);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            if (rowVo != null) {
                holder.mUserName.setText(rowVo.getCustomerName() == null ? "" : rowVo.getCustomerName());
                holder.mUserPhone.setText(rowVo.getCustomerMobile() == null ? "" : rowVo.getCustomerMobile());
                if ("weiPlatform".equals(rowVo.getOutType())) {
                    holder.weiPingtai.setVisibility(View.VISIBLE);
                } else {
                    holder.weiPingtai.setVisibility(View.GONE);
                }
                // Any status code outside 11 to 24 leaves the label empty and the colour at the
                // default blue.
                String status = "";
                int color = Color.parseColor("#0088cc");
                switch ((int) rowVo.getStatus()) {
                    case 11:
                        status = "待付款";
                        color = Color.parseColor("#0088cc");
                        break;
                    case 12:
                        status = "付款中";
                        color = Color.parseColor("#0088cc");
                        break;
                    case 13:
                        status = "待分配";
                        color = Color.parseColor("#0088cc");
                        break;
                    case 14:
                        status = "分配完成";
                        color = Color.parseColor("#00aa22");
                        break;
                    case 15:
                        status = "待处理";
                        color = Color.parseColor("#0088cc");
                        break;
                    case 16:
                        status = "拒绝配送";
                        color = Color.parseColor("#cc0000");
                        break;
                    case 17:
                        status = "配货中";
                        color = Color.parseColor("#0088cc");
                        break;
                    case 18:
                        status = "已合并";
                        color = Color.parseColor("#00aa22");
                        break;
                    case 19:
                        status = "打单";
                        color = Color.parseColor("#0088cc");
                        break;
                    case 20:
                        status = "配送中";
                        color = Color.parseColor("#0088cc");
                        break;
                    case 21:
                        status = "交易成功";
                        color = Color.parseColor("#00aa22");
                        break;
                    case 22:
                        status = "交易取消";
                        color = Color.parseColor("#666666");
                        break;
                    case 23:
                        status = "交易关闭";
                        color = Color.parseColor("#666666");
                        break;
                    case 24:
                        status = "配送完成";
                        color = Color.parseColor("#00aa22");
                        break;
                    default:
                }

                holder.mBillStatus.setTextColor(color);
                holder.mBillStatus.setText(status);
                String orderCode = "";
                // Same ROW-mode test as getInputCode: ROW mode shows the shortened code, other
                // modes show the divide code; a null code shows as empty text.
                if (orderTypeInt == 1 || (LoginInfoHelper.getInstance().getLoginResult().getEntityModel() == 2 && LoginInfoHelper.getInstance().getLoginResult().getShop() != null)) {
                    if (rowVo.getCode() != null) {
                        orderCode = OrderNoUtil.getShortROWOrderCode(rowVo.getCode());
                    }
                } else {
                    if (rowVo.getDivideCode() != null) {
                        orderCode = rowVo.getDivideCode();
                    }
                }
                holder.mOrderCode.setText(orderCode);
                // The row view is recycled, so the time is cleared when it is missing rather than
                // left from an earlier row.
                if (rowVo.getCreateTime() != null) {
                    holder.mCreateTime.setText(DateUtil.timeToStrYMDHM_EN(rowVo.getCreateTime()));
                } else {
                    holder.mCreateTime.setText("");
                }
            }

            return convertView;
        }
    }

    /**
     * Caches the row's child views so getView avoids a findViewById on every bind.
     */
    private class ViewHolder {
        TextView mUserName;
        TextView mUserPhone;
        TextView mBillStatus;
        TextView mOrderCode;
        TextView mCreateTime;
        ImageView weiPingtai;
    }
}
