/*
 * Exercises ServiceUtils' method-keyed posts against a fresh MockWebServer on loopback for each
 * test. setUp points the boss-api host of the release environment at that server, sets the build
 * environment and current view id "page-1", and builds ServiceUtils from HttpConfigUtils' network
 * objects. Every handler callback is appended to outcome as a string. Tests that expect a reply
 * poll with await(), because replies arrive on the main looper.
 */
package elnolin.share.service.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.InetAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import elnolin.share.service.dfirenet.RalsalorNetConfigUtils;
import elnolin.share.service.dfirenet.RalsalorNetConstants;
import elnolin.share.service.loopj.RestAsyncHttpResponseHandler;
import elnolin.share.service.utils.HttpConfigUtils;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Method-keyed posts: the key picks the registered path, and the reply reaches the handler only
 * while its page is still on screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceUtilsApiPostTest {

    /**
     * Created in setUp and shut down in tearDown, so each test gets its own port and request
     * queue.
     */
    private MockWebServer server;
    private ServiceUtils serviceUtils;
    /**
     * Collects callbacks in the order they fire, so the assertions also check that order.
     */
    private final List<String> outcome = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        // Port 0 lets the system pick a free port; server.url() below builds the base URL from it.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        HttpConfigUtils.initNetWork(RuntimeEnvironment.getApplication());
        HttpConfigUtils.setBuild_environment(4);
        // A reply is delivered only while the current view id still equals this one, as
        // replyForAPageThatWasLeftIsDropped shows by changing it.
        HttpConfigUtils.setCurrentViewId("page-1");
        RalsalorNetConfigUtils.getUrlManager().setUrl(RalsalorNetConstants.ENV_RELEASE,
                RalsalorNetConstants.HOST_BOSS_API, server.url("/boss-api").toString());
        serviceUtils = new ServiceUtils(HttpConfigUtils.getNetwork(), HttpConfigUtils.getAbstractApiService());
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Records both failure overloads separately, which shows that code 0 calls both of them.
     */
    private RestAsyncHttpResponseHandler handler(boolean dialogShow) {
        return new RestAsyncHttpResponseHandler(dialogShow) {
            @Override
            public void failure(String msg) {
                outcome.add("failure|" + msg);
            }

            @Override
            public void failure(String msg, String errorCode) {
                outcome.add("failure|" + msg + "|" + errorCode);
            }

            @Override
            public void success(String response) {
                outcome.add("success|" + response);
            }
        };
    }

    private void post(String method, RestAsyncHttpResponseHandler handler) {
        Map<String, Object> data = new LinkedHashMap<>();
        // Sent as the form body "entity_id=99", as the get_config test checks.
        data.put("entity_id", 99);
        serviceUtils.doApiPost(new RequstModel<>(method, data, RequstModel.VERSION_V2), handler);
    }

    private void await() throws InterruptedException {
        // Polls for up to 5 seconds, idling the main looper each time, until some callback has
        // been recorded.
        long end = System.currentTimeMillis() + 5000;
        while (outcome.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void unregisteredMethodFailsAtOnceWithoutARequest() {
        // No await is needed: an unknown key fails synchronously inside doApiPost, with a message
        // containing the key, before any request is sent.
        post("no_such_method", handler(false));

        assertEquals(1, outcome.size());
        assertTrue(outcome.get(0), outcome.get(0).contains("no_such_method"));
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void registeredMethodPostsToItsPathAndDeliversCodeOne() throws Exception {
        String body = "{\"code\":1,\"data\":{\"x\":1}}";
        server.enqueue(new MockResponse().setBody(body));

        post("get_config", handler(false));
        await();

        assertEquals("[success|" + body + "]", outcome.toString());
        RecordedRequest sent = server.takeRequest();
        // The key get_config resolves to boss/v2/get_config under the configured /boss-api base
        // path.
        assertEquals("/boss-api/boss/v2/get_config", sent.getRequestUrl().encodedPath());
        assertEquals("entity_id=99", sent.getBody().readUtf8());
    }

    @Test
    public void codeZeroReportsMessageAndErrorCode() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"errorCode\":\"E7\",\"message\":\"无权限\"}"));

        post("get_config", handler(false));
        await();

        // Code 0 calls the two-argument failure with message and errorCode first, then the
        // one-argument failure with the message alone.
        assertEquals("[failure|无权限|E7, failure|无权限]", outcome.toString());
    }

    @Test
    public void anUploadSendsTheFileUnderTheFieldNameOfItsModel() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":1}"));
        File photo = File.createTempFile("photo", ".jpg");
        photo.deleteOnExit();
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        RequstModel<String, Object> model = new RequstModel<>("get_config", new LinkedHashMap<String, Object>(), RequstModel.VERSION_V2);
        // The field name given here becomes the multipart part name, with the file's own name as
        // filename.
        model.setUploadFile("image", photo);

        serviceUtils.doUploadFile(model, handler(false));
        // Only the sent request is checked, so this waits up to 5 seconds for it instead of
        // polling outcome.
        RecordedRequest sent = server.takeRequest(5, TimeUnit.SECONDS);

        String body = sent.getBody().readUtf8();
        assertTrue(body, body.contains("name=\"image\"; filename=\"" + photo.getName() + "\""));
    }

    @Test
    public void replyForAPageThatWasLeftIsDropped() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":1}"));

        post("get_config", handler(false));
        // Leaving the page after posting but before the reply arrives is what must drop the reply.
        HttpConfigUtils.setCurrentViewId("page-2");
        server.takeRequest();
        // Gives the reply time to be handled and posted, then idles the looper so that any posted
        // callback would run before outcome is checked.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(outcome.toString(), outcome.isEmpty());
    }
}
