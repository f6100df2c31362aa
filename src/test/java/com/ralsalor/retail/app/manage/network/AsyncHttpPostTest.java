/*
 * Runs AsyncHttpPost against a MockWebServer on the loopback address, one queued reply per test.
 * setUp starts the server on a free port and builds an activity for the request. The post helper
 * runs the request, then pumps the main looper until a callback fires or ten seconds pass. Each
 * test then reads the recorded request and the success or failure field the callback set.
 */
package com.ralsalor.retail.app.manage.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.ralsalor.retail.app.fire.result.WareHourseDetailResult;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.service.RequestParameter;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * AsyncHttpPost against a local server: the parameters are posted as JSON to the URL, the reply is
 * parsed into the named result class, and failures reach onFail.
 */
@RunWith(RobolectricTestRunner.class)
public class AsyncHttpPostTest {

    private MockWebServer server;
    private Activity activity;
    /**
     * Set by the callback. JUnit makes a new test instance for each test, so both start as null.
     */
    private Object success;
    private Exception failure;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        // Port 0 lets the system pick a free port; server.url builds URLs with that port.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        RetailApplication.setBuildMode("debug");
        // The activity only serves as the request's context.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private void post(String path) throws Exception {
        RequestParameter parameter = new RequestParameter(true);
        // The request goes to the mock server's URL for the given path.
        parameter.setUrl(server.url(path).toString());
        parameter.setParam("wareHouseId", "w1");
        new AsyncHttpPost(activity, parameter, WareHourseDetailResult.class, false,
                new AsyncHttpPost.RequestCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        success = result;
                    }

                    @Override
                    public void onFail(Exception e) {
                        failure = e;
                    }
                }).execute();
        // Runs until a callback fires or ten seconds pass. idle runs tasks posted to the main
        // looper, where the callbacks arrive, and the sleep gives the background work time. On
        // timeout both fields stay null, so the test's assertions fail.
        long end = System.currentTimeMillis() + 10000;
        while (success == null && failure == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void postsParametersAndParsesResult() throws Exception {
        server.enqueue(new MockResponse().setBody(
                "{\"returnCode\":\"success\",\"hasRecord\":\"1\",\"wareHouse\":{\"wareHouseName\":\"main\"}}"));
        post("/warehouse/detail");

        // The server's only recorded request. Its body is parsed as JSON to check the posted
        // parameter.
        RecordedRequest request = server.takeRequest();
        assertEquals("POST", request.getMethod());
        assertEquals("/warehouse/detail", request.getPath());
        assertEquals("w1", new JSONObject(request.getBody().readUtf8()).getString("wareHouseId"));
        assertNull(failure);
        WareHourseDetailResult result = (WareHourseDetailResult) success;
        assertEquals("1", result.getHasRecord());
        assertEquals("main", result.getWareHouse().getWareHouseName());
    }

    @Test
    public void serverFailureGoesToOnFail() throws Exception {
        // The reply uses returnCode "fail", and the test expects its exceptionMsg to become the
        // message of the exception passed to onFail.
        server.enqueue(new MockResponse().setBody(
                "{\"returnCode\":\"fail\",\"exceptionCode\":\"X\",\"exceptionMsg\":\"no such warehouse\"}"));
        post("/warehouse/detail");

        assertNull(success);
        assertNotNull(failure);
        assertEquals("no such warehouse", failure.getMessage());
    }

    @Test
    public void httpErrorGoesToOnFail() throws Exception {
        // A 500 status with no body; only the call to onFail is checked, not the exception's
        // message.
        server.enqueue(new MockResponse().setResponseCode(500));
        post("/warehouse/detail");

        assertNull(success);
        assertTrue(failure != null);
    }
}
