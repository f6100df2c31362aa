/*
 * Robolectric tests of the shop collection report. They cover today's takings grouped by pay mode
 * under a total, a pay mode's takings by staff, refresh and paging of that staff list, text colour
 * on recycled rows, and a chain headquarters' view over its shops. Expectations are summed from
 * ReportJobs.reports() takings, orders and staff with TreeMap.merge and compared with the screen
 * as sets of name-and-amount strings, so row order is not checked. Some tests change the shared
 * takings list, or the server route for the staff detail, and restore it in a finally block, so
 * later tests see the seeded state. The helper firstPayModeByStaff gives the paging and refresh
 * tests a staff list that already has rows.
 */
package com.ralsalor.retail.member.activity.reportmanager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.activity.StartPath;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.member.common.RechargeDateDialog;
import com.ralsalor.retail.member.util.DateUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.math.BigDecimal;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

@RunWith(RobolectricTestRunner.class)
public class ShopCollectionJobTest {

    @BeforeClass
    public static void server() throws IOException {
        StartPath.ensureServer();
    }

    /** Today's takings: one row per pay mode with its sum, headed by the day's total, which is the day's net sales (R6, R8: a return paid out). */
    @Test
    public void todaysTakingsByPayMode() {
        Activity search = ReportJobs.open(ReportJobs.centre(), R.id.report_shopcollection_rl);
        Activity list = StartPath.click(search, search.findViewById(R.id.r_d_search));
        ListView lv = ((PullToRefreshListView) list.findViewById(R.id.member_card_transaction_search_result_records_lv))
                .getRefreshableView();
        StartPath.await(() -> !ReportJobs.rows(lv).isEmpty());

        // Sums today's shop takings per pay mode. A negative taking lowers its mode's sum and can
        // make it negative.
        Map<String, BigDecimal> byMode = new TreeMap<String, BigDecimal>();
        for (JsonObject t : ReportJobs.ofShop(ReportJobs.reports().takings)) {
            if (t.get("time").getAsLong() >= ReportJobs.todayStart()) {
                byMode.merge(t.get("payMode").getAsString(), t.get("amount").getAsBigDecimal(), BigDecimal::add);
            }
        }
        // The total expected in the header is the net of today's orders, not the sum of the
        // takings: kind 1 adds and any other kind subtracts.
        BigDecimal net = BigDecimal.ZERO;
        for (JsonObject o : ReportJobs.ofShop(ReportJobs.reports().orders)) {
            if (o.get("time").getAsLong() >= ReportJobs.todayStart()) {
                net = o.get("kind").getAsInt() == 1 ? net.add(o.get("amount").getAsBigDecimal()) : net.subtract(o.get("amount").getAsBigDecimal());
            }
        }
        Set<String> expected = new HashSet<String>();
        for (Map.Entry<String, BigDecimal> e : byMode.entrySet()) {
            // A negative sum is expected as " -¥" with its absolute value, so -20.00 gives "
            // -¥20.00", while 80.00 gives " ¥80.00".
            expected.add(e.getKey() + (e.getValue().signum() < 0 ? " -¥" + e.getValue().negate() : " ¥" + e.getValue()));
        }
        List<View> rows = ReportJobs.rows(lv);
        // The first row's headText must hold today's date, two spaces, then the net in the
        // recharge_num_yuan2 format.
        assertEquals(DateUtil.timeToStrYMD_EN(ReportJobs.todayStart()) + "  "
                + list.getString(R.string.recharge_num_yuan2, net.toString()), ReportJobs.text(rows.get(0), R.id.headText));
        Set<String> shown = new HashSet<String>();
        for (View row : rows) {
            shown.add(ReportJobs.text(row, R.id.s_c_l_i_name) + " " + ReportJobs.text(row, R.id.s_c_l_i_money));
        }
        assertEquals(expected, shown);
    }

