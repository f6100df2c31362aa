/*
 * Connects MemberCardTypesActivity's help icon, add icon and pinned-section list to their layout
 * views by id, using the window's decor view as the root unless another is given. unbind may run
 * only once: it clears the target, throws on a second call, and nulls the three fields.
 */
package com.ralsalor.retail.member.view.activity.cardTypeManage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsalor.lib.widget.pinnedsection.base.PinnedSectionListView;
import com.ralsalor.retail.member.R;

public class MemberCardTypesActivity_ViewBinding implements Unbinder {
  private MemberCardTypesActivity target;

  @UiThread
  public MemberCardTypesActivity_ViewBinding(MemberCardTypesActivity target) {
    // Needs the content view already set, as onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberCardTypesActivity_ViewBinding(MemberCardTypesActivity target, View source) {
    this.target = target;

    target.mHelp = Utils.findRequiredViewAsType(source, R.id.member_card_type_help, "field 'mHelp'", ImageView.class);
    target.mAdd = Utils.findRequiredViewAsType(source, R.id.member_card_type_add, "field 'mAdd'", ImageView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mListView'", PinnedSectionListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberCardTypesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHelp = null;
    target.mAdd = null;
    target.mListView = null;
  }
}
