package com.ralsalor.retail.member.activity;

import android.widget.ListView;

import com.ralsalor.lib.listview.PullToRefreshBase;

/** Pull down loads the first page again, pull up the next one. */
abstract class SalesRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    /** Sets the page (first: page 1, else one more) and starts its load. */
    abstract void load(boolean first);

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        load(true);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        load(false);
    }
}
