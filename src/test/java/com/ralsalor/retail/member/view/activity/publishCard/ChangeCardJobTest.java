/*
 * Drives the hub's card change, tag "10", for the member with mobile 13900000006, who holds card
 * CD05. Once the detail shows the current type 银卡(95%) and code 8005, the test confirms the
 * card-type picker as it opens and types code 8105. After saving, it expects the same card record
 * to carry type KC01 and the new code.
 */
package com.ralsalor.retail.member.view.activity.publishCard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.ralsalor.lib.widget.WidgetEditTextView;
import com.ralsalor.lib.widget.WidgetTextView;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.activity.StartPath;
import com.ralsalor.retail.member.view.activity.FindMemberJobTest;
import com.ralsalor.retail.member.view.activity.ModuleMemberActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.MemberService;

/** The hub's card change shows the member's card, and saves it under the card type and code chosen. */
@RunWith(RobolectricTestRunner.class)
public class ChangeCardJobTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StartPath.ensureServer();
    }

    @Test
    public void changesTheCardsTypeAndCode() {
        JsonObject card = MemberService.find(StartPath.server().member.cards, "CD05");
        Activity search = FindMemberJobTest.open(FindMemberJobTest.hub(), "10");
        assertTrue(search instanceof PublishCardActivity);
        ((EditText) search.findViewById(R.id.txt_editview)).setText("13900000006");

        Activity detail = FindMemberJobTest.click(search, search.findViewById(R.id.next_step));
        assertTrue(detail instanceof PublishCardDetailActivity);
        WidgetTextView from = detail.findViewById(R.id.select_publish_card_from);
        // Waiting for 银卡 makes sure the member's card has loaded before its shown type and code
        // are checked.
        FindMemberJobTest.shownWhen(from, "银卡");
        assertEquals("银卡(95%)", from.getOnNewText());
        WidgetEditTextView code = detail.findViewById(R.id.card_code);
        assertEquals("8005", code.getOnNewText());
        // The picker is confirmed without turning it, so the entry it opens on is taken, which the
        // test expects to be KC01.
        FindMemberJobTest.tap(detail.findViewById(R.id.select_change_card).findViewById(R.id.main_layout));
        FindMemberJobTest.tap(FindMemberJobTest.picker(detail).findViewById(R.id.btn_confirm));
        code.setNewText("8105");
        Activity back = FindMemberJobTest.click(detail, detail.findViewById(R.id.title_right));

        assertTrue(back instanceof ModuleMemberActivity);
        // The card record found before the change is read again afterwards, so the test relies on
        // the server updating that same record.
        assertEquals("KC01", card.get("kindCardId").getAsString());
        assertEquals("8105", card.get("code").getAsString());
    }
}
