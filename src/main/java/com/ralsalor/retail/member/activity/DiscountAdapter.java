/*
 * Fills the shared SalesListAdapter with the second-item discount list. The promotions come from
 * the screen's discounts list, and each goods row reads as its name plus its second-item price.
 * The delete and add actions work on the promotion at the given position.
 */
package com.ralsalor.retail.member.activity;

import android.content.Intent;

import com.ralsalor.retail.member.data.SalesActivityVo;
import com.ralsalor.retail.member.data.SalesInfoVo;

import java.util.List;

/** The second-item discount promotions with their goods. */
class DiscountAdapter extends SalesListAdapter {

    private final NewDiscountActivity screen;

    DiscountAdapter(NewDiscountActivity screen) {
        super(screen);
        this.screen = screen;
    }

    @Override
    List<? extends SalesActivityVo> activities() {
        return screen.discounts;
    }

    @Override
    String itemText(SalesInfoVo item) {
        return item.getGoodsName() + "  第二件:" + item.getChangePrice();
    }

    @Override
    void deleteItem(int position, SalesInfoVo item) {
        // The task is kept in the screen's deleteTask field, so the screen holds the delete that
        // is running.
        screen.deleteTask = new DiscountItemDeleteTask(screen, screen.discounts.get(position), item);
        screen.deleteTask.execute();
    }

    @Override
    void addItem(int position) {
        // The position is stored on the screen before the add form opens. The sales id and shop id
        // extras tell that form which promotion and which shop it works for.
        screen.selectedPosition = position;
        Intent intent = new Intent(screen, NewDiscountAddActivity.class);
        intent.putExtra("intent_discount_salesid", screen.discounts.get(position).getSalesId());
        intent.putExtra("intent_ship_id", screen.shopId);
        screen.startActivity(intent);
    }
}
