/*
 * Builds the request that takes one goods out of a second-item discount promotion. It hands that
 * request to SalesItemDeleteTask with the deleteGoods endpoint, the promotion, the goods row and
 * the screen's adapter.
 */
package com.ralsalor.retail.member.activity;

import com.ralsalor.retail.member.data.SalesInfoVo;
import com.ralsalor.retail.member.data.SalesSecondDiscountVo;
import com.ralsalor.retail.member.netData.NewDiscountDeleteRequestData;

/** Takes a goods out of its second-item discount promotion. */
class DiscountItemDeleteTask extends SalesItemDeleteTask {

    DiscountItemDeleteTask(NewDiscountActivity screen, SalesSecondDiscountVo discount, SalesInfoVo item) {
        super(screen, API + "salesSecondDiscount/deleteGoods", request(item), discount, item, screen.adapter);
    }

    private static NewDiscountDeleteRequestData request(SalesInfoVo item) {
        NewDiscountDeleteRequestData data = new NewDiscountDeleteRequestData();
        // The row's item id is its second-item discount record id, the same id DiscountTask sets
        // from the save result.
        data.setSalesSecondDiscountId(item.getItemId());
        return data;
    }
}
