/*
 * Connects WidgetYearMonthPickerBox's fields and click methods to the views of its inflated
 * layout. The constructor looks up each required view by id, failing when a view is absent or of
 * another type. It then installs debouncing click listeners that call doCancel, dohide and
 * doConfirm. unbind undoes this once: it clears the target's fields and the three listeners, and a
 * second call throws.
 */
package com.ralsalor.retail.member.view.adpater;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsalor.lib.widget.wheel.WheelView;
import com.ralsalor.retail.member.R;

public class WidgetYearMonthPickerBox_ViewBinding implements Unbinder {
  private WidgetYearMonthPickerBox target;

  /**
   * Each of the three click views is kept so that unbind can remove its listener.
   */
  private View view2131427442;

  private View view2131427705;

  private View view2131427445;

  @UiThread
  public WidgetYearMonthPickerBox_ViewBinding(final WidgetYearMonthPickerBox target, View source) {
    this.target = target;

    View view;
    target.mTitleTxt = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTitleTxt'", TextView.class);
    target.mWheelViewYear = Utils.findRequiredViewAsType(source, R.id.picker_wheel_year, "field 'mWheelViewYear'", WheelView.class);
    target.mWheelViewMonth = Utils.findRequiredViewAsType(source, R.id.picker_wheel_month, "field 'mWheelViewMonth'", WheelView.class);
    target.mItemselectview = Utils.findRequiredView(source, R.id.itemselectview, "field 'mItemselectview'");
    target.mWheelLayout = Utils.findRequiredViewAsType(source, R.id.wheel_layout, "field 'mWheelLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'doCancel'");
    view2131427442 = view;
    // ButterKnife's debouncing listener suppresses rapid repeat clicks, so a double tap does not
    // run the target method twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.empty_view, "method 'dohide'");
    view2131427705 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dohide();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'doConfirm'");
    view2131427445 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doConfirm();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WidgetYearMonthPickerBox target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target here makes unbind single-use: a second call fails the null check above and
    // throws.
    this.target = null;

    target.mTitleTxt = null;
    target.mWheelViewYear = null;
    target.mWheelViewMonth = null;
    target.mItemselectview = null;
    target.mWheelLayout = null;

    // Removing the listeners stops these views from keeping a reference to the target after
    // unbinding.
    view2131427442.setOnClickListener(null);
    view2131427442 = null;
    view2131427705.setOnClickListener(null);
    view2131427705 = null;
    view2131427445.setOnClickListener(null);
    view2131427445 = null;
  }
}
