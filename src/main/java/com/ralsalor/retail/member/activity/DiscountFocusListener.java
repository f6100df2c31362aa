/*
 * Focus handler for the special price form's discount field. On each focus change it lets
 * SalesFields.focus update that field's clear button according to whether the field has focus.
 */
package com.ralsalor.retail.member.activity;

import android.view.View;

/** Shows the clear icon of the focused discount. */
class DiscountFocusListener implements View.OnFocusChangeListener {

    private final GoodsPriceActivity screen;

    DiscountFocusListener(GoodsPriceActivity screen) {
        this.screen = screen;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        SalesFields.focus(screen.discountEdit, screen.discountDeleteButton, hasFocus);
    }
}
