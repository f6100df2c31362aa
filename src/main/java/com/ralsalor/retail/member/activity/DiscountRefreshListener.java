/*
 * Pull-to-refresh loader for either the second-item discount list or its goods choice screen,
 * depending on which constructor built it. A first load starts at page 1 and a later one asks for
 * the next page. Any task that is still running is cancelled before a new one is stored and
 * started.
 */
package com.ralsalor.retail.member.activity;

/** Loads the pages of the second-item discount list. */
class DiscountRefreshListener extends SalesRefreshListener {

    private final NewDiscountActivity screen;

    private final NewDiscountAddActivity form;

    DiscountRefreshListener(NewDiscountAddActivity form) {
        this.screen = null;
        this.form = form;
    }

    DiscountRefreshListener(NewDiscountActivity screen) {
        this.screen = screen;
        this.form = null;
    }

    @Override
    void load(boolean first) {
        // Each constructor sets exactly one of form and screen, so a null form means the list
        // screen.
        if (form != null) {
            form.pageNo = first ? 1 : form.pageNo + 1;
            if (form.searchTask != null) {
                form.searchTask.cancel();
            }
            form.searchTask = new DiscountSearchTask(form);
            form.searchTask.execute();
            return;
        }
        screen.page = first ? 1 : screen.page + 1;
        if (screen.loadTask != null) {
            screen.loadTask.cancel();
        }
        screen.loadTask = new LoadDiscountTask(screen);
        screen.loadTask.execute();
    }
}
