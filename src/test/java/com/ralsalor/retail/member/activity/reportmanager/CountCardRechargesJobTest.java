package com.ralsalor.retail.member.activity.reportmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.lib.widget.WidgetTextView;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.activity.StartPath;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CountCardRechargesJobTest {

    @BeforeClass
    public static void server() throws IOException {
        StartPath.ensureServer();
    }

    /** A 商超 (kind 102): today's count-card records of the mobile, newest first; the refund's detail. */
    @Test
    public void todaysRecordsOfTheMobileAndARefundsDetail() {
        Activity home = StartPath.login(StartPath.launch(), "100003", StartPath.USER, StartPath.PASSWORD);
        Activity centre = StartPath.openEntry(home, com.elnolin.retail.app.manage.R.string.start_home_report);
        Activity search = ReportJobs.open(centre, R.id.report_account_recharge_record_rl);
        ((EditText) search.findViewById(R.id.search_keyword)).setText("13900000031");
        Activity list = StartPath.click(search, search.findViewById(R.id.r_d_search));
        PullToRefreshListView refreshable = list.findViewById(R.id.report_account_recharge_record_listview);
        ListView lv = refreshable.getRefreshableView();
        StartPath.await(() -> !ReportJobs.rows(lv).isEmpty());

        List<String> expected = new ArrayList<String>();
        for (JsonObject o : ReportJobs.reports().accountRecharges) {
            if ("13900000031".equals(o.get("phoneNo").getAsString())
                    && o.get("consumeDate").getAsLong() >= ReportJobs.todayStart()) {
                String pay = o.get("pay").getAsBigDecimal().abs().toPlainString();
                expected.add(0, (o.get("pay").getAsBigDecimal().signum() < 0 ? "-￥" : "￥") + pay);
            }
        }
        List<String> shown = new ArrayList<String>();
        for (View row : ReportJobs.rows(lv)) {
            shown.add(ReportJobs.text(row, R.id.recharge_account_card_price));
        }
        assertFalse(expected.isEmpty());
        assertEquals(expected, shown);

        lv.performItemClick(null, 1, 0);
        Activity detail = StartPath.next(list);
        StartPath.await(() -> ((WidgetTextView) detail.findViewById(R.id.tv_optype)).getTxtContent().length() > 0);
        assertEquals("退款", ((WidgetTextView) detail.findViewById(R.id.tv_optype)).getTxtContent().getText().toString());
    }

    /** An apparel shop (kind 101) has no count-card recharge report. */
    @Test
    public void hiddenForApparelShops() {
        Activity centre = ReportJobs.centre();
        assertEquals(View.GONE, centre.findViewById(R.id.report_account_recharge_record_rl).getVisibility());
    }
}
