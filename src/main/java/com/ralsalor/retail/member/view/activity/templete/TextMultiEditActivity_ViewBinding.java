/*
 * Connects TextMultiEditActivity's contentEdit and contentLength fields to the views with matching
 * ids and clears them again on unbind. The one-argument constructor searches the window's decor
 * view. findRequiredViewAsType requires each id to be present with the given type. unbind works
 * only once: it nulls target first, so a second call throws IllegalStateException.
 */
package com.ralsalor.retail.member.view.activity.templete;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsalor.retail.member.R;

public class TextMultiEditActivity_ViewBinding implements Unbinder {
  private TextMultiEditActivity target;

  @UiThread
  public TextMultiEditActivity_ViewBinding(TextMultiEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TextMultiEditActivity_ViewBinding(TextMultiEditActivity target, View source) {
    this.target = target;

    target.contentEdit = Utils.findRequiredViewAsType(source, R.id.content_edit, "field 'contentEdit'", EditText.class);
    target.contentLength = Utils.findRequiredViewAsType(source, R.id.content_length, "field 'contentLength'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TextMultiEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentEdit = null;
    target.contentLength = null;
  }
}
