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
}
