/*
 * Checks the member spending report against the test server's member dealings. dealingsOf searches
 * the report by mobile and returns the list once rows show. Each test rebuilds the expected rows
 * from that mobile's deals since today's start, newest first, then opens one to check its detail
 * screen. worded reads a figure together with the label before it in the same layout, asserting
 * both are shown.
 */
package com.ralsalor.retail.member.activity.reportmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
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
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MemberSpendingJobTest {

    /**
     * Runs once before any test so that every test talks to a running test server.
     */
    @BeforeClass
    public static void server() throws IOException {
        StartPath.ensureServer();
    }

    /** Today's dealings of the member with that mobile, newest first: other members' and older ones left out; the newest one's detail. */
    @Test
    public void todaysDealingsOfTheMobile() {
        ListView lv = dealingsOf("13900000001");

        List<String> expected = new ArrayList<String>();
        for (JsonObject deal : StartPath.server().member.deals) {
            if ("13900000001".equals(deal.get("mobile").getAsString())
                    && deal.get("createTime").getAsLong() >= ReportJobs.todayStart()) {
                // Inserting each match at the front turns the server's order round. Deals kept
                // oldest first therefore come out newest first, as the list shows them, each cost
                // written with two decimals after "¥ ".
                expected.add(0, "¥ " + new BigDecimal(deal.get("cost").getAsString()).setScale(2));
            }
        }
        List<String> shown = new ArrayList<String>();
        for (View row : ReportJobs.rows(lv)) {
            shown.add(ReportJobs.text(row, R.id.m_c_l_i_num));
        }
        // Keeps the test from passing with both lists empty.
        assertFalse(expected.isEmpty());
        assertEquals(expected, shown);

        // 李明's recharge dealing of 45 (the member's known data): each amount of its 交易详情 beside its word
        StartPath.tap(StartPath.row(lv, lv.getHeaderViewsCount() + shown.indexOf("¥ 45.00")));
        // The detail is the next activity started from the list's screen.
        Activity detail = StartPath.next((Activity) lv.getContext());
        TextView total = detail.findViewById(R.id.goods_amount_tv2);
        StartPath.await(() -> total.getText().length() > 0);
        assertEquals("商品金额 ¥45.00", worded(total));
        assertEquals("应收金额 ¥45.00", worded(detail.findViewById(R.id.yingshou_amount_tv)));
        assertEquals("实收金额 ¥45.00", worded(detail.findViewById(R.id.shishou_amount_tv)));
    }

    /** 会员消费记录 searched by the mobile: its list of dealings, once it shows rows. */
    private static ListView dealingsOf(String mobile) {
        Activity search = ReportJobs.open(ReportJobs.centre(), R.id.report_trade_rl);
        ((EditText) search.findViewById(R.id.mobile)).setText(mobile);
        Activity list = StartPath.click(search, search.findViewById(R.id.search));
        ListView lv = ((PullToRefreshListView) list.findViewById(R.id.member_card_transaction_search_result_records_lv))
                .getRefreshableView();
        StartPath.await(() -> !ReportJobs.rows(lv).isEmpty());
        return lv;
    }

    /** The word that the figure's row shows first, and the figure, both as a user sees them. */
    private static String worded(TextView figure) {
        // The label is taken as the first child of the figure's parent, so it must stay first in
        // that layout.
        TextView word = (TextView) ((ViewGroup) figure.getParent()).getChildAt(0);
        StartPath.assertShown(word);
        StartPath.assertShown(figure);
        return word.getText() + " " + figure.getText();
    }

    /** A member's sale of the shop's goods, found by the member's mobile: its 交易详情 shows the sale's 单号, the goods bought, its payment and cashier. */
    @Test
    public void aMembersSaleShowsItsGoods() {
        JsonObject deal = null;
        JsonObject sale = null;
        // Every deal is paired with every report order, and the last pair with equal order ids is
        // kept. The test therefore needs at least one member deal tied to a report order.
        for (JsonObject d : StartPath.server().member.deals) {
            for (JsonObject o : ReportJobs.reports().orders) {
                if (o.get("orderId").equals(d.get("orderId"))) {
                    deal = d;
                    sale = o;
                }
            }
        }
        String mobile = deal.get("mobile").getAsString();
        ListView lv = dealingsOf(mobile);
        List<JsonObject> todays = new ArrayList<JsonObject>();
        for (JsonObject d : StartPath.server().member.deals) {
            if (mobile.equals(d.get("mobile").getAsString()) && d.get("createTime").getAsLong() >= ReportJobs.todayStart()) {
                // Built newest first like the list, so the deal's index gives its row.
                todays.add(0, d);
            }
        }
        StartPath.tap(StartPath.row(lv, lv.getHeaderViewsCount() + todays.indexOf(deal)));
        Activity detail = StartPath.next((Activity) lv.getContext());
        ListView lines = detail.findViewById(R.id.goods_list);
        StartPath.await(() -> !ReportJobs.rows(lines).isEmpty());
        // Row 0 of the goods list carries the order number.
        TextView number = StartPath.row(lines, 0).findViewById(R.id.order_number_text);
        StartPath.assertShown(number);
        assertEquals("单号：" + sale.get("orderNo").getAsString(), number.getText().toString());
        // The first goods line comes right after the list's headers.
        View line = StartPath.row(lines, lines.getHeaderViewsCount());
        StartPath.assertShown(line.findViewById(R.id.goods_name_text));
        assertEquals(sale.get("goodsName").getAsString(), ReportJobs.text(line, R.id.goods_name_text));
        assertEquals(sale.get("num").getAsString(), ReportJobs.text(line, R.id.goods_amount_text));
        View footer = StartPath.row(lines, lines.getCount() - 1);
        StartPath.assertShown(footer.findViewById(R.id.pay_info_text));
        JsonObject taking = null;
        for (JsonObject t : ReportJobs.reports().takings) {
            // The last taking with the sale's order id gives the pay mode expected in the footer.
            taking = sale.get("orderId").equals(t.get("orderId")) ? t : taking;
        }
        // The pay line reads the pay mode, then the sale's amount with two decimals.
        assertEquals(taking.get("payMode").getAsString() + ": ¥" + sale.get("amount").getAsBigDecimal().setScale(2),
                ReportJobs.text(footer, R.id.pay_info_text));
        StartPath.assertShown(StartPath.findText(footer, "收银员: " + sale.get("seller").getAsString()));
    }
}
