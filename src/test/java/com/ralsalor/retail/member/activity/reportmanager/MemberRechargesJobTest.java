/*
 * Checks the member recharge report, and the screens that show single recharges, against the test
 * server's member data. Most tests first make a recharge or card return on the member screen, then
 * take the last entry of the server's recharge list as the one just made. They then search the
 * report and compare the list with what expected builds from that data, read back through shown.
 * detailOf opens a recharge's detail by its place among today's rows, newest first. The server
 * data is shared by every test. So the test that swaps the list path's handler restores it in
 * finally and removes the rows it added.
 */
package com.ralsalor.retail.member.activity.reportmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.lib.widget.WidgetEditNumberView;
import com.ralsalor.lib.widget.WidgetTextView;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.activity.StartPath;
import com.ralsalor.retail.member.view.activity.FindMemberJobTest;
import com.ralsalor.retail.member.view.activity.cardback.ReturnCardJobTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.MemberService;
import server.ServerData;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CountDownLatch;

@RunWith(RobolectricTestRunner.class)
public class MemberRechargesJobTest {

    /**
     * Runs once before any test so that every test talks to a running test server.
     */
    @BeforeClass
    public static void server() throws IOException {
        StartPath.ensureServer();
    }

    /** 自定义 with the top date row read as the start and the row below as the end opens the list. */
    @Test
    public void aCustomRangeReadTopDownOpensTheList() {
        Activity search = ReportJobs.open(ReportJobs.centre(), R.id.report_chargeRecord_rl);
        // Reaching the recharge list screen shows that the custom range was accepted.
        assertTrue(ReportJobs.customRange(search) instanceof MemberChargeListActivity);
    }

    /**
     * Today's recharges of the shop newest first, with one just made in 会员充值: a red-flushed recharge is
     * marked, its reversal negative; the export holds the rows shown; the detail of the one just made (李明's ¥300
     * with 金卡's ¥30 gift): its gift, points, the card's balance after it and the staff; 微店 lists the
     * micro-shop's recharges only.
     */
    @Test
    public void todaysRecharges() {
        MemberService members = StartPath.server().member;
        Activity charge = ReturnCardJobTest.memberScreen("11", "13900000001", "8001");
        ((WidgetEditNumberView) charge.findViewById(R.id.shishou_money)).setNewText("300");
        WidgetTextView gift = charge.findViewById(R.id.gift_money);
        // The screen works out the gift from the typed amount. Waiting for 30.0 makes sure the
        // gift is set before the points are read and the recharge is confirmed.
        StartPath.await(() -> "30.0".equals(gift.getOnNewText()));
        String points = ((WidgetTextView) charge.findViewById(R.id.gift_cent)).getOnNewText();
        FindMemberJobTest.click(charge, charge.findViewById(R.id.btn_confirm2));
        // The test takes the last entry of the server's recharge list as the recharge just
        // confirmed.
        JsonObject made = members.recharges.get(members.recharges.size() - 1);
        Activity search = ReportJobs.open(ReportJobs.centre(), R.id.report_chargeRecord_rl);
        Activity list = StartPath.click(search, search.findViewById(R.id.search));
        ListView lv = ((PullToRefreshListView) list.findViewById(R.id.r_charge_lv)).getRefreshableView();
        StartPath.await(() -> !ReportJobs.rows(lv).isEmpty());

        List<JsonObject> todays = ReportJobs.todaysNewestFirst(members.recharges);
        List<String> shown = shown(lv);
        // The list must hold exactly today's recharges, newest first, each written as expected
        // writes it.
        assertEquals(expected(todays), shown);
        assertTrue(shown.toString(), shown.contains("¥300.00"));
        // The export's row count is compared with the rows on screen, not with the server data.
        assertEquals(shown.size(), ReportExportJobTest.export(list, R.id.r_charge_export).get("rows").getAsInt());

        // Elsewhere, openItem with 1 opens the first row, so the index among today's rows is
        // shifted by one.
        Activity detail = ReportJobs.openItem(list, lv, todays.indexOf(made) + 1);
        TextView money = detail.findViewById(R.id.m_c_d_d_payMoney);
        StartPath.await(() -> money.getText().length() > 0);
        ServerData.User user = StartPath.server().data.users.get(ServerData.userKey(StartPath.SHOP, StartPath.USER));
        // The balance is read from the server's card CD01 after the recharge, formatted with two
        // decimals as the detail writes it.
        String balance = new DecimalFormat("#0.00").format(MemberService.find(members.cards, "CD01").get("balance").getAsDouble());
        StringBuilder texts = new StringBuilder();
        // Each label is followed by the figure ReportJobs.labelled reads beside it, so a single
        // string compares all five figures.
        for (String label : new String[] {"实收金额", "赠送金额", "赠送积分", "余额", "操作人"}) {
            texts.append(label).append(' ').append(ReportJobs.labelled(detail, label)).append(' ');
        }
        // The operator reads as the signed-in user's name, then the staff id in brackets.
        assertEquals("实收金额 300.00 赠送金额 30.00 赠送积分 " + points + " 余额 " + balance + " 操作人 " + user.name + "(工号:"
                + user.staffId + ") ", texts.toString());

        search = ReportJobs.open(ReportJobs.centre(), R.id.report_chargeRecord_rl);
        ReportJobs.pickSource(search, search.getString(R.string.memberui_weishop));
        ListView micro = ((PullToRefreshListView) StartPath.click(search, search.findViewById(R.id.search))
                .findViewById(R.id.r_charge_lv)).getRefreshableView();
        StartPath.await(() -> !ReportJobs.rows(micro).isEmpty());
        // Only today's rows of source 2 are expected once the micro-shop source is picked.
        assertEquals(expected(ReportJobs.ofSource(todays, 2)), shown(micro));
    }

