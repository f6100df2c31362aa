/*
 * Shows one member's profile, card set and card transaction history in a single screen, and lets
 * the operator edit profile fields or start card operations in other screens. onCreate builds the
 * detail layout as a header of a pull-to-refresh list and wires listeners. loadInitdata then reads
 * the serialized CustomerInfoVo from the intent and chains three requests: getCustomers, then
 * queryCustomerCard, then initMainView, which fills every panel and fetches the first page of
 * records through getChargeList. The fields customer, customerInfoVo,
 * customerRegisterThirdPartyPojo and cardList are replaced by those callbacks and read by every
 * click handler, while currentIndex ties the selected pager page to the card panel and to the
 * index handed to child screens. Child screens that return RESULT_OK trigger a short confirmation
 * dialog and a full reload; back returns the member with refreshed card names, and saving posts
 * the edited profile and finishes.
 */
package com.ralsalor.retail.member.view.activity.members;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralsalor.lib.listview.PullToRefreshBase;
import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.lib.util.DialogUtils;
import com.ralsalor.lib.widget.WidgetDatePickerBox;
import com.ralsalor.lib.widget.WidgetEditTextView;
import com.ralsalor.lib.widget.WidgetEditTextViewWithoutKeyboard;
import com.ralsalor.lib.widget.WidgetSinglePickerBox;
import com.ralsalor.lib.widget.WidgetTextTitleView;
import com.ralsalor.lib.widget.WidgetTextView;
import com.ralsalor.lib.widget.imageview.CircularImage;
import com.ralsalor.lib.widget.listener.IDialogConfirmCallBack;
import com.ralsalor.lib.widget.listener.INameItem;
import com.ralsalor.lib.widget.listener.INetReConnectLisener;
import com.ralsalor.lib.widget.listener.IWidgetCallBack;
import com.ralsalor.lib.widget.listener.IWidgetClickListener;
import com.ralsalor.lib.widget.listener.OnControlListener;
import com.ralsalor.lib.widget.pinnedsection.base.Item;
import com.ralsalor.retail.member.LoginInfoHelper;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.activity.reportmanager.CardTranRecordDetailActivity;
import com.ralsalor.retail.member.activity.reportmanager.MemberChargeListActivity;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.member.data.BaseRemoteBo;
import com.ralsalor.retail.member.data.DealRecordVo;
import com.ralsalor.retail.member.data.card.bo.Card;
import com.ralsalor.retail.member.data.card.bo.KindCard;
import com.ralsalor.retail.member.data.customer.bo.Customer;
import com.ralsalor.retail.member.data.customer.vo.CardAndKindCardVo;
import com.ralsalor.retail.member.data.customer.vo.CustomerInfoVo;
import com.ralsalor.retail.member.data.customer.vo.CustomerRegisterThirdPartyPojo;
import com.ralsalor.retail.member.global.Constants;
import com.ralsalor.retail.member.global.MemberRender;
import com.ralsalor.retail.member.netData.CardTranRecordsSearchResult;
import com.ralsalor.retail.member.netData.CustomerCardResult;
import com.ralsalor.retail.member.service.AccessorService;
import com.ralsalor.retail.member.service.ApiResponseHandler;
import com.ralsalor.retail.member.service.RequstModel;
import com.ralsalor.retail.member.service.ServerResponseHandler;
import com.ralsalor.retail.member.util.ArrayUtils;
import com.ralsalor.retail.member.util.CertificateCheck;
import com.ralsalor.retail.member.util.GlobalRender;
import com.ralsalor.retail.member.util.SerializeToFlatByte;
import com.ralsalor.retail.member.util.ToastUtil;
import com.ralsalor.retail.member.util.ZmWordUtils;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.retail.member.view.activity.accountrechargerecord.AccountRechargeRecordListActivity;
import com.ralsalor.retail.member.view.activity.accountservice.AccountServiceListActivity;
import com.ralsalor.retail.member.view.activity.cardback.CardBackDetailActivity;
import com.ralsalor.retail.member.view.activity.changePsw.ChangePswDetailActivity;
import com.ralsalor.retail.member.view.activity.memberrecharge.ChongZhiDetailActivity;
import com.ralsalor.retail.member.view.activity.memberrecharge.SaveDetailActivity;
import com.ralsalor.retail.member.view.activity.pointExchange.PointsExchangeActivity;
import com.ralsalor.retail.member.view.activity.points.PointsGiveAwayActivity;
import com.ralsalor.retail.member.view.activity.publishCard.PublishCardDetailActivity;
import com.ralsalor.retail.member.view.adpater.CardInfoPanelItem;
import com.ralsalor.retail.member.view.adpater.MemberChargeListAdapter;
import com.ralsalor.retail.member.view.adpater.ReportPagerAdapter;
import com.ralsalor.util.ConvertUtils;
import com.ralsalor.util.DateUtils;
import com.ralsalor.util.StringUtils;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 会员信息详情
 */
