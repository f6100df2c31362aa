package com.ralsalor.retail.app.manage.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Picture helpers of the manage and fire screens: pictures read from files scaled down to a
 * size, and compressed to JPEG bytes for upload (the upload helpers of com.ralsalor.util).
 */
public class BitmapUtils extends com.ralsalor.util.BitmapUtils {

    /** Limit of one picture sent alone. */
    private static final int SINGLE_MAX_SIZE = 1024 * 1024;

    /** The file scaled to fit 1080 by 720. */
    public static Bitmap compressImageFromFile(String path) {
        return compressImageFromFile(path, 1080f, 720f);
    }

    /** The file scaled to fit 1080 by 720; with rotate, turned upright as its EXIF data says. */
    public static Bitmap compressImageFromFile(String path, boolean rotate) {
        Bitmap bitmap = compressImageFromFile(path);
        if (!rotate || bitmap == null) {
            return bitmap;
        }
        int degree = 0;
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                degree = 90;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                degree = 180;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                degree = 270;
            }
        } catch (IOException e) {
            return bitmap;
        }
        if (degree == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public static Bitmap compressImageFromFile(String path, int width, int height) {
        return compressImageFromFile(path, (float) width, (float) height);
    }

    /** The file decoded at the smallest power-of-two reduction that still covers width by height. */
    public static Bitmap compressImageFromFile(String path, float width, float height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /** JPEG bytes of one picture, the quality lowered step by step while over 1 MB. */
    public static byte[] compressSingleBitmapToFile(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        while (baos.size() > SINGLE_MAX_SIZE && quality > 10) {
            baos.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        return baos.toByteArray();
    }
}
