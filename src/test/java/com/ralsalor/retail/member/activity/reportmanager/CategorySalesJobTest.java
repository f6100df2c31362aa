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
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

@RunWith(RobolectricTestRunner.class)
public class CategorySalesJobTest {

    @BeforeClass
    public static void server() throws IOException {
        StartPath.ensureServer();
    }

    /** Today's sales of the shop's own orders (no source chosen: 实体门店) per goods category, and the net amount of all in the header. */
    @Test
    public void todaysCategorySales() {
        Activity search = ReportJobs.open(ReportJobs.centre(), R.id.report_goods_category_rl);
        Activity list = StartPath.click(search, search.findViewById(R.id.r_d_search));
        TextView header = list.findViewById(R.id.list_title);
        ListView lv = ((PullToRefreshListView) list.findViewById(R.id.goodsCategoryList)).getRefreshableView();
        StartPath.await(() -> header.getText().length() > 0 && !ReportJobs.rows(lv).isEmpty());

        BigDecimal total = BigDecimal.ZERO;
        TreeSet<String> categories = new TreeSet<String>();
        for (JsonObject o : ReportJobs.reports().orders) {
            if (o.get("time").getAsLong() >= ReportJobs.todayStart() && o.get("orderSrc").getAsInt() == 1) {
                BigDecimal amount = o.get("amount").getAsBigDecimal();
                total = o.get("kind").getAsInt() == 1 ? total.add(amount) : total.subtract(amount);
                categories.add(StartPath.server().goods.categories.get(o.get("categoryId").getAsString()).name);
            }
        }
        assertEquals("合计: ¥" + total.setScale(2), header.getText().toString());
        List<String> shown = new ArrayList<String>();
        for (View row : ReportJobs.rows(lv)) {
            shown.add(ReportJobs.text(row, R.id.r_gr_l_i_name));
        }
        assertEquals(new ArrayList<String>(categories), shown);
    }
}
