/*
 * Click handler that passes the screen and its dialog field to SalesLists.showHelp to show help
 * for the second-item discount list.
 */
package com.ralsalor.retail.member.activity;

import android.view.View;

/** Shows how the second-item discount list is used. */
class DiscountHelpClickListener implements View.OnClickListener {

    private final NewDiscountActivity screen;

    DiscountHelpClickListener(NewDiscountActivity screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        SalesLists.showHelp(screen, screen.dialog);
    }
}
