/*
 * Picks the page of each load and replaces any running fetch with a new FetchRulesTask.
 */
package com.ralsalor.retail.member.activity;

/** Loads the pages of the cut list. */
class ReduceRefreshListener extends SalesRefreshListener {

    private final NewReduceActivity screen;

    ReduceRefreshListener(NewReduceActivity screen) {
        this.screen = screen;
    }

    @Override
    void load(boolean first) {
        // With pageNo 3, a first load sets 1 and a further load sets 4.
        screen.pageNo = first ? 1 : screen.pageNo + 1;
        if (screen.fetchTask != null) {
            screen.fetchTask.cancel();
        }
        screen.fetchTask = new FetchRulesTask(screen);
        screen.fetchTask.execute();
    }
}
