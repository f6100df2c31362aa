/*
 * Keeps the ImageLoader singleton and a list scroll listener built on it in static fields, both
 * null until init runs, and the listener pauses loading during scrolls and flings.
 */
package com.ralsalor.retail.app.manage.util;

import android.widget.AbsListView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.PauseOnScrollListener;

public class ImageManager {
	public static ImageLoader imageLoader;
	public static AbsListView.OnScrollListener pauseScrollListener;

	public static void init() {
		imageLoader = ImageLoader.getInstance();
		pauseScrollListener = new PauseOnScrollListener(imageLoader, true, true);
	}
}
