/*
 * Requests one page of the shop's cut rules, using the screen's shopId and pageNo, and merges the
 * result into ruleList and its adapter through SalesLists.pageLoaded. onFinish closes the refresh
 * indicator. A failure steps pageNo back, and again creates a replacement task and stores it in
 * fetchTask.
 */
package com.ralsalor.retail.member.activity;

import com.ralsalor.retail.member.netData.BaseRequestData;
import com.ralsalor.retail.member.netData.SalesMatchRuleMinusListResult;
import com.ralsalor.retail.member.netData.SalesSwapListRrequestData;

/** Loads page pageNo of the shop's cut promotions. */
class FetchRulesTask extends SalesRequestTask<SalesMatchRuleMinusListResult> {

    private final NewReduceActivity screen;

    FetchRulesTask(NewReduceActivity screen) {
        super(screen, API + "salesMatchRuleMinus/list", SalesMatchRuleMinusListResult.class, false);
        this.screen = screen;
    }

    @Override
    BaseRequestData request() {
        SalesSwapListRrequestData data = new SalesSwapListRrequestData();
        data.setShopId(screen.shopId);
        data.setCurrentPage(screen.pageNo);
        return data;
    }

    @Override
    void onSuccess(SalesMatchRuleMinusListResult result) {
        SalesLists.pageLoaded(screen.listView, screen.pageNo, screen.ruleList, result.getSalesMatchRuleMinusList(), screen.ruleAdapter);
    }

    @Override
    void onFinish() {
        screen.listView.onRefreshComplete();
    }

    /** The page that failed is loaded again by the next pull up. */
    @Override
    void onFail() {
        // Example: a failure on page 4 sets pageNo to 3, so the next pull up retries page 4. Page
        // 1 stays at 1 because of the max.
        screen.pageNo = Math.max(1, screen.pageNo - 1);
    }

    @Override
    SalesRequestTask<SalesMatchRuleMinusListResult> again() {
        return screen.fetchTask = new FetchRulesTask(screen);
    }

    /**
     * Lets the screen stop a running fetch through the task it holds.
     */
    void cancel() {
        stop();
    }
}
