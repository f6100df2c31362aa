/*
 * Lets staff report a member card as lost or cancel that report. onCreate binds the views and
 * reads the customer and a starting card index from the intent, then asks the server for the
 * customer's cards. Only when that reply arrives does initMainView pick the current card and fill
 * in its status, balance, points, the owner's details and a paged strip of cards with dots. The
 * fields currentIndex and currentCard are shared by the pager, the dots and the action buttons,
 * and each page selection picks the card again and redraws its state. A button click posts a lost
 * or cancel-lost request for currentCard; on success the screen either returns an event to the
 * member detail screen or goes back to the member module with a success message.
 */
package com.ralsalor.retail.member.view.activity.guashiJiebang;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralsalor.lib.widget.WidgetTextView;
import com.ralsalor.lib.widget.imageview.CircularImage;
import com.ralsalor.retail.member.LoginInfoHelper;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.member.data.card.bo.Card;
import com.ralsalor.retail.member.data.customer.bo.Customer;
import com.ralsalor.retail.member.data.customer.vo.CardAndKindCardVo;
import com.ralsalor.retail.member.data.customer.vo.CustomerInfoVo;
import com.ralsalor.retail.member.data.customer.vo.CustomerRegisterThirdPartyPojo;
import com.ralsalor.retail.member.global.Constants;
import com.ralsalor.retail.member.netData.CustomerCardResult;
import com.ralsalor.retail.member.service.AccessorService;
import com.ralsalor.retail.member.service.ApiResponseHandler;
import com.ralsalor.retail.member.service.RequstModel;
import com.ralsalor.retail.member.service.ServerResponseHandler;
import com.ralsalor.retail.member.util.SerializeToFlatByte;
import com.ralsalor.retail.member.view.activity.ModuleMemberActivity;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.retail.member.view.activity.members.MemberDetailActivity;
import com.ralsalor.retail.member.view.adpater.CardInfoPanelItem;
import com.ralsalor.retail.member.view.adpater.ReportPagerAdapter;
import com.ralsalor.util.ConvertUtils;
import com.ralsalor.util.DateUtils;
import com.ralsalor.util.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.elnolin.retail.app.manage.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 挂失、解挂
 *
 */

public class GuaShiJieGuaActivity extends TitleActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {

    /**
     * Created again by each request method, so stopAsyncHttpClient in a failure handler acts on
     * the client of the latest request.
     */
    private AccessorService             accessorService;
    /**
     * Starts empty and is replaced by the server's card list in queryCustomerCard; it may become
     * null if the reply carries no data, which initCardInfo and initCardPage both check for.
     */
    private List<CardAndKindCardVo>     cardList;
    // 当前卡的index
    private int                         currentIndex;
    // 当前卡信息
    private Card                        currentCard;
    /**
     * Never null after loadInitdata, which falls back to an empty instance, so later code reads
     * its getters without null checks.
     */
    private CustomerRegisterThirdPartyPojo customerRegisterThirdPartyPojo;
    /**
     * Also never null after loadInitdata; fillMode and initRegisterView depend on that.
     */
    private Customer customer;
    /**
     * One page per card, or a single placeholder page when there are no cards, so its size is at
     * least 1 once initCardPage has run.
     */
    private List<View>       views;
    // 显示 小圆点
    private ImageView[]      dots        = null;
    /**
     * Filled by initRegisterView from the registered account's mobile number.
     */
    private String           mobileStr      = "";
    /**
     * Filled by initRegisterView from the nickname or registered name, with an empty string in
     * place of a missing one.
     */
    private String           customerNameStr      = "";
    // 是否修改过数据
    private boolean          isChange    = false;
    /**
     * Left null when the intent carries no customer bytes; initRegisterView uses that null to show
     * the "no account" text.
     */
    private CustomerInfoVo     customerInfoVo;
    /**
     * Holds the class name of the calling screen; startActivity() compares it with
     * MemberDetailActivity to choose how to leave.
     */
    private String fromActivity = "";
    @BindView(R.layout.activity_first_param_setting)
    WidgetTextView               card_state;
    @BindView(R.layout.activity_fire_virtual_goods_detail)
    WidgetTextView               card_balance;
    @BindView(R.layout.activity_fire_virtual_sc_detail_layout)
    WidgetTextView               card_jifen;

