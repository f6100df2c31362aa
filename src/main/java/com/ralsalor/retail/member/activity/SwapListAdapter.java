/*
 * Feeds the shared sales list with the swap promotions in screen.swapList and shows each swap
 * goods as one text line. It also turns row actions into work on NewSwapActivity: a delete starts
 * a SwapItemDeleteTask, and an add opens NewSwapAddActivity for that promotion.
 */
package com.ralsalor.retail.member.activity;

import android.content.Intent;

import com.ralsalor.retail.member.data.SalesActivityVo;
import com.ralsalor.retail.member.data.SalesInfoVo;

import java.util.List;

/** The swap promotions with their swap goods. */
class SwapListAdapter extends SalesListAdapter {

    private final NewSwapActivity screen;

    SwapListAdapter(NewSwapActivity screen) {
        super(screen);
        this.screen = screen;
    }

    @Override
    List<? extends SalesActivityVo> activities() {
        // Returns the same list object that SwapListTask fills and SwapItemDeleteTask edits.
        return screen.swapList;
    }

    @Override
    String itemText(SalesInfoVo item) {
        // For example: goods name, then the change price, the amount condition and the number,
        // each with its label and two spaces before it.
        return item.getGoodsName() + "  换购价:" + item.getChangePrice() + "  满:" + item.getAmountCondition()
                + "  数量:" + item.getNumber();
    }

    @Override
    void deleteItem(int position, SalesInfoVo item) {
        screen.deleteTask = new SwapItemDeleteTask(screen, position, item);
        screen.deleteTask.execute();
    }

    @Override
    void addItem(int position) {
        // currentIndex records which promotion the added goods belongs to, for when the add screen
        // returns.
        screen.currentIndex = position;
        Intent intent = new Intent(screen, NewSwapAddActivity.class);
        intent.putExtra("intent_salesswap_salesid", screen.swapList.get(position).getSalesId());
        intent.putExtra("intent_ship_id", screen.shipId);
        screen.startActivity(intent);
    }
}
