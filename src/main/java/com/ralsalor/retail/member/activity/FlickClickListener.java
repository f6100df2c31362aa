/*
 * Click handler that, on each tap, starts a goods code scan through the scanner of the special
 * price goods choice screen.
 */
package com.ralsalor.retail.member.activity;

import android.view.View;

/** Scans a goods code. */
class FlickClickListener implements View.OnClickListener {

    private final NewPriceAddActivity screen;

    FlickClickListener(NewPriceAddActivity screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        screen.scanner.scan();
    }
}
