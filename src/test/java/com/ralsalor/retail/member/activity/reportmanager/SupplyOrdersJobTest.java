/*
 * Checks the supply order report against the server's supply orders. The first test compares
 * today's rows and header totals, exports the list, and opens the order with the most goods lines
 * to check those lines and their layout. The second searches yesterday, opens a three-line order
 * and scrolls its detail to the last line, the freight and the time. Each test depends on the
 * screens returned by the steps before it.
 */
package com.ralsalor.retail.member.activity.reportmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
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
public class SupplyOrdersJobTest {

    @BeforeClass
    public static void server() throws IOException {
        StartPath.ensureServer();
    }

    /** The supply order message: today's supply orders with their count and amount, then the goods of the one of most lines. */
    @Test
    public void todaysSupplyOrdersAndTheirGoods() {
        Activity search = ReportJobs.message((short) 20);
        assertTrue(search instanceof ReportSupplyActivity);
        Activity list = StartPath.click(search, search.findViewById(R.id.r_s_d_search_btn));
        ListView lv = ((PullToRefreshListView) list.findViewById(R.id.r_s_l_lv)).getRefreshableView();
        StartPath.await(() -> !ReportJobs.rows(lv).isEmpty());

        long today = ReportJobs.todayStart();
        List<String> expected = new ArrayList<String>();
        BigDecimal all = BigDecimal.ZERO;
        JsonObject opened = null;
        // For each order created today, the amount is the sum of goodsPrice × sum over its lines.
        // Inserting at index 0 reverses the supplyOrders order, which is the order the list must
        // show. opened keeps the order with the most lines, and the strict > keeps the first one
        // on ties.
        for (JsonObject o : StartPath.server().supply.supplyOrders) {
            long t = o.get("createTime").getAsLong();
            if (t >= today && t < today + 24 * 3600000L) {
                BigDecimal amount = BigDecimal.ZERO;
                for (JsonElement l : o.getAsJsonArray("lines")) {
                    amount = amount.add(l.getAsJsonObject().get("goodsPrice").getAsBigDecimal()
                            .multiply(l.getAsJsonObject().get("sum").getAsBigDecimal()));
                }
                all = all.add(amount);
                expected.add(0, o.get("supplyGoodsNo").getAsString() + " ¥" + amount);
                opened = opened == null || o.getAsJsonArray("lines").size() > opened.getAsJsonArray("lines").size() ? o : opened;
            }
        }
        // The header uses BigDecimal's plain toString, so its scale comes from the data: two
        // orders of 60.00 and 35.50 read "合计2单, 95.50元".
        assertEquals("合计" + expected.size() + "单, " + all + "元",
                ((TextView) list.findViewById(R.id.r_s_l_header)).getText().toString());
        List<String> shown = new ArrayList<String>();
        View openedRow = null;
        for (View row : ReportJobs.rows(lv)) {
            shown.add(ReportJobs.text(row, R.id.r_s_l_i_waternum) + " " + ReportJobs.text(row, R.id.r_s_l_i_total));
            // The row to open later is found by matching the order's supplyGoodsNo.
            if (opened.get("supplyGoodsNo").getAsString().equals(ReportJobs.text(row, R.id.r_s_l_i_waternum))) {
                openedRow = row;
            }
        }
        assertEquals(expected, shown);

        Activity export = StartPath.click(list, ReportJobs.own(list.getWindow().getDecorView(), R.id.reportsell_list_export));
        ((EditText) export.findViewById(R.id.r_e_email)).setText("boss@example.com");
        // The record at index before is the new export, and its row count must equal the number of
        // today's orders.
        int before = ReportJobs.reports().exports.size();
        export.findViewById(R.id.r_e_send).performClick();
        StartPath.await(() -> ReportJobs.reports().exports.size() > before);
        assertEquals("orderSupply boss@example.com " + expected.size(), ReportJobs.reports().exports.get(before).get("report").getAsString()
                + " " + ReportJobs.reports().exports.get(before).get("email").getAsString()
                + " " + ReportJobs.reports().exports.get(before).get("rows").getAsInt());

        Activity detail = ReportJobs.openRow(list, openedRow, R.id.r_s_l_i_rl);
        assertTrue(detail instanceof ReportSupplyDetailActivity);
        LinearLayout goods = detail.findViewById(R.id.r_supply_d_goods_ll);
        StartPath.await(() -> goods.getChildCount() > 0);
        List<String> lines = new ArrayList<String>();
        // The goods views must show goodsName and "X" plus sum, in the same order as the order's
        // lines array.
        for (JsonElement e : opened.getAsJsonArray("lines")) {
            lines.add(e.getAsJsonObject().get("goodsName").getAsString() + " X" + e.getAsJsonObject().get("sum").getAsString());
        }
        List<String> shownLines = new ArrayList<String>();
        for (int i = 0; i < goods.getChildCount(); i++) {
            shownLines.add(ReportJobs.text(goods.getChildAt(i), R.id.supply_goods_detail_name) + " "
                    + ReportJobs.text(goods.getChildAt(i), R.id.supply_goods_detail_num));
        }
        assertEquals(lines, shownLines);
        // the second line stands under the first, on the screen
        StartPath.assertShown(goods.getChildAt(1).findViewById(R.id.supply_goods_detail_name));
        // This needs the opened order to have at least two lines, since child 1 is read directly.
        assertTrue(goods.getChildAt(1).getTop() >= goods.getChildAt(0).getBottom());
    }

    /** Yesterday's order of three goods lines: its detail scrolls to the third line's count and price, 运费 and the time. */
    @Test
    public void threeLineOrderScrollsToItsFreightAndTime() {
        Activity search = ReportJobs.message((short) 20);
        // Choosing 昨天 in the time row switches the search to yesterday before it runs.
        ReportJobs.pickFromRow(search, R.id.recharge_time, "昨天");
        Activity list = StartPath.click(search, search.findViewById(R.id.r_s_d_search_btn));
        ListView lv = ((PullToRefreshListView) list.findViewById(R.id.r_s_l_lv)).getRefreshableView();
        StartPath.await(() -> !ReportJobs.rows(lv).isEmpty());
        View orderRow = null;
        for (View row : ReportJobs.rows(lv)) {
            // If several rows carry this number the last one wins; the rest of the test needs that
            // order in yesterday's list with three goods lines.
            orderRow = "PS20240004".equals(ReportJobs.text(row, R.id.r_s_l_i_waternum)) ? row : orderRow;
        }

        Activity detail = ReportJobs.openRow(list, orderRow, R.id.r_s_l_i_rl);
        LinearLayout goods = detail.findViewById(R.id.r_supply_d_goods_ll);
        StartPath.await(() -> goods.getChildCount() == 3);
        TextView num = goods.getChildAt(2).findViewById(R.id.supply_goods_detail_num);
        TextView price = goods.getChildAt(2).findViewById(R.id.supply_goods_detail_price);
        assertEquals("X3 ¥120.00", num.getText() + " " + price.getText());
        // The third line's count and price, the freight and the time are each scrolled into view
        // and must then be on screen, so the detail's scrolling must reach its lowest fields.
        for (View v : new View[] {num, price, detail.findViewById(R.id.r_supply_d_out_fee), detail.findViewById(R.id.r_supply_d_time)}) {
            StartPath.scrollTo(v);
            StartPath.assertShown(v);
        }
        // Freight is shown with two decimals.
        assertEquals("25.00", ((TextView) detail.findViewById(R.id.r_supply_d_out_fee)).getText().toString());
    }
}
