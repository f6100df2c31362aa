package com.ralsalor.retail.member.view.activity.points;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.lib.widget.WidgetEditNumberView;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.activity.StartPath;
import com.ralsalor.retail.member.view.activity.FindMemberJobTest;
import com.ralsalor.retail.member.view.activity.ModuleMemberActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import server.MemberService;

/** The hub's bonus points go to the member's card; the screen shows the member's name. */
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

    /**
     * The texts of the member's newest dealing as its records show it (the hub's search → the member → 充值记录),
     * once its 交易详情 has shown the row's 单号.
     */
    public static List<String> newestRecord(Activity hub, String mobile, String code) {
        FindMemberJobTest.loaded(hub);
        ((EditText) hub.findViewById(R.id.search_text)).setText(mobile);
        Activity detail = FindMemberJobTest.click(hub, hub.findViewById(R.id.search_btn));
        FindMemberJobTest.shownWhen(detail.findViewById(R.id.member_info_title), code);
        View records = detail.findViewById(R.id.layout_card_charge_list_expand);
        StartPath.scrollTo(records);
        FindMemberJobTest.tap(records);
        ListView list = ((PullToRefreshListView) detail.findViewById(R.id.main_layout)).getRefreshableView();
        // the month's title, then its dealings, newest first
        int newest = list.getHeaderViewsCount() + 1;
        StartPath.await(() -> list.getAdapter() != null && list.getAdapter().getCount() > newest);
        View row = StartPath.row(list, newest);
        List<String> texts = StartPath.texts(row);
        Activity deal = StartPath.click(detail, row.findViewById(R.id.content_item));
        TextView number = deal.findViewById(R.id.order_number_text);
        StartPath.await(() -> number.getText().length() > 0);
        assertTrue(texts + " " + number.getText(), texts.contains(number.getText().toString()));
        return texts;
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
        // the member's records list the gift as a dealing of no money
        List<String> record = newestRecord(back, "13900000001", "8001");
        assertTrue(record.toString(), record.contains("金额： - ¥ 0.00"));
    }

    /** Searched by the code of the member's second card, a lost one, the screen offers no points to give. */
    @Test
    public void lostCardOffersNoPoints() {
        MemberService members = StartPath.server().member;
        JsonObject lost = MemberService.find(members.cards, "CD02").deepCopy();
        lost.addProperty("id", "CD12");
        lost.addProperty("code", "8012");
        lost.addProperty("status", 2);
        members.cards.add(lost);
        try {
            Activity give = memberScreen("13", "8012", "8012");
            assertTrue(give instanceof PointsGiveAwayActivity);
            assertEquals(View.GONE, give.findViewById(R.id.point_give_ll).getVisibility());
        } finally {
            members.cards.remove(lost);
        }
    }
}
