/*
 * Robolectric tests for points-exchange orders and points-goods stock, run against the StartPath
 * test server. One test lists a shop's pending points orders and ships one through the detail and
 * delivery screens, then checks the server record. Another adds twenty older copies of an order so
 * the list needs a second page, loaded by pulling up. A third builds the batch stock screen
 * directly and feeds it a setting result. Server data is set up once for the class, and the paging
 * test adds its orders to shop 100003 so the first test's S0001 list is unaffected.
 */
package com.ralsalor.retail.app.manage.activity.weixin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.elnolin.retail.app.manage.R;
import com.google.gson.JsonObject;
import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.retail.app.common.item.ItemEditText;
import com.ralsalor.retail.app.manage.activity.stockmanager.PointGoodsStockSelectActivity;
import com.ralsalor.retail.app.manage.data.OrderInfoVo;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.activity.StartPath;
import com.ralsalor.retail.member.data.point.GoodsGiftVo;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PointExchangeJobTest {

    /**
     * Set up once per class, so orders added or shipped by one test remain for the later ones.
     */
    @BeforeClass
    public static void server() throws Exception {
        StartPath.ensureServer();
    }

    @Test
    public void pendingPointOrdersOfTheShopAreListed() {
        Activity home = StartPath.login(StartPath.launch(), StartPath.SHOP, StartPath.USER, StartPath.PASSWORD);
        Activity orders = StartPath.openEntry(home, R.string.start_home_point_order);
        assertTrue(orders instanceof PointExchangeManagerActivity);
        ListView list = ((PullToRefreshListView) orders.findViewById(R.id.exchange_point_search_result_listview))
                .getRefreshableView();
        StartPath.await(() -> customers(list.getAdapter()).size() > 0);
        // the screen starts on the pending orders (status 15)
        assertEquals("[李四]", customers(list.getAdapter()).toString());

        // the pending order is shipped by the shop's courier as a points order
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 0);
        // The list was clicked at adapter position 1; the activity that click started is the order
        // detail.
        Activity detail = StartPath.next(orders);
        assertTrue(detail instanceof PointOrderDetailsActivity);
        StartPath.await(() -> detail.findViewById(R.id.point_order_ship).isShown());
        Activity delivery = StartPath.click(detail, detail.findViewById(R.id.point_order_ship));
        assertTrue(delivery instanceof DistributionInformationActivity);
        StartPath.await(() -> delivery.findViewById(R.id.scrollView1).getVisibility() == View.VISIBLE);
        ((ItemEditText) delivery.findViewById(R.id.distribution_express_number)).changeData("SF2001");
        delivery.findViewById(R.id.title_right).performClick();
        StartPath.await(delivery::isFinishing);
        StartPath.returnResult(detail, delivery);
        assertTrue(detail.isFinishing());
        // Finds S0001's order for 李四 in the server records; findFirst().get() throws if it is not
        // there.
        JsonObject shipped = StartPath.server().weixin.orders.stream()
                .filter(o -> "李四".equals(o.get("customerName").getAsString()) && "S0001".equals(o.get("shopId").getAsString()))
                .findFirst().get();
        assertEquals(20, shipped.get("status").getAsInt());
        assertEquals("SF2001", shipped.getAsJsonObject("orderInfoExpansion").get("logisticsNo").getAsString());
    }

    /** 100003 holds one pending points order more than a page: pulled up at the list's end, the oldest one is added. */
    @Test
    public void pullingUpAtTheEndAddsTheOlderOrders() {
        // S0003's pending 李四 order serves as the template for the added orders.
        JsonObject seeded = StartPath.server().weixin.orders.stream()
                .filter(o -> "李四".equals(o.get("customerName").getAsString()) && "S0003".equals(o.get("shopId").getAsString()))
                .findFirst().get();
        // Twenty copies get distinct ids and names, and each opens i minutes before the template,
        // so 顾客20 is the oldest at 20 × 60000 = 1,200,000 ms earlier.
        for (int i = 1; i <= 20; i++) {
            JsonObject older = seeded.deepCopy();
            older.addProperty("id", "older" + i);
            older.addProperty("customerName", "顾客" + i);
            older.addProperty("openTime", seeded.get("openTime").getAsLong() - i * 60000L);
            StartPath.server().weixin.orders.add(older);
        }
        Activity home = StartPath.login(StartPath.launch(), "100003", StartPath.USER, StartPath.PASSWORD);
        Activity orders = StartPath.openEntry(home, R.string.start_home_point_order);
        ListView list = ((PullToRefreshListView) orders.findViewById(R.id.exchange_point_search_result_listview)).getRefreshableView();
        // Twenty-one orders are pending but only twenty load at first, so the first page holds
        // twenty.
        StartPath.await(() -> customers(list.getAdapter()).size() == 20);

        StartPath.pullUp(list);

        StartPath.await(() -> customers(list.getAdapter()).size() == 21);
        // The added entry is the twenty-first, at index 20, and it is the oldest order, 顾客20.
        assertEquals("顾客20", customers(list.getAdapter()).get(20));
    }

    /** A stock set for a batch of points goods comes back to their list as a batch edit, shown on the goods. */
    @Test
    public void aBatchStockSetReachesThePointGoodsList() {
        // Logs in for a session only; the stock screen is then built directly instead of being
        // reached from the home screen.
        StartPath.login(StartPath.launch(), StartPath.SHOP, StartPath.USER, StartPath.PASSWORD);
        GoodsGiftVo gift = new GoodsGiftVo();
        gift.setGoodsId("G0001");
        gift.setGoodsNumber(5);
        // as the points goods list hands its goods to the batch screen
        RetailApplication.objMap.put("POINT_GOODS", new ArrayList<GoodsGiftVo>(Arrays.asList(gift)));
        Activity select = Robolectric.buildActivity(PointGoodsStockSelectActivity.class,
                new Intent().putExtra("shopId", "S0001")).setup().get();
        // Selects every listed gift before opening the batch menu, so the stock setting applies to
        // all of them.
        select.findViewById(R.id.all).performClick();
        select.findViewById(R.id.title_right).performClick();
        shadowOf(select.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.setStock).performClick();
        // Captures the intent that would open the setting screen, so a result can be delivered for
        // it without running that screen.
        Intent setting = shadowOf(select).getNextStartedActivity();
        // the setting screen saved 3 and answers as it does
        shadowOf(select).receiveResult(setting, 101, new Intent().putExtra("number", 3));

        assertTrue(select.isFinishing());
        assertEquals(101, shadowOf(select).getResultCode());
        assertEquals("batch", shadowOf(select).getResultIntent().getStringExtra("OPERATE_TYPE"));
        // The saved 3 goes into the gift's giftGoodsNumber, while the goodsNumber of 5 set earlier
        // is a separate field.
        assertEquals(3, gift.getGiftGoodsNumber().intValue());
    }

    /**
     * Returns the customer names of the adapter's OrderInfoVo items in order, and an empty list
     * while the adapter is still null.
     */
    private static List<String> customers(ListAdapter adapter) {
        List<String> names = new ArrayList<String>();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof OrderInfoVo) {
                names.add(((OrderInfoVo) adapter.getItem(i)).getCustomerName());
            }
        }
        return names;
    }
}
