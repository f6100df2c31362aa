/*
 * Binds the activity's title label, export button and pull-to-refresh list to views found by id,
 * and clears those fields again on unbind. The one-argument constructor uses the window's decor
 * view as the search root. unbind may run only once per binding.
 */
package com.ralsalor.retail.member.activity.reportmanager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.retail.member.R;

public class ReportSupplyBusinessBuyListActivity_ViewBinding implements Unbinder {
  private ReportSupplyBusinessBuyListActivity target;

  @UiThread
  public ReportSupplyBusinessBuyListActivity_ViewBinding(ReportSupplyBusinessBuyListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportSupplyBusinessBuyListActivity_ViewBinding(ReportSupplyBusinessBuyListActivity target,
      View source) {
    this.target = target;

    // Each lookup requires the view to exist with the given type and otherwise fails with an error
    // naming the field.
    target.mListTitle = Utils.findRequiredViewAsType(source, R.id.list_title, "field 'mListTitle'", TextView.class);
    target.mReportgrListExport = Utils.findRequiredViewAsType(source, R.id.reportgr_list_export, "field 'mReportgrListExport'", ImageButton.class);
    target.mReportSupplyBusinessList = Utils.findRequiredViewAsType(source, R.id.report_supply_business_list, "field 'mReportSupplyBusinessList'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportSupplyBusinessBuyListActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first makes any later unbind hit the check above.
    this.target = null;

    target.mListTitle = null;
    target.mReportgrListExport = null;
    target.mReportSupplyBusinessList = null;
  }
}
