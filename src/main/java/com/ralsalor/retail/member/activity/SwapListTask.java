/*
 * Loads page screen.pageNo of the shop's swap promotions and merges it into screen.swapList
 * through SalesLists.pageLoaded. The page number comes from SwapRefreshListener, which sets it
 * before starting this task. A failed load steps the page number back.
 */
package com.ralsalor.retail.member.activity;

import com.ralsalor.retail.member.netData.BaseRequestData;
import com.ralsalor.retail.member.netData.SalesSwapListRrequestData;
import com.ralsalor.retail.member.netData.SalesSwapListResult;

/** Loads page pageNo of the shop's swap promotions. */
class SwapListTask extends SalesRequestTask<SalesSwapListResult> {

    private final NewSwapActivity screen;

    SwapListTask(NewSwapActivity screen) {
        super(screen, API + "salesSwap/list", SalesSwapListResult.class, false);
        this.screen = screen;
    }

    static void cancel(SwapListTask task) {
        task.stop();
    }

    @Override
    BaseRequestData request() {
        SalesSwapListRrequestData data = new SalesSwapListRrequestData();
        // The shop id is read from the screen's shipId field.
        data.setShopId(screen.shipId);
        data.setCurrentPage(screen.pageNo);
        return data;
    }

    @Override
    void onSuccess(SalesSwapListResult result) {
        SalesLists.pageLoaded(screen.listView, screen.pageNo, screen.swapList, result.getSalesSwapList(), screen.adapter);
    }

    @Override
    void onFinish() {
        // This ends the pull-to-refresh spinner, so the list can be pulled again.
        screen.listView.onRefreshComplete();
    }

    /** The page that failed is loaded again by the next pull up. */
    @Override
    void onFail() {
        // Undoes the pull-up increment so that the same page is asked for again. For example, page
        // 3 fails, pageNo drops to 2, and the next pull up asks for 3. On page 1, max keeps it at
        // 1.
        screen.pageNo = Math.max(1, screen.pageNo - 1);
    }

    @Override
    SalesRequestTask<SalesSwapListResult> again() {
        // The retried task replaces screen.listTask, so SwapRefreshListener can still stop it.
        return screen.listTask = new SwapListTask(screen);
    }
}
