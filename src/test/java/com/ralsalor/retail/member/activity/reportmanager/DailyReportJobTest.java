package com.ralsalor.retail.member.activity.reportmanager;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.activity.StartPath;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.math.BigDecimal;

@RunWith(RobolectricTestRunner.class)
public class DailyReportJobTest {

    @BeforeClass
    public static void server() throws IOException {
        StartPath.ensureServer();
    }

    /** Yesterday's report (the default day): net sales, sale count and returned amount of its orders. */
    @Test
    public void yesterdaysSalesAndReturns() {
        Activity search = ReportJobs.open(ReportJobs.centre(), R.id.report_daily_report_rl);
        Activity daily = StartPath.click(search, search.findViewById(R.id.r_d_search));
        TextView net = daily.findViewById(R.id.r_d_total_sell);
        StartPath.await(() -> net.getText().length() > 0);

        BigDecimal sale = BigDecimal.ZERO;
        BigDecimal back = BigDecimal.ZERO;
        int sales = 0;
        long to = ReportJobs.todayStart();
        long from = to - 24 * 3600000L;
        for (JsonObject o : ReportJobs.ofShop(ReportJobs.reports().orders)) {
            long time = o.get("time").getAsLong();
            if (time >= from && time < to) {
                if (o.get("kind").getAsInt() == 1) {
                    sale = sale.add(o.get("amount").getAsBigDecimal());
                    sales++;
                } else {
                    back = back.add(o.get("amount").getAsBigDecimal());
                }
            }
        }
        assertEquals(sale.subtract(back).setScale(2).toString(), ReportJobs.labelled(daily, "净销售额"));
        assertEquals(String.valueOf(sales), ReportJobs.labelled(daily, "销售单数"));
        assertEquals(back.setScale(2).toString(), ReportJobs.labelled(daily, "退货额"));
    }
}
