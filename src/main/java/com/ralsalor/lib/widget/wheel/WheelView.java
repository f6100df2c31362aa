/*
 * Draws adapter text in rows of equal height around the current item and moves them through one
 * pixel offset. Drags feed doScroll straight from the GestureDetector, while flings and the final
 * snap go through a Scroller whose per-frame deltas computeScroll hands to doScroll. doScroll
 * converts whole rows of offset into setCurrentItem calls, which notify change listeners, and
 * settle picks the nearest row once movement stops. Scroll listeners get one start and one finish
 * per gesture.
 */
package com.ralsalor.lib.widget.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import com.ralsalor.lib.view.OnWheelChangedListener;
import com.ralsalor.lib.view.OnWheelScrollListener;

import java.util.LinkedList;
import java.util.List;

/**
 * Vertical wheel: the current item sits in the middle of visibleItems rows; dragging or flinging
 * moves it, and the wheel settles on the nearest item. A cyclic wheel runs from the last item
 * round to the first.
 */
public class WheelView extends View {

    private static final int DEF_VISIBLE_ITEMS = 5;
    private static final int SETTLE_DURATION = 300;

    private AbstractWheelTextAdapter viewAdapter;
    private int currentItem = 0;
    private int visibleItems = DEF_VISIBLE_ITEMS;
    private boolean isCyclic = false;
    /**
     * Gradient colours for the top and bottom fades, listed from the outer edge inwards.
     */
    private int[] shadowColors = new int[]{0xFF111111, 0x00AAAAAA, 0x00AAAAAA};

    /**
     * Pixels past currentItem along Y; a positive value leans towards the next index.
     */
    private int scrollingOffset;
    private boolean isScrollingPerformed;
    /**
     * Last Scroller Y read in computeScroll, so each frame passes on only the change.
     */
    private int lastScrollY;
    /**
     * Set while the Scroller runs a snap from settle; its deltas are negated and no further snap
     * follows.
     */
    private boolean settling;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private GestureDetector gestureDetector;
    private Scroller scroller;

    private List<OnWheelChangedListener> changingListeners = new LinkedList<OnWheelChangedListener>();
    private List<OnWheelScrollListener> scrollingListeners = new LinkedList<OnWheelScrollListener>();

