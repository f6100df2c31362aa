/*
 * Binds eight widgets from GuideParamSettingActivity's layout onto its fields and clears them
 * again. The one-argument constructor searches the window's decor view and delegates to the
 * two-argument one, which fills every field. unbind drops its reference to the activity before
 * nulling the fields, so it may run only once per binding.
 */
package com.ralsalor.retail.app.manage.activity.helpguidemanager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsalor.lib.widget.WidgetEditNumberView;
import com.ralsalor.lib.widget.WidgetSwichBtn;
import com.ralsalor.lib.widget.WidgetTextView;
import com.elnolin.retail.app.manage.R;

public class GuideParamSettingActivity_ViewBinding implements Unbinder {
  private GuideParamSettingActivity target;

  @UiThread
  public GuideParamSettingActivity_ViewBinding(GuideParamSettingActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's content layout
    // can be found beneath it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideParamSettingActivity_ViewBinding(GuideParamSettingActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is absent under source or the view
    // has another type, so all eight fields are non-null once the constructor returns.
    target.guide_choice = Utils.findRequiredViewAsType(source, R.id.guide_choice, "field 'guideChoice'", WidgetSwichBtn.class);
    target.odd_dispose = Utils.findRequiredViewAsType(source, R.id.odd_dispose, "field 'oddDispose'", WidgetTextView.class);
    target.each_dispose = Utils.findRequiredViewAsType(source, R.id.each_dispose, "field 'eachDispose'", WidgetTextView.class);
    target.discount_setting = Utils.findRequiredViewAsType(source, R.id.discount_setting, "field 'discountSetting'", WidgetSwichBtn.class);
    target.discount_rate_min = Utils.findRequiredViewAsType(source, R.id.discount_rate_min, "field 'discountRateMin'", WidgetEditNumberView.class);
    target.discount_goods_setting = Utils.findRequiredViewAsType(source, R.id.discount_goods_setting, "field 'discountGoodsSetting'", WidgetSwichBtn.class);
    target.discount_goods_rate_min = Utils.findRequiredViewAsType(source, R.id.discount_goods_rate_min, "field 'discountGoodsRateMin'", WidgetEditNumberView.class);
    target.btnShopFinish = Utils.findRequiredViewAsType(source, R.id.btn_shop_finish, "field 'btnShopFinish'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideParamSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind hit the check above and throw rather
    // than run twice.
    this.target = null;

    target.guide_choice = null;
    target.odd_dispose = null;
    target.each_dispose = null;
    target.discount_setting = null;
    target.discount_rate_min = null;
    target.discount_goods_setting = null;
    target.discount_goods_rate_min = null;
    target.btnShopFinish = null;
  }
}
