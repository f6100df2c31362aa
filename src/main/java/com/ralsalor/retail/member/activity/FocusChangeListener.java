package com.ralsalor.retail.member.activity;

import android.view.View;

/** Shows the clear icon of the focused field of the cut rule form. */
class FocusChangeListener implements View.OnFocusChangeListener {

    private final NewReduceAddActivity form;

    FocusChangeListener(NewReduceAddActivity form) {
        this.form = form;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (v == form.priceEdit) {
            SalesFields.focus(form.priceEdit, form.priceDeleteButton, hasFocus);
        } else if (v == form.reduceEdit) {
            SalesFields.focus(form.reduceEdit, form.reduceDeleteButton, hasFocus);
        }
    }
}
