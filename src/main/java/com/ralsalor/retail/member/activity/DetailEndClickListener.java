/*
 * On each tap, a new SalesDetail around the discount detail screen opens the picker for the
 * activity's last day.
 */
package com.ralsalor.retail.member.activity;

import android.view.View;

/** Picks the last day of the activity. */
class DetailEndClickListener implements View.OnClickListener {

    private final BaseTitleActivity screen;

    DetailEndClickListener(NewDiscountDetailActivity screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        new SalesDetail(screen).pickEnd();
    }
}
