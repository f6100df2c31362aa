package com.ralsalor.retail.app.fire.activity.weixin.goodsmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import com.elnolin.retail.app.manage.R;
import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.retail.app.fire.result.RetailSellReturnVoResult;
import com.ralsalor.retail.member.activity.StartPath;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReturnManagementJobTest {

    @BeforeClass
    public static void server() throws Exception {
        StartPath.ensureServer();
    }

    @Test
    public void returnsToReviewAreListedNewestFirst() {
        Activity home = StartPath.login(StartPath.launch(), StartPath.SHOP, StartPath.USER, StartPath.PASSWORD);
        Activity hub = StartPath.openEntry(home, R.string.start_home_weixin);
        Activity returns = StartPath.click(hub, hub.findViewById(R.id.refund_manager));
        assertTrue(returns instanceof ReturnManagementActivity);
        ListView rows = ((PullToRefreshListView) returns.findViewById(R.id.return_audit_listview)).getRefreshableView();
        StartPath.await(() -> names(rows).size() > 0);
        assertEquals(Arrays.asList("王五", "李四"), names(rows));
    }

    private static List<String> names(ListView rows) {
        List<String> names = new ArrayList<String>();
        for (int i = rows.getHeaderViewsCount(); i < rows.getAdapter().getCount(); i++) {
            Object row = rows.getAdapter().getItem(i);
            if (row instanceof RetailSellReturnVoResult.SellReturnVo) {
                names.add(((RetailSellReturnVoResult.SellReturnVo) row).getSellReturn().getCustomerName());
            }
        }
        return names;
    }
}
