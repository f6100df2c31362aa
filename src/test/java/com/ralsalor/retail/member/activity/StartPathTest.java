/*
 * Drives the app through StartPath against the RetailServer that startServer brings up once per
 * class, so the tests of this class share its data. One test logs in and checks the home screen
 * and session state. Another uses a wrong password and reads the error dialog. A third edits the
 * release data so that the splash screen offers an optional update, then declines it.
 */
package com.ralsalor.retail.member.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import com.ralsalor.retail.app.manage.activity.retailmanager.RetailBGdetailActivity;
import com.ralsalor.retail.member.RetailApplication;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import server.ServerData;

/**
 * From the launcher through the login screen against the backend stand-in: its account reaches the
 * home screen, a wrong password gets the app's error message.
 */
@RunWith(RobolectricTestRunner.class)
public class StartPathTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StartPath.ensureServer();
    }

    @Test
    public void loginWithTheStandInAccountReachesHome() {
        Activity login = StartPath.launch();
        assertTrue(login instanceof LoginActivity);

        Activity home = StartPath.login(login, StartPath.SHOP, StartPath.USER, StartPath.PASSWORD);

        assertTrue(home instanceof RetailBGdetailActivity);
        List<String> shown = StartPath.texts(home.getWindow().getDecorView());
        // The "- " prefix marks a list item in what texts() collects.
        assertTrue(shown.toString(), shown.contains("城西服饰店 张三（店长）"));
        assertTrue(shown.toString(), shown.contains("- 会员管理"));
        assertEquals(home.getApplication(), RetailApplication.getInstance());
        assertFalse(RetailApplication.getInstance().getmSessionId().isEmpty());
        assertEquals("S0001", RetailApplication.getOrganizationVo().getId());
    }

    @Test
    public void wrongPasswordShowsTheAppsError() {
        Activity login = StartPath.launch();

        // The password differs from PASSWORD, and next returns the login screen itself when an
        // ErrDialog appears instead of a new screen.
        Activity after = StartPath.login(login, StartPath.SHOP, StartPath.USER, "654321");

        assertTrue(after instanceof LoginActivity);
        List<String> message = StartPath.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(message.toString(), message.contains("用户名或密码错误"));
    }

    @Test
    public void declinedUpdateWithoutForceFlagGoesOnToLogin() {
        // This first launch points ServerInfoPool at the local server and clears leftover dialog
        // animations before the second SplashActivity is built.
        StartPath.launch();
        ServerData.Release release = StartPath.server().data.releases.get("RETAIL_MANANGE");
        String newest = release.newestVersion;
        release.newestVersion = "2.0";
        release.forceUpdate = null;
        try {
            // Kept so the wait below notices only a dialog raised by this splash screen.
            final Dialog before = ShadowDialog.getLatestDialog();
            Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            StartPath.await(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
            // Advancing the looper's clock a second lets the dialog's opening run out before the
            // tap checks where the button lies.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

            StartPath.tap(StartPath.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "取消"));

            assertTrue(StartPath.next(splash) instanceof LoginActivity);
        } finally {
            // Restored in finally so the other tests of this class get the release data back even
            // when an assertion fails.
            release.newestVersion = newest;
            release.forceUpdate = false;
        }
    }
}
