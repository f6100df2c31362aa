/*
 * One listener serves the coupon form's five clear icons. It finds the tapped icon by reference
 * and empties the matching field.
 */
package com.ralsalor.retail.member.activity;

import android.view.View;

/** Clears the field whose clear icon was tapped on the coupon form. */
class CouponDeleteListener implements View.OnClickListener {

    private final GoodsCouponActivity form;

    CouponDeleteListener(GoodsCouponActivity form) {
        this.form = form;
    }

    @Override
    public void onClick(View v) {
        // Views are compared by reference, and a view that is not one of the five icons does
        // nothing.
        if (v == form.nameDeleteButton) {
            form.nameEdit.setText("");
        } else if (v == form.moneyDeleteButton) {
            form.moneyEdit.setText("");
        } else if (v == form.numDeleteButton) {
            form.numEdit.setText("");
        } else if (v == form.meetDeleteButton) {
            form.meetGiveEdit.setText("");
        } else if (v == form.meetUseDeleteButton) {
            form.meetUseEdit.setText("");
        }
    }
}
