/*
 * Builds a horizontal search row in code: scan image, keyword EditText, search text button.
 * Padding is 8dp throughout. The field takes all width left over by the two buttons. Callers
 * attach click listeners to the buttons and read the keyword. Subclasses add children relative to
 * mSweep and mSearchInput.
 */
package com.ralsalor.retail.member.util;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsalor.retail.member.R;

/**
 * Search bar: a scan button on the left, the keyword field, and a search button on the right.
 */
public class SearchView extends LinearLayout {

    protected ImageView mSweep;
    protected EditText mSearchInput;
    protected TextView mRightBtn;

    public SearchView(Context context) {
        this(context, null);
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 8dp converted to pixels. For example, density 2 gives 16 pixels, truncated to an int.
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        mSweep = new ImageView(context);
        mSweep.setImageResource(R.drawable.memberui_item_scan);
        mSweep.setPadding(0, 0, pad, 0);
        addView(mSweep);
        mSearchInput = new EditText(context);
        mSearchInput.setSingleLine(true);
        mSearchInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // Only sets the keyboard's action key to search. No editor action listener is set here, so
        // handling it is left to whoever uses getSearchInput.
        mSearchInput.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mSearchInput.setBackgroundResource(R.drawable.memberui_search_bg);
        // Width 0 with weight 1 makes the field fill the space left after the scan image and the
        // search button are measured.
        addView(mSearchInput, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mRightBtn = new TextView(context);
        mRightBtn.setText(R.string.memberui_search);
        mRightBtn.setTextColor(getResources().getColor(R.color.memberui_item_value));
        mRightBtn.setPadding(pad, pad, 0, pad);
        addView(mRightBtn);
    }

    public EditText getSearchInput() {
        return mSearchInput;
    }

    /** The keyword, trimmed. */
    public String getContent() {
        return mSearchInput.getText().toString().trim();
    }

    public void setRightClickListener(View.OnClickListener listener) {
        mRightBtn.setOnClickListener(listener);
    }

    public void setLeftClickListener(View.OnClickListener listener) {
        mSweep.setOnClickListener(listener);
    }

    /** Hides the scan button. */
    public void HideSweep() {
        // GONE removes the button from layout, so the weighted field widens into its space.
        mSweep.setVisibility(GONE);
    }
}
