/*
 * Click handler that runs a new typed search on the second-item goods choice screen.
 */
package com.ralsalor.retail.member.activity;

import android.view.View;

/** Searches the typed code or name. */
class DiscountRightClickListener implements View.OnClickListener {

    private final NewDiscountAddActivity screen;

    DiscountRightClickListener(NewDiscountAddActivity screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        // Clearing the flag first makes DiscountSearchTask treat the coming search as typed, not
        // scanned.
        screen.resultReceived = false;
        screen.refreshSearch();
    }
}
