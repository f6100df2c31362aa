/*
 * Drives the hub's card issue, tag "9", which opens the same search screen class as the card
 * change. The first test finds the member with mobile 13900000003, who has no card, and saves card
 * 8103 under the preselected 金卡(90%). It then looks through the server's cards for that code and
 * expects it to belong to customer C03 with type KC01. The second test uses a mobile no member has
 * and types a name, address, email and birthday. It saves card 8199, then searches that mobile
 * from the hub and reads the details back from the new member's detail.
 */
package com.ralsalor.retail.member.view.activity.publishCard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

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

/** The hub's card issue finds a member without a card, offers the first card type and saves the new card. */
@RunWith(RobolectricTestRunner.class)
public class IssueCardJobTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StartPath.ensureServer();
    }

    @Test
    public void issuesACardOfTheOfferedType() {
        Activity search = FindMemberJobTest.open(FindMemberJobTest.hub(), "9");
        assertTrue(search instanceof PublishCardActivity);
        ((EditText) search.findViewById(R.id.txt_editview)).setText("13900000003");

        Activity detail = FindMemberJobTest.click(search, search.findViewById(R.id.next_step));
        assertTrue(detail instanceof PublishCardDetailActivity);
        WidgetTextView type = detail.findViewById(R.id.select_publish_card);
        // Waiting for 金卡 makes sure the card types have loaded, and the first type is expected to
        // be offered with its 90% rate.
        FindMemberJobTest.shownWhen(type, "金卡");
        assertEquals("金卡(90%)", type.getOnNewText());
        ((WidgetEditTextView) detail.findViewById(R.id.card_code)).setNewText("8103");
        Activity back = FindMemberJobTest.click(detail, detail.findViewById(R.id.title_right));

        assertTrue(back instanceof ModuleMemberActivity);
        // The loop keeps the last card whose code is 8103, so it stays null only when no card has
        // that code.
        JsonObject card = null;
        for (JsonObject c : StartPath.server().member.cards) {
            card = "8103".equals(c.get("code").getAsString()) ? c : card;
        }
        assertNotNull(card);
        // C03 is the customer expected for mobile 13900000003, the member searched above.
        assertEquals("C03", card.get("customerId").getAsString());
        assertEquals("KC01", card.get("kindCardId").getAsString());
    }

    /** A card for an unknown mobile makes a new member with the details typed in; the member's detail shows them. */
    @Test
    public void newMemberKeepsTheDetailsTypedIn() {
        Activity search = FindMemberJobTest.open(FindMemberJobTest.hub(), "9");
        ((EditText) search.findViewById(R.id.txt_editview)).setText("13900000099");
        Activity detail = FindMemberJobTest.click(search, search.findViewById(R.id.next_step));
        FindMemberJobTest.shownWhen(detail.findViewById(R.id.select_publish_card), "金卡");
        ((WidgetEditTextView) detail.findViewById(R.id.member_detail_name)).setNewText("林新");
        ((WidgetEditTextView) detail.findViewById(R.id.member_detail_address)).setNewText("北京路8号");
        ((WidgetEditTextView) detail.findViewById(R.id.member_detail_email)).setNewText("lin@example.com");
        WidgetTextView birthday = detail.findViewById(R.id.member_detail_birthday);
        // Tapping the birthday row opens the date picker that pickDate then sets.
        FindMemberJobTest.tap(birthday.findViewById(R.id.main_layout));
        FindMemberJobTest.pickDate(detail, 1990, 5, 6);
        // The check expects the month passed as 5 to show as 05, so pickDate takes the month as it
        // is shown.
        assertEquals("1990-05-06", birthday.getOnNewText());
        ((WidgetEditTextView) detail.findViewById(R.id.card_code)).setNewText("8199");
        // The save is expected to return to the hub, which goes through FindMemberJobTest.loaded
        // before its search box is used.
        Activity hub = FindMemberJobTest.loaded(FindMemberJobTest.click(detail, detail.findViewById(R.id.title_right)));

        ((EditText) hub.findViewById(R.id.search_text)).setText("13900000099");
        Activity member = FindMemberJobTest.click(hub, hub.findViewById(R.id.search_btn));
        // Waiting for code 8199 shows that the detail belongs to the new member, whose card was
        // issued with that code.
        FindMemberJobTest.shownWhen(member.findViewById(R.id.member_info_title), "8199");
        assertEquals("北京路8号", ((WidgetEditTextView) member.findViewById(R.id.member_detail_address)).getTxtContent().getText().toString());
        assertEquals("lin@example.com", ((WidgetEditTextView) member.findViewById(R.id.member_detail_email)).getTxtContent().getText().toString());
        // The birthday shows with the 生日： prefix and the same date format as the issue screen.
        assertEquals("生日：1990-05-06", ((TextView) member.findViewById(R.id.customer_birthday)).getText().toString());
    }
}
