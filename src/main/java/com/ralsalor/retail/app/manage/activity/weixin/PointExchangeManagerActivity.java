/*
 * Lists a shop's point-exchange orders in a pull-to-refresh list, searchable by order number or
 * member phone and filtered from a side panel by order status and a single day. Every query goes
 * through getOrderList, which posts the shop, brand, search key and type, status and a time window
 * from startDateTime up to nowTime. A pull-down clears and reloads the list, and a pull-up appends
 * the next page. Dialogs, status buttons and the search box only change these shared fields;
 * refresh() then starts a pull-down that sends them. After each page, nowTime moves to the last
 * order's open time so the next pull-up continues from there, and a 103 result from the detail
 * page reloads the list.
 */
package com.ralsalor.retail.app.manage.activity.weixin;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.KeyEvent;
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
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.retail.app.manage.activity.helpguidemanager.HelpViewActivity;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.app.manage.common.SelectDateDialog;
import com.ralsalor.retail.app.manage.data.OrderInfoVo;
import com.ralsalor.retail.app.manage.data.bo.OrderServiceListBo;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.member.service.RequestParameter;
import com.ralsalor.retail.member.common.CommonSelectTypeDialog;
import com.ralsalor.retail.member.data.DicVo;
import com.ralsalor.retail.member.util.CheckUtils;
import com.ralsalor.retail.member.util.DateUtil;
import com.mining.app.zxing.MipcaActivityCapture;
import com.elnolin.retail.app.manage.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 类描述：积分兑换管理页面
 */
