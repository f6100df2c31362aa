/*
 * Maps the two pull gestures onto screen.pageNo and then starts a fresh SwapListTask. Pull down
 * resets to page 1. Pull up moves one page on.
 */
package com.ralsalor.retail.member.activity;

import android.widget.ListView;

import com.ralsalor.lib.listview.PullToRefreshBase;

/** Pull down reloads the first page, pull up loads the next. */
class SwapRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    private final NewSwapActivity screen;

    SwapRefreshListener(NewSwapActivity screen) {
        this.screen = screen;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        screen.pageNo = 1;
        load();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // This runs before load, because SwapListTask reads screen.pageNo when it builds its
        // request.
        screen.pageNo++;
        load();
    }

    private void load() {
        // Stops any list load that is still running before the new one starts.
        if (screen.listTask != null) {
            SwapListTask.cancel(screen.listTask);
        }
        screen.listTask = new SwapListTask(screen);
        screen.listTask.execute();
    }
}
