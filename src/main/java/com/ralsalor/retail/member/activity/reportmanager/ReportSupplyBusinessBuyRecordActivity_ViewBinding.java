/*
 * Connects each annotated view field of ReportSupplyBusinessBuyRecordActivity to its view in the
 * layout, and sets them back to null on unbind. One constructor searches the activity's decor
 * view, the other any given root view. Each field is filled through ButterKnife's
 * findRequiredViewAsType, which fails when the id is missing or has the wrong type. unbind may
 * only run once, because it clears target first.
 */
package com.ralsalor.retail.member.activity.reportmanager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.retail.member.R;

public class ReportSupplyBusinessBuyRecordActivity_ViewBinding implements Unbinder {
  private ReportSupplyBusinessBuyRecordActivity target;

  @UiThread
  public ReportSupplyBusinessBuyRecordActivity_ViewBinding(
      ReportSupplyBusinessBuyRecordActivity target) {
    // Uses the window's decor view as the root, so all six ids are looked up in the activity's
    // whole content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportSupplyBusinessBuyRecordActivity_ViewBinding(
      ReportSupplyBusinessBuyRecordActivity target, View source) {
    this.target = target;

    // The last argument names the field in the message used when the view cannot be found.
    target.mSupplyBusinessName = Utils.findRequiredViewAsType(source, R.id.supply_business_name, "field 'mSupplyBusinessName'", TextView.class);
    target.mSupplyBuyAmount = Utils.findRequiredViewAsType(source, R.id.supply_buy_amount, "field 'mSupplyBuyAmount'", TextView.class);
    target.mSupplyBuyTime = Utils.findRequiredViewAsType(source, R.id.supply_buy_time, "field 'mSupplyBuyTime'", TextView.class);
    target.mSupplyBuyNumInfo = Utils.findRequiredViewAsType(source, R.id.supply_buy_num_info, "field 'mSupplyBuyNumInfo'", TextView.class);
    target.mSupplyReturnNumInfo = Utils.findRequiredViewAsType(source, R.id.supply_return_num_info, "field 'mSupplyReturnNumInfo'", TextView.class);
    target.mReportSupplyBusinessRecordList = Utils.findRequiredViewAsType(source, R.id.report_supply_business_record_list, "field 'mReportSupplyBusinessRecordList'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportSupplyBusinessBuyRecordActivity target = this.target;
    // A second call to unbind fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind the activity holds no views, so any later use of these fields sees null.
    target.mSupplyBusinessName = null;
    target.mSupplyBuyAmount = null;
    target.mSupplyBuyTime = null;
    target.mSupplyBuyNumInfo = null;
    target.mSupplyReturnNumInfo = null;
    target.mReportSupplyBusinessRecordList = null;
  }
}
