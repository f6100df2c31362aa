/*
 * Shows a member's card header and a list of gifts that can be bought with card points, and
 * submits the selected gifts as one exchange. onCreate inflates the list header, then loadInitdata
 * picks the shop id and customer objects from login data and intent extras and starts the gift
 * list request. That request's success handler drops out-of-stock gifts for non-organization
 * accounts and keeps a snapshot in giftListLost. It then either uses the card list passed in or
 * fetches it with queryCustomerCard, sets an adapter over giftList and calls initMainView to fill
 * the header and build one pager page per card. Swiping pages empties or restores giftList by card
 * status, and doExchange totals the chosen counts, checks them against the current card and posts
 * them.
 */
package com.ralsalor.retail.member.view.activity.pointExchange;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralsalor.lib.listview.PullToRefreshBase;
import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.lib.widget.imageview.CircularImage;
import com.ralsalor.lib.widget.listener.INetReConnectLisener;
import com.ralsalor.retail.member.LoginInfoHelper;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.member.data.customer.bo.Customer;
import com.ralsalor.retail.member.data.customer.vo.CardAndKindCardVo;
import com.ralsalor.retail.member.data.customer.vo.CustomerInfoVo;
import com.ralsalor.retail.member.data.customer.vo.CustomerRegisterThirdPartyPojo;
import com.ralsalor.retail.member.data.point.GoodsGiftVo;
import com.ralsalor.retail.member.global.Constants;
import com.ralsalor.retail.member.netData.CustomerCardResult;
import com.ralsalor.retail.member.netData.PointExchangeResult;
import com.ralsalor.retail.member.service.AccessorService;
import com.ralsalor.retail.member.service.RequstModel;
import com.ralsalor.retail.member.service.ServerResponseHandler;
import com.ralsalor.retail.member.util.AccountTypeUtils;
import com.ralsalor.retail.member.util.ToastUtil;
import com.ralsalor.retail.member.view.activity.ModuleMemberActivity;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.retail.member.view.activity.members.MemberDetailActivity;
import com.ralsalor.retail.member.view.activity.members.PointsDetailActivity;
import com.ralsalor.retail.member.view.adpater.CardInfoPanelItem;
import com.ralsalor.retail.member.view.adpater.PointsExchangeGiftAdapter;
import com.ralsalor.retail.member.view.adpater.ReportPagerAdapter;
import com.ralsalor.util.ConvertUtils;
import com.ralsalor.util.DateUtils;
import com.ralsalor.util.StringUtils;
import com.google.gson.Gson;
import com.elnolin.retail.app.manage.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Acts as the card pager's page listener and the reconnect callback. currentIndex ties together
 * the visible pager page, the highlighted dot and the card used by the points detail screen and by
 * doExchange.
 */
