/*
 * Robolectric test of the stock balance report for the current month. It picks the month through
 * the date dialog, searches, and checks every row's goods code, stock count and cost amount
 * against the server's stock counts for the test shop and the sum of that shop's stock moves. It
 * then opens the first row and checks that the detail repeats the row's name, count and amount,
 * and that its stock-in count is at least the goods' positive purchases in the chosen month.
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
import com.ralsalor.retail.member.common.DateDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class StockBalanceJobTest {

    /**
     * Runs once before the test, so StartPath.server() holds the stock, goods and report data read
     * below.
     */
    @BeforeClass
    public static void server() throws IOException {
        StartPath.ensureServer();
    }

    /**
     * This month's balance (picked in the month picker): each goods of the stock query and each goods moved, with the
     * count the stock query holds and the cost amount of its movements so far, and a row's detail, whose stock in holds
     * the goods' purchases of the month.
     */
    @Test
    public void goodsStockAtTheMonthsEnd() {
        Activity search = ReportJobs.open(ReportJobs.centre(), R.id.stock_balance_records_rl);
        TextView month = search.findViewById(R.id.recharge_time);
        // Confirming the dialog unchanged must leave the current month, which is checked in
        // yyyy-MM form.
        month.performClick();
        ((DateDialog) ShadowDialog.getLatestDialog()).getConfirmButton().performClick();
        assertEquals(new SimpleDateFormat("yyyy-MM").format(new Date()), month.getText().toString());
        Activity list = StartPath.click(search, search.findViewById(R.id.searchview_search));
        ListView lv = ((PullToRefreshListView) list.findViewById(R.id.r_s_b_lv)).getRefreshableView();
        StartPath.await(() -> !ReportJobs.rows(lv).isEmpty());

        // Stock counts per goodsId for the test shop, looked up by the shop's shopId in the
        // server's stock map.
        Map<String, BigDecimal> held = StartPath.server().stock.stock.get(StartPath.server().data.shops.get(StartPath.SHOP).shopId);
        Map<String, BigDecimal> amounts = new HashMap<String, BigDecimal>();
        // Goods that are held but never moved start at a zero amount, so they still get an
        // expected row.
        for (String goodsId : held.keySet()) {
            amounts.put(goodsId, BigDecimal.ZERO);
        }
        // All of the shop's stock moves are summed per goods, with no month filter; goods moved
        // but not held get a count of 0 through getOrDefault.
        for (JsonObject m : ReportJobs.ofShop(ReportJobs.reports().stockMoves)) {
            amounts.merge(m.get("goodsId").getAsString(), m.get("amount").getAsBigDecimal(), BigDecimal::add);
        }
        Map<String, String> expected = new HashMap<String, String>();
        for (String goodsId : amounts.keySet()) {
            // Keyed by inner code. "#.###" drops trailing zeros (12.500 becomes 12, 3.000 becomes
            // 3), and the amount is padded to two decimals (7.5 becomes 7.50).
            expected.put(StartPath.server().goods.goods.get(goodsId).get("innerCode").getAsString(), new DecimalFormat("#.###").format(
                    held.getOrDefault(goodsId, BigDecimal.ZERO)) + " " + amounts.get(goodsId).setScale(2));
        }
        Map<String, String> shown = new HashMap<String, String>();
        List<View> rows = ReportJobs.rows(lv);
        for (View row : rows) {
            // The code text is split on spaces and its first word kept as the key, and the ¥ sign
            // is removed from the money text before comparing.
            shown.put(ReportJobs.text(row, R.id.r_s_b_i_code).split(" ")[0], ReportJobs.text(row, R.id.r_s_b_i_num)
                    + " " + ReportJobs.text(row, R.id.r_s_b_i_money).replace("¥", ""));
        }
        assertEquals(expected, shown);

        // Code and name are read from the first row before it is opened, so the detail is compared
        // with that row's expected entry.
        String code = ReportJobs.text(rows.get(0), R.id.r_s_b_i_code).split(" ")[0];
        String name = ReportJobs.text(rows.get(0), R.id.r_s_b_i_good_name);
        Activity detail = ReportJobs.openRow(list, rows.get(0), R.id.r_s_b_i_rl);
        TextView goods = detail.findViewById(R.id.s_b_goodsname);
        StartPath.await(() -> goods.getText().length() > 0);
        // The detail must repeat the row's name and the same count and amount expected for its
        // code.
        assertEquals(name + " " + expected.get(code), goods.getText() + " "
                + ((TextView) detail.findViewById(R.id.s_b_stockNum)).getText() + " " + ((TextView) detail.findViewById(R.id.s_b_stockAmount)).getText());
        // what came in this month holds the goods' purchases of the month
        int bought = 0;
        // Counts only purchases of that code with a positive num whose time, formatted as yyyy-MM,
        // equals the month shown.
        for (JsonObject p : ReportJobs.ofShop(ReportJobs.reports().purchases)) {
            if (code.equals(p.get("innerCode").getAsString()) && p.get("num").getAsInt() > 0
                    && new SimpleDateFormat("yyyy-MM").format(new Date(p.get("time").getAsLong())).equals(month.getText().toString())) {
                bought += p.get("num").getAsInt();
            }
        }
        int storage = Integer.parseInt(((TextView) detail.findViewById(R.id.s_b_storageNum)).getText().toString());
        // A lower bound only, so the stock-in number may exceed the purchases counted here.
        assertTrue(storage + " < " + bought, storage >= bought);
    }
}
