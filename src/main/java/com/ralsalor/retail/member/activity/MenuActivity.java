/*
 * Main menu screen shown after login: it fills in the shop, user and date headers, replaces tile
 * icons with lock images wherever the user lacks a permission, and routes tile and side-menu
 * clicks to other screens. The content panel slides left by a fixed distance to reveal a side
 * menu; isSlideOpen and isAnim track that state, and a close overlay is shown while the menu is
 * open. onCreate must bind views before showLocks and addListeners, because both read fields set
 * in findviews. Three AsyncTasks then fetch card types, SMS templates and recharge promotions, and
 * store them on the shared application object for later screens to use.
 */
package com.ralsalor.retail.member.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyterel.lib.communication.http.JSONAccessorHeader;
import com.cyterel.lib.util.BitmapUtils;
import com.cyterel.lib.util.DensityUtils;
import com.cyterel.lib.util.ImageLoader;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.util.Setting;
import com.ralsalor.retail.member.global.Constants;
import com.ralsalor.retail.member.netData.BaseRequestData;
import com.ralsalor.retail.member.netData.GetCardTypesResult;
import com.ralsalor.retail.member.netData.MessageTemplateResult;
import com.ralsalor.retail.member.netData.RechargeSearchParams;
import com.ralsalor.retail.member.netData.RechargeTypeResult;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Tile clicks are dispatched by each view's numeric tag in ImgClickListener; the side-menu rows go
 * through ButtonListener by view id.
 */
public class MenuActivity extends BaseActivity {
    private LinearLayout mChangePaswd;
    private LinearLayout mChangeBg;
    private LinearLayout mHelpCenter;
    private LinearLayout mAbout;
    private LinearLayout mExit;
    private FrameLayout mAllbg;
    /**
     * Layout params of mContent, kept and changed in place so each slide can set the panel's left
     * margin.
     */
    private FrameLayout.LayoutParams mParams;
    private LinearLayout mContent;
    /**
     * Slide distance in pixels, 228dp converted at the device density; for example, at density 2.0
     * it is 456.
     */
    private int mMargins;
    /**
     * True while the side menu is revealed, meaning the content panel's left margin is -mMargins.
     */
    private boolean isSlideOpen;
    /**
     * Set from animation start to animation end so the title button ignores taps while the panel
     * is moving.
     */
    private boolean isAnim;
    /**
     * Overlay made visible while the menu is open; touching it closes the menu.
     */
    private View mCloseView;

