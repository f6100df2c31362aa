/*
 * With a StickyListHeadersAdapter, setAdapter wraps it in SectionAdapter, whose rows are
 * SectionItem layouts that put the delegate's header above the item when startsSection is true.
 * After the children are drawn, dispatchDraw gets the header for the first visible item, caches it
 * by header id, and paints it at the top, shifted up when the next section's row reaches it.
 * dispatchTouchEvent claims touches that begin inside that painted header and reports a release
 * inside it as a sticky header click. Drawing and touch share the cached header, id, position and
 * offset, so hit tests use the last drawn state. Other adapters pass through unchanged, and
 * nothing is painted for them.
 */
package com.ralsalor.lib.view.sticky;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.ralsalor.lib.view.sticklistview.StickyListHeadersAdapter;

/**
 * ListView for a StickyListHeadersAdapter: the first item of each run of equal header ids gets
 * the adapter's header view above it, and the header of the topmost visible item stays pinned at
 * the top of the list (pushed up by the next section's header). Taps on a header are reported to
 * the OnHeaderClickListener2.
 */
public class StickyHeaderListView extends ListView {

    public interface OnHeaderClickListener2 {
        void onHeaderClick(StickyHeaderListView listView, View header, int itemPosition, long headerId,
                           boolean currentlySticky);
    }

    private StickyListHeadersAdapter stickyAdapter;
    private OnHeaderClickListener2 onHeaderClickListener;
    /**
     * The cached header view is drawn by hand and never attached. Null forces it to be rebuilt on
     * the next draw.
     */
    private View stickyHeader;
    private long stickyHeaderId = -1;
    /**
     * -1 while no sticky header is drawn, which makes inStickyHeader return false.
     */
    private int stickyHeaderPosition = -1;
    /**
     * Zero, or negative when the next section pushes the header up.
     */
    private int stickyHeaderOffset;
    /**
     * True for a gesture that began on the sticky header, until it ends or leaves the header.
     */
    private boolean headerPressed;

    public StickyHeaderListView(Context context) {
        super(context);
    }

    public StickyHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickyHeaderListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnHeaderClickListener2(OnHeaderClickListener2 listener) {
        onHeaderClickListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Clears the cache so a header from the previous adapter is not reused.
        stickyHeader = null;
        stickyHeaderId = -1;
        if (adapter instanceof StickyListHeadersAdapter) {
            stickyAdapter = (StickyListHeadersAdapter) adapter;
            super.setAdapter(new SectionAdapter(stickyAdapter));
        } else {
            stickyAdapter = null;
            super.setAdapter(adapter);
        }
    }

    /** Whether the item at position (of the sticky adapter) starts a new header section. */
    boolean startsSection(int position) {
        // Needs a sticky adapter to be set. The check for position 0 also avoids reading position
        // -1. For header ids 5, 5, 7, sections start at 0 and 2.
        return position == 0 || stickyAdapter.getHeaderId(position) != stickyAdapter.getHeaderId(position - 1);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The children are drawn first so the sticky header is painted over them.
        super.dispatchDraw(canvas);
        if (stickyAdapter == null || stickyAdapter.getCount() == 0) {
            return;
        }
        // List header views are subtracted to get an adapter position. It is negative while such a
        // header view is the top row, and then no sticky header is drawn.
        int first = getFirstVisiblePosition() - getHeaderViewsCount();
        if (first < 0 || first >= stickyAdapter.getCount()) {
            stickyHeaderPosition = -1;
            return;
        }
        long headerId = stickyAdapter.getHeaderId(first);
        // The header is rebuilt only when the section changes, passing the old view for reuse. It
        // is measured to the list's inner width, with an unconstrained height, and laid out at the
        // origin.
        if (stickyHeader == null || headerId != stickyHeaderId) {
            stickyHeader = stickyAdapter.getHeaderView(first, stickyHeader, this);
            stickyHeaderId = headerId;
            int width = getWidth() - getPaddingLeft() - getPaddingRight();
            stickyHeader.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            stickyHeader.layout(0, 0, stickyHeader.getMeasuredWidth(), stickyHeader.getMeasuredHeight());
        }
        stickyHeaderPosition = first;
        stickyHeaderOffset = 0;
        int headerHeight = stickyHeader.getMeasuredHeight();
        // Starting from the second child, finds the first visible row that begins a section. If
        // its top is above the header's bottom, the header moves up by the overlap. Example: a
        // header 60 high and a row top at 40 give an offset of -20. Only the first such row
        // counts.
        for (int i = 1; i < getChildCount(); i++) {
            int position = getFirstVisiblePosition() + i - getHeaderViewsCount();
            if (position >= 0 && position < stickyAdapter.getCount() && startsSection(position)) {
                int top = getChildAt(i).getTop();
                if (top < headerHeight) {
                    stickyHeaderOffset = top - headerHeight;
                }
                break;
            }
        }
        canvas.save();
        canvas.translate(getPaddingLeft(), getPaddingTop() + stickyHeaderOffset);
        // Translated by the top padding plus the offset, then clipped to the header's size, so a
        // pushed-up header is cut off at its own bottom.
        canvas.clipRect(0, 0, stickyHeader.getMeasuredWidth(), headerHeight);
        stickyHeader.draw(canvas);
        canvas.restore();
    }

