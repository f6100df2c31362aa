/*
 * Shows the shared sales list help in the gift screen's own dialog, while the price list builds a
 * fresh dialog on each tap.
 */
package com.ralsalor.retail.member.activity;

import android.view.View;

/** Shows how the gift list is used. */
class PresentHelpClickListener implements View.OnClickListener {

    private final NewPresentActivity screen;

    PresentHelpClickListener(NewPresentActivity screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        SalesLists.showHelp(screen, screen.dialog);
    }
}
