package com.ralsalor.retail.member.view.activity;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.Button;

import com.google.gson.JsonObject;

import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.activity.StartPath;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import server.MemberService;

/** Job 2: the hub shows the shop's member and card totals, and the statistics screen lists the members who joined on its day. */
@RunWith(RobolectricTestRunner.class)
public class MemberStatisticsJobTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StartPath.ensureServer();
    }

    @Test
    public void hubShowsTheTotalsAndTheDaysNewMembers() {
        MemberService members = StartPath.server().member;
        String shop = StartPath.server().data.shops.get(StartPath.SHOP).entityId;
        int customers = 0;
        int cards = 0;
        for (JsonObject customer : members.customers) {
            customers += shop.equals(customer.get("entityId").getAsString()) ? 1 : 0;
        }
        for (JsonObject card : members.cards) {
            cards += shop.equals(card.get("entityId").getAsString()) ? 1 : 0;
        }
        Activity hub = FindMemberJobTest.hub();

        // the shop's own members and cards only (shop 100003 keeps others)
        FindMemberJobTest.shownWhen(hub.findViewById(R.id.point_goods_stock_select_layout), String.valueOf(customers));
        List<String> shown = StartPath.texts(hub.findViewById(R.id.point_goods_stock_select_layout));
        assertTrue(shown.toString(), shown.contains(String.valueOf(customers)));
        shown = StartPath.texts(hub.findViewById(R.id.profit_1));
        assertTrue(shown.toString(), shown.contains(String.valueOf(cards)));

        Activity statistics = FindMemberJobTest.open(hub, "3");
        assertTrue(statistics instanceof MemberInfoDetailActivity);
        Button day = statistics.findViewById(R.id.button_day);
        StartPath.await(() -> statistics.getString(R.string.member_module_yesterday).equals(day.getText().toString()));
        Activity list = FindMemberJobTest.click(statistics, statistics.findViewById(R.id.detail_list_show));

        assertTrue(list instanceof MemberInfoDetailListActivity);
        shown = FindMemberJobTest.shownWhen(list.getWindow().getDecorView(), "郑敏");
        assertTrue(shown.toString(), shown.toString().contains("吴刚") && shown.toString().contains("郑敏"));
        assertTrue(shown.toString(), !shown.toString().contains("李明"));
    }
}
