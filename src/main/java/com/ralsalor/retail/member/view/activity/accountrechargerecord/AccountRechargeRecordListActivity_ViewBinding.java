/*
 * Binds the single pull-to-refresh list field of AccountRechargeRecordListActivity to the view
 * with the matching id, checking its type, and clears the field again on unbind.
 */
package com.ralsalor.retail.member.view.activity.accountrechargerecord;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.retail.member.R;

public class AccountRechargeRecordListActivity_ViewBinding implements Unbinder {
  private AccountRechargeRecordListActivity target;

  @UiThread
  public AccountRechargeRecordListActivity_ViewBinding(AccountRechargeRecordListActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountRechargeRecordListActivity_ViewBinding(AccountRechargeRecordListActivity target,
      View source) {
    this.target = target;

    target.accountRechargeRecordListview = Utils.findRequiredViewAsType(source, R.id.account_recharge_record_listview, "field 'accountRechargeRecordListview'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountRechargeRecordListActivity target = this.target;
    // Calling unbind a second time throws, because the target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.accountRechargeRecordListview = null;
  }
}
