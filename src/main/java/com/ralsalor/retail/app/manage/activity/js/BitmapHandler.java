/*
 * Passes bitmaps from messages carrying SAVE_IMG_TAG to WebViewActivity.saveImage, holding the
 * activity only through a weak reference so that pending messages do not keep it alive.
 */
package com.ralsalor.retail.app.manage.activity.js;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.ralsalor.retail.app.manage.activity.WebViewActivity;

import java.lang.ref.WeakReference;

public class BitmapHandler extends Handler {
    public static int SAVE_IMG_TAG = 10001;
    private WeakReference<WebViewActivity> mActivity;

    public BitmapHandler(WebViewActivity activity){
        mActivity = new WeakReference<WebViewActivity>(activity);
    }
    @Override
    public void handleMessage(Message msg){
        if(msg.what == SAVE_IMG_TAG){
            if(mActivity.get() != null) {
                // msg.obj must hold a Bitmap, or the cast throws ClassCastException.
                WebViewActivity.saveImage(mActivity.get(),(Bitmap)msg.obj,"imgFromUrl");
            }
        }
    }
}
