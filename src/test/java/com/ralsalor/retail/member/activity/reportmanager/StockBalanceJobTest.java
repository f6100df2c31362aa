package com.ralsalor.retail.member.activity.reportmanager;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.activity.StartPath;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class StockBalanceJobTest {

    @BeforeClass
    public static void server() throws IOException {
        StartPath.ensureServer();
    }

    /** This month's balance: each goods' stock count and cost amount after all its movements so far. */
    @Test
    public void goodsStockAtTheMonthsEnd() {
        Activity search = ReportJobs.open(ReportJobs.centre(), R.id.stock_balance_records_rl);
        Activity list = StartPath.click(search, search.findViewById(R.id.searchview_search));
        ListView lv = ((PullToRefreshListView) list.findViewById(R.id.r_s_b_lv)).getRefreshableView();
        StartPath.await(() -> !ReportJobs.rows(lv).isEmpty());

        Map<String, Integer> nums = new HashMap<String, Integer>();
        Map<String, BigDecimal> amounts = new HashMap<String, BigDecimal>();
        for (JsonObject m : ReportJobs.reports().stockMoves) {
            String name = m.get("goodsName").getAsString();
            nums.merge(name, m.get("num").getAsInt(), Integer::sum);
            amounts.merge(name, m.get("amount").getAsBigDecimal(), BigDecimal::add);
        }
        Set<String> expected = new HashSet<String>();
        for (String name : nums.keySet()) {
            expected.add(name + " " + nums.get(name) + " ¥" + amounts.get(name).setScale(2));
        }
        Set<String> shown = new HashSet<String>();
        for (View row : ReportJobs.rows(lv)) {
            shown.add(ReportJobs.text(row, R.id.r_s_b_i_good_name) + " " + ReportJobs.text(row, R.id.r_s_b_i_num)
                    + " " + ReportJobs.text(row, R.id.r_s_b_i_money));
        }
        assertEquals(expected, shown);
    }
}
