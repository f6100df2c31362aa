/*
 * Robolectric tests of return review on the micro-shop hub, covering four cases. Returns are
 * listed newest first, one is agreed to the shop's own address and one refused with a reason, a
 * weighed good shows a fractional count, and older returns load page by page on pull-up. Tests
 * change the server's sellReturns records directly to alter or add data, and the paging test
 * removes what it added in a finally block. open clicks the adapter item of a named customer,
 * sellReturn reads an S0003 record back, and names lists the customer names of SellReturnVo items.
 */
package com.ralsalor.retail.app.fire.activity.weixin.goodsmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.elnolin.retail.app.manage.R;
import com.google.gson.JsonObject;
import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.retail.app.common.item.ItemEditText;
import com.ralsalor.retail.app.fire.result.RetailSellReturnVoResult;
import com.ralsalor.retail.member.activity.StartPath;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReturnManagementJobTest {

    /**
     * Runs once for the class, so changes to server records made by one test are not undone here
     * before the next.
     */
    @BeforeClass
    public static void server() throws Exception {
        StartPath.ensureServer();
    }

    @Test
    public void returnsToReviewAreListedNewestFirst() {
        Activity home = StartPath.login(StartPath.launch(), StartPath.SHOP, StartPath.USER, StartPath.PASSWORD);
        Activity hub = StartPath.openEntry(home, R.string.start_home_weixin);
        Activity returns = StartPath.click(hub, hub.findViewById(R.id.refund_manager));
        assertTrue(returns instanceof ReturnManagementActivity);
        ListView rows = ((PullToRefreshListView) returns.findViewById(R.id.return_audit_listview)).getRefreshableView();
        // Waits for any row, then asserts the exact names and order, newest first.
        StartPath.await(() -> names(rows).size() > 0);
        assertEquals(Arrays.asList("王五", "李四"), names(rows));
    }

    @Test
    public void returnsAreAgreedToTheShopsAddressOrRefusedWithAReason() {
        // shop 100003, so that the other test's returns stay to review
        Activity home = StartPath.login(StartPath.launch(), "100003", StartPath.USER, StartPath.PASSWORD);
        Activity hub = StartPath.openEntry(home, R.string.start_home_weixin);
        Activity returns = StartPath.click(hub, hub.findViewById(R.id.refund_manager));
        ListView rows = ((PullToRefreshListView) returns.findViewById(R.id.return_audit_listview)).getRefreshableView();
        StartPath.await(() -> names(rows).size() == 2);

        // 李四's return: agreed, to the shop's own contact and address
        Activity detail = open(returns, rows, "李四");
        // The review buttons appear only once the detail has loaded, and the test waits for that.
        StartPath.await(() -> detail.findViewById(R.id.return_detail_button_lay).isShown());
        // a return to review offers its two actions, each named
        assertTrue(StartPath.findText(detail.getWindow().getDecorView(), "同意退货").isShown()
                && StartPath.findText(detail.getWindow().getDecorView(), "拒绝退货").isShown());
        // Agreeing opens ReturnCommonActivity. The receiver name is waited for because it fills in
        // from the shop's contact after loading.
        Activity address = StartPath.click(detail, detail.findViewById(R.id.agree_return));
        assertTrue(address instanceof ReturnCommonActivity);
        StartPath.await(() -> "王五".equals(((ItemEditText) address.findViewById(R.id.receiver_name)).getCurrVal()));
        address.findViewById(R.id.title_right).performClick();
        StartPath.await(address::isFinishing);
        // Hands the address screen's result to the detail, which is then expected to be finishing.
        StartPath.returnResult(detail, address);
        assertTrue(detail.isFinishing());
        JsonObject agreed = sellReturn("李四");
        // The record must now hold status 3 and the shop's address.
        assertEquals(3, agreed.get("status").getAsInt());
        assertEquals("杭州市拱墅区湖墅南路3号", agreed.get("address").getAsString());

        // 王五's return: refused, which needs a reason
        Activity other = open(returns, rows, "王五");
        StartPath.await(() -> other.findViewById(R.id.return_detail_button_lay).isShown());
        Activity reason = StartPath.click(other, other.findViewById(R.id.refuse_return));
        // Submitting with an empty reason leaves the record at status 1, as the next line asserts.
        reason.findViewById(R.id.title_right).performClick();
        assertEquals(1, sellReturn("王五").get("status").getAsInt());
        ((EditText) reason.findViewById(R.id.refuse_return_reason_ed)).setText("商品已使用");
        // With a reason typed, the record moves to status 6 and stores the reason.
        reason.findViewById(R.id.title_right).performClick();
        StartPath.await(reason::isFinishing);
        assertEquals(6, sellReturn("王五").get("status").getAsInt());
        assertEquals("商品已使用", sellReturn("王五").get("refuseReason").getAsString());
    }

    /** 王五's return of a weighed good, 1.5 of it, shows that count. */
    @Test
    public void aReturnedWeighedGoodShowsItsCount() {
        // Sets accountNum to 1.5 on the first goods line of this S0001 record before login, so the
        // list loads the changed data.
        StartPath.server().weixin.sellReturns.stream().filter(o -> "S0001".equals(o.get("shopId").getAsString())
                && "王五".equals(o.get("customerName").getAsString())).findFirst().get()
                .getAsJsonArray("instanceList").get(0).getAsJsonObject().addProperty("accountNum", new BigDecimal("1.5"));
        Activity home = StartPath.login(StartPath.launch(), StartPath.SHOP, StartPath.USER, StartPath.PASSWORD);
        Activity hub = StartPath.openEntry(home, R.string.start_home_weixin);
        Activity returns = StartPath.click(hub, hub.findViewById(R.id.refund_manager));
        ListView rows = ((PullToRefreshListView) returns.findViewById(R.id.return_audit_listview)).getRefreshableView();
        StartPath.await(() -> names(rows).contains("王五"));
        Activity detail = open(returns, rows, "王五");
        ListView goods = detail.findViewById(R.id.return_manager_detail_list);
        StartPath.await(() -> goods.getAdapter().getCount() == 1);
        // The count is shown as "X" followed by the decimal value, here 1.5.
        assertEquals("X1.5", ((TextView) StartPath.row(goods, 0).findViewById(R.id.return_detail_list_count)).getText().toString());
    }

    /**
     * Walks from the first non-header position to the adapter's end, skipping items that are not
     * SellReturnVo. It builds the row view for performItemClick and throws when the customer is
     * not listed.
     */
    private static Activity open(Activity returns, ListView rows, String customer) {
        for (int i = rows.getHeaderViewsCount(); i < rows.getAdapter().getCount(); i++) {
            Object row = rows.getAdapter().getItem(i);
            if (row instanceof RetailSellReturnVoResult.SellReturnVo
                    && customer.equals(((RetailSellReturnVoResult.SellReturnVo) row).getSellReturn().getCustomerName())) {
                rows.performItemClick(rows.getAdapter().getView(i, null, rows), i, 0);
                return StartPath.next(returns);
            }
        }
        throw new IllegalStateException(customer + " not listed");
    }

    /**
     * Only shop S0003 records are searched; get() throws if none matches.
     */
    private static JsonObject sellReturn(String customer) {
        return StartPath.server().weixin.sellReturns.stream().filter(o -> "S0003".equals(o.get("shopId").getAsString())
                && customer.equals(o.get("customerName").getAsString())).findFirst().get();
    }

    /** The shop holds more returns to review than a page: pulled up at the list's end, the older ones are added, and a pull at the end keeps them. */
    @Test
    public void pullingUpAtTheEndAddsTheOlderReturns() {
        // Copies an S0001 record twenty times, each with its own id, code, customer name and
        // creation time.
        JsonObject seeded = StartPath.server().weixin.sellReturns.stream().filter(o -> "S0001".equals(o.get("shopId").getAsString())
                && "李四".equals(o.get("customerName").getAsString())).findFirst().get();
        for (int i = 1; i <= 20; i++) {
            JsonObject older = seeded.deepCopy();
            older.addProperty("id", "older" + i);
            older.addProperty("code", 2000 + i);
            older.addProperty("customerName", "顾客" + i);
            // Each copy is i minutes older than the seed: i=1 is 60000 ms earlier and i=20 is
            // 1200000 ms earlier, so 顾客20 is the oldest.
            older.addProperty("createTime", seeded.get("createTime").getAsLong() - i * 60000L);
            StartPath.server().weixin.sellReturns.add(older);
        }
        try {
            Activity home = StartPath.login(StartPath.launch(), StartPath.SHOP, StartPath.USER, StartPath.PASSWORD);
            Activity hub = StartPath.openEntry(home, R.string.start_home_weixin);
            Activity returns = StartPath.click(hub, hub.findViewById(R.id.refund_manager));
            PullToRefreshListView pull = returns.findViewById(R.id.return_audit_listview);
            ListView rows = pull.getRefreshableView();
            // The first page holds 20 rows out of the 22 returns, the two listed by the first test
            // plus twenty copies.
            StartPath.await(() -> names(rows).size() == 20);

            StartPath.pullUp(rows);
            StartPath.await(() -> names(rows).size() == 22);
            // Pulling up appends the last two, 顾客19 and 顾客20, at positions 20 and 21.
            assertEquals(Arrays.asList("顾客19", "顾客20"), names(rows).subList(20, 22));

            // A second pull at the end adds nothing: once refreshing stops, the count is still 22.
            StartPath.pullUp(rows);
            StartPath.await(() -> !pull.isRefreshing());
            assertEquals(22, names(rows).size());
        } finally {
            // Removes the copies by their id prefix, so the other tests of the class see the
            // records as they were.
            StartPath.server().weixin.sellReturns.removeIf(o -> o.get("id").getAsString().startsWith("older"));
        }
    }

    /**
     * Starts past the headers and keeps only SellReturnVo items, so footer items are not counted.
     */
    private static List<String> names(ListView rows) {
        List<String> names = new ArrayList<String>();
        for (int i = rows.getHeaderViewsCount(); i < rows.getAdapter().getCount(); i++) {
            Object row = rows.getAdapter().getItem(i);
            if (row instanceof RetailSellReturnVoResult.SellReturnVo) {
                names.add(((RetailSellReturnVoResult.SellReturnVo) row).getSellReturn().getCustomerName());
            }
        }
        return names;
    }
}
