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
public class PointRedemptionsJobTest {

    @BeforeClass
    public static void server() throws IOException {
        StartPath.ensureServer();
    }

    /** Today's point redemptions of the shop newest first: the gift and the points paid; the newest one's detail. */
    @Test
    public void todaysRedemptions() {
        Activity search = ReportJobs.open(ReportJobs.centre(), R.id.report_memberpoint_rl);
        Activity list = StartPath.click(search, search.findViewById(R.id.search));
        ListView lv = ((PullToRefreshListView) list.findViewById(R.id.r_charge_lv)).getRefreshableView();
        StartPath.await(() -> !ReportJobs.rows(lv).isEmpty());

        List<String> expected = new ArrayList<String>();
        for (JsonObject o : ReportJobs.reports().pointExchanges) {
            if (o.get("time").getAsLong() >= ReportJobs.todayStart()) {
                expected.add(0, list.getString(R.string.report_exchange_goods) + o.get("name").getAsString()
                        + " " + o.get("totalpoint").getAsInt());
            }
        }
        List<String> shown = new ArrayList<String>();
        for (View row : ReportJobs.rows(lv)) {
            shown.add(ReportJobs.text(row, R.id.m_c_l_i_person) + " " + ReportJobs.text(row, R.id.m_c_l_i_num));
        }
        assertEquals(expected, shown);

        Activity detail = ReportJobs.openItem(list, lv, 1);
        TextView points = detail.findViewById(R.id.card_tran_record_point);
        StartPath.await(() -> points.getText().length() > 0);
        assertEquals(expected.get(0).substring(expected.get(0).lastIndexOf(' ') + 1), points.getText().toString());
    }
}
