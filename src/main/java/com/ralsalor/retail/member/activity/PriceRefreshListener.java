/*
 * Sets pageNo to 1 on a first load, or to the next page otherwise. It then cancels any running
 * load and starts a new PriceLoadTask for the special price list.
 */
package com.ralsalor.retail.member.activity;

/** Loads the pages of the special price list. */
class PriceRefreshListener extends SalesRefreshListener {

    private final NewPriceActivity screen;

    PriceRefreshListener(NewPriceActivity screen) {
        this.screen = screen;
    }

    @Override
    void load(boolean first) {
        screen.pageNo = first ? 1 : screen.pageNo + 1;
        if (screen.loadTask != null) {
            screen.loadTask.cancel();
        }
        screen.loadTask = new PriceLoadTask(screen);
        screen.loadTask.execute();
    }
}
