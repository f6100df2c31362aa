/*
 * Uploads one file through FileUploadService into a folder named by the application's entity id.
 * It passes the service's outcome to the caller's listener: the address string on success and the
 * message on failure. The single shared instance keeps no state between uploads.
 */
package com.ralsalor.retail.member.util;

import java.io.File;

import elnolin.share.service.FileUploadService;
import elnolin.share.service.retrofit.HttpHandler;

/**
 * Uploads one picture file to the file server (the shop's folder) and reports its address.
 */
public class UpLoadFileHelper {

    public interface OnUploadSuccessListener {
        void onSuccess(String url);

        void onFail(String msg);
    }

    private static final UpLoadFileHelper INSTANCE = new UpLoadFileHelper();

    public static UpLoadFileHelper getInstance() {
        return INSTANCE;
    }

    public void uploadFile(File file, final OnUploadSuccessListener listener) {
        FileUploadService.upload(file, folder(), new HttpHandler<String>() {
            @Override
            public void success(String url) {
                // The listener is not checked for null, so a null one fails only when the reply
                // arrives.
                listener.onSuccess(url);
            }

            @Override
            public void fail(String message) {
                listener.onFail(message);
            }
        });
    }

    private static String folder() {
        // Reads the application held statically by BaseActivity. While it is unset, the folder is
        // the empty string.
        com.ralsalor.retail.member.RetailApplication application = com.ralsalor.retail.member.activity.BaseActivity.mApplication;
        return application == null ? "" : application.getEntityId();
    }
}
