package com.ralsalor.retail.member.activity;

import android.view.View;

/** Clears the field whose clear icon was tapped on the swap goods form. */
class SwapDeleteClickListener implements View.OnClickListener {

    private final GoodsSwapActivity form;

    SwapDeleteClickListener(GoodsSwapActivity form) {
        this.form = form;
    }

    @Override
    public void onClick(View v) {
        if (v == form.swapDeleteButton) {
            form.swapPriceEdit.setText("");
        } else if (v == form.numDeleteButton) {
            form.goodsNumberEdit.setText("");
        } else if (v == form.meetDeleteButton) {
            form.meetAmountEdit.setText("");
        }
    }
}
