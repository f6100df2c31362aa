package com.ralsalor.retail.member.activity;

import android.widget.BaseAdapter;

import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.retail.member.data.CodeSearchGoodsVo;
import com.ralsalor.retail.member.netData.BaseRequestData;
import com.ralsalor.retail.member.netData.PresentSearchResult;
import com.ralsalor.retail.member.netData.PriceSearchRequestData;
import com.ralsalor.retail.member.util.SearchView;

import java.util.List;

/**
 * One page of the shop's goods for a promotion's goods choice: by bar code after a scan, by the
 * typed code or name otherwise.
 */
abstract class SalesGoodsSearchTask extends SalesRequestTask<PresentSearchResult> {

    SalesGoodsSearchTask(BaseTitleActivity screen) {
        super(screen, API + "goods/codeSearch", PresentSearchResult.class, false);
    }

    abstract String shopId();

    abstract int page();

    /** Whether the text came from a scan; it is used up by this search. */
    abstract boolean takeScanned();

    abstract SearchView searchView();

    abstract PullToRefreshListView listView();

    abstract List<CodeSearchGoodsVo> rows();

    abstract BaseAdapter adapter();

    @Override
    BaseRequestData request() {
        PriceSearchRequestData data = new PriceSearchRequestData();
        data.setSaleShopId(shopId());
        if (takeScanned()) {
            data.setBarCode(searchView().getContent());
        } else {
            data.setSearchCode(searchView().getContent());
        }
        data.setCurrentPage(page());
        return data;
    }

    @Override
    void onSuccess(PresentSearchResult result) {
        SalesLists.pageLoaded(listView(), page(), rows(), result.getGoodsList(), adapter());
    }

    @Override
    void onFinish() {
        listView().onRefreshComplete();
    }

    void cancel() {
        stop();
    }
}
