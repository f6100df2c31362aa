package cn.jpush.android;

import android.content.Context;

public final class SdkInit {
    private SdkInit() {
    }

    /** Whether the push part is set up: the manifest names an app key. */
    public static boolean isReady(Context context) {
        return GlobalState.checkEnvironment(context);
    }
}
