/*
 * Builds a form row in code: a name column with an "unsaved" tag, a value box that subclasses
 * fill, a hint line hidden until a memo is set, and a divider. Subclasses keep oldVal as the
 * loaded value and currVal as the current one, and call onValueChanged after each change.
 * onValueChanged compares the two values to show or hide the tag and then tells the change
 * listener.
 */
package com.ralsalor.retail.app.common.item;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsalor.retail.app.common.item.listener.IItemIsChangeListener;
import com.ralsalor.retail.member.R;

/**
 * One row of a form: a name on the left, the value part on the right, an optional hint line below,
 * and an "unsaved" tag while the value differs from the one loaded by initData.
 */
public abstract class ItemBase extends LinearLayout {

    protected TextView lblName;
    protected TextView lblHit;
    protected TextView saveTag;
    protected LinearLayout valueBox;
    protected View viewLine;
    /**
     * Value at load time, the reference that getChangeStatus compares against.
     */
    protected String oldVal;
    /**
     * Value as now edited; subclasses update it before calling onValueChanged.
     */
    protected String currVal;
    protected IItemIsChangeListener isChangeListener;

    public ItemBase(Context context) {
        this(context, null);
    }

    public ItemBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int pad = dp(10);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(pad, pad, pad, pad);
        LinearLayout nameBox = new LinearLayout(context);
        nameBox.setOrientation(VERTICAL);
        lblName = new TextView(context);
        lblName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        lblName.setTextColor(getResources().getColor(R.color.memberui_item_name));
        saveTag = new TextView(context);
        saveTag.setText(R.string.memberui_unsaved);
        saveTag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        saveTag.setTextColor(getResources().getColor(R.color.memberui_item_tag));
        saveTag.setVisibility(GONE);
        nameBox.addView(lblName);
        nameBox.addView(saveTag);
        // The weights 1 and 1.5 give the name column 2/5 and the value box 3/5 of the width left
        // after padding.
        row.addView(nameBox, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        valueBox = new LinearLayout(context);
        valueBox.setOrientation(HORIZONTAL);
        valueBox.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        row.addView(valueBox, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.5f));
        addView(row);
        lblHit = new TextView(context);
        lblHit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        lblHit.setTextColor(getResources().getColor(R.color.memberui_item_hint));
        lblHit.setPadding(pad, 0, pad, pad);
        lblHit.setVisibility(GONE);
        addView(lblHit);
        viewLine = new View(context);
        viewLine.setBackgroundColor(getResources().getColor(R.color.memberui_item_line));
        // A height of 1 is in pixels, not dp, so the divider stays one pixel thick on any screen.
        addView(viewLine, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
    }

    protected int dp(int value) {
        // Rounds to the nearest pixel: at density 2.75, dp(10) = 27.5 + 0.5, which truncates to
        // 28.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    protected void setLabel(CharSequence label, String memo) {
        lblName.setText(label);
        // A null or empty memo hides the hint line, so calling setLabel again can remove a hint
        // shown earlier.
        if (memo != null && memo.length() > 0) {
            lblHit.setText(memo);
            lblHit.setVisibility(VISIBLE);
        } else {
            lblHit.setVisibility(GONE);
        }
    }

    /** True while the current value differs from the loaded one (null and "" count as equal). */
    public Boolean getChangeStatus() {
        String o = oldVal == null ? "" : oldVal;
        String c = currVal == null ? "" : currVal;
        return !o.equals(c);
    }

    /**
     * Shows the tag only while getChangeStatus is true, so editing back to the loaded value hides
     * it again. The listener is called on every change either way.
     */
    protected void onValueChanged() {
        saveTag.setVisibility(getChangeStatus() ? VISIBLE : GONE);
        if (isChangeListener != null) {
            isChangeListener.onItemIsChangeListener(this);
        }
    }

    public void setIsChangeListener(IItemIsChangeListener listener) {
        this.isChangeListener = listener;
    }

    public String getCurrVal() {
        return currVal;
    }

    public String getOldVal() {
        return oldVal;
    }

    public TextView getLblName() {
        return lblName;
    }

    public TextView getLblHit() {
        return lblHit;
    }

    public TextView getSaveTag() {
        return saveTag;
    }

    public void hindViewLine() {
        viewLine.setVisibility(GONE);
    }

    /** Shows the row as a sub-option of the row above it. */
    public void setViewChild() {
        setPadding(dp(20), 0, 0, 0);
    }
}
