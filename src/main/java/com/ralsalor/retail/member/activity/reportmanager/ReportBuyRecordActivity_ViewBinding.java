/*
 * Wires ReportBuyRecordActivity's @BindView fields to views in its layout and releases them again.
 * The constructors look up each view by id and assign it directly to the activity's
 * package-visible fields. unbind nulls those same fields and refuses to run twice.
 */
package com.ralsalor.retail.member.activity.reportmanager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsalor.retail.member.R;

public class ReportBuyRecordActivity_ViewBinding implements Unbinder {
  private ReportBuyRecordActivity target;

  @UiThread
  public ReportBuyRecordActivity_ViewBinding(ReportBuyRecordActivity target) {
    // The one-argument form searches the activity window's decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportBuyRecordActivity_ViewBinding(ReportBuyRecordActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // field name is used in that error message.
    target.mReportBuyGoodsList = Utils.findRequiredViewAsType(source, R.id.report_buy_goods_list, "field 'mReportBuyGoodsList'", ListView.class);
    target.mReportGoodsNumber = Utils.findRequiredViewAsType(source, R.id.report_goods_number, "field 'mReportGoodsNumber'", TextView.class);
    target.mReportGoodsPrice = Utils.findRequiredViewAsType(source, R.id.report_goods_price, "field 'mReportGoodsPrice'", TextView.class);
    target.supplyBusinessName = Utils.findRequiredViewAsType(source, R.id.supply_business_name, "field 'supplyBusinessName'", TextView.class);
    target.orderCode = Utils.findRequiredViewAsType(source, R.id.order_number_text, "field 'orderCode'", TextView.class);
    target.orderTime = Utils.findRequiredViewAsType(source, R.id.time_text, "field 'orderTime'", TextView.class);
    target.mOrderTitle = Utils.findRequiredViewAsType(source, R.id.order_title, "field 'mOrderTitle'", TextView.class);
    target.mOrderPriceTitle = Utils.findRequiredViewAsType(source, R.id.order_price_title, "field 'mOrderPriceTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportBuyRecordActivity target = this.target;
    // A second unbind call throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the bound views are cleared. The adapter, formats and data fields stay set.
    target.mReportBuyGoodsList = null;
    target.mReportGoodsNumber = null;
    target.mReportGoodsPrice = null;
    target.supplyBusinessName = null;
    target.orderCode = null;
    target.orderTime = null;
    target.mOrderTitle = null;
    target.mOrderPriceTitle = null;
  }
}
