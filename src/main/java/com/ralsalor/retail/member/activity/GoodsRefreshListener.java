/*
 * Pull-to-refresh loader for the swap goods choice. A first load resets pageNo to 1 and a later
 * one adds one. A running GoodsSearchTask is stopped before a new one is stored in listTask and
 * run.
 */
package com.ralsalor.retail.member.activity;

/** Loads the pages of the swap goods choice. */
class GoodsRefreshListener extends SalesRefreshListener {

    private final NewSwapAddActivity form;

    GoodsRefreshListener(NewSwapAddActivity form) {
        this.form = form;
    }

    @Override
    void load(boolean first) {
        form.pageNo = first ? 1 : form.pageNo + 1;
        if (form.listTask != null) {
            GoodsSearchTask.cancel(form.listTask);
        }
        form.listTask = new GoodsSearchTask(form);
        form.listTask.execute();
    }
}
