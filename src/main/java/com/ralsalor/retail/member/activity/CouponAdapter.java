/*
 * Adapts NewCouponActivity's coupon list to the shared SalesListAdapter. The screen's coupons are
 * the rows, and the screen draws each coupon row. Adding opens the coupon form for the promotion
 * at that position so that the result can come back to the right row.
 */
package com.ralsalor.retail.member.activity;

import android.content.Intent;
import android.widget.LinearLayout;

import com.ralsalor.retail.member.data.SalesActivityVo;
import com.ralsalor.retail.member.data.SalesCouponVo;
import com.ralsalor.retail.member.data.SalesInfoVo;

import java.util.List;

/** The coupon promotions with their coupons, each drawn by the screen's addCouponItem. */
class CouponAdapter extends SalesListAdapter {

    private final NewCouponActivity screen;

    CouponAdapter(NewCouponActivity screen) {
        super(screen);
        this.screen = screen;
    }

    @Override
    List<? extends SalesActivityVo> activities() {
        // This returns the screen's own list rather than a copy, so changes made there show on the
        // next redraw.
        return screen.coupons;
    }

    @Override
    void addItemRow(int position, SalesActivityVo vo, int index, LinearLayout parent) {
        // The cast requires every entry in coupons to be a SalesCouponVo.
        screen.addCouponItem((SalesCouponVo) vo, index, parent);
    }

    @Override
    String itemText(SalesInfoVo item) {
        return item.getSalesCouponName();
    }

    @Override
    void deleteItem(int position, SalesInfoVo item) {
        // coupons are deleted by their own row (CouponItemDeleteListener)
    }

    @Override
    void addItem(int position) {
        // The position is stored before the form starts, so the REQUEST_ITEM result can be put
        // under this promotion.
        screen.selectedPosition = position;
        Intent intent = new Intent(screen, GoodsCouponActivity.class);
        intent.putExtra("intent_ship_id", screen.shopId);
        intent.putExtra("intet_couponid", screen.coupons.get(position).getSalesId());
        screen.startActivityForResult(intent, SalesLists.REQUEST_ITEM);
    }
}
