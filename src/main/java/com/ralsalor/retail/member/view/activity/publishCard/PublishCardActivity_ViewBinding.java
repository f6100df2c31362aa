/*
 * Binds the five views of PublishCardActivity and clears them again on unbind.
 * findRequiredViewAsType checks that each id exists under the root and has the declared type.
 * Unbinding is allowed only once.
 */
package com.ralsalor.retail.member.view.activity.publishCard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsalor.retail.member.R;

public class PublishCardActivity_ViewBinding implements Unbinder {
  private PublishCardActivity target;

  @UiThread
  public PublishCardActivity_ViewBinding(PublishCardActivity target) {
    // Uses the window's decor view as the root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishCardActivity_ViewBinding(PublishCardActivity target, View source) {
    this.target = target;

    target.txt_textview = Utils.findRequiredViewAsType(source, R.id.txt_textview, "field 'txt_textview'", TextView.class);
    target.txt_editview = Utils.findRequiredViewAsType(source, R.id.txt_editview, "field 'txt_editview'", EditText.class);
    target.next_step = Utils.findRequiredViewAsType(source, R.id.next_step, "field 'next_step'", Button.class);
    target.mPublishMobileMemo = Utils.findRequiredViewAsType(source, R.id.member_card_publish_mobile_memo, "field 'mPublishMobileMemo'", TextView.class);
    target.txtEditviewDelete = Utils.findRequiredViewAsType(source, R.id.txt_editview_delete, "field 'txtEditviewDelete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishCardActivity target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes any later unbind fail at the check above.
    this.target = null;

    target.txt_textview = null;
    target.txt_editview = null;
    target.next_step = null;
    target.mPublishMobileMemo = null;
    target.txtEditviewDelete = null;
  }
}
