package cn.jpush.android.service;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.jpush.android.data.Entity;

/** Shows a failed download's result on the main thread: what = result, arg1 = notification id. */
public class DownloadHandler extends Handler {
    private final DownloadService service;

    public DownloadHandler(DownloadService service) {
        super(Looper.getMainLooper());
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        DownloadService.showDownloadResult(service, msg.arg1, (Entity) msg.obj, msg.what);
    }
}
