/*
 * Sends the coupon's own id to salesCoupon/deleteCoupon through SalesRequestTask. On success it
 * removes the coupon from its promotion's list and its row from the layout, so the data and the
 * view stay in step. again() builds a fresh copy and stores it as the screen's deleteTask; cancel
 * stops the request.
 */
package com.ralsalor.retail.member.activity;

import android.view.View;
import android.widget.LinearLayout;

import com.ralsalor.retail.member.data.SalesCouponVo;
import com.ralsalor.retail.member.data.SalesInfoVo;
import com.ralsalor.retail.member.netData.BaseRequestData;
import com.ralsalor.retail.member.netData.BaseResult;
import com.ralsalor.retail.member.netData.CouponDeleteRequestData;

/** Takes a coupon out of its promotion and drops its row. */
class CouponItemDeleteTask extends SalesRequestTask<BaseResult> {

    private final NewCouponActivity screen;

    private final SalesCouponVo coupon;

    private final SalesInfoVo item;

    private final LinearLayout parentView;

    private final View child;

    CouponItemDeleteTask(NewCouponActivity screen, SalesCouponVo coupon, SalesInfoVo item, LinearLayout parentView, View child) {
        super(screen, API + "salesCoupon/deleteCoupon", BaseResult.class, true);
        this.screen = screen;
        this.coupon = coupon;
        this.item = item;
        this.parentView = parentView;
        this.child = child;
    }

    @Override
    BaseRequestData request() {
        CouponDeleteRequestData data = new CouponDeleteRequestData();
        data.setSalesCouponId(item.getSalesCouponId());
        return data;
    }

    @Override
    void onSuccess(BaseResult result) {
        // List.remove finds item by equals, which falls back to identity if SalesInfoVo does not
        // override it. If no entry matches, the list is left unchanged.
        coupon.getSalesInfoVoList().remove(item);
        parentView.removeView(child);
    }

    @Override
    SalesRequestTask<BaseResult> again() {
        // The retry replaces the screen's deleteTask, so a later cancel reaches the running copy.
        return screen.deleteTask = new CouponItemDeleteTask(screen, coupon, item, parentView, child);
    }

    void cancel() {
        stop();
    }
}
