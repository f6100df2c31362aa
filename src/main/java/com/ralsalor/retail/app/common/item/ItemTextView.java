/*
 * Read-only form row that shows a text and separately keeps the value it stands for. For example,
 * a name can be shown while an id is kept. initData sets both oldVal and currVal to that value.
 */
package com.ralsalor.retail.app.common.item;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsalor.retail.member.R;

/**
 * Read-only form row: a name and a shown text, with the value behind it kept apart.
 */
public class ItemTextView extends ItemBase {

    protected TextView lblVal;

    public ItemTextView(Context context) {
        this(context, null);
    }

    public ItemTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        lblVal = new TextView(context);
        lblVal.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        lblVal.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        lblVal.setTextColor(getResources().getColor(R.color.memberui_item_hint));
        // Zero width with weight 1 lets the text take whatever width is left in valueBox.
        valueBox.addView(lblVal, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public void initLabel(String label, String memo) {
        setLabel(label, memo);
    }

    public void initData(String text, String value) {
        lblVal.setText(text == null ? "" : text);
        oldVal = value;
        currVal = value;
    }

    @Override
    public String getCurrVal() {
        // A row never given a value reads as an empty string rather than null.
        return currVal == null ? "" : currVal;
    }

    public String getStrVal() {
        // Returns the shown text, which may differ from the value kept in currVal.
        return lblVal.getText().toString();
    }

    public TextView getLblVal() {
        return lblVal;
    }
}
