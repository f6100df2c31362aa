/*
 * Checks the employee performance report for the default range, yesterday, against the test
 * server's orders of the shop. Orders in the one-day window give the header's net total, with kind
 * 1 adding and other kinds subtracting, and the set of seller names the rows must show. For the
 * first row's seller, the test then rebuilds that seller's orders newest first and compares the
 * order count, net sum and order totals on the order screen.
 */
package com.ralsalor.retail.member.activity.reportmanager;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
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
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class EmployeePerformanceJobTest {

    @BeforeClass
    public static void server() throws IOException {
        StartPath.ensureServer();
    }

    /** Yesterday's (the default range) sellers with their net sales, the shop's net sales, and a seller's own orders. */
    @Test
    public void yesterdaysSellers() {
        Activity search = ReportJobs.open(ReportJobs.centre(), R.id.report_deduction_rl);
        Activity list = ReportJobs.tap(search, search.getString(R.string.memberui_search));
        TextView header = list.findViewById(R.id.r_s_l_header);
        StartPath.await(() -> header.getText().length() > 0);

        long to = ReportJobs.todayStart();
        // from is 86,400,000 ms, one day, before today's start; orders at to or later belong to
        // today and are left out.
        long from = to - 24 * 3600000L;
        BigDecimal all = BigDecimal.ZERO;
        Set<String> sellers = new HashSet<String>();
        for (JsonObject o : ReportJobs.ofShop(ReportJobs.reports().orders)) {
            long time = o.get("time").getAsLong();
            if (time >= from && time < to) {
                BigDecimal amount = o.get("amount").getAsBigDecimal();
                all = o.get("kind").getAsInt() == 1 ? all.add(amount) : all.subtract(amount);
                sellers.add(o.get("seller").getAsString());
            }
        }
        // The header is the recharge_num_yuan2 string filled with the BigDecimal's toString, so an
        // amount of 30.5 is compared as 30.5, without padding.
        assertEquals(list.getString(R.string.recharge_num_yuan2, all.toString()), header.getText().toString());
        Set<String> shown = new HashSet<String>();
        List<View> rows = ReportJobs.rows(((PullToRefreshListView) list.findViewById(R.id.list_r_s_lv)).getRefreshableView());
        for (View row : rows) {
            shown.add(ReportJobs.text(row, R.id.d_i_name));
        }
        // Rows are compared as a set of names, so screen order and repeated names are not checked.
        assertEquals(sellers, shown);

        String name = ReportJobs.text(rows.get(0), R.id.d_i_name);
        BigDecimal own = BigDecimal.ZERO;
        List<String> totals = new ArrayList<String>();
        for (JsonObject o : ReportJobs.ofShop(ReportJobs.reports().orders)) {
            long time = o.get("time").getAsLong();
            if (time >= from && time < to && o.get("seller").getAsString().equals(name)) {
                BigDecimal amount = o.get("amount").getAsBigDecimal();
                own = o.get("kind").getAsInt() == 1 ? own.add(amount) : own.subtract(amount);
                // Each order goes to the front, reversing the server order. A return is written as
                // "- ¥ " before its unsigned amount, so a return of 20.00 becomes "- ¥ 20.00".
                totals.add(0, (o.get("kind").getAsInt() == 1 ? "¥ " : "- ¥ ") + amount);
            }
        }
        Activity orders = ReportJobs.openRow(list, rows.get(0), R.id.deduction_rl);
        TextView sum = orders.findViewById(R.id.r_s_l_header);
        StartPath.await(() -> sum.getText().length() > 0);
        // Three orders netting 80.00 are expected as "合计：3单  ¥ 80.00"; the full-width colon and
        // the two spaces are part of the expected text.
        assertEquals("合计：" + totals.size() + "单  ¥ " + own, sum.getText().toString());
        List<String> shownTotals = new ArrayList<String>();
        for (View row : ReportJobs.rows(((PullToRefreshListView) orders.findViewById(R.id.r_s_l_lv)).getRefreshableView())) {
            shownTotals.add(ReportJobs.text(row, R.id.r_s_l_i_total));
        }
        // Totals are compared in order, so the screen must list this seller's orders in the
        // reverse of the server list's order.
        assertEquals(totals, shownTotals);
    }
}
