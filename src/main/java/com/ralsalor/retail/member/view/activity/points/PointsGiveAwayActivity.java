/*
 * Shows a member's profile and cards in a swipeable pager, and sends a points grant to the card on
 * the page currently shown. onCreate binds the views and wires the listeners, then loadInitdata
 * reads the intent extras. If no card list was passed, it is fetched from the server and the page
 * is built in the response callback; otherwise the page is built at once. initMainView must run
 * only after cardList is set, because the header text, pager pages and dots all read it.
 * currentIndex is shared by the pager listener, the dots and the grant request to pick the card.
 * After a successful grant the screen either returns through the result-event helper or reopens
 * the member module screen with a success message.
 */
package com.ralsalor.retail.member.view.activity.points;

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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralsalor.lib.widget.WidgetEditNumberView;
import com.ralsalor.lib.widget.imageview.CircularImage;
import com.ralsalor.lib.widget.listener.INameItem;
import com.ralsalor.lib.widget.listener.INetReConnectLisener;
import com.ralsalor.lib.widget.listener.IWidgetCallBack;
import com.ralsalor.lib.widget.listener.IWidgetClickListener;
import com.ralsalor.retail.member.LoginInfoHelper;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.member.data.NameItemVO;
import com.ralsalor.retail.member.data.customer.bo.Customer;
import com.ralsalor.retail.member.data.customer.vo.CardAndKindCardVo;
import com.ralsalor.retail.member.data.customer.vo.CustomerInfoVo;
import com.ralsalor.retail.member.data.customer.vo.CustomerRegisterThirdPartyPojo;
import com.ralsalor.retail.member.data.system.bo.ReserveSet;
import com.ralsalor.retail.member.global.Constants;
import com.ralsalor.retail.member.netData.CardTranRecordsSearchResult;
import com.ralsalor.retail.member.netData.CustomerCardResult;
import com.ralsalor.retail.member.service.AccessorService;
import com.ralsalor.retail.member.service.RequstModel;
import com.ralsalor.retail.member.service.ServerResponseHandler;
import com.ralsalor.retail.member.view.activity.ModuleMemberActivity;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.retail.member.view.activity.members.MemberDetailActivity;
import com.ralsalor.retail.member.view.adpater.CardInfoPanelItem;
import com.ralsalor.retail.member.view.adpater.ReportPagerAdapter;
import com.ralsalor.util.ConvertUtils;
import com.ralsalor.util.DateUtils;
import com.ralsalor.util.StringUtils;
import com.elnolin.retail.app.manage.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 积分赠送界面
 */
public class PointsGiveAwayActivity extends TitleActivity implements ViewPager.OnPageChangeListener, View.OnClickListener, INetReConnectLisener, IWidgetClickListener, IWidgetCallBack {

    /**
     * 编辑返回请求CODE
     */
    public static final Integer RETURN_CODE = 2;

    /**
     * Request code checked in onActivityResult: a result for it runs the same navigation as a
     * completed grant, while a RETURN_CODE result does nothing.
     */
    public static final Integer SMS_CODE = 3;
    //赠送积分
    @BindView(R.layout.activity_weixincode_layout)
    WidgetEditNumberView etPoints;
    //会员头像
    @BindView(R.id.user_info_pic)
    CircularImage mUserInfoPic;
    //会员名字
    @BindView(R.layout.activity_stock_check_records)
    TextView mCustomerName;
    //手机号
    @BindView(R.layout.activity_stock_check_record_adapter)
    TextView mCustomerMobile;
    //生日
    @BindView(R.layout.activity_stock_check_goods_review)
    TextView mCustomerBirthday;
    //会员卡相关信息
    @BindView(R.layout.activity_fire_virtual_repertory_sc_layout)
    TextView mCardInfos;
    @BindView(R.layout.exchange_goods_good_detail_layout)
    ImageButton help;
    //下一步
    @BindView(R.layout.activity_fire_common_listview_item_goods_singel_select)
    Button btn_give_away;
    @BindView(R.layout.activity_style_edit_layout)
    LinearLayout dotLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(com.ralsalor.retail.member.R.layout.sobot_gridview_item)
    LinearLayout point_give_ll;
    /**
     * Replaced with a new instance on every request, so the failure callbacks stop the client of
     * the most recent request.
     */
    private AccessorService accessorService;
    /**
     * One indicator per pager page, in the same order as views; rebuilt by initDots.
     */
    private ImageView[] dots = null;
    /**
     * Pages built by initCardPage; its size bounds the positions accepted in onPageSelected and
     * sets the number of dots.
     */
    private List<View>   views;
    /**
     * Set from the intent or from the server response; its order matches the pager pages, so an
     * index here is also a page index.
     */
    private List<CardAndKindCardVo> cardList;
    private CustomerInfoVo customerInfoVo;
    private Customer customer;
    private CustomerRegisterThirdPartyPojo customerRegisterThirdPartyPojo;
    /**
     * Index of the card page on screen: taken from the intent (Bundle.getInt gives 0 when absent),
     * possibly overridden by a searchInfo match, then moved by page selection; doGiveAway sends
     * the card at this index.
     */
    private int currentIndex;
    //记录从哪个Activity过来 用于返回
    private String fromActivity = "";

