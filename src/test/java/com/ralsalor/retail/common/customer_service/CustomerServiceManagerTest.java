/*
 * Checks that CustomerServiceManager.start shows the error_start_customer_service toast when the
 * API answers with an error, and that its request carried the device parameters. A MockWebServer
 * on a loopback port takes the API host's place. setUp points Constants.API_URL at it, the test
 * queues one 500 reply and pumps the main looper until a toast shows, then reads the recorded
 * request.
 */
package com.ralsalor.retail.common.customer_service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.global.Constants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Opening customer service asks the api host for the service page with the device parameters; when
 * the host fails, the user is told the service cannot be opened.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerServiceManagerTest {

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        // Port 0 lets the system pick a free port, and server.url then reports the port it chose.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        RetailApplication.setBuildMode("release");
        // No token is set, and the body check below expects is_login=0.
        RetailApplication.token = null;
        Constants.initServerConfig("release");
        // Assigned after initServerConfig so the mock server's URL is the last value written.
        Constants.API_URL = server.url("/retail-api/").toString();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void failedRequestTellsTheServiceCannotBeOpened() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        CustomerServiceManager.instance.start(activity);
        // The reply arrives off the main thread, so the loop idles the looper and sleeps until a
        // toast exists or 5 s pass; on timeout the toast text stays null and the assertion below
        // fails.
        long end = System.currentTimeMillis() + 5000;
        while (ShadowToast.getTextOfLatestToast() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        assertEquals(activity.getString(R.string.error_start_customer_service), ShadowToast.getTextOfLatestToast());
        // takeRequest waits for the first request the server received.
        RecordedRequest sent = server.takeRequest();
        assertTrue(sent.getPath(), sent.getPath().startsWith("/retail-api/"));
        String body = sent.getBody().readUtf8();
        assertTrue(body, body.contains("is_login=0"));
        assertTrue(body, body.contains("s_os=android"));
    }
}
