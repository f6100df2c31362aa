package com.ralsalor.retail.member.activity.reportmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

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
        Activity monthly = lastMonth(ReportJobs.open(ReportJobs.centre(), R.id.report_monthly_report_rl));
        ReportJobs.assertSums(monthly, ReportJobs.ofShop(ReportJobs.reports().orders), monthStart(-1), monthStart(0));
        // the daily report's figures that the monthly one doesn't fill stand on no row
        for (String label : new String[] {"配送费", "成本", "毛利率"}) {
            assertNull(label, ReportJobs.labelled(monthly, label));
        }
    }

    /** The chain 200001 touches 城北分公司 in the 门店 picker: last month's report sums the orders of 优衣城北店 under it. */
    @Test
    public void chainCompanySumsItsShop() {
        Activity home = StartPath.login(StartPath.launch(), "200001", StartPath.USER, StartPath.PASSWORD);
        Activity search = ReportJobs.open(StartPath.openEntry(home, com.elnolin.retail.app.manage.R.string.start_home_report),
                R.id.report_monthly_report_rl);
        ReportJobs.pickInTree(search, "城北分公司");
        Activity monthly = lastMonth(search);
        BigDecimal sum = ReportJobs.assertSums(monthly, ReportJobs.ofShops(ReportJobs.reports().orders, "200102"), monthStart(-1), monthStart(0));
        assertTrue(sum.signum() > 0);
    }

    /** Picks the month picker's default (last month) and touches 查询; returns the report once it shows. */
    private static Activity lastMonth(Activity search) {
        TextView month = search.findViewById(R.id.r_d_select_time);
        month.performClick();
        ((DateDialog) ShadowDialog.getLatestDialog()).getConfirmButton().performClick();
        Calendar last = Calendar.getInstance();
        last.add(Calendar.MONTH, -1);
        assertEquals(new SimpleDateFormat("yyyy-MM").format(last.getTime()), month.getText().toString());
        Activity monthly = StartPath.click(search, search.findViewById(R.id.r_d_search));
        TextView net = monthly.findViewById(R.id.r_d_total_sell);
        StartPath.await(() -> net.getText().length() > 0);
        return monthly;
    }

    /** The start (ms) of this month moved by that many months. */
    private static long monthStart(int months) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(ReportJobs.todayStart());
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.add(Calendar.MONTH, months);
        return c.getTimeInMillis();
    }
}
