/*
 * Robolectric tests that drive the order screen for non-points orders against a test server
 * reached through StartPath. Each test logs in as a shop, opens the order entry and waits for the
 * list to fill, then opens orders, confirms or ships them and checks both the screens and the
 * server's stored order records. The helpers `open`, `customers` and `deliveryInformation` locate
 * orders by customer name in the list adapter. Server state is shared by every test of the class,
 * so the first test derives its expected list from what earlier tests may have changed, and one
 * test uses a separate shop.
 */
package com.ralsalor.retail.app.manage.activity.weixin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.elnolin.retail.app.manage.R;
import com.google.gson.JsonObject;
import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.retail.app.common.item.ItemEditList;
import com.ralsalor.retail.app.common.item.ItemEditText;
import com.ralsalor.retail.app.common.item.ItemTextView;
import com.ralsalor.retail.app.manage.data.OrderInfoVo;
import com.ralsalor.retail.member.activity.StartPath;
import com.ralsalor.retail.member.common.CommonSelectTypeDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OrderSelectJobTest {

    /**
     * Runs once for the whole class, so any order one test ships stays shipped for the tests that
     * run after it.
     */
    @BeforeClass
    public static void server() throws Exception {
        StartPath.ensureServer();
    }

    @Test
    public void pendingMicroShopOrdersAreListedWithoutPointOrders() {
        Activity home = StartPath.login(StartPath.launch(), StartPath.SHOP, StartPath.USER, StartPath.PASSWORD);
        Activity orders = StartPath.openEntry(home, R.string.start_home_weishop_order);
        assertTrue(orders instanceof OrderSelectManageActivity);
        ListView list = ((PullToRefreshListView) orders.findViewById(R.id.order_listview)).getRefreshableView();
        // the seeded pending orders, less those another test of this class has handled since
        List<String> pending = new ArrayList<String>(List.of("吴九", "周八", "孙七"));
        for (JsonObject o : StartPath.server().weixin.orders) {
            // An order of S0001 that no longer has status 15 was handled by an earlier test and is
            // no longer listed. For example, once `anOrderTheShopDeliversItselfShowsItsCourier`
            // has shipped 周八, the expected list becomes [吴九, 孙七].
            if ("S0001".equals(o.get("shopId").getAsString()) && o.get("status").getAsInt() != 15) {
                pending.remove(o.get("customerName").getAsString());
            }
        }
        // Waiting only for a non-empty list lets the next assertion compare both the names and
        // their order once the first page has loaded.
        StartPath.await(() -> customers(list.getAdapter()).size() > 0);
        assertEquals(pending, customers(list.getAdapter()));

        // the order number read on the list finds its order, and so does a customer's mobile
        int at = list.getHeaderViewsCount() + pending.indexOf("孙七");
        assertEquals("孙七", ((OrderInfoVo) list.getAdapter().getItem(at)).getCustomerName());
        View row = list.getAdapter().getView(at, null, list);
        // The order number is read from the rendered row instead of the server record, so the
        // search uses exactly what the list displays.
        search(orders, "单号", ((TextView) row.findViewById(R.id.order_code)).getText().toString());
        StartPath.await(() -> customers(list.getAdapter()).toString().equals("[孙七]"));
        search(orders, "手机号", "13900000006");
        StartPath.await(() -> customers(list.getAdapter()).toString().equals("[吴九]"));
    }

    /**
     * Sets the search-kind label first, then the input, then clicks search, so the search uses the
     * chosen kind and text.
     */
    private static void search(Activity orders, String by, String input) {
        ((TextView) orders.findViewById(R.id.code_mobile)).setText(by);
        ((EditText) orders.findViewById(R.id.input)).setText(input);
        orders.findViewById(R.id.search).performClick();
    }

    @Test
    public void pendingOrdersAreShippedOrHandedToPickUp() {
        // shop 100003, so that the other test's pending orders stay as seeded
        Activity home = StartPath.login(StartPath.launch(), "100003", StartPath.USER, StartPath.PASSWORD);
        Activity orders = StartPath.openEntry(home, R.string.start_home_weishop_order);
        ListView list = ((PullToRefreshListView) orders.findViewById(R.id.order_listview)).getRefreshableView();
        // This shop is untouched by the other tests, so exactly three pending orders are expected.
        StartPath.await(() -> customers(list.getAdapter()).size() == 3);

        // a home delivery (kind 2): confirm opens the delivery form, prefilled with the shop's third-party courier
        Activity detail = open(orders, list, "周八");
        assertTrue(detail instanceof OrderDetailsActivity);
        StartPath.await(() -> detail.findViewById(R.id.confirm_delivery).isShown());
        // a pending order offers confirm and refuse, each named, and none of the other actions
        View screen = detail.getWindow().getDecorView();
        assertTrue(StartPath.findText(screen, "确认配送") != null && StartPath.findText(screen, "拒绝配送") != null);
        for (String other : new String[]{"重新拆单", "顾客已提货", "配送完成", "确定", "删除", "拒绝原因", "处理门店"}) {
            assertTrue(other, StartPath.findText(screen, other) == null);
        }
        // The confirm button may lie below the visible part of the detail screen, so it is
        // scrolled into sight before the click.
        StartPath.scrollTo(detail.findViewById(R.id.confirm_delivery));
        Activity delivery = StartPath.click(detail, detail.findViewById(R.id.confirm_delivery));
        assertTrue(delivery instanceof DistributionInformationActivity);
        StartPath.await(() -> delivery.findViewById(R.id.scrollView1).getVisibility() == View.VISIBLE);
        assertEquals("顺丰速运", ((ItemEditList) delivery.findViewById(R.id.distribution_express_company)).getCurrVal());
        ((ItemEditText) delivery.findViewById(R.id.distribution_express_number)).changeData("SF1001");
        ((ItemEditText) delivery.findViewById(R.id.distribution_money)).changeData("12");
        delivery.findViewById(R.id.title_right).performClick();
        StartPath.await(delivery::isFinishing);
        // Passes the delivery screen's result back to the detail screen; the detail screen
        // finishing is what shows that the shipment was accepted.
        StartPath.returnResult(detail, delivery);
        assertTrue(detail.isFinishing());
        JsonObject shipped = order("周八");
        // In the server record, the shipped order now has status 20 and the logistics number typed
        // on the form.
        assertEquals(20, shipped.get("status").getAsInt());
        assertEquals("SF1001", shipped.getAsJsonObject("orderInfoExpansion").get("logisticsNo").getAsString());

        // a pick-up (kind 4) is confirmed at once and waits for its customer
        Activity pickUp = open(orders, list, "吴九");
        StartPath.await(() -> pickUp.findViewById(R.id.confirm_delivery).isShown());
        pickUp.findViewById(R.id.confirm_delivery).performClick();
        StartPath.await(pickUp::isFinishing);
        assertEquals(20, order("吴九").get("status").getAsInt());

        // the shipped order's delivery icon opens its delivery information: courier, number and fee
        Activity info = deliveryInformation(orders, list, "周八");
        StartPath.await(() -> StartPath.findText(info.getWindow().getDecorView(), "SF1001") != null);
        // the rows in reading order, each value after its word
        assertEquals(List.of("配送方式", "第三方物流配送", "快递公司", "顺丰速运", "快递单号", "SF1001", "配送费(元)", "12.00"),
                StartPath.texts(info.findViewById(R.id.scrollView1)).subList(0, 8));
    }

    @Test
    public void anOrderTheShopDeliversItselfShowsItsCourier() {
        Activity home = StartPath.login(StartPath.launch(), StartPath.SHOP, StartPath.USER, StartPath.PASSWORD);
        Activity orders = StartPath.openEntry(home, R.string.start_home_weishop_order);
        ListView list = ((PullToRefreshListView) orders.findViewById(R.id.order_listview)).getRefreshableView();
        // The test waits for 周八 to be listed instead of checking a count, because other tests in
        // the class may already have changed this shop's list.
        StartPath.await(() -> customers(list.getAdapter()).contains("周八"));
        Activity detail = open(orders, list, "周八");
        StartPath.await(() -> detail.findViewById(R.id.confirm_delivery).isShown());
        StartPath.scrollTo(detail.findViewById(R.id.confirm_delivery));
        Activity delivery = StartPath.click(detail, detail.findViewById(R.id.confirm_delivery));
        StartPath.await(() -> delivery.findViewById(R.id.scrollView1).getVisibility() == View.VISIBLE);
        // 店家配送 instead of the shop's third-party courier, delivered by the signed-in employee
        StartPath.tap(delivery.findViewById(R.id.distribution_type));
        // The type picker is a dialog, so it is fetched as the latest shown dialog, set to the new
        // type and confirmed.
        CommonSelectTypeDialog types = (CommonSelectTypeDialog) ShadowDialog.getLatestDialog();
        types.updateType("店家配送");
        types.getConfirmButton().performClick();
        Activity staff = StartPath.click(delivery, delivery.findViewById(R.id.distribution_member));
        ListView employees = staff.findViewById(R.id.employee_list);
        StartPath.await(() -> employees.getAdapter().getCount() > 0);
        // Picks the first employee in the list; the result then has to be returned to the delivery
        // screen before saving.
        StartPath.tap(StartPath.row(employees, 0));
        StartPath.returnResult(delivery, staff);
        delivery.findViewById(R.id.title_right).performClick();
        StartPath.await(delivery::isFinishing);
        StartPath.returnResult(detail, delivery);

        View shown = deliveryInformation(orders, list, "周八").getWindow().getDecorView();
        StartPath.await(() -> StartPath.findText(shown, "店家配送") != null);
        // The shop-delivery record shows a courier row with the chosen employee instead of a
        // courier company and a tracking number.
        assertTrue(StartPath.findText(shown, "配送员") != null && StartPath.findText(shown, "张三(0001)") != null);
    }

    @Test
    public void theChainHeadquartersHandsAPickUpOrderToBeAssignedToItsPickUpShop() {
        Activity home = StartPath.login(StartPath.launch(), "200001", StartPath.USER, StartPath.PASSWORD);
        Activity orders = StartPath.openEntry(home, R.string.start_home_weishop_order);
        ListView list = ((PullToRefreshListView) orders.findViewById(R.id.order_listview)).getRefreshableView();
        // the headquarters lists the orders to be assigned
        StartPath.await(() -> customers(list.getAdapter()).contains("钱十一"));
        Activity detail = open(orders, list, "钱十一");
        StartPath.await(() -> detail.findViewById(R.id.confirm_delivery).isShown());
        View screen = detail.getWindow().getDecorView();
        // The headquarters' detail view shows the order as 待分配 and names the pick-up shop it will
        // go to.
        assertTrue(StartPath.findText(screen, "待分配") != null && StartPath.findText(screen, "优衣解放路店") != null);
        detail.findViewById(R.id.confirm_delivery).performClick();
        StartPath.await(detail::isFinishing);
        // After confirming, the list refreshes and drops 钱十一 from the to-be-assigned view.
        StartPath.returnResult(orders, detail);
        StartPath.await(() -> !customers(list.getAdapter()).contains("钱十一"));

        // it is out for pick-up now, dealt with by the pick-up shop
        orders.findViewById(R.id.filter_btn).performClick();
        StartPath.findText(orders.getWindow().getDecorView(), "配送中").performClick();
        StartPath.findText(orders.getWindow().getDecorView(), "确定").performClick();
        StartPath.await(() -> customers(list.getAdapter()).contains("钱十一"));
        Activity sent = open(orders, list, "钱十一");
        StartPath.await(() -> StartPath.findText(sent.getWindow().getDecorView(), "配送中(等待客户提货)") != null);
        assertTrue(StartPath.findText(sent.getWindow().getDecorView(), "处理门店") != null);
        // The handling shop shown on the detail matches the pick-up shop named before the
        // hand-over.
        assertEquals("优衣解放路店", ((ItemTextView) sent.findViewById(R.id.order_handle_shop)).getLblVal().getText().toString());
    }

    /** Lists the orders out for delivery and opens that one's delivery information by its delivery icon. */
    private static Activity deliveryInformation(Activity orders, ListView list, String customer) {
        // Each call opens the filter, picks 配送中 and confirms, so the list shows only orders out
        // for delivery.
        orders.findViewById(R.id.filter_btn).performClick();
        StartPath.findText(orders.getWindow().getDecorView(), "配送中").performClick();
        StartPath.findText(orders.getWindow().getDecorView(), "确定").performClick();
        StartPath.await(() -> customers(list.getAdapter()).contains(customer));
        Activity sent = open(orders, list, customer);
        View icon = sent.findViewById(R.id.order_icon);
        // Waits until the icon is shown and laid out with a non-zero size before scrolling to it
        // and clicking it.
        StartPath.await(() -> icon.isShown() && icon.getWidth() > 0 && icon.getHeight() > 0);
        StartPath.scrollTo(icon);
        Activity info = StartPath.click(sent, icon);
        assertTrue(info instanceof DistributionInformationActivity);
        return info;
    }

    /**
     * Clicks the first adapter item that is an OrderInfoVo with the given customer name, using
     * that item's rendered view and its position, and returns the activity this starts. Items that
     * are not orders are skipped. If no order matches, it throws IllegalStateException.
     */
    private static Activity open(Activity orders, ListView list, String customer) {
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof OrderInfoVo
                    && customer.equals(((OrderInfoVo) adapter.getItem(i)).getCustomerName())) {
                list.performItemClick(adapter.getView(i, null, list), i, 0);
                return StartPath.next(orders);
            }
        }
        throw new IllegalStateException(customer + " not listed");
    }

    /**
     * Returns the first server order with this customer name and shop S0003, or null if there is
     * none, in which case the caller's next get fails.
     */
    private static JsonObject order(String customer) {
        for (JsonObject o : StartPath.server().weixin.orders) {
            if (customer.equals(o.get("customerName").getAsString()) && "S0003".equals(o.get("shopId").getAsString())) {
                return o;
            }
        }
        return null;
    }

    /**
     * Collects the customer names of the adapter's OrderInfoVo items in list order, skipping any
     * other items. A null adapter, before the list is set up, gives an empty list, so callers can
     * poll this safely.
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
