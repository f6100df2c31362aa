/*
 * Sets the gift add screen's pageNo to 1 for a first load, or one higher for the next page. It
 * then cancels any running search and starts a new one.
 */
package com.ralsalor.retail.member.activity;

/** Loads the pages of the gift goods choice. */
class PresentAddRefreshListener extends SalesRefreshListener {

    private final NewPresentAddActivity form;

    PresentAddRefreshListener(NewPresentAddActivity form) {
        this.form = form;
    }

    @Override
    void load(boolean first) {
        form.pageNo = first ? 1 : form.pageNo + 1;
        if (form.searchTask != null) {
            form.searchTask.cancel();
        }
        form.searchTask = new PresentAddSearchTask(form);
        form.searchTask.execute();
    }
}
