/*
 * Checks the commission report for yesterday, the default day, against the test server's orders.
 * Net sales are summed per staffId over the shop's orders in the one-day window. Each staff
 * member's role is matched to a role commission ratio, read as a percentage, and the rounded
 * commissions make the expected rows and the header sum. The first row's seller then has their
 * sale and return counts compared with the detail screen.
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
import java.math.RoundingMode;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import server.ReportService;

@RunWith(RobolectricTestRunner.class)
public class CommissionJobTest {

    @BeforeClass
    public static void server() throws IOException {
        StartPath.ensureServer();
    }

    /** Yesterday's (the default day) commissions: each seller's net sales at the rate of the role's commission setting, their sum, a seller's order counts. */
    @Test
    public void yesterdaysCommissions() {
        Activity search = ReportJobs.open(ReportJobs.centre(), R.id.report_performance_rl);
        Activity list = ReportJobs.tap(search, search.getString(R.string.memberui_search));
        TextView header = list.findViewById(R.id.r_s_l_header);
        StartPath.await(() -> header.getText().length() > 0);

        ReportService reports = ReportJobs.reports();
        long to = ReportJobs.todayStart();
        // The window is from 86,400,000 ms before today's start up to today's start, with the end
        // excluded.
        long from = to - 24 * 3600000L;
        // merge adds each order's signed amount under its staffId, so kind 1 counts as positive
        // and any other kind as negative.
        Map<String, BigDecimal> net = new TreeMap<String, BigDecimal>();
        for (JsonObject o : ReportJobs.ofShop(reports.orders)) {
            long time = o.get("time").getAsLong();
            if (time >= from && time < to) {
                BigDecimal amount = o.get("amount").getAsBigDecimal();
                net.merge(o.get("staffId").getAsString(), o.get("kind").getAsInt() == 1 ? amount : amount.negate(), BigDecimal::add);
            }
        }
        BigDecimal total = BigDecimal.ZERO;
        Set<String> expected = new HashSet<String>();
        for (Map.Entry<String, BigDecimal> e : net.entrySet()) {
            JsonObject staff = reports.staff.get(e.getKey());
            BigDecimal rate = BigDecimal.ZERO;
            // Every role commission is scanned, and the last one whose roleId matches the staff's
            // role wins. A role with no entry leaves the rate at zero, which gives a commission of
            // 0.00.
            for (JsonObject role : StartPath.server().goods.roleCommissions.values()) {
                if (role.get("roleId").getAsString().equals(staff.get("roleId").getAsString())) {
                    // The ratio is a percentage: movePointLeft(2) turns 5 into 0.05.
                    rate = role.get("commissionRatio").getAsBigDecimal().movePointLeft(2);
                }
            }
            // Net sales of 123.45 at 0.05 give 6.1725, which rounds half-up to 6.17. The header
            // total adds up the rounded figures rather than rounding one overall total.
            BigDecimal commission = e.getValue().multiply(rate).setScale(2, RoundingMode.HALF_UP);
            total = total.add(commission);
            expected.add(staff.get("name").getAsString() + " ¥" + commission);
        }
        assertEquals(list.getString(R.string.recharge_num_yuan2, total.toString()), header.getText().toString());
        // Rows are compared as a set of name-and-amount strings, so screen order is not checked.
        // Two sellers with the same name and commission would collapse into one entry.
        Set<String> shown = new HashSet<String>();
        List<View> rows = ReportJobs.rows(((PullToRefreshListView) list.findViewById(R.id.list_r_s_lv)).getRefreshableView());
        for (View row : rows) {
            shown.add(ReportJobs.text(row, R.id.perf_item_name) + " " + ReportJobs.text(row, R.id.perf_item_money));
        }
        assertEquals(expected, shown);

        // The counts below match orders by the seller name field, while the sums above were
        // grouped by staffId.
        String name = ReportJobs.text(rows.get(0), R.id.perf_item_name);
        int sales = 0;
        int returns = 0;
        for (JsonObject o : ReportJobs.ofShop(reports.orders)) {
            long time = o.get("time").getAsLong();
            if (time >= from && time < to && o.get("seller").getAsString().equals(name)) {
                if (o.get("kind").getAsInt() == 1) {
                    sales++;
                } else {
                    returns++;
                }
            }
        }
        Activity detail = ReportJobs.openRow(list, rows.get(0), R.id.perf_item_rl);
        assertEquals(String.valueOf(sales), ((TextView) detail.findViewById(R.id.r_s_d_order_number)).getText().toString());
        assertEquals(String.valueOf(returns), ((TextView) detail.findViewById(R.id.r_s_d_returnnum)).getText().toString());
    }
}