    /**
     * Also called again from reConnect. Missing extras leave customerInfoVo and cardList null,
     * which the steps below handle.
     */
    protected void loadInitdata() {
        if (null != getIntent() && null != getIntent().getExtras()) {
            currentIndex = getIntent().getExtras().getInt("currentIndex");
            fromActivity = getIntent().getExtras().getString("fromActivity");
            // Left null when not passed; initRegisterView uses that null to show the no-account
            // text and hide mobile and birthday.
            customerInfoVo = (CustomerInfoVo) getIntent().getSerializableExtra("customerInfoVo");
            cardList = (List<CardAndKindCardVo>) getIntent().getSerializableExtra("cardList");
        }

        //新建会员信息
        if(customerInfoVo != null) {
            // Empty objects stand in for missing parts so later code can call their getters
            // without null checks.
            customer = customerInfoVo.getCustomer() != null ? customerInfoVo.getCustomer() : new Customer();
            customerRegisterThirdPartyPojo = customerInfoVo.getCustomerRegisterThirdPartyPojo() != null ? customerInfoVo.getCustomerRegisterThirdPartyPojo() : new CustomerRegisterThirdPartyPojo();
        } else {
            customer = new Customer();
            customerRegisterThirdPartyPojo = new CustomerRegisterThirdPartyPojo();
        }

        // With no list passed, an empty placeholder is set and the page is built only when the
        // query succeeds; with a list, the page is built immediately.
        if(cardList == null){
            cardList = new ArrayList<CardAndKindCardVo>();
            queryCustomerCard(customerRegisterThirdPartyPojo.getCustomerRegisterId(), StringUtils.defaultString(customer.getId(), ""));
        } else {
            initMainView();
        }

    }

    /**
     * fillMode runs first because initRegisterView reads the sex labels it sets; initCardPage then
     * builds the pages, the dots and the input visibility.
     */
    private void initMainView(){
        fillMode();
        initRegisterView();
        initCardPage();
    }

    /**
     * A customer sex other than MALE or FEMALE is overwritten with MALE on the object itself,
     * while the third-party record only gets a label, which is "-" for unknown values.
     */
    private void fillMode(){
        if (Customer.MALE.equals(customer.getSex())) {
            customer.setSexStr(getString(com.ralsalor.retail.member.R.string.lbl_sender_sex_man));
        } else if (Customer.FEMALE.equals(customer.getSex())) {
            customer.setSexStr(getString(com.ralsalor.retail.member.R.string.lbl_sender_sex_female));
        } else {
            customer.setSex(Customer.MALE);
            customer.setSexStr(getString(com.ralsalor.retail.member.R.string.lbl_sender_sex_man));
        }
        customerRegisterThirdPartyPojo.setSexStr(getSexStr(customerRegisterThirdPartyPojo.getSex()));
    }

    private String getSexStr(String sex){
        // The constants are concatenated with "" so they can be compared with the string sex
        // value; null or any other value gives "-".
        return ("" + Customer.MALE).equals(sex) ? getString(com.ralsalor.retail.member.R.string.lbl_sender_sex_man) : ("" + Customer.FEMALE).equals(sex) ? getString(com.ralsalor.retail.member.R.string.lbl_sender_sex_female) : "-";
    }

