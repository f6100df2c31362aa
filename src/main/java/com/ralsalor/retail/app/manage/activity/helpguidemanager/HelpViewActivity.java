/*
 * Shows the help page for one screen of the retail management app and can play a matching help
 * video. onCreate reads a module name and a page title from the launching Intent. initView
 * compares them with string resources to fill up to seven numbered title/content sections and to
 * set the group code mModuleType and the item code mChildCode. A tap on the play button runs
 * getVideoData, which fetches the video list, keeps the URL whose two codes match and hands over
 * to connectCheck; connectCheck picks a path by network state, checkURL probes the URL on a worker
 * thread, and toVideoActivity opens the player. The isTouch flag is shared across these steps so
 * that taps arriving while a check is running are ignored.
 */
package com.ralsalor.retail.app.manage.activity.helpguidemanager;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralsalor.lib.util.DialogUtils;
import com.ralsalor.lib.widget.listener.IDialogConfirmCallBack;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.app.manage.data.VideoVo;
import com.ralsalor.retail.app.manage.data.bo.VideoBo;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.member.common.CommonUtils;
import com.ralsalor.retail.member.service.AccessorService;
import com.ralsalor.retail.member.service.ApiResponseHandler;
import com.ralsalor.retail.member.util.ArrayUtils;
import com.google.gson.Gson;
import com.elnolin.retail.app.manage.R;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能:帮助引导页面的帮助内容页面
 */
public class HelpViewActivity extends TitleActivity {

	private AsyncHttpPost asyncHttpPost;
	/**
	 * Play button. Its click listener is attached in initEvent and starts the whole video lookup
	 * chain; nothing touches the network until it is tapped.
	 */
	@BindView(R.id.help_play)
    ImageView helpPlay;
	/**
	 * First of up to seven numbered help sections. Sections one to five each have title, content,
	 * example and hint views, while sections six and seven have only title and content. initView
	 * writes text into them by page.
	 */
	@BindView(R.id.help_one_title)
    TextView helpOneTitle;
	@BindView(R.id.help_one_content)
    TextView helpOneContent;
	/**
	 * Example and hint views are only ever switched to VISIBLE by initView, and only in branches
	 * that also give them text. No code here hides them again, so whatever the layout sets stays
	 * in force for every page that does not name them.
	 */
	@BindView(R.id.help_one_example)
    TextView helpOneExample;
	@BindView(R.id.help_one_hint)
    TextView helpOneHint;
	@BindView(R.id.help_two_title)
    TextView helpTwoTitle;
	@BindView(R.id.help_two_content)
    TextView helpTwoContent;
	@BindView(R.id.help_two_example)
    TextView helpTwoExample;
	@BindView(R.id.help_two_hint)
    TextView helpTwoHint;
	@BindView(R.id.help_three_title)
    TextView helpThreeTitle;
	@BindView(R.id.help_three_content)
    TextView helpThreeContent;
	@BindView(R.id.help_three_example)
    TextView helpThreeExample;
	@BindView(R.id.help_three_hint)
    TextView helpThreeHint;
	@BindView(R.id.help_four_title)
    TextView helpFourTitle;
	@BindView(R.id.help_four_content)
    TextView helpFourContent;
	@BindView(R.id.help_four_example)
    TextView helpFourExample;
	@BindView(R.id.help_four_hint)
    TextView helpFourHint;
	@BindView(R.id.help_five_title)
    TextView helpFiveTitle;
	@BindView(R.id.help_five_content)
    TextView helpFiveContent;
	@BindView(R.id.help_five_example)
    TextView helpFiveExample;
	@BindView(R.id.help_five_hint)
    TextView helpFiveHint;
	/**
	 * Sections six and seven are written by exactly one branch, the goods_inf_detail page in the
	 * goods group. Every other page leaves them as the layout defines them.
	 */
	@BindView(R.id.help_six_title)
    TextView helpSixTitle;
	@BindView(R.id.help_six_content)
    TextView helpSixContent;
	@BindView(R.id.help_seven_title)
    TextView helpSevenTitle;
	@BindView(R.id.help_seven_content)
    TextView helpSevenContent;

	/**
	 * Page title and module name taken from Intent extras. initView calls resourceString.equals on
	 * them, so a missing (null) extra simply matches no branch instead of throwing.
	 */
	private String mHelpTitle;
	private String mHelpModule;

	/**
	 * Video groups parsed from the last successful response. Each fetch replaces the whole list
	 * rather than appending to it.
	 */
	private List<VideoBo> 	mList		 = new ArrayList<>();
	/**
	 * URL of the video whose group and item codes matched. It is written only on a match and is
	 * not cleared when a new fetch starts, so it keeps the last URL found.
	 */
	private String 			videoUrl;
	/**
	 * True only when the mobile-data-without-Wi-Fi branch of connectCheck ran. It is passed to the
	 * player as an extra and reset to false right after the player is started.
	 */
	private boolean 		flagWifi	 = false;
	/**
	 * Written by the checkURL worker thread: false when the probe answers outside the 2xx range,
	 * true when it answers inside it.
	 */
	private boolean 		value;
	/**
	 * Group code that getVideoData compares with each returned group's typeCode. It stays empty
	 * when the module extra matches none of the module blocks in initView.
	 */
	private String 			mModuleType = "";
	/**
	 * Item code compared with each video item's itemCode. Several pages share one code, so
	 * setting, detail and list pages of one feature all resolve to the same video.
	 */
	private String 			mChildCode 	= "";
	/**
	 * Busy flag. connectCheck does nothing while it is true, and it is cleared on the dialog,
	 * error and launch paths that end one attempt.
	 */
	private boolean 		isTouch	 	= false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Order matters here. The layout must be set before ButterKnife.bind so the annotated
		// fields find their views, and the extras must be read before initView, which branches on
		// them.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_help_view_layout);
        //自动注入View
        ButterKnife.bind(this);
		showBackbtn();
		Intent intent = getIntent();
		mHelpTitle = intent.getStringExtra("helpTitle");
		mHelpModule = intent.getStringExtra("helpModule");
        // Shows the passed title first. Several initView branches for detail and setting pages
        // replace it with the name of their parent page.
        setTitleText(mHelpTitle);

        initView();

