/*
 * Non-cancelable modal that shows a sync progress percentage through a format string resource.
 * show() sets the text to 0% right after the dialog appears, and callers push later values through
 * updateSyncProcess. Both show and dismiss act only while the owning activity is running, and they
 * swallow any exception the window raises.
 */
package com.ralsalor.retail.app.manage.activity.syncalidata;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.TextView;

import com.ralsalor.util.ActivityUtils;
import com.elnolin.retail.app.manage.R;

/**
 * 阿里零售 数据同步 dialog
 */
public class AliRetailDataSyncDialog extends Dialog {

    private Context mContext;
    private TextView mSyncProcessText;


    public AliRetailDataSyncDialog(@NonNull Context context) {
        super(context, R.style.dialog);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.retail_data_sync_dialog_layout);
        // With both of these off, neither outside taps nor the back key close it, so only
        // dismiss() ends it.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        mSyncProcessText = (TextView) findViewById(R.id.sync_process);

    }

    /**
     * 更新同步进度
     * @param message
     */
    public void updateSyncProcess(String message) {
        // Looks the view up again in case this is called before onCreate has resolved it.
        if(mSyncProcessText == null) {
            mSyncProcessText = (TextView) findViewById(R.id.sync_process);
        }
        // The message is inserted into the format resource, e.g. the "0%" passed from show().
        mSyncProcessText.setText(String.format(mContext.getString(R.string.ali_retail_sync_format), message));
    }

    /**
     * 捕获 当前activity 已经finish的异常
     */
    @Override
    public void show() {
        if (ActivityUtils.activityIsRunning(mContext)) {
            try {
                super.show();
                updateSyncProcess("0%");
            }catch (Exception e) {
                // catch activity already destroy;
            }
        }
    }

    @Override
    public void dismiss() {
        if (ActivityUtils.activityIsRunning(mContext)) {
            try {
                super.dismiss();
            }catch (Exception e) {

            }
        }
    }
}
