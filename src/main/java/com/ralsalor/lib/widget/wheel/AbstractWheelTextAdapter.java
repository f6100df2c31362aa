/*
 * Holds a text colour and size shared by every item, while subclasses give the item count and the
 * text for each index; WheelView reads all four when drawing.
 */
package com.ralsalor.lib.widget.wheel;

import android.content.Context;

/**
 * Text items shown by a WheelView, indexed from 0 to getItemsCount() - 1.
 */
public abstract class AbstractWheelTextAdapter {

    public static final int DEFAULT_TEXT_COLOR = 0xFF101010;
    /**
     * WheelView reads this as sp divided by 1.5, so 24 becomes 16 sp.
     */
    public static final int DEFAULT_TEXT_SIZE = 24;

    protected Context context;
    private int textColor = DEFAULT_TEXT_COLOR;
    private int textSize = DEFAULT_TEXT_SIZE;

    protected AbstractWheelTextAdapter(Context context) {
        this.context = context;
    }

    public abstract int getItemsCount();

    public abstract CharSequence getItemText(int index);

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getTextSize() {
        return textSize;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }
}
