/*
 * Shows caller content in a popup below an anchor view, drawn inside a white rounded box with a
 * soft shadow and an upward triangle. The constructor makes the window wrap its content, gives it
 * a transparent background, and makes it focusable and outside-touchable. show measures the
 * content against the screen width and picks a left edge that centres the bubble on the anchor but
 * keeps it on screen. It then passes the anchor's centre, relative to that edge, to BubbleLayout,
 * which draws the triangle there.
 */
package com.ralsalor.lib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

/**
 * A popup shown below an anchor view inside a white speech bubble whose leg points up at the
 * anchor's centre. Tapping outside closes it.
 */
public class BubblePopupWindow extends PopupWindow {

    private final BubbleLayout bubbleLayout;

    public BubblePopupWindow(Context context) {
        super(context);
        bubbleLayout = new BubbleLayout(context);
        setContentView(bubbleLayout);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFocusable(true);
        setOutsideTouchable(true);
    }

    /**
     * Replaces any earlier content, so the bubble holds one view at a time.
     */
    public void setBubbleView(View view) {
        bubbleLayout.removeAllViews();
        bubbleLayout.addView(view);
    }

    /** Shows the bubble under the anchor, centred on it and kept inside the screen. */
    public void show(View anchor) {
        int screenWidth = anchor.getResources().getDisplayMetrics().widthPixels;
        bubbleLayout.measure(View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int width = bubbleLayout.getMeasuredWidth();
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        int anchorCenter = location[0] + anchor.getWidth() / 2;
        // Example: with a screen 1080 wide, a bubble 400 wide and the anchor centre at 1000, 800
        // is capped to 680. The triangle then sits 320 px from the bubble's left edge.
        int left = Math.max(0, Math.min(anchorCenter - width / 2, screenWidth - width));
        bubbleLayout.setLegCenter(anchorCenter - left);
        // showAsDropDown takes its x offset relative to the anchor's left edge, so the anchor's
        // screen x is subtracted.
        showAsDropDown(anchor, left - location[0], 0);
    }

    private static class BubbleLayout extends FrameLayout {

        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();
        private final float legHeight;
        private final float halfBaseOfLeg;
        private final float cornerRadius;
        /**
         * -1 means no triangle position has been set, and onDraw then centres the triangle.
         */
        private float legCenter = -1;

        BubbleLayout(Context context) {
            super(context);
            setWillNotDraw(false);
            legHeight = dp(8);
            halfBaseOfLeg = dp(8);
            cornerRadius = dp(6);
            int padding = (int) dp(8);
            // The extra top padding keeps the content below the triangle.
            setPadding(padding, padding + (int) legHeight, padding, padding);
            paint.setColor(Color.WHITE);
            paint.setShadowLayer(dp(2), 0, 0, 0x66000000);
            // Shadow layers on shapes are drawn only by the software renderer, hence the software
            // layer for this view.
            setLayerType(LAYER_TYPE_SOFTWARE, paint);
        }

        private float dp(float value) {
            return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
        }

        void setLegCenter(float legCenter) {
            this.legCenter = legCenter;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float width = getWidth();
            // The triangle's centre is clamped so its base stays off the rounded corners. For
            // example, with a width of 400, a radius of 12 and a half base of 16, the centre stays
            // between 28 and 372.
            float center = legCenter < 0 ? width / 2 : Math.max(cornerRadius + halfBaseOfLeg,
                    Math.min(legCenter, width - cornerRadius - halfBaseOfLeg));
            path.reset();
            // The box is inset by 2 dp at the sides and bottom to leave room for the shadow. Its
            // top starts below the triangle.
            path.addRoundRect(new RectF(dp(2), legHeight, width - dp(2), getHeight() - dp(2)),
                    cornerRadius, cornerRadius, Path.Direction.CW);
            // The base sits one pixel inside the box so no seam shows between the triangle and the
            // box.
            path.moveTo(center - halfBaseOfLeg, legHeight + 1);
            path.lineTo(center, 0);
            path.lineTo(center + halfBaseOfLeg, legHeight + 1);
            path.close();
            canvas.drawPath(path, paint);
            // Children are drawn after onDraw, so the content lies on top of the bubble.
            super.onDraw(canvas);
        }
    }
}
