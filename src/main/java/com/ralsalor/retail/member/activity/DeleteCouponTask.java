/*
 * Reuses SalesDetailSaveTask for the coupon detail screen, passing its flag as true.
 */
package com.ralsalor.retail.member.activity;

/** Deletes a coupon activity. */
class DeleteCouponTask extends SalesDetailSaveTask {

    DeleteCouponTask(NewCouponDetailActivity screen) {
        super(screen, true);
    }
}
