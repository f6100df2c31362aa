package com.elvelio.flutterwrapper.example;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.aldano.aldano_network.tdfnative.impl.TDFManagerNetworkNativePlugin;
import com.elvelio.flutterwrapper.FlutterWrapperManager;
import com.elvelio.flutterwrapper.callback.ITDFRouterCallback;
import com.idlefish.flutterboost.FlutterBoost;
import com.melbera.tdf_channel.common.TDFBasePlugin;
import com.quadenor.flutter_router.router.TDFPageRouter;
import com.ralsalor.retail.member.activity.StartPath;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import elnolin.share.service.utils.HttpConfigUtils;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Plays the Flutter side for the four plug-in packages: starts the stand-in engine through the
 * app's wrapper, attaches the network plug-in the way a Flutter page does, sends the calls Dart
 * would send and prints what comes back; the network calls go to the backend stand-in, which the
 * retail.server.host setting names. Run: mvn -B -ntp test -Dtest=FlutterHostExample
 */
@RunWith(RobolectricTestRunner.class)
public class FlutterHostExample {

    private static Object send(String channel, String method, Object arguments) {
        final Object[] reply = {"(no reply)"};
        FlutterBoost.instance().engineProvider().getDartExecutor().handleMessageFromDart(channel,
                new MethodCall(method, arguments), new MethodChannel.Result() {
                    @Override
                    public void success(Object result) {
                        reply[0] = result;
                    }

                    @Override
                    public void notImplemented() {
                        reply[0] = "(not implemented)";
                    }
                });
        System.out.println(channel + " " + method + "(" + arguments + ") -> " + reply[0]);
        return reply[0];
    }

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StartPath.ensureServer();
        HttpConfigUtils.initNetWork(app);
        HttpConfigUtils.setBuild_environment(4);
        HttpConfigUtils.setToken("example-token", "example-entity", "example-user");

        // The app's start-up: the wrapper sets up flutter_boost; the engine starts with the first activity.
        FlutterWrapperManager.initial(app, new ITDFRouterCallback() {
            @Override
            public void navigate(Context context, String url, Map<String, Object> params, int requestCode, Map<String, Object> map) {
                System.out.println("native router: open " + url + " " + params + " requestCode=" + requestCode);
            }
        }, new ArrayList<TDFBasePlugin>());
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();

        // A Flutter page that needs the network plug-in: the router attaches it to the engine.
        TDFPageRouter.openPageByUrl(host, "tdf-flutter://app.example/network/demo", new HashMap<String, Object>(),
                Collections.<TDFBasePlugin>singletonList(new TDFManagerNetworkNativePlugin(app)));

        // Route push from Dart through flutter_boost to the app's native router.
        Map<String, Object> urlParams = new HashMap<>();
        urlParams.put("memberId", "m1");
        Map<String, Object> openPage = new HashMap<>();
        openPage.put("url", "retail://member/detail");
        openPage.put("urlParams", urlParams);
        send("flutter_boost", "openPage", openPage);

        // Events through tdf_channel to the network plug-in, then a request with what it answered.
        send("tdf_channel_method/network", "getLogEnable", null);
        Map<?, ?> baseUrl = (Map<?, ?>) send("tdf_channel_method/network", "getBaseUrl", 1);
        Map<?, ?> query = (Map<?, ?>) send("tdf_channel_method/network", "getQueryParameters", 1);
        Map<?, ?> headers = (Map<?, ?>) send("tdf_channel_method/network", "getHeaders", 1);

        HttpUrl.Builder url = HttpUrl.get(baseUrl.get("data") + "/app/v1/query_app_upgrade_version").newBuilder()
                .addQueryParameter("app_code", "RETAIL_MANANGE").addQueryParameter("app_version", "0.9");
        for (Map.Entry<?, ?> e : ((Map<?, ?>) query.get("data")).entrySet()) {
            url.addQueryParameter(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
        }
        Request.Builder request = new Request.Builder().url(url.build());
        for (Map.Entry<?, ?> e : ((Map<?, ?>) headers.get("data")).entrySet()) {
            request.header(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
        }
        Response response = new OkHttpClient().newCall(request.build()).execute();
        System.out.println("backend stand-in at " + url.build() + " answered " + response.code() + " " + response.body().string());
        response.close();
    }
}
