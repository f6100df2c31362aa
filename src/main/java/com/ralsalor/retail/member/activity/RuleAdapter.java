/*
 * Supplies SalesListAdapter with the cut screen's ruleList and its row text. A delete starts a
 * DeleteRuleTask for the promotion and rule. An add records the index and opens
 * NewReduceAddActivity with REQUEST_ITEM; ReduceAddTask answers with result 144.
 */
package com.ralsalor.retail.member.activity;

import android.content.Intent;

import com.ralsalor.retail.member.data.SalesActivityVo;
import com.ralsalor.retail.member.data.SalesInfoVo;

import java.util.List;

/** The cut promotions with their rules. */
class RuleAdapter extends SalesListAdapter {

    private final NewReduceActivity screen;

    RuleAdapter(NewReduceActivity screen) {
        super(screen);
        this.screen = screen;
    }

    @Override
    List<? extends SalesActivityVo> activities() {
        return screen.ruleList;
    }

    @Override
    String itemText(SalesInfoVo item) {
        // Sum price 100 and reduce 20 give "满100  减20", with two spaces between the parts.
        return "满" + item.getSumPrice() + "  减" + item.getReduce();
    }

    @Override
    void deleteItem(int position, SalesInfoVo item) {
        screen.deleteTask = new DeleteRuleTask(screen, screen.ruleList.get(position), item);
        screen.deleteTask.execute();
    }

    @Override
    void addItem(int position) {
        screen.currentRulePosition = position;
        Intent intent = new Intent(screen, NewReduceAddActivity.class);
        intent.putExtra("intent_reduce_id", screen.ruleList.get(position).getSalesId());
        screen.startActivityForResult(intent, SalesLists.REQUEST_ITEM);
    }
}
