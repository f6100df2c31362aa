/*
 * Binds the five views of a SelectCategoryActivity into its fields and releases them again. The
 * constructor looks up each view by resource id inside a source view and stores it in the matching
 * target field, and unbind nulls those fields. unbind can succeed only once per binding instance.
 */
package com.ralsalor.retail.member.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsalor.retail.member.R;

public class SelectCategoryActivity_ViewBinding implements Unbinder {
  private SelectCategoryActivity target;

  @UiThread
  public SelectCategoryActivity_ViewBinding(SelectCategoryActivity target) {
    // With no source given, views are searched under the activity window's decor view, so the
    // content view must already be set before this binding is created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectCategoryActivity_ViewBinding(SelectCategoryActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id, or a view of a different type, makes Butter Knife
    // throw, and the quoted field name appears in the error message.
    target.mSearchIcon = Utils.findRequiredViewAsType(source, R.id.search_icon, "field 'mSearchIcon'", ImageView.class);
    target.mCategorySearchInput = Utils.findRequiredViewAsType(source, R.id.category_search_input, "field 'mCategorySearchInput'", EditText.class);
    target.mCategorySearchClear = Utils.findRequiredViewAsType(source, R.id.category_search_clear, "field 'mCategorySearchClear'", ImageView.class);
    target.mCategorySearchBtn = Utils.findRequiredViewAsType(source, R.id.category_search_btn, "field 'mCategorySearchBtn'", TextView.class);
    target.mCategoryListview = Utils.findRequiredViewAsType(source, R.id.category_listview, "field 'mCategoryListview'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCategoryActivity target = this.target;
    // Clearing target before nulling the fields makes a second unbind call fail here rather than
    // quietly run again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchIcon = null;
    target.mCategorySearchInput = null;
    target.mCategorySearchClear = null;
    target.mCategorySearchBtn = null;
    target.mCategoryListview = null;
  }
}
