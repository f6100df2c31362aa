/*
 * Robolectric tests of the sales report. Each test opens the report from the report centre and
 * runs a search. It then checks the order list or an order's detail against expected values
 * computed in the test from ReportJobs.reports() orders and takings and from the StartPath
 * server's goods and member records. Because the expectations are rebuilt here, any change to shop
 * filtering, to the todayStart cut-off or to the kind rule shows up as a text mismatch. Every
 * screen assertion first waits through StartPath.await until the watched view has text.
 */
package com.ralsalor.retail.member.activity.reportmanager;

import static org.junit.Assert.assertEquals;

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
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SalesOrdersJobTest {

    /**
     * Runs once before any test in the class, so every test can read StartPath.server() and open
     * report screens against it.
     */
    @BeforeClass
    public static void server() throws IOException {
        StartPath.ensureServer();
    }

    /** Today's orders newest first with their amounts, their count and net sum in the header, and the newest one's detail: its catalogue goods with inner code, colour and size. */
    @Test
    public void todaysOrdersAndTheirSum() {
        // The search runs with its default filters, while the expectations below count only orders
        // at or after todayStart, so the default period has to cover today for the header to
        // match.
        Activity search = ReportJobs.open(ReportJobs.centre(), R.id.report_sell_rl);
        Activity list = StartPath.click(search, search.findViewById(R.id.r_s_d_search_btn));
        TextView header = list.findViewById(R.id.r_s_l_header);
        // The header is asserted only once it has text; checking earlier would compare against an
        // empty initial view.
        StartPath.await(() -> header.getText().length() > 0);

        BigDecimal sum = BigDecimal.ZERO;
        List<String> numbers = new ArrayList<String>();
        List<String> totals = new ArrayList<String>();
        JsonObject newest = null;
        // Inserting each match at index 0 reverses iteration order, so the expected list is newest
        // first only if ofShop yields the orders oldest first.
        for (JsonObject o : ReportJobs.ofShop(ReportJobs.reports().orders)) {
            if (o.get("time").getAsLong() >= ReportJobs.todayStart()) {
                BigDecimal amount = o.get("amount").getAsBigDecimal();
                // Kind 1 adds the amount and any other kind subtracts it. For example, sales of
                // 100 and 30 with a return of 20 expect a header of 3 orders and ¥ 110.
                sum = o.get("kind").getAsInt() == 1 ? sum.add(amount) : sum.subtract(amount);
                numbers.add(0, o.get("orderNo").getAsString());
                // A non-kind-1 order with amount 20.00 is expected to show "- ¥ 20.00", and a sale
                // of 20.00 to show "¥ 20.00".
                totals.add(0, (o.get("kind").getAsInt() == 1 ? "¥ " : "- ¥ ") + amount);
                // Keeps the strictly latest time, so on a tie the order seen first stays the
                // newest.
                newest = newest == null || o.get("time").getAsLong() > newest.get("time").getAsLong() ? o : newest;
            }
        }
        // BigDecimal.toString keeps the amounts' scale (10.5 plus 20.25 gives 30.75), so the
        // header must carry the exact same digits.
        assertEquals("合计：" + numbers.size() + "单  ¥ " + sum, header.getText().toString());
        List<String> shown = new ArrayList<String>();
        List<String> shownTotals = new ArrayList<String>();
        // Rows are compared in order with the expected lists, so the list's ordering is checked as
        // well as its contents.
        List<View> rows = ReportJobs.rows(((PullToRefreshListView) list.findViewById(R.id.r_s_l_lv)).getRefreshableView());
        for (View row : rows) {
            shown.add(ReportJobs.text(row, R.id.r_s_l_i_waternum));
            shownTotals.add(ReportJobs.text(row, R.id.r_s_l_i_total));
        }
        assertEquals(numbers, shown);
        assertEquals(totals, shownTotals);

        // Opening the first row as the newest order is sound only because the row order was just
        // asserted to be newest first.
        Activity detail = ReportJobs.openRow(list, rows.get(0), R.id.r_s_l_i_rl);
        TextView total = detail.findViewById(R.id.goods_amount_tv2);
        StartPath.await(() -> total.getText().length() > 0);
        assertEquals("¥" + newest.get("amount").getAsBigDecimal(), total.getText().toString());
        View line = ReportJobs.rows((ListView) detail.findViewById(R.id.goods_list)).get(0);
        // Name, inner code, colour and size come from the catalogue entry for the newest order's
        // goodsId, and only the first goods line of the detail is compared.
        JsonObject goods = StartPath.server().goods.goods.get(newest.get("goodsId").getAsString());
        assertEquals(goods.get("goodsName").getAsString(), ReportJobs.text(line, R.id.goods_name_text));
        assertEquals(goods.get("innerCode").getAsString(), ReportJobs.text(line, R.id.goods_code_text));
        assertEquals(goods.get("goodsColor").getAsString() + " " + goods.get("goodsSize").getAsString(), ReportJobs.text(line, R.id.color_size_text));
        assertEquals(newest.get("num").getAsString(), ReportJobs.text(line, R.id.goods_amount_text));
    }

    /** A member's sale of today: its detail shows how it was paid, who took the money, and its member. */
    @Test
    public void aMembersSaleDetailShowsItsPaymentCashierAndMember() {
        // a member's sale of today (its dealing carries the order)
        JsonObject taking = null;
        JsonObject deal = null;
        // Pairs each of today's shop takings with the member deal that has the same orderId. When
        // several pairs match, the last one wins; takings without an orderId are skipped by the
        // has check.
        for (JsonObject t : ReportJobs.ofShop(ReportJobs.reports().takings)) {
            for (JsonObject d : StartPath.server().member.deals) {
                if (t.has("orderId") && t.get("orderId").equals(d.get("orderId")) && t.get("time").getAsLong() >= ReportJobs.todayStart()) {
                    taking = t;
                    deal = d;
                }
            }
        }
        JsonObject sale = null;
        // Searches all orders, not only the shop's. If no member pair was found above, taking is
        // null and this loop throws before any screen opens.
        for (JsonObject o : ReportJobs.reports().orders) {
            sale = o.get("orderId").equals(taking.get("orderId")) ? o : sale;
        }
        Activity search = ReportJobs.open(ReportJobs.centre(), R.id.report_sell_rl);
        Activity list = StartPath.click(search, search.findViewById(R.id.r_s_d_search_btn));
        ListView lv = ((PullToRefreshListView) list.findViewById(R.id.r_s_l_lv)).getRefreshableView();
        // The row is found by its order number rather than its position, since the member's sale
        // need not be the newest order.
        View row = ReportJobs.rowShowing(lv, R.id.r_s_l_i_waternum, sale.get("orderNo").getAsString());
        Activity detail = ReportJobs.openRow(list, row, R.id.r_s_l_i_rl);
        TextView pay = detail.findViewById(R.id.pay_info_text);
        StartPath.await(() -> pay.getText().length() > 0);
        ListView lines = detail.findViewById(R.id.goods_list);
        // ListView.getCount includes header and footer views, so this position is the footer when
        // the list has one, and the cashier text is searched there.
        View footer = StartPath.row(lines, lines.getCount() - 1);
        StartPath.assertShown(pay);
        // Uses the taking's amount, and setScale(2) pads it (12.5 becomes 12.50); it throws
        // ArithmeticException if the amount has more than two decimals.
        assertEquals(taking.get("payMode").getAsString() + ": ¥" + taking.get("amount").getAsBigDecimal().setScale(2), pay.getText().toString());
        StartPath.assertShown(StartPath.findText(footer, "收银员: " + sale.get("seller").getAsString()));
        assertEquals(deal.get("customerName").getAsString(), ((TextView) detail.findViewById(R.id.name_text)).getText().toString());
    }

    /** Yesterday's sale O006 (seeded with the shop's others): its detail shows how it was paid. */
    @Test
    public void yesterdaysSaleDetailShowsItsPayment() {
        Activity search = ReportJobs.open(ReportJobs.centre(), R.id.report_sell_rl);
        // The period row is switched to 昨天 before searching, so the list holds yesterday's orders,
        // where O006 is looked for.
        ReportJobs.pickFromRow(search, R.id.recharge_time, "昨天");
        Activity list = StartPath.click(search, search.findViewById(R.id.r_s_d_search_btn));
        ListView lv = ((PullToRefreshListView) list.findViewById(R.id.r_s_l_lv)).getRefreshableView();
        Activity detail = ReportJobs.openRow(list, ReportJobs.rowShowing(lv, R.id.r_s_l_i_waternum, "O006"), R.id.r_s_l_i_rl);
        TextView pay = detail.findViewById(R.id.pay_info_text);
        StartPath.await(() -> pay.getText().length() > 0);
        StartPath.assertShown(pay);
        JsonObject sale = null;
        // The pay mode comes from the taking with O006's orderId, but the expected amount is the
        // order's own amount.
        for (JsonObject o : ReportJobs.ofShop(ReportJobs.reports().orders)) {
            sale = o.get("orderNo").getAsString().equals("O006") ? o : sale;
        }
        JsonObject taking = null;
        // Searches all takings, so if several share the orderId, the last one's pay mode is
        // expected.
        for (JsonObject t : ReportJobs.reports().takings) {
            taking = sale.get("orderId").equals(t.get("orderId")) ? t : taking;
        }
        assertEquals(taking.get("payMode").getAsString() + ": ¥" + sale.get("amount").getAsBigDecimal().setScale(2), pay.getText().toString());
    }
}
