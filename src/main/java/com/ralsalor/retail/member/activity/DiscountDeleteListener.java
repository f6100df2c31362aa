/*
 * Click handler behind a clear icon. It empties the discount field of the special price form or
 * the second-item price field of the second-item goods form, depending on which screen built it.
 */
package com.ralsalor.retail.member.activity;

import android.view.View;

/** Clears the discount of the form. */
class DiscountDeleteListener implements View.OnClickListener {

    private final BaseTitleActivity screen;

    DiscountDeleteListener(GoodsPriceActivity screen) {
        this.screen = screen;
    }

    DiscountDeleteListener(GoodsDiscountActivity screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        // Only these two screen types reach the constructors, so the else branch always holds a
        // GoodsDiscountActivity.
        if (screen instanceof GoodsPriceActivity) {
            ((GoodsPriceActivity) screen).discountEdit.setText("");
        } else {
            ((GoodsDiscountActivity) screen).swapPriceEdit.setText("");
        }
    }
}
