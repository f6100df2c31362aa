/*
 * Watches one of two fields of the gift goods form: field 0 is the number, and any other value is
 * the amount. After each edit it marks the field unsaved against its loaded value and shows its
 * clear icon only while the field has text.
 */
package com.ralsalor.retail.member.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/** Marks a field of the gift goods form (0 number, 1 amount) unsaved when changed. */
class PresentTextWatcher implements TextWatcher {

    private final GoodsPresentActivity form;

    private final int field;

    PresentTextWatcher(GoodsPresentActivity form, int field) {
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
        // Example: deleting the last digit leaves length 0, so the clear icon goes GONE.
        int visible = s.length() > 0 ? View.VISIBLE : View.GONE;
        if (field == 0) {
            SalesFields.mark(form.goodsNumberUnsave, s.toString(), form.goodsNumberValue);
            form.numDeleteButton.setVisibility(visible);
        } else {
            SalesFields.mark(form.meetMountUnsave, s.toString(), form.meetMountValue);
            form.meetDeleteButton.setVisibility(visible);
        }
    }
}
