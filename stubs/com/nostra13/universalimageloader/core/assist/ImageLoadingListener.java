// Stand-in for Universal Image Loader 1.8's core.assist.ImageLoadingListener, which 1.9.5 moved to core.listener.
package com.nostra13.universalimageloader.core.assist;

public interface ImageLoadingListener extends com.nostra13.universalimageloader.core.listener.ImageLoadingListener {
}
