/*
 * Loads one page of goods for the special price choice from salesPrice/goodsSearch and folds it
 * into the form's list. The form holds the shared state: shop id, search text, scan flag, page
 * number, rows and adapter. Each request uses up the scan flag, and a failed load steps the page
 * number back.
 */
package com.ralsalor.retail.member.activity;

import com.ralsalor.retail.member.netData.BaseRequestData;
import com.ralsalor.retail.member.netData.PriceSearchRequestData;
import com.ralsalor.retail.member.netData.PriceSearchResult;

/** One page of the shop's goods for the special price choice. */
class SearchTask extends SalesRequestTask<PriceSearchResult> {

    private final NewPriceAddActivity form;

    SearchTask(NewPriceAddActivity form) {
        // The false flag means no loading dialog; the pull-to-refresh indicator shows progress
        // instead.
        super(form, API + "salesPrice/goodsSearch", PriceSearchResult.class, false);
        this.form = form;
    }

    @Override
    BaseRequestData request() {
        PriceSearchRequestData data = new PriceSearchRequestData();
        data.setSaleShopId(form.shipId);
        if (form.scanned) {
            data.setBarCode(form.searchView.getContent());
        } else {
            data.setSearchCode(form.searchView.getContent());
        }
        // The flag is cleared after one use, so a later page of the same scan search is sent as a
        // search code.
        form.scanned = false;
        data.setCurrentPage(form.pageNo);
        return data;
    }

    @Override
    void onSuccess(PriceSearchResult result) {
        // Page 1 replaces the rows and later pages are appended.
        SalesLists.pageLoaded(form.goodsListView, form.pageNo, form.goodsList, result.getGoodsList(), form.goodsAdapter);
    }

    @Override
    void onFinish() {
        form.goodsListView.onRefreshComplete();
    }

    /** The page that failed is loaded again by the next pull up. */
    @Override
    void onFail() {
        // For example, a failed page 3 sets pageNo to 2, so the next pull up asks for 3 again;
        // page 1 stays at 1.
        form.pageNo = Math.max(1, form.pageNo - 1);
    }

    @Override
    SalesRequestTask<PriceSearchResult> again() {
        // The retried task is stored in the form, so the next load cancels it.
        return form.searchTask = new SearchTask(form);
    }

    void cancel() {
        stop();
    }
}
