/*
 * Binds the account card list screen's pull-to-refresh list and add button to its fields, using
 * the window's decor view when no root is given, and clears them on unbind.
 */
package com.ralsalor.retail.member.view.activity.accountcard.accountcardlist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.retail.member.R;

public class AccountCardListActivity_ViewBinding implements Unbinder {
  private AccountCardListActivity target;

  @UiThread
  public AccountCardListActivity_ViewBinding(AccountCardListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountCardListActivity_ViewBinding(AccountCardListActivity target, View source) {
    this.target = target;

    // Throws if either id is missing or has another view type, so the layout must keep both.
    target.accountcardListview = Utils.findRequiredViewAsType(source, R.id.accountcard_listview, "field 'accountcardListview'", PullToRefreshListView.class);
    target.accountCardAdd = Utils.findRequiredViewAsType(source, R.id.account_card_add, "field 'accountCardAdd'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountCardListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes any later unbind throw.
    this.target = null;

    target.accountcardListview = null;
    target.accountCardAdd = null;
  }
}
