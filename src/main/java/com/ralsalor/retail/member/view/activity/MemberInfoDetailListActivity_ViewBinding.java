/*
 * Finds the activity's header text view and pull-to-refresh list by id, in the window's decor view
 * or a given root, and assigns them to the activity's fields. findRequiredViewAsType throws if a
 * view is missing or has the wrong type. unbind clears both fields once.
 */
package com.ralsalor.retail.member.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.retail.member.R;

public class MemberInfoDetailListActivity_ViewBinding implements Unbinder {
  private MemberInfoDetailListActivity target;

  @UiThread
  public MemberInfoDetailListActivity_ViewBinding(MemberInfoDetailListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberInfoDetailListActivity_ViewBinding(MemberInfoDetailListActivity target,
      View source) {
    this.target = target;

    target.detail_list_show = Utils.findRequiredViewAsType(source, R.id.detail_list_show, "field 'detail_list_show'", TextView.class);
    target.mXListView = Utils.findRequiredViewAsType(source, R.id.xlist_view, "field 'mXListView'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberInfoDetailListActivity target = this.target;
    // A second unbind call throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.detail_list_show = null;
    target.mXListView = null;
  }
}