    /** A recharge made in 会员充值, opened from the member's 充值记录: its 交易详情 shows how it was paid and who took it. */
    @Test
    public void aRechargesDealingShowsItsPayModeAndOperator() throws Exception {
        MemberService members = StartPath.server().member;
        Activity charge = ReturnCardJobTest.memberScreen("11", "13900000001", "8001");
        ((WidgetEditNumberView) charge.findViewById(R.id.shishou_money)).setNewText("60");
        // a user confirms once the shop's pay modes are in (the first is the one sent): the screen's list of them
        java.lang.reflect.Field modes = charge.getClass().getDeclaredField("payTypeList");
        modes.setAccessible(true);
        StartPath.await(() -> {
            try {
                return !((java.util.List<?>) modes.get(charge)).isEmpty();
            } catch (IllegalAccessException e) {
                // The lambda cannot throw the checked IllegalAccessException, so it is rethrown
                // unchecked.
                throw new IllegalStateException(e);
            }
        });
        Activity hub = FindMemberJobTest.click(charge, charge.findViewById(R.id.btn_confirm2));
        JsonObject made = members.recharges.get(members.recharges.size() - 1);
        ((EditText) hub.findViewById(R.id.search_text)).setText("13900000001");
        Activity member = FindMemberJobTest.click(hub, hub.findViewById(R.id.search_btn));
        FindMemberJobTest.shownWhen(member.findViewById(R.id.member_info_title), "8001");
        View records = member.findViewById(R.id.layout_card_charge_list_expand);
        StartPath.scrollTo(records);
        FindMemberJobTest.tap(records);
        ListView list = ((PullToRefreshListView) member.findViewById(R.id.main_layout)).getRefreshableView();
        // the month's title, then its dealings, newest first
        StartPath.await(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount() + 1);
        // The first row after the month title is the newest dealing, the recharge just made.
        View row = StartPath.row(list, list.getHeaderViewsCount() + 1);
        Activity deal = StartPath.click(member, row.findViewById(R.id.content_item));
        TextView pay = deal.findViewById(R.id.pay_info_text);
        StartPath.await(() -> pay.getText().length() > 0);
        ListView lines = deal.findViewById(R.id.goods_list);
        // The cashier line sits in the last row of the goods list.
        View footer = StartPath.row(lines, lines.getCount() - 1);
        StartPath.assertShown(pay);
        // The pay text is the server's pay type for the recharge, then the amount with two
        // decimals.
        assertEquals(made.get("payType").getAsString() + ": ¥60.00", pay.getText().toString());
        StartPath.assertShown(StartPath.findText(footer, "收银员: " + made.get("staffName").getAsString()));
    }

    /** The detail of a card just returned: the card's balance after the return, none left. */
    @Test
    public void aReturnedCardsDetailShowsNothingLeft() {
        MemberService members = StartPath.server().member;
        Activity back = ReturnCardJobTest.memberScreen("14", "13900000004", "8003");
        ((WidgetEditNumberView) back.findViewById(R.id.wenv_backMoney)).setNewText("10");
        FindMemberJobTest.click(back, back.findViewById(R.id.btn_delete));
        // The card return is taken as the last entry of the same recharge list.
        JsonObject returned = members.recharges.get(members.recharges.size() - 1);
        Activity detail = detailOf(returned);
        assertEquals("10.00 0.00", ReportJobs.labelled(detail, "实收金额") + " " + ReportJobs.labelled(detail, "余额"));
    }

