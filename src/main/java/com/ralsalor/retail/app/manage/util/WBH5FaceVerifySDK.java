/*
 * Prepares a WebView for a face-verification page and, when the page's file chooser asks for a
 * video, starts the device's video-capture activity. Callers get the shared instance and apply
 * setWebViewSettings before the page loads. They pass the page's WebChromeClient.FileChooserParams
 * to recordVideoForApi21 or recordVideoForm. A true result means capture was started, and the
 * recording comes back through the activity's onActivityResult under VIDEO_REQUEST.
 */
package com.ralsalor.retail.app.manage.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * H5 刷脸认证页面的辅助：设置 WebView，并在页面要求录视频时打开前置摄像头录像。
 */
public class WBH5FaceVerifySDK {

    /**
     * Request code given to startActivityForResult; the activity's onActivityResult must compare
     * against it to recognise the recorded video.
     */
    public static final int VIDEO_REQUEST = 0x11;

    private static WBH5FaceVerifySDK instance;

    /**
     * Creates the single instance lazily; synchronized so two threads calling first at the same
     * moment still get the same object.
     */
    public static synchronized WBH5FaceVerifySDK getInstance() {
        if (instance == null) {
            instance = new WBH5FaceVerifySDK();
        }
        return instance;
    }

    public void setWebViewSettings(WebView webView, Context context) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setAllowFileAccess(true);
        // setMixedContentMode exists only from API 21, so older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
    }

    /**
     * 页面的文件选择要的是视频时打开录像，返回 true；否则返回 false 交给调用方处理。
     */
    public boolean recordVideoForApi21(WebView webView, ValueCallback<Uri[]> callback, Activity activity,
                                       WebChromeClient.FileChooserParams params) {
        // The version test comes first, so FileChooserParams.getAcceptTypes, an API 21 method, is
        // not reached on older systems; false tells the caller the request is not handled here.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP || !isVideoRequest(params)) {
            return false;
        }
        return startRecord(activity);
    }

    public boolean recordVideoForm(WebView webView, ValueCallback<Uri[]> callback, Activity activity,
                                   WebChromeClient.FileChooserParams params) {
        // Same decision as recordVideoForApi21 but without the version test.
        if (!isVideoRequest(params)) {
            return false;
        }
        return startRecord(activity);
    }

    private boolean isVideoRequest(WebChromeClient.FileChooserParams params) {
        if (params == null || params.getAcceptTypes() == null) {
            return false;
        }
        for (String type : params.getAcceptTypes()) {
            if (type != null && type.contains("video")) {
                return true;
            }
        }
        return false;
    }

    private boolean startRecord(Activity activity) {
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        intent.putExtra("android.intent.extras.CAMERA_FACING", 1);
        activity.startActivityForResult(intent, VIDEO_REQUEST);
        // Reports true once the intent is sent; startActivityForResult throws if no app can handle
        // video capture.
        return true;
    }
}
