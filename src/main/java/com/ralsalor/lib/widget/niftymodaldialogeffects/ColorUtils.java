/*
 * Turns an int color into a ColorMatrixColorFilter that ignores source RGB and keeps source alpha.
 */
package com.ralsalor.lib.widget.niftymodaldialogeffects;

import android.graphics.ColorFilter;
import android.graphics.ColorMatrixColorFilter;

public class ColorUtils {

	/**
	 * 根据自定义颜色获取颜色过滤器
	 * @param color 颜色
	 * @return
	 */
	public static ColorFilter getColorFilter(int color) {
		// The fourth row copies source alpha, and the fifth column holds the per-channel offsets.
		float[] _color = new float[] { 
			0, 0, 0, 0, (color & 0x00FF0000) / 65535, 
			0, 0, 0, 0, (color & 0x0000FF00) / 255, 
			0, 0, 0, 0, (color & 0x000000FF), 
			0, 0, 0, 1, 0 
		};
		return new ColorMatrixColorFilter(_color);
	}
}
