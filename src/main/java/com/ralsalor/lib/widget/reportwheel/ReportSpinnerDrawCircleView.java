/*
 * Paints a filled, anti-aliased circle centred in the view, in the colour held by color, which
 * starts as black.
 */
package com.ralsalor.lib.widget.reportwheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A filled circle under a report column, in the colour set by setColor.
 */
public class ReportSpinnerDrawCircleView extends View {

    private int color = Color.BLACK;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ReportSpinnerDrawCircleView(Context context) {
        super(context);
    }

    public ReportSpinnerDrawCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReportSpinnerDrawCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getColor() {
        return color;
    }

    /**
     * Only stores the colour; it appears at the next onDraw, as nothing here asks for a redraw.
     */
    public void setColor(int color) {
        this.color = color;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        // The radius is half the shorter side so the circle fits: a 40 by 60 view gets radius 20,
        // centred at (20, 30).
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
    }
}