    /** A recharge whose detail comes back without gift points: the detail opens and shows 赠送积分 0. */
    @Test
    public void aDetailWithoutGiftPointsShowsNone() {
        MemberService members = StartPath.server().member;
        Activity charge = ReturnCardJobTest.memberScreen("11", "13900000001", "8001");
        ((WidgetEditNumberView) charge.findViewById(R.id.shishou_money)).setNewText("20");
        FindMemberJobTest.click(charge, charge.findViewById(R.id.btn_confirm2));
        JsonObject made = members.recharges.get(members.recharges.size() - 1);
        // The server's row is changed in place before the search, so the detail is served without
        // gift points.
        made.remove("giftIntegral");
        Activity detail = detailOf(made);
        // With no points the figure reads a bare 0, with no decimals.
        assertEquals("20.00 0", ReportJobs.labelled(detail, "实收金额") + " " + ReportJobs.labelled(detail, "赠送积分"));
    }

    /**
     * The chain 200001 recharges 何佳 ¥88.8 in 会员充值 (at its own shop) and keeps 全部 in the 门店 row: 查询 lists today's
     * recharges of its own shop and of the shops under it, newest first.
     */
    @Test
    public void chainAllListsItsShopsRecharges() {
        Activity charge = FindMemberJobTest.open(FindMemberJobTest.hub("200001"), "11");
        ((EditText) charge.findViewById(R.id.txt_editview)).setText("13900000041");
        charge = FindMemberJobTest.click(charge, charge.findViewById(R.id.next_step));
        FindMemberJobTest.shownWhen(charge.getWindow().getDecorView(), "7001");
        ((WidgetEditNumberView) charge.findViewById(R.id.shishou_money)).setNewText("88.8");
        FindMemberJobTest.click(charge, charge.findViewById(R.id.btn_confirm2));
        // the launcher signs the chain in again by itself
        Activity home = StartPath.launch();
        Activity search = ReportJobs.open(StartPath.openEntry(home, com.elnolin.retail.app.manage.R.string.start_home_report),
                R.id.report_chargeRecord_rl);
        // The shop row must start on 全部 for the chain's sign-in.
        assertEquals("全部", ((TextView) search.findViewById(R.id.recharge_shop)).getText().toString());
        Activity list = StartPath.click(search, search.findViewById(R.id.search));
        ListView lv = ((PullToRefreshListView) list.findViewById(R.id.r_charge_lv)).getRefreshableView();
        StartPath.await(() -> !ReportJobs.rows(lv).isEmpty());

        List<JsonObject> todays = new ArrayList<JsonObject>();
        // Rows of the chain's own shop and its two shops below are gathered; only rows from
        // today's start on are kept.
        for (JsonObject o : ReportJobs.ofShops(StartPath.server().member.recharges, "200001", "200101", "200102")) {
            if (o.get("time").getAsLong() >= ReportJobs.todayStart()) {
                todays.add(o);
            }
        }
        // b is compared before a, which sorts by time newest first as the list shows it.
        todays.sort((a, b) -> Long.compare(b.get("time").getAsLong(), a.get("time").getAsLong()));
        // Both the new 88.80 recharge and a 600.00 row must be listed before the full comparison.
        assertTrue(shown(lv).contains("¥88.80") && shown(lv).contains("¥600.00"));
        assertEquals(expected(todays), shown(lv));
    }

