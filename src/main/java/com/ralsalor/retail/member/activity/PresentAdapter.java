/*
 * Feeds the gift promotions in the screen's ruleList to the shared SalesListAdapter, which lays
 * out each promotion with its gift goods rows. Each row shows the goods name, amount condition and
 * gift count. Deleting a row sends a request through SalesItemDeleteTask, and adding a row opens
 * NewPresentAddActivity for that promotion's sales id and the screen's shop.
 */
package com.ralsalor.retail.member.activity;

import android.content.Intent;

import com.ralsalor.retail.member.data.SalesActivityVo;
import com.ralsalor.retail.member.data.SalesInfoVo;
import com.ralsalor.retail.member.netData.NewPresentItemDeleteRequestData;

import java.util.List;

/** The gift promotions with their gift goods. */
class PresentAdapter extends SalesListAdapter {

    private final NewPresentActivity screen;

    PresentAdapter(NewPresentActivity screen) {
        super(screen);
        this.screen = screen;
    }

    @Override
    List<? extends SalesActivityVo> activities() {
        return screen.ruleList;
    }

    @Override
    String itemText(SalesInfoVo item) {
        // Example: condition 100 and number 2 give the goods name, two spaces, 满:100, two spaces,
        // then 赠:2.
        return item.getGoodsName() + "  满:" + item.getAmountCondition() + "  赠:" + item.getNumber();
    }

    @Override
    void deleteItem(int position, SalesInfoVo item) {
        NewPresentItemDeleteRequestData data = new NewPresentItemDeleteRequestData();
        data.setSalesMatchRuleSendId(item.getItemId());
        new SalesItemDeleteTask(screen, SalesRequestTask.API + "salesMatchRuleSend/deleteGoods", data,
                screen.ruleList.get(position), item, this).execute();
    }

    @Override
    void addItem(int position) {
        // Records which promotion the add was started from before the add screen opens.
        screen.currentPosition = position;
        Intent intent = new Intent(screen, NewPresentAddActivity.class);
        intent.putExtra("intent_present_salesid", screen.ruleList.get(position).getSalesId());
        intent.putExtra("intent_ship_id", screen.shipId);
        screen.startActivity(intent);
    }
}
