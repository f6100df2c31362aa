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

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MemberRechargesJobTest {

    @BeforeClass
    public static void server() throws IOException {
        StartPath.ensureServer();
    }

    /** Today's recharges of the shop newest first: a red-flushed recharge is marked, its reversal negative; the newest one's detail. */
    @Test
    public void todaysRecharges() {
        Activity search = ReportJobs.open(ReportJobs.centre(), R.id.report_chargeRecord_rl);
        Activity list = StartPath.click(search, search.findViewById(R.id.search));
        ListView lv = ((PullToRefreshListView) list.findViewById(R.id.r_charge_lv)).getRefreshableView();
        StartPath.await(() -> !ReportJobs.rows(lv).isEmpty());

        List<String> expected = new ArrayList<String>();
        for (JsonObject o : ReportJobs.reports().recharges) {
            if (o.get("time").getAsLong() >= ReportJobs.todayStart()) {
                boolean reversal = "红冲".equals(o.get("action").getAsString());
                String money = (reversal ? "¥-" : "¥") + o.get("payMoney").getAsBigDecimal().setScale(2);
                expected.add(0, money + (!reversal && o.get("status").getAsInt() == 0 ? "(已红冲)" : ""));
            }
        }
        List<String> shown = new ArrayList<String>();
        for (View row : ReportJobs.rows(lv)) {
            shown.add(ReportJobs.text(row, R.id.m_c_l_i_num));
        }
        assertEquals(expected, shown);

        Activity detail = ReportJobs.openItem(list, lv, 1);
        TextView money = detail.findViewById(R.id.m_c_d_d_payMoney);
        StartPath.await(() -> money.getText().length() > 0);
        assertEquals(expected.get(0).replace("¥", ""), money.getText().toString());
    }
}
