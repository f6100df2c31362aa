/*
 * Robolectric test for the hub's card loss screen, entry tagged "16", on card 8004. It first
 * reports the card lost, then opens the screen again and cancels the loss. After each step it
 * expects to be back on the hub and reads the card's `status` on the server: 2 after the report
 * and 1 after the cancel.
 */
package com.ralsalor.retail.member.view.activity.guashiJiebang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.ralsalor.lib.widget.WidgetEditNumberView;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.activity.StartPath;
import com.ralsalor.retail.member.view.activity.FindMemberJobTest;
import com.ralsalor.retail.member.view.activity.ModuleMemberActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.MemberService;

/** The hub's card loss report marks the card lost, and cancelling it puts the card back in use. */
@RunWith(RobolectricTestRunner.class)
public class CardLostJobTest {

    /**
     * Runs once, before the test, so the screens' requests reach the test server.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        StartPath.ensureServer();
    }

    /** The hub entry of that tag, its member search for the mobile, and the screen it opens once the cards show. */
    static Activity memberScreen(String tag, String mobile, String code) {
        // Types the mobile into the hub entry's search and goes to the next step. It returns once
        // the card code shows, meaning the member's cards have loaded.
        Activity search = FindMemberJobTest.open(FindMemberJobTest.hub(), tag);
        ((EditText) search.findViewById(R.id.txt_editview)).setText(mobile);
        Activity screen = FindMemberJobTest.click(search, search.findViewById(R.id.next_step));
        FindMemberJobTest.shownWhen(screen.getWindow().getDecorView(), code);
        return screen;
    }

    @Test
    public void reportAndCancelLoss() {
        // The card is fetched once, and its `status` is read after each step from the same server
        // object.
        JsonObject card = MemberService.find(StartPath.server().member.cards, "CD04");
        Activity lost = memberScreen("16", "13900000005", "8004");
        assertTrue(lost instanceof GuaShiJieGuaActivity);
        Activity back = FindMemberJobTest.click(lost, lost.findViewById(R.id.btn_confirm2));
        assertTrue(back instanceof ModuleMemberActivity);
        assertEquals(2, card.get("status").getAsInt());

        // The screen is reopened so it loads the card in its lost state and offers the cancel
        // button.
        Activity again = memberScreen("16", "13900000005", "8004");
        back = FindMemberJobTest.click(again, again.findViewById(R.id.btn_jiegua));
        assertTrue(back instanceof ModuleMemberActivity);
        assertEquals(1, card.get("status").getAsInt());
    }
}
