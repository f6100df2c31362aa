/*
 * Connects the app to the Flutter router. initial hands the router the application, the plugins to
 * register and an adapter. The adapter passes each native navigation request to the caller's
 * ITDFRouterCallback with every argument unchanged.
 */
package com.elvelio.flutterwrapper;

import android.app.Application;
import android.content.Context;

import com.elvelio.flutterwrapper.callback.ITDFRouterCallback;
import com.quadenor.flutter_router.manager.TDFRouterManager;
import com.quadenor.flutter_router.plugin.ITDFNativeRouter;
import com.melbera.tdf_channel.common.TDFBasePlugin;

import java.util.List;
import java.util.Map;

public class FlutterWrapperManager {


    /**
     * 初始化
     * @param application 上下文
     * @param nativeRouter native层的路由通信
     * @param plugins 启动时注册到引擎的插件
     */
    public static void initial(Application application, final ITDFRouterCallback nativeRouter, List<TDFBasePlugin> plugins) {
        TDFRouterManager.init(application, new ITDFNativeRouter() {
            @Override
            public void navigate(Context context, String url, Map<String, Object> params, int requestCode, Map<String, Object> extras) {
                nativeRouter.navigate(context, url, params, requestCode, extras);
            }
        }, plugins);
    }

}
