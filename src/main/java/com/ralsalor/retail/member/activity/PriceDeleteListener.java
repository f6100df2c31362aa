/*
 * Empties the special price field on the goods price form when tapped.
 */
package com.ralsalor.retail.member.activity;

import android.view.View;

/** Clears the special price. */
class PriceDeleteListener implements View.OnClickListener {

    private final GoodsPriceActivity screen;

    PriceDeleteListener(GoodsPriceActivity screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        screen.salePriceEdit.setText("");
    }
}