    /** Today's takings of the shop's own orders (the origin picker's 实体门店): a pay mode's row opens its takings by staff. */
    @Test
    public void payModeTakingsByStaff() {
        Activity search = ReportJobs.open(ReportJobs.centre(), R.id.report_shopcollection_rl);
        // Picks 实体门店 by driving the origin dialog itself (updateTime, then confirm), where the
        // later tests use ReportJobs.pickFromRow.
        search.findViewById(R.id.r_d_origin_rl).performClick();
        RechargeDateDialog origins = (RechargeDateDialog) ShadowDialog.getLatestDialog();
        origins.updateTime("实体门店");
        origins.getConfirmButton().performClick();
        Activity list = StartPath.click(search, search.findViewById(R.id.r_d_search));
        ListView lv = ((PullToRefreshListView) list.findViewById(R.id.member_card_transaction_search_result_records_lv))
                .getRefreshableView();
        StartPath.await(() -> !ReportJobs.rows(lv).isEmpty());

        // The pay mode to expect is read from whichever row comes first, so the test does not
        // depend on which mode sorts first.
        View row = ReportJobs.rows(lv).get(0);
        String mode = ReportJobs.text(row, R.id.s_c_l_i_name);
        Map<String, BigDecimal> byStaff = new TreeMap<String, BigDecimal>();
        for (JsonObject t : ReportJobs.ofShop(ReportJobs.reports().takings)) {
            // After 实体门店 is picked, only takings with orderSrc 1 are expected in the staff list.
            if (t.get("time").getAsLong() >= ReportJobs.todayStart() && t.get("orderSrc").getAsInt() == 1
                    && mode.equals(t.get("payMode").getAsString())) {
                // Keys are the staff names looked up by staffId, so two ids sharing one name would
                // merge into one expected line.
                byStaff.merge(ReportJobs.reports().staff.get(t.get("staffId").getAsString()).get("name").getAsString(),
                        t.get("amount").getAsBigDecimal(), BigDecimal::add);
            }
        }
        Set<String> expected = new HashSet<String>();
        for (Map.Entry<String, BigDecimal> e : byStaff.entrySet()) {
            expected.add(e.getKey() + " ¥" + e.getValue());
        }
        Activity detail = ReportJobs.openRow(list, row, R.id.s_c_l_i_rl);
        ListView staff = ((PullToRefreshListView) detail.findViewById(R.id.list_r_s_lv)).getRefreshableView();
        StartPath.await(() -> !ReportJobs.rows(staff).isEmpty());
        Set<String> shown = new HashSet<String>();
        for (View r : ReportJobs.rows(staff)) {
            shown.add(ReportJobs.text(r, R.id.s_c_i_name) + " " + ReportJobs.text(r, R.id.s_c_i_payamount));
        }
        assertEquals(expected, shown);
    }

    /** A pay mode's takings by staff pulled down again once the shop's takings are gone: the list then holds no staff row. */
    @Test
    public void staffTakingsPulledDownWhenNoneAreLeftShowNoRow() {
        ListView staff = firstPayModeByStaff();
        List<JsonObject> takings = ReportJobs.reports().takings;
        // The copy lets the finally block put the takings back for later tests even when the
        // assertion fails.
        List<JsonObject> held = new ArrayList<JsonObject>(takings);
        // Clears the list object returned by reports() in place, so the following pull-down runs
        // with no takings.
        takings.clear();
        try {
            StartPath.pullDown(staff);
            StartPath.await(() -> ReportJobs.rows(staff).isEmpty());
            // An empty ListView still counts its header and footer views, so its count must equal
            // just those.
            assertEquals(staff.getHeaderViewsCount() + staff.getFooterViewsCount(), staff.getCount());
        } finally {
            takings.addAll(held);
        }
    }

    /** A pull-up whose page the server answers with an error: the next pull-up asks for that page again. */
    @Test
    public void aFailedPageIsAskedForAgain() throws Exception {
        ListView staff = firstPayModeByStaff();
        // The staff detail route is replaced. Its handler is kept in real, both to answer later
        // requests and to be restored in finally.
        String path = server.RetailServer.BASE + "shopCashierReport/v1/detail";
        server.RetailServer.Handler real = ReportJobs.handler(path);
        // The route handler writes pages and the test's await reads it, so a thread-safe list is
        // used.
        List<String> pages = new java.util.concurrent.CopyOnWriteArrayList<String>();
        StartPath.server().route(path, r -> {
            pages.add(r.get("currPage"));
            // Only the first request gets the failure response and later ones reach the real
            // handler. The test requires both pull-ups to ask for page 2, so pages ends as ["2",
            // "2"].
            return pages.size() == 1 ? server.RetailServer.fail("系统繁忙") : real.handle(r);
        });
        try {
            StartPath.pullUp(staff);
            StartPath.await(() -> ShadowDialog.getLatestDialog() instanceof ErrDialog && ShadowDialog.getLatestDialog().isShowing());
            StartPath.tap(((ErrDialog) ShadowDialog.getLatestDialog()).getIKnow());
            // the list springs back as the screen draws it
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // Drawing the whole root into a bitmap makes the list draw once before the second
            // pull-up.
            View root = staff.getRootView();
            root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
            StartPath.pullUp(staff);
            StartPath.await(() -> pages.size() == 2);
            assertEquals(java.util.Arrays.asList("2", "2"), pages);
        } finally {
            StartPath.server().route(path, real);
        }
    }

