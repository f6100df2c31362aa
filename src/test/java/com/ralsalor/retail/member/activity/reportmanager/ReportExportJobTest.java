/*
 * Robolectric tests of the report exports: each opens a report's search, brings up its list, taps
 * the export button and sends to a typed-in email address. Each then compares the row count the
 * server recorded for that export with the rows the list draws, or with counts taken from the
 * server's own data. Every send follows one order. First the size of reports().exports is noted,
 * then the send is made and the test waits for the list to grow. The entry at the old size is read
 * as the export just sent. The export helper bundles that sequence for the other cases and for
 * other test classes.
 */
package com.ralsalor.retail.member.activity.reportmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.lib.widget.WidgetEditNumberView;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.activity.StartPath;
import com.ralsalor.retail.member.common.CommonSelectTypeDialog;
import com.ralsalor.retail.member.view.activity.FindMemberJobTest;
import com.ralsalor.retail.member.view.activity.cardback.ReturnCardJobTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReportExportJobTest {

    @BeforeClass
    public static void server() throws IOException {
        // Starts the server once for the class; all cases share its data and its list of exports.
        StartPath.ensureServer();
    }

    /** The handover list's export mails today's handovers of the shop to the address typed in. */
    @Test
    public void handoverListExportedToTheEmail() {
        Activity search = ReportJobs.open(ReportJobs.centre(), R.id.report_succession_rl);
        Activity list = ReportJobs.tap(search, search.getString(R.string.memberui_search));
        TextView header = list.findViewById(R.id.r_s_l_header);
        // The header text fills in once the handovers have loaded, so the export is not tapped
        // before that.
        StartPath.await(() -> header.getText().length() > 0);
        Activity export = StartPath.click(list,
                ReportJobs.own(list.getWindow().getDecorView(), R.id.report_successionlist_export));
        ((EditText) export.findViewById(R.id.r_e_email)).setText("boss@example.com");
        // Taking the count before sending means the new export sits at index before, even if
        // earlier cases sent others.
        int before = ReportJobs.reports().exports.size();
        export.findViewById(R.id.r_e_send).performClick();
        StartPath.await(() -> ReportJobs.reports().exports.size() > before);

        JsonObject sent = ReportJobs.reports().exports.get(before);
        assertEquals("boss@example.com", sent.get("email").getAsString());
        int today = 0;
        for (JsonObject h : ReportJobs.reports().handovers) {
            // Counts the server's handovers whose startWorkTime is at or after today's midnight.
            if (h.get("startWorkTime").getAsLong() >= ReportJobs.todayStart()) {
                today++;
            }
        }
        assertEquals(today, sent.get("rows").getAsInt());
    }

    /**
     * The exports of the report lists (shop takings, employee performance, commissions, sales orders, goods and
     * category sales, member dealings, recharges, redemptions and card operations, stock balance, supplier and
     * goods purchases) each reach the stand-in with the rows that the list shows for its span; the daily
     * report's with the orders of its day.
     */
    @Test
    public void reportListsExportedWithTheirRows() {
        // Each row holds the centre's report row id, the search button id (0 means tap the 查询 text
        // instead), the list id and the export button id.
        int[][] lists = {
            {R.id.report_shopcollection_rl, R.id.r_d_search, R.id.member_card_transaction_search_result_records_lv, R.id.r_transaction_export},
            {R.id.report_deduction_rl, 0, R.id.list_r_s_lv, R.id.report_successionlist_export},
            {R.id.report_performance_rl, 0, R.id.list_r_s_lv, R.id.report_successionlist_export},
            {R.id.report_sell_rl, R.id.r_s_d_search_btn, R.id.r_s_l_lv, R.id.reportsell_list_export},
            {R.id.report_goodretail_rl, R.id.r_d_search, R.id.r_gr_l_lv, R.id.reportgr_list_export},
            {R.id.report_goods_category_rl, R.id.r_d_search, R.id.goodsCategoryList, R.id.reportgr_list_export},
            {R.id.report_trade_rl, R.id.search, R.id.member_card_transaction_search_result_records_lv, R.id.r_transaction_export},
            {R.id.report_chargeRecord_rl, R.id.search, R.id.r_charge_lv, R.id.r_charge_export},
            {R.id.report_memberpoint_rl, R.id.search, R.id.r_charge_lv, R.id.r_charge_export},
            {R.id.report_memberoperation_rl, R.id.search, R.id.r_operation_lv, R.id.r_operation_export},
            {R.id.stock_balance_records_rl, R.id.searchview_search, R.id.r_s_b_lv, R.id.r_s_b_lv_export},
            {R.id.buy_report_supply_rl, R.id.supply_buy_search, R.id.report_supply_business_list, R.id.reportgr_list_export},
            {R.id.buy_report_goods_rl, R.id.goods_buy_search, R.id.report_goods_buy_list, R.id.reportgr_list_export},
        };
        Activity centre = ReportJobs.centre();
        for (int[] l : lists) {
            Activity search = ReportJobs.open(centre, l[0]);
            Activity list = l[1] == 0 ? ReportJobs.tap(search, search.getString(R.string.memberui_search))
                    : StartPath.click(search, search.findViewById(l[1]));
            ListView lv = ((PullToRefreshListView) list.findViewById(l[2])).getRefreshableView();
            StartPath.await(() -> !ReportJobs.rows(lv).isEmpty());
            // The message names the screen's class, so a failing row of the table can be told
            // apart.
            assertEquals(list.getClass().getSimpleName(), ReportJobs.rows(lv).size(), export(list, l[3]).get("rows").getAsInt());
        }

        Activity search = ReportJobs.open(centre, R.id.report_daily_report_rl);
        Activity daily = StartPath.click(search, search.findViewById(R.id.r_d_search));
        TextView net = daily.findViewById(R.id.r_d_total_sell);
        StartPath.await(() -> net.getText().length() > 0);
        int orders = 0;
        for (JsonObject o : ReportJobs.ofShop(ReportJobs.reports().orders)) {
            long time = o.get("time").getAsLong();
            // The window runs from 24 hours before today's midnight up to that midnight, with the
            // end left out; with midnight at T ms, orders in [T − 86400000, T) are counted.
            if (time >= ReportJobs.todayStart() - 24 * 3600000L && time < ReportJobs.todayStart()) {
                orders++;
            }
        }
        assertEquals(orders, export(daily, R.id.r_d_export).get("rows").getAsInt());
    }

    /** After a points gift (a dealing of no source), 会员消费记录's export reaches the stand-in with that dealing among its rows. */
    @Test
    public void memberDealingsExportedAfterAPointsGift() {
        // Opens the points screen of that member and gives 15 points; this dealing has no source.
        Activity give = ReturnCardJobTest.memberScreen("13", "13900000004", "8003");
        ((WidgetEditNumberView) give.findViewById(R.id.et_points)).setNewText("15");
        FindMemberJobTest.click(give, give.findViewById(R.id.btn_give_away));

        Activity search = ReportJobs.open(ReportJobs.centre(), R.id.report_trade_rl);
        Activity list = StartPath.click(search, search.findViewById(R.id.search));
        ListView lv = ((PullToRefreshListView) list.findViewById(R.id.member_card_transaction_search_result_records_lv))
                .getRefreshableView();
        // Waits for the dealings list to draw before reading it.
        StartPath.await(() -> !ReportJobs.rows(lv).isEmpty());
        List<View> rows = ReportJobs.rows(lv);
        String newest = StartPath.texts(rows.get(0)).toString();
        // The first row is expected to mention 孙丽, which shows the new gift is listed first.
        assertTrue(newest, newest.contains("孙丽"));
        StartPath.tap(ReportJobs.own(list.getWindow().getDecorView(), R.id.r_transaction_export));
        // This export asks for confirmation with 确定 before it opens the email screen.
        FindMemberJobTest.confirm("确定");
        Activity export = StartPath.next(list);
        ((EditText) export.findViewById(R.id.r_e_email)).setText("walk2@example.com");
        int before = ReportJobs.reports().exports.size();
        StartPath.tap(export.findViewById(R.id.r_e_send));
        StartPath.await(() -> ReportJobs.reports().exports.size() > before);

        JsonObject sent = ReportJobs.reports().exports.get(before);
        assertEquals("walk2@example.com", sent.get("email").getAsString());
        // The export must carry as many rows as the list drew when it was read above.
        assertEquals(rows.size(), sent.get("rows").getAsInt());
    }

    /** Taps the screen's export (choosing the first export type where it asks), sends it to an address and returns what the stand-in kept. */
    static JsonObject export(Activity list, int button) {
        ReportJobs.own(list.getWindow().getDecorView(), button).performClick();
        // Runs the main looper's pending work so that a type dialog opened by the tap is showing
        // before the latest dialog is read.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog types = ShadowDialog.getLatestDialog();
        // The isShowing check keeps a dialog left over from an earlier screen from being
        // confirmed; screens with no type choice go straight to the email screen.
        if (types instanceof CommonSelectTypeDialog && types.isShowing()) {
            ((CommonSelectTypeDialog) types).getConfirmButton().performClick();
        }
        Activity export = StartPath.next(list);
        ((EditText) export.findViewById(R.id.r_e_email)).setText("boss@example.com");
        int before = ReportJobs.reports().exports.size();
        export.findViewById(R.id.r_e_send).performClick();
        StartPath.await(() -> ReportJobs.reports().exports.size() > before);
        // The first export recorded after the noted count, that is, this send.
        return ReportJobs.reports().exports.get(before);
    }
}
