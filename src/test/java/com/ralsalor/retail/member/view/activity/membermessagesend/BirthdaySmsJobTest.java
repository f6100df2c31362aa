/*
 * Robolectric test for the hub's birthday reminder screen, entry tagged "5". It waits for the
 * remaining-message count, switches the reminder on, picks 7 days ahead on the wheel and chooses a
 * template text, then saves. It checks the shop's notify record on the server, keyed by the shop's
 * entityId.
 */
package com.ralsalor.retail.member.view.activity.membermessagesend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.activity.StartPath;
import com.ralsalor.retail.member.view.activity.FindMemberJobTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The hub's birthday reminder is switched on, 7 days ahead, with a filled birthday template and saved on the server. */
@RunWith(RobolectricTestRunner.class)
public class BirthdaySmsJobTest {

    /**
     * Runs once, before the test, so the screen's requests reach the test server.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        StartPath.ensureServer();
    }

    @Test
    public void savesTheReminderWithItsTemplate() {
        Activity birthday = FindMemberJobTest.open(FindMemberJobTest.hub(), "5");
        assertTrue(birthday instanceof BirthdayRemindActivity);
        // Waits until the remaining-count view shows text containing 条, which signals that the
        // screen has loaded its settings.
        FindMemberJobTest.shownWhen(birthday.findViewById(R.id.birthday_remind_left_num), "条");

        FindMemberJobTest.tap(birthday.findViewById(R.id.birthday_remind_image_no));
        // the days-ahead wheel offers what the screen saves: 当天, 1天, 7天
        FindMemberJobTest.tap(birthday.findViewById(R.id.birthday_remind_advance_date_ll));
        // Wheel index 2 is 7天, so the server should store `aheadDays` as 7.
        SendSmsJobTest.pick(2);
        SendSmsJobTest.chooseTemplate(birthday, R.id.birthday_remind_message_template_ll, "到店赠送蛋糕一份");
        FindMemberJobTest.tap(birthday.findViewById(R.id.title_right));

        StartPath.await(birthday::isFinishing);
        JsonObject notify = StartPath.server().member.birthdayNotifies.get(StartPath.server().data.shops.get(StartPath.SHOP).entityId);
        assertEquals(1, notify.get("status").getAsInt());
        assertEquals(7, notify.get("aheadDays").getAsInt());
        // The test never sets the send time, so 09:00 is expected from the screen or server.
        assertEquals("09:00", notify.get("sendTime").getAsString());
        // The saved content is the greeting, then the chosen template text, then the bracketed
        // signature.
        assertEquals("亲爱的会员，祝您生日快乐！到店赠送蛋糕一份【青柠零售】", notify.get("showContent").getAsString());
    }
}
