/*
 * Creates or edits a store purchase order, meaning its supplier, warehouses, requested arrival
 * time and goods rows, and saves, submits, confirms, refuses, reapplies or deletes it over HTTP.
 * For an existing order, onCreate calls findOrderInfoById; the response goes through viewDatas
 * into refreshAllViews, which recounts totals in setSumCount and sets widget states in setControl.
 * Goods rows live in stockInDetailVoList, the same list object the adapter shows. Rows the user
 * removes wait in deteleDatasList until initData merges them before a save. Pickers answer through
 * onActivityResult, keyed by request and result code pairs, and every order action except the
 * first creation goes through getResult.
 */
package com.ralsalor.retail.app.manage.activity.logisticmanager;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsalor.lib.util.DialogUtils;
import com.ralsalor.lib.widget.listener.IDialogConfirmCallBack;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.retail.app.manage.activity.goodsmanager.SelectGoodsListBatchActivity;
import com.ralsalor.retail.app.manage.activity.shopchain.SelectOrgOrShopActivity;
import com.ralsalor.retail.app.manage.adapter.logisticmanager.StoreOrderGoodsAdapter;
import com.ralsalor.retail.app.manage.adapter.logisticmanager.StoreOrderStyleAdapter;
import com.ralsalor.retail.member.common.CommonSelectTypeDialog;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.app.manage.common.SelectDateDialog;
import com.ralsalor.retail.app.manage.common.SelectTimeDialog;
import com.ralsalor.retail.app.manage.data.OrderGoodsDetailVo;
import com.ralsalor.retail.app.manage.data.OrderGoodsVo;
import com.ralsalor.retail.app.manage.data.bo.LogisticsCheckGoodsBo;
import com.ralsalor.retail.app.manage.data.bo.OrderGoodsDetailBo;
import com.ralsalor.retail.app.manage.data.bo.OrderGoodsSaveBo;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.member.service.RequestParameter;
import com.ralsalor.retail.member.LoginInfoHelper;
import com.ralsalor.retail.app.fire.views.ComfirmDialog;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.retail.member.data.GoodsVo;
import com.ralsalor.retail.member.data.SupplyVo;
import com.ralsalor.util.StringUtils;
import com.google.gson.Gson;
import com.elnolin.retail.app.manage.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class StoreOrderAddActivity extends TitleActivity implements View.OnClickListener,
        StoreOrderGoodsAdapter.ChangeDataListener {

    /**
     * onCreate creates only one of these two adapters, chosen by industry kind 101 (style rows)
     * versus the rest (single goods). Code that runs on one path must not touch the other adapter.
     */
    private StoreOrderGoodsAdapter storeOrderGoodsAdapter;
    private StoreOrderStyleAdapter storeOrderStyleAdapter;
    /**
     * Each field keeps a reference to the most recent request of its kind so onDestroy can cancel
     * it. Field 1 is reused by both the detail load and the save, so a later assignment replaces
     * the earlier reference.
     */
    private AsyncHttpPost asyncHttpPost1;
    private AsyncHttpPost asyncHttpPost2;
    private AsyncHttpPost asyncHttpPost3;
    private ListView listView;
    private View wareHouseView;
    private RelativeLayout wareHouse;
    private RelativeLayout sendwareHouse;
    private TextView wareHouseSelect, orderShopName;
    private View viewOrderGoodNoUnder;
    private TextView outWareHouse;
    private LayoutInflater inflater;
    /**
     * Rebuilt from scratch each time the show-type dialog opens, because the price options depend
     * on a permission checked at that moment.
     */
    private ArrayList<String> showTypeList = new ArrayList<String>();

    private Button delete, confirm, refuse, mSubmit, replace_apply;
    private EditText mMemo;
    private ImageView mMemoDelete;

    /**
     * Values used in this class: "1" is a new, unsaved order; "5" is set after the first save; "6"
     * is set while a history order is being imported and is turned back into "1" (goods path) or
     * "5" (style path) inside viewDatas.
     */
    private String orderState;
    /**
     * An MD5 of the shop or organization id plus the current time. It is created on the first save
     * attempt and cleared only after a successful response, so a retry after a failed request
     * sends the same token.
     */
    private String token;
    /**
     * The date and time labels are formatted separately, and sdf parses them back as "date time".
     * A label that still shows the placeholder fails the parse, and the caller then sets
     * sendEndTime to null.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
    private SimpleDateFormat formatTime = new SimpleDateFormat("HH:mm");
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    /**
     * Up to three decimals for quantities (2.5 shows as "2.5") and exactly two for amounts (7.5
     * shows as "7.50").
     */
    private DecimalFormat formatNmuber1 = new DecimalFormat("#0.###");
    private DecimalFormat formatPrice = new DecimalFormat("#0.00");

    private RelativeLayout mSupply, mViewOrderGoodNo, mShop, mHistoryRecord, mViewShowTypeSel;
    private TextView mSupplySelect, mShowTypeSel, ordergoodsid, mHistoryTextView,
            mHistoryHintTextView, order_add_title;
    /**
     * An empty or null getOrderGoodsId means the order has not been saved yet. The save button
     * uses it to choose between "add" and "edit", and delete, confirm, submit and refuse do
     * nothing without it.
     */
    private String supplyId, oldsupplyId, outWareHouseId, outWareHouseName, inWareHouseId, inWareHouseName,
            shopId, getOrderGoodsId, orderGoodsNo, stockHistoryId, orderType, memo = null;
    private LinearLayout mBaseInfo, mHistorylayout, mViewConfirm;
    private ImageView mBaseInfoView, focus_down;
    private RelativeLayout add_layout;
    private View view;
    private View mViewOrderGoodNoUnder, mShowTypeSelUnder;
    private TextView mTotalItem, mTotalNum, mTotalPrice;
    /**
     * Tracks whether the base-info panel is expanded; the arrow icon is swapped to match each time
     * it is toggled.
     */
    private Boolean showBaseInfo;
    /**
     * Seeds the picker dialogs. They stay null until the user confirms a choice or viewDatas loads
     * the order's arrival time.
     */
    private String selectDate = null;
    private String selectTime = null;
    private TextView store_order_date;
    private TextView store_order_time;
    private SelectDateDialog mDateDialog;
    private SelectTimeDialog mTimeDialog;
    /**
     * stockInDetailVoList is handed to the adapter in findView, so it is only ever cleared, added
     * to or removed from, never reassigned. deteleDatasList holds rows the user deleted that still
     * have to reach the server as deletions.
     */
    private List<OrderGoodsDetailVo> detailVos, stockInDetailVoList, deteleDatasList;

    /**
     * Passed to the style adapter and the style activity. It is filled in by viewDatas and by the
     * first-add success callback.
     */
    private OrderGoodsVo orderGoodsVo;

    /**
     * lastVer is sent with every save and reset to 1 for an imported history order. sendEndTime is
     * the arrival time in epoch milliseconds, recomputed from the labels before requests that send
     * it.
     */
    private Long lastVer, sendEndTime;
    /**
     * Set once an order has been created here, and returned to the caller on back so the caller
     * can tell whether anything changed.
     */
    private Boolean refreshFlag = false;
    /**
     * Set to 2 when the entity model is 1, or 2 with a current shop; otherwise it takes the
     * organization type. When it is 2, the receiving-warehouse row is hidden and the warehouse
     * checks are skipped.
     */
    private Short returntype;
    /**
     * Static reference to the most recently created instance, assigned in onCreate.
     */
    public static StoreOrderAddActivity instance;
    /**
     * Defaults to 4, which setControl treats as the editable state for order type "1". The intent
     * can override it.
     */
    private short billstatus = 4;
    private CommonSelectTypeDialog mShowTypeDialog;
    private BigDecimal goodsSize = BigDecimal.ZERO;// 商品款数
    private BigDecimal goodsTotalNum = BigDecimal.ZERO;// 商品总数
    private BigDecimal goodsTotalPrice = BigDecimal.ZERO;// 商品总金额
    /**
     * Request code for the row editor. Its result is not carried in the intent but read from
     * RetailApplication.objMap under "returnCollectAdd".
     */
    public static final int RETURNCOLLECTADD = 10001;
    /**
     * Becomes 1 when a previously chosen supplier is replaced by a different one, and from then on
     * blocks confirm and refuse. Nothing in this class sets it back to 0.
     */
    private int supplyFlag = 0;


    /**
     * The two row lists and orderGoodsVo are created before findView because the adapters built
     * there keep references to these lists.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_order_add);
        setTitleRes(R.string.Store_order);
        change2saveMode();
        inflater = LayoutInflater.from(this);
        instance = this;
        stockInDetailVoList = new ArrayList<OrderGoodsDetailVo>();
        deteleDatasList = new ArrayList<OrderGoodsDetailVo>();
        orderGoodsVo = new OrderGoodsVo();
        findView();
    }

    public void findView() {

        listView = (ListView) findViewById(R.id.goods_listview);
        RelativeLayout headView = (RelativeLayout) inflater.inflate(R.layout.activity_store_order_add_header, null);
        // The header and footer are added before setAdapter is called in this method, which older
        // Android versions require for ListView headers and footers.
        listView.addHeaderView(headView);
        viewOrderGoodNoUnder = headView.findViewById(R.id.viewOrderGoodNoUnder);
        wareHouseView = headView.findViewById(R.id.wareHouseView);
        mHistoryTextView = (TextView) headView.findViewById(R.id.history_text_view);
        mHistoryTextView.setText("从历史采购单导入");
        mHistoryHintTextView = (TextView) headView.findViewById(R.id.history_hinttext_view);
        mHistoryHintTextView.setText("快速导入历史采购单信息");

        ordergoodsid = (TextView) headView.findViewById(R.id.ordergoodsid);
        store_order_date = (TextView) headView.findViewById(R.id.store_order_date);
        store_order_time = (TextView) headView.findViewById(R.id.store_order_time);
        focus_down = (ImageView) headView.findViewById(R.id.focus_down);
        order_add_title = (TextView) headView.findViewById(R.id.order_add_title);

        mSupplySelect = (TextView) headView.findViewById(R.id.supplySelect);
        mMemo = (EditText) headView.findViewById(com.ralsalor.retail.member.R.id.memo);
        mMemoDelete = (ImageView) headView.findViewById(R.id.memo_delete);
        mBaseInfoView = (ImageView) headView.findViewById(R.id.base_info_show);
        mBaseInfo = (LinearLayout) headView.findViewById(R.id.baseInfo);
        mViewOrderGoodNo = (RelativeLayout) headView.findViewById(R.id.viewOrderGoodNo);
        mViewOrderGoodNoUnder = headView.findViewById(R.id.viewOrderGoodNoUnder);
        mHistorylayout = (LinearLayout) headView.findViewById(R.id.history_layout);
        mHistoryRecord = (RelativeLayout) headView.findViewById(R.id.history_view);
        mSupply = (RelativeLayout) headView.findViewById(R.id.viewSupply);
        mShop = (RelativeLayout) headView.findViewById(R.id.viewShop);
        mShowTypeSel = (TextView) headView.findViewById(R.id.showTypeSel);
        mViewShowTypeSel = (RelativeLayout) headView.findViewById(R.id.viewShowTypeSel);
        mShowTypeSelUnder = headView.findViewById(R.id.viewShowTypeSel_view);
        orderShopName = (TextView) headView.findViewById(R.id.orderShopName);
        wareHouse = (RelativeLayout) headView.findViewById(R.id.wareHouse);
        wareHouseSelect = (TextView) headView.findViewById(R.id.wareHouseSelect);
        sendwareHouse = (RelativeLayout) headView.findViewById(R.id.sendwareHouse);
        outWareHouse = (TextView) headView.findViewById(R.id.sendgoodswareHouse);

        RelativeLayout footerView = (RelativeLayout) inflater.inflate(R.layout.activity_store_order_add_footer,
                null);
        listView.addFooterView(footerView);
        add_layout = (RelativeLayout) footerView.findViewById(R.id.add_layout);
        view = footerView.findViewById(R.id.view);
        delete = (Button) footerView.findViewById(R.id.delete);
        mViewConfirm = (LinearLayout) footerView.findViewById(R.id.viewConfirm);
        mSubmit = (Button) footerView.findViewById(R.id.btn_submit);
        confirm = (Button) footerView.findViewById(R.id.btn_confirm);
        refuse = (Button) footerView.findViewById(R.id.btn_refuse);
        replace_apply = (Button) footerView.findViewById(R.id.replace_apply);

        // The total labels are looked up on the activity layout rather than the list footer, so
        // they stay in place while the list scrolls.
        mTotalItem = (TextView) this.findViewById(R.id.totalItem);
        mTotalNum = (TextView) this.findViewById(R.id.totalNum);
        mTotalPrice = (TextView) this.findViewById(R.id.totalPrice);

        replace_apply.setOnClickListener(this);
        // The date, time, supplier and warehouse labels are not wired here; their listeners are
        // attached or removed later by order type and state.
        mLeft.setOnClickListener(this);
        mRight.setOnClickListener(this);
        mBack.setOnClickListener(this);
        add_layout.setOnClickListener(this);
        delete.setOnClickListener(this);
        confirm.setOnClickListener(this);
        mSubmit.setOnClickListener(this);
        refuse.setOnClickListener(this);
        focus_down.setOnClickListener(this);
        mMemoDelete.setOnClickListener(this);
        mBaseInfoView.setOnClickListener(this);
        mBaseInfoView.setImageResource(com.ralsalor.retail.member.R.drawable.bg_expand_arrow_up);
        mHistoryRecord.setOnClickListener(this);
        mShowTypeSel.setOnClickListener(this);

        // The base-info panel starts expanded, matching the up-arrow icon set just above.
        showBaseInfo = true;

        mBaseInfo.setVisibility(View.VISIBLE);

        mDateDialog = new SelectDateDialog(this);

        mTimeDialog = new SelectTimeDialog(this, false);

        // Example: entity model 2 with no current shop falls to the else branch and takes
        // returntype from the organization's type, leaving the warehouse rows visible.
        if (RetailApplication.getEntityModel().intValue() == 1
                || (RetailApplication.getEntityModel().intValue() == 2
                && RetailApplication.getShopVo() != null)) {
            wareHouseView.setVisibility(View.GONE);
            wareHouse.setVisibility(View.GONE);
            returntype = (short) 2;
        } else {
            returntype = RetailApplication.getOrganizationVo().getType();
        }

        // shopId is also overwritten from the loaded order in viewDatas when orderType is "2".
        shopId = getIntent().getStringExtra("shopId");
        orderType = getIntent().getStringExtra("orderType");

        // Order type "1" selects a receiving warehouse, and any other value selects a sending
        // warehouse. Only the matching row is shown and made clickable.
        if ("1".equals(orderType)) {
            wareHouse.setVisibility(View.VISIBLE);
            wareHouseSelect.setOnClickListener(this);
        } else {
            sendwareHouse.setVisibility(View.VISIBLE);
            outWareHouse.setOnClickListener(this);
        }

        // This runs after the orderType branch, so returntype 2 hides the receiving-warehouse row
        // even when orderType "1" has just shown it.
        if (returntype == 2) {
            wareHouseView.setVisibility(View.GONE);
            wareHouse.setVisibility(View.GONE);
        }

        orderState = getIntent().getStringExtra("orderState");
        billstatus = getIntent().getShortExtra("billstatus", (short) 4);

        // Industry kind 101 lists style rows through StoreOrderStyleAdapter, while every other
        // kind lists single goods, with the delete list, this listener and the root layout passed
        // to the goods adapter.
        if (RetailApplication.getIndustryKind().equals(101)) {
            storeOrderStyleAdapter = new StoreOrderStyleAdapter(this, stockInDetailVoList,
                    R.layout.stock_order_add_clothes_item);
            storeOrderStyleAdapter.setOrderType(orderType);
            listView.setAdapter(storeOrderStyleAdapter);
        } else {
            storeOrderGoodsAdapter = new StoreOrderGoodsAdapter(this, billstatus, stockInDetailVoList,
                    R.layout.logistics_goods_item_layout, deteleDatasList, this, inflater, retailMainLayout);
            storeOrderGoodsAdapter.setOrderType(orderType);
            listView.setAdapter(storeOrderGoodsAdapter);
        }

        // Any state other than "1" means an existing order passed in the intent. Its details are
        // requested asynchronously, and the rest of the screen is filled in by viewDatas when the
        // response arrives.
        if (!"1".equals(orderState)) {
            detailVos = new ArrayList<OrderGoodsDetailVo>();
            orderGoodsVo = (OrderGoodsVo) getIntent().getSerializableExtra("orderGoods");
            getOrderGoodsId = orderGoodsVo.getOrderGoodsId();
            findOrderInfoById(getOrderGoodsId);
            // orderGoodsNo is still null at this point because the load has not returned;
            // viewDatas sets the title again once it has.
            setTitleText(orderGoodsNo);
            mHistorylayout.setVisibility(View.GONE);
            mViewOrderGoodNo.setVisibility(View.VISIBLE);
            mViewOrderGoodNoUnder.setVisibility(View.VISIBLE);
        } else {
            setTitleText("添加采购单");
            viewOrderGoodNoUnder.setVisibility(View.GONE);
            mHistorylayout.setVisibility(View.VISIBLE);
            mViewOrderGoodNo.setVisibility(View.GONE);
            mViewOrderGoodNoUnder.setVisibility(View.GONE);
            mShop.setVisibility(View.GONE);
            Calendar calendar = Calendar.getInstance();
            store_order_date.setText(format.format(calendar.getTimeInMillis()));
            setTextView(store_order_date, "visible");
            store_order_time.setText(formatTime.format(calendar.getTimeInMillis()));
            setTextView(store_order_time, "visible");

            // The supplier can be picked only on a new order. Submit and delete stay hidden until
            // the order exists, and the totals start from zero through changeString, giving "0",
            // "0" and "0.00".
            mSupplySelect.setOnClickListener(this);
            mSubmit.setVisibility(View.GONE);
            delete.setVisibility(View.GONE);
            mTotalItem.setText(changeString(goodsSize, 1));
            mTotalNum.setText(changeString(goodsTotalNum, 2));
            mTotalPrice.setText(changeString(goodsTotalPrice, 3));
        }

        // Style rows have no show-type switch, so its row and divider are hidden on that path.
        if (RetailApplication.getIndustryKind().equals(101)) {
            mViewShowTypeSel.setVisibility(View.GONE);
            mShowTypeSelUnder.setVisibility(View.GONE);
        }
    }

    /**
     * "visible" makes the label look and act clickable, with a down arrow, blue text and this
     * activity as its listener. Any other value strips all three, which is how the arrival time is
     * made read-only.
     */
    private void setTextView(TextView textView, String medol) {
        if ("visible".equals(medol)) {
            textView.setCompoundDrawablePadding(5);
            Drawable drawable = getResources().getDrawable(R.drawable.arrow_down);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textView.setCompoundDrawables(null, null, drawable, null);
            textView.setTextColor(getResources().getColor(R.color.blue_normal));
            textView.setOnClickListener(this);

        } else {
            textView.setCompoundDrawables(null, null, null, null);
            textView.setTextColor(getResources().getColor(R.color.hit_color));
            textView.setOnClickListener(null);
        }
    }

    /**
     * Recomputes which controls are shown and editable from orderType, orderState, billstatus,
     * permissions and whether any rows exist. refreshAllViews runs it after every data change, so
     * each branch must fully set the widgets it owns.
     */
    private void setControl() {
        if ("1".equals(orderType)) {
            mShop.setVisibility(View.GONE);
            mSupply.setVisibility(View.VISIBLE);
            viewOrderGoodNoUnder.setVisibility(View.GONE);
            // Only existing orders reach this block; the supplier is locked once an order has been
            // saved.
            if (!"1".equals(orderState)) {
                mSupplySelect.setTextColor(Color.parseColor("#666666"));
                mSupplySelect.setCompoundDrawables(null, null, null, null);
                mSupplySelect.setOnClickListener(null);
                wareHouseSelect.setText(inWareHouseName);
                // billstatus 4 is the editable state: the warehouse, date and time stay clickable,
                // and delete is shown.
                if (billstatus == 4) {
                    wareHouseSelect.setTextColor(Color.parseColor("#0d8dc8"));
                    wareHouseSelect.setOnClickListener(this);
                    setTextView(store_order_date, "visible");
                    setTextView(store_order_time, "visible");
                    mSubmit.setVisibility(View.VISIBLE);
                    delete.setVisibility(View.VISIBLE);
                    //款式
                    if (RetailApplication.getIndustryKind().equals(101)) {
                        // Submit is offered only when the order has at least one row. An empty
                        // order can be deleted but not submitted.
                        if (stockInDetailVoList == null || stockInDetailVoList.size() == 0) {
                            mSubmit.setVisibility(View.GONE);
                        } else {
                            mSubmit.setVisibility(View.VISIBLE);
                        }

                    } else {
                        if (stockInDetailVoList == null || stockInDetailVoList.size() == 0) {
                            mSubmit.setVisibility(View.GONE);
                        } else {
                            mSubmit.setVisibility(View.VISIBLE);
                            delete.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    //已取消
                    if (billstatus == 3) {
                        // For cancelled orders (billstatus 3), the screen becomes read-only and
                        // offers only reapply, provided a shop or organization context exists.
                        if (RetailApplication.getShopVo() != null || RetailApplication.getOrganizationVo() != null) {
                            replace_apply.setVisibility(View.VISIBLE);
                            wareHouseSelect.setTextColor(Color.parseColor("#666666"));
                            wareHouseSelect.setCompoundDrawables(null, null, null, null);
                            wareHouseSelect.setOnClickListener(null);
                            mMemo.setTextColor(Color.parseColor("#666666"));
                            mMemo.setFocusable(false);
                            mMemo.setEnabled(false);
                            mMemo.setHint("");
                            mViewShowTypeSel.setVisibility(View.GONE);
                            mShowTypeSelUnder.setVisibility(View.GONE);
                            add_layout.setVisibility(View.GONE);
                            view.setVisibility(View.GONE);
                            mRight.setVisibility(View.GONE);
                            mLeft.setVisibility(View.GONE);
                            mBack.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // Any other billstatus for order type "1" turns the screen into a
                        // read-only view with only the back button.
                        mSupplySelect.setTextColor(Color.parseColor("#666666"));
                        mSupplySelect.setCompoundDrawables(null, null, null, null);
                        mSupplySelect.setOnClickListener(null);
                        wareHouseSelect.setTextColor(Color.parseColor("#666666"));
                        wareHouseSelect.setCompoundDrawables(null, null, null, null);
                        wareHouseSelect.setOnClickListener(null);

                        mMemo.setTextColor(Color.parseColor("#666666"));
                        mMemo.setFocusable(false);
                        mMemo.setEnabled(false);
                        mMemo.setHint("");
                        mViewShowTypeSel.setVisibility(View.GONE);
                        mShowTypeSelUnder.setVisibility(View.GONE);

						add_layout.setVisibility(View.GONE);
						view.setVisibility(View.GONE);

                        mRight.setVisibility(View.GONE);
                        mLeft.setVisibility(View.GONE);
                        mBack.setVisibility(View.VISIBLE);

                    }
                }
            }
        }

        // For order type "2" the memo is never editable. Only billstatus 1 together with the check
        // permission allows adding rows and confirming or refusing.
        if ("2".equals(orderType)) {
            mShop.setVisibility(View.VISIBLE);
            mMemo.setTextColor(Color.parseColor("#666666"));
            mMemo.setFocusable(false);
            mMemo.setEnabled(false);
            mMemo.setHint("");
            // The confirm bar also requires at least one row, so an order whose rows were all
            // removed cannot be confirmed from here.
            if (1 == this.billstatus) {
                if (!CommonUtils.getPermission("ACTION_STOCK_ORDER_CHECK")) {
                    add_layout.setVisibility(View.GONE);
                    view.setVisibility(View.GONE);
                    mViewConfirm.setVisibility(View.GONE);
                } else {
                    add_layout.setVisibility(View.VISIBLE);
                    view.setVisibility(View.VISIBLE);
                    if (stockInDetailVoList == null || stockInDetailVoList.size() == 0) {
                        mViewConfirm.setVisibility(View.GONE);
                    } else {
                        mViewConfirm.setVisibility(View.VISIBLE);
                    }
                }

                mViewShowTypeSel.setVisibility(View.VISIBLE);
                mShowTypeSelUnder.setVisibility(View.VISIBLE);
                mSupplySelect.setOnClickListener(this);
            } else {

                // Every other billstatus for order type "2" locks the supplier and sending
                // warehouse and hides all edit and confirm controls.
                mSupplySelect.setTextColor(Color.parseColor("#666666"));
                mSupplySelect.setCompoundDrawables(null, null, null, null);
                mSupplySelect.setOnClickListener(null);

                outWareHouse.setTextColor(Color.parseColor("#666666"));
                outWareHouse.setCompoundDrawables(null, null, null, null);
                outWareHouse.setOnClickListener(null);
                add_layout.setVisibility(View.GONE);
                view.setVisibility(View.GONE);
                mViewShowTypeSel.setVisibility(View.GONE);
                mShowTypeSelUnder.setVisibility(View.GONE);
                mViewConfirm.setVisibility(View.GONE);
                mRight.setVisibility(View.GONE);
                mLeft.setVisibility(View.GONE);
                mBack.setVisibility(View.VISIBLE);
            }

        }

        // Applied last so that no branch above can show the show-type switch for style rows.
        if (RetailApplication.getIndustryKind().equals(101)) {
            mViewShowTypeSel.setVisibility(View.GONE);
            mShowTypeSelUnder.setVisibility(View.GONE);
        }


    }

    /**
     * Merges a picker selection into the order. Goods that were earlier deleted are restored
     * instead of being added twice, goods already listed are skipped, and the rest are appended
     * unless the total would exceed 200.
     */
    public void setGoodsBatch(Map<String, OrderGoodsDetailVo> goodsMaps, List<String> list) {
        // A previously deleted row whose goods id was picked again is moved back into the live
        // list with quantity 1 and operateType "edit", so the server updates the existing line
        // rather than adding a new one.
        for (int i = 0; i < deteleDatasList.size(); i++) {
            OrderGoodsDetailVo goodsSaleVo = deteleDatasList.get(i);
            if (goodsSaleVo != null) {
                String goodsId = goodsSaleVo.getGoodsId();
                if (list.contains(goodsId)) {
                    goodsSaleVo.setGoodsSum(new BigDecimal(1));
                    goodsSaleVo.setOperateType("edit");
                    stockInDetailVoList.add(goodsSaleVo);
                    deteleDatasList.remove(goodsSaleVo);
                    // Stepping i back keeps the loop on the element that shifted into the removed
                    // slot.
                    i--;
                } else {
                    // The id is not in the list on this branch, so the removal changes nothing.
                    list.remove(goodsId);
                }
            }
        }
        // Drops every picked id that is already in the live list, including the rows just restored
        // above, so each goods id appears once.
        for (int j = 0; j < stockInDetailVoList.size(); j++) {
            String id = stockInDetailVoList.get(j).getGoodsId();
            if (list.contains(id)) {
                list.remove(id);
            }
        }
        // Example: 150 rows already listed and 60 new ids gives 210, so the error is shown and
        // none of the 60 are added. Rows restored above stay restored.
        if (stockInDetailVoList.size() + list.size() > 200) {
            new ErrDialog(this, getString(R.string.adjustment_goods_exceed)).show();
        } else {
            for (int i = 0; i < list.size(); i++) {
                String goodsId = list.get(i);
                stockInDetailVoList.add(goodsMaps.get(goodsId));
            }
        }
        // Runs in both branches so that restored rows are shown even when the new ones were
        // rejected.
        refreshAllViews();
    }

    /**
     * Request codes are shared: 100 comes back from the goods picker, the receiving-warehouse
     * picker and the style screen, and 201 from the supplier and sending-warehouse pickers. The
     * result code tells them apart, so each branch tests both codes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 200 && requestCode == 100) {
            // The picker returns both the goods objects and the id list. The map built below is
            // keyed by goods id so setGoodsBatch can look up each id it keeps.
            List<GoodsVo> list = (ArrayList<GoodsVo>) data.getSerializableExtra("goodsListBatch");
            List<String> listId = (ArrayList<String>) data.getSerializableExtra("goodsIdListBatch");
            Map<String, OrderGoodsDetailVo> goodsDetailVoMap = new HashMap<>();
            for (int i = 0; i < list.size(); i++) {
                GoodsVo goodsVo = list.get(i);
                OrderGoodsDetailVo orderGoodsDetailVo = new OrderGoodsDetailVo();
                orderGoodsDetailVo.setGoodsId(goodsVo.getGoodsId());
                orderGoodsDetailVo.setGoodsName(goodsVo.getGoodsName());
                orderGoodsDetailVo.setGoodsBarcode(goodsVo.getBarCode());
                // A missing retail or purchase price becomes zero, so the later totals never add a
                // null.
                orderGoodsDetailVo.setRetailPrice(goodsVo.getPetailPrice() != null ? new BigDecimal(goodsVo.getPetailPrice()) : BigDecimal.ZERO);
                orderGoodsDetailVo.setGoodsPrice(goodsVo.getPurchasePrice() != null ? new BigDecimal(goodsVo.getPurchasePrice()) : BigDecimal.ZERO);
                // A new row starts at quantity 1, so its line total equals its purchase price,
                // e.g. a purchase price of 3.20 gives 3.20.
                orderGoodsDetailVo.setGoodsTotalPrice(orderGoodsDetailVo.getGoodsPrice());
                orderGoodsDetailVo.setGoodsSum(new BigDecimal(1));
                // A missing goods type defaults to 1, and operateType "add" marks the row as new
                // for the server.
                orderGoodsDetailVo.setType(goodsVo.getType() != null ? goodsVo.getType().shortValue() : (short) 1);
                orderGoodsDetailVo.setFilePath(goodsVo.getFilePath());
                orderGoodsDetailVo.setGoodsStatus(goodsVo.getUpDownStatus() != null ? Integer.valueOf(goodsVo.getUpDownStatus().shortValue()) : null);
                orderGoodsDetailVo.setOperateType("add");
                orderGoodsDetailVo.setNowStore(goodsVo.getNowStore());
                goodsDetailVoMap.put(goodsVo.getGoodsId(), orderGoodsDetailVo);

            }

            setGoodsBatch(goodsDetailVoMap,listId);
        }
        else if (requestCode == 201 && resultCode == 201) {
            // Supplier picked. Changing to a different supplier after one was set clears the
            // sending warehouse, since it was chosen for the old supplier, and sets supplyFlag.
            SupplyVo supplyManageVo = (SupplyVo) data.getSerializableExtra("supplyManageVo");
            oldsupplyId = supplyManageVo.getSupplyId();
            if (supplyId != null && !supplyId.equals(oldsupplyId)) {
                supplyFlag = 1;
                outWareHouseId = null;
                outWareHouseName = null;
                outWareHouse.setText("请选择");
            }
            supplyId = supplyManageVo.getSupplyId();
            mSupplySelect.setText(supplyManageVo.getSupplyName());
        }
        else if (resultCode == 200 && requestCode == 200) {
            // History order picked: the list is reloaded from that order in import mode ("6").
            // getOrderGoodsId is cleared after the request starts, so the screen stays a new order
            // and the import is saved with "add".
            orderState = "6";
            orderGoodsVo = (OrderGoodsVo) data.getSerializableExtra("orderGoodsVo");
            getOrderGoodsId = orderGoodsVo.getOrderGoodsId();
            stockHistoryId = getOrderGoodsId;
            detailVos = new ArrayList<OrderGoodsDetailVo>();
            // orderGoodsVo is replaced by an empty one here. viewDatas later calls setters on it on
            // the style path, so that path relies on orderGoodsVo being non-null by then.
            orderGoodsVo = new OrderGoodsVo();
            findOrderInfoById(getOrderGoodsId);
            getOrderGoodsId = null;
            lastVer = 1L;
            mViewShowTypeSel.setVisibility(View.VISIBLE);
            mShowTypeSelUnder.setVisibility(View.VISIBLE);
        }
        else if (requestCode == 100 && resultCode == 100) {
            // Receiving warehouse picked. The name goes only to the label; the id is what later
            // requests send.
            inWareHouseId = data.getStringExtra("organizationId");
            String inWareHouseName = data.getStringExtra("organizationName");
            if (inWareHouseId != null) {
                wareHouseSelect.setText(inWareHouseName);
            }
        }
        else if (requestCode == 201 && resultCode == 100) {
            // Sending warehouse picked, on the same request code as the supplier picker but with
            // result code 100.
            outWareHouseId = data.getStringExtra("organizationId");
            String outWareHouseName = data.getStringExtra("organizationName");
            if (outWareHouseId != null) {
                outWareHouse.setText(outWareHouseName);
            }
        }
        else if (resultCode == 203 && requestCode == 200) {
            // History import by id only, for a picker that returns just the order id; the same
            // import path as above.
            orderState = "6";
            getOrderGoodsId = data.getStringExtra("orderGoodsId");
            stockHistoryId = getOrderGoodsId;
            detailVos = new ArrayList<OrderGoodsDetailVo>();
            findOrderInfoById(getOrderGoodsId);
        }
        else if (requestCode == 100 && resultCode == 304) {
            // Reloads the current order from the server.
            findOrderInfoById(getOrderGoodsId);
        }
        else if (requestCode == RETURNCOLLECTADD && resultCode == RESULT_OK) {
            // A single row came back from the row editor. A null entry is ignored, so the list
            // stays as it was.
            OrderGoodsDetailVo orderCollectVo = (OrderGoodsDetailVo) RetailApplication.objMap.get("returnCollectAdd");
            if (orderCollectVo != null) {
                refreshViews(orderCollectVo);
            }
        }

    }

    /**
     * Applies one row edit returned by the row editor, using the position stored on the returned
     * object as the index into the live list.
     */
    private void refreshViews(OrderGoodsDetailVo orderCollectVo) {
        int position = orderCollectVo.getPosition();
        OrderGoodsDetailVo tmpNewOrderGoodsVo = stockInDetailVoList.get(position);

        // "add_del" is a row that was never saved, so it is dropped outright. "del" is a saved
        // row: it is parked in the delete list and its quantity and total in the live list are
        // zeroed before removal.
        if ("add_del".equals(orderCollectVo.getOperateType())) {
            stockInDetailVoList.remove(position);
        }
        else if ("del".equals(orderCollectVo.getOperateType())) {
            deteleDatasList.add(orderCollectVo);
            tmpNewOrderGoodsVo.setGoodsSum(BigDecimal.ZERO);
            tmpNewOrderGoodsVo.setGoodsTotalPrice(BigDecimal.ZERO);
            stockInDetailVoList.remove(position);
        }
        else {
            // With more than 200 rows the adapter works in import mode. Only up to 200 changed
            // rows are accepted, so once 200 already-flagged rows are counted the edit is refused
            // and the views are not refreshed.
            if (storeOrderGoodsAdapter.isImportDatas()) {
                int count = 0;
                for (int i = 0; i < stockInDetailVoList.size(); i++) {
                    OrderGoodsDetailVo purchaseDetailVo = stockInDetailVoList.get(i);
                    if (purchaseDetailVo != null) {
                        if (Boolean.TRUE.equals(purchaseDetailVo.ischange())) {
                            count++;
                            // 改变的数据达到两百条时直接return
                            if (count == 200) {
                                ErrDialog errDialog = new ErrDialog(this, getString(R.string.logictis_goods_edit_max));
                                errDialog.show();
                                return;
                            }
                        }
                    }
                }
            }
            // In import mode each row tracks whether it differs from its loaded values, which is
            // what the 200-row count above relies on.
            if (storeOrderGoodsAdapter.isImportDatas()) {
                setChangeDatas(tmpNewOrderGoodsVo);
            }
        }
        // Runs for deletions and accepted edits alike, updating the list, totals and control
        // states.
        refreshAllViews();
    }

    /**
     * Marks a row changed when its quantity or price differs from the loaded values. compareTo
     * ignores scale, so 2.0 against 2.00 counts as unchanged.
     */
    private void setChangeDatas(OrderGoodsDetailVo goodsSaleVo) {
        // 改变的数量、价格和原来的比较
        if (goodsSaleVo.getGoodsSum().compareTo(goodsSaleVo.getOldGoodSum()) == 0
                && goodsSaleVo.getGoodsPrice().compareTo(goodsSaleVo.getOldGoodsPrice()) == 0) {
            goodsSaleVo.setIschange(false);
        } else {
            goodsSaleVo.setIschange(true);
        }
    }

    /**
     * One handler for every clickable view; the view id selects the action.
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            // Save from the title bar: validate the header fields, merge the pending deletions,
            // then create or update depending on whether the order has an id yet.
            case R.id.title_right:
                if (checkOrderGoodsInfo()) {
                    if (initData()) {
                        if (StringUtils.isEmpty(getOrderGoodsId)) {
                            getResult("add", null);
                        } else {
                            getResult("edit", getOrderGoodsId);
                        }
                    }
                }
                break;
            // Scrolls toward the end of the goods list; with no rows it does nothing.
            case R.id.focus_down:
                if (stockInDetailVoList.size() > 0) {
                    listView.setSelection(stockInDetailVoList.size() - 1);
                }
                break;
            case R.id.base_info_show:
                if (showBaseInfo) {
                    mBaseInfoView.setImageResource(com.ralsalor.retail.member.R.drawable.bg_expand_arrow_down);
                    mBaseInfo.setVisibility(View.GONE);
                    showBaseInfo = false;
                } else {
                    mBaseInfoView.setImageResource(com.ralsalor.retail.member.R.drawable.bg_expand_arrow_up);
                    mBaseInfo.setVisibility(View.VISIBLE);
                    showBaseInfo = true;
                }
                break;
            case R.id.showTypeSel:
                initShowType();
                break;
            // Both back buttons return result 104 with refreshFlag, so the caller learns whether
            // an order was created here.
            case R.id.title_back:
                intent = new Intent();
                intent.putExtra("refreshFlag", refreshFlag);
                setResult(104, intent);
                finish();
                break;
            case R.id.title_left:
                intent = new Intent();
                intent.putExtra("refreshFlag", refreshFlag);
                setResult(104, intent);
                finish();
                break;
            // Adding rows is refused once 200 rows not marked "del" exist. A new order of type "1"
            // is first created on the server by addGoodsFirst, whose callback then opens the
            // picker.
            case R.id.add_layout:

                if (checkSize() >= 200) {
                    //款式超过200
                    new ErrDialog(
                            StoreOrderAddActivity.this,
                            getString(LoginInfoHelper.getInstance().getLoginResult().getIndustryKind().intValue() == 101 ? R.string.adjustment_style_exceed
                                    : R.string.adjustment_goods_exceed)).show();
                    return;
                }
                // For a new order of type "1" the header is validated before creation; other cases
                // go straight to the pickers.
                if (orderType.equals("1") && StringUtils.isEmpty(getOrderGoodsId)) {
                    if (checkOrderGoodsInfo()) {
                        addGoodsFirst();
                    }
                } else {
                    // Order type "2" needs a sending warehouse first, because the goods picker
                    // looks up stock in it.
                    if (orderType.equals("2")) {
                        if (outWareHouseId == null || "".equals(outWareHouseId)) {
                            new ErrDialog(this, getString(R.string.outWareHouse)).show();
                            return;
                        }
                    }
                    // 款式
                    if (RetailApplication.getIndustryKind().equals(101)) {
                        // The style screen receives the whole header, including the arrival time
                        // parsed from the labels (null if they do not parse), because it saves on
                        // its own terms.
                        Intent intentClothes = new Intent(this,
                                StoreOrderAddStyleActivity.class);
                        intentClothes.putExtra("orderType", "order");
                        intentClothes.putExtra("callOrderType", orderType);
                        intentClothes.putExtra("packGoodsId", getOrderGoodsId);
                        intentClothes.putExtra("billStatus", orderGoodsVo.getBillStatus());
                        intentClothes.putExtra("supplyId", supplyId);
                        intentClothes.putExtra("operateType", "edit");
                        intentClothes.putExtra("inWareHouseId", inWareHouseId);
                        intentClothes.putExtra("outWareHouseId", outWareHouseId);
                        intentClothes.putExtra("lastVer", lastVer);
                        intentClothes.putExtra("memo", mMemo.getText() + "");
                        if (store_order_time.getText() != null) {
                            try {
                                sendEndTime = sdf.parse(store_order_date.getText().toString()
                                        .concat(" ").concat(store_order_time.getText().toString())).getTime();
                            } catch (ParseException e) {
                                sendEndTime = null;
                            }
                        }
                        intentClothes.putExtra("sendEndTime", sendEndTime);
                        startActivityForResult(intentClothes, 100);
                    }
                    // 单个商品
                    else if (RetailApplication.getIndustryKind().equals(102)) {
                        // "supplyId" is put twice, and the later putExtra replaces the earlier
                        // value, so the picker receives supplyId, not shopId. The warehouse passed
                        // follows the order type.
                        Intent intentGoods = new Intent(this, SelectGoodsListBatchActivity.class);
                        intentGoods.putExtra("supplyId", shopId);
                        intentGoods.putExtra("checkFlg", !"1".equals(orderType));
                        if (orderType.equals("1")) {
                            intentGoods.putExtra("warehouseId", inWareHouseId);
                        } else {
                            intentGoods.putExtra("warehouseId", outWareHouseId);
                        }
                        intentGoods.putExtra("getStockFlg", true);
                        intentGoods.putExtra("addGoodsFlg", true);
                        intentGoods.putExtra("isReturn", "2");
                        intentGoods.putExtra("supplyId", supplyId);
                        startActivityForResult(intentGoods, 100);
                    }
                }
                break;
            case R.id.memo_delete:
                mMemo.setText("");
                break;
            // The history picker receives the current stockHistoryId and returns on request code
            // 200.
            case R.id.history_view:
                intent = new Intent(this, StoreOrderHistoryActivity.class);
                intent.putExtra("shopId", shopId);
                intent.putExtra("stockHistoryId", stockHistoryId);

                startActivityForResult(intent, 200);
                break;
            // Sending-warehouse picker, filtered by the supplier unless returntype is 2. It
            // returns on request code 201 with result 100.
            case R.id.sendgoodswareHouse:
                intent = new Intent(this, SelectOrgOrShopActivity.class);
                intent.putExtra("tmpDataFromId", outWareHouseId);
                if (returntype != 2) {
                    intent.putExtra("selectOrgId", supplyId);
                }
                intent.putExtra("shopOrWareHouseFlag", true);
                intent.putExtra("selfWareHouse", true);
                intent.putExtra("mode", 1);
                startActivityForResult(intent, 201);
                break;
            // Receiving-warehouse picker, filtered by the supplier only when returntype is 2 (the
            // reverse of the sending case). It returns on request code 100 with result 100.
            case R.id.wareHouseSelect:
                intent = new Intent(this, SelectOrgOrShopActivity.class);
                intent.putExtra("tmpDataFromId", inWareHouseId);
                if (returntype == 2) {
                    intent.putExtra("selectOrgId", supplyId);
                }
                intent.putExtra("shopOrWareHouseFlag", true);
                intent.putExtra("selfWareHouse", true);
                intent.putExtra("mode", 1);
                startActivityForResult(intent, 100);
                break;
            case R.id.store_order_date:
                pushDate();
                break;
            case R.id.store_order_time:
                pushTime();
                break;
            // The supplier picker also uses request code 201 but answers with result 201, which is
            // how onActivityResult tells it apart from the sending-warehouse picker.
            case R.id.supplySelect:
                intent = new Intent(this, SelectSupplyActivity.class);
                intent.putExtra("supplyId", supplyId);
                intent.putExtra("selectMode", 1);
                intent.putExtra("isAll", "0");
                startActivityForResult(intent, 201);
                break;
            // Deletion is sent only for an order that already has an id; for an unsaved order,
            // confirming the dialog does nothing.
            case R.id.delete:
                DialogUtils.showOpInfo(this,
                        getResources().getString(R.string.isdelete_order_MSG),
                        getString(R.string.confirm), getString(R.string.cancel),
                        new IDialogConfirmCallBack() {
                            @Override
                            public void dialogCallBack(String str, Object... args) {
                                if (null != getOrderGoodsId && !getOrderGoodsId.equals("")) {
                                    getResult("del", getOrderGoodsId);
                                }
                            }
                        });
                break;
            case R.id.btn_confirm:
                // Confirm is blocked after the supplier has been changed. For order type "2",
                // unless returntype is 2, a sending warehouse is also required before the dialog
                // is shown.
                if (supplyFlag == 1) {
                    ErrDialog errDialog = new ErrDialog(this, getString(R.string.not_supply_other));
                    errDialog.show();
                    return;
                }
                if (!StringUtils.isEmpty(getOrderGoodsId)) {
                    if (returntype != 2) {
                        if ("2".equals(orderType)) {
                            if (StringUtils.isEmpty(outWareHouseId)) {
                                ErrDialog errDialog = new ErrDialog(this, getString(R.string.outWareHouse));
                                errDialog.show();
                                return;
                            }
                        }
                    }
                    if (initData()) {
                        IDialogConfirmCallBack dialogConfirmCallBack = new IDialogConfirmCallBack() {
                            @Override
                            public void dialogCallBack(String str, Object... args) {
                                getResult("config", getOrderGoodsId);
                            }
                        };
                        DialogUtils.showOpInfo(StoreOrderAddActivity.this,
                                getResources().getString(R.string.isconfirm_order_MSG),
                                getString(R.string.confirm), getString(R.string.cancel),
                                dialogConfirmCallBack);
                    }
                }
                break;
            // Submit asks for confirmation and sends "submit" with the merged rows; it needs a
            // saved order.
            case R.id.btn_submit:
                if (!StringUtils.isEmpty(getOrderGoodsId)) {
                    if (initData()) {
                        IDialogConfirmCallBack dialogConfirmCallBack = new IDialogConfirmCallBack() {
                            @Override
                            public void dialogCallBack(String str, Object... args) {
                                getResult("submit", getOrderGoodsId);
                            }
                        };
                        DialogUtils.showOpInfo(StoreOrderAddActivity.this,
                                getResources().getString(R.string.isup_order_MSG),
                                getString(R.string.confirm), getString(R.string.cancel),
                                dialogConfirmCallBack);
                    }
                }
                break;
            // Refuse has the same supplier-change block as confirm, but no warehouse check.
            case R.id.btn_refuse:
                if (supplyFlag == 1) {
                    ErrDialog errDialog = new ErrDialog(this, getString(R.string.not_supply_other));
                    errDialog.show();
                    return;
                }
                if (!StringUtils.isEmpty(getOrderGoodsId)) {
                    if (initData()) {
                        IDialogConfirmCallBack dialogConfirmCallBack = new IDialogConfirmCallBack() {
                            @Override
                            public void dialogCallBack(String str, Object... args) {
                                getResult("refuse", getOrderGoodsId);
                            }
                        };
                        DialogUtils.showOpInfo(StoreOrderAddActivity.this,
                                getResources().getString(R.string.isrefuse_order_MSG),
                                getString(R.string.confirm), getString(R.string.cancel),
                                dialogConfirmCallBack);
                    }
                }
                break;
            // Reapply is offered on cancelled orders and sends the order id without merging
            // deletions.
            case R.id.replace_apply:
                DialogUtils.showOpInfo(StoreOrderAddActivity.this,
                        getResources().getString(R.string.purchase_category),
                        getString(R.string.confirm), getString(R.string.cancel),
                        new IDialogConfirmCallBack() {
                            @Override
                            public void dialogCallBack(String str, Object... args) {
                                getResult("reapply", getOrderGoodsId);
                            }
                        });
                break;
            default:
                break;
        }
    }


    /**
     * The listeners are reattached on each call because the dialog object is shared; confirm
     * writes the chosen date into both selectDate and the label.
     */
    private void pushDate() {
        mDateDialog.show();
        mDateDialog.getTitle().setText(getString(R.string.request_arrival_date));
        mDateDialog.getTitle().setGravity(Gravity.CENTER);
        mDateDialog.updateDays(selectDate);
        mDateDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDateDialog.dismiss();
                // Storing selectDate makes the next opening of the dialog start from this choice.
                selectDate = mDateDialog.getCurrentData();
                store_order_date.setText(selectDate);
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
     * Works like pushDate for the time label, seeding the dialog with selectTime.
     */
    private void pushTime() {
        mTimeDialog.show();
        mTimeDialog.getTitle().setText(getString(R.string.request_arrival_time));
        mTimeDialog.getTitle().setGravity(Gravity.CENTER);
        mTimeDialog.updateDays(selectTime);
        mTimeDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTimeDialog.dismiss();
                selectTime = mTimeDialog.getCurrentTime();
                store_order_time.setText(selectTime);
            }
        });
        mTimeDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTimeDialog.dismiss();
                mTimeDialog.closeOptionsMenu();
            }
        });
    }

    /**
     * 统计操作类型不为del的商品数
     */
    private int checkSize() {
        // Rows with operateType "del" are not counted, so deletions merged in by initData do not
        // use up the 200-row limit.
        int count = 0;
        int size = stockInDetailVoList.size();
        for (int i = 0; i < size; i++) {
            if (!stockInDetailVoList.get(i).getOperateType().equals("del")) {
                count++;
            }
        }
        return count;
    }

    /**
     * Appends the pending-delete rows (zero quantity, "del") to stockInDetailVoList so that one
     * list carries both kept and deleted rows to the server. Calling it twice without a reload
     * does not add the same rows again.
     */
    private boolean initData() {
        // 两个集合合并
        if (stockInDetailVoList != null) {
            // removeAll before addAll keeps each parked row from appearing twice, even if a row
            // object is already in the live list.
            if (deteleDatasList != null && deteleDatasList.size() != 0) {
                stockInDetailVoList.removeAll(deteleDatasList);
                stockInDetailVoList.addAll(deteleDatasList);
            }
        }
        return true;
    }

    /**
     * On industry kind 102, submit, reapply and confirm ("config") first ask the server whether
     * the goods still exist. Every other action, and every action on other kinds, goes straight to
     * the save request.
     */
    private void getResult(String operateType, String getOrderId) {
        if(RetailApplication.getIndustryKind().intValue()==102&&("submit".equals(operateType)||"reapply".equals(operateType)||"config".equals(operateType))){
            checkGoods(operateType,getOrderId);
        }else{
            operateStoreOrder(operateType, getOrderId);
        }

    }

    /**
     * Sends the current rows for a goods check and continues with operateStoreOrder depending on
     * the returned code.
     */
    private void checkGoods(final String type, final String getOrderId) {
        RequestParameter parameter = new RequestParameter(true);
        parameter.setUrl(Constants.ORDER_CHECK_GOODS);

        try {
            // The rows are serialized with Gson and wrapped in a JSONArray; a JSON error sends
            // null instead.
            parameter.setParam("orderGoodsList", new JSONArray(new Gson().toJson(stockInDetailVoList)));
        } catch (JSONException e) {
            parameter.setParam("orderGoodsList", null);
        }
        asyncHttpPost2 = new AsyncHttpPost(this, parameter, LogisticsCheckGoodsBo.class,
                new AsyncHttpPost.RequestCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        LogisticsCheckGoodsBo logisticsCheckGoodsBo = (LogisticsCheckGoodsBo) data;
                        // A null code means every row's goods still exist, so the action proceeds
                        // without asking.
                        if(logisticsCheckGoodsBo.getCode()==null){
                            operateStoreOrder(type,getOrderId);
                        }else{
                            // When the message says all goods have been deleted, the action is
                            // refused with a message naming the attempted operation.
                            if("MS_MSI_000004".equals(logisticsCheckGoodsBo.getCode())){
                                if("submit".equals(type)){
                                    new ErrDialog(StoreOrderAddActivity.this,"所有商品已被删除,无法提交!").show();
                                }else if("reapply".equals(type)){
                                    new ErrDialog(StoreOrderAddActivity.this,"所有商品已被删除,无法重新申请!").show();
                                }else{
                                    new ErrDialog(StoreOrderAddActivity.this,"所有商品已被删除,无法确认采购!").show();
                                }
                            }else if("MS_MSI_000005".equals(logisticsCheckGoodsBo.getCode())){
                                // When the message says some goods have been deleted, the user
                                // must confirm, and the action then proceeds; those rows have no
                                // effect. Any other code stops here with no dialog.
                                ComfirmDialog dialog = null;
                                if("submit".equals(type)){
                                    dialog =  new ComfirmDialog(StoreOrderAddActivity.this,"存在商品已被删除,操作将对这部分商品无效,确认提交吗?");
                                }else if("reapply".equals(type)){
                                    dialog =   new ComfirmDialog(StoreOrderAddActivity.this,"存在商品已被删除,操作将对这部分商品无效,确定重新申请吗?");
                                }else{
                                    dialog =  new ComfirmDialog(StoreOrderAddActivity.this,"存在商品已被删除,操作将对这部分商品无效,确认采购吗?");
                                }
                               final ComfirmDialog comfirmDialog =  dialog;
                               dialog.show();
                               dialog.getComfirmBtn().setOnClickListener(new View.OnClickListener() {
                                   @Override
                                   public void onClick(View v) {
                                       comfirmDialog.dismiss();
                                       operateStoreOrder(type,getOrderId);
                                   }
                               });
                            }
                        }
                    }
                    // A failed check leaves the order untouched and shows nothing from this class.
                    @Override
                    public void onFail(Exception e) {
                    }
                });
        asyncHttpPost2.execute();
    }

    /**
     * Sends one save request carrying the header and, for non-style rows, the whole row list. A
     * successful reply ends the screen with result 101.
     */
    private void operateStoreOrder(String operateType, String getOrderId) {
        RequestParameter parameter = new RequestParameter(true);
        parameter.setUrl(Constants.ORDER_GOODS_SAVE);
        parameter.setParam("type", orderType);  //采购类型
        parameter.setParam("supplyId", supplyId); //供应商Id
        parameter.setParam("memo", mMemo.getText().toString()); //备注
        parameter.setParam("shopId", shopId); //店铺id
        parameter.setParam("orderGoodsId", getOrderId); //订单id
        parameter.setParam("inWareHouseId", inWareHouseId); //收货机构id
        parameter.setParam("outWareHouseId", outWareHouseId);//发货机构id
        // The arrival time is re-read from the labels so that edits made after validation are
        // sent; a placeholder label parses to null.
        if (store_order_date.getText() != null) {
            try {
                sendEndTime = sdf.parse(store_order_date.getText().toString()
                        .concat(" ").concat(store_order_time.getText().toString())).getTime();
            } catch (ParseException e) {
                sendEndTime = null;
            }
        }
        parameter.setParam("sendEndTime", sendEndTime); //到货时间
        parameter.setParam("operateType", operateType); //操作类型
        parameter.setParam("lastVer", lastVer);
        // Style rows are not sent from here; the style screen and adapter handle those.
        if (!RetailApplication.getIndustryKind().equals(101)) {
            try {
                parameter.setParam("orderGoodsList", new JSONArray(
                        new Gson().toJson(stockInDetailVoList)));
            } catch (JSONException e) {
                parameter.setParam("orderGoodsList", null);
            }
        }
        // Example: in entity model 2 with no current shop the organization id is hashed together
        // with the time; otherwise the shop id is used.
        if (StringUtils.isEmpty(token)) {
            String id = String.valueOf(RetailApplication.getEntityModel().intValue() == 2
                    && RetailApplication.getShopVo() == null ? RetailApplication
                    .getOrganizationVo().getId() : RetailApplication.getShopVo()
                    .getShopId());
            token = CommonUtils.MD5(id + String.valueOf(System.currentTimeMillis()));
        }
        parameter.setParam("token", token);
        asyncHttpPost1 = new AsyncHttpPost(this, parameter,
                OrderGoodsSaveBo.class, new AsyncHttpPost.RequestCallback() {
            @Override
            public void onSuccess(Object data) {
                // Clearing the token on success makes the next save build a fresh one.
                token = null;
                OrderGoodsSaveBo orderGoodsSaveBo = (OrderGoodsSaveBo) data;
                if (orderGoodsSaveBo != null) {
                    Intent intent = new Intent();
                    setResult(101, intent);
                    finish();
                }
            }

            @Override
            public void onFail(Exception e) {
            }
        });
        asyncHttpPost1.execute();
    }

    /**
     * Checks the header before a save or first creation: a supplier is required, a receiving
     * warehouse is required for order type "1" unless returntype is 2, and the date and time must
     * no longer show the "请选择" placeholder. It also computes sendEndTime.
     */
    private boolean checkOrderGoodsInfo() {
        if (supplyId == null || "".equals(supplyId)) {
            ErrDialog errDialog = new ErrDialog(this, getString(com.ralsalor.retail.member.R.string.LM_MSG_000006));
            errDialog.show();
            return false;
        }
        if (returntype != 2) {
            if ("1".equals(orderType)) {
                if (inWareHouseId == null || "".equals(inWareHouseId)) {
                    ErrDialog errDialog = new ErrDialog(this, getString(R.string.inWareHouse));
                    errDialog.show();
                    return false;
                }
            }
        }

        // "请选择" is the placeholder text a label shows when nothing has been chosen.
        if (store_order_date.getText() == null || "请选择".equals(store_order_date.getText().toString())) {
            ErrDialog errDialog = new ErrDialog(this, getString(R.string.please_select_order_date));
            errDialog.show();
            return false;
        }
        if (store_order_time.getText() == null || "请选择".equals(store_order_time.getText().toString())) {
            ErrDialog errDialog = new ErrDialog(this, getString(R.string.please_select_order_time));
            errDialog.show();
            return false;
        }
        // By this point both labels hold chosen values, so this parse sets the arrival time sent
        // by the next request.
        try {
            sendEndTime = sdf.parse(store_order_date.getText().toString().concat(" ")
                    .concat(store_order_time.getText().toString())).getTime();
        } catch (ParseException e) {
            sendEndTime = null;
        }
        return true;
    }

    /**
     * 确定，新增
     */
    private void addGoodsFirst() {
        // Creates an empty order of type "1" so rows can then be added to it. The callback
        // switches the screen into edit mode and opens the matching row picker.
        RequestParameter parameter = new RequestParameter(true);
        parameter.setUrl(Constants.ORDER_GOODS_SAVE_ADD);
        parameter.setParam("type", orderType);
        parameter.setParam("supplyId", supplyId);
        parameter.setParam("memo", mMemo.getText().toString());
        // This parse runs only when both labels still show the placeholder, and then it fails and
        // sets null. Otherwise the value computed by checkOrderGoodsInfo just before is sent.
        if (store_order_date.getText() != null && "请选择".equals(store_order_date.getText().toString())) {
            if (store_order_time.getText() != null && "请选择".equals(store_order_time.getText().toString())) {
                try {
                    sendEndTime = sdf.parse(store_order_date.getText().toString().concat(" ")
                            .concat(store_order_time.getText().toString())).getTime();
                } catch (ParseException e) {
                    sendEndTime = null;
                }
            }
        }
        parameter.setParam("sendEndTime", sendEndTime);
        parameter.setParam("operateType", "add");
        // The order is created with no rows; rows are added afterwards through the picker.
        parameter.setParam("orderGoodsList", null);
        parameter.setParam("inWareHouseId", inWareHouseId); //收货机构id
        parameter.setParam("outWareHouseId", outWareHouseId);//发货机构id
        if (StringUtils.isEmpty(token)) {
            String id = String.valueOf(RetailApplication.getEntityModel().intValue() == 2
                    && RetailApplication.getShopVo() == null ? RetailApplication
                    .getOrganizationVo().getId() : RetailApplication.getShopVo()
                    .getShopId());
            token = CommonUtils.MD5(id + String.valueOf(System.currentTimeMillis()));
        }
        parameter.setParam("token", token);
        asyncHttpPost3 = new AsyncHttpPost(this, parameter,
                OrderGoodsSaveBo.class, new AsyncHttpPost.RequestCallback() {
            @Override
            public void onSuccess(Object data) {
                // Success: the token is cleared, the new id, number and lastVer are stored, and
                // orderState "5" marks the order as saved, so later clicks take the edit paths.
                token = null;
                OrderGoodsSaveBo orderGoodsSaveBo = (OrderGoodsSaveBo) data;
                // billstatus is set to 4 before the null check, so the screen is treated as
                // editable even if the body is null.
                billstatus = 4;
                if (orderGoodsSaveBo != null) {
                    refreshFlag = true;
                    orderState = "5";
                    getOrderGoodsId = orderGoodsSaveBo.getOrderGoodsId();
                    lastVer = orderGoodsSaveBo.getLastVer();
                    String orderGoodsNo = orderGoodsSaveBo.getOrderGoodsNo();
                    setTitleText(orderGoodsNo == null ? "" : orderGoodsNo);
                    ordergoodsid.setText(orderGoodsNo);
                    mHistorylayout.setVisibility(View.GONE);
                    mViewOrderGoodNo.setVisibility(View.VISIBLE);
                    mViewOrderGoodNoUnder.setVisibility(View.VISIBLE);
                    mSupplySelect.setCompoundDrawables(null, null, null, null);
                    mSupplySelect.setTextColor(Color.parseColor("#666666"));
                    mSupplySelect.setOnClickListener(null);
                    mViewShowTypeSel.setVisibility(View.VISIBLE);
                    mShowTypeSelUnder.setVisibility(View.VISIBLE);
                    add_layout.setVisibility(View.VISIBLE);
                    mSubmit.setVisibility(View.VISIBLE);
                    delete.setVisibility(View.VISIBLE);
                    // Style path: the show-type switch and submit stay hidden, orderGoodsVo is
                    // filled for the style screen, and that screen is opened with the new id.
                    if (RetailApplication.getIndustryKind().equals(101)) {
                        mViewShowTypeSel.setVisibility(View.GONE);
                        mShowTypeSelUnder.setVisibility(View.GONE);
                        mSubmit.setVisibility(View.GONE);
                        orderGoodsVo.setBillStatus(billstatus);
                        orderGoodsVo.setOrderGoodsId(getOrderGoodsId);
                        orderGoodsVo.setInWareHouseId(inWareHouseId);
                        orderGoodsVo.setOutWareHouseId(outWareHouseId);
                        orderGoodsVo.setLastVer(lastVer);
                        Intent intentClothes = new Intent(StoreOrderAddActivity.this,
                                StoreOrderAddStyleActivity.class);
                        intentClothes.putExtra("orderType", "order");
                        intentClothes.putExtra("packGoodsId", getOrderGoodsId);
                        intentClothes.putExtra("billStatus", orderGoodsVo.getBillStatus());
                        intentClothes.putExtra("supplyId", supplyId);
                        intentClothes.putExtra("operateType", "edit");
                        intentClothes.putExtra("inWareHouseId", inWareHouseId);
                        intentClothes.putExtra("outWareHouseId", outWareHouseId);
                        intentClothes.putExtra("lastVer", lastVer);
                        intentClothes.putExtra("callOrderType", orderType);
                        if (store_order_date.getText() != null) {
                            if (store_order_time.getText() != null) {
                                try {
                                    sendEndTime = sdf.parse(store_order_date.getText().toString()
                                            .concat(" ").concat(store_order_time.getText().toString())).getTime();
                                } catch (ParseException e) {
                                    sendEndTime = null;
                                }
                            }
                        }
                        intentClothes.putExtra("sendEndTime", sendEndTime);
                        startActivityForResult(intentClothes, 100);
                    }
                    // 单个商品
                    else if (RetailApplication.getIndustryKind().equals(102)) {
                        // Single-goods path: opens the goods picker straight away.
                        getGoodsFirstAdd();
                    }
                }
            }

            @Override
            public void onFail(Exception e) {

            }
        });
        asyncHttpPost3.execute();
    }

    /**
     * Opens the goods picker for a newly created order of type "1". As in onClick, the second
     * "supplyId" replaces shopId, and the receiving warehouse is used for stock.
     */
    private void getGoodsFirstAdd() {
        Intent intentGoods = new Intent(this,
                SelectGoodsListBatchActivity.class);
        intentGoods.putExtra("supplyId", shopId);
        intentGoods.putExtra("checkFlg", !"1".equals(orderType));
        intentGoods.putExtra("getStockFlg", true);
        intentGoods.putExtra("addGoodsFlg", true);
        intentGoods.putExtra("warehouseId", inWareHouseId);
        intentGoods.putExtra("isReturn", "2");
        intentGoods.putExtra("supplyId", supplyId);
        startActivityForResult(intentGoods, 100);
    }

    /**
     * Applies a loaded order to the screen. It runs both for editing an existing order and for
     * importing a history order ("6"); the import turns into a new order at the end.
     */
    private void viewDatas(OrderGoodsDetailBo orderGoodsBo) {
        detailVos = orderGoodsBo.getOrderGoodsDetailList();
        if (detailVos != null) {
            // An import is refused when the history order has more than 200 rows, leaving the
            // current list as it was.
            if ("6".equals(orderState)) {
                // 采购明细
                if (detailVos.size() > 200) {
                    new ErrDialog(StoreOrderAddActivity.this,
                            "该单据商品数量过多，不支持导入!").show();
                    return;
                }
            }
        }
        // Without an arrival time nothing below runs, so neither the header, the rows nor the
        // control states are updated.
        if (orderGoodsBo.getSendEndTime() == null) {
            return;
        }
        sendEndTime = orderGoodsBo.getSendEndTime();
        // Header fields are replaced only when the response has a value, so fields already set on
        // the screen survive nulls in the response.
        if (orderGoodsBo.getOrderGoodsNo() != null) {
            orderGoodsNo = orderGoodsBo.getOrderGoodsNo();

        }
        if (orderGoodsBo.getLastVer() != null) {
            lastVer = orderGoodsBo.getLastVer();

        }
        if (orderGoodsBo.getBillstatus() != null) {
            billstatus = orderGoodsBo.getBillstatus();
        }
        setTitleText(orderGoodsNo);
        // 订单id
        ordergoodsid.setText(orderGoodsNo);
        // 店铺名字
        orderShopName.setText(orderGoodsBo.getShopName());
        // 发货机构
        if (orderGoodsBo.getOutWareHouseId() != null) {
            outWareHouseId = orderGoodsBo.getOutWareHouseId();

        }
        if (orderGoodsBo.getOutWareHouseName() != null) {
            outWareHouseName = orderGoodsBo.getOutWareHouseName();

        }
        if (orderGoodsBo.getInWareHouseId() != null) {
            inWareHouseId = orderGoodsBo.getInWareHouseId();

        }
        if (orderGoodsBo.getInWareHouseName() != null) {
            inWareHouseName = orderGoodsBo.getInWareHouseName();

        }
        // supplyId is assigned again unconditionally at the supplier label below, so a null
        // supplier in the response does clear it.
        if (orderGoodsBo.getSupplyId() != null) {
            supplyId = orderGoodsBo.getSupplyId();

        }

        // Order type "2" shows the sending warehouse and takes the shop from the order; other
        // types show the receiving warehouse.
        if ("2".equals(orderType)) {
            shopId = orderGoodsBo.getShopId();
            if (outWareHouseId != null) {
                outWareHouse.setText(outWareHouseName);
            }
        } else {
            if (inWareHouseName != null) {
                wareHouseSelect.setText(inWareHouseName);
            }
        }
        // 集合的添加
        stockInDetailVoList.clear();
        // The list is cleared and refilled rather than replaced, because the adapter holds this
        // same list object.
        if (detailVos != null) {
            if (detailVos.size() > 0) {
                stockInDetailVoList.addAll(detailVos);
            }

        }
        supplyId = orderGoodsBo.getSupplyId();
        mSupplySelect.setText(orderGoodsBo.getSupplyName());
        if (stockInDetailVoList != null) {
            // Style path: date, time and memo always come from the loaded order, and the adapter
            // gets the header data it needs to save rows itself.
            if (RetailApplication.getIndustryKind().equals(101)) {
                // 获取服务器到货日期
                selectDate = format.format(sendEndTime);
                // Example: an arrival time at 09:05 fills the time label with "09:05".
                selectTime = formatTime.format(sendEndTime);
                store_order_date.setText(selectDate);
                store_order_time.setText(selectTime);
                // 获取服务器备注
                memo = orderGoodsBo.getMemo();
                mMemo.setText(orderGoodsBo.getMemo());
                // 刷新adapter
                orderGoodsVo.setOrderGoodsId(getOrderGoodsId);
                // These are copied so the style adapter and screen see the current id, status,
                // supplier and warehouses.
                orderGoodsVo.setBillStatus(billstatus);
                orderGoodsVo.setSupplyId(supplyId);
                orderGoodsVo.setOutWareHouseId(outWareHouseId);
                orderGoodsVo.setInWareHouseId(inWareHouseId);
                // A style import becomes a saved-looking order ("5") with version 1, so the "6"
                // block below does not run on this path.
                if ("6".equals(orderState)) {
                    mRight.setVisibility(View.GONE);
                    mLeft.setVisibility(View.GONE);
                    mBack.setVisibility(View.VISIBLE);
                    mHistorylayout.setVisibility(View.GONE);
                    mViewOrderGoodNo.setVisibility(View.VISIBLE);
                    mViewOrderGoodNoUnder.setVisibility(View.VISIBLE);
                    orderState = "5";
                    lastVer = 1L;
                }

                storeOrderStyleAdapter.setLastVer(lastVer);
                storeOrderStyleAdapter.setMome(memo);
                storeOrderStyleAdapter.setOrderGoodsVo(orderGoodsVo);
                storeOrderStyleAdapter.setSendEndTime(sendEndTime);

            } else {
                // On an import, the current date, time and memo are kept instead of the history
                // order's.
                if (StringUtils.isEmpty(stockHistoryId)) {
                    // 获取服务器到货日期
                    selectDate = format.format(sendEndTime);
                    selectTime = formatTime.format(sendEndTime);
                    store_order_date.setText(selectDate);
                    store_order_time.setText(selectTime);
                    // 获取服务器备注
                    memo = orderGoodsBo.getMemo();
                    mMemo.setText(memo);
                }
                // New and importing orders, and billstatus 4, get an editable row mode. Statuses 2
                // and 3, type "1" with status 1, and type "2" with status 1 without the check
                // permission are set otherwise.
                if ("6".equals(orderState) || "1".equals(orderState)) {
                    storeOrderGoodsAdapter.setMwhText(false);
                } else {
                    if (billstatus == 4) {
                        storeOrderGoodsAdapter.setMwhText(false);
                    } else if (billstatus == 3 || billstatus == 2) {
                        storeOrderGoodsAdapter.setMwhText(true);
                    } else if ("1".equals(orderType)
                            && billstatus == 1) {
                        storeOrderGoodsAdapter.setMwhText(true);
                    }
                    else if ("2".equals(orderType)
                            && billstatus == 1) {
                        if (!CommonUtils.getPermission("ACTION_STOCK_ORDER_CHECK")) {
                            storeOrderGoodsAdapter.setMwhText(true);
                        }
                        else {
                            storeOrderGoodsAdapter.setMwhText(false);
                        }

                    }
                }
                // Imported or new rows are all marked "add" so the server creates them as new
                // lines; missing prices become zero for the totals.
                for (int i = 0; i < stockInDetailVoList.size(); i++) {
                    OrderGoodsDetailVo tmpData = stockInDetailVoList.get(i);
                    if ("6".equals(orderState) || "1".equals(orderState)) {
                        stockInDetailVoList.get(i).setOperateType("add");
                    }
                    if(tmpData!=null&&tmpData.getGoodsPrice()==null){
                        tmpData.setGoodsPrice(BigDecimal.ZERO);
                    }
                }
                // More than 200 rows switches the adapter to import mode, which enables the change
                // tracking used by refreshViews.
                if (stockInDetailVoList.size() > 200) {
                    storeOrderGoodsAdapter.setImportDatas(true);
                }
            }
            // After an import, the screen becomes a new unsaved order with version 1, so the next
            // save sends "add".
            if ("6".equals(orderState)) {
                orderState = "1";
                getOrderGoodsId = null;
                lastVer = 1L;
                setTitleText(getString(com.ralsalor.retail.member.R.string.add));
            }
            // Runs for the loaded data. The else branch is reached only if the list is null, in
            // which case only the controls are recomputed.
            refreshAllViews();
        }else{
            setControl();
        }
    }

    /**
     * Refreshes the list, recomputes the totals and then the control states. setControl depends on
     * the row count, so it runs after the list is updated.
     */
    private void refreshAllViews() {
        if (RetailApplication.getIndustryKind().equals(101)) {
            storeOrderStyleAdapter.notifyDataSetChanged();
        }
        else  {
            storeOrderGoodsAdapter.notifyDataSetChanged();
        }
        /**
         * 计算总数量，总金额
         */
        setSumCount();
        setControl();

    }

    @Override
    public void setSumCount() {
        BigDecimal sumCount = BigDecimal.ZERO;
        BigDecimal sumAmount = BigDecimal.ZERO;
        int sumSize = stockInDetailVoList.size();
        for (int j = 0; j < sumSize; j++) {
            OrderGoodsDetailVo goodsVo = stockInDetailVoList.get(j);
            if (goodsVo == null) {
                continue;
            }
            BigDecimal counts = goodsVo.getGoodsSum();
            sumCount = sumCount.add(counts);
            // Style rows add the purchase total when the user may see purchase prices, and the
            // hang-tag total otherwise. Null totals count as zero.
            if (RetailApplication.getIndustryKind().equals(101)) {
                if(CommonUtils.getPermission("ACTION_PURCHASE_RETURN_PRICE_SEARCH")){
                    sumAmount = sumAmount.add(goodsVo.getGoodsPurchaseTotalPrice()!=null? goodsVo.getGoodsPurchaseTotalPrice(): BigDecimal.ZERO);
                }else {
                    sumAmount = sumAmount.add(goodsVo.getGoodsHangTagTotalPrice()!=null? goodsVo.getGoodsHangTagTotalPrice(): BigDecimal.ZERO);
                }
            }
            else{
                // Without the price permission each row's amount is quantity times retail price,
                // stored back on the row; e.g. 3 × 2.50 gives 7.50.
                BigDecimal counts2 =counts != null ? counts:BigDecimal.ZERO;
                if(CommonUtils.getPermission("ACTION_PURCHASE_RETURN_PRICE_SEARCH")){
                    BigDecimal prices = goodsVo.getGoodsTotalPrice() ;
                    sumAmount = sumAmount.add(prices);
                }
                else {
                    BigDecimal price = counts2.multiply(goodsVo.getRetailPrice()!=null? goodsVo.getRetailPrice():BigDecimal.ZERO);
                    goodsVo.setGoodsRetailTotalPrice(price);
                    sumAmount = sumAmount.add(price);
                }

            }
        }
        // The count shown is the list size, which also counts null entries.
        changePriceNumber(stockInDetailVoList.size(), sumCount, sumAmount);
    }

    /**
     * Loads one order's details; the type parameter is 1 for order type "1" and 2 for any other
     * value. The response is handled by viewDatas, and a null body is ignored.
     */
    private void findOrderInfoById(String getOrderId) {
        RequestParameter parameter = new RequestParameter(true);
        parameter.setUrl(Constants.ORDER_GOODS_DETAIL);
        parameter.setParam("orderGoodsId", getOrderId);
        if ("1".equals(orderType)) {
            parameter.setParam("type", 1);
        } else {
            parameter.setParam("type", 2);
        }
        asyncHttpPost1 = new AsyncHttpPost(this, parameter,
                OrderGoodsDetailBo.class, new AsyncHttpPost.RequestCallback() {
            @Override
            public void onSuccess(Object data) {
                if (data != null) {
                    OrderGoodsDetailBo orderGoodsDetailBo = (OrderGoodsDetailBo) data;
                    viewDatas(orderGoodsDetailBo);
                }
            }

            @Override
            public void onFail(Exception e) {

            }
        });
        asyncHttpPost1.execute();
    }

    /**
     * Formats totals for the initial labels: type 1 and 2 as counts, type 3 as money.
     */
    private String changeString(BigDecimal num, int type) {
        String retStr = "0";
        // A null number gives "0" for types 1 and 2, and "0.00" for type 3.
        if (num == null) {
            switch (type) {
                case 1:
                case 2:
                    retStr = "0";
                    break;
                case 3:
                    retStr = "0.00";
                    break;
            }
            return retStr;
        }

        // Example: 5.00 ends in ".00", so type 1 gives "5" and type 3 gives "5.00". Zero prints as
        // "0", so it goes to the other branch.
        if (num.toString().endsWith(".000") || num.toString().endsWith(".00")) {
            switch (type) {
                case 1:
                    retStr = num.setScale(0).toString();
                    break;
                case 2:
                    retStr = num.setScale(0).toString();
                    break;
                case 3:
                    retStr = num.setScale(2).toString();
                    break;
                default:
                    retStr = num.setScale(0).toString();
                    break;
            }
            return retStr;
        } else {
            // Example: BigDecimal.ZERO gives "0" for type 1 and "0.00" for types 2 and 3. With
            // half-up rounding, 3.125 becomes "3.13".
            switch (type) {
                case 1:
                    retStr = num.setScale(0).toString();
                    break;
                case 2:
                    retStr = num.setScale(2, BigDecimal.ROUND_HALF_UP).toString();
                    break;
                case 3:
                    retStr = num.setScale(2, BigDecimal.ROUND_HALF_UP).toString();
                    break;
                default:
                    retStr = num.setScale(2, BigDecimal.ROUND_HALF_UP).toString();
                    break;
            }
            return retStr;
        }
    }

    /**
     * Cancels whichever requests are still referenced, so their callbacks do not touch the views
     * of a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != asyncHttpPost1) {
            asyncHttpPost1.cancel();
        }
        if (null != asyncHttpPost2) {
            asyncHttpPost2.cancel();
        }
        if (null != asyncHttpPost3) {
            asyncHttpPost3.cancel();
        }
    }

    /**
     * Writes the row count and the sums with the fixed decimal formats, e.g. quantity 2.5 as "2.5"
     * and amount 7.5 as "7.50".
     */
    public void changePriceNumber(int size, BigDecimal sumCount, BigDecimal sumAmount) {
        mTotalItem.setText(String.valueOf(size));
        mTotalNum.setText(formatNmuber1.format(sumCount));
        mTotalPrice.setText(formatPrice.format(sumAmount));
    }

    /**
     * Attaches the memo listeners that keep the clear icon in step with the memo's text and focus.
     */
    private void textChange() {
        TextChangeListener textChangeListener = new TextChangeListener();
        mMemo.addTextChangedListener(textChangeListener);
        FocusChangeListener focusChangeListener = new FocusChangeListener();
        mMemo.setOnFocusChangeListener(focusChangeListener);
    }

    /**
     * Lets the user switch what the goods rows show. Quantity is always offered; purchase price
     * and amount are offered only with the price-edit permission.
     */
    private void initShowType() {
        showTypeList.clear();
        showTypeList.add(getString(com.ralsalor.retail.member.R.string.num));
        if (CommonUtils.getPermission("ACTION_PURCHASE_RETURN_PRICE_EDIT")) {
            showTypeList.add("采购价");
            showTypeList.add("金额");
        }

        mShowTypeDialog = new CommonSelectTypeDialog(this, showTypeList);
        mShowTypeDialog.show();
        mShowTypeDialog.updateType(mShowTypeSel.getText().toString());
        mShowTypeDialog.getTitle().setText(getString(com.cyterel.lib.R.string.exhibition_content));
        mShowTypeDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens if the choice is unchanged. On the goods path, "采购价" maps to
                // setPrice(true, false), "数量" to (false, false), and anything else to (false,
                // true); the style path only updates the label.
                if (!mShowTypeSel.getText().toString().equals(mShowTypeDialog.getCurrentData())) {
                    if(!RetailApplication.getIndustryKind().equals(101)){
                        if ("采购价".equals(mShowTypeDialog.getCurrentData())) {
                            storeOrderGoodsAdapter.setPrice(true, false);
                        } else {
                            if ("数量".equals(mShowTypeDialog.getCurrentData())) {
                                storeOrderGoodsAdapter.setPrice(false, false);
                            } else {
                                storeOrderGoodsAdapter.setPrice(false, true);
                            }
                        }
                        storeOrderGoodsAdapter.notifyDataSetChanged();
                        storeOrderGoodsAdapter.notifyDataSetChanged();
                    }
                    mShowTypeSel.setText(mShowTypeDialog.getCurrentData());
                }
                mShowTypeDialog.dismiss();
            }
        });
        mShowTypeDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShowTypeDialog.dismiss();
            }
        });


    }

    /**
     * Shows the memo's clear icon only while the memo has focus and is not empty.
     */
    private class TextChangeListener implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Losing focus hides the icon whatever the text, matching FocusChangeListener.
            if (mMemo.isFocused()) {
                if (mMemo.getText().toString().isEmpty()) {
                    mMemoDelete.setVisibility(View.GONE);
                } else {
                    mMemoDelete.setVisibility(View.VISIBLE);
                }
            } else {
                mMemoDelete.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Applies the same visibility rule as TextChangeListener when the memo gains or loses focus.
     */
    private class FocusChangeListener implements View.OnFocusChangeListener {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // The id check ties the listener to the memo view, even if it is attached elsewhere.
            if (v.getId() == com.ralsalor.retail.member.R.id.memo) {
                if (hasFocus) {
                    if (mMemo.getText().toString().isEmpty()) {
                        mMemoDelete.setVisibility(View.GONE);
                    } else {
                        mMemoDelete.setVisibility(View.VISIBLE);
                    }
                } else {
                    mMemoDelete.setVisibility(View.GONE);
                }
            }
        }
    }
}
