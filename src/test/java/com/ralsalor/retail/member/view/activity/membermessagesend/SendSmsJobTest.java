package com.ralsalor.retail.member.view.activity.membermessagesend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.activity.StartPath;
import com.ralsalor.retail.member.view.activity.FindMemberJobTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import server.MemberService;

/** Job 11: the hub's SMS screen shows how many messages the shop has left, and sends a filled template to the members. */
@RunWith(RobolectricTestRunner.class)
public class SendSmsJobTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StartPath.ensureServer();
    }

    /** Hands the result that the finished screen set to the screen that started it for a result. */
    static void returnResult(Activity caller, Activity finished) {
        assertTrue(finished.isFinishing());
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The template screen opened from the screen's template row, with its long text filled in and saved. */
    static void chooseTemplate(Activity screen, int templateRow, String text) {
        Activity template = FindMemberJobTest.click(screen, screen.findViewById(templateRow));
        assertTrue(template instanceof MessageSendTemplateActivity);
        Activity discount = FindMemberJobTest.click(template, template.findViewById(R.id.message_template_content_ll));
        ((EditText) discount.findViewById(R.id.discount_content_message)).setText(text);
        discount.findViewById(R.id.title_right).performClick();
        returnResult(template, discount);
        template.findViewById(R.id.title_right).performClick();
        returnResult(screen, template);
    }

    @Test
    public void showsTheMessagesLeft() {
        String left = StartPath.server().member.smsLeft.get() + "条";
        Activity send = FindMemberJobTest.open(FindMemberJobTest.hub(), "4");
        assertTrue(send instanceof MessageSendActivity);

        List<String> shown = FindMemberJobTest.shownWhen(send.getWindow().getDecorView(), left);
        assertTrue(shown.toString(), shown.contains(left));
    }

    @Test
    public void sendsTheFilledTemplateToTheMembers() {
        MemberService members = StartPath.server().member;
        int left = members.smsLeft.get();
        int sent = members.sentSms.size();
        Activity send = FindMemberJobTest.open(FindMemberJobTest.hub(), "4");
        FindMemberJobTest.shownWhen(send.getWindow().getDecorView(), left + "条");

        chooseTemplate(send, R.id.message_send_template_ll, "全场八折");
        send.findViewById(R.id.message_send_send).performClick();

        StartPath.await(() -> members.sentSms.size() > sent);
        JsonObject message = members.sentSms.get(sent);
        assertEquals("尊敬的会员：全场八折，欢迎光临！【青柠零售】", message.get("content").getAsString());
        assertEquals(left - members.customers.size(), members.smsLeft.get());
    }
}
