/*
 * Fetches the activity's details from the module's own /detail service and shows them in the form.
 * The public constructor wraps the screen in a SalesDetail first, because the private one needs it
 * to build the URL, so the screen's class fixes the service.
 */
package com.ralsalor.retail.member.activity;

import com.ralsalor.retail.member.netData.BaseRequestData;
import com.ralsalor.retail.member.netData.SwapDetailRequestData;
import com.ralsalor.retail.member.netData.SwapDetailResult;

/** Loads an older promotion activity into its detail form. */
class SalesDetailLoadTask extends SalesRequestTask<SwapDetailResult> {

    final SalesDetail detail;

    SalesDetailLoadTask(BaseTitleActivity screen) {
        this(new SalesDetail(screen));
    }

    private SalesDetailLoadTask(SalesDetail detail) {
        // The value true is passed up to SalesRequestTask; its meaning is set there.
        super(detail.screen, API + detail.module() + "/detail", SwapDetailResult.class, true);
        this.detail = detail;
    }

    @Override
    BaseRequestData request() {
        SwapDetailRequestData data = new SwapDetailRequestData();
        data.setSalesId(detail.salesId());
        return data;
    }

    @Override
    void onSuccess(SwapDetailResult result) {
        // A response without salesInfo leaves the form as it was.
        if (result.getSalesInfo() != null) {
            detail.show(result.getSalesInfo());
        }
    }

    @Override
    SalesRequestTask<SwapDetailResult> again() {
        // The retry is the kind's own subclass, stored in the screen's field by newLoadTask.
        return detail.newLoadTask();
    }

    void cancel() {
        stop();
    }
}