public class PointExchangeManagerActivity extends TitleActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * 日期选择控件
     */
    private SelectDateDialog mDateDialog;
    /**
     * 日期
     */
    private String selectDate = "";
    /**
     * Kept so onDestroy can cancel the request; each getOrderList call replaces it with a new one.
     */
    private AsyncHttpPost asyncHttpPostGetPointOrder;
    /**
     * 查询类型
     */
    private String searchType = "code";
    private TextView mSearch;
    private TextView mSearchCondition;
    /**
     * Created on first use in showConditionChooseDialog and reused after that.
     */
    private CommonSelectTypeDialog mCommonSelectTypeDialog;
    /**
     * Filled from arySearchCondition in onCreate; these are the choices the condition dialog
     * offers.
     */
    private ArrayList<String> mSearchConditionList = new ArrayList<String>();
    /**
     * 积分订单status
     */
    private Integer orderSendState = 15;
    private ImageView mScan;
    private ImageView mClearInput;
    private EditText mInput;
    /**
     *查询内容
     */
    private String mInputString = "";
    /**
     * Set to true only by setFilterCondition when Sure is pressed with a day chosen. While true, a
     * pull-down rebuilds the window for that day and an empty page puts nowTime back to
     * isSelectTime.
     */
    private boolean isSelectDate = false;
    /**
     * True only during a pull-up, which tells onSuccess to append to infoVos instead of clearing
     * it.
     */
    private boolean isLoadMore = false;
    private String entityId;
    /**
     * Lower bound of the window, sent as lessDateTime. It is one year before now by default and
     * midnight of the chosen day when a day is picked.
     */
    private Long startDateTime;
    /**
     * Upper bound of the window, sent as lastDateTime. Both null and 1L make getOrderList send the
     * current time; after a non-empty page it holds the last order's open time.
     */
    private Long nowTime;
    private TextView date_text;
    private View rightView;
    private ImageView help;

    /**
     * Either the current shop's id or the organization id, chosen in findViews.
     */
    private String shopId;
    /**
     * Upper bound kept for the chosen day (its 23:59:59), or the current time when Sure is pressed
     * without a day. A pull-down or an empty page copies it back into nowTime while isSelectDate
     * is true.
     */
    private Long isSelectTime;
    private CommonSelectTypeDialog statusTypeDialog;

    private PullToRefreshListView mOrderListView;
    /**
     * 订单集合
     */
    private List<OrderInfoVo> infoVos = new ArrayList<OrderInfoVo>();

    /**
     * Reads infoVos directly, so every change to infoVos must be followed by notifyDataSetChanged.
     */
    private OrderAdapter adapter = new OrderAdapter();
    /**
     * 布局加载器
     */
    private LayoutInflater mLayoutInflater;
    /**
     * 单号 手机号
     */
    private final String[] arySearchCondition = {"单号", "手机号"};
    /**
     * 全部 待处理 配送中 交易成功
     */
    private final String[] aryOrderCondition = {"全部", "待处理", "配送中", "交易成功"};
    /**
     * 订单状态筛选项
     */
    private ArrayList<DicVo> dicVos=new ArrayList<DicVo>();
    /**
     * Container for the status button rows that initItem inflates.
     */
    private LinearLayout range_layout;
    /**
     * Status buttons in dicVos order; with four statuses a button's index here equals its index in
     * dicVos, which removeStyle and the reset action rely on.
     */
    private List<TextView> stateViews=new ArrayList<TextView>();
    /**
     * Index of the default status button. 1 selects the 待处理 entry, whose tag 15 equals
     * orderSendState's starting value.
     */
    private int location=1;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_point_exchange_manage);
        setTitleRes(R.string.point_exchage_manage);
        mSearchConditionList.addAll(Arrays.asList(arySearchCondition));
        showBackbtn();
        mLayoutInflater = LayoutInflater.from(this);
        // findViews sets up the list and starts the first load; rightFilterView then builds the
        // status and date panel.
        findViews();
        rightFilterView();
    }

    private void findViews() {
        // The shop's own id is used in entity model 1, or in model 2 once a shop is set; every
        // other case sends the organization id.
        if (RetailApplication.getEntityModel() == 1
                || (RetailApplication.getEntityModel() == 2 && RetailApplication
                .getShopVo() != null)) {
            shopId = RetailApplication.getShopVo().getShopId();
        } else {
            shopId = RetailApplication.getOrganizationVo().getId();
        }
        entityId = RetailApplication.getMBrandEntityId();
        // 1L is the value that getOrderList replaces with the current time.
        nowTime = 1L;
        // The default window starts one year before now.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, -1);
        startDateTime = calendar.getTimeInMillis();
        help = (ImageView) findViewById(R.id.help);
        // The help icon shows only for industry kind 102 in entity model 1.
        if (RetailApplication.getIndustryKind() != null && RetailApplication.getIndustryKind() == 102 && RetailApplication.getEntityModel() == 1){
            help.setVisibility(View.VISIBLE);
        }else {
            help.setVisibility(View.GONE);
        }
        mInput = (EditText) findViewById(R.id.exchange_point_input);
        mScan = (ImageView) findViewById(R.id.exchange_point_scan);
        mClearInput = (ImageView) findViewById(R.id.clear_input);
        mSearch = (TextView) findViewById(R.id.exchange_goods_search);
        mSearchCondition = (TextView) findViewById(R.id.exchange_point_ordernumber);
        mInput.setHint("请输入订单编号");
        mOrderListView = (PullToRefreshListView) findViewById(R.id.exchange_point_search_result_listview);
        // 禁止listview尾部分割线
        mOrderListView.getRefreshableView().setFooterDividersEnabled(false);
        mOrderListView.setAdapter(adapter);
        mOrderListView.setOnItemClickListener(this);
        // 调整刷新结构
        mOrderListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // Starts the first load as a pull-down. That pull-down runs onPullDownToRefresh and then
        // getOrderList.
        mOrderListView.setRefreshing();
        // 添加尾部跟listview下拉时一样的
        new ListAddFooterItem(this, mOrderListView.getRefreshableView());
        mOrderListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(final PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(PointExchangeManagerActivity.this,
                        System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // With a picked date, the window is set again to that day's 00:00:00 to 23:59:59.
                // Otherwise the upper bound is cleared and the window goes back to one year before
                // now.
                isLoadMore = false;
                if (isSelectDate) {
                    // The chosen yyyy-style date string gets a midnight time appended before it is
                    // parsed, so the day starts at 00:00:00.
                    startDateTime = DateUtil.strToDateYMDHMS_EN(selectDate + " 00:00:00").getTime();
                    nowTime = isSelectTime;
                } else {
                    // A null upper bound makes getOrderList send the current time.
                    nowTime = null;
                    Calendar calendar = Calendar.getInstance();
                    calendar.add(Calendar.YEAR, -1);
                    startDateTime = calendar.getTimeInMillis();
                }
                getOrderList();
            }

            @Override
            public void onPullUpToRefresh(final PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(PointExchangeManagerActivity.this,
                        System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // nowTime is left as the last page set it, so the request continues after the last
                // order shown.
                isLoadMore = true;
                getOrderList();

            }
        });
        // Shows the clear icon only while the box holds text.
        mInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s == null || s.toString().equals("")) {
                    mClearInput.setVisibility(View.GONE);
                } else {
                    mClearInput.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mSearchCondition.setOnClickListener(this);
        mClearInput.setOnClickListener(this);
        mSearch.setOnClickListener(this);
        mScan.setOnClickListener(this);
        help.setOnClickListener(this);
    }

    /**
     * 设置右上角隐藏view
     */
    private void rightFilterView() {
        // The panel is built every time, but it is only shown when TitleActivity supplies
        // widgetRightFilterView.
        rightView = getRightView();
        if (widgetRightFilterView != null) {
            widgetRightFilterView.addAndShow(rightView);
            widgetRightFilterView.setVisibility(View.VISIBLE);
        }
    }

    private View getRightView() {
        View rightView = getLayoutInflater().inflate(
                R.layout.weidian_right_view, null);
        range_layout = (LinearLayout) rightView.findViewById(R.id.range_layout);
        date_text = (TextView) rightView.findViewById(R.id.date_text);
        date_text.setOnClickListener(this);
        initItem();
        return rightView;
    }

    /**
     * Each status is a DicVo of label and status value; 全部 carries null, which the request sends
     * as "all statuses".
     */
    private void initItem() {
        DicVo dicVo0 = new DicVo(aryOrderCondition[0], null);
        dicVos.add(dicVo0);
        DicVo dicVo1 = new DicVo(aryOrderCondition[1], 15);
        dicVos.add(dicVo1);
        DicVo dicVo2 = new DicVo(aryOrderCondition[2], 20);
        dicVos.add(dicVo2);
        DicVo dicVo3 = new DicVo(aryOrderCondition[3], 21);
        dicVos.add(dicVo3);
        // Lays the statuses out two per row. Index 0 builds a row holding entries 0 and 1, and
        // index 2 builds one holding entries 2 and 3, so stateViews ends up in order 0, 1, 2, 3.
        for (int i = 0; i < dicVos.size(); i++) {
            if (i % 2 == 0) {
                View view = getLayoutInflater().inflate(
                        R.layout.filter_right_item_view, null);
                TextView left = (TextView) view.findViewById(R.id.left_text);
                left.setText(dicVos.get(i).getName());
                // Only the entry at location starts in the highlighted style.
                if (i == location) {
                    left.setTextColor(getResources().getColor(com.cyterel.lib.R.color.standard_red));
                    left.setBackgroundResource(R.drawable.text_red_border);
                }
                left.setTag(dicVos.get(i).getVal());
                left.setOnClickListener(this);
                stateViews.add(left);
                TextView right = (TextView) view.findViewById(R.id.right_text);
                int j = i + 1;
                if (j == location) {
                    right.setTextColor(getResources().getColor(com.cyterel.lib.R.color.standard_red));
                    right.setBackgroundResource(R.drawable.text_red_border);
                }
                // With an odd count, the last row's right cell is hidden and the method returns
                // there, so that cell never goes into stateViews.
                if (j >= dicVos.size()) {
                    right.setVisibility(View.INVISIBLE);
                    range_layout.addView(view);
                    return;
                }
                right.setText(dicVos.get(j).getName());
                right.setTag(dicVos.get(j).getVal());
                right.setOnClickListener(this);
                range_layout.addView(view);
                stateViews.add(right);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Every clickable view of the page and of the filter panel routes through this switch.
        switch (v.getId()) {
            case R.id.exchange_point_scan:
                // 扫一扫
                Intent intent = new Intent(this, MipcaActivityCapture.class);
                // Request code 10087 is matched in onActivityResult to read the scanned text.
                startActivityForResult(intent, 10087);
                break;
            case R.id.clear_input:
                // 清空输入框
                mInput.setText("");
                mInputString = "";
                mClearInput.setVisibility(View.GONE);
                break;
            case R.id.exchange_goods_search:
                // The box text is read again on each search, so a value set earlier by scan or
                // clear is replaced here.
                if (mInput.getText() != null) {
                    mInputString = mInput.getText().toString();
                    // 若按手机号搜索 检验是否合法
                    if ("phone".equals(searchType)) {
                        // An invalid phone number shows an error and empties the list, and no
                        // request is sent.
                        if (!CheckUtils.isMobile(mInputString.trim())) {
                            new ErrDialog(PointExchangeManagerActivity.this,
                                    getString(R.string.return_check_phone)).show();
                            infoVos.clear();
                            adapter.notifyDataSetChanged();
                            return;
                        }
                    } else {
                        // Order-number searches send the typed text with ROW in front; typing 123
                        // sends ROW123.
                        mInputString = "ROW" + mInputString;
                    }
                    refresh();
                }
                break;
            case R.id.exchange_point_ordernumber:
                showConditionChooseDialog();
                break;
            case R.id.date_text:
                pushDate();
                break;
            case R.id.help:
                Intent helpIntent = new Intent(this, HelpViewActivity.class);
                helpIntent.putExtra("helpTitle", getString(R.string.point_exchage_manage));
                helpIntent.putExtra("helpModule", getString(R.string.wechat_manager));
                startActivity(helpIntent);
                break;
            case R.id.left_text:
            case R.id.right_text:
                // Each status button carries its status value as its tag. A null tag (全部) sets
                // orderSendState to null, meaning all statuses.
                TextView left = (TextView) v;
                if (left.getTag() != null) {
                    orderSendState = Integer.valueOf(left.getTag().toString());
                }else{
                    orderSendState=null;
                }
                // Only the highlight changes here; the list reloads when Sure is pressed.
                removeStyle(left);
                break;
            // Reset clears the date and search text and restores the default status. startDateTime
            // is set to 1L, which is sent as the lower bound until a later refresh sets it again.
            case R.id.rest:
                isSelectDate = false;
                // Restores the default status from the button at location, which gives 15 with the
                // current items.
                orderSendState = Integer.valueOf(stateViews.get(location).getTag().toString());
                removeStyle(null);
                nowTime = null;
                startDateTime = 1L;
                date_text.setText(getString(R.string.please_select));
                mInput.setText("");
                mInputString = "";
                break;
            case R.id.sure:
                // Runs first so that isSelectDate, the window and the cleared search text are set
                // before the date check and the reload.
                setFilterCondition();
                String dateStr = date_text.getText().toString().trim();
                // R.string.INPUT is the text shown when no day is chosen. Any other text counts as
                // a date and must pass CheckUtils.checkNmonthDate with -3, or the error is shown
                // and nothing reloads.
                if (!dateStr.equals(getString(R.string.INPUT))&&!CheckUtils.checkNmonthDate(dateStr,-3)){
                    new ErrDialog(PointExchangeManagerActivity.this,
                            getString(R.string.three_month_limit),0).show();
                    return;
                }
                refresh();
                break;
            default:
                break;
        }
    }

    /**
     * Resets every status button to the gray style, then highlights the given one, or the default
     * at location when view is null.
     */
    private void removeStyle(TextView view) {
        for (int i = 0; i < stateViews.size(); i++) {
            TextView textView = stateViews.get(i);
            textView.setTextColor(getResources().getColor(R.color.gray_medium));
            textView.setBackgroundResource(R.drawable.text_gray_border);
        }
        if (view==null){
            view = stateViews.get(location);
        }
        view.setTextColor(getResources().getColor(com.cyterel.lib.R.color.standard_red));
        view.setBackgroundResource(R.drawable.text_red_border);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10087 && resultCode == RESULT_OK) {
            // 扫描返回
            String results = data.getStringExtra("deviceCode");
            mInput.setText(results);
            mInputString = results;
        } else if (requestCode == 13 && resultCode == 103) {
            refresh();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keycode = event.getKeyCode();
        // Enter and D-pad center are consumed here and never reach the views, so the hardware key
        // does not trigger anything on this page.
        if (keycode == KeyEvent.KEYCODE_ENTER || keycode == KeyEvent.KEYCODE_DPAD_CENTER) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    private void showConditionChooseDialog() {
        // The dialog and its button listeners are made once. Later calls just show it again with
        // the current condition preselected.
        if (mCommonSelectTypeDialog == null) {
            mCommonSelectTypeDialog = new CommonSelectTypeDialog(this, mSearchConditionList);
            mCommonSelectTypeDialog.show();
            // Preselects only when a condition label has already been chosen.
            if (!mSearchCondition.getText().toString().equals("")) {
                mCommonSelectTypeDialog.updateType(mSearchCondition.getText()
                        .toString());
            }
            mCommonSelectTypeDialog.getTitle().setText(R.string.keywords);
            mCommonSelectTypeDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String currentData = mCommonSelectTypeDialog.getCurrentData();
                    mSearchCondition.setText(currentData);
                    // The chosen label sets searchType and the hint. mInputString is not rebuilt
                    // until the next search click.
                    if (currentData.equals(arySearchCondition[0])) {
                        mInput.setHint("请输入订单编号");
                        searchType = "code";
                    } else if (currentData.equals(arySearchCondition[1])) {
                        mInput.setHint("请输入会员手机号");
                        searchType = "phone";
                    }
                    mCommonSelectTypeDialog.dismiss();
                }
            });
            mCommonSelectTypeDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    mCommonSelectTypeDialog.dismiss();
                }
            });
        } else {
            mCommonSelectTypeDialog.show();
            mCommonSelectTypeDialog.updateType(mSearchCondition.getText()
                    .toString());
        }
    }

    /**
     * 日期选择
     */
    private void pushDate() {
        // The dialog is made once, but its three button listeners are set again on every call,
        // replacing the old ones.
        if (mDateDialog == null) {
            mDateDialog = new SelectDateDialog(this, true);
        }
        mDateDialog.show();
        mDateDialog.getTitle().setText(getString(R.string.order_date));
        mDateDialog.getTitle().setGravity(Gravity.CENTER);
        // Reopens on the day chosen last time, if any.
        mDateDialog.updateDays(selectDate);

        mDateDialog.getmClearDate().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mDateDialog.dismiss();
                // Clearing the day sets the upper bound to now (null), puts startDateTime and
                // isSelectTime at 1L, and turns off isSelectDate. selectDate itself is kept for
                // the next time the dialog opens.
                date_text.setText(getString(R.string.INPUT));
                //取消日期选择时对应的 isSelectTime 初始化 nowTime  是表示获取最新订单
                nowTime = null;
                isSelectTime = startDateTime = 1L;
                isSelectDate = false;
            }
        });

        mDateDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mDateDialog.dismiss();
                String currentData = mDateDialog.getCurrentData();
                // A day that fails the three-month check leaves every field unchanged.
                if (!CheckUtils.checkNmonthDate(currentData,-3)){
                    new ErrDialog(PointExchangeManagerActivity.this,
                            getString(R.string.three_month_limit),0).show();
                    return;
                }
                selectDate = currentData;
                date_text.setText(selectDate);
                // Sets the window to the whole chosen day, 00:00:00 through 23:59:59. isSelectDate
                // only becomes true when Sure is pressed.
                if (selectDate != null) {
                    startDateTime = DateUtil.strToDateYMDHMS_EN(selectDate + " 00:00:00").getTime();
                    nowTime = isSelectTime = DateUtil.strToDateYMDHMS_EN(selectDate + " 23:59:59").getTime();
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
     * 设置筛选条件
     */
    private void setFilterCondition() {
        // With no day chosen, the upper bound becomes now and the window goes back one year;
        // isSelectDate keeps its value. With a day chosen, the bounds set in pushDate are used.
        if (date_text.getText().toString().trim().equals(getString(R.string.INPUT))) {
            isSelectTime = new Date().getTime();
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.YEAR, -1);
            startDateTime = calendar.getTimeInMillis();
        } else {
            isSelectDate = true;
        }
        // The search text is cleared so the panel's filters apply on their own.
        mInput.setText("");
        mInputString = "";
    }

    /**
     * 访问网络获得订单列表
     */
    private void getOrderList() {
        // Builds and posts one page request from the shared filter fields; the results are handled
        // in the callbacks below.
        RequestParameter params = new RequestParameter(true);
        params.setUrl(Constants.INTEGRALORDER_LIST_URL);
        //店铺ID
        params.setParam("shopId", shopId);
        //品牌ID
        params.setParam("entityId", entityId);
        // null and 1L both mean "up to now", so the current time is used as the upper bound.
        if (nowTime == null || nowTime == 1L) {
            nowTime = Calendar.getInstance()
                    .getTimeInMillis();
        }
        params.setParam("lastDateTime", nowTime);
        //订单号或手机号码
        params.setParam("searchKey", mInputString);

        //查询类型(code通过订单号 phone通过手机号)
        params.setParam("searchType", searchType);

        //订单状态(全部时为null)
        params.setParam("status", orderSendState);
        //查询起始时间
        params.setParam("lessDateTime", startDateTime);
        asyncHttpPostGetPointOrder = new AsyncHttpPost(this, params,
                OrderServiceListBo.class, false,
                new AsyncHttpPost.RequestCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        OrderServiceListBo orderServiceListBo = (OrderServiceListBo) result;
                        //关闭刷新和加载
                        mOrderListView.onRefreshComplete();
                        // The list is cleared on a refresh. Pull-up loads append to it.
                        if (!isLoadMore) {
                            // A pull-down replaces the list; only a pull-up keeps the rows already
                            // loaded.
                            infoVos.clear();
                        }
                        // A null order list resets nowTime and turns pull-up off, so only a
                        // pull-down can load again.
                        if (orderServiceListBo.getOrderInfoVoList() != null) {
                            infoVos.addAll(orderServiceListBo.getOrderInfoVoList());
                            // A non-empty page enables pull-up, and onPullUpToRefresh then requests
                            // orders up to the oldest one shown.
                            if (!infoVos.isEmpty()) {
                                // With pages of ten, after two pages the 20th order's open time
                                // becomes the next upper bound.
                                nowTime = infoVos.get(infoVos.size() - 1).getOpenTime();
                            }
                            mOrderListView.setMode(PullToRefreshBase.Mode.BOTH);
                        } else {
                            // An empty result puts the upper bound back to the chosen day's end,
                            // or to 1L meaning now.
                            if (isSelectDate) {
                                nowTime = isSelectTime;
                            } else {
                                nowTime = 1L;
                            }
                            mOrderListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        }
                        adapter.notifyDataSetChanged();
                        //关闭刷新和加载
                        mOrderListView.onRefreshComplete();
                    }

                    @Override
                    public void onFail(Exception e) {
                        //关闭刷新和加载
                        mOrderListView.onRefreshComplete();
                    }
                });
        asyncHttpPostGetPointOrder.execute();
    }

    /**
     * Turns pull-up off and starts a pull-down, so isLoadMore becomes false and the list is
     * replaced.
     */
    private void refresh() {
        mOrderListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mOrderListView.setRefreshing();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The detail page gets the status label shown in the row, not the numeric status.
        TextView statusTv = (TextView) view.findViewById(R.id.bill_status);
        String status = statusTv.getText().toString();
        // The list's header row takes position 0, so the order at position p is infoVos[p - 1].
        OrderInfoVo vo = infoVos.get(position - 1);
        // Opened with request code 13 so that its 103 result triggers a refresh in
        // onActivityResult.
        Intent intent = new Intent(this, PointOrderDetailsActivity.class);
        intent.putExtra("status", status);
        intent.putExtra("shopId", vo.getShopId());
        intent.putExtra("code", vo.getCode());
        intent.putExtra("orderId", vo.getId());
        intent.putExtra("customerName", vo.getCustomerName());
        //启动订单详情页,状态改变,重新刷新页面
        startActivityForResult(intent, 13);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }


    /**
     * 订单综合列表的适配器
     */
    class OrderAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return infoVos.size();
        }

        @Override
        public OrderInfoVo getItem(int position) {

            return infoVos.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are just positions; the adapter has no stable ids.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            OrderInfoVo vo = infoVos.get(position);
            // New rows are inflated once and their views cached in a ViewHolder tag; reused rows
            // read the tag back.
            if (convertView == null) {
                convertView = mLayoutInflater.inflate(R.layout.order_list_adapter, null);
                holder = new ViewHolder();
                holder.mUserName = (TextView) convertView.findViewById(com.ralsalor.retail.member.R.id.user_name);
                holder.mUserPhone = (TextView) convertView.findViewById(R.id.user_phone);
                holder.mBillStatus = (TextView) convertView.findViewById(R.id.bill_status);
                holder.mOrderCode = (TextView) convertView.findViewById(R.id.order_code);
                holder.mCreateTime = (TextView) convertView.findViewById(R.id.create_tisme);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            if (vo != null) {

                // A six-character name shows its first four characters plus "...", seven
                // characters in all. A null name shows as empty.
                String customerName = vo.getCustomerName();
                if (customerName != null) {
                    // 姓名最多显示7字符
                    if (customerName.length() > 4) {
                        customerName = customerName.substring(0, 4) + "...";
                    }
                } else {
                    customerName = "";
                }
                holder.mUserName.setText(customerName);
                holder.mUserPhone
                        .setText(vo.getCustomerMobile() == null ? "" : vo
                                .getCustomerMobile());
                // Status 15, 20 and 21 use the labels from aryOrderCondition, and 21 also uses its
                // own color. Any other value shows an empty label in the default color.
                byte status = vo.getStatus();
                String statusStr = "";
                int color = Color.parseColor("#0d8dc8");
                // 15 待处理 20 配送中 21 交易成功
                switch (status) {
                    case 15:
                        statusStr = aryOrderCondition[1];
                        break;
                    case 20:
                        statusStr = aryOrderCondition[2];
                        break;
                    case 21:
                        statusStr = aryOrderCondition[3];
                        color = Color.parseColor("#00aa22");
                        break;
                    default:
                        break;
                }
                holder.mBillStatus.setTextColor(color);
                holder.mBillStatus.setText(statusStr);
                // 去掉订单号前三位前缀
                holder.mOrderCode
                        .setText(vo.getCode() != null ? vo.getCode().substring(3, vo.getCode().length())
                                : "");
                // A missing open time shows the current time instead.
                holder.mCreateTime
                        .setText(DateUtil.timeToStrYMDHM_EN(vo.getOpenTime() == null ? new Date()
                                .getTime() : vo.getOpenTime()));
            }
            return convertView;
        }

    }

    /**
     * Caches one row's text views so getView skips findViewById on reused rows.
     */
    private class ViewHolder {
        TextView mUserName;
        TextView mUserPhone;
        TextView mBillStatus;
        TextView mOrderCode;
        TextView mCreateTime;

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the last list request when the page is destroyed.
        if (null != asyncHttpPostGetPointOrder) {
            asyncHttpPostGetPointOrder.cancel();
        }

    }
}