    /**
     * Fills the header in three cases: no info passed, info with neither a third-party id nor a
     * register id, and info with one of them. The card summary is set in all cases.
     */
    private void initRegisterView(){
        if(customerInfoVo == null){
            mCustomerName.setText(getString(com.ralsalor.retail.member.R.string.member_infos_memo_not_account_info));
            mCustomerMobile.setVisibility(View.GONE);
            mCustomerBirthday.setVisibility(View.GONE);
        } else {
            // With neither id present the member is shown as having no account, but the customer's
            // mobile is still shown and the birthday uses the none format.
            if(TextUtils.isEmpty(customerRegisterThirdPartyPojo.getId()) && TextUtils.isEmpty(customerRegisterThirdPartyPojo.getCustomerRegisterId())){
                mCustomerName.setText(getString(com.ralsalor.retail.member.R.string.member_infos_memo_not_account_info));
                mCustomerMobile.setText(Html.fromHtml(String.format("手机：%s", StringUtils.defaultIfEmpty(customer.getMobile(), "-"))));
                mCustomerBirthday.setText(String.format(getString(com.ralsalor.retail.member.R.string.member_publish_birthday_format_none)));
            } else {
                mCustomerMobile.setVisibility(View.VISIBLE);
                mCustomerBirthday.setVisibility(View.VISIBLE);
                // A third-party id takes priority over a register id for the avatar and the
                // displayed name.
                if(!TextUtils.isEmpty(customerRegisterThirdPartyPojo.getId())){
                    if(!TextUtils.isEmpty(customerRegisterThirdPartyPojo.getUrl())) {
                        RetailApplication.imageLoader.displayImage(customerRegisterThirdPartyPojo.getUrl(), mUserInfoPic, RetailApplication.getInstance().options);
                    }
                    mCustomerName.setText(String.format("%s (%s)", StringUtils.defaultIfEmpty(customerRegisterThirdPartyPojo.getNickName(), "无名氏"), customerRegisterThirdPartyPojo.getSexStr()));
                } else if(!TextUtils.isEmpty(customerRegisterThirdPartyPojo.getCustomerRegisterId())) {
                    if(customerRegisterThirdPartyPojo.getCustomerRegisterPojo() != null ){
                        if (!TextUtils.isEmpty(customerRegisterThirdPartyPojo.getUrl())) {
                            RetailApplication.imageLoader.displayImage(customerRegisterThirdPartyPojo.getUrl(), mUserInfoPic, RetailApplication.getInstance().options);
                        }
                        mCustomerName.setText(String.format("%s (%s)", StringUtils.defaultIfEmpty(customerRegisterThirdPartyPojo.getCustomerRegisterPojo().getName(), "无名氏"), getSexStr(customerRegisterThirdPartyPojo.getCustomerRegisterPojo().getSex())));
                    }
                }
                // fillMode always sets sexStr, so this mainly checks that the customer has a name;
                // when it does, the customer's data replaces the name set just above.
                if(customer != null && customer.getName() != null && customer.getSexStr() != null){
                    String mobile = customer.getMobile();
                    mCustomerName.setText(String.format("%s (%s)", StringUtils.defaultIfEmpty(customer.getName(), "-"), customer.getSexStr()));
                    mCustomerMobile.setText(Html.fromHtml(String.format("手机：%s", StringUtils.defaultIfEmpty(mobile, "-"))));
                    mCustomerBirthday.setText(String.format("生日：%s", customer.getBirthday() != null ? DateUtils.toDayString(customer.getBirthday(), "yyyy-MM-dd") : "-"));
                } else {
                    // Without a named customer, the register record supplies name, mobile and
                    // birthday, and each falls back to "-".
                    if(customerRegisterThirdPartyPojo.getCustomerRegisterPojo() != null){
                        String mobile = customerRegisterThirdPartyPojo.getCustomerRegisterPojo().getMobile();
                        mCustomerName.setText(String.format("%s (%s)", StringUtils.defaultIfEmpty(customerRegisterThirdPartyPojo.getCustomerRegisterPojo().getName(), "-"), getSexStr(customerRegisterThirdPartyPojo.getCustomerRegisterPojo().getSex())));
                        mCustomerMobile.setText(Html.fromHtml(String.format("手机：%s", StringUtils.defaultIfEmpty(mobile, "-"))));
                        mCustomerBirthday.setText(String.format("生日：%s", customerRegisterThirdPartyPojo.getCustomerRegisterPojo().getBirthday() != null ? DateUtils.toDayString(customerRegisterThirdPartyPojo.getCustomerRegisterPojo().getBirthday(), "yyyy-MM-dd") : "-"));
                    } else {
                        mCustomerMobile.setText("手机：-");
                        mCustomerBirthday.setText("生日：-");
                    }
                }
            }
        }

        // The card summary is built from cardList and rendered as HTML.
        mCardInfos.setText(Html.fromHtml(getCardInfos(cardList)));
    }

