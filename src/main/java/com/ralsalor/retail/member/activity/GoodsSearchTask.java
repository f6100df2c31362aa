/*
 * Fits SalesGoodsSearchTask to the swap goods choice screen by giving it the screen's shop id,
 * page number, search view, list view, goods rows and adapter. GoodsRefreshListener sets the page
 * number before execute. A failure steps the page back, and again stores a new task in listTask
 * for a retry.
 */
package com.ralsalor.retail.member.activity;

import android.widget.BaseAdapter;

import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.retail.member.data.CodeSearchGoodsVo;
import com.ralsalor.retail.member.netData.PresentSearchResult;
import com.ralsalor.retail.member.util.SearchView;

import java.util.List;

/** One page of goods for the swap goods choice. */
class GoodsSearchTask extends SalesGoodsSearchTask {

    private final NewSwapAddActivity form;

    GoodsSearchTask(NewSwapAddActivity form) {
        super(form);
        this.form = form;
    }

    /**
     * Static so GoodsRefreshListener can stop the running task it holds in listTask.
     */
    static void cancel(GoodsSearchTask task) {
        task.stop();
    }

    @Override
    String shopId() {
        return form.shipId;
    }

    @Override
    int page() {
        return form.pageNo;
    }

    @Override
    boolean takeScanned() {
        // The flag is read and reset together, so only the first search after a scan sees fromScan
        // as true.
        boolean scanned = form.fromScan;
        form.fromScan = false;
        return scanned;
    }

    @Override
    SearchView searchView() {
        return form.searchView;
    }

    @Override
    PullToRefreshListView listView() {
        return form.listView;
    }

    @Override
    List<CodeSearchGoodsVo> rows() {
        return form.goodsList;
    }

    @Override
    BaseAdapter adapter() {
        return form.adapter;
    }

    /** The page that failed is loaded again by the next pull up. */
    @Override
    void onFail() {
        // Example: a failure on page 2 sets pageNo back to 1, so the next pull up asks for page 2
        // again.
        form.pageNo = Math.max(1, form.pageNo - 1);
    }

    @Override
    SalesRequestTask<PresentSearchResult> again() {
        return form.listTask = new GoodsSearchTask(form);
    }
}
