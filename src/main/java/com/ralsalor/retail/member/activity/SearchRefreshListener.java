/*
 * Pull handler of the special price goods choice. It sets the page number, cancels any search
 * still running, then starts a new SearchTask for that page.
 */
package com.ralsalor.retail.member.activity;

/** Loads the pages of the special price goods choice. */
class SearchRefreshListener extends SalesRefreshListener {

    private final NewPriceAddActivity form;

    SearchRefreshListener(NewPriceAddActivity form) {
        this.form = form;
    }

    @Override
    void load(boolean first) {
        // For example, at page 3 a pull up asks for page 4, and a pull down goes back to 1.
        form.pageNo = first ? 1 : form.pageNo + 1;
        if (form.searchTask != null) {
            // Cancelling first keeps an older answer from being folded into the new page.
            form.searchTask.cancel();
        }
        form.searchTask = new SearchTask(form);
        form.searchTask.execute();
    }
}
