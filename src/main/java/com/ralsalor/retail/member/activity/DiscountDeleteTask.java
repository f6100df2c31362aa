package com.ralsalor.retail.member.activity;

/** Deletes a second-item discount activity. */
class DiscountDeleteTask extends SalesDetailSaveTask {

    DiscountDeleteTask(NewDiscountDetailActivity screen) {
        super(screen, true);
    }
}
