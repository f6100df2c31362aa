package com.ralsalor.retail.member.activity;

/** Saves a coupon or second-item discount activity. */
class SaveDetailTask extends SalesDetailSaveTask {

    SaveDetailTask(NewCouponDetailActivity screen) {
        super(screen, false);
    }

    SaveDetailTask(NewDiscountDetailActivity screen) {
        super(screen, false);
    }
}
