/*
 * Keeps the swap goods form's unsaved markers and clear icons in step with typing. Each watcher is
 * tied to one field by its index. After every edit it passes the new text and the form's stored
 * text for that field to SalesFields.mark.
 */
package com.ralsalor.retail.member.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/** Marks a field of the swap goods form (0 swap price, 1 number, 2 amount) unsaved when changed. */
class AmountTextWatcher implements TextWatcher {

    private final GoodsSwapActivity form;

    /**
     * Any value other than 0 or 1 falls to the amount branch.
     */
    private final int field;

    AmountTextWatcher(GoodsSwapActivity form, int field) {
        this.form = form;
        this.field = field;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Empty text hides the clear icon with GONE, so the icon also takes no space.
        int visible = s.length() > 0 ? View.VISIBLE : View.GONE;
        if (field == 0) {
            SalesFields.mark(form.swapPriceUnsaveView, s.toString(), form.swapPriceText);
            form.swapDeleteButton.setVisibility(visible);
        } else if (field == 1) {
            SalesFields.mark(form.goodsNumberUnsaveView, s.toString(), form.goodsNumberText);
            form.numDeleteButton.setVisibility(visible);
        } else {
            SalesFields.mark(form.meetAmountUnsaveView, s.toString(), form.meetAmountText);
            form.meetDeleteButton.setVisibility(visible);
        }
    }
}
