/*
 * Binds the activity's eight view fields to the views with matching ids in its layout, as
 * ButterKnife's bind call on the activity requires. The one-argument constructor searches the
 * window's decor view, and unbind clears the fields again and rejects a second call.
 */
package com.ralsalor.retail.app.manage.activity.helpguidemanager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsalor.lib.widget.WidgetEditTextMuliteView;
import com.ralsalor.lib.widget.WidgetEditTextView;
import com.ralsalor.lib.widget.WidgetTextView;
import com.elnolin.retail.app.manage.R;

public class ShopGuideActivity_ViewBinding implements Unbinder {
  private ShopGuideActivity target;

  @UiThread
  public ShopGuideActivity_ViewBinding(ShopGuideActivity target) {
    // Uses the window's whole decor view as the root to search, so every bound id must exist in
    // the activity's content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopGuideActivity_ViewBinding(ShopGuideActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view has another type. The field name is
    // passed so that the failure message can name the field.
    target.shopInfoCode = Utils.findRequiredViewAsType(source, R.id.shop_info_code, "field 'shopInfoCode'", WidgetTextView.class);
    target.shopInfoName = Utils.findRequiredViewAsType(source, R.id.shop_info_name, "field 'shopInfoName'", WidgetEditTextView.class);
    target.belongGuild = Utils.findRequiredViewAsType(source, R.id.belong_guild, "field 'belongGuild'", WidgetTextView.class);
    target.belongArea = Utils.findRequiredViewAsType(source, R.id.belong_area, "field 'belongArea'", WidgetTextView.class);
    target.detailAddress = Utils.findRequiredViewAsType(source, R.id.detail_address, "field 'detailAddress'", WidgetEditTextMuliteView.class);
    target.shopInfoContacts = Utils.findRequiredViewAsType(source, R.id.shop_info_contacts, "field 'shopInfoContacts'", WidgetEditTextView.class);
    target.shopInfoMoblie = Utils.findRequiredViewAsType(source, R.id.shop_info_moblie, "field 'shopInfoMoblie'", WidgetEditTextView.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopGuideActivity target = this.target;
    // A second unbind throws, because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Drops the reference to the activity before nulling its fields, so this binding no longer
    // holds the activity.
    this.target = null;

    target.shopInfoCode = null;
    target.shopInfoName = null;
    target.belongGuild = null;
    target.belongArea = null;
    target.detailAddress = null;
    target.shopInfoContacts = null;
    target.shopInfoMoblie = null;
    target.btnNext = null;
  }
}
