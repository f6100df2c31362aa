/*
 * Opens the gift detail screen in add mode for the shop shown on the list. It passes the add
 * string as the name, no sales id, version 1, flag 1 and position 0.
 */
package com.ralsalor.retail.member.activity;

import android.view.View;

import com.ralsalor.retail.member.R;

/** Opens a new gift promotion. */
class PresentAddClickListener implements View.OnClickListener {

    private final NewPresentActivity screen;

    PresentAddClickListener(NewPresentActivity screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        SalesLists.openDetail(screen, NewPresentDetailActivity.class, "intent_present_name", screen.getString(R.string.add), "intent_present_salesid", null, "add", 1,
                (short) 1, screen.shipId, screen.storeNameView.getText().toString(), 0);
    }
}
