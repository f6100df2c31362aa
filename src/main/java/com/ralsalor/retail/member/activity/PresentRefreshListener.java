/*
 * Sets pageNo to 1 on a first load, or to the next page otherwise. It then cancels any running
 * refresh and starts a new RefreshTask for the gift list.
 */
package com.ralsalor.retail.member.activity;

/** Loads the pages of the gift list. */
class PresentRefreshListener extends SalesRefreshListener {

    private final NewPresentActivity screen;

    PresentRefreshListener(NewPresentActivity screen) {
        this.screen = screen;
    }

    @Override
    void load(boolean first) {
        screen.pageNo = first ? 1 : screen.pageNo + 1;
        if (screen.refreshTask != null) {
            screen.refreshTask.cancel();
        }
        screen.refreshTask = new RefreshTask(screen);
        screen.refreshTask.execute();
    }
}
