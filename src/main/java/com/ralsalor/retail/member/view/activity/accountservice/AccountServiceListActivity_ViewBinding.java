package com.ralsalor.retail.member.view.activity.accountservice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.retail.member.R;

/**
 * Fills the list view and the two empty-state views of AccountServiceListActivity from a root
 * view, and clears those fields again in unbind.
 */
public class AccountServiceListActivity_ViewBinding implements Unbinder {
  private AccountServiceListActivity target;

  @UiThread
  public AccountServiceListActivity_ViewBinding(AccountServiceListActivity target) {
    // Without an explicit root, the views are looked up in the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountServiceListActivity_ViewBinding(AccountServiceListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or the view has another type, so the
    // layout must contain all three.
    target.accountServiceListview = Utils.findRequiredViewAsType(source, R.id.account_service_listview, "field 'accountServiceListview'", PullToRefreshListView.class);
    target.tvNoAccountserviceTitle = Utils.findRequiredViewAsType(source, R.id.tv_no_accountservice_title, "field 'tvNoAccountserviceTitle'", TextView.class);
    target.rlNoAccountservice = Utils.findRequiredViewAsType(source, R.id.rl_no_accountservice, "field 'rlNoAccountservice'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountServiceListActivity target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.accountServiceListview = null;
    target.tvNoAccountserviceTitle = null;
    target.rlNoAccountservice = null;
  }
}
