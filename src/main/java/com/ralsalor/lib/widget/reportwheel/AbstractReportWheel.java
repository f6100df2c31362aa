/*
 * Builds a strip of adapter views around the current item into a LinearLayout and moves it through
 * one pixel offset. Touches go through a GestureDetector: a drag calls doScroll directly, while a
 * fling and the final snap both run the Scroller, and computeScroll feeds its deltas into
 * doScroll. doScroll turns whole items of offset into setCurrentItem calls, which rebuild the
 * strip and notify change listeners. Subclasses pick the axis and sizes and draw the strip. Scroll
 * listeners hear one start and one finish per gesture, guarded by isScrollingPerformed.
 */
package com.ralsalor.lib.widget.reportwheel;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.cyterel.lib.R;

import java.util.LinkedList;
import java.util.List;

/**
 * Report wheel: a row of column views from an AbstractReportWheelAdapter with the current item in
 * the middle. Dragging or flinging moves the current item, the wheel then settles on the nearest
 * one, and a tap selects the tapped column. The current column is drawn in its selected colours.
 */
public abstract class AbstractReportWheel extends View {

    /**
     * Used when the visibleItems attribute is absent; with 4, rebuildItems makes 3 views on each
     * side of the current one.
     */
    private static final int DEF_VISIBLE_ITEMS = 4;
    /**
     * Length in milliseconds of the Scroller animation that snaps the wheel onto an item.
     */
    private static final int SETTLE_DURATION = 300;

    protected AbstractReportWheelAdapter viewAdapter;
    protected int currentItem = 0;
    protected int visibleItems;
    protected boolean isCyclic;
    /**
     * Pixels the wheel has moved past currentItem along its axis; a positive value leans towards
     * the next index, and doScroll keeps it under one item.
     */
    protected int scrollingOffset;
    protected LinearLayout itemsLayout;
    /**
     * Adapter index shown by the first child of itemsLayout, so child i shows item firstItemIdx +
     * i; it can be negative or past the end, where an empty item fills the slot.
     */
    protected int firstItemIdx;

    /**
     * True from the first drag or fling until finishScrolling, so each gesture sends one start and
     * one finish to scroll listeners.
     */
    private boolean isScrollingPerformed;
    /**
     * True while the Scroller runs a snap from settle rather than a fling; computeScroll negates
     * snap deltas and does not snap again afterwards.
     */
    private boolean settling;
    /**
     * Finger down; computeScroll neither snaps nor finishes while it is set, so a stopped fling
     * waits for the up event.
     */
    private boolean touching;
    /**
     * Last Scroller X read in computeScroll, so each frame passes on only the change since the
     * previous one.
     */
    private int lastScroll;
    private Scroller scroller;
    private GestureDetector gestureDetector;

    private List<ReportOnWheelChangedListener> changingListeners = new LinkedList<ReportOnWheelChangedListener>();
    private List<ReportOnWheelScrollListener> scrollingListeners = new LinkedList<ReportOnWheelScrollListener>();
    private List<ReportOnWheelClickedListener> clickingListeners = new LinkedList<ReportOnWheelClickedListener>();

