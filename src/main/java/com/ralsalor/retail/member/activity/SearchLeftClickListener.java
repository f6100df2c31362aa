/*
 * Left search button of the swap or special price goods choice; each click starts the scanner of
 * the screen it was built for.
 */
package com.ralsalor.retail.member.activity;

import android.view.View;

/** Scans a goods code. */
class SearchLeftClickListener implements View.OnClickListener {

    private final BaseTitleActivity screen;

    SearchLeftClickListener(NewSwapAddActivity screen) {
        this.screen = screen;
    }

    SearchLeftClickListener(NewPriceAddActivity screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        // Only the two constructors set screen, so anything that is not a NewSwapAddActivity is a
        // NewPriceAddActivity.
        if (screen instanceof NewSwapAddActivity) {
            ((NewSwapAddActivity) screen).scanner.scan();
        } else {
            ((NewPriceAddActivity) screen).scanner.scan();
        }
    }
}
