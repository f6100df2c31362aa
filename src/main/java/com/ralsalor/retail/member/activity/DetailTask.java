package com.ralsalor.retail.member.activity;

/** Deletes a second-item discount activity. */
class DetailTask extends SalesDetailSaveTask {

    DetailTask(NewDiscountDetailActivity screen) {
        super(screen, true);
    }
}
