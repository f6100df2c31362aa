/*
 * Draws the Activity's whole decor view into a Bitmap and writes it to a file as JPEG at quality
 * 90, creating parent folders first.
 */
package com.ralsalor.retail.app.manage.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ScreenShot {

    /**
     * 把当前界面截成图片存到 file。
     */
    public static void shoot(Activity activity, File file) throws IOException {
        View view = activity.getWindow().getDecorView();
        // The view must already be laid out: a width or height of 0 makes createBitmap throw
        // IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new android.graphics.Canvas(bitmap));
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
        } finally {
            // close runs in finally, so the stream is released even if compress or flush throws.
            out.close();
        }
    }
}
