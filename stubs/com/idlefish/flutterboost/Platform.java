// Stand-in for flutter_boost's com.idlefish.flutterboost.Platform: the settings FlutterBoost.ConfigBuilder builds.
package com.idlefish.flutterboost;

import android.app.Application;
import android.content.Context;

import com.idlefish.flutterboost.interfaces.INativeRouter;

import java.util.Map;

public class Platform {
    final Application application;
    final INativeRouter router;
    final boolean isDebug;
    final int whenEngineStart;
    final FlutterBoost.BoostLifecycleListener lifecycleListener;

    Platform(Application application, INativeRouter router, boolean isDebug, int whenEngineStart, FlutterBoost.BoostLifecycleListener lifecycleListener) {
        this.application = application;
        this.router = router;
        this.isDebug = isDebug;
        this.whenEngineStart = whenEngineStart;
        this.lifecycleListener = lifecycleListener;
    }

    void openContainer(Context context, String url, Map<String, Object> urlParams, int requestCode, Map<String, Object> exts) {
        router.openContainer(context, url, urlParams, requestCode, exts);
    }
}
