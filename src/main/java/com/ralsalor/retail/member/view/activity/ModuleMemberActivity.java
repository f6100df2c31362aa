/*
 * Runs the member module's home screen: it binds the layout, shows or hides the feature lock icons
 * according to the logged-in user's permissions, and asks the server for two daily statistics
 * snapshots, one for today and one for yesterday. Each response fills one of two widget groups.
 * Taps on the tiles all arrive in a single onClick that reads the tapped view's numeric tag,
 * checks the matching permission again, and then either opens the next screen or shows an
 * ErrDialog. The search box sends a keyword query, and the number of customers returned decides
 * between an error dialog, a detail screen and a list screen. An info dialog requested through
 * intent extras is closed two seconds later by a Handler message posted from a background thread.
 */
package com.ralsalor.retail.member.view.activity;

import com.ralsalor.retail.member.activity.TitleActivity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralsalor.lib.util.DialogUtils;
import com.ralsalor.lib.widget.WidgetFundItem2;
import com.ralsalor.retail.member.LoginInfoHelper;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.async.CardTypeTask;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.member.data.customer.bo.MemberInfoStatisticsDayVo;
import com.ralsalor.retail.member.data.customer.vo.CustomerInfoVo;
import com.ralsalor.retail.member.global.Constants;
import com.ralsalor.retail.member.global.MemberRender;
import com.ralsalor.retail.member.service.AccessorService;
import com.ralsalor.retail.member.service.ApiResponseHandler;
import com.ralsalor.retail.member.service.RequstModel;
import com.ralsalor.retail.member.util.ArrayUtils;
import com.ralsalor.retail.member.util.SerializeToFlatByte;
import com.ralsalor.retail.member.view.activity.accountcard.accountcardlist.AccountCardListActivity;
import com.ralsalor.retail.member.view.activity.cardTypeManage.MemberCardTypesActivity;
import com.ralsalor.retail.member.view.activity.cardback.CardBackDetailActivity;
import com.ralsalor.retail.member.view.activity.changePsw.ChangePswSearchActivity;
import com.ralsalor.retail.member.view.activity.giftExchangeSet.GiftExchangeListActivity;
import com.ralsalor.retail.member.view.activity.guashiJiebang.GuaShiJieGuaActivity;
import com.ralsalor.retail.member.view.activity.membermessagesend.BirthdayRemindActivity;
import com.ralsalor.retail.member.view.activity.membermessagesend.MessageSendActivity;
import com.ralsalor.retail.member.view.activity.memberrecharge.ChongZhiDetailActivity;
import com.ralsalor.retail.member.view.activity.memberrecharge.ChongZhiSearchActivity;
import com.ralsalor.retail.member.view.activity.members.MemberDetailActivity;
import com.ralsalor.retail.member.view.activity.members.MemberListActivity;
import com.ralsalor.retail.member.view.activity.members.MemberScheduleActivity;
import com.ralsalor.retail.member.view.activity.pointExchange.PointsExchangeActivity;
import com.ralsalor.retail.member.view.activity.points.PointsGiveAwayActivity;
import com.ralsalor.retail.member.view.activity.publishCard.PublishCardActivity;
import com.ralsalor.retail.member.view.activity.rechargediscount.RechargeActivity;
import com.ralsalor.util.StringUtils;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Uses these TitleActivity members: showBackbtn, setTitleText, mApplication, goNextActivity and
 * goNextActivityForResult; onClick overrides a superclass method.
 */
