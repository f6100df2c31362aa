package com.ralsalor.retail.member.activity;

/** Saves a gift activity. */
class SubmitTask extends SalesDetailSaveTask {

    SubmitTask(NewPresentDetailActivity screen) {
        super(screen, false);
    }
}
