/*
 * Builds new ARGB bitmaps from a source bitmap. Rounded corners and round crops draw a mask shape
 * first, then draw the source through it with SRC_IN, so only pixels inside the shape stay and the
 * rest is transparent. Loading from a uri returns null on any read failure. Upload sizing scales
 * proportionally to an 800-pixel limit on the longer side.
 */
package com.ralsalor.retail.member.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;

/**
 * Bitmap helpers: rounded corners, round crop, loading from a uri and sizing for upload.
 */
public class ImageUtil {

    private static final int UPLOAD_MAX_SIDE = 800;

    public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, int radius) {
        // ARGB_8888 gives the output an alpha channel, so the corners cut away by the mask stay
        // transparent.
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        canvas.drawRoundRect(new RectF(rect), radius, radius, paint);
        // Set after the mask is drawn. SRC_IN then keeps source pixels only where the round
        // rectangle already has coverage.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }

    /** The largest centred circle of the bitmap. */
    public static Bitmap toRoundBitmap(Bitmap bitmap) {
        int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap output = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // The circle's diameter equals the shorter side, so it touches both edges of the square
        // output.
        canvas.drawCircle(side / 2f, side / 2f, side / 2f, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // Centre crop offsets. For example, 400x300 gives side 300, left 50 and top 0, so the
        // middle 300x300 square is drawn into the circle.
        int left = (bitmap.getWidth() - side) / 2;
        int top = (bitmap.getHeight() - side) / 2;
        canvas.drawBitmap(bitmap, new Rect(left, top, left + side, top + side), new Rect(0, 0, side, side), paint);
        return output;
    }

    /** The bitmap at the uri, or null when it cannot be read. */
    public static Bitmap decodeUriAsBitmap(Uri uri, Context context) {
        try {
            InputStream in = context.getContentResolver().openInputStream(uri);
            try {
                // decodeStream gives null when the data is not a decodable image, so callers get
                // null both for unreadable and for undecodable content.
                return BitmapFactory.decodeStream(in);
            } finally {
                if (in != null) {
                    in.close();
                }
            }
        } catch (FileNotFoundException e) {
            return null;
        } catch (java.io.IOException e) {
            return null;
        }
    }

    public static Uri pathtoUri(String path, Context context) {
        return Uri.fromFile(new File(path));
    }

    /** The bitmap scaled down so that its longer side is at most 800 pixels. */
    public static Bitmap uploapBitmap(Bitmap bitmap) {
        int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
        // Small images come back as the same instance, not a copy, so callers must not recycle the
        // result separately from the input.
        if (longer <= UPLOAD_MAX_SIDE) {
            return bitmap;
        }
        // For example, 1600x1200 gives longer 1600 and scale 0.5, so the result is 800x600.
        // 900x1800 gives scale 0.444 and 400x800.
        float scale = (float) UPLOAD_MAX_SIDE / longer;
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                Math.round(bitmap.getHeight() * scale), true);
    }
}