public class PointsExchangeActivity extends TitleActivity implements ViewPager.OnPageChangeListener, View.OnClickListener, INetReConnectLisener {
    /**
     * addOnClickListener decides visibility from login data; a click opens the help screen through
     * an intent action.
     */
    @BindView(R.layout.exchange_goods_good_detail_layout)
    ImageButton help;
    private LinearLayout dotLayout;
    private ViewPager viewPager;
    private List<View> views;
    private ImageView[] dots = null;
    private TextView mCardInfos;
    private CircularImage mUserInfoPic;
    private TextView mCustomerName;
    private TextView mCustomerMobile;
    private TextView mCustomerBirthday;
    private Customer customer;
    /**
     * Starts at 1 and is incremented on each pull-up refresh.
     */
    private int currPage = 1;
    private int pageSize = 5;
    @BindView(R.id.list_info)
    PullToRefreshListView mListView;
    @BindView(R.id.tv_points)
    TextView tvPoints;
    @BindView(R.id.tv_count)
    TextView tvCount;
    private PointsExchangeGiftAdapter mAdapter;
    /**
     * Backing list handed to the adapter. It is cleared and refilled in place rather than
     * replaced, so the adapter keeps seeing the same instance and only needs notifyDataSetChanged.
     */
    private ArrayList<GoodsGiftVo> giftList = new ArrayList<GoodsGiftVo>();
    /**
     * Snapshot of the stock-filtered gifts, used by onPageSelected to refill giftList after a card
     * with status 2 emptied it. It holds the same GoodsGiftVo objects as giftList, so counts set
     * on them carry across page switches.
     */
    private ArrayList<GoodsGiftVo> giftListLost = new ArrayList<GoodsGiftVo>();
    private String shopId;
    private View header;
    @BindView(R.id.exchangeRl)
    RelativeLayout mExchangeRl;
    private CustomerInfoVo customerInfoVo;
    private CustomerRegisterThirdPartyPojo customerRegisterThirdPartyPojo;
    private ArrayList<CardAndKindCardVo> cardList;
    private Handler mHandler = new Handler();
    /**
     * A new service is created for every request, so the CANCEL_REQUSET branches stop whichever
     * one was created last.
     */
    private AccessorService accessorService;
    private TextView mPointCanEx;
    private View mPointCanExView;
    private int currentIndex;// 查询到的会员卡列表的下标
    private String fromActivity = "";
    /**
     * Becomes true once the searchInfo extra has been applied, so later rebuilds of the pager keep
     * the card the user is on.
     */
    private boolean isOnResume=false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // getExtras() must be non-null here. A missing currentIndex key reads as 0, and
        // fromActivity may be null, which startActivity() checks.
        currentIndex = getIntent().getExtras().getInt("currentIndex");
        fromActivity = getIntent().getExtras().getString("fromActivity");
        // Header views are looked up once here and reused by initRegisterView and initCardPage on
        // every rebuild.
        header = getLayoutInflater()
                .inflate(R.layout.layout_header_pionts_exchange, null);
        mUserInfoPic = header.findViewById(R.id.user_info_pic);
        mCustomerName = header.findViewById(R.id.customer_name);
        mCustomerMobile = header.findViewById(R.id.customer_mobile);
        mCustomerBirthday = header.findViewById(R.id.customer_birthday);
        mCardInfos = header.findViewById(R.id.card_infos);
        viewPager = header.findViewById(R.id.view_pager);
        dotLayout = header.findViewById(R.id.dots);
        mPointCanEx = header.findViewById(R.id.point_can_ex);
        mPointCanExView = header.findViewById(R.id.point_can_ex_view);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_points_exchange);
        ButterKnife.bind(this);
        setTitleText(getString(R.string.member_card_points_exchange));
        showBackbtn();
        setRightBtn(R.drawable.pointdetail);
        initEvent();
        // The adapter is set inside the response handlers of getGiftList and queryCustomerCard,
        // not here.
        loadInitdata();
        addOnClickListener();
        // The header goes on the inner ListView, so the card pager and customer info scroll
        // together with the gift rows.
        mListView.getRefreshableView().addHeaderView(header);
    }

    protected void loadInitdata() {
        // Entity model 2 with no shop takes the organization id as shopId. doExchange refuses to
        // exchange under this same condition.
        if (LoginInfoHelper.getInstance().getLoginResult().getEntityModel() == 2 && LoginInfoHelper.getInstance().getLoginResult().getShop() == null) {
            // 连锁机构
            shopId = LoginInfoHelper.getInstance().getLoginResult().getOrganization().getId();
        } else {
            // 店铺／单店的时候
            shopId = LoginInfoHelper.getInstance().getLoginResult().getShop().getShopId();
        }
        //查询会员档案
        customerInfoVo = (CustomerInfoVo) getIntent().getSerializableExtra("customerInfoVo");
        // When this extra is absent, the card list is fetched only after the gift list arrives.
        cardList = (ArrayList<CardAndKindCardVo>) getIntent().getSerializableExtra("cardList");

        // After this block customer and customerRegisterThirdPartyPojo are never null, so later
        // code calls their getters without checks.
        if (customerInfoVo != null) {
            if (customerInfoVo.getCustomer() != null) {
                customer = customerInfoVo.getCustomer();
            } else {
                customer = new Customer();
            }
            if (customerInfoVo.getCustomerRegisterThirdPartyPojo() != null) {
                customerRegisterThirdPartyPojo = customerInfoVo.getCustomerRegisterThirdPartyPojo();
            } else {
                customerRegisterThirdPartyPojo = new CustomerRegisterThirdPartyPojo();
            }
        } else {
            customer = new Customer();
            customerRegisterThirdPartyPojo = new CustomerRegisterThirdPartyPojo();
        }
        //查询礼品列表
        getGiftList(true);
    }

    /**
     * 加载礼品列表接口
     */
    private void getGiftList(final boolean isShowDialog) {
        // The request carries an empty parameter map; isShowDialog is true on the first load and
        // false on pull-up refresh.
        accessorService = new AccessorService(PointsExchangeActivity.this);
        Map<String, Object> params = new HashMap<String, Object>();
        RequstModel<Map<String, Object>> requestModel = new RequstModel<Map<String, Object>>(
                params);
        requestModel.setUrl(Constants.CUSTOMER_GIFTLIST);
        accessorService
                .serverResponseHaPost(requestModel,
                        new ServerResponseHandler(PointsExchangeActivity.this, PointExchangeResult.class, isShowDialog) {
                            @Override
                            public void failure(String msg, int errCode) {
                                // 加载完成后,改变ui状态
                                mListView.onRefreshComplete();
                                // This code re-sends the same request with the same dialog flag
                                // instead of showing an error.
                                if ("CS_MSG_000019".equals(msg)) {
                                    getGiftList(isShowDialog);
                                } else if ("CANCEL_REQUSET".equals(msg)) {
                                    accessorService.stopAsyncHttpClient();
                                } else {
                                    if (!isFinishing()) {
                                        // Error code 1 goes to ErrDialog's three-argument
                                        // constructor, and every other code uses the message-only
                                        // form.
                                        if(errCode == 1){
                                            new ErrDialog(PointsExchangeActivity.this, msg, errCode).show();
                                        }else{
                                            new ErrDialog(PointsExchangeActivity.this, msg).show();
                                        }
                                    }
                                }
                            }

                            @Override
                            public void success(Object obj) {
                                // 加载完成后,改变ui状态
                                mListView.onRefreshComplete();
                                // A null result or a null gift list leaves the current list
                                // untouched; the refresh indicator was already stopped above.
                                if (obj == null) {
                                    return;
                                }
                                PointExchangeResult pointExchangeResult = (PointExchangeResult) obj;
                                if (pointExchangeResult.getGoodsGiftList() == null) {
                                    return;
                                }
                                // The list is refilled in place so the existing adapter keeps its
                                // reference.
                                giftList.clear();
                                giftList.addAll(pointExchangeResult
                                        .getGoodsGiftList());
                                // An empty gift list hides the exchange bar and shows the no-goods
                                // text in the header.
                                if (giftList.size() == 0) {
                                    mExchangeRl.setVisibility(View.GONE);
                                    mPointCanEx.setText(getString(R.string.no_point_ex_goods));
                                }
                                if (!AccountTypeUtils.isOrganization()) {
                                    //判断比较库存应该在实体单店判断，连锁没有库存大于库存的情况
                                    ArrayList<GoodsGiftVo> giftLists = new ArrayList<GoodsGiftVo>();
                                    giftLists.addAll(giftList);
                                    for (GoodsGiftVo vo : giftList) {
                                        if (vo.getGiftStore() != null) {
                                            // compareTo > -1 means stock <= 0. For stock 0 it
                                            // returns 0 and stock -2 returns 1, so both are
                                            // removed; stock 3 returns -1 and the gift is kept. A
                                            // null stock is kept.
                                            if (BigDecimal.ZERO.compareTo(vo.getGiftStore()) > -1) {
                                                giftLists.remove(vo);
                                            }
                                        }
                                    }
                                    giftList.clear();
                                    giftList.addAll(giftLists);
                                }
                                // 进行保存一份所有商品的记录
                                giftListLost.clear();
                                // Taken after stock filtering, so the snapshot restored on page
                                // change holds only exchangeable gifts.
                                giftListLost.addAll(giftList);
                                if (cardList == null) {
                                    // Without a card list, the adapter and header are set up in
                                    // queryCustomerCard's success handler instead.
                                    queryCustomerCard(customerRegisterThirdPartyPojo.getCustomerRegisterId(), StringUtils.defaultString(customer.getId(), ""));
                                } else {
                                    // This check only looks at the first card, whatever
                                    // currentIndex is. Status 2 empties the list and hides the
                                    // exchange views.
                                    if (cardList.get(0).getCard().getStatus().shortValue() == 2) {
                                        giftList.clear();
                                        mPointCanExView.setVisibility(View.GONE);
                                        mExchangeRl.setVisibility(View.GONE);
                                        mPointCanEx.setVisibility(View.GONE);
                                    }
                                    // The adapter is built once; later pull-up loads reuse it and
                                    // only notify, since giftList is the same instance.
                                    if (mAdapter == null) {
                                        // Industry kind 101 passes true as the adapter's third
                                        // argument and every other value passes false.
                                        if (LoginInfoHelper.getInstance().getLoginResult().getIndustryKind() != null && LoginInfoHelper.getInstance().getLoginResult().getIndustryKind().intValue() == 101) {
                                            mAdapter = new PointsExchangeGiftAdapter(PointsExchangeActivity.this, giftList, true);
                                        } else {
                                            mAdapter = new PointsExchangeGiftAdapter(PointsExchangeActivity.this, giftList, false);
                                        }
                                        mListView.setAdapter(mAdapter);
                                    } else {
                                        mAdapter.notifyDataSetChanged();
                                    }
                                    // Rebuilds the whole header, including pager pages and dots,
                                    // on every successful load.
                                    initMainView();
                                }
                            }
                        });
    }

    // 查询会员卡信息
    private void queryCustomerCard(final String customerRegisterId,
                                   final String customerId) {
        // Posts the entity id, register id and customer id; callers pass "" when the customer has
        // no id.
        accessorService = new AccessorService(this);
        Map<String, Object> params = new HashMap<String, Object>();

        params.put("entityId", RetailApplication.getInstance().getEntityId());
        params.put("customerRegisterId", customerRegisterId);
        params.put("customerId", customerId);

        RequstModel<Map<String, Object>> requestModel = new RequstModel<Map<String, Object>>(
                params);
        requestModel.setUrl(Constants.QUERY_CUSTOMER_CARD);
        accessorService.serverResponseHaPost(requestModel,
                new ServerResponseHandler(PointsExchangeActivity.this,
                        CustomerCardResult.class, true) {
                    @Override
                    public void failure(String msg, int errCode) {

                        // Retries with the same ids, the same way getGiftList does.
                        if ("CS_MSG_000019".equals(msg)) {
                            queryCustomerCard(customerRegisterId, customerId);
                        } else if ("CANCEL_REQUSET".equals(msg)) {
                            accessorService.stopAsyncHttpClient();
                        } else {
                            if (!isFinishing()) {
                                new ErrDialog(PointsExchangeActivity.this, msg)
                                        .show();
                            }
                        }
                    }

                    @Override
                    public void success(Object obj) {
                        // If the result is null, nothing changes and no adapter is set.
                        CustomerCardResult customerResult = (CustomerCardResult) obj;
                        if (customerResult != null) {
                            // This replaces cardList with the server's list, which may be null or
                            // empty; initCardPage then shows a single empty card page.
                            cardList = customerResult.getData();
                            if(cardList !=null && !cardList.isEmpty()) {
                                if(cardList.get(0).getCard() != null) {
                                    // A first card with status 2 empties giftList before the
                                    // adapter is built over it.
                                    if (cardList.get(0).getCard().getStatus().shortValue() == 2) {
                                        giftList.clear();
                                        mPointCanExView.setVisibility(View.GONE);
                                        mExchangeRl.setVisibility(View.GONE);
                                        mPointCanEx.setVisibility(View.GONE);
                                    }
                                }
                            }
                            // Unlike getGiftList, this always creates a new adapter, so a re-query
                            // from onActivityResult replaces the old one.
                            if (LoginInfoHelper.getInstance().getLoginResult().getIndustryKind() != null && LoginInfoHelper.getInstance().getLoginResult().getIndustryKind().intValue() == 101) {
                                mAdapter = new PointsExchangeGiftAdapter(PointsExchangeActivity.this, giftList, true);
                            } else {
                                mAdapter = new PointsExchangeGiftAdapter(PointsExchangeActivity.this, giftList, false);
                            }
                            mListView.setAdapter(mAdapter);
                            // Needs cardList set first, because initRegisterView and initCardPage
                            // both read it.
                            initMainView();
                        }
                    }
                });
    }

    /**
     * 初始化view
     */
    private void initMainView() {
        fillMode();
        initRegisterView();
        initCardPage();
    }

    private void fillMode() {
        // Any sex other than the two constants, including null, is rewritten to MALE on the
        // customer object itself.
        if (Customer.MALE.equals(customer.getSex())) {
            customer.setSexStr(getString(R.string.lbl_sender_sex_man));
        } else if (Customer.FEMALE.equals(customer.getSex())) {
            customer.setSexStr(getString(R.string.lbl_sender_sex_female));
        } else {
            customer.setSex(Customer.MALE);
            customer.setSexStr(getString(R.string.lbl_sender_sex_man));
        }

        // The pojo keeps its sex value; only its display string is set.
        customerRegisterThirdPartyPojo.setSexStr(getSexStr(customerRegisterThirdPartyPojo.getSex()));
    }

    private String getSexStr(String sex) {
        String str;// 性别
        // The pojo's sex is a String, so each constant is turned into a string before comparing.
        // Null or any other value yields "-".
        if (("" + Customer.MALE).equals(sex)) {
            str = getString(R.string.lbl_sender_sex_man);
        } else if (("" + Customer.FEMALE).equals(sex)) {
            str = getString(R.string.lbl_sender_sex_female);
        } else {
            str = "-";
        }
        return str;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK, such as a return from the points detail screen, re-queries the cards.
        // That rebuilds the adapter and the header.
        if (resultCode == Activity.RESULT_OK) {
            // A null, empty or whitespace-only register id is sent as "".
            if (StringUtils.isNotBlank(customerRegisterThirdPartyPojo.getCustomerRegisterId())) {
                queryCustomerCard(customerRegisterThirdPartyPojo.getCustomerRegisterId(), StringUtils.defaultString(customer.getId(), ""));
            } else {
                queryCustomerCard("", StringUtils.defaultString(customer.getId(), ""));
            }
        }
    }

    private void initRegisterView() {
        // No customerInfoVo extra means there is no member record, so only the no-account text is
        // shown.
        if(customerInfoVo == null){
            mCustomerName.setText(getString(R.string.member_infos_memo_not_account_info));
            mCustomerMobile.setVisibility(View.GONE);
            mCustomerBirthday.setVisibility(View.GONE);
        }else {
            // With neither a third-party id nor a register id, the header shows the no-account
            // text. The mobile comes from customer, which loadInitdata never leaves null.
            if (TextUtils.isEmpty(customerRegisterThirdPartyPojo.getId()) && TextUtils.isEmpty(customerRegisterThirdPartyPojo.getCustomerRegisterId())) {
                mCustomerName.setText(getString(R.string.member_infos_memo_not_account_info));
                mCustomerMobile.setText(Html.fromHtml(String.format("手机：%s", StringUtils.defaultIfEmpty(customer.getMobile(), "-"))));
                mCustomerBirthday.setText(String.format(getString(R.string.member_publish_birthday_format_none)));
            } else {
                mCustomerMobile.setVisibility(View.VISIBLE);
                mCustomerBirthday.setVisibility(View.VISIBLE);
                // A third-party id wins: its nickname and the sexStr set by fillMode form the name
                // line, with a fixed fallback when the nickname is empty.
                if (!TextUtils.isEmpty(customerRegisterThirdPartyPojo.getId())) {
                    if (!TextUtils.isEmpty(customerRegisterThirdPartyPojo.getUrl())) {
                        RetailApplication.imageLoader.displayImage(customerRegisterThirdPartyPojo.getUrl(), mUserInfoPic, RetailApplication.options);
                    }
                    mCustomerName.setText(String.format("%s (%s)", StringUtils.defaultIfEmpty(customerRegisterThirdPartyPojo.getNickName(), "无名氏"), customerRegisterThirdPartyPojo.getSexStr()));
                } else if (!TextUtils.isEmpty(customerRegisterThirdPartyPojo.getCustomerRegisterId()) && customerRegisterThirdPartyPojo.getCustomerRegisterPojo() != null) {
                    if (!TextUtils.isEmpty(customerRegisterThirdPartyPojo.getUrl())) {
                        RetailApplication.imageLoader.displayImage(customerRegisterThirdPartyPojo.getUrl(), mUserInfoPic, RetailApplication.options);
                    }
                    mCustomerName.setText(String.format("%s (%s)", StringUtils.defaultIfEmpty(customerRegisterThirdPartyPojo.getCustomerRegisterPojo().getName(), "无名氏"), getSexStr(customerRegisterThirdPartyPojo.getCustomerRegisterPojo().getSex())));
                }              // 会员信息
                // fillMode has already set sexStr on every path, so here the customer's name
                // decides whether the member record overrides the name set above.
                if (customer != null && customer.getName() != null && customer.getSexStr() != null) {
                    String mobile = customer.getMobile();
                    mCustomerName.setText(String.format("%s (%s)", StringUtils.defaultIfEmpty(customer.getName(), "-"), customer.getSexStr()));
                    mCustomerMobile.setText(Html.fromHtml(String.format("手机：%s", StringUtils.defaultIfEmpty(mobile, "-"))));
                    // The birthday is formatted as yyyy-MM-dd, for example a date on the fifth of
                    // March prints as year-03-05; a null birthday prints "-".
                    mCustomerBirthday.setText(String.format("生日：%s", customer.getBirthday() != null ? DateUtils.toDayString(customer.getBirthday(), "yyyy-MM-dd") : "-"));
                } else if (customerRegisterThirdPartyPojo.getCustomerRegisterPojo() != null) {
                    mCustomerName.setText(String.format("%s (%s)", StringUtils.defaultIfEmpty(customerRegisterThirdPartyPojo.getCustomerRegisterPojo().getName(), "-"), getSexStr(customerRegisterThirdPartyPojo.getCustomerRegisterPojo().getSex())));
                    mCustomerMobile.setText(Html.fromHtml(String.format("手机：%s", StringUtils.defaultIfEmpty(customerRegisterThirdPartyPojo.getCustomerRegisterPojo().getMobile(), "-"))));
                    mCustomerBirthday.setText(String.format("生日：%s", customerRegisterThirdPartyPojo.getCustomerRegisterPojo().getBirthday() != null ? DateUtils.toDayString(customerRegisterThirdPartyPojo.getCustomerRegisterPojo().getBirthday(), "yyyy-MM-dd") : "-"));
                } else {
                    mCustomerMobile.setText("手机：-");
                    mCustomerBirthday.setText("生日：-");
                }
            }
        }
        // Runs on every path, including when customerInfoVo is null, and receives cardList even
        // when it is null.
        mCardInfos.setText(Html.fromHtml(getCardInfos(cardList)));
    }

    private void initCardPage() {
        // A fresh list on each call, so pages and dots are rebuilt from scratch after each load or
        // re-query.
        views = new LinkedList<View>();
        // Pages follow cardList order, so a pager position is also an index into cardList.
        if (cardList != null && cardList.size() > 0) {
            for (int i = 0; i < cardList.size(); i++) {
                CardInfoPanelItem cardItem = new CardInfoPanelItem(this, this);
                cardItem.initMainData(cardList.get(i));
                views.add(cardItem.getView());
            }
            dotLayout.setVisibility(View.VISIBLE);
        } else {
            // Without cards, one placeholder page is built from null data and the dots are hidden.
            CardInfoPanelItem cardItem = new CardInfoPanelItem(this, this);
            cardItem.initMainData(null);
            views.add(cardItem.getView());
            dotLayout.setVisibility(View.GONE);
        }
        viewPager.setAdapter(new ReportPagerAdapter(this, views));

        // 根据搜索或者列表查询下标选择相应的会员卡
        String searchInfo = getIntent().getExtras().getString("searchInfo");

        // The search code is matched only once, and only after cards have loaded. Later rebuilds
        // keep currentIndex as the user left it.
        if(searchInfo != null && !isOnResume && cardList != null){
            currentIndex  =  getCurrentCardIndex(searchInfo);
            isOnResume = true;
        }

        // Index 0 is already the pager's default page, so it needs no call.
        if(currentIndex != 0){
            viewPager.setCurrentItem(currentIndex);
        }


        // Must run after views is filled, because the dot count comes from its size.
        initDots();
    }

    /**
     * @Title: getCurrentCardIndex
     * @Description:  根据列表下标或者搜索关键字选择相应的会员卡 方便进行积分兑换
     * @param: @param searchInfo
     * @param: @return
     * @return: int
     */
    private int getCurrentCardIndex(String searchInfo) {

        // Each card must be non-null here. For codes ["A1", "B2"] and searchInfo "B2", the loop
        // returns 1.
        for (int i =0;i < cardList.size();i++){

            String code = cardList.get(i).getCard().getCode();

            if(code != null && code.equals(searchInfo)){

                return i;
            }
        }

        // With no matching code, the first card is selected.
        return 0;
    }


    /**
     * 初始化圆点资源
     */
    private void initDots() {
        // One dot per pager page, so dots[i] and page i stay aligned.
        dots = new ImageView[views.size()];
        // Each dot is a 10dp square with a 5dp left margin, converted to pixels for the screen.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ConvertUtils.dip2px(this, 10), ConvertUtils.dip2px(this, 10));
        params.leftMargin = ConvertUtils.dip2px(this, 5);
        params.gravity = Gravity.CENTER_VERTICAL;
        // Clears dots from any earlier build, since initCardPage can run several times.
        dotLayout.removeAllViews();
        for (int i = 0; i < views.size(); i++) {
            final int finalI = i;
            ImageView iv = new ImageView(this);
            // 设置图片
            iv.setImageDrawable(getResources().getDrawable(R.drawable.dot_unfocus));
            iv.setVisibility(View.VISIBLE);
            iv.setLayoutParams(params);
            iv.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    mListView.clearFocus();
                    // Selecting the page triggers onPageSelected, which moves the highlight
                    // through setCurrentDot.
                    viewPager.setCurrentItem(finalI);
                }
            });
            // 加入到图片到容器中
            dotLayout.addView(iv);
            dots[i] = iv;
        }
        // 高亮当前卡片对应的圆点
        dots[currentIndex]
                .setImageDrawable(getResources().getDrawable(R.drawable.dot_focus));
        // 只有一张卡时隐藏圆点
        if (views.size() == 1) {
            // INVISIBLE rather than GONE keeps the dot's space in the row.
            dots[0].setVisibility(View.INVISIBLE);
        }
    }

    protected void initEvent() {
        // Pull-down is a no-op; only pull-up reloads.
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
            }

            @Override
            public void onPullUpToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                // Labels the refresh with the current date and time in abbreviated form.
                String label = android.text.format.DateUtils.formatDateTime(
                        PointsExchangeActivity.this,
                        System.currentTimeMillis(),
                        android.text.format.DateUtils.FORMAT_SHOW_TIME
                                | android.text.format.DateUtils.FORMAT_SHOW_DATE
                                | android.text.format.DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(
                        label);

                currPage = currPage + 1;

                // Reloads without a progress dialog; the success handler replaces giftList rather
                // than appending to it.
                getGiftList(false);
            }
        });
        viewPager.setOnPageChangeListener(this);

        // Clearing focus on down and move drops focus from any focused row view. Returning false
        // lets the list still scroll and handle clicks.
        mListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    mListView.clearFocus();
                }
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    mListView.clearFocus();
                }
                return false;
            }
        });
    }

    public  void addOnClickListener(){
        //积分明细
        mRight.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("cardList",cardList);
                // currentIndex is boxed to Integer here so it fits putSerializable.
                bundle.putSerializable("currentIndex",currentIndex);
                // Started for a result, so a RESULT_OK return re-queries the cards in
                // onActivityResult.
                goNextActivityForResult(PointsDetailActivity.class,bundle);
            }
        });

        //帮助
        if(LoginInfoHelper.getInstance().getLoginResult().getIndustryKind() != null  && LoginInfoHelper.getInstance().getLoginResult().getIndustryKind().intValue() == 102  && LoginInfoHelper.getInstance().getLoginResult().getEntityModel() == 1){
            help.setVisibility(View.VISIBLE);
        }else{
            help.setVisibility(View.GONE);
        }

        help.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Opens the help screen by action name, not by class, passing a title and a module
                // name.
                intent.setAction("com.ralsalor.retail.app.manage.activity.helpguidemanager.HelpViewActivity");
                intent.putExtra("helpTitle", getString(R.string.member_card_points_exchange));
                intent.putExtra("helpModule", getString(R.string.member_module));
                startActivity(intent);
            }
        });
    }

    /**
     * The activity is passed to each CardInfoPanelItem, and clicks routed here do nothing.
     */
    @Override
    public void onClick(View v) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Drops focus from list rows while the card pager is being swiped.
        mListView.clearFocus();
    }

    @Override
    public void onPageSelected(int position) {
        // Runs before setCurrentDot, so currentIndex still points at the previous card throughout
        // this method. position must index cardList.
        giftList.clear();
        // A card with status 2 leaves giftList empty and hides every exchange control.
        if (cardList.get(position).getCard().getStatus().shortValue() == 2) {
            mPointCanExView.setVisibility(View.GONE);
            mExchangeRl.setVisibility(View.GONE);
            mPointCanEx.setVisibility(View.GONE);
        } else {
            //判断本次兑换是否存在变化
            if (isChanged() || !tvCount.getText().equals("0")) {
                new ErrDialog(this, getString(R.string.member_chongzhi_dialogconfirm), 1).show();
            }
            // Restores the same gift objects from the snapshot, so earlier counts show again on
            // the new card.
            giftList.addAll(giftListLost);
            if (giftList.size() == 0) {
                mExchangeRl.setVisibility(View.GONE);
            } else {
                mExchangeRl.setVisibility(View.VISIBLE);
            }
            mPointCanExView.setVisibility(View.VISIBLE);
            mPointCanEx.setVisibility(View.VISIBLE);
        }
        // Must run on both branches, since giftList was cleared at the top.
        mAdapter.notifyDataSetChanged();
        // 切换当前圆点
        setCurrentDot(position);

    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Ignores out-of-range positions and the page already marked. For currentIndex 0 and position
     * 2, dot 2 gets focus, dot 0 loses it and currentIndex becomes 2.
     */
    private void setCurrentDot(int position) {
        if (position < 0 || position > views.size() - 1 || currentIndex == position) {
            return;
        }
        dots[position]
                .setImageDrawable(getResources().getDrawable(R.drawable.dot_focus));
        dots[currentIndex]
                .setImageDrawable(getResources().getDrawable(R.drawable.dot_unfocus));
        currentIndex = position;

    }

    @OnClick({R.id.btn_exchange})
    public void doClick(View v) {
        // Only the exchange button is bound to this handler.
        if (v.getId() == R.id.btn_exchange) {
            doExchange();
        }
    }

    @Override
    public void reConnect(String type, List objects) {
        // Only this reload type re-runs loadInitdata, which re-reads the extras and restarts the
        // gift request.
        if ("RELOAD_EVENT_TYPE_1".equals(type)) {
            loadInitdata();
        }
    }

    public void calculatePoints() {
        // Gifts with a null or zero count are skipped. Counts 2 at 50 points and 1 at 30 points
        // give num 3 and points 130.
        int num = 0;
        int points = 0;
        for (GoodsGiftVo value : giftList) {
            if (value.getCount() == null || value.getCount() == 0) {
                continue;
            }
            num += value.getCount();
            points += value.getCount() * value.getPoint();
        }
        // doExchange reads these two texts back as its totals, so this must run before its checks.
        tvCount.setText(String.valueOf(num));
        tvPoints.setText(String.valueOf(points));
    }

    private void doExchange() {
        calculatePoints();
        // Chain logins with no shop, the same case that took the organization id in loadInitdata,
        // cannot exchange.
        if (LoginInfoHelper.getInstance().getLoginResult().getEntityModel() == 2
                && LoginInfoHelper.getInstance().getLoginResult().getShop() == null) {
            new ErrDialog(this, getResources().getString(R.string.member_cannot_exchange), 1).show();
            return;
        }

        // A total count of zero means nothing was chosen.
        if (tvCount.getText().equals("0")) {
            ToastUtil.show(this, "没有选择兑换商品");
            return;
        }
        // Compares the total with the current card's getDegree value. With 130 points chosen and a
        // degree of 100, the exchange stops with a toast.
        if (Integer.parseInt(tvPoints.getText().toString()) > cardList.get(currentIndex).getCard().getDegree()) {
            ToastUtil.show(this, "积分不足");
            return;
        }
        // Copies only chosen gifts, moving each count into number, so the posted list holds just
        // the fields set here.
        final List<GoodsGiftVo> goodsGiftVos = new ArrayList<>();
        for (GoodsGiftVo value : giftList) {
            if (value.getCount() == null || value.getCount() == 0) {
                continue;
            }

            GoodsGiftVo vo = new GoodsGiftVo();
            vo.setGoodsId(value.getGoodsId());
            vo.setId(value.getId());
            vo.setName(value.getName());
            vo.setCardFee(value.getCardFee());
            vo.setPoint(value.getPoint());
            vo.setType(value.getType());
            vo.setNumber(value.getCount());
            vo.setBarCode(value.getBarCode());
            vo.setInnerCode(value.getInnerCode());
            vo.setGoodsColor(value.getGoodsColor());
            vo.setGoodsSize(value.getGoodsSize());
            goodsGiftVos.add(vo);

        }
        accessorService = new AccessorService(this);
        Map<String, Object> params = new HashMap<String, Object>();
        RequstModel<Map<String, Object>> requestModel = new RequstModel<Map<String, Object>>(
                params);
        params.put("shopId", shopId);
        params.put("cardId", cardList.get(currentIndex).getCard()
                .getId());
        // The gift list is sent as a single JSON string parameter rather than as nested map
        // entries.
        params.put("goodsGiftList", new Gson().toJson(goodsGiftVos));
        requestModel.setUrl(Constants.CUSTOMER_EXCHANGE);
        accessorService
                .serverResponseHaPost(requestModel,
                        new ServerResponseHandler(PointsExchangeActivity.this, PointExchangeResult.class, true) {
                            @Override
                            public void failure(String msg, int errCode) {
                                if ("CS_MSG_000019".equals(msg)) {
                                    // Re-running doExchange recomputes the totals and repeats
                                    // every check before posting again.
                                    doExchange();
                                } else if ("CANCEL_REQUSET".equals(msg)) {
                                    accessorService.stopAsyncHttpClient();
                                } else {
                                    if (!isFinishing()) {
                                        if(errCode == 1){
                                            new ErrDialog(PointsExchangeActivity.this, msg, errCode).show();
                                        }else{
                                            new ErrDialog(PointsExchangeActivity.this, msg).show();
                                        }
                                    }
                                }
                            }

                            @Override
                            public void success(Object obj) {
                                // Calls the private no-argument overload below, not the Android
                                // startActivity.
                                startActivity();
                            }
                        });
    }

    private void startActivity() {
        // When opened from MemberDetailActivity, this hands the MEMBER_POINTS_EXCHANGE event to
        // loadResultEventAndFinishActivity.
        if (fromActivity != null && fromActivity.equals(MemberDetailActivity.class.getName())) {
            loadResultEventAndFinishActivity("MEMBER_POINTS_EXCHANGE");
        } else {
            // From anywhere else, it returns to ModuleMemberActivity with a success message to
            // show in a dialog.
            Bundle bundle = new Bundle();
            bundle.putBoolean("dialogShow", true);
            bundle.putString("message", "积分兑换成功");
            Intent intent = new Intent();
            intent.putExtras(bundle);
            intent.setClass(this, ModuleMemberActivity.class);
            // CLEAR_TOP finishes the activities above an existing ModuleMemberActivity, so it
            // comes back to the top instead of stacking a new copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
    }
}
