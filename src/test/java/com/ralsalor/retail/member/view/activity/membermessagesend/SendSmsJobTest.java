package com.ralsalor.retail.member.view.activity.membermessagesend;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ralsalor.retail.member.activity.StartPath;
import com.ralsalor.retail.member.view.activity.FindMemberJobTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Job 11: the hub's SMS screen shows how many messages the shop has left on the server. */
@RunWith(RobolectricTestRunner.class)
public class SendSmsJobTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StartPath.ensureServer();
    }

    @Test
    public void showsTheMessagesLeft() {
        String left = StartPath.server().member.smsLeft.get() + "条";
        Activity send = FindMemberJobTest.open(FindMemberJobTest.hub(), "4");
        assertTrue(send instanceof MessageSendActivity);

        List<String> shown = FindMemberJobTest.shownWhen(send.getWindow().getDecorView(), left);
        assertTrue(shown.toString(), shown.contains(left));
    }
}
