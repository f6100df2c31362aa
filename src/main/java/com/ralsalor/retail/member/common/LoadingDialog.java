/*
 * Modal waiting dialog without a title bar. By default neither the back key nor an outside tap
 * closes it, so the caller dismisses it.
 */
package com.ralsalor.retail.member.common;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.ralsalor.retail.member.R;

/**
 * Waiting dialog shown while a request runs.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        this(context, false);
    }

    public LoadingDialog(Context context, boolean cancelable) {
        super(context, R.style.memberui_dialog);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.memberui_loading_dialog);
        setCancelable(cancelable);
        // Outside taps never close it, even when cancelable lets the back key do so.
        setCanceledOnTouchOutside(false);
    }
}
