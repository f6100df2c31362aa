/*
 * Turns list refreshes into page loads. A first load goes back to page 1 and a later one asks for
 * the next page. A running LoadCouponTask is cancelled before a new one starts.
 */
package com.ralsalor.retail.member.activity;

/** Loads the pages of the coupon list. */
class CouponRefreshListener extends SalesRefreshListener {

    private final NewCouponActivity screen;

    CouponRefreshListener(NewCouponActivity screen) {
        this.screen = screen;
    }

    @Override
    void load(boolean first) {
        // For example, after page 3 has loaded, loading more asks for page 4.
        screen.page = first ? 1 : screen.page + 1;
        if (screen.loadTask != null) {
            screen.loadTask.cancel();
        }
        screen.loadTask = new LoadCouponTask(screen);
        screen.loadTask.execute();
    }
}
