/*
 * Checks the electronic payment takings screen of the default shop. The first test waits for the
 * loaded figures and then checks all four value views. The second opens the page behind the
 * bind-account button, checks that it is served by the test server with a 32-digit hex ticket, and
 * fetches that page to see which shop and receiving account it names.
 */
package com.ralsalor.retail.app.manage.activity.weixin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.elnolin.retail.app.manage.R;
import com.ralsalor.retail.app.manage.activity.WebViewActivity;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.activity.StartPath;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class EpayDetailJobTest {

    @BeforeClass
    public static void server() throws Exception {
        StartPath.ensureServer();
    }

    @Test
    public void takingsOfTodayAndOfTheMonthAreShown() {
        Activity home = StartPath.login(StartPath.launch(), StartPath.SHOP, StartPath.USER, StartPath.PASSWORD);
        Activity takings = StartPath.openEntry(home, R.string.start_home_epay_detail);
        assertTrue(takings instanceof EpayDetailActivity);
        TextView month = takings.findViewById(R.id.valusBusiness3_2);
        // The month value serves as the signal that the reply has arrived; the other three views
        // are checked right after it without waiting.
        StartPath.await(() -> "200.50元".equals(month.getText().toString()));
        assertEquals("200.50元", ((TextView) takings.findViewById(R.id.valusBusiness_2)).getText().toString());
        assertEquals("199.73元", ((TextView) takings.findViewById(R.id.valusBusiness2_2)).getText().toString());
        assertEquals("199.73元", ((TextView) takings.findViewById(R.id.valusBusiness4_2)).getText().toString());
    }

    @Test
    public void theBindButtonOpensTheReceivingAccountPageOfTheConfiguredServer() throws Exception {
        Activity home = StartPath.login(StartPath.launch(), StartPath.SHOP, StartPath.USER, StartPath.PASSWORD);
        Activity takings = StartPath.openEntry(home, R.string.start_home_epay_detail);
        TextView month = takings.findViewById(R.id.valusBusiness3_2);
        // The click is made only once both the figures and the static
        // RetailApplication.payConfigUrl are set, so the button works from a fully loaded screen.
        StartPath.await(() -> "200.50元".equals(month.getText().toString()) && RetailApplication.payConfigUrl != null);
        TextView bind = StartPath.findText(takings.getWindow().getDecorView(), "绑定收款账户");
        // Scrolling first brings the button onto the screen before it is clicked.
        StartPath.scrollTo(bind);
        Activity page = StartPath.click(takings, bind);
        assertTrue(page instanceof WebViewActivity);
        // The h5Url extra must start with the test server's host, so the page comes from that
        // server.
        assertTrue(page.getIntent().getStringExtra("h5Url").startsWith("http://" + StartPath.server().getHost() + "/"));
        // the page opens with the ticket that the configured server's gateway grants
        android.webkit.WebView web = page.findViewById(R.id.my_webview);
        // The WebView shadow records the last URL passed to it and stays null until loading
        // starts, hence the wait.
        StartPath.await(() -> Shadows.shadowOf(web).getLastLoadedUrl() != null);
        // The loaded URL must carry an s_tk parameter of exactly 32 lowercase hex digits.
        assertTrue(Shadows.shadowOf(web).getLastLoadedUrl().matches(".*s_tk=[0-9a-f]{32}.*"));
        // the page names the shop and its receiving account
        try (java.util.Scanner in = new java.util.Scanner(new java.net.URL(Shadows.shadowOf(web).getLastLoadedUrl()).openStream(), "UTF-8")) {
            // With the "\\A" delimiter, next() returns the whole stream as one token, and
            // try-with-resources closes the stream.
            String html = in.useDelimiter("\\A").next();
            assertTrue(html, html.contains("城西服饰店") && html.contains("中国工商银行 尾号1234"));
        }
    }
}
