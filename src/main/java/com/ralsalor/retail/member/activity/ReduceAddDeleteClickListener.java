package com.ralsalor.retail.member.activity;

import android.view.View;

/** Clears the field whose clear icon was tapped on the cut rule form. */
class ReduceAddDeleteClickListener implements View.OnClickListener {

    private final NewReduceAddActivity form;

    ReduceAddDeleteClickListener(NewReduceAddActivity form) {
        this.form = form;
    }

    @Override
    public void onClick(View v) {
        if (v == form.priceDeleteButton) {
            form.priceEdit.setText("");
        } else if (v == form.reduceDeleteButton) {
            form.reduceEdit.setText("");
        }
    }
}
