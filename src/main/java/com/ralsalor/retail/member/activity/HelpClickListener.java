/*
 * Click handler that passes the swap screen and its dialog field to SalesLists.showHelp to show
 * help for the swap list.
 */
package com.ralsalor.retail.member.activity;

import android.view.View;

/** Shows how the swap list is used. */
class HelpClickListener implements View.OnClickListener {

    private final NewSwapActivity screen;

    HelpClickListener(NewSwapActivity screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        SalesLists.showHelp(screen, screen.dialog);
    }
}
