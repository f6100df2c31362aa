package com.ralsalor.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

public class BitmapUtils {

    /** Upload limit of one image. */
    private static final int MAX_SIZE = 4 * 1024 * 1024;

    /**
     * The bitmap as JPEG bytes: quality 90, lowered step by step while the result is over 4 MB.
     */
    public static byte[] compressBitmapToFile(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        while (baos.size() > MAX_SIZE && quality > 10) {
            baos.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        return baos.toByteArray();
    }

    /**
     * The image file as JPEG bytes (see compressBitmapToFile); null when it cannot be decoded.
     */
    public static byte[] compressImage(String path) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        return bitmap == null ? null : compressBitmapToFile(bitmap);
    }

    /**
     * One image as JPEG bytes, by the same rule as compressBitmapToFile.
     */
    public static byte[] compressSingleBitmapToFile(Bitmap bitmap) {
        return compressBitmapToFile(bitmap);
    }

    /**
     * Decodes the image file scaled down by a whole factor so that it fits in maxWidth x maxHeight
     * (either way round); null when it cannot be decoded.
     */
    public static Bitmap compressImageFromFile(String path, float maxWidth, float maxHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int w = options.outWidth;
        int h = options.outHeight;
        int sample = 1;
        if (w > h && w > maxWidth) {
            sample = (int) (w / maxWidth);
        } else if (w <= h && h > maxHeight) {
            sample = (int) (h / maxHeight);
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = Math.max(sample, 1);
        return BitmapFactory.decodeFile(path, options);
    }

    /** The image file scaled to fit 1080 x 720. */
    public static Bitmap compressImageFromFile(String path) {
        return compressImageFromFile(path, 1080f, 720f);
    }

    /** The image file scaled to fit 1080 x 720; with rotate, turned upright as its EXIF data says. */
    public static Bitmap compressImageFromFile(String path, boolean rotate) {
        Bitmap bitmap = compressImageFromFile(path);
        if (!rotate || bitmap == null) {
            return bitmap;
        }
        int degree;
        try {
            int orientation = new android.media.ExifInterface(path).getAttributeInt(
                    android.media.ExifInterface.TAG_ORIENTATION, android.media.ExifInterface.ORIENTATION_NORMAL);
            degree = orientation == android.media.ExifInterface.ORIENTATION_ROTATE_90 ? 90
                    : orientation == android.media.ExifInterface.ORIENTATION_ROTATE_180 ? 180
                    : orientation == android.media.ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
        } catch (java.io.IOException e) {
            return bitmap;
        }
        if (degree == 0) {
            return bitmap;
        }
        android.graphics.Matrix matrix = new android.graphics.Matrix();
        matrix.postRotate(degree);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
