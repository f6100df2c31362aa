/*
 * Tests HttpUtils.post against a MockWebServer on loopback. The request's query carries a
 * signature computed with the boss-api secret, and the reply's envelope picks the outcome. Code 1
 * parses data into Goods for success. Code 0 calls fail, notifies the ErrorListener and posts an
 * error-dialog event. One errorCode posts dismiss and session-timeout events instead of calling
 * the handler. An HTTP error fails with NET_ERROR. HttpConfigUtils and the default EventBus are
 * static, so setUp registers the listener and recorder and tearDown removes both, keeping tests
 * from seeing each other's events.
 */
package elnolin.share.service.retrofit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ralsalor.http.util.SignUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import de.greenrobot.event.EventBus;
import elnolin.share.service.dfirenet.RalsalorNetConfigUtils;
import elnolin.share.service.dfirenet.RalsalorNetConstants;
import elnolin.share.service.event.NetBizExceptionEvent;
import elnolin.share.service.event.ProcessDialogEvent;
import elnolin.share.service.utils.HttpConfigUtils;
import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * HttpUtils.post against a local server: the request is signed, and the reply's envelope decides
 * between success, fail and the session events.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpUtilsPostTest {

    /**
     * Target of the reply's data object, parsed by matching the field names name and price.
     */
    public static class Goods {
        public String name;
        public int price;
    }

    /**
     * The default EventBus calls these by the onEvent name and the event's parameter type. Each
     * event is recorded as key|message or just as its key.
     */
    public static class EventRecorder {
        public final List<String> events = new ArrayList<>();

        public void onEvent(NetBizExceptionEvent event) {
            events.add(event.getKey() + "|" + event.getErrMessage());
        }

        public void onEvent(ProcessDialogEvent event) {
            events.add(event.getKey());
        }
    }

    private MockWebServer server;
    private final List<String> outcome = new ArrayList<>();
    private final List<String> listened = new ArrayList<>();
    private final EventRecorder recorder = new EventRecorder();
    /**
     * Records what HttpConfigUtils reports to its listeners, to compare with what the handler
     * itself receives.
     */
    private final ErrorListener errorListener = new ErrorListener() {
        @Override
        public void error(String errorCode, String errorMessage, boolean isShowErrorDialog) {
            listened.add(errorCode + "|" + errorMessage);
        }
    };

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        HttpConfigUtils.initNetWork(RuntimeEnvironment.getApplication());
        HttpConfigUtils.setBuild_environment(4);
        // The sign check in the first test recomputes the signature with this same secret.
        HttpConfigUtils.setBossApiSecret("SECRET");
        // Each test starts with no current view id; pageChangedBeforeTheReplyDropsIt sets one
        // itself.
        HttpConfigUtils.setCurrentViewId(null);
        RalsalorNetConfigUtils.getUrlManager().setUrl(RalsalorNetConstants.ENV_RELEASE,
                RalsalorNetConstants.HOST_BOSS_API, server.url("/boss-api").toString());
        HttpConfigUtils.addListener(errorListener);
        EventBus.getDefault().register(recorder);
    }

    @After
    public void tearDown() throws Exception {
        EventBus.getDefault().unregister(recorder);
        HttpConfigUtils.removeListener(errorListener);
        server.shutdown();
    }

    private void post() {
        // The {version} placeholder comes out as v1 in the path. Params go into the form body, not
        // the query.
        HttpUtils.startBuilder().urlValue("/goods/{version}/get_goods").params("shop", "7").build()
                .post(new HttpHandler<Goods>() {
                    @Override
                    public void success(Goods data) {
                        outcome.add("success|" + data.name + "|" + data.price);
                    }

                    @Override
                    public void fail(String errorCode, String message) {
                        outcome.add("fail|" + errorCode + "|" + message);
                    }

                    @Override
                    public void fail(String message) {
                        outcome.add("fail|" + message);
                    }
                });
    }

    /**
     * Polls the given list for up to 5 seconds, idling the main looper each time.
     */
    private void await(List<String> list) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (list.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void signedRequestAndCodeOneGivesParsedData() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":1,\"data\":{\"name\":\"tea\",\"price\":12}}"));

        post();
        await(outcome);

        assertEquals("[success|tea|12]", outcome.toString());
        RecordedRequest sent = server.takeRequest();
        HttpUrl url = sent.getRequestUrl();
        assertEquals("/boss-api/goods/v1/get_goods", url.encodedPath());
        String body = sent.getBody().readUtf8();
        assertEquals("shop=7", body);
        // Rebuilds the signed parameters: every query parameter except sign, plus the body's
        // shop=7. The signature therefore covers body and query together.
        Map<String, String> signed = new HashMap<>();
        for (String name : url.queryParameterNames()) {
            signed.put(name, url.queryParameter(name));
        }
        String sign = signed.remove("sign");
        signed.put("shop", "7");
        assertEquals(SignUtils.server("SECRET", signed), sign);
        // s_did is one of the query parameters the client adds itself.
        assertTrue(signed.containsKey("s_did"));
    }

    @Test
    public void codeZeroFailsWithErrorCodeAndShowsTheMessage() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"errorCode\":\"E1\",\"message\":\"已过期\"}"));

        post();
        await(outcome);

        assertEquals("[fail|E1|已过期]", outcome.toString());
        assertEquals("[E1|已过期]", listened.toString());
        // The code 0 message also reaches the EventBus under the show_dialog_exception key.
        assertEquals("[show_dialog_exception|已过期]", recorder.events.toString());
    }

    @Test
    public void sessionTimeoutPostsEventsInsteadOfFail() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"errorCode\":\"BOSS_API_1018\",\"message\":\"x\"}"));

        post();
        // Waits on the recorder rather than outcome, because this errorCode never calls the
        // handler. The extra idle lets the second event be delivered too.
        await(recorder.events);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(outcome.toString(), outcome.isEmpty());
        // The dismiss event comes first, then session_time_out with an empty message.
        assertEquals("[PROCESS_DISMESS, session_time_out|]", recorder.events.toString());
    }

    @Test
    public void httpErrorFailsWithNetError() throws Exception {
        // A 502 with no envelope fails with NET_ERROR and the app's dn_server_error text, both in
        // the handler and in the listener.
        server.enqueue(new MockResponse().setResponseCode(502));

        post();
        await(outcome);

        String message = RuntimeEnvironment.getApplication().getString(
                com.ralsalor.http.R.string.dn_server_error);
        assertEquals("[fail|NET_ERROR|" + message + "]", outcome.toString());
        assertEquals("[NET_ERROR|" + message + "]", listened.toString());
    }

    @Test
    public void pageChangedBeforeTheReplyDropsIt() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":1,\"data\":{\"name\":\"tea\"}}"));
        // A current view id is set before posting so the change below counts as leaving the page.
        HttpConfigUtils.setCurrentViewId("page-1");

        post();
        HttpConfigUtils.setCurrentViewId("page-2");
        server.takeRequest();
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(outcome.toString(), outcome.isEmpty());
    }
}
