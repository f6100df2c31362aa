/*
 * Opens the coupon detail screen in "edit" mode for the promotion whose header was tapped. It
 * passes that promotion's name, id, last version and flag, along with the screen's shop and shown
 * store name.
 */
package com.ralsalor.retail.member.activity;

import android.view.View;

import com.ralsalor.lib.view.sticky.StickyHeaderListView;
import com.ralsalor.retail.member.data.SalesActivityVo;

/** A tap on a coupon promotion's name opens it for editing. */
class CouponHeaderClickListener implements StickyHeaderListView.OnHeaderClickListener2 {

    private final NewCouponActivity screen;

    CouponHeaderClickListener(NewCouponActivity screen) {
        this.screen = screen;
    }

    @Override
    public void onHeaderClick(StickyHeaderListView listView, View header, int itemPosition, long headerId, boolean currentlySticky) {
        // itemPosition indexes coupons directly, so the header rows must stay in the same order as
        // the coupons list.
        SalesActivityVo vo = screen.coupons.get(itemPosition);
        screen.selectedPosition = itemPosition;
        SalesLists.openDetail(screen, NewCouponDetailActivity.class, "intet_coupon_name", vo.getActivityName(), "intet_couponid", vo.getSalesId(), "edit",
                vo.getLastVer(), vo.getFlg(), screen.shopId, screen.storeNameView.getText().toString(), itemPosition);
    }
}
