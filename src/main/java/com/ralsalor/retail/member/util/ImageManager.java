package com.ralsalor.retail.member.util;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

/**
 * The shared image loader, and a scroll listener that pauses loading while a list flings.
 */
public class ImageManager {

    public static final ImageLoader imageLoader = ImageLoader.getInstance();

    public static final PauseOnScrollListener pauseScrollListener = new PauseOnScrollListener(imageLoader, true, true);
}
