/*
 * Sets up FlutterBoost with a lifecycle listener and a native router bridge, and exposes the
 * current top Activity. init builds a listener that registers the FlutterBoost plugin channel once
 * the engine exists and then adds each supplied plugin to the engine's plugin list. It also builds
 * an INativeRouter that forwards container requests to the given ITDFNativeRouter. Both go into a
 * config whose resulting Platform initialises the FlutterBoost singleton, which getCurrentActivity
 * and the page router later read.
 */
package com.quadenor.flutter_router.manager;

import android.app.Activity;
import android.app.Application;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.LifecycleRegistry;
import android.content.Context;

import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.FlutterBoostPlugin;
import com.idlefish.flutterboost.Platform;
import com.idlefish.flutterboost.Utils;
import com.idlefish.flutterboost.interfaces.INativeRouter;
import com.quadenor.flutter_router.plugin.ITDFNativeRouter;
import com.melbera.tdf_channel.common.TDFBasePlugin;

import io.flutter.embedding.engine.plugins.shim.ShimPluginRegistry;

import java.util.List;
import java.util.Map;

public class TDFRouterManager {
    /**
     * 初始化管理器
     * nativeRouter： native路由
     */
    public static void init(Application application, ITDFNativeRouter nativeRouter, List<TDFBasePlugin> pluginList) {
        FlutterBoost.BoostLifecycleListener boostLifecycleListener = new FlutterBoost.BoostLifecycleListener() {
            @Override
            public void beforeCreateEngine() {

            }

            // pluginList is read here, when the engine is created, rather than during init, so a
            // null list throws at this point.
            @Override
            public void onEngineCreated() {
                //插件通道注册
                FlutterBoostPlugin.registerWith(new ShimPluginRegistry(FlutterBoost.instance().engineProvider())
                        .registrarFor("com.idlefish.flutterboost.FlutterBoostPlugin"));
                for (TDFBasePlugin plugin : pluginList) {
                    FlutterBoost.instance().engineProvider().getPlugins().add(plugin);
                }
            }

            @Override
            public void onPluginsRegistered() {

            }

            @Override
            public void onEngineDestroy() {

            }
        };


        // A null nativeRouter makes requests from Flutter to open a native page do nothing; the
        // url and params are passed on separately.
        INativeRouter router = new INativeRouter() {
            @Override
            public void openContainer(Context context, String url, Map<String, Object> urlParams, int requestCode, Map<String, Object> exts) {
                Utils.assembleUrl(url, urlParams);
                if (nativeRouter != null) {
                    nativeRouter.navigate(context, url, urlParams, requestCode, exts);
                }
            }
        };

        // With ANY_ACTIVITY_CREATED, engine start, and so the plugin registration above, waits
        // until an activity has been created.
        Platform platform = new FlutterBoost
                .ConfigBuilder(application, router)
                .isDebug(false)
                .whenEngineStart(FlutterBoost.ConfigBuilder.ANY_ACTIVITY_CREATED)
                .lifecycleListener(boostLifecycleListener)
                .build();

        FlutterBoost.instance().init(platform);
    }

    /**
     * 获取当前顶部的Activity
     * @return Activity
     */
    public static Activity getCurrentActivity() {
        try {
            // Attaches the engine to the current activity under a fresh LifecycleRegistry; any
            // failure, such as the activity not being a LifecycleOwner, is ignored and the
            // activity is still returned.
            FlutterBoost.instance().engineProvider().getActivityControlSurface().attachToActivity(FlutterBoost.instance().currentActivity(), new LifecycleRegistry((LifecycleOwner)FlutterBoost.instance().currentActivity()));
        } catch (Exception e) {}
        return FlutterBoost.instance().currentActivity();
    }
}
