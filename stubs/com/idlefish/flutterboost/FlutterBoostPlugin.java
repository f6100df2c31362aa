// Stand-in for flutter_boost's com.idlefish.flutterboost.FlutterBoostPlugin: the "flutter_boost" channel's openPage goes to the app's native router.
package com.idlefish.flutterboost;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;

public class FlutterBoostPlugin {
    public static void registerWith(PluginRegistry.Registrar registrar) {
        new MethodChannel(registrar.messenger(), "flutter_boost").setMethodCallHandler(new MethodChannel.MethodCallHandler() {
            @Override
            public void onMethodCall(MethodCall call, MethodChannel.Result result) {
                if (!"openPage".equals(call.method)) {
                    result.notImplemented();
                    return;
                }
                Map<?, ?> args = (Map<?, ?>) call.arguments;
                String url = (String) args.get("url");
                Map<String, Object> urlParams = new HashMap<>();
                if (args.get("urlParams") != null) {
                    urlParams.putAll((Map<String, Object>) args.get("urlParams"));
                }
                Map<String, Object> exts = (Map<String, Object>) args.get("exts");
                Object code = urlParams.remove("requestCode");
                int requestCode = code == null ? 0 : Integer.parseInt(String.valueOf(code));
                FlutterBoost boost = FlutterBoost.instance();
                Context context = boost.currentActivity() != null ? boost.currentActivity() : boost.platform().application;
                boost.platform().openContainer(context, url, urlParams, requestCode, exts);
                result.success(null);
            }
        });
    }
}
