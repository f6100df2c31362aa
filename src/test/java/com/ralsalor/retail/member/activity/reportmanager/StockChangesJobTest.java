/*
 * Drives the stock change report end to end against the shared test server. It opens the search
 * screen from a message and checks that the list of goods changed today matches the server's stock
 * moves. It then opens one goods' change log, rebuilds the running stock, exports that log and
 * opens its newest entry. Each step works on the screen the step before returned, so the order
 * matters. Every expectation is recomputed from ReportJobs.reports() rather than fixed.
 */
package com.ralsalor.retail.member.activity.reportmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.activity.StartPath;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

@RunWith(RobolectricTestRunner.class)
public class StockChangesJobTest {

    /**
     * Runs once before any test in the class, so every screen below has a server to load from.
     */
    @BeforeClass
    public static void server() throws IOException {
        StartPath.ensureServer();
    }

    /** The stock change message: today's changed goods, then one goods' changes with the stock after each. */
    @Test
    public void todaysStockChangesOfAGoods() {
        // Message code 29 must lead to StockChangeRecordsActivity; the search then runs with the
        // screen's default choices.
        Activity search = ReportJobs.message((short) 29);
        assertTrue(search instanceof StockChangeRecordsActivity);
        Activity list = StartPath.click(search, search.findViewById(R.id.searchview_search));
        ListView lv = ((PullToRefreshListView) list.findViewById(R.id.r_s_l_lv)).getRefreshableView();
        // Rows load asynchronously, so the test waits for at least one before reading them.
        StartPath.await(() -> !ReportJobs.rows(lv).isEmpty());

        // Today is the half-open range from todayStart to todayStart plus one day in milliseconds,
        // so a move stamped exactly at the next midnight is left out.
        long today = ReportJobs.todayStart();
        long tomorrow = today + 24 * 3600000L;
        // A TreeSet drops goods that moved more than once today and makes the comparison with the
        // shown names independent of row order.
        Set<String> changed = new TreeSet<String>();
        for (JsonObject m : ReportJobs.ofShop(ReportJobs.reports().stockMoves)) {
            long t = m.get("time").getAsLong();
            if (t >= today && t < tomorrow) {
                changed.add(m.get("goodsName").getAsString());
            }
        }
        String name = StartPath.server().goods.goods.get("FY2001-01-M").get("goodsName").getAsString();
        Set<String> shown = new TreeSet<String>();
        View coat = null;
        for (View row : ReportJobs.rows(lv)) {
            shown.add(ReportJobs.text(row, R.id.r_s_l_i_waternum));
            if (name.equals(ReportJobs.text(row, R.id.r_s_l_i_waternum))) {
                coat = row;
            }
        }
        assertEquals(changed, shown);

        Activity detail = ReportJobs.openRow(list, coat, R.id.r_s_l_i_rl);
        assertTrue(detail instanceof StockChangeRecordsDetailListActivity);
        ListView changes = ((PullToRefreshListView) detail.findViewById(R.id.r_s_l_lv)).getRefreshableView();
        StartPath.await(() -> !ReportJobs.rows(changes).isEmpty());
        List<String> expected = new ArrayList<String>();
        // Stock sums every move of the goods, including those before today, so each of today's
        // entries carries the balance right after it. Inserting at index 0 puts the newest entry
        // first. For example, +10 yesterday, then -3 and +5 today, give "入库 +5 12" followed by "出库
        // -3 7"; a zero move is labelled 出库.
        int stock = 0;
        for (JsonObject m : ReportJobs.ofShop(ReportJobs.reports().stockMoves)) {
            if (name.equals(m.get("goodsName").getAsString())) {
                stock += m.get("num").getAsInt();
                if (m.get("time").getAsLong() >= today && m.get("time").getAsLong() < tomorrow) {
                    int num = m.get("num").getAsInt();
                    expected.add(0, (num > 0 ? "入库 +" : "出库 ") + num + " " + stock);
                }
            }
        }
        List<String> rows = new ArrayList<String>();
        for (View row : ReportJobs.rows(changes)) {
            rows.add(ReportJobs.text(row, R.id.r_s_l_i_waternum) + " " + ReportJobs.text(row, R.id.r_s_l_i_num)
                    + " " + ReportJobs.text(row, R.id.r_s_l_i_total));
        }
        assertEquals(expected, rows);

        Activity export = StartPath.click(detail, ReportJobs.own(detail.getWindow().getDecorView(), R.id.stockchange_detail_list_export));
        ((EditText) export.findViewById(R.id.r_e_email)).setText("boss@example.com");
        // The export count is read before sending, so the new record sits at index before; its row
        // count must equal the number of today's entries.
        int before = ReportJobs.reports().exports.size();
        export.findViewById(R.id.r_e_send).performClick();
        StartPath.await(() -> ReportJobs.reports().exports.size() > before);
        assertEquals("stockChangeLog boss@example.com " + expected.size(), ReportJobs.reports().exports.get(before).get("report").getAsString()
                + " " + ReportJobs.reports().exports.get(before).get("email").getAsString()
                + " " + ReportJobs.reports().exports.get(before).get("rows").getAsInt());

        // The opened entry must show its direction word, the first space-separated part of
        // expected.get(0).
        Activity item = ReportJobs.openRow(detail, ReportJobs.rows(changes).get(0), R.id.r_s_l_i_rl);
        assertTrue(item instanceof StockChangeRecordsDetailItemActivity);
        assertTrue(StartPath.texts(item.getWindow().getDecorView()).contains(expected.get(0).split(" ")[0]));
    }
}
