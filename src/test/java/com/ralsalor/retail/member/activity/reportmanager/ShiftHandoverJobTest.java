/*
 * Robolectric tests of the shift-handover report. They check the list of today's handovers with
 * the received total in its header, one handover's takings per pay mode, and yesterday's handover
 * whose received amount equals its orders' net. Expected figures come from ReportJobs.reports()
 * handovers, takings and orders. The private helper byPay matches a handover to the takings of its
 * staff member in its shop within its working window and sums them per pay mode, and the first two
 * tests build their numbers on it. Each test reaches a detail by searching from the report centre
 * and opening a row.
 */
package com.ralsalor.retail.member.activity.reportmanager;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.activity.StartPath;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShiftHandoverJobTest {

    /**
     * Runs once before the class's tests, so the report screens they open have StartPath.server()
     * to answer them.
     */
    @BeforeClass
    public static void server() throws IOException {
        StartPath.ensureServer();
    }

    /** Today's handovers of the shop: one row each, their received amounts summed in the header, the newest one's detail. */
    @Test
    public void todaysHandoversAndTheirTotal() {
        Activity search = ReportJobs.open(ReportJobs.centre(), R.id.report_succession_rl);
        // The search is started by tapping the view that shows the memberui_search string, not by
        // a view id.
        Activity list = ReportJobs.tap(search, search.getString(R.string.memberui_search));
        TextView header = list.findViewById(R.id.r_s_l_header);
        StartPath.await(() -> header.getText().length() > 0);

        BigDecimal total = BigDecimal.ZERO;
        List<String> names = new ArrayList<String>();
        // Handovers are not passed through ofShop. One counts when it started at or after
        // todayStart, and its share of the total is the sum of all of byPay's per-mode values.
        for (JsonObject h : ReportJobs.reports().handovers) {
            if (h.get("startWorkTime").getAsLong() >= ReportJobs.todayStart()) {
                total = total.add(byPay(h).values().stream().reduce(BigDecimal.ZERO, BigDecimal::add));
                // Added at the front, so the expected names run in reverse of the handovers' list
                // order.
                names.add(0, h.get("userName").getAsString());
            }
        }
        // String.format with %.2f rounds the total to two decimals before the recharge_num_yuan2
        // resource formats it; for example, 300.5 is passed as "300.50".
        assertEquals(list.getString(R.string.recharge_num_yuan2, String.format("%.2f", total)), header.getText().toString());
        List<String> shown = new ArrayList<String>();
        List<View> rows = ReportJobs.rows(((PullToRefreshListView) list.findViewById(R.id.list_r_s_lv)).getRefreshableView());
        for (View row : rows) {
            shown.add(ReportJobs.text(row, R.id.s_r_i_name));
        }
        assertEquals(names, shown);

        // Picks the newest handover across all handovers, not only today's, and expects it to be
        // the first row opened below.
        JsonObject newest = null;
        for (JsonObject h : ReportJobs.reports().handovers) {
            if (newest == null || h.get("startWorkTime").getAsLong() > newest.get("startWorkTime").getAsLong()) {
                newest = h;
            }
        }
        Activity detail = ReportJobs.openRow(list, rows.get(0), R.id.succ_record_rl);
        TextView received = detail.findViewById(R.id.r_s_d_member_recharge_discount_amount);
        StartPath.await(() -> received.getText().length() > 0);
        BigDecimal newestTotal = byPay(newest).values().stream().reduce(BigDecimal.ZERO, BigDecimal::add);
        // setScale(2) turns a sum of 300.5 into "300.50" and throws if any summed amount has more
        // than two decimals.
        assertEquals(newestTotal.setScale(2).toString(), received.getText().toString());
    }

    /** Today's handover whose seller took money in its working time: its detail shows those takings summed per pay mode. */
    @Test
    public void aHandoversDetailShowsItsTakingsPerPayMode() {
        // Takes the first handover, in list order, that started today and has at least one taking
        // in its window; handovers with an empty byPay are passed over.
        JsonObject handover = null;
        List<String> expected = new ArrayList<String>();
        for (JsonObject h : ReportJobs.reports().handovers) {
            java.util.Map<String, BigDecimal> byPay = byPay(h);
            if (handover == null && !byPay.isEmpty() && h.get("startWorkTime").getAsLong() >= ReportJobs.todayStart()) {
                handover = h;
                // Each expected line is the mode key with (元), a space, and the sum at two
                // decimals; a mode named Cash summing 120 gives "Cash(元) 120.00".
                byPay.forEach((pay, sum) -> expected.add(pay + " " + sum.setScale(2)));
            }
        }
        Activity search = ReportJobs.open(ReportJobs.centre(), R.id.report_succession_rl);
        Activity list = ReportJobs.tap(search, search.getString(R.string.memberui_search));
        ListView lv = ((PullToRefreshListView) list.findViewById(R.id.list_r_s_lv)).getRefreshableView();
        View row = ReportJobs.rowShowing(lv, R.id.s_r_i_name, handover.get("userName").getAsString());
        Activity detail = ReportJobs.openRow(list, row, R.id.succ_record_rl);
        ViewGroup pays = detail.findViewById(R.id.received_list_layout);
        // The pay lines are plain children of a ViewGroup, so the test waits for at least one
        // child and then reads each child directly.
        StartPath.await(() -> pays.getChildCount() > 0);
        List<String> shown = new ArrayList<String>();
        for (int i = 0; i < pays.getChildCount(); i++) {
            TextView name = pays.getChildAt(i).findViewById(R.id.p_s_i_name);
            // Each name is scrolled to before assertShown, so lines lower in the detail are
            // brought into view first.
            StartPath.scrollTo(name);
            StartPath.assertShown(name);
            shown.add(name.getText() + " " + ReportJobs.text(pays.getChildAt(i), R.id.p_s_i_num));
        }
        // Sorting both lists makes the comparison ignore display order while still counting
        // duplicates.
        java.util.Collections.sort(expected);
        java.util.Collections.sort(shown);
        assertEquals(expected, shown);
    }

    /** Yesterday's handover, whose seller took back a return in its working time: its 实收 is what its orders came to, its 应收. */
    @Test
    public void yesterdaysHandoverReceivesWhatItsOrdersCameTo() {
        // Keeps the last handover, in list order, that started before todayStart.
        JsonObject handover = null;
        for (JsonObject h : ReportJobs.reports().handovers) {
            handover = h.get("startWorkTime").getAsLong() < ReportJobs.todayStart() ? h : handover;
        }
        BigDecimal net = BigDecimal.ZERO;
        // Nets that handover's orders by its staff, in its shop and inside its inclusive window:
        // kind 1 adds and other kinds subtract, so a 200 sale and a 50 return give 150.
        for (JsonObject o : ReportJobs.reports().orders) {
            long time = o.get("time").getAsLong();
            if (o.get("staffId").equals(handover.get("staffId")) && o.get("shopId").equals(handover.get("shopId"))
                    && time >= handover.get("startWorkTime").getAsLong() && time <= handover.get("endWorkTime").getAsLong()) {
                net = o.get("kind").getAsInt() == 1 ? net.add(o.get("amount").getAsBigDecimal()) : net.subtract(o.get("amount").getAsBigDecimal());
            }
        }
        Activity search = ReportJobs.open(ReportJobs.centre(), R.id.report_succession_rl);
        ReportJobs.pickFromRow(search, R.id.recharge_time, "昨天");
        Activity list = ReportJobs.tap(search, search.getString(R.string.memberui_search));
        ListView lv = ((PullToRefreshListView) list.findViewById(R.id.list_r_s_lv)).getRefreshableView();
        View row = ReportJobs.rowShowing(lv, R.id.s_r_i_name, handover.get("userName").getAsString());
        Activity detail = ReportJobs.openRow(list, row, R.id.succ_record_rl);
        TextView received = detail.findViewById(R.id.r_s_d_member_recharge_discount_amount);
        StartPath.await(() -> received.getText().length() > 0);
        StartPath.assertShown(received);
        // Both the discount-amount view and the received view must show the same net at two
        // decimals.
        assertEquals(net.setScale(2).toString(), ((TextView) detail.findViewById(R.id.r_s_d_discount_amount)).getText().toString());
        assertEquals(net.setScale(2).toString(), received.getText().toString());
    }

    /** The handover's seller's takings in its shop within its working time, summed per pay mode (its name with (元)). */
    private static java.util.Map<String, BigDecimal> byPay(JsonObject h) {
        // A TreeMap keeps the mode keys in sorted order, which fixes the order in which forEach
        // adds the expected lines.
        java.util.Map<String, BigDecimal> byPay = new java.util.TreeMap<String, BigDecimal>();
        for (JsonObject t : ReportJobs.reports().takings) {
            long time = t.get("time").getAsLong();
            // Both window bounds are inclusive, and takings of other staff or other shops are left
            // out.
            if (t.get("staffId").equals(h.get("staffId")) && t.get("shopId").equals(h.get("shopId"))
                    && time >= h.get("startWorkTime").getAsLong() && time <= h.get("endWorkTime").getAsLong()) {
                // merge adds the amounts of one mode together, and the key carries "(元)" so it
                // compares equal to the detail's pay name text.
                byPay.merge(t.get("payMode").getAsString() + "(元)", t.get("amount").getAsBigDecimal(), BigDecimal::add);
            }
        }
        return byPay;
    }
}
