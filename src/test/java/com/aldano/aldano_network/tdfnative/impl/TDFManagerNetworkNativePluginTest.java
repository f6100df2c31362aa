/*
 * Checks that the network plug-in answers Dart calls on its channel with the request settings held
 * in the shared HTTP configuration. setUp writes that configuration (environment, base URL,
 * secret, token) and only then registers the plug-in on a fresh engine. Each test call goes
 * through the engine's Dart executor as a message from Dart and comes back as a reply map. The
 * data helper asserts the success status before handing back the value, so any refused call fails
 * the test there.
 */
package com.aldano.aldano_network.tdfnative.impl;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.melbera.tdf_channel.constants.CallbackConstants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import elnolin.share.service.dfirenet.RalsalorNetConfigUtils;
import elnolin.share.service.dfirenet.RalsalorNetConstants;
import elnolin.share.service.utils.HttpConfigUtils;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

@RunWith(RobolectricTestRunner.class)
public class TDFManagerNetworkNativePluginTest {

    private FlutterEngine engine;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        HttpConfigUtils.initNetWork(app);
        HttpConfigUtils.setBuild_environment(4);
        // This is the value getBaseUrl is expected to return; it is stored under the release
        // environment and the boss-api host key.
        RalsalorNetConfigUtils.getUrlManager().setUrl(RalsalorNetConstants.ENV_RELEASE,
                RalsalorNetConstants.HOST_BOSS_API, "http://127.0.0.1:8080/boss-api");
        HttpConfigUtils.setBossApiSecret("boss-secret");
        HttpConfigUtils.setToken("token-1", "entity-1", "user-1");
        engine = new FlutterEngine(app);
        engine.getPlugins().add(new TDFManagerNetworkNativePlugin(app));
    }

    /** Sends one call on the plug-in's channel as Dart would and returns the single reply. */
    private Map<?, ?> call(String method, Object arguments) {
        // A one-element array lets the anonymous Result store the reply, which is read as soon as
        // handleMessageFromDart returns, so the helper relies on the plug-in answering
        // synchronously.
        final Object[] reply = new Object[1];
        engine.getDartExecutor().handleMessageFromDart("tdf_channel_method/network", new MethodCall(method, arguments),
                new MethodChannel.Result() {
                    @Override
                    public void success(Object result) {
                        reply[0] = result;
                    }

                    @Override
                    public void notImplemented() {
                        // A string is stored here, so the Map cast below throws ClassCastException
                        // when a method has no handler.
                        reply[0] = "notImplemented";
                    }
                });
        return (Map<?, ?>) reply[0];
    }

    private Object data(Map<?, ?> reply) {
        assertEquals(CallbackConstants.successedCallKey, reply.get("status"));
        return reply.get("data");
    }

    @Test
    public void answersTheRequestSettingsOfTheBackend() {
        // The argument forms differ per call (int 1, string "1", int 3, null), and each of these
        // is accepted by its method.
        assertEquals("http://127.0.0.1:8080/boss-api", data(call("getBaseUrl", 1)));
        assertEquals("boss-secret", data(call("getApiSecret", "1")));
        assertEquals("token-1", ((Map<?, ?>) data(call("getHeaders", 3))).get("token"));
        assertEquals("entity-1", ((Map<?, ?>) data(call("getQueryParameters", 1))).get("s_eid"));
        assertEquals(Boolean.FALSE, data(call("getLogEnable", null)));

        // The same getBaseUrl call with the string "1" instead of the int 1 is answered with the
        // failure status rather than a URL.
        Map<?, ?> refused = call("getBaseUrl", "1");
        assertEquals(CallbackConstants.failureCallKey, refused.get("status"));
    }
}
