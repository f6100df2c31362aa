package com.ralsalor.retail.member.activity.reportmanager;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.retail.common.wheel.widget.adapters.Node;
import com.ralsalor.retail.member.activity.StartPath;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import server.ReportService;

/** The way to the report centre and what its lists show. */
public class ReportJobs {

    /** Logs in (after a login the launcher signs in by itself) and opens the home's report entry. */
    public static Activity centre() {
        Activity start = StartPath.launch();
        Activity home = start instanceof com.ralsalor.retail.member.activity.LoginActivity
                ? StartPath.login(start, StartPath.SHOP, StartPath.USER, StartPath.PASSWORD) : start;
        return StartPath.openEntry(home, com.elnolin.retail.app.manage.R.string.start_home_report);
    }

    /** Logs in, opens the message centre's system messages and taps the first message of that business type. */
    static Activity message(short businessType) {
        return StartPath.openSystemMessage(businessType);
    }

    /** Opens the report row of the centre (its search screen). */
    public static Activity open(Activity centre, int rowId) {
        View row = centre.findViewById(rowId);
        StartPath.scrollTo(row);
        return StartPath.click(centre, row);
    }

    /** Taps the screen's text (a search button) and returns the screen then in front. */
    static Activity tap(Activity screen, String text) {
        return StartPath.click(screen, StartPath.findText(screen.getWindow().getDecorView(), text));
    }

    static ReportService reports() {
        return StartPath.server().reports;
    }

    /** The rows of the shop logged in (the stand-in also holds the goods shop's). */
    static List<JsonObject> ofShop(List<JsonObject> rows) {
        return ofShops(rows, StartPath.SHOP);
    }

    /** The rows of the shops of those codes. */
    static List<JsonObject> ofShops(List<JsonObject> rows, String... codes) {
        List<String> shopIds = new ArrayList<String>();
        for (String code : codes) {
            shopIds.add(StartPath.server().data.shops.get(code).shopId);
        }
        List<JsonObject> own = new ArrayList<JsonObject>();
        for (JsonObject row : rows) {
            if (shopIds.contains(row.get("shopId").getAsString())) {
                own.add(row);
            }
        }
        return own;
    }

    /** Touches the search screen's 门店 row and that node of the organization tree; the pick comes back to the search. */
    static void pickInTree(Activity search, String name) {
        Activity tree = StartPath.click(search, search.findViewById(com.ralsalor.retail.member.R.id.r_d_select_store));
        ListView nodes = ((PullToRefreshListView) tree.findViewById(com.ralsalor.retail.member.R.id.shop_lv)).getRefreshableView();
        int[] at = {-1};
        StartPath.await(() -> {
            for (int i = 0; nodes.getAdapter() != null && i < nodes.getAdapter().getCount(); i++) {
                Object item = nodes.getAdapter().getItem(i);
                at[0] = item instanceof Node && name.equals(((Node) item).getName()) ? i : at[0];
            }
            return at[0] >= 0;
        });
        StartPath.tap(StartPath.row(nodes, at[0]));
        StartPath.await(tree::isFinishing);
        StartPath.returnResult(search, tree);
    }

    /** Reads the report's 净销售额, 销售单数 and 退货额 against those of the orders made in from..to (ms, to left out); returns the net sales. */
    static BigDecimal assertSums(Activity report, List<JsonObject> orders, long from, long to) {
        BigDecimal back = BigDecimal.ZERO;
        int sales = 0;
        for (JsonObject o : orders) {
            long time = o.get("time").getAsLong();
            if (time >= from && time < to) {
                if (o.get("kind").getAsInt() == 1) {
                    sales++;
                } else {
                    back = back.add(o.get("amount").getAsBigDecimal());
                }
            }
        }
        BigDecimal net = net(orders, from, to);
        assertEquals(net.setScale(2).toString(), labelled(report, "净销售额"));
        assertEquals(String.valueOf(sales), labelled(report, "销售单数"));
        assertEquals(back.setScale(2).toString(), labelled(report, "退货额"));
        return net;
    }

    /** The sales less the returns of the orders made from from to to. */
    static BigDecimal net(List<JsonObject> orders, long from, long to) {
        return orders.stream().filter(o -> o.get("time").getAsLong() >= from && o.get("time").getAsLong() < to)
                .map(o -> o.get("kind").getAsInt() == 1 ? o.get("amount").getAsBigDecimal() : o.get("amount").getAsBigDecimal().negate())
                .reduce(BigDecimal.ZERO, BigDecimal::add);
    }

    /** The rows of the shop logged in made today, newest first. */
    static List<JsonObject> todaysNewestFirst(List<JsonObject> rows) {
        List<JsonObject> today = new ArrayList<JsonObject>();
        for (JsonObject row : ofShop(rows)) {
            if (row.get("time").getAsLong() >= todayStart()) {
                today.add(row);
            }
        }
        today.sort((a, b) -> Long.compare(b.get("time").getAsLong(), a.get("time").getAsLong()));
        return today;
    }

