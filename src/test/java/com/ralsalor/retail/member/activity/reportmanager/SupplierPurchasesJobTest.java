/*
 * Checks the supplier purchase report against the server's purchase records for yesterday, the
 * default day. The first test compares the title totals, then follows the supplier list to an
 * invoice list and one invoice. The second adds twenty suppliers to the shared purchase list and
 * checks that pulling up at the end of a twenty-row page loads the rest. It removes them in
 * finally so the other tests see the original records.
 */
package com.ralsalor.retail.member.activity.reportmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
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

@RunWith(RobolectricTestRunner.class)
public class SupplierPurchasesJobTest {

    @BeforeClass
    public static void server() throws IOException {
        StartPath.ensureServer();
    }

    /** Yesterday's (the default day) supplier purchases: net goods count and amount bought; the first supplier's newest invoice and its goods. */
    @Test
    public void yesterdaysPurchases() {
        Activity search = ReportJobs.open(ReportJobs.centre(), R.id.buy_report_supply_rl);
        // Opened from the report centre, the search screen must keep the shop chooser hidden.
        assertTrue(!search.findViewById(R.id.choose_shopName).isShown());
        Activity list = StartPath.click(search, search.findViewById(R.id.supply_buy_search));
        TextView title = list.findViewById(R.id.list_title);
        // The title is only trusted once it starts with 合计, which marks the totals as loaded.
        StartPath.await(() -> title.getText().toString().startsWith("合计"));

        // Yesterday is the half-open range from todayStart minus one day up to todayStart.
        long to = ReportJobs.todayStart();
        long from = to - 24 * 3600000L;
        int num = 0;
        BigDecimal amount = BigDecimal.ZERO;
        for (JsonObject p : ReportJobs.ofShop(ReportJobs.reports().purchases)) {
            long time = p.get("time").getAsLong();
            if (time >= from && time < to) {
                num += p.get("num").getAsInt();
                amount = amount.add(p.get("amount").getAsBigDecimal());
            }
        }
        // setScale(2) with no rounding mode pads the sum, so 10.5 plus 3 reads "13.50", but it
        // throws ArithmeticException if the sum has more than two decimals.
        assertEquals("合计：" + num + "件 ￥" + amount.setScale(2), title.getText().toString());

        ListView suppliers = ((PullToRefreshListView) list.findViewById(R.id.report_supply_business_list)).getRefreshableView();
        StartPath.await(() -> !ReportJobs.rows(suppliers).isEmpty());
        Activity invoices = ReportJobs.openItem(list, suppliers, 1);
        ListView lv = ((PullToRefreshListView) invoices.findViewById(R.id.report_supply_business_record_list)).getRefreshableView();
        StartPath.await(() -> !ReportJobs.rows(lv).isEmpty());
        // The expectation assumes the entry opened at position 1 is the supplier with the
        // lexicographically smallest id among yesterday's purchases.
        String supplier = null;
        for (JsonObject p : ReportJobs.ofShop(ReportJobs.reports().purchases)) {
            long time = p.get("time").getAsLong();
            if (time >= from && time < to && (supplier == null || p.get("supplierId").getAsString().compareTo(supplier) < 0)) {
                supplier = p.get("supplierId").getAsString();
            }
        }
        // The newest purchase of that supplier is expected at position 1 of its invoice list; on
        // equal times the first record found is kept, because later ones need a strictly greater
        // time.
        JsonObject newest = null;
        for (JsonObject p : ReportJobs.ofShop(ReportJobs.reports().purchases)) {
            long time = p.get("time").getAsLong();
            if (time >= from && time < to && p.get("supplierId").getAsString().equals(supplier)
                    && (newest == null || time > newest.get("time").getAsLong())) {
                newest = p;
            }
        }
        Activity record = ReportJobs.openItem(invoices, lv, 1);
        // The count is compared as an absolute value, so a negative num is expected without its
        // sign.
        assertEquals(String.valueOf(Math.abs(newest.get("num").getAsInt())), ((TextView) record.findViewById(R.id.report_goods_number)).getText().toString());
        View line = ReportJobs.rows((ListView) record.findViewById(R.id.report_buy_goods_list)).get(0);
        assertEquals(newest.get("goodsName").getAsString(), ReportJobs.text(line, R.id.goods_name_text));
    }
    /** Yesterday's purchases from more suppliers than a page: pulled up at the list's end, the suppliers past the page follow, each once. */
    @Test
    public void pullingUpAtTheEndAddsTheNextSuppliers() {
        // Each copy keeps the model's time and every other field and changes only the supplier id
        // (SPX10 to SPX29) and name (供货商0 to 供货商19), so whether the copies fall in yesterday
        // depends on the model's time.
        JsonObject model = ReportJobs.ofShop(ReportJobs.reports().purchases).get(0);
        java.util.List<JsonObject> added = new java.util.ArrayList<JsonObject>();
        for (int i = 0; i < 20; i++) {
            JsonObject o = model.deepCopy();
            o.addProperty("supplierId", "SPX" + (10 + i));
            o.addProperty("supplierName", "供货商" + i);
            added.add(o);
        }
        ReportJobs.reports().purchases.addAll(added);
        try {
            long to = ReportJobs.todayStart();
            // Suppliers are gathered by distinct name after the copies were added; the final row
            // count must equal this set's size, so each name appears once.
            java.util.Set<String> suppliers = new java.util.TreeSet<String>();
            for (JsonObject p : ReportJobs.ofShop(ReportJobs.reports().purchases)) {
                long time = p.get("time").getAsLong();
                if (time >= to - 24 * 3600000L && time < to) {
                    suppliers.add(p.get("supplierName").getAsString());
                }
            }
            Activity search = ReportJobs.open(ReportJobs.centre(), R.id.buy_report_supply_rl);
            Activity list = StartPath.click(search, search.findViewById(R.id.supply_buy_search));
            ListView lv = ((PullToRefreshListView) list.findViewById(R.id.report_supply_business_list)).getRefreshableView();
            // Exactly twenty rows before the pull shows that the first page holds twenty
            // suppliers.
            StartPath.await(() -> ReportJobs.rows(lv).size() == 20);

            StartPath.pullUp(lv);

            StartPath.await(() -> ReportJobs.rows(lv).size() == suppliers.size());
            java.util.Set<String> shown = new java.util.TreeSet<String>();
            for (View row : ReportJobs.rows(lv)) {
                shown.add(ReportJobs.text(row, R.id.report_goods_name));
            }
            assertEquals(suppliers, shown);
        } finally {
            // Runs even when an assertion fails; JsonObject equality goes by content, and the
            // copies differ from the originals by supplier id.
            ReportJobs.reports().purchases.removeAll(added);
        }
    }
}