    /**
     * Rebuilds the columns whenever the adapter reports its data changed or invalidated.
     */
    private DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            rebuildItems();
        }

        @Override
        public void onInvalidated() {
            rebuildItems();
        }
    };

    public AbstractReportWheel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ReportWheelView, defStyle, 0);
        visibleItems = a.getInt(R.styleable.ReportWheelView_visibleItems, DEF_VISIBLE_ITEMS);
        isCyclic = a.getBoolean(R.styleable.ReportWheelView_isCyclic, false);
        a.recycle();
        // This runs inside the superclass constructor, so fields that a subclass constructor
        // assigns are not yet set when createItemsLayout is called.
        itemsLayout = createItemsLayout();
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Stops any fling or snap under the finger; returning true lets the detector see
                // the rest of the gesture.
                scroller.forceFinished(true);
                settling = false;
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                int itemDimension = getItemDimension();
                // Taps count only when the wheel rests on an item, since the maths below assumes a
                // zero offset.
                if (itemDimension > 0 && scrollingOffset == 0) {
                    // Distance of the tap from the centre: width 400 with 4 visible gives items of
                    // 100, so a tap at x 330 is 130 right, rounds to 1 step and picks currentItem
                    // + 1.
                    float shift = getMotionEventPosition(e) - getBaseDimension() / 2f;
                    int steps = Math.round(shift / itemDimension);
                    int index = currentItem + steps;
                    if (isValidItemIndex(index)) {
                        int count = getItemsCount();
                        // Wraps a cyclic index into range, e.g. -1 with 5 items becomes 4; a
                        // non-cyclic index already passed the range check and is unchanged.
                        index = ((index % count) + count) % count;
                        // Click listeners run before setCurrentItem, so getCurrentItem still
                        // returns the old item inside onItemClicked.
                        for (ReportOnWheelClickedListener listener : clickingListeners) {
                            listener.onItemClicked(AbstractReportWheel.this, index);
                        }
                        setCurrentItem(index);
                    }
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                startScrolling();
                // The detector's distance is previous minus current position, so moving the finger
                // left or up gives a positive delta and advances to higher indexes.
                doScroll((int) getScrollDistance(distanceX, distanceY));
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                startScrolling();
                // The fling starts from 0, so lastScroll is reset for computeScroll's deltas;
                // clearing settling makes computeScroll pass them without negation.
                lastScroll = 0;
                settling = false;
                // Bounds of the widest int leave the fling to stop only through the Scroller's
                // friction.
                int max = 0x7FFFFFFF;
                // Velocity is negated to match the sign of drag distances; the Scroller always
                // works on X, with getScrollDistance having picked the axis.
                scroller.fling(0, 0, (int) -getScrollDistance(velocityX, velocityY), 0, -max, max, 0, 0);
                invalidate();
                return true;
            }
        });
        // With long press off, holding still before dragging still produces scroll events.
        gestureDetector.setIsLongpressEnabled(false);
    }

    /** The LinearLayout that holds the column views. */
    protected abstract LinearLayout createItemsLayout();

    /** Width (or height) of one item. */
    protected abstract int getItemDimension();

    /** The length of the wheel along its axis. */
    protected abstract int getBaseDimension();

    /**
     * Position of the event along the wheel's axis, compared with half of getBaseDimension to find
     * the tapped item.
     */
    protected abstract float getMotionEventPosition(MotionEvent event);

    /**
     * Picks the component of a distance or velocity pair that lies along the wheel's axis.
     */
    protected abstract float getScrollDistance(float x, float y);

    public AbstractReportWheelAdapter getViewAdapter() {
        return viewAdapter;
    }

    /**
     * Moves the data observer from the old adapter to the new one and rebuilds, so later data
     * changes rebuild this wheel; a null adapter leaves no items.
     */
    public void setViewAdapter(AbstractReportWheelAdapter viewAdapter) {
        if (this.viewAdapter != null) {
            this.viewAdapter.unregisterDataSetObserver(dataObserver);
        }
        this.viewAdapter = viewAdapter;
        if (this.viewAdapter != null) {
            this.viewAdapter.registerDataSetObserver(dataObserver);
        }
        scrollingOffset = 0;
        rebuildItems();
    }

    public int getVisibleItems() {
        return visibleItems;
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        rebuildItems();
    }

    public boolean isCyclic() {
        return isCyclic;
    }

    public void setCyclic(boolean isCyclic) {
        this.isCyclic = isCyclic;
        rebuildItems();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        setCurrentItem(index, false);
    }

    /**
     * Moves to index; outside the items it wraps round on a cyclic wheel and is ignored otherwise.
     */
    public void setCurrentItem(int index, boolean animated) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        if (index < 0 || index >= count) {
            if (!isCyclic) {
                return;
            }
            index = ((index % count) + count) % count;
        }
        // Only a real change resets the offset, rebuilds and notifies; setting the same index does
        // nothing.
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            // The offset belonged to the old item; doScroll restores its own remainder after this
            // call.
            scrollingOffset = 0;
            rebuildItems();
            notifyChangingListeners(old, currentItem);
        }
    }

    public void addChangingListener(ReportOnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void removeChangingListener(ReportOnWheelChangedListener listener) {
        changingListeners.remove(listener);
    }

    public void addScrollingListener(ReportOnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public void removeScrollingListener(ReportOnWheelScrollListener listener) {
        scrollingListeners.remove(listener);
    }

    public void addClickingListener(ReportOnWheelClickedListener listener) {
        clickingListeners.add(listener);
    }

    public void removeClickingListener(ReportOnWheelClickedListener listener) {
        clickingListeners.remove(listener);
    }

    protected void notifyChangingListeners(int oldValue, int newValue) {
        for (ReportOnWheelChangedListener listener : changingListeners) {
            listener.onChanged(this, oldValue, newValue);
        }
    }

    protected int getItemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    protected boolean isValidItemIndex(int index) {
        int count = getItemsCount();
        // A cyclic wheel accepts any index because callers wrap it; with no items nothing is
        // valid.
        return count > 0 && (isCyclic || (index >= 0 && index < count));
    }

    /**
     * Fills the items layout with the views from currentItem - visibleItems / 2 - 1 to
     * currentItem + visibleItems / 2 + 1, the current one in its selected colours.
     */
    protected void rebuildItems() {
        int itemsCount = getItemsCount();
        // Pulls currentItem back to the last item when the data shrank below it; with no items it
        // is left as is.
        if (itemsCount > 0 && currentItem >= itemsCount) {
            currentItem = itemsCount - 1;
        }
        itemsLayout.removeAllViews();
        // Adds one view beyond the visible half on each side, so a column sliding in during a drag
        // already exists: visibleItems 4 gives half 3 and seven views.
        int half = visibleItems / 2 + 1;
        firstItemIdx = currentItem - half;
        for (int i = firstItemIdx; i <= currentItem + half; i++) {
            View view = getItemView(i);
            // A placeholder keeps every slot filled, so child positions stay aligned with
            // firstItemIdx.
            if (view == null) {
                view = new View(getContext());
            }
            // addView rejects a view that still has a parent, so a reused view is detached first.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            markSelected(view, i == currentItem);
            itemsLayout.addView(view);
        }
        requestLayout();
        invalidate();
    }

    private View getItemView(int index) {
        // Indexes outside the data on a non-cyclic wheel get the adapter's empty item; valid ones
        // are wrapped first, so a cyclic wheel repeats its data.
        int count = getItemsCount();
        if (count == 0) {
            return null;
        }
        if (isValidItemIndex(index)) {
            index = ((index % count) + count) % count;
            return viewAdapter.getItem(index, null, itemsLayout);
        }
        return viewAdapter.getEmptyItem(null, itemsLayout);
    }

    private void markSelected(View view, boolean selected) {
        // A column gets its areas' selected colours when current and null otherwise; other groups
        // are searched recursively, so nested columns are found.
        if (view instanceof ReportSpinnerDrawView) {
            ReportSpinnerDrawView column = (ReportSpinnerDrawView) view;
            ColumnAreaItem[] areas = column.getColumnAreaItems();
            int[] colors = null;
            if (selected && areas != null) {
                colors = new int[areas.length];
                for (int i = 0; i < areas.length; i++) {
                    colors[i] = areas[i].getSelectedColor();
                }
            }
            column.setColors(colors);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                markSelected(group.getChildAt(i), selected);
            }
        }
        view.setSelected(selected);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The finger is tracked before the enabled check, so computeScroll learns the gesture
        // ended even on a disabled or empty wheel.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touching = true;
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            touching = false;
        }
        if (!isEnabled() || getItemsCount() == 0) {
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE && getParent() != null) {
            // Stops a scrolling parent from taking over the drag.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        // The detector returns false for an up it did not treat as a tap or fling, meaning the end
        // of a plain drag, which then snaps to an item.
        if (!gestureDetector.onTouchEvent(event) && event.getAction() == MotionEvent.ACTION_UP) {
            settle();
        }
        return true;
    }

    private void startScrolling() {
        if (!isScrollingPerformed) {
            isScrollingPerformed = true;
            for (ReportOnWheelScrollListener listener : scrollingListeners) {
                listener.onScrollingStarted(this);
            }
        }
    }

    /**
     * Moves the wheel by delta pixels; whole items move the current item, the rest stays as the
     * offset. A wheel that is not cyclic stops half an item past its ends.
     */
    protected void doScroll(int delta) {
        int itemDimension = getItemDimension();
        int count = getItemsCount();
        if (itemDimension <= 0 || count == 0) {
            return;
        }
        scrollingOffset += delta;
        // Integer division truncates towards zero: item size 100 and offset 250 move 2 items and
        // keep 50, while offset -250 moves back 2 and keeps -50.
        int steps = scrollingOffset / itemDimension;
        int pos = currentItem + steps;
        if (isCyclic) {
            pos = ((pos % count) + count) % count;
        } else if (pos < 0) {
            steps = -currentItem;
            pos = 0;
            scrollingOffset = Math.max(scrollingOffset - steps * itemDimension, -itemDimension / 2) + steps * itemDimension;
        } else if (pos >= count) {
            steps = count - 1 - currentItem;
            pos = count - 1;
            scrollingOffset = Math.min(scrollingOffset - steps * itemDimension, itemDimension / 2) + steps * itemDimension;
        }
        // The remainder is taken before setCurrentItem clears scrollingOffset, and is put back
        // afterwards.
        int offset = scrollingOffset - steps * itemDimension;
        if (pos != currentItem) {
            setCurrentItem(pos);
        }
        scrollingOffset = offset;
        invalidate();
    }

    private void settle() {
        int itemDimension = getItemDimension();
        int offset = scrollingOffset;
        // Past half an item the snap goes on to the neighbour in that direction if one exists:
        // size 100 and offset 70 become -30, and removing that carries the wheel forward onto the
        // next item.
        if (itemDimension > 0 && Math.abs(offset) > itemDimension / 2) {
            boolean canMove = isCyclic || (offset > 0 ? currentItem < getItemsCount() - 1 : currentItem > 0);
            if (canMove) {
                offset += offset > 0 ? -itemDimension : itemDimension;
            }
        }
        // More than a pixel is animated; otherwise the offset is dropped at once and the gesture
        // ends.
        if (itemDimension > 0 && Math.abs(offset) > 1) {
            lastScroll = 0;
            settling = true;
            scroller.startScroll(0, 0, offset, 0, SETTLE_DURATION);
            invalidate();
        } else {
            doScroll(-scrollingOffset);
            finishScrolling();
        }
    }

    @Override
    public void computeScroll() {
        // Each frame feeds the change in X to doScroll, negated during a snap because settle
        // animates towards the negative of the movement it needs.
        if (scroller.computeScrollOffset()) {
            int pos = scroller.getCurrX();
            int delta = pos - lastScroll;
            lastScroll = pos;
            if (delta != 0) {
                doScroll(settling ? -delta : delta);
            }
            // Ends the Scroller once it is within a pixel of its target.
            if (Math.abs(pos - scroller.getFinalX()) < 1) {
                scroller.forceFinished(true);
            }
            invalidate();
            return;
        }
        // After the Scroller stops with the finger up, a fling that left an offset gets a snap,
        // while a finished snap drops any leftover offset and reports the end.
        if (isScrollingPerformed && !touching) {
            if (!settling && scrollingOffset != 0) {
                settle();
            } else {
                settling = false;
                doScroll(-scrollingOffset);
                finishScrolling();
            }
        }
    }

    /**
     * Reports the end once per gesture and redraws.
     */
    private void finishScrolling() {
        if (isScrollingPerformed) {
            isScrollingPerformed = false;
            for (ReportOnWheelScrollListener listener : scrollingListeners) {
                listener.onScrollingFinished(this);
            }
        }
        invalidate();
    }
}
