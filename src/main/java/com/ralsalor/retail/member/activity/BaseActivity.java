/*
 * Base for the app's screens. On create, the first screen that finds a RetailApplication caches it
 * in a static field, and every screen registers itself with the application. On destroy, a showing
 * progress dialog is dismissed before the screen unregisters. The progress dialog is made lazily
 * and then reused, and the image loader is the library's singleton.
 */
package com.ralsalor.retail.member.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.hs.libs.imageselector.HsImageCropper;
import com.hs.libs.imageselector.HsImageSelector;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.RetailApplication;

/**
 * Base of every screen: keeps the application at hand, registers the screen in the application's
 * activity stack and offers a shared progress dialog and image loader.
 */
public class BaseActivity extends FragmentActivity implements View.OnClickListener {

    /**
     * Static, so all screens share it. It is set only by the first screen created while the
     * application is a RetailApplication, and it is never reset.
     */
    public static RetailApplication mApplication;

    protected HsImageSelector hsImageSelector;
    protected HsImageCropper hsImageCropper;

    private ProgressDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mApplication == null && getApplication() instanceof RetailApplication) {
            mApplication = (RetailApplication) getApplication();
        }
        RetailApplication.addCurrentActivity(this);
    }

    @Override
    protected void onDestroy() {
        // A dialog still showing when its activity is destroyed would leak its window, so it is
        // dismissed first.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        RetailApplication.removeActivity(this);
        super.onDestroy();
    }

    /**
     * Left empty so that subclasses can override it when they register themselves as a click
     * listener.
     */
    @Override
    public void onClick(View v) {
    }

    public ProgressDialog getProgressDialog() {
        // Built on first use and then returned each time; taps outside the dialog do not close it.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setMessage(getString(R.string.memberui_loading));
            mProgressDialog.setCanceledOnTouchOutside(false);
        }
        return mProgressDialog;
    }

    public ImageLoader getImageLoader() {
        return ImageLoader.getInstance();
    }

    public String getClassName() {
        return getClass().getName();
    }
}
