/*
 * Shows a customer's member cards in a swipeable pager and lets the operator top up the selected
 * card. Startup restores the customer from intent bytes and queries the customer's cards. When
 * they arrive, initMainView fills the header, the pager and its dots, then loads the money rules
 * for the card at currentIndex. getPayList fills the payment-way picker, and entering an amount
 * calls getGift to preview the gift money and gift count. The confirm button posts the charge and
 * then leaves the screen. cardList, currentIndex, currentCard/currentKindCard, moneyRuleList and
 * pay_mode are shared across these steps, and a charge does nothing until the card query has set
 * currentCard.
 */
package com.ralsalor.retail.member.view.activity.memberrecharge;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralsalor.lib.view.BubblePopupWindow;
import com.ralsalor.lib.widget.WidgetDatePickerBox;
import com.ralsalor.lib.widget.WidgetEditNumberView;
import com.ralsalor.lib.widget.WidgetSinglePickerBox;
import com.ralsalor.lib.widget.WidgetTextView;
import com.ralsalor.lib.widget.imageview.CircularImage;
import com.ralsalor.lib.widget.listener.IDialogConfirmCallBack;
import com.ralsalor.lib.widget.listener.IEditViewFocusChangeListener;
import com.ralsalor.lib.widget.listener.INameItem;
import com.ralsalor.lib.widget.listener.IWidgetCallBack;
import com.ralsalor.lib.widget.listener.IWidgetClickListener;
import com.ralsalor.lib.widget.listener.OnControlListener;
import com.ralsalor.retail.member.LoginInfoHelper;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.member.data.NameItemVO;
import com.ralsalor.retail.member.data.PayMentVo;
import com.ralsalor.retail.member.data.card.bo.Card;
import com.ralsalor.retail.member.data.card.bo.KindCard;
import com.ralsalor.retail.member.data.card.bo.MoneyRule;
import com.ralsalor.retail.member.data.customer.bo.Customer;
import com.ralsalor.retail.member.data.customer.vo.CardAndKindCardVo;
import com.ralsalor.retail.member.data.customer.vo.CustomerInfoVo;
import com.ralsalor.retail.member.data.customer.vo.CustomerRegisterThirdPartyPojo;
import com.ralsalor.retail.member.data.recharge.vo.ChongZhiVo;
import com.ralsalor.retail.member.global.Constants;
import com.ralsalor.retail.member.global.MemberRender;
import com.ralsalor.retail.member.netData.CardTranRecordsSearchResult;
import com.ralsalor.retail.member.netData.CustomerCardResult;
import com.ralsalor.retail.member.netData.RechargeResult;
import com.ralsalor.retail.member.service.AccessorService;
import com.ralsalor.retail.member.service.ApiResponseHandler;
import com.ralsalor.retail.member.service.RequstModel;
import com.ralsalor.retail.member.service.ServerResponseHandler;
import com.ralsalor.retail.member.util.ArrayUtils;
import com.ralsalor.retail.member.util.CheckUtils;
import com.ralsalor.retail.member.util.GlobalRender;
import com.ralsalor.retail.member.util.SerializeToFlatByte;
import com.ralsalor.retail.member.view.activity.ModuleMemberActivity;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.retail.member.view.activity.members.MemberDetailActivity;
import com.ralsalor.retail.member.view.activity.publishCard.PublishCardDetailActivity;
import com.ralsalor.retail.member.view.adpater.CardInfoPanelItem;
import com.ralsalor.retail.member.view.adpater.ReportPagerAdapter;
import com.ralsalor.util.ConvertUtils;
import com.ralsalor.util.DateUtils;
import com.ralsalor.util.StringUtils;
import com.google.gson.Gson;
import com.elnolin.retail.app.manage.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own listener for widget pickers, edit callbacks, clicks, pager changes,
 * focus changes and dialog confirms. Each callback checks a tag or view id to decide which of
 * those events it is handling.
 */
