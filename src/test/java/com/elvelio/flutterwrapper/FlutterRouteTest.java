/*
 * Drives one route round trip through the wrapper and flutter_boost under Robolectric. A Dart
 * openPage call reaches the app's router callback, a native navigate opens a Flutter container for
 * a result, and a Dart closePage hands a result map back through that container.
 * FlutterWrapperManager.initial has to run before any activity is built, because the engine
 * provider is only checked after one has started. The plug-ins given to initial answer on their
 * own channels from then on.
 */
package com.elvelio.flutterwrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.elvelio.flutterwrapper.callback.ITDFRouterCallback;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.containers.BoostFlutterActivity;
import com.melbera.tdf_channel.common.TDFBasePlugin;
import com.melbera.tdf_channel.event.TDFEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

@RunWith(RobolectricTestRunner.class)
public class FlutterRouteTest {

    /** A plug-in handed to the wrapper at start. */
    static class StartPlugin extends TDFBasePlugin {
        @Override
        public String getChannelNameSuffix() {
            // The suffix is appended to tdf_channel_method/ to form the channel name, so this
            // plug-in listens on tdf_channel_method/start.
            return "start";
        }

        /**
         * The Dart call "ping" reaches this private method by its name, and its success value
         * comes back to Dart wrapped in a map under "data".
         */
        private void ping(TDFEvent event) {
            event.callback.success("pong");
        }
    }

    /**
     * Returns a list, not a single value, so a caller can check both how many replies came and
     * what they were; a notImplemented answer shows up as the string "notImplemented".
     */
    private static List<Object> send(String channel, String method, Object arguments) {
        final List<Object> replies = new ArrayList<>();
        FlutterBoost.instance().engineProvider().getDartExecutor().handleMessageFromDart(channel,
                new MethodCall(method, arguments), new MethodChannel.Result() {
                    @Override
                    public void success(Object result) {
                        replies.add(result);
                    }

                    @Override
                    public void notImplemented() {
                        replies.add("notImplemented");
                    }
                });
        return replies;
    }

    @Test
    public void flutterOpenPageReachesNativeRouterAndNativeOpensFlutterPage() {
        final List<Object[]> navigations = new ArrayList<>();
        FlutterWrapperManager.initial(RuntimeEnvironment.getApplication(), new ITDFRouterCallback() {
            @Override
            public void navigate(Context context, String url, Map<String, Object> params, int requestCode, Map<String, Object> map) {
                // Records the context, url, params and requestCode of each navigation; the last
                // map argument is not kept.
                navigations.add(new Object[]{context, url, params, requestCode});
            }
        }, Collections.<TDFBasePlugin>singletonList(new StartPlugin()));
        // The engine starts with the first activity, with the plug-ins handed in at start.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        assertNotNull(FlutterBoost.instance().engineProvider());
        assertEquals("pong", ((Map<?, ?>) send("tdf_channel_method/start", "ping", null).get(0)).get("data"));

        // Dart side: flutter_boost asks the native side to open a page.
        Map<String, Object> urlParams = new HashMap<>();
        urlParams.put("goodsId", "g1");
        // The requestCode placed among the url parameters is expected to come out as the router's
        // requestCode argument, 7, while goodsId stays in params.
        urlParams.put("requestCode", 7);
        Map<String, Object> args = new HashMap<>();
        args.put("url", "retail://goods/detail");
        args.put("urlParams", urlParams);
        args.put("exts", new HashMap<String, Object>());
        final List<Object> replies = new ArrayList<>();
        FlutterBoost.instance().engineProvider().getDartExecutor().handleMessageFromDart("flutter_boost",
                new MethodCall("openPage", args), new MethodChannel.Result() {
                    @Override
                    public void success(Object result) {
                        replies.add(result);
                    }

                    @Override
                    public void notImplemented() {
                        replies.add("notImplemented");
                    }
                });
        // openPage answers Dart exactly once and calls the router exactly once.
        assertEquals(1, replies.size());
        assertEquals(1, navigations.size());
        // The router is handed the host activity built above as its context.
        assertSame(host, navigations.get(0)[0]);
        assertEquals("retail://goods/detail", navigations.get(0)[1]);
        assertEquals("g1", ((Map<?, ?>) navigations.get(0)[2]).get("goodsId"));
        assertEquals(7, navigations.get(0)[3]);

        // Native side: a Flutter page opens in its container, for a result.
        FlutterSource.getInstance().navigate(host, "tdf-flutter://app.example/goods/list?from=menu", new HashMap<String, Object>(), 12);
        // navigate started the container with startActivityForResult: the request code 12 passes
        // through unchanged, and the url extra keeps the page URL but drops the ?from=menu query.
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(12, started.requestCode);
        Intent intent = started.intent;
        assertEquals(BoostFlutterActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("tdf-flutter://app.example/goods/list", intent.getStringExtra("url"));

        // Dart side: the page closes with a result, which its container hands back.
        Activity page = Robolectric.buildActivity(BoostFlutterActivity.class, intent).setup().get();
        // The map under "result" is what the container must return to its caller.
        Map<String, Object> close = new HashMap<>();
        close.put("result", Collections.singletonMap("goodsId", "g2"));
        // closePage answers Dart with true, finishes the container with RESULT_OK, and puts the
        // result map into the result intent as a serializable extra under RESULT_KEY.
        assertEquals(Boolean.TRUE, send("flutter_boost", "closePage", close).get(0));
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertEquals("g2", ((Map<?, ?>) shadowOf(page).getResultIntent().getSerializableExtra(BoostFlutterActivity.RESULT_KEY)).get("goodsId"));
    }
}
