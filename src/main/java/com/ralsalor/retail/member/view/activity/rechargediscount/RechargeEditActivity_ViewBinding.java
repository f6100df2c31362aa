/*
 * Binds RechargeEditActivity's fields and its delete click. The constructor finds each required
 * view by id under the given root, or under the decor view for the one-argument form, and casts
 * it. The delete button is also kept in btnDeleteView and given a listener that calls
 * target.delete(). unbind clears target first, so a second call throws, then nulls the fields and
 * detaches that listener.
 */
package com.ralsalor.retail.member.view.activity.rechargediscount;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsalor.lib.widget.WidgetEditNumberView;
import com.ralsalor.lib.widget.WidgetTextView;
import com.ralsalor.retail.member.R;

public class RechargeEditActivity_ViewBinding implements Unbinder {
  private RechargeEditActivity target;

  /**
   * Kept apart from target.btn_delete because unbind nulls the activity's field before it removes
   * the click listener from this view.
   */
  private View btnDeleteView;

  @UiThread
  public RechargeEditActivity_ViewBinding(RechargeEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeEditActivity_ViewBinding(final RechargeEditActivity target, View source) {
    this.target = target;

    target.help = Utils.findRequiredViewAsType(source, R.id.help, "field 'help'", ImageButton.class);
    target.kindCardName_txt_view = Utils.findRequiredViewAsType(source, R.id.kindCardName_txt_view, "field 'kindCardName_txt_view'", WidgetTextView.class);
    target.condition_number_view = Utils.findRequiredViewAsType(source, R.id.condition_number_view, "field 'condition_number_view'", WidgetEditNumberView.class);
    target.rule_number_view = Utils.findRequiredViewAsType(source, R.id.rule_number_view, "field 'rule_number_view'", WidgetEditNumberView.class);
    target.gift_point_view = Utils.findRequiredViewAsType(source, R.id.gift_point_view, "field 'gift_point_view'", WidgetEditNumberView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btn_delete' and method 'delete'");
    target.btn_delete = Utils.castView(view, R.id.btn_delete, "field 'btn_delete'", Button.class);
    btnDeleteView = view;
    // ButterKnife's DebouncingOnClickListener ignores further taps until the first one has been
    // handled, so a quick double tap opens one confirmation dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.delete();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.help = null;
    target.kindCardName_txt_view = null;
    target.condition_number_view = null;
    target.rule_number_view = null;
    target.gift_point_view = null;
    target.btn_delete = null;

    // Removing the listener stops the view from calling delete() on an activity that is no longer
    // bound.
    btnDeleteView.setOnClickListener(null);
    btnDeleteView = null;
  }
}