    /**
     * Checks only y, so a touch anywhere across the width above the header's bottom edge counts.
     */
    private boolean inStickyHeader(MotionEvent ev) {
        return stickyHeader != null && stickyHeaderPosition >= 0
                && ev.getY() <= getPaddingTop() + stickyHeaderOffset + stickyHeader.getMeasuredHeight();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            // Whether the header owns the gesture is decided once, at the down event.
            headerPressed = inStickyHeader(ev);
        }
        if (headerPressed) {
            if (action == MotionEvent.ACTION_UP) {
                headerPressed = false;
                // Reported only if the release is still inside the header, with currentlySticky
                // true.
                if (inStickyHeader(ev) && onHeaderClickListener != null) {
                    onHeaderClickListener.onHeaderClick(this, stickyHeader, stickyHeaderPosition, stickyHeaderId, true);
                }
            } else if (action == MotionEvent.ACTION_MOVE && !inStickyHeader(ev)) {
                headerPressed = false;
                // The touch has left the header, so a copy of the move turned into a down is sent
                // first. This lets the list begin its own gesture at this point. The copy is then
                // recycled.
                MotionEvent down = MotionEvent.obtain(ev);
                down.setAction(MotionEvent.ACTION_DOWN);
                super.dispatchTouchEvent(down);
                down.recycle();
                return super.dispatchTouchEvent(ev);
            } else if (action == MotionEvent.ACTION_CANCEL) {
                headerPressed = false;
            }
            // While the header owns the gesture, the events are consumed and the rows underneath
            // never see them.
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    /** Wraps each item in a vertical layout that starts with its section header where needed. */
    private class SectionAdapter extends BaseAdapter {

        private final StickyListHeadersAdapter delegate;

        SectionAdapter(StickyListHeadersAdapter delegate) {
            this.delegate = delegate;
            // Any change in the delegate drops the cached sticky header and is passed on to this
            // wrapper's own observers.
            delegate.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    stickyHeader = null;
                    notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    stickyHeader = null;
                    notifyDataSetInvalidated();
                }
            });
        }

        @Override
        public int getCount() {
            return delegate.getCount();
        }

        @Override
        public Object getItem(int position) {
            return delegate.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return delegate.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return delegate.hasStableIds();
        }

        @Override
        public boolean isEnabled(int position) {
            return delegate.isEnabled(position);
        }

        @Override
        public boolean areAllItemsEnabled() {
            return delegate.areAllItemsEnabled();
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A reused SectionItem hands its previous header and item back to the delegate as
            // views to convert.
            SectionItem wrapper = convertView instanceof SectionItem ? (SectionItem) convertView : new SectionItem(getContext());
            View item = delegate.getView(position, wrapper.item, wrapper);
            View header = null;
            // Only rows that start a section get an inline header. Its clicks are reported with
            // currentlySticky false.
            if (startsSection(position)) {
                header = delegate.getHeaderView(position, wrapper.header, wrapper);
                final View clicked = header;
                header.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onHeaderClickListener != null) {
                            onHeaderClickListener.onHeaderClick(StickyHeaderListView.this, clicked, position,
                                    delegate.getHeaderId(position), false);
                        }
                    }
                });
            }
            wrapper.update(header, item);
            return wrapper;
        }
    }

    private static class SectionItem extends LinearLayout {

        View header;
        View item;

        SectionItem(Context context) {
            super(context);
            setOrientation(VERTICAL);
        }

        /**
         * All children are removed and added again on each bind. When there is no header, the
         * header field keeps the earlier view for later reuse.
         */
        void update(View newHeader, View newItem) {
            removeAllViews();
            if (newHeader != null) {
                detach(newHeader);
                addView(newHeader, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                header = newHeader;
            }
            detach(newItem);
            addView(newItem, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            item = newItem;
        }

        /**
         * addView throws IllegalStateException for a view that already has a parent, so a returned
         * view still attached elsewhere is removed from that parent first.
         */
        private static void detach(View view) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
        }
    }
}
