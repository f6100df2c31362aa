package cn.jpush.android;

import android.os.Binder;

/** What PushService hands to clients that bind to it. */
public abstract class PushBinder extends Binder {
    public abstract android.app.Service getService();
}
