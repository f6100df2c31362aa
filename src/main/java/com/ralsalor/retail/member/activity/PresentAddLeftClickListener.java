/*
 * Starts a code scan through the add screen's helper, the same call the flicking button's listener
 * makes.
 */
package com.ralsalor.retail.member.activity;

import android.view.View;

/** Scans a goods code. */
class PresentAddLeftClickListener implements View.OnClickListener {

    private final NewPresentAddActivity screen;

    PresentAddLeftClickListener(NewPresentAddActivity screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        screen.helper.scan();
    }
}
