/*
 * Requests one page of the shop's coupon promotions, using the screen's shopId and page, and
 * merges the result into coupons and the adapter through SalesLists.pageLoaded. onFinish closes
 * the refresh indicator. A failure steps page back, and again stores a new task in loadTask for a
 * retry.
 */
package com.ralsalor.retail.member.activity;

import com.ralsalor.retail.member.netData.BaseRequestData;
import com.ralsalor.retail.member.netData.SalesCouponListResult;
import com.ralsalor.retail.member.netData.SalesSwapListRrequestData;

/** Loads page page of the shop's coupon promotions. */
class LoadCouponTask extends SalesRequestTask<SalesCouponListResult> {

    private final NewCouponActivity screen;

    LoadCouponTask(NewCouponActivity screen) {
        super(screen, API + "salesCoupon/list", SalesCouponListResult.class, false);
        this.screen = screen;
    }

    @Override
    BaseRequestData request() {
        SalesSwapListRrequestData data = new SalesSwapListRrequestData();
        data.setShopId(screen.shopId);
        data.setCurrentPage(screen.page);
        return data;
    }

    @Override
    void onSuccess(SalesCouponListResult result) {
        SalesLists.pageLoaded(screen.listView, screen.page, screen.coupons, result.getSalesCouponList(), screen.adapter);
    }

    @Override
    void onFinish() {
        screen.listView.onRefreshComplete();
    }

    /** The page that failed is loaded again by the next pull up. */
    @Override
    void onFail() {
        // Example: a failure on page 5 sets page to 4, so the next pull up retries page 5. Page 1
        // stays at 1 because of the max.
        screen.page = Math.max(1, screen.page - 1);
    }

    @Override
    SalesRequestTask<SalesCouponListResult> again() {
        return screen.loadTask = new LoadCouponTask(screen);
    }

    /**
     * Lets the screen stop a running load through the task it holds.
     */
    void cancel() {
        stop();
    }
}