public class MemberDetailActivity extends TitleActivity implements ViewPager.OnPageChangeListener, IWidgetClickListener,
        IWidgetCallBack, OnControlListener, View.OnClickListener, INetReConnectLisener {

    /**
     * Root container handed to the sex and date picker boxes as their host view.
     */
    private RelativeLayout content_view;
    /**
     * Index of the card page selected in the pager, used to pick the card shown in the detail
     * panel and passed to child screens; it survives reloads and initDots resets it to 0 when it
     * no longer fits the card list.
     */
    private int currentIndex;
    /**
     * Profile being shown and edited; getCustomers replaces it on each successful query and puts
     * an empty Customer in its place when the response carries none, so later code can read it
     * without null checks.
     */
    private Customer customer;

    /**
     * Cards with their card kinds as returned by queryCustomerCard; it drives the pager pages and
     * dots, and every card action checks it for null or empty before opening another screen.
     */
    private ArrayList<CardAndKindCardVo> cardList;
    /**
     * Inflated detail layout added as the list header; ButterKnife binds the annotated fields
     * against this view, not against the activity content.
     */
    private View header;
    @BindView(2131429122)
    CircularImage mUserInfoPic;
    /**
     * Row of page indicator dots under the card pager; hidden when the member has no card.
     */
    @BindView(com.elnolin.retail.app.manage.R.layout.activity_style_edit_layout)
    LinearLayout dotLayout;
    @BindView(com.elnolin.retail.app.manage.R.layout.report_daily_layout)
    WidgetEditTextViewWithoutKeyboard member_detail_memo;
    /**
     * The whole detail screen lives in this list's header; the list body only shows transaction
     * records while the record section is expanded.
     */
    private PullToRefreshListView mListView;
    /**
     * Reset by pull-down and incremented by pull-up, while the requests themselves page by
     * lastTime rather than by this counter.
     */
    private int currPage = 1;
    private int pageSize = 5;
    /**
     * Transaction records gathered across all pages fetched so far; initMainView clears it before
     * the first page, and getCustomerBill regroups it after each page.
     */
    private List<DealRecordVo> customerBillList = new ArrayList<>();
    /**
     * Distinct month keys in "yyyy-MM" form, one per month that has records; rebuilt in
     * getCustomerBill and cleared together with the record list.
     */
    private List<String> dateList = new ArrayList<>();

    /**
     * Flat sequence of month headings and record rows handed to the list adapter, rebuilt from
     * scratch on each page.
     */
    private List<Item> itemList = new ArrayList<>();
    private Handler mHandler = new Handler();
    /**
     * Starts as an empty object and is replaced by the first match of the customer query; its
     * serialized form goes back to the caller and to several child screens.
     */
    private CustomerInfoVo customerInfoVo = new CustomerInfoVo();
    /**
     * Registration record of the member; after a successful query it is never null, because an
     * empty placeholder is created when the response lacks one.
     */
    private CustomerRegisterThirdPartyPojo customerRegisterThirdPartyPojo;
    private WidgetTextTitleView mMemberInfoTitle;
    private WidgetTextView mVipSendType;
    @BindView(com.elnolin.retail.app.manage.R.layout.market_manager_guide_list_item)
    LinearLayout layoutMemberDeatil;
    @BindView(com.elnolin.retail.app.manage.R.layout.m_operation_list_item)
    LinearLayout layoutCardDetail;
    @BindView(R.layout.pull_to_refresh_header_vertical)
    RelativeLayout layoutMemberCardPointsExchange;
    @BindView(R.layout.pull_to_refresh_header_horizontal)
    RelativeLayout layoutMemberCardGiveAway;
    @BindView(com.elnolin.retail.app.manage.R.layout.r_sell_list_item)
    RelativeLayout layoutMemberCardZengfenhongchong;
    @BindView(com.elnolin.retail.app.manage.R.layout.profit_2)
    RelativeLayout layoutMemberCardExchange;
    @BindView(com.elnolin.retail.app.manage.R.layout.quick_login_dialog)
    RelativeLayout layoutMemberCardQuit;
    @BindView(com.elnolin.retail.app.manage.R.layout.profit_3)
    RelativeLayout layoutMemberCardExchangePwd;
    @BindView(com.elnolin.retail.app.manage.R.layout.pop_from_bottom_dialog_layout)
    RelativeLayout layoutMemberCardChongzhihongchong;
    /**
     * Lock icons over the card actions; initView shows each one only when the operator lacks the
     * matching permission, and the click handlers repeat the same permission checks.
     */
    private ImageView ivRechargeLock;
    private ImageView ivGiveAwayLock;
    private ImageView ivZengfenhongchongLock;
    private ImageView ivExchangeLock;
    private ImageView ivQuitLock;
    private ImageView ivExchangePwdLock;
    private ImageView ivChongzhihongchongLock;
    private ImageView ivPointsExchangeLock;
    @BindView(com.elnolin.retail.app.manage.R.layout.market_rule_list_bottom_item)
    RelativeLayout layoutMemberDeatilExpand;
    @BindView(com.elnolin.retail.app.manage.R.layout.main_system_notice_item)
    RelativeLayout layoutDeatilExpand;
    /**
     * Header row that toggles the transaction record list; see the charge list branch in onClick.
     */
    @BindView(com.elnolin.retail.app.manage.R.layout.m_charge_list_item)
    RelativeLayout layoutChargeListExpand;
    @BindView(com.elnolin.retail.app.manage.R.layout.quick_set_sale_loading_dialog)
    RelativeLayout layoutMemberCardRecharge;
    /**
     * Block of card action buttons; it is shown only while the selected card has status 1 and the
     * member has at least one card.
     */
    @BindView(com.elnolin.retail.app.manage.R.layout.map_activity)
    LinearLayout layoutCardFunction;
    @BindView(R.layout.sobot_item_emoticonpage)
    WidgetTextView pointsDetail;
    @BindView(2131428465)
    WidgetTextView rechargeDetail;
    @BindView(R.layout.abc_list_menu_item_layout)
    WidgetTextView accountService;
    @BindView(R.layout.abc_expanded_menu_layout)
    WidgetTextView accountRechargeRecord;
    /**
     * Empty-state row shown when the record section is expanded but no records are loaded.
     */
    @BindView(com.elnolin.retail.app.manage.R.layout.member_chuzhi_list_item)
    RelativeLayout layoutNone;
    @BindView(com.elnolin.retail.app.manage.R.layout.activity_stock_check_record_adapter)
    TextView mCustomerMobile;
    @BindView(com.elnolin.retail.app.manage.R.layout.activity_stock_check_records)
    TextView mCustomerName;
    @BindView(com.elnolin.retail.app.manage.R.layout.activity_fire_virtual_repertory_sc_layout)
    TextView mCardInfos;
    @BindView(com.elnolin.retail.app.manage.R.layout.activity_stock_check_goods_review)
    TextView mCustomerBirthday;
    @BindView(com.elnolin.retail.app.manage.R.layout.activity_first_param_setting)
    WidgetTextView card_state;
    @BindView(2131429144)
    WidgetTextView vip_shopname;
    @BindView(2131429140)
    WidgetTextView mVipPreferencetype;
    @BindView(2131429142)
    WidgetTextView mVipSendtime;
    @BindView(2131429141)
    WidgetTextView mVipSendOperator;

    @BindView(com.elnolin.retail.app.manage.R.layout.report_buy_record_layout)
    WidgetEditTextViewWithoutKeyboard member_detail_license;
    @BindView(com.elnolin.retail.app.manage.R.layout.report_export_layout)
    WidgetEditTextView member_detail_post;
    @BindView(com.elnolin.retail.app.manage.R.layout.relevance_goods_item)
    WidgetEditTextViewWithoutKeyboard member_detail_company;
    @BindView(com.elnolin.retail.app.manage.R.layout.report_buy_goods_record_item)
    WidgetEditTextViewWithoutKeyboard member_detail_job;
    @BindView(com.elnolin.retail.app.manage.R.layout.report_goods_buy_layout)
    WidgetEditTextViewWithoutKeyboard member_detail_zipcode;
    @BindView(com.elnolin.retail.app.manage.R.layout.refund_manager_detail_layout)
    WidgetEditTextViewWithoutKeyboard member_detail_address;
    @BindView(com.elnolin.retail.app.manage.R.layout.report_goodretail_layout)
    WidgetTextView member_detail_sex;
    @BindView(com.elnolin.retail.app.manage.R.layout.report_goodretail_list_layout)
    WidgetEditTextViewWithoutKeyboard member_detail_weixin;
    @BindView(R.layout.report_buy_goods_record_header)
    WidgetEditTextViewWithoutKeyboard member_detail_email;
    @BindView(com.elnolin.retail.app.manage.R.layout.report_dailysearch_layout)
    WidgetEditTextViewWithoutKeyboard member_detail_name;
    @BindView(com.elnolin.retail.app.manage.R.layout.refund_manager_selector_diolog)
    WidgetEditTextViewWithoutKeyboard member_detail_certificate;
    @BindView(com.elnolin.retail.app.manage.R.layout.refund_manager_item_list)
    WidgetTextView member_detail_birthday;
    @BindView(com.elnolin.retail.app.manage.R.layout.activity_recharge_benefit)
    RelativeLayout mChargeRecordBtn;

    /**
     * Created once, on the first non-empty page of records, and reused afterwards with replaced
     * items.
     */
    private MemberChargeListAdapter adapter;
    @BindView(com.elnolin.retail.app.manage.R.layout.marketing_right_view)
    LinearLayout cardStateLayout;
    @BindView(com.elnolin.retail.app.manage.R.layout.item_select_card_type)
    ImageView ivCardDetailExpand;
    @BindView(com.elnolin.retail.app.manage.R.layout.item_today)
    ImageView ivCardMemberDetailExpand;
    @BindView(com.elnolin.retail.app.manage.R.layout.item_opt)
    ImageView ivCardChargeListExpand;

    private AccessorService accessorService;

    /**
     * 是否有修改权限
     */
    private boolean canEdit;

    /**
     * One indicator per pager page, with the same index as the page in views.
     */
    private ImageView[] dots = null;

    /**
     * 查询会员返回的手机号
     */
    private String searchInfo;

    /**
     * Pager with one CardInfoPanelItem page per card; page changes arrive in onPageSelected.
     */
    @BindView(2131429137)
    ViewPager viewPager;
    private List<View> views;

    /**
     * 用于获取会员的手机号
     */
    private String mobileStr = "";
    /**
     * 会员名字
     */
    private String customerNameStr = "";
    /**
     * 分页时间戳
     */
    private Long lastTime = null;

    /**
     * Runs the setup steps in a fixed order: initView binds the header views that initEvent
     * attaches listeners to, and only then does loadInitdata start the requests whose callbacks
     * fill those views.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.customer_bill_list_view);
        showBackbtn();
        initView();
        initEvent();
        loadInitdata();
    }

    /**
     * Hides the soft keyboard for the focused view; when nothing has focus, getCurrentFocus
     * returns null and the resulting exception is caught and only printed.
     */
    public void hideSoftKeyboard(Activity activity) {
        try {
            InputMethodManager imm = (InputMethodManager)activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(activity.getCurrentFocus()
                    .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false only when the focused view is a WidgetEditTextViewWithoutKeyboard and the
     * touch falls strictly inside its bounds; any other focused view, or none, returns true.
     * Example: a field at (100, 200) sized 300x50 keeps the keyboard for a touch at (150, 220) but
     * hides it for (150, 260); touches exactly on the border count as outside.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && v instanceof WidgetEditTextViewWithoutKeyboard) {
            int[] leftTop = { 0, 0 };
            // 获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // Raw screen coordinates are compared with window coordinates from
            // getLocationInWindow, so the test assumes the window starts at the screen origin.
            if (event.getRawX() > left && event.getRawX() < right
                    && event.getRawY() > top && event.getRawY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return true;
    }

    /**
     * Checks only ACTION_DOWN, so the keyboard is hidden once per gesture; the event is always
     * passed on to super so normal touch handling still happens.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                hideSoftKeyboard(this);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Only a RESULT_OK result that carries data is handled; the "transkey" extra picks which
     * success message is shown for two seconds, and an unknown key shows no message.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            String transkey = data.getStringExtra("transkey");

            if ("MEMBER_QUIT_CARD".equals(transkey)) {

                showTempDialog(this, "退卡成功!", 2000);

            } else if ("MEMBER_CHONGZHI".equals(transkey)) {

                showTempDialog(this, "充值成功!", 2000);
            } else if ("MEMBER_CHANGE_PSW".equals(transkey)) {

                showTempDialog(this, "修改成功!", 2000);

            } else if ("MEMBER_PUBLISH_CARD".equals(transkey)) {

                showTempDialog(this, "发卡成功!", 2000);

            } else if ("MEMBER_CHANGE_CARD".equals(transkey)) {

                showTempDialog(this, "换卡成功!", 2000);
            } else if ("MEMBER_POINTS_EXCHANGE".equals(transkey)) {

                showTempDialog(this, "积分兑换成功!", 2000);

            } else if ("MEMBER_POINTS_GIVE_AWAY".equals(transkey)) {

                showTempDialog(this, "赠分成功!", 2000);
            } else if ("MEMBER_JIEBANG".equals(transkey)) {

                showTempDialog(this, "解挂成功!", 2000);
            } else if ("MEMBER_GUASHI".equals(transkey)) {

                showTempDialog(this, "挂失成功!", 2000);
            }

            // Reload runs for every accepted result, whatever its key, so changes made in the
            // child screen show here.
            loadInitdata();

        }
    }

    /**
     * 初始化控件
     */
    private void initView() {
        // content_view and main_layout belong to the activity layout, while the remaining views
        // come from the inflated header.
        content_view = (RelativeLayout)findViewById(R.id.content_view);
        mListView = (PullToRefreshListView)findViewById(R.id.main_layout);
        header = getLayoutInflater().inflate(R.layout.activity_member_detail_view, null);

        // Binding must target the header because the annotated views exist only inside the
        // inflated layout; binding before this point would leave every annotated field null.
        ButterKnife.bind(this, header);

        mMemberInfoTitle = (WidgetTextTitleView)header.findViewById(R.id.member_info_title);
        Drawable drawable1 = getResources().getDrawable(R.drawable.ico_delete);
        mMemberInfoTitle.setmRightImage(drawable1);
        mMemberInfoTitle.setRightTitle("删除");
        // The right side of the member title acts as the delete action and opens a confirmation
        // dialog first.
        mMemberInfoTitle.getRightLinearlayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDeleteMemberDialog();
            }
        });

        ivRechargeLock = (ImageView)header.findViewById(R.id.recharge_lock);
        ivPointsExchangeLock = (ImageView)header.findViewById(R.id.points_exchange_lock);
        ivGiveAwayLock = (ImageView)header.findViewById(R.id.give_away_lock);
        ivExchangeLock = (ImageView)header.findViewById(R.id.card_exchange_lock);
        ivQuitLock = (ImageView)header.findViewById(R.id.card_quit_lock);
        ivExchangePwdLock = (ImageView)header.findViewById(R.id.exchange_pwd_lock);
        ivChongzhihongchongLock = (ImageView)header.findViewById(R.id.chongzhihongchong_lock);
        ivZengfenhongchongLock = (ImageView)header.findViewById(R.id.zengfenhongchong_lock);
        mVipSendType = (WidgetTextView)header.findViewById(R.id.vip_sendtype);

        // Each lock icon is GONE when the permission is granted and VISIBLE otherwise; the icons
        // are set once here and are not updated if permissions change while the screen is open.
        ivExchangeLock.setVisibility(CommonUtils.getPermission("ACTION_CARD_CHANGE") ? View.GONE : View.VISIBLE);
        ivRechargeLock.setVisibility(CommonUtils.getPermission("ACTION_CARD_CHARGE") ? View.GONE : View.VISIBLE);
        ivPointsExchangeLock
                .setVisibility(CommonUtils.getPermission("ACTION_POINT_EXCHANGE") ? View.GONE : View.VISIBLE);
        ivGiveAwayLock.setVisibility(CommonUtils.getPermission("ACTION_CARD_GIVE_DEGREE") ? View.GONE
                : View.VISIBLE);
        ivQuitLock.setVisibility(CommonUtils.getPermission("ACTION_CARD_CLOSE") ? View.GONE : View.VISIBLE);
        ivExchangePwdLock.setVisibility(CommonUtils.getPermission("ACTION_CARD_CHANGE_PASSWORD") ? View.GONE
                : View.VISIBLE);
        ivChongzhihongchongLock
                .setVisibility(CommonUtils.getPermission("ACTION_CARD_UNDO_CHARGE") ? View.GONE : View.VISIBLE);
        ivZengfenhongchongLock.setVisibility(CommonUtils.getPermission("ACTION_CARD_UNDO_GIVE_DEGREE")
                ? View.GONE : View.VISIBLE);
        // The header is added as a non-selectable view with no data object, so taps on it are not
        // treated as list item clicks.
        mListView.getRefreshableView().addHeaderView(header, null, false);
        // No adapter is set yet, so the list body stays empty until the record section is
        // expanded.
        mListView.getRefreshableView().setAdapter(null);
        // When the login's industry kind is 101, the timed-service and timed-recharge entries are
        // hidden.
        if (LoginInfoHelper.getInstance().getLoginResult().getIndustryKind() == 101) {
            accountService.setVisibility(View.GONE);
            accountRechargeRecord.setVisibility(View.GONE);
        }
    }

    /**
     * The isFinishing guard keeps a dialog from being attached to a window that is closing; the
     * delete request runs only from the confirm callback.
     */
    private void showDeleteMemberDialog() {
        if (isFinishing()) {
            return;
        }
        DialogUtils.showOpInfo(this, "确认要删除此会员吗？", getString(R.string.confirm), getString(R.string.cancel),
                new IDialogConfirmCallBack() {
                    @Override
                    public void dialogCallBack(String transKey, Object... args) {
                        deleteMemberInfo();
                    }
                });
    }

    /**
     * Requires customer to be set by a completed getCustomers call; its id is sent as "customKey",
     * wrapped under a "data" entry.
     */
    private void deleteMemberInfo() {
        accessorService = new AccessorService(this, true);
        Map<String, Object> param = new HashMap<>();
        param.put("customKey", customer.getId());

        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("data", param);
        accessorService.postWithAPIParamsMap(Constants.DELETE_CUSTOMER_INFO, paramMap, new ApiResponseHandler(this,
                true) {
            @Override
            public void failure(String errCode) {
                // On this error code the same request is sent again with no retry limit;
                // "CANCEL_REQUSET" stops the HTTP client, and any other code shows an error dialog
                // if the screen is still alive.
                if ("CS_MSG_000019".equals(errCode)) {
                    deleteMemberInfo();
                } else if ("CANCEL_REQUSET".equals(errCode)) {
                    accessorService.stopAsyncHttpClient();
                } else {
                    if (!isFinishing()) {
                        new ErrDialog(MemberDetailActivity.this, errCode, 1).show();
                    }
                }
            }

            @Override
            public void success(String successMsg) {
                // The screen closes on any non-null success message without setting a result,
                // unlike back and updateCustomer.
                if (null != successMsg) {
                    finish();
                }
            }
        });
    }

    /**
     * Joins the card names after the prefix "已领卡:", separated by "、", and cuts each name longer
     * than 20 characters to its first 20 plus "...". Example: {"Gold", "Silver"} gives
     * "已领卡:Gold、Silver". A null or empty array gives "未领卡", the exact text initRegisterView
     * compares against.
     */
    private String getCardInfos(String[] cardNames) {
        StringBuffer list = new StringBuffer("已领卡:");

        if (cardNames != null && cardNames.length > 0) {

            for (String card : cardNames) {
                if (card.length() > 20) {
                    card = card.substring(0, 20) + "...";
                }
                list.append(card + "、");
            }

            // Removes the final separator, which is always the last character because every loop
            // pass appends one.
            return list.toString().substring(0, list.toString().length() - 1);
        } else {
            return "未领卡";
        }
    }

    /**
     * 刷新
     */
    protected void loadInitdata() {
        // Only ever sets canEdit to true, so a permission granted once stays granted across
        // reloads of this screen.
        if (CommonUtils.getPermission("ACTION_CARD_EDIT")) {
            canEdit = true;
        }
        // Requires the intent to carry the "customerInfo" byte array; the restored object supplies
        // the ids and the mobile number used as the search keyword.
        CustomerInfoVo custInfo = (CustomerInfoVo)SerializeToFlatByte.restoreObject(getIntent().getExtras()
                .getByteArray("customerInfo"));
        searchInfo = custInfo.getMobile();
        // Uses the top-level customer id when present and falls back to the nested customer's id
        // otherwise.
        final String customerId = custInfo.getCustomerId() == null ? custInfo.getCustomer().getId() : custInfo
                .getCustomerId();
        final String customerRegisterId = custInfo.getCustomerRegisterId();
        getCustomers(customerId, customerRegisterId);
    }

    /**
     * Posts the member query and, on success, reads data.customerList from the raw JSON; an empty
     * list shows the deleted-member dialog, otherwise the first element becomes the current member
     * and the card query is chained from here.
     */
    private void getCustomers(final String customerId, final String customerRegisterId) {
        accessorService = new AccessorService(this);
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("entityId", LoginInfoHelper.getInstance().getLoginResult().getEntityId());
        param.put("customerId", customerId);
        param.put("twodfireMemberId", customerRegisterId);
        param.put("keyword", searchInfo);
        param.put("is_only_search_mobile", false);
        RequstModel<Map<String, Object>> requestModel = new RequstModel<>(param);
        requestModel.setUrl(Constants.QUERY_CUSTOMER_INFO);
        accessorService.postWithoutParamsMap(requestModel, new ApiResponseHandler(this, true) {
            @SuppressWarnings("unchecked")
            @Override
            public void success(String result) {
                Gson gson = new Gson();
                try {

                    Object obj = new JSONObject(result).get("data");

                    String data = null;
                    if (obj != null) {
                        data = obj.toString();
                    }
                    String customerObject = null;
                    List<CustomerInfoVo> customerInfoVoList = new ArrayList<>();
                    if (data != null) {
                        customerObject = new JSONObject(data).get("customerList").toString();

                        // An empty JSON array means no member matched, typically after deletion
                        // elsewhere, so the dialog is shown and the list stays empty.
                        if (customerObject == null || "[]".equals(customerObject)) {
                            new ErrDialog(MemberDetailActivity.this,
                                    getString(R.string.member_delete), 2).show();
                        } else {
                            CustomerInfoVo[] arr = gson.fromJson(customerObject,
                                    CustomerInfoVo[].class);
                            if (arr != null) {
                                customerInfoVoList = ArrayUtils
                                        .arrayToList(arr);
                            }
                        }
                    }

                    // Returning here leaves customer, cardList and the registration record as they
                    // were, so no panel is rebuilt.
                    if (customerInfoVoList == null || customerInfoVoList.size() == 0) {
                        return;
                    }
                    // Only the first match is used, even when the keyword matches several members.
                    customerInfoVo = customerInfoVoList.get(0);
                    // Empty placeholders are created when parts are missing so that fillMode,
                    // initRegisterView and the click handlers can read customer and the
                    // registration record without null checks.
                    if (customerInfoVo != null) {
                        if (customerInfoVo.getCustomer() != null) {
                            customer = customerInfoVo.getCustomer();
                        } else {
                            customer = new Customer();
                        }
                        // cardList is emptied before the card query so a failed card request never
                        // leaves the previous member's cards in place.
                        cardList = new ArrayList<>();
                        if (customerInfoVo.getCustomerRegisterThirdPartyPojo() != null) {
                            customerRegisterThirdPartyPojo = customerInfoVo
                                    .getCustomerRegisterThirdPartyPojo();
                        } else {
                            customerRegisterThirdPartyPojo = new CustomerRegisterThirdPartyPojo();
                        }
                    } else {
                        customer = new Customer();
                        cardList = new ArrayList<>();
                        customerRegisterThirdPartyPojo = new CustomerRegisterThirdPartyPojo();
                    }
                    // A blank registration id is sent as an empty string, and a missing customer
                    // id also becomes "", so both request parameters are always present.
                    if (StringUtils.isNotBlank(customerRegisterThirdPartyPojo.getCustomerRegisterId())) {
                        queryCustomerCard(customerRegisterThirdPartyPojo.getCustomerRegisterId(),
                                StringUtils.defaultString(customer.getId(), ""));
                    } else {
                        queryCustomerCard("", StringUtils.defaultString(customer.getId(), ""));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failure(String msg) {
                if ("CS_MSG_000019".equals(msg)) {
                    getCustomers(customerId, customerRegisterId);
                } else if ("CANCEL_REQUSET".equals(msg)) {
                    accessorService.stopAsyncHttpClient();
                } else {
                    if (!isFinishing()) {
                        new ErrDialog(MemberDetailActivity.this, msg).show();
                    }
                }
            }

        });

    }

    /**
     * Second step of the load chain; on success it replaces cardList and rebuilds every panel
     * through initMainView, while a null result leaves the screen unchanged.
     */
    private void queryCustomerCard(final String customerRegisterId, final String customerId) {
        accessorService = new AccessorService(this);
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("entityId", LoginInfoHelper.getInstance().getLoginResult().getEntityId());
        param.put("customerRegisterId", customerRegisterId);
        param.put("customerId", customerId);
        RequstModel<Map<String, Object>> requestModel = new RequstModel<>(param);
        requestModel.setUrl(Constants.QUERY_CUSTOMER_CARD);
        accessorService.serverResponseHaPost(requestModel, new ServerResponseHandler(this,
                CustomerCardResult.class, true) {
            // 后台返回的信息
            @SuppressWarnings("unchecked")
            @Override
            public void success(Object value) {

                CustomerCardResult customerCardResult = (CustomerCardResult)value;
                if (customerCardResult != null) {
                    cardList = customerCardResult.getData();
                    initMainView();
                }
            }

            @Override
            public void failure(String msg, int type) {
                // Same retry and cancel handling as the other requests: this code repeats the call
                // with the same ids, with no limit.
                if ("CS_MSG_000019".equals(msg)) {
                    queryCustomerCard(customerRegisterId, customerId);
                } else if ("CANCEL_REQUSET".equals(msg)) {
                    accessorService.stopAsyncHttpClient();
                } else {
                    if (!isFinishing()) {
                        new ErrDialog(MemberDetailActivity.this, msg).show();
                    }
                }
            }
        });
    }

    /**
     * Only the "RELOAD_EVENT_TYPE_1" event restarts the load chain; other event types are ignored.
     */
    @Override
    public void reConnect(String eventType, List params) {
        if ("RELOAD_EVENT_TYPE_1".equals(eventType)) {
            loadInitdata();
        }

    }

    /**
     * fillMode must run before the profile is displayed because it fills the sex labels shown by
     * the later steps; initCardPage must run before initCardInfo because initDots clamps
     * currentIndex, which initCardInfo uses to index cardList.
     */
    private void initMainView() {
        setTitleText(getString(R.string.member_info));
        fillMode();
        dataloaded(customer);
        initRegisterView();
        initCardPage();
        initCardInfo();
        // Paging state is reset before the first request so records from an earlier load are not
        // mixed with the new member's history.
        lastTime = null;
        customerBillList.clear();
        dateList.clear();
        getChargeList();

        // 权限判断
        if (!canEdit) {
            // Without edit permission every profile field gets input type 8 and loses its click
            // listener, so the sex and birthday pickers can no longer open.
            member_detail_name.setInputTypeShow(8);
            member_detail_name.setWidgetClickListener(null);
            member_detail_sex.setInputTypeShow(8);
            member_detail_sex.setWidgetClickListener(null);
            member_detail_birthday.setInputTypeShow(8);
            member_detail_birthday.setWidgetClickListener(null);
            member_detail_certificate.setInputTypeShow(8);
            member_detail_certificate.setWidgetClickListener(null);
            member_detail_weixin.setInputTypeShow(8);
            member_detail_weixin.setWidgetClickListener(null);
            member_detail_email.setInputTypeShow(8);
            member_detail_email.setWidgetClickListener(null);
            member_detail_address.setInputTypeShow(8);
            member_detail_address.setWidgetClickListener(null);
            member_detail_zipcode.setInputTypeShow(8);
            member_detail_zipcode.setWidgetClickListener(null);
            member_detail_job.setInputTypeShow(8);
            member_detail_job.setWidgetClickListener(null);
            member_detail_company.setInputTypeShow(8);
            member_detail_company.setWidgetClickListener(null);
            member_detail_post.setInputTypeShow(8);
            member_detail_post.setWidgetClickListener(null);
            member_detail_license.setInputTypeShow(8);
            member_detail_license.setWidgetClickListener(null);
            member_detail_memo.setInputTypeShow(8);
            member_detail_memo.setWidgetClickListener(null);
        }
    }

    /**
     * Fetches one page of card transactions for the current customer and does nothing when the
     * customer or its id is missing.
     */
    private void getChargeList() {
        if (customer != null && customer.getId() != null) {
            accessorService = new AccessorService(this);
            Map<String, Object> param = new HashMap<>();
            param.put("entityId", LoginInfoHelper.getInstance().getLoginResult().getEntityId());
            // The shop's entity id is used when the login has a shop, then the organization's, and
            // an empty string when neither exists.
            param.put("shopEntityId", LoginInfoHelper.getInstance().getLoginResult().getShop() != null ? LoginInfoHelper
                    .getInstance().getLoginResult().getShop().getEntityId() : (LoginInfoHelper.getInstance()
                    .getLoginResult().getOrganization() != null ? LoginInfoHelper.getInstance().getLoginResult()
                    .getOrganization().getEntityId() : ""));
            // A null lastTime asks for the first page; later calls send the value stored from the
            // previous response.
            param.put("lastTime", lastTime);
            param.put("customerId", customer.getId());
            RequstModel<Map<String, Object>> requestModel = new RequstModel<>(param);
            requestModel.setUrl(Constants.CARD_TRAN_SEARCH);
            accessorService.serverResponseHaPost(requestModel, new ServerResponseHandler(this,
                    CardTranRecordsSearchResult.class, true) {
                @Override
                public void success(Object value) {
                    // The refresh indicator is stopped first, on success and on failure alike, so
                    // the list never stays in its loading state.
                    mListView.onRefreshComplete();
                    CardTranRecordsSearchResult cardTranRecordsSearchResult = (CardTranRecordsSearchResult)value;
                    List<DealRecordVo> cardTranRecords = null;
                    if (cardTranRecordsSearchResult != null) {
                        // 最后一页的标识
                        lastTime = cardTranRecordsSearchResult.getLastTime();
                        cardTranRecords = cardTranRecordsSearchResult.getDealRecordList();
                        if (cardTranRecordsSearchResult.getDealRecordList() != null
                                && cardTranRecords.size() > 0) {
                            customerBillList.addAll(cardTranRecords);
                            getCustomerBill();
                            layoutNone.setVisibility(View.GONE);
                        } else {
                            // The empty-state row is only shown while the record section is
                            // expanded, so loading in the background never shows it.
                            if (ivCardChargeListExpand.isSelected()) {
                                // 暂无数据的提示
                                layoutNone.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    // Covers both a null result object and an empty page, since cardTranRecords
                    // stays null when the result itself is null.
                    if (cardTranRecords == null || cardTranRecords.size() == 0) {

                        if (ivCardChargeListExpand.isSelected()) {
                            // 暂无数据的提示
                            layoutNone.setVisibility(View.VISIBLE);
                        }

                    }

                }

                @Override
                public void failure(String msg, int type) {
                    mListView.onRefreshComplete();

                    if ("CS_MSG_000019".equals(msg)) {
                        getChargeList();
                    } else if ("CANCEL_REQUSET".equals(msg)) {
                        accessorService.stopAsyncHttpClient();
                    } else {
                        if (!isFinishing()) {
                            // Error type 1 is passed through to the dialog; other types use the
                            // dialog's default form.
                            if (type == 1) {
                                new ErrDialog(MemberDetailActivity.this, msg, type).show();
                            } else {
                                new ErrDialog(MemberDetailActivity.this, msg).show();
                            }
                        }
                    }

                }

            });
        }
    }

    /**
     * Regroups every record loaded so far by month. Example: records from months A, A and B first
     * add [A, A, B] to dateList, the duplicate pass reduces it to [A, B], and itemList becomes
     * heading A, both A records, heading B, the B record.
     */
    private void getCustomerBill() {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM");
        itemList.clear();
        // dateList is only cleared by initMainView, so keys from earlier pages are still present
        // and the duplicate pass below removes the repeats.
        for (DealRecordVo vo : customerBillList) {
            Date date = new Date(vo.getCreateTime());
            dateList.add(df.format(date));
        }
        // For each position the inner loop walks backwards and removes later equal entries, so
        // removals never shift an index that is still to be checked and the first occurrence keeps
        // its place.
        for (int i = 0; i < dateList.size(); i++) {
            for (int j = dateList.size() - 1; j > i; j--) {
                if (dateList.get(i).equals(dateList.get(j))) {
                    dateList.remove(j);
                }
            }
        }
        // Each month heading is followed by its records in list order; the inner scan compares
        // every record against every month, which costs months times records comparisons.
        for (String date : dateList) {
            // 1 为月份分组标题，0 为记录项
            Item item = new Item(1, date.toString());
            itemList.add(item);
            for (DealRecordVo vo : customerBillList) {
                Date date1 = new Date(vo.getCreateTime());
                if (date.toString().equals(df.format(date1))) {
                    Item item1 = new Item(0, df.format(date1));
                    item1.setObjects(vo);
                    itemList.add(item1);
                }
            }
        }
        if (customerBillList != null && customerBillList.size() > 0) {
            // The adapter is created from the first non-empty set of items and afterwards only
            // receives replaced items; nothing is built while there are no records.
            if (adapter == null) {
                // 得到listview的适配器
                adapter = new MemberChargeListAdapter(this, itemList.toArray(new Item[itemList.size()]));
                mListView.setAdapter(adapter);
            } else {
                adapter.setDatas(this);
                adapter.setItems(itemList.toArray(new Item[itemList.size()]));

            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Picks which source fills the name, mobile and birthday lines: the registration nickname when
     * the record has an id, then the customer's own fields when name and sex label are both
     * present, otherwise the nested registration data, and dashes when none exist. Card lines come
     * last from the card list.
     */
    private void initRegisterView() {
        if (customerInfoVo == null) {
            mCustomerName.setText(getString(R.string.member_infos_memo_not_account_info));
            mCustomerMobile.setVisibility(View.GONE);
            mCustomerBirthday.setVisibility(View.GONE);
        } else {
            mCustomerMobile.setVisibility(View.VISIBLE);
            mCustomerBirthday.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(customerRegisterThirdPartyPojo.getId())) {
                if (!TextUtils.isEmpty(customerRegisterThirdPartyPojo.getCustomerRegisterId())) {
                    if (customerRegisterThirdPartyPojo.getCustomerRegisterPojo() != null) {
                        if (!TextUtils.isEmpty(customerRegisterThirdPartyPojo.getUrl())) {
                            RetailApplication.imageLoader.displayImage(customerRegisterThirdPartyPojo.getUrl(),
                                    mUserInfoPic, RetailApplication.options);
                        }
                    }
                }
            } else {
                if (!TextUtils.isEmpty(customerRegisterThirdPartyPojo.getUrl())) {
                    RetailApplication.imageLoader.displayImage(customerRegisterThirdPartyPojo.getUrl(),
                            mUserInfoPic, RetailApplication.options);
                }
                // The name line takes the form "nickname (sex)", with "-" standing in for an empty
                // nickname.
                mCustomerName.setText(String.format("%s (%s)",
                        StringUtils.defaultIfEmpty(customerRegisterThirdPartyPojo.getNickName(), "-"),
                        customerRegisterThirdPartyPojo.getSexStr()));
                customerNameStr = StringUtils.defaultIfEmpty(customerRegisterThirdPartyPojo
                        .getNickName(), "");
            }
            // Overrides the nickname line set above, so the customer's own name wins whenever both
            // exist.
            if (customer != null && customer.getName() != null && customer.getSexStr() != null) {
                mobileStr = customer.getMobile();
                mCustomerName.setText(String.format("%s (%s)", StringUtils.defaultIfEmpty(customer
                        .getName(), "-"), customer.getSexStr()));
                customerNameStr = StringUtils.defaultIfEmpty(customer.getName(), "");
                // The mobile line carries a red edit hint rendered as HTML; tapping it only shows
                // a dialog about changing the number (see onClick).
                mCustomerMobile.setText(Html.fromHtml(String.format("手机：%s", StringUtils.defaultIfEmpty(
                        mobileStr, "-"))
                        + " &nbsp;    <font size=\"13\" color=\"#cc0000\">修改</font>"));
                mCustomerBirthday.setText(String.format("生日：%s",
                        customer.getBirthday() != null ? DateUtils.toDayString(customer.getBirthday(), "yyyy-MM-dd")
                                : "-"));
            } else if (customerRegisterThirdPartyPojo.getCustomerRegisterPojo() != null) {
                mCustomerName.setText(String.format("%s (%s)",
                        StringUtils.defaultIfEmpty(customerRegisterThirdPartyPojo.getCustomerRegisterPojo().getName(), "-"),
                        getSexStr(customerRegisterThirdPartyPojo.getCustomerRegisterPojo().getSex())));
                customerNameStr = StringUtils
                        .defaultIfEmpty(customerRegisterThirdPartyPojo.getCustomerRegisterPojo().getName(), "");
                mCustomerMobile.setText(Html.fromHtml(String.format("手机：%s",
                        StringUtils.defaultIfEmpty(customerRegisterThirdPartyPojo.getCustomerRegisterPojo().getMobile(),
                                "-"))
                        + " &nbsp;    <font size=\"13\" color=\"#cc0000\">修改</font>"));
                mCustomerBirthday.setText(String.format("生日：%s",
                        customerRegisterThirdPartyPojo.getCustomerRegisterPojo().getBirthday() != null ? DateUtils
                                .toDayString(customerRegisterThirdPartyPojo.getCustomerRegisterPojo()
                                        .getBirthday(), "yyyy-MM-dd") : "-"));
                mobileStr = customerRegisterThirdPartyPojo.getCustomerRegisterPojo().getMobile();
            } else {
                mCustomerMobile.setText("手机：-");
                mCustomerBirthday.setText("生日：-");
            }

            // Card functions are hidden when the member's card name list is empty, by comparing
            // against the text getCardInfos returns for that case.
            if ("未领卡".equals(getCardInfos(customerInfoVo.getCardNames()))) {
                layoutCardFunction.setVisibility(View.GONE);
            } else {
                layoutCardFunction.setVisibility(View.VISIBLE);
            }
        }
        mCardInfos.setText(Html.fromHtml(getCardInfos(cardList)));
    }

    /**
     * Maps a sex code given as text to its label by comparing with the Customer constants turned
     * into strings; null or any other value gives "-".
     */
    private String getSexStr(String sex) {
        final String sexStr;
        if ((Customer.MALE+"").equals(sex)) {
            sexStr = getString(R.string.lbl_sender_sex_man);
        } else if ((Customer.FEMALE+"").equals(sex)) {
            sexStr = getString(R.string.lbl_sender_sex_female);
        } else {
            sexStr = "-";
        }

        return sexStr;
    }

    /**
     * A customer with no sex or an unknown code is set to MALE on the object itself, so a later
     * save sends male for that member.
     */
    private void fillMode() {
        if (Customer.MALE.equals(customer.getSex())) {
            customer.setSexStr(getString(R.string.lbl_sender_sex_man));
        } else if (Customer.FEMALE.equals(customer.getSex())) {
            customer.setSexStr(getString(R.string.lbl_sender_sex_female));
        } else {
            customer.setSex(Customer.MALE);
            customer.setSexStr(getString(R.string.lbl_sender_sex_man));
        }
        customerRegisterThirdPartyPojo.setSexStr(getSexStr(customerRegisterThirdPartyPojo.getSex()));
    }

    /**
     * Builds one pager page per card, or a single empty page with the dots hidden when there is no
     * card, then installs the pages and their dots.
     */
    private void initCardPage() {
        views = new LinkedList<>();
        if (cardList != null && cardList.size() > 0) {
            CardInfoPanelItem pageOne;
            for (int i = 0; i < cardList.size(); i++) {
                // Each panel receives this activity as its click listener; onClick expects the
                // resend control's tag to hold the page's CardAndKindCardVo.
                pageOne = new CardInfoPanelItem(this, this);
                pageOne.setMemberDetail(true);
                pageOne.initMainData(cardList.get(i));
                views.add(pageOne.getView());
            }
            dotLayout.setVisibility(View.VISIBLE);
        } else {
            CardInfoPanelItem pageOne = new CardInfoPanelItem(this, this);
            pageOne.setMemberDetail(true);
            pageOne.initMainData(null);
            views.add(pageOne.getView());
            dotLayout.setVisibility(View.GONE);
        }
        viewPager.setAdapter(new ReportPagerAdapter(this, views));
        initDots();
    }

    /**
     * All dots share one 10dp square layout with a 5dp left margin, start unfocused, and jump the
     * pager to their own page when tapped.
     */
    private void initDots() {
        dots = new ImageView[views.size()];
        ImageView dot;
        LinearLayout.LayoutParams dotLP = new LinearLayout.LayoutParams(
                ConvertUtils.dip2px(this, 10), ConvertUtils.dip2px(this, 10));
        dotLP.leftMargin = ConvertUtils.dip2px(this, 5);
        dotLP.gravity = Gravity.CENTER_VERTICAL;
        dotLayout.removeAllViews();
        for (int i = 0; i < views.size(); i++) {
            dot = new ImageView(this);
            dot.setImageDrawable(getResources().getDrawable(R.drawable.dot_unfocus));
            dot.setVisibility(View.VISIBLE);
            dot.setLayoutParams(dotLP);
            final int finalI = i;
            dot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(finalI);
                }
            });
            dotLayout.addView(dot);
            dots[i] = dot;
        }
        // Keeps the previous page only when it still exists. Example: page 2 with three cards
        // stays 2, but after a reload that leaves two cards it becomes 0.
        currentIndex = currentIndex == 0 || currentIndex >= cardList.size() ? 0
                : currentIndex;
        viewPager.setCurrentItem(currentIndex);
        dots[currentIndex].setImageDrawable(getResources().getDrawable(R.drawable.dot_focus));
        // A single page still gets a dot, made invisible because there is nothing to switch to.
        if (views.size() == 1) {
            dots[0].setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Fills the status panel from the card at currentIndex, so it must only run after currentIndex
     * has been checked against the card list.
     */
    private void initCardInfo() {
        if (cardList != null && cardList.size() > 0) {
            Card card = cardList.get(currentIndex).getCard();
            // Card actions are available only for status 1; a null or any other status hides them.
            if (card.getStatus() == null || card.getStatus() != 1) {
                layoutCardFunction.setVisibility(View.GONE);
            } else {
                layoutCardFunction.setVisibility(View.VISIBLE);
            }
            KindCard kindCard = cardList.get(currentIndex).getKindCard();
            //卡状态：0 未使用，1 正常，2 挂失，3 注销
            card_state.getTxtContent().setText(Html.fromHtml(card.getStatus() == null ? "—"
                    : card.getStatus() == 0 ? "未使用"
                    : (card.getStatus() == 1 ? "正常"
                    : card.getStatus() == 2 ? String.format("%s",
                    "<font size=\"13\" color=\"#CC0000\">挂失</font>")
                    : card.getStatus() == 3 ? "注销" : "—")));
            //优惠方式
            mVipPreferencetype.setOldText(KindCard.MODE_MEMBERPRICE.equals(kindCard.getMode())? getString(R.string.lbl_card_fix)
                    : KindCard.MODE_DISCOUNTPLAN.equals(kindCard.getMode())? getString(R.string.lbl_card_member)
                    : KindCard.MODE_RATIO.equals(kindCard.getMode())? getString(R.string.lbl_trade_price): "—");
            // The hint shows the number of timed-service items of the selected card, followed by
            // "项".
            if (cardList.get(currentIndex) != null) {
                accountService.getTxtContent().setHint(cardList.get(currentIndex).getAccountcardnum() + "项");
            }
            //发卡时间
            mVipSendtime.setOldText(card.getActiveDate() == null ? "—"
                    : DateUtils.toDayString(card.getActiveDate(), "yyyy年MM月dd日"));
            //所属门店
            if (LoginInfoHelper.getInstance().getLoginResult().getEntityModel() == 1) {
                vip_shopname.setVisibility(View.GONE);
            } else {
                if (StringUtils.isEmpty(card.getShopEntityName())) {
                    vip_shopname.setVisibility(View.GONE);
                } else {
                    vip_shopname.setVisibility(View.VISIBLE);
                    vip_shopname.setOldText(card.getShopEntityName());
                }

            }
            mVipSendOperator.setOldText(StringUtils.isEmpty(card.getOperatorName()) ? "—"
                    : card.getOperatorName());
            //操作人
            if (!CommonUtils.isEmpty(card.getOperatorName())) {
                mVipSendOperator.setOldText(card.getOperatorName());
            } else {
                mVipSendOperator.setVisibility(View.GONE);
            }
            //发卡类型
            if (card.getSellerId() != null && !"".equals(card.getSellerId())) {
                mVipSendType.setOldText("实体发卡");
            } else {
                mVipSendType.setOldText("微店申领");
            }
            cardStateLayout.setVisibility(View.VISIBLE);
        } else {
            cardStateLayout.setVisibility(View.GONE);
            layoutCardFunction.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化事件
     */
    protected void initEvent() {
        // 监听page选中
        viewPager.setOnPageChangeListener(this);
        // Sex and birthday open pickers through onWidgetClick; the four detail entries open their
        // own screens there.
        member_detail_sex.setWidgetClickListener(this);
        member_detail_birthday.setWidgetClickListener(this);

        rechargeDetail.setWidgetClickListener(this);
        pointsDetail.setWidgetClickListener(this);
        accountService.setWidgetClickListener(this);
        accountRechargeRecord.setWidgetClickListener(this);

        // 注册控件监听
        member_detail_name.setOnControlListener(this);
        // Every editable field reports changes to onControlEditCallBack, which switches the title
        // bar between save and back.
        member_detail_sex.setOnControlListener(this);
        member_detail_birthday.setOnControlListener(this);
        member_detail_certificate.setOnControlListener(this);
        member_detail_email.setOnControlListener(this);
        member_detail_weixin.setOnControlListener(this);
        member_detail_address.setOnControlListener(this);
        member_detail_zipcode.setOnControlListener(this);
        member_detail_job.setOnControlListener(this);
        member_detail_company.setOnControlListener(this);
        member_detail_license.setOnControlListener(this);
        member_detail_post.setOnControlListener(this);
        member_detail_memo.setOnControlListener(this);

        mCustomerMobile.setOnClickListener(this);
        layoutDeatilExpand.setOnClickListener(this);
        layoutMemberDeatilExpand.setOnClickListener(this);
        layoutChargeListExpand.setOnClickListener(this);
        layoutMemberCardRecharge.setOnClickListener(this);
        layoutMemberCardPointsExchange.setOnClickListener(this);
        layoutMemberCardGiveAway.setOnClickListener(this);
        layoutMemberCardExchange.setOnClickListener(this);
        layoutMemberCardQuit.setOnClickListener(this);
        layoutMemberCardExchangePwd.setOnClickListener(this);
        layoutMemberCardChongzhihongchong.setOnClickListener(this);
        layoutMemberCardZengfenhongchong.setOnClickListener(this);
        // The title bar's right button is routed to onClick, where the title_right branch starts
        // the save.
        mRight.setOnClickListener(this);
        // 输入类型：1 文本，2 数字
        member_detail_name.setInputTypeAndLength(1, 50);
        member_detail_certificate.setInputTypeAndLength(1, 18);
        member_detail_weixin.setInputTypeAndLength(1, 50);
        member_detail_email.setInputTypeAndLength(1, 50);
        member_detail_address.setInputTypeAndLength(1, 100);
        member_detail_zipcode.setInputTypeAndLength(2, 6);
        member_detail_job.setInputTypeAndLength(1, 50);
        member_detail_company.setInputTypeAndLength(1, 50);
        member_detail_post.setInputTypeAndLength(1, 50);
        member_detail_license.setInputTypeAndLength(1, 10);
        member_detail_memo.setInputTypeAndLength(1, 50);

        // The back button uses back so that the caller always receives the refreshed member data.
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                back();
            }
        });

        // Pulling stays off until the record section is expanded, which switches to PULL_FROM_END.
        mListView.setMode(PullToRefreshBase.Mode.DISABLED);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // 刷新
                String refreshTime = android.text.format.DateUtils.formatDateTime(MemberDetailActivity.this, System
                        .currentTimeMillis(), android.text.format.DateUtils.FORMAT_ABBREV_ALL
                        | android.text.format.DateUtils.FORMAT_SHOW_DATE
                        | android.text.format.DateUtils.FORMAT_SHOW_TIME);// 更新显示的label
                // 显示最后更新的时间
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(refreshTime);
                // Clearing lastTime makes the next request fetch the first page again.
                currPage = 1;
                lastTime = null;
                getChargeList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // 加载更多
                String refreshTime = android.text.format.DateUtils.formatDateTime(MemberDetailActivity.this, System
                        .currentTimeMillis(), android.text.format.DateUtils.FORMAT_ABBREV_ALL
                        | android.text.format.DateUtils.FORMAT_SHOW_DATE
                        | android.text.format.DateUtils.FORMAT_SHOW_TIME);// 更新显示的label
                // 显示最后更新的时间
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(refreshTime);
                // Loads the next page from the stored lastTime; the fetched records are appended
                // to the list already shown.
                currPage++;
                getChargeList();
            }
        });
    }

    /**
     * Receives the picker choice by its key: the sex item's id becomes the customer's sex code and
     * its name the label, and the chosen birthday text is parsed as yyyy-MM-dd into the customer
     * before being shown.
     */
    @Override
    public void onItemCallBack(INameItem item, String key) {

        if ("CUSTOMER_DETAIL_SELECT_SEX".equals(key)) {
            customer.setSex(ConvertUtils.toShort(item.getItemId()));
            customer.setSexStr(item.getItemName());
            member_detail_sex.setNewText(item.getItemName());
        } else if ("CUSTOMER_DETAIL_SELECT_BIRTHDAY".equals(key)) {
            customer.setBirthday(ConvertUtils.dateFormat_stringToLong(item.getItemName(),
                    "yyyy-MM-dd"));
            member_detail_birthday.setNewText(customer.getString("birthday"));
        }
    }

    @Override
    public void onWidgetClick(View v) {
        // The sex picker opens with the current sex selected; the birthday picker opens with the
        // current date, or empty when none is set.
        if (v.getId() == R.id.member_detail_sex) {
            List<INameItem> list = GlobalRender.trans(MemberRender.getSexs());
            new WidgetSinglePickerBox(this, getLayoutInflater(), content_view, this).show(
                    GlobalRender.transArray(list), getString(R.string.sex),
                    ConvertUtils.toString(customer.getSex()), "CUSTOMER_DETAIL_SELECT_SEX");
        } else if (v.getId() == R.id.member_detail_birthday) {
            new WidgetDatePickerBox(this, getLayoutInflater(), content_view, this).show(
                    getString(R.string.member_info_detail_birthday), customer.getBirthday() == null ? ""
                            : ConvertUtils.toDateString(customer.getBirthday()),
                    "CUSTOMER_DETAIL_SELECT_BIRTHDAY");
        } else if (v.getId() == R.id.recharge_detail) {

            // Each detail entry needs at least one card and hands over the whole card list with
            // the selected index.
            if (cardList == null || cardList.size() == 0) {
                ToastUtil.show(this, "该会员还没有会员卡,不能查看储值明细");
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putSerializable("cardList", cardList);
            bundle.putInt("currentIndex", currentIndex);
            goNextActivityForResult(SaveDetailActivity.class, bundle);

        } else if (v.getId() == R.id.points_detail) {

            if (cardList == null || cardList.size() == 0) {
                ToastUtil.show(this, "该会员还没有会员卡,不能查看积分明细");
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putSerializable("cardList", cardList);
            bundle.putInt("currentIndex", currentIndex);
            goNextActivityForResult(PointsDetailActivity.class, bundle);

        }

        else if (v.getId() == R.id.account_service) {
            MobclickAgent.onEvent(this, "Member_DetailsPage_ByTimeService_In");
            if (cardList == null || cardList.size() == 0) {
                ToastUtil.show(this, "该会员还没有会员卡,不能查看计次服务");
                return;
            }
            Bundle bundle = new Bundle();
            // Only the selected card's id is passed on; the size check keeps a stale currentIndex
            // from reading past the list.
            if (cardList != null && cardList.size() > currentIndex) {
                Card card = cardList.get(currentIndex).getCard();
                bundle.putSerializable("cardId", card.getId());

            }
            goNextActivityForResult(AccountServiceListActivity.class, bundle);
        } else if (v.getId() == R.id.account_recharge_record) {
            MobclickAgent.onEvent(this, "Report_ByTimeRechargeRecords_Export");
            if (cardList == null || cardList.size() == 0) {
                ToastUtil.show(this, "该会员还没有会员卡,不能查看计次充值记录");
                return;
            }
            Bundle bundle = new Bundle();
            if (cardList != null && cardList.size() > currentIndex) {
                Card card = cardList.get(currentIndex).getCard();
                bundle.putSerializable("cardId", card.getId());

            }
            goNextActivityForResult(AccountRechargeRecordListActivity.class, bundle);
        }

    }

    /**
     * Switches to save mode when any tracked field differs from its original value and back to the
     * back button when none does; the new value itself is not used here.
     */
    @Override
    public void onControlEditCallBack(View v, Object value,
                                      Object addtion, boolean isValid) {

        if (isChanged()) {
            /* 切换成保存模式 */
            change2saveFinishMode();
        } else {

            /* 不可保存 */
            showBackbtn();
        }
    }

    @Override
    public void onClick(View v) {
        // Issuing a card needs the ACTION_CARD_ADD permission and passes mobile, customer id and
        // registration id to the issuing screen.
        if (v.getId() == R.id.publish_card_btn) {
            // 判断用户权限
            if (customer != null && customerRegisterThirdPartyPojo != null) {
                if (!CommonUtils.getPermission("ACTION_CARD_ADD")) {
                    new ErrDialog(this, getString(R.string.have_no_permession,
                            getString(R.string.member_publish_card)), 1).show();
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("fromActivity", MemberDetailActivity.class.getName());
                bundle.putString("mobile", customer.getMobile());
                bundle.putString("customerId", customer.getId());
                bundle.putString("customerRegisterId", customerRegisterThirdPartyPojo.getCustomerRegisterId());
                goNextActivityForResult(PublishCardDetailActivity.class, bundle);
            } else {
                new ErrDialog(this, "手机号不能为空", 1).show();
            }

        } else if (v.getId() == R.id.layout_card_detail_expand) {
            // The three sections behave like an accordion: opening one first closes all, and
            // closing one turns pulling off again.
            if (layoutCardDetail.getVisibility() == View.VISIBLE) {
                layoutCardDetail.setVisibility(View.GONE);
                ivCardDetailExpand.setSelected(false);
                mListView.setMode(PullToRefreshBase.Mode.DISABLED);
            } else {
                closeAllExpand();
                layoutCardDetail.setVisibility(View.VISIBLE);
                ivCardDetailExpand.setSelected(true);
            }
        } else if (v.getId() == R.id.layout_card_member_detail_expand) {
            if (layoutMemberDeatil.getVisibility() == View.VISIBLE) {
                layoutMemberDeatil.setVisibility(View.GONE);
                ivCardMemberDetailExpand.setSelected(false);
                mListView.setMode(PullToRefreshBase.Mode.DISABLED);
            } else {
                closeAllExpand();
                layoutMemberDeatil.setVisibility(View.VISIBLE);
                ivCardMemberDetailExpand.setSelected(true);
            }
        } else if (v.getId() == R.id.layout_card_charge_list_expand) {
            // Collapsing the record section detaches the adapter, while expanding reattaches the
            // adapter kept from earlier pages, so records are not fetched again.
            if (ivCardChargeListExpand.isSelected()) {
                mListView.getRefreshableView().setAdapter(null);
                ivCardChargeListExpand.setSelected(false);
                layoutNone.setVisibility(View.GONE);
                mListView.setMode(PullToRefreshBase.Mode.DISABLED);
            } else {
                closeAllExpand();

                mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                if (customerBillList == null || customerBillList.size() == 0) {
                    // 暂无数据的提示
                    layoutNone.setVisibility(View.VISIBLE);
                } else {
                    layoutNone.setVisibility(View.GONE);
                }

                mListView.setAdapter(adapter);
                ivCardChargeListExpand.setSelected(true);
                mListView.setEnabled(true);
            }
        } else if (v.getId() == R.id.charge_record_btn) {
            // The registration history needs a registration id; without one an error dialog is
            // shown.
            if (customerRegisterThirdPartyPojo.getCustomerRegisterId() != null) {
                Bundle bundle = new Bundle();
                bundle.putString("customerRegisterId", customerRegisterThirdPartyPojo.getCustomerRegisterId());
                bundle.putString("customerMoible", mobileStr);
                bundle.putString("customerName", StringUtils.isEmpty(customer.getName())
                        ? customerNameStr : customer.getName());
                bundle.putBoolean("isListFirst", true);
                goNextActivityForOnlyResult(MemberChargeListActivity.class, bundle);
            } else {
                new ErrDialog(this, getString(R.string.member_mobile_is_not_app), 1).show();

            }
        } else if (v.getId() == R.id.member_card_recharge) {
            // Each card action checks its permission first and the card list second, so a missing
            // permission is reported even for a member without cards.
            if (!CommonUtils.getPermission("ACTION_CARD_CHARGE")) {
                DialogUtils.showInfo(this, getString(R.string.have_no_permession,
                        getString(R.string.member_chongzhi)));
                return;
            }
            if (cardList == null || cardList.size() == 0) {
                ToastUtil.show(this, "该会员还没有会员卡,不能进行会员充值");
                return;
            }

            Bundle bundle = new Bundle();
            // The member goes over as serialized bytes, together with the selected card index.
            bundle.putByteArray("customerInfo", SerializeToFlatByte.serializeToByte(customerInfoVo));
            bundle.putString("fromActivity", MemberDetailActivity.class.getName());
            bundle.putInt("currentIndex", currentIndex);
            goNextActivityForResult(ChongZhiDetailActivity.class, bundle);
        } else if (v.getId() == R.id.member_card_points_exchange) {
            if (!CommonUtils.getPermission("ACTION_POINT_EXCHANGE")) {
                DialogUtils.showInfo(this, getString(R.string.have_no_permession,
                        getString(R.string.member_module_jifenduihuan)));
                return;
            }
            if (cardList == null || cardList.size() == 0) {
                DialogUtils.showInfo(this, "该会员还没有会员卡,不能进行积分兑换");
                return;
            }

            Bundle bundle = new Bundle();
            bundle.putSerializable("customerInfoVo", customerInfoVo);
            bundle.putSerializable("cardList", cardList);
            bundle.putInt("currentIndex", currentIndex);
            bundle.putString("fromActivity", MemberDetailActivity.class.getName());
            goNextActivityForOnlyResult(PointsExchangeActivity.class, bundle);
        } else if (v.getId() == R.id.member_card_give_away) {
            if (!CommonUtils.getPermission("ACTION_CARD_GIVE_DEGREE")) {
                DialogUtils.showInfo(this, getString(R.string.have_no_permession,
                        getString(R.string.member_card_give_away)));
                return;
            }
            if (cardList == null || cardList.size() == 0) {
                ToastUtil.show(this, "该会员还没有会员卡,不能进行会员赠分");
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putSerializable("customerInfoVo", customerInfoVo);
            bundle.putSerializable("cardList", cardList);
            bundle.putInt("currentIndex", currentIndex);
            bundle.putString("fromActivity", MemberDetailActivity.class.getName());
            goNextActivityForOnlyResult(PointsGiveAwayActivity.class, bundle);
        } else if (v.getId() == R.id.member_card_exchange) {
            if (!CommonUtils.getPermission("ACTION_CARD_CHANGE")) {
                DialogUtils.showInfo(this, getString(R.string.have_no_permession,
                        getString(R.string.member_change_card)));
                return;
            }
            if (cardList == null || cardList.size() == 0) {
                ToastUtil.show(this, "该会员还没有会员卡,不能进行会员换卡");
                return;
            }
            // Card exchange reuses the bundle that started this screen and adds its own entries to
            // it, so the original customerInfo bytes go along too.
            Bundle bundle = getIntent().getExtras();

            bundle.putString("fromActivity", MemberDetailActivity.class.getName());
            // The member's own mobile is used only when there is no registration record; otherwise
            // the mobile comes from the nested registration data.
            if (customerInfoVo != null && TextUtils.isEmpty(customerRegisterThirdPartyPojo.getId())
                    && TextUtils.isEmpty(customerRegisterThirdPartyPojo.getCustomerRegisterId())) {
                bundle.putString("mobile", customerInfoVo.getCustomer().getMobile());
            } else {
                bundle.putString("mobile", customerRegisterThirdPartyPojo.getCustomerRegisterPojo()
                        .getMobile());
            }
            bundle.putBoolean("isChangeCard", true);
            bundle.putString("currentCardName", cardList.get(currentIndex).getCard().getCode());
            bundle.putString("customerId", customerInfoVo != null ? customerInfoVo.getCustomer().getId() : null);
            bundle.putString("customerRegisterId", customerInfoVo != null ? customerInfoVo.getCustomerRegisterId()
                    : null);
            goNextActivityForResult(PublishCardDetailActivity.class, bundle);
        } else if (v.getId() == R.id.member_card_quit) {
            if (!CommonUtils.getPermission("ACTION_CARD_CLOSE")) {
                DialogUtils.showInfo(this, getString(R.string.have_no_permession,
                        getString(R.string.member_card_back)));
                return;
            }
            if (cardList == null || cardList.size() == 0) {
                ToastUtil.show(this, "该会员还没有会员卡,不能进行会员退卡");
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putByteArray("customerInfo", SerializeToFlatByte.serializeToByte(customerInfoVo));
            bundle.putString("fromActivity", MemberDetailActivity.class.getName());
            bundle.putInt("currentIndex", currentIndex);
            goNextActivityForResult(CardBackDetailActivity.class, bundle);
        } else if (v.getId() == R.id.member_card_exchange_pwd) {
            if (!CommonUtils.getPermission("ACTION_CARD_CHANGE_PASSWORD")) {
                DialogUtils.showInfo(this, getString(R.string.have_no_permession,
                        getString(R.string.member_change_password_change_psw)));
                return;
            }
            if (cardList == null || cardList.size() == 0) {
                ToastUtil.show(this, "该会员还没有会员卡,不能进行改卡密码");
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("fromActivity", MemberDetailActivity.class.getName());
            bundle.putByteArray("customerInfo", SerializeToFlatByte.serializeToByte(customerInfoVo));
            bundle.putInt("currentIndex", currentIndex);
            goNextActivityForResult(ChangePswDetailActivity.class, bundle);
        } else if (v.getId() == R.id.member_card_chongzhihongchong) {
            if (!CommonUtils.getPermission("ACTION_CARD_UNDO_CHARGE")) {
                DialogUtils.showInfo(this, getString(R.string.have_no_permession,
                        getString(R.string.member_card_chongzhihongchong)));
                return;
            }
            if (cardList == null || cardList.size() == 0) {
                ToastUtil.show(this, "该会员还没有会员卡,不能进行充值红冲");
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putSerializable("cardList", cardList);
            bundle.putInt("currentIndex", currentIndex);
            goNextActivityForResult(SaveDetailActivity.class, bundle);
        } else if (v.getId() == R.id.member_card_zengfenhongchong) {
            if (!CommonUtils.getPermission("ACTION_CARD_UNDO_GIVE_DEGREE")) {
                DialogUtils.showInfo(this, getString(R.string.have_no_permession,
                        getString(R.string.member_card_zengfenhongchong)));
                return;
            }
            if (cardList == null || cardList.size() == 0) {
                ToastUtil.show(this, "该会员还没有会员卡,不能进行赠分红冲");
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putSerializable("cardList", cardList);
            bundle.putInt("currentIndex", currentIndex);
            goNextActivityForResult(PointsDetailActivity.class, bundle);
        } else if (v.getId() == R.id.tv_resend_card) {
            // The tag of the tapped resend control carries the card to resend; nothing is sent if
            // it is null.
            final CardAndKindCardVo cardAndKindCardVo = (CardAndKindCardVo)v.getTag();
            DialogUtils.showOpInfo(this, "确定重发此卡？", getString(R.string.confirm), getString(R.string.cancel),
                    new IDialogConfirmCallBack() {
                        @Override
                        public void dialogCallBack(String transKey, Object... args) {
                            if (cardAndKindCardVo != null) {
                                restoreCard(cardAndKindCardVo);
                            }
                        }
                    }
            );
        } else if (v.getId() == R.id.customer_mobile) {// 修改手机号提示
            new ErrDialog(this, getString(R.string.customer_mobile_modify_msg), 1).show();

        } else if (v.getId() == R.id.title_right) {
            updateCustomer();
        }
    }

    /**
     * Sends the resend request with the card's own mobile when present, else the registration
     * mobile, else the customer's mobile; success reloads the whole member.
     */
    private void restoreCard(final CardAndKindCardVo cardAndKindCardVo) {
        accessorService = new AccessorService(this);
        final Map<String, Object> param = new HashMap<>();
        param.put("entityId", LoginInfoHelper.getInstance().getLoginResult().getEntityId());
        param.put("cardId", cardAndKindCardVo.getCard().getId());
        param.put("mobile", !CommonUtils.isEmpty(cardAndKindCardVo.getCard().getMobile()) ? cardAndKindCardVo
                .getCard().getMobile() : (customerRegisterThirdPartyPojo.getCustomerRegisterPojo().getMobile() != null
                ? customerRegisterThirdPartyPojo.getCustomerRegisterPojo().getMobile()
                : customerInfoVo.getCustomer().getMobile()));

        RequstModel<Map<String, Object>> requestModel = new RequstModel<>(param);
        requestModel.setUrl(Constants.RESTORE_CARD);
        accessorService.serverResponseHaPost(requestModel, new ServerResponseHandler(this, BaseRemoteBo.class,
                true) {
            @Override
            public void failure(String msg, int type) {
                if ("CS_MSG_000019".equals(msg)) {
                    restoreCard(cardAndKindCardVo);
                } else if ("CANCEL_REQUSET".equals(msg)) {
                    accessorService.stopAsyncHttpClient();
                } else {
                    if (!isFinishing()) {
                        if (type == 1) {
                            new ErrDialog(MemberDetailActivity.this, msg, 1).show();
                        } else {
                            new ErrDialog(MemberDetailActivity.this, msg).show();
                        }
                    }
                }

            }

            @Override
            public void success(Object value) {
                loadInitdata();
            }
        });


    }

    /**
     * Collapses every section: hides both detail blocks, clears their arrows, detaches the record
     * adapter, turns pulling off and hides the empty-state row.
     */
    private void closeAllExpand() {
        // 会员详情
        layoutMemberDeatil.setVisibility(View.GONE);
        ivCardMemberDetailExpand.setSelected(false);
        // 会员卡详情
        layoutCardDetail.setVisibility(View.GONE);
        ivCardDetailExpand.setSelected(false);
        // 会员卡充值记录
        mListView.getRefreshableView().setAdapter(null);
        ivCardChargeListExpand.setSelected(false);
        mListView.setMode(PullToRefreshBase.Mode.DISABLED);
        layoutNone.setVisibility(View.GONE);
    }

    /**
     * Validates the fields, takes the changed Customer from the tracked controls and posts it as
     * JSON; on success the updated member goes back to the caller with RESULT_OK and the screen
     * closes.
     */
    private void updateCustomer() {
        if (!isValid()) {
            return;
        }
        Customer customerTemp = (Customer)getChangedResult();
        // Sex is copied from the customer field, where the picker callback stores it.
        customerTemp.setSex(customer.getSex());
        customerInfoVo.setCustomer(customerTemp);

        Gson gson = new Gson();
        String customeStr = gson.toJson(customerTemp);
        accessorService = new AccessorService(this);
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("entityId", LoginInfoHelper.getInstance().getLoginResult().getEntityId());
        param.put("customerJson", customeStr);
        RequstModel<Map<String, Object>> requestModel = new RequstModel<>(param);
        requestModel.setUrl(Constants.UPDATE_CUSTOMER);
        accessorService.postWithoutParamsMap(requestModel, new ApiResponseHandler(this, true) {
            @Override
            public void success(String value) {
                Intent i = new Intent();
                Bundle bundle = new Bundle();
                bundle.putByteArray("customerInfo", SerializeToFlatByte
                        .serializeToByte(customerInfoVo));

                i.putExtras(bundle);
                setResult(RESULT_OK, i);
                finish();
            }

            @Override
            public void failure(String msg) {
                if ("CS_MSG_000019".equals(msg)) {
                    updateCustomer();
                } else if ("CANCEL_REQUSET".equals(msg)) {
                    accessorService.stopAsyncHttpClient();
                } else {
                    if (!isFinishing()) {
                        new ErrDialog(MemberDetailActivity.this, msg).show();
                    }
                }

            }
        });
    }

    /**
     * Rules in order: the name must not be empty, a non-blank email must pass the email check, and
     * a non-empty certificate number must pass CertificateCheck; the first failing rule shows its
     * dialog.
     */
    private boolean isValid() {
        if (StringUtils.isEmpty(member_detail_name.getTxtContent().getText().toString())) {
            new ErrDialog(this, getString(R.string.member_detail_name_check), 1).show();
            return false;
        }

        if (StringUtils.isNotBlank(member_detail_email.getOnNewText())
                && !ZmWordUtils
                .isEmail(member_detail_email.getOnNewText().toString())) {
            new ErrDialog(this, getString(R.string.seat_batch_send_email_address_is_err),
                    1).show();
            return false;
        }

        if (!StringUtils.isEmpty(member_detail_certificate.getOnNewText())
                && !new CertificateCheck()
                .verify(member_detail_certificate.getOnNewText())) {
            new ErrDialog(this, getString(R.string.member_info_detail_certificate_wrong),
                    1).show();
            return false;
        }

        return true;
    }

    /**
     * 设置当前选中的page
     *
     * @param position 选中的page下标
     */
    private void setCurrentDot(int position) {
        // Ignores positions outside the pages and the page already selected, so the card panel is
        // only rebuilt when the page really changes.
        if (position < 0 || position > views.size() - 1 || currentIndex == position) {
            return;
        }
        // The new dot is focused before currentIndex moves, because the old index is still needed
        // to unfocus its dot.
        dots[position].setImageDrawable(getResources().getDrawable(R.drawable.dot_focus));
        dots[currentIndex].setImageDrawable(getResources().getDrawable(R.drawable.dot_unfocus));
        currentIndex = position;
        initCardInfo();
    }

    @Override
    public void onPageSelected(int position) {
        setCurrentDot(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Opens the detail of one record, passing its order id, order kind and creation time.
     */
    public void goMemberChargeDetail(DealRecordVo dealRecordVo) {
        Intent intent = new Intent(this, CardTranRecordDetailActivity.class);
        intent.putExtra("INTENT_ORDER_ID", dealRecordVo.getOrderId());
        intent.putExtra("INTENT_ORDER_TYPE", dealRecordVo.getOrderKind());
        intent.putExtra("salesTime", dealRecordVo.getCreateTime());
        // An empty shop id is sent when the entity model is 2 and the login has no shop; otherwise
        // the shop's entity id is sent.
        intent.putExtra("intent_shop_entity_id",
                LoginInfoHelper.getInstance().getLoginResult().getEntityModel() == 2
                        && LoginInfoHelper.getInstance().getLoginResult().getShop() == null ? ""
                        : LoginInfoHelper.getInstance().getLoginResult().getShop().getEntityId());
        intent.putExtra("intent_entity_id", LoginInfoHelper.getInstance().getLoginResult().getEntityId());
        startActivity(intent);
    }

    /**
     * 显示对话框，到时后自动关闭
     *
     * @param context 上下文
     * @param content 显示内容
     * @param showtime 显示时间(毫秒)
     */
    public void showTempDialog(Context context, String content, long showtime) {

        // The dialog is closed by a Timer thread after showtime milliseconds; the close is posted
        // to the UI thread because dialogs must be changed there.
        DialogUtils.showInfoNotIknow(context, content);
        Timer timer = new Timer(); // 设置定时器
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DialogUtils.diologDismiss();
                    }
                });
            }
        }, showtime);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key first returns the member data through back and then still goes to the
        // default key handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Rebuilds the member's card names from the kind names of the loaded cards, or clears them
     * when there are none, and returns the serialized member with RESULT_OK before closing.
     */
    private void back() {
        Intent i = new Intent();
        Bundle bundle = new Bundle();

        if (cardList != null && cardList.size() > 0) {
            String[] cardName = new String[cardList.size()];
            for (int i1 = 0; i1 < cardList.size(); i1++) {
                cardName[i1] = cardList.get(i1).getKindCard().getName();
            }
            customerInfoVo.setCardNames(cardName);
        } else {
            customerInfoVo.setCardNames(null);
        }

        bundle.putByteArray("customerInfo", SerializeToFlatByte.serializeToByte(customerInfoVo));
        i.putExtras(bundle);
        setResult(RESULT_OK, i);
        finish();
    }


    @Override
    public String getKey() {
        return "Customer-Detail";
    }
}