    private TranslateAnimation slide;
    /**
     * Shared by CardTypeTask and RechargeTypeTask, each of which assigns a new accessor in
     * doInBackground.
     */
    private JSONAccessorHeader mAccessor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.menu_layout);
        // Computed before any slide can run, because both listeners read it.
        mMargins = DensityUtils.dp2px(this, 228);
        // Binds every view field; showLocks and addListeners dereference mContent and the menu
        // rows, so this call has to come first.
        findviews();
        showLocks();
        addListeners();
        /*
         * 在页面初始化的同时就去取系统设置的数据，分别是卡类型、短信模版和充值促销信息
         */
        new CardTypeTask().execute();
        new MessageTempTask().execute();
        new RechargeTypeTask().execute();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Background is reapplied on every resume, so a choice made on the background screen shows
        // up when the user comes back here.
        mContent.setBackgroundResource(RetailApplication.mBgId);
        mAllbg.setBackgroundResource(RetailApplication.mBgId);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with MobclickAgent.onResume above, as the Umeng analytics session API expects.
        MobclickAgent.onPause(this);
    }

    /**
     * Only changes icons. ImgClickListener checks the same permissions again at click time, so a
     * locked tile still cannot open its screen. Tiles whose screen needs two permissions show the
     * lock when either one is missing.
     */
    private void showLocks() {
        if (!CommonUtils.getPermission("ACTION_CARD_CATEGORY")) {
            ((ImageView) mContent.findViewWithTag("2")).setImageResource(R.drawable.vip_type_lock);
        }

        if (!CommonUtils.getPermission("ACTION_BIRTHDAY_REMIND")) {
            ((ImageView) mContent.findViewWithTag("4")).setImageResource(R.drawable.remind_lock);
        }
        if (!CommonUtils.getPermission("ACTION_CARD_SEARCH") || !CommonUtils.getPermission("ACTION_CARD_CHARGE")) {
            ((ImageView) mContent.findViewWithTag("5")).setImageResource(R.drawable.vip_topup_lock);
        }
        if (!CommonUtils.getPermission("ACTION_CARD_SEARCH") || !CommonUtils.getPermission("ACTION_POINT_EXCHANGE")) {
            ((ImageView) mContent.findViewWithTag("6")).setImageResource(R.drawable.integral_lock);
        }
        if (!CommonUtils.getPermission("ACTION_SMS_SEND")) {
            ((ImageView) mContent.findViewWithTag("7")).setImageResource(R.drawable.sms_lock);
        }
        if (!CommonUtils.getPermission("ACTION_CARD_SEARCH") || !CommonUtils.getPermission("ACTION_CARD_REPORT_LOSS")) {
            ((ImageView) mContent.findViewWithTag("8")).setImageResource(R.drawable.vip_loss_lock);
        }
        if (!CommonUtils.getPermission("ACTION_SMS_TEMPLATE")) {
            ((ImageView) mContent.findViewWithTag("9")).setImageResource(R.drawable.sms_temp_lock);
        }
        if (!CommonUtils.getPermission("ACTION_POINT_EXCHANGE_SET")) {
            ((ImageView) mContent.findViewWithTag("10")).setImageResource(R.drawable.setup_lock);
        }
        if (!CommonUtils.getPermission("ACTION_SALES_COUPON")) {
            ((ImageView) mContent.findViewWithTag("11")).setImageResource(R.drawable.coupons_lock);
        }
        if (!CommonUtils.getPermission("ACTION_CARD_CHARGE_PROMOTION")) {
            ((ImageView) mContent.findViewWithTag("12")).setImageResource(R.drawable.sale_lock);
        }
        if (!CommonUtils.getPermission("ACTION_MATCH_SENT")) {
            ((ImageView) mContent.findViewWithTag("14")).setImageResource(R.drawable.send_lock);
        }
        if (!CommonUtils.getPermission("ACTION_SPECIAL_PRICE")) {
            ((ImageView) mContent.findViewWithTag("15")).setImageResource(R.drawable.bargain_price_lock);
        }
        if (!CommonUtils.getPermission("ACTION_MATCH_DECREASE")) {
            ((ImageView) mContent.findViewWithTag("16")).setImageResource(R.drawable.full_reduction_lock);
        }
        if (!CommonUtils.getPermission("ACTION_SALES_SWAP")) {
            ((ImageView) mContent.findViewWithTag("17")).setImageResource(R.drawable.rush_to_purchase_lock);
        }
        if (!CommonUtils.getPermission("ACTION_SALES_SECOND_DISCOUNT")) {
            ((ImageView) mContent.findViewWithTag("18")).setImageResource(R.drawable.two_discount_lock);
        }
    }

    /**
     * One shared listener instance serves all five side-menu rows and tells them apart by view id.
     */
    private void addListeners() {
        ButtonListener listener = new ButtonListener();
        mChangePaswd.setOnClickListener(listener);
        mChangeBg.setOnClickListener(listener);
        mHelpCenter.setOnClickListener(listener);
        mAbout.setOnClickListener(listener);
        mExit.setOnClickListener(listener);
    }

    /**
     * Fills the header texts, including today's date as year, month, day and full weekday name in
     * the Chinese locale. It also loads the avatar, binds the menu rows and content panel, and
     * wires the open and close gestures.
     */
    private void findviews() {
        ((TextView) findViewById(R.id.title_text)).setText(mApplication.getmShopInfo().getShopName());
        ((TextView) findViewById(R.id.text_view_name)).setText(mApplication.getmUserInfo().getName());
        ((TextView) findViewById(R.id.text_view_time)).setText("今天是"
                + new SimpleDateFormat("yyyy年MM月dd日 EEEE", Locale.CHINA).format(new Date()));
        ((TextView) findViewById(R.id.user_name)).setText(mApplication.getmUserInfo().getName());
        ((TextView) findViewById(R.id.shop_name)).setText(mApplication.getmShopInfo().getShopName());
        ((TextView) findViewById(R.id.position)).setText(mApplication.getmUserInfo().getRoleName());
        mCloseView = findViewById(R.id.close_menu);
        // Only ACTION_DOWN matters here: while the menu is open it starts the close slide, clears
        // the flag and hides the overlay.
        mCloseView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean flag = false;
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (isSlideOpen) {
                            slideMenuIn(0, mMargins, 0);
                            isSlideOpen = false;
                            v.setVisibility(View.GONE);
                        }
                        // Returning true for every ACTION_DOWN, even when the menu is already
                        // closed, consumes the gesture so it does not reach views underneath. All
                        // other actions return false.
                        flag = true;
                }
                return flag;

            }
        });

        new ImageLoader(this, Setting.PIC_PATH, Setting.TEMP_PATH).loadImage(mApplication.getmUserInfo().getPicture(),
                findViewById(R.id.image_head), new ImageLoader.OnLoadListener() {
            // A corner radius of half the bitmap height turns a square avatar into a circle; for
            // example, a 120px-high image gets a radius of 60.
            @Override
            public void onLoad(Bitmap bitmap, View view) {
                ((ImageView) view).setImageBitmap(BitmapUtils.roundCorner(bitmap, bitmap.getHeight() / 2));
            }
        });

        mChangePaswd = (LinearLayout) findViewById(R.id.menu_change_password_ll);
        mChangeBg = (LinearLayout) findViewById(R.id.menu_change_bg);
        mHelpCenter = (LinearLayout) findViewById(R.id.menu_help_center);
        mAbout = (LinearLayout) findViewById(R.id.menu_about);
        mExit = (LinearLayout) findViewById(R.id.menu_exit_ll);

        mAllbg = (FrameLayout) findViewById(R.id.menu_all_bg);
        mContent = (LinearLayout) findViewById(R.id.content_layout);
        // The params object is kept so slideMenuIn can change the left margin after each
        // animation.
        mParams = (FrameLayout.LayoutParams) mContent.getLayoutParams();

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Fixing the width to the screen width keeps the panel full size when its left margin goes
        // negative, so it moves off-screen instead of shrinking.
        mParams.width = dm.widthPixels;

        findViewById(R.id.title_right).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Taps during a running slide are dropped, so the open/closed flag cannot get out
                // of step with the panel's margin.
                if (!isAnim) {
                    if (isSlideOpen) {
                        slideMenuIn(0, mMargins, 0);
                    } else {
                        // Opening moves the panel from 0 to -mMargins and leaves the margin at
                        // -mMargins. Closing, from that margin, translates by +mMargins back to
                        // the screen edge and resets the margin to 0.
                        slideMenuIn(0, -mMargins, -mMargins);
                        mCloseView.setVisibility(View.VISIBLE);
                    }
                    isSlideOpen = !isSlideOpen;
                }
            }
        });
    }

    /**
     * Public with a View parameter, so it can act as a click handler. The tag must be a decimal
     * integer string, or parseInt throws NumberFormatException. Tags with no case (for example 3
     * or 13) do nothing.
     */
    public void ImgClickListener(View v) {
        switch (Integer.parseInt(String.valueOf(v.getTag()))) {
            case 1:// 会员信息
                startActivity(new Intent(MenuActivity.this, MemberInfoActivity.class));
                break;

            case 2:// 会员类型
                if (CommonUtils.getPermission("ACTION_CARD_CATEGORY")) {
                    startActivity(new Intent(MenuActivity.this, MemberCardTypesActivity.class));
                } else {
                    // Every denied tile shows the same ErrDialog message key.
                    new ErrDialog(MenuActivity.this, "MC_MSG_000005").show();
                }
                break;

            case 4:// 生日会员
                if (CommonUtils.getPermission("ACTION_BIRTHDAY_REMIND"))
                    startActivity(new Intent(MenuActivity.this, BirthdayRemindActivity.class));
                else
                    new ErrDialog(MenuActivity.this, "MC_MSG_000005").show();
                break;

            // Tiles that first look up a card need the card search permission as well as their
            // own. Both checks must pass, matching the either-missing rule in showLocks.
            case 5:// 会员充值
                if (CommonUtils.getPermission("ACTION_CARD_SEARCH") && CommonUtils.getPermission("ACTION_CARD_CHARGE"))
                    startActivity(new Intent(MenuActivity.this, RechargeSearchActivity.class));
                else
                    new ErrDialog(MenuActivity.this, "MC_MSG_000005").show();
                break;

            case 6:// 会员兑换
                if (CommonUtils.getPermission("ACTION_CARD_SEARCH") && CommonUtils.getPermission("ACTION_POINT_EXCHANGE"))
                    startActivity(new Intent(MenuActivity.this, PointExMemberSelectActivity.class));
                else
                    new ErrDialog(MenuActivity.this, "MC_MSG_000005").show();
                break;

            case 7:// 信息发送
                if (CommonUtils.getPermission("ACTION_SMS_SEND"))
                    startActivity(new Intent(MenuActivity.this, MessageSendActivity.class));
                else
                    new ErrDialog(MenuActivity.this, "MC_MSG_000005").show();
                break;

            case 8:// 会员卡挂失
                if (CommonUtils.getPermission("ACTION_CARD_SEARCH") && CommonUtils.getPermission("ACTION_CARD_REPORT_LOSS"))
                    startActivity(new Intent(MenuActivity.this, CardReportedLostActivity.class));
                else
                    new ErrDialog(MenuActivity.this, "MC_MSG_000005").show();
                break;

            case 9:// 短信模板
                if (CommonUtils.getPermission("ACTION_SMS_TEMPLATE"))
                    startActivity(new Intent(MenuActivity.this, MessageTemplateActivity.class));
                else
                    new ErrDialog(MenuActivity.this, "MC_MSG_000005").show();
                break;

            case 10:// 兑换设置
                if (CommonUtils.getPermission("ACTION_POINT_EXCHANGE_SET"))
                    startActivity(new Intent(MenuActivity.this, ExchangeGoodsActivity.class));
                else
                    new ErrDialog(MenuActivity.this, "MC_MSG_000005").show();
                break;

            case 11:// 新券促销
                if (CommonUtils.getPermission("ACTION_SALES_COUPON"))
                    startActivity(new Intent(MenuActivity.this, NewCouponActivity.class));
                else
                    new ErrDialog(MenuActivity.this, "MC_MSG_000005").show();
                break;

            case 12:// 新充促销
                if (CommonUtils.getPermission("ACTION_CARD_CHARGE_PROMOTION"))
                    startActivity(new Intent(MenuActivity.this, NewRechargeActivity.class));
                else
                    new ErrDialog(MenuActivity.this, "MC_MSG_000005").show();
                break;

            case 14:// 新赠捆绑
                if (CommonUtils.getPermission("ACTION_MATCH_SENT"))
                    startActivity(new Intent(MenuActivity.this, NewPresentActivity.class));
                else
                    new ErrDialog(MenuActivity.this, "MC_MSG_000005").show();
                break;

            case 15:// 新特价
                if (CommonUtils.getPermission("ACTION_SPECIAL_PRICE"))
                    startActivity(new Intent(MenuActivity.this, NewPriceActivity.class));
                else
                    new ErrDialog(MenuActivity.this, "MC_MSG_000005").show();
                break;

            case 16:// 新减免
                if (CommonUtils.getPermission("ACTION_MATCH_DECREASE"))
                    startActivity(new Intent(MenuActivity.this, NewReduceActivity.class));
                else
                    new ErrDialog(MenuActivity.this, "MC_MSG_000005").show();
                break;

            case 17:// 新换购
                if (CommonUtils.getPermission("ACTION_SALES_SWAP"))
                    startActivity(new Intent(MenuActivity.this, NewSwapActivity.class));
                else
                    new ErrDialog(MenuActivity.this, "MC_MSG_000005").show();
                break;

            case 18:// 新二折
                if (CommonUtils.getPermission("ACTION_SALES_SECOND_DISCOUNT"))
                    startActivity(new Intent(MenuActivity.this, NewDiscountActivity.class));
                else
                    new ErrDialog(MenuActivity.this, "MC_MSG_000005").show();
                break;

            // Like tag 1, this tile opens without any permission check.
            case 19:// 报表
                startActivity(new Intent(MenuActivity.this, ReportActivity.class));
                break;
        }
    }

    /**
     * Compares view ids in an if chain; an id with no branch, such as the help center row, is
     * ignored.
     */
    private class ButtonListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.menu_change_password_ll) {
                startActivity(new Intent(MenuActivity.this, ChangePasswordActivity.class));
            } else if (id == R.id.menu_change_bg) {
                startActivity(new Intent(MenuActivity.this, ChangeBgActivity.class));
            } else if (id == R.id.menu_about) {
                startActivity(new Intent(MenuActivity.this, AboutActivity.class));
            } else if (id == R.id.menu_exit_ll) {
                // Clears the user, shop and session state before the login screen starts, so
                // nothing from this login carries over.
                mApplication.getmUserInfo().logOut();
                mApplication.getmShopInfo().logOut();
                mApplication.setmSessionId("");
                // Drops the activities in the application's list, so none of them stays on the
                // stack behind the login screen.
                RetailApplication.clearActivityList();

                SharedPreferences preferences = getSharedPreferences("RETAIL_PREFERENCE_KEY", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                // Blanking the auto-login flag and stored password stops the login screen from
                // signing straight back in.
                editor.putString("PREF_AUTO_LOGIN", "");
                editor.putString("PREF_PASSWORD", "");
                // commit writes synchronously, so the preferences are cleared before the login
                // activity reads them.
                editor.commit();

                startActivity(new Intent(MenuActivity.this, LoginActivity.class));
                // Finishing this activity removes the menu from the back stack, so Back from login
                // does not return here.
                MenuActivity.this.finish();
            }
        }

    }

    /**
     * animateFromX and animateToX are pixel offsets from the panel's current margin, and marginX
     * is the left margin applied when the animation ends. Only the margin gives the panel a
     * lasting position.
     */
    public void slideMenuIn(final int animateFromX, final int animateToX, final int marginX) {

        // The translation moves only horizontally; the Y offsets stay 0.
        slide = new TranslateAnimation(animateFromX, animateToX, 0, 0);
        slide.setDuration(250);// 动画的执行时间
        // Only fill is enabled and fillAfter is not set, so the translated image is dropped when
        // the animation ends. onAnimationEnd has to move the real layout to the same place to
        // avoid a jump.
        slide.setFillEnabled(true);
        slide.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                isAnim = true;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Setting the margin and reassigning the params triggers a new layout. For
                // example, after opening, marginX -456 holds the panel where the translation left
                // it.
                mParams.setMargins(marginX, 0, 0, 0);
                mContent.setLayoutParams(mParams);
                isAnim = false;
            }
        });

        // Each call creates a new animation and replaces the one in slide; the isAnim guard on the
        // title button stops that from happening mid-slide.
        mContent.startAnimation(slide);
    }


    /**
     * 获取产品下会员类型列表
     *
     */
    private class CardTypeTask extends AsyncTask<BaseRequestData, Void, GetCardTypesResult> {
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * The varargs are ignored because execute() is called with none. The request carries only
         * the session id and a signature.
         */
        protected GetCardTypesResult doInBackground(BaseRequestData... params) {
            mAccessor = new JSONAccessorHeader(MenuActivity.this, 1);
            BaseRequestData param = new BaseRequestData();
            param.setSessionId(mApplication.getmSessionId());
            // The signature is generated after the session id is set.
            param.generateSign();
            String uriAPI = "https://shop.example/serviceCenter/api/kindCard/list";
            // Runs on the worker thread. A null result is handled by the null check in
            // onPostExecute.
            GetCardTypesResult result = mAccessor.execute(uriAPI, param.tojson(), Constants.HEADER,
                    GetCardTypesResult.class);
            return result;

        }

        @Override
        protected void onPostExecute(GetCardTypesResult result) {
            super.onPostExecute(result);
            // The cached card types are replaced only when the call succeeds with a non-null list.
            // On any failure the previous cache stays.
            if (result != null) {
                if (result.getReturnCode() != null && result.getReturnCode().equals("success")) {
                    if (result.getKindCardList() != null) {
                        mApplication.setmKindCardList(result.getKindCardList());
                    }
                }
            }
        }
    }

    /**
     * 获取短信模版列表
     *
     */
    private class MessageTempTask extends AsyncTask<BaseRequestData, Void, MessageTemplateResult> {
        /**
         * This task uses its own accessor field, which shadows the activity's mAccessor.
         */
        JSONAccessorHeader mAccessor;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected MessageTemplateResult doInBackground(BaseRequestData... params) {
            mAccessor = new JSONAccessorHeader(MenuActivity.this, 1);
            BaseRequestData param = new BaseRequestData();
            param.setSessionId(mApplication.getmSessionId());
            param.generateSign();
            String uriAPI = "https://shop.example/serviceCenter/api/sms/templateList";
            MessageTemplateResult result = mAccessor.execute(uriAPI, param.tojson(), Constants.HEADER,
                    MessageTemplateResult.class);
            return result;
        }

        @Override
        protected void onPostExecute(MessageTemplateResult result) {
            super.onPostExecute(result);
            // The cache is emptied before the result is checked, so a failed or null response
            // leaves an empty template list rather than the old one.
            mApplication.getmMessageTemplteList().clear();
            if (result != null) {
                if (result.getReturnCode() != null && result.getReturnCode().equals("success")) {

                    if (result.getSMSTemplateList() != null) {

                        // The first pass copies type 0 templates and the second copies type 1,
                        // each in server order. Null entries, null types and other types are
                        // dropped. For example, [1a, 0b, null, 2c, 1d] becomes [0b, 1a, 1d].
                        for (int i = 0; i < result.getSMSTemplateList().size(); i++) {
                            if (result.getSMSTemplateList().get(i) != null
                                    && result.getSMSTemplateList().get(i).getType() != null
                                    && result.getSMSTemplateList().get(i).getType() == 0) {
                                mApplication.getmMessageTemplteList().add(result.getSMSTemplateList().get(i));
                            }
                        }
                        for (int i = 0; i < result.getSMSTemplateList().size(); i++) {
                            if (result.getSMSTemplateList().get(i) != null
                                    && result.getSMSTemplateList().get(i).getType() != null
                                    && result.getSMSTemplateList().get(i).getType() == 1) {
                                mApplication.getmMessageTemplteList().add(result.getSMSTemplateList().get(i));
                            }
                        }

                        // Passes the same list instance back through the application's setter once
                        // both passes have filled it.
                        mApplication.setmMessageTemplteList(mApplication.getmMessageTemplteList());
                    }
                }
            }
        }
    }

    /**
     * 获取充值促销列表
     *
     */
    private class RechargeTypeTask extends AsyncTask<RechargeSearchParams, Void, RechargeTypeResult> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected RechargeTypeResult doInBackground(RechargeSearchParams... params) {
            // Uses a RechargeSearchParams request with the session id, like the other tasks.
            mAccessor = new JSONAccessorHeader(MenuActivity.this, 1);
            RechargeSearchParams param = new RechargeSearchParams();
            param.setSessionId(mApplication.getmSessionId());
            param.generateSign();
            // The date-range flag is set after generateSign has already run.
            param.setShowDateRange(1);
            String uriAPI = "https://shop.example/serviceCenter/api/saleRecharge/list";
            RechargeTypeResult result = mAccessor.execute(uriAPI, param.tojson(), Constants.HEADER,
                    RechargeTypeResult.class);
            return result;
        }

        @Override
        protected void onPostExecute(RechargeTypeResult result) {
            super.onPostExecute(result);
            if (result != null) {
                if (result.getReturnCode() != null && result.getReturnCode().equals("success")) {
                    // The promotion cache follows the same rule as card types: it is replaced only
                    // on success with a non-null list, and is otherwise left unchanged.
                    if (result.getSaleRechargeList() != null) {
                        mApplication.setmRechargeTypList(result.getSaleRechargeList());
                    }
                }
            }
        }
    }
}