    /** The data rows of the list as it draws them (header and footer rows left out). */
    public static List<View> rows(ListView list) {
        List<View> rows = new ArrayList<View>();
        ListAdapter adapter = list.getAdapter();
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            drawn.put(row, new Object[] {list, list.getHeaderViewsCount() + i});
            rows.add(row);
        }
        return rows;
    }

    /** The list and position of each row that rows() drew, so that a tap goes to the row the list shows. */
    private static final java.util.Map<View, Object[]> drawn = new java.util.WeakHashMap<View, Object[]>();

    /** The screen's own view of that id, not one inside its lists' rows (row layouts reuse ids). */
    static View own(View root, int id) {
        if (root.getId() == id) {
            return root;
        }
        if (root instanceof android.view.ViewGroup && !(root instanceof android.widget.AdapterView)) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = own(group.getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the row's view of that id (the part that opens its detail) and returns the screen then in front. */
    static Activity openRow(Activity list, View row, int id) {
        Object[] at = drawn.get(row);
        return StartPath.click(list, StartPath.row((ListView) at[0], (Integer) at[1]).findViewById(id));
    }

    /** The stand-in's handler of that path, to answer as before once a case has had it answer otherwise. */
    @SuppressWarnings("unchecked")
    static server.RetailServer.Handler handler(String path) throws ReflectiveOperationException {
        java.lang.reflect.Field routes = server.RetailServer.class.getDeclaredField("routes");
        routes.setAccessible(true);
        return ((java.util.Map<String, server.RetailServer.Handler>) routes.get(StartPath.server())).get(path);
    }

    /** Taps the list's item at that position (header rows counted) and returns the screen then in front. */
    static Activity openItem(Activity list, ListView lv, int position) {
        lv.performItemClick(null, position, 0);
        return StartPath.next(list);
    }

    /** Picks the source (来源: 实体门店 or 微店) in the search screen's recharge type picker. */
    static void pickSource(Activity search, String source) {
        search.findViewById(com.ralsalor.retail.member.R.id.recharge_type).performClick();
        com.ralsalor.retail.member.common.RechargeModeDialog picker =
                (com.ralsalor.retail.member.common.RechargeModeDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        picker.updateMode(source);
        picker.getConfirmButton().performClick();
    }

    /** Touches the search screen's row of that id and, in the list it opens, picks that entry and confirms. */
    static void pickFromRow(Activity search, int row, String entry) {
        StartPath.tap(search.findViewById(row));
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        com.ralsalor.retail.member.common.RechargeDateDialog times =
                (com.ralsalor.retail.member.common.RechargeDateDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        times.updateTime(entry);
        StartPath.tap(times.getConfirmButton());
    }

    /**
     * Picks 自定义 in the search screen's time row, then the top date row as yesterday (the start) and the row
     * below it as today (the end), as a user reads them, and taps 查询; returns the screen then in front.
     */
    static Activity customRange(Activity search) {
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        return customRange(search, yesterday.getTime());
    }

    /** 自定义 from that day (the top date row) to today, then 查询; returns the screen then in front. */
    static Activity customRange(Activity search, java.util.Date from) {
        search.findViewById(com.ralsalor.retail.member.R.id.recharge_time).performClick();
        com.ralsalor.retail.member.common.RechargeDateDialog range =
                (com.ralsalor.retail.member.common.RechargeDateDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        range.updateTime("自定义");
        range.getConfirmButton().performClick();
        List<TextView> dates = new ArrayList<TextView>();
        collectDates(search.getWindow().getDecorView(), dates);
        pickDate(dates.get(0), com.ralsalor.retail.member.util.DateUtil.timeToStrYMD_EN(from));
        pickDate(dates.get(1), com.ralsalor.retail.member.util.DateUtil.timeToStrYMD_EN(new java.util.Date()));
        return tap(search, "查询");
    }

    /** The shown views that hold a date, top to bottom as the layout stands them. */
    private static void collectDates(View view, List<TextView> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().matches("\\d{4}-\\d{2}-\\d{2}")) {
            out.add((TextView) view);
        } else if (view instanceof android.view.ViewGroup && !(view instanceof android.widget.AdapterView)) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collectDates(((android.view.ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Taps the date row and picks that date (yyyy-MM-dd) in its date picker. */
    private static void pickDate(TextView row, String date) {
        row.performClick();
        com.ralsalor.retail.member.common.DateDialog picker =
                (com.ralsalor.retail.member.common.DateDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        picker.updateDays(date);
        picker.getConfirmButton().performClick();
    }

    /** The rows of orderSrc (1 shop / 2 micro-shop) among the rows. */
    static List<JsonObject> ofSource(List<JsonObject> rows, int source) {
        List<JsonObject> picked = new ArrayList<JsonObject>();
        for (JsonObject row : rows) {
            if (row.get("orderSrc").getAsInt() == source) {
                picked.add(row);
            }
        }
        return picked;
    }

    /** The list's row whose view id shows that text, once the list shows rows. */
    static View rowShowing(ListView list, int id, String text) {
        StartPath.await(() -> !rows(list).isEmpty());
        View found = null;
        for (View row : rows(list)) {
            found = text.equals(text(row, id)) ? row : found;
        }
        return found;
    }

    /** The text of the row's view of that id. */
    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The text of the value beside that shown label, in one row with it (null when the label is not shown). */
    static String labelled(Activity screen, String label) {
        TextView shown = StartPath.findText(screen.getWindow().getDecorView(), label);
        if (shown == null) {
            return null;
        }
        android.view.ViewGroup row = (android.view.ViewGroup) shown.getParent();
        return ((TextView) row.getChildAt(row.indexOfChild(shown) + 1)).getText().toString();
    }

    static long todayStart() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }
}
