package com.ralsalor.retail.app.manage.activity.stockmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.elnolin.retail.app.manage.R;
import com.google.gson.JsonObject;
import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.retail.app.manage.data.StockAdjustDetailVo;
import com.ralsalor.retail.member.activity.StartPath;
import com.ralsalor.retail.member.util.SearchView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StockAdjustmentJobTest {

    @BeforeClass
    public static void server() throws Exception {
        StartPath.ensureServer();
    }

    /**
     * Stock hub -> adjustment -> a new bill: an unknown style code is refused; a style of the goods part
     * shows the shop's stock of each colour and size; the count entered is saved on the bill, and
     * confirming the bill changes the shop's stock, which the stock change report then lists.
     */
    @Test
    public void aStyleIsAdjustedAndTheStockChanges() {
        Activity home = StartPath.login(StartPath.launch(), StartPath.SHOP, StartPath.USER, StartPath.PASSWORD);
        Activity hub = StartPath.openEntry(home, R.string.start_home_warehouse);
        Activity entry = StartPath.click(hub, hub.findViewById(R.id.stock_adjust));
        Activity add = StartPath.click(entry, entry.findViewById(R.id.stock_adjust_add));
        assertTrue(add instanceof StockAdjustmentAddActivity);
        StartPath.tap(add.findViewById(R.id.focus_down));
        Activity style = StartPath.click(add, (View) field(add, "add_layout"));
        assertTrue(style instanceof StockAdjustmentStyleDetailActivity);
        // the bill this add made (the last one)
        JsonObject bill = new ArrayList<JsonObject>(StartPath.server().stock.adjustBills.values())
                .get(StartPath.server().stock.adjustBills.size() - 1);

        SearchView search = style.findViewById(R.id.recharge_search_swap_title);
        Dialog before = ShadowDialog.getLatestDialog();
        search.getSearchInput().setText("XX9999");
        ((ViewGroup) search).getChildAt(2).performClick();
        // the refusal the screen shows (not the progress dialog of the request)
        StartPath.await(() -> ShadowDialog.getLatestDialog() != before
                && StartPath.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("款式不存在"));
        ShadowDialog.getLatestDialog().dismiss();

        search.getSearchInput().setText("CS2024002");
        StartPath.tap(((ViewGroup) search).getChildAt(2));
        StartPath.await(() -> style.findViewById(R.id.goods_scrollview).getVisibility() == View.VISIBLE);
        TextView count = cell(style, "M", 0);
        assertEquals("12", count.getText().toString());
        StartPath.scrollTo(count);
        StartPath.assertShown(count);
        count.setText("10");
        style.findViewById(R.id.btn_submit).performClick();
        StartPath.await(() -> !StartPath.server().stock.adjustLines.get(bill.get("adjustCode").getAsString()).isEmpty());
        assertEquals(-2, StartPath.server().stock.adjustLines.get(bill.get("adjustCode").getAsString()).get(0)
                .get("adjustStore").getAsInt());
        // the screen has the saved reply (it sets its result and closes the goods) before it is left
        StartPath.await(() -> style.findViewById(R.id.goods_scrollview).getVisibility() != View.VISIBLE);

        ((View) field(style, "mBack")).performClick();
        assertTrue(style.isFinishing());
        StartPath.returnResult(add, style);
        View confirm = (View) field(add, "confirm");
        StartPath.await(() -> confirm.getVisibility() == View.VISIBLE);
        ListView rows = add.findViewById(R.id.goods_listview);
        assertEquals(new BigDecimal(-2), ((StockAdjustDetailVo) rows.getAdapter().getItem(1)).getAdjustStore());
        confirm.performClick();
        StartPath.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), add.getString(R.string.confirm)).performClick();
        StartPath.await(add::isFinishing);
        assertEquals(3, bill.get("billStatus").getAsInt());
        assertEquals(new BigDecimal(10), StartPath.server().stock.stock.get("S0001").get("SG004"));

        // the stock change report (from its message) lists the adjustment among the goods' changes
        String name = StartPath.server().goods.goods.get("SG004").get("goodsName").getAsString();
        Activity message = StartPath.openSystemMessage((short) 29);
        Activity changed = StartPath.click(message, message.findViewById(com.ralsalor.retail.member.R.id.searchview_search));
        reportRows(changed);
        ListView list = ((PullToRefreshListView) changed.findViewById(com.ralsalor.retail.member.R.id.r_s_l_lv)).getRefreshableView();
        int goods = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (row != null && row.findViewById(com.ralsalor.retail.member.R.id.r_s_l_i_waternum) != null
                    && name.equals(text(row, com.ralsalor.retail.member.R.id.r_s_l_i_waternum))) {
                goods = i;
            }
        }
        Activity detail = StartPath.click(changed, StartPath.row(list, goods).findViewById(com.ralsalor.retail.member.R.id.r_s_l_i_rl));
        List<String> changes = new ArrayList<String>();
        for (View row : reportRows(detail)) {
            changes.add(text(row, com.ralsalor.retail.member.R.id.r_s_l_i_waternum) + " " + text(row, com.ralsalor.retail.member.R.id.r_s_l_i_num));
        }
        assertTrue(changes.toString(), changes.contains("出库 -2"));
    }

    /** FY2001's third size: its XL cell is touched and takes the count entered, which its colour's 总调整 adds. */
    @Test
    public void anXlCountIsEntered() {
        Activity style = styleOf("FY2001");
        TextView xl = cell(style, "XL", 0);
        enter(xl, R.id.btn5);
        assertEquals("5", xl.getText().toString());
        assertEquals("5", cell(style, "总调整", 0).getText().toString());
    }

    /** CS2024002: each colour's 总调整 is 0 with no count changed, under the grid in sight; blue M 3 -> 1 makes blue's -2. */
    @Test
    public void eachColoursTotalAdjustmentIsItsOwn() {
        Activity style = styleOf("CS2024002");
        assertEquals("0", cell(style, "总调整", 0).getText().toString());
        assertEquals("0", cell(style, "总调整", 1).getText().toString());
        StartPath.assertShown(cell(style, "总调整", 1));
        enter(cell(style, "M", 1), R.id.btn1);
        assertEquals("0", cell(style, "总调整", 0).getText().toString());
        assertEquals("-2", cell(style, "总调整", 1).getText().toString());
    }

    /**
     * A goods shop (100102, kind 102): the goods picked for a new bill are listed with their stock and count
     * (1 each); once the bill is confirmed, a new bill's goods show the stock it left.
     */
    @Test
    public void aGoodsShopsBillListsItsPickedGoods() {
        Activity home = StartPath.login(StartPath.launch(), "100102", StartPath.USER, StartPath.PASSWORD);
        Activity hub = StartPath.openEntry(home, R.string.start_home_warehouse);
        Activity entry = StartPath.click(hub, hub.findViewById(R.id.stock_adjust));
        Activity add = pickAll(entry);
        View row = firstRow(add);
        assertEquals("纯棉白色T恤", ((TextView) row.findViewById(R.id.goods_name)).getText().toString());
        assertEquals("当前库存25", ((TextView) row.findViewById(R.id.goods_price)).getText().toString());

        ((View) field(add, "confirm")).performClick();
        StartPath.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), add.getString(R.string.confirm)).performClick();
        StartPath.await(add::isFinishing);
        assertEquals("当前库存26", ((TextView) firstRow(pickAll(entry)).findViewById(R.id.goods_price)).getText().toString());
    }

    /** The 商超 100003 (kind 102) picks its goods for a new bill too. */
    @Test
    public void theMarketsBillListsItsPickedGoods() {
        Activity home = StartPath.login(StartPath.launch(), "100003", StartPath.USER, StartPath.PASSWORD);
        Activity hub = StartPath.openEntry(home, R.string.start_home_warehouse);
        Activity add = pickAll(StartPath.click(hub, hub.findViewById(R.id.stock_adjust)));
        assertEquals("纯棉白色T恤", ((TextView) firstRow(add).findViewById(R.id.goods_name)).getText().toString());
    }

    /** A chain's new bill names the shop it came from, but its warehouse is still to pick: adding goods asks for it first. */
    @Test
    public void aChainsNewBillAsksForItsWarehouseBeforeGoods() {
        Activity home = StartPath.login(StartPath.launch(), "200001", StartPath.USER, StartPath.PASSWORD);
        Activity hub = StartPath.openEntry(home, R.string.start_home_warehouse);
        Activity entry = StartPath.click(hub, hub.findViewById(R.id.stock_adjust));
        Activity add = StartPath.click(entry, entry.findViewById(R.id.stock_adjust_add));
        StartPath.tap(add.findViewById(R.id.focus_down));
        View addGoods = (View) field(add, "add_layout");
        StartPath.assertShown(addGoods);
        addGoods.performClick();
        assertTrue(StartPath.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains(add.getString(R.string.please_select_warehouse_MSG)));
    }

    /** A new bill from the entry, with all the goods of the picker picked. */
    private static Activity pickAll(Activity entry) {
        Activity add = StartPath.click(entry, entry.findViewById(R.id.stock_adjust_add));
        StartPath.tap(add.findViewById(R.id.focus_down));
        Activity pick = StartPath.click(add, (View) field(add, "add_layout"));
        ListView goods = ((com.ralsalor.lib.listview.PullToRefreshListView) pick.findViewById(R.id.goods_list)).getRefreshableView();
        StartPath.await(() -> goods.getAdapter() != null && goods.getAdapter().getCount() > 2);
        pick.findViewById(R.id.all).performClick();
        pick.findViewById(R.id.title_right).performClick();
        StartPath.await(pick::isFinishing);
        StartPath.returnResult(add, pick);
        return add;
    }

    private static View firstRow(Activity add) {
        ListView rows = add.findViewById(R.id.goods_listview);
        StartPath.await(() -> rows.getAdapter().getCount() > 2);
        return rows.getAdapter().getView(1, null, rows);
    }

    private static Object field(Object screen, String name) {
        try {
            Class<?> type = screen.getClass();
            while (!java.util.Arrays.stream(type.getDeclaredFields()).anyMatch(f -> f.getName().equals(name))) {
                type = type.getSuperclass();
            }
            java.lang.reflect.Field f = type.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(screen);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The rows a stock change report screen's list draws, once it has some. */
    private static List<View> reportRows(Activity report) {
        ListView list = ((PullToRefreshListView) report.findViewById(com.ralsalor.retail.member.R.id.r_s_l_lv)).getRefreshableView();
        List<View> rows = new ArrayList<View>();
        StartPath.await(() -> {
            rows.clear();
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                View row = list.getAdapter().getView(i, null, list);
                if (row != null && row.findViewById(com.ralsalor.retail.member.R.id.r_s_l_i_waternum) != null) {
                    rows.add(row);
                }
            }
            return !rows.isEmpty();
        });
        return rows;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The grid's cell of the size row (or 总调整 row) of that label, in the colour's column (0 first). */
    private static TextView cell(Activity style, String row, int colour) {
        View label = StartPath.findText(style.findViewById(R.id.oneView), row);
        ViewGroup cells = ((View) label.getParent()).findViewById(R.id.goods_size_layout);
        return cells.getChildAt(colour).findViewById(R.id.goods_size_name_text);
    }

    /** Stock hub -> adjustment -> a new bill -> add style, with the style of the code searched. */
    private static Activity styleOf(String code) {
        Activity home = StartPath.login(StartPath.launch(), StartPath.SHOP, StartPath.USER, StartPath.PASSWORD);
        Activity hub = StartPath.openEntry(home, R.string.start_home_warehouse);
        Activity entry = StartPath.click(hub, hub.findViewById(R.id.stock_adjust));
        Activity add = StartPath.click(entry, entry.findViewById(R.id.stock_adjust_add));
        StartPath.tap(add.findViewById(R.id.focus_down));
        Activity style = StartPath.click(add, (View) field(add, "add_layout"));
        SearchView search = style.findViewById(R.id.recharge_search_swap_title);
        search.getSearchInput().setText(code);
        StartPath.tap(((ViewGroup) search).getChildAt(2));
        StartPath.await(() -> style.findViewById(R.id.goods_scrollview).getVisibility() == View.VISIBLE);
        return style;
    }

    /** Touches the cell and enters the count on the keypad it opens. */
    private static void enter(TextView cell, int... keys) {
        StartPath.scrollTo(cell);
        StartPath.tap(cell);
        View keypad = cell.getRootView().findViewById(R.id.btn_confirm);
        StartPath.assertShown(keypad);
        for (int key : keys) {
            keypad.getRootView().findViewById(key).performClick();
        }
        keypad.performClick();
    }
}
