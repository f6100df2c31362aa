/*
 * Supplies a ListView as the refreshable view of PullToRefreshBase, forwards adapter, item-click
 * and empty-view setters to it, and tells the base when a pull may start at either end.
 * createRefreshableView adds a blank, non-selectable header row, so adapter items sit at list
 * positions from 1. Both readiness checks return true when there is no adapter or it is empty.
 * Otherwise they return true only when the row at that end is in view and not cut off by the
 * list's edge.
 */
package com.ralsalor.lib.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * Pull-to-refresh around a ListView: pull down at the top to refresh, pull up at the bottom to
 * load more (as the mode allows).
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshListView(Context context, Mode mode) {
        super(context, mode);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView listView = new ListView(context, attrs);
        listView.setId(android.R.id.list);
        // the refresh header row: item positions start at 1, as the screens' listeners count them
        listView.addHeaderView(new FrameLayout(context), null, false);
        return listView;
    }

    public void setAdapter(ListAdapter adapter) {
        refreshableView.setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        refreshableView.setOnItemClickListener(listener);
    }

    public void setEmptyView(View emptyView) {
        refreshableView.setEmptyView(emptyView);
    }

    @Override
    protected boolean isReadyForPullStart() {
        ListAdapter adapter = refreshableView.getAdapter();
        if (adapter == null || adapter.isEmpty()) {
            return true;
        }
        // Position 0 is the blank header row and 1 is the first item, so either may be the top
        // child. Child 0's top at or below the top padding means the list is scrolled fully to the
        // top.
        if (refreshableView.getFirstVisiblePosition() <= 1) {
            View first = refreshableView.getChildAt(0);
            if (first != null) {
                return first.getTop() >= refreshableView.getPaddingTop();
            }
        }
        return false;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        ListAdapter adapter = refreshableView.getAdapter();
        if (adapter == null || adapter.isEmpty()) {
            return true;
        }
        // getCount includes the blank header row. With 10 items the count is 11, so
        // lastItemPosition is 10, and the check below passes when the last visible position is 9
        // or 10.
        int lastItemPosition = refreshableView.getCount() - 1;
        int lastVisiblePosition = refreshableView.getLastVisiblePosition();
        if (lastVisiblePosition >= lastItemPosition - 1) {
            // getChildAt counts only attached children, so the list position is turned into a
            // child index by subtracting the first visible position.
            View last = refreshableView.getChildAt(lastVisiblePosition - refreshableView.getFirstVisiblePosition());
            if (last != null) {
                return last.getBottom() <= refreshableView.getHeight();
            }
        }
        return false;
    }
}
