/*
 * Issues a new member card, or swaps a held card for another kind, for a customer identified by
 * the mobile and optional ids in the launching Intent. onCreate binds the views and listeners,
 * then loadInitdata either jumps straight to the card query when no ids are given or first runs
 * getCustomers, whose success starts querySmsNumAndKindCardAndQueryCard. That second request fills
 * cardQueryVO, cardList, kindCardList and the default selections, then calls initUi, which picks
 * publish or change layout from the card count and changeCardFlag. Picker choices come back
 * through onItemCallBack, which stores the chosen kind and source card ids in fields; the right
 * title button checks isValid and sends those ids with publishCard, whose success routes through
 * the private startActivity. The changeCardFlag field is read and rewritten at several stages, so
 * each later step sees the value left by the step before.
 */
package com.ralsalor.retail.member.view.activity.publishCard;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralsalor.lib.util.DialogUtils;
import com.ralsalor.lib.widget.WidgetDatePickerBox;
import com.ralsalor.lib.widget.WidgetEditNumberView;
import com.ralsalor.lib.widget.WidgetEditTextView;
import com.ralsalor.lib.widget.WidgetSinglePickerBox;
import com.ralsalor.lib.widget.WidgetSwichBtn;
import com.ralsalor.lib.widget.WidgetTextTitleView;
import com.ralsalor.lib.widget.WidgetTextView;
import com.ralsalor.lib.widget.imageview.CircularImage;
import com.ralsalor.lib.widget.listener.IDialogConfirmCallBack;
import com.ralsalor.lib.widget.listener.INameItem;
import com.ralsalor.lib.widget.listener.IWidgetCallBack;
import com.ralsalor.lib.widget.listener.IWidgetClickListener;
import com.ralsalor.lib.widget.listener.OnControlListener;
import com.ralsalor.retail.member.LoginInfoHelper;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.member.data.BaseRemoteBo;
import com.ralsalor.retail.member.data.NameItemVO;
import com.ralsalor.retail.member.data.card.bo.Card;
import com.ralsalor.retail.member.data.card.bo.KindCard;
import com.ralsalor.retail.member.data.customer.bo.CardPublishVo;
import com.ralsalor.retail.member.data.customer.bo.CardQueryVO;
import com.ralsalor.retail.member.data.customer.bo.Customer;
import com.ralsalor.retail.member.data.customer.bo.CustomerThreeInOne;
import com.ralsalor.retail.member.data.customer.vo.CustomerInfoVo;
import com.ralsalor.retail.member.data.customer.vo.CustomerRegisterThirdPartyPojo;
import com.ralsalor.retail.member.global.Constants;
import com.ralsalor.retail.member.global.MemberRender;
import com.ralsalor.retail.member.service.AccessorService;
import com.ralsalor.retail.member.service.ApiResponseHandler;
import com.ralsalor.retail.member.service.RequstModel;
import com.ralsalor.retail.member.service.ServerResponseHandler;
import com.ralsalor.retail.member.util.ArrayUtils;
import com.ralsalor.retail.member.util.CertificateCheck;
import com.ralsalor.retail.member.util.GlobalRender;
import com.ralsalor.retail.member.util.MD5;
import com.ralsalor.retail.member.util.NumberUtils;
import com.ralsalor.retail.member.view.activity.ModuleMemberActivity;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.retail.member.view.activity.members.MemberDetailActivity;
import com.ralsalor.util.ConvertUtils;
import com.ralsalor.util.DateUtils;
import com.ralsalor.util.StringUtils;
import com.google.gson.Gson;
import com.elnolin.retail.app.manage.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 开卡/换卡详情页面
 */
