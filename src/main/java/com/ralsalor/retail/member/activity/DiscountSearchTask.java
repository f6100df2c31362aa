/*
 * Fits SalesGoodsSearchTask to the second-item goods choice screen by giving it the screen's shop
 * id, page number, search view, list view, goods rows and adapter. DiscountRefreshListener sets
 * the page number before execute. A failure steps the page back, and again builds a new task,
 * stores it on the form and returns it for a retry.
 */
package com.ralsalor.retail.member.activity;

import android.widget.BaseAdapter;

import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.retail.member.data.CodeSearchGoodsVo;
import com.ralsalor.retail.member.netData.PresentSearchResult;
import com.ralsalor.retail.member.util.SearchView;

import java.util.List;

/** One page of goods for the second-item discount goods choice. */
class DiscountSearchTask extends SalesGoodsSearchTask {

    private final NewDiscountAddActivity form;

    DiscountSearchTask(NewDiscountAddActivity form) {
        super(form);
        this.form = form;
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
        // The flag is read and reset together, so only the first search after a scan counts as
        // scanned.
        boolean scanned = form.resultReceived;
        form.resultReceived = false;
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
        return form.goodsAdapter;
    }

    /** The page that failed is loaded again by the next pull up. */
    @Override
    void onFail() {
        // Example: a failure on page 3 sets pageNo to 2, so the next pull up asks for page 3
        // again. A failed page 1 stays at 1 because of the max.
        form.pageNo = Math.max(1, form.pageNo - 1);
    }

    @Override
    SalesRequestTask<PresentSearchResult> again() {
        return form.searchTask = new DiscountSearchTask(form);
    }
}
