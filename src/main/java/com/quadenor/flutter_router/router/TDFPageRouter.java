/*
 * Opens Flutter pages in a new BoostFlutterActivity or builds them as a Fragment. Every
 * openPageByUrl overload funnels into the five-argument form, which defaults plugins to null and
 * requestCode to 0. Only names starting with the Flutter URL prefix are opened. Any exception is
 * logged and reported as false rather than thrown.
 */
package com.quadenor.flutter_router.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;

import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.containers.BoostFlutterActivity;
import com.idlefish.flutterboost.containers.FlutterFragment;
import com.melbera.tdf_channel.common.TDFBasePlugin;

import io.flutter.embedding.android.FlutterView;

import java.util.List;
import java.util.Map;

/**
 * Flutter页面路由
 */
public class TDFPageRouter {
    private static final String TAG = "TDFPageRouter";
    /**
     * Scheme and host a page name must start with to be treated as a Flutter page; other names
     * make openPageByUrl return false.
     */
    public static final String FLUTTER_PAGE_URL = "tdf-flutter://app.example";

    /**
     * 打开Flutter页面
     */
    public static boolean openPageByUrl(Context context, String pageName, Map<String, Object> params) {
        return openPageByUrl(context, pageName, params, null, 0);
    }

    /**
     * 打开Flutter页面,可返回结果
     */
    public static boolean openPageByUrl(Context context, String pageName, Map<String, Object> params, int requestCode) {
        return openPageByUrl(context, pageName, params, null, requestCode);
    }

    /**
     * 打开Flutter页面,并向引擎注册插件
     */
    public static boolean openPageByUrl(Context context, String pageName, Map<String, Object> params, List<TDFBasePlugin> plugins) {
        return openPageByUrl(context, pageName, params, plugins, 0);
    }

    /**
     * 打开Flutter页面,可返回结果，并向引擎注册插件
     */
    public static boolean openPageByUrl(Context context, String pageName, Map<String, Object> params, List<TDFBasePlugin> plugins, int requestCode) {
        try {
            if (pageName.startsWith(FLUTTER_PAGE_URL)) {
                String flutterPageName = pageName.split("\\?")[0];
                if (!TextUtils.isEmpty(flutterPageName)) {
                    if (plugins != null && plugins.size() > 0) {
                        for (TDFBasePlugin plugin : plugins) {
                            // Plugins join the shared engine provider's list before the page
                            // starts.
                            FlutterBoost.instance().engineProvider().getPlugins().add(plugin);
                        }
                    }
                    Intent intent = BoostFlutterActivity.withNewEngine()
                            .url(flutterPageName)
                            .params(params)
                            .backgroundMode(BoostFlutterActivity.BackgroundMode.opaque)
                            .build(context);
                    // Only an Activity context can deliver a result back through requestCode;
                    // other contexts start the page without one.
                    if (context instanceof Activity) {
                        ((Activity) context).startActivityForResult(intent, requestCode);
                    } else {
                        context.startActivity(intent);
                    }
                    return true;
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "open flutter page exception: " + e.toString());
        }

        return false;
    }

    /**
     * 获取flutter页面fragment
     */
    public static Fragment getBoostFlutterFragment(String pageName,  Map<String, Object> params) {
        // Returns an unattached fragment using texture rendering; the caller must add it to a host
        // Activity itself.
        return  FlutterFragment.withNewEngine()
                .url(pageName)
                .params(params)
                .renderMode(FlutterView.RenderMode.texture)
                .transparencyMode(FlutterView.TransparencyMode.opaque)
                .build();
    }

}
