/*
 * Checks the goods sales report against the previous day's order rows on the test server, in two
 * groupings. By goods, it rebuilds per-goods net counts, amounts and costs, where a row of kind 1
 * adds and any other kind subtracts. It then compares the header total, the row order by net count
 * and the first row's detail. By category, which byCategory picks through the statistics dialog,
 * it compares the category names and then the goods of the first category. A last test empties a
 * category's goods list with a search and taps its head row.
 */
package com.ralsalor.retail.member.activity.reportmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.activity.StartPath;
import com.ralsalor.retail.member.common.CommonSelectTypeDialog;
import com.ralsalor.retail.member.util.SearchView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

@RunWith(RobolectricTestRunner.class)
public class GoodsSalesJobTest {

    /**
     * Runs once before any test so that every test talks to a running test server.
     */
    @BeforeClass
    public static void server() throws IOException {
        StartPath.ensureServer();
    }

    /** Yesterday's (the default day) goods sales by goods, most sold first, and the net totals; the most sold one's detail. */
    @Test
    public void yesterdaysGoodsSales() {
        Activity search = ReportJobs.open(ReportJobs.centre(), R.id.report_goodretail_rl);
        Activity list = StartPath.click(search, search.findViewById(R.id.r_d_search));
        TextView header = list.findViewById(R.id.r_gr_l_header);
        ListView lv = ((PullToRefreshListView) list.findViewById(R.id.r_gr_l_lv)).getRefreshableView();
        // Waiting for header text means the report reply has arrived before any figure is read.
        StartPath.await(() -> header.getText().length() > 0);

        long to = ReportJobs.todayStart();
        long from = to - 24 * 3600000L;
        // TreeMaps keep goods names sorted, which fixes the starting order before the sort by
        // count below.
        Map<String, Integer> nums = new TreeMap<String, Integer>();
        Map<String, BigDecimal> amounts = new TreeMap<String, BigDecimal>();
        Map<String, BigDecimal> costs = new TreeMap<String, BigDecimal>();
        int num = 0;
        BigDecimal amount = BigDecimal.ZERO;
        for (JsonObject o : ReportJobs.ofShop(ReportJobs.reports().orders)) {
            long time = o.get("time").getAsLong();
            if (time >= from && time < to) {
                // Kind 1 counts as a sale, and every other kind is negated as a return. A sale of
                // 2 and a return of 1 of the same goods therefore net to 1.
                int sign = o.get("kind").getAsInt() == 1 ? 1 : -1;
                nums.merge(o.get("goodsName").getAsString(), sign * o.get("num").getAsInt(), Integer::sum);
                amounts.merge(o.get("goodsName").getAsString(), o.get("amount").getAsBigDecimal().multiply(new BigDecimal(sign)), BigDecimal::add);
                costs.merge(o.get("goodsName").getAsString(), o.get("cost").getAsBigDecimal().multiply(new BigDecimal(sign)), BigDecimal::add);
                num += sign * o.get("num").getAsInt();
                amount = amount.add(o.get("amount").getAsBigDecimal().multiply(new BigDecimal(sign)));
            }
        }
        assertEquals("合计:" + num + "件  ¥" + amount.setScale(2), header.getText().toString());
        List<String> expected = new ArrayList<String>(nums.keySet());
        // Sorts by net count, highest first. List.sort is stable, so goods with equal counts keep
        // the name order from the TreeMap.
        expected.sort((a, b) -> nums.get(b) - nums.get(a));
        List<String> shown = new ArrayList<String>();
        for (View row : ReportJobs.rows(lv)) {
            shown.add(ReportJobs.text(row, R.id.r_gr_l_i_name));
        }
        assertEquals(expected, shown);
        // the most sold row reads its name and code, then each figure after its word
        List<String> read = StartPath.texts(ReportJobs.rows(lv).get(0));
        // Drops the second text, the goods code, so the rest lines up as name, label, count,
        // label.
        read.remove(1);
        // Only the first four texts are compared; the amount after the last label is not.
        assertEquals(List.of(expected.get(0), "净销量: ", nums.get(expected.get(0)) + "", "净销售额: "), read.subList(0, 4));

        Activity detail = ReportJobs.openItem(list, lv, 1);
        String first = expected.get(0);
        // The three labelled figures of the detail are joined with spaces and compared with the
        // most sold goods' net count, amount and cost. The amounts print at BigDecimal's own
        // scale, with no setScale.
        assertEquals(nums.get(first) + " " + amounts.get(first) + " " + costs.get(first), ReportJobs.labelled(detail, "净销量") + " "
                + ReportJobs.labelled(detail, "净销售额") + " " + ReportJobs.labelled(detail, "成本"));
    }

