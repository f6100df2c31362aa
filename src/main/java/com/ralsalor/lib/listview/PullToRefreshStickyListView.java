/*
 * Swaps the plain list of PullToRefreshListView for a StickyHeaderListView that keeps the
 * android.R.id.list id but gets no blank header row, so its adapter items begin at list position
 * 0. The parent's setters and pull checks then act on this list.
 */
package com.ralsalor.lib.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.ralsalor.lib.view.sticky.StickyHeaderListView;

/**
 * Pull-to-refresh around a StickyHeaderListView (a list whose section header stays at the top).
 */
public class PullToRefreshStickyListView extends PullToRefreshListView {

    public PullToRefreshStickyListView(Context context) {
        super(context);
    }

    public PullToRefreshStickyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        StickyHeaderListView listView = new StickyHeaderListView(context, attrs);
        listView.setId(android.R.id.list);
        return listView;
    }
}
