/*
 * Binds ReportGoodsBuyListActivity's search bar, total line, pull-to-refresh list, scan button and
 * export button to its fields by ID, and clears them again in unbind. The one-argument constructor
 * searches the window's decor view. A missing view, or one of another type, fails at lookup with
 * the field name in the error message.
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
import com.ralsalor.retail.member.util.SearchView;

public class ReportGoodsBuyListActivity_ViewBinding implements Unbinder {
  private ReportGoodsBuyListActivity target;

  @UiThread
  public ReportGoodsBuyListActivity_ViewBinding(ReportGoodsBuyListActivity target) {
    // setContentView must already have run, because the views are searched under the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportGoodsBuyListActivity_ViewBinding(ReportGoodsBuyListActivity target, View source) {
    this.target = target;

    // The search bar is cast to the app's own SearchView type, so the layout must use that class
    // for this ID.
    target.mRGrLSwapTitle = Utils.findRequiredViewAsType(source, R.id.r_gr_l_swap_title, "field 'mRGrLSwapTitle'", SearchView.class);
    target.mListTitle = Utils.findRequiredViewAsType(source, R.id.list_title, "field 'mListTitle'", TextView.class);
    target.mReportGoodsBuyList = Utils.findRequiredViewAsType(source, R.id.report_goods_buy_list, "field 'mReportGoodsBuyList'", PullToRefreshListView.class);
    target.mReportListScan = Utils.findRequiredViewAsType(source, R.id.report_list_scan, "field 'mReportListScan'", ImageButton.class);
    target.mReportListExport = Utils.findRequiredViewAsType(source, R.id.reportgr_list_export, "field 'mReportListExport'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportGoodsBuyListActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRGrLSwapTitle = null;
    target.mListTitle = null;
    target.mReportGoodsBuyList = null;
    target.mReportListScan = null;
    target.mReportListExport = null;
  }
}
