/*
 * Fills GiftEditActivity's five view fields from views looked up by id, including the delete
 * button, and nulls them on unbind. The one-argument constructor searches the activity window's
 * decor view.
 */
package com.ralsalor.retail.member.view.activity.giftExchangeSet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsalor.lib.widget.WidgetEditNumberView;
import com.ralsalor.lib.widget.WidgetTextView;
import com.ralsalor.retail.member.R;

public class GiftEditActivity_ViewBinding implements Unbinder {
  private GiftEditActivity target;

  @UiThread
  public GiftEditActivity_ViewBinding(GiftEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GiftEditActivity_ViewBinding(GiftEditActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is not found under the source view or the view is not of the
    // requested class; the quoted field name appears in that error.
    target.mLsType = Utils.findRequiredViewAsType(source, R.id.lsType, "field 'mLsType'", WidgetTextView.class);
    target.mTxtCardFee = Utils.findRequiredViewAsType(source, R.id.txtCardFee, "field 'mTxtCardFee'", WidgetEditNumberView.class);
    target.mTxtQuantity = Utils.findRequiredViewAsType(source, R.id.txtQuantity, "field 'mTxtQuantity'", WidgetEditNumberView.class);
    // The delete button must exist in the layout as well, because fillModel and initEvent use it
    // without a null check.
    target.deleteBtn = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'deleteBtn'", Button.class);
    target.help = Utils.findRequiredViewAsType(source, R.id.help, "field 'help'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind( ) {
    GiftEditActivity target = this.target;
    // Calling unbind a second time throws, because the target was already cleared; the target is
    // reset before the view fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLsType = null;
    target.mTxtCardFee = null;
    target.mTxtQuantity = null;
    target.deleteBtn = null;
    target.help = null;
  }
}
