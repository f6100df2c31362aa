/*
 * Starts a code scan through the add screen's helper, the same call PresentAddLeftClickListener
 * makes.
 */
package com.ralsalor.retail.member.activity;

import android.view.View;

/** Scans a goods code. */
class PresentAddFlickingClickListener implements View.OnClickListener {

    private final NewPresentAddActivity screen;

    PresentAddFlickingClickListener(NewPresentAddActivity screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        screen.helper.scan();
    }
}
