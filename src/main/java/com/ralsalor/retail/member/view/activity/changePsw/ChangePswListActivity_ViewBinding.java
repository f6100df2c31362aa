/*
 * Connects ChangePswListActivity's single list view field to the view with id checkList in the
 * given root, using the activity's decor view when no root is passed, and clears it again on
 * unbind.
 */
package com.ralsalor.retail.member.view.activity.changePsw;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsalor.retail.member.R;

public class ChangePswListActivity_ViewBinding implements Unbinder {
  private ChangePswListActivity target;

  @UiThread
  public ChangePswListActivity_ViewBinding(ChangePswListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePswListActivity_ViewBinding(ChangePswListActivity target, View source) {
    this.target = target;

    // Throws, naming mListView, if no ListView with this id exists in the root.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.checkList, "field 'mListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePswListActivity target = this.target;
    // A second unbind throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
  }
}