    @BindView(R.layout.activity_fire_common_listview_item_style_mult_select)
    Button                  btn_jiegua;

    @BindView(R.layout.activity_fire_choosegoods_sc_layout)
    Button                  btn_confirm2;
    @BindView(R.layout.activity_style_edit_layout)
    // 圆点
            LinearLayout dotLayout;
    @BindView(2131429137)
    ViewPager                viewPager;
    @BindView(R.layout.activity_fire_virtual_repertory_sc_layout)
    TextView                 mCardInfos;
    @BindView(R.layout.activity_stock_check_records)
    TextView               mCustomerName;
    @BindView(R.layout.activity_stock_check_goods_review)
    TextView               mCustomerBirthday;
    @BindView(R.layout.activity_stock_check_record_adapter)
    TextView               mCustomerMobile;

    @BindView(2131429122)
    CircularImage   mUserInfoPic;
    @BindView(R.layout.exchange_goods_good_detail_layout)
    ImageButton             help;

    /**
     * Order matters: views must be bound before initEvent attaches listeners, and loadInitdata
     * starts the card query whose reply fills those views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.ralsalor.retail.member.R.layout.activity_gua_shi_jie_gua);
        ButterKnife.bind(this);
        this.setTitleText(getString(com.ralsalor.retail.member.R.string.member_guashi_jiegua_title));
        this.showBackbtn();
        initEvent();
        loadInitdata();
    }

    /**
     * The help button is shown only for the industry kind and entity model values checked below;
     * its click opens the help screen through an implicit intent built from an action string.
     */
    protected void initEvent() {
        viewPager.setOnPageChangeListener(this);

        if(LoginInfoHelper.getInstance().getLoginResult().getIndustryKind()!=null&&LoginInfoHelper.getInstance().getLoginResult().getIndustryKind()==102
                &&LoginInfoHelper.getInstance().getLoginResult().getEntityModel()==1){
            help.setVisibility(View.VISIBLE);
        }else{
            help.setVisibility(View.GONE);
        }
        help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setAction("com.ralsalor.retail.app.manage.activity.helpguidemanager.HelpViewActivity");
                intent.putExtra("helpTitle",getString(com.ralsalor.retail.member.R.string.card_reported_lost_card));
                intent.putExtra("helpModule",getString(com.ralsalor.retail.member.R.string.member_module));
                startActivity(intent);
            }
        });
    }

    /**
     * Assumes the intent has extras; getInt returns 0 when "currentIndex" is absent, so the first
     * card is the default.
     */
    protected void loadInitdata() {
        Bundle bundle = getIntent().getExtras();
        fromActivity = bundle.getString("fromActivity");
        currentIndex = bundle.getInt("currentIndex");

        // The customer arrives as serialized bytes and is restored here; a null result sends every
        // field below to an empty default.
        customerInfoVo = (CustomerInfoVo) SerializeToFlatByte.restoreObject(bundle.getByteArray("customerInfo"));
        if(customerInfoVo!=null){
            customer = customerInfoVo.getCustomer() != null ? customerInfoVo.getCustomer() : new Customer();
            cardList = new ArrayList<CardAndKindCardVo>();
            if(customerInfoVo!=null&&customerInfoVo.getCustomerRegisterThirdPartyPojo()!=null){
                customerRegisterThirdPartyPojo = customerInfoVo.getCustomerRegisterThirdPartyPojo();
            }else{
                customerRegisterThirdPartyPojo = new CustomerRegisterThirdPartyPojo();
            }
        }else{
            customer = new Customer();
            cardList = new ArrayList<CardAndKindCardVo>();
            customerRegisterThirdPartyPojo = new CustomerRegisterThirdPartyPojo();
        }

        // The registered account id is sent when one is present, otherwise an empty string; the
        // customer id also defaults to "" when missing.
        if(StringUtils.isNotBlank(customerRegisterThirdPartyPojo.getCustomerRegisterId())) {
            queryCustomerCard(customerRegisterThirdPartyPojo.getCustomerRegisterId(), StringUtils.defaultString(customer.getId(), ""));
        }else {
            queryCustomerCard("",StringUtils.defaultString(customer.getId(), ""));
        }


    }

    /**
     * @discription 会员卡挂失、解挂请求
     */
    private void doLostRequest(final String isJieGua) {
        // An empty isJieGua selects the report-lost endpoint and any other value selects
        // cancel-lost; for example onClick passes "jiegua" for the cancel button and "" for the
        // confirm button.
        accessorService = new AccessorService(this);
        Map<String, Object> map = new HashMap<String,Object>();
        map.put("entityId", LoginInfoHelper.getInstance().getLoginResult().getEntityId());
        map.put("cardId", currentCard.getId());
        map.put("userId", LoginInfoHelper.getInstance().getLoginResult().getUser().getUserId());
        // The shop entity id is taken from the organization if there is one, otherwise from the
        // shop, and is sent as null when neither exists.
        if(LoginInfoHelper.getInstance().getLoginResult().getOrganization()!=null){
            map.put("shopEntityId", LoginInfoHelper.getInstance().getLoginResult().getOrganization().getEntityId());
        }else if(LoginInfoHelper.getInstance().getLoginResult().getShop()!=null){
            map.put("shopEntityId", LoginInfoHelper.getInstance().getLoginResult().getShop().getEntityId());
        }else{
            map.put("shopEntityId", null);
        }
        map.put("userName", LoginInfoHelper.getInstance().getLoginResult().getUser().getUserName());

        RequstModel<Object> requstModel = new RequstModel<Object>(map);
        if("".equals(isJieGua)) {
            requstModel.setUrl(Constants.CARD_LOST);
        }else{
            requstModel.setUrl(Constants.CARD_CANCEL_LOST);
        }
        // Failure codes are handled the same way as in queryCustomerCard: CS_MSG_000019 sends the
        // same request again, CANCEL_REQUSET stops the client, and any other message is shown in
        // an error dialog unless the activity is already finishing.
        accessorService.postWithoutParamsMap(requstModel, new ApiResponseHandler(this, true) {

            @Override
            public void failure(String errorMsg) {
                if ("CS_MSG_000019".equals(errorMsg)) {
                    doLostRequest(isJieGua);
                }else if("CANCEL_REQUSET".equals(errorMsg)){
                    accessorService.stopAsyncHttpClient();
                }else {
                    if(isFinishing()) {
                        return;
                    }
                    new ErrDialog(GuaShiJieGuaActivity.this, errorMsg).show();
                }
            }

            @Override
            public void success(String data){
                // Calls the no-argument overload below, not Activity.startActivity(Intent).
                startActivity();
            }
        });
    }

    /**
     * currentCard still holds its status from before the request, so status 2 means the card was
     * lost and has just been unlocked. For example, a card with status 2 reports MEMBER_JIEBANG,
     * and a card with status 1 reports MEMBER_GUASHI.
     */
    private void startActivity(){
        if(fromActivity!=null && fromActivity.equals(MemberDetailActivity.class.getName())){
            if (currentCard.getStatus() == 2) {
                loadResultEventAndFinishActivity("MEMBER_JIEBANG");
            }else{
                loadResultEventAndFinishActivity("MEMBER_GUASHI");
            }
        }else {
            // Any caller other than the member detail screen is sent back to the member module;
            // the extras ask it to show a dialog with the matching success message.
            Bundle bundle = new Bundle();
            bundle.putBoolean("dialogShow", true);
            if (currentCard.getStatus() == 2) {
                bundle.putString("message", getString(com.ralsalor.retail.member.R.string.sms_jiegua_success));
            } else {
                bundle.putString("message", getString(com.ralsalor.retail.member.R.string.sms_guashi_success));
            }
            bundle.putBoolean("publishCard", true);
            Intent intent = new Intent();
            intent.putExtras(bundle);
            intent.setClass(GuaShiJieGuaActivity.this, ModuleMemberActivity.class);
            // CLEAR_TOP removes the activities above an existing ModuleMemberActivity from the
            // back stack, and finish() closes this screen as well.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
    }


    /**
     * Asks the server for the customer's cards; the whole main view is built only in the success
     * handler, so nothing below initMainView runs until the reply arrives.
     */
    private void queryCustomerCard( final String customerRegisterId,final String customerId){
        accessorService = new AccessorService(this);
        Map<String, Object> map = new HashMap<String,Object>();
        map.put("entityId", LoginInfoHelper.getInstance().getLoginResult().getEntityId());
        map.put("customerRegisterId",customerRegisterId);
        map.put("customerId",customerId);
        RequstModel<Object> requstModel = new RequstModel<Object>(map);
        requstModel.setUrl(Constants.QUERY_CUSTOMER_CARD);
        accessorService.serverResponseHaPost(requstModel, new ServerResponseHandler(this, CustomerCardResult.class, true) {

            @Override
            public void failure(String message, int code) {
                if ("CS_MSG_000019".equals(message)) {
                    queryCustomerCard( customerRegisterId,customerId);
                }else if("CANCEL_REQUSET".equals(message)){
                    accessorService.stopAsyncHttpClient();
                }else{
                    if(isFinishing()) {
                        return;
                    }
                    new ErrDialog(GuaShiJieGuaActivity.this, message).show();
                }
            }

            @Override
            public void success(Object data){
                CustomerCardResult customerResult = (CustomerCardResult)data;
                // A null reply leaves the screen as it was, with no card shown and no buttons set
                // up.
                if(customerResult!=null) {
                    cardList = customerResult.getData();
                    initMainView();
                }
            }

        });

    }

    /**
     * initCardInfo must run first because initCardState dereferences currentCard. With an empty
     * card list currentCard stays null and initCardState only hides the action buttons.
     */
    private void initMainView(){
        initCardInfo();
        initCardState();
        fillMode();
        initRegisterView();
        initCardPage();
    }

    /**
     * Shows exactly one of the two buttons: the cancel-lost button for a lost card (status 2) and
     * the report-lost button for any other status.
     */
    private void initCardState() {
        if (currentCard == null) {
            btn_jiegua.setVisibility(View.GONE);
            btn_confirm2.setVisibility(View.GONE);
            return;
        }
        // Status codes map to text: 0 unused, 1 normal, 2 lost (red HTML font), 3 cancelled, and
        // "-" for any other value.
        card_state.getTxtContent().setText(Html.fromHtml(currentCard.getStatus() == 0 ? "未使用" : currentCard.getStatus() == 1 ? "正常" : currentCard.getStatus() == 2 ? String.format("%s","<font size=\"13\" color=\"#CC0000\">挂失</font>") : currentCard.getStatus() == 3 ? "注销" : "-"));
        // Locale.ENGLISH keeps a dot as the decimal separator whatever the device locale, so a
        // balance of 12.5 is shown as "12.50".
        card_balance.setOldText(currentCard.getBalance() == null ? "-" : String.format(Locale.ENGLISH, "%.2f", currentCard.getBalance()));
        card_jifen.setOldText(currentCard.getDegree() != null ? ConvertUtils.toString(currentCard.getDegree()) : "-");
        if(currentCard.getStatus() == 2) {
            btn_jiegua.setVisibility(View.VISIBLE);
            btn_confirm2.setVisibility(View.GONE);
            btn_jiegua.setOnClickListener(this);
        }else{
            btn_jiegua.setVisibility(View.GONE);
            btn_confirm2.setVisibility(View.VISIBLE);
            btn_confirm2.setOnClickListener(this);
        }
    }

    /**
     * Sets the display string for the customer's sex, and stores MALE when the stored sex matches
     * neither constant. After this the customer's sex is never null, which affects the final check
     * in initRegisterView.
     */
    private void fillMode() {
        if (Customer.MALE.equals(customer.getSex())) {
            customer.setSexStr(getString(com.ralsalor.retail.member.R.string.lbl_sender_sex_man));
        } else if (Customer.FEMALE.equals(customer.getSex())) {
            customer.setSexStr(getString(com.ralsalor.retail.member.R.string.lbl_sender_sex_female));
        } else {
            customer.setSex(Customer.MALE);
            customer.setSexStr(getString(com.ralsalor.retail.member.R.string.lbl_sender_sex_man));
        }
        // Must run before initRegisterView, whose nickname branch reads this sexStr.
        customerRegisterThirdPartyPojo.setSexStr(getSexStr(customerRegisterThirdPartyPojo.getSex()));

    }

    /**
     * Compares the string form of each constant with the given text and returns "-" for null or
     * any other value.
     */
    private String getSexStr(String sex){
        return (Customer.MALE + "").equals(sex) ? getString(com.ralsalor.retail.member.R.string.lbl_sender_sex_man) : (Customer.FEMALE + "").equals(sex) ? getString(com.ralsalor.retail.member.R.string.lbl_sender_sex_female) : "-";
    }

    /**
     * Chooses the owner text from three sources in turn: a missing customerInfoVo, then the
     * third-party or registered account, and finally the customer record, which overrides the name
     * and birthday when it has them.
     */
    private void initRegisterView() {
        if (customerInfoVo == null) {
            mCustomerName.setText(getString(com.ralsalor.retail.member.R.string.member_infos_memo_not_account_info));
            mCustomerMobile.setVisibility(View.GONE);
            mCustomerBirthday.setVisibility(View.GONE);

        } else {
            // With neither a third-party id nor a registered id there is no linked account, so the
            // "no account" name is shown with the customer's own mobile number.
            if(TextUtils.isEmpty(customerRegisterThirdPartyPojo.getId())&&TextUtils.isEmpty(customerRegisterThirdPartyPojo.getCustomerRegisterId()) ){
                mCustomerName.setText(getString(com.ralsalor.retail.member.R.string.member_infos_memo_not_account_info));
                mCustomerMobile.setText(Html.fromHtml(String.format("手机：%s", StringUtils.defaultIfEmpty(customer.getMobile(), "-"))));
                mCustomerBirthday.setText(String.format(getString(com.ralsalor.retail.member.R.string.member_publish_birthday_format_none)));
            }else{
                mCustomerMobile.setVisibility(View.VISIBLE);
                mCustomerBirthday.setVisibility(View.VISIBLE);
                // A third-party id takes priority: its avatar, nickname and the sexStr prepared by
                // fillMode are shown. Otherwise the registered account's name and sex are used,
                // but only when its details object exists.
                if(!TextUtils.isEmpty(customerRegisterThirdPartyPojo.getId())) {
                    if (!TextUtils.isEmpty(customerRegisterThirdPartyPojo.getUrl()))
                        mApplication.imageLoader.displayImage(customerRegisterThirdPartyPojo.getUrl(), mUserInfoPic, mApplication.options);
                    mCustomerName.setText(String.format("%s (%s)", StringUtils.defaultIfEmpty(customerRegisterThirdPartyPojo.getNickName(), "无名氏"), customerRegisterThirdPartyPojo.getSexStr()));
                    customerNameStr = StringUtils.defaultIfEmpty(customerRegisterThirdPartyPojo.getNickName(), "");
                }else if(!TextUtils.isEmpty(customerRegisterThirdPartyPojo.getCustomerRegisterId()) && customerRegisterThirdPartyPojo.getCustomerRegisterPojo()!=null){
                    if (!TextUtils.isEmpty(customerRegisterThirdPartyPojo.getUrl()))
                        mApplication.imageLoader.displayImage(customerRegisterThirdPartyPojo.getUrl(), mUserInfoPic, mApplication.options);
                    mCustomerName.setText(String.format("%s (%s)", StringUtils.defaultIfEmpty(customerRegisterThirdPartyPojo.getCustomerRegisterPojo().getName(), "无名氏"), getSexStr(customerRegisterThirdPartyPojo.getCustomerRegisterPojo().getSex())));
                    customerNameStr=StringUtils.defaultIfEmpty(customerRegisterThirdPartyPojo.getCustomerRegisterPojo().getName(), "");
                }
                // The registered account's birthday is formatted as yyyy.MM.dd, while the customer
                // override below uses yyyy-MM-dd.
                if(customerRegisterThirdPartyPojo.getCustomerRegisterPojo()!=null){
                    mCustomerMobile.setText(String.format("手机：%s", StringUtils.defaultIfEmpty(customerRegisterThirdPartyPojo.getCustomerRegisterPojo().getMobile(), "-")));
                    mCustomerBirthday.setText(String.format("生日：%s", customerRegisterThirdPartyPojo.getCustomerRegisterPojo().getBirthday() == null ? "-" : DateUtils.toDayString(customerRegisterThirdPartyPojo.getCustomerRegisterPojo().getBirthday(), "yyyy.MM.dd")));
                    mobileStr=customerRegisterThirdPartyPojo.getCustomerRegisterPojo().getMobile();
                }else{
                    mCustomerMobile.setText("手机：-");
                    mCustomerBirthday.setText("生日：-");
                }

            }

        }

        // Because fillMode always leaves a sex set, in practice this override depends only on
        // whether the customer has a name.
        if(customer!=null&&customer.getName()!=null&&customer.getSex()!=null) {
            mCustomerName.setText(String.format("%s (%s)", StringUtils.defaultIfEmpty(customer.getName(), "-"), getSexStr(customer.getSex().toString())));
            mCustomerBirthday.setText(String.format("生日：%s", customer.getBirthday() != null ? DateUtils.toDayString(customer.getBirthday(), "yyyy-MM-dd") : "-"));
        }


        // The card summary is always rebuilt from cardList, whichever branch above ran.
        mCardInfos.setText(Html.fromHtml(getCardInfos(cardList)));
    }


    /**
     * 加载卡片viewpage
     */
    private void initCardPage() {
        // A fresh list is built each time, so a repeated call replaces the pager's pages instead
        // of adding to them.
        views = new LinkedList<View>();
        // 加载卡片列表
        if (cardList != null && cardList.size() > 0) {
            // 创建会员卡信息面板
            for (int i = 0; i < cardList.size(); i++) {
                CardInfoPanelItem cardPanelItem = new CardInfoPanelItem(this, this);
                cardPanelItem.initMainData(cardList.get(i));
                views.add(cardPanelItem.getView());
            }
            dotLayout.setVisibility(View.VISIBLE);
        } else {
            // With no cards, one empty panel is shown and the dot row is hidden, so the pager
            // never has zero pages.
            CardInfoPanelItem cardPanelItem = new CardInfoPanelItem(this, this);
            cardPanelItem.initMainData(null);
            views.add(cardPanelItem.getView());
            dotLayout.setVisibility(View.GONE);
        }
        viewPager.setAdapter(new ReportPagerAdapter(this, views));

        // A card number in the "searchInfo" extra overrides the intent's index. initCardInfo has
        // already picked currentCard from the earlier index before this point.
        Bundle bundle = getIntent().getExtras();
        String searchInfo = bundle.getString("searchInfo");
        if(searchInfo!=null) {
            currentIndex = getCurrentCardIndex(searchInfo);
        }
        // The pager already starts at page 0, so it is moved only for a non-zero index.
        if(currentIndex!=0){
            viewPager.setCurrentItem(currentIndex);
        }
        // Must come after the adapter is set, because the dots are sized from views.
        initDots();
    }

    private void initCardInfo() {
        // currentIndex must be below the list size or get throws; with an empty or null list
        // currentCard keeps its previous value.
        if (cardList != null && cardList.size() > 0) {
            CardAndKindCardVo card = cardList.get(currentIndex);
            currentCard = card.getCard();
        }
    }

    /**
     * 初始化小圆点
     */
    private void initDots() {
        // Each dot is a 10dp square with a 5dp left margin, and clicking it moves the pager to
        // that page.
        dots = new ImageView[views.size()];
        LayoutParams layoutParams = new LayoutParams(ConvertUtils.dip2px(this, 10), ConvertUtils.dip2px(this, 10));
        layoutParams.leftMargin = ConvertUtils.dip2px(this, 5);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        // Old dots are removed first so the row matches the current page count.
        dotLayout.removeAllViews();
        for (int i = 0; i < views.size(); i++) {
            ImageView mImageView = new ImageView(this);
            mImageView.setImageDrawable(getResources().getDrawable(com.ralsalor.retail.member.R.drawable.dot_unfocus));
            mImageView.setVisibility(View.VISIBLE);
            mImageView.setLayoutParams(layoutParams);
            final int finalI = i;
            mImageView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(finalI);
                }
            });
            dotLayout.addView(mImageView);
            dots[i] = mImageView;
        }
        // currentIndex must be a valid page index here; with the single placeholder page only 0
        // works.
        dots[currentIndex].setImageDrawable(getResources().getDrawable(com.ralsalor.retail.member.R.drawable.dot_focus));
        // A lone dot is made invisible rather than gone, so it still takes up its space.
        if (views.size() == 1) {
            dots[0].setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 根据搜索的卡号获取对应卡片的下标，未找到时返回0
     */
    private int getCurrentCardIndex(String searchInfo) {
        // The card codes are compared in list order and the first match wins. For example, with
        // codes ["A1","B2"] a search for "B2" returns 1.
        for (int i = 0; cardList != null && i < cardList.size(); i++) {
            String code = cardList.get(i).getCard().getCode();
            if (code != null && code.equals(searchInfo)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Ignores positions outside the pages and the page that is already current. Otherwise it swaps
     * the focused and unfocused dots and moves currentIndex to the new page.
     */
    private void setCurrentDot(int position) {
        if (position >= 0 && position <= views.size() - 1 && currentIndex != position) {
            dots[position].setImageDrawable(getResources().getDrawable(com.ralsalor.retail.member.R.drawable.dot_focus));
            dots[currentIndex].setImageDrawable(getResources().getDrawable(com.ralsalor.retail.member.R.drawable.dot_unfocus));
            currentIndex = position;
        }
    }

    /**
     * Only the cancel-lost button id selects the cancel request; any other view routed to this
     * listener sends a report-lost request.
     */
    @Override
    public void onClick(View view) {
        if(view.getId() == com.ralsalor.retail.member.R.id.btn_jiegua) {
            doLostRequest("jiegua");
        }else{
            doLostRequest("");
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        if(isChange) {
            new ErrDialog(this, getString(com.ralsalor.retail.member.R.string.member_chongzhi_dialogconfirm), 1).show();
        }
        // setCurrentDot updates currentIndex, so it must run before initCardInfo and initCardState
        // load and draw the newly selected card.
        setCurrentDot(position);
        initCardInfo();
        initCardState();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
