/*
 * MaskedImage subclass whose createMask draws an opaque black anti-aliased oval filling the view's
 * current bounds onto a new ARGB_8888 bitmap.
 */
package com.ralsalor.lib.widget.imageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

/**
 * A Circular Image view
 * <pre>
 *         &lt;com.ralsalor.lib.widget.imageview.CircularImage
 *             android:layout_width="wrap_content"
 *             android:layout_height="wrap_content"
 *             android:src="@drawable/default_head"/>
 * </pre>
 */
public class CircularImage extends MaskedImage {

    public CircularImage(Context context) {
        super(context);
    }

    public CircularImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircularImage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public Bitmap createMask() {
        // In the layout editor no mask is built and null is returned.
        if (isInEditMode()) {
            return null;
        }
        // Needs a laid-out view, because createBitmap throws IllegalArgumentException when width
        // or height is zero.
        Bitmap mask = Bitmap.createBitmap(
                getWidth(),
                getHeight(),
                Bitmap.Config.ARGB_8888
        );
        Canvas canvas = new Canvas(mask);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        // The oval spans the whole bitmap, so a 100x100 view gets a circle and a 200x100 view a
        // wide ellipse.
        canvas.drawOval(new RectF(0, 0, getWidth(), getHeight()), paint);


        return mask;
    }

}
