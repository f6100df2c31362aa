/*
 * Connects each @BindView field of DataClearSettingActivity to its layout view and clears them
 * again on unbind. The one-argument constructor searches the activity's window decor view, while
 * the two-argument one accepts any root view. Utils.findRequiredViewAsType fails with an error
 * naming the field when an id is missing or its view has another type, so the layout ids and field
 * types must stay in step.
 */
package com.ralsalor.retail.app.manage.activity.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnolin.retail.app.manage.R;

public class DataClearSettingActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the bindings as cleared.
   */
  private DataClearSettingActivity target;

  @UiThread
  public DataClearSettingActivity_ViewBinding(DataClearSettingActivity target) {
    // The decor view holds the layout only after setContentView, so this must run after it, as
    // onCreate does through ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DataClearSettingActivity_ViewBinding(DataClearSettingActivity target, View source) {
    this.target = target;

    target.mDataClearShopName = Utils.findRequiredViewAsType(source, R.id.data_clear_shopName, "field 'mDataClearShopName'", TextView.class);
    target.mClearShop = Utils.findRequiredViewAsType(source, R.id.clear_shop, "field 'mClearShop'", RelativeLayout.class);
    target.mClearButton = Utils.findRequiredViewAsType(source, R.id.clear_button, "field 'mClearButton'", Button.class);
    target.mClearTxt = Utils.findRequiredViewAsType(source, R.id.clear_txt, "field 'mClearTxt'", TextView.class);
    target.mStartTimeTx = Utils.findRequiredViewAsType(source, R.id.start_time_tx, "field 'mStartTimeTx'", TextView.class);
    target.mStartTimeDataclear = Utils.findRequiredViewAsType(source, R.id.start_time_dataclear, "field 'mStartTimeDataclear'", RelativeLayout.class);
    target.mEndTimeTx = Utils.findRequiredViewAsType(source, R.id.end_time_tx, "field 'mEndTimeTx'", TextView.class);
    target.mEndTimeDataclear = Utils.findRequiredViewAsType(source, R.id.end_time_dataclear, "field 'mEndTimeDataclear'", RelativeLayout.class);
    target.mStartTimeTitle = Utils.findRequiredViewAsType(source, R.id.start_time_title, "field 'mStartTimeTitle'", TextView.class);
    target.mEndTimeTitle = Utils.findRequiredViewAsType(source, R.id.end_time_title, "field 'mEndTimeTitle'", TextView.class);
    target.help = Utils.findRequiredViewAsType(source, R.id.help, "field 'help'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DataClearSettingActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views, so the activity must not
    // use them after this.
    target.mDataClearShopName = null;
    target.mClearShop = null;
    target.mClearButton = null;
    target.mClearTxt = null;
    target.mStartTimeTx = null;
    target.mStartTimeDataclear = null;
    target.mEndTimeTx = null;
    target.mEndTimeDataclear = null;
    target.mStartTimeTitle = null;
    target.mEndTimeTitle = null;
    target.help = null;
  }
}
