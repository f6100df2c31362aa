/*
 * Variant of ItemEditText that moves the input field out of valueBox into its own line below,
 * where it wraps over at least two lines. A location icon next to the field stays invisible until
 * a caller shows it through getLocation. Text changes go straight to textChangeListener.
 */
package com.ralsalor.retail.app.common.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ralsalor.retail.member.R;

/**
 * Input row for longer texts: the field sits on its own line below the name and wraps, with a
 * location button beside it that callers may show.
 */
public class SwitchRowItemEditText extends ItemEditText {

    private ImageView location;

    public SwitchRowItemEditText(Context context) {
        this(context, null);
    }

    public SwitchRowItemEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // lblVal is removed from valueBox first, because a view can have only one parent before it
        // is added to the new row.
        valueBox.removeView(lblVal);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        row.setPadding(dp(10), 0, dp(10), dp(10));
        lblVal.setGravity(Gravity.LEFT | Gravity.TOP);
        lblVal.setSingleLine(false);
        lblVal.setMinLines(2);
        row.addView(lblVal, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        location = new ImageView(context);
        location.setImageResource(R.drawable.memberui_item_location);
        // INVISIBLE rather than GONE keeps the icon's space, so the field's width doesn't shift
        // when a caller shows it.
        location.setVisibility(INVISIBLE);
        row.addView(location);
        // Index 1 places the row directly after this layout's first child.
        addView(row, 1);
    }

    @Override
    public void initLabel(String label, String hint, boolean required, int inputType, boolean editable) {
        super.initLabel(label, hint, required, inputType, editable);
        // Repeated after super.initLabel so the field stays multi-line whatever the parent call
        // sets.
        lblVal.setSingleLine(false);
    }

    @Override
    protected void notifyTextChange() {
        // Called without a null check, so textChangeListener must be set before the text first
        // changes.
        textChangeListener.onItemEditTextChange(this);
    }

    public ImageView getLocation() {
        return location;
    }
}
