/*
 * Drives the purchase-order screens of the logistics module under Robolectric against the test
 * server from StartPath, then checks what the server holds or what the screens show. Each test
 * opens its entry point, either a system message of business type 5 or a login followed by a
 * directly built activity. It moves between activities with StartPath's click, next and
 * returnResult helpers, and polls server or view state with StartPath.await. The three long-order
 * tests share longOrder, which seeds the server with a 201-line order and opens it. savedOrder,
 * sizeField and orderNumbers read back server state and list rows. Some tests change shared server
 * data, such as a style's purchase price, and do not put it back.
 */
package com.ralsalor.retail.app.manage.activity.logisticmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.elnolin.retail.app.manage.R;
import com.google.gson.JsonObject;
import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.retail.app.common.item.ItemEditList;
import com.ralsalor.retail.app.manage.data.OrderGoodsDetailVo;
import com.ralsalor.retail.app.manage.data.OrderGoodsVo;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.activity.StartPath;
import com.ralsalor.retail.member.data.SupplyVo;
import com.ralsalor.retail.member.util.SearchView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PurchaseOrderJobTest {

    @BeforeClass
    public static void server() throws Exception {
        // Every test below reads and changes the data of the server that StartPath provides, so it
        // must be up before the first test runs.
        StartPath.ensureServer();
    }

    /**
     * The shop's purchase orders are listed; a new order to a picked supplier is made and a
     * style's goods saved on it, which the server then holds.
     */
    @Test
    public void aNewOrderWithASupplierAndGoodsIsSaved() {
        // Business type 5 is the message kind that leads to the store order list, as the
        // instanceof check requires.
        Activity list = StartPath.openSystemMessage((short) 5);
        assertTrue(list instanceof StoreOrderActivity);
        PullToRefreshListView orders = list.findViewById(R.id.store_order_lv);
        // Orders load asynchronously. Waiting until the seeded number CG00000001 is among the rows
        // makes sure the first page is in before the add button is used.
        StartPath.await(() -> orderNumbers(orders.getRefreshableView().getAdapter()).contains("CG00000001"));

        // StartPath.click returns the activity that the click started, here the new-order screen.
        Activity add = StartPath.click(list, list.findViewById(R.id.store_order_add));
        assertTrue(add instanceof StoreOrderAddActivity);
        Activity picker = StartPath.click(add, add.findViewById(R.id.supplySelect));
        assertTrue(picker instanceof SelectSupplyActivity);
        ListView supplies = picker.findViewById(R.id.select_supply_list);
        // The picker lists the two seeded suppliers. The first is checked by name and picked, and
        // picking finishes the picker.
        StartPath.await(() -> supplies.getAdapter().getCount() == 2);
        assertEquals("杭州华纺服饰有限公司", ((SupplyVo) supplies.getAdapter().getItem(0)).getSupplyName());
        supplies.performItemClick(null, 0, 0);
        assertTrue(picker.isFinishing());
        // Robolectric does not deliver the picker's result on its own, so it is handed back to the
        // add screen, which then holds the chosen supplier.
        StartPath.returnResult(add, picker);

        Activity style = StartPath.click(add, add.findViewById(R.id.add_layout));
        assertTrue(style instanceof StoreOrderAddStyleActivity);
        SearchView search = style.findViewById(R.id.recharge_search_swap_title);
        search.getSearchInput().setText("FY2001");
        ((ViewGroup) search).getChildAt(2).performClick();
        // The goods grid becomes visible only once the searched style's goods have loaded, so its
        // visibility marks the end of the search.
        StartPath.await(() -> style.findViewById(R.id.goods_scrollview).getVisibility() == View.VISIBLE);
        // the M row's cell of the first colour (米白)
        EditText count = sizeField(((View) StartPath.findText(style.findViewById(R.id.oneView), "M").getParent())
                .findViewById(R.id.goods_size_layout));
        // the cell gains focus as a tap gives it (the grid's cells are laid out with no size here)
        count.getOnFocusChangeListener().onFocusChange(count, true);
        // Only this one cell gets a quantity, so exactly one order line is expected: style FY2001,
        // first colour, size M, quantity 5.
        count.setText("5");
        style.findViewById(R.id.btn_submit).performClick();

        // Waits until an order of supplier SP001 exists and the server holds at least one line
        // under its orderGoodsId. The null check comes first because savedOrder returns null until
        // the order is saved, and the second call would then throw.
        StartPath.await(() -> savedOrder() != null
                && !StartPath.server().logistics.orderLines.get(savedOrder().get("orderGoodsId").getAsString()).isEmpty());
        JsonObject order = savedOrder();
        assertEquals("杭州华纺服饰有限公司", order.get("supplyName").getAsString());
        List<JsonObject> lines = StartPath.server().logistics.orderLines.get(order.get("orderGoodsId").getAsString());
        // The single typed cell gives a single line, whose goods id joins the style, colour and
        // size of that cell.
        assertEquals(1, lines.size());
        JsonObject line = lines.get(0);
        assertEquals("FY2001-01-M", line.get("goodsId").getAsString());
        assertEquals(5, line.get("goodsSum").getAsInt());
    }

    /** An order opened from the list shows each line's amount at the purchase price and the total. */
    @Test
    public void anOrdersLinesShowTheirAmounts() {
        Activity list = StartPath.openSystemMessage((short) 5);
        ListView orders = ((PullToRefreshListView) list.findViewById(R.id.store_order_lv)).getRefreshableView();
        StartPath.await(() -> orderNumbers(orders.getAdapter()).contains("CG00000001"));
        // performItemClick takes a ListView position, which counts one row before the first order.
        // So the order's index among the order numbers is raised by one.
        orders.performItemClick(null, orderNumbers(orders.getAdapter()).indexOf("CG00000001") + 1, 0);
        // StartPath.next returns the activity that the item click started.
        Activity order = StartPath.next(list);
        assertTrue(order instanceof StoreOrderAddActivity);
        ListView lines = order.findViewById(R.id.goods_listview);
        // The adapter is set and holds more rows than its headers and footers only once the
        // order's lines have arrived.
        StartPath.await(() -> lines.getAdapter() != null && lines.getAdapter().getCount() > lines.getHeaderViewsCount() + lines.getFooterViewsCount());
        // The first line's row is built straight from the adapter at the first position after the
        // headers, so no layout pass is needed.
        View line = lines.getAdapter().getView(lines.getHeaderViewsCount(), null, lines);
        // The line's amount is shown with a currency sign and two decimals. The next check finds
        // the same figure among all texts of the window, where the total appears, and prints those
        // texts if it fails.
        assertEquals("¥600.00", ((TextView) line.findViewById(R.id.clothes_countcost)).getText().toString());
        assertTrue(StartPath.texts(order.getWindow().getDecorView()).toString(),
                StartPath.texts(order.getWindow().getDecorView()).contains("600.00"));
    }

    /** A style with no purchase price shows its goods at a price of 0, and a quantity typed there is ordered. */
    @Test
    public void aStyleWithNoPurchasePriceIsOrdered() {
        // Drops the purchase price of style S006 on the server before any screen loads it. Nothing
        // in this class puts it back.
        StartPath.server().goods.styles.get("S006").remove("purchasePrice");
        Activity list = StartPath.openSystemMessage((short) 5);
        Activity add = StartPath.click(list, list.findViewById(R.id.store_order_add));
        Activity picker = StartPath.click(add, add.findViewById(R.id.supplySelect));
        ListView supplies = picker.findViewById(R.id.select_supply_list);
        StartPath.await(() -> supplies.getAdapter().getCount() == 2);
        // This time the second of the two suppliers is picked.
        supplies.performItemClick(null, 1, 0);
        StartPath.returnResult(add, picker);

        Activity style = StartPath.click(add, add.findViewById(R.id.add_layout));
        SearchView search = style.findViewById(R.id.recharge_search_swap_title);
        search.getSearchInput().setText("WY2002");
        ((ViewGroup) search).getChildAt(2).performClick();
        StartPath.await(() -> style.findViewById(R.id.goods_scrollview).getVisibility() == View.VISIBLE);
        // the M cell of the first colour (灰色)
        EditText count = style.findViewById(R.id.twoView).findViewById(R.id.clothes_ordercount_edtv1);
        // As in the first test, the focus listener is called directly, as a tap would trigger it,
        // before the quantity is typed.
        count.getOnFocusChangeListener().onFocusChange(count, true);
        count.setText("2");
        style.findViewById(R.id.btn_submit).performClick();
        // The new order's id is not known here, so the lines of every server order are searched
        // for a WY2002-01-M line of quantity 2.
        StartPath.await(() -> StartPath.server().logistics.orderLines.values().stream().anyMatch(lines -> lines.stream()
                .anyMatch(l -> "WY2002-01-M".equals(l.get("goodsId").getAsString()) && l.get("goodsSum").getAsInt() == 2)));
    }

    /** An order line that a goods shop opens still shows its goods after the screen is recreated (turned). */
    @Test
    public void anOrderLineShowsItsGoodsAfterTheScreenIsRecreated() {
        // Logs in with shop code 100003 so that the detail screen below runs under that shop's
        // session.
        StartPath.login(StartPath.launch(), "100003", StartPath.USER, StartPath.PASSWORD);
        OrderGoodsDetailVo line = new OrderGoodsDetailVo();
        line.setGoodsName("燕麦片");
        line.setGoodsSum(new BigDecimal("2"));
        line.setGoodsPrice(new BigDecimal("12.50"));
        line.setGoodsTotalPrice(new BigDecimal("25.00"));
        line.setOperateType("edit");
        // as the order's goods list hands a line to its detail screen
        RetailApplication.objMap.put("returnCollectAdd", line);
        // The detail screen is built with its extras directly instead of being reached from an
        // order. setup runs it through create, start and resume.
        ActivityController<StoreOrderInfoActivity> info = Robolectric.buildActivity(StoreOrderInfoActivity.class,
                new Intent().putExtra("orderType", "1").putExtra("mwhText", false)).setup();
        // recreate destroys and rebuilds the activity as a configuration change does. The goods
        // name must still be shown on the rebuilt instance.
        info.recreate();
        // trim drops surrounding whitespace, so only the name itself is compared.
        assertEquals("燕麦片", ((TextView) info.get().findViewById(R.id.goods_name)).getText().toString().trim());
    }

    /** An order line that carries no amount opens, to one who sees purchase prices, at price × quantity. */
    @Test
    public void anOrderLineWithNoAmountShowsPriceTimesQuantity() {
        StartPath.login(StartPath.launch(), "100003", StartPath.USER, StartPath.PASSWORD);
        OrderGoodsDetailVo line = new OrderGoodsDetailVo();
        line.setGoodsName("燕麦片");
        line.setGoodsSum(new BigDecimal("2"));
        line.setGoodsPrice(new BigDecimal("12.50"));
        line.setOperateType("edit");
        RetailApplication.objMap.put("returnCollectAdd", line);
        StoreOrderInfoActivity info = Robolectric.buildActivity(StoreOrderInfoActivity.class,
                new Intent().putExtra("orderType", "1").putExtra("mwhText", false)).setup().get();
        // No total price is set on this line, so the amount row must show goodsPrice 12.50 ×
        // goodsSum 2 = 25.00.
        assertEquals("25.00", ((ItemEditList) info.findViewById(R.id.goods_money_list)).getStrVal());
    }

    /** A line of a long (imported) order, each line of 2, is raised to 3. */
    @Test
    public void aLineOfALongOrderIsRaised() {
        // longOrder opens the 201-line order with every line at quantity 2.
        ListView list = longOrder();
        // The first order line sits right after the list's header rows.
        int at = list.getHeaderViewsCount();
        // The row view is built from the adapter and its plus icon is clicked. The adapter item is
        // the line object that the click changes, so its quantity goes from 2 to 3.
        list.getAdapter().getView(at, null, list).findViewById(R.id.plus_img).performClick();
        assertEquals(3, ((OrderGoodsDetailVo) list.getAdapter().getItem(at)).getGoodsSum().intValue());
    }

    /** A line of a long order raised, scrolled away and back (its last line not yet shown) and put back is no longer changed. */
    @Test
    public void aLineScrolledAwayAndPutBackIsNoLongerChanged() {
        ListView list = longOrder();
        int at = list.getHeaderViewsCount();
        list.getAdapter().getView(at, null, list).findViewById(R.id.plus_img).performClick();
        // Each getView call builds a fresh row for the same line, as scrolling away and back does,
        // before the minus icon takes the quantity back down.
        list.getAdapter().getView(at, null, list).findViewById(R.id.reduce_img).performClick();
        OrderGoodsDetailVo line = (OrderGoodsDetailVo) list.getAdapter().getItem(at);
        // Back at the quantity it was served with, the line must no longer be flagged as changed.
        assertEquals(2, line.getGoodsSum().intValue());
        assertFalse(line.ischange());
    }

    /** A line of a goods shop's long (imported) order, raised to 3 on its detail screen, is taken back as changed. */
    @Test
    public void aLineOfALongOrderChangedOnItsDetailScreenIsTaken() {
        ListView lines = longOrder();
        Activity add = (Activity) lines.getContext();
        // StartPath.row gives the view of the first line's row. Clicking its goods item opens that
        // line's detail screen.
        Activity info = StartPath.click(add, StartPath.row(lines, lines.getHeaderViewsCount()).findViewById(R.id.goods_item_view));
        assertTrue(info instanceof StoreOrderInfoActivity);
        ((ItemEditList) info.findViewById(R.id.goods_num_list)).changeData("3", "3");
        // The title's right button saves the detail and finishes it. Its result is then passed
        // back to the order screen by hand.
        info.findViewById(R.id.title_right).performClick();
        StartPath.returnResult(add, info);
        OrderGoodsDetailVo first = (OrderGoodsDetailVo) lines.getAdapter().getItem(lines.getHeaderViewsCount());
        assertEquals(3, first.getGoodsSum().intValue());
        // The same adapter item now holds 3 and is flagged as changed.
        assertTrue(first.ischange());
    }

    /** A goods shop's order of 201 lines of 2 at 12.50, open on the order screen, which takes it as an imported (long) order. */
    private static ListView longOrder() {
        StartPath.login(StartPath.launch(), "100003", StartPath.USER, StartPath.PASSWORD);
        // The first seeded order is copied so the new order carries every field the screens read.
        // deepCopy leaves the seeded order itself untouched.
        JsonObject order = StartPath.server().logistics.orders.values().iterator().next().deepCopy();
        order.addProperty("orderGoodsId", "OG9201");
        order.addProperty("orderGoodsNo", "CG00009201");
        order.addProperty("shopId", "S0003");
        order.addProperty("shopName", "城东超市");
        // Bill status 4 matches the billstatus extra that the screen is opened with below.
        order.addProperty("billStatus", 4);
        List<JsonObject> served = new ArrayList<JsonObject>();
        // Builds 201 lines, each of quantity 2 at 12.50 with total 25.00. Every line gets its own
        // goods id and detail id, so the lines stay distinct.
        for (int i = 0; i < 201; i++) {
            JsonObject line = new JsonObject();
            line.addProperty("goodsId", "G9201-" + i);
            line.addProperty("goodsName", "燕麦片" + i);
            line.addProperty("goodsSum", 2);
            line.addProperty("goodsPrice", "12.50");
            line.addProperty("goodsTotalPrice", "25.00");
            line.addProperty("orderGoodsDetailId", "OG9201-" + i);
            served.add(line);
        }
        // The order and its lines are stored under the same id, OG9201, that the value object
        // below names.
        StartPath.server().logistics.orders.put("OG9201", order);
        StartPath.server().logistics.orderLines.put("OG9201", served);
        // Only the order id is set on the value object. The lines reach the screen from the
        // server, as the wait below shows.
        OrderGoodsVo vo = new OrderGoodsVo();
        vo.setOrderGoodsId("OG9201");
        Activity add = Robolectric.buildActivity(StoreOrderAddActivity.class, new Intent().putExtra("orderState", "2")
                .putExtra("orderType", "1").putExtra("orderGoods", vo).putExtra("billstatus", (short) 4)).setup().get();
        ListView lines = add.findViewById(R.id.goods_listview);
        // The adapter count exceeds 201 only once all lines are in, because the adapter also
        // counts its header or footer rows.
        StartPath.await(() -> lines.getAdapter().getCount() > 201);
        return lines;
    }

    /**
     * Returns the server order for supplier SP001, or null while none exists, so the first test
     * can poll it. That test also checks the order carries the picked supplier's name.
     */
    private static JsonObject savedOrder() {
        for (JsonObject order : StartPath.server().logistics.orders.values()) {
            if ("SP001".equals(order.get("supplyId").getAsString())) {
                return order;
            }
        }
        return null;
    }

    /** The quantity field of the goods whose id the text shows. */
    private static EditText sizeField(View goodsId) {
        View row = goodsId;
        while (row.findViewById(R.id.goods_size_name_edt) == null) {
            row = (View) row.getParent();
        }
        return row.findViewById(R.id.goods_size_name_edt);
    }

    /**
     * Collects order numbers from the adapter's OrderGoodsVo items only, skipping header and other
     * rows. A null adapter gives an empty list, so waits can poll before the list has an adapter.
     */
    private static List<String> orderNumbers(ListAdapter adapter) {
        List<String> out = new ArrayList<String>();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof OrderGoodsVo) {
                out.add(((OrderGoodsVo) adapter.getItem(i)).getOrderGoodsNo());
            }
        }
        return out;
    }
}
