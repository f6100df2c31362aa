/*
 * Binds the activity's three view fields to their layout views by id and clears them on unbind.
 * The one-argument constructor searches the window's decor view. Utils.findRequiredViewAsType
 * fails if a view is missing or has another type. unbind works once, because target is nulled
 * first and a second call throws IllegalStateException.
 */
package com.ralsalor.retail.member.view.activity.memberrecharge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsalor.retail.member.R;

public class ChongZhiSearchActivity_ViewBinding implements Unbinder {
  private ChongZhiSearchActivity target;

  @UiThread
  public ChongZhiSearchActivity_ViewBinding(ChongZhiSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChongZhiSearchActivity_ViewBinding(ChongZhiSearchActivity target, View source) {
    this.target = target;

    target.txt_editview = Utils.findRequiredViewAsType(source, R.id.txt_editview, "field 'txt_editview'", EditText.class);
    target.next_step = Utils.findRequiredViewAsType(source, R.id.next_step, "field 'next_step'", Button.class);
    target.txtEditviewDelete = Utils.findRequiredViewAsType(source, R.id.txt_editview_delete, "field 'txtEditviewDelete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChongZhiSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_editview = null;
    target.next_step = null;
    target.txtEditviewDelete = null;
  }
}
