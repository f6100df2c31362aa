/*
 * Requests one page of the shop's special prices using the screen's shopId and pageNo. It merges
 * the returned goods into goodsList through SalesLists.pageLoaded, passing the list view and price
 * adapter along. onFinish stops the pull-to-refresh spinner, and a failure steps pageNo back one
 * page.
 */
package com.ralsalor.retail.member.activity;

import com.ralsalor.retail.member.netData.BaseRequestData;
import com.ralsalor.retail.member.netData.NewPriceRequestData;
import com.ralsalor.retail.member.netData.SalesPriceListResult;

/** Loads page pageNo of the shop's special prices. */
class PriceLoadTask extends SalesRequestTask<SalesPriceListResult> {

    private final NewPriceActivity screen;

    PriceLoadTask(NewPriceActivity screen) {
        super(screen, API + "salesPrice/list", SalesPriceListResult.class, false);
        this.screen = screen;
    }

    @Override
    BaseRequestData request() {
        NewPriceRequestData data = new NewPriceRequestData();
        data.setSaleShopId(screen.shopId);
        data.setCurrentPage(screen.pageNo);
        return data;
    }

    @Override
    void onSuccess(SalesPriceListResult result) {
        SalesLists.pageLoaded(screen.listView, screen.pageNo, screen.goodsList, result.getSaleGoodsList(), screen.priceAdapter);
    }

    @Override
    void onFinish() {
        screen.listView.onRefreshComplete();
    }

    /** The page that failed is loaded again by the next pull up. */
    @Override
    void onFail() {
        // Example: pageNo 4 fails and drops to 3, so the next pull up asks for 4 again; a failed
        // first page stays at 1.
        screen.pageNo = Math.max(1, screen.pageNo - 1);
    }

    @Override
    SalesRequestTask<SalesPriceListResult> again() {
        return screen.loadTask = new PriceLoadTask(screen);
    }

    void cancel() {
        stop();
    }
}
