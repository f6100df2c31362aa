/*
 * Robolectric tests that make a point redemption through the member screens, then walk the report
 * centre's point-redemption search and list. They check the list rows, the export's row count, the
 * detail labels and the 微店 source filter against the server's pointExchanges list. The redemption
 * must be made before the list is opened, because the expected rows are built from that same list
 * and its last entry is taken as the one just made.
 */
package com.ralsalor.retail.member.activity.reportmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.activity.StartPath;
import com.ralsalor.retail.member.view.activity.pointExchange.RedeemPointsJobTest;
import com.ralsalor.retail.member.view.activity.FindMemberJobTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import server.ServerData;

@RunWith(RobolectricTestRunner.class)
public class PointRedemptionsJobTest {

    /**
     * Runs once per class, before any case; every case reads and adds to the data of the server it
     * ensures.
     */
    @BeforeClass
    public static void server() throws IOException {
        StartPath.ensureServer();
    }

    /** 自定义 with the top date row read as the start and the row below as the end opens the list. */
    @Test
    public void aCustomRangeReadTopDownOpensTheList() {
        Activity search = ReportJobs.open(ReportJobs.centre(), R.id.report_memberpoint_rl);
        // The range is yesterday to today; reaching MemberPointListActivity shows that the search
        // accepted a start row above an end row.
        assertTrue(ReportJobs.customRange(search) instanceof MemberPointListActivity);
    }

