/*
 * Robolectric test for the hub's card password reset, entry tagged "15". It finds the member by
 * mobile, waits for card 8001, enters a new password twice and confirms. It then expects to be
 * back on the hub with the card's stored `pwd` changed on the server.
 */
package com.ralsalor.retail.member.view.activity.changePsw;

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

/** The hub's card password reset stores the new password of the card. */
@RunWith(RobolectricTestRunner.class)
public class ResetPasswordJobTest {

    /**
     * Runs once, before the test, so the screen's requests reach the test server.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        StartPath.ensureServer();
    }

    /** The hub entry of that tag, its member search for the mobile, and the screen it opens once the cards show. */
    static Activity memberScreen(String tag, String mobile, String code) {
        // Types the mobile into the hub entry's search and goes to the next step. It returns once
        // the card code shows, meaning the cards have loaded.
        Activity search = FindMemberJobTest.open(FindMemberJobTest.hub(), tag);
        ((EditText) search.findViewById(R.id.txt_editview)).setText(mobile);
        Activity screen = FindMemberJobTest.click(search, search.findViewById(R.id.next_step));
        FindMemberJobTest.shownWhen(screen.getWindow().getDecorView(), code);
        return screen;
    }

    @Test
    public void newPasswordIsStored() {
        // The card is fetched before the reset, and its `pwd` is read from the same object
        // afterwards.
        JsonObject card = MemberService.find(StartPath.server().member.cards, "CD01");
        Activity detail = memberScreen("15", "13900000001", "8001");
        assertTrue(detail instanceof ChangePswDetailActivity);

        ((WidgetEditNumberView) detail.findViewById(R.id.psw_new)).setNewText("654321");
        ((WidgetEditNumberView) detail.findViewById(R.id.psw_confirm)).setNewText("654321");
        // Matching password and confirmation let the confirm go through and return to the hub.
        Activity back = FindMemberJobTest.click(detail, detail.findViewById(R.id.btn_confirm2));

        assertTrue(back instanceof ModuleMemberActivity);
        // The server is expected to hold the `MD5.encode` digest of the new password, not the
        // digits themselves.
        assertEquals(com.ralsalor.retail.member.util.MD5.encode("654321"), card.get("pwd").getAsString());
    }
}
