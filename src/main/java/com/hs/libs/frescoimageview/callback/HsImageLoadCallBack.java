package com.hs.libs.frescoimageview.callback;

/**
 * 图片加载的回调接口，用来监听图片的加载情况
 * @param <T>
 */
public interface HsImageLoadCallBack<T> {

    /**
     *  图片加载失败回调
     * @param t 包含错误信息
     */
    void onFailure(Throwable t);

    /**
     *  图片加载成功回调
     * @param t 加载成功的图片文件
     */
    void onSuccess(T t);
}