public class ModuleMemberActivity extends TitleActivity {
    /**
     * Shown only when ACTION_CARD_INFO_COLLECT is granted, together with member_charge_item2; the
     * lock icons use the reverse rule.
     */
    @BindView(R.id.member_charge_item)
    LinearLayout member_charge_item;
    /**
     * Not bound by ButterKnife: initMainView looks it up with findViewById, and this must happen
     * before showPermessionLock calls setVisibility on it.
     */
    private LinearLayout member_charge_item2;
    @BindView(R.id.activity_select_parent_list)
    TextView mContainerTitleTxt;
    /**
     * This widget and the next two take the day figures (new customers, new cards, recharge
     * amount) from the statistics response whose date equals mTodayDate.
     */
    @BindView(R.id.report_sell_d_detail_footer)
    WidgetFundItem2 mMemberYesterdayChargeAmount;
    @BindView(R.id.report_sell_d_detail_header)
    WidgetFundItem2 mMemberYesterdayChargeOrder;
    @BindView(R.id.report_recharge_record_list_layout)
    WidgetFundItem2 mMemberYesterdayAddCount;
    /**
     * This widget and the next two take the totals (customers, cards, card balance) from any
     * statistics response whose date differs from mTodayDate.
     */
    @BindView(R.id.point_goods_stock_select_layout)
    WidgetFundItem2 mMemberAllCount;
    @BindView(R.id.profit_1)
    WidgetFundItem2 mMemberCardCount;
    @BindView(R.id.point_goods_stock_setting_layout)
    WidgetFundItem2 mMemberAmountCount;

    /**
     * Each lock icon set in showPermessionLock is VISIBLE when its permission is missing and GONE
     * when it is granted.
     */
    @BindView(R.id.sms_lock)
    ImageView sms_lock;

    @BindView(R.id.chongzhi_lock)
    ImageView chongzhi_lock;

    @BindView(R.id.jifenduihuan_lock)
    ImageView jifenduihuan_lock;

    @BindView(R.id.gift_lock)
    ImageView gift_lock;
    @BindView(R.id.report_lost_card_lock)
    ImageView report_lost_card_lock;

    @BindView(R.id.change_password_lock)
    ImageView change_password_lock;

    @BindView(R.id.birthday_lock)
    ImageView birthday_lock;
    @BindView(R.id.publishCardLock)
    ImageView publishCardLock;
    @BindView(R.id.changeCardLock)
    ImageView changeCardLock;
    @BindView(R.id.recordLock)
    ImageView recordLock;
    @BindView(R.id.rechargeLock)
    ImageView rechargeLock;
    @BindView(R.id.member_card_back_lock)
    ImageView member_card_back_lock;
    @BindView(R.id.account_card_lock)
    ImageView account_card_lock;
    @BindView(R.id.giftExchangeLock)
    ImageView giftExchangeLock;

    /**
     * Replaced by every request that getCustomers or getYesterdayMemberData sends, so it always
     * refers to the most recently created service.
     */
    private AccessorService accessorService;

    /**
     * Both dates are eight-digit yyyyMMdd strings; mTodayDate is also the key that routes each
     * statistics response to its widget group.
     */
    private String mTodayDate;
    private String mYestodayDate;
    /**
     * Today's date in the bracketed title pattern, shown in mContainerTitleTxt.
     */
    private String currentFindDate1;

    @BindView(R.id.yesterday_title)
    TextView yesterday_title;

    @BindView(R.id.search_btn)
    Button search_btn;

    @BindView(R.id.search_text)
    EditText search_text;
    @BindView(R.id.kindCardLock)
    ImageView kindCardLock;

    /**
     * Set to true by the keyboard search action before getCustomers runs, so repeated Enter
     * presses do not start parallel searches; it is cleared when a search finishes or fails.
     */
    private boolean isSearching = false;

    @BindView(R.id.cancelBtn)
    ImageView cancelBtn;

    /**
     * Read from the "dialogShow" extra. When true, the info dialog is opened and auto-closed, and
     * the no-data toasts are held back.
     */
    private boolean dialogShow = false;
    @BindView(R.id.help)
    ImageButton help;

    private String msg;

    @BindView(R.id.mAccountCardManage)
    RelativeLayout mAccountCardManage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must run before ButterKnife.bind, because binding looks up views in the
        // inflated layout; every later step reads those bound views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_module_member);
        ButterKnife.bind(this);

        showBackbtn();
        setTitleText(getString(R.string.member));

        // Runs before setListener, so the permission locks and the statistics requests are set up
        // before any listener can fire.
        loadInitdata();

