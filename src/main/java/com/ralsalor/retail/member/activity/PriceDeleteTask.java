/*
 * Deletes one goods' special price, sending the same id, shop and version fields as the detail
 * load. On success it finishes the form with result code 141 and an intent carrying the delete
 * flag and the row position.
 */
package com.ralsalor.retail.member.activity;

import android.content.Intent;

import com.ralsalor.retail.member.netData.BaseRequestData;
import com.ralsalor.retail.member.netData.BaseResult;
import com.ralsalor.retail.member.netData.GoodsPriceRequestData;

/** Deletes the special price of a goods; the list drops its row. */
class PriceDeleteTask extends SalesRequestTask<BaseResult> {

    private final GoodsPriceActivity screen;

    PriceDeleteTask(GoodsPriceActivity screen) {
        super(screen, API + "salesPrice/delete", BaseResult.class, true);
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
    void onSuccess(BaseResult result) {
        Intent data = new Intent();
        data.putExtra("result_activity_delete", true);
        data.putExtra("intent_position", screen.position);
        screen.setResult(141, data);
        screen.finish();
    }

    @Override
    SalesRequestTask<BaseResult> again() {
        // Keeps screen.deleteTask pointing at the retried task.
        return screen.deleteTask = new PriceDeleteTask(screen);
    }
}