        // Only wires the play button's listener; no request is sent from onCreate.
        initEvent();
    }

    /**
     * 功能:加载页面信息
     *
     */
    private void initView() {
        //会员管理
        if(this.getString(R.string.member_module).equals(mHelpModule)) {
            // Each module block is its own if statement rather than part of an else-if chain. A
            // module name matches at most the block whose resource string equals it; if none
            // matches, both codes stay empty and no section text is set.
            mModuleType = "HYGL";

            //会员之页
            if(getString(R.string.member_home_page).equals(mHelpTitle)) {
                // Only section one gets text on this page. Sections two to seven are not touched,
                // so the rest of the page shows whatever the layout holds.
                mChildCode = "HYGL-HYZY";

                helpOneTitle.setText(getString(R.string.module_member_help_title));
                helpOneContent.setText(getString(R.string.module_member_help_content));
            }
            //短信营销
            else if(getString(R.string.message_marketing).equals(mHelpTitle)) {
                // Three sections, with a hint under section one. The hint is made visible before
                // its text is written, matching the pattern used by every hint in this method.
                mChildCode = "HYGL-DXYX";

                helpOneTitle.setText(getString(R.string.message_send_help_title1));
                helpOneContent.setText(getString(R.string.message_send_help_content1));
                helpOneHint.setVisibility(View.VISIBLE);
                helpOneHint.setText(getString(R.string.message_send_help_hint1));
                helpTwoTitle.setText(getString(R.string.message_send_help_title2));
                helpTwoContent.setText(getString(R.string.message_send_help_content2));
                helpThreeTitle.setText(getString(R.string.message_send_help_title3));
                helpThreeContent.setText(getString(R.string.message_send_help_content3));
            }
            //卡类型
            else if(getString(R.string.member_card_type_types).equals(mHelpTitle)) {
                // Four sections for the card-type page; no hint or example views are used.
                mChildCode = "HYGL-HYKLX";

                helpOneTitle.setText(getString(R.string.card_type_help_title1));
                helpOneContent.setText(getString(R.string.card_type_help_content1));
                helpTwoTitle.setText(getString(R.string.card_type_help_title2));
                helpTwoContent.setText(getString(R.string.card_type_help_content2));
                helpThreeTitle.setText(getString(R.string.card_type_help_title3));
                helpThreeContent.setText(getString(R.string.card_type_help_content3));
                helpFourTitle.setText(getString(R.string.card_type_help_title4));
                helpFourContent.setText(getString(R.string.card_type_help_content4));
            }
            //积分兑换设置
            else if(getString(R.string.member_gift_exchange).equals(mHelpTitle)) {
                // Two sections for the points-exchange settings page.
                mChildCode = "HYGL-JFDHSZ";

                helpOneTitle.setText(getString(R.string.exchange_setting_help_title1));
                helpOneContent.setText(getString(R.string.exchange_setting_help_content1));
                helpTwoTitle.setText(getString(R.string.exchange_setting_help_title2));
                helpTwoContent.setText(getString(R.string.exchange_setting_help_content2));
            }
            //充值优惠设置
            else if(getString(R.string.member_chongzhi_promotion).equals(mHelpTitle)) {
                // The only branch that restyles views in code: the hint gets a middle-gray colour,
                // and the example a dark-gray colour and a size of 15, which
                // TextView.setTextSize(float) reads as scaled pixels (sp). Other pages keep the
                // layout's styling.
                mChildCode = "HYGL-CZYHSZ";

                helpOneTitle.setText(getString(R.string.chongzhi_promotion_help_title1));
                helpOneContent.setText(getString(R.string.chongzhi_promotion_help_content1));
                helpOneHint.setVisibility(View.VISIBLE);
                helpOneHint.setTextColor(getResources().getColor(R.color.standard_middle_gray));
                helpOneHint.setText(getString(R.string.chongzhi_promotion_help_hint1));
                helpOneExample.setVisibility(View.VISIBLE);
                helpOneExample.setTextColor(getResources().getColor(com.cyterel.lib.R.color.standard_dark_gray));
                helpOneExample.setTextSize(15);
                helpOneExample.setText(getString(R.string.chongzhi_promotion_help_example1));
            }
            //发行会员卡
            else if(getString(R.string.member_publish_card).equals(mHelpTitle)) {
                // Three sections for the card-issuing page.
                mChildCode = "HYGL-FHYK";

                helpOneTitle.setText(getString(R.string.publish_card_help_title1));
                helpOneContent.setText(getString(R.string.publish_card_help_content1));
                helpTwoTitle.setText(getString(R.string.publish_card_help_title2));
                helpTwoContent.setText(getString(R.string.publish_card_help_content2));
                helpThreeTitle.setText(getString(R.string.publish_card_help_title3));
                helpThreeContent.setText(getString(R.string.publish_card_help_content3));
            }
            //会员充值
            else if(getString(R.string.member_chongzhi).equals(mHelpTitle)) {
                // Two sections, with an example shown under section one's content.
                mChildCode = "HYGL-HYCZ";

                helpOneTitle.setText(getString(R.string.member_chongzhi_help_title1));
                helpOneContent.setText(getString(R.string.member_chongzhi_help_content1));
                helpOneExample.setVisibility(View.VISIBLE);
                helpOneExample.setText(getString(R.string.member_chongzhi_help_example1));
                helpTwoTitle.setText(getString(R.string.member_chongzhi_help_title2));
                helpTwoContent.setText(getString(R.string.member_chongzhi_help_content2));
            }
            //积分兑换
            else if(getString(R.string.member_card_points_exchange).equals(mHelpTitle)) {
                // Single-section page; the same one-section pattern is used by the card return and
                // lost-card pages below.
                mChildCode = "HYGL-JFDH";

                helpOneTitle.setText(getString(R.string.points_exchange_help_title1));
                helpOneContent.setText(getString(R.string.points_exchange_help_content1));
            }
            //会员卡退卡
            else if(getString(R.string.member_card_back).equals(mHelpTitle)) {
                mChildCode = "HYGL-HYTK";

                helpOneTitle.setText(getString(R.string.card_back_help_title1));
                helpOneContent.setText(getString(R.string.card_back_help_content1));
            }
            //会员卡挂失
            else if(getString(R.string.card_reported_lost_card).equals(mHelpTitle)) {
                mChildCode = "HYGL-HYKGS";

                helpOneTitle.setText(getString(R.string.lost_card_help_title1));
                helpOneContent.setText(getString(R.string.lost_card_help_content1));
            }
            //生日提醒
            else if(getString(R.string.birthday_remind).equals(mHelpTitle)) {
                // Four sections with a hint under the first one; the only birthday-related page in
                // this group.
                mChildCode = "HYGL-SRTX";

                helpOneTitle.setText(getString(R.string.birthday_remind_help_title1));
                helpOneContent.setText(getString(R.string.birthday_remind_help_content1));
				helpOneHint.setVisibility(View.VISIBLE);
				helpOneHint.setText(getString(R.string.birthday_remind_help_hint1));
                helpTwoTitle.setText(getString(R.string.birthday_remind_help_title2));
                helpTwoContent.setText(getString(R.string.birthday_remind_help_content2));
                helpThreeTitle.setText(getString(R.string.birthday_remind_help_title3));
                helpThreeContent.setText(getString(R.string.birthday_remind_help_content3));
                helpFourTitle.setText(getString(R.string.birthday_remind_help_title4));
                helpFourContent.setText(getString(R.string.birthday_remind_help_content4));
            }
            //会员卡转赠
            else if(getString(R.string.member_card_give_away).equals(mHelpTitle)) {
                // For this title and the next two, only the child code is set. The page shows no
                // help text of its own, yet a tap on play can still find a video through the code.
                mChildCode = "HYGL-HYZF";
            }
            //会员卡换会员
            else if(getString(R.string.member_card_change_member).equals(mHelpTitle)) {
                mChildCode = "HYGL-HYHK";
            }
            //修改密码
            else if(getString(R.string.member_change_password_change_psw).equals(mHelpTitle)) {
                mChildCode = "HYGL-GKMM";
            }
        }

        //员工管理
        if(this.getString(com.ralsalor.retail.member.R.string.employee_module).equals(mHelpModule)) {
            // Employee group. Its module name and several of its titles are read from the member
            // library's R class, so both resource sets must hold the same text that the caller
            // passes in.
            mModuleType = "YGGL";

            //设置角色
            if(this.getString(R.string.setting_role).equals(mHelpTitle)) {
                // Three sections for the role-setting page.
                mChildCode = "YGGL-JSQX";

                helpOneTitle.setText(getString(R.string.setting_role_help_title1));
                helpOneContent.setText(getString(R.string.setting_role_help_content1));
                helpTwoTitle.setText(getString(R.string.setting_role_help_title2));
                helpTwoContent.setText(getString(R.string.setting_role_help_content2));
                helpThreeTitle.setText(getString(R.string.setting_role_help_title3));
                helpThreeContent.setText(getString(R.string.setting_role_help_content3));
            }
            //员工信息
            else if(getString(com.ralsalor.retail.member.R.string.employee_user_info).equals(mHelpTitle)) {
                // Employee info and its detail page below both use YGGL-YFXX, so either page plays
                // the same video.
                mChildCode = "YGGL-YFXX";

                helpOneTitle.setText(getString(R.string.user_info_help_title1));
                helpOneContent.setText(getString(R.string.user_info_help_content1));
                helpTwoTitle.setText(getString(R.string.user_info_help_title2));
                helpTwoContent.setText(getString(R.string.user_info_help_content2));
                helpThreeTitle.setText(getString(R.string.user_info_help_title3));
                helpThreeContent.setText(getString(R.string.user_info_help_content3));
            }
            //员工信息详情
            else if(getString(com.ralsalor.retail.member.R.string.employee_user_info_detail).equals(mHelpTitle)) {
                // Shares the list page's code and resets the bar title to the list page's name, so
                // the user sees the parent page's name while reading the detail help.
                mChildCode = "YGGL-YFXX";
                this.setTitleText(getString(com.ralsalor.retail.member.R.string.employee_user_info));

                helpOneTitle.setText(getString(R.string.user_detail_help_title1));
                helpOneContent.setText(getString(R.string.user_detail_help_content1));
                helpTwoTitle.setText(getString(R.string.user_detail_help_title2));
                helpTwoContent.setText(getString(R.string.user_detail_help_content2));
                helpThreeTitle.setText(getString(R.string.user_detail_help_title3));
                helpThreeContent.setText(getString(R.string.user_detail_help_content3));
            }
            //角色提成定义
            else if(getString(com.ralsalor.retail.member.R.string.employee_role_commission).equals(mHelpTitle)) {
                // Two sections for the role commission page.
                mChildCode = "YGGL-JSTCDZ";

                helpOneTitle.setText(getString(R.string.role_commission_help_title1));
                helpOneContent.setText(getString(R.string.role_commission_help_content1));
                helpTwoTitle.setText(getString(R.string.role_commission_help_title2));
                helpTwoContent.setText(getString(R.string.role_commission_help_content2));
            }
            //店均业绩目标
            else if(getString(com.ralsalor.retail.member.R.string.employee_performance).equals(mHelpTitle)) {
                // Four sections for the per-store performance target page.
                mChildCode = "YGGL-DGYJMBSZ";

                helpOneTitle.setText(getString(R.string.employee_performance_help_title1));
                helpOneContent.setText(getString(R.string.employee_performance_help_content1));
                helpTwoTitle.setText(getString(R.string.employee_performance_help_title2));
                helpTwoContent.setText(getString(R.string.employee_performance_help_content2));
                helpThreeTitle.setText(getString(R.string.employee_performance_help_title3));
                helpThreeContent.setText(getString(R.string.employee_performance_help_content3));
                helpFourTitle.setText(getString(R.string.employee_performance_help_title4));
                helpFourContent.setText(getString(R.string.employee_performance_help_content4));
            }
        }

        //店家设置
        if(this.getString(com.ralsalor.retail.member.R.string.shop_setting).equals(mHelpModule)) {
            // Shop-settings group; the module string comes from the member library's resources.
            mModuleType = "DJSZ";

            //参数设置
            if(this.getString(R.string.param_setting).equals(mHelpTitle)) {
                // Three sections, with an example under section two and a hint under section
                // three.
                mChildCode = "DJSZ-XTCS";

                helpOneTitle.setText(getString(R.string.param_setting_help_title1));
                helpOneContent.setText(getString(R.string.param_setting_help_content1));
                helpTwoTitle.setText(getString(R.string.param_setting_help_title2));
                helpTwoContent.setText(getString(R.string.param_setting_help_content2));
                helpTwoExample.setVisibility(View.VISIBLE);
                helpTwoExample.setText(getString(R.string.param_setting_help_example2));
                helpThreeTitle.setText(getString(R.string.param_setting_help_title3));
                helpThreeContent.setText(getString(R.string.param_setting_help_content3));
                helpThreeHint.setVisibility(View.VISIBLE);
                helpThreeHint.setText(getString(R.string.param_setting_help_hint3));
            }
            //支付方式
            else if(this.getString(R.string.setting_payway).equals(mHelpTitle)) {
                // Five sections with a hint under section one; one of the longer pages in this
                // group.
                mChildCode = "DJSZ-ZFFS";

                helpOneTitle.setText(getString(R.string.setting_payway_help_title1));
                helpOneContent.setText(getString(R.string.setting_payway_help_content1));
                helpOneHint.setVisibility(View.VISIBLE);
                helpOneHint.setText(getString(R.string.setting_payway_help_hint1));
                helpTwoTitle.setText(getString(R.string.setting_payway_help_title2));
                helpTwoContent.setText(getString(R.string.setting_payway_help_content2));
                helpThreeTitle.setText(getString(R.string.setting_payway_help_title3));
                helpThreeContent.setText(getString(R.string.setting_payway_help_content3));
                helpFourTitle.setText(getString(R.string.setting_payway_help_title4));
                helpFourContent.setText(getString(R.string.setting_payway_help_content4));
                helpFiveTitle.setText(getString(R.string.setting_payway_help_title5));
                helpFiveContent.setText(getString(R.string.setting_payway_help_content5));
            }
            //小票设置
            else if(this.getString(R.string.receipt_setting_title).equals(mHelpTitle)) {
                // Four sections for the receipt settings page.
                mChildCode = "DJSZ-XPSZ";

                helpOneTitle.setText(getString(R.string.receipt_setting_help_title1));
                helpOneContent.setText(getString(R.string.receipt_setting_help_content1));
                helpTwoTitle.setText(getString(R.string.receipt_setting_help_title2));
                helpTwoContent.setText(getString(R.string.receipt_setting_help_content2));
                helpThreeTitle.setText(getString(R.string.receipt_setting_help_title3));
                helpThreeContent.setText(getString(R.string.receipt_setting_help_content3));
                helpFourTitle.setText(getString(R.string.receipt_setting_help_title4));
                helpFourContent.setText(getString(R.string.receipt_setting_help_content4));
            }
            //开单备注设置
            else if(this.getString(R.string.billcomment_setting).equals(mHelpTitle)) {
                // Single-section page for bill comment settings.
                mChildCode = "DJSZ-KDBZ";

                helpOneTitle.setText(getString(R.string.billcomment_setting_help_title1));
                helpOneContent.setText(getString(R.string.billcomment_setting_help_content1));
            }
            //短信设置
            else if(this.getString(R.string.message_setting).equals(mHelpTitle)) {
                // Two sections for message settings.
                mChildCode = "DJSZ-DXSZ";

                helpOneTitle.setText(getString(R.string.message_setting_help_title1));
                helpOneContent.setText(getString(R.string.message_setting_help_content1));
                helpTwoTitle.setText(getString(R.string.message_setting_help_title2));
                helpTwoContent.setText(getString(R.string.message_setting_help_content2));
            }
            //营业项设置
            else if(this.getString(com.ralsalor.retail.member.R.string.employee_setting_params).equals(mHelpTitle)) {
                // Two sections; the title string comes from the member library's resources.
                mChildCode = "DJSZ-ZYXSSZ";

                helpOneTitle.setText(getString(R.string.setting_params_help_title1));
                helpOneContent.setText(getString(R.string.setting_params_help_content1));
                helpTwoTitle.setText(getString(R.string.setting_params_help_title2));
                helpTwoContent.setText(getString(R.string.setting_params_help_content2));
            }
            //电子收款明细
            else if(this.getString(R.string.epay_dateil).equals(mHelpTitle)) {
                // Code only, with no help text, like the three member-card titles above.
                mChildCode = "DJSZ-DZSKMX";
            }
        }

        //营销管理
        if(this.getString(com.ralsalor.retail.member.R.string.marketing_management).equals(mHelpModule)) {
            // Marketing group. Most features here come in threes (list, setting, detail) that
            // share one child code, with the setting and detail pages retitled after the list
            // page.
            mModuleType = "YXGL";

            //特价管理
            if(this.getString(com.ralsalor.retail.member.R.string.slaes_price).equals(mHelpTitle)) {
                // List page for special prices; only section one is filled.
                mChildCode = "YXGL-TJGL";

                helpOneTitle.setText(getString(R.string.slaes_price_help_title1));
                helpOneContent.setText(getString(R.string.slaes_price_help_content1));
            }
            //特价规则设置
            else if(this.getString(com.ralsalor.retail.member.R.string.special_rule_setting).equals(mHelpTitle)) {
                // Rule-setting page: same code as the list page and retitled to it, with its own
                // two sections.
                mChildCode = "YXGL-TJGL";
                this.setTitleText(getString(com.ralsalor.retail.member.R.string.slaes_price));

                helpOneTitle.setText(getString(R.string.special_rule_help_title1));
                helpOneContent.setText(getString(R.string.special_rule_help_content1));
                helpTwoTitle.setText(getString(R.string.special_rule_help_title2));
                helpTwoContent.setText(getString(R.string.special_rule_help_content2));
            }
            //特价活动详情
            else if(this.getString(com.ralsalor.retail.member.R.string.sales_detail).equals(mHelpTitle)) {
                // Detail page: same code and title as the list page, with the shared sales_detail
                // strings for sections one and two.
                mChildCode = "YXGL-TJGL";
                this.setTitleText(getString(com.ralsalor.retail.member.R.string.slaes_price));

                helpOneTitle.setText(getString(R.string.sales_detail_help_title1));
                helpOneContent.setText(getString(R.string.sales_detail_help_content1));
                helpTwoTitle.setText(getString(R.string.sales_detail_help_title2));
                helpTwoContent.setText(getString(R.string.sales_detail_help_content2));
            }

            //满赠换购
            else if(this.getString(com.ralsalor.retail.member.R.string.change_buy).equals(mHelpTitle)) {
                // Two sections for the full-gift exchange list page.
                mChildCode = "YXGL-MSHG";

                helpOneTitle.setText(getString(R.string.change_buy_help_title1));
                helpOneContent.setText(getString(R.string.change_buy_help_content1));
                helpTwoTitle.setText(getString(R.string.change_buy_help_title2));
                helpTwoContent.setText(getString(R.string.change_buy_help_content2));
            }
            //满赠换购设置
            else if(this.getString(com.ralsalor.retail.member.R.string.change_buy_setting).equals(mHelpTitle)) {
                // Setting pages for full gift, full reduce, bundle discount and multi-piece
                // discount all start with the shared full_gift strings in sections one and two,
                // including the example under section two, and differ from section three or four
                // onward.
                mChildCode = "YXGL-MSHG";
                this.setTitleText(getString(com.ralsalor.retail.member.R.string.change_buy));

                helpOneTitle.setText(getString(R.string.full_gift_help_title1));
                helpOneContent.setText(getString(R.string.full_gift_help_content1));
                helpTwoTitle.setText(getString(R.string.full_gift_help_title2));
                helpTwoContent.setText(getString(R.string.full_gift_help_content2));
                helpTwoExample.setVisibility(View.VISIBLE);
                helpTwoExample.setText(getString(R.string.full_gift_help_example2));
                helpThreeTitle.setText(getString(R.string.full_gift_help_title3));
                helpThreeContent.setText(getString(R.string.full_gift_help_content3));
                helpFourTitle.setText(getString(R.string.full_gift_help_title4));
                helpFourContent.setText(getString(R.string.full_gift_help_content4));
            }
            //满赠换购详情
            else if(this.getString(com.ralsalor.retail.member.R.string.change_buy_detail).equals(mHelpTitle)) {
                // Detail pages for this feature and the ones below reuse the sales_detail strings;
                // the bundle and multi-piece detail pages also add a third section.
                mChildCode = "YXGL-MSHG";
                this.setTitleText(getString(com.ralsalor.retail.member.R.string.change_buy));

                helpOneTitle.setText(getString(R.string.sales_detail_help_title1));
                helpOneContent.setText(getString(R.string.sales_detail_help_content1));
                helpTwoTitle.setText(getString(R.string.sales_detail_help_title2));
                helpTwoContent.setText(getString(R.string.sales_detail_help_content2));
            }

            //满减活动
            else if(this.getString(com.ralsalor.retail.member.R.string.market_reduce).equals(mHelpTitle)) {
                // Two sections for the full-reduce list page.
                mChildCode = "YXGL-MJ";

                helpOneTitle.setText(getString(R.string.market_reduce_help_title1));
                helpOneContent.setText(getString(R.string.market_reduce_help_content1));
                helpTwoTitle.setText(getString(R.string.market_reduce_help_title2));
                helpTwoContent.setText(getString(R.string.market_reduce_help_content2));
            }
            //满减活动设置
            else if(this.getString(com.ralsalor.retail.member.R.string.market_reduce_setting).equals(mHelpTitle)) {
                // Same as the full-gift setting page except that section four uses the full_ToCut
                // strings.
                mChildCode = "YXGL-MJ";
                this.setTitleText(getString(com.ralsalor.retail.member.R.string.market_reduce));

                helpOneTitle.setText(getString(R.string.full_gift_help_title1));
                helpOneContent.setText(getString(R.string.full_gift_help_content1));
                helpTwoTitle.setText(getString(R.string.full_gift_help_title2));
                helpTwoContent.setText(getString(R.string.full_gift_help_content2));
                helpTwoExample.setVisibility(View.VISIBLE);
                helpTwoExample.setText(getString(R.string.full_gift_help_example2));
                helpThreeTitle.setText(getString(R.string.full_gift_help_title3));
                helpThreeContent.setText(getString(R.string.full_gift_help_content3));
                helpFourTitle.setText(getString(R.string.full_ToCut_help_title4));
                helpFourContent.setText(getString(R.string.full_ToCut_help_content4));
            }
            //满减活动详情
            else if(this.getString(com.ralsalor.retail.member.R.string.market_reduce_detail).equals(mHelpTitle)) {
                // Full-reduce detail: same code as its list page, retitled to it, two shared
                // sections.
                mChildCode = "YXGL-MJ";
                this.setTitleText(getString(com.ralsalor.retail.member.R.string.market_reduce));

                helpOneTitle.setText(getString(R.string.sales_detail_help_title1));
                helpOneContent.setText(getString(R.string.sales_detail_help_content1));
                helpTwoTitle.setText(getString(R.string.sales_detail_help_title2));
                helpTwoContent.setText(getString(R.string.sales_detail_help_content2));
            }

            //捆绑折扣
            else if(this.getString(com.ralsalor.retail.member.R.string.binding_discount).equals(mHelpTitle)) {
                // Two sections for the bundle discount list page.
                mChildCode = "YXGL-KBDZ";

                helpOneTitle.setText(getString(R.string.binding_discount_help_title1));
                helpOneContent.setText(getString(R.string.binding_discount_help_content1));
                helpTwoTitle.setText(getString(R.string.binding_discount_help_title2));
                helpTwoContent.setText(getString(R.string.binding_discount_help_content2));
            }
            //捆绑折扣设置
            else if(this.getString(com.ralsalor.retail.member.R.string.binding_discount_setting).equals(mHelpTitle)) {
                // Shared full_gift text in sections one and two, then the discount-setting text
                // with its own example in section three.
                mChildCode = "YXGL-KBDZ";
                this.setTitleText(getString(com.ralsalor.retail.member.R.string.binding_discount));

                helpOneTitle.setText(getString(R.string.full_gift_help_title1));
                helpOneContent.setText(getString(R.string.full_gift_help_content1));
                helpTwoTitle.setText(getString(R.string.full_gift_help_title2));
                helpTwoContent.setText(getString(R.string.full_gift_help_content2));
                helpTwoExample.setVisibility(View.VISIBLE);
                helpTwoExample.setText(getString(R.string.full_gift_help_example2));
                helpThreeTitle.setText(getString(R.string.discount_setting_help_title3));
                helpThreeContent.setText(getString(R.string.discount_setting_help_content3));
                helpThreeExample.setVisibility(View.VISIBLE);
                helpThreeExample.setText(getString(R.string.discount_setting_help_example3));
            }
            //捆绑折扣详情
            else if(this.getString(com.ralsalor.retail.member.R.string.binding_discount_detail).equals(mHelpTitle)) {
                // Bundle discount detail, using three sales_detail sections.
                mChildCode = "YXGL-KBDZ";
                this.setTitleText(getString(com.ralsalor.retail.member.R.string.binding_discount));

                helpOneTitle.setText(getString(R.string.sales_detail_help_title1));
                helpOneContent.setText(getString(R.string.sales_detail_help_content1));
                helpTwoTitle.setText(getString(R.string.sales_detail_help_title2));
                helpTwoContent.setText(getString(R.string.sales_detail_help_content2));
                helpThreeTitle.setText(getString(R.string.sales_detail_help_title3));
                helpThreeContent.setText(getString(R.string.sales_detail_help_content3));
            }

            //多件多折
            else if(this.getString(com.ralsalor.retail.member.R.string.n_piece_discount).equals(mHelpTitle)) {
                // Two sections for the multi-piece discount list page.
                mChildCode = "YXGL-DNJDZ";

                helpOneTitle.setText(getString(R.string.n_piece_discount_help_title1));
                helpOneContent.setText(getString(R.string.n_piece_discount_help_content1));
                helpTwoTitle.setText(getString(R.string.n_piece_discount_help_title2));
                helpTwoContent.setText(getString(R.string.n_piece_discount_help_content2));
            }
            //多件多折设置
            else if(this.getString(com.ralsalor.retail.member.R.string.n_piece_discount_setting).equals(mHelpTitle)) {
                // The fullest setting page: shared full_gift text in sections one and two, then
                // multi-piece text in three to five, with examples under two, four and five.
                mChildCode = "YXGL-DNJDZ";
                this.setTitleText(getString(com.ralsalor.retail.member.R.string.n_piece_discount));

                helpOneTitle.setText(getString(R.string.full_gift_help_title1));
                helpOneContent.setText(getString(R.string.full_gift_help_content1));
                helpTwoTitle.setText(getString(R.string.full_gift_help_title2));
                helpTwoContent.setText(getString(R.string.full_gift_help_content2));
                helpTwoExample.setVisibility(View.VISIBLE);
                helpTwoExample.setText(getString(R.string.full_gift_help_example2));
                helpThreeTitle.setText(getString(R.string.n_piece_setting_help_title3));
                helpThreeContent.setText(getString(R.string.n_piece_setting_help_content3));
                helpFourTitle.setText(getString(R.string.n_piece_setting_help_title4));
                helpFourContent.setText(getString(R.string.n_piece_setting_help_content4));
                helpFourExample.setVisibility(View.VISIBLE);
                helpFourExample.setText(getString(R.string.n_piece_setting_help_example4));
                // Section five's title is set to GONE, which removes it from layout, while its
                // content and example are still shown directly after section four.
                helpFiveTitle.setVisibility(View.GONE);
                helpFiveContent.setText(getString(R.string.n_piece_setting_help_content5));
                helpFiveExample.setVisibility(View.VISIBLE);
                helpFiveExample.setText(getString(R.string.n_piece_setting_help_example5));
            }
            //多件多折详情
            else if(this.getString(com.ralsalor.retail.member.R.string.n_piece_discount_detail).equals(mHelpTitle)) {
                // Multi-piece detail, using three sales_detail sections like the bundle detail
                // page.
                mChildCode = "YXGL-DNJDZ";
                this.setTitleText(getString(com.ralsalor.retail.member.R.string.n_piece_discount));

                helpOneTitle.setText(getString(R.string.sales_detail_help_title1));
                helpOneContent.setText(getString(R.string.sales_detail_help_content1));
                helpTwoTitle.setText(getString(R.string.sales_detail_help_title2));
                helpTwoContent.setText(getString(R.string.sales_detail_help_content2));
                helpThreeTitle.setText(getString(R.string.sales_detail_help_title3));
                helpThreeContent.setText(getString(R.string.sales_detail_help_content3));
            }

            //优惠券
            else if(this.getString(com.ralsalor.retail.member.R.string.coupon).equals(mHelpTitle)) {
                // Three sections for the coupon list page.
                mChildCode = "YXGL-YHQ";

                helpOneTitle.setText(getString(R.string.coupon_help_title1));
                helpOneContent.setText(getString(R.string.coupon_help_content1));
                helpTwoTitle.setText(getString(R.string.coupon_help_title2));
                helpTwoContent.setText(getString(R.string.coupon_help_content2));
                helpThreeTitle.setText(getString(R.string.coupon_help_title3));
                helpThreeContent.setText(getString(R.string.coupon_help_content3));
            }
            //优惠券设置
            else if(this.getString(com.ralsalor.retail.member.R.string.coupon_setting).equals(mHelpTitle)) {
                // Coupon setting puts its own text in sections one and two and moves the shared
                // full_gift text, with its example, down into sections three and four.
                mChildCode = "YXGL-YHQ";
                this.setTitleText(getString(com.ralsalor.retail.member.R.string.coupon));

                helpOneTitle.setText(getString(R.string.coupon_setting_help_title1));
                helpOneContent.setText(getString(R.string.coupon_setting_help_content1));
                helpTwoTitle.setText(getString(R.string.coupon_setting_help_title2));
                helpTwoContent.setText(getString(R.string.coupon_setting_help_content2));
                helpThreeTitle.setText(getString(R.string.full_gift_help_title1));
                helpThreeContent.setText(getString(R.string.full_gift_help_content1));
                helpFourTitle.setText(getString(R.string.full_gift_help_title2));
                helpFourContent.setText(getString(R.string.full_gift_help_content2));
                helpFourExample.setVisibility(View.VISIBLE);
                helpFourExample.setText(getString(R.string.full_gift_help_example2));
            }
            //优惠券详情
            else if(this.getString(com.ralsalor.retail.member.R.string.coupon_detail).equals(mHelpTitle)) {
                // Coupon detail mixes one sales_detail section with a coupon-specific second
                // section.
                mChildCode = "YXGL-YHQ";
                this.setTitleText(getString(com.ralsalor.retail.member.R.string.coupon));

                helpOneTitle.setText(getString(R.string.sales_detail_help_title1));
                helpOneContent.setText(getString(R.string.sales_detail_help_content1));
                helpTwoTitle.setText(getString(R.string.coupon_detail_help_title1));
                helpTwoContent.setText(getString(R.string.coupon_detail_help_content1));
            }

            //生日促销
            else if(this.getString(com.ralsalor.retail.member.R.string.birthday_promotion).equals(mHelpTitle)) {
                // Four sections with an example under section two.
                mChildCode = "YXGL-SRCX";

                helpOneTitle.setText(getString(R.string.birthday_promotion_help_title1));
                helpOneContent.setText(getString(R.string.birthday_promotion_help_content1));
                helpTwoTitle.setText(getString(R.string.birthday_promotion_help_title2));
                helpTwoContent.setText(getString(R.string.birthday_promotion_help_content2));
                helpTwoExample.setVisibility(View.VISIBLE);
                helpTwoExample.setText(getString(R.string.birthday_promotion_help_example2));
                helpThreeTitle.setText(getString(R.string.birthday_promotion_help_title3));
                helpThreeContent.setText(getString(R.string.birthday_promotion_help_content3));
                helpFourTitle.setText(getString(R.string.birthday_promotion_help_title4));
                helpFourContent.setText(getString(R.string.birthday_promotion_help_content4));
            }
        }

        //仓库管理
        if(this.getString(R.string.logistics).equals(mHelpModule)) {
            // Warehouse group; each page here has its own child code.
            mModuleType = "CRKGL";

            //商户入库
            if(this.getString(R.string.store_stock).equals(mHelpTitle)) {
                // Five sections for the store stock-in page.
                mChildCode = "CRKGL-SHRK";

                helpOneTitle.setText(getString(R.string.store_stock_help_title1));
                helpOneContent.setText(getString(R.string.store_stock_help_content1));
                helpTwoTitle.setText(getString(R.string.store_stock_help_title2));
                helpTwoContent.setText(getString(R.string.store_stock_help_content2));
                helpThreeTitle.setText(getString(R.string.store_stock_help_title3));
                helpThreeContent.setText(getString(R.string.store_stock_help_content3));
                helpFourTitle.setText(getString(R.string.store_stock_help_title4));
                helpFourContent.setText(getString(R.string.store_stock_help_content4));
                helpFiveTitle.setText(getString(R.string.store_stock_help_title5));
                helpFiveContent.setText(getString(R.string.store_stock_help_content5));
            }
            //商户退货
            else if(this.getString(R.string.store_returns).equals(mHelpTitle)) {
                // Two sections for the return-to-supplier page.
                mChildCode = "CRKGL-THCK";

                helpOneTitle.setText(getString(R.string.store_returns_help_title1));
                helpOneContent.setText(getString(R.string.store_returns_help_content1));
                helpTwoTitle.setText(getString(R.string.store_returns_help_title2));
                helpTwoContent.setText(getString(R.string.store_returns_help_content2));
            }
            //出入库记录
            else if(this.getString(R.string.Logistics_record).equals(mHelpTitle)) {
                // Single-section page for the stock movement record.
                mChildCode = "CRKGL-CRKJL";

                helpOneTitle.setText(getString(R.string.Logistics_record_help_title1));
                helpOneContent.setText(getString(R.string.Logistics_record_help_content1));
            }
            //供应商管理
            else if(this.getString(R.string.supplier).equals(mHelpTitle)) {
                // Three sections, with a hint under section one.
                mChildCode = "CRKGL-GYSGL";

                helpOneTitle.setText(getString(R.string.supplier_help_title1));
                helpOneContent.setText(getString(R.string.supplier_help_content1));
                helpOneHint.setVisibility(View.VISIBLE);
                helpOneHint.setText(getString(R.string.supplier_help_hint1));
                helpTwoTitle.setText(getString(R.string.supplier_help_title2));
                helpTwoContent.setText(getString(R.string.supplier_help_content2));
                helpThreeTitle.setText(getString(R.string.supplier_help_title3));
                helpThreeContent.setText(getString(R.string.supplier_help_content3));
            }
        }

        //库存管理
        if (getString(R.string.stock).equals(mHelpModule)) {
            // Stock group. The check feature has many sub-pages that share one code.
            mModuleType = "KCGL";

            //库存查询
            if (getString(R.string.Inventory_search).equals(mHelpTitle)) {
                // Single-section page for the stock search.
                mChildCode = "KCGL-KCCX";

                helpOneTitle.setText(getString(R.string.Inventory_search_help_title1));
                helpOneContent.setText(getString(R.string.Inventory_search_help_content1));
            }
            //库存调整
            else if (getString(R.string.Inventory_adjust).equals(mHelpTitle)) {
                // Three sections for the stock adjustment page.
                mChildCode = "KCGL-KCTZ";

                helpOneTitle.setText(getString(R.string.Inventory_adjust_help_title1));
                helpOneContent.setText(getString(R.string.Inventory_adjust_help_content1));
                helpTwoTitle.setText(getString(R.string.Inventory_adjust_help_title2));
                helpTwoContent.setText(getString(R.string.Inventory_adjust_help_content2));
                helpThreeTitle.setText(getString(R.string.Inventory_adjust_help_title3));
                helpThreeContent.setText(getString(R.string.Inventory_adjust_help_content3));
            }
            //库存盘点
            else if (getString(R.string.Inventory_check).equals(mHelpTitle)) {
                // Four sections for the stock-check page. The list, detail, import review,
                // difference result and Bluetooth print pages below share KCGL-KCPD and retitle
                // themselves to this page's name.
                mChildCode = "KCGL-KCPD";

                helpOneTitle.setText(getString(R.string.Inventory_check_help_title1));
                helpOneContent.setText(getString(R.string.Inventory_check_help_content1));
                helpTwoTitle.setText(getString(R.string.Inventory_check_help_title2));
                helpTwoContent.setText(getString(R.string.Inventory_check_help_content2));
                helpThreeTitle.setText(getString(R.string.Inventory_check_help_title3));
                helpThreeContent.setText(getString(R.string.Inventory_check_help_content3));
                helpFourTitle.setText(getString(R.string.Inventory_check_help_title4));
                helpFourContent.setText(getString(R.string.Inventory_check_help_content4));
            }
            //盘点清单
            else if (getString(com.ralsalor.retail.member.R.string.Inventory_check_list).equals(mHelpTitle)) {
                // Check list page: four sections, retitled to the stock-check page.
                mChildCode = "KCGL-KCPD";
                this.setTitleText(getString(R.string.Inventory_check));

                helpOneTitle.setText(getString(R.string.Inventory_check_list_help_title1));
                helpOneContent.setText(getString(R.string.Inventory_check_list_help_content1));
                helpTwoTitle.setText(getString(R.string.Inventory_check_list_help_title2));
                helpTwoContent.setText(getString(R.string.Inventory_check_list_help_content2));
                helpThreeTitle.setText(getString(R.string.Inventory_check_list_help_title3));
                helpThreeContent.setText(getString(R.string.Inventory_check_list_help_content3));
                helpFourTitle.setText(getString(R.string.Inventory_check_list_help_title4));
                helpFourContent.setText(getString(R.string.Inventory_check_list_help_content4));
            }
            //盘点详情
            else if (getString(com.ralsalor.retail.member.R.string.Inventory_check_detail).equals(mHelpTitle)) {
                // Check detail page: four sections with an example under section two.
                mChildCode = "KCGL-KCPD";
                this.setTitleText(getString(R.string.Inventory_check));

                helpOneTitle.setText(getString(R.string.Inventory_check_detail_help_title1));
                helpOneContent.setText(getString(R.string.Inventory_check_detail_help_content1));
                helpTwoTitle.setText(getString(R.string.Inventory_check_detail_help_title2));
                helpTwoContent.setText(getString(R.string.Inventory_check_detail_help_content2));
                helpTwoExample.setVisibility(View.VISIBLE);
                helpTwoExample.setText(getString(R.string.Inventory_check_detail_help_example2));
                helpThreeTitle.setText(getString(R.string.Inventory_check_detail_help_title3));
                helpThreeContent.setText(getString(R.string.Inventory_check_detail_help_content3));
                helpFourTitle.setText(getString(R.string.Inventory_check_detail_help_title4));
                helpFourContent.setText(getString(R.string.Inventory_check_detail_help_content4));
            }
            //盘点导入回看
            else if (getString(com.ralsalor.retail.member.R.string.stock_check_review).equals(mHelpTitle)) {
                // Import review page: one section with an example.
                mChildCode = "KCGL-KCPD";
                this.setTitleText(getString(R.string.Inventory_check));

                helpOneTitle.setText(getString(R.string.stock_check_review_help_title1));
                helpOneContent.setText(getString(R.string.stock_check_review_help_content1));
                helpOneExample.setVisibility(View.VISIBLE);
                helpOneExample.setText(getString(R.string.stock_check_review_help_example1));
            }
            //盘点差异结果
            else if (getString(com.ralsalor.retail.member.R.string.check_detail_result).equals(mHelpTitle)) {
                // Difference result page: one section with an example.
                mChildCode = "KCGL-KCPD";
                this.setTitleText(getString(R.string.Inventory_check));

                helpOneTitle.setText(getString(R.string.stock_check_detail_help_title1));
                helpOneContent.setText(getString(R.string.stock_check_detail_help_content1));
                helpOneExample.setVisibility(View.VISIBLE);
                helpOneExample.setText(getString(R.string.stock_check_detail_help_example1));
            }
            //蓝牙打印
            else if (getString(R.string.Bluetooth_print).equals(mHelpTitle)) {
                // Bluetooth print page belongs to the stock-check code as well, so it plays the
                // stock-check video.
                mChildCode = "KCGL-KCPD";
                this.setTitleText(getString(R.string.Inventory_check));

                helpOneTitle.setText(getString(R.string.Bluetooth_print_help_title1));
                helpOneContent.setText(getString(R.string.Bluetooth_print_help_content1));
            }
            //盘点记录
            else if (getString(R.string.check_record).equals(mHelpTitle)) {
                // Check record page and its query result below share KCGL-PDJL.
                mChildCode = "KCGL-PDJL";

                helpOneTitle.setText(getString(R.string.check_record_help_title1));
                helpOneContent.setText(getString(R.string.check_record_help_content1));
            }
            //盘点记录查询结果
            else if (getString(R.string.check_result).equals(mHelpTitle)) {
                // The query-result page shows the same text as the check record page and is
                // retitled to it.
                mChildCode = "KCGL-PDJL";
                this.setTitleText(getString(R.string.check_record));

                helpOneTitle.setText(getString(R.string.check_record_help_title1));
                helpOneContent.setText(getString(R.string.check_record_help_content1));
            }
            //提醒设置
            else if (getString(R.string.REMIND_SETTING).equals(mHelpTitle)) {
                // This title and the next one set identical code and text, so either title shows
                // the same page.
                mChildCode = "KCGL-TXSZ";

                helpOneTitle.setText(getString(R.string.remind_setting_help_title1));
                helpOneContent.setText(getString(R.string.remind_setting_help_content1));
                helpTwoTitle.setText(getString(R.string.remind_setting_help_title2));
                helpTwoContent.setText(getString(R.string.remind_setting_help_content2));
            }
            //设置提醒
            else if (getString(R.string.remind_set).equals(mHelpTitle)) {
                mChildCode = "KCGL-TXSZ";

                helpOneTitle.setText(getString(R.string.remind_setting_help_title1));
                helpOneContent.setText(getString(R.string.remind_setting_help_content1));
                helpTwoTitle.setText(getString(R.string.remind_setting_help_title2));
                helpTwoContent.setText(getString(R.string.remind_setting_help_content2));
            }
        }

        //商品管理
        if (getString(R.string.Goods_manager).equals(mHelpModule)) {
            // Goods group. Unlike the marketing and stock detail pages, its detail pages keep the
            // passed title instead of being retitled.
            mModuleType = "SPGL";

            //商品分类
            if (getString(R.string.goods_sort).equals(mHelpTitle)) {
                // Three sections for the goods category page.
                mChildCode = "SPGL-SPFL";

                helpOneTitle.setText(getString(R.string.goods_sort_help_title1));
                helpOneContent.setText(getString(R.string.goods_sort_help_content1));
                helpTwoTitle.setText(getString(R.string.goods_sort_help_title2));
                helpTwoContent.setText(getString(R.string.goods_sort_help_content2));
                helpThreeTitle.setText(getString(R.string.goods_sort_help_title3));
                helpThreeContent.setText(getString(R.string.goods_sort_help_content3));
            }
            //商品分类开启详情
            else if (getString(com.ralsalor.retail.member.R.string.goods_sort_detail).equals(mHelpTitle)) {
                // Category detail shares the category code and shows two sections.
                mChildCode = "SPGL-SPFL";

                helpOneTitle.setText(getString(R.string.goods_sort_detail_help_title1));
                helpOneContent.setText(getString(R.string.goods_sort_detail_help_content1));
                helpTwoTitle.setText(getString(R.string.goods_sort_detail_help_title2));
                helpTwoContent.setText(getString(R.string.goods_sort_detail_help_content2));
            }

            //商品信息
            else if (getString(R.string.goods_inf_manager).equals(mHelpTitle)) {
                // Two sections for the goods info page.
                mChildCode = "SPGL-SPXX";

                helpOneTitle.setText(getString(R.string.goods_inf_help_title1));
                helpOneContent.setText(getString(R.string.goods_inf_help_content1));
                helpTwoTitle.setText(getString(R.string.goods_inf_help_title2));
                helpTwoContent.setText(getString(R.string.goods_inf_help_content2));
            }
            //商品信息详情
            else if (getString(com.ralsalor.retail.member.R.string.goods_inf_detail).equals(mHelpTitle)) {
                // The only page in this class that fills all seven sections, with an example under
                // section two.
                mChildCode = "SPGL-SPXX";

                helpOneTitle.setText(getString(R.string.goods_inf_detail_help_title1));
                helpOneContent.setText(getString(R.string.goods_inf_detail_help_content1));
                helpTwoTitle.setText(getString(R.string.goods_inf_detail_help_title2));
                helpTwoContent.setText(getString(R.string.goods_inf_detail_help_content2));
                helpTwoExample.setVisibility(View.VISIBLE);
                helpTwoExample.setText(getString(R.string.goods_inf_detail_help_example2));
                helpThreeTitle.setText(getString(R.string.goods_inf_detail_help_title3));
                helpThreeContent.setText(getString(R.string.goods_inf_detail_help_content3));
                helpFourTitle.setText(getString(R.string.goods_inf_detail_help_title4));
                helpFourContent.setText(getString(R.string.goods_inf_detail_help_content4));
                helpFiveTitle.setText(getString(R.string.goods_inf_detail_help_title5));
                helpFiveContent.setText(getString(R.string.goods_inf_detail_help_content5));
                helpSixTitle.setText(getString(R.string.goods_inf_detail_help_title6));
                helpSixContent.setText(getString(R.string.goods_inf_detail_help_content6));
                helpSevenTitle.setText(getString(R.string.goods_inf_detail_help_title7));
                helpSevenContent.setText(getString(R.string.goods_inf_detail_help_content7));
            }
            //商品拆分
            else if (getString(R.string.goods_split).equals(mHelpTitle)) {
                // Goods split: two sections with an example under section one.
                mChildCode = "SPGL-SPCF";

                helpOneTitle.setText(getString(R.string.goods_split_help_title1));
                helpOneContent.setText(getString(R.string.goods_split_help_content1));
                helpOneExample.setVisibility(View.VISIBLE);
                helpOneExample.setText(getString(R.string.goods_split_help_example1));
                helpTwoTitle.setText(getString(R.string.goods_split_help_title2));
                helpTwoContent.setText(getString(R.string.goods_split_help_content2));
            }
            //商品组装
            else if (getString(R.string.goods_assemb).equals(mHelpTitle)) {
                // Goods assembly: one section with an example.
                mChildCode = "SPGL-SPZZ";

                helpOneTitle.setText(getString(R.string.goods_assemb_help_title1));
                helpOneContent.setText(getString(R.string.goods_assemb_help_content1));
                helpOneExample.setVisibility(View.VISIBLE);
                helpOneExample.setText(getString(R.string.goods_assemb_help_example1));
            }
            //商品加工
            else if (getString(R.string.goods_process_manager).equals(mHelpTitle)) {
                // Goods processing: two sections with an example under section one.
                mChildCode = "SPGL-SPJJ";

                helpOneTitle.setText(getString(R.string.goods_process_manager_help_title1));
                helpOneContent.setText(getString(R.string.goods_process_manager_help_content1));
                helpOneExample.setVisibility(View.VISIBLE);
                helpOneExample.setText(getString(R.string.goods_process_manager_help_example1));
                helpTwoTitle.setText(getString(R.string.goods_process_manager_help_title2));
                helpTwoContent.setText(getString(R.string.goods_process_manager_help_content2));
            }

        }

        //微信管理
        if (getString(R.string.wechat_manager).equals(mHelpModule)) {
            // WeChat shop group. Two pages here embed an inline icon in their content through
            // HTML.
            mModuleType = "WDGL";

            //微点配送
            if(getString(R.string.wechat_distribution).equals(mHelpTitle)) {
                // Four sections with an example under section three.
                mChildCode = "WDGL-PSGL";

                helpOneTitle.setText(getString(R.string.wechat_distribution_help_title1));
                helpOneContent.setText(getString(R.string.wechat_distribution_help_content1));
                helpTwoTitle.setText(getString(R.string.wechat_distribution_help_title2));
                helpTwoContent.setText(getString(R.string.wechat_distribution_help_content2));
                helpThreeTitle.setText(getString(R.string.wechat_distribution_help_title3));
                helpThreeContent.setText(getString(R.string.wechat_distribution_help_content3));
                helpThreeExample.setVisibility(View.VISIBLE);
                helpThreeExample.setText(getString(R.string.wechat_distribution_help_example3));
                helpFourTitle.setText(getString(R.string.wechat_distribution_help_title4));
                helpFourContent.setText(getString(R.string.wechat_distribution_help_content4));
            }
            //销售订单管理
            else if(getString(R.string.order_select_manage).equals(mHelpTitle)) {
                // Sales order list and the detail, delivery and refuse-reason pages below share
                // WDGL-XSDD.
                mChildCode = "WDGL-XSDD";

                helpOneTitle.setText(getString(R.string.order_select_manage_help_title1));
                helpOneContent.setText(getString(R.string.order_select_manage_help_content1));
                helpTwoTitle.setText(getString(R.string.order_select_manage_help_title2));
                helpTwoContent.setText(getString(R.string.order_select_manage_help_content2));
            }
            //销售订单详情
            else if(getString(com.ralsalor.retail.member.R.string.order_select_detail).equals(mHelpTitle)) {
                // Detail page, retitled to the order list page.
                mChildCode = "WDGL-XSDD";
                this.setTitleText(getString(R.string.order_select_manage));

                helpOneTitle.setText(getString(R.string.order_select_detail_help_title1));
                helpOneContent.setText(getString(R.string.order_select_detail_help_content1));
                helpTwoTitle.setText(getString(R.string.order_select_detail_help_title2));
                helpTwoContent.setText(getString(R.string.order_select_detail_help_content2));
                helpThreeTitle.setText(getString(R.string.order_select_detail_help_title3));
				// Builds HTML whose img src is the drawable's resource id printed as decimal
				// digits, so the ImageGetter below can turn the src back into the same int.
				String temp = getString(R.string.order_select_detail_help_content3)
						+ "<img src='" + R.drawable.help_guide_detail_icon + "'>"
						+ getString(R.string.order_select_detail_help_content4);
                // Html.fromHtml calls the ImageGetter once for each img tag and passes its src.
                // The null tag handler means tags that fromHtml does not know are not handled
                // specially.
                helpThreeContent.setText(Html.fromHtml(temp , new Html.ImageGetter() {
                    @Override
                    public Drawable getDrawable(String source) {
                        // parseInt only succeeds because the src was built from an int above; any
                        // other src would throw NumberFormatException.
                        int id = Integer.parseInt(source);
                        Drawable d = getResources().getDrawable(id);
                        // A drawable inside a Spanned is drawn at its bounds, so without setBounds
                        // it would have zero size; the intrinsic size draws the icon at its
                        // natural dimensions.
                        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                        return d;
                    }
                }, null));
            }
            //配送信息
            else if(getString(R.string.delivery_information_title).equals(mHelpTitle)) {
                // Delivery info page: same code as the order pages, one section.
                mChildCode = "WDGL-XSDD";

                helpOneTitle.setText(getString(R.string.delivery_information_help_title1));
                helpOneContent.setText(getString(R.string.delivery_information_help_content1));
            }
            //拒绝接单原因
            else if(getString(R.string.refuse_reason).equals(mHelpTitle)) {
                mChildCode = "WDGL-XSDD";

                helpOneTitle.setText(getString(R.string.refuse_reason_help_title1));
                helpOneContent.setText(getString(R.string.refuse_reason_help_content1));
            }
            //积分兑换订单管理
            else if(getString(R.string.point_exchage_manage).equals(mHelpTitle)) {
                // Points-exchange order list and detail share WDGL-JFDHDD.
                mChildCode = "WDGL-JFDHDD";

                helpOneTitle.setText(getString(R.string.point_exchage_help_title1));
                helpOneContent.setText(getString(R.string.point_exchage_help_content1));
                helpTwoTitle.setText(getString(R.string.point_exchage_help_title2));
                helpTwoContent.setText(getString(R.string.point_exchage_help_content2));
            }
            //积分兑换订单详情
            else if(getString(com.ralsalor.retail.member.R.string.point_exchage_detail).equals(mHelpTitle)) {
                mChildCode = "WDGL-JFDHDD";

                helpOneTitle.setText(getString(R.string.point_exchage_detail_help_title1));
                helpOneContent.setText(getString(R.string.point_exchage_detail_help_content1));
                helpTwoTitle.setText(getString(R.string.point_exchage_detail_help_title2));
				// Same inline-icon technique as the order detail page, here placed in section
				// two's content.
				String temp = getString(R.string.point_exchage_detail_help_content2)
						+ "<img src='" + R.drawable.help_guide_detail_icon + "'>"
						+ getString(R.string.point_exchage_detail_help_content3);
                helpTwoContent.setText(Html.fromHtml(temp, new Html.ImageGetter() {
					@Override
					public Drawable getDrawable(final String source) {
						// Same parse as in the order detail getter: the src carries the resource
						// id built above.
						int id = Integer.parseInt(source);
						Drawable d = getResources().getDrawable(id);
						d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
						return d;
					}
				}, null));
            }
            //退货管理
            else if(getString(R.string.return_manage).equals(mHelpTitle)) {
                // Return management list and detail share WDGL-THSH.
                mChildCode = "WDGL-THSH";

                helpOneTitle.setText(getString(R.string.return_manage_help_title1));
                helpOneContent.setText(getString(R.string.return_manage_help_content1));
                helpTwoTitle.setText(getString(R.string.return_manage_help_title2));
                helpTwoContent.setText(getString(R.string.return_manage_help_content2));
                helpThreeTitle.setText(getString(R.string.return_manage_help_title3));
                helpThreeContent.setText(getString(R.string.return_manage_help_content3));
            }
            //退货详情
            else if(getString(com.ralsalor.retail.member.R.string.return_manage_detail).equals(mHelpTitle)) {
                // Five sections, with hints under sections four and five.
                mChildCode = "WDGL-THSH";

                helpOneTitle.setText(getString(R.string.return_manage_detail_help_title1));
                helpOneContent.setText(getString(R.string.return_manage_detail_help_content1));
                helpTwoTitle.setText(getString(R.string.return_manage_detail_help_title2));
                helpTwoContent.setText(getString(R.string.return_manage_detail_help_content2));
                helpThreeTitle.setText(getString(R.string.return_manage_detail_help_title3));
                helpThreeContent.setText(getString(R.string.return_manage_detail_help_content3));
                helpFourTitle.setText(getString(R.string.return_manage_detail_help_title4));
                helpFourContent.setText(getString(R.string.return_manage_detail_help_content4));
                helpFourHint.setVisibility(View.VISIBLE);
                helpFourHint.setText(getString(R.string.return_manage_detail_help_hint4));
                helpFiveTitle.setText(getString(R.string.return_manage_detail_help_title5));
                helpFiveContent.setText(getString(R.string.return_manage_detail_help_content5));
                helpFiveHint.setVisibility(View.VISIBLE);
                helpFiveHint.setText(getString(R.string.return_manage_detail_help_hint5));
            }
            //退款管理
            else if(getString(R.string.refund_manage).equals(mHelpTitle)) {
                // This page and the virtual-stock page set no child code, so mChildCode keeps its
                // initial value and a lookup matches only an item whose code is null or empty.
                helpOneTitle.setText(getString(R.string.refund_manage_help_title1));
                helpOneContent.setText(getString(R.string.refund_manage_help_content1));
            }

            //微店主页设置
            else if(getString(R.string.wechat_home_page).equals(mHelpTitle)) {
                // Five sections for the shop home page settings.
                mChildCode = "WDGL-WDZYSZ";

                helpOneTitle.setText(getString(R.string.wechat_home_page_help_title1));
                helpOneContent.setText(getString(R.string.wechat_home_page_help_content1));
                helpTwoTitle.setText(getString(R.string.wechat_home_page_help_title2));
                helpTwoContent.setText(getString(R.string.wechat_home_page_help_content2));
                helpThreeTitle.setText(getString(R.string.wechat_home_page_help_title3));
                helpThreeContent.setText(getString(R.string.wechat_home_page_help_content3));
                helpFourTitle.setText(getString(R.string.wechat_home_page_help_title4));
                helpFourContent.setText(getString(R.string.wechat_home_page_help_content4));
                helpFiveTitle.setText(getString(R.string.wechat_home_page_help_title5));
                helpFiveContent.setText(getString(R.string.wechat_home_page_help_content5));
            }
            //微店商品信息
            else if(getString(R.string.wechat_shop_goods).equals(mHelpTitle)) {
                // Shop goods info and the WeChat goods detail page below share WDGL-WDSPXX.
                mChildCode = "WDGL-WDSPXX";

                helpOneTitle.setText(getString(R.string.wechat_shop_goods_help_title1));
                helpOneContent.setText(getString(R.string.wechat_shop_goods_help_content1));
                helpTwoTitle.setText(getString(R.string.wechat_shop_goods_help_title2));
                helpTwoContent.setText(getString(R.string.wechat_shop_goods_help_content2));
            }
            //微商虚拟库存
            else if(getString(R.string.micro_virtual_stock).equals(mHelpTitle)) {
                helpOneTitle.setText(getString(R.string.micro_virtual_stock_help_title1));
                helpOneContent.setText(getString(R.string.micro_virtual_stock_help_content1));
            }
            //微信商品
            else if(getString(R.string.weixin_goods_detail_title).equals(mHelpTitle)) {
                // Five sections for the WeChat goods detail page.
                mChildCode = "WDGL-WDSPXX";

                helpOneTitle.setText(getString(R.string.weixin_goods_detail_help_title1));
                helpOneContent.setText(getString(R.string.weixin_goods_detail_help_content1));
                helpTwoTitle.setText(getString(R.string.weixin_goods_detail_help_title2));
                helpTwoContent.setText(getString(R.string.weixin_goods_detail_help_content2));
                helpThreeTitle.setText(getString(R.string.weixin_goods_detail_help_title3));
                helpThreeContent.setText(getString(R.string.weixin_goods_detail_help_content3));
                helpFourTitle.setText(getString(R.string.weixin_goods_detail_help_title4));
                helpFourContent.setText(getString(R.string.weixin_goods_detail_help_content4));
                helpFiveTitle.setText(getString(R.string.weixin_goods_detail_help_title5));
                helpFiveContent.setText(getString(R.string.weixin_goods_detail_help_content5));
            }
        }

        //其他工具
        if (getString(com.ralsalor.retail.member.R.string.others_tool).equals(mHelpModule)) {
            // Other-tools group.
            mModuleType = "QTGJ";

            //数据清理
            if (getString(R.string.data_clear).equals(mHelpTitle)) {
                // Two sections for the data cleanup page.
                mChildCode = "QTGJ-SJQL";

                helpOneTitle.setText(getString(R.string.data_clear_help_title1));
                helpOneContent.setText(getString(R.string.data_clear_help_content1));
                helpTwoTitle.setText(getString(R.string.data_clear_help_title2));
                helpTwoContent.setText(getString(R.string.data_clear_help_content2));
            }
            //更多评价
            else if (getString(R.string.evaluate).equals(mHelpTitle)) {
                // Code only, with no help text.
                mChildCode = "QTGJ-GKPJ";

            }
        }
    }

    /**
     * 功能:向服务器请求得到视频链接
     *
     */
    private void getVideoData() {
        // A new service is assigned on each call, so stopAsyncHttpClient in the failure handler
        // acts on the service created by the latest call.
        accessorService = new AccessorService(HelpViewActivity.this);
        // The request carries no parameters; the full video list comes back, and filtering by
        // module and page happens on the client.
        HashMap<String, Object> paramsMap = new HashMap<String, Object>();
        accessorService.postWithAPIParamsMap(Constants.HELP_VIDEO, paramsMap,
                new ApiResponseHandler(HelpViewActivity.this, true) {
                    @Override
                    public void success(String responseBodyStr) {
                        Gson gson = new Gson();
                        JSONObject jsonObject;
                        try {
                            jsonObject = new JSONObject(responseBodyStr);
                            // get throws JSONException when the data key is missing; the catch
                            // below only logs it, and control then falls through to the URL check.
                            Object temp = jsonObject.get("data");
                            String vedioText = temp.toString();
                            if (vedioText != null) {
                                // The data value is turned back into JSON text with toString and
                                // parsed by Gson as an array of groups, one VideoBo per element.
                                VideoBo[] arr = gson.fromJson(vedioText, VideoBo[].class);
                                if (arr != null) {
                                    mList = ArrayUtils.arrayToList(arr);
                                    // Worked trace: with mModuleType HYGL and mChildCode
                                    // HYGL-SRTX, the outer loop finds each group whose typeCode is
                                    // HYGL, and the inner loop stores the URL of each item whose
                                    // itemCode is HYGL-SRTX. Neither loop breaks, so when several
                                    // items match, the last one wins.
                                    for (int j = 0; j < mList.size(); j++) {
                                        //获得父模块码值
                                        String strTemp = mList.get(j).getTypeCode() == null ?
                                                "" : mList.get(j).getTypeCode();
                                        if(mModuleType.equals(strTemp)) {
                                            //获得下面的子模块列表
                                            List<VideoVo> vedioList = mList.get(j).getVedioItems();
                                            for(int h = 0; h < vedioList.size(); h++) {
                                                //得到子模块下的码值和视频地址
                                                String strChildTemp = vedioList.get(h).getItemCode() == null ?
                                                        "" : vedioList.get(h).getItemCode();
                                                if(mChildCode.equals(strChildTemp)) {
                                                    videoUrl = vedioList.get(h).getVedioUrl();
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        //链接为空，弹出提示框
                        if(CommonUtils.isEmpty(videoUrl)) {
                            // With no known URL the user gets an info dialog and the network check
                            // is skipped, so isTouch is not raised.
                            DialogUtils.showInfo(HelpViewActivity.this,
                                    HelpViewActivity.this.getString(R.string.no_help_video));
                            return;
                        }
                        // Control reaches the network check only when a URL is known.
                        connectCheck();
                    }

                    @Override
                    public void failure(String errorMsg) {
                        // For this exact error string the request is sent again by calling
                        // getVideoData, which creates a fresh service and handler.
                        if ("CS_MSG_000019".equals(errorMsg)) {
                            getVideoData();
                        } else if ("CANCEL_REQUSET".equals(errorMsg)) {
                            // A cancelled request stops the service's HTTP client instead of
                            // showing an error.
                            accessorService.stopAsyncHttpClient();
                        } else {
                            // Showing a dialog on a finishing activity can fail because its window
                            // is going away, so other errors are shown only while the activity is
                            // still alive.
                            if (!HelpViewActivity.this.isFinishing()) {
                                new ErrDialog(HelpViewActivity.this, errorMsg).show();
                            }
                        }
                    }
                });
    }

    /**
     * 功能:处理事件函数
     *
     */
    private void initEvent() {
        //设置播放按钮
        helpPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap fetches the video list again; the list and URL from an earlier tap are
                // overwritten only where the new response matches.
                getVideoData();
            }
        });
    }

    /**
     * 功能:检查连接
     *
     */
    private void connectCheck() {
        // Ignores the tap while a previous attempt is still running; the flag is raised before any
        // dialog or probe starts.
        if (!isTouch) {
            isTouch = true;
            ConnectivityManager manager = (ConnectivityManager) this
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            // Per-type lookups for mobile and Wi-Fi plus the active network. getNetworkInfo may
            // return null for a type the device lacks, hence the null checks on both.
            NetworkInfo gprs = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo wifi = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo netWorkInfo = manager.getActiveNetworkInfo();
            // No active network, or one that is not available, goes to the disconnect dialog in
            // the outer else.
            if (netWorkInfo != null && netWorkInfo.isAvailable()) {
                if (gprs != null && !gprs.isConnected() && wifi != null && !wifi.isConnected()
                        && netWorkInfo != null && !netWorkInfo.isAvailable()) {
                    DialogUtils.showInfo(this, getString(R.string.disconnect_use));
                    isTouch = false;
                } else if (gprs != null && gprs.isConnected() && wifi != null && !wifi.isConnected()) {
                    // On mobile data without Wi-Fi, this tap asks for confirmation, and confirming
                    // starts the probe. flagWifi is set so the player activity can be told
                    // that playback would use mobile data.
                    DialogUtils.showOpInfo(this, getString(R.string.confirm_go_on_connect), new IDialogConfirmCallBack() {
                        @Override
                        public void dialogCallBack(String nameType, Object... objs) {
                            // The flag is raised again inside the callback because it was already
                            // cleared right after the dialog was shown.
                            isTouch = true;
                            checkURL();
                        }
                    });
                    // Set while the dialog is still open, so it is already true when a confirmed
                    // probe launches the player.
                    flagWifi = true;
                    // Cleared as soon as the prompt is shown, so a further tap while the prompt is
                    // open runs a new check.
                    isTouch = false;
                } else if (wifi != null && wifi.isConnected()) {
                    // On Wi-Fi the probe starts without a prompt and flagWifi stays false.
                    checkURL();
                } else if (netWorkInfo != null && netWorkInfo.isAvailable()) {
                    // An available active network that matched neither the mobile-only nor the
                    // Wi-Fi case also probes directly.
                    checkURL();
                }
            } else {
                // Clears the flag so the user can retry after connecting.
                DialogUtils.showInfo(this, getString(R.string.disconnect_use));
                isTouch = false;
            }
        }
    }

    /**
     * 功能:检查视频链接是否有效
     *
     */
    private boolean checkURL() {
        // Both callers ignore the returned boolean; the outcome of the probe is acted on inside
        // the thread.
        value = false;
        // The probe runs on its own thread because HttpURLConnection blocks, and network calls on
        // the main thread throw NetworkOnMainThreadException.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {

                try {
                    // A malformed videoUrl throws MalformedURLException here; that path only logs
                    // and clears isTouch, without a dialog.
                    URL url = new URL(videoUrl);
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    // Integer division keeps the status class: 200 or 206 divided by 100 gives 2
                    // and counts as found, while 404 gives 4 and 301 gives 3, and both are treated
                    // as not found.
                    if (conn.getResponseCode() / 100 != 2) {
                        value = false;
                        // Dialogs must be shown on the UI thread, so the not-found message and the
                        // isTouch reset are posted there.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                DialogUtils.showInfo(HelpViewActivity.this,
                                        HelpViewActivity.this.getString(R.string.video_can_not_find));
                                isTouch = false;
                            }
                        });

                    } else {
                        value = true;
                        // On success the player is started, and isTouch is cleared inside
                        // toVideoActivity.
                        toVideoActivity();
                    }
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    isTouch = false;
                } catch (IOException e) {
                    // I/O failures such as a refused connection only log and clear the flag; the
                    // user sees no message.
                    e.printStackTrace();
                    isTouch = false;
                }
            }
        });
        thread.start();
        return value;
    }

    /**
     * 功能:转到视频播放界面
     *
     */
    private void toVideoActivity() {
        Intent intent = new Intent(HelpViewActivity.this, HelpVideoPlayActivity.class);
        // The player reads the URL and the mobile-data flag under the keys videoUrl and flagWifi.
        intent.putExtra("videoUrl", videoUrl);
        intent.putExtra("flagWifi", flagWifi);
        startActivity(intent);
        // Both flags are reset after the launch, so the next tap starts with no leftover
        // mobile-data flag or busy state.
        flagWifi = false;
        isTouch = false;
    }
}
