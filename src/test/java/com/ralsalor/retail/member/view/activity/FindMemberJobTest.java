package com.ralsalor.retail.member.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.lib.widget.WidgetEditTextView;
import com.ralsalor.lib.widget.WidgetTextTitleView;
import com.ralsalor.lib.widget.WidgetTextView;
import com.ralsalor.lib.widget.wheel.WheelView;
import com.ralsalor.util.ConvertUtils;

import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.activity.LoginActivity;
import com.ralsalor.retail.member.activity.StartPath;
import com.ralsalor.retail.member.activity.reportmanager.ReportJobs;
import com.ralsalor.retail.member.common.LoadingDialog;
import com.ralsalor.retail.member.view.activity.accountservice.AccountServiceListActivity;
import com.ralsalor.retail.member.view.activity.members.MemberDetailActivity;
import com.ralsalor.retail.member.view.activity.members.MemberScheduleActivity;
import com.ralsalor.retail.member.view.activity.members.PointsDetailActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import server.MemberService;

/** The member hub's search box finds a member of the shop and opens its detail (edit, delete, card issued again, points flow), or the member list. */
@RunWith(RobolectricTestRunner.class)
public class FindMemberJobTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StartPath.ensureServer();
    }

    /** Logs in and opens the member hub from the home list. */
    public static Activity hub() {
        return hub(StartPath.SHOP);
    }

    /** Logs in to that shop and opens the member hub from the home list. */
    public static Activity hub(String shop) {
        Activity login;
        try {
            login = StartPath.launch();
        } catch (IllegalStateException e) {
            // the launcher's start now and then lands on the application's record alone
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertTrue(e.toString(), started != null && LoginActivity.class.getName().equals(started.getComponent().getClassName()));
            login = Robolectric.buildActivity(LoginActivity.class, started).setup().get();
        }
        // after a login the launcher signs in by itself and opens the home
        Activity home = login instanceof LoginActivity
                ? StartPath.login(login, shop, StartPath.USER, StartPath.PASSWORD) : login;
        tapRow((ListView) home.findViewById(R.id.start_home_list), 0);
        return loaded(StartPath.next(home));
    }

    /** The hub once its figures, loading under a progress dialog that a user waits out, have come. */
    public static Activity loaded(Activity hub) {
        StartPath.await(() -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof LoadingDialog && d.isShowing()));
        return hub;
    }

    /** The texts of the view's screen part (a list header counts as its own part) once they hold that text. */
    public static List<String> shownWhen(View view, String text) {
        long end = System.currentTimeMillis() + 20000;
        List<String> shown;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            View root = view;
            while (root.getParent() instanceof View && !(root.getParent() instanceof AdapterView)) {
                root = (View) root.getParent();
            }
            shown = StartPath.texts(root);
        } while (!shown.toString().contains(text) && System.currentTimeMillis() < end && sleep());
        return shown;
    }

    /** Clicks the hub entry of that tag and returns the screen it opens. */
    public static Activity open(Activity hub, String tag) {
        tap(hub.getWindow().getDecorView().findViewWithTag(tag));
        return StartPath.next(hub);
    }

    /** Clicks the view, where a user sees it once scrolled to, and returns the screen then in front. */
    public static Activity click(Activity from, View view) {
        StartPath.scrollTo(view);
        return StartPath.click(from, view);
    }

    private static boolean sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        return true;
    }

    @Test
    public void searchByMobileShowsTheMembersDetail() {
        Activity hub = hub();
        assertTrue(hub instanceof ModuleMemberActivity);
        ((EditText) hub.findViewById(R.id.search_text)).setText("13900000001");

        Activity detail = click(hub, hub.findViewById(R.id.search_btn));

        assertTrue(detail instanceof MemberDetailActivity);
        List<String> shown = shownWhen(detail.findViewById(R.id.member_info_title), "8001");
        assertTrue(shown.toString(), shown.toString().contains("李明"));
        assertTrue(shown.toString(), shown.toString().contains("8001"));
    }

    /** The chain 200001 finds 何佳, its member who recharged at its 优衣城北店, by her mobile. */
    @Test
    public void chainFindsItsMemberByMobile() {
        Activity hub = hub("200001");
        ((EditText) hub.findViewById(R.id.search_text)).setText("13900000041");
        Activity detail = click(hub, hub.findViewById(R.id.search_btn));
        assertTrue(detail instanceof MemberDetailActivity);
        assertTrue(shownWhen(detail.findViewById(R.id.member_info_title), "7001").toString().contains("何佳"));
    }

    @Test
    public void unknownMemberIsReported() {
        Activity hub = hub();
        ((EditText) hub.findViewById(R.id.search_text)).setText("13911112222");

        Activity after = click(hub, hub.findViewById(R.id.search_btn));

        assertTrue(after == hub);
        List<String> message = StartPath.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(message.toString(), message.toString().contains(hub.getString(R.string.member_search_customer_null)));
    }

    /** The member detail of the mobile, once it shows the card code. */
    static Activity detail(String mobile, String code) {
        Activity hub = hub();
        ((EditText) hub.findViewById(R.id.search_text)).setText(mobile);
        Activity detail = click(hub, hub.findViewById(R.id.search_btn));
        assertTrue(detail instanceof MemberDetailActivity);
        shownWhen(detail.findViewById(R.id.member_info_title), code);
        return detail;
    }

    /** Taps the view as a user would: scrolled to, and only a view that is shown. */
    public static void tap(View view) {
        StartPath.scrollTo(view);
        StartPath.assertShown(view);
        view.performClick();
    }

    /** Taps the list's row at that position (header rows counted), as the list shows it. */
    public static void tapRow(AbsListView list, int position) {
        View row = StartPath.row(list, position);
        StartPath.assertShown(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
    }

    /** The picker that the screen shows (a picker shown comes to the front of its content_view). */
    public static View picker(Activity screen) {
        ViewGroup content = screen.findViewById(R.id.content_view);
        return content.getChildAt(content.getChildCount() - 1);
    }

    /** Turns the date picker shown to that day and confirms it. */
    public static void pickDate(Activity screen, int year, int month, int day) {
        View picker = picker(screen);
        ((WheelView) picker.findViewById(R.id.picker_wheel_year)).setCurrentItem(year - 1900);
        ((WheelView) picker.findViewById(R.id.picker_wheel_month)).setCurrentItem(month - 1);
        ((WheelView) picker.findViewById(R.id.picker_wheel_day)).setCurrentItem(day - 1);
        tap(picker.findViewById(R.id.btn_confirm));
    }

    /** Taps the button of that text on the question dialog shown. */
    public static void confirm(String text) {
        TextView button = null;
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView found = dialog.isShowing() ? StartPath.findText(dialog.getWindow().getDecorView(), text) : null;
            button = found != null ? found : button;
        }
        assertNotNull("no dialog button " + text, button);
        // the dialog comes in (700 ms) before a user touches it
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        tap(button);
    }

    /** Editing a member saves the new name (its cards carry it), the sex and birthday picked and the other details, shown on reopening; deleting one removes it with its cards. */
    @Test
    public void editedMemberIsSavedAndDeletedMemberIsGone() {
        MemberService members = StartPath.server().member;
        Activity edit = detail("13900000004", "8003");
        WidgetEditTextView name = edit.findViewById(R.id.member_detail_name);
        assertEquals("孙丽", name.getTxtContent().getText().toString());
        name.setNewText("孙丽华");
        int[] fields = {R.id.member_detail_address, R.id.member_detail_email, R.id.member_detail_weixin,
                R.id.member_detail_company, R.id.member_detail_memo};
        String[] values = {"杭州市西湖路1号", "sunli@example.com", "sunli_wx", "青柠贸易", "常买童装"};
        for (int i = 0; i < fields.length; i++) {
            ((WidgetEditTextView) edit.findViewById(fields[i])).setNewText(values[i]);
        }
        WidgetTextView sex = edit.findViewById(R.id.member_detail_sex);
        assertEquals("女", sex.getOnNewText());
        tap(sex.findViewById(R.id.main_layout));
        ((WheelView) picker(edit).findViewById(R.id.picker_wheel_date)).setCurrentItem(0);
        tap(picker(edit).findViewById(R.id.btn_confirm));
        WidgetTextView birthday = edit.findViewById(R.id.member_detail_birthday);
        tap(birthday.findViewById(R.id.main_layout));
        pickDate(edit, 1990, 5, 6);
        assertEquals("1990-05-06", birthday.getOnNewText());
        tap(edit.findViewById(R.id.title_right));
        StartPath.await(edit::isFinishing);
        JsonObject saved = MemberService.find(members.customers, "C04");
        assertEquals("孙丽华", saved.get("name").getAsString());
        assertEquals(1, saved.get("sex").getAsInt());
        assertEquals("男", saved.get("sexStr").getAsString());
        assertEquals(ConvertUtils.dateFormat_stringToLong("1990-05-06", "yyyy-MM-dd").longValue(), saved.get("birthday").getAsLong());
        assertEquals("孙丽华", MemberService.find(members.cards, "CD03").get("customerName").getAsString());
        Activity again = detail("13900000004", "8003");
        for (int i = 0; i < fields.length; i++) {
            assertEquals(values[i], ((WidgetEditTextView) again.findViewById(fields[i])).getTxtContent().getText().toString());
        }
        assertEquals("男", ((WidgetTextView) again.findViewById(R.id.member_detail_sex)).getOnNewText());
        assertEquals("1990-05-06", ((WidgetTextView) again.findViewById(R.id.member_detail_birthday)).getOnNewText());

        Activity delete = detail("13900000005", "8004");
        tap(((WidgetTextTitleView) delete.findViewById(R.id.member_info_title)).getRightLinearlayout());
        confirm(delete.getString(R.string.confirm));
        StartPath.await(delete::isFinishing);
        assertNull(MemberService.find(members.customers, "C05"));
        assertNull(MemberService.find(members.cards, "CD04"));
    }

    /** A card that the member removed is issued again from its page in the detail's card pager, which shows the card whole. */
    @Test
    public void removedCardIsIssuedAgain() {
        JsonObject card = MemberService.find(StartPath.server().member.cards, "CD07");
        Activity detail = detail("13900000008", "8007");
        View page = detail.findViewById(R.id.view_pager);
        for (String text : new String[] {"8007", "余额", "¥0.00", "积分", "折扣", "9折", "会员已删除此金卡"}) {
            assertNotNull(text, StartPath.findText(page, text));
            StartPath.assertShown(StartPath.findText(page, text));
        }
        tap(StartPath.findText(page, "重发"));
        confirm(detail.getString(R.string.confirm));
        StartPath.await(() -> card.get("isDeleted").getAsInt() == 0);
    }

    /** An empty search box lists the shop's members by joining month. */
    @Test
    public void emptySearchListsTheShopsMembers() {
        Activity hub = hub();
        Activity list = click(hub, hub.findViewById(R.id.search_btn));
        assertTrue(list instanceof MemberScheduleActivity);
        List<String> shown = rows(list);
        assertTrue(shown.toString(), shown.contains("李明") && shown.contains("郑敏") && !shown.contains("陈晨"));
        // the members stand under the month they joined
        List<String> months = rows(list, R.id.title_item_name);
        assertTrue(months.toString(), months.contains(new SimpleDateFormat("yyyy年MM月").format(new Date())));

        // the list's export mails the shop's members
        Activity export = click(list, list.findViewById(R.id.member_schedule_export));
        ((EditText) export.findViewById(R.id.r_e_email)).setText("boss@example.com");
        List<com.google.gson.JsonObject> exports = StartPath.server().reports.exports;
        int before = exports.size();
        tap(export.findViewById(R.id.r_e_send));
        StartPath.await(() -> exports.size() > before);
        assertEquals(shown.size(), exports.get(before).get("rows").getAsInt());
    }

    /** Shop 100003 finds and lists only its own members, and their bought count cards (the detail counts them). */
    @Test
    public void otherShopSeesOnlyItsOwnMembers() {
        Activity other = hub("100003");
        ((EditText) other.findViewById(R.id.search_text)).setText("13900000001");
        assertTrue(click(other, other.findViewById(R.id.search_btn)) == other);
        ((EditText) other.findViewById(R.id.search_text)).setText("");
        List<String> shown = rows(click(other, other.findViewById(R.id.search_btn)));
        assertEquals("[陈晨]", shown.toString());

        // the detail of a shop whose goods are no apparel lists the count cards the member bought
        ((EditText) other.findViewById(R.id.search_text)).setText("13900000031");
        Activity detail = click(other, other.findViewById(R.id.search_btn));
        shownWhen(detail.findViewById(R.id.member_info_title), "9001");
        assertEquals("1项", ((WidgetTextView) detail.findViewById(R.id.account_service)).getTxtContent().getHint().toString());
        Activity services = click(detail, detail.findViewById(R.id.account_service).findViewById(R.id.main_layout));
        assertTrue(services instanceof AccountServiceListActivity);
        ListView bought = ((PullToRefreshListView) services.findViewById(R.id.account_service_listview)).getRefreshableView();
        // the list holds its header rows before the cards come
        StartPath.await(() -> boughtCards(bought).contains("洗车十次卡"));
    }

    /** The card's count-card recharges come 20 a page: pulled up at the list's end, an older month's records follow. */
    @Test
    public void countCardRechargesOfAnOlderMonthFollowOnPullUp() {
        List<JsonObject> records = StartPath.server().reports.accountRecharges;
        JsonObject model = records.stream().filter(o -> "A002".equals(o.get("id").getAsString())).findFirst().get();
        List<JsonObject> added = new ArrayList<JsonObject>();
        for (int i = 1; i <= 20; i++) {
            JsonObject same = model.deepCopy();
            same.addProperty("id", "MONTH" + i);
            same.addProperty("consumeDate", model.get("consumeDate").getAsLong() - i * 60000L);
            added.add(same);
        }
        java.util.Calendar earlier = java.util.Calendar.getInstance();
        earlier.add(java.util.Calendar.MONTH, -2);
        JsonObject older = model.deepCopy();
        older.addProperty("id", "EARLIER");
        older.addProperty("pay", new java.math.BigDecimal(77));
        older.addProperty("consumeDate", earlier.getTimeInMillis());
        added.add(older);
        records.addAll(added);
        try {
            Activity other = hub("100003");
            ((EditText) other.findViewById(R.id.search_text)).setText("13900000031");
            Activity detail = click(other, other.findViewById(R.id.search_btn));
            shownWhen(detail.findViewById(R.id.member_info_title), "9001");
            Activity list = click(detail, detail.findViewById(R.id.account_recharge_record).findViewById(R.id.main_layout));
            ListView lv = ((PullToRefreshListView) list.findViewById(R.id.account_recharge_record_listview)).getRefreshableView();
            StartPath.await(() -> ReportJobs.rows(lv).size() == 20);

            StartPath.pullUp(lv);

            // the second page holds this month's last two, A001 and the record of two months ago
            StartPath.await(() -> ReportJobs.rows(lv).size() == 24);
            assertTrue(StartPath.texts(ReportJobs.rows(lv).get(23)).contains("￥77"));
        } finally {
            records.removeAll(added);
        }
    }

    /** The texts of the rows of the bought count cards' list. */
    private static List<String> boughtCards(ListView bought) {
        List<String> cards = new ArrayList<String>();
        for (int i = 0; bought.getAdapter() != null && i < bought.getAdapter().getCount(); i++) {
            View row = bought.getAdapter().getView(i, null, bought);
            cards.addAll(row == null ? new ArrayList<String>() : StartPath.texts(row));
        }
        return cards;
    }

    /** The member names of the member list once it has loaded. */
    private static List<String> rows(Activity list) {
        return rows(list, R.id.name);
    }

    /** The texts of the views of that id in the member list's rows once it has loaded. */
    private static List<String> rows(Activity list, int id) {
        ListView rows = ((PullToRefreshListView) list.findViewById(R.id.main_layout)).getRefreshableView();
        StartPath.await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 1);
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            View row = rows.getAdapter().getView(i, null, rows);
            TextView name = row == null ? null : row.findViewById(id);
            if (name != null && name.getText().length() > 0) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    /** 积分明细 lists the card's points flows, and a points gift is undone there. */
    @Test
    public void pointsGiftIsUndoneFromThePointsDetail() {
        JsonObject card = MemberService.find(StartPath.server().member.cards, "CD01");
        Activity detail = detail("13900000001", "8001");
        Activity flows = click(detail, detail.findViewById(R.id.member_card_zengfenhongchong));
        assertTrue(flows instanceof PointsDetailActivity);
        ListView list = ((PullToRefreshListView) flows.findViewById(R.id.lv_goods)).getRefreshableView();
        StartPath.await(() -> list.getAdapter() != null && list.getAdapter().getCount() >= 2);
        ListAdapter adapter = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        View gift = StartPath.row(list, list.getHeaderViewsCount());
        assertTrue(StartPath.texts(gift).toString(), StartPath.texts(gift).contains("赠分：+20"));
        tap(gift);
        confirm("确定");

        StartPath.await(() -> adapter.getCount() == 3);
        assertEquals(100, card.get("degree").getAsDouble(), 0.001);
        assertTrue(StartPath.texts(adapter.getView(0, null, list)).contains("红冲：-20"));
        assertTrue(StartPath.texts(adapter.getView(1, null, list)).contains("(已红冲)"));
    }
}
