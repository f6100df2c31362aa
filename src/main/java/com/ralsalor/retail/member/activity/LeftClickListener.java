/*
 * Click handler that closes the special price form by calling finish on each tap.
 */
package com.ralsalor.retail.member.activity;

import android.view.View;

/** Leaves the special price form. */
class LeftClickListener implements View.OnClickListener {

    private final GoodsPriceActivity screen;

    LeftClickListener(GoodsPriceActivity screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        screen.finish();
    }
}
