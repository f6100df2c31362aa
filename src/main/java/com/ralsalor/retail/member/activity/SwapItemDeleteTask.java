/*
 * Removes one swap goods from a promotion on the server, then drops it from the promotion at
 * position in screen.swapList and redraws the list. again() rebuilds the task with the same
 * promotion index and item, and stores it in screen.deleteTask.
 */
package com.ralsalor.retail.member.activity;

import com.ralsalor.retail.member.data.SalesInfoVo;
import com.ralsalor.retail.member.netData.BaseRequestData;
import com.ralsalor.retail.member.netData.BaseResult;
import com.ralsalor.retail.member.netData.NewSwapDeleteRequestData;

/** Deletes one swap goods of the promotion at position. */
class SwapItemDeleteTask extends SalesRequestTask<BaseResult> {

    private final NewSwapActivity screen;

    private final int position;

    private final SalesInfoVo item;

    SwapItemDeleteTask(NewSwapActivity screen, int position, SalesInfoVo item) {
        super(screen, API + "salesSwap/deleteGoods", BaseResult.class, true);
        this.screen = screen;
        this.position = position;
        this.item = item;
    }

    static void cancel(SwapItemDeleteTask task) {
        task.stop();
    }

    @Override
    BaseRequestData request() {
        NewSwapDeleteRequestData data = new NewSwapDeleteRequestData();
        // The server finds the record by the item's own id, sent as the salesSwapId.
        data.setSalesSwapId(item.getItemId());
        return data;
    }

    @Override
    void onSuccess(BaseResult result) {
        // List.remove(Object) drops the first entry equal to item. It only runs after the server
        // reply, so a failed delete leaves the row on screen.
        screen.swapList.get(position).getSalesInfoVoList().remove(item);
        screen.adapter.notifyDataSetChanged();
    }

    @Override
    SalesRequestTask<BaseResult> again() {
        // Storing the rebuilt task in screen.deleteTask keeps that field on the task that is
        // running, as SwapListAdapter.deleteItem does.
        return screen.deleteTask = new SwapItemDeleteTask(screen, position, item);
    }
}
