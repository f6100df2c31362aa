/*
 * Clears resultReceived before refreshing, so the next search reads the flag as false and does not
 * take the query as a scanned code.
 */
package com.ralsalor.retail.member.activity;

import android.view.View;

/** Searches the typed code or name. */
class PresentAddRightClickListener implements View.OnClickListener {

    private final NewPresentAddActivity screen;

    PresentAddRightClickListener(NewPresentAddActivity screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        screen.resultReceived = false;
        screen.refreshSearch();
    }
}
