/*
 * Click handler that starts a new DiscountTask, stored on the form, only when the form's
 * validateInput check passes; otherwise nothing is sent.
 */
package com.ralsalor.retail.member.activity;

import android.view.View;

/** Saves the second-item goods after the form's check. */
class DiscountSaveListener implements View.OnClickListener {

    private final GoodsDiscountActivity form;

    DiscountSaveListener(GoodsDiscountActivity form) {
        this.form = form;
    }

    @Override
    public void onClick(View v) {
        if (form.validateInput()) {
            form.discountTask = new DiscountTask(form);
            form.discountTask.execute();
        }
    }
}
