/*
 * Fetches one page of second-item discount promotions for the screen's shop and merges it into the
 * screen's list through SalesLists.pageLoaded. The request reads shopId and page from the screen,
 * so page must be set before execute. A failure steps page back, and onFinish stops the
 * pull-to-refresh spinner either way.
 */
package com.ralsalor.retail.member.activity;

import com.ralsalor.retail.member.netData.BaseRequestData;
import com.ralsalor.retail.member.netData.DiscountListResult;
import com.ralsalor.retail.member.netData.SalesSwapListRrequestData;

/** Loads page page of the shop's second-item discount promotions. */
class LoadDiscountTask extends SalesRequestTask<DiscountListResult> {

    private final NewDiscountActivity screen;

    LoadDiscountTask(NewDiscountActivity screen) {
        super(screen, API + "salesSecondDiscount/list", DiscountListResult.class, false);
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
    void onSuccess(DiscountListResult result) {
        SalesLists.pageLoaded(screen.listView, screen.page, screen.discounts, result.getSalesSecondDiscountList(), screen.adapter);
    }

    @Override
    void onFinish() {
        screen.listView.onRefreshComplete();
    }

    /** The page that failed is loaded again by the next pull up. */
    @Override
    void onFail() {
        // Example: page 3 fails, so page drops to 2 and the next pull up asks for 3 again; a
        // failed page 1 stays at 1.
        screen.page = Math.max(1, screen.page - 1);
    }

    @Override
    SalesRequestTask<DiscountListResult> again() {
        // Keeps screen.loadTask pointing at the retried task.
        return screen.loadTask = new LoadDiscountTask(screen);
    }

    void cancel() {
        stop();
    }
}
