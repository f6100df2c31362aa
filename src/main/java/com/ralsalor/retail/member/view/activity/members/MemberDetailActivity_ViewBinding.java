/*
 * Looks up every view that MemberDetailActivity reads from its layout and stores each one in the
 * matching field of the activity, then clears those fields again on request. The constructor
 * searches under a root view, using Utils.findRequiredViewAsType for each id, and sets the
 * activity's fields one at a time in a fixed order. unbind drops the binding's own reference to
 * the activity and nulls the same fields. It may run only once per binding, because the null
 * target field marks a binding that is already cleared.
 */
package com.ralsalor.retail.member.view.activity.members;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsalor.lib.widget.WidgetEditTextView;
import com.ralsalor.lib.widget.WidgetEditTextViewWithoutKeyboard;
import com.ralsalor.lib.widget.WidgetTextView;
import com.ralsalor.lib.widget.imageview.CircularImage;
import com.ralsalor.retail.member.R;

/**
 * Holds the activity between construction and unbind; each field assigned in the constructor has a
 * matching null assignment in unbind, so a new view field must be added in both places.
 */
public class MemberDetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind call; unbind tests it for null to detect a
     * second call.
     */
    private MemberDetailActivity target;

    /**
     * Uses the window's decor view as the search root, so the lookups can reach any view the
     * activity has inflated; the activity's content must already be set, or the first required
     * lookup fails.
     */
    @UiThread
    public MemberDetailActivity_ViewBinding(MemberDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Accepts any root view that contains all the ids below, not only the decor view, which lets
     * the same fields be bound from an inflated subtree.
     */
    @UiThread
    public MemberDetailActivity_ViewBinding(MemberDetailActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing under source or the view is not of the requested
        // class, and the quoted string names the field in that error; because the assignments run
        // in order, a failure at the tenth id leaves the first nine fields set and the rest
        // untouched.
        target.mUserInfoPic = Utils.findRequiredViewAsType(source, R.id.user_info_pic, "field 'mUserInfoPic'", CircularImage.class);
        target.mCustomerName = Utils.findRequiredViewAsType(source, R.id.customer_name, "field 'mCustomerName'", TextView.class);
        target.mCustomerMobile = Utils.findRequiredViewAsType(source, R.id.customer_mobile, "field 'mCustomerMobile'", TextView.class);
        target.mCustomerBirthday = Utils.findRequiredViewAsType(source, R.id.customer_birthday, "field 'mCustomerBirthday'", TextView.class);
        target.mCardInfos = Utils.findRequiredViewAsType(source, R.id.card_infos, "field 'mCardInfos'", TextView.class);
        target.mChargeRecordBtn = Utils.findRequiredViewAsType(source, R.id.charge_record_btn, "field 'mChargeRecordBtn'", RelativeLayout.class);
        target.cardStateLayout = Utils.findRequiredViewAsType(source, R.id.layout_card_state, "field 'cardStateLayout'", LinearLayout.class);
        // The quoted description must match the field name as written, underscores included, since
        // it only labels the failure message and is not used to find the field.
        target.card_state = Utils.findRequiredViewAsType(source, R.id.card_state, "field 'card_state'", WidgetTextView.class);
        target.mVipPreferencetype = Utils.findRequiredViewAsType(source, R.id.vip_preferencetype, "field 'mVipPreferencetype'", WidgetTextView.class);
        target.vip_shopname = Utils.findRequiredViewAsType(source, R.id.vip_shopname, "field 'vip_shopname'", WidgetTextView.class);
        target.mVipSendtime = Utils.findRequiredViewAsType(source, R.id.vip_sendtime, "field 'mVipSendtime'", WidgetTextView.class);
        target.mVipSendOperator = Utils.findRequiredViewAsType(source, R.id.vip_send_operator, "field 'mVipSendOperator'", WidgetTextView.class);
        target.rechargeDetail = Utils.findRequiredViewAsType(source, R.id.recharge_detail, "field 'rechargeDetail'", WidgetTextView.class);
        target.pointsDetail = Utils.findRequiredViewAsType(source, R.id.points_detail, "field 'pointsDetail'", WidgetTextView.class);
        target.accountService = Utils.findRequiredViewAsType(source, R.id.account_service, "field 'accountService'", WidgetTextView.class);
        target.accountRechargeRecord = Utils.findRequiredViewAsType(source, R.id.account_recharge_record, "field 'accountRechargeRecord'", WidgetTextView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        target.dotLayout = Utils.findRequiredViewAsType(source, R.id.dots, "field 'dotLayout'", LinearLayout.class);
        // Most of the member_detail fields are WidgetEditTextViewWithoutKeyboard, but sex and
        // birthday are WidgetTextView and post is WidgetEditTextView; the class passed here must
        // match the view declared in the layout, or binding fails at startup.
        target.member_detail_name = Utils.findRequiredViewAsType(source, R.id.member_detail_name, "field 'member_detail_name'", WidgetEditTextViewWithoutKeyboard.class);
        target.member_detail_sex = Utils.findRequiredViewAsType(source, R.id.member_detail_sex, "field 'member_detail_sex'", WidgetTextView.class);
        target.member_detail_birthday = Utils.findRequiredViewAsType(source, R.id.member_detail_birthday, "field 'member_detail_birthday'", WidgetTextView.class);
        target.member_detail_certificate = Utils.findRequiredViewAsType(source, R.id.member_detail_certificate, "field 'member_detail_certificate'", WidgetEditTextViewWithoutKeyboard.class);
        target.member_detail_weixin = Utils.findRequiredViewAsType(source, R.id.member_detail_weixin, "field 'member_detail_weixin'", WidgetEditTextViewWithoutKeyboard.class);
        target.member_detail_email = Utils.findRequiredViewAsType(source, R.id.member_detail_email, "field 'member_detail_email'", WidgetEditTextViewWithoutKeyboard.class);
        target.member_detail_address = Utils.findRequiredViewAsType(source, R.id.member_detail_address, "field 'member_detail_address'", WidgetEditTextViewWithoutKeyboard.class);
        target.member_detail_zipcode = Utils.findRequiredViewAsType(source, R.id.member_detail_zipcode, "field 'member_detail_zipcode'", WidgetEditTextViewWithoutKeyboard.class);
        target.member_detail_job = Utils.findRequiredViewAsType(source, R.id.member_detail_job, "field 'member_detail_job'", WidgetEditTextViewWithoutKeyboard.class);
        target.member_detail_company = Utils.findRequiredViewAsType(source, R.id.member_detail_company, "field 'member_detail_company'", WidgetEditTextViewWithoutKeyboard.class);
        target.member_detail_post = Utils.findRequiredViewAsType(source, R.id.member_detail_post, "field 'member_detail_post'", WidgetEditTextView.class);
        target.member_detail_license = Utils.findRequiredViewAsType(source, R.id.member_detail_license, "field 'member_detail_license'", WidgetEditTextViewWithoutKeyboard.class);
        target.member_detail_memo = Utils.findRequiredViewAsType(source, R.id.member_detail_memo, "field 'member_detail_memo'", WidgetEditTextViewWithoutKeyboard.class);
        // Each section bound here has a RelativeLayout header and an ImageView indicator; the card
        // detail and member detail sections also bind a content LinearLayout, while the charge
        // list section binds only its header and indicator.
        target.layoutDeatilExpand = Utils.findRequiredViewAsType(source, R.id.layout_card_detail_expand, "field 'layoutDeatilExpand'", RelativeLayout.class);
        target.layoutCardDetail = Utils.findRequiredViewAsType(source, R.id.layout_card_detail, "field 'layoutCardDetail'", LinearLayout.class);
        target.ivCardDetailExpand = Utils.findRequiredViewAsType(source, R.id.iv_card_detail_expand, "field 'ivCardDetailExpand'", ImageView.class);
        target.layoutMemberDeatilExpand = Utils.findRequiredViewAsType(source, R.id.layout_card_member_detail_expand, "field 'layoutMemberDeatilExpand'", RelativeLayout.class);
        target.layoutMemberDeatil = Utils.findRequiredViewAsType(source, R.id.layout_card_member_detail, "field 'layoutMemberDeatil'", LinearLayout.class);
        target.ivCardMemberDetailExpand = Utils.findRequiredViewAsType(source, R.id.iv_card_member_detail_expand, "field 'ivCardMemberDetailExpand'", ImageView.class);
        target.layoutChargeListExpand = Utils.findRequiredViewAsType(source, R.id.layout_card_charge_list_expand, "field 'layoutChargeListExpand'", RelativeLayout.class);
        target.ivCardChargeListExpand = Utils.findRequiredViewAsType(source, R.id.iv_card_charge_list_expand, "field 'ivCardChargeListExpand'", ImageView.class);
        // layout_none is looked up as a RelativeLayout like the card action rows that follow, so a
        // type change in the layout for any of them needs the class argument changed too.
        target.layoutNone = Utils.findRequiredViewAsType(source, R.id.layout_none, "field 'layoutNone'", RelativeLayout.class);
        // The nine card action rows from here to the zengfenhongchong row are all bound as
        // RelativeLayout.
        target.layoutMemberCardRecharge = Utils.findRequiredViewAsType(source, R.id.member_card_recharge, "field 'layoutMemberCardRecharge'", RelativeLayout.class);
        target.layoutMemberCardPointsExchange = Utils.findRequiredViewAsType(source, R.id.member_card_points_exchange, "field 'layoutMemberCardPointsExchange'", RelativeLayout.class);
        target.layoutMemberCardGiveAway = Utils.findRequiredViewAsType(source, R.id.member_card_give_away, "field 'layoutMemberCardGiveAway'", RelativeLayout.class);
        target.layoutMemberCardExchange = Utils.findRequiredViewAsType(source, R.id.member_card_exchange, "field 'layoutMemberCardExchange'", RelativeLayout.class);
        target.layoutMemberCardQuit = Utils.findRequiredViewAsType(source, R.id.member_card_quit, "field 'layoutMemberCardQuit'", RelativeLayout.class);
        target.layoutMemberCardExchangePwd = Utils.findRequiredViewAsType(source, R.id.member_card_exchange_pwd, "field 'layoutMemberCardExchangePwd'", RelativeLayout.class);
        target.layoutMemberCardChongzhihongchong = Utils.findRequiredViewAsType(source, R.id.member_card_chongzhihongchong, "field 'layoutMemberCardChongzhihongchong'", RelativeLayout.class);
        target.layoutMemberCardZengfenhongchong = Utils.findRequiredViewAsType(source, R.id.member_card_zengfenhongchong, "field 'layoutMemberCardZengfenhongchong'", RelativeLayout.class);
        // The container of the card action rows is bound last, after the rows themselves, so a
        // missing container id is reported only when every row was found.
        target.layoutCardFunction = Utils.findRequiredViewAsType(source, R.id.layout_card_function, "field 'layoutCardFunction'", LinearLayout.class);
    }

    /**
     * Releases the views so the activity no longer holds the layout through these fields; code
     * that reads the fields after this sees null.
     */
    @Override
    @CallSuper
    public void unbind() {
        // The target is copied into a local and the field is nulled before the views are cleared,
        // so a second call finds null and throws instead of clearing an already cleared activity.
        MemberDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears the fields in the same order they were assigned, one null for each lookup in the
        // constructor.
        target.mUserInfoPic = null;
        target.mCustomerName = null;
        target.mCustomerMobile = null;
        target.mCustomerBirthday = null;
        target.mCardInfos = null;
        target.mChargeRecordBtn = null;
        target.cardStateLayout = null;
        target.card_state = null;
        target.mVipPreferencetype = null;
        target.vip_shopname = null;
        target.mVipSendtime = null;
        target.mVipSendOperator = null;
        target.rechargeDetail = null;
        target.pointsDetail = null;
        target.accountService = null;
        target.accountRechargeRecord = null;
        target.viewPager = null;
        target.dotLayout = null;
        target.member_detail_name = null;
        target.member_detail_sex = null;
        target.member_detail_birthday = null;
        target.member_detail_certificate = null;
        target.member_detail_weixin = null;
        target.member_detail_email = null;
        target.member_detail_address = null;
        target.member_detail_zipcode = null;
        target.member_detail_job = null;
        target.member_detail_company = null;
        target.member_detail_post = null;
        target.member_detail_license = null;
        target.member_detail_memo = null;
        target.layoutDeatilExpand = null;
        target.layoutCardDetail = null;
        target.ivCardDetailExpand = null;
        target.layoutMemberDeatilExpand = null;
        target.layoutMemberDeatil = null;
        target.ivCardMemberDetailExpand = null;
        target.layoutChargeListExpand = null;
        target.ivCardChargeListExpand = null;
        target.layoutNone = null;
        target.layoutMemberCardRecharge = null;
        target.layoutMemberCardPointsExchange = null;
        target.layoutMemberCardGiveAway = null;
        target.layoutMemberCardExchange = null;
        target.layoutMemberCardQuit = null;
        target.layoutMemberCardExchangePwd = null;
        target.layoutMemberCardChongzhihongchong = null;
        target.layoutMemberCardZengfenhongchong = null;
        target.layoutCardFunction = null;
    }
}
