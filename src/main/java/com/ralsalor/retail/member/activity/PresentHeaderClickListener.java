/*
 * Opens the tapped gift promotion in the detail screen in edit mode. It passes the promotion's
 * name, sales id, version and flag, along with the list's shop and the row position. The position
 * is stored in currentPosition before the screen opens.
 */
package com.ralsalor.retail.member.activity;

import android.view.View;

import com.ralsalor.lib.view.sticky.StickyHeaderListView;
import com.ralsalor.retail.member.data.SalesActivityVo;

/** A tap on a gift promotion's name opens it for editing. */
class PresentHeaderClickListener implements StickyHeaderListView.OnHeaderClickListener2 {

    private final NewPresentActivity screen;

    PresentHeaderClickListener(NewPresentActivity screen) {
        this.screen = screen;
    }

    @Override
    public void onHeaderClick(StickyHeaderListView listView, View header, int itemPosition, long headerId, boolean currentlySticky) {
        SalesActivityVo vo = screen.ruleList.get(itemPosition);
        screen.currentPosition = itemPosition;
        SalesLists.openDetail(screen, NewPresentDetailActivity.class, "intent_present_name", vo.getActivityName(), "intent_present_salesid", vo.getSalesId(), "edit",
                vo.getLastVer(), vo.getFlg(), screen.shipId, screen.storeNameView.getText().toString(), itemPosition);
    }
}
