/*
 * Opens NewPriceAddActivity for the screen's shop, but only once shopChanged is set. Until then it
 * shows a message asking for a shop and opens nothing. The intent carries only the shop id.
 */
package com.ralsalor.retail.member.activity;

import android.content.Intent;
import android.view.View;

import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.util.MessageDialog;

/** Opens the goods choice for a new special price of the picked shop. */
class PriceAddClickListener implements View.OnClickListener {

    private final NewPriceActivity screen;

    PriceAddClickListener(NewPriceActivity screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        if (!screen.shopChanged) {
            new MessageDialog(screen, screen.getString(R.string.please_select_shop), 1).show();
            return;
        }
        Intent intent = new Intent(screen, NewPriceAddActivity.class);
        intent.putExtra("intent_ship_id", screen.shopId);
        screen.startActivity(intent);
    }
}
