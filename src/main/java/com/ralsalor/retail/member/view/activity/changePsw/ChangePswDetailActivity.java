/*
 * Shows a member's profile and cards in a swipeable pager, and lets the user reset the password of
 * the card on screen. onCreate binds views and listeners, then reads the serialized customer info
 * from the intent and posts a card query. The successful query response starts the whole view
 * build: profile text, one pager page per card, the dot indicator, and the current card's password
 * panel. currentIndex, currentCard and the dot array are shared state that page swipes keep in
 * step. The confirm button validates the two password fields, posts the MD5 of the new password
 * for currentCard, and on success navigates away.
 */
package com.ralsalor.retail.member.view.activity.changePsw;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralsalor.lib.widget.WidgetEditNumberView;
import com.ralsalor.lib.widget.WidgetSwichBtn;
import com.ralsalor.lib.widget.imageview.CircularImage;
import com.ralsalor.lib.widget.listener.INameItem;
import com.ralsalor.lib.widget.listener.INetReConnectLisener;
import com.ralsalor.lib.widget.listener.IWidgetCallBack;
import com.ralsalor.lib.widget.listener.IWidgetClickListener;
import com.ralsalor.lib.widget.listener.OnControlListener;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.member.data.card.bo.Card;
import com.ralsalor.retail.member.data.customer.bo.Customer;
import com.ralsalor.retail.member.data.customer.bo.PswVo;
import com.ralsalor.retail.member.data.customer.vo.CardAndKindCardVo;
import com.ralsalor.retail.member.data.customer.vo.CustomerInfoVo;
import com.ralsalor.retail.member.data.customer.vo.CustomerRegisterThirdPartyPojo;
import com.ralsalor.retail.member.global.Constants;
import com.ralsalor.retail.member.netData.CustomerCardResult;
import com.ralsalor.retail.member.service.AccessorService;
import com.ralsalor.retail.member.service.ApiResponseHandler;
import com.ralsalor.retail.member.service.RequstModel;
import com.ralsalor.retail.member.service.ServerResponseHandler;
import com.ralsalor.retail.member.util.MD5;
import com.ralsalor.retail.member.util.SerializeToFlatByte;
import com.ralsalor.retail.member.view.activity.ModuleMemberActivity;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.retail.member.view.activity.members.MemberDetailActivity;
import com.ralsalor.retail.member.view.adpater.CardInfoPanelItem;
import com.ralsalor.retail.member.view.adpater.ReportPagerAdapter;
import com.ralsalor.util.ConvertUtils;
import com.ralsalor.util.DateUtils;
import com.ralsalor.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Serves as its own listener for pager page changes, widget edits and network reconnects, so all
 * event handling for the screen goes through the overrides below.
 */
