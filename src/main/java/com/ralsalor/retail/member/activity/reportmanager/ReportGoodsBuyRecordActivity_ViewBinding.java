/*
 * Connects the seven view fields of ReportGoodsBuyRecordActivity to their layout views by id, and
 * disconnects them later. The constructor looks up each view under a root view and casts it to its
 * field's type; unbind clears the stored target and sets every field back to null.
 */
package com.ralsalor.retail.member.activity.reportmanager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.retail.member.R;

public class ReportGoodsBuyRecordActivity_ViewBinding implements Unbinder {
  private ReportGoodsBuyRecordActivity target;

  @UiThread
  public ReportGoodsBuyRecordActivity_ViewBinding(ReportGoodsBuyRecordActivity target) {
    // With no root given, the window's decor view is searched, so the layout must already be set;
    // the activity binds only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportGoodsBuyRecordActivity_ViewBinding(ReportGoodsBuyRecordActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is missing or has another view type, and the quoted
    // text names the field in that error.
    target.mMemberImg = Utils.findRequiredViewAsType(source, R.id.member_img, "field 'mMemberImg'", ImageView.class);
    target.mGoodsName = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'mGoodsName'", TextView.class);
    target.mGoodsCode = Utils.findRequiredViewAsType(source, R.id.goods_code, "field 'mGoodsCode'", TextView.class);
    target.mGoodsBuyTime = Utils.findRequiredViewAsType(source, R.id.goods_buy_time, "field 'mGoodsBuyTime'", TextView.class);
    target.mSupplyBuyNumInfo = Utils.findRequiredViewAsType(source, R.id.supply_buy_num_info, "field 'mSupplyBuyNumInfo'", TextView.class);
    target.mSupplyReturnNumInfo = Utils.findRequiredViewAsType(source, R.id.supply_return_num_info, "field 'mSupplyReturnNumInfo'", TextView.class);
    target.mReportGoodsBuyRecordList = Utils.findRequiredViewAsType(source, R.id.report_goods_buy_record_list, "field 'mReportGoodsBuyRecordList'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportGoodsBuyRecordActivity target = this.target;
    // A second unbind throws because the first one cleared target; after unbind the activity's
    // view fields are null, so code using them then gets null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMemberImg = null;
    target.mGoodsName = null;
    target.mGoodsCode = null;
    target.mGoodsBuyTime = null;
    target.mSupplyBuyNumInfo = null;
    target.mSupplyReturnNumInfo = null;
    target.mReportGoodsBuyRecordList = null;
  }
}
