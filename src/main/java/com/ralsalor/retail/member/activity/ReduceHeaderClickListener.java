/*
 * Opens the promotion under a tapped header of the cut list in NewReduceDetailActivity in edit
 * mode. First it records the index in currentRulePosition, then it passes the promotion's name,
 * sales id, lastVer and flag, together with the listed shop id, the shop name text and the index.
 */
package com.ralsalor.retail.member.activity;

import android.view.View;

import com.ralsalor.lib.view.sticky.StickyHeaderListView;
import com.ralsalor.retail.member.data.SalesActivityVo;

/** A tap on a cut promotion's name opens it for editing. */
class ReduceHeaderClickListener implements StickyHeaderListView.OnHeaderClickListener2 {

    private final NewReduceActivity screen;

    ReduceHeaderClickListener(NewReduceActivity screen) {
        this.screen = screen;
    }

    @Override
    public void onHeaderClick(StickyHeaderListView listView, View header, int itemPosition, long headerId, boolean currentlySticky) {
        SalesActivityVo vo = screen.ruleList.get(itemPosition);
        screen.currentRulePosition = itemPosition;
        SalesLists.openDetail(screen, NewReduceDetailActivity.class, "intent_reduce_name", vo.getActivityName(), "intent_reduce_id", vo.getSalesId(), "edit",
                vo.getLastVer(), vo.getFlg(), screen.shopId, screen.storeNameView.getText().toString(), itemPosition);
    }
}