    /**
     * Posts the entity id, register id and customer id; the handler parses the reply as
     * CustomerCardResult and passes it to success.
     */
    private void queryCustomerCard(final String customerRegisterId, final String customerId) {
        accessorService = new AccessorService(this);
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("entityId", RetailApplication.getInstance().getEntityId());
        params.put("customerRegisterId", customerRegisterId);
        params.put("customerId", customerId);
        RequstModel<Map<String, Object>> model = new RequstModel<Map<String, Object>>(params);
        model.setUrl(Constants.QUERY_CUSTOMER_CARD);
        accessorService.serverResponseHaPost(model, new ServerResponseHandler(PointsGiveAwayActivity.this, CustomerCardResult.class, true) {

            @Override
            public void failure(String message, int code) {
                // For this message code the same query is sent again with the same ids.
                if ("CS_MSG_000019".equals(message)) {
                    queryCustomerCard(customerRegisterId, customerId);
                } else if ("CANCEL_REQUSET".equals(message)) {
                    accessorService.stopAsyncHttpClient();
                } else {
                    // No dialog is shown for an activity that is already closing.
                    if (!isFinishing()) {
                        ErrDialog dialog = new ErrDialog(PointsGiveAwayActivity.this, message);
                        dialog.show();
                    }
                }
            }

            @Override
            public void success(Object data) {
                CustomerCardResult result = (CustomerCardResult) data;
                if(result != null){
                    // The reply replaces the empty placeholder and may be null; initCardPage then
                    // shows one empty page.
                    cardList = result.getData();
                    if(cardList != null && !cardList.isEmpty() && cardList.get(0).getCard() != null){
                        // A first card with status 2 hides the points input. initCardPage sets the
                        // visibility again for the card at currentIndex.
                        if(cardList.get(0).getCard().getStatus() == 2){
                            point_give_ll.setVisibility(View.GONE);
                        }
                    }

                    // Reached only for a non-null result; a null result leaves the page unbuilt.
                    initMainView();
                }
            }
        });
    }

    /**
     * Builds one CardInfoPanelItem page per card, so three cards give three pages and three dots;
     * with no cards a single page built from null data is shown and the dot row is hidden.
     */
    private void initCardPage() {
        // 实例化一个集合放置View
        views = new LinkedList<>();
        if(cardList != null && cardList.size() > 0){
            int count = cardList.size();
            for (int i = 0; i < count; i++) {
                CardInfoPanelItem cardInfoItem = new CardInfoPanelItem(this, this);
                cardInfoItem.initMainData(cardList.get(i));
                views.add(cardInfoItem.getView());
            }

            dotLayout.setVisibility(View.VISIBLE);
        } else {
            CardInfoPanelItem cardInfoItem = new CardInfoPanelItem(this, this);
            cardInfoItem.initMainData(null);
            views.add(cardInfoItem.getView());
            dotLayout.setVisibility(View.GONE);
        }

        // 数据适配器
        // 关联适配器
        viewPager.setAdapter(new ReportPagerAdapter(this, views));

        // When passed, searchInfo is matched against card codes and replaces the index from the
        // intent; no match gives 0.
        String searchInfo = getIntent().getExtras().getString("searchInfo");
        if(null != searchInfo) {
            currentIndex = getCurrentCardIndex(searchInfo);
        }

        // Page 0 is the pager's default, so the page is only moved for other indexes.
        if(currentIndex != 0){
            viewPager.setCurrentItem(currentIndex);
        }

        // The points input follows the status of the card shown first.
        if(cardList != null && currentIndex < cardList.size() && cardList.get(currentIndex).getCard() != null && cardList.get(currentIndex).getCard().getStatus() == 2){
            point_give_ll.setVisibility(View.GONE);
        } else {
            point_give_ll.setVisibility(View.VISIBLE);
        }

        initDots();
    }

    /**
     * Returns the first card whose code equals searchInfo, else 0. For example, codes A and B with
     * searchInfo B give 1.
     */
    private int getCurrentCardIndex(String searchInfo){
        int index = 0;
        for (int i = 0; cardList != null && i < cardList.size(); i++) {
            String cardCode = cardList.get(i).getCard().getCode();
            if(cardCode != null && cardCode.equals(searchInfo)){
                index =  i;
                break;
            }
        }

        return index;
    }

