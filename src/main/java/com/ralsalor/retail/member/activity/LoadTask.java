/*
 * Fetches the special price of one goods, identified by the screen's salesPriceId, shipId and
 * lastVersion, and fills the price form with it. Focus listeners are attached only after the form
 * is filled, and only when the result carries sale goods; a result without them leaves the form as
 * it was.
 */
package com.ralsalor.retail.member.activity;

import com.ralsalor.retail.member.netData.BaseRequestData;
import com.ralsalor.retail.member.netData.GoodsPriceRequestData;
import com.ralsalor.retail.member.netData.GoodsPriceResult;

/** Loads the special price of one goods of the shop into its form. */
class LoadTask extends SalesRequestTask<GoodsPriceResult> {

    private final GoodsPriceActivity screen;

    LoadTask(GoodsPriceActivity screen) {
        super(screen, API + "salesPrice/detail", GoodsPriceResult.class, true);
        this.screen = screen;
    }

    @Override
    BaseRequestData request() {
        GoodsPriceRequestData data = new GoodsPriceRequestData();
        data.setSaleGoodsId(screen.salesPriceId);
        data.setSaleShopId(screen.shipId);
        data.setLastVer(screen.lastVersion);
        return data;
    }

    @Override
    void onSuccess(GoodsPriceResult result) {
        if (result.getSaleGoods() != null) {
            screen.showGoodsInfo(result);
            screen.initFocusListeners();
        }
    }

    @Override
    SalesRequestTask<GoodsPriceResult> again() {
        // Keeps screen.loadTask pointing at the retried task.
        return screen.loadTask = new LoadTask(screen);
    }

    void cancel() {
        stop();
    }
}
