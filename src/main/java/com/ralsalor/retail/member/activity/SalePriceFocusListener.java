/*
 * Passes focus changes of GoodsPriceActivity's special price field to SalesFields.focus, together
 * with that field and its priceDeleteButton.
 */
package com.ralsalor.retail.member.activity;

import android.view.View;

/** Shows the clear icon of the focused special price. */
class SalePriceFocusListener implements View.OnFocusChangeListener {

    private final GoodsPriceActivity screen;

    SalePriceFocusListener(GoodsPriceActivity screen) {
        this.screen = screen;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        SalesFields.focus(screen.salePriceEdit, screen.priceDeleteButton, hasFocus);
    }
}
