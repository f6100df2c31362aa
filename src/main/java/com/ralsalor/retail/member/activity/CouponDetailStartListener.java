/*
 * On each tap, a new SalesDetail around the coupon detail screen opens the picker for the
 * activity's first day.
 */
package com.ralsalor.retail.member.activity;

import android.view.View;

/** Picks the first day of the activity. */
class CouponDetailStartListener implements View.OnClickListener {

    private final BaseTitleActivity screen;

    CouponDetailStartListener(NewCouponDetailActivity screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        new SalesDetail(screen).pickStart();
    }
}
