package com.ralsalor.retail.member.view.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.activity.LoginActivity;
import com.ralsalor.retail.member.activity.StartPath;
import com.ralsalor.retail.member.view.activity.members.MemberDetailActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Job 1: the member hub's search box finds a member by mobile and opens its detail with its card. */
@RunWith(RobolectricTestRunner.class)
public class FindMemberJobTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StartPath.ensureServer();
    }

    /** Logs in and opens the member hub from the home list. */
    public static Activity hub() {
        Activity login;
        try {
            login = StartPath.launch();
        } catch (IllegalStateException e) {
            // the launcher's start now and then lands on the application's record alone
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertTrue(e.toString(), started != null && LoginActivity.class.getName().equals(started.getComponent().getClassName()));
            login = Robolectric.buildActivity(LoginActivity.class, started).setup().get();
        }
        // after a login the launcher signs in by itself and opens the home
        Activity home = login instanceof LoginActivity
                ? StartPath.login(login, StartPath.SHOP, StartPath.USER, StartPath.PASSWORD) : login;
        ((ListView) home.findViewById(R.id.start_home_list)).performItemClick(null, 0, 0);
        return StartPath.next(home);
    }

    /** The texts of the view's screen part (a list header counts as its own part) once they hold that text. */
    public static List<String> shownWhen(View view, String text) {
        long end = System.currentTimeMillis() + 20000;
        List<String> shown;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            View root = view;
            while (root.getParent() instanceof View && !(root.getParent() instanceof AdapterView)) {
                root = (View) root.getParent();
            }
            shown = StartPath.texts(root);
        } while (!shown.toString().contains(text) && System.currentTimeMillis() < end && sleep());
        return shown;
    }

    /** Clicks the hub entry of that tag and returns the screen it opens. */
    public static Activity open(Activity hub, String tag) {
        hub.getWindow().getDecorView().findViewWithTag(tag).performClick();
        return StartPath.next(hub);
    }

    /** Clicks the view and returns the screen then in front. */
    public static Activity click(Activity from, View view) {
        view.performClick();
        return StartPath.next(from);
    }

    private static boolean sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        return true;
    }

    @Test
    public void searchByMobileShowsTheMembersDetail() {
        Activity hub = hub();
        assertTrue(hub instanceof ModuleMemberActivity);
        ((EditText) hub.findViewById(R.id.search_text)).setText("13900000001");

        Activity detail = click(hub, hub.findViewById(R.id.search_btn));

        assertTrue(detail instanceof MemberDetailActivity);
        List<String> shown = shownWhen(detail.findViewById(R.id.member_info_title), "8001");
        assertTrue(shown.toString(), shown.toString().contains("李明"));
        assertTrue(shown.toString(), shown.toString().contains("8001"));
    }

    @Test
    public void unknownMemberIsReported() {
        Activity hub = hub();
        ((EditText) hub.findViewById(R.id.search_text)).setText("13911112222");

        Activity after = click(hub, hub.findViewById(R.id.search_btn));

        assertTrue(after == hub);
        List<String> message = StartPath.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(message.toString(), message.toString().contains(hub.getString(R.string.member_search_customer_null)));
    }
}
