/*
 * Binds the five views of MemberScheduleActivity to its fields by id and releases them on unbind.
 * The binder holds the activity until unbind clears it.
 */
package com.ralsalor.retail.member.view.activity.members;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.retail.member.R;

public class MemberScheduleActivity_ViewBinding implements Unbinder {
  private MemberScheduleActivity target;

  @UiThread
  public MemberScheduleActivity_ViewBinding(MemberScheduleActivity target) {
    // With no explicit root, views are looked up from the activity window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberScheduleActivity_ViewBinding(MemberScheduleActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field when the id is missing or the view has
    // another type.
    target.search_text = Utils.findRequiredViewAsType(source, R.id.search_text, "field 'search_text'", EditText.class);
    target.cancelBtn = Utils.findRequiredViewAsType(source, R.id.cancelBtn, "field 'cancelBtn'", ImageView.class);
    target.search_btn = Utils.findRequiredViewAsType(source, R.id.search_btn, "field 'search_btn'", Button.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mListView'", PullToRefreshListView.class);
    target.memberScheduleExport = Utils.findRequiredViewAsType(source, R.id.member_schedule_export, "field 'memberScheduleExport'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberScheduleActivity target = this.target;
    // A second unbind fails instead of silently clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views once unbound.
    target.search_text = null;
    target.cancelBtn = null;
    target.search_btn = null;
    target.mListView = null;
    target.memberScheduleExport = null;
  }
}
