/*
 * Runs the app's start outside a test suite. main brings up the local RetailServer, runs the
 * nested Walk test through JUnitCore and prints each failure's trace. Walk opens the launcher,
 * logs in when it lands on the login screen, and prints each screen's class, its texts and any
 * dialog still showing. The exit code is 0 only when Walk passed.
 */
package com.ralsalor.retail.member.activity;

import android.app.Activity;
import android.app.Dialog;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the backend stand-in, then the app under Robolectric from its launcher through login to the
 * home screen, printing what each screen shows. The account is the stand-in's, or the system
 * properties start.shop, start.user and start.password.
 */
public class StartApp {

    public static void main(String[] args) throws Exception {
        StartPath.ensureServer();
        System.out.println("backend stand-in: " + System.getProperty("retail.server.host"));
        Result result = new JUnitCore().run(Walk.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Walk {

        @Test
        public void walk() {
            // The launcher may open the login screen or, when it signs in by itself, the screen
            // after it; only the login screen gets the account typed in.
            Activity screen = StartPath.launch();
            print(screen);
            if (screen instanceof LoginActivity) {
                screen = StartPath.login(screen, System.getProperty("start.shop", StartPath.SHOP),
                        System.getProperty("start.user", StartPath.USER),
                        System.getProperty("start.password", StartPath.PASSWORD));
                print(screen);
            }
        }

        private static void print(Activity screen) {
            System.out.println("== " + screen.getClass().getName());
            for (String text : StartPath.texts(screen.getWindow().getDecorView())) {
                System.out.println("   " + text);
            }
            // The latest dialog may belong to an earlier screen, so it is printed only while still
            // showing.
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("   message: " + StartPath.texts(dialog.getWindow().getDecorView()));
            }
        }
    }
}
