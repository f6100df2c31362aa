/*
 * Looks up each widget of the card-back detail screen in a view tree and stores it into the
 * activity's fields, then clears those same fields on unbind. The one-argument constructor passes
 * the window's decor view as the tree, so it only finds the widgets once the activity's content
 * view has been set. The two-argument constructor does every lookup and keeps the activity so that
 * unbind can later reach it. Unbind works once; a second call throws because the kept activity
 * reference is already null.
 */
package com.ralsalor.retail.member.view.activity.cardback;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsalor.lib.widget.WidgetEditNumberView;
import com.ralsalor.lib.widget.WidgetEditTextView;
import com.ralsalor.lib.widget.WidgetTextView;
import com.ralsalor.lib.widget.imageview.CircularImage;
import com.ralsalor.retail.member.R;

public class CardBackDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set while the bindings are live; null means unbind has already run.
   */
  private CardBackDetailActivity target;

  @UiThread
  public CardBackDetailActivity_ViewBinding(CardBackDetailActivity target) {
    // The decor view is the root of the whole window, so the lookups also search the layout
    // installed by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardBackDetailActivity_ViewBinding(CardBackDetailActivity target, View source) {
    // Kept before the lookups so unbind can reach the same activity later.
    this.target = target;

    // Every lookup is required: if an id is missing or its view is not of the given class, binding
    // stops with an exception whose message quotes the field description string.
    target.content_view = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'content_view'", ViewGroup.class);
    target.mUserInfoPic = Utils.findRequiredViewAsType(source, R.id.user_info_pic, "field 'mUserInfoPic'", CircularImage.class);
    target.mCustomerName = Utils.findRequiredViewAsType(source, R.id.customer_name, "field 'mCustomerName'", TextView.class);
    target.mCustomerMobile = Utils.findRequiredViewAsType(source, R.id.customer_mobile, "field 'mCustomerMobile'", TextView.class);
    target.mCustomerBirthday = Utils.findRequiredViewAsType(source, R.id.customer_birthday, "field 'mCustomerBirthday'", TextView.class);
    target.mCardInfos = Utils.findRequiredViewAsType(source, R.id.card_infos, "field 'mCardInfos'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.mAllConsume = Utils.findRequiredViewAsType(source, R.id.wtv_allConsume, "field 'mAllConsume'", WidgetTextView.class);
    target.mLayoutInfos = Utils.findRequiredViewAsType(source, R.id.layout_infos, "field 'mLayoutInfos'", LinearLayout.class);
    target.mAllGift = Utils.findRequiredViewAsType(source, R.id.wtv_allGift, "field 'mAllGift'", WidgetTextView.class);
    target.mAllRechare = Utils.findRequiredViewAsType(source, R.id.wtv_allRecharge, "field 'mAllRechare'", WidgetTextView.class);
    target.mMoneyRecords = Utils.findRequiredViewAsType(source, R.id.wtv_moneyRecords, "field 'mMoneyRecords'", WidgetTextView.class);
    target.wtv_accountService = Utils.findRequiredViewAsType(source, R.id.wtv_account_service, "field 'wtv_accountService'", WidgetTextView.class);
    target.mLeftMoney = Utils.findRequiredViewAsType(source, R.id.wtv_leftMoney, "field 'mLeftMoney'", WidgetTextView.class);
    // This field is looked up as a WidgetEditNumberView, so the activity's field must have a
    // compatible type or the lookup fails.
    target.mBackMoney = Utils.findRequiredViewAsType(source, R.id.wenv_backMoney, "field 'mBackMoney'", WidgetEditNumberView.class);
    target.mBackType = Utils.findRequiredViewAsType(source, R.id.back_type, "field 'mBackType'", WidgetTextView.class);
    target.mNote = Utils.findRequiredViewAsType(source, R.id.wetv_note, "field 'mNote'", WidgetEditTextView.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btnDelete'", Button.class);
    target.layoutDots = Utils.findRequiredViewAsType(source, R.id.layout_dots, "field 'layoutDots'", LinearLayout.class);
    target.help = Utils.findRequiredViewAsType(source, R.id.help, "field 'help'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local first so the fields can still be cleared after this.target is set to null.
    CardBackDetailActivity target = this.target;
    // Stops a second unbind call, because the first one already dropped the reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled here, so the activity keeps no reference
    // to these views after unbind.
    target.content_view = null;
    target.mUserInfoPic = null;
    target.mCustomerName = null;
    target.mCustomerMobile = null;
    target.mCustomerBirthday = null;
    target.mCardInfos = null;
    target.viewPager = null;
    target.mAllConsume = null;
    target.mLayoutInfos = null;
    target.mAllGift = null;
    target.mAllRechare = null;
    target.mMoneyRecords = null;
    target.wtv_accountService = null;
    target.mLeftMoney = null;
    target.mBackMoney = null;
    target.mBackType = null;
    target.mNote = null;
    target.btnDelete = null;
    target.layoutDots = null;
    target.help = null;
  }
}
