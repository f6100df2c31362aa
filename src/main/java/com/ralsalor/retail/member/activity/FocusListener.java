/*
 * Focus handler shared by three fields of the swap goods form. It matches the view whose focus
 * changed to its field and calls SalesFields.focus with that field's own clear button.
 */
package com.ralsalor.retail.member.activity;

import android.view.View;

/** Shows the clear icon of the focused field of the swap goods form. */
class FocusListener implements View.OnFocusChangeListener {

    private final GoodsSwapActivity form;

    FocusListener(GoodsSwapActivity form) {
        this.form = form;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Views are compared by identity, and a view that is none of the three is ignored.
        if (v == form.swapPriceEdit) {
            SalesFields.focus(form.swapPriceEdit, form.swapDeleteButton, hasFocus);
        } else if (v == form.goodsNumberEdit) {
            SalesFields.focus(form.goodsNumberEdit, form.numDeleteButton, hasFocus);
        } else if (v == form.meetAmountEdit) {
            SalesFields.focus(form.meetAmountEdit, form.meetDeleteButton, hasFocus);
        }
    }
}
