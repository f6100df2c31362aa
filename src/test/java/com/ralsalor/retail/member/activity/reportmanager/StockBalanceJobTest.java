package com.ralsalor.retail.member.activity.reportmanager;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.activity.StartPath;
import com.ralsalor.retail.member.common.DateDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class StockBalanceJobTest {

    @BeforeClass
    public static void server() throws IOException {
        StartPath.ensureServer();
    }

    /** This month's balance (picked in the month picker): each goods' stock count and cost amount after all its movements so far, and a row's detail. */
    @Test
    public void goodsStockAtTheMonthsEnd() {
        Activity search = ReportJobs.open(ReportJobs.centre(), R.id.stock_balance_records_rl);
        TextView month = search.findViewById(R.id.recharge_time);
        month.performClick();
        ((DateDialog) ShadowDialog.getLatestDialog()).getConfirmButton().performClick();
        assertEquals(new SimpleDateFormat("yyyy-MM").format(new Date()), month.getText().toString());
        Activity list = StartPath.click(search, search.findViewById(R.id.searchview_search));
        ListView lv = ((PullToRefreshListView) list.findViewById(R.id.r_s_b_lv)).getRefreshableView();
        StartPath.await(() -> !ReportJobs.rows(lv).isEmpty());

        Map<String, Integer> nums = new HashMap<String, Integer>();
        Map<String, BigDecimal> amounts = new HashMap<String, BigDecimal>();
        for (JsonObject m : ReportJobs.ofShop(ReportJobs.reports().stockMoves)) {
            String name = m.get("goodsName").getAsString();
            nums.merge(name, m.get("num").getAsInt(), Integer::sum);
            amounts.merge(name, m.get("amount").getAsBigDecimal(), BigDecimal::add);
        }
        Set<String> expected = new HashSet<String>();
        for (String name : nums.keySet()) {
            expected.add(name + " " + nums.get(name) + " ¥" + amounts.get(name).setScale(2));
        }
        Set<String> shown = new HashSet<String>();
        List<View> rows = ReportJobs.rows(lv);
        for (View row : rows) {
            shown.add(ReportJobs.text(row, R.id.r_s_b_i_good_name) + " " + ReportJobs.text(row, R.id.r_s_b_i_num)
                    + " " + ReportJobs.text(row, R.id.r_s_b_i_money));
        }
        assertEquals(expected, shown);

        String name = ReportJobs.text(rows.get(0), R.id.r_s_b_i_good_name);
        Activity detail = ReportJobs.openRow(list, rows.get(0), R.id.r_s_b_i_rl);
        TextView goods = detail.findViewById(R.id.s_b_goodsname);
        StartPath.await(() -> goods.getText().length() > 0);
        assertEquals(name + " " + nums.get(name) + " " + amounts.get(name).setScale(2), goods.getText() + " "
                + ((TextView) detail.findViewById(R.id.s_b_stockNum)).getText() + " " + ((TextView) detail.findViewById(R.id.s_b_stockAmount)).getText());
    }
}
