/*
 * Checks the goods-category sales report against orders held by the test server. The first test
 * keeps the default date and picks a top category in the picker. It then expects one row per child
 * category with today's shop orders of source 1, sorted by name, and a header sum in which kind 1
 * orders add and all others subtract. The second test logs in as chain 200001 and sums yesterday's
 * orders over two shops. The third presses the create button, waits for the generating label, and
 * then clears the server's generated reports.
 */
package com.ralsalor.retail.member.activity.reportmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.retail.app.manage.common.SelectCategorysDialog;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.activity.StartPath;
import com.ralsalor.retail.member.common.DateDialog;
import com.ralsalor.retail.member.common.RechargeDateDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.math.BigDecimal;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import server.GoodsService;

@RunWith(RobolectricTestRunner.class)
public class CategorySalesJobTest {

    @BeforeClass
    public static void server() throws IOException {
        StartPath.ensureServer();
    }

    /**
     * Today's sales (the time field's choice) of the shop's own orders (no source chosen: 实体门店) of a top category
     * of the catalogue (the category picker's choice) per goods category, and the net amount of all in the header.
     */
    @Test
    public void todaysCategorySales() {
        Activity search = ReportJobs.open(ReportJobs.centre(), R.id.report_goods_category_rl);
        TextView time = search.findViewById(R.id.recharge_time);
        // The field's text is kept before the dialog opens, to show that confirming without a
        // change leaves the default choice as it was.
        String today = time.getText().toString();
        time.performClick();
        RechargeDateDialog times = (RechargeDateDialog) ShadowDialog.getLatestDialog();
        assertTrue(times.isShowing());
        times.getConfirmButton().performClick();
        assertEquals(today, time.getText().toString());

        // C01 is looked up in the server catalogue. Its id is what the picker is set to, and its
        // name is what the field must show after confirming.
        GoodsService.Category top = StartPath.server().goods.categories.get("C01");
        search.findViewById(R.id.categoryid_tx).performClick();
        // The picker dialog may not be the latest dialog right after the click, so the test waits
        // for that type instead of casting at once.
        StartPath.await(() -> ShadowDialog.getLatestDialog() instanceof SelectCategorysDialog);
        SelectCategorysDialog picker = (SelectCategorysDialog) ShadowDialog.getLatestDialog();
        picker.updateType(top.id);
        picker.getConfirmButton().performClick();
        assertEquals(top.name, ((TextView) search.findViewById(R.id.categoryid_tx)).getText().toString());
        Activity list = StartPath.click(search, search.findViewById(R.id.r_d_search));
        TextView header = list.findViewById(R.id.list_title);
        ListView lv = ((PullToRefreshListView) list.findViewById(R.id.goodsCategoryList)).getRefreshableView();
        StartPath.await(() -> header.getText().length() > 0 && !ReportJobs.rows(lv).isEmpty());

        BigDecimal total = BigDecimal.ZERO;
        TreeSet<String> categories = new TreeSet<String>();
        // An order counts only if it is from today's start on, has orderSrc 1, and its category's
        // parent is the chosen top category. When the first two conditions hold and the order's
        // categoryId is missing from the catalogue, c is null and c.parentId throws.
        for (JsonObject o : ReportJobs.ofShop(ReportJobs.reports().orders)) {
            GoodsService.Category c = StartPath.server().goods.categories.get(o.get("categoryId").getAsString());
            if (o.get("time").getAsLong() >= ReportJobs.todayStart() && o.get("orderSrc").getAsInt() == 1
                    && top.id.equals(c.parentId)) {
                BigDecimal amount = o.get("amount").getAsBigDecimal();
                // Kind 1 adds the amount and every other kind subtracts it, so a sale of 50.00 and
                // a return of 20.00 give 30.00.
                total = o.get("kind").getAsInt() == 1 ? total.add(amount) : total.subtract(amount);
                // The TreeSet keeps each category name once, in natural string order, which is the
                // order the rows are compared in.
                categories.add(c.name);
            }
        }
        // setScale(2) pads the sum to two decimals, so 30 becomes 30.00; it throws
        // ArithmeticException if the sum has more than two decimals.
        assertEquals("合计: ¥" + total.setScale(2), header.getText().toString());
        List<String> shown = new ArrayList<String>();
        for (View row : ReportJobs.rows(lv)) {
            shown.add(ReportJobs.text(row, R.id.r_gr_l_i_name));
        }
        assertEquals(new ArrayList<String>(categories), shown);
    }

    /**
     * The chain 200001 keeps 门店 全部 (its headquarters 优衣连锁总部) and picks 昨天: the header sums yesterday's orders of
     * the shops under it, 优衣解放路店 right under it and 优衣城北店 under 城北分公司.
     */
    @Test
    public void chainHeadquartersSumsItsShops() {
        Activity home = StartPath.login(StartPath.launch(), "200001", StartPath.USER, StartPath.PASSWORD);
        Activity search = ReportJobs.open(StartPath.openEntry(home, com.elnolin.retail.app.manage.R.string.start_home_report),
                R.id.report_goods_category_rl);
        assertEquals("全部", ((TextView) search.findViewById(R.id.r_d_select_store)).getText().toString());
        // With 昨天 picked, the expected sum uses orders from 24 hours before today's start up to,
        // but not including, today's start.
        ReportJobs.pickFromRow(search, R.id.recharge_time, "昨天");
        Activity list = StartPath.click(search, search.findViewById(R.id.r_d_search));
        TextView header = list.findViewById(R.id.list_title);
        StartPath.await(() -> header.getText().length() > 0);

        BigDecimal total = BigDecimal.ZERO;
        long to = ReportJobs.todayStart();
        for (JsonObject o : ReportJobs.ofShops(ReportJobs.reports().orders, "200101", "200102")) {
            // 24 * 3600000L is 86,400,000 ms, one day; the long suffix keeps the product in long
            // arithmetic.
            if (o.get("time").getAsLong() >= to - 24 * 3600000L && o.get("time").getAsLong() < to) {
                total = o.get("kind").getAsInt() == 1 ? total.add(o.get("amount").getAsBigDecimal()) : total.subtract(o.get("amount").getAsBigDecimal());
            }
        }
        // A zero total would let an empty report pass the header check, so yesterday must have
        // positive net sales first.
        assertTrue(total.signum() > 0);
        assertEquals("合计: ¥" + total.setScale(2), header.getText().toString());
    }

    /** 生成中 after a report is created by hand: the create button then counts down to the next one the server allows. */
    @Test
    public void createdReportCountsDown() {
        Activity search = ReportJobs.open(ReportJobs.centre(), R.id.report_goods_category_rl);
        Activity list = StartPath.click(search, search.findViewById(R.id.r_d_search));
        TextView create = list.findViewById(R.id.create_report_perform);
        StartPath.await(() -> create.isEnabled());
        StartPath.tap(create);
        ((DateDialog) ShadowDialog.getLatestDialog()).getConfirmButton().performClick();
        try {
            // Each poll advances the main looper by one second so time-driven updates of the
            // button run. The wait ends when the label ends with a line break and 生成中...; the
            // button must then be disabled.
            StartPath.await(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                return create.getText().toString().endsWith("\n生成中...");
            });
            assertFalse(create.isEnabled());
        } finally {
            ReportJobs.reports().generated.clear();
        }
    }
}