        setListener();
        // 卡类型: the card type pickers of the member screens (CardTypeDialog) offer these
        new CardTypeTask(this, mApplication).execute();

    }

    @Override
    public void onResume() {
        super.onResume();
        // The analytics session calls are paired: each onResume is matched by an onPause below.
        MobclickAgent.onResume(this);
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    private void loadInitdata() {
        // Bundle.getBoolean returns false when the key is absent, so an intent without extras or
        // without "dialogShow" never shows the info dialog.
        if (getIntent() != null && getIntent().getExtras() != null) {
            dialogShow = getIntent().getExtras().getBoolean("dialogShow");
            msg = getIntent().getExtras().getString("message");
        }

        // The null check covers the first read before the boxed value is unboxed by == 102; the
        // lookup below checks for null the same way before it unboxes.
        if (LoginInfoHelper.getInstance().getLoginResult().getIndustryKind() != null
                && LoginInfoHelper.getInstance().getLoginResult().getIndustryKind() == 102 && LoginInfoHelper.getInstance().getLoginResult().getEntityModel() == 1) {
            // Reached only when the industry kind is 102 and the entity model is 1; every other
            // combination hides the help button.
            help.setVisibility(View.VISIBLE);
        } else {
            help.setVisibility(View.GONE);
        }
        if (LoginInfoHelper.getInstance().getLoginResult().getIndustryKind() != null
                && LoginInfoHelper.getInstance().getLoginResult().getIndustryKind() == 101) {
            // INVISIBLE keeps the account card tile's space in the layout, unlike GONE, and
            // nothing in this class makes it visible again.
            mAccountCardManage.setVisibility(View.INVISIBLE);
        }


        initMainView();
    }

    /**
     * Computes today's and yesterday's dates, sets up the optional auto-dismissed dialog, applies
     * the permission locks and starts both statistics requests.
     */
    private void initMainView() {
        DateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
        DateFormat dateFormatTitle = new SimpleDateFormat("（yyyy年MM月dd日）");
        Calendar cd = Calendar.getInstance();
        // Adding zero days leaves the calendar at the current moment, so cd stays on today.
        cd.add(Calendar.DATE, 0);
        member_charge_item2 = (LinearLayout) findViewById(R.id.member_charge_item2);

        mTodayDate = dateFormat.format(cd.getTime());
        currentFindDate1 = dateFormatTitle.format(cd.getTime());

        Calendar cd1 = Calendar.getInstance();
        // Subtracting one day through Calendar carries across month and year boundaries; for
        // example, the first day of a month becomes the last day of the previous month.
        cd1.add(Calendar.DATE, -1);
        mYestodayDate = dateFormat.format(cd1.getTime());

        if(dialogShow){
            DialogUtils.showInfoNotIknow(ModuleMemberActivity.this,getIntent().getExtras().getString("message"));
            // The Handler is created here on the main thread, so handleMessage runs there and can
            // close the dialog. It must be assigned before ProcessThread starts, because run()
            // uses it.
            handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    if (SHOW_BUTTON == msg.what) {
                        DialogUtils.diologDismiss();
                    }
                    super.handleMessage(msg);
                }
            };
            // The thread only posts a delayed message; the two-second wait happens on the
            // handler's message queue, not in the thread.
            new ProcessThread().start();
        }

        yesterday_title.setText(R.string.member_module_info_title);

        mContainerTitleTxt.setText(currentFindDate1);

        showPermessionLock();

        // The two requests run concurrently and may finish in either order; success() routes each
        // response by the date it carries, not by the order of the calls.
        getYesterdayMemberData(mTodayDate);
        getYesterdayMemberData(mYestodayDate);
    }


    private void setListener() {
        search_text.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // IME_NULL arrives when Enter is pressed on a hardware keyboard, so Enter, the
                // search key and the done key all start a search.
                if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {

                    if (!isSearching) {
                        isSearching = true;
                        getCustomers();
                    }
                }

                // Returning false leaves the event unconsumed, so the keyboard's default handling
                // still runs after the search starts.
                return false;
            }
        });

        search_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The text is trimmed first, so input made only of spaces, such as "  ", still
                // hides the clear button.
                if(StringUtils.isEmpty(s.toString().trim())) {
                    cancelBtn.setVisibility(View.GONE);
                }else {
                    cancelBtn.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        help.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // The help screen is opened with an implicit intent by action string;
                // startActivity throws ActivityNotFoundException if no installed activity declares
                // that action.
                Intent i = new Intent();
                i.setAction("com.ralsalor.retail.app.manage.activity.helpguidemanager.HelpViewActivity");
                i.putExtra("helpTitle", getString(R.string.member_home_page));
                i.putExtra("helpModule", getString(R.string.member_module));
                startActivity(i);
            }
        });

    }

    /**
     * Applies the same permission keys that onClick checks again before navigating, so a tile's
     * lock icon matches whether tapping it is allowed.
     */
    private void showPermessionLock() {
        member_charge_item.setVisibility(CommonUtils.getPermission("ACTION_CARD_INFO_COLLECT") ? View.VISIBLE : View.GONE);

        member_charge_item2.setVisibility(CommonUtils.getPermission("ACTION_CARD_INFO_COLLECT") ? View.VISIBLE : View.GONE);

        sms_lock.setVisibility(CommonUtils.getPermission("ACTION_SMS_SEND") ? View.GONE : View.VISIBLE);

        birthday_lock.setVisibility(CommonUtils.getPermission("ACTION_BIRTHDAY_REMIND") ? View.GONE : View.VISIBLE);

        kindCardLock.setVisibility(CommonUtils.getPermission("ACTION_CARD_CATEGORY") ? View.GONE : View.VISIBLE);

        rechargeLock.setVisibility(CommonUtils.getPermission("ACTION_CARD_CHARGE_PROMOTION") ? View.GONE : View.VISIBLE);

        // Because && binds tighter than ||, this reads as entity model 1, or entity model 2 with a
        // non-null shop. Example: model 2 without a shop falls to the else branch, which accepts
        // only ACTION_POINT_EXCHANGE_SET.
        if (LoginInfoHelper.getInstance().getLoginResult() != null && (LoginInfoHelper.getInstance().getLoginResult().getEntityModel() == 1 || LoginInfoHelper.getInstance().getLoginResult().getEntityModel() == 2 && LoginInfoHelper.getInstance().getLoginResult().getShop() != null)) {
            giftExchangeLock.setVisibility(CommonUtils.getPermission("ACTION_POINT_EXCHANGE_SET") || CommonUtils.getPermission("ACTION_GIFT_GOODS_COUNT_SETTING") ? View.GONE : View.VISIBLE);
        } else {
            giftExchangeLock.setVisibility(CommonUtils.getPermission("ACTION_POINT_EXCHANGE_SET") ? View.GONE : View.VISIBLE);
        }

        account_card_lock.setVisibility(CommonUtils.getPermission("ACTION_ACCOUNTCARD_SET") ? View.GONE : View.VISIBLE);

        publishCardLock.setVisibility(CommonUtils.getPermission("ACTION_CARD_ADD") ? View.GONE : View.VISIBLE);
        changeCardLock.setVisibility(CommonUtils.getPermission("ACTION_CARD_CHANGE") ? View.GONE : View.VISIBLE);

        chongzhi_lock.setVisibility(CommonUtils.getPermission("ACTION_CARD_CHARGE") ? View.GONE : View.VISIBLE);

        jifenduihuan_lock.setVisibility(CommonUtils.getPermission("ACTION_POINT_EXCHANGE") ? View.GONE : View.VISIBLE);

        gift_lock.setVisibility(CommonUtils.getPermission("ACTION_CARD_GIVE_DEGREE") ? View.GONE : View.VISIBLE);
        member_card_back_lock.setVisibility(CommonUtils.getPermission("ACTION_CARD_CLOSE") ? View.GONE : View.VISIBLE);
        change_password_lock.setVisibility(CommonUtils.getPermission("ACTION_CARD_CHANGE_PASSWORD") ? View.GONE : View.VISIBLE);
        report_lost_card_lock.setVisibility(CommonUtils.getPermission("ACTION_CARD_REPORT_LOSS") ? View.GONE : View.VISIBLE);

    }


    /**
     * The listed view ids are bound to this single handler; which action runs depends on each
     * view's tag, not on its id.
     */
    @Override
    @OnClick({2131428646, 2131427478, 2131428053, 2131428747, 2131427400, 2131427927, 2131428457, 2131427769,
            2131427336, 2131428237, 2131427579, 2131427601, 2131427923, 2131427763, 2131427482, 2131427581, 2131428500,
            2131428472, 2131427826})
    public void onClick(View view) {
        // Views without a tag are ignored. A tag that is not an integer string makes
        // Integer.parseInt throw NumberFormatException.
        if (view.getTag() != null)
            switch (Integer.parseInt(view.getTag().toString())) {
                case 1:
                    // Calls getCustomers directly; unlike the keyboard path, it does not check or
                    // set isSearching first.
                    getCustomers();
                    break;
                case 2:
                    search_text.setText("");
                    break;
                case 3:
                    // The only navigation case here that does not check a permission first.
                    goNextActivity(MemberInfoDetailActivity.class);
                    break;
                case 4:
                    if (CommonUtils.getPermission("ACTION_SMS_SEND")) {
                        goNextActivity(MessageSendActivity.class);
                    } else {
                        // String.format(getString(id), arg) and getString(id, arg), used in later
                        // cases, produce the same formatted message.
                        new ErrDialog(ModuleMemberActivity.this, String.format(getString(R.string.have_no_permession), getString(R.string.message_market)), 1).show();
                    }
                    break;
                case 5:
                    if (CommonUtils.getPermission("ACTION_BIRTHDAY_REMIND")) {
                        goNextActivity(BirthdayRemindActivity.class);
                    } else {
                        new ErrDialog(ModuleMemberActivity.this, String.format(getString(R.string.have_no_permession), getString(R.string.birthday_remind)), 1).show();
                    }
                    break;
                case 6:
                    if (CommonUtils.getPermission("ACTION_CARD_CATEGORY")) {
                        goNextActivity(MemberCardTypesActivity.class);
                    } else {
                        new ErrDialog(ModuleMemberActivity.this, String.format(getString(R.string.have_no_permession), getString(R.string.member_module_card_type)), 1).show();
                    }
                    break;
                case 7:
                    if (CommonUtils.getPermission("ACTION_CARD_CHARGE_PROMOTION")) {
                        goNextActivity(RechargeActivity.class);
                    } else {
                        new ErrDialog(ModuleMemberActivity.this, getString(R.string.have_no_permession, getString(R.string.member_reCharge)), 1).show();
                    }
                    break;
                case 8:
                    // Uses the same condition as showPermessionLock, so the gift exchange lock
                    // icon and this access check always agree.
                    if (LoginInfoHelper.getInstance().getLoginResult() != null && (LoginInfoHelper.getInstance().getLoginResult().getEntityModel() == 1 || LoginInfoHelper.getInstance().getLoginResult().getEntityModel() == 2 && LoginInfoHelper.getInstance().getLoginResult().getShop() != null)) {
                        if (CommonUtils.getPermission("ACTION_POINT_EXCHANGE_SET") || CommonUtils.getPermission("ACTION_GIFT_GOODS_COUNT_SETTING"))
                            goNextActivity(GiftExchangeListActivity.class);
                        else
                            new ErrDialog(ModuleMemberActivity.this, getString(R.string.have_no_permession, getString(R.string.member_gift_exchange)), 1).show();
                    } else {
                        if (CommonUtils.getPermission("ACTION_POINT_EXCHANGE_SET"))
                            goNextActivity(GiftExchangeListActivity.class);
                        else
                            new ErrDialog(ModuleMemberActivity.this, getString(R.string.have_no_permession, getString(R.string.member_gift_exchange)), 1).show();
                    }
                    break;
                case 9:
                    if (CommonUtils.getPermission("ACTION_CARD_ADD")) {
                        // Cases 9 and 10 open the same PublishCardActivity and differ only in the
                        // isPublishCard flag: true here, false in case 10.
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isPublishCard", true);
                        goNextActivityForResult(PublishCardActivity.class, bundle);
                    } else {
                        new ErrDialog(ModuleMemberActivity.this, getString(R.string.have_no_permession, getString(R.string.member_publish_card)), 1).show();
                    }
                    break;
                case 10:
                    if (CommonUtils.getPermission("ACTION_CARD_CHANGE")) {
                        Bundle bundle1 = new Bundle();
                        bundle1.putBoolean("isPublishCard", false);
                        goNextActivityForResult(PublishCardActivity.class, bundle1);
                    } else {
                        new ErrDialog(ModuleMemberActivity.this, getString(R.string.have_no_permession, getString(R.string.member_change_card)), 1).show();
                    }
                    break;
                case 11://会员充值
                    if (CommonUtils.getPermission("ACTION_CARD_CHARGE")) {
                        Bundle bundle = new Bundle();
                        // Cases 11 to 16 all open ChongZhiSearchActivity and pass the class name
                        // of the follow-up screen under "actionActivity", so one search screen
                        // serves six flows.
                        bundle.putString("actionActivity", ChongZhiDetailActivity.class.getName());
                        goNextActivityForResult(ChongZhiSearchActivity.class, bundle);
                    } else {
                        new ErrDialog(ModuleMemberActivity.this, getString(R.string.have_no_permession, getString(R.string.member_chongzhi)), 1).show();
                    }
                    break;
                case 12://会员积分兑换
                    if (CommonUtils.getPermission("ACTION_POINT_EXCHANGE")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("actionActivity", PointsExchangeActivity.class.getName());
                        goNextActivityForResult(ChongZhiSearchActivity.class, bundle);
                    } else {
                        new ErrDialog(ModuleMemberActivity.this, getString(R.string.have_no_permession, getString(R.string.member_module_jifenduihuan)), 1).show();
                    }
                    break;
                case 13://赠送次数
                    if (CommonUtils.getPermission("ACTION_CARD_GIVE_DEGREE")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("actionActivity", PointsGiveAwayActivity.class.getName());
                        goNextActivityForResult(ChongZhiSearchActivity.class, bundle);
                    } else {
                        new ErrDialog(ModuleMemberActivity.this, getString(R.string.have_no_permession, getString(R.string.member_card_give_away)), 1).show();
                    }
                    break;
                case 14://会员退卡
                    if (CommonUtils.getPermission("ACTION_CARD_CLOSE")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("actionActivity", CardBackDetailActivity.class.getName());
                        goNextActivityForResult(ChongZhiSearchActivity.class, bundle);
                    } else {
                        new ErrDialog(ModuleMemberActivity.this, getString(R.string.have_no_permession, getString(R.string.member_card_back)), 1).show();
                    }
                    break;
                case 15://修改密码
                    if (CommonUtils.getPermission("ACTION_CARD_CHANGE_PASSWORD")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("actionActivity", ChangePswSearchActivity.class.getName());
                        goNextActivityForResult(ChongZhiSearchActivity.class, bundle);
                    } else {
                        new ErrDialog(ModuleMemberActivity.this, getString(R.string.have_no_permession, getString(R.string.member_change_password_change_psw)), 1).show();
                    }
                    break;
                case 16://挂失接绑
                    if (CommonUtils.getPermission("ACTION_CARD_REPORT_LOSS")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("actionActivity", GuaShiJieGuaActivity.class.getName());
                        goNextActivityForResult(ChongZhiSearchActivity.class, bundle);
                    } else {
                        new ErrDialog(ModuleMemberActivity.this, getString(R.string.have_no_permession, getString(R.string.member_report_lost_card)), 1).show();
                    }

                    break;

                case 18:

                    // The analytics event is logged before the permission check, so denied taps
                    // are counted too.
                    MobclickAgent.onEvent(ModuleMemberActivity.this, "Member_ByTimeServiceSet_In");
                    if (CommonUtils.getPermission("ACTION_ACCOUNTCARD_SET"))
                        goNextActivity(AccountCardListActivity.class);
                    else
                        new ErrDialog(ModuleMemberActivity.this, getString(R.string.have_no_permession, getString(R.string.member_account_card_manage)), 1).show();
                    break;
                // Tags without a matching case, such as 17, do nothing.
                default:
                    break;
            }
    }


    /**
     * 输入框搜索
     */
    private void getCustomers() {
        // TextUtils.isEmpty only checks for length zero. An empty box opens the member schedule
        // screen when ACTION_CARD_SEARCH is granted; a box holding only spaces is sent as a
        // keyword.
        if (TextUtils.isEmpty(search_text.getText())) {
            if (CommonUtils.getPermission("ACTION_CARD_SEARCH")) {
                goNextActivity(MemberScheduleActivity.class);
                isSearching = false;
            } else {
                new ErrDialog(ModuleMemberActivity.this, getString(R.string.member_search_hint3), 1).show();
            }
            return;
        }
        String keyword = search_text.getText().toString();
        accessorService = new AccessorService(ModuleMemberActivity.this);
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("entityId", RetailApplication.getInstance().getEntityId());
        map.put("keyword", keyword);
        // False widens the query so the keyword is not limited to mobile numbers.
        map.put("isOnlySearchMobile", false);
        RequstModel<Map<String, Object>> requstModel = new RequstModel(map);
        requstModel.setUrl(Constants.QUERY_CUSTOMER_INFO_BYMOBILEORCODE);
        accessorService.postWithoutParamsMap(requstModel, new ApiResponseHandler(ModuleMemberActivity.this, true) {

            @Override
            public void failure(String errCode) {
                isSearching = false;
                // When this error code comes back, the whole search is sent again using whatever
                // text the box holds at that moment.
                if ("CS_MSG_000019".equals(errCode)) {
                    getCustomers();
                } else if ("CANCEL_REQUSET".equals(errCode)) {
                    // Stops the service currently stored in the field, which is the one most
                    // recently created by any request from this activity.
                    accessorService.stopAsyncHttpClient();
                } else if (!isFinishing()) {
                    new ErrDialog(ModuleMemberActivity.this, errCode).show();
                }

            }

            @Override
            public void success(String resultStr) {
                Gson gson = new Gson();
                try {
                    JSONObject json = new JSONObject(resultStr);
                    // get throws JSONException if "data" is missing, and that goes to the catch
                    // below. A JSON null becomes the string "null" rather than a Java null.
                    String data = json.get("data").toString();
                    List<CustomerInfoVo> customerList = new ArrayList<CustomerInfoVo>();
                    if (data != null) {
                        JSONObject jsonData = new JSONObject(data);
                        String customerListJson = jsonData.get("customerList").toString();
                        if (customerListJson != null) {
                            // The customer list is parsed as an array with Gson and then turned
                            // into a List; a null array leaves the empty list, which
                            // customerQueryFinish treats as no result.
                            CustomerInfoVo[] customerArray = gson.fromJson(customerListJson, CustomerInfoVo[].class);
                            if (customerArray != null)
                                customerList = ArrayUtils.arrayToList(customerArray);
                        }
                    }
                    customerQueryFinish(customerList);
                    // Cleared only after customerQueryFinish returns; if parsing throws
                    // JSONException, the flag is not reset on this path.
                    isSearching = false;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * dateString is final so the failure callback can send the same date again when it retries.
     */
    private void getYesterdayMemberData(final String dateString) {
        accessorService = new AccessorService(ModuleMemberActivity.this);
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("entityId", RetailApplication.getInstance().getEntityId());
        map.put("date", dateString);
        RequstModel<Map<String, Object>> requstModel = new RequstModel(map);
        requstModel.setUrl(Constants.MEMBER_YESTERDAY_BYDATE);
        accessorService.postWithoutParamsMap(requstModel, new ApiResponseHandler(ModuleMemberActivity.this, true) {

            @Override
            public void failure(String errCode) {
                if ("CS_MSG_000019".equals(errCode)) {
                    getYesterdayMemberData(dateString);
                } else if ("CANCEL_REQUSET".equals(errCode)) {
                    accessorService.stopAsyncHttpClient();
                } else if (!isFinishing()) {
                    new ErrDialog(ModuleMemberActivity.this, errCode).show();
                }

            }

            @Override
            public void success(String resultStr) {
                Gson gson = new Gson();
                try {
                    JSONObject json = new JSONObject(resultStr);
                    String data = json.get("data").toString();
                    // When "data" is a JSON null, its string form "null" is parsed by Gson to a
                    // null object, which sends control to the placeholder branch below.
                    MemberInfoStatisticsDayVo memberInfoStatisticsDayVo = gson.fromJson(data, MemberInfoStatisticsDayVo.class);
                    if (memberInfoStatisticsDayVo != null) {
                        // Compares the date carried in the response, not the requested one:
                        // today's response fills the day figures and any other date fills the
                        // totals.
                        if (memberInfoStatisticsDayVo.getDate().equals(mTodayDate)) {
                            mMemberYesterdayAddCount.setValue(memberInfoStatisticsDayVo.getCustomerNumDay());
                            mMemberYesterdayChargeOrder.setValue(memberInfoStatisticsDayVo.getNewCardNum());
                            mMemberYesterdayChargeAmount.setValue(memberInfoStatisticsDayVo.getRechargeMoneyDay());
                        } else {
                            mMemberAllCount.setValue(memberInfoStatisticsDayVo.getCustomerNum());
                            mMemberCardCount.setValue(memberInfoStatisticsDayVo.getCardNum());
                            mMemberAmountCount.setValue(memberInfoStatisticsDayVo.getCardBalance());
                        }
                    } else {
                        // no data returned: decide by the requested date
                        if (dateString.equals(mTodayDate)) {
                            mMemberYesterdayAddCount.setDefaultValue("一");
                            mMemberYesterdayChargeOrder.setDefaultValue("一");
                            mMemberYesterdayChargeAmount.setDefaultValue("一");
                        } else {
                            mMemberAllCount.setDefaultValue("一");
                            mMemberCardCount.setDefaultValue("一");
                            mMemberAmountCount.setDefaultValue("一");
                        }
                        // The no-data toast appears only when no info dialog was requested, so it
                        // never shows alongside that dialog.
                        if (!dialogShow)
                            Toast.makeText(ModuleMemberActivity.this, R.string.member_summary_detail_null, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Chooses the next screen from the result size: zero or null shows an error dialog, exactly
     * one opens the detail screen, and more than one opens the list screen.
     */
    private void customerQueryFinish(List<CustomerInfoVo> customerList) {
        // A response can arrive after the user has left this screen; returning here avoids
        // starting screens or dialogs from a finishing activity.
        if (isFinishing()) {
            return;
        }

        if (customerList == null || customerList.size() == 0) {
            new ErrDialog(ModuleMemberActivity.this, getString(R.string.member_search_customer_null), 1).show();

        } else if (customerList.size() == 1) {

            Bundle bundle = new Bundle();
            // The single customer is passed as a serialized byte array under "customerInfo"; a
            // list uses the plural key "customerInfos" instead.
            bundle.putByteArray("customerInfo", SerializeToFlatByte.serializeToByte(customerList.get(0)));
            goNextActivityForResult(MemberDetailActivity.class, bundle);
        } else {
            Bundle bundle = new Bundle();
            bundle.putByteArray("customerInfos", SerializeToFlatByte.serializeToByte(customerList));
            goNextActivityForResult(MemberListActivity.class, bundle);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only delegates to the superclass; results from the screens opened with
        // goNextActivityForResult are not handled in this class.
        super.onActivityResult(requestCode, resultCode, data);
    }

    private String DateFormatForTitle(String dateString) {
        // Splits a yyyyMMdd string into calendar fields through MemberRender and formats them with
        // the member_module_date_formate resource.
        int year = MemberRender.getFeildDate(dateString, "yyyyMMdd", Calendar.YEAR);
        // Calendar.MONTH is zero-based, so 1 is added: January comes back as 0 and is shown as 1.
        int month = MemberRender.getFeildDate(dateString, "yyyyMMdd", Calendar.MONTH) + 1;
        int day = MemberRender.getFeildDate(dateString, "yyyyMMdd", Calendar.DAY_OF_MONTH);

        String dateFormatStr = String.format(getString(R.string.member_module_date_formate), "" + year, "" + month, "" + day);

        return dateFormatStr;
    }

    /**
     * Stays null unless dialogShow is true; initMainView assigns it just before starting
     * ProcessThread.
     */
    private Handler handler = null;
    /**
     * The message code that handleMessage matches before it dismisses the dialog.
     */
    private int SHOW_BUTTON = 1;
    /**
     * The thread only posts one message delayed by 2000 ms to the main-thread handler and then
     * ends at once.
     */
    private class ProcessThread extends Thread {
        public void run() {
            // dismiss the dialog after 2 seconds
            Message msg = new Message();
            msg.what = SHOW_BUTTON;
            handler.sendMessageDelayed(msg,2000);
        }
    }
}
