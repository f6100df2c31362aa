/*
 * Draws a vertical picker from WheelViewAdapter item views: the current item sits in the middle
 * row with its neighbours above and below, and scrollingOffset shifts every row while the wheel
 * moves. Drags go through a GestureDetector straight to doScroll. Flings and animated
 * setCurrentItem calls drive a Scroller, and computeScroll feeds its positions to doScroll.
 * doScroll moves currentItem each time the offset passes a whole row and tells the changing
 * listeners. justify snaps to the nearest row when motion ends, and the adapter's DataSetObserver
 * keeps currentItem in range and drops cached views.
 */
package com.ralsalor.retail.common.wheel.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import com.ralsalor.retail.common.wheel.widget.adapters.WheelViewAdapter;

import java.util.LinkedList;
import java.util.List;

/**
 * Vertical picker wheel. The adapter's item views are drawn in a column; dragging or flinging turns
 * the wheel, which then settles on the item nearest the centre. Tapping an item tells the clicking
 * listeners its index.
 */
public class WheelView extends View {

    private WheelViewAdapter viewAdapter;
    /**
     * Index of the item drawn in the centre row; changing listeners receive it as the new value.
     */
    private int currentItem;
    private int visibleItems = 5;
    private boolean isCyclic;
    /**
     * Pixel height of one row, taken from item 0 in onMeasure; doScroll returns early and taps are
     * ignored while it is 0.
     */
    private int itemHeight;
    /**
     * Pixels the rows are shifted from rest; a positive value moves them down so the previous item
     * approaches the centre. doScroll keeps it smaller than one row by moving whole rows into
     * currentItem.
     */
    private int scrollingOffset;
    /**
     * True from the first drag or animated move until the next justify; it lets the started and
     * finished notifications fire once per movement.
     */
    private boolean scrolling;
    /**
     * Scroller y already applied, so computeScroll passes only the change since the previous frame
     * to doScroll.
     */
    private int lastFlingY;
    private Drawable centerDrawable;
    private GradientDrawable topShadow;
    private GradientDrawable bottomShadow;
    /**
     * Item views cached by normalized index, so each is built once until the data or the adapter
     * changes.
     */
    private final SparseArray<View> itemViews = new SparseArray<View>();
    private final Scroller scroller;
    private final GestureDetector gestureDetector;
    private final List<OnWheelChangedListener> changingListeners = new LinkedList<OnWheelChangedListener>();
    private final List<OnWheelScrollListener> scrollingListeners = new LinkedList<OnWheelScrollListener>();
    private final List<OnWheelClickedListener> clickingListeners = new LinkedList<OnWheelClickedListener>();

