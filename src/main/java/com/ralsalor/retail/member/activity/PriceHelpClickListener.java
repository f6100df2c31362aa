/*
 * Shows the shared sales list help in a new AlertDialog built on each tap, while the gift list
 * reuses its screen's dialog.
 */
package com.ralsalor.retail.member.activity;

import android.app.AlertDialog;
import android.view.View;

/** Shows how the special price list is used. */
class PriceHelpClickListener implements View.OnClickListener {

    private final NewPriceActivity screen;

    PriceHelpClickListener(NewPriceActivity screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        SalesLists.showHelp(screen, new AlertDialog.Builder(screen).create());
    }
}
