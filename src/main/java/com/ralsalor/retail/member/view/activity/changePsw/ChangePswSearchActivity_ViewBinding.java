/*
 * Connects ChangePswSearchActivity's input widget and next-step button to the views with the same
 * ids in the given root, defaulting to the activity's decor view, and nulls both fields on unbind.
 */
package com.ralsalor.retail.member.view.activity.changePsw;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsalor.lib.widget.WidgetEditDeleteNumberView;
import com.ralsalor.retail.member.R;

public class ChangePswSearchActivity_ViewBinding implements Unbinder {
  private ChangePswSearchActivity target;

  @UiThread
  public ChangePswSearchActivity_ViewBinding(ChangePswSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePswSearchActivity_ViewBinding(ChangePswSearchActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming its field, if the view is missing from the root or has another
    // type.
    target.txt_editview = Utils.findRequiredViewAsType(source, R.id.txt_editview, "field 'txt_editview'", WidgetEditDeleteNumberView.class);
    target.next_step = Utils.findRequiredViewAsType(source, R.id.next_step, "field 'next_step'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePswSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail with "Bindings already cleared."
    this.target = null;

    target.txt_editview = null;
    target.next_step = null;
  }
}
