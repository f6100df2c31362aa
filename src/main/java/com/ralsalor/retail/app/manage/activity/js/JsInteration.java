/*
 * Exposes methods to page JavaScript through @JavascriptInterface, each forwarding to the listener
 * given at construction; getDeviceInfo hands the listener's string back to the page, and pop maps
 * to exit.
 */
package com.ralsalor.retail.app.manage.activity.js;

import android.util.Log;
import android.webkit.JavascriptInterface;

public class JsInteration {
    private JavascriptInterfaceListener listener;

    /**
     * The listener must be non-null, because every bridge method calls it without a check.
     */
    public JsInteration(JavascriptInterfaceListener listener) {
        this.listener = listener;
    }

    @JavascriptInterface
    public void getContact(String info) {
        listener.getContactListener(info);
    }

    /**
     * 上传图片
     *
     */
    @JavascriptInterface
    public void uploadImage() {
        listener.uploadImgListener();

    }

    /**
     * 返回设备信息给h5
     *
     */
    @JavascriptInterface
    public String getDeviceInfo() {
        return listener.getDeviceInfo();

    }

    /**
     * 保存图片到相册
     *
     */
    @JavascriptInterface
    public void saveImageToPhotoAlbum(String url) {
        listener.saveImageToPhotoAlbum(url);
        Log.d("werwerwerwer", System.currentTimeMillis() + "");
    }

    /***
     * 关闭当前页面
     */
    @JavascriptInterface
    public void pop() {
        Log.e("native", "pop");
        listener.exit();
    }
}
