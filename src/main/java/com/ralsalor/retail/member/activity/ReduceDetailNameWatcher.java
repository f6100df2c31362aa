/*
 * After each edit of the name, calls SalesDetail.nameChanged: it updates the unsaved label against
 * the original name, shows the delete icon only for non-empty text and refreshes the title
 * buttons.
 */
package com.ralsalor.retail.member.activity;

import android.text.Editable;
import android.text.TextWatcher;

/** Marks the name unsaved while it differs from the loaded one. */
class ReduceDetailNameWatcher implements TextWatcher {

    private final BaseTitleActivity screen;

    ReduceDetailNameWatcher(NewReduceDetailActivity screen) {
        this.screen = screen;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        new SalesDetail(screen).nameChanged();
    }
}
