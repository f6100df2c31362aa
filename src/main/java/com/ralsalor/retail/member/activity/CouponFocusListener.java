/*
 * One focus listener serves the coupon form's five fields. It matches the focused view by
 * reference and hands that field, its clear icon and the new focus state to SalesFields.focus.
 */
package com.ralsalor.retail.member.activity;

import android.view.View;

/** Shows the clear icon of the focused field of the coupon form. */
class CouponFocusListener implements View.OnFocusChangeListener {

    private final GoodsCouponActivity form;

    CouponFocusListener(GoodsCouponActivity form) {
        this.form = form;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Views other than these five are ignored. The issue-amount field pairs with
        // meetDeleteButton, and the use-amount field pairs with meetUseDeleteButton.
        if (v == form.nameEdit) {
            SalesFields.focus(form.nameEdit, form.nameDeleteButton, hasFocus);
        } else if (v == form.moneyEdit) {
            SalesFields.focus(form.moneyEdit, form.moneyDeleteButton, hasFocus);
        } else if (v == form.numEdit) {
            SalesFields.focus(form.numEdit, form.numDeleteButton, hasFocus);
        } else if (v == form.meetGiveEdit) {
            SalesFields.focus(form.meetGiveEdit, form.meetDeleteButton, hasFocus);
        } else if (v == form.meetUseEdit) {
            SalesFields.focus(form.meetUseEdit, form.meetUseDeleteButton, hasFocus);
        }
    }
}
