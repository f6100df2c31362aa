/*
 * Draws one vertical bar whose height is totalNum treated as a percentage of getBottom(), filled
 * from the bottom. When column area items are set, the bar is split into stacked bands, one per
 * item and each sized by its own num. Band colours come from colors when it has one entry per
 * item, otherwise from each item. The setters only store values; onDraw reads them on the next
 * draw.
 */
package com.ralsalor.retail.app.manage.activity.retailmanager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class ReportSpinnerDrawView extends View {

    private int color = Color.GRAY;

    private int[] colors;

    /**
     * Bar height as a percentage, 0 to 100. A null value is treated as 0 and stored as 0 on the
     * next draw.
     */
    private Double totalNum;

    public ReportSpinnerDrawView(Context context) {
        super(context);

    }

    public ReportSpinnerDrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReportSpinnerDrawView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int[] getColors() {
        return colors;
    }

    public void setColors(int[] colors) {
        this.colors = colors;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Paint paint = new Paint();
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        Float top = 0F;
        Float bottom = 0F;
        if (null == totalNum) {
            totalNum = 0D;
        }

        // Values strictly between 0 and 1 draw a 1-pixel line at the bottom, so tiny non-zero
        // amounts stay visible.
        if (totalNum < 1 && totalNum > 0) {
            canvas.drawRect(0, this.getBottom() - 1, this.getRight(), this.getBottom(), paint);
        } else {

            if (null != mColumnAreaItems && mColumnAreaItems.length > 0) {

                // The bar starts at getBottom() * (1 - totalNum / 100), and each band adds
                // getBottom() * num / 100 below the last. With getBottom() 200, totalNum 50 and
                // nums 30 and 20, the bands cover 100–160 and 160–200.
                top = (float) (this.getBottom() * (1-((totalNum/100))));
                for (int i = 0; i < mColumnAreaItems.length; i++) {
                    bottom = (float) (this.getBottom() * ((mColumnAreaItems[i].getNum() / 100.0))) + top;

                    if (null != getColors() && getColors().length == mColumnAreaItems.length) {
                        paint.setColor(getColors()[i]);
                    } else {
                        paint.setColor(mColumnAreaItems[i].getColor());
                    }
                    canvas.drawRect(0, top, this.getRight(), bottom, paint);
                    top = bottom;

                }
            } else {
                // With no bands, one rectangle in color fills from the computed top to the bottom.
                // A totalNum of 0 gives zero height.
                canvas.drawRect(0, (float) (this.getBottom() * (1-((totalNum/100)))), this.getRight(), this.getBottom(), paint);

            }
        }
    }

    public Double getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(Double num) {
        this.totalNum = num;
    }

    private ColumnAreaItem[] mColumnAreaItems;

    public ColumnAreaItem[] getColumnAreaItems() {
        return mColumnAreaItems;
    }

    public void setColumnAreaItems(ColumnAreaItem ... columnAreaItems) {
        this.mColumnAreaItems = columnAreaItems;
    }
}
