/*
 * Runs business calls of RalsalorClient against a local MockWebServer and checks how the HTTP
 * status and the JSON envelope's code decide between the handler's success and fail. setUp builds
 * a client whose "api" host in the "test" environment points at the server, with {version} filled
 * as v1, one common query parameter, one common post parameter, and an error listener that records
 * what it is told. Each test queues one canned response, starts a call, then idles the main looper
 * until the handler has written to outcome. The cases cover code 1, empty data, code 0, other
 * codes, HTTP 500, a raw string handler and list data.
 */
package com.ralsalor.http.core.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.annotation.Nullable;

import com.ralsalor.http.R;
import com.ralsalor.http.core.basic.RalsalorClient;
import com.ralsalor.http.core.basic.RalsalorNetUtils;
import com.ralsalor.http.core.basic.RalsalorRequest;
import com.ralsalor.http.url.UrlManager;
import com.ralsalor.http.util.JacksonUtils;
import com.ralsalor.http.util.NetAppContextWrapper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * A business call against a local server: the JSON envelope decides between success and fail.
 */
@RunWith(RobolectricTestRunner.class)
public class BusinessCallResultTest {

    /**
     * Public fields with no constructor, filled from the name and price keys of the data JSON.
     */
    public static class Goods {
        public String name;
        public int price;
    }

    private MockWebServer server;
    private RalsalorClient client;
    private final List<String> outcome = new ArrayList<>();
    /**
     * Holds each error-listener call as code|msg|isWarn, to show which failures are also reported
     * to the client-wide listener.
     */
    private final List<String> listened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        // Port 0 lets the system pick a free port; server.url then builds the host from it.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        RalsalorNetUtils.init(false, RuntimeEnvironment.getApplication());
        NetAppContextWrapper.init(RuntimeEnvironment.getApplication());
        // Host key "api" in environment "test" resolves to the server's /api path, and {version}
        // in a request URL becomes v1, so "/{version}/get_goods" is sent as /api/v1/get_goods.
        UrlManager urls = UrlManager.with()
                .addHost("test", "api", server.url("/api").toString())
                .addUrlPlaceHolder("api", "{version}", "v1")
                .build();
        client = new RalsalorClient.Builder()
                .jsonUtil(new JacksonUtils())
                .urlHandler(urls)
                .env("test")
                .defaultHostKey("api")
                .build();
        // format=json is added to the query string and s_os=android to the POST body of every
        // request from this client, as the first test checks.
        client.addDefaultCommonQueryParams("format", "json");
        client.addDefaultCommonPostParams("s_os", "android");
        // Only the code 0 test expects a call here, with the server's code, its message and isWarn
        // true; the code 1 test expects none.
        client.addErrorListeners(new RalsalorClient.ErrorListener() {
            @Override
            public void error(String code, String msg, boolean isWarn) {
                listened.add(code + "|" + msg + "|" + isWarn);
            }
        });
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * A request with a post parameter is sent as POST, and shop=7 goes into the body next to the
     * common post parameter.
     */
    private BusinessCall goodsCall() {
        RalsalorRequest request = new RalsalorRequest.Builder()
                .url("/{version}/get_goods")
                .postParam("shop", "7")
                .enableErrorDialog(true)
                .build();
        return client.create(request);
    }

    private HttpResultHandler<Goods> goodsHandler() {
        return new HttpResultHandler<Goods>() {
            @Override
            public void fail(String errorNo, String strMsg) {
                outcome.add("fail|" + errorNo + "|" + strMsg);
            }

            @Override
            public void success(@Nullable Goods goods) {
                outcome.add(goods == null ? "success|null" : "success|" + goods.name + "|" + goods.price);
            }
        };
    }

    private void awaitOutcome() throws InterruptedException {
        // Waits at most five seconds; each pass idles the main looper so results posted there can
        // run, then sleeps 10 ms while the network thread works. If no outcome arrives, the loop
        // just ends and the assertion that follows fails.
        long end = System.currentTimeMillis() + 5000;
        while (outcome.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void codeOneDeliversTheUnwrappedData() throws Exception {
        // The handler gets the inner object: {"code":1,"data":{"data":{...}}} is delivered as
        // Goods with name tea and price 12.
        server.enqueue(new MockResponse().setBody("{\"code\":1,\"data\":{\"data\":{\"name\":\"tea\",\"price\":12}}}"));

        goodsCall().enqueue(goodsHandler());
        awaitOutcome();

        assertEquals("[success|tea|12]", outcome.toString());
        assertTrue(listened.isEmpty());
        RecordedRequest sent = server.takeRequest();
        assertEquals("POST", sent.getMethod());
        assertTrue(sent.getPath(), sent.getPath().startsWith("/api/v1/get_goods?"));
        assertTrue(sent.getPath(), sent.getPath().contains("format=json"));
        String body = sent.getBody().readUtf8();
        assertTrue(body, body.contains("shop=7"));
        assertTrue(body, body.contains("s_os=android"));
    }

    @Test
    public void emptyDataObjectGivesNullData() throws Exception {
        // A data object with no inner data still counts as success, delivered as null.
        server.enqueue(new MockResponse().setBody("{\"code\":1,\"data\":{}}"));

        goodsCall().enqueue(goodsHandler());
        awaitOutcome();

        assertEquals("[success|null]", outcome.toString());
    }

    @Test
    public void codeZeroFailsWithTheServersCodeAndMessage() throws Exception {
        // Code 0 fails with the server's errorCode and message as they are, and the same pair goes
        // to the error listener.
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"errorCode\":\"E42\",\"message\":\"库存不足\"}"));

        goodsCall().enqueue(goodsHandler());
        awaitOutcome();

        assertEquals("[fail|E42|库存不足]", outcome.toString());
        assertEquals("[E42|库存不足|true]", listened.toString());
    }

