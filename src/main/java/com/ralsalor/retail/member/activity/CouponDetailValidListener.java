/*
 * On each tap, a new SalesDetail around the coupon detail screen switches the activity itself on
 * or off.
 */
package com.ralsalor.retail.member.activity;

import android.view.View;

/** Switches the activity on or off. */
class CouponDetailValidListener implements View.OnClickListener {

    private final BaseTitleActivity screen;

    CouponDetailValidListener(NewCouponDetailActivity screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        new SalesDetail(screen).toggleValid();
    }
}