public class ChangePswDetailActivity extends TitleActivity implements OnPageChangeListener, IWidgetClickListener,
        IWidgetCallBack, OnControlListener, OnClickListener, INetReConnectLisener {
    @BindView(com.ralsalor.retail.member.R.id.pws_linearlayout)
    LinearLayout pws_linearlayout;

    @BindView(com.ralsalor.retail.member.R.id.psw_new)
    WidgetEditNumberView psw_new;

    @BindView(com.ralsalor.retail.member.R.id.psw_confirm)
    WidgetEditNumberView psw_confirm;

    @BindView(com.ralsalor.retail.member.R.id.helps)
    ImageButton help;

    @BindView(com.ralsalor.retail.member.R.id.btn_confirm2)
    Button btn_confirm2;

    @BindView(com.ralsalor.retail.member.R.id.customer_mobile)
    TextView mCustomerMobile;

    @BindView(com.ralsalor.retail.member.R.id.customer_birth_day)
    TextView mCustomerBirthday;

    @BindView(com.ralsalor.retail.member.R.id.user_info_pic)
    CircularImage mUserInfoPic;

    @BindView(com.ralsalor.retail.member.R.id.customer_name)
    TextView mCustomerName;

    @BindView(com.ralsalor.retail.member.R.id.card_infos)
    TextView mCardInfos;

    @BindView(com.ralsalor.retail.member.R.id.viewPager)
    ViewPager viewPager;

    @BindView(com.ralsalor.retail.member.R.id.slide_dot)
    LinearLayout dotLayout;

    /**
     * Looked up with findViewById in onCreate rather than bound by ButterKnife, so it is only
     * usable after that call.
     */
    WidgetSwichBtn psw_swtich_btn;

    private List<View> views;
    /**
     * Index of the card page being shown; it indexes cardList, the dots array and the pager
     * together, so all three must be the same length when it is read.
     */
    private int currentIndex;
    /**
     * One indicator per pager page, rebuilt by initDots each time the pages are built.
     */
    private ImageView[] dots = null;
    private Customer customer;
    private CustomerRegisterThirdPartyPojo customerRegisterThirdPartyPojo;
    private CustomerInfoVo customerInfoVo;
    /**
     * Replaced by the server's card list in the query success callback; until then it is an empty
     * list or null.
     */
    private List<CardAndKindCardVo> cardList;
    /**
     * Stays null until cards have loaded, and ChnagePsw refuses to send a request while it is
     * null.
     */
    private Card currentCard;
    /**
     * Starts true because onCreate checks the switch; each switch callback flips it, and when
     * false the password fields are hidden and isValid skips every check.
     */
    private Boolean swiBtn = false;
    /**
     * Recreated on every request and kept in a field so the cancel branch of a response handler
     * can stop that same client.
     */
    private AccessorService accessorService;
    private String mobileStr = "";
    private String customerNameStr = "";
    /**
     * Mirrors isChanged() after every edit callback, and makes onPageSelected show a dialog before
     * switching cards.
     */
    private boolean isChange = false;
    /**
     * Class name of the launching activity, used by startActivity to decide whether to return a
     * result or go back to the member module.
     */
    private String fromActivity = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The layout must be set before ButterKnife.bind, since binding looks the annotated views
        // up in it.
        setContentView(R.layout.activity_change_psw_detail_view);
        ButterKnife.bind(this);
        setTitleText(getString(R.string.member_change_password_change_psw));
        psw_swtich_btn = (WidgetSwichBtn) findViewById(R.id.psw_swtich_btn);
        psw_swtich_btn.setIsClickable(true);
        // Starting checked matches swiBtn being set to true just below, so the password fields
        // begin visible.
        psw_swtich_btn.getmBoolBtn().setChecked(true);

        swiBtn = true;
        showBackbtn();
        // Listeners are attached before loading, so the pager listener is in place when the query
        // response builds the pages.
        initEvent();
        loadInitdata();
    }

    protected void loadInitdata() {
        // Expects extras with fromActivity, currentIndex and the serialized customerInfo bytes;
        // searchInfo is read later by initCardPage.
        Bundle bundle = getIntent().getExtras();
        fromActivity = bundle.getString("fromActivity");
        currentIndex = bundle.getInt("currentIndex");
        byte[] opBytes2 = bundle.getByteArray("customerInfo");
        customerInfoVo = (CustomerInfoVo) SerializeToFlatByte.restoreObject(opBytes2);
        // When the restored object or its parts are missing, empty Customer and third-party
        // objects are used so later code can call their getters without null checks.
        if (customerInfoVo != null) {
            if (customerInfoVo.getCustomer() != null) {
                customer = customerInfoVo.getCustomer();
            } else {
                customer = new Customer();
            }
            cardList = new ArrayList<CardAndKindCardVo>();
            if (customerInfoVo.getCustomerRegisterThirdPartyPojo() != null) {
                customerRegisterThirdPartyPojo = customerInfoVo.getCustomerRegisterThirdPartyPojo();
            } else {
                customerRegisterThirdPartyPojo = new CustomerRegisterThirdPartyPojo();
            }
        } else {

            customer = new Customer();

            cardList = new ArrayList<CardAndKindCardVo>();

            customerRegisterThirdPartyPojo = new CustomerRegisterThirdPartyPojo();
        }
        // A blank register id is sent as an empty string, and a null customer id is also sent as
        // "", so the request map never holds null for these keys.
        if (StringUtils.isNotBlank(customerRegisterThirdPartyPojo.getCustomerRegisterId())) {
            queryCustomerCard(customerRegisterThirdPartyPojo.getCustomerRegisterId(), StringUtils.defaultString(customer.getId(), ""));
        } else {
            queryCustomerCard("", StringUtils.defaultString(customer.getId(), ""));
        }

    }

    /**
     * Posts the entity, register and customer ids to the card query endpoint; only a non-null
     * result triggers initMainView, so the page is never built from a failed or empty response.
     */
    private void queryCustomerCard(final String customerRegisterId, final String customerId) {

        accessorService = new AccessorService(this);
        Map<String, Object> map = new HashMap<String, Object>();

        String entityId = RetailApplication.getInstance()
                .getEntityId();

        map.put("entityId", entityId);
        map.put("customerRegisterId", customerRegisterId);
        map.put("customerId", customerId);

        RequstModel requstModel = new RequstModel<Map<String, Object>>(map);
        requstModel.setUrl(Constants.QUERY_CUSTOMER_CARD);

        accessorService.serverResponseHaPost(requstModel, new ServerResponseHandler(this, CustomerCardResult.class, true) {
            @Override
            public void failure(String error, int statusCode) {
                // On this specific error code the same query is re-issued with the same ids.
                if ("CS_MSG_000019".equals(error)) {
                    queryCustomerCard(customerRegisterId, customerId);
                } else if ("CANCEL_REQUSET".equals(error)) {
                    accessorService.stopAsyncHttpClient();
                } else {
                    // The dialog is skipped once the activity is finishing, since a window cannot
                    // be shown for a closing activity.
                    if (!isFinishing()) {
                        new ErrDialog(ChangePswDetailActivity.this, error).show();
                    }
                }
            }

            @Override
            public void success(Object datas) {
                CustomerCardResult customerCardResult = (CustomerCardResult) datas;

                if (customerCardResult != null) {

                    cardList = customerCardResult.getData();
                    initMainView();
                }

            }
        });
    }

    @Override
    public void reConnect(String requestCode, final List values) {
        if ("RELOAD_EVENT_TYPE_1".equals(requestCode)) {
            queryCustomerCard((String) values.get(0), (String) values.get(1));
        }

    }

    /**
     * Runs only after cardList holds the server result; initCardPage must precede initCardInfo
     * because it may move currentIndex to the searched card.
     */
    private void initMainView() {
        PswVo pswVo = new PswVo();
        pswVo.setNewPsw("");
        pswVo.setPswConfirm("");
        dataloaded(customer, pswVo);
        fillMode();
        initRegisterView();
        initCardPage();
        initCardInfo();
    }

    private void fillMode() {
        // A customer whose sex is neither MALE nor FEMALE is rewritten to MALE, so the displayed
        // sex is never blank.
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
     * The sex string must equal the text form of Customer.MALE or Customer.FEMALE; anything else,
     * including null, gives "-".
     */
    private String getSexStr(String sex) {
        String sexStr = "-";
        if (("" + Customer.MALE).equals(sex)) {
            sexStr = getString(R.string.lbl_sender_sex_man);
        } else if (("" + Customer.FEMALE).equals(sex)) {
            sexStr = getString(R.string.lbl_sender_sex_female);
        }
        return sexStr;
    }

    /**
     * Picks the name, mobile and birthday text from three sources in order. Nothing is loaded when
     * customerInfoVo is null, only the customer's mobile when no third-party account exists, and
     * otherwise the third-party name first, later replaced by the customer's own data when it has
     * both a name and a sex.
     */
    private void initRegisterView() {
        String defaultInfo = "-";
        if (customerInfoVo == null) {
            mCustomerName.setText(getString(R.string.member_infos_memo_not_account_info));
            mCustomerMobile.setVisibility(View.GONE);
            mCustomerBirthday.setVisibility(View.GONE);
        } else {
            // Neither third-party id nor register id means there is no linked account, but the
            // customer's own mobile is still shown, with "-" when it is empty.
            if (TextUtils.isEmpty(customerRegisterThirdPartyPojo.getId()) && TextUtils.isEmpty(customerRegisterThirdPartyPojo.getCustomerRegisterId())) {
                mCustomerName.setText(getString(com.ralsalor.retail.member.R.string.member_infos_memo_not_account_info));
                mCustomerMobile.setText(Html.fromHtml(String.format("手机：%s",
                        StringUtils.defaultIfEmpty(customer.getMobile(), "-"))));
                mCustomerBirthday.setText(String.format(getString(R.string.member_publish_birthday_format_none)));
            } else {
                // Both fields are made visible again here because they may have been hidden by the
                // branch above on an earlier build.
                mCustomerMobile.setVisibility(View.VISIBLE);
                mCustomerBirthday.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(customerRegisterThirdPartyPojo.getId())) {
                    // 公众号添加
                    if (!TextUtils.isEmpty(customerRegisterThirdPartyPojo.getUrl())) {
                        RetailApplication.getInstance().imageLoader
                                .displayImage(customerRegisterThirdPartyPojo.getUrl(),
                                        mUserInfoPic, RetailApplication.options);
                    }
                    mCustomerName.setText(String.format("%s (%s)",
                            StringUtils.defaultIfEmpty(customerRegisterThirdPartyPojo.getNickName(), "无名氏"),
                            customerRegisterThirdPartyPojo.getSexStr()));
                    customerNameStr = StringUtils.defaultIfEmpty(customerRegisterThirdPartyPojo.getNickName(),
                            "");
                } else if (!TextUtils.isEmpty(customerRegisterThirdPartyPojo.getCustomerRegisterId())
                        && customerRegisterThirdPartyPojo.getCustomerRegisterPojo() != null) {
                    // 微会员
                    if (!TextUtils.isEmpty(customerRegisterThirdPartyPojo.getUrl())) {
                        RetailApplication.getInstance().imageLoader
                                .displayImage(customerRegisterThirdPartyPojo.getUrl(),
                                        mUserInfoPic, RetailApplication.options);
                    }
                    mCustomerName.setText(String.format("%s (%s)", StringUtils.defaultIfEmpty(

                            customerRegisterThirdPartyPojo.getCustomerRegisterPojo().getName(), "无名氏"),
                            getSexStr(customerRegisterThirdPartyPojo.getCustomerRegisterPojo().getSex())));
                    customerNameStr = StringUtils.defaultIfEmpty(customerRegisterThirdPartyPojo.getCustomerRegisterPojo().getName(), "");

                }

                // A customer with both name and sex overrides the names set just above with its
                // own name, mobile and birthday, using "-" for any missing value.
                if (customer != null && customer.getName() != null && customer.getSex() != null) {
                    String customerMobile = customer.getMobile();
                    mCustomerName.setText(String.format("%s (%s)",
                            StringUtils.defaultIfEmpty(customer.getName(), defaultInfo),
                            getSexStr(customer.getSex().toString())));
                    mCustomerMobile.setText(Html.fromHtml(String.format("手机：%s",
                            StringUtils.defaultIfEmpty(customerMobile, defaultInfo))));
                    mCustomerBirthday.setText(String.format("生日：%s",
                            customer.getBirthday() != null ? DateUtils
                                    .toDayString(customer.getBirthday(), "yyyy-MM-dd")
                                    : defaultInfo));
                } else {
                    // Without usable customer data, the register record supplies the fields; with
                    // no record at all, only dash placeholders are shown.
                    if (customerRegisterThirdPartyPojo.getCustomerRegisterPojo() != null) {
                        String customerMobile = customerRegisterThirdPartyPojo
                                .getCustomerRegisterPojo().getMobile();
                        mCustomerMobile.setText(Html.fromHtml(String.format("手机：%s",
                                StringUtils.defaultIfEmpty(customerMobile, defaultInfo))));
                        mCustomerName.setText(String.format("%s (%s)", StringUtils.defaultIfEmpty(
                                customerRegisterThirdPartyPojo.getCustomerRegisterPojo().getName(),
                                defaultInfo), getSexStr(
                                customerRegisterThirdPartyPojo.getCustomerRegisterPojo().getSex())));
                        mCustomerBirthday.setText(String.format("生日：%s",
                                customerRegisterThirdPartyPojo.getCustomerRegisterPojo()
                                        .getBirthday() != null ? DateUtils.toDayString(
                                        customerRegisterThirdPartyPojo
                                                .getCustomerRegisterPojo().getBirthday(),
                                        "yyyy-MM-dd") : defaultInfo));

                    } else {
                        mCustomerMobile.setText("手机：-");
                        mCustomerBirthday.setText("生日：-");
                    }
                }

            }

        }

        // Runs in every branch, so the card summary is set even when no account info exists.
        mCardInfos.setText(Html.fromHtml(getCardInfos(cardList)));
    }

    /**
     * Builds one CardInfoPanelItem page per card. With no cards, a single panel given null is
     * shown and the dot row is hidden, so the pager is never empty.
     */
    private void initCardPage() {
        views = new LinkedList<View>();

        if (cardList != null && cardList.size() > 0) {
            for (int i = 0; i < cardList.size(); i++) {
                CardInfoPanelItem cardInfoPanelItem = new CardInfoPanelItem(this, this);
                cardInfoPanelItem.initMainData(cardList.get(i));
                views.add(cardInfoPanelItem.getView());

            }
            dotLayout.setVisibility(View.VISIBLE);
        } else {
            CardInfoPanelItem cardInfoPanelItem = new CardInfoPanelItem(this, this);

            cardInfoPanelItem.initMainData(null);

            views.add(cardInfoPanelItem.getView());
            dotLayout.setVisibility(View.GONE);
        }

        viewPager.setAdapter(new ReportPagerAdapter(this, views));
        // A searchInfo extra overrides the currentIndex passed in the intent; for example, card
        // codes A, B, C and searchInfo B give index 1, while an unmatched code gives 0.
        String searchInfo = getIntent().getExtras().getString("searchInfo");

        if (searchInfo != null) {
            currentIndex = getCurrentCardIndex(searchInfo);
        }
        // The pager already starts on page 0, so it is only moved for a non-zero index.
        if (currentIndex != 0) {
            viewPager.setCurrentItem(currentIndex);
        }

        initDots();
    }

    private int getCurrentCardIndex(String code) {
        // Cards with a null code are skipped, and the first match wins when codes repeat.
        for (int i = 0; cardList != null && i < cardList.size(); i++) {
            String cardCode = cardList.get(i).getCard().getCode();
            if (cardCode != null) {
                if (cardCode.equals(code)) {
                    return i;
                }
            }
        }
        return 0;
    }

    /**
     * Creates one 10dp square dot per page with a 5dp left margin, all sharing the same layout
     * params. The dot at currentIndex is drawn focused.
     */
    private void initDots() {
        dots = new ImageView[views.size()];

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ConvertUtils.dip2px(this, 10),
                ConvertUtils.dip2px(this, 10));

        lp.leftMargin = ConvertUtils.dip2px(this, 5);
        lp.gravity = Gravity.CENTER_VERTICAL;
        // Clearing old dots first keeps repeated builds from adding a second row.
        dotLayout.removeAllViews();

        for (int i = 0; i < views.size(); i++) {
            ImageView dotImageView = new ImageView(this);
            dotImageView.setImageDrawable(getResources().getDrawable(
                    R.drawable.dot_unfocus));
            dotImageView.setVisibility(View.VISIBLE);
            dotImageView.setLayoutParams(lp);
            final int finalI = i;
            dotImageView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Tapping a dot moves the pager, which then calls onPageSelected to update the
                    // dots and the card.
                    viewPager.setCurrentItem(finalI);
                }
            });
            dotLayout.addView(dotImageView);
            dots[i] = dotImageView;
        }

        dots[currentIndex].setImageDrawable(getResources().getDrawable(
                R.drawable.dot_focus));
        // A lone page keeps its dot's space but hides it, since there is nothing to switch to.
        if (views.size() == 1) {
            dots[0].setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Called at build time and after every page change, it sets currentCard to the card at
     * currentIndex. A card whose status is 2 has the password panel hidden; any other status shows
     * it.
     */
    private void initCardInfo() {
        if (cardList != null && cardList.size() > 0) {
            currentCard = cardList.get(currentIndex).getCard();

            // 判断是否显示修改密码
            if (currentCard.getStatus() == 2) {
                pws_linearlayout.setVisibility(View.GONE);
            } else {
                pws_linearlayout.setVisibility(View.VISIBLE);

            }

        }
    }

    protected void initEvent() {
        viewPager.setOnPageChangeListener(this);
        btn_confirm2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ChnagePsw();
            }
        });
        psw_new.setOnControlListener(this);
        psw_confirm.setOnControlListener(this);
        psw_swtich_btn.setWidgetClickListener(this);
        psw_swtich_btn.setOnControlListener(this);
        // Both fields take masked text capped at 6 characters, matching the length check in
        // isValid.
        psw_new.setInputTypeAndLength(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, 6);
        psw_confirm.setInputTypeAndLength(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, 6);
        help.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent intent = new Intent();
                // Opens the help screen through an intent action rather than a class, passing this
                // screen's title and module name as extras.
                intent.setAction("com.ralsalor.retail.app.manage.activity.helpguidemanager.HelpViewActivity");
                intent.putExtra("helpTitle", getString(R.string.member_change_password_change_psw));
                intent.putExtra("helpModule", getString(R.string.member_module));
                startActivity(intent);
            }
        });

    }

    /**
     * 重置会员卡密码
     */
    private void ChnagePsw() {
        // Nothing is sent while validation fails or before the cards have loaded and set
        // currentCard.
        if (!isValid() || currentCard == null) {
            return;
        }
        accessorService = new AccessorService(this, true);

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("id", currentCard.getId());
        // Only the MD5 of the new password is sent, keyed to the current card's id and wrapped
        // under "data".
        params.put("customKey", MD5.encode(psw_new.getOnNewText().toString()));
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("data", params);
        accessorService.postWithAPIParamsMap(Constants.RESET_CARD_PASSWORD, map, new ApiResponseHandler(this, true) {

            @Override
            public void failure(String error) {
                // Same handling as the card query: this error code resends the request, a cancel
                // stops the client, and any other error shows a dialog while the activity is
                // alive.
                if ("CS_MSG_000019".equals(error)) {
                    ChnagePsw();
                } else if ("CANCEL_REQUSET".equals(error)) {
                    accessorService.stopAsyncHttpClient();
                } else {
                    if (!isFinishing()) {
                        new ErrDialog(ChangePswDetailActivity.this, error).show();
                    }
                }
            }

            @Override
            public void success(String datas) {
                startActivity();
            }
        });
    }

    private void startActivity() {
        // 判断操作由会员 模块跳转过来的
        if (fromActivity != null && fromActivity.equals(MemberDetailActivity.class.getName())) {
            loadResultEventAndFinishActivity("MEMBER_CHANGE_PSW");
        } else {
            Bundle bundle = new Bundle();
            bundle.putBoolean("dialogShow", true);
            bundle.putString("message", getString(R.string.member_change_password_succeed));
            bundle.putBoolean("publishCard", true);
            Intent upIntent = new Intent();
            upIntent.putExtras(bundle);
            upIntent.setClass(this, ModuleMemberActivity.class);
            // CLEAR_TOP removes the screens above an existing ModuleMemberActivity instead of
            // stacking a new one on top.
            upIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(upIntent);
            finish();
        }
    }

    @Override
    public void onWidgetClick(View v) {

    }

    @Override
    public void onControlEditCallBack(View edit, Object oldValue, Object newValue, boolean ischanged) {
        if (isChanged()) {

            isChange = true;
        } else {
            isChange = false;

        }

        // Only the switch toggles visibility: turning it off hides both password fields, and with
        // swiBtn false, isValid then passes without checks.
        if (edit.getId() == R.id.psw_swtich_btn) {
            swiBtn = !swiBtn;
            psw_new.setVisibility(swiBtn ? View.VISIBLE : View.GONE);
            psw_confirm.setVisibility(swiBtn ? View.VISIBLE : View.GONE);
            psw_swtich_btn.updateChanged(!swiBtn);
        }

    }

    /**
     * Checks in this order and stops at the first failure: new password blank, confirmation blank,
     * the two differ, or the new one is longer than 6. For example, "123" and "124" fail on the
     * mismatch.
     */
    private boolean isValid() {
        if (swiBtn) {
            if (StringUtils.isBlank(psw_new.getOnNewText())) {
                ErrDialog errDialog = new ErrDialog(ChangePswDetailActivity.this, getString(R.string.member_change_password_psw_not_null),1);
                errDialog.show();

                return false;
            } else if (StringUtils.isBlank(psw_confirm.getOnNewText())) {
                ErrDialog errDialog =         new ErrDialog(ChangePswDetailActivity.this, getString(R.string.member_change_password_psw_confirm_not_null),1);
                errDialog.show();
                return false;
            } else if (!psw_new.getOnNewText().equals(psw_confirm.getOnNewText())) {
                ErrDialog errDialog =         new ErrDialog(ChangePswDetailActivity.this, getString(R.string.member_change_password_diff),1);
                errDialog.show();
                return false;
            } else if (psw_new.getOnNewText().length() > 6) {
                ErrDialog errDialog =         new ErrDialog(ChangePswDetailActivity.this, getString(R.string.password_counts_6),1);
                errDialog.show();
                return false;
            }
        }

        return true;

    }

    @Override
    public void onItemCallBack(INameItem item, String errorMsg) {

    }

    /**
     * Ignores out-of-range positions and the already-current page. Otherwise it swaps the focused
     * and unfocused drawables, for example moving the focus from dot 0 to dot 2, then updates
     * currentIndex and reloads currentCard for the new page.
     */
    private void setCurrentDot(int position) {
        if (position < 0 || position > views.size() - 1 || currentIndex == position) {
            return;
        }

        dots[position].setImageDrawable(getResources().getDrawable(
                R.drawable.dot_focus));
        dots[currentIndex].setImageDrawable(getResources().getDrawable(
                R.drawable.dot_unfocus));

        currentIndex = position;
        initCardInfo();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The warning dialog does not stop the switch; setCurrentDot runs regardless, so unsaved
        // edits stay in the fields while the target card changes.
        if (isChange) {
            new ErrDialog(ChangePswDetailActivity.this, getString(R.string.member_chongzhi_dialogconfirm),
                    1).show();
        }
        setCurrentDot(position);
    }

    @Override
    public void onClick(View v) {

    }
}
