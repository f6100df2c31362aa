package com.ralsalor.retail.member.view.activity;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.activity.StartPath;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import server.MemberService;

/** Job 2: the hub shows the member and card totals of the server, and opens the statistics screen. */
@RunWith(RobolectricTestRunner.class)
public class MemberStatisticsJobTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StartPath.ensureServer();
    }

    @Test
    public void hubShowsTheTotals() {
        MemberService members = StartPath.server().member;
        Activity hub = FindMemberJobTest.hub();
        String customers = String.valueOf(members.customers.size());

        FindMemberJobTest.shownWhen(hub.findViewById(R.id.point_goods_stock_select_layout), customers);
        List<String> shown = StartPath.texts(hub.findViewById(R.id.point_goods_stock_select_layout));
        assertTrue(shown.toString(), shown.contains(customers));
        shown = StartPath.texts(hub.findViewById(R.id.profit_1));
        assertTrue(shown.toString(), shown.contains(String.valueOf(members.cards.size())));

        Activity statistics = FindMemberJobTest.open(hub, "3");
        assertTrue(statistics instanceof MemberInfoDetailActivity);
    }
}
