package com.ralsalor.retail.member.view.activity.points;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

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

/** Job 7: the hub's bonus points go to the member's card; the screen shows the member's name. */
@RunWith(RobolectricTestRunner.class)
public class GivePointsJobTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StartPath.ensureServer();
    }

    /** The hub entry of that tag, its member search for the mobile, and the screen it opens once the cards show. */
    static Activity memberScreen(String tag, String mobile, String code) {
        Activity search = FindMemberJobTest.open(FindMemberJobTest.hub(), tag);
        ((EditText) search.findViewById(R.id.txt_editview)).setText(mobile);
        Activity screen = FindMemberJobTest.click(search, search.findViewById(R.id.next_step));
        FindMemberJobTest.shownWhen(screen.getWindow().getDecorView(), code);
        return screen;
    }

    @Test
    public void givenPointsAddToTheCard() {
        JsonObject card = MemberService.find(StartPath.server().member.cards, "CD01");
        double before = card.get("degree").getAsDouble();
        Activity give = memberScreen("13", "13900000001", "8001");
        assertTrue(give instanceof PointsGiveAwayActivity);
        // the member found is shown by name, not as unknown, before the other details
        String name = ((TextView) give.findViewById(R.id.customer_name)).getText().toString();
        assertTrue(name, name.startsWith("李明"));
        assertEquals(name, StartPath.texts(give.findViewById(R.id.memberui_title_body)).get(0));

        ((WidgetEditNumberView) give.findViewById(R.id.et_points)).setNewText("30");
        Activity back = FindMemberJobTest.click(give, give.findViewById(R.id.btn_give_away));

        assertTrue(back instanceof ModuleMemberActivity);
        assertEquals(before + 30, card.get("degree").getAsDouble(), 0.001);
    }
}
