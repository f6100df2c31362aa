// Stand-in for flutter_boost's com.idlefish.flutterboost.FlutterBoostPlugin: the "flutter_boost" channel's openPage goes to the app's native router, closePage closes the shown container with its result, pageOnStart names the shown page.
package com.idlefish.flutterboost;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.idlefish.flutterboost.containers.BoostFlutterActivity;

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
                Activity top = FlutterBoost.instance().currentActivity();
                // closePage ignores any uniqueId in its arguments and closes only the top
                // activity, when that activity is a BoostFlutterActivity. flutter_boost closes the
                // container that the uniqueId names.
                if ("closePage".equals(call.method)) {
                    Map<?, ?> args = (Map<?, ?>) call.arguments;
                    if (top instanceof BoostFlutterActivity) {
                        Intent data = new Intent();
                        if (args != null && args.get("result") != null) {
                            data.putExtra(BoostFlutterActivity.RESULT_KEY, new HashMap<>((Map<?, ?>) args.get("result")));
                        }
                        top.setResult(Activity.RESULT_OK, data);
                        top.finish();
                    }
                    result.success(top instanceof BoostFlutterActivity);
                    return;
                }
                if ("pageOnStart".equals(call.method)) {
                    Map<String, Object> page = new HashMap<>();
                    if (top instanceof BoostFlutterActivity) {
                        page.put("name", top.getIntent().getStringExtra(BoostFlutterActivity.EXTRA_URL));
                        page.put("params", top.getIntent().getSerializableExtra(BoostFlutterActivity.EXTRA_PARAMS));
                        page.put("uniqueId", String.valueOf(System.identityHashCode(top)));
                    }
                    result.success(page);
                    return;
                }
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
                Context context = top != null ? top : boost.platform().application;
                boost.platform().openContainer(context, url, urlParams, requestCode, exts);
                // The call is answered with null at once. flutter_boost answers openPage with the
                // opened page's result once that page closes.
                result.success(null);
            }
        });
    }
}
