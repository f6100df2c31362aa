/*
 * On a click, hands the cut list screen and its dialog field to SalesLists.showHelp.
 */
package com.ralsalor.retail.member.activity;

import android.view.View;

/** Shows how the cut list is used. */
class ReduceHelpClickListener implements View.OnClickListener {

    private final NewReduceActivity screen;

    ReduceHelpClickListener(NewReduceActivity screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        SalesLists.showHelp(screen, screen.dialog);
    }
}
