package com.ralsalor.retail.member.activity.reportmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.ListView;
import android.widget.TextView;

import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.activity.StartPath;
import com.ralsalor.retail.member.common.CommonSelectTypeDialog;
import com.ralsalor.retail.member.data.OrgOrShopVo;
import com.ralsalor.retail.member.global.SellType;
import com.ralsalor.retail.member.util.SearchView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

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

        long to = ReportJobs.todayStart();
        ReportJobs.assertSums(daily, ReportJobs.ofShop(ReportJobs.reports().orders), to - 24 * 3600000L, to);
    }

    /** The chain 200001's 日报表 search with 实体门店 picked. */
    private static Activity chainSearch() {
        Activity home = StartPath.login(StartPath.launch(), "200001", StartPath.USER, StartPath.PASSWORD);
        Activity centre = StartPath.openEntry(home, com.elnolin.retail.app.manage.R.string.start_home_report);
        Activity search = ReportJobs.open(centre, R.id.report_daily_report_rl);
        StartPath.tap(search.findViewById(R.id.r_d_select_way));
        CommonSelectTypeDialog ways = (CommonSelectTypeDialog) ShadowDialog.getLatestDialog();
        ways.updateType("实体门店");
        ways.getConfirmButton().performClick();
        return search;
    }

    /** The chain 200001 picks 实体门店 and touches 优衣解放路店's row in the 门店 picker; 查询 shows that shop's report. */
    @Test
    public void chainPicksItsShopByTouch() {
        Activity search = chainSearch();
        TextView store = search.findViewById(R.id.r_d_select_store);
        ReportJobs.pickInTree(search, "优衣解放路店");
        assertEquals("优衣解放路店", store.getText().toString());

        Activity daily = StartPath.click(search, search.findViewById(R.id.r_d_search));
        TextView net = daily.findViewById(R.id.r_d_total_sell);
        StartPath.await(() -> net.getText().length() > 0);
        assertEquals("优衣解放路店", ((TextView) daily.findViewById(R.id.r_d_select_store)).getText().toString());
    }

    /**
     * The chain 200001 types 城北店 into the 门店 picker, touches 搜索 and then 优衣城北店: the pick comes back to the
     * search screen (its action is declared), and 查询 runs the report for that shop.
     */
    @Test
    public void chainFindsItsShopBySearch() {
        Activity search = chainSearch();
        TextView store = search.findViewById(R.id.r_d_select_store);
        Activity tree = StartPath.click(search, store);
        ListView nodes = ((PullToRefreshListView) tree.findViewById(R.id.shop_lv)).getRefreshableView();
        StartPath.await(() -> nodes.getAdapter() != null && nodes.getAdapter().getCount() > 0);
        SearchView find = tree.findViewById(R.id.shop_search);
        StartPath.tap(find.getSearchInput());
        find.getSearchInput().setText("城北店");
        Activity found = StartPath.click(tree, StartPath.findText(find, "搜索"));
        ListView shops = ((PullToRefreshListView) found.findViewById(R.id.shop_lv)).getRefreshableView();
        int[] at = {-1};
        StartPath.await(() -> {
            for (int i = 0; shops.getAdapter() != null && i < shops.getAdapter().getCount(); i++) {
                Object item = shops.getAdapter().getItem(i);
                at[0] = item instanceof OrgOrShopVo && "优衣城北店".equals(((OrgOrShopVo) item).getName()) ? i : at[0];
            }
            return at[0] >= 0;
        });
        StartPath.tap(StartPath.row(shops, at[0]).findViewById(R.id.s_i_rl));
        // the picker starts the search screen's action with CLEAR_TOP | SINGLE_TOP: the system finds the screen by
        // it and hands the pick to the one already open
        Intent back = shadowOf(found).getNextStartedActivity();
        ResolveInfo target = search.getPackageManager().resolveActivity(back, 0);
        assertNotNull("no activity declared for " + back, target);
        assertEquals(search.getClass().getName(), target.activityInfo.name);
        ReflectionHelpers.callInstanceMethod(search, "onNewIntent", ReflectionHelpers.ClassParameter.from(Intent.class, back));
        assertEquals("优衣城北店", store.getText().toString());

        Activity daily = StartPath.click(search, search.findViewById(R.id.r_d_search));
        TextView net = daily.findViewById(R.id.r_d_total_sell);
        StartPath.await(() -> net.getText().length() > 0);
        assertEquals("优衣城北店", ((TextView) daily.findViewById(R.id.r_d_select_store)).getText().toString());
        // the report asks for that shop's figures
        assertEquals(SellType.SHOPENTITY, daily.getIntent().getIntExtra("isShop", 0));
        assertEquals(StartPath.server().data.shops.get("200102").shopId, daily.getIntent().getStringExtra("intent_list_shopid"));
    }

    /**
     * The chain 200001 touches 城北分公司 in the 门店 picker: 查询 shows yesterday's figures summed over the orders of
     * 优衣城北店 under it, not those of 优衣解放路店, which sold yesterday too, right under the headquarters.
     */
    @Test
    public void chainCompanySumsItsShop() {
        Activity search = chainSearch();
        ReportJobs.pickInTree(search, "城北分公司");
        Activity daily = StartPath.click(search, search.findViewById(R.id.r_d_search));
        TextView net = daily.findViewById(R.id.r_d_total_sell);
        StartPath.await(() -> net.getText().length() > 0);
        assertEquals("城北分公司", ((TextView) daily.findViewById(R.id.r_d_select_store)).getText().toString());
        long to = ReportJobs.todayStart();
        BigDecimal sum = ReportJobs.assertSums(daily, ReportJobs.ofShops(ReportJobs.reports().orders, "200102"), to - 24 * 3600000L, to);
        assertTrue(sum.signum() > 0);
        // the headquarters' (the login's own organization's) net sales of the day are another figure
        BigDecimal head = ReportJobs.net(ReportJobs.ofShops(ReportJobs.reports().orders, "200101", "200102"), to - 24 * 3600000L, to);
        assertNotEquals(0, head.compareTo(sum));
    }
}
