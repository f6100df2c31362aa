package com.ralsalor.retail.member.activity.reportmanager;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.retail.common.wheel.widget.adapters.Node;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.activity.StartPath;
import com.ralsalor.retail.member.common.CommonSelectTypeDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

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

    /** The chain 200001 picks 实体门店 and touches 优衣解放路店's row in the 门店 picker; 查询 shows that shop's report. */
    @Test
    public void chainPicksItsShopByTouch() {
        Activity home = StartPath.login(StartPath.launch(), "200001", StartPath.USER, StartPath.PASSWORD);
        Activity centre = StartPath.openEntry(home, com.elnolin.retail.app.manage.R.string.start_home_report);
        Activity search = ReportJobs.open(centre, R.id.report_daily_report_rl);
        StartPath.tap(search.findViewById(R.id.r_d_select_way));
        CommonSelectTypeDialog ways = (CommonSelectTypeDialog) ShadowDialog.getLatestDialog();
        ways.updateType("实体门店");
        ways.getConfirmButton().performClick();
        TextView store = search.findViewById(R.id.r_d_select_store);
        Activity tree = StartPath.click(search, store);
        ListView nodes = ((PullToRefreshListView) tree.findViewById(R.id.shop_lv)).getRefreshableView();
        int[] at = {-1};
        StartPath.await(() -> {
            for (int i = 0; nodes.getAdapter() != null && i < nodes.getAdapter().getCount(); i++) {
                Object item = nodes.getAdapter().getItem(i);
                at[0] = item instanceof Node && "优衣解放路店".equals(((Node) item).getName()) ? i : at[0];
            }
            return at[0] >= 0;
        });
        StartPath.tap(StartPath.row(nodes, at[0]));
        StartPath.await(tree::isFinishing);
        StartPath.returnResult(search, tree);
        assertEquals("优衣解放路店", store.getText().toString());

        Activity daily = StartPath.click(search, search.findViewById(R.id.r_d_search));
        TextView net = daily.findViewById(R.id.r_d_total_sell);
        StartPath.await(() -> net.getText().length() > 0);
        assertEquals("优衣解放路店", ((TextView) daily.findViewById(R.id.r_d_select_store)).getText().toString());
    }
}
