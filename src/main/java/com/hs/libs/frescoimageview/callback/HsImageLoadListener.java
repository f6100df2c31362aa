/*
 * Adapts Fresco's controller events to an HsImageLoadCallBack, which is fixed when newInstance
 * creates the listener and may be null. Failures are forwarded with their Throwable, and only the
 * final image set counts as success. A null callback means events only reach the base listener.
 */
package com.hs.libs.frescoimageview.callback;

import android.graphics.drawable.Animatable;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;

/**
 * 自定义图片加载监听器 主要用来监听图片加载情况的
 */
public class HsImageLoadListener extends BaseControllerListener<ImageInfo> {

    private HsImageLoadCallBack<ImageInfo> hsImageLoadCallBack;

    private HsImageLoadListener(HsImageLoadCallBack<ImageInfo> callBack) {
        this.hsImageLoadCallBack = callBack;
    }

    /**
     * 获取一个对象实例
     * @param imageLoadCallBack 图片加载完成后的回调,以监听图片加载情况
     * @return
     */
    public static HsImageLoadListener newInstance(HsImageLoadCallBack<ImageInfo> imageLoadCallBack) {

        return new HsImageLoadListener(imageLoadCallBack);
    }

    @Override
    public void onFailure(String id, Throwable throwable) {

        super.onFailure(id, throwable);
        if (null == hsImageLoadCallBack) {
            return;
        }
        hsImageLoadCallBack.onFailure(throwable);
    }

    @Override
    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {

        super.onFinalImageSet(id, imageInfo, animatable);
        if (null == hsImageLoadCallBack) {
            return;
        }
        // A null imageInfo triggers neither onSuccess nor onFailure, so the caller hears nothing
        // for that load.
        if (null != imageInfo) {
            hsImageLoadCallBack.onSuccess(imageInfo);
        }
    }
}
