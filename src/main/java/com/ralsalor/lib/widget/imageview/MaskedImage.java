/*
 * Every draw lazily builds the mask, paints the image into an offscreen layer, then draws the mask
 * over it with DST_IN. Restoring the layer composites the result onto the view. A size change
 * discards the mask, so createMask runs again at the new size on the next draw.
 */
package com.ralsalor.lib.widget.imageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView whose image is cut to the shape of the mask from createMask(): only the pixels
 * under the mask's opaque parts are drawn.
 */
public abstract class MaskedImage extends ImageView {

    /**
     * DST_IN keeps the already drawn image pixels, scaled by the mask's alpha at each point.
     */
    private static final PorterDuffXfermode MASK_XFERMODE = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);

    private Bitmap mask;
    private Paint paint;

    public MaskedImage(Context context) {
        super(context);
    }

    public MaskedImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaskedImage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public abstract Bitmap createMask();

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Dropping the mask here forces createMask to run on the next onDraw, where the new width
        // and height are in effect.
        mask = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        // Without a drawable, or before the view has a size, nothing at all is drawn.
        if (drawable == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        if (mask == null) {
            mask = createMask();
        }
        // A null from createMask falls back to drawing the image unmasked, and createMask is asked
        // again on every later draw.
        if (mask == null) {
            super.onDraw(canvas);
            return;
        }
        if (paint == null) {
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setFilterBitmap(false);
            paint.setXfermode(MASK_XFERMODE);
        }
        // The layer confines DST_IN to the image pixels; without it, the mask would also cut into
        // whatever lies behind the view.
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        super.onDraw(canvas);
        // The mask is drawn unscaled at the top-left corner, so it should match the view's size.
        canvas.drawBitmap(mask, 0, 0, paint);
        canvas.restoreToCount(layer);
    }
}
