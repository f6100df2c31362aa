/*
 * Binds the list screen's one ListView from the window, or from a given view, into the activity's
 * mListView field, and nulls that field again on unbind; a second unbind throws.
 */
package com.ralsalor.retail.member.view.activity.cardback;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsalor.retail.member.R;

public class CardBackListActivity_ViewBinding implements Unbinder {
  private CardBackListActivity target;

  @UiThread
  public CardBackListActivity_ViewBinding(CardBackListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardBackListActivity_ViewBinding(CardBackListActivity target, View source) {
    this.target = target;

    // A required lookup of R.id.checkList: if it is missing or is not a ListView, binding fails
    // with an exception.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.checkList, "field 'mListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardBackListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
  }
}
