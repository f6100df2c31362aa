/*
 * Looks up each view of the help screen by id in a root view and stores it in the matching
 * HelpViewActivity field, then nulls those fields again on unbind. This is the Butter Knife
 * Unbinder contract. Utils.findRequiredViewAsType throws an IllegalStateException when an id is
 * absent or the view has another type, and uses the quoted field description in that message. A
 * binding is single-use: after unbind its target is gone and a second unbind throws.
 */
package com.ralsalor.retail.app.manage.activity.helpguidemanager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnolin.retail.app.manage.R;

public class HelpViewActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null means the bindings were already cleared.
   */
  private HelpViewActivity target;

  @UiThread
  public HelpViewActivity_ViewBinding(HelpViewActivity target) {
    // Using the window's decor view as the root lets any view in the activity's window be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpViewActivity_ViewBinding(HelpViewActivity target, View source) {
    this.target = target;

    // helpPlay is the only ImageView; every other field bound here is a TextView.
    target.helpPlay = Utils.findRequiredViewAsType(source, R.id.help_play, "field 'helpPlay'", ImageView.class);
    target.helpOneTitle = Utils.findRequiredViewAsType(source, R.id.help_one_title, "field 'helpOneTitle'", TextView.class);
    target.helpOneContent = Utils.findRequiredViewAsType(source, R.id.help_one_content, "field 'helpOneContent'", TextView.class);
    target.helpOneExample = Utils.findRequiredViewAsType(source, R.id.help_one_example, "field 'helpOneExample'", TextView.class);
    target.helpOneHint = Utils.findRequiredViewAsType(source, R.id.help_one_hint, "field 'helpOneHint'", TextView.class);
    target.helpTwoTitle = Utils.findRequiredViewAsType(source, R.id.help_two_title, "field 'helpTwoTitle'", TextView.class);
    target.helpTwoContent = Utils.findRequiredViewAsType(source, R.id.help_two_content, "field 'helpTwoContent'", TextView.class);
    target.helpTwoExample = Utils.findRequiredViewAsType(source, R.id.help_two_example, "field 'helpTwoExample'", TextView.class);
    target.helpTwoHint = Utils.findRequiredViewAsType(source, R.id.help_two_hint, "field 'helpTwoHint'", TextView.class);
    target.helpThreeTitle = Utils.findRequiredViewAsType(source, R.id.help_three_title, "field 'helpThreeTitle'", TextView.class);
    target.helpThreeContent = Utils.findRequiredViewAsType(source, R.id.help_three_content, "field 'helpThreeContent'", TextView.class);
    target.helpThreeExample = Utils.findRequiredViewAsType(source, R.id.help_three_example, "field 'helpThreeExample'", TextView.class);
    target.helpThreeHint = Utils.findRequiredViewAsType(source, R.id.help_three_hint, "field 'helpThreeHint'", TextView.class);
    target.helpFourTitle = Utils.findRequiredViewAsType(source, R.id.help_four_title, "field 'helpFourTitle'", TextView.class);
    target.helpFourContent = Utils.findRequiredViewAsType(source, R.id.help_four_content, "field 'helpFourContent'", TextView.class);
    target.helpFourExample = Utils.findRequiredViewAsType(source, R.id.help_four_example, "field 'helpFourExample'", TextView.class);
    target.helpFourHint = Utils.findRequiredViewAsType(source, R.id.help_four_hint, "field 'helpFourHint'", TextView.class);
    target.helpFiveTitle = Utils.findRequiredViewAsType(source, R.id.help_five_title, "field 'helpFiveTitle'", TextView.class);
    target.helpFiveContent = Utils.findRequiredViewAsType(source, R.id.help_five_content, "field 'helpFiveContent'", TextView.class);
    target.helpFiveExample = Utils.findRequiredViewAsType(source, R.id.help_five_example, "field 'helpFiveExample'", TextView.class);
    target.helpFiveHint = Utils.findRequiredViewAsType(source, R.id.help_five_hint, "field 'helpFiveHint'", TextView.class);
    // Sections one to five bind a title, content, example and hint. Sections six and seven bind
    // only a title and content, so the layout needs no example or hint ids for them.
    target.helpSixTitle = Utils.findRequiredViewAsType(source, R.id.help_six_title, "field 'helpSixTitle'", TextView.class);
    target.helpSixContent = Utils.findRequiredViewAsType(source, R.id.help_six_content, "field 'helpSixContent'", TextView.class);
    target.helpSevenTitle = Utils.findRequiredViewAsType(source, R.id.help_seven_title, "field 'helpSevenTitle'", TextView.class);
    target.helpSevenContent = Utils.findRequiredViewAsType(source, R.id.help_seven_content, "field 'helpSevenContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpViewActivity target = this.target;
    // A second unbind fails loudly instead of silently nulling fields of an already released
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so this binding holds the
    // activity no longer.
    this.target = null;

    // After this point any code that reads these fields on the activity gets null.
    target.helpPlay = null;
    target.helpOneTitle = null;
    target.helpOneContent = null;
    target.helpOneExample = null;
    target.helpOneHint = null;
    target.helpTwoTitle = null;
    target.helpTwoContent = null;
    target.helpTwoExample = null;
    target.helpTwoHint = null;
    target.helpThreeTitle = null;
    target.helpThreeContent = null;
    target.helpThreeExample = null;
    target.helpThreeHint = null;
    target.helpFourTitle = null;
    target.helpFourContent = null;
    target.helpFourExample = null;
    target.helpFourHint = null;
    target.helpFiveTitle = null;
    target.helpFiveContent = null;
    target.helpFiveExample = null;
    target.helpFiveHint = null;
    target.helpSixTitle = null;
    target.helpSixContent = null;
    target.helpSevenTitle = null;
    target.helpSevenContent = null;
  }
}
