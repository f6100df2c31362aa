/*
 * Checks the supply daily report for today against the server's supply orders. It opens the search
 * from a message and recomputes the count, goods amount, freight, total and gross profit from each
 * order's lines. It compares these with the labelled values on the daily screen, then exports the
 * report and checks the export record.
 */
package com.ralsalor.retail.member.activity.reportmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.activity.StartPath;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.math.BigDecimal;

@RunWith(RobolectricTestRunner.class)
public class SupplyDailyJobTest {

    @BeforeClass
    public static void server() throws IOException {
        StartPath.ensureServer();
    }

    /** The supply daily message: today's supply orders summed (count, goods amount, freight, total, profit). */
    @Test
    public void todaysSupplySums() {
        // Message code 21 must open ReportSupplyDailySearchActivity, and its search button the
        // daily screen.
        Activity search = ReportJobs.message((short) 21);
        assertTrue(search instanceof ReportSupplyDailySearchActivity);
        Activity daily = StartPath.click(search, search.findViewById(R.id.r_s_d_search_btn));
        assertTrue(daily instanceof ReportSupplyDailyActivity);

        long today = ReportJobs.todayStart();
        int count = 0;
        BigDecimal amount = BigDecimal.ZERO;
        BigDecimal freight = BigDecimal.ZERO;
        BigDecimal profit = BigDecimal.ZERO;
        // Only orders created today count. Each line adds goodsPrice × sum to the amount and
        // (goodsPrice − costPrice) × sum to the profit, while freight is added once per order. One
        // order with freight 5 and a line of price 30, cost 20 and sum 2 gives amount 60.00,
        // freight 5.00, total 65.00 and profit 20.00.
        for (JsonObject o : StartPath.server().supply.supplyOrders) {
            long t = o.get("createTime").getAsLong();
            if (t >= today && t < today + 24 * 3600000L) {
                count++;
                freight = freight.add(o.get("freight").getAsBigDecimal());
                for (JsonElement e : o.getAsJsonArray("lines")) {
                    JsonObject l = e.getAsJsonObject();
                    amount = amount.add(l.get("goodsPrice").getAsBigDecimal().multiply(l.get("sum").getAsBigDecimal()));
                    profit = profit.add(l.get("goodsPrice").getAsBigDecimal().subtract(l.get("costPrice").getAsBigDecimal())
                            .multiply(l.get("sum").getAsBigDecimal()));
                }
            }
        }
        TextView num = daily.findViewById(R.id.r_d_supply_num);
        // The figures arrive asynchronously, so the test waits until the count field is filled.
        StartPath.await(() -> num.getText().length() > 0);
        assertEquals(String.valueOf(count), ReportJobs.labelled(daily, "供货单数"));
        assertEquals(amount.setScale(2).toString(), ReportJobs.labelled(daily, "供货金额"));
        assertEquals(freight.setScale(2).toString(), ReportJobs.labelled(daily, "运费"));
        // The total is the goods amount plus freight; every figure except the count is compared at
        // two decimals.
        assertEquals(amount.add(freight).setScale(2).toString(), ReportJobs.labelled(daily, "供货总额"));
        assertEquals(profit.setScale(2).toString(), ReportJobs.labelled(daily, "毛利"));

        Activity export = StartPath.click(daily, daily.findViewById(R.id.r_d_export));
        ((EditText) export.findViewById(R.id.r_e_email)).setText("boss@example.com");
        // The record at index before is the new export, and its row count must equal the number of
        // today's orders.
        int before = ReportJobs.reports().exports.size();
        export.findViewById(R.id.r_e_send).performClick();
        StartPath.await(() -> ReportJobs.reports().exports.size() > before);
        assertEquals("supplyDay boss@example.com " + count, ReportJobs.reports().exports.get(before).get("report").getAsString()
                + " " + ReportJobs.reports().exports.get(before).get("email").getAsString()
                + " " + ReportJobs.reports().exports.get(before).get("rows").getAsInt());
    }
}
