/*
 * Binds the report screen's views to the activity's fields by id and clears them again in unbind.
 * The one-argument constructor searches the activity window's decor view. The two-argument
 * constructor takes any root view. Each lookup fails with an error naming the field when its id is
 * missing or the view is of the wrong type.
 */
package com.ralsalor.retail.member.activity.reportmanager.accountrechargerecord;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsalor.retail.member.R;

public class AccountRechargeRecordReportActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity only between construction and unbind; a null target marks the bindings as
   * cleared.
   */
  private AccountRechargeRecordReportActivity target;

  @UiThread
  public AccountRechargeRecordReportActivity_ViewBinding(AccountRechargeRecordReportActivity target) {
    // Uses the whole window as the search root, so it must run after setContentView, as onCreate
    // does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountRechargeRecordReportActivity_ViewBinding(AccountRechargeRecordReportActivity target, View source) {
    this.target = target;

    // Each view is found under source and cast to the field's declared type. The quoted string
    // names the field in the failure message.
    target.rechargeTime = Utils.findRequiredViewAsType(source, R.id.recharge_time, "field 'rechargeTime'", TextView.class);
    target.rTimeRl = Utils.findRequiredViewAsType(source, R.id.r_time_rl, "field 'rTimeRl'", RelativeLayout.class);
    target.txStartTime = Utils.findRequiredViewAsType(source, R.id.start_time, "field 'txStartTime'", TextView.class);
    target.rSTimeRl = Utils.findRequiredViewAsType(source, R.id.r_s_time_rl, "field 'rSTimeRl'", RelativeLayout.class);
    target.txEndTime = Utils.findRequiredViewAsType(source, R.id.end_time, "field 'txEndTime'", TextView.class);
    target.rETimeRl = Utils.findRequiredViewAsType(source, R.id.r_e_time_rl, "field 'rETimeRl'", RelativeLayout.class);
    // The divider fields are declared as plain View, so they use findRequiredView with no cast.
    target.rSTimeLine = Utils.findRequiredView(source, R.id.r_s_time_line, "field 'rSTimeLine'");
    target.rETimeLine = Utils.findRequiredView(source, R.id.r_e_time_line, "field 'rETimeLine'");
    target.rDStoreText = Utils.findRequiredViewAsType(source, R.id.r_d_store_text, "field 'rDStoreText'", TextView.class);
    target.rDSelectStore = Utils.findRequiredViewAsType(source, R.id.r_d_select_store, "field 'rDSelectStore'", TextView.class);
    target.rDStoreRl = Utils.findRequiredViewAsType(source, R.id.r_d_store_rl, "field 'rDStoreRl'", RelativeLayout.class);
    target.rDStoreLine = Utils.findRequiredView(source, R.id.r_d_store_line, "field 'rDStoreLine'");
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    target.searchKeyword = Utils.findRequiredViewAsType(source, R.id.search_keyword, "field 'searchKeyword'", EditText.class);
    target.rDSearch = Utils.findRequiredViewAsType(source, R.id.r_d_search, "field 'rDSearch'", Button.class);
    target.nameDelete = Utils.findRequiredViewAsType(source, R.id.name_delete, "field 'nameDelete'", ImageView.class);
    target.rDShopText = Utils.findRequiredViewAsType(source, R.id.r_d_shop_text, "field 'rDShopText'", TextView.class);
    target.rechargeShopname = Utils.findRequiredViewAsType(source, R.id.recharge_shopname, "field 'rechargeShopname'", TextView.class);
    target.rShopRl = Utils.findRequiredViewAsType(source, R.id.r_shop_rl, "field 'rShopRl'", RelativeLayout.class);
    target.shopLine = Utils.findRequiredView(source, R.id.r_d_shop_line, "field 'shopLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountRechargeRecordReportActivity target = this.target;
    // A second call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity stops referencing its views. Any listener that
    // touches them afterward would hit a null field.
    target.rechargeTime = null;
    target.rTimeRl = null;
    target.txStartTime = null;
    target.rSTimeRl = null;
    target.txEndTime = null;
    target.rETimeRl = null;
    target.rSTimeLine = null;
    target.rETimeLine = null;
    target.rDStoreText = null;
    target.rDSelectStore = null;
    target.rDStoreRl = null;
    target.rDStoreLine = null;
    target.textView = null;
    target.searchKeyword = null;
    target.rDSearch = null;
    target.nameDelete = null;
    target.rDShopText = null;
    target.rechargeShopname = null;
    target.rShopRl = null;
    target.shopLine = null;
  }
}
