/*
 * Binds and releases the activity's ten view fields through ButterKnife. The constructor looks up
 * each id in a source view and assigns the result to the matching activity field, and unbind
 * clears them. The activity reference is nulled on unbind, so unbinding twice fails.
 */
package com.ralsalor.retail.member.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsalor.retail.member.R;

public class MemberInfoDetailActivity_ViewBinding implements Unbinder {
  private MemberInfoDetailActivity target;

  @UiThread
  public MemberInfoDetailActivity_ViewBinding(MemberInfoDetailActivity target) {
    // The one-argument form searches the whole window by using the decor view as the source.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberInfoDetailActivity_ViewBinding(MemberInfoDetailActivity target, View source) {
    this.target = target;

    // The findRequired lookups throw when an id is absent, naming the field in the message; the
    // AsType forms also cast to the given class.
    target.yesterday_container = Utils.findRequiredViewAsType(source, R.id.yesterday_container, "field 'yesterday_container'", FrameLayout.class);
    target.month_container = Utils.findRequiredViewAsType(source, R.id.month_container, "field 'month_container'", FrameLayout.class);
    target.dayBtn = Utils.findRequiredViewAsType(source, R.id.button_day, "field 'dayBtn'", Button.class);
    target.monthBtn = Utils.findRequiredViewAsType(source, R.id.button_month, "field 'monthBtn'", Button.class);
    target.detail_list_show = Utils.findRequiredViewAsType(source, R.id.detail_list_show, "field 'detail_list_show'", TextView.class);
    // These two fields are declared as plain View, so no cast is needed.
    target.mEmptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'mEmptyView'");
    target.activity_main = Utils.findRequiredView(source, R.id.activity_main, "field 'activity_main'");
    target.mMainItem = Utils.findRequiredViewAsType(source, R.id.main_item, "field 'mMainItem'", LinearLayout.class);
    target.title_layout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'title_layout'", LinearLayout.class);
    target.detail_list_title = Utils.findRequiredViewAsType(source, R.id.detail_list_title, "field 'detail_list_title'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberInfoDetailActivity target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting each field to null drops the activity's references to the bound views.
    target.yesterday_container = null;
    target.month_container = null;
    target.dayBtn = null;
    target.monthBtn = null;
    target.detail_list_show = null;
    target.mEmptyView = null;
    target.activity_main = null;
    target.mMainItem = null;
    target.title_layout = null;
    target.detail_list_title = null;
  }
}
