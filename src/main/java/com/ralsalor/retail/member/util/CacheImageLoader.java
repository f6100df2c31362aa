/*
 * Image loader bound to the picture and temp directories configured in Setting, so callers supply
 * only a Context.
 */
package com.ralsalor.retail.member.util;

import android.content.Context;

import com.cyterel.lib.util.ImageLoader;
import com.ralsalor.util.Setting;

public class CacheImageLoader extends ImageLoader {

	public CacheImageLoader(Context context) {
		super(context, Setting.PIC_PATH, Setting.TEMP_PATH);
	}
}
