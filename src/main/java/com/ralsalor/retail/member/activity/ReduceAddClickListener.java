/*
 * Opens the cut detail screen in add mode for the listed shop, like the gift add button. It passes
 * the add string as the name, no id, version 1, flag 1 and position 0.
 */
package com.ralsalor.retail.member.activity;

import android.view.View;

import com.ralsalor.retail.member.R;

/** Opens a new cut promotion. */
class ReduceAddClickListener implements View.OnClickListener {

    private final NewReduceActivity screen;

    ReduceAddClickListener(NewReduceActivity screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        SalesLists.openDetail(screen, NewReduceDetailActivity.class, "intent_reduce_name", screen.getString(R.string.add), "intent_reduce_id", null, "add", 1,
                (short) 1, screen.shopId, screen.storeNameView.getText().toString(), 0);
    }
}