    /**
     * 会员充值记录 of card 8004 since the last day of last month, pulled down after the card recharged again today; the
     * screen lays its old rows out again while the reply is on its way. Then each month's header stands over its
     * first row alone.
     */
    @Test
    public void aPullDownMovesTheMonthHeadersWithTheNewRows() throws Exception {
        MemberService members = StartPath.server().member;
        JsonObject today = null;
        // The loop keeps the last match. With today's rows newest first, it ends on card 8004's
        // oldest recharge of today.
        for (JsonObject o : ReportJobs.todaysNewestFirst(members.recharges)) {
            today = "8004".equals(o.get("cardCode").getAsString()) ? o : today;
        }
        // Setting day 1 and stepping back one day gives last month's last day at 12:00. On any day
        // of March, for example, this is the last day of February; minutes and seconds stay at the
        // current time.
        Calendar last = Calendar.getInstance();
        last.set(Calendar.DAY_OF_MONTH, 1);
        last.add(Calendar.DAY_OF_MONTH, -1);
        last.set(Calendar.HOUR_OF_DAY, 12);
        List<JsonObject> added = new ArrayList<JsonObject>();
        // Two copies on that day, one hour apart, fall in last month, so the list gets a second
        // month header.
        added.add(copy(today, "RCM1", last.getTimeInMillis()));
        added.add(copy(today, "RCM2", last.getTimeInMillis() - 3600000L));
        members.recharges.addAll(added);
        String path = server.RetailServer.BASE + "RechargeRecord/selectRechargeRecordList";
        // The real handler is kept so it can be wrapped now and restored afterwards.
        server.RetailServer.Handler real = ReportJobs.handler(path);
        CountDownLatch reply = new CountDownLatch(1);
        try {
            Activity search = ReportJobs.open(ReportJobs.centre(), R.id.report_chargeRecord_rl);
            ((EditText) search.findViewById(R.id.mobile)).setText("8004");
            Activity list = ReportJobs.customRange(search, last.getTime());
            ListView lv = ((PullToRefreshListView) list.findViewById(R.id.r_charge_lv)).getRefreshableView();
            // Before the pull, the list is expected to hold three rows between its headers and
            // footers.
            StartPath.await(() -> lv.getCount() == lv.getHeaderViewsCount() + 3 + lv.getFooterViewsCount());
            // A third copy, one minute before today's row, is added only after the list has
            // loaded, so only the pull can bring it in.
            added.add(copy(today, "RCM3", today.get("time").getAsLong() - 60000L));
            members.recharges.add(added.get(2));
            // The wrapping handler blocks on the latch before calling the real one. This holds the
            // reply back until the test counts the latch down.
            StartPath.server().route(path, r -> {
                try {
                    reply.await();
                } catch (InterruptedException e) {
                    throw new IllegalStateException(e);
                }
                return real.handle(r);
            });
            StartPath.pullDown(lv);
            // A row is laid out while the reply is held, so the screen draws its old rows
            // mid-refresh.
            StartPath.row(lv, lv.getHeaderViewsCount());
            // Releases the held reply so the refresh can finish.
            reply.countDown();
            StartPath.await(() -> lv.getCount() == lv.getHeaderViewsCount() + 4 + lv.getFooterViewsCount());

            List<String> heads = new ArrayList<String>();
            for (int i = 0; i < 4; i++) {
                View row = StartPath.row(lv, lv.getHeaderViewsCount() + i);
                // A row's month header counts only while visible; otherwise the row adds an empty
                // string.
                heads.add(row.findViewById(R.id.head).getVisibility() == View.VISIBLE ? ReportJobs.text(row, R.id.headText) : "");
            }
            SimpleDateFormat month = new SimpleDateFormat("yyyy年MM月");
            // The order is today's row, then the third copy a minute older, then the noon copy,
            // then the copy an hour before noon. So this month's header sits on the first row and
            // last month's on the third.
            assertEquals(Arrays.asList(month.format(new Date()), "", month.format(last.getTime()), ""), heads);
        } finally {
            reply.countDown();
            StartPath.server().route(path, real);
            members.recharges.removeAll(added);
        }
    }

    /** The recharge row copied with that id and time. */
    private static JsonObject copy(JsonObject recharge, String id, long time) {
        // deepCopy leaves the source row unchanged. The creation time is written as yyyyMMddHHmmss
        // from the same time, so the two forms agree.
        JsonObject o = recharge.deepCopy();
        o.addProperty("id", id);
        o.addProperty("time", time);
        o.addProperty("moneyFlowCreatetime", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(time)));
        return o;
    }

    /** The money of each recharge row as the list shows it: a red-flushed recharge marked, its reversal negative. */
    private static List<String> expected(List<JsonObject> rows) {
        List<String> expected = new ArrayList<String>();
        for (JsonObject o : rows) {
            // A row whose action is 红冲 is a reversal and gets a minus sign. A non-reversal with
            // status 0 gets the 已红冲 mark. For example, a reversed 300 shows ¥300.00(已红冲), and its
            // reversal row shows ¥-300.00.
            boolean reversal = "红冲".equals(o.get("action").getAsString());
            String money = (reversal ? "¥-" : "¥") + o.get("payMoney").getAsBigDecimal().setScale(2);
            expected.add(money + (!reversal && o.get("status").getAsInt() == 0 ? "(已红冲)" : ""));
        }
        return expected;
    }

    /**
     * Reads each row's money text in list order, for comparison with expected.
     */
    private static List<String> shown(ListView lv) {
        List<String> shown = new ArrayList<String>();
        for (View row : ReportJobs.rows(lv)) {
            shown.add(ReportJobs.text(row, R.id.m_c_l_i_num));
        }
        return shown;
    }

    /** 会员充值记录 searched with its defaults: the detail of that recharge, once its amount shows. */
    private static Activity detailOf(JsonObject recharge) {
        Activity search = ReportJobs.open(ReportJobs.centre(), R.id.report_chargeRecord_rl);
        Activity list = StartPath.click(search, search.findViewById(R.id.search));
        ListView lv = ((PullToRefreshListView) list.findViewById(R.id.r_charge_lv)).getRefreshableView();
        StartPath.await(() -> !ReportJobs.rows(lv).isEmpty());
        // The recharge must be among today's rows that the default search lists, or indexOf gives
        // -1 and the wrong row opens.
        Activity detail = ReportJobs.openItem(list, lv, ReportJobs.todaysNewestFirst(StartPath.server().member.recharges).indexOf(recharge) + 1);
        TextView money = detail.findViewById(R.id.m_c_d_d_payMoney);
        StartPath.await(() -> money.getText().length() > 0);
        return detail;
    }
}