    /**
     * Today's point redemptions of the shop newest first, with one just made (2 bags): the gift and the points paid;
     * the export holds the rows shown; the detail of the one just made, with its count and the user who made it; 微店
     * lists the micro-shop's redemptions only.
     */
    @Test
    public void todaysRedemptions() {
        // This is the server's list itself, so after the exchange below its last element is read
        // as the new redemption.
        List<JsonObject> held = StartPath.server().member.pointExchanges;
        Activity member = FindMemberJobTest.open(FindMemberJobTest.hub(), "12");
        ((EditText) member.findViewById(R.id.txt_editview)).setText("13900000002");
        Activity redeem = StartPath.click(member, member.findViewById(R.id.next_step));
        // The gift list loads after the screen opens, so its presence is polled before it is used.
        StartPath.await(() -> RedeemPointsJobTest.giftList(redeem.getWindow().getDecorView()) != null);
        ListView gifts = RedeemPointsJobTest.giftList(redeem.getWindow().getDecorView());
        // Counting past the header rows, +1 picks the second data row; getView builds that row
        // with a throwaway FrameLayout as its parent.
        View bag = gifts.getAdapter().getView(gifts.getHeaderViewsCount() + 1, null, new FrameLayout(redeem));
        // Two taps on the row's plus image ask for 2 of that gift.
        bag.findViewById(R.id.plus_img).performClick();
        bag.findViewById(R.id.plus_img).performClick();
        StartPath.click(redeem, redeem.findViewById(R.id.btn_exchange));
        JsonObject made = held.get(held.size() - 1);
        Activity search = ReportJobs.open(ReportJobs.centre(), R.id.report_memberpoint_rl);
        Activity list = StartPath.click(search, search.findViewById(R.id.search));
        ListView lv = ((PullToRefreshListView) list.findViewById(R.id.r_charge_lv)).getRefreshableView();
        StartPath.await(() -> !ReportJobs.rows(lv).isEmpty());

        // Only the logged-in shop's rows from midnight on, sorted by time descending, which is the
        // order the list must show.
        List<JsonObject> todays = ReportJobs.todaysNewestFirst(held);
        List<String> shown = shown(lv);
        // Compares whole lists, so the order and the count must match as well as the content.
        assertEquals(expected(list, todays), shown);
        // the seeded 环保购物袋 and the two just redeemed
        assertTrue(shown.toString(), shown.contains(list.getString(R.string.report_exchange_goods) + "环保购物袋 10"));
        // The two bags just redeemed show as one row of 20 points in total.
        assertTrue(shown.toString(), shown.contains(list.getString(R.string.report_exchange_goods) + "环保购物袋 20"));
        // The export's row count must equal the rows drawn, not the rows the server holds.
        assertEquals(shown.size(), ReportExportJobTest.export(list, R.id.r_charge_export).get("rows").getAsInt());

        // openItem counts header rows, so the index in todays is shifted by one; if the new
        // redemption is newest (index 0), position 1 is tapped.
        Activity detail = ReportJobs.openItem(list, lv, todays.indexOf(made) + 1);
        TextView points = detail.findViewById(R.id.card_tran_record_point);
        StartPath.await(() -> points.getText().length() > 0);
        // The three values are joined with spaces, for example type 门店兑换, total points 20 and
        // quantity 2.
        assertEquals("门店兑换 20 2", ReportJobs.labelled(detail, "兑换类型") + " " + ReportJobs.labelled(detail, "总积分") + " "
                + ReportJobs.labelled(detail, "总数量"));
        // The operator is looked up in the server's users by the key built from the shop and the
        // user that logged in.
        ServerData.User user = StartPath.server().data.users.get(ServerData.userKey(StartPath.SHOP, StartPath.USER));
        assertEquals(user.name, ReportJobs.labelled(detail, "操作人"));

        search = ReportJobs.open(ReportJobs.centre(), R.id.report_memberpoint_rl);
        // A fresh search screen, set to the 微店 source before searching.
        ReportJobs.pickSource(search, search.getString(R.string.memberui_weishop));
        Activity microList = StartPath.click(search, search.findViewById(R.id.search));
        ListView micro = ((PullToRefreshListView) microList.findViewById(R.id.r_charge_lv)).getRefreshableView();
        StartPath.await(() -> !ReportJobs.rows(micro).isEmpty());
        // The 微店 list is compared with today's rows of orderSrc 2, kept in newest-first order.
        assertEquals(expected(list, ReportJobs.ofSource(todays, 2)), shown(micro));

        // a micro-shop redemption's detail: its own kind and gift type (a goods gift shows no code row)
        JsonObject weishop = ReportJobs.ofSource(todays, 2).get(0);
        // Position 1 is the first data row, which matches weishop, the first source-2 row of
        // todays.
        Activity microDetail = ReportJobs.openItem(microList, micro, 1);
        TextView microPoints = microDetail.findViewById(R.id.card_tran_record_point);
        StartPath.await(() -> microPoints.getText().length() > 0);
        assertEquals("微店兑换 " + weishop.get("totalpoint").getAsInt(), ReportJobs.labelled(microDetail, "兑换类型") + " "
                + ReportJobs.labelled(microDetail, "总积分"));
        // The goods-code row must be visible exactly when giftType is 1.
        assertEquals(weishop.get("giftType").getAsInt() == 1,
                microDetail.findViewById(R.id.card_tran_record_goods_code).getVisibility() == View.VISIBLE);
    }

    /** The gift and points of each redemption row as the list shows them. */
    private static List<String> expected(Activity list, List<JsonObject> rows) {
        List<String> expected = new ArrayList<String>();
        for (JsonObject o : rows) {
            // Same shape as shown() builds: the gift prefix string plus the name, a space, then
            // the total points.
            expected.add(list.getString(R.string.report_exchange_goods) + o.get("name").getAsString() + " " + o.get("totalpoint").getAsInt());
        }
        return expected;
    }

    private static List<String> shown(ListView lv) {
        List<String> shown = new ArrayList<String>();
        for (View row : ReportJobs.rows(lv)) {
            // Joins the row's person text and number text with a space, to match expected().
            shown.add(ReportJobs.text(row, R.id.m_c_l_i_person) + " " + ReportJobs.text(row, R.id.m_c_l_i_num));
        }
        return shown;
    }
}
