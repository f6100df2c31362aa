package com.hs.libs.frescoimageview.loader;

import android.net.Uri;
import android.support.annotation.DrawableRes;

import com.facebook.imagepipeline.image.ImageInfo;
import com.hs.libs.frescoimageview.callback.HsImageLoadCallBack;

/**
 * T is the view type the image loads into. There are three ways to give a source (Uri, string,
 * drawable id), each with and without a callback.
 */
public abstract class HsLoader<T> {

    /**
     * 根据指定的uri地址加载图像到指定的控件
     *
     * @param hsimageView 待加载图片的容器
     * @param uri         图像的Uri地址
     */
    public abstract void load(T hsimageView, Uri uri);

    /**
     * 根据指定的uri地址加载图像到指定的控件
     *
     * @param hsimageView 待加载图片的容器
     * @param uriString   包含图像的Uri地址的字符串
     */
    public abstract void load(T hsimageView, String uriString);

    /**
     * 根据指定的uri地址加载图像到指定的控件
     *
     * @param hsimageView 待加载图片的容器
     * @param resId       本地资源ID
     */
    public abstract void load(T hsimageView, @DrawableRes int resId);

    /**
     * 根据指定的uri地址加载图像到指定的控件
     *
     * @param hsimageView       待加载图片的容器
     * @param uri               图像的Uri地址
     * @param imageLoadCallBack 图片加载完成后的回调,以监听图片加载情况
     */
    public abstract void load(T hsimageView, Uri uri, HsImageLoadCallBack<ImageInfo> imageLoadCallBack);

    /**
     * 根据指定的uri地址加载图像到指定的控件
     *
     * @param hsimageView       待加载图片的容器
     * @param uriString         包含图像的Uri地址的字符串
     * @param imageLoadCallBack 图片加载完成后的回调,以监听图片加载情况
     */
    public abstract void load(T hsimageView, String uriString, HsImageLoadCallBack<ImageInfo> imageLoadCallBack);

    /**
     * 根据指定的uri地址加载图像到指定的控件
     *
     * @param hsimageView       待加载图片的容器
     * @param resId             本地资源ID
     * @param imageLoadCallBack 图片加载完成后的回调,以监听图片加载情况
     */
    public abstract void load(T hsimageView, @DrawableRes int resId, HsImageLoadCallBack<ImageInfo> imageLoadCallBack);
}
