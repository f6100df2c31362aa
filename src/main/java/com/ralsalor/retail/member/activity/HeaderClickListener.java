/*
 * Tap handler for the sticky headers of the swap list. It finds the tapped promotion in swapList
 * by position and opens its detail form in edit mode. It passes the promotion's name, id, last
 * version and flag, plus the screen's shop and the shown shop name.
 */
package com.ralsalor.retail.member.activity;

import android.view.View;

import com.ralsalor.lib.view.sticky.StickyHeaderListView;
import com.ralsalor.retail.member.data.SalesSwapVo;

/** A tap on a promotion's name opens it for editing. */
class HeaderClickListener implements StickyHeaderListView.OnHeaderClickListener2 {

    private final NewSwapActivity screen;

    HeaderClickListener(NewSwapActivity screen) {
        this.screen = screen;
    }

    @Override
    public void onHeaderClick(StickyHeaderListView listView, View header, int itemPosition, long headerId, boolean currentlySticky) {
        SalesSwapVo vo = screen.swapList.get(itemPosition);
        // Stored before leaving, so the screen keeps the position of the promotion being edited.
        screen.currentIndex = itemPosition;
        SalesLists.openDetail(screen, NewSwapDetailActivity.class, "intet_salesswap_name", vo.getActivityName(),
                "intet_salesswap_id", vo.getSalesId(), "edit", vo.getLastVer(), vo.getFlg(), screen.shipId,
                screen.storeNameView.getText().toString(), itemPosition);
    }
}
