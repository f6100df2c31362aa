/*
 * Text watcher on the second-item price field of the goods form; only afterTextChanged acts. It
 * marks the field unsaved when the text differs from swapPriceValue and shows the clear icon while
 * there is text.
 */
package com.ralsalor.retail.member.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/** Marks the discount of the second-item goods form unsaved when changed. */
class DiscountTextWatcher implements TextWatcher {

    private final GoodsDiscountActivity form;

    DiscountTextWatcher(GoodsDiscountActivity form) {
        this.form = form;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        SalesFields.mark(form.swapPriceUnsave, s.toString(), form.swapPriceValue);
        // Example: clearing the field to length 0 hides the clear icon; typing "8" shows it.
        form.textDeleteButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
