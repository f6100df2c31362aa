package com.ralsalor.retail.app.manage.activity.stockmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.elnolin.retail.app.manage.R;
import com.google.gson.JsonObject;
import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.retail.app.common.item.ItemEditText;
import com.ralsalor.retail.app.manage.data.StockAdjustDetailVo;
import com.ralsalor.retail.app.manage.data.bo.CostPriceAdjustVo;
import com.ralsalor.retail.member.activity.StartPath;
import com.ralsalor.retail.member.util.SearchView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CostPriceAdjustmentJobTest {

    /** Fresh data for each test: some change the seeded rows that another reads. */
    @Before
    public void server() throws Exception {
        StartPath.ensureServer();
    }

    /** The shop's bills are listed; a new bill saved with its memo is held unsubmitted. */
    @Test
    public void billsAreListedAndANewBillIsSaved() {
        Activity home = StartPath.login(StartPath.launch(), StartPath.SHOP, StartPath.USER, StartPath.PASSWORD);
        Activity list = StartPath.openEntry(home, R.string.start_home_cost_adjust);
        assertTrue(list instanceof CostPirceAdjustmentActivity);
        PullToRefreshListView bills = list.findViewById(R.id.stock_adjust_lv);
        StartPath.await(() -> numbers(bills.getRefreshableView().getAdapter()).contains("CP20000001"));

        Activity add = StartPath.click(list, list.findViewById(R.id.minus));
        assertTrue(add instanceof CostPriceAdjustmentAddActivity);
        ItemEditText memo = add.findViewById(com.ralsalor.retail.member.R.id.memo);
        memo.getEditText().setText("春装进价调整");
        add.findViewById(R.id.title_right).performClick();
        StartPath.await(add::isFinishing);

        JsonObject saved = null;
        for (JsonObject bill : StartPath.server().stock.costBills.values()) {
            if (bill.get("memo").isJsonPrimitive() && "春装进价调整".equals(bill.get("memo").getAsString())) {
                saved = bill;
            }
        }
        assertTrue(saved != null);
        assertEquals(1, saved.get("billsStatus").getAsInt());
    }

    /** An adjusted bill opens with the goods lines the server holds for it. */
    @Test
    public void anAdjustedBillShowsItsGoods() {
        Activity home = StartPath.login(StartPath.launch(), StartPath.SHOP, StartPath.USER, StartPath.PASSWORD);
        Activity list = StartPath.openEntry(home, R.string.start_home_cost_adjust);
        PullToRefreshListView bills = list.findViewById(R.id.stock_adjust_lv);
        StartPath.await(() -> numbers(bills.getRefreshableView().getAdapter()).contains("CP20000001"));
        ListView rows = bills.getRefreshableView();
        // the screen counts the pull-to-refresh header as row 0
        int position = numbers(rows.getAdapter()).indexOf("CP20000001") + 1;
        rows.performItemClick(null, position, 0);
        Activity bill = StartPath.next(list);
        assertTrue(bill instanceof CostPriceAdjustmentAddActivity);

        ListView goods = bill.findViewById(R.id.goods_listview);
        StartPath.await(() -> goodsNames(goods.getAdapter()).size() == 2);
        assertTrue(goodsNames(goods.getAdapter()).containsAll(Arrays.asList("修身衬衫", "休闲长裤")));
    }

    /**
     * A new bill: an unknown style code is refused; a style of the goods part shows each goods' cost price, and
     * the later cost price entered is saved on the bill.
     */
    @Test
    public void aStylesGoodsAreAddedToANewBill() {
        Activity style = newBillsStyle();
        assertTrue(style instanceof CostPriceAdjustmentStyleDetailActivity);
        Dialog before = ShadowDialog.getLatestDialog();
        search(style, "XX9999");
        // the refusal the screen shows (not the progress dialog of the request)
        StartPath.await(() -> ShadowDialog.getLatestDialog() != before
                && StartPath.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("款式不存在"));
        ShadowDialog.getLatestDialog().dismiss();

        search(style, "CS2024002");
        StartPath.await(() -> style.findViewById(R.id.goods_scrollview).getVisibility() == View.VISIBLE);
        TextView price = cell(style, "M", 0);
        assertEquals("60.00", price.getText().toString());
        StartPath.scrollTo(price);
        StartPath.assertShown(price);
        price.setText("65.00");
        style.findViewById(R.id.btn_submit).performClick();
        StartPath.await(() -> lines("SG004") != null);
        assertEquals(0, new BigDecimal("65.00").compareTo(lines("SG004").get("laterCostPrice").getAsBigDecimal()));
    }

    /** FY2001's third size: its XL cost is touched, entered on the keypad and saved on the bill. */
    @Test
    public void anXlCostIsChanged() {
        Activity style = newBillsStyle();
        search(style, "FY2001");
        StartPath.await(() -> style.findViewById(R.id.goods_scrollview).getVisibility() == View.VISIBLE);
        TextView xl = cell(style, "XL", 1);
        StartPath.scrollTo(xl);
        StartPath.tap(xl);
        View keypad = style.findViewById(R.id.btn_confirm);
        StartPath.assertShown(keypad);
        for (int key : new int[] {R.id.btn6, R.id.btn5, R.id.btn_confirm}) {
            style.findViewById(key).performClick();
        }
        assertEquals("65.00", xl.getText().toString());
        StartPath.scrollTo(style.findViewById(R.id.btn_submit));
        StartPath.tap(style.findViewById(R.id.btn_submit));
        // 提交 saves the style and clears the grid for the next one
        StartPath.await(() -> style.findViewById(R.id.goods_scrollview).getVisibility() == View.GONE);
        assertNotNull(lines("FY2001-02-XL"));
    }

    /** The style screen of a new bill, opened by touch from the start. */
    private static Activity newBillsStyle() {
        Activity home = StartPath.login(StartPath.launch(), StartPath.SHOP, StartPath.USER, StartPath.PASSWORD);
        Activity list = StartPath.openEntry(home, R.string.start_home_cost_adjust);
        Activity add = StartPath.click(list, list.findViewById(R.id.minus));
        return StartPath.click(add, (View) field(add, "add_layout"));
    }

    /** Types the style code into the search bar and touches its search button. */
    private static void search(Activity style, String code) {
        SearchView search = style.findViewById(R.id.recharge_search_swap_title);
        search.getSearchInput().setText(code);
        StartPath.tap(((ViewGroup) search).getChildAt(2));
    }

    /** The grid's cell of the size row of that label, in the colour's column (0 first). */
    private static TextView cell(Activity style, String row, int colour) {
        View label = StartPath.findText(style.findViewById(R.id.oneView), row);
        ViewGroup cells = ((View) label.getParent()).findViewById(R.id.goods_size_layout);
        return cells.getChildAt(colour).findViewById(R.id.goods_size_name_text);
    }

    /**
     * Goods shops (kind 102): the goods picked for a new bill are listed with their cost price; 100003's confirmed
     * bill changes 100003's cost price of a goods, and 100102's new bill still lists it at its own.
     */
    @Test
    public void aGoodsShopsBillListsItsPickedGoodsAtItsOwnCostPrice() {
        View row = firstPicked("100003");
        assertEquals("纯棉白色T恤", ((TextView) row.findViewById(R.id.goods_name)).getText().toString());
        Activity add = (Activity) row.getContext();
        row.findViewById(R.id.adjust_after_text).performClick();
        View keypad = add.findViewById(R.id.text_show);
        while (keypad.findViewById(R.id.btn_confirm) == null) {
            keypad = (View) keypad.getParent();
        }
        for (int key : new int[] {R.id.btn3, R.id.btn2, R.id.btn_dot, R.id.btn5, R.id.btn_confirm}) {
            keypad.findViewById(key).performClick();
        }
        ((View) field(add, "confirm")).performClick();
        StartPath.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), add.getString(R.string.confirm)).performClick();
        StartPath.await(() -> StartPath.server().stock.costChanges.stream().anyMatch(c -> "G001".equals(c.get("goodsId").getAsString())
                && new BigDecimal("32.50").compareTo(c.get("laterCostPrice").getAsBigDecimal()) == 0));

        // 100102's user, on a phone that keeps no login
        RuntimeEnvironment.getApplication().getSharedPreferences("RETAIL_PREFERENCE_KEY", Context.MODE_PRIVATE).edit().clear().commit();
        row = firstPicked("100102");
        assertEquals("纯棉白色T恤", ((TextView) row.findViewById(R.id.goods_name)).getText().toString());
        assertEquals("当前成本价: ¥30.00", ((TextView) row.findViewById(R.id.current_cost_price_text)).getText().toString());
    }

    /** The first row of a new bill of the shop with all the goods of the picker picked. */
    private static View firstPicked(String shop) {
        Activity add = newBill(shop)[1];
        ListView rows = add.findViewById(R.id.goods_listview);
        StartPath.await(() -> rows.getAdapter().getCount() > 2);
        return rows.getAdapter().getView(1, null, rows);
    }

    /** The shop's bill list and, opened from it, a new bill with all the goods of the picker picked. */
    private static Activity[] newBill(String shop) {
        Activity home = StartPath.login(StartPath.launch(), shop, StartPath.USER, StartPath.PASSWORD);
        Activity list = StartPath.openEntry(home, R.string.start_home_cost_adjust);
        Activity add = StartPath.click(list, list.findViewById(R.id.minus));
        Activity pick = StartPath.click(add, (View) field(add, "add_layout"));
        ListView goods = ((PullToRefreshListView) pick.findViewById(R.id.goods_list)).getRefreshableView();
        StartPath.await(() -> goods.getAdapter() != null && goods.getAdapter().getCount() > 2);
        pick.findViewById(R.id.all).performClick();
        pick.findViewById(R.id.title_right).performClick();
        StartPath.await(pick::isFinishing);
        StartPath.returnResult(add, pick);
        return new Activity[] {list, add};
    }

    /** A goods shop's bill, saved and then confirmed, shows its goods lines read-only: the later cost takes no tap. */
    @Test
    public void aConfirmedBillsLineTakesNoTap() {
        Activity[] newBill = newBill("100102");
        Activity list = newBill[0];
        Activity add = newBill[1];
        add.findViewById(R.id.title_right).performClick();
        StartPath.await(add::isFinishing);
        StartPath.returnResult(list, add);

        Activity bill = open(list);
        // 确定 stands under the bill's lines
        ListView billLines = bill.findViewById(R.id.goods_listview);
        StartPath.await(() -> goodsNames(billLines.getAdapter()).size() > 2);
        billLines.setSelection(billLines.getAdapter().getCount() - 1);
        StartPath.await(() -> bill.findViewById(R.id.btn_confirm).isShown());
        bill.findViewById(R.id.btn_confirm).performClick();
        StartPath.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), bill.getString(R.string.confirm)).performClick();
        StartPath.await(bill::isFinishing);
        StartPath.returnResult(list, bill);

        Activity confirmed = open(list);
        ListView lines = confirmed.findViewById(R.id.goods_listview);
        StartPath.await(() -> !goodsNames(lines.getAdapter()).isEmpty());
        StartPath.tap(StartPath.row(lines, 1).findViewById(R.id.goods_item_view));
        Activity line = StartPath.next(confirmed);
        assertTrue(line instanceof CostPriceGoodInfoActivity);
        StartPath.tap(line.findViewById(R.id.cost_price_after_list));
        // no keypad opens
        assertNull(line.findViewById(R.id.btn_close));
    }

    /** Opens the shop's one bill from the list. */
    private static Activity open(Activity list) {
        ListView rows = ((PullToRefreshListView) list.findViewById(R.id.stock_adjust_lv)).getRefreshableView();
        StartPath.await(() -> numbers(rows.getAdapter()).size() == 1);
        rows.performItemClick(null, 1, 0);
        return StartPath.next(list);
    }

    /** The line of the goods on a bill that the stand-in holds, or null. */
    private static JsonObject lines(String goodsId) {
        for (List<JsonObject> lines : StartPath.server().stock.costBillLines.values()) {
            for (JsonObject line : lines) {
                if (goodsId.equals(line.get("goodsId").getAsString()) && line.has("laterCostPrice")
                        && new BigDecimal("65.00").compareTo(line.get("laterCostPrice").getAsBigDecimal()) == 0) {
                    return line;
                }
            }
        }
        return null;
    }

    private static Object field(Object screen, String name) {
        try {
            java.lang.reflect.Field f = screen.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(screen);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static List<String> goodsNames(ListAdapter adapter) {
        List<String> out = new ArrayList<String>();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof StockAdjustDetailVo) {
                out.add(((StockAdjustDetailVo) adapter.getItem(i)).getGoodsName());
            }
        }
        return out;
    }

    private static List<String> numbers(ListAdapter adapter) {
        List<String> out = new ArrayList<String>();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof CostPriceAdjustVo) {
                out.add(((CostPriceAdjustVo) adapter.getItem(i)).getCostPriceOpNo());
            }
        }
        return out;
    }
}
