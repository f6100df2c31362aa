/*
 * Binds the search-form views of ReportGoodsBuyActivity to its fields, and later clears them. The
 * two-argument constructor looks up each view by ID under the given root. It casts each view to
 * its field's widget type and stores it on the activity. The one-argument form uses the window's
 * decor view as that root. unbind then nulls the same fields and drops the activity reference, so
 * construction must come before unbind, and unbind may run only once.
 */
package com.ralsalor.retail.member.activity.reportmanager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsalor.retail.member.R;

public class ReportGoodsBuyActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It is set to null by unbind, which is how a second
   * unbind call is detected.
   */
  private ReportGoodsBuyActivity target;

  @UiThread
  public ReportGoodsBuyActivity_ViewBinding(ReportGoodsBuyActivity target) {
    // Delegates with the whole window as the search root, so the activity's layout must already be
    // set before this binding is made.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportGoodsBuyActivity_ViewBinding(ReportGoodsBuyActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing ID or a view of another type fails here, and the quoted
    // field name is put into that error message.
    target.mChooseShopName = Utils.findRequiredViewAsType(source, R.id.choose_shopName, "field 'mChooseShopName'", TextView.class);
    target.mChooseShopNameRl = Utils.findRequiredViewAsType(source, R.id.choose_shopName_rl, "field 'mChooseShopNameRl'", RelativeLayout.class);
    target.mSupplyBuyTime = Utils.findRequiredViewAsType(source, R.id.supply_buy_time, "field 'mSupplyBuyTime'", TextView.class);
    target.mStartTime = Utils.findRequiredViewAsType(source, R.id.start_time, "field 'mStartTime'", TextView.class);
    target.mRSTimeRl = Utils.findRequiredViewAsType(source, R.id.r_s_time_rl, "field 'mRSTimeRl'", RelativeLayout.class);
    // The two divider lines are kept as plain View, since no widget type is asked for and no cast
    // is made.
    target.mRSTimeLine = Utils.findRequiredView(source, R.id.r_s_time_line, "field 'mRSTimeLine'");
    target.mEndTime = Utils.findRequiredViewAsType(source, R.id.end_time, "field 'mEndTime'", TextView.class);
    target.mRETimeRl = Utils.findRequiredViewAsType(source, R.id.r_e_time_rl, "field 'mRETimeRl'", RelativeLayout.class);
    target.mRETimeLine = Utils.findRequiredView(source, R.id.r_e_time_line, "field 'mRETimeLine'");
    target.mSupplyBusiness = Utils.findRequiredViewAsType(source, R.id.supply_business, "field 'mSupplyBusiness'", TextView.class);
    target.mGoodsCategory = Utils.findRequiredViewAsType(source, R.id.goods_category, "field 'mGoodsCategory'", TextView.class);
    target.mSearchKeyword = Utils.findRequiredViewAsType(source, R.id.search_keyword, "field 'mSearchKeyword'", TextView.class);
    target.mGoodsBuySearch = Utils.findRequiredViewAsType(source, R.id.goods_buy_search, "field 'mGoodsBuySearch'", Button.class);
    target.mScanImage = Utils.findRequiredViewAsType(source, R.id.scan_image, "field 'mScanImage'", ImageView.class);
    target.mGoodsCategoryTitle = Utils.findRequiredViewAsType(source, R.id.goods_category_title, "field 'mGoodsCategoryTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportGoodsBuyActivity target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the guard above trips on any later call.
    this.target = null;

    // Nulling every field leaves the activity holding no references to the bound views.
    target.mChooseShopName = null;
    target.mChooseShopNameRl = null;
    target.mSupplyBuyTime = null;
    target.mStartTime = null;
    target.mRSTimeRl = null;
    target.mRSTimeLine = null;
    target.mEndTime = null;
    target.mRETimeRl = null;
    target.mRETimeLine = null;
    target.mSupplyBusiness = null;
    target.mGoodsCategory = null;
    target.mSearchKeyword = null;
    target.mGoodsBuySearch = null;
    target.mScanImage = null;
    target.mGoodsCategoryTitle = null;
  }
}
