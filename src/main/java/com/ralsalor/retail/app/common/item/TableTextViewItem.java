/*
 * Horizontal row of three equally wide, centred text cells. initData fills them in order, and
 * setTextStyle applies one text appearance to all three.
 */
package com.ralsalor.retail.app.common.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One row of a three-column table.
 */
public class TableTextViewItem extends LinearLayout {

    private final TextView[] cells = new TextView[3];

    public TableTextViewItem(Context context) {
        this(context, null);
    }

    public TableTextViewItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // 8 dp converted to pixels by screen density; on a density 2 screen, each side gets 16 px.
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < cells.length; i++) {
            cells[i] = new TextView(context);
            cells[i].setGravity(Gravity.CENTER);
            cells[i].setPadding(pad, pad, pad, pad);
            // Zero width with weight 1 for each cell splits the row into three equal columns
            // whatever the texts' lengths.
            addView(cells[i], new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public void initData(String first, String second, String third) {
        cells[0].setText(first);
        cells[1].setText(second);
        cells[2].setText(third);
    }

    public void setTextStyle(int styleId) {
        for (TextView cell : cells) {
            cell.setTextAppearance(getContext(), styleId);
        }
    }
}
