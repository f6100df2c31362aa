package com.ralsalor.retail.member.util;

import android.app.Activity;
import android.content.Intent;

import com.mining.app.zxing.MipcaActivityCapture;

/**
 * Camera scanning for a goods search screen: the code comes back to the screen's
 * onActivityResult under request 130, in the extra "result".
 */
public class BarcodeScanner {

    public static final int REQUEST_SCAN = 130;

    private final Activity activity;

    public BarcodeScanner(Activity activity) {
        this.activity = activity;
    }

    public void scan() {
        Intent intent = new Intent(activity, MipcaActivityCapture.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivityForResult(intent, REQUEST_SCAN);
    }
}
