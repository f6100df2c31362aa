package com.ralsalor.retail.member.activity;

import android.view.View;

/** Clears the field whose clear icon was tapped on the gift goods form. */
class PresentDeleteListener implements View.OnClickListener {

    private final GoodsPresentActivity form;

    PresentDeleteListener(GoodsPresentActivity form) {
        this.form = form;
    }

    @Override
    public void onClick(View v) {
        if (v == form.numDeleteButton) {
            form.goodsNumberEdit.setText("");
        } else if (v == form.meetDeleteButton) {
            form.meetMountEdit.setText("");
        }
    }
}
