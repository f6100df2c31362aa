/*
 * Checks the help flow of the member module for shop "100102": its help icon is visible and opens
 * HelpViewActivity with the module's title and content. The help screen's play button starts
 * HelpVideoPlayActivity. Before the play click, each test sets the network on the
 * ConnectivityManager shadow. On Wi-Fi the video starts at once. On mobile data with Wi-Fi
 * disconnected, a dialog must be confirmed first, and the start intent then carries flagWifi true.
 * awaitStarted polls for the started intent because it does not appear right after the click.
 */
package com.ralsalor.retail.app.manage.activity.helpguidemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import android.view.View;

import com.elnolin.retail.app.manage.R;
import com.ralsalor.retail.member.activity.StartPath;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HelpJobTest {

    @BeforeClass
    public static void server() throws Exception {
        StartPath.ensureServer();
    }

    /** A single shop of industry kind 102 sees the help icons: the member module's opens its help and plays its video. */
    @Test
    public void memberHelpShowsTheModuleHelpAndPlaysItsVideo() throws Exception {
        // Logs in as shop "100102", the shop whose module screen shows the help icon.
        Activity home = StartPath.login(StartPath.launch(), "100102", StartPath.USER, StartPath.PASSWORD);
        Activity member = StartPath.openEntry(home, R.string.start_home_member);
        // The icon must be visible before it is clicked, so a hidden icon fails here and not at a
        // later step.
        assertEquals(View.VISIBLE, member.findViewById(R.id.help).getVisibility());
        Activity help = StartPath.click(member, member.findViewById(R.id.help));
        assertTrue(help instanceof HelpViewActivity);
        // containsAll is used, so the three strings may appear in any order among the other texts
        // on the screen.
        List<String> shown = StartPath.texts(help.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList(help.getString(R.string.member_home_page),
                help.getString(R.string.module_member_help_title), help.getString(R.string.module_member_help_content))));

        // on wifi, so the video opens without the mobile-data prompt
        ConnectivityManager cm = (ConnectivityManager) help.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The arguments are detailed state, network type, subtype 0, available, and state, so this
        // describes a connected, available Wi-Fi network.
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        // Both the Wi-Fi entry and the active network are set, so a check of either one sees
        // Wi-Fi.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        shadowOf(cm).setActiveNetworkInfo(wifi);

        help.findViewById(R.id.help_play).performClick();
        Intent play = awaitStarted(help);
        assertEquals(HelpVideoPlayActivity.class.getName(), play.getComponent().getClassName());
        // Only the end of the address is checked, so the host part may change.
        assertTrue(play.getStringExtra("videoUrl"), play.getStringExtra("videoUrl").endsWith("/help/video/HYGL-HYZY.mp4"));
    }

    /** The next activity that the screen starts, waited for while the video's address is checked. */
    private static Intent awaitStarted(Activity help) throws InterruptedException {
        // Polls at most 400 rounds with a 25 ms sleep each, about 10 seconds in all, and returns
        // null if nothing was started in that time.
        Intent play = null;
        for (int i = 0; i < 400 && play == null; i++) {
            // Runs the tasks queued on the main thread, so callbacks posted after the click can
            // start the activity.
            shadowOf(Looper.getMainLooper()).idle();
            // Takes the next started intent off the shadow's queue, so each started activity is
            // returned once.
            play = shadowOf(help).getNextStartedActivity();
            Thread.sleep(25);
        }
        return play;
    }

    /** On mobile data without Wi-Fi the video asks first, and plays once that is confirmed. */
    @Test
    public void onMobileDataTheVideoPlaysOnceConfirmed() throws Exception {
        Activity home = StartPath.login(StartPath.launch(), "100102", StartPath.USER, StartPath.PASSWORD);
        Activity member = StartPath.openEntry(home, R.string.start_home_member);
        Activity help = StartPath.click(member, member.findViewById(R.id.help));
        ConnectivityManager cm = (ConnectivityManager) help.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobile = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobile);
        // Wi-Fi is set explicitly to disconnected, so a check of the Wi-Fi entry also finds no
        // Wi-Fi.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        shadowOf(cm).setActiveNetworkInfo(mobile);

        help.findViewById(R.id.help_play).performClick();
        // Waits for a showing dialog that holds the confirm text, so the click below hits the
        // prompt and not an earlier dialog.
        StartPath.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && StartPath.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), help.getString(R.string.confirm)) != null);
        StartPath.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), help.getString(R.string.confirm)).performClick();
        Intent play = awaitStarted(help);
        assertEquals(HelpVideoPlayActivity.class.getName(), play.getComponent().getClassName());
        // The default of false means the assertion passes only if the extra is present and true
        // after confirming.
        assertTrue(play.getBooleanExtra("flagWifi", false));
    }
}
