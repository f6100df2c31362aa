package com.ralsalor.retail.member.util;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Sizes of image views and addresses of the pictures shown in them.
 */
public class ImgUtils {

    /** Cut the picture to the view's size. */
    public static final int IMG_CUT = 1;

    /** Width and height of the view in pixels: its laid-out size, else its layout parameters. */
    public static int[] getWidthHeight(ImageView view, Context context) {
        int width = view.getWidth();
        int height = view.getHeight();
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (width <= 0 && params != null) {
            width = params.width;
        }
        if (height <= 0 && params != null) {
            height = params.height;
        }
        return new int[] {Math.max(width, 0), Math.max(height, 0)};
    }

    /**
     * The address of a stored picture: path under the file server root, or path itself when it
     * is a full address. The size arguments describe the view the picture is meant for.
     */
    public static String getFormattedImagePath(int mode, int width, int height, int density, String path,
            String fileRoot) {
        if (path == null || path.startsWith("http://") || path.startsWith("https://") || fileRoot == null) {
            return path;
        }
        return fileRoot + path;
    }
}
