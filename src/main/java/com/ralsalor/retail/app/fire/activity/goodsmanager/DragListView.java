package com.ralsalor.retail.app.fire.activity.goodsmanager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

/**
 * A sort list whose rows are dragged by their move handle (R.id.shop_sort_move_pic): the row
 * follows the finger, trading places with the rows it passes, and stays where it is dropped.
 * The adapter keeps the order (DragListAdapter here; the other sort lists override the three
 * drag steps for their adapters).
 */
public class DragListView extends ListView {

    private int dragPosition = INVALID_POSITION;

    public DragListView(Context context) {
        super(context);
    }

    public DragListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DragListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            int position = pointToPosition((int) ev.getX(), (int) ev.getY());
            if (position != INVALID_POSITION && onHandle(position, ev)) {
                dragPosition = position;
                startDrag(position);
                return true;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (dragPosition == INVALID_POSITION) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                int position = pointToPosition((int) ev.getX(), (int) ev.getY());
                if (position != INVALID_POSITION && position != dragPosition) {
                    moveDrag(dragPosition, position);
                    dragPosition = position;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                endDrag(dragPosition);
                dragPosition = INVALID_POSITION;
                break;
            default:
                break;
        }
        return true;
    }

    private boolean onHandle(int position, MotionEvent ev) {
        View row = getChildAt(position - getFirstVisiblePosition());
        if (row == null) {
            return false;
        }
        View handle = row.findViewById(com.elnolin.retail.app.manage.R.id.shop_sort_move_pic);
        if (handle == null || handle.getVisibility() != View.VISIBLE) {
            return false;
        }
        int[] rowAt = new int[2];
        int[] handleAt = new int[2];
        row.getLocationInWindow(rowAt);
        handle.getLocationInWindow(handleAt);
        float x = ev.getX() - getPaddingLeft() - (handleAt[0] - rowAt[0]) - row.getLeft();
        return x >= 0 && x <= handle.getWidth();
    }

    /** The row at position is lifted: the adapter copies its list and leaves that row blank. */
    protected void startDrag(int position) {
        DragListAdapter adapter = (DragListAdapter) getAdapter();
        adapter.showDropItem(false);
        adapter.copyList();
        adapter.setInvisiblePosition(position);
        adapter.notifyDataSetChanged();
    }

    /** The lifted row moves from one place to the next. */
    protected void moveDrag(int from, int to) {
        DragListAdapter adapter = (DragListAdapter) getAdapter();
        adapter.exchangeCopy(from, to);
        adapter.pastList();
        adapter.copyList();
        adapter.setInvisiblePosition(to);
        adapter.notifyDataSetChanged();
    }

    /** The row is dropped where it is. */
    protected void endDrag(int position) {
        DragListAdapter adapter = (DragListAdapter) getAdapter();
        adapter.pastList();
        adapter.setInvisiblePosition(-1);
        adapter.showDropItem(true);
        adapter.notifyDataSetChanged();
    }
}
