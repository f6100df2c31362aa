/*
 * Tap handler for the sticky headers of the second-item discount list. It looks up the tapped
 * promotion by position and opens its detail form in edit mode. It passes the promotion's name,
 * id, last version and flag, plus the screen's shop and the shown shop name.
 */
package com.ralsalor.retail.member.activity;

import android.view.View;

import com.ralsalor.lib.view.sticky.StickyHeaderListView;
import com.ralsalor.retail.member.data.SalesActivityVo;

/** A tap on a second-item discount promotion's name opens it for editing. */
class DiscountHeaderClickListener implements StickyHeaderListView.OnHeaderClickListener2 {

    private final NewDiscountActivity screen;

    DiscountHeaderClickListener(NewDiscountActivity screen) {
        this.screen = screen;
    }

    @Override
    public void onHeaderClick(StickyHeaderListView listView, View header, int itemPosition, long headerId, boolean currentlySticky) {
        SalesActivityVo vo = screen.discounts.get(itemPosition);
        // Stored before leaving, so the screen keeps the position of the promotion the detail form
        // was opened for.
        screen.selectedPosition = itemPosition;
        SalesLists.openDetail(screen, NewDiscountDetailActivity.class, "intent_discount_name", vo.getActivityName(), "intent_discount_salesid", vo.getSalesId(), "edit",
                vo.getLastVer(), vo.getFlg(), screen.shopId, screen.storeNameView.getText().toString(), itemPosition);
    }
}
