/*
 * On each tap, runs the form's validateInput and, only if it passes, starts a new CouponTask that
 * is kept on the form as couponTask.
 */
package com.ralsalor.retail.member.activity;

import android.view.View;

/** Saves the coupon after the form's checks. */
class CouponSaveListener implements View.OnClickListener {

    private final GoodsCouponActivity form;

    CouponSaveListener(GoodsCouponActivity form) {
        this.form = form;
    }

    @Override
    public void onClick(View v) {
        if (form.validateInput()) {
            form.couponTask = new CouponTask(form);
            form.couponTask.execute();
        }
    }
}
