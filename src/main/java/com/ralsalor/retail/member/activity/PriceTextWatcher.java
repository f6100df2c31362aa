package com.ralsalor.retail.member.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * On the special price form, the discount (percent of the retail price) and the special price
 * follow each other as the user types in one of them; on the cut rule form, field 0 (amount) or
 * 1 (cut) is marked unsaved while it differs from its first text.
 */
class PriceTextWatcher implements TextWatcher {

    private final BaseTitleActivity screen;

    private final int field;

    private boolean updating;

    PriceTextWatcher(GoodsPriceActivity screen) {
        this.screen = screen;
        this.field = -1;
    }

    PriceTextWatcher(NewReduceAddActivity screen, int field) {
        this.screen = screen;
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
        if (screen instanceof NewReduceAddActivity) {
            NewReduceAddActivity form = (NewReduceAddActivity) screen;
            if (field == 0) {
                SalesFields.mark(form.priceUnsaveHint, s.toString(), form.originalPrice);
                form.priceDeleteButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            } else {
                SalesFields.mark(form.reduceUnsaveHint, s.toString(), form.originalReduce);
                form.reduceDeleteButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }
            return;
        }
        if (updating) {
            return;
        }
        GoodsPriceActivity form = (GoodsPriceActivity) screen;
        updating = true;
        try {
            BigDecimal retail = new BigDecimal(String.valueOf(form.discountRate));
            if (form.discountEdit.hasFocus() && form.discountEdit.getText().length() > 0) {
                BigDecimal rate = new BigDecimal(form.discountEdit.getText().toString());
                form.salePriceEdit.setText(retail.multiply(rate).divide(new BigDecimal(100), 2, RoundingMode.HALF_UP).toPlainString());
            } else if (form.salePriceEdit.hasFocus() && form.salePriceEdit.getText().length() > 0 && retail.signum() > 0) {
                BigDecimal price = new BigDecimal(form.salePriceEdit.getText().toString());
                form.discountEdit.setText(price.multiply(new BigDecimal(100)).divide(retail, 2, RoundingMode.HALF_UP).toPlainString());
            }
        } catch (NumberFormatException e) {
            // a lone "." or "-" while typing: the other field waits for a number
        } finally {
            updating = false;
        }
        SalesFields.mark(form.discountUnsaveView, form.discountEdit.getText().toString(), form.discountText);
        SalesFields.mark(form.salePriceUnsaveView, form.salePriceEdit.getText().toString(),
                form.saleGoods.getSalePrice() == null ? "" : form.saleGoods.getSalePrice().toString());
        GoodsPriceForm.refresh(form);
    }
}
