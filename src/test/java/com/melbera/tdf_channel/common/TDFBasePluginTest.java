/*
 * Checks how TDFBasePlugin sends Dart calls on tdf_channel_method/<suffix> to private handler
 * methods and wraps their answers. Each reply is a map with a status key (successedCallKey or
 * failureCallKey) and a data value. A call with no matching handler is answered with
 * notImplemented. A handler that throws before answering gets a failure whose data is the
 * exception text, and a handler that has already answered keeps that single reply.
 */
package com.melbera.tdf_channel.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.melbera.tdf_channel.constants.CallbackConstants;
import com.melbera.tdf_channel.event.TDFEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

@RunWith(RobolectricTestRunner.class)
public class TDFBasePluginTest {

    /** A plug-in as an app would write one: each handler is named like the Dart call. */
    static class EchoPlugin extends TDFBasePlugin {
        @Override
        public String getChannelNameSuffix() {
            return "echo";
        }

        private void echo(TDFEvent event) {
            // Only this first answer reaches Dart: the error on the next line is dropped, and the
            // test expects exactly one reply.
            event.callback.success(event.argument("text"));
            event.callback.error("second reply");
        }

        private void refuse(TDFEvent event) {
            // error takes any object; here it is the raw argument "no", which Dart receives as
            // data under the failure status.
            event.callback.error(event.arguments);
        }

        private void broken(TDFEvent event) {
            // Thrown before any answer, so the caller gets a failure whose data is the exception's
            // toString, "java.lang.IllegalStateException: no shop", not notImplemented.
            throw new IllegalStateException("no shop");
        }

        private void answerThenBreak(TDFEvent event) {
            event.callback.success("done");
            // Thrown after success, so no second, failure reply is added.
            throw new IllegalStateException("late");
        }
    }

    /**
     * Counts notImplemented apart from success values, so a test can tell an unknown method from a
     * reply; failure replies also arrive through success, as maps with the failure status.
     */
    static class Replies implements MethodChannel.Result {
        final List<Object> values = new ArrayList<>();
        int notImplemented;

        @Override
        public void success(Object result) {
            values.add(result);
        }

        @Override
        public void notImplemented() {
            notImplemented++;
        }
    }

    private Replies call(FlutterEngine engine, String method, Object arguments) {
        Replies replies = new Replies();
        // The channel name is the fixed prefix plus EchoPlugin's suffix, so every call here
        // reaches that plug-in.
        engine.getDartExecutor().handleMessageFromDart("tdf_channel_method/echo", new MethodCall(method, arguments), replies);
        return replies;
    }

    @Test
    public void eventReachesItsHandlerAndIsAnsweredOnce() {
        FlutterEngine engine = new FlutterEngine(RuntimeEnvironment.getApplication());
        engine.getPlugins().add(new EchoPlugin());

        Replies ok = call(engine, "echo", Collections.singletonMap("text", "hello"));
        assertEquals(1, ok.values.size());
        Map<?, ?> reply = (Map<?, ?>) ok.values.get(0);
        assertEquals(CallbackConstants.successedCallKey, reply.get("status"));
        assertEquals("hello", reply.get("data"));

        Replies refused = call(engine, "refuse", "no");
        assertEquals(CallbackConstants.failureCallKey, ((Map<?, ?>) refused.values.get(0)).get("status"));
        assertEquals("no", ((Map<?, ?>) refused.values.get(0)).get("data"));

        // No handler is named "missing", so the only answer is notImplemented and no value is
        // recorded.
        Replies unknown = call(engine, "missing", null);
        assertTrue(unknown.values.isEmpty());
        assertEquals(1, unknown.notImplemented);
    }

    @Test
    public void aHandlerThatThrowsIsAnsweredOnceWithItsError() {
        FlutterEngine engine = new FlutterEngine(RuntimeEnvironment.getApplication());
        engine.getPlugins().add(new EchoPlugin());

        Replies broken = call(engine, "broken", null);
        assertEquals(0, broken.notImplemented);
        assertEquals(CallbackConstants.failureCallKey, ((Map<?, ?>) broken.values.get(0)).get("status"));
        assertEquals("java.lang.IllegalStateException: no shop", ((Map<?, ?>) broken.values.get(0)).get("data"));

        Replies late = call(engine, "answerThenBreak", null);
        assertEquals(0, late.notImplemented);
        assertEquals(1, late.values.size());
        assertEquals("done", ((Map<?, ?>) late.values.get(0)).get("data"));
    }
}
