package com.ralsalor.retail.member.view.activity.cardback;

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

/** Job 8: the hub's card return closes the member's card. */
@RunWith(RobolectricTestRunner.class)
public class ReturnCardJobTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StartPath.ensureServer();
    }

    /** The hub entry of that tag, its member search for the mobile, and the screen it opens once the cards show. */
    public static Activity memberScreen(String tag, String mobile, String code) {
        Activity search = FindMemberJobTest.open(FindMemberJobTest.hub(), tag);
        ((EditText) search.findViewById(R.id.txt_editview)).setText(mobile);
        Activity screen = FindMemberJobTest.click(search, search.findViewById(R.id.next_step));
        FindMemberJobTest.shownWhen(screen.getWindow().getDecorView(), code);
        return screen;
    }

    @Test
    public void returnedCardLeavesTheMember() {
        MemberService members = StartPath.server().member;
        JsonObject card = MemberService.find(members.cards, "CD03");
        Activity back = memberScreen("14", "13900000004", "8003");
        assertTrue(back instanceof CardBackDetailActivity);

        ((WidgetEditNumberView) back.findViewById(R.id.wenv_backMoney)).setNewText("10");
        Activity hub = FindMemberJobTest.click(back, back.findViewById(R.id.btn_delete));
        assertTrue(hub instanceof ModuleMemberActivity);
        assertTrue(!members.cards.contains(card));
    }
}
