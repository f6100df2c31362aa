package com.ralsalor.retail.member.activity;

import android.view.View;

/** Shows the clear icon of the focused field of the gift goods form. */
class PresentFocusListener implements View.OnFocusChangeListener {

    private final GoodsPresentActivity form;

    PresentFocusListener(GoodsPresentActivity form) {
        this.form = form;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (v == form.goodsNumberEdit) {
            SalesFields.focus(form.goodsNumberEdit, form.numDeleteButton, hasFocus);
        } else if (v == form.meetMountEdit) {
            SalesFields.focus(form.meetMountEdit, form.meetDeleteButton, hasFocus);
        }
    }
}
