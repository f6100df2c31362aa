/*
 * Connects KindCardEditActivity's view fields to the views in its layout by id and releases them
 * again. The one-argument constructor searches the window's decor view, while the two-argument one
 * searches any given root. Each lookup fails with an exception that names the field when the id is
 * absent or the view has another type. unbind may run only once: it drops the target first, then
 * nulls every field so the activity stops holding its views.
 */
package com.ralsalor.retail.member.view.activity.cardTypeManage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsalor.lib.widget.WidgetEditNumberView;
import com.ralsalor.lib.widget.WidgetEditTextView;
import com.ralsalor.lib.widget.WidgetImgAddBtn;
import com.ralsalor.lib.widget.WidgetSwichBtn;
import com.ralsalor.lib.widget.WidgetTextMuliteView;
import com.ralsalor.lib.widget.WidgetTextView;
import com.ralsalor.retail.member.R;

public class KindCardEditActivity_ViewBinding implements Unbinder {
  private KindCardEditActivity target;

  @UiThread
  public KindCardEditActivity_ViewBinding(KindCardEditActivity target) {
    // Uses the whole window as the search root, so the content view must already be set, as
    // onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KindCardEditActivity_ViewBinding(KindCardEditActivity target, View source) {
    this.target = target;

    // Each call both finds the view and checks its class, so a layout change that swaps a widget
    // type surfaces here at bind time rather than at first use.
    target.rdoIsApply = Utils.findRequiredViewAsType(source, R.id.rdoIsApply, "field 'rdoIsApply'", WidgetSwichBtn.class);
    target.txtRatio = Utils.findRequiredViewAsType(source, R.id.txtRatio, "field 'txtRatio'", WidgetTextView.class);
    target.rdoIsNext = Utils.findRequiredViewAsType(source, R.id.rdoIsNext, "field 'rdoIsNext'", WidgetSwichBtn.class);
    target.lsNext = Utils.findRequiredViewAsType(source, R.id.lsNext, "field 'lsNext'", WidgetTextView.class);
    target.txtUpDegree = Utils.findRequiredViewAsType(source, R.id.txtUpDegree, "field 'txtUpDegree'", WidgetEditNumberView.class);
    target.txtRatioExchangeDegree = Utils.findRequiredViewAsType(source, R.id.txtRatioExchangeDegree, "field 'txtRatioExchangeDegree'", WidgetEditNumberView.class);
    target.lsFontColor = Utils.findRequiredViewAsType(source, R.id.lsFontColor, "field 'lsFontColor'", WidgetTextView.class);
    // The name field is found under the lblName id; the quoted text is the field name, used only
    // in error messages.
    target.txtName = Utils.findRequiredViewAsType(source, R.id.lblName, "field 'txtName'", WidgetEditTextView.class);
    target.imgAddBtn = Utils.findRequiredViewAsType(source, R.id.imgAddBtn, "field 'imgAddBtn'", WidgetImgAddBtn.class);
    target.lsMode = Utils.findRequiredViewAsType(source, R.id.lsMode, "field 'lsMode'", WidgetTextView.class);
    target.coverBox = Utils.findRequiredViewAsType(source, R.id.coverBox, "field 'coverBox'", FrameLayout.class);
    target.imgCover = Utils.findRequiredViewAsType(source, R.id.imgCover, "field 'imgCover'", ImageView.class);
    target.lblCompanyName = Utils.findRequiredViewAsType(source, R.id.lblCompanyName, "field 'lblCompanyName'", TextView.class);
    target.lblCardNo = Utils.findRequiredViewAsType(source, R.id.lblCardNo, "field 'lblCardNo'", TextView.class);
    target.lblCardName = Utils.findRequiredViewAsType(source, R.id.lblCardName, "field 'lblCardName'", TextView.class);
    target.del_btn = Utils.findRequiredViewAsType(source, R.id.del_btn, "field 'del_btn'", Button.class);
    target.txtHelp = Utils.findRequiredViewAsType(source, R.id.txtHelp, "field 'txtHelp'", WidgetTextMuliteView.class);
    target.memberCardTypeHelp = Utils.findRequiredViewAsType(source, R.id.member_card_type_help, "field 'memberCardTypeHelp'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KindCardEditActivity target = this.target;
    // A second unbind call finds the target already cleared and throws, so bindings can be
    // released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments, code such as loadVisbal that checks its views for null stops
    // touching the layout.
    target.rdoIsApply = null;
    target.txtRatio = null;
    target.rdoIsNext = null;
    target.lsNext = null;
    target.txtUpDegree = null;
    target.txtRatioExchangeDegree = null;
    target.lsFontColor = null;
    target.txtName = null;
    target.imgAddBtn = null;
    target.lsMode = null;
    target.coverBox = null;
    target.imgCover = null;
    target.lblCompanyName = null;
    target.lblCardNo = null;
    target.lblCardName = null;
    target.del_btn = null;
    target.txtHelp = null;
    target.memberCardTypeHelp = null;
  }
}
