/*
 * Posts a request through AccessorService to a local MockWebServer and checks what reaches the
 * handler. Each test queues one reply, calls post and then await, which runs the main looper until
 * a callback has added to outcome. A success reply must arrive as a CategoryBo, and the request
 * must carry the expected path and searchKey. A fail reply must reach failure with its
 * exceptionMsg.
 */
package com.ralsalor.retail.member.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.ralsalor.retail.member.data.CategoryBo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * A member-screen request: the business parameters are posted to the model's address, a success
 * reply is parsed into the class the screen names, and a failed one reports the server's message.
 */
@RunWith(RobolectricTestRunner.class)
public class AccessorServicePostTest {

    private MockWebServer server;
    private Activity activity;
    /**
     * Each callback appends here: either the parsed object or a "failure|message|code" string.
     */
    private final List<Object> outcome = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        // Port 0 lets the system pick a free port, so the model's URL has to be built from this
        // server by server.url.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private void post() {
        Map<String, Object> params = new HashMap<>();
        params.put("searchKey", "shirt");
        RequstModel<Map<String, Object>> model = new RequstModel<>(params);
        model.setUrl(server.url("/retail-server/serviceCenter/api/category/lastCategoryInfo").toString());
        new AccessorService(activity).serverResponseHaPost(model,
                new ServerResponseHandler(activity, CategoryBo.class, false, 1) {
                    @Override
                    public void success(Object result) {
                        outcome.add(result);
                    }

                    @Override
                    public void failure(String error, int errorCode) {
                        outcome.add("failure|" + error + "|" + errorCode);
                    }
                });
    }

    /**
     * Idles Robolectric's main looper every 10 ms so work posted to it can run. It stops once an
     * outcome appears or 5 seconds pass; on timeout it simply returns, and the assertions then
     * fail on an empty list.
     */
    private void await() throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (outcome.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void successReplyIsParsedIntoTheNamedClass() throws Exception {
        server.enqueue(new MockResponse().setBody(
                "{\"returnCode\":\"success\",\"categoryList\":[{\"categoryId\":\"c1\",\"name\":\"Shirts\"}]}"));

        post();
        await();

        assertEquals(1, outcome.size());
        assertTrue(outcome.get(0) instanceof CategoryBo);
        CategoryBo bo = (CategoryBo) outcome.get(0);
        assertEquals("c1", bo.getCategoryList().get(0).getCategoryId());
        assertEquals("Shirts", bo.getCategoryList().get(0).getName());
        // takeRequest returns the request the server has already recorded.
        RecordedRequest sent = server.takeRequest();
        assertEquals("/retail-server/serviceCenter/api/category/lastCategoryInfo", sent.getPath());
        assertTrue(sent.getBody().readUtf8().contains("\"searchKey\":\"shirt\""));
    }

    @Test
    public void failedReplyReportsTheServerMessage() throws Exception {
        server.enqueue(new MockResponse().setBody(
                "{\"returnCode\":\"fail\",\"exceptionCode\":\"ERR_1\",\"exceptionMsg\":\"no such shop\"}"));

        post();
        await();

        // Only exceptionMsg reaches the handler, not exceptionCode ERR_1, and the code reported is
        // 1.
        assertEquals("[failure|no such shop|1]", outcome.toString());
    }
}