    /** Yesterday's goods sales by catalogue category (the statistics picker's choice), and a category's own goods. */
    @Test
    public void yesterdaysSalesByCategory() {
        Activity list = byCategory();
        ListView lv = ((PullToRefreshListView) list.findViewById(R.id.r_gr_l_lv)).getRefreshableView();
        StartPath.await(() -> !ReportJobs.rows(lv).isEmpty());

        long to = ReportJobs.todayStart();
        long from = to - 24 * 3600000L;
        Map<String, Set<String>> goods = new TreeMap<String, Set<String>>();
        for (JsonObject o : ReportJobs.ofShop(ReportJobs.reports().orders)) {
            long time = o.get("time").getAsLong();
            if (time >= from && time < to) {
                // Each order's category id is resolved to a name through the server's goods
                // catalogue. Goods gather into a set per name, so goods repeated within a category
                // count once.
                goods.computeIfAbsent(StartPath.server().goods.categories.get(o.get("categoryId").getAsString()).name,
                        k -> new TreeSet<String>()).add(o.get("goodsName").getAsString());
            }
        }
        Set<String> shown = new TreeSet<String>();
        for (View row : ReportJobs.rows(lv)) {
            shown.add(ReportJobs.text(row, R.id.r_gr_l_i_name));
        }
        // Only the set of category names is compared; row order is not checked.
        assertEquals(goods.keySet(), shown);

        // The first row's name is read before the row is opened, so that category's goods can be
        // looked up in the map afterwards.
        String category = ReportJobs.text(ReportJobs.rows(lv).get(0), R.id.r_gr_l_i_name);
        Activity detail = ReportJobs.openItem(list, lv, 1);
        ListView items = ((PullToRefreshListView) detail.findViewById(R.id.r_gr_l_lv)).getRefreshableView();
        StartPath.await(() -> !ReportJobs.rows(items).isEmpty());
        Set<String> names = new TreeSet<String>();
        for (View row : ReportJobs.rows(items)) {
            names.add(ReportJobs.text(row, R.id.r_gr_l_i_name));
        }
        assertEquals(goods.get(category), names);
    }

    /** A category's goods searched by a word none of them holds: touching the emptied list's head row keeps the screen up. */
    @Test
    public void categoryGoodsEmptyHeadTap() {
        Activity list = byCategory();
        ListView lv = ((PullToRefreshListView) list.findViewById(R.id.r_gr_l_lv)).getRefreshableView();
        StartPath.await(() -> !ReportJobs.rows(lv).isEmpty());

        Activity detail = ReportJobs.openItem(list, lv, 1);
        ListView items = ((PullToRefreshListView) detail.findViewById(R.id.r_gr_l_lv)).getRefreshableView();
        StartPath.await(() -> !ReportJobs.rows(items).isEmpty());
        SearchView find = detail.findViewById(R.id.r_gr_l_swap_title);
        // A keyword that no goods name holds should leave the list with no rows once the search
        // runs.
        find.getSearchInput().setText("无此商品");
        StartPath.tap(StartPath.findText(find, "搜索"));
        StartPath.await(() -> ReportJobs.rows(items).isEmpty());
        // With no rows left, position 0 falls on the head row; the null view and zero id make a
        // tap with no item behind it.
        items.performItemClick(null, 0, 0);
        assertFalse(detail.isFinishing());
    }

    /** 商品销售报表 searched by catalogue category (the statistics picker's choice): the category list. */
    private static Activity byCategory() {
        Activity search = ReportJobs.open(ReportJobs.centre(), R.id.report_goodretail_rl);
        // The click opens the picker first, so ShadowDialog.getLatestDialog can return it.
        search.findViewById(R.id.statistics_tx).performClick();
        CommonSelectTypeDialog ways = (CommonSelectTypeDialog) ShadowDialog.getLatestDialog();
        // The category choice is confirmed before the search runs, so the search uses it.
        ways.updateType("按品类统计");
        ways.getConfirmButton().performClick();
        return StartPath.click(search, search.findViewById(R.id.r_d_search));
    }
}