    /**
     * When the adapter's data changes, a shorter list can leave currentItem past the end: 3 items
     * with currentItem 5 gives 2, and an empty list gives 0. Cached views may show old data, so
     * they are dropped and the wheel is measured and drawn again.
     */
    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            if (currentItem >= itemsCount()) {
                currentItem = Math.max(0, itemsCount() - 1);
            }
            itemViews.clear();
            requestLayout();
            invalidate();
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A new touch stops any fling or animated move so the finger takes over; returning
                // true makes the detector report the rest of the gesture.
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                startScrolling();
                // distanceY is the previous y minus the current one, so a downward drag is
                // negative and becomes a positive offset that moves the rows down.
                doScroll((int) -distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                lastFlingY = 0;
                // The fling starts at 0 with effectively unlimited bounds; doScroll stops it at
                // the ends of a non-cyclic wheel, and computeScroll applies its positions frame by
                // frame.
                scroller.fling(0, 0, 0, (int) velocityY, 0, 0, -0x7FFFFFFF, 0x7FFFFFFF);
                invalidate();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (itemHeight > 0) {
                    // Counts rows from the centre, rounded: with height 250 and itemHeight 50, a
                    // tap at y 190 gives (190-125)/50 = 1.3, which selects the item below the
                    // current one. Listeners get the index wrapped into range on a cyclic wheel.
                    int offset = Math.round((e.getY() - getHeight() / 2f) / itemHeight);
                    int index = currentItem + offset;
                    if (isValidItemIndex(index)) {
                        for (OnWheelClickedListener listener : clickingListeners) {
                            listener.onItemClicked(WheelView.this, normalize(index));
                        }
                    }
                }
                return true;
            }
        });
        // Installs the default frame so centerDrawable is set before onDraw uses it.
        setWheelForeground(0);
    }

    public WheelViewAdapter getViewAdapter() {
        return viewAdapter;
    }

    /**
     * The old adapter is unregistered so its later changes no longer reach this wheel; the offset
     * and cached views are reset because they belonged to the old items.
     */
    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        if (this.viewAdapter != null) {
            this.viewAdapter.unregisterDataSetObserver(dataObserver);
        }
        this.viewAdapter = viewAdapter;
        if (viewAdapter != null) {
            viewAdapter.registerDataSetObserver(dataObserver);
        }
        if (currentItem >= itemsCount()) {
            currentItem = Math.max(0, itemsCount() - 1);
        }
        scrollingOffset = 0;
        itemViews.clear();
        requestLayout();
        invalidate();
    }

    public int getVisibleItems() {
        return visibleItems;
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        // Only layout is requested, since the measured height is itemHeight times this count.
        requestLayout();
    }

    public boolean isCyclic() {
        return isCyclic;
    }

    public void setCyclic(boolean isCyclic) {
        this.isCyclic = isCyclic;
        invalidate();
    }

    public void setWheelBackground(int resource) {
        setBackgroundResource(resource);
    }

    /** The drawable over the centre row; 0 draws a thin frame. */
    public void setWheelForeground(int resource) {
        if (resource != 0) {
            centerDrawable = getResources().getDrawable(resource);
        } else {
            GradientDrawable frame = new GradientDrawable();
            frame.setStroke(1, 0x33000000);
            centerDrawable = frame;
        }
        invalidate();
    }

    /** Gradient colours of the shades at the top and bottom edges. */
    public void setShadowColor(int start, int middle, int end) {
        int[] colors = new int[] {start, middle, end};
        topShadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
        bottomShadow = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, colors);
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        setCurrentItem(index, false);
    }

    public void setCurrentItem(int index, boolean animated) {
        int count = itemsCount();
        if (count == 0) {
            return;
        }
        // Out-of-range indexes are ignored on a plain wheel and wrapped on a cyclic one: with 5
        // items, 7 becomes 2 and -1 becomes 4.
        if (index < 0 || index >= count) {
            if (!isCyclic) {
                return;
            }
            index = normalize(index);
        }
        if (index == currentItem) {
            return;
        }
        // Animation needs a known row height and scrolls one row per step of difference over 400
        // ms. From 2 to 5 with 50 px rows the scroller moves -150 px, and doScroll changes
        // currentItem and tells listeners along the way.
        if (animated && itemHeight > 0) {
            lastFlingY = 0;
            scroller.forceFinished(true);
            scroller.startScroll(0, 0, 0, (currentItem - index) * itemHeight, 400);
            startScrolling();
            invalidate();
            return;
        }
        // Without animation the jump is immediate, and listeners get the old and new index here.
        scrollingOffset = 0;
        int old = currentItem;
        currentItem = index;
        for (OnWheelChangedListener listener : changingListeners) {
            listener.onChanged(this, old, currentItem);
        }
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void removeChangingListener(OnWheelChangedListener listener) {
        changingListeners.remove(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public void removeScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.remove(listener);
    }

    public void addClickingListener(OnWheelClickedListener listener) {
        clickingListeners.add(listener);
    }

    public void removeClickingListener(OnWheelClickedListener listener) {
        clickingListeners.remove(listener);
    }

    private int itemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    /**
     * Java's % keeps the sign, so -2 % 5 is -2, which is shifted to 3; an empty adapter maps every
     * index to 0.
     */
    private int normalize(int index) {
        int count = itemsCount();
        if (count == 0) {
            return 0;
        }
        index %= count;
        return index < 0 ? index + count : index;
    }

    private boolean isValidItemIndex(int index) {
        int count = itemsCount();
        // On a non-empty cyclic wheel any index is valid, since it is wrapped before use.
        return count > 0 && (isCyclic || (index >= 0 && index < count));
    }

    private View itemView(int index) {
        int key = normalize(index);
        View view = itemViews.get(key);
        if (view == null) {
            // A null view is not cached, so the adapter is asked again on the next draw.
            view = viewAdapter.getItem(key, null, null);
            if (view == null) {
                return null;
            }
            itemViews.put(key, view);
        }
        // Before the first layout getWidth is 0, so the width recorded in onMeasure is used. Each
        // view is measured and laid out at the origin so it can be drawn after a canvas translate.
        int width = getWidth() > 0 ? getWidth() : getMeasuredWidth();
        view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, width, view.getMeasuredHeight());
        return view;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Records the width early so itemView can read it through getMeasuredWidth while measuring
        // item 0.
        setMeasuredDimension(width, 0);
        itemHeight = 0;
        if (itemsCount() > 0) {
            View first = itemView(0);
            if (first != null) {
                itemHeight = first.getMeasuredHeight();
            }
        }
        if (itemHeight == 0) {
            // Falls back to a 40dp row when there is no item or the item measures 0, e.g. 120 px
            // at density 3.
            itemHeight = (int) (40 * getResources().getDisplayMetrics().density);
        }
        // Wraps to visibleItems rows, so 5 rows of 120 px give 600 px, unless the parent fixes the
        // height exactly.
        int height = itemHeight * visibleItems;
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = itemsCount();
        int centerTop = (getHeight() - itemHeight) / 2;
        if (count > 0) {
            // Draws one extra row beyond each visible half, e.g. rows -3 to 3 for 5 visible items,
            // so a row sliding in during a scroll is already drawn.
            int half = visibleItems / 2 + 1;
            for (int i = -half; i <= half; i++) {
                int index = currentItem + i;
                if (!isValidItemIndex(index)) {
                    continue;
                }
                View view = itemView(index);
                if (view == null) {
                    continue;
                }
                canvas.save();
                // Row i is placed relative to the centre row: with height 600 and 120 px rows the
                // centre top is 240, and row -1 sits at 120 plus the scroll offset.
                canvas.translate(0, centerTop + i * itemHeight + scrollingOffset);
                view.draw(canvas);
                canvas.restore();
            }
        }
        // The centre marker and the shades are drawn after the items so they sit on top.
        centerDrawable.setBounds(0, centerTop, getWidth(), centerTop + itemHeight);
        centerDrawable.draw(canvas);
        if (topShadow != null) {
            // Each shade covers one visibleItems-th of the height, which is one row when the
            // height is wrapped; shades appear only after setShadowColor.
            topShadow.setBounds(0, 0, getWidth(), getHeight() / visibleItems);
            topShadow.draw(canvas);
            bottomShadow.setBounds(0, getHeight() - getHeight() / visibleItems, getWidth(), getHeight());
            bottomShadow.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled or empty wheel still consumes touches but does not move.
        if (!isEnabled() || itemsCount() == 0) {
            return true;
        }
        gestureDetector.onTouchEvent(event);
        // A drag that ends without a fling settles here; after a fling the scroller is still
        // running, and computeScroll settles the wheel when it stops.
        if (event.getAction() == MotionEvent.ACTION_UP && scroller.isFinished()) {
            justify();
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            // Only the change since the previous frame is applied, because doScroll adds to the
            // running offset.
            int delta = y - lastFlingY;
            lastFlingY = y;
            if (delta != 0) {
                doScroll(delta);
            }
            // Requests frames until the scroller stops, then snaps to the nearest row.
            if (scroller.isFinished()) {
                justify();
            } else {
                invalidate();
            }
        }
    }

    private void startScrolling() {
        // onScroll arrives many times per drag, and the flag limits the started notification to
        // one per movement.
        if (!scrolling) {
            scrolling = true;
            for (OnWheelScrollListener listener : scrollingListeners) {
                listener.onScrollingStarted(this);
            }
        }
    }

    /** Moves the wheel by delta pixels, stepping the current item each whole row. */
    private void doScroll(int delta) {
        // With itemHeight 50, currentItem 3 and a total offset of 120, steps is 2, the target is 1
        // and 20 px remain. Division truncates toward zero, so an offset of -120 gives -2 steps
        // and a target of 5.
        if (itemHeight == 0) {
            return;
        }
        scrollingOffset += delta;
        int steps = scrollingOffset / itemHeight;
        int target = currentItem - steps;
        int count = itemsCount();
        if (isCyclic) {
            target = normalize(target);
        } else if (target < 0) {
            target = 0;
            steps = currentItem;
            scroller.forceFinished(true);
        } else if (target >= count) {
            target = count - 1;
            steps = currentItem - count + 1;
            scroller.forceFinished(true);
        }
        int offset = scrollingOffset - steps * itemHeight;
        if (target != currentItem) {
            int old = currentItem;
            currentItem = target;
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, old, currentItem);
            }
        }
        scrollingOffset = offset;
        // On a plain wheel the first item cannot be pulled below the centre and the last cannot be
        // pulled above it, so leftover offset there is dropped.
        if (!isCyclic && ((currentItem == 0 && scrollingOffset > 0)
                || (currentItem == count - 1 && scrollingOffset < 0))) {
            scrollingOffset = 0;
        }
        invalidate();
    }

    /** Settles on the row nearest the centre. */
    private void justify() {
        // Past half a row the wheel completes the move: an offset of 30 with 50 px rows scrolls 20
        // more, reaches 50 and steps to the previous item, while -30 scrolls -20 to the next item.
        // Otherwise the offset is dropped and the current row stays.
        if (Math.abs(scrollingOffset) > itemHeight / 2) {
            doScroll(scrollingOffset > 0 ? itemHeight - scrollingOffset : -itemHeight - scrollingOffset);
        }
        scrollingOffset = 0;
        if (scrolling) {
            scrolling = false;
            for (OnWheelScrollListener listener : scrollingListeners) {
                listener.onScrollingFinished(this);
            }
        }
        invalidate();
    }
}
