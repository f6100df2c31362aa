package com.ralsalor.retail.app.manage.activity.helpguidemanager;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ralsalor.retail.app.manage.activity.WebViewActivity;
import com.ralsalor.retail.common.router.RouterPathConstants;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.activity.StartPath;
import com.ralsalor.retail.member.quicklogin.vo.ServerUrlBase;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * One test only: ARouter keeps the Application it was first started with for the whole process,
 * and Robolectric makes a new one for each test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowARouterClassUtils.class, instrumentedPackages = "com.alibaba.android.arouter.utils")
public class CustomerServiceJobTest {

    @BeforeClass
    public static void server() throws Exception {
        StartPath.ensureServer();
    }

    /** The login screen's customer service asks the stand-in for its page and opens it in the web view screen (ARouter /common/webview). */
    @Test
    public void customerServiceOpensItsPageInTheWebView() {
        Activity login = StartPath.launch();
        Activity web = StartPath.click(login, login.findViewById(R.id.help_cusomter2));
        assertTrue(web.getClass().getName(), web instanceof WebViewActivity);
        String url = web.getIntent().getStringExtra(RouterPathConstants.WebViewActivity.PARAM_URL);
        assertTrue(url, url.startsWith("http://" + System.getProperty(ServerUrlBase.SERVER_HOST_PROPERTY) + "/customerService/chat?is_login=0"));
    }
}
