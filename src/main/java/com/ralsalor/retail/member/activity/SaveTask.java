/*
 * Posts a goods' special price to salesPrice/save. On success it returns the price and discount as
 * typed to the caller with result code 141 and closes the screen. A goods saved with operate type
 * "add" is also added to NewPriceActivity.selectedGoods.
 */
package com.ralsalor.retail.member.activity;

import android.content.Intent;

import com.ralsalor.retail.member.netData.BaseRequestData;
import com.ralsalor.retail.member.netData.BaseResult;
import com.ralsalor.retail.member.netData.GoodsPriceSaveRequestData;

/** Saves the special price of a goods and hands the new price and discount back to the list. */
class SaveTask extends SalesRequestTask<BaseResult> {

    private final GoodsPriceActivity screen;

    SaveTask(GoodsPriceActivity screen) {
        super(screen, API + "salesPrice/save", BaseResult.class, true);
        this.screen = screen;
    }

    @Override
    BaseRequestData request() {
        GoodsPriceSaveRequestData data = new GoodsPriceSaveRequestData();
        // The id, shop and goods are read from the screen's fields when the request is built, on
        // the background thread.
        data.setSaleGoodsId(screen.salesPriceId);
        data.setSaleShopId(screen.shipId);
        data.setSaleGoods(screen.saleGoods);
        return data;
    }

    @Override
    void onSuccess(BaseResult result) {
        if ("add".equals(screen.operateType)) {
            // Only an add records the goods as selected; an edit leaves that list unchanged.
            NewPriceActivity.selectedGoods.add(screen.saleGoods);
        }
        Intent data = new Intent();
        data.putExtra("result_special", screen.salePriceEdit.getText().toString());
        data.putExtra("result_discount", screen.discountEdit.getText().toString());
        // This hands back the position the screen holds, so the caller can find the row to update.
        data.putExtra("intent_position", screen.position);
        screen.setResult(141, data);
        screen.finish();
    }

    @Override
    SalesRequestTask<BaseResult> again() {
        // The retried task is also stored in screen.saveTask, so a later cancel reaches it.
        return screen.saveTask = new SaveTask(screen);
    }

    void cancel() {
        stop();
    }
}