    @Test
    public void otherCodesFailAsServerErrorWithDefaultMessage() throws Exception {
        // Any code other than 0 or 1 fails with the fixed code "CODE IS NOT 0 OR 1" and the
        // dn_server_error string as message.
        server.enqueue(new MockResponse().setBody("{\"code\":2}"));

        goodsCall().enqueue(goodsHandler());
        awaitOutcome();

        String message = RuntimeEnvironment.getApplication().getString(R.string.dn_server_error);
        assertEquals("[fail|CODE IS NOT 0 OR 1|" + message + "]", outcome.toString());
    }

    @Test
    public void httpErrorStatusFailsAsNetError() throws Exception {
        // Status 500 fails as NET_ERROR even though the body says code 1, so the HTTP status is
        // checked before the envelope.
        server.enqueue(new MockResponse().setResponseCode(500).setBody("{\"code\":1}"));

        goodsCall().enqueue(goodsHandler());
        awaitOutcome();

        String message = RuntimeEnvironment.getApplication().getString(R.string.dn_server_error);
        assertEquals("[fail|NET_ERROR|" + message + "]", outcome.toString());
    }

    @Test
    public void stringHandlerGetsTheRawBody() throws Exception {
        // Code 0 in the body, yet a string handler still receives the whole body through success,
        // unparsed.
        String body = "{\"code\":0,\"message\":\"raw\"}";
        server.enqueue(new MockResponse().setBody(body));

        goodsCall().enqueue(new HttpResultStringHandler() {
            @Override
            public void fail(String errorNo, String strMsg) {
                outcome.add("fail|" + strMsg);
            }

            @Override
            public void success(@Nullable String s) {
                outcome.add(s);
            }
        });
        awaitOutcome();

        assertEquals(body, outcome.get(0));
    }

    @Test
    public void dataOfAnotherTypeThanTheHandlersFailsInsteadOfCrashing() throws Exception {
        // The request asks for a List of Goods while the handler takes Goods, so the
        // ClassCastException is delivered once as fail with UNKNOWN_ERROR and the exception text,
        // not thrown.
        server.enqueue(new MockResponse().setBody("{\"code\":1,\"data\":[{\"name\":\"tea\",\"price\":3}]}"));
        RalsalorRequest request = new RalsalorRequest.Builder()
                .url("/{version}/list_goods")
                .returnType(List.class, Goods.class)
                .build();

        BusinessCall call = client.create(request);
        call.enqueue(goodsHandler());
        awaitOutcome();

        assertEquals(1, outcome.size());
        assertTrue(outcome.get(0), outcome.get(0).startsWith("fail|UNKNOWN_ERROR|java.lang.ClassCastException"));
    }

    @Test
    public void returnTypeOnTheRequestWinsOverTheHandlers() throws Exception {
        // The request's returnType decides the parsing: a handler typed Object receives a List of
        // Goods, read here as "tea3;rice5;".
        server.enqueue(new MockResponse().setBody("{\"code\":1,\"data\":[{\"name\":\"tea\",\"price\":3},{\"name\":\"rice\",\"price\":5}]}"));
        RalsalorRequest request = new RalsalorRequest.Builder()
                .url("/{version}/list_goods")
                .returnType(List.class, Goods.class)
                .build();

        BusinessCall call = client.create(request);
        call.enqueue(new HttpResultHandler<Object>() {
            @Override
            public void fail(String errorNo, String strMsg) {
                outcome.add("fail|" + errorNo + "|" + strMsg);
            }

            @Override
            public void success(@Nullable Object data) {
                StringBuilder text = new StringBuilder();
                for (Object item : (List<?>) data) {
                    Goods goods = (Goods) item;
                    text.append(goods.name).append(goods.price).append(';');
                }
                outcome.add(text.toString());
            }
        });
        awaitOutcome();

        assertEquals("[tea3;rice5;]", outcome.toString());
    }
}
