package com.ralsalor.retail.member.activity.reportmanager;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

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
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SalesOrdersJobTest {

    @BeforeClass
    public static void server() throws IOException {
        StartPath.ensureServer();
    }

    /** Today's orders newest first, their count and net sum in the header. */
    @Test
    public void todaysOrdersAndTheirSum() {
        Activity search = ReportJobs.open(ReportJobs.centre(), R.id.report_sell_rl);
        Activity list = StartPath.click(search, search.findViewById(R.id.r_s_d_search_btn));
        TextView header = list.findViewById(R.id.r_s_l_header);
        StartPath.await(() -> header.getText().length() > 0);

        BigDecimal sum = BigDecimal.ZERO;
        List<String> numbers = new ArrayList<String>();
        for (JsonObject o : ReportJobs.reports().orders) {
            if (o.get("time").getAsLong() >= ReportJobs.todayStart()) {
                BigDecimal amount = o.get("amount").getAsBigDecimal();
                sum = o.get("kind").getAsInt() == 1 ? sum.add(amount) : sum.subtract(amount);
                numbers.add(0, o.get("orderNo").getAsString());
            }
        }
        assertEquals("合计：" + numbers.size() + "单  ¥ " + sum, header.getText().toString());
        List<String> shown = new ArrayList<String>();
        for (View row : ReportJobs.rows(((PullToRefreshListView) list.findViewById(R.id.r_s_l_lv)).getRefreshableView())) {
            shown.add(ReportJobs.text(row, R.id.r_s_l_i_waternum));
        }
        assertEquals(numbers, shown);
    }
}
