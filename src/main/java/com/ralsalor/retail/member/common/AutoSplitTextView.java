/*
 * Rewraps the view's text by hand after each layout. split measures every character with the
 * view's paint and puts a newline wherever the next one would pass the width inside the padding.
 * onLayout swaps the text in only when that changes it.
 */
package com.ralsalor.retail.member.common;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Text view that breaks its lines at any character, so that lines fill the width instead of
 * breaking early before long words or numbers.
 */
public class AutoSplitTextView extends TextView {

    /**
     * True only while onLayout is inside its own setText call, so that call cannot start a second
     * split.
     */
    private boolean splitting;

    public AutoSplitTextView(Context context) {
        super(context);
    }

    public AutoSplitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        if (width > 0 && !splitting) {
            String split = split(getText().toString(), width);
            // Text that was split already has lines that each fit, so a second pass returns it
            // unchanged and setText is not called again.
            if (!split.equals(getText().toString())) {
                splitting = true;
                setText(split);
                splitting = false;
            }
        }
    }

    private String split(String text, int width) {
        Paint paint = getPaint();
        StringBuilder result = new StringBuilder();
        // Carriage returns are dropped, and the -1 limit keeps trailing empty lines, so "a\n"
        // stays "a\n".
        for (String line : text.replaceAll("\r", "").split("\n", -1)) {
            if (result.length() > 0) {
                result.append('\n');
            }
            float lineWidth = 0;
            for (int i = 0; i < line.length(); i++) {
                char c = line.charAt(i);
                float charWidth = paint.measureText(String.valueOf(c));
                // Example: width 100 and characters 30 wide each. The fourth gives 90 + 30 > 100,
                // so a break goes before it.
                if (lineWidth + charWidth > width) {
                    result.append('\n');
                    lineWidth = 0;
                }
                result.append(c);
                lineWidth += charWidth;
            }
        }
        return result.toString();
    }
}
