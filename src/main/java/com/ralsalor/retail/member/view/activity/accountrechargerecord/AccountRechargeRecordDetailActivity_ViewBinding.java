/*
 * Connects the twelve WidgetTextView fields of AccountRechargeRecordDetailActivity to the views
 * with the matching ids, and clears them again on unbind. Each lookup checks the view's type, so a
 * missing id or a wrong widget type fails while binding rather than later when the view is used.
 */
package com.ralsalor.retail.member.view.activity.accountrechargerecord;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsalor.lib.widget.WidgetTextView;
import com.ralsalor.retail.member.R;

public class AccountRechargeRecordDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields were filled; it becomes null once unbind has run, and that
   * null is what marks the binding as cleared.
   */
  private AccountRechargeRecordDetailActivity target;

  @UiThread
  public AccountRechargeRecordDetailActivity_ViewBinding(
      AccountRechargeRecordDetailActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view has to be
    // set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountRechargeRecordDetailActivity_ViewBinding(
      AccountRechargeRecordDetailActivity target, View source) {
    this.target = target;

    // Each call looks up the id under source and casts the view to WidgetTextView; the quoted
    // field name is used in the exception message when the view is missing or of the wrong type.
    target.tvMemberName = Utils.findRequiredViewAsType(source, R.id.tv_member_name, "field 'tvMemberName'", WidgetTextView.class);
    target.tvMemberPhone = Utils.findRequiredViewAsType(source, R.id.tv_member_phone, "field 'tvMemberPhone'", WidgetTextView.class);
    target.tvMemberCardType = Utils.findRequiredViewAsType(source, R.id.tv_member_card_type, "field 'tvMemberCardType'", WidgetTextView.class);
    target.tvxMemberCardNo = Utils.findRequiredViewAsType(source, R.id.tvx_member_card_no, "field 'tvxMemberCardNo'", WidgetTextView.class);
    target.tvAccountServiceName = Utils.findRequiredViewAsType(source, R.id.tv_account_service_name, "field 'tvAccountServiceName'", WidgetTextView.class);
    target.tvEffecticeDate = Utils.findRequiredViewAsType(source, R.id.tv_effectice_date, "field 'tvEffecticeDate'", WidgetTextView.class);
    target.tvOptype = Utils.findRequiredViewAsType(source, R.id.tv_optype, "field 'tvOptype'", WidgetTextView.class);
    target.tvSalePrice = Utils.findRequiredViewAsType(source, R.id.tv_sale_price, "field 'tvSalePrice'", WidgetTextView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", WidgetTextView.class);
    target.tvOptuser = Utils.findRequiredViewAsType(source, R.id.tv_optuser, "field 'tvOptuser'", WidgetTextView.class);
    target.tvRechargeShopName = Utils.findRequiredViewAsType(source, R.id.tv_recharge_shopname, "field 'tvRechargeShopName'", WidgetTextView.class);
    target.tvOptime = Utils.findRequiredViewAsType(source, R.id.tv_optime, "field 'tvOptime'", WidgetTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountRechargeRecordDetailActivity target = this.target;
    // A second unbind on the same binding throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so any later unbind call sees null
    // and throws.
    this.target = null;

    target.tvMemberName = null;
    target.tvMemberPhone = null;
    target.tvMemberCardType = null;
    target.tvxMemberCardNo = null;
    target.tvAccountServiceName = null;
    target.tvEffecticeDate = null;
    target.tvOptype = null;
    target.tvSalePrice = null;
    target.tvPayType = null;
    target.tvOptuser = null;
    target.tvRechargeShopName = null;
    target.tvOptime = null;
  }
}
