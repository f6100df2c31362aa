/*
 * Runs the same lift, move and drop steps as DragListView, but on an AttributeSortAdapter. It also
 * tells the adapter the dragged row's position as that row moves. Any other adapter type fails the
 * cast in each step.
 */
package com.ralsalor.retail.app.fire.activity.goodstyle;

import android.content.Context;
import android.util.AttributeSet;

import com.ralsalor.retail.app.fire.activity.goodsmanager.DragListView;

/**
 * The drag sort list of attribute groups and values, over an AttributeSortAdapter.
 */
public class AttributeSortListView extends DragListView {

    public AttributeSortListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void startDrag(int position) {
        AttributeSortAdapter adapter = (AttributeSortAdapter) getAdapter();
        adapter.showDropItem(false);
        adapter.copyList();
        adapter.setInvisiblePosition(position);
        // Set on lift and after every move; endDrag leaves the last value in place.
        adapter.setCurrentDragPosition(position);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void moveDrag(int from, int to) {
        AttributeSortAdapter adapter = (AttributeSortAdapter) getAdapter();
        adapter.exchangeCopy(from, to);
        adapter.pastList();
        // Copying again after pasting keeps the copy equal to the shown list for the next move.
        adapter.copyList();
        adapter.setInvisiblePosition(to);
        adapter.setCurrentDragPosition(to);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void endDrag(int position) {
        AttributeSortAdapter adapter = (AttributeSortAdapter) getAdapter();
        adapter.pastList();
        adapter.setInvisiblePosition(-1);
        adapter.showDropItem(true);
        adapter.notifyDataSetChanged();
    }
}
