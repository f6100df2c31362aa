/*
 * Binds RechargeActivity's list and help button to their views by id and releases them again. The
 * one-argument constructor searches the window's decor view, so the content view must already be
 * set. unbind nulls both fields and throws IllegalStateException if it is called a second time.
 */
package com.ralsalor.retail.member.view.activity.rechargediscount;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsalor.lib.widget.pinnedsection.base.PinnedSectionListView;
import com.ralsalor.retail.member.R;

public class RechargeActivity_ViewBinding implements Unbinder {
  private RechargeActivity target;

  @UiThread
  public RechargeActivity_ViewBinding(RechargeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeActivity_ViewBinding(RechargeActivity target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", PinnedSectionListView.class);
    target.help = Utils.findRequiredViewAsType(source, R.id.help, "field 'help'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.help = null;
  }
}