    /**
     * Today's 支付宝 takings by staff (origin 实体门店), 张三's return (paid out, in green) and a sale of 李四's in the shop:
     * the sale's amount drawn in the row that showed the return, as a scrolled list draws it, has a sale's colour.
     */
    @Test
    public void aSaleDrawnInTheRowOfAReturnIsNotGreen() {
        // Takes a deep copy of the last of today's shop takings paid by 支付宝, so editing it leaves
        // the original untouched.
        List<JsonObject> takings = ReportJobs.reports().takings;
        JsonObject sale = null;
        for (JsonObject t : ReportJobs.ofShop(takings)) {
            if ("支付宝".equals(t.get("payMode").getAsString()) && t.get("time").getAsLong() >= ReportJobs.todayStart()) {
                sale = t.deepCopy();
            }
        }
        // The copy is moved to staff 0002, with amount 50.00 and orderSrc 1, so it appears as a
        // second staff row under the same pay mode with the 实体门店 origin.
        sale.addProperty("staffId", "0002");
        sale.addProperty("amount", new BigDecimal("50.00"));
        sale.addProperty("orderSrc", 1);
        // Added to the shared list and removed in finally, so later tests see only the seeded
        // takings.
        takings.add(sale);
        try {
            Activity search = ReportJobs.open(ReportJobs.centre(), R.id.report_shopcollection_rl);
            ReportJobs.pickFromRow(search, R.id.r_d_origin_rl, "实体门店");
            Activity list = StartPath.click(search, search.findViewById(R.id.r_d_search));
            ListView lv = ((PullToRefreshListView) list.findViewById(R.id.member_card_transaction_search_result_records_lv))
                    .getRefreshableView();
            Activity detail = ReportJobs.openRow(list, ReportJobs.rowShowing(lv, R.id.s_c_l_i_name, "支付宝"), R.id.s_c_l_i_rl);
            ListView staff = ((PullToRefreshListView) detail.findViewById(R.id.list_r_s_lv)).getRefreshableView();
            // Waits for exactly two staff rows, the existing one and the added one.
            StartPath.await(() -> ReportJobs.rows(staff).size() == 2);
            // getView is called on the wrapped adapter, which skips the header wrapper's position
            // offset, so positions 0 and 1 are the two data rows.
            android.widget.ListAdapter rows = ((android.widget.HeaderViewListAdapter) staff.getAdapter()).getWrappedAdapter();
            // Built with a null convertView, row 0 must show the green colour of a returned
            // amount.
            View returned = rows.getView(0, null, staff);
            assertEquals(list.getResources().getColor(R.color.standard_green),
                    ((TextView) returned.findViewById(R.id.s_c_i_payamount)).getCurrentTextColor());
            int saleColour = ((TextView) rows.getView(1, null, staff).findViewById(R.id.s_c_i_payamount)).getCurrentTextColor();
            // Passing the green row as convertView reuses it for row 1, as a scrolled list does.
            // Its colour must equal row 1's colour when built fresh, so the reused view may not
            // keep the green.
            assertEquals(saleColour, ((TextView) rows.getView(1, returned, staff).findViewById(R.id.s_c_i_payamount)).getCurrentTextColor());
        } finally {
            takings.remove(sale);
        }
    }

