/*
 * Fills GiftDetailActivity's four view fields from views looked up by id, and nulls them on
 * unbind. The fields are the quantity field, the two number fields with ids weidian_set_number and
 * shop_set_number, and the help button. The one-argument constructor searches the activity
 * window's decor view.
 */
package com.ralsalor.retail.member.view.activity.giftExchangeSet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsalor.lib.widget.WidgetEditNumberView;
import com.ralsalor.retail.member.R;

public class GiftDetailActivity_ViewBinding implements Unbinder {
  private GiftDetailActivity target;

  @UiThread
  public GiftDetailActivity_ViewBinding(GiftDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GiftDetailActivity_ViewBinding(GiftDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent from the source view or has an incompatible class.
    // The string argument names the field in that message.
    target.mTxtQuantity = Utils.findRequiredViewAsType(source, R.id.txtQuantity, "field 'mTxtQuantity'", WidgetEditNumberView.class);
    target.weidianSetNubmber = Utils.findRequiredViewAsType(source, R.id.weidian_set_number, "field 'weidianSetNubmber'", WidgetEditNumberView.class);
    target.shopSetNumber = Utils.findRequiredViewAsType(source, R.id.shop_set_number, "field 'shopSetNumber'", WidgetEditNumberView.class);
    target.help = Utils.findRequiredViewAsType(source, R.id.help, "field 'help'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind( ) {
    GiftDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is set to null before the fields are cleared, so any later unbind throws
    // "Bindings already cleared."
    this.target = null;

    target.mTxtQuantity = null;
    target.weidianSetNubmber = null;
    target.shopSetNumber = null;
    target.help = null;
  }
}