    public WheelView(Context context) {
        super(context);
        init(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        textPaint.setTextAlign(Paint.Align.CENTER);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Stops a running fling or snap when the finger lands.
                scroller.forceFinished(true);
                settling = false;
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                startScrolling();
                // distanceY is previous minus current Y, so dragging upwards gives a positive
                // delta and moves to later items.
                doScroll((int) distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                startScrolling();
                lastScrollY = 0;
                // Bounds of the widest int leave only friction to end the fling; the velocity is
                // negated to match the drag's sign.
                int maxY = 0x7FFFFFFF;
                scroller.fling(0, 0, 0, (int) -velocityY, 0, 0, -maxY, maxY);
                settling = false;
                invalidate();
                return true;
            }
        });
        gestureDetector.setIsLongpressEnabled(false);
    }

    public int getVisibleItems() {
        return visibleItems;
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        // onMeasure sizes the view from visibleItems, so a new count needs a new layout.
        requestLayout();
    }

    public void setShadowColor(int[] colors) {
        shadowColors = colors;
        invalidate();
    }

    public AbstractWheelTextAdapter getViewAdapter() {
        return viewAdapter;
    }

    public void setViewAdapter(AbstractWheelTextAdapter viewAdapter) {
        // currentItem is kept; only the offset is reset and the view redrawn.
        this.viewAdapter = viewAdapter;
        scrollingOffset = 0;
        invalidate();
    }

    public boolean isCyclic() {
        return isCyclic;
    }

    public void setCyclic(boolean isCyclic) {
        this.isCyclic = isCyclic;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        setCurrentItem(index, false);
    }

    /**
     * Moves to index. An index outside the items wraps round on a cyclic wheel and is ignored on
     * any other.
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
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            // The offset belonged to the old item; doScroll puts back its own remainder after this
            // call.
            scrollingOffset = 0;
            notifyChangingListeners(old, currentItem);
            invalidate();
        }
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

    protected void notifyChangingListeners(int oldValue, int newValue) {
        for (OnWheelChangedListener listener : changingListeners) {
            listener.onChanged(this, oldValue, newValue);
        }
    }

    private int getItemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    private float textSizePx() {
        int size = viewAdapter != null ? viewAdapter.getTextSize() : AbstractWheelTextAdapter.DEFAULT_TEXT_SIZE;
        // The adapter size is taken as sp and divided by 1.5: 24 gives 16 sp, which is 32 px at
        // density 2.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size / 1.5f, getResources().getDisplayMetrics());
    }

    private int getItemHeight() {
        // Once laid out, rows split the height evenly; before that a row is 2.5 text heights, e.g.
        // 80 px for 32 px text.
        if (getHeight() > 0 && visibleItems > 0) {
            return getHeight() / visibleItems;
        }
        return (int) (textSizePx() * 2.5f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for visibleItems rows of 2.5 text heights: 5 rows of 80 px request 400 px, which
        // the parent's spec may override.
        int height = (int) (textSizePx() * 2.5f) * visibleItems;
        setMeasuredDimension(resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    private CharSequence textAt(int index) {
        int count = getItemsCount();
        if (count == 0) {
            return null;
        }
        // Outside the data a non-cyclic wheel shows nothing, leaving blank rows past the ends,
        // while a cyclic one wraps, e.g. -1 of 5 becomes 4.
        if (index < 0 || index >= count) {
            if (!isCyclic) {
                return null;
            }
            index = ((index % count) + count) % count;
        }
        return viewAdapter.getItemText(index);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int itemHeight = getItemHeight();
        if (getItemsCount() > 0 && itemHeight > 0) {
            textPaint.setTextSize(textSizePx());
            int color = viewAdapter.getTextColor();
            float centerY = getHeight() / 2f;
            // Half of ascent plus descent is the distance from the baseline to the text's middle;
            // subtracting it centres each row's text on y.
            float baseline = (textPaint.descent() + textPaint.ascent()) / 2f;
            // One row beyond the visible half is drawn on each side, so rows sliding in during a
            // drag appear: 5 visible gives rows -3 to 3.
            int half = visibleItems / 2 + 1;
            for (int i = -half; i <= half; i++) {
                CharSequence text = textAt(currentItem + i);
                if (text == null) {
                    continue;
                }
                // Row i sits i rows from the centre, moved up by the offset; offset 40 lifts every
                // row 40 px.
                float y = centerY + i * itemHeight - scrollingOffset;
                // The current row uses the adapter colour, and the others keep its RGB with alpha
                // 0x99, so they look faded.
                textPaint.setColor(i == 0 ? color : (color & 0x00FFFFFF) | 0x99000000);
                canvas.drawText(text.toString(), getWidth() / 2f, y - baseline, textPaint);
            }
        }
        drawShadows(canvas, itemHeight);
    }

    private void drawShadows(Canvas canvas, int itemHeight) {
        if (shadowColors == null || shadowColors.length < 2 || itemHeight <= 0) {
            return;
        }
        // Each fade covers one and a half rows, 120 px for 80 px rows, and is drawn over the text.
        int height = (int) (1.5 * itemHeight);
        GradientDrawable top = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, shadowColors);
        top.setBounds(0, 0, getWidth(), height);
        top.draw(canvas);
        GradientDrawable bottom = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, shadowColors);
        bottom.setBounds(0, getHeight() - height, getWidth(), getHeight());
        bottom.draw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Events are consumed even when the wheel is disabled or empty.
        if (!isEnabled() || getItemsCount() == 0) {
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE && getParent() != null) {
            // Stops a scrolling parent from taking over the drag.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        // An up that the detector did not handle as a fling ends a plain drag, which then snaps to
        // a row.
        if (!gestureDetector.onTouchEvent(event) && event.getAction() == MotionEvent.ACTION_UP) {
            settle();
        }
        return true;
    }

    private void startScrolling() {
        if (!isScrollingPerformed) {
            isScrollingPerformed = true;
            for (OnWheelScrollListener listener : scrollingListeners) {
                listener.onScrollingStarted(this);
            }
        }
    }

    /**
     * Moves the wheel by delta pixels, passing whole items on to the current item and keeping the
     * rest as the offset. A wheel that is not cyclic stops at its first and last items.
     */
    void doScroll(int delta) {
        int itemHeight = getItemHeight();
        int count = getItemsCount();
        if (itemHeight <= 0 || count == 0) {
            return;
        }
        scrollingOffset += delta;
        // Integer division truncates towards zero: 80 px rows and offset 200 move 2 rows and keep
        // 40, while offset -200 moves back 2 and keeps -40.
        int steps = scrollingOffset / itemHeight;
        int pos = currentItem + steps;
        if (isCyclic) {
            pos = ((pos % count) + count) % count;
        } else if (pos < 0) {
            steps = -currentItem;
            pos = 0;
            scrollingOffset = Math.max(scrollingOffset - steps * itemHeight, -itemHeight / 2) + steps * itemHeight;
        } else if (pos >= count) {
            steps = count - 1 - currentItem;
            pos = count - 1;
            scrollingOffset = Math.min(scrollingOffset - steps * itemHeight, itemHeight / 2) + steps * itemHeight;
        }
        // The remainder is taken before setCurrentItem clears scrollingOffset, and is restored
        // afterwards.
        int offset = scrollingOffset - steps * itemHeight;
        if (pos != currentItem) {
            setCurrentItem(pos);
        }
        scrollingOffset = offset;
        invalidate();
    }

    private void settle() {
        int itemHeight = getItemHeight();
        // Without a row height there is nothing to snap to, so the gesture just ends.
        if (itemHeight <= 0) {
            finishScrolling();
            return;
        }
        int offset = scrollingOffset;
        // Past half a row the snap goes on to the neighbouring row in that direction if one
        // exists: rows of 80 and offset 50 become -30, and removing that carries the wheel forward
        // onto the next item.
        if (Math.abs(offset) > itemHeight / 2) {
            boolean canMove = isCyclic || (offset > 0 ? currentItem < getItemsCount() - 1 : currentItem > 0);
            if (canMove) {
                offset += offset > 0 ? -itemHeight : itemHeight;
            }
        }
        // More than a pixel is animated; otherwise the offset is dropped at once and the gesture
        // ends.
        if (Math.abs(offset) > 1) {
            lastScrollY = 0;
            settling = true;
            scroller.startScroll(0, 0, 0, offset, SETTLE_DURATION);
            invalidate();
        } else {
            doScroll(-scrollingOffset);
            finishScrolling();
        }
    }

    @Override
    public void computeScroll() {
        // Each frame feeds the change in Y to doScroll, negated during a snap because settle
        // animates towards the negative of the movement it needs.
        if (scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            int delta = y - lastScrollY;
            lastScrollY = y;
            if (delta != 0) {
                doScroll(settling ? -delta : delta);
            }
            // Ends the Scroller once it is within a pixel of its target.
            if (Math.abs(y - scroller.getFinalY()) < 1) {
                scroller.forceFinished(true);
            }
            invalidate();
            return;
        }
        // Once the Scroller stops, a fling that left an offset gets a snap, while a finished snap
        // drops any leftover offset and reports the end.
        if (isScrollingPerformed) {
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
            for (OnWheelScrollListener listener : scrollingListeners) {
                listener.onScrollingFinished(this);
            }
        }
        invalidate();
    }
}
