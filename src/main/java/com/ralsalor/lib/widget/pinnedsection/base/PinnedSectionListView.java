/*
 * After the list draws its rows, dispatchDraw walks back from the first visible position to the
 * nearest pinned row. It fetches that row from the adapter, reusing the cached view, and draws it
 * over the top, shifted up when the next pinned row comes close. The position and offset stored
 * during drawing are what dispatchTouchEvent uses to decide whether a touch falls on the pinned
 * copy. An adapter that does not implement PinnedSectionListAdapter pins nothing.
 */
package com.ralsalor.lib.widget.pinnedsection.base;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * ListView whose section rows (the view types the adapter marks as pinned) stay at the top while
 * their items scroll under them; the next section row pushes the pinned one up. A tap on the
 * pinned row clicks that section row.
 */
public class PinnedSectionListView extends ListView {

    public interface PinnedSectionListAdapter extends ListAdapter {
        boolean isItemViewTypePinned(int viewType);
    }

    private View pinnedView;
    /**
     * -1 means nothing is pinned; it is reset on every draw.
     */
    private int pinnedPosition = -1;
    /**
     * Zero or negative: how far the pinned copy is pushed up by the next section row.
     */
    private int pinnedOffset;
    /**
     * True while the current gesture began on the pinned copy and has not left it.
     */
    private boolean pinnedPressed;

    public PinnedSectionListView(Context context) {
        super(context);
    }

    public PinnedSectionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PinnedSectionListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Dropping the cached view keeps the new adapter from receiving a convert view that was
        // built by the old one.
        pinnedView = null;
        pinnedPosition = -1;
        super.setAdapter(adapter);
    }

    private PinnedSectionListAdapter pinnedAdapter() {
        ListAdapter adapter = getAdapter();
        return adapter instanceof PinnedSectionListAdapter ? (PinnedSectionListAdapter) adapter : null;
    }

    private boolean isPinned(PinnedSectionListAdapter adapter, int position) {
        // Positions outside the adapter's range count as not pinned, so the search loops stop
        // there.
        return position >= 0 && position < adapter.getCount()
                && adapter.isItemViewTypePinned(adapter.getItemViewType(position));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        PinnedSectionListAdapter adapter = pinnedAdapter();
        int first = getFirstVisiblePosition();
        // Cleared before drawing, so once no section is pinned, touches stop matching the old one.
        pinnedPosition = -1;
        if (adapter == null || getChildCount() == 0) {
            return;
        }
        int section = first;
        // Example: first visible is 7 and section rows sit at 0 and 5, so the loop stops at 5.
        while (section >= 0 && !isPinned(adapter, section)) {
            section--;
        }
        // Nothing is pinned when no section row lies at or above the first visible one, or when
        // that first row is itself the section and its top has not yet passed the top padding.
        if (section < 0 || (section == first && getChildAt(0).getTop() >= getPaddingTop())) {
            return;
        }
        // Passing the cached view as the convert view lets the adapter refill it instead of
        // inflating a new row each frame.
        pinnedView = adapter.getView(section, pinnedView, this);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        // The width is fixed to the padded list width, and the row may be as tall as it needs.
        pinnedView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        pinnedView.layout(0, 0, pinnedView.getMeasuredWidth(), pinnedView.getMeasuredHeight());
        pinnedPosition = section;
        pinnedOffset = 0;
        int height = pinnedView.getMeasuredHeight();
        // Only the first pinned row below the top child matters, so the loop breaks as soon as it
        // finds one.
        for (int i = 1; i < getChildCount(); i++) {
            if (isPinned(adapter, first + i)) {
                int top = getChildAt(i).getTop();
                if (top < getPaddingTop() + height) {
                    // Example: top padding 0, height 60, next section top 40 gives -20, so the
                    // copy spans -20 to 40 and meets that row.
                    pinnedOffset = top - getPaddingTop() - height;
                }
                break;
            }
        }
        canvas.save();
        canvas.translate(getPaddingLeft(), getPaddingTop() + pinnedOffset);
        // Clipping keeps the row's drawing inside its own height.
        canvas.clipRect(0, 0, pinnedView.getMeasuredWidth(), height);
        pinnedView.draw(canvas);
        canvas.restore();
    }

    private boolean inPinnedView(MotionEvent ev) {
        return pinnedView != null && pinnedPosition >= 0
                && ev.getY() <= getPaddingTop() + pinnedOffset + pinnedView.getMeasuredHeight();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            // Whether the gesture belongs to the pinned copy is decided once, at ACTION_DOWN.
            pinnedPressed = inPinnedView(ev);
        }
        if (pinnedPressed) {
            if (action == MotionEvent.ACTION_UP) {
                pinnedPressed = false;
                if (inPinnedView(ev)) {
                    // A release still inside the copy clicks the section's position with the
                    // adapter's id for it.
                    performItemClick(pinnedView, pinnedPosition, getAdapter().getItemId(pinnedPosition));
                }
            } else if (action == MotionEvent.ACTION_MOVE && !inPinnedView(ev)) {
                pinnedPressed = false;
                // When the finger leaves the copy, a synthetic DOWN at the current point lets the
                // list start its own gesture from there before it gets the move.
                MotionEvent down = MotionEvent.obtain(ev);
                down.setAction(MotionEvent.ACTION_DOWN);
                super.dispatchTouchEvent(down);
                down.recycle();
                return super.dispatchTouchEvent(ev);
            } else if (action == MotionEvent.ACTION_CANCEL) {
                pinnedPressed = false;
            }
            // Events of a pinned gesture are consumed here and never reach the rows underneath.
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }
}
