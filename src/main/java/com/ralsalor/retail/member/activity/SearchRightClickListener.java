/*
 * Right search button of the swap or special price goods choice. It clears the scan flag, so the
 * text is searched as a typed code or name, then runs the search again.
 */
package com.ralsalor.retail.member.activity;

import android.view.View;

/** Searches the typed code or name. */
class SearchRightClickListener implements View.OnClickListener {

    private final BaseTitleActivity screen;

    SearchRightClickListener(NewSwapAddActivity screen) {
        this.screen = screen;
    }

    SearchRightClickListener(NewPriceAddActivity screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        if (screen instanceof NewSwapAddActivity) {
            ((NewSwapAddActivity) screen).fromScan = false;
            ((NewSwapAddActivity) screen).refreshSearch();
        } else {
            ((NewPriceAddActivity) screen).scanned = false;
            ((NewPriceAddActivity) screen).doSearch();
        }
    }
}
