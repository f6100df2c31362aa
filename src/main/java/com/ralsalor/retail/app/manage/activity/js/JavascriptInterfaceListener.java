/*
 * Callbacks the native side implements for the page's JavaScript bridge; JsInteration forwards
 * each of its exposed calls to one of these methods.
 */
package com.ralsalor.retail.app.manage.activity.js;

public interface JavascriptInterfaceListener {
    void getContactListener(String contactInfo);

    /**
     * 页面上拍照上传图片按钮的监听
     *
     */
    void uploadImgListener();

    /**
     * 返回设备信息给h5
     *
     */
    String getDeviceInfo();

    /**
     * 保存图片到相册
     *
     */
    void saveImageToPhotoAlbum(String url);

    /**
     * 关闭当前页面
     *
     */
    void exit();

    /**
     * 激活店铺
     *
     */
    void activeShop();

}
