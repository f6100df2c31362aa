/*
 * Wires the recharge-rule add screen's views into the matching fields of RechargeAddActivity, and
 * clears them again. The two-argument constructor looks up each view by id under the given root
 * and casts it to the field's type. ButterKnife's Utils throws if an id is missing or has the
 * wrong type. unbind releases the activity before nulling its fields.
 */
package com.ralsalor.retail.member.view.activity.rechargediscount;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsalor.lib.widget.WidgetEditNumberView;
import com.ralsalor.lib.widget.WidgetTextView;
import com.ralsalor.retail.member.R;

public class RechargeAddActivity_ViewBinding implements Unbinder {
  private RechargeAddActivity target;

  @UiThread
  public RechargeAddActivity_ViewBinding(RechargeAddActivity target) {
    // Searching the window's decor view reaches the whole content layout, so this constructor only
    // works after setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeAddActivity_ViewBinding(RechargeAddActivity target, View source) {
    this.target = target;

    target.kindCardName_txt_view = Utils.findRequiredViewAsType(source, R.id.kindCardName_txt_view, "field 'kindCardName_txt_view'", WidgetTextView.class);
    target.condition_number_view = Utils.findRequiredViewAsType(source, R.id.condition_number_view, "field 'condition_number_view'", WidgetEditNumberView.class);
    target.rule_number_view = Utils.findRequiredViewAsType(source, R.id.rule_number_view, "field 'rule_number_view'", WidgetEditNumberView.class);
    target.gift_point_view = Utils.findRequiredViewAsType(source, R.id.gift_point_view, "field 'gift_point_view'", WidgetEditNumberView.class);
    target.help = Utils.findRequiredViewAsType(source, R.id.help, "field 'help'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeAddActivity target = this.target;
    // Clearing target first makes a second unbind call fail fast instead of silently nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.kindCardName_txt_view = null;
    target.condition_number_view = null;
    target.rule_number_view = null;
    target.gift_point_view = null;
    target.help = null;
  }
}
