package com.ralsalor.retail.member.activity.reportmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.lib.widget.WidgetEditNumberView;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.activity.StartPath;
import com.ralsalor.retail.member.view.activity.cardback.ReturnCardJobTest;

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

    /**
     * Today's recharges of the shop newest first, with one just made in 会员充值: a red-flushed recharge is
     * marked, its reversal negative; the newest one's detail; the export holds the rows shown.
     */
    @Test
    public void todaysRecharges() {
        Activity charge = ReturnCardJobTest.memberScreen("11", "13900000002", "8002");
        ((WidgetEditNumberView) charge.findViewById(R.id.shishou_money)).setNewText("300");
        StartPath.click(charge, charge.findViewById(R.id.btn_confirm2));
        Activity search = ReportJobs.open(ReportJobs.centre(), R.id.report_chargeRecord_rl);
        Activity list = StartPath.click(search, search.findViewById(R.id.search));
        ListView lv = ((PullToRefreshListView) list.findViewById(R.id.r_charge_lv)).getRefreshableView();
        StartPath.await(() -> !ReportJobs.rows(lv).isEmpty());

        List<String> expected = new ArrayList<String>();
        for (JsonObject o : ReportJobs.todaysNewestFirst(StartPath.server().member.recharges)) {
            boolean reversal = "红冲".equals(o.get("action").getAsString());
            String money = (reversal ? "¥-" : "¥") + o.get("payMoney").getAsBigDecimal().setScale(2);
            expected.add(money + (!reversal && o.get("status").getAsInt() == 0 ? "(已红冲)" : ""));
        }
        List<String> shown = new ArrayList<String>();
        for (View row : ReportJobs.rows(lv)) {
            shown.add(ReportJobs.text(row, R.id.m_c_l_i_num));
        }
        assertEquals(expected, shown);
        assertTrue(shown.toString(), shown.contains("¥300.00"));
        assertEquals(shown.size(), ReportExportJobTest.export(list, R.id.r_charge_export).get("rows").getAsInt());

        Activity detail = ReportJobs.openItem(list, lv, 1);
        TextView money = detail.findViewById(R.id.m_c_d_d_payMoney);
        StartPath.await(() -> money.getText().length() > 0);
        assertEquals(expected.get(0).replace("¥", ""), money.getText().toString());
    }
}