    /**
     * ViewPage下面的点
     */
    private void initDots() {
        // Sized from views rather than cardList, so the placeholder page also gets one dot.
        dots = new ImageView[views.size()];
        // Dots are 10dp square with a 5dp left margin, centred vertically; all of them share this
        // one params object.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ConvertUtils.dip2px(this, 10), ConvertUtils.dip2px(this, 10));
        params.leftMargin = ConvertUtils.dip2px(this, 5);
        params.gravity = Gravity.CENTER_VERTICAL;
        // Clears the old dots so a rebuild after a reload does not add a second row.
        dotLayout.removeAllViews();
        int i;
        for (i = 0; i < views.size(); i++) {
            ImageView dot = new ImageView(this);
            dot.setImageDrawable(getResources().getDrawable(com.ralsalor.retail.member.R.drawable.dot_unfocus));
            dot.setVisibility(View.VISIBLE);
            dot.setLayoutParams(params);
            // Each listener needs its own copy of the loop index to jump to its own page.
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

        // Only the dot at currentIndex starts focused, so currentIndex must be below views.size().
        dots[currentIndex].setImageDrawable(getResources().getDrawable(com.ralsalor.retail.member.R.drawable.dot_focus));

        // A lone page hides its dot; INVISIBLE keeps the row's space in the layout.
        if(views.size() == 1){
            dots[0].setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {

        // ButterKnife.bind must follow setContentView and come before initEvent, which uses the
        // bound views; loadInitdata comes last because it may build the page at once.
        super.onCreate(bundle);

        setContentView(com.ralsalor.retail.member.R.layout.activity_member_points_give_away);
        ButterKnife.bind(this);
        showBackbtn();
        setTitleText(getString(com.ralsalor.retail.member.R.string.member_card_give_away));
        initEvent();
        loadInitdata();

    }

    protected void initEvent() {


        // Page changes go to onPageSelected in this activity.
        viewPager.setOnPageChangeListener(this);
        btn_give_away.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                doGiveAway();
            }
        });
        help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // The help screen is opened by an action string, with the screen title and module
                // name as extras.
                intent.setAction("com.ralsalor.retail.app.manage.activity.helpguidemanager.HelpViewActivity");
                intent.putExtra("helpTitle", getString(com.ralsalor.retail.member.R.string.member_card_give_away));
                intent.putExtra("helpModule", getString(com.ralsalor.retail.member.R.string.member_module));
                startActivity(intent);
            }
        });
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    /**
     * viewPage选择事件
     */
    @Override
    public void onPageSelected(int position) {
        // Ignores positions outside the pages and reselection of the current page. It swaps the
        // focused dot before updating currentIndex, so the old index is still available to
        // unfocus.
        if (position >= 0 && position <= views.size() - 1 && currentIndex != position) {
            dots[position].setImageDrawable(getResources().getDrawable(com.ralsalor.retail.member.R.drawable.dot_focus));
            dots[currentIndex].setImageDrawable(getResources().getDrawable(com.ralsalor.retail.member.R.drawable.dot_unfocus));
            currentIndex = position;
            // A status 2 card hides the input. Otherwise a confirm dialog appears if points were
            // typed or isChanged reports a change, and then the input is shown.
            if(cardList.get(position).getCard().getStatus() == 2){
                point_give_ll.setVisibility(View.GONE);
            }
            else{
                if(!TextUtils.isEmpty(etPoints.getOnNewText()) || isChanged()){
                    ErrDialog dialog = new ErrDialog(this,getString(com.ralsalor.retail.member.R.string.member_chongzhi_dialogconfirm),1);
                    dialog.show();
                }
                point_give_ll.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void reConnect(String type, List list) {
        // Only this event type reloads the screen by rerunning loadInitdata.
        if ("RELOAD_EVENT_TYPE_1".equals(type)) {
            loadInitdata();
        }
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Checks run in order: empty input, zero, then no cards; only then is the request sent. For
     * example, "0" or "00" equals BigDecimal 0 and shows the zero message.
     */
    private void doGiveAway() {
        if(TextUtils.isEmpty(etPoints.getTxtContent().getText())){
            new ErrDialog(this, "赠送积分不能为空", 1).show();
        } else if (new BigDecimal(""+etPoints.getTxtContent().getText()).equals(new BigDecimal(0))) {
            new ErrDialog(this, "赠分不能为零,赠分只能为整数!", 1).show();
        }
        else if(cardList == null || cardList != null && cardList.size() == 0){
            new ErrDialog(this, "该会员无卡，请先发卡!", 1).show();
        }
        else {
            //调用赠分接口
            accessorService = new AccessorService(this);
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("entityId", RetailApplication.getInstance().getEntityId());
            // Sends the card at currentIndex, the logged-in user as operator, and the input text
            // unchanged as the number of points.
            params.put("cardId", cardList.get(currentIndex).getCard().getId());
            params.put("operatorId", LoginInfoHelper.getInstance().getLoginResult().getUser().getUserId());
            params.put("num", ""+etPoints.getTxtContent().getText());
            RequstModel<Map<String, Object>> model = new RequstModel<Map<String, Object>>(
                    params);
            model.setUrl(Constants.CARD_DEGREE_SEND);
            accessorService.serverResponseHaPost(model,
                    new ServerResponseHandler(PointsGiveAwayActivity.this, CardTranRecordsSearchResult.class, true) {

                        @Override
                        public void failure(String message, int code) {
                            // This retry runs doGiveAway again, so the input is re-read and
                            // validated before resending.
                            if ("CS_MSG_000019".equals(message)) {
                                doGiveAway();
                            } else if ("CANCEL_REQUSET".equals(message)) {
                                accessorService.stopAsyncHttpClient();
                            } else {
                                if (!isFinishing()) {
                                    ErrDialog dialog;
                                    // Code 1 is passed through to ErrDialog; other codes use the
                                    // constructor without a code.
                                    if (code == 1) {
                                        dialog = new ErrDialog(PointsGiveAwayActivity.this, message,code);
                                    } else {
                                        dialog = new ErrDialog(PointsGiveAwayActivity.this, message);
                                    }
                                    dialog.show();

                                }
                            }
                        }

                        @Override
                        public void success(Object data) {
                            // The reply body is not read; success only triggers navigation.
                            startActivity();
                        }
                    });

        }
    }


    @Override
    public void onWidgetClick(View view) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RETURN_CODE result has no action.
        if(requestCode == RETURN_CODE){
        }
        else if (requestCode == SMS_CODE) {
            startActivity();
        }

    }

    /**
     * Pairs two fee-mode constants, as strings, with their labels; getNameItemValue is the reverse
     * lookup.
     */
    private List<NameItemVO> listSmsWay() {
        List<NameItemVO> items = new ArrayList<NameItemVO>();
        items.add(new NameItemVO(ConvertUtils.toString(ReserveSet.FEE_MODE_NULL),getString(com.ralsalor.retail.member.R.string.member_publish_sms_platform)));
        items.add(new NameItemVO(ConvertUtils.toString(ReserveSet.FEE_MODE_FIX),getString(com.ralsalor.retail.member.R.string.member_publish_sms_this_phone)));
        return items;
    }
    @Override
    public void onItemCallBack(INameItem item, String id) {

    }

    /**
     * Maps a label back to its fee-mode string and returns null for any other label. name must not
     * be null, because isEmpty is called on it.
     */
    private String getNameItemValue(String name) {
        if (!name.isEmpty() && name.equals(getString(com.ralsalor.retail.member.R.string.member_publish_sms_platform))) {
            return ConvertUtils.toString(ReserveSet.FEE_MODE_NULL);
        }
        else if (!name.isEmpty() && name.equals(getString(com.ralsalor.retail.member.R.string.member_publish_sms_this_phone))) {
            return ConvertUtils.toString(ReserveSet.FEE_MODE_FIX);
        }
        else
            return null;
    }

    private void setSmsContent() {
    }
    //赠送积分成功并提示
    private void startActivity() {

        //根据上个页面判断是否从会员页面跳转过来的
        if (fromActivity != null && fromActivity.equals(MemberDetailActivity.class.getName())) {
            // Coming from the member detail screen, the inherited helper reports this event name
            // and finishes the activity.
            loadResultEventAndFinishActivity("MEMBER_POINTS_GIVE_AWAY");
        } else {
            // Otherwise the dialogShow flag and the message are handed to the member module screen
            // as extras.
            Bundle bundle = new Bundle();
            bundle.putBoolean("dialogShow",true);
            bundle.putString("message","赠分成功");
            Intent intent = new Intent();
            intent.putExtras(bundle);
            intent.setClass(this, ModuleMemberActivity.class);
            // CLEAR_TOP removes any activities above an existing ModuleMemberActivity in the task
            // instead of stacking a new copy on top.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            // This screen closes in both branches.
            finish();
        }
    }
}
