/*
 * Builds a color filter that paints every pixel one fixed color while keeping each pixel's alpha.
 */
package com.ralsalor.retail.member.util;

import android.graphics.ColorFilter;
import android.graphics.ColorMatrixColorFilter;

/**
 *
 * 颜色编辑工具
 */

public class ColorUtils {

    /**
     * 生成把图片着色为指定颜色（保留透明度）的颜色过滤器
     *
     * @param color
     * @return
     */
    public static ColorFilter getColorFilter(int color) {
        float x = (color & 0X00FF0000) / 65535;
        float y = (color & 0X0000FF00) / 255;
        float z = (color & 0X000000FF);
        // The RGB rows have zero weights and use only their offsets, so the source color is
        // dropped; the last row copies the source alpha unchanged.
        return new ColorMatrixColorFilter(new float[]{
                0, 0, 0, 0, x,
                0, 0, 0, 0, y,
                0, 0, 0, 0, z,
                0, 0, 0, 1, 0});
    }
}
