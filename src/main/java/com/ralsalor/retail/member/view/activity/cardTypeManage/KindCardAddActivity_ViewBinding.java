/*
 * Connects KindCardAddActivity's view fields to the views of its layout and later releases them.
 * The constructor finds each view once, by id under a root view, and writes it into the activity's
 * field. unbind clears the same fields. The calls must come in that order, and unbind may run only
 * once, because the binding keeps its reference to the activity only until it is unbound.
 */
package com.ralsalor.retail.member.view.activity.cardTypeManage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsalor.lib.widget.WidgetEditNumberView;
import com.ralsalor.lib.widget.WidgetEditTextView;
import com.ralsalor.lib.widget.WidgetSwichBtn;
import com.ralsalor.lib.widget.WidgetTextMuliteView;
import com.ralsalor.lib.widget.WidgetTextView;
import com.elnolin.retail.app.manage.R;

public class KindCardAddActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. It becomes null once unbind runs, and that is how a
   * second unbind call is detected.
   */
  private KindCardAddActivity target;

  @UiThread
  public KindCardAddActivity_ViewBinding(KindCardAddActivity target) {
    // The window's decor view is the root of everything the activity shows. The activity must
    // already have set its content view, or the required lookups below find nothing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KindCardAddActivity_ViewBinding(KindCardAddActivity target, View source) {
    this.target = target;

    // Each lookup finds the view by id under source and casts it to the field's type. The quoted
    // text names the field in the error thrown when a view is absent or of another type, so the
    // layout must hold all twenty of these ids with matching view classes.
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txtName, "field 'txtName'", WidgetEditTextView.class);
    target.rdoIsApply = Utils.findRequiredViewAsType(source, R.id.rdoIsApply, "field 'rdoIsApply'", WidgetSwichBtn.class);
    target.lsMode = Utils.findRequiredViewAsType(source, R.id.lsMode, "field 'lsMode'", WidgetTextView.class);
    target.txtRatio = Utils.findRequiredViewAsType(source, R.id.txtRatio, "field 'txtRatio'", WidgetTextView.class);
    target.rdoIsNext = Utils.findRequiredViewAsType(source, R.id.rdoIsNext, "field 'rdoIsNext'", WidgetSwichBtn.class);
    target.lsNext = Utils.findRequiredViewAsType(source, R.id.lsNext, "field 'lsNext'", WidgetTextView.class);
    target.txtUpDegree = Utils.findRequiredViewAsType(source, R.id.txtUpDegree, "field 'txtUpDegree'", WidgetEditNumberView.class);
    target.txtRatioExchangeDegree = Utils.findRequiredViewAsType(source, R.id.txtRatioExchangeDegree, "field 'txtRatioExchangeDegree'", WidgetEditNumberView.class);
    target.lsCover = Utils.findRequiredViewAsType(source, R.id.lsCover, "field 'lsCover'", WidgetTextView.class);
    target.txtHelp = Utils.findRequiredViewAsType(source, R.id.txtHelp, "field 'txtHelp'", WidgetTextMuliteView.class);
    target.lsFontColor = Utils.findRequiredViewAsType(source, R.id.lsFontColor, "field 'lsFontColor'", WidgetTextView.class);
    target.del_btn = Utils.findRequiredViewAsType(source, R.id.del_btn, "field 'del_btn'", Button.class);
    target.content_view = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'content_view'", ViewGroup.class);
    target.imgAddBtn = Utils.findRequiredViewAsType(source, R.id.imgAddBtn, "field 'imgAddBtn'", ImageView.class);
    target.imgCover = Utils.findRequiredViewAsType(source, R.id.imgCover, "field 'imgCover'", ImageView.class);
    target.coverBox = Utils.findRequiredViewAsType(source, R.id.coverBox, "field 'coverBox'", FrameLayout.class);
    target.lblCompanyName = Utils.findRequiredViewAsType(source, R.id.lblCompanyName, "field 'lblCompanyName'", TextView.class);
    target.lblCardNo = Utils.findRequiredViewAsType(source, R.id.lblCardNo, "field 'lblCardNo'", TextView.class);
    target.lblCardName = Utils.findRequiredViewAsType(source, R.id.lblCardName, "field 'lblCardName'", TextView.class);
    target.memberCardTypeHelp = Utils.findRequiredViewAsType(source, R.id.memberCardTypeHelp, "field 'memberCardTypeHelp'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading the target into a local and clearing the field before anything else makes unbind
    // one-shot: a second call finds null and throws IllegalStateException.
    KindCardAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference stops the activity from holding views after unbinding. From
    // here on, the activity must not use these fields.
    target.txtName = null;
    target.rdoIsApply = null;
    target.lsMode = null;
    target.txtRatio = null;
    target.rdoIsNext = null;
    target.lsNext = null;
    target.txtUpDegree = null;
    target.txtRatioExchangeDegree = null;
    target.lsCover = null;
    target.txtHelp = null;
    target.lsFontColor = null;
    target.del_btn = null;
    target.content_view = null;
    target.imgAddBtn = null;
    target.imgCover = null;
    target.coverBox = null;
    target.lblCompanyName = null;
    target.lblCardNo = null;
    target.lblCardName = null;
    target.memberCardTypeHelp = null;
  }
}
