/*
 * Number input row: the field takes digits with a decimal point, and the two methods switch it
 * between editable and disabled.
 */
package com.ralsalor.retail.app.common.item;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;

/**
 * Input row for a number, which can be switched between editable and read-only.
 */
public class ItemEditNumberView extends ItemEditText {

    public ItemEditNumberView(Context context) {
        this(context, null);
    }

    public ItemEditNumberView(Context context, AttributeSet attrs) {
        super(context, attrs);
        lblVal.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
    }

    /**
     * Clearing both focus flags and disabling the field keeps a tap from focusing it or opening
     * the keyboard; setClickInputable restores all three.
     */
    public void setInputDisable() {
        lblVal.setFocusable(false);
        lblVal.setFocusableInTouchMode(false);
        lblVal.setEnabled(false);
    }

    public void setClickInputable() {
        lblVal.setEnabled(true);
        lblVal.setFocusable(true);
        lblVal.setFocusableInTouchMode(true);
    }
}
