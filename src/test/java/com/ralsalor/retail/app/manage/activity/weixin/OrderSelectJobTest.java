package com.ralsalor.retail.app.manage.activity.weixin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.elnolin.retail.app.manage.R;
import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.retail.app.manage.data.OrderInfoVo;
import com.ralsalor.retail.member.activity.StartPath;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OrderSelectJobTest {

    @BeforeClass
    public static void server() throws Exception {
        StartPath.ensureServer();
    }

    @Test
    public void pendingMicroShopOrdersAreListedWithoutPointOrders() {
        Activity home = StartPath.login(StartPath.launch(), StartPath.SHOP, StartPath.USER, StartPath.PASSWORD);
        Activity orders = StartPath.openEntry(home, R.string.start_home_weishop_order);
        assertTrue(orders instanceof OrderSelectManageActivity);
        ListView list = ((PullToRefreshListView) orders.findViewById(R.id.order_listview)).getRefreshableView();
        StartPath.await(() -> customers(list.getAdapter()).size() > 0);
        assertEquals("[孙七]", customers(list.getAdapter()).toString());
    }

    private static List<String> customers(ListAdapter adapter) {
        List<String> names = new ArrayList<String>();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof OrderInfoVo) {
                names.add(((OrderInfoVo) adapter.getItem(i)).getCustomerName());
            }
        }
        return names;
    }
}
