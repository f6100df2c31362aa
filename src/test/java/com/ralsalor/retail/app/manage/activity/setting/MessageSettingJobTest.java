/*
 * Robolectric test of the member message settings. It opens them from settings after login and
 * waits for the screen's own load. It then switches the open-card message on, saves, and reads the
 * saved values from the server's SMS configs for shop S0001.
 */
package com.ralsalor.retail.app.manage.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.elnolin.retail.app.manage.R;
import com.ralsalor.retail.app.manage.activity.goodsmanager.MyCheckBoxLayout;
import com.ralsalor.retail.member.activity.StartPath;
import com.ralsalor.retail.member.view.activity.FindMemberJobTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MessageSettingJobTest {

    @BeforeClass
    public static void server() throws Exception {
        StartPath.ensureServer();
    }

    @Test
    public void openCardMessageIsSwitchedOnAndSaved() {
        Activity home = StartPath.login(StartPath.launch(), StartPath.SHOP, StartPath.USER, StartPath.PASSWORD);
        Activity settings = StartPath.openEntry(home, R.string.start_home_setting);
        Activity messages = StartPath.click(settings, settings.findViewById(R.id.messageSetting));
        assertTrue(messages instanceof MessageSettingActivity);
        // the settings' own answer, not only the stand-in's copy, before a box is touched
        FindMemberJobTest.loaded(messages);
        // The wait ends when the screen shows 356条, which the test takes as the sign that the
        // settings have loaded.
        StartPath.await(() -> StartPath.texts(messages.getWindow().getDecorView()).contains("356条"));
        MyCheckBoxLayout openCard = messages.findViewById(R.id.open_member_send_message);
        assertTrue(!openCard.isChecked());

        openCard.getCheckBox().performClick();
        messages.findViewById(R.id.title_right).performClick();
        StartPath.await(messages::isFinishing);
        Map<String, String> saved = StartPath.server().settings.smsConfigs.get("S0001");
        // The switched box is saved as "1", while the charge option, which was left alone, keeps
        // "2".
        assertEquals("1", saved.get("CONFIG_SEND_OPEN_CARD_SMS"));
        assertEquals("2", saved.get("CONFIG_SEND_CHARGE_SMS"));
    }
}
