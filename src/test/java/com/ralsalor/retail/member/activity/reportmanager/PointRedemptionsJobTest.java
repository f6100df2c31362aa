package com.ralsalor.retail.member.activity.reportmanager;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.activity.StartPath;
import com.ralsalor.retail.member.view.activity.pointExchange.RedeemPointsJobTest;
import com.ralsalor.retail.member.view.activity.FindMemberJobTest;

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

    /** Today's point redemptions of the shop newest first, with one just made: the gift and the points paid; the newest one's detail; the export holds the rows shown. */
    @Test
    public void todaysRedemptions() {
        Activity member = FindMemberJobTest.open(FindMemberJobTest.hub(), "12");
        ((EditText) member.findViewById(R.id.txt_editview)).setText("13900000002");
        Activity redeem = StartPath.click(member, member.findViewById(R.id.next_step));
        StartPath.await(() -> RedeemPointsJobTest.giftList(redeem.getWindow().getDecorView()) != null);
        ListView gifts = RedeemPointsJobTest.giftList(redeem.getWindow().getDecorView());
        gifts.getAdapter().getView(gifts.getHeaderViewsCount() + 1, null, new FrameLayout(redeem)).findViewById(R.id.plus_img).performClick();
        StartPath.click(redeem, redeem.findViewById(R.id.btn_exchange));
        Activity search = ReportJobs.open(ReportJobs.centre(), R.id.report_memberpoint_rl);
        Activity list = StartPath.click(search, search.findViewById(R.id.search));
        ListView lv = ((PullToRefreshListView) list.findViewById(R.id.r_charge_lv)).getRefreshableView();
        StartPath.await(() -> !ReportJobs.rows(lv).isEmpty());

        List<String> expected = new ArrayList<String>();
        for (JsonObject o : ReportJobs.todaysNewestFirst(StartPath.server().member.pointExchanges)) {
            expected.add(list.getString(R.string.report_exchange_goods) + o.get("name").getAsString()
                    + " " + o.get("totalpoint").getAsInt());
        }
        List<String> shown = new ArrayList<String>();
        for (View row : ReportJobs.rows(lv)) {
            shown.add(ReportJobs.text(row, R.id.m_c_l_i_person) + " " + ReportJobs.text(row, R.id.m_c_l_i_num));
        }
        assertEquals(expected, shown);
        // the seeded 环保购物袋 and the one just redeemed
        assertEquals(shown.toString(), 2, java.util.Collections.frequency(shown, list.getString(R.string.report_exchange_goods) + "环保购物袋 10"));
        assertEquals(shown.size(), ReportExportJobTest.export(list, R.id.r_charge_export).get("rows").getAsInt());

        Activity detail = ReportJobs.openItem(list, lv, 1);
        TextView points = detail.findViewById(R.id.card_tran_record_point);
        StartPath.await(() -> points.getText().length() > 0);
        assertEquals(expected.get(0).substring(expected.get(0).lastIndexOf(' ') + 1), points.getText().toString());
    }
}