public class ChongZhiDetailActivity extends TitleActivity implements IWidgetCallBack,
        IWidgetClickListener,View.OnClickListener,OnControlListener,IEditViewFocusChangeListener,ViewPager.OnPageChangeListener,IDialogConfirmCallBack {

    @BindView(R.id.member_detail_panel_title)
    LinearLayout dotLayout;
    @BindView(R.id.chongzhi_item_ll)
    LinearLayout chongzhi_item_ll;
    @BindView(R.id.member_detail_pager1)
    ViewPager viewPager;
    @BindView(R.id.btn_confirm2)
    Button btn_confirm2;
    @BindView(R.id.shishou_money)
    WidgetEditNumberView shishou_money;
    @BindView(R.id.payment_way)
    WidgetTextView payment_way; // 支付方式
    @BindView(R.id.gift_money)
    WidgetTextView gift_money; // 赠送金额
    @BindView(R.id.gift_cent)
    WidgetTextView gift_cent; // 赠送次数
    @BindView(R.id.help)
    ImageButton help;
    @BindView(R.id.mCustomerName)
    TextView mCustomerName;// 顾客名称
    @BindView(R.id.mCustomerMobile)
    TextView mCustomerMobile;// 手机号
    @BindView(R.id.mCustomerBirthday)
    TextView mCustomerBirthday;// 顾客生日
    @BindView(R.id.mCardInfos)
    TextView mCardInfos;
    @BindView(R.id.mUserInfoPic)
    CircularImage mUserInfoPic;

    /**
     * Replaced wholesale by each successful card query and may then be null. It is indexed by
     * currentIndex, by pager positions and by getCurrentCardIndex, and is passed as-is to the save
     * screen.
     */
    private ArrayList<CardAndKindCardVo> cardList;
    /**
     * The money rules of the current card kind, already filtered by loadMoneyRule. RechargeAdapter
     * reads this list directly, so the popup shows whatever the last successful load left here.
     */
    private List<MoneyRule> moneyRuleList = new ArrayList<>();
    private Card currentCard;
    private CustomerRegisterThirdPartyPojo customerRegisterThirdPartyPojo;


    /**
     * Request codes compared in onActivityResult: RETURN_CODE triggers a reload of the main view,
     * and SMS_CODE goes straight to the post-recharge exit.
     */
    public static final Integer RETURN_CODE = 2;
    public static final Integer SMS_CODE = 3;
    /**
     * Index of the selected card, shared by the pager, the dot indicators and initCardInfo. It
     * starts from the intent extra, may be replaced once by the searchInfo match, and afterwards
     * changes only in setCurrentDot.
     */
    private int currentIndex;
    private List<View> views;
    private ImageView[] dots = null;
    private AccessorService accessorService;
    private CustomerInfoVo customerInfoVo;
    private Customer customer;
    private String mobileStr = "";
    private String customerNameStr = "";
    private short pay_mode;
    /**
     * Set true after money rules load and before the reload triggered by RETURN_CODE; nothing in
     * this class reads it back.
     */
    private boolean init = false;
    private boolean isChange = false;
    private KindCard currentKindCard;
    private String mobile = "";
    private String fromActivity = "";
    private List<NameItemVO> payTypeList = new ArrayList<>();
    /**
     * Payment type values left out of the recharge picker in getPayList, compared against each
     * payment's value field rather than its display name.
     */
    private final String ALIPAY = "8";
    private final String WEIXIN = "9";
    private String shopEntityId = "";
    /**
     * Sent unchanged as channelType in every charge request.
     */
    private int CHANNELTYPE =1;//商户类型
    /**
     * One-shot guard so the searchInfo card lookup in initCardPage runs only on the first build.
     * Later rebuilds after a re-query keep the index the user swiped to.
     */
    private boolean isOnResume = false;
    /**
     * Both limits are compared with displayMetrics.widthPixels and measured heights, so they are
     * raw pixels, not dp.
     */
    private int popwindowMaxHeight = 270;// 列表展开后的最大高度
    private int popwindowMaxWeight = 600;// 列表展开后的最大宽度

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The intent extras are read before super.onCreate, so the caller must always supply a
        // bundle. A missing currentIndex key reads as 0 under Bundle.getInt.
        currentIndex = getIntent().getExtras().getInt("currentIndex");
        fromActivity = getIntent().getExtras().getString("fromActivity");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chongzhi_detail_view);
        ButterKnife.bind(this);
        setTitleText(getString(R.string.member_chongzhi));
        showBackbtn();
        //保存功能
        setRightBtn(R.drawable.savedetail);
        // Listeners are wired before loadInitdata starts the asynchronous card query, so the pager
        // and amount field already report to this activity when the data arrives.
        initEvent();
        loadInitdata();
        getPayList();
        addOnClickListener();
    }

    /**
     * Resolves the shop entity id, restores the customer payload, starts the card query and seeds
     * the form with cash, zero gift count and zero gift money. customer and
     * customerRegisterThirdPartyPojo are never left null here, so later code dereferences them
     * without checks.
     */
    protected void loadInitdata() {
        // With entity model 2 and no shop on the login result, the organization's entity id is
        // used. Every other case reads the shop's entity id, which requires getShop() to be
        // non-null.
        if (LoginInfoHelper.getInstance().getLoginResult().getEntityModel() == 2
                && LoginInfoHelper.getInstance().getLoginResult().getShop() == null) {
            this.shopEntityId = LoginInfoHelper.getInstance().getLoginResult().getOrganization().getEntityId();
        } else {
            this.shopEntityId = LoginInfoHelper.getInstance().getLoginResult().getShop().getEntityId();
        }
        // The customer arrives as a serialized byte array under "customerInfo". A null result
        // selects the fallback branch that builds empty objects.
        customerInfoVo = (CustomerInfoVo) SerializeToFlatByte.restoreObject(getIntent().getExtras().getByteArray(
                "customerInfo"));
        if (customerInfoVo != null) {
            if (customerInfoVo.getCustomer() != null) {
                customer = customerInfoVo.getCustomer();
            } else {
                customer = new Customer();
            }
            cardList = new ArrayList<>();
            if (customerInfoVo.getCustomerRegisterThirdPartyPojo() != null) {
                customerRegisterThirdPartyPojo = customerInfoVo.getCustomerRegisterThirdPartyPojo();
            } else {
                customerRegisterThirdPartyPojo = new CustomerRegisterThirdPartyPojo();
            }
        } else {
            customer = new Customer();
            cardList = new ArrayList<>();
            customerRegisterThirdPartyPojo = new CustomerRegisterThirdPartyPojo();
        }
        // A blank register id is sent as an empty string rather than null, and a null customer id
        // likewise becomes "".
        if (StringUtils.isNotBlank(customerRegisterThirdPartyPojo.getCustomerRegisterId())) {
            queryCustomerCard(customerRegisterThirdPartyPojo.getCustomerRegisterId(), StringUtils.defaultString(
                    customer.getId(), ""));
        } else {
            queryCustomerCard("", StringUtils.defaultString(customer.getId(), ""));
        }
        // Default form state before any card data exists. The gift fields get old text "0" so
        // their displayed value stays 0 until getGift supplies a computed gift.
        ChongZhiVo chongZhiVo = new ChongZhiVo();
        chongZhiVo.setPaymentWay(getString(R.string.cash));
        chongZhiVo.setGiftCent("0");
        chongZhiVo.setSmsNotice("0");
        gift_cent.setOldText("0");
        gift_money.setOldText("0");
        gift_money.setContectColor(getResources().getColor(R.color.member_gray_medium));
        dataloaded(customer, chongZhiVo);
    }

    /**
     * Linear search by card code; it returns 0 when no card matches or the list is empty, so an
     * unknown code lands on the first card.
     */
    private int getCurrentCardIndex(String cardCode) {
        for (int i = 0; i < cardList.size(); i++) {
            String code = cardList.get(i).getCard().getCode();
            if (code != null && code.equals(cardCode)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * <p>
     * Description: 查询会员所有卡
     * </p>
     */
    private void queryCustomerCard(final String customerRegisterId, final String customerId) {
        // Each request creates a fresh AccessorService and stores it in the shared field. A cancel
        // callback therefore stops whichever client was created most recently.
        accessorService = new AccessorService(ChongZhiDetailActivity.this);
        Map<String, Object> map = new HashMap<>();
        map.put("entityId", RetailApplication.getInstance().getEntityId());
        map.put("customerRegisterId", customerRegisterId);
        map.put("customerId", customerId);
        RequstModel<Map<String, Object>> requstModel = new RequstModel<>(map);
        requstModel.setUrl(Constants.QUERY_CUSTOMER_CARD);
        accessorService.serverResponseHaPost(requstModel, new ServerResponseHandler(ChongZhiDetailActivity.this,
                CustomerCardResult.class, true) {
            @Override
            public void failure(String msg, int code) {
                // On this specific message code the identical request is issued again with the
                // same arguments. On the cancel message the HTTP client is stopped. Any other
                // failure shows an error dialog, but only while the activity is not finishing, so
                // no dialog is attached to a closing window.
                if ("CS_MSG_000019".equals(msg)) {
                    queryCustomerCard(customerRegisterId, customerId);
                } else if ("CANCEL_REQUSET".equals(msg)) {
                    accessorService.stopAsyncHttpClient();
                } else {
                    if (!ChongZhiDetailActivity.this.isFinishing()) {
                        new ErrDialog(ChongZhiDetailActivity.this, msg).show();
                    }
                }
            }

            @Override
            public void success(Object o) {
                CustomerCardResult result = (CustomerCardResult) o;
                if (result != null) {
                    // The previous list is discarded even if getData() returns null. The later
                    // null and size checks in initCardPage and initCardInfo cover that case.
                    cardList = result.getData();
                    //如果冻结了
                    if (cardList != null && cardList.size() > 0) {
                        // Only the first card's status is checked here; status 2 hides the
                        // recharge section. Swiping to other cards re-evaluates the status in
                        // onPageSelected.
                        if (cardList.get(0).getCard() != null && cardList.get(0).getCard().getStatus() != null
                                && cardList.get(0).getCard().getStatus() == 2) {
                            chongzhi_item_ll.setVisibility(View.GONE);
                        }
                    }
                    // The whole main view is rebuilt on every successful query, including the
                    // pager adapter and the dots.
                    initMainView();
                }
            }
        });
    }

    /**
     * <p>
     * Description: 查询短信数量及会员卡信息
     * </p>
     */
    private void querySmsNumAndKindCardAndQueryCard() {
        // Used after returning with RETURN_CODE. The reply carries code and message fields, and
        // the main view is rebuilt whether or not a message is shown. This method follows the same
        // retry, cancel and error-dialog pattern as the card query.
        accessorService = new AccessorService(ChongZhiDetailActivity.this);
        Map<String, Object> map = new HashMap<>();
        map.put("entityId", RetailApplication.getInstance().getEntityId());
        map.put("isNeedAll", false);
        map.put("mobile",mobile);
        RequstModel<Map<String, Object>> requstModel = new RequstModel<>(map);
        requstModel.setUrl(Constants.QUERY_SMSNUM_CARD);
        accessorService.post(requstModel, new ApiResponseHandler(ChongZhiDetailActivity.this, true) {
            @Override
            public void failure(String msg) {
                if ("CS_MSG_000019".equals(msg)) {
                    querySmsNumAndKindCardAndQueryCard();
                } else if ("CANCEL_REQUSET".equals(msg)) {
                    accessorService.stopAsyncHttpClient();
                } else {
                    if (!ChongZhiDetailActivity.this.isFinishing()) {
                        new ErrDialog(ChongZhiDetailActivity.this, msg).show();
                    }
                }
            }

            @Override
            public void success(String data) {
                Gson gson = new Gson();
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    //判断是否有权限
                    Integer code = gson.fromJson(jsonObject.get("code").toString(), Integer.class);
                    if (code == 0) {
                        String message = gson.fromJson(jsonObject.get("message").toString(), String.class);
                        new ErrDialog(ChongZhiDetailActivity.this, message, 1).show();
                    }
                    // Rebuilds from the current cardList, since this request does not replace the
                    // cards.
                    initMainView();
                }catch (JSONException e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Post-recharge exit. When opened from the member detail screen, the result is handed back
     * under the "MEMBER_CHONGZHI" tag. Otherwise the module home is reopened with a success dialog
     * request.
     */
    private void startActivity(){
            String fromActivity = ChongZhiDetailActivity.this.fromActivity;
            // Compares against the caller class name passed as "fromActivity". A null value falls
            // through to the module-home branch.
            if (fromActivity != null && fromActivity.equals(MemberDetailActivity.class.getName())) {
                loadResultEventAndFinishActivity("MEMBER_CHONGZHI");
            } else {
                Bundle bundle = new Bundle();
                bundle.putBoolean("dialogShow", true);
                bundle.putString("message", getString(R.string.recharge_success));
                final Intent intent = new Intent();
                intent.putExtras(bundle);
                intent.setClass(ChongZhiDetailActivity.this, ModuleMemberActivity.class);
                // FLAG_ACTIVITY_CLEAR_TOP removes the activities above an existing module home, so
                // the recharge flow does not stay on the back stack.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes are checked before resultCode, so RETURN_CODE and SMS_CODE are handled
        // even when the child returned RESULT_CANCELED.
        if (requestCode == RETURN_CODE) {
            init = true;
            querySmsNumAndKindCardAndQueryCard();
        }else if (requestCode == SMS_CODE){
            startActivity();
        } else if (resultCode == RESULT_OK) {
            if (StringUtils.isNotBlank(customerRegisterThirdPartyPojo.getCustomerRegisterId())) {
                queryCustomerCard(customerRegisterThirdPartyPojo.getCustomerRegisterId(), StringUtils.defaultString(
                        customer.getId(), ""));
            } else {
                queryCustomerCard("", StringUtils.defaultString(customer.getId(), ""));
            }
        }
    }

    /**
     * <p>
     * Description: 加载主视图
     * </p>
     */
    private void initMainView() {
        // fillMode must run first because initRegisterView prints customer.getSexStr().
        // initCardPage must run before initCardInfo because it may replace currentIndex from the
        // searchInfo match.
        fillMode();
        initRegisterView();
        initCardPage();
        initCardInfo();
    }

    private void setCurrentCard(int currentIndex) {
        viewPager.setCurrentItem(currentIndex);
    }

    /**
     * <p>
     * Description: 初始化注册相关视图
     * </p>
     */
    private void initRegisterView() {
        // Without a customer payload, only a no-account label is shown and the mobile and birthday
        // rows are hidden.
        if (customerInfoVo == null) {
            mCustomerName.setText(getString(R.string.member_infos_memo_not_account_info));
            mCustomerMobile.setVisibility(View.GONE);
            mCustomerBirthday.setVisibility(View.GONE);
        } else {
            // A customer with neither a third-party id nor a register id still shows a mobile line
            // from the customer record, with "-" when it is empty.
            if (TextUtils.isEmpty(customerRegisterThirdPartyPojo.getId())
                    && TextUtils.isEmpty(customerRegisterThirdPartyPojo.getCustomerRegisterId())) {
                mCustomerName.setText(getString(R.string.member_infos_memo_not_account_info));
                mCustomerMobile.setText(Html.fromHtml(String.format("手机：%s", StringUtils
                        .defaultIfEmpty(customerInfoVo.getCustomer().getMobile(), "-"))));
                mCustomerBirthday.setText(String.format(getString(R.string.member_publish_birthday_format_none)));
            } else {
                mCustomerMobile.setVisibility(View.VISIBLE);
                mCustomerBirthday.setVisibility(View.VISIBLE);
                // The third-party id takes precedence. Its nickname, falling back to a placeholder
                // name, and sex text fill the name line. A register id is used only when the
                // register pojo is present.
                if (!TextUtils.isEmpty(customerRegisterThirdPartyPojo.getId())) {
                    if (!TextUtils.isEmpty(customerRegisterThirdPartyPojo.getUrl())) {
                        RetailApplication.imageLoader.displayImage(customerRegisterThirdPartyPojo.getUrl(),
                                mUserInfoPic, RetailApplication.options);
                    }
                    mCustomerName.setText(String.format("%s (%s)", StringUtils.defaultIfEmpty(
                            customerRegisterThirdPartyPojo.getNickName(), "无名氏"),
                            customerRegisterThirdPartyPojo.getSexStr()));
                    customerNameStr = StringUtils.defaultIfEmpty(customerRegisterThirdPartyPojo.getNickName(), "");
                } else if (!TextUtils.isEmpty(customerRegisterThirdPartyPojo.getCustomerRegisterId())
                        && customerRegisterThirdPartyPojo.getCustomerRegisterPojo() != null) {
                    if (!TextUtils.isEmpty(customerRegisterThirdPartyPojo.getUrl())) {
                        RetailApplication.imageLoader.displayImage(customerRegisterThirdPartyPojo.getUrl(),
                                mUserInfoPic, RetailApplication.options);
                    }
                    mCustomerName.setText(String.format("%s (%s)", StringUtils.defaultIfEmpty(
                            customerRegisterThirdPartyPojo.getCustomerRegisterPojo().getName(), "无名氏"),
                            getSexStr(customerRegisterThirdPartyPojo.getCustomerRegisterPojo().getSex())));
                    customerNameStr = StringUtils.defaultIfEmpty(customerRegisterThirdPartyPojo
                            .getCustomerRegisterPojo().getName(), "");
                }
                // fillMode always sets sexStr, so in practice this branch depends on the customer
                // having a name. When it applies, it overrides the name chosen above and supplies
                // mobile and birthday formatted as yyyy-MM-dd.
                if (customer != null && customer.getName() != null && customer.getSexStr() != null) {
                    mobileStr = customer.getMobile();
                    mCustomerName.setText(String.format("%s (%s)", StringUtils.defaultIfEmpty(customer.getName(), "-"),
                            customer.getSexStr()));
                    customerNameStr = StringUtils.defaultIfEmpty(customer.getName(), "");
                    mCustomerMobile.setText(Html.fromHtml(String.format("手机：%s",
                            StringUtils.defaultIfEmpty(mobileStr, "-"))));
                    mCustomerBirthday.setText(String.format("生日：%s",
                            customer.getBirthday() != null ? DateUtils.toDayString(customer.getBirthday(), "yyyy-MM-dd")
                                    : "-"));
                } else if (customerRegisterThirdPartyPojo.getCustomerRegisterPojo() != null) {
                    mCustomerName.setText(String.format("%s (%s)", StringUtils.defaultIfEmpty(
                            customerRegisterThirdPartyPojo.getCustomerRegisterPojo().getName(), "-"),
                            getSexStr(customerRegisterThirdPartyPojo.getCustomerRegisterPojo().getSex())));
                    customerNameStr = StringUtils.defaultIfEmpty(customerRegisterThirdPartyPojo
                            .getCustomerRegisterPojo().getName(), "");
                    mCustomerMobile.setText(Html.fromHtml(String.format("手机：%s",
                            StringUtils.defaultIfEmpty(customerRegisterThirdPartyPojo.getCustomerRegisterPojo()
                                    .getMobile(), "-"))));
                    mCustomerBirthday.setText(String.format("生日：%s",
                            customerRegisterThirdPartyPojo.getCustomerRegisterPojo().getBirthday() != null ?
                                    DateUtils.toDayString(customerRegisterThirdPartyPojo.getCustomerRegisterPojo()
                                            .getBirthday(), "yyyy-MM-dd") : "-"));
                    mobileStr = customerRegisterThirdPartyPojo.getCustomerRegisterPojo().getMobile();
                } else {
                    mCustomerMobile.setText("手机：-");
                    mCustomerBirthday.setText("生日：-");
                }
            }

        }
        // Runs in every branch, so the card summary line reflects the latest cardList.
        mCardInfos.setText(Html.fromHtml(getCardInfos(cardList)));
    }

    /**
     * <p>
     * Description: 填充性别显示文字
     * </p>
     */
    private void fillMode() {
        // A sex that is neither MALE nor FEMALE is forced to MALE, so the header never shows an
        // empty sex for the customer record.
        if (Customer.MALE.equals(customer.getSex()))
            customer.setSexStr(getString(R.string.lbl_sender_sex_man));
        else if (Customer.FEMALE.equals(customer.getSex()))
            customer.setSexStr(getString(R.string.lbl_sender_sex_female));
        else {
            customer.setSex(Customer.MALE);
            customer.setSexStr(getString(R.string.lbl_sender_sex_man));
        }
        customerRegisterThirdPartyPojo.setSexStr(getSexStr(customerRegisterThirdPartyPojo.getSex()));
    }

    /**
     * Compares the sex string with the string form of the customer constants; any other value,
     * including null, yields "-".
     */
    private String getSexStr(String sex) {
        return ("" + Customer.MALE).equals(sex) ? getString(R.string.lbl_sender_sex_man) : ("" + Customer.FEMALE)
                .equals(sex) ? getString(R.string.lbl_sender_sex_female) : "-";
    }

    /**
     * <p>
     * Description: 加载下面的点点
     * </p>
     */
    private void initDots() {
        // Builds one 10dp dot per page with a 5dp left margin, replacing any previous dots.
        // currentIndex must be a valid index into views, or the focus line throws.
        dots = new ImageView[views.size()];
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ConvertUtils.dip2px(this, 10), ConvertUtils.dip2px(this, 10));
        params.leftMargin = ConvertUtils.dip2px(this, 5);
        params.gravity = Gravity.CENTER_VERTICAL;
        dotLayout.removeAllViews();
        for (int i = 0; i < views.size(); i++) {
            final int finalI = i;
            ImageView imageView = new ImageView(this);
            imageView.setImageDrawable(getResources().getDrawable(R.drawable.dot_unfocus));
            imageView.setVisibility(View.VISIBLE);
            imageView.setLayoutParams(params);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(finalI);
                }
            });
            dotLayout.addView(imageView);
            dots[finalI] = imageView;
        }
        // The dot for the selected page starts focused. With a single page that dot is hidden,
        // while the layout's visibility is set in initCardPage.
        dots[currentIndex].setImageDrawable(getResources().getDrawable(R.drawable.dot_focus));
        // 只有一个的话就隐藏下面的点点
        if (views.size() == 1)
            dots[0].setVisibility(View.INVISIBLE);
    }

    /**
     * <p>
     * Description: 加载会员卡列表
     * </p>
     */
    private void initCardPage() {
        // A fresh list and adapter are built on each call. With no cards, a single placeholder
        // panel initialised with null is shown and the dot row is hidden.
        views = new LinkedList<>();
        View view;
        if (cardList != null && cardList.size() > 0) {
            for (int i = 0; i < cardList.size(); i++) {
                CardInfoPanelItem panel = new CardInfoPanelItem(ChongZhiDetailActivity.this, this);
                panel.initMainData(cardList.get(i));
                view = panel.getView();
                views.add(view);
            }
            dotLayout.setVisibility(View.VISIBLE);
        } else {
            CardInfoPanelItem panel = new CardInfoPanelItem(ChongZhiDetailActivity.this, this);
            panel.initMainData(null);
            view = panel.getView();
            views.add(view);
            dotLayout.setVisibility(View.GONE);
        }
        viewPager.setAdapter(new ReportPagerAdapter(ChongZhiDetailActivity.this, views));
        // searchInfo is a card code. For example, if the second card's code matches, currentIndex
        // becomes 1. An unmatched code resets it to 0 through getCurrentCardIndex.
        String searchInfo = getIntent().getExtras().getString("searchInfo");
        if (searchInfo != null && !isOnResume) {
            currentIndex = getCurrentCardIndex(searchInfo);
            isOnResume = true;
        }
        // A new adapter starts at position 0, so only a non-zero index needs an explicit move.
        if (currentIndex != 0) {
            viewPager.setCurrentItem(currentIndex);
        }
        initDots();
    }

    /**
     * Only when cards exist does this set currentCard and currentKindCard from currentIndex and
     * fetch that kind's money rules. With no cards both stay as they were, and chargeCard returns
     * early while currentCard is null.
     */
    private void initCardInfo() {
        if (cardList != null && cardList.size() > 0) {
            currentCard = cardList.get(currentIndex).getCard();
            currentKindCard = cardList.get(currentIndex).getKindCard();
            // 加载充值规则
            loadMoneyRule(currentKindCard.getId());
        }
    }

    /**
     * The pager and the amount field report to this activity. Both the memo text and its icon open
     * the rules popup anchored on the icon, and the confirm button starts the charge.
     */
    protected void initEvent() {
        viewPager.setOnPageChangeListener(this);
        shishou_money.setInputTypeAndLength(1, 9);
        shishou_money.setOnFocusChangeListener(this);

        shishou_money.getMemoText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopWindow(shishou_money.getmIconMemo());
            }
        });
        shishou_money.getmIconMemo().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopWindow(v);
            }
        });
        payment_way.setOnControlListener(this);
        payment_way.setWidgetClickListener(this);
        btn_confirm2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chargeCard();
            }
        });
    }

    /**
     * Builds a fresh bubble popup on each click, filling its list from moneyRuleList and sizing it
     * with handleListView before it is shown over the anchor.
     */
    private void showPopWindow(View view) {

        final BubblePopupWindow popupWindow = new BubblePopupWindow(this);

        View contentView = getLayoutInflater().inflate(R.layout.layout_member_chongzhi_popupwindow,
                null);

        handleListView(contentView);

        popupWindow.setBubbleView(contentView);

        popupWindow.show(view);
    }

    /**
     * ListView测量
     *
     * @param view
     */
    private void handleListView(View view) {
        // Measures every rule row to give the list an explicit size, because the popup has no
        // parent to bound it.
        ListView listView = (ListView) view.findViewById(R.id.chongzhi_listview);
        RechargeAdapter adapter = new RechargeAdapter();
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }

        int totalHeight = 0;
        // measure(0, 0) passes an unspecified measure spec, so each row reports its natural
        // height.
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }

        DisplayMetrics displayMetrics = this.getResources().getDisplayMetrics();
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // The width is two thirds of the screen width, capped at popwindowMaxWeight. For example,
        // 1080 px gives 720, which is capped to 600, while 720 px gives 480.
        if ((displayMetrics.widthPixels * 2 / 3) > popwindowMaxWeight) {
            params.width = popwindowMaxWeight;
        } else {
            params.width = (displayMetrics.widthPixels * 2 / 3);
        }
        // The height is the sum of the rows plus one divider between each pair, capped at
        // popwindowMaxHeight. Three 60 px rows with 2 px dividers give 184. Six rows give 370,
        // which is capped to 270 so the list scrolls.
        params.height = totalHeight + (listView.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1)); // listView.getDividerHeight()获取子项间分隔符占用的高度
        if (params.height > popwindowMaxHeight) {
            params.height = popwindowMaxHeight;
        }
        listView.setLayoutParams(params);
    }

    /**
     * <p>
     * Description: 充值
     * </p>
     */
    private void chargeCard() {
        // Validation runs before the card check, so an invalid amount shows its dialog even when
        // no card has loaded yet.
        if (!isValid())
            return;
        if (currentCard == null) {
            return;
        }
        accessorService = new AccessorService(ChongZhiDetailActivity.this);
        Map<String, Object> map = new HashMap<>();
        map.put("entityId", RetailApplication.getInstance().getEntityId());
        map.put("cardId", currentCard.getId());
        // The amount and the gift count are sent as the widget text, and the payment mode is
        // whatever pay_mode holds. SMS sending is always off in this request.
        map.put("pay", shishou_money.getOnNewText().toString());
        map.put("operatorId", LoginInfoHelper.getInstance().getLoginResult().getUser().getUserId());
        map.put("sellerId", currentCard.getSellerId());
        map.put("payMode", pay_mode);
        map.put("num", gift_cent.getOnNewText().toString());
        map.put("sendSms", false);
        map.put("shopEntityId", shopEntityId);
        map.put("operatorName", LoginInfoHelper.getInstance().getLoginResult().getUser().getName());
        map.put("channelType", CHANNELTYPE);
        RequstModel<Map<String, Object>> requstModel = new RequstModel<>(map);
        requstModel.setUrl(Constants.CARD_CHARGE_CARD);
        accessorService.serverResponseHaPost(requstModel, new ServerResponseHandler(ChongZhiDetailActivity.this,
                CardTranRecordsSearchResult.class, true) {
            @Override
            public void failure(String msg, int code) {
                if ("CS_MSG_000019".equals(msg)) {
                    chargeCard();
                } else if ("CANCEL_REQUSET".equals(msg)) {
                    accessorService.stopAsyncHttpClient();
                } else {
                    if (!ChongZhiDetailActivity.this.isFinishing()) {
                        // Failure code 1 is passed through to the dialog; other codes use the
                        // plain dialog.
                        if (code == 1) {
                            new ErrDialog(ChongZhiDetailActivity.this, msg, code).show();
                        } else {
                            new ErrDialog(ChongZhiDetailActivity.this, msg).show();
                        }
                    }
                }
            }

            @Override
            public void success(Object o) {
                // Any successful response leaves the screen; the returned record is not read.
                startActivity();
            }
        });
    }

    /**
     * Handles picker results by tag. Sex and birthday update the customer object only. A payment
     * pick sets both the displayed name and pay_mode from the item id.
     */
    @Override
    public void onItemCallBack(INameItem item, String tag) {
        if ("CUSTOMER_DETAIL_SELECT_SEX".equals(tag)) {
            customer.setSex(ConvertUtils.toShort(item.getItemId()));
            customer.setSexStr(item.getItemName());
        } else if ("CUSTOMER_DETAIL_SELECT_BIRTHDAY".equals(tag)) {
            customer.setBirthday(ConvertUtils.dateFormat_stringToLong(item.getItemName(), "yyyy-MM-dd"));
        } else if ("MEMBER_PAY_MODE".equals(tag)) {
            payment_way.setNewText(getStringFromValue(item.getItemId()));
            // Short.decode parses the item id, so a non-numeric id throws NumberFormatException
            // here.
            pay_mode = Short.decode(item.getItemId());
        }
    }

    /**
     * <p>
     * Description: 由名称获得value
     * </p>
     */
    private String getShortFromString(String string) {
        // Reverse lookup from display name to payment id, used to preselect the current choice in
        // the picker; an unknown or null name yields "0".
        if (string == null)
            string = "";
        for (int i = 0; i < payTypeList.size(); i++) {
            if (string.equals(payTypeList.get(i).getName())) {
                return payTypeList.get(i).getId();
            }
        }
        return "0";
    }

    /**
     * <p>
     * Description: 由value获得名称
     * </p>
     */
    private String getStringFromValue(String string) {
        // Lookup from payment id to display name; an unknown or null id yields an empty string.
        if (string == null)
            string = "";
        for (int i = 0; i < payTypeList.size(); i++) {
            if (string.equals(payTypeList.get(i).getId())) {
                return payTypeList.get(i).getName();
            }
        }
        return "";
    }

    /**
     * 获取充值支付方式
     */
    private void getPayList() {
        // Loads payment types without parameters. It follows the same retry, cancel and dialog
        // pattern, and appends the usable types to payTypeList, whose first entry becomes the
        // default.
        accessorService = new AccessorService(ChongZhiDetailActivity.this);

        RequstModel<Map<String, Object>> requstModel = new RequstModel<>();
        requstModel.setUrl(Constants.GET_PAMENT_LIST);
        accessorService.serverResponseHaPost(requstModel, new ServerResponseHandler(ChongZhiDetailActivity.this,
                RechargeResult.class, true) {
            @Override
            public void failure(String msg, int code) {
                if ("CS_MSG_000019".equals(msg)) {
                    getPayList();
                } else if ("CANCEL_REQUSET".equals(msg)) {
                    accessorService.stopAsyncHttpClient();
                } else {
                    if (!ChongZhiDetailActivity.this.isFinishing()) {
                        new ErrDialog(ChongZhiDetailActivity.this, msg).show();
                    }
                }
            }

            @Override
            public void success(Object o) {
                RechargeResult result = (RechargeResult) o;
                if (result != null) {
                    List<PayMentVo> payMentVoList = result.getPayMentVoList();
                    if (payMentVoList != null && payMentVoList.size() > 0) {
                        for (PayMentVo item : payMentVoList) {
                            // Types are dropped by four stored-value and coupon display names and
                            // by the two excluded payment values, so only directly payable methods
                            // remain.
                            if (!"储值卡".equals(item.getPayTyleName()) && !"会员卡".equals(item.getPayTyleName()) &&
                                    !"优惠券".equals(item.getPayTyleName()) && !"商圈卡".equals(item.getPayTyleName())
                                    && !ALIPAY.equals(item.getPayTyleVal()) && !WEIXIN.equals(item.getPayTyleVal())) {

                                payTypeList.add(new NameItemVO(item.getPayTyleVal(), item
                                        .getPayMentName()));
                            }
                        }
                        // When the server returns types but all are filtered out, the payment
                        // field and pay_mode are left unchanged, with pay_mode still 0 on first
                        // load.
                        if (!payTypeList.isEmpty()) {
                            payment_way.setOldText(payTypeList.get(0).getName());
                            pay_mode = Short.decode(payTypeList.get(0).getItemId());
                        }
                    } else {
                        // An empty or missing server list falls back to cash with pay mode 1.
                        payment_way.setOldText(getString(R.string.cash));
                        pay_mode = Short.decode("1");
                    }
                }
            }
        });
    }

    @Override
    public void onWidgetClick(View v) {
        // The sex and birthday pickers reply with the tags that onItemCallBack handles. The
        // payment picker lists payTypeList and preselects the current choice through
        // getShortFromString.
        if (v.getId() == R.id.member_detail_sex) {
            List<INameItem> list = GlobalRender.trans(MemberRender.getSexs());
            WidgetSinglePickerBox dialog = new WidgetSinglePickerBox(ChongZhiDetailActivity.this, ChongZhiDetailActivity.this
                    .getLayoutInflater(), getMaincontent(), this);
            dialog.show(GlobalRender.transArray(list), getString(R.string.sex), ConvertUtils.toString(customer
                    .getSex()), "CUSTOMER_DETAIL_SELECT_SEX");
        } else if (v.getId() == R.id.member_detail_birthday) {
            WidgetDatePickerBox dialog = new WidgetDatePickerBox(ChongZhiDetailActivity.this, ChongZhiDetailActivity.this
                    .getLayoutInflater(), getMaincontent(), this);
            dialog.show(getString(R.string.member_info_birth_date),// 标题
                    customer.getBirthday() == null ? "" : ConvertUtils.toDateString(customer.getBirthday()), // 初始日期
                    "CUSTOMER_DETAIL_SELECT_BIRTHDAY");// 日期控制类别
        } else if (v.getId() == R.id.payment_way) {
            List<INameItem> list = GlobalRender.trans(payTypeList);
            WidgetSinglePickerBox dialog = new WidgetSinglePickerBox(ChongZhiDetailActivity.this, ChongZhiDetailActivity.this
                    .getLayoutInflater(), getMaincontent(), this);
            // The current selection is found by the displayed name, so a name that is not in
            // payTypeList preselects id "0".
            dialog.show(GlobalRender.transArray(list),
                    getString(R.string.member_chongzhi_paymentu), getShortFromString(payment_way.getOnNewText()),
                    "MEMBER_PAY_MODE");
        }
    }

    @Override
    public void onControlEditCallBack(View from, Object newObj, Object oldVal, boolean isBlur) {
        // Mirrors the result of isChanged() into isChange on every edit callback.
        if (isChanged()) {
            isChange = true;
        } else {
            isChange = false;
        }
    }

    @Override
    public void onClick(View view) {
        // Issuing a card needs a register record with a mobile number and the card-add permission.
        // The mobile is passed on, and a RESULT_OK return triggers a card re-query in
        // onActivityResult.
        if (view.getId() == R.id.publish_card_btn) {
            if (customerRegisterThirdPartyPojo.getCustomerRegisterPojo() != null
                    && customerRegisterThirdPartyPojo.getCustomerRegisterPojo().getMobile() != null) {
                if (!CommonUtils.getPermission("ACTION_CARD_ADD")) {
                    new ErrDialog(this, getString(R.string.have_no_permession, getString(R.string.member_publish_card)),
                            1).show();
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("mobile", customerRegisterThirdPartyPojo.getCustomerRegisterPojo().getMobile());
                goNextActivityForResult(PublishCardDetailActivity.class, bundle);
            } else {
                new ErrDialog(this, getString(R.string.input_member_mobile), 1).show();
            }
        }
    }

    public void addOnClickListener() {
        mRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // The save screen receives the whole card list and the index currently shown.
                bundle.putSerializable("cardList", cardList);
                bundle.putInt("currentIndex", currentIndex);
                goNextActivityForResult(SaveDetailActivity.class, bundle);
            }
        });

        // The help button is shown only when the login result has industry kind 102 and entity
        // model 1. Its click opens the help screen by intent action with this module's title.
        if (LoginInfoHelper.getInstance().getLoginResult().getIndustryKind() != null
                && LoginInfoHelper.getInstance().getLoginResult().getIndustryKind() == 102
                && LoginInfoHelper.getInstance().getLoginResult().getEntityModel() == 1) {
            help.setVisibility(View.VISIBLE);
        } else {
            help.setVisibility(View.GONE);
        }
        help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction("com.ralsalor.retail.app.manage.activity.helpguidemanager.HelpViewActivity");
                intent.putExtra("helpTitle",getString(R.string.member_chongzhi));
                intent.putExtra("helpModule",getString(R.string.member_module));
                startActivity(intent);
            }
        });
    }

    /**
     * Description : 充值请选择必须输入
     */
    private boolean isValid() {
		// Rejects a blank amount, the exact strings "0" and "0.00", and anything
		// CheckUtils.isPrice refuses, each with its own dialog.
		if(StringUtils.isBlank(shishou_money.getOnNewText())){
			new ErrDialog(this, getString(R.string.member_chongzhi_input_must2), 1).show();
			return false;
		}else if("0".equals(shishou_money.getOnNewText()) || "0.00".equals(shishou_money.getOnNewText())){
			new ErrDialog(this, getString(R.string.member_chongzhi_input_must), 1).show();
			return false;
		}else if (!(CheckUtils.isPrice(shishou_money.getOnNewText()))){
			new ErrDialog(this,getString(R.string.valid_money_condition_number_is_false),1).show();
			return false;
		}
        return true;
    }

    private void setCurrentDot(int position) {
        // Positions outside the page range, or equal to the current index, are ignored, so
        // re-selecting the same page does not reload money rules.
        if (position < 0 || position > views.size() - 1 || currentIndex == position) {
            return;
        }
        dots[position].setImageDrawable(getResources().getDrawable(R.drawable.dot_focus));
        dots[currentIndex].setImageDrawable(getResources().getDrawable(R.drawable.dot_unfocus));

        // currentIndex must still hold the old value when the previous dot is unfocused, so it is
        // updated only afterwards. initCardInfo then loads the newly selected card and its rules.
        currentIndex = position;
        initCardInfo();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * The position is used directly on cardList, so this listener relies on the pager pages
     * matching cardList entries one for one.
     */
    @Override
    public void onPageSelected(int position) {
        // A card with status 2 hides the recharge section. Moving to any other card shows it
        // again, and warns first if an amount or other change is pending. getCard().getStatus()
        // may be null, which is treated like the null-guarded check after the query.
        if (cardList.get(position).getCard().getStatus() != null
                && cardList.get(position).getCard().getStatus() == 2) {
            chongzhi_item_ll.setVisibility(View.GONE);
        }else {
            // The warning dialog is shown but the page change is not undone. The entered amount
            // stays and is re-priced for the new card below.
            if (isChanged() || !CommonUtils.isEmpty(shishou_money.getOnNewText())) {
                new ErrDialog(this, getString(R.string.member_chongzhi_dialogconfirm), 1).show();
            }
            chongzhi_item_ll.setVisibility(View.VISIBLE);
        }
        // This must run before getGift so that currentKindCard already refers to the card the user
        // swiped to.
        setCurrentDot(position);
        if (!CommonUtils.isEmpty(shishou_money.getOnNewText())) {
                getGift();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onFocusChangeCallBack(String s) {
        // Any focus change re-requests the gift while an amount is present; an empty field leaves
        // the previous gift values on screen.
        if (!CommonUtils.isEmpty(shishou_money.getOnNewText())) {
                getGift();
        }
    }


    /**
     * Asks the server for the gift earned by the entered amount under the current card kind. It
     * does nothing until a card has loaded, and follows the same retry, cancel and dialog pattern.
     */
    private void getGift() {
        if (currentKindCard == null) {
            return;
        }
        accessorService = new AccessorService(ChongZhiDetailActivity.this);
        Map<String, Object> map = new HashMap<>();
        map.put("entityId", RetailApplication.getInstance().getEntityId());
        map.put("kindCardId", currentKindCard.getId());
        map.put("chargeMoney", shishou_money.getOnNewText().toString());
        RequstModel<Map<String, Object>> requstModel = new RequstModel<>(map);
        requstModel.setUrl(Constants.MONEYRULES_GETGIFT);
        accessorService.postWithoutParamsMap(requstModel, new ApiResponseHandler(ChongZhiDetailActivity.this, true) {
            @Override
            public void failure(String msg) {
                if ("CS_MSG_000019".equals(msg)) {
                    getGift();
                } else if ("CANCEL_REQUSET".equals(msg)) {
                    accessorService.stopAsyncHttpClient();
                } else {
                    if (!ChongZhiDetailActivity.this.isFinishing()) {
                        new ErrDialog(ChongZhiDetailActivity.this, msg).show();
                    }
                }
            }

            @Override
            public void success(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // The reply nests the gift fields under data. A JSON null gift is read as the
                    // text "null" here, but the isNull check below replaces it before any parsing.
                    String gift = jsonObject.get("data").toString();
                    JSONObject jsonObject2 = new JSONObject(gift);
                    String gift2 = jsonObject2.get("gift").toString();
                    String giftDegree = jsonObject2.get("giftDegree").toString();
                    // gift is divided by 100 for display, so 1500 becomes "15.0". A null gift
                    // shows "0", and giftDegree is shown as returned.
                    if (!jsonObject2.isNull("gift")) {
                        gift2 = String.valueOf(Double.valueOf(gift2) / 100.00);
                    } else {
                        gift2 = "0";
                    }
                    gift_money.setNewText(gift2);
                    gift_cent.setNewText(giftDegree);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    @Override
    public void dialogCallBack(String tag, Object... objs) {
        // Only the "operation" tag re-submits the charge with the current form values.
        if (tag.equals("operation")) {
            chargeCard();
        }
    }

    /**
     * <p>
     * Description: 会员卡金额规则
     * </p>
     *
     * @param kindCardId
     */
    private void loadMoneyRule(final String kindCardId) {
        // Fetches the money rules for a card kind and keeps only those that grant something. It
        // follows the same retry, cancel and dialog pattern as the other requests.
        accessorService = new AccessorService(ChongZhiDetailActivity.this);
        Map<String, Object> map = new HashMap<>();
        map.put("entityId", RetailApplication.getInstance().getEntityId());
        map.put("kindCardId", kindCardId);
        RequstModel<Map<String, Object>> requstModel = new RequstModel<>(map);
        requstModel.setUrl(Constants.QUERY_MONEY_RULES);
        accessorService.postWithoutParamsMap(requstModel, new ApiResponseHandler(ChongZhiDetailActivity.this, true) {
            @Override
            public void failure(String msg) {
                if ("CS_MSG_000019".equals(msg)) {
                    loadMoneyRule(kindCardId);
                } else if ("CANCEL_REQUSET".equals(msg)) {
                    accessorService.stopAsyncHttpClient();
                } else {
                    if (!ChongZhiDetailActivity.this.isFinishing()) {
                        new ErrDialog(ChongZhiDetailActivity.this, msg).show();
                    }
                }
            }

            @Override
            public void success(String data) {
                Gson gson = new Gson();
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    MoneyRule[] moneyRules = gson.fromJson(jsonObject.get("data").toString(), MoneyRule[].class);
                    if (moneyRules != null) {
                        moneyRuleList = ArrayUtils.arrayToList(moneyRules);
                        List<MoneyRule> tempList = new ArrayList<>();
                        for (MoneyRule item : moneyRuleList) {
                            // && binds tighter than ||, so a rule is kept when giftDegree is
                            // non-null and non-zero, or when rule is non-null and non-zero. For
                            // example, giftDegree 0 with rule 500 is kept, while both null is
                            // dropped.
                            if (item.getGiftDegree() != null && item.getGiftDegree() != 0 || item.getRule() != null &&
                                    item.getRule() != 0) {
                                tempList.add(item);
                            }
                        }
                        moneyRuleList.clear();
                        moneyRuleList.addAll(tempList);
                        // With no qualifying rules the memo text is hidden. Otherwise the
                        // promotion label and question-mark icon are shown, which open the rule
                        // popup.
                        if(moneyRuleList == null || moneyRuleList.size() == 0){ // 如果没有充值优惠活动，隐藏问号
                            shishou_money.getMemoText().setVisibility(View.GONE);
                        }else{
                            Drawable drawable = getResources().getDrawable(R.drawable.ico_questionmark);
                            shishou_money.setTextAndImageDrawable("充值优惠活动",drawable);
                        }
                        // Set only when the data array parsed to a non-null result; a JSON error
                        // leaves the previous rules and memo state in place.
                        init = true;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Reads moneyRuleList on each call rather than copying it, so the popup reflects the rules
     * loaded last.
     */
    class RechargeAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return moneyRuleList.size();
        }

        @Override
        public MoneyRule getItem(int position) {
            return moneyRuleList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            final View view;
            // Standard holder reuse: a row is inflated only when no recycled view is offered, and
            // its TextView is cached in the tag.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                view = getLayoutInflater().inflate(R.layout.member_recharge_item_layout,
                        parent, false);
                viewHolder.name = (TextView) view.findViewById(R.id.recharge_item);
                view.setTag(viewHolder);
            } else {
                view = convertView;
                viewHolder = (ViewHolder) view.getTag();
            }
            MoneyRule moneyRule = getItem(position);
            // Shows the rule's detail text, or an empty row when that text is null.
            viewHolder.name.setText(moneyRule.getItemDetaiDivide100() == null ? "" : moneyRule.getItemDetaiDivide100());

            return view;
        }

        class ViewHolder {
            TextView name;
        }
    }
}