    /** Today's takings of the shop's own orders (实体门店): the first pay mode's takings by staff, once shown. */
    private static ListView firstPayModeByStaff() {
        // Opens the shop collection with origin 实体门店, opens the first pay mode row, and returns
        // only once the staff list has rows, so callers start from a loaded list.
        Activity search = ReportJobs.open(ReportJobs.centre(), R.id.report_shopcollection_rl);
        ReportJobs.pickFromRow(search, R.id.r_d_origin_rl, "实体门店");
        Activity list = StartPath.click(search, search.findViewById(R.id.r_d_search));
        ListView lv = ((PullToRefreshListView) list.findViewById(R.id.member_card_transaction_search_result_records_lv))
                .getRefreshableView();
        StartPath.await(() -> !ReportJobs.rows(lv).isEmpty());
        Activity detail = ReportJobs.openRow(list, ReportJobs.rows(lv).get(0), R.id.s_c_l_i_rl);
        ListView staff = ((PullToRefreshListView) detail.findViewById(R.id.list_r_s_lv)).getRefreshableView();
        StartPath.await(() -> !ReportJobs.rows(staff).isEmpty());
        return staff;
    }

    /**
     * The chain 200001 keeps 门店 全部 (its headquarters 优衣连锁总部), picks 实体门店 and 昨天: the list holds the takings
     * of the shops under it, and a pay mode's row opens them by staff, each of their own shop.
     */
    @Test
    public void chainHeadquartersTakingsByStaff() {
        // Logs in again with account 200001 and reaches the report through the home screen's
        // report entry, not ReportJobs.centre().
        Activity home = StartPath.login(StartPath.launch(), "200001", StartPath.USER, StartPath.PASSWORD);
        Activity search = ReportJobs.open(StartPath.openEntry(home, com.elnolin.retail.app.manage.R.string.start_home_report),
                R.id.report_shopcollection_rl);
        ReportJobs.pickFromRow(search, R.id.r_d_origin_rl, "实体门店");
        ReportJobs.pickFromRow(search, R.id.recharge_time, "昨天");
        // The store selector must still read 全部 after both picks, so the search covers every shop
        // under the chain.
        assertEquals("全部", ((TextView) search.findViewById(R.id.r_d_select_store)).getText().toString());
        Activity list = StartPath.click(search, search.findViewById(R.id.r_d_search));
        ListView lv = ((PullToRefreshListView) list.findViewById(R.id.member_card_transaction_search_result_records_lv))
                .getRefreshableView();
        StartPath.await(() -> !ReportJobs.rows(lv).isEmpty());

        View row = ReportJobs.rows(lv).get(0);
        String mode = ReportJobs.text(row, R.id.s_c_l_i_name);
        // Yesterday is taken as the 24 hours before todayStart, start included and end excluded:
        // with todayStart T, a taking counts when T - 86400000 ≤ time < T.
        long to = ReportJobs.todayStart();
        Map<String, BigDecimal> byStaff = new TreeMap<String, BigDecimal>();
        // Only takings of shops 200101 and 200102 are expected in the chain's list.
        for (JsonObject t : ReportJobs.ofShops(ReportJobs.reports().takings, "200101", "200102")) {
            if (t.get("time").getAsLong() >= to - 24 * 3600000L && t.get("time").getAsLong() < to && mode.equals(t.get("payMode").getAsString())) {
                byStaff.merge(ReportJobs.reports().staff.get(t.get("staffId").getAsString()).get("name").getAsString(),
                        t.get("amount").getAsBigDecimal(), BigDecimal::add);
            }
        }
        Set<String> expected = new HashSet<String>();
        for (Map.Entry<String, BigDecimal> e : byStaff.entrySet()) {
            expected.add(e.getKey() + " ¥" + e.getValue());
        }
        Activity detail = ReportJobs.openRow(list, row, R.id.s_c_l_i_rl);
        ListView staff = ((PullToRefreshListView) detail.findViewById(R.id.list_r_s_lv)).getRefreshableView();
        StartPath.await(() -> !ReportJobs.rows(staff).isEmpty());
        Set<String> shown = new HashSet<String>();
        for (View r : ReportJobs.rows(staff)) {
            shown.add(ReportJobs.text(r, R.id.s_c_i_name) + " " + ReportJobs.text(r, R.id.s_c_i_payamount));
        }
        assertEquals(expected, shown);
    }
}
