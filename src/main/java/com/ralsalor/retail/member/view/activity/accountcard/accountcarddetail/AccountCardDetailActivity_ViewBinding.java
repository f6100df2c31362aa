/*
 * Binds the account card detail screen's views to its fields and later clears them. The
 * two-argument constructor looks up each view id under the given root and stores it on the
 * activity. The one-argument form uses the activity window's decor view as that root. unbind must
 * follow binding and may run only once.
 */
package com.ralsalor.retail.member.view.activity.accountcard.accountcarddetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsalor.lib.widget.WidgetEditNumberView;
import com.ralsalor.lib.widget.WidgetEditTextView;
import com.ralsalor.lib.widget.WidgetSwichBtn;
import com.ralsalor.retail.member.R;

public class AccountCardDetailActivity_ViewBinding implements Unbinder {
  private AccountCardDetailActivity target;

  @UiThread
  public AccountCardDetailActivity_ViewBinding(AccountCardDetailActivity target) {
    // Searches the whole window, so the activity's content view must already be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountCardDetailActivity_ViewBinding(AccountCardDetailActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field when the id is absent or the view is
    // not of the stated type, so a layout change must keep these ids and types.
    target.accountCardNameTx = Utils.findRequiredViewAsType(source, R.id.account_card_name_tx, "field 'accountCardNameTx'", WidgetEditTextView.class);
    target.accountCardPriceTx = Utils.findRequiredViewAsType(source, R.id.account_card_price_tx, "field 'accountCardPriceTx'", WidgetEditNumberView.class);
    target.accountCardEffectivedaysTx = Utils.findRequiredViewAsType(source, R.id.account_card_effectivedays_tx, "field 'accountCardEffectivedaysTx'", WidgetEditNumberView.class);
    target.canReturnSwtichBtn = Utils.findRequiredViewAsType(source, R.id.can_return_swtich_btn, "field 'canReturnSwtichBtn'", WidgetSwichBtn.class);
    target.returnDays = Utils.findRequiredViewAsType(source, R.id.return_days, "field 'returnDays'", WidgetEditNumberView.class);
    target.accountcardGoodsListview = Utils.findRequiredViewAsType(source, R.id.accountcard_goods_listview, "field 'accountcardGoodsListview'", ListView.class);
    target.accountcardGoodsDelete = Utils.findRequiredViewAsType(source, R.id.accountcard_goods_delete, "field 'accountcardGoodsDelete'", TextView.class);
    target.rlAddGoods = Utils.findRequiredViewAsType(source, R.id.rl_add_goods, "field 'rlAddGoods'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountCardDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a second unbind call hit the check above and throw.
    this.target = null;

    target.accountCardNameTx = null;
    target.accountCardPriceTx = null;
    target.accountCardEffectivedaysTx = null;
    target.canReturnSwtichBtn = null;
    target.returnDays = null;
    target.accountcardGoodsListview = null;
    target.accountcardGoodsDelete = null;
    target.rlAddGoods = null;
  }
}
