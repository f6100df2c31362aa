/*
 * Drives the goods purchase report through its screens under Robolectric and checks the figures
 * against the test server's purchase rows. The test searches a keyword from the report centre and
 * waits for the list title. It then recomputes the net count and amount from the shop's purchases
 * of the previous day. Last, it opens the first goods row and checks that row's bought-only
 * totals.
 */
package com.ralsalor.retail.member.activity.reportmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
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
public class GoodsPurchasesJobTest {

    /**
     * Runs once before any test so that every test talks to a running test server.
     */
    @BeforeClass
    public static void server() throws IOException {
        StartPath.ensureServer();
    }

    /** Yesterday's (the default day) purchases of the goods typed in: net goods count and amount bought, and the goods' record of them. */
    @Test
    public void yesterdaysPurchases() {
        Activity search = ReportJobs.open(ReportJobs.centre(), R.id.buy_report_goods_rl);
        // a single shop's report is its own: no shop row to pick another shop or warehouse
        assertTrue(!search.findViewById(R.id.choose_shopName).isShown());
        ((EditText) search.findViewById(R.id.search_keyword)).setText("衬衫");
        Activity list = StartPath.click(search, search.findViewById(R.id.goods_buy_search));
        TextView title = list.findViewById(R.id.list_title);
        StartPath.await(() -> title.getText().toString().startsWith("合计"));

        long to = ReportJobs.todayStart();
        // The window is the whole previous day: from one day's worth of milliseconds before
        // today's start, up to but not including that start.
        long from = to - 24 * 3600000L;
        int num = 0;
        BigDecimal amount = BigDecimal.ZERO;
        int bought = 0;
        BigDecimal paid = BigDecimal.ZERO;
        // Net figures add every matching row, negative counts included, while bought and paid add
        // only rows with a positive count. For example, rows of 3 at 90.00 and -1 at 30.00 give a
        // net 2 at 60.00 but a bought 3 at 90.00.
        for (JsonObject p : ReportJobs.ofShop(ReportJobs.reports().purchases)) {
            long time = p.get("time").getAsLong();
            if (time >= from && time < to && p.get("goodsName").getAsString().contains("衬衫")) {
                num += p.get("num").getAsInt();
                amount = amount.add(p.get("amount").getAsBigDecimal());
                if (p.get("num").getAsInt() > 0) {
                    bought += p.get("num").getAsInt();
                    paid = paid.add(p.get("amount").getAsBigDecimal());
                }
            }
        }
        // setScale(2) prints the sum with two decimals, so a total of 60 reads 60.00 as in the
        // title.
        assertEquals("合计：" + num + "件 ￥" + amount.setScale(2), title.getText().toString());

        ListView goods = ((PullToRefreshListView) list.findViewById(R.id.report_goods_buy_list)).getRefreshableView();
        StartPath.await(() -> !ReportJobs.rows(goods).isEmpty());
        Activity record = ReportJobs.openItem(list, goods, 1);
        // The record screen totals only purchases with a positive count, so it is checked against
        // bought and paid rather than the net figures.
        assertEquals(bought + "件 ￥" + paid.setScale(2), ((TextView) record.findViewById(R.id.supply_buy_num_info)).getText().toString());
        ListView invoices = ((PullToRefreshListView) record.findViewById(R.id.report_goods_buy_record_list)).getRefreshableView();
        // The invoice list is only awaited until it fills; its rows are not compared.
        StartPath.await(() -> !ReportJobs.rows(invoices).isEmpty());
    }
}
