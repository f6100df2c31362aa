/*
 * Checks the count-card recharge report. The test expects it for shop 100003 (kind 102) and hidden
 * for the default apparel shop. Records of mobile 13900000031 from today's start are built newest
 * first, formatted as signed prices, and compared in order with the rows. The paging test adds
 * twenty older copies of a record dated today to the server's list, expects 20 rows and then 22
 * after pulling up, and removes the copies in a finally block.
 */
package com.ralsalor.retail.member.activity.reportmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.lib.widget.WidgetTextView;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.activity.StartPath;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CountCardRechargesJobTest {

    @BeforeClass
    public static void server() throws IOException {
        StartPath.ensureServer();
    }

    /** A 商超 (kind 102): today's count-card records of the mobile, newest first; the refund's detail. */
    @Test
    public void todaysRecordsOfTheMobileAndARefundsDetail() {
        Activity home = StartPath.login(StartPath.launch(), "100003", StartPath.USER, StartPath.PASSWORD);
        Activity centre = StartPath.openEntry(home, com.elnolin.retail.app.manage.R.string.start_home_report);
        Activity search = ReportJobs.open(centre, R.id.report_account_recharge_record_rl);
        ((EditText) search.findViewById(R.id.search_keyword)).setText("13900000031");
        Activity list = StartPath.click(search, search.findViewById(R.id.r_d_search));
        PullToRefreshListView refreshable = list.findViewById(R.id.report_account_recharge_record_listview);
        ListView lv = refreshable.getRefreshableView();
        StartPath.await(() -> !ReportJobs.rows(lv).isEmpty());

        List<String> expected = new ArrayList<String>();
        // Inserting each match at index 0 reverses the server list's order. The in-order
        // comparison therefore holds only when the server keeps these records oldest first.
        for (JsonObject o : ReportJobs.reports().accountRecharges) {
            if ("13900000031".equals(o.get("phoneNo").getAsString())
                    && o.get("consumeDate").getAsLong() >= ReportJobs.todayStart()) {
                String pay = o.get("pay").getAsBigDecimal().abs().toPlainString();
                // The sign goes before the currency mark: a pay of -30 shows as "-￥30" and 30 as
                // "￥30". toPlainString keeps exponent notation out of the text.
                expected.add(0, (o.get("pay").getAsBigDecimal().signum() < 0 ? "-￥" : "￥") + pay);
            }
        }
        List<String> shown = new ArrayList<String>();
        for (View row : ReportJobs.rows(lv)) {
            shown.add(ReportJobs.text(row, R.id.recharge_account_card_price));
        }
        // The rows were awaited as non-empty, and this makes sure the expected side found records
        // too, rather than two empty lists matching.
        assertFalse(expected.isEmpty());
        assertEquals(expected, shown);

        // Clicks position 1 of the list view with no row view; the detail that opens must show the
        // refund type 退款.
        lv.performItemClick(null, 1, 0);
        Activity detail = StartPath.next(list);
        // The type field fills after the detail loads, so the test waits for its text before
        // reading it.
        StartPath.await(() -> ((WidgetTextView) detail.findViewById(R.id.tv_optype)).getTxtContent().length() > 0);
        assertEquals("退款", ((WidgetTextView) detail.findViewById(R.id.tv_optype)).getTxtContent().getText().toString());
    }

    /** An apparel shop (kind 101) has no count-card recharge report. */
    @Test
    public void hiddenForApparelShops() {
        Activity centre = ReportJobs.centre();
        // The entry row for the default login must be GONE, which takes it out of the layout
        // rather than just hiding it.
        assertEquals(View.GONE, centre.findViewById(R.id.report_account_recharge_record_rl).getVisibility());
    }
    /** More of the mobile's count-card records today than a page: pulled up at the list's end, the older ones follow, each once. */
    @Test
    public void pullingUpAtTheEndAddsTheOlderRecords() {
        // Keeps the last record in the server list dated today or later. If there is none, model
        // stays null and deepCopy throws.
        JsonObject model = null;
        for (JsonObject o : ReportJobs.reports().accountRecharges) {
            model = o.get("consumeDate").getAsLong() >= ReportJobs.todayStart() ? o : model;
        }
        List<JsonObject> added = new ArrayList<JsonObject>();
        // Makes twenty copies with ids older1 to older20, pay 1 to 20, and times 1 to 20 minutes
        // before the model, so older20 is the oldest and pays 20.
        for (int i = 1; i <= 20; i++) {
            JsonObject older = model.deepCopy();
            older.addProperty("id", "older" + i);
            older.addProperty("pay", new java.math.BigDecimal(i));
            older.addProperty("consumeDate", model.get("consumeDate").getAsLong() - i * 60000L);
            added.add(older);
        }
        // The copies go into the shared server list, and the finally block removes them so the
        // other tests' expected records are unaffected.
        ReportJobs.reports().accountRecharges.addAll(added);
        try {
            Activity home = StartPath.login(StartPath.launch(), "100003", StartPath.USER, StartPath.PASSWORD);
            Activity centre = StartPath.openEntry(home, com.elnolin.retail.app.manage.R.string.start_home_report);
            Activity search = ReportJobs.open(centre, R.id.report_account_recharge_record_rl);
            ((EditText) search.findViewById(R.id.search_keyword)).setText("13900000031");
            Activity list = StartPath.click(search, search.findViewById(R.id.r_d_search));
            ListView lv = ((PullToRefreshListView) list.findViewById(R.id.report_account_recharge_record_listview)).getRefreshableView();
            // The first page must reach 20 rows before the pull-up; the pull-up must then bring
            // the count to 22.
            StartPath.await(() -> ReportJobs.rows(lv).size() == 20);

            StartPath.pullUp(lv);

            StartPath.await(() -> ReportJobs.rows(lv).size() == 22);
            List<String> shown = new ArrayList<String>();
            for (View row : ReportJobs.rows(lv)) {
                shown.add(ReportJobs.text(row, R.id.recharge_account_card_price));
            }
            // the oldest one is on the second page; no row comes twice
            assertTrue(shown.contains("￥20"));
            // This check works only while every record of the mobile today has a distinct price
            // text, since the rows are compared by price alone.
            assertEquals(22, new java.util.HashSet<String>(shown).size());
        } finally {
            ReportJobs.reports().accountRecharges.removeAll(added);
        }
    }
}
