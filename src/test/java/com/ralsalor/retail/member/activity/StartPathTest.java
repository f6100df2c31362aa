package com.ralsalor.retail.member.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ralsalor.retail.app.manage.activity.retailmanager.RetailBGdetailActivity;
import com.ralsalor.retail.member.RetailApplication;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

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
        assertTrue(shown.toString(), shown.contains("城西服饰店 张三（店长）"));
        assertTrue(shown.toString(), shown.contains("- 会员管理"));
        assertEquals(home.getApplication(), RetailApplication.getInstance());
        assertFalse(RetailApplication.getInstance().getmSessionId().isEmpty());
        assertEquals("S0001", RetailApplication.getOrganizationVo().getId());
    }

    @Test
    public void wrongPasswordShowsTheAppsError() {
        Activity login = StartPath.launch();

        Activity after = StartPath.login(login, StartPath.SHOP, StartPath.USER, "654321");

        assertTrue(after instanceof LoginActivity);
        List<String> message = StartPath.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(message.toString(), message.contains("用户名或密码错误"));
    }
}
