/*
 * Drives the member hub and its statistics screens under Robolectric and checks the figures they
 * show against sums the tests work out themselves from the server's customer, card and deal lists.
 * Every test reaches its screen through FindMemberJobTest's hub, open and click helpers, so it
 * logs in afresh. The expected numbers are counted only for the shop keyed by StartPath.SHOP,
 * matched by entityId. The date-based tests take yesterday as now minus 24 hours and format it
 * with SimpleDateFormat, so their expected values follow the clock and time zone the test runs
 * under.
 */
package com.ralsalor.retail.member.view.activity;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;

import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.lib.widget.WidgetEditNumberView;
import com.ralsalor.lib.widget.reportwheel.ReportWheelHorizontalView;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.activity.StartPath;
import com.ralsalor.retail.member.view.activity.cardback.ReturnCardJobTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import server.MemberService;

/** The hub shows the shop's member and card totals, and the statistics screen lists the members who joined on its day. */
@RunWith(RobolectricTestRunner.class)
public class MemberStatisticsJobTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Every test below reads StartPath.server() and goes through the app, so the server is
        // ensured once before any of them runs.
        StartPath.ensureServer();
    }

    @Test
    public void hubShowsTheTotalsAndTheDaysNewMembers() {
        MemberService members = StartPath.server().member;
        // Each customer and card row is matched against this entityId; each loop adds 1 per match,
        // so three matching customers mean the hub must show "3".
        String shop = StartPath.server().data.shops.get(StartPath.SHOP).entityId;
        int customers = 0;
        int cards = 0;
        for (JsonObject customer : members.customers) {
            customers += shop.equals(customer.get("entityId").getAsString()) ? 1 : 0;
        }
        for (JsonObject card : members.cards) {
            cards += shop.equals(card.get("entityId").getAsString()) ? 1 : 0;
        }
        // The totals are counted before the hub opens, so they are taken from the server's lists
        // as they stand when the hub's figures load.
        Activity hub = FindMemberJobTest.hub();

        // the shop's own members and cards only (shop 100003 keeps others)
        FindMemberJobTest.shownWhen(hub.findViewById(R.id.point_goods_stock_select_layout), String.valueOf(customers));
        // shownWhen waits up to 20 seconds for the count to appear anywhere in its screen part;
        // the texts are then read again from this layout alone, so the count must sit inside it.
        List<String> shown = StartPath.texts(hub.findViewById(R.id.point_goods_stock_select_layout));
        assertTrue(shown.toString(), shown.contains(String.valueOf(customers)));
        shown = StartPath.texts(hub.findViewById(R.id.profit_1));
        assertTrue(shown.toString(), shown.contains(String.valueOf(cards)));

        // Tag "3" is the hub entry whose screen must be MemberInfoDetailActivity.
        Activity statistics = FindMemberJobTest.open(hub, "3");
        assertTrue(statistics instanceof MemberInfoDetailActivity);
        // The header's new-member line is awaited before the list is opened, so the list opens
        // from a screen whose figures have loaded.
        StartPath.await(() -> StartPath.texts(statistics.getWindow().getDecorView()).contains("新会员2人"));
        // as opened, the list is of the day the header names (yesterday)
        Activity list = FindMemberJobTest.click(statistics, statistics.findViewById(R.id.detail_list_show));

        assertTrue(list instanceof MemberInfoDetailListActivity);
        ListView rows = ((PullToRefreshListView) list.findViewById(R.id.xlist_view)).getRefreshableView();
        // More than two adapter rows are awaited; a row the adapter returns as null adds no texts.
        StartPath.await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 2);
        shown = new ArrayList<String>();
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            View row = rows.getAdapter().getView(i, null, rows);
            shown.addAll(row == null ? new ArrayList<String>() : StartPath.texts(row));
        }
        // The match is made on the joined string of all row texts, so a name inside a longer text
        // also counts.
        assertTrue(shown.toString(), shown.toString().contains("吴刚") && shown.toString().contains("郑敏"));
        assertTrue(shown.toString(), !shown.toString().contains("李明"));
    }

    /** After a recharge made on the hub, the hub's 充值金额 of today is the money put on the shop's cards today; a member's sale is none of it. */
    @Test
    public void hubsRechargeAmountIsTodaysRecharges() {
        // The screen comes from ReturnCardJobTest.memberScreen with these arguments; entering 100
        // as shishou_money and confirming must return to ModuleMemberActivity.
        Activity detail = ReturnCardJobTest.memberScreen("11", "13900000002", "8002");
        ((WidgetEditNumberView) detail.findViewById(R.id.shishou_money)).setNewText("100");
        assertTrue(FindMemberJobTest.click(detail, detail.findViewById(R.id.btn_confirm2)) instanceof ModuleMemberActivity);
        String shop = StartPath.server().data.shops.get(StartPath.SHOP).entityId;
        String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
        double recharged = 0;
        for (JsonObject deal : StartPath.server().member.deals) {
            // A deal whose orderId is among the reports' orders counts as a sale and is skipped,
            // as are deals of other shops, deals whose cost is zero or less, and deals created on
            // another calendar day than today.
            boolean sale = StartPath.server().reports.orders.stream().anyMatch(o -> o.get("orderId").equals(deal.get("orderId")));
            if (shop.equals(deal.get("entityId").getAsString()) && deal.get("cost").getAsDouble() > 0 && !sale
                    && today.equals(new SimpleDateFormat("yyyyMMdd").format(new Date(deal.get("createTime").getAsLong())))) {
                // The sum is a double, and String.valueOf gives forms such as "100.0", which the
                // footer's texts must contain exactly as written.
                recharged += deal.get("cost").getAsDouble();
            }
        }
        // A fresh hub is opened so that its figures load after the recharge.
        View amount = FindMemberJobTest.hub().findViewById(R.id.report_sell_d_detail_footer);
        List<String> shown = FindMemberJobTest.shownWhen(amount, String.valueOf(recharged));
        StartPath.assertShown(amount);
        assertTrue(shown.toString(), StartPath.texts(amount).contains(String.valueOf(recharged)));
    }

    /** 会员信息汇总 as opened shows the 新增会员 of the day its header names (yesterday), not of the list's first day. */
    @Test
    public void summaryAsOpenedShowsItsDaysNewMembers() {
        String shop = StartPath.server().data.shops.get(StartPath.SHOP).entityId;
        // Only the yyyyMMdd day is compared, so customers created at any hour of yesterday's date
        // count.
        Date yesterday = new Date(System.currentTimeMillis() - 24 * 3600000L);
        int joined = 0;
        for (JsonObject customer : StartPath.server().member.customers) {
            joined += shop.equals(customer.get("entityId").getAsString()) && new SimpleDateFormat("yyyyMMdd").format(yesterday)
                    .equals(new SimpleDateFormat("yyyyMMdd").format(new Date(customer.get("createTime").getAsLong()))) ? 1 : 0;
        }
        View day = statistics().findViewById(R.id.yesterday_container);

        List<String> header = StartPath.texts(day.findViewById(R.id.show_date));
        // The header must name the same date in the yyyy年MM月dd日 form.
        assertTrue(header.toString(), header.toString().contains(new SimpleDateFormat("yyyy年MM月dd日").format(yesterday)));
        List<String> shown = StartPath.texts(day.findViewById(R.id.business_billing_num));
        assertTrue(shown.toString(), shown.contains(String.valueOf(joined)));
    }

    /** Touching 本月, the wheel unmoved, shows the 充值金额 of yesterday's month (this month, but on the 1st) as the stand-in sums it, not January's. */
    @Test
    public void thisMonthShowsThisMonthsRecharges() {
        Activity statistics = statistics();
        String shop = StartPath.server().data.shops.get(StartPath.SHOP).entityId;
        // The month is yesterday's, so on the 1st of a month the expected sum is the previous
        // month's.
        String month = new SimpleDateFormat("yyyyMM").format(new Date(System.currentTimeMillis() - 24 * 3600000L));
        double recharged = 0;
        for (JsonObject deal : StartPath.server().member.deals) {
            // Only the shop's deals of orderKind 1 are summed here, unlike the hub test, which
            // leaves out sales by their orderId.
            if (shop.equals(deal.get("entityId").getAsString()) && deal.get("orderKind").getAsInt() == 1
                    && month.equals(new SimpleDateFormat("yyyyMM").format(new Date(deal.get("createTime").getAsLong())))) {
                recharged += deal.get("cost").getAsDouble();
            }
        }
        // The month button is tapped with the wheel untouched, so the month view shows its default
        // month.
        StartPath.tap(statistics.findViewById(R.id.button_month));

        View amount = statistics.findViewById(R.id.month_container).findViewById(R.id.business_profit_amount);
        StartPath.assertShown(amount);
        assertTrue(StartPath.texts(amount).toString(), StartPath.texts(amount).contains(String.valueOf(recharged)));
    }

    /** A month picked on the day view (the day then reads its 1st): 明细 opens the list of that 1st, not of yesterday. */
    @Test
    public void detailListAfterAMonthIsPickedIsOfThatMonthsFirst() {
        Activity statistics = statistics();
        Date yesterday = new Date(System.currentTimeMillis() - 24 * 3600000L);
        StartPath.scrollTo(statistics.findViewById(R.id.year_month_day_info_txt));
        // Tapping the date text brings up the year picker; it is scrolled to first so the tap
        // lands on a visible view.
        StartPath.tap(statistics.findViewById(R.id.year_month_day_info_txt));
        com.ralsalor.lib.widget.wheel.WheelView years = statistics.findViewById(R.id.picker_wheel_year);
        // Moving the year wheel back one item picks the year before yesterday's.
        years.setCurrentItem(years.getCurrentItem() - 1);
        // The confirm button is searched for three parents above the year wheel.
        StartPath.tap(StartPath.findText((View) years.getParent().getParent().getParent(), "确定"));
        // If yesterday falls in month 03 of year Y, first is (Y-1) followed by "0301", since
        // picking a month moves the day to its 1st.
        String first = (Integer.parseInt(new SimpleDateFormat("yyyy").format(yesterday)) - 1) + new SimpleDateFormat("MM").format(yesterday) + "01";

        Activity list = FindMemberJobTest.click(statistics, statistics.findViewById(R.id.detail_list_show));
        assertTrue(list instanceof MemberInfoDetailListActivity);
        // The list screen's dateStr extra must carry that day; the failure message shows the value
        // it got.
        assertTrue(list.getIntent().getStringExtra("dateStr"), first.equals(list.getIntent().getStringExtra("dateStr")));
    }

    /** 会员信息汇总 opened from the hub, once both of its wheels are filled. */
    private static Activity statistics() {
        Activity statistics = FindMemberJobTest.open(FindMemberJobTest.hub(), "3");
        // The screen is returned only once month_of_year_list_view has an adapter, which the tests
        // then rely on before tapping the month button or the picker.
        StartPath.await(() -> ((ReportWheelHorizontalView) statistics.findViewById(R.id.month_of_year_list_view)).getViewAdapter() != null);
        return statistics;
    }
}
