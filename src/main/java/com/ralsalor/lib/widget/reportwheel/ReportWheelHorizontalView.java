/*
 * Lays the abstract wheel along X: each item gets the width divided by visibleItems, and taps and
 * drags are read on X. onDraw paints the strip of columns, shifted so the current one is centred,
 * then the dividers. The column layout is sized by hand whenever this view is laid out or the
 * items are rebuilt, and is drawn directly onto this view's canvas.
 */
package com.ralsalor.lib.widget.reportwheel;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.cyterel.lib.R;

/**
 * Horizontal report wheel: columns side by side, visibleItems of them across the width, with a
 * divider line each side of the current column.
 */
public class ReportWheelHorizontalView extends AbstractReportWheel {

    /**
     * Width in pixels of the grey bars beside the current column; the default of 0 draws none.
     */
    private int selectionDividerWidth;
    private final Paint dividerPaint = new Paint();

    public ReportWheelHorizontalView(Context context) {
        this(context, null);
    }

    public ReportWheelHorizontalView(Context context, AttributeSet attrs) {
        // Passes the theme's wheel style attribute as the default style.
        this(context, attrs, R.attr.abstractWheelViewStyle);
    }

    public ReportWheelHorizontalView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ReportWheelHorizontalView, defStyle, 0);
        selectionDividerWidth = a.getDimensionPixelSize(R.styleable.ReportWheelHorizontalView_selectionDividerWidth, 0);
        a.recycle();
        dividerPaint.setColor(Color.LTGRAY);
    }

    @Override
    protected LinearLayout createItemsLayout() {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.HORIZONTAL);
        return layout;
    }

    @Override
    protected int getItemDimension() {
        // Width 400 with 4 visible items gives 100 per column; the result is 0 before layout or
        // with no visible items, which callers treat as not ready.
        return visibleItems > 0 ? getWidth() / visibleItems : 0;
    }

    @Override
    protected int getBaseDimension() {
        return getWidth();
    }

    @Override
    protected float getMotionEventPosition(MotionEvent event) {
        return event.getX();
    }

    @Override
    protected float getScrollDistance(float x, float y) {
        return x;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        layoutItems();
    }

    /**
     * This view cannot hold children, so the layout is measured and laid out directly: each child
     * is one item wide and full height, and the strip is as wide as all of them.
     */
    private void layoutItems() {
        int itemWidth = getItemDimension();
        int height = getHeight();
        if (itemWidth <= 0 || height <= 0) {
            return;
        }
        for (int i = 0; i < itemsLayout.getChildCount(); i++) {
            View child = itemsLayout.getChildAt(i);
            child.setLayoutParams(new LinearLayout.LayoutParams(itemWidth, height));
        }
        itemsLayout.measure(MeasureSpec.makeMeasureSpec(itemWidth * itemsLayout.getChildCount(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        itemsLayout.layout(0, 0, itemsLayout.getMeasuredWidth(), height);
    }

    @Override
    protected void rebuildItems() {
        super.rebuildItems();
        // New children have no size until laid out, so they are sized at once when a width already
        // exists.
        if (getWidth() > 0) {
            layoutItems();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int itemWidth = getItemDimension();
        if (itemWidth <= 0 || getItemsCount() == 0) {
            return;
        }
        float centerLeft = (getWidth() - itemWidth) / 2f;
        canvas.save();
        // Moves the current child, half slots into the strip, to centerLeft and then shifts by the
        // offset: width 400 and 4 visible give 150 - 3 * 100 = -150, and offset 40 moves the strip
        // 40 further left, towards the next item.
        canvas.translate(centerLeft - (currentItem - firstItemIdx) * itemWidth - scrollingOffset, 0);
        itemsLayout.draw(canvas);
        canvas.restore();
        // Dividers are drawn after the columns so they sit on top, one just outside each edge of
        // the centre slot.
        if (selectionDividerWidth > 0) {
            canvas.drawRect(centerLeft - selectionDividerWidth, 0, centerLeft, getHeight(), dividerPaint);
            canvas.drawRect(centerLeft + itemWidth, 0, centerLeft + itemWidth + selectionDividerWidth, getHeight(), dividerPaint);
        }
    }
}
