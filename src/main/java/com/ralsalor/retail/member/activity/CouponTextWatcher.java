/*
 * One watcher is attached per coupon form field and chosen by index. After each edit it picks that
 * field's unsaved marker, clear icon and first text. It then lets SalesFields.mark update the
 * marker and shows the clear icon only while the field has text.
 */
package com.ralsalor.retail.member.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

/**
 * Marks a field of the coupon form (0 name, 1 value, 2 number, 3 issue amount, 4 use amount)
 * unsaved when it differs from its first text.
 */
class CouponTextWatcher implements TextWatcher {

    private final GoodsCouponActivity form;

    private final int field;

    CouponTextWatcher(GoodsCouponActivity form, int field) {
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
        TextView unsave;
        View delete;
        String original;
        // Every index above 3 falls to the use-amount field.
        switch (field) {
            case 0:
                unsave = form.nameUnsave;
                delete = form.nameDeleteButton;
                original = form.nameValue;
                break;
            case 1:
                unsave = form.moneyUnsave;
                delete = form.moneyDeleteButton;
                // The value field has no stored first text and is compared with "", so any entry,
                // such as "10", counts as a change.
                original = "";
                break;
            case 2:
                unsave = form.numUnsave;
                delete = form.numDeleteButton;
                original = form.numValue;
                break;
            case 3:
                unsave = form.meetGiveUnsave;
                delete = form.meetDeleteButton;
                original = form.meetGiveValue;
                break;
            default:
                unsave = form.meetUseUnsave;
                delete = form.meetUseDeleteButton;
                original = form.meetUseValue;
                break;
        }
        SalesFields.mark(unsave, s.toString(), original);
        // GONE rather than INVISIBLE, so an empty field's icon takes no space.
        delete.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
