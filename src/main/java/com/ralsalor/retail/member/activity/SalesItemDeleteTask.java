/*
 * Posts a prepared delete request for one item. When the service answers success, the item is
 * removed from its activity's list and the adapter is refreshed. The url, request, activity, item
 * and adapter are all kept, so a new login can rebuild an identical task.
 */
package com.ralsalor.retail.member.activity;

import com.ralsalor.retail.member.data.SalesActivityVo;
import com.ralsalor.retail.member.data.SalesInfoVo;
import com.ralsalor.retail.member.netData.BaseRequestData;
import com.ralsalor.retail.member.netData.BaseResult;

/** Deletes one item of a promotion; the list drops it when the service agrees. */
class SalesItemDeleteTask extends SalesRequestTask<BaseResult> {

    private final SalesActivityVo sales;

    private final SalesInfoVo item;

    private final BaseRequestData request;

    private final SalesListAdapter adapter;

    SalesItemDeleteTask(BaseTitleActivity screen, String url, BaseRequestData request, SalesActivityVo activity,
                        SalesInfoVo item, SalesListAdapter adapter) {
        // The true flag shows the loading dialog while the delete runs.
        super(screen, url, BaseResult.class, true);
        this.request = request;
        this.sales = activity;
        this.item = item;
        this.adapter = adapter;
    }

    @Override
    BaseRequestData request() {
        return request;
    }

    @Override
    void onSuccess(BaseResult result) {
        // This removes the first entry equal to the item the row was built from.
        sales.getSalesInfoVoList().remove(item);
        adapter.notifyDataSetChanged();
    }

    @Override
    SalesRequestTask<BaseResult> again() {
        // The task is rebuilt from the same url and request after a new login. The cast holds
        // because the constructor only accepts a BaseTitleActivity.
        return new SalesItemDeleteTask((BaseTitleActivity) super.activity, url(), request, sales, item, adapter);
    }

    void cancel() {
        stop();
    }
}
