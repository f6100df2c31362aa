/*
 * A SearchView with a tappable label between the scan button and the keyword field. The label
 * shows the chosen search kind. setSearchTypeDate supplies the kinds and the shown one. Tapping
 * opens a CommonSelectTypeDialog preselected to the shown kind. Confirming writes the choice back
 * into the label, which getmCode reads.
 */
package com.ralsalor.retail.member.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.common.CommonSelectTypeDialog;

import java.util.ArrayList;

/**
 * Search bar whose keyword kind (e.g. which code) is picked from a list in front of the field.
 */
public class SearchTypeView extends SearchView {

    private final TextView mCodeSearch;
    private ArrayList<String> mTypes;
    private CommonSelectTypeDialog mTypeDialog;

    public SearchTypeView(Context context) {
        this(context, null);
    }

    public SearchTypeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCodeSearch = new TextView(context);
        mCodeSearch.setTextColor(getResources().getColor(R.color.memberui_item_value));
        mCodeSearch.setPadding(0, 0, (int) (8 * getResources().getDisplayMetrics().density), 0);
        // Inserted at the field's current index, which pushes the field right. The row becomes
        // scan button, kind label, field, search button.
        addView(mCodeSearch, indexOfChild(mSearchInput));
        mCodeSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTypeDialog();
            }
        });
    }

    /** Sets the kinds to pick from and the one shown. */
    public void setSearchTypeDate(Context context, String current, ArrayList<String> types) {
        mTypes = types;
        // Dropping the old dialog makes the next tap build one from the new list instead of
        // showing stale kinds.
        mTypeDialog = null;
        mCodeSearch.setText(current);
    }

    private void showTypeDialog() {
        // Without kinds, a tap does nothing.
        if (mTypes == null || mTypes.isEmpty()) {
            return;
        }
        if (mTypeDialog == null) {
            // Created on first tap and reused until the list changes.
            mTypeDialog = new CommonSelectTypeDialog(getContext(), mTypes);
        }
        mTypeDialog.show();
        // Called after show so the dialog marks the kind the label currently shows.
        mTypeDialog.updateType(getmCode());
        // The listeners are set again on every show. They always act on the current mTypeDialog.
        mTypeDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only confirm changes the label. Cancel leaves the previous kind.
                mCodeSearch.setText(mTypeDialog.getCurrentData());
                mTypeDialog.dismiss();
            }
        });
        mTypeDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTypeDialog.dismiss();
            }
        });
    }

    public TextView getCodeSearch() {
        return mCodeSearch;
    }

    /** The kind picked. */
    public String getmCode() {
        return mCodeSearch.getText().toString();
    }
}
