/*
 * Short confirmation popup that closes itself: onCreate starts a two-second CountDownTimer whose
 * onFinish calls dismiss(). Outside taps don't close it, but the back key still can. show and
 * dismiss act only while the owning activity is running and swallow window exceptions.
 */
package com.ralsalor.retail.app.manage.activity.syncalidata;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;

import com.ralsalor.util.ActivityUtils;
import com.elnolin.retail.app.manage.R;

public class AliRetailDataSyncSuccessDialog extends Dialog {

    private Context mContext;

    public AliRetailDataSyncSuccessDialog(@NonNull Context context) {
        super(context, R.style.dialog);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.retail_data_sync_success_layout);
        setCanceledOnTouchOutside(false);
        dismissDelayed();
    }

    /**
     * 延迟消失
     */
    private void dismissDelayed() {
        // The timer runs 2000 ms in total with 1000 ms ticks. The ticks do nothing, so only
        // onFinish matters. Because the timer starts in onCreate, the countdown begins the first
        // time the dialog is shown.
        new CountDownTimer(2000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                dismiss();
            }
        }.start();
    }

    /**
     * 捕获 当前activity 已经finish的异常
     */
    @Override
    public void show() {
        if (ActivityUtils.activityIsRunning(mContext)) {
            try {
                super.show();
            } catch (Exception e) {

            }
        }
    }

    @Override
    public void dismiss() {
        if (ActivityUtils.activityIsRunning(mContext)) {
            try {
                super.dismiss();
            } catch (Exception e) {

            }
        }
    }
}
