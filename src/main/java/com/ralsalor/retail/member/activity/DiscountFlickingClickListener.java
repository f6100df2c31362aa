/*
 * Click handler that, on each tap, starts a goods code scan through the helper of the second-item
 * goods choice screen.
 */
package com.ralsalor.retail.member.activity;

import android.view.View;

/** Scans a goods code. */
class DiscountFlickingClickListener implements View.OnClickListener {

    private final NewDiscountAddActivity screen;

    DiscountFlickingClickListener(NewDiscountAddActivity screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        screen.helper.scan();
    }
}
