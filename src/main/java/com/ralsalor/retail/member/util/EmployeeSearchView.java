/*
 * A SearchView with its scan button hidden and a label TextView put first. The row reads: label,
 * keyword field, search button.
 */
package com.ralsalor.retail.member.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ralsalor.retail.member.R;

/**
 * Search bar with a label in front of the keyword field instead of the scan button.
 */
public class EmployeeSearchView extends SearchView {

    private final TextView mLeftText;

    public EmployeeSearchView(Context context) {
        this(context, null);
    }

    public EmployeeSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The scan button stays a child, only gone. Adding the label at index 0 places it ahead of
        // that hidden view and before the field.
        HideSweep();
        mLeftText = new TextView(context);
        mLeftText.setTextColor(getResources().getColor(R.color.memberui_item_name));
        mLeftText.setPadding(0, 0, (int) (8 * getResources().getDisplayMetrics().density), 0);
        addView(mLeftText, 0);
    }

    public TextView getMLeftText() {
        return mLeftText;
    }
}
