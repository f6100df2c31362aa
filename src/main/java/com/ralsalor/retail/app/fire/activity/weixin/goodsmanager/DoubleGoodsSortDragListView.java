/*
 * Repeats DragListView's drag steps for the sort screen's DoubleDragListAdapter, since the base
 * steps cast to DragListAdapter. On lift, the adapter copies its list and blanks the lifted row.
 * Each move reorders the copy and pastes it back. The drop pastes once more and shows every row.
 */
package com.ralsalor.retail.app.fire.activity.weixin.goodsmanager;

import android.content.Context;
import android.util.AttributeSet;

import com.ralsalor.retail.app.fire.activity.goodsmanager.DragListView;

/**
 * The drag sort list of the goods of a double-goods set, over the sort screen's adapter.
 */
public class DoubleGoodsSortDragListView extends DragListView {

    public DoubleGoodsSortDragListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void startDrag(int position) {
        DoubleGoodsSetSortActivity.DoubleDragListAdapter adapter = (DoubleGoodsSetSortActivity.DoubleDragListAdapter) getAdapter();
        adapter.showDropItem(false);
        adapter.copyList();
        adapter.setInvisiblePosition(position);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void moveDrag(int from, int to) {
        DoubleGoodsSetSortActivity.DoubleDragListAdapter adapter = (DoubleGoodsSetSortActivity.DoubleDragListAdapter) getAdapter();
        adapter.exchangeCopy(from, to);
        // The shown list takes the moved order at once, and the fresh copy on the next line is
        // what the following move edits.
        adapter.pastList();
        adapter.copyList();
        adapter.setInvisiblePosition(to);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void endDrag(int position) {
        DoubleGoodsSetSortActivity.DoubleDragListAdapter adapter = (DoubleGoodsSetSortActivity.DoubleDragListAdapter) getAdapter();
        adapter.pastList();
        adapter.setInvisiblePosition(-1);
        adapter.showDropItem(true);
        adapter.notifyDataSetChanged();
    }
}
