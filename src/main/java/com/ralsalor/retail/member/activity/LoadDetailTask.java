package com.ralsalor.retail.member.activity;

/** Loads a coupon or second-item discount activity into its detail form. */
class LoadDetailTask extends SalesDetailLoadTask {

    LoadDetailTask(NewCouponDetailActivity screen) {
        super(screen);
    }

    LoadDetailTask(NewDiscountDetailActivity screen) {
        super(screen);
    }
}
