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
public class SupplierPurchasesJobTest {

    @BeforeClass
    public static void server() throws IOException {
        StartPath.ensureServer();
    }

    /** Yesterday's (the default day) supplier purchases: net goods count and amount bought. */
    @Test
    public void yesterdaysPurchases() {
        Activity search = ReportJobs.open(ReportJobs.centre(), R.id.buy_report_supply_rl);
        Activity list = StartPath.click(search, search.findViewById(R.id.supply_buy_search));
        TextView title = list.findViewById(R.id.list_title);
        StartPath.await(() -> title.getText().toString().startsWith("合计"));

        long to = ReportJobs.todayStart();
        long from = to - 24 * 3600000L;
        int num = 0;
        BigDecimal amount = BigDecimal.ZERO;
        for (JsonObject p : ReportJobs.reports().purchases) {
            long time = p.get("time").getAsLong();
            if (time >= from && time < to) {
                num += p.get("num").getAsInt();
                amount = amount.add(p.get("amount").getAsBigDecimal());
            }
        }
        assertEquals("合计：" + num + "件 ￥" + amount.setScale(2), title.getText().toString());
    }
}
