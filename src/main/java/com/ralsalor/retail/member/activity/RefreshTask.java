/*
 * Fetches one page of gift promotions from salesMatchRuleSend/list for the screen's shipId and
 * pageNo. onSuccess merges the page into ruleList and the adapter through SalesLists.pageLoaded,
 * and onFinish ends the list's refresh state. again stores the retry in the screen's refreshTask.
 */
package com.ralsalor.retail.member.activity;

import com.ralsalor.retail.member.netData.BaseRequestData;
import com.ralsalor.retail.member.netData.PresentListResult;
import com.ralsalor.retail.member.netData.SalesSwapListRrequestData;

/** Loads page pageNo of the shop's gift promotions. */
class RefreshTask extends SalesRequestTask<PresentListResult> {

    private final NewPresentActivity screen;

    RefreshTask(NewPresentActivity screen) {
        super(screen, API + "salesMatchRuleSend/list", PresentListResult.class, false);
        this.screen = screen;
    }

    @Override
    BaseRequestData request() {
        SalesSwapListRrequestData data = new SalesSwapListRrequestData();
        data.setShopId(screen.shipId);
        data.setCurrentPage(screen.pageNo);
        return data;
    }

    @Override
    void onSuccess(PresentListResult result) {
        SalesLists.pageLoaded(screen.listView, screen.pageNo, screen.ruleList, result.getSalesMatchRuleSendList(), screen.adapter);
    }

    @Override
    void onFinish() {
        screen.listView.onRefreshComplete();
    }

    /** The page that failed is loaded again by the next pull up. */
    @Override
    void onFail() {
        // Steps pageNo back by one but not below 1: 4 becomes 3 and 1 stays 1.
        screen.pageNo = Math.max(1, screen.pageNo - 1);
    }

    @Override
    SalesRequestTask<PresentListResult> again() {
        return screen.refreshTask = new RefreshTask(screen);
    }

    void cancel() {
        stop();
    }
}