public class PublishCardDetailActivity extends TitleActivity implements OnControlListener, IWidgetClickListener,
        IWidgetCallBack {

    /**
     * Card number input; in change mode onItemCallBack prefills it with the picked source card's
     * code, isValid rejects a non-empty value shorter than 4 characters, and publishCard sends it
     * as both code and inner code.
     */
    @BindView(R.id.card_code)
    WidgetEditTextView card_code;

    /**
     * Shows either the summary of the customer's held cards or, when there are none, the no-card
     * text in red.
     */
    @BindView(R.id.card_infos)
    TextView card_infos;

    /**
     * Hidden by initUi whenever the customer has no cards.
     */
    @BindView(R.id.card_infos_memo)
    TextView card_infos_memo;

    @BindView(R.id.customer_birthday)
    TextView customer_birthday;
    @BindView(R.id.customer_name)
    TextView customer_name;
    @BindView(R.id.customer_mobile)
    TextView customer_mobile;
    /**
     * Parent view handed to both picker boxes when they are created.
     */
    @BindView(R.id.content_view)
    ViewGroup content_view;
    /**
     * Each control callback from this switch flips swiBtn in onControlEditCallBack.
     */
    @BindView(R.id.psw_swtich_btn)
    WidgetSwichBtn psw_swtich_btn;
    @BindView(R.id.psw_txt)
    WidgetEditNumberView psw_txt;
    @BindView(R.id.psw_txt_confirm)
    WidgetEditNumberView psw_txt_confirm;
    /**
     * Holds both password fields; visible only while swiBtn is true.
     */
    @BindView(R.id.psw_container)
    LinearLayout psw_container;
    /**
     * Target kind picker used in change mode; its text being null blocks saving from the right
     * title button.
     */
    @BindView(R.id.select_change_card)
    WidgetTextView select_change_card;
    /**
     * Source card picker used in change mode; its visibility also selects the success message in
     * startActivity and turns on a required check in isValid and publishCard.
     */
    @BindView(R.id.select_publish_card_from)
    WidgetTextView select_publish_card_from;
    /**
     * Kind picker used in publish mode; isValid requires a choice only while it is visible.
     */
    @BindView(R.id.select_publish_card)
    WidgetTextView select_publish_card;

    /**
     * setTitleVisible shows this title in publish mode and title_1_2 in change mode, never both.
     */
    @BindView(R.id.title_1_1)
    WidgetTextTitleView title_1_1;

    @BindView(R.id.title_1_2)
    WidgetTextTitleView title_1_2;

    // 帮助
    @BindView(R.id.help)
    ImageButton help;

    // 会员信息区域
    @BindView(R.id.memberLayout)
    LinearLayout memberLayout;

    // 会员照片
    @BindView(R.id.user_info_pic)
    CircularImage mUserInfoPic;

    // 会员姓名
    @BindView(R.id.member_detail_name)
    WidgetEditTextView member_detail_name;

    // 会员性别
    @BindView(R.id.member_detail_sex)
    WidgetTextView member_detail_sex;

    // 会员生日
    @BindView(R.id.member_detail_birthday)
    WidgetTextView member_detail_birthday;

    // 会员证件
    @BindView(R.id.member_detail_certificate)
    WidgetEditTextView member_detail_certificate;

    // 微信号
    @BindView(R.id.member_detail_weixin)
    WidgetEditTextView member_detail_weixin;

    // 邮箱
    @BindView(R.id.member_detail_email)
    WidgetEditTextView member_detail_email;

    // 家庭地址
    @BindView(R.id.member_detail_address)
    WidgetEditTextView member_detail_address;

    // 邮政编码
    @BindView(R.id.member_detail_zipcode)
    WidgetEditTextView member_detail_zipcode;

    // 会员职务
    @BindView(R.id.member_detail_job)
    WidgetEditTextView member_detail_job;

    // 会员单位
    @BindView(R.id.member_detail_company)
    WidgetEditTextView member_detail_company;

    // 会员职位
    @BindView(R.id.member_detail_post)
    WidgetEditTextView member_detail_post;

    // 会员执照
    @BindView(R.id.member_detail_license)
    WidgetEditTextView member_detail_license;

    // 备注
    @BindView(R.id.member_detail_memo)
    WidgetEditTextView member_detail_memo;

    /**
     * Starts false, so an untouched switch means no password checks in isValid and an MD5 of an
     * empty string as the card password.
     */
    private Boolean swiBtn = false;

    /**
     * Created lazily by whichever single-choice picker is opened first and then shared; the tag
     * passed to show tells onItemCallBack which picker answered.
     */
    private WidgetSinglePickerBox widgetSinglePickerBox;

    /**
     * Created on the first birthday click and reused afterwards.
     */
    private WidgetDatePickerBox widgetDatePickerBox;

    /**
     * Card kinds returned by the card query; before the kind pickers open, entries whose name
     * matches a held card's kind name get their flag set.
     */
    private List<KindCard> kindCardList = new ArrayList<>();

    // 当前卡会员卡列表
    private List<Card> cardList = new ArrayList<>();

    /**
     * Starts as an empty customer defaulted to the male code; replaced by the lookup and query
     * responses, and the sex and birthday pickers write into it, so publishCard takes the sex from
     * here.
     */
    private Customer customer = new Customer();

    // 是否为换卡标志
    private boolean changeCardFlag = true;

    // 开卡请求参数
    private CardPublishVo cardPublishData = new CardPublishVo(RetailApplication.getInstance().getEntityId());

    // 入口Activity
    private String fromActivity = "";

    /**
     * Read once from the ACTION_CARD_EDIT permission; when false initUi strips the input indicator
     * and click listener from every member detail field.
     */
    private boolean canEdit;

    /**
     * Id of the kind to issue; set to a default in the query response and replaced by either kind
     * picker through getNameItemsId, which yields an empty string when no kind name matches.
     */
    private String currentKindCardId;

    /**
     * Sent as the card id by publishCard in change mode; the query response fills it from
     * getOrginName of a held card, and a source pick replaces it with that card's id from
     * getCardId.
     */
    private String currentChangeKindCardId;

    /**
     * Compared against card codes in the query response, so a matching card becomes the default
     * change source.
     */
    private String currentCardName;

    // 手机号码
    private String mobile;

    // 客户ID
    private String customerId;

    // 会员注册ID
    private String customerRegisterId;

    // 第三方CustomerRegister
    private CustomerRegisterThirdPartyPojo customerRegisterThirdPartyPojo;

    // 网络请求工具类
    private AccessorService accessorService;

    // 会员卡信息
    private CardQueryVO cardQueryVO;

    /**
     * Runs the setup steps in a fixed order: layout, title, view binding, listeners, then the
     * first network request.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_card_detail);
        setTitleText(getString(R.string.member_publish_cards));
        // Must follow setContentView so the @BindView fields resolve against the inflated layout;
        // any field used before this line would be null.
        ButterKnife.bind(this);
        change2saveFinishMode();
        initEvent();
        // Comes after initEvent so every listener is in place before the asynchronous responses
        // start changing the views.
        loadInitdata();
    }

    /**
     * Reads the launch parameters and picks the first request; the launching Intent must carry
     * extras, since getExtras returns null otherwise and the first getString call would throw.
     */
    protected void loadInitdata() {
        canEdit = CommonUtils.getPermission("ACTION_CARD_EDIT");
        Bundle bundle = getIntent().getExtras();
        fromActivity = bundle.getString("fromActivity");
        mobile = bundle.getString("mobile");
        customerId = bundle.getString("customerId");
        customerRegisterId = bundle.getString("customerRegisterId");
        changeCardFlag = bundle.getBoolean("isChangeCard");
        currentCardName = bundle.getString("currentCardName");
        // Defaults the customer to the male code with its matching label before any response
        // arrives.
        customer.setSex((short)1);
        customer.setSexStr(getString(R.string.lbl_sender_sex_man));
        // With neither a customer id nor a register id there is no account to look up, so the
        // header shows the raw mobile with placeholders and getCustomers is skipped.
        if (customerId == null && customerRegisterId == null) {
            customer_name.setText(getString(R.string.member_infos_memo_not_account_info));
            customer_name.setVisibility(View.VISIBLE);
            customer_mobile.setText(String.format(getString(R.string.member_publish_mobile_format), mobile));
            customer_birthday.setText("生日：-");
            customer_birthday.setVisibility(View.VISIBLE);
            customer_mobile.setVisibility(View.VISIBLE);
            // 没有开卡的会员
            card_infos.setText(getString(R.string.member_infos_not_card));
            card_infos.setTextColor(getResources().getColor(R.color.common_red));
            card_infos.setVisibility(View.VISIBLE);
            setRightBtn(R.drawable.icon_publish_card);
            setTitleText(getString(R.string.member_publish_cards));
            // Forced to publish mode here, so an isChangeCard extra of true has no effect for a
            // customer without an account.
            changeCardFlag = false;
            setTitleVisible(changeCardFlag);
            querySmsNumAndKindCardAndQueryCard();
        } else {
            // The mobile serves as the search keyword; the ids from the Intent go along in the
            // same request.
            getCustomers(mobile);
        }
    }


    /**
     * 获取会员信息
     */
    @SuppressWarnings({"unchecked"})
    private void getCustomers(final String searchInfo) {
        // Looks up the customer by mobile, customer id and register id, fills the header from the
        // first match, and only on a parsed response starts the card query.
        accessorService = new AccessorService(PublishCardDetailActivity.this);
        Map<String, Object> paramMap = new HashMap<>();

        paramMap.put("entityId", RetailApplication.getInstance().getEntityId());
        paramMap.put("keyword", searchInfo);
        paramMap.put("customerId", customerId);
        paramMap.put("twodfireMemberId", customerRegisterId);
        paramMap.put("is_only_search_mobile", true);
        RequstModel<Map<String, Object>> requstModel = new RequstModel<>(paramMap);
        requstModel.setUrl(Constants.QUERY_CUSTOMER_INFO);
        accessorService.postWithoutParamsMap(requstModel, new ApiResponseHandler(this, true) {
            @Override
            public void success(String response) {
                Gson gson = new Gson();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A response without a data key throws JSONException, caught below, so nothing
                    // is shown and the card query never starts.
                    String dataString = jsonObject.get("data").toString();
                    CustomerInfoVo[] customerInfoVoArray;
                    List<CustomerInfoVo> customerInfoVoList = new ArrayList<>();
                    if (dataString != null) {
                        JSONObject dataObject = new JSONObject(dataString);
                        String customerListString = dataObject.get("customerList").toString();
                        // Gson maps the customerList array straight to CustomerInfoVo objects; a
                        // null result leaves the list empty.
                        customerInfoVoArray = gson.fromJson(customerListString, CustomerInfoVo[].class);
                        if (customerInfoVoArray != null) {
                            customerInfoVoList = ArrayUtils.arrayToList(customerInfoVoArray);
                        }

                    }
                    // Only the first returned customer is used; with two matches for one mobile,
                    // the server's first entry wins.
                    if (customerInfoVoList != null && customerInfoVoList.size() != 0) {
                        CustomerInfoVo customerInfoVo = customerInfoVoList.get(0);
                        if (null != customerInfoVo) {
                            // Null parts are replaced with empty objects so the getters below run
                            // without null checks.
                            customer = (null != customerInfoVo.getCustomer()) ? customerInfoVo.getCustomer() : new Customer();
                            if (customerInfoVo.getCustomerRegisterThirdPartyPojo() != null) {
                                customerRegisterThirdPartyPojo = customerInfoVo.getCustomerRegisterThirdPartyPojo();
                            } else {
                                customerRegisterThirdPartyPojo = new CustomerRegisterThirdPartyPojo();
                            }
                        } else {
                            customer = new Customer();
                            customerRegisterThirdPartyPojo = new CustomerRegisterThirdPartyPojo();
                        }

                        // A bound third-party account is preferred for the name line, using its
                        // nickname and sex; a bound register record is the fallback.
                        if (!TextUtils.isEmpty(customerRegisterThirdPartyPojo.getId())) {   //绑定三方
                            if (!TextUtils.isEmpty(customerRegisterThirdPartyPojo.getUrl())) {    //头像
                                RetailApplication.imageLoader.displayImage(customerRegisterThirdPartyPojo.getUrl(), mUserInfoPic, RetailApplication.options);
                            }
                            customer_name.setText(String.format("%s (%s)", StringUtils.defaultIfEmpty(customerRegisterThirdPartyPojo.getNickName(), getString(R.string.member_card_no_name)), getSexStr(customerRegisterThirdPartyPojo.getSex())));
                            customer_name.setVisibility(View.VISIBLE);
                        } else if (!TextUtils.isEmpty(customerRegisterThirdPartyPojo.getCustomerRegisterId()) && customerRegisterThirdPartyPojo.getCustomerRegisterPojo() != null) {   //绑定会员注册信息
                            if (!TextUtils.isEmpty(customerRegisterThirdPartyPojo.getUrl())) {    //头像
                                RetailApplication.imageLoader.displayImage(customerRegisterThirdPartyPojo.getUrl(), mUserInfoPic, RetailApplication.options);
                            }
                            customer_name.setText(String.format("%s (%s)", StringUtils.defaultIfEmpty(customerRegisterThirdPartyPojo.getCustomerRegisterPojo().getName(), getString(R.string.member_card_no_name)), getSexStr(customerRegisterThirdPartyPojo.getCustomerRegisterPojo().getSex())));
                            customer_name.setVisibility(View.VISIBLE);
                        }

                        // A customer record with both name and sex overrides the name written
                        // above; otherwise the register record fills the lines; otherwise mobile
                        // and birthday show a dash.
                        if (customer != null && customer.getName() != null && customer.getSex() != null) {
                            String mobile = customer.getMobile();
                            customer_name.setText(String.format("%s (%s)", StringUtils.defaultIfEmpty(customer.getName(), "-"), getSexStr(customer.getSex().toString())));
                            // Stores the label on the customer as well so later screens reading
                            // sexStr match the header.
                            customer.setSexStr(getSexStr(customer.getSex().toString()));
                            customer_mobile.setText(Html.fromHtml(String.format("手机：%s", StringUtils.defaultIfEmpty(mobile, "-"))));
                            customer_birthday.setText(String.format("生日：%s", customer.getBirthday() != null ? DateUtils.toDayString(customer.getBirthday(), "yyyy-MM-dd") : "-"));
                        } else if (customerRegisterThirdPartyPojo.getCustomerRegisterPojo() != null) {
                            String mobile = customerRegisterThirdPartyPojo.getCustomerRegisterPojo().getMobile();
                            customer_name.setText(String.format("%s (%s)", StringUtils.defaultIfEmpty(customerRegisterThirdPartyPojo.getCustomerRegisterPojo().getName(), "-"), getSexStr(customerRegisterThirdPartyPojo.getCustomerRegisterPojo().getSex())));
                            customer.setSexStr(getSexStr(customerRegisterThirdPartyPojo.getCustomerRegisterPojo().getSex()));
                            customer_mobile.setText(Html.fromHtml(String.format("手机：%s", StringUtils.defaultIfEmpty(mobile, "-"))));
                            customer_birthday.setText(String.format("生日：%s", customerRegisterThirdPartyPojo.getCustomerRegisterPojo().getBirthday() != null ? DateUtils.toDayString(customerRegisterThirdPartyPojo.getCustomerRegisterPojo().getBirthday(), "yyyy-MM-dd") : "-"));
                        } else {
                            customer_mobile.setText("手机：-");
                            customer_birthday.setText("生日：-");
                        }

                    } else {

                        // No match at all: the header shows the mobile from the Intent with a
                        // blank birthday.
                        customer_mobile.setText(String.format(getString(R.string.member_publish_mobile_format), mobile));
                        customer_birthday.setText("生日：-");
                    }

                    customer_birthday.setVisibility(View.VISIBLE);
                    customer_mobile.setVisibility(View.VISIBLE);
                    // The card query runs only after this lookup succeeds, which fixes the order
                    // in which customer, cardQueryVO and the lists are filled.
                    querySmsNumAndKindCardAndQueryCard();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failure(String errString) {
                // This error code repeats the same lookup, a cancel stops the HTTP client, and any
                // other error shows a dialog only while the activity is still alive, since a
                // dialog on a finishing window cannot be shown.
                if ("CS_MSG_000019".equals(errString)) {
                    getCustomers(searchInfo);
                } else if ("CANCEL_REQUSET".equals(errString)) {
                    accessorService.stopAsyncHttpClient();
                } else {
                    if (!PublishCardDetailActivity.this.isFinishing()) {
                        new ErrDialog(PublishCardDetailActivity.this, errString).show();
                    }
                }
            }
        });
    }

    /**
     * Lays out the screen once the card query has filled cardQueryVO, cardList and kindCardList;
     * it decides the final mode and applies the edit permission.
     */
    private void initUi() {
        // Hands the customer to dataloaded before the mode-specific view changes below.
        dataloaded(customer);
        if (cardQueryVO != null) {
            if (cardQueryVO.getCards() != null) {
                // With at least one card, the changeCardFlag from the Intent decides: change mode
                // shows the source and target pickers and hides the kind picker, publish mode does
                // the opposite.
                if (cardQueryVO.getCards().length > 0) {
                    if (changeCardFlag) {
                        card_infos.setText(Html.fromHtml(getCardInfos(cardList, 1)));
                        customer_birthday.setVisibility(View.VISIBLE);
                        card_infos.setVisibility(View.VISIBLE);
                        select_change_card.setVisibility(View.VISIBLE);
                        select_publish_card_from.setVisibility(View.VISIBLE);
                        select_publish_card.setVisibility(View.GONE);
                        setRightBtn(R.drawable.icon_change_card);
                        setTitleText(getString(R.string.member_card_change_member));
                        changeCardFlag = true;
                        setTitleVisible(changeCardFlag);
                    } else {

                        card_infos.setText(Html.fromHtml(getCardInfos(cardList, 1)));
                        customer_birthday.setVisibility(View.VISIBLE);
                        card_infos.setVisibility(View.VISIBLE);
                        select_change_card.setVisibility(View.GONE);
                        select_publish_card_from.setVisibility(View.GONE);
                        select_publish_card.setVisibility(View.VISIBLE);
                        setRightBtn(R.drawable.icon_publish_card);
                        setTitleText(getString(R.string.member_publish_cards));
                        changeCardFlag = false;
                        setTitleVisible(changeCardFlag);
                    }
                } else {
                    if (cardQueryVO.getCustomerRegisterVo() != null) {
                        customer_name.setText(String.format("%s (%s)", StringUtils.defaultIfEmpty(cardQueryVO.getCustomerRegisterVo().getName(), "-"), getSexStr(cardQueryVO.getCustomerRegisterVo().getSex())));
                        customer_name.setVisibility(View.VISIBLE);
                    }
                    card_infos_memo.setVisibility(View.GONE);
                    card_infos.setText(getString(R.string.member_infos_not_card));
                    card_infos.setTextColor(getResources().getColor(R.color.common_red));
                    customer_birthday.setVisibility(View.VISIBLE);
                    card_infos.setVisibility(View.VISIBLE);
                    select_change_card.setVisibility(View.GONE);
                    select_publish_card_from.setVisibility(View.GONE);
                    select_publish_card.setVisibility(View.VISIBLE);
                    setRightBtn(R.drawable.icon_publish_card);
                    setTitleText(getString(R.string.member_publish_cards));
                    changeCardFlag = false;
                    setTitleVisible(changeCardFlag);

                }

            } else {
                if (cardQueryVO.getCustomerRegisterVo() != null) {
                    customer_name.setText(String.format("%s (%s)", StringUtils.defaultIfEmpty(cardQueryVO.getCustomerRegisterVo().getName(), "-"), getSexStr(cardQueryVO.getCustomerRegisterVo().getSex())));
                    customer_name.setVisibility(View.VISIBLE);
                }
                card_infos_memo.setVisibility(View.GONE);
                card_infos.setText(getString(R.string.member_infos_not_card));
                card_infos.setTextColor(getResources().getColor(R.color.common_red));
                customer_birthday.setVisibility(View.VISIBLE);
                card_infos.setVisibility(View.VISIBLE);
                select_change_card.setVisibility(View.GONE);
                select_publish_card_from.setVisibility(View.GONE);
                select_publish_card.setVisibility(View.VISIBLE);
                setRightBtn(R.drawable.icon_publish_card);
                setTitleText(getString(R.string.member_publish_cards));
                changeCardFlag = false;
                setTitleVisible(changeCardFlag);
            }

        }
        // Applies the publish title and button again and shows the member form; in change mode
        // memberLayout is left as the layout defines it.
        if (!changeCardFlag) {
            setTitleText(getString(R.string.member_publish_cards));
            setRightBtn(R.drawable.icon_publish_card);
            setTitleVisible(changeCardFlag);
            memberLayout.setVisibility(View.VISIBLE);
        }

        // Without edit permission each member field loses its input indicator and click listener,
        // so no picker can be opened from it.
        if (!canEdit) {

            member_detail_name.setInputTypeShow(View.GONE);
            member_detail_name.setWidgetClickListener(null);

            member_detail_sex.setInputTypeShow(View.GONE);
            member_detail_sex.setWidgetClickListener(null);

            member_detail_birthday.setInputTypeShow(View.GONE);
            member_detail_birthday.setWidgetClickListener(null);
            // Resets the birthday hint because the read-only setup above may have replaced the
            // field's hint.
            member_detail_birthday.getTxtContent().setHint("可不填");

            member_detail_certificate.setInputTypeShow(View.GONE);
            member_detail_certificate.setWidgetClickListener(null);

            member_detail_weixin.setInputTypeShow(View.GONE);
            member_detail_weixin.setWidgetClickListener(null);

            member_detail_email.setInputTypeShow(View.GONE);
            member_detail_email.setWidgetClickListener(null);

            member_detail_address.setInputTypeShow(View.GONE);
            member_detail_address.setWidgetClickListener(null);

            member_detail_zipcode.setInputTypeShow(View.GONE);
            member_detail_zipcode.setWidgetClickListener(null);

            member_detail_job.setInputTypeShow(View.GONE);
            member_detail_job.setWidgetClickListener(null);

            member_detail_company.setInputTypeShow(View.GONE);
            member_detail_company.setWidgetClickListener(null);

            member_detail_post.setInputTypeShow(View.GONE);
            member_detail_post.setWidgetClickListener(null);

            member_detail_license.setInputTypeShow(View.GONE);
            member_detail_license.setWidgetClickListener(null);

            member_detail_memo.setInputTypeShow(View.GONE);
            member_detail_memo.setWidgetClickListener(null);
        }
        // Written last so a customer record with both name and sex has the final say over the name
        // line set earlier in this method.
        Customer customerInfo = customer;
        if (customerInfo != null && customerInfo.getName() != null && customerInfo.getSex() != null) {
            customer_name.setText(String.format("%s (%s)", StringUtils.defaultIfEmpty(customer.getName(), "-"), getSexStr(customer.getSex().toString())));

            customer_birthday.setText(String.format("生日：%s", customer.getBirthday() != null ? DateUtils.toDayString(customer.getBirthday(), "yyyy-MM-dd") : "-"));
        }
    }


    /**
     * Wires pickers, the password switch, the title buttons and the help button, and sets field
     * limits; it runs once from onCreate before any data is loaded.
     */
    protected void initEvent() {
        select_publish_card.setWidgetClickListener(this);
        // setMaxWidth takes pixels, so a long card label is cut at 450 pixels instead of
        // stretching the row.
        select_publish_card.getTxtContent().setMaxWidth(450);
        // 会员卡号
        card_code.setInputTypeAndLength(1, 32);
        card_code.setDigitsAndNum(true);
        // 会员性别
        member_detail_sex.setWidgetClickListener(this);
        member_detail_sex.setOnControlListener(this);
        psw_swtich_btn.setWidgetClickListener(this);
        psw_swtich_btn.setOnControlListener(this);
        // 密码输入(文本密码类型)
        psw_txt.setInputTypeAndLength(129, 6);
        psw_txt_confirm.setInputTypeAndLength(129, 6);
        // 会员生日
        member_detail_birthday.setWidgetClickListener(this);
        member_detail_birthday.setOnControlListener(this);
        member_detail_birthday.getTxtContent().setHint("可不填");
        member_detail_birthday.getTxtContent().setHintTextColor(Color.parseColor("#999999"));
        select_publish_card_from.setWidgetClickListener(this);
        select_publish_card_from.getTxtContent().setMaxWidth(450);
        select_change_card.setWidgetClickListener(this);
        select_change_card.getTxtContent().setMaxWidth(450);
        select_change_card.getTxtContent().setHint("必填");
        // A red hint marks the target kind as required in change mode.
        select_change_card.getTxtContent().setHintTextColor(Color.parseColor("#FF0000"));

        // 会员名称
        member_detail_name.setInputTypeAndLength(1, 50);
        // 会员证件
        member_detail_certificate.setInputTypeAndLength(1, 18);
        // 微信号
        member_detail_weixin.setInputTypeAndLength(1, 50);
        // 邮箱
        member_detail_email.setInputTypeAndLength(1, 50);
        // 地址
        member_detail_address.setInputTypeAndLength(1, 100);
        // 邮政编码
        member_detail_zipcode.setInputTypeAndLength(2, 6);
        // 职务
        member_detail_job.setInputTypeAndLength(1, 50);
        // 公司
        member_detail_company.setInputTypeAndLength(1, 50);
        // 职位
        member_detail_post.setInputTypeAndLength(1, 50);
        // 执照
        member_detail_license.setInputTypeAndLength(1, 10);
        // 备注
        member_detail_memo.setInputTypeAndLength(1, 50);
        // Save button: it takes focus first, then checks for a target kind, then runs isValid, and
        // only then sends publishCard.
        mRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PublishCardDetailActivity.this.mRight.setFocusable(true);
                PublishCardDetailActivity.this.mRight.setFocusableInTouchMode(true);
                PublishCardDetailActivity.this.mRight.requestFocus();
                PublishCardDetailActivity.this.mRight.requestFocusFromTouch();
                // The target picker's text is tested for null, not emptiness, and this check runs
                // before isValid, so a missing target shows this message first.
                if (PublishCardDetailActivity.this.select_change_card.getVisibility() == View.VISIBLE && PublishCardDetailActivity.this.select_change_card.getOnNewText() == null) {
                    new ErrDialog(PublishCardDetailActivity.this, PublishCardDetailActivity.this.getString(R.string.member_card_select_cardkind), 1).show();
                } else if (PublishCardDetailActivity.this.isValid()) {
                    publishCard();
                }
            }
        });
        mLeft.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                PublishCardDetailActivity.this.mLeft.setFocusable(true);
                PublishCardDetailActivity.this.mLeft.setFocusableInTouchMode(true);
                PublishCardDetailActivity.this.mLeft.requestFocus();
                PublishCardDetailActivity.this.mLeft.requestFocusFromTouch();
                // Back button: asks for confirmation only when isChanged reports edits; confirming
                // the dialog finishes the screen.
                if (isChanged()) {
                    DialogUtils.showOpInfo(PublishCardDetailActivity.this, getString(R.string.function_data_changed), new IDialogConfirmCallBack() {
                        @Override
                        public void dialogCallBack(String tag, Object... callBackValues) {
                            finish();
                        }
                    });
                } else {
                    finish();
                }
            }
        });
        // Shows help only for one industry and entity model combination; the null check comes
        // first because comparing the boxed industry value with 102 would otherwise unbox a null.
        if (LoginInfoHelper.getInstance().getLoginResult().getIndustryKind() != null && LoginInfoHelper.getInstance().getLoginResult().getIndustryKind() == 102 && LoginInfoHelper.getInstance().getLoginResult().getEntityModel() == 1) {
            help.setVisibility(View.VISIBLE);
        } else {
            help.setVisibility(View.GONE);
        }
        if (changeCardFlag) {
            help.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent helpIntent = new Intent();
                    // Opens help through an implicit action string; if no activity handles it,
                    // startActivity throws ActivityNotFoundException.
                    helpIntent.setAction("com.ralsalor.retail.app.manage.activity.helpguidemanager.HelpViewActivity");
                    helpIntent.putExtra("helpTitle", getString(R.string.member_card_change_member));
                    helpIntent.putExtra("helpModule", getString(R.string.member_module));
                    startActivity(helpIntent);
                }
            });
        } else {
            help.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent helpIntent = new Intent();
                    helpIntent.setAction("com.ralsalor.retail.app.manage.activity.helpguidemanager.HelpViewActivity");
                    helpIntent.putExtra("helpTitle", getString(R.string.member_publish_card));
                    helpIntent.putExtra("helpModule", getString(R.string.member_module));
                    startActivity(helpIntent);
                }
            });

        }

    }


    /**
     * Checks the form in a fixed order and stops at the first failure, showing one dialog and
     * returning false; for example a card number of "123" fails the length check even though an
     * empty number passes.
     */
    private boolean isValid() {
        // 新卡类型验证
        if (select_publish_card.getVisibility() == View.VISIBLE & StringUtils.isEmpty(select_publish_card.getOnNewText())) {
            new ErrDialog(this, getString(R.string.select_kindcard_tip), 1).show();
            return false;
        }
        // 验证输入的卡号长度
        if (!StringUtils.isEmpty(card_code.getOnNewText())) {

            // Length 4 or more passes; a blank number is allowed and sent as-is by publishCard.
            if (card_code.getOnNewText().length() < 4) {
                new ErrDialog(this, "会员卡号长度小于4位，请重新输入!", 1).show();
                return false;
            }
        }
        // 密码校验
        if (swiBtn) {
            // 密码不为空
            if (StringUtils.isEmpty(psw_txt.getOnNewText())) {
                new ErrDialog(this, getString(R.string.enter_card_pword), 1).show();
                return false;
            }
            // 密码重复不能为空
            if (StringUtils.isEmpty(psw_txt_confirm.getOnNewText())) {
                new ErrDialog(this, getString(R.string.enter_card_pword_again), 1).show();
                return false;
            }
            // 两次密码一致
            if (!psw_txt.getOnNewText().equals(psw_txt_confirm.getOnNewText())) {
                new ErrDialog(this, getString(R.string.password_not_match), 1).show();
                return false;
            }
            // 密码长度
            if (psw_txt_confirm.getOnNewText().length() > 6) {
                new ErrDialog(this, getString(R.string.password_counts_6), 1).show();
                return false;
            }
        }

        //校验姓名
        if (member_detail_name.getTxtContent() != null && StringUtils.isEmpty(member_detail_name.getTxtContent().getText() + "")) {
            new ErrDialog(this, getString(R.string.member_detail_name_check), 1).show();
            return false;
        }
        // In change mode a source card must be picked; in publish mode the picker is hidden and
        // this is skipped.
        if (select_publish_card_from.getVisibility() == View.VISIBLE & StringUtils.isEmpty(select_publish_card_from.getOnNewText())) {
            new ErrDialog(this, getString(R.string.select_kindcard_tip), 1).show();
            return false;
        }        // 会员证件校验
        // The certificate is checked by CertificateCheck only when something was entered; an empty
        // field is accepted.
        if (!StringUtils.isEmpty(member_detail_certificate.getOnNewText())) {
            CertificateCheck certificateCheck = new CertificateCheck();
            boolean checkCert = certificateCheck.verify(member_detail_certificate.getOnNewText());
            if (!checkCert) {
                new ErrDialog(PublishCardDetailActivity.this, getString(R.string.member_info_detail_certificate_wrong), 1).show();
                return false;
            }
        }
        return true;
    }

    /**
     * Fills the shared card and customer inside cardPublishData and posts them; every retry calls
     * this again and rewrites the same objects before sending.
     */
    private void publishCard() {
        Card card = cardPublishData.getCard();
        if (swiBtn) {
            // The entered password is uppercased and trimmed before hashing, so "ab12 " and "AB12"
            // give the same MD5.
            card.setPwd(MD5.encode(psw_txt.getOnNewText().toUpperCase().trim()));
        } else {
            card.setPwd(MD5.encode(""));
        }

        // Activation time is the device clock in milliseconds at send time.
        card.setActiveDate(new Date().getTime());
        // 换卡来源卡验证
        if (select_publish_card_from.getVisibility() == View.VISIBLE & StringUtils.isEmpty(select_publish_card_from.getOnNewText())) {
            new ErrDialog(PublishCardDetailActivity.this, getString(R.string.select_kindcard_tip), 1).show();
            return;
        }
        // 会员卡号
        card.setCode(card_code.getOnNewText());
        card.setInnerCode(card_code.getOnNewText());
        // 操作员信息
        card.setOperatorId(LoginInfoHelper.getInstance().getLoginResult().getUser().getUserId());
        card.setOperatorName(LoginInfoHelper.getInstance().getLoginResult().getUser().getName());
        // 卡所属门店
        card.setShopEntityName(RetailApplication.getInstance().getShopName());
        card.setShopEntityId(RetailApplication.getInstance().getEntityId());
        // 卡类型ID
        card.setKindCardId(currentKindCardId);
        // In change mode the card id names the held card being replaced; in publish mode the card
        // keeps whatever id it already had.
        if (changeCardFlag) {
            card.setId(currentChangeKindCardId);
        }

        // 会员相关信息
        Customer result = (Customer) getChangedResult();

        if (null == result) {
            result = new Customer();
        }
        // 手机号码
        result.setMobile(mobile);
        // 性别
        result.setSex(customer.getSex());

        // 实体ID
        result.setEntityId(RetailApplication.getInstance().getEntityId());

        // 将会员信息放入请求参数中
        cardPublishData.setCustomer(result);

        Gson gson = new Gson();
        // 参数转json
        final String cardAndMoneyFlowVoStr = gson.toJson(cardPublishData);

        accessorService = new AccessorService(PublishCardDetailActivity.this);

        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("entityId", RetailApplication.getInstance().getEntityId());
        paramMap.put("operatorId", LoginInfoHelper.getInstance().getLoginResult().getUser().getUserId());
        paramMap.put("cardAndMoneyFlowVoStr", cardAndMoneyFlowVoStr);
        RequstModel<Map<String, Object>> requstModel = new RequstModel<>(paramMap);
        // The endpoint follows changeCardFlag as last set by initUi or the query response.
        requstModel.setUrl(changeCardFlag ? Constants.CHANGE_CARD : Constants.SAVE_CARD);
        accessorService.serverResponseHaPost(requstModel, new ServerResponseHandler(this, BaseRemoteBo.class, true) {
            @Override
            public void success(Object successResp) {
                startActivity();
            }

            @Override
            public void failure(String errString, int errCode) {
                // This error code sends the whole request again; a cancel stops the client; other
                // errors use the code-aware dialog only when errCode is 1 and only while the
                // activity is alive.
                if ("CS_MSG_000019".equals(errString)) {
                    publishCard();
                } else if ("CANCEL_REQUSET".equals(errString)) {
                    accessorService.stopAsyncHttpClient();
                } else {
                    if (!PublishCardDetailActivity.this.isFinishing()) {
                        if (errCode == 1) {
                            new ErrDialog(PublishCardDetailActivity.this, errString, errCode).show();
                        } else {
                            new ErrDialog(PublishCardDetailActivity.this, errString).show();
                        }

                    }
                }
            }
        });
    }

    /**
     * Private no-argument helper, distinct from Activity.startActivity(Intent); callers from the
     * member detail screen get a result event, any other caller returns to ModuleMemberActivity
     * with a success message.
     */
    private void startActivity() {
        // 成功后跳转界面
        if (fromActivity != null && fromActivity.equals(MemberDetailActivity.class.getName())) {

            if (changeCardFlag) {
                loadResultEventAndFinishActivity("MEMBER_CHANGE_CARD");
            } else {
                loadResultEventAndFinishActivity("MEMBER_PUBLISH_CARD");
            }

        } else {
            Bundle bundle = new Bundle();
            bundle.putBoolean("dialogShow", true);
            // A hidden source picker means publish mode, so the message reports a new card;
            // otherwise it reports a change.
            if (select_publish_card_from.getVisibility() == View.GONE) {
                bundle.putString("message", getString(R.string.member_card_publish_succeed));
            } else {
                bundle.putString("message", getString(R.string.member_card_change_succeed));

            }

            Intent resultIntent = new Intent();
            resultIntent.putExtras(bundle);
            resultIntent.setClass(PublishCardDetailActivity.this, ModuleMemberActivity.class);
            // CLEAR_TOP brings an existing ModuleMemberActivity forward and removes the activities
            // above it, this one included.
            resultIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(resultIntent);
            finish();
        }
    }


    /**
     * Flips swiBtn instead of reading newValue, so it relies on exactly one callback per switch
     * change to keep the flag and the container in step.
     */
    @Override
    public void onControlEditCallBack(View view, Object newValue, Object oldValue, boolean isForced) {

        if (view.getId() == R.id.psw_swtich_btn) {
            swiBtn = !swiBtn;
            psw_container.setVisibility(swiBtn ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Opens the picker that belongs to the clicked widget and tags the request so onItemCallBack
     * can tell the answers apart.
     */
    @Override
    public void onWidgetClick(View v) {

        if (v.getId() == R.id.select_publish_card) {

            // The marking loop sits inside the null check, so it runs only while no single picker
            // has been created yet.
            if (widgetSinglePickerBox == null) {
                for (int i = 0; i < kindCardList.size(); i++) {
                    for (int j = 0; j < cardList.size(); j++) {
                        // Null names compare as empty strings, so a kind and a card that both lack
                        // a name count as a match.
                        String cardName1 = kindCardList.get(i).getName() == null ? "" : kindCardList.get(i).getName();
                        String cardName2 = cardList.get(j).getKindCardName() == null ? "" : cardList.get(j).getKindCardName();
                        if (cardName1.equals(cardName2)) {
                            kindCardList.get(i).setFlag(true);
                        }
                    }
                }
                widgetSinglePickerBox = new WidgetSinglePickerBox(this, this.getLayoutInflater(), this.content_view, this);
            }
            List<NameItemVO> listKindCardList = listKindCardList(kindCardList);
            // getCardListItemName strips the bracketed suffix so the current text can match a
            // plain item name in the picker.
            widgetSinglePickerBox.show(GlobalRender.transArray(listKindCardList), getString(R.string.member_publish_cards_select_card), getCardListItemName(select_publish_card.getOnNewText()), "ROLE_DETAIL");
        } else if (v.getId() == R.id.member_detail_sex) {
            if (widgetSinglePickerBox == null) {
                widgetSinglePickerBox = new WidgetSinglePickerBox(this, this.getLayoutInflater(), this.content_view, this);
            }
            List<INameItem> sexList = GlobalRender.trans(MemberRender.getSexs());
            widgetSinglePickerBox.show(GlobalRender.transArray(sexList), getString(R.string.sex), ConvertUtils.toString(customer.getSex()), "CUSTOMER_DETAIL_SELECT_SEX");
        } else if (v.getId() == R.id.member_detail_birthday) {
            if (widgetDatePickerBox == null) {
                widgetDatePickerBox = new WidgetDatePickerBox(this, this.getLayoutInflater(), this.content_view, this);
            }
            widgetDatePickerBox.show(getString(R.string.member_info_birth_date), customer.getBirthday() != null ? ConvertUtils.toDateString(customer.getBirthday()) : "", "CUSTOMER_DETAIL_SELECT_BIRTHDAY");
        } else if (v.getId() == R.id.select_change_card) {

            // The source card must be chosen first; a null source text stops here with a message.
            if (select_publish_card_from.getOnNewText() == null) {
                new ErrDialog(this, getString(R.string.member_publish_card_select_first), 1).show();
                return;
            }
            // Unlike the publish picker, this marking pass runs on every open.
            for (int i = 0; i < kindCardList.size(); i++) {
                for (int j = 0; j < cardList.size(); j++) {
                    String cardName1 = kindCardList.get(i).getName() == null ? "" : kindCardList.get(i).getName();
                    String cardName2 = cardList.get(j).getKindCardName() == null ? "" : cardList.get(j).getKindCardName();
                    if (cardName1.equals(cardName2)) {
                        kindCardList.get(i).setFlag(true);
                    }
                }
            }
            if (widgetSinglePickerBox == null) {
                widgetSinglePickerBox = new WidgetSinglePickerBox(this, this.getLayoutInflater(), this.content_view, this);
            }
            List<NameItemVO> listKindCardList1 = listKindCardList(kindCardList);
            widgetSinglePickerBox.show(GlobalRender.transArray(listKindCardList1), getString(R.string.member_publish_cards_change_to), getCardListItemName(select_change_card.getOnNewText()), "SELECT_REST_ACTION");

        } else if (v.getId() == R.id.select_publish_card_from) {
            List<Card> currentCardList = new ArrayList<>();

            // This picker is visible only after initUi saw a non-empty card array, so getCards is
            // non-null here; cardList is rebuilt from it, replacing the earlier copy.
            if (cardQueryVO.getCards().length > 0) {
                cardList = ArrayUtils.arrayToList(cardQueryVO.getCards());
                // 只列出状态为1的卡
                for (Card c : cardList) {
                    if (c.getStatus() != null && c.getStatus() == 1) {
                        currentCardList.add(c);
                    }
                }
            }

            if (widgetSinglePickerBox == null) {
                widgetSinglePickerBox = new WidgetSinglePickerBox(this, this.getLayoutInflater(), this.content_view, this);
            }
            // The picker lists only the cards kept by the status filter above, labelled through
            // getCardMemo.
            List<NameItemVO> listCardList = listCardList(currentCardList);
            widgetSinglePickerBox.show(GlobalRender.transArray(listCardList), getString(R.string.member_publish_cards_select_change), getCardListItemName(select_publish_card_from.getOnNewText()), "SELECT_CASH_ACTION");

        }
    }

    /**
     * Routes each picker answer by its tag: kind picks set currentKindCardId, the source pick sets
     * currentChangeKindCardId and the card number, sex and birthday go into customer.
     */
    @Override
    public void onItemCallBack(INameItem selectItem, String tag) {
        if ("ROLE_DETAIL".equals(tag)) {
            select_publish_card.setNewText(selectItem.getItemName());
            String itemsId = selectItem.getItemId();

            // getNameItemsId looks the item id up among kind names; an unknown name leaves
            // currentKindCardId as an empty string.
            currentKindCardId = getNameItemsId(itemsId);
        } else if ("CUSTOMER_DETAIL_SELECT_SEX".equals(tag)) {
            member_detail_sex.setNewText(selectItem.getItemName());
            customer.setSexStr(selectItem.getItemName());
            // Stores both the label and the numeric code parsed from the item id, so the header
            // label and the code sent by publishCard agree.
            customer.setSex(ConvertUtils.toShort(selectItem.getItemId()));
        } else if ("CUSTOMER_DETAIL_SELECT_BIRTHDAY".equals(tag)) {
            // The picked date text is parsed as yyyy-MM-dd into a long, and the field shows the
            // customer's own formatting of it.
            customer.setBirthday(ConvertUtils.dateFormat_stringToLong(selectItem.getItemName(), "yyyy-MM-dd"));
            member_detail_birthday.setNewText(customer.getString("birthday"));
        } else if ("SELECT_REST_ACTION".equals(tag)) {
            select_change_card.setNewText(selectItem.getItemName());
            String itemsId = selectItem.getItemId();
            currentKindCardId = getNameItemsId(itemsId);
        } else if ("SELECT_CASH_ACTION".equals(tag)) {
            select_publish_card_from.setNewText(selectItem.getItemName());
            String itemsId = selectItem.getItemId();
            // getCardId matches by kind name, so with two held cards of one kind the first in
            // cardList is chosen.
            currentChangeKindCardId = getCardId(itemsId);
            // Prefills the card number with the picked card's code, so a change keeps the old
            // number unless the user edits it.
            if (cardList != null && cardList.size() != 0) {
                for (Card card : cardList) {
                    if (card.getId().equals(currentChangeKindCardId)) {
                        card_code.setNewText(card.getCode() + "");
                    }
                }
            }

        }
    }

    /**
     * Builds one picker item per kind in list order, pairing the kind name with the label from
     * getKindCardMemo.
     */
    private List<NameItemVO> listKindCardList(List<KindCard> kindCardList) {
        List<NameItemVO> kindCardList1 = new ArrayList<NameItemVO>();
        for (KindCard kindCard : kindCardList) {
            kindCardList1.add(new NameItemVO(kindCard.getName(), getKindCardMemo(kindCard)));
        }

        return kindCardList1;
    }

    /**
     * Builds one picker item per given card, pairing its kind name with the label from
     * getCardMemo.
     */
    private List<NameItemVO> listCardList(List<Card> cardList) {
        List<NameItemVO> kindCardList1 = new ArrayList<NameItemVO>();
        for (Card card : cardList) {
            kindCardList1.add(new NameItemVO(card.getKindCardName(), getCardMemo(card)));
        }

        return kindCardList1;
    }

    /**
     * Builds a "name(memo)" label; the kind's mode must be non-null, since toString is called on
     * it.
     */
    private String getKindCardMemo(KindCard kindCard) {
        String retailMemo = "";
        Short mod = Short.decode(kindCard.getMode().toString());
        String nameString = kindCard.getName();
        // Member price mode cuts names over 10 characters, for example "GoldMemberCard" becomes
        // "GoldMember..." and, with a null or 100 ratio, the label is "GoldMember...(100%)".
        if (Card.MODE_MEMBERPRICE == mod) {
            if (nameString.length() > 10) {
                nameString = nameString.substring(0, 10) + "...";
            }
            if (kindCard.getRatio() == null || kindCard.getRatio() == 100) {
                retailMemo = "100%";
            } else {
                retailMemo = NumberUtils.doubleToString(kindCard.getRatio()) + "%";
            }
        } else if (Card.MODE_DISCOUNTPLAN == mod) {
            // Discount plan and ratio modes cut names over 7 characters and use the mode's text;
            // any other mode leaves the memo empty, giving "name()".
            if (nameString.length() > 7) {
                nameString = nameString.substring(0, 7) + "...";
            }
            retailMemo = getString(R.string.special_mode_2);
        } else {
            if (Card.MODE_RATIO == mod) {
                if (nameString.length() > 7) {
                    nameString = nameString.substring(0, 7) + "...";
                }
                retailMemo = getString(R.string.special_mode_3);
            }
        }
        return nameString + "(" + retailMemo + ")";
    }

    /**
     * Drops everything from the first bracket, so "Gold(100%)" becomes "Gold"; null or
     * bracket-free text comes back unchanged.
     */
    private String getCardListItemName(String newText) {
        if (newText != null && newText.contains("(")) {
            newText = newText.substring(0, newText.indexOf("("));
        }
        return newText;
    }

    /**
     * Returns the id of the first held card whose kind name equals the given text, or an empty
     * string when none does.
     */
    private String getCardId(String itemsId) {
        for (Card card : cardList) {
            if (card.getKindCardName().equals(itemsId)) {
                return card.getId();
            }
        }
        return "";
    }

    /**
     * Compares the text form of the male and female constants; any other value, null included,
     * gives "-".
     */
    private String getSexStr(String sex) {
        String sexStr = "-";
        if ((Customer.MALE + "").equals(sex)) {
            sexStr = getString(R.string.lbl_sender_sex_man);
        } else if ((Customer.FEMALE + "").equals(sex)) {
            sexStr = getString(R.string.lbl_sender_sex_female);
        } else {
            sexStr = "-";
        }
        return sexStr;
    }


    /**
     * One request returns SMS, coupon and card data; this fills cardQueryVO, customer, cardList
     * and kindCardList, picks default selections and then calls initUi.
     */
    private void querySmsNumAndKindCardAndQueryCard() {
        accessorService = new AccessorService(PublishCardDetailActivity.this);
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("entityId", RetailApplication.getInstance().getEntityId());
        paramMap.put("isNeedAll", false);
        paramMap.put("mobile", mobile);
        RequstModel<Map<String, Object>> requstModel = new RequstModel<>(paramMap);
        requstModel.setUrl(Constants.QUERY_SMSNUM_CARD);
        accessorService.post(requstModel, new ApiResponseHandler(this, true) {
            @Override
            public void success(String response) {
                Gson gson = new Gson();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A response without a data key throws JSONException, caught below, so initUi
                    // is never called.
                    String dataString = jsonObject.get("data").toString();
                    // 获取短信、优惠券、会员卡
                    CustomerThreeInOne cardQueryOne = gson.fromJson(dataString, CustomerThreeInOne.class);

                    cardQueryVO = cardQueryOne.getCardQueryVo();
                    boolean hasPublishKind = false;
                    if (cardQueryVO != null && cardQueryVO.getCustomer() != null) {
                        PublishCardDetailActivity.this.customer.setSex((short)1);
                        PublishCardDetailActivity.this.customer.setSexStr(getString(R.string.lbl_sender_sex_man));

                        // The query's customer replaces the field; fillMode then sets its sex
                        // label, and a null customer is replaced by an empty one.
                        PublishCardDetailActivity.this.customer = cardQueryVO.getCustomer();
                        if (PublishCardDetailActivity.this.customer != null) {
                            fillMode();
                        } else {
                            PublishCardDetailActivity.this.customer = new Customer();
                        }
                        if (cardQueryVO.getCards() != null) {
                            cardList = ArrayUtils.arrayToList(cardQueryVO.getCards());
                            for (int i = 0; i < cardList.size(); i++) {
                                // In change mode the first active card, status 1, becomes the
                                // default source: its label, its original-name value as the change
                                // id and its code.
                                if (cardList.get(i).getStatus() != null && cardList.get(i).getStatus() == 1 && changeCardFlag) {
                                PublishCardDetailActivity.this.customer.setChangeCardFrom(getCardMemo(cardList.get(i).getKindCardName(), 1));
                                currentChangeKindCardId = cardList.get(i).getOrginName();
                                PublishCardDetailActivity.this.customer.setCardNo(cardList.get(i).getCode());
                                    break;
                            }
                            }


                        }

                    }
                    // A card whose code equals currentCardName overrides that default; with no
                    // break the last such card wins.
                    if (changeCardFlag) {
                        if (cardList != null && cardList.size() != 0) {
                            for (Card card : cardList) {
                                if (card.getCode() != null && card.getCode().equals(currentCardName)){
                                PublishCardDetailActivity.this.customer.setChangeCardFrom(getCardMemo(card.getKindCardName(), 1));
                                currentChangeKindCardId = card.getOrginName();
                                PublishCardDetailActivity.this.customer.setCardNo(card.getCode());
                                }
                            }
                        }
                    }


                    KindCard[] data = cardQueryOne.getKindCardList();
                    if (data != null && data.length > 0) {
                        kindCardList = ArrayUtils.arrayToList(data);

                        // With no held cards the first kind is selected by default; otherwise the
                        // first kind whose item name matches no held card's kind name is chosen.
                        if (cardList != null && cardList.size() == 0) {//无卡 默认选中一张
                            PublishCardDetailActivity.this.customer.setPublishCard(getKindCardMemo(kindCardList.get(0)));
                            currentKindCardId = kindCardList.get(0).getId();
                        } else { //有卡选中一张
                            for (KindCard kindCard : kindCardList) {
                                boolean hasCard = false;
                                for (Card card : cardList) {
                                    if (card.getKindCardName().equals(kindCard.getItemName())) {
                                        hasCard = true;
                                        break;
                                    }
                                }
                                if (!hasCard) {
                                    PublishCardDetailActivity.this.customer.setPublishCard(getKindCardMemo(kindCard));
                                    currentKindCardId = kindCard.getId();
                                    hasPublishKind = true;
                                    break;
                                }
                            }
                            // In publish mode, with every kind already held, a dialog asks for a
                            // card kind to be set up; change mode shows nothing.
                            if (!hasPublishKind && !changeCardFlag) {
                                //提示没有可开的卡类型
                                new ErrDialog(PublishCardDetailActivity.this, getString(R.string.please_set_card_type), 1).show();
                            }
                        }
                    } else {//没有卡类型
                        // No kinds at all: publish mode shows the same prompt, change mode stays
                        // silent.
                        if (!changeCardFlag) {

                        new ErrDialog(PublishCardDetailActivity.this, getString(R.string.please_set_card_type), 1).show();
                    }
                    }


                // Runs only after a successful parse, so initUi always sees the lists filled by
                // this response.
                initUi();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void failure(String errString) {
                // Same failure handling as getCustomers: this code retries the query, a cancel
                // stops the client, other errors show a dialog while the activity is alive.
                if ("CS_MSG_000019".equals(errString)) {
                    querySmsNumAndKindCardAndQueryCard();
                } else if ("CANCEL_REQUSET".equals(errString)) {
                    accessorService.stopAsyncHttpClient();
                } else {
                    if (!PublishCardDetailActivity.this.isFinishing()) {
                        new ErrDialog(PublishCardDetailActivity.this, errString).show();
                    }
                }
            }
        });
    }

    /**
     * False shows the publish title and true shows the change title, so exactly one of the two is
     * visible.
     */
    private void setTitleVisible(boolean change) {
        if (!change) {
            title_1_1.setVisibility(View.VISIBLE);
            title_1_2.setVisibility(View.GONE);
        } else {
            title_1_1.setVisibility(View.GONE);
            title_1_2.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Returns the id of the first kind whose name equals the given text, or an empty string when
     * none matches.
     */
    private String getNameItemsId(String itemsId) {
        for (KindCard kindCard : kindCardList) {
            if (kindCard.getName().equals(itemsId)) {
                return kindCard.getId();
            }
        }
        return "";
    }


    /**
     * Sets the sex label from the code; a null or unrecognised code gets the unknown label, since
     * equals on a constant with null is false.
     */
    private void fillMode() {
        if (Customer.MALE.equals(customer.getSex())) {
            customer.setSexStr(getString(R.string.lbl_sender_sex_man));
        } else if (Customer.FEMALE.equals(customer.getSex())) {
            customer.setSexStr(getString(R.string.lbl_sender_sex_female));
        } else {
            customer.setSexStr(getString(R.string.lbl_sender_sex_unknown));
        }
    }

    /**
     * Builds the same "name(memo)" label as getKindCardMemo for a held card, with longer cut-offs
     * and a null mode allowed.
     */
    private String getCardMemo(Card bean) {
        Short mod = null;
        if (bean.getMode() != null) {
            mod = Short.decode(bean.getMode().toString());
        }

        // The default memo covers a null mode and any mode not listed below.
        String back = "无折扣";
        String name = bean.getKindCardName();
        if (Card.MODE_MEMBERPRICE.equals(mod)) {
            // Member price names over 13 characters are cut, so "PlatinumPlusCardX" with ratio 100
            // gives "PlatinumPlusC...(100%)".
            if (name.length() > 13) {
                name = name.substring(0, 13) + "...";
            }
            if (bean.getRatio() == null || bean.getRatio() == 100) {
                back = "100%";
            } else {
                back = NumberUtils.doubleToString(bean.getRatio()) + "%";
            }

        } else if (Card.MODE_DISCOUNTPLAN.equals(mod)) {
            // Discount plan and ratio modes cut names over 9 characters.
            if (name.length() > 9) {
                name = name.substring(0, 9) + "...";
            }
            back = getString(R.string.special_mode_2);

        } else if (Card.MODE_RATIO.equals(mod)) {
            if (name.length() > 9) {
                name = name.substring(0, 9) + "...";
            }
            back = getString(R.string.special_mode_3);
        }

        return name + "(" + back + ")";
    }

    /**
     * Finds the first held card with the given kind name and labels it without shortening the
     * name; returns an empty string when no card matches.
     */
    private String getCardMemo(String name, int i) {

        for (Card card : cardList) {
            if (card.getKindCardName().equals(name)) {
                Short mod = null;
                if (card.getMode() != null) {
                    mod = Short.decode(card.getMode().toString());
                }

                String back = "无折扣";
                if (Card.MODE_MEMBERPRICE.equals(mod)) {
                    if (card.getRatio() == null || card.getRatio() == 100) {
                        back = "100%";
                    } else {
                        back = NumberUtils.doubleToString(card.getRatio()) + "%";
                    }

                } else if (Card.MODE_DISCOUNTPLAN.equals(mod)) {
                    back = getString(R.string.special_mode_2);

                } else if (Card.MODE_RATIO.equals(mod)) {
                    back = getString(R.string.special_mode_3);

                }
                return name + "(" + back + ")";
            }
        }
        return "";
    }
}
