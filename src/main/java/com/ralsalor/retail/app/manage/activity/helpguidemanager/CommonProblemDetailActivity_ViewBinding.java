/*
 * Fills each @BindView field of CommonProblemDetailActivity by looking up its view id under a
 * source view, and clears those fields again in unbind. The one-argument constructor uses the
 * activity's window decor view as the source. Both constructors must run on the UI thread, after
 * setContentView, so the ids can be found.
 */
package com.ralsalor.retail.app.manage.activity.helpguidemanager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnolin.retail.app.manage.R;

public class CommonProblemDetailActivity_ViewBinding implements Unbinder {
  private CommonProblemDetailActivity target;

  @UiThread
  public CommonProblemDetailActivity_ViewBinding(CommonProblemDetailActivity target) {
    // Delegates to the two-argument constructor, using the whole window as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonProblemDetailActivity_ViewBinding(CommonProblemDetailActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails at once, naming the field in its message, when an id is missing
    // or the view is of another type. Layout changes therefore show up when the screen opens.
    target.problemDetailName = Utils.findRequiredViewAsType(source, R.id.problem_detail_name, "field 'problemDetailName'", TextView.class);
    target.problemDetailContent = Utils.findRequiredViewAsType(source, R.id.problem_detail_content, "field 'problemDetailContent'", WebView.class);
    target.problemResolved = Utils.findRequiredViewAsType(source, R.id.problem_resolved, "field 'problemResolved'", TextView.class);
    target.problemResolvedLl = Utils.findRequiredViewAsType(source, R.id.problem_resolved_ll, "field 'problemResolvedLl'", LinearLayout.class);
    target.problemNoResolved = Utils.findRequiredViewAsType(source, R.id.problem_no_resolved, "field 'problemNoResolved'", TextView.class);
    target.problemNoSolvedLl = Utils.findRequiredViewAsType(source, R.id.problem_no_solved_ll, "field 'problemNoSolvedLl'", LinearLayout.class);
    target.problemNoSolvedReason = Utils.findRequiredViewAsType(source, R.id.problem_no_solved_reason, "field 'problemNoSolvedReason'", LinearLayout.class);
    target.problemNoSolvedReasonDetail = Utils.findRequiredViewAsType(source, R.id.problem_no_solved_reason_detail, "field 'problemNoSolvedReasonDetail'", LinearLayout.class);
    target.descriptionNotClear = Utils.findRequiredViewAsType(source, R.id.description_not_clear, "field 'descriptionNotClear'", TextView.class);
    target.methodNotFeasible = Utils.findRequiredViewAsType(source, R.id.method_not_feasible, "field 'methodNotFeasible'", TextView.class);
    target.functionNotGood = Utils.findRequiredViewAsType(source, R.id.function_not_good, "field 'functionNotGood'", TextView.class);
    target.helpCusomter = Utils.findRequiredViewAsType(source, R.id.help_cusomter3, "field 'helpCusomter'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonProblemDetailActivity target = this.target;
    // A second unbind throws, because target was already set to null. Clearing target first is
    // what enforces this, and it also stops the binding from keeping the activity alive.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.problemDetailName = null;
    target.problemDetailContent = null;
    target.problemResolved = null;
    target.problemResolvedLl = null;
    target.problemNoResolved = null;
    target.problemNoSolvedLl = null;
    target.problemNoSolvedReason = null;
    target.problemNoSolvedReasonDetail = null;
    target.descriptionNotClear = null;
    target.methodNotFeasible = null;
    target.functionNotGood = null;
    target.helpCusomter = null;
  }
}
