package com.ralsalor.retail.member.activity.reportmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.widget.TextView;

import com.google.gson.JsonObject;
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
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class MonthlyReportJobTest {

    @BeforeClass
    public static void server() throws IOException {
        StartPath.ensureServer();
    }

    /**
     * Last month's report (the month picker's default): net sales, sale count and returned amount of its orders, and no
     * row for the figures it doesn't answer.
     */
    @Test
    public void lastMonthsSalesAndReturns() {
        Activity search = ReportJobs.open(ReportJobs.centre(), R.id.report_monthly_report_rl);
        TextView month = search.findViewById(R.id.r_d_select_time);
        month.performClick();
        ((DateDialog) ShadowDialog.getLatestDialog()).getConfirmButton().performClick();
        Calendar last = Calendar.getInstance();
        last.add(Calendar.MONTH, -1);
        assertEquals(new SimpleDateFormat("yyyy-MM").format(last.getTime()), month.getText().toString());
        Activity monthly = StartPath.click(search, search.findViewById(R.id.r_d_search));
        TextView net = monthly.findViewById(R.id.r_d_total_sell);
        StartPath.await(() -> net.getText().length() > 0);

        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(ReportJobs.todayStart());
        c.set(Calendar.DAY_OF_MONTH, 1);
        long to = c.getTimeInMillis();
        c.add(Calendar.MONTH, -1);
        long from = c.getTimeInMillis();
        BigDecimal sale = BigDecimal.ZERO;
        BigDecimal back = BigDecimal.ZERO;
        int sales = 0;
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
        assertEquals(sale.subtract(back).setScale(2).toString(), ReportJobs.labelled(monthly, "净销售额"));
        assertEquals(String.valueOf(sales), ReportJobs.labelled(monthly, "销售单数"));
        assertEquals(back.setScale(2).toString(), ReportJobs.labelled(monthly, "退货额"));
        // the daily report's figures that the monthly one doesn't fill stand on no row
        for (String label : new String[] {"配送费", "成本", "毛利率"}) {
            assertNull(label, ReportJobs.labelled(monthly, label));
        }
    }
}
