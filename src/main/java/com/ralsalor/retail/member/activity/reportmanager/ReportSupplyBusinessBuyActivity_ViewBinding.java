/*
 * Assigns ReportSupplyBusinessBuyActivity's bound view fields by id from a root view and clears
 * them again on unbind. The one-argument constructor uses the activity window's decor view as that
 * root, and each lookup carries the field's name so a missing view can be reported by it.
 */
package com.ralsalor.retail.member.activity.reportmanager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsalor.retail.member.R;

public class ReportSupplyBusinessBuyActivity_ViewBinding implements Unbinder {
  private ReportSupplyBusinessBuyActivity target;

  @UiThread
  public ReportSupplyBusinessBuyActivity_ViewBinding(ReportSupplyBusinessBuyActivity target) {
    // The decor view is the window's top view, so every id in the content layout can be found
    // under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportSupplyBusinessBuyActivity_ViewBinding(ReportSupplyBusinessBuyActivity target,
      View source) {
    this.target = target;

    // Each lookup finds the view by id and casts it to the field's type; the quoted text names the
    // field in the error a failed lookup raises.
    target.mChooseShopName = Utils.findRequiredViewAsType(source, R.id.choose_shopName, "field 'mChooseShopName'", TextView.class);
    target.mSupplyBuyTime = Utils.findRequiredViewAsType(source, R.id.supply_buy_time, "field 'mSupplyBuyTime'", TextView.class);
    target.mSupplyBusiness = Utils.findRequiredViewAsType(source, R.id.supply_business, "field 'mSupplyBusiness'", TextView.class);
    target.mSupplyBuySearch = Utils.findRequiredViewAsType(source, R.id.supply_buy_search, "field 'mSupplyBuySearch'", Button.class);
    target.mChooseShopNameRl = Utils.findRequiredViewAsType(source, R.id.choose_shopName_rl, "field 'mChooseShopNameRl'", RelativeLayout.class);
    target.mStartTime = Utils.findRequiredViewAsType(source, R.id.start_time, "field 'mStartTime'", TextView.class);
    target.mRSTimeRl = Utils.findRequiredViewAsType(source, R.id.r_s_time_rl, "field 'mRSTimeRl'", RelativeLayout.class);
    // The divider fields are plain View, so they are fetched without a cast.
    target.mRSTimeLine = Utils.findRequiredView(source, R.id.r_s_time_line, "field 'mRSTimeLine'");
    target.mEndTime = Utils.findRequiredViewAsType(source, R.id.end_time, "field 'mEndTime'", TextView.class);
    target.mRETimeRl = Utils.findRequiredViewAsType(source, R.id.r_e_time_rl, "field 'mRETimeRl'", RelativeLayout.class);
    target.mRETimeLine = Utils.findRequiredView(source, R.id.r_e_time_line, "field 'mRETimeLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportSupplyBusinessBuyActivity target = this.target;
    // A second unbind throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before its fields are nulled, so the binding no longer holds
    // the activity.
    this.target = null;

    target.mChooseShopName = null;
    target.mSupplyBuyTime = null;
    target.mSupplyBusiness = null;
    target.mSupplyBuySearch = null;
    target.mChooseShopNameRl = null;
    target.mStartTime = null;
    target.mRSTimeRl = null;
    target.mRSTimeLine = null;
    target.mEndTime = null;
    target.mRETimeRl = null;
    target.mRETimeLine = null;
  }
}
