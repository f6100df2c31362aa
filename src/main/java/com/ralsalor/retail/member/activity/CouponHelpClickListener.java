/*
 * On each tap, SalesLists.showHelp explains the coupon list, using the screen's own dialog field.
 */
package com.ralsalor.retail.member.activity;

import android.view.View;

/** Shows how the coupon list is used. */
class CouponHelpClickListener implements View.OnClickListener {

    private final NewCouponActivity screen;

    CouponHelpClickListener(NewCouponActivity screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        SalesLists.showHelp(screen, screen.dialog);
    }
}
