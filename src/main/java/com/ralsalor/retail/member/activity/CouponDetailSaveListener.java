/*
 * On each tap, a new SalesDetail around the coupon detail screen saves the detail form with its
 * current values.
 */
package com.ralsalor.retail.member.activity;

import android.view.View;

/** Saves the detail form. */
class CouponDetailSaveListener implements View.OnClickListener {

    private final BaseTitleActivity screen;

    CouponDetailSaveListener(NewCouponDetailActivity screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        new SalesDetail(screen).save();
    }
}
