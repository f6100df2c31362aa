/*
 * Connects the change-password detail activity's view fields to the views in its layout and
 * disconnects them later. The one-argument constructor uses the activity window's decor view as
 * the root, so it must run after the content view is set. The two-argument constructor looks up
 * each field by resource id in the given root, casts it to the field's type, and throws when a
 * required view is missing. unbind nulls every field it set and may be called only once per
 * binding.
 */
package com.ralsalor.retail.member.view.activity.changePsw;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsalor.lib.widget.WidgetEditNumberView;
import com.ralsalor.lib.widget.imageview.CircularImage;
import com.ralsalor.retail.member.R;

public class ChangePswDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. It becomes null after unbind, which is how a second unbind
   * is detected.
   */
  private ChangePswDetailActivity target;

  @UiThread
  public ChangePswDetailActivity_ViewBinding(ChangePswDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePswDetailActivity_ViewBinding(ChangePswDetailActivity target, View source) {
    this.target = target;

    // Each lookup names its target field in the description string, so the error for a missing or
    // mistyped view says which field failed.
    target.mUserInfoPic = Utils.findRequiredViewAsType(source, R.id.user_info_pic, "field 'mUserInfoPic'", CircularImage.class);
    target.mCustomerName = Utils.findRequiredViewAsType(source, R.id.customer_name, "field 'mCustomerName'", TextView.class);
    target.mCustomerMobile = Utils.findRequiredViewAsType(source, R.id.customer_mobile, "field 'mCustomerMobile'", TextView.class);
    target.mCustomerBirthday = Utils.findRequiredViewAsType(source, R.id.customer_birthday, "field 'mCustomerBirthday'", TextView.class);
    target.mCardInfos = Utils.findRequiredViewAsType(source, R.id.card_infos, "field 'mCardInfos'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.dotLayout = Utils.findRequiredViewAsType(source, R.id.dots, "field 'dotLayout'", LinearLayout.class);
    target.btn_confirm2 = Utils.findRequiredViewAsType(source, R.id.btn_confirm2, "field 'btn_confirm2'", Button.class);
    target.psw_new = Utils.findRequiredViewAsType(source, R.id.psw_new, "field 'psw_new'", WidgetEditNumberView.class);
    target.psw_confirm = Utils.findRequiredViewAsType(source, R.id.psw_confirm, "field 'psw_confirm'", WidgetEditNumberView.class);
    target.pws_linearlayout = Utils.findRequiredViewAsType(source, R.id.pws_linearlayout, "field 'pws_linearlayout'", LinearLayout.class);
    target.help = Utils.findRequiredViewAsType(source, R.id.help, "field 'help'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePswDetailActivity target = this.target;
    // Calling unbind a second time throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its view references once it is torn down.
    target.mUserInfoPic = null;
    target.mCustomerName = null;
    target.mCustomerMobile = null;
    target.mCustomerBirthday = null;
    target.mCardInfos = null;
    target.viewPager = null;
    target.dotLayout = null;
    target.btn_confirm2 = null;
    target.psw_new = null;
    target.psw_confirm = null;
    target.pws_linearlayout = null;
    target.help = null;
  }
}
