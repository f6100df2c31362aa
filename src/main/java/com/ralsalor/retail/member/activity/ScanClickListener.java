/*
 * Scan button of the swap goods choice; each click is handed to the screen's scanner.
 */
package com.ralsalor.retail.member.activity;

import android.view.View;

/** Scans a goods code. */
class ScanClickListener implements View.OnClickListener {

    private final NewSwapAddActivity screen;

    ScanClickListener(NewSwapAddActivity screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        screen.scanner.scan();
    }
}
