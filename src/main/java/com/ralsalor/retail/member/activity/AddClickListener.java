/*
 * Starts the swap detail screen in "add" mode with no id, version 1 and flag 1, passing the
 * screen's shop id, the shown store name and position 0.
 */
package com.ralsalor.retail.member.activity;

import android.view.View;

import com.ralsalor.retail.member.R;

/** Opens a new swap promotion. */
class AddClickListener implements View.OnClickListener {

    private final NewSwapActivity screen;

    AddClickListener(NewSwapActivity screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        SalesLists.openDetail(screen, NewSwapDetailActivity.class, "intet_salesswap_name", screen.getString(R.string.add),
                "intet_salesswap_id", null, "add", 1, (short) 1, screen.shipId, screen.storeNameView.getText().toString(), 0);
    }
}
