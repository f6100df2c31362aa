/*
 * Fills GiftAddActivity's four view fields from views looked up by id, and nulls them again on
 * unbind. The one-argument constructor looks the views up in the activity window's decor view.
 */
package com.ralsalor.retail.member.view.activity.giftExchangeSet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsalor.lib.widget.WidgetEditNumberView;
import com.ralsalor.lib.widget.WidgetTextView;
import com.ralsalor.retail.member.R;

public class GiftAddActivity_ViewBinding implements Unbinder {
  private GiftAddActivity target;

  @UiThread
  public GiftAddActivity_ViewBinding(GiftAddActivity target) {
    // Delegates to the two-argument constructor, so the views are found anywhere in the activity's
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GiftAddActivity_ViewBinding(GiftAddActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong class; the
    // quoted string names the field in that error.
    target.mLsType = Utils.findRequiredViewAsType(source, R.id.lsType, "field 'mLsType'", WidgetTextView.class);
    target.mTxtCardFee = Utils.findRequiredViewAsType(source, R.id.txtCardFee, "field 'mTxtCardFee'", WidgetEditNumberView.class);
    target.mTxtQuantity = Utils.findRequiredViewAsType(source, R.id.txtQuantity, "field 'mTxtQuantity'", WidgetEditNumberView.class);
    target.help = Utils.findRequiredViewAsType(source, R.id.help, "field 'help'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind( ) {
    GiftAddActivity target = this.target;
    // unbind works once: the target is cleared first, so a second call throws instead of touching
    // the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLsType = null;
    target.mTxtCardFee = null;
    target.mTxtQuantity = null;
    target.help = null;
  }
}
