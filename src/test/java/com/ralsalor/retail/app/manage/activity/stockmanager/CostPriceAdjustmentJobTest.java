package com.ralsalor.retail.app.manage.activity.stockmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.elnolin.retail.app.manage.R;
import com.google.gson.JsonObject;
import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.retail.app.common.item.ItemEditText;
import com.ralsalor.retail.app.manage.data.StockAdjustDetailVo;
import com.ralsalor.retail.app.manage.data.bo.CostPriceAdjustVo;
import com.ralsalor.retail.member.activity.StartPath;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CostPriceAdjustmentJobTest {

    @BeforeClass
    public static void server() throws Exception {
        StartPath.ensureServer();
    }

    /** The shop's bills are listed; a new bill saved with its memo is held unsubmitted. */
    @Test
    public void billsAreListedAndANewBillIsSaved() {
        Activity home = StartPath.login(StartPath.launch(), StartPath.SHOP, StartPath.USER, StartPath.PASSWORD);
        Activity list = StartPath.openEntry(home, R.string.start_home_cost_adjust);
        assertTrue(list instanceof CostPirceAdjustmentActivity);
        PullToRefreshListView bills = list.findViewById(R.id.stock_adjust_lv);
        StartPath.await(() -> numbers(bills.getRefreshableView().getAdapter()).contains("CP20000001"));

        Activity add = StartPath.click(list, list.findViewById(R.id.minus));
        assertTrue(add instanceof CostPriceAdjustmentAddActivity);
        ItemEditText memo = add.findViewById(com.ralsalor.retail.member.R.id.memo);
        memo.getEditText().setText("春装进价调整");
        add.findViewById(R.id.title_right).performClick();
        StartPath.await(add::isFinishing);

        JsonObject saved = null;
        for (JsonObject bill : StartPath.server().stock.costBills.values()) {
            if ("春装进价调整".equals(bill.get("memo").getAsString())) {
                saved = bill;
            }
        }
        assertTrue(saved != null);
        assertEquals(1, saved.get("billsStatus").getAsInt());
    }

    /** An adjusted bill opens with the goods lines the server holds for it. */
    @Test
    public void anAdjustedBillShowsItsGoods() {
        Activity home = StartPath.login(StartPath.launch(), StartPath.SHOP, StartPath.USER, StartPath.PASSWORD);
        Activity list = StartPath.openEntry(home, R.string.start_home_cost_adjust);
        PullToRefreshListView bills = list.findViewById(R.id.stock_adjust_lv);
        StartPath.await(() -> numbers(bills.getRefreshableView().getAdapter()).contains("CP20000001"));
        ListView rows = bills.getRefreshableView();
        // the screen counts the pull-to-refresh header as row 0
        int position = numbers(rows.getAdapter()).indexOf("CP20000001") + 1;
        rows.performItemClick(null, position, 0);
        Activity bill = StartPath.next(list);
        assertTrue(bill instanceof CostPriceAdjustmentAddActivity);

        ListView goods = bill.findViewById(R.id.goods_listview);
        StartPath.await(() -> goodsNames(goods.getAdapter()).size() == 2);
        assertTrue(goodsNames(goods.getAdapter()).containsAll(Arrays.asList("修身衬衫", "休闲长裤")));
    }

    private static List<String> goodsNames(ListAdapter adapter) {
        List<String> out = new ArrayList<String>();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof StockAdjustDetailVo) {
                out.add(((StockAdjustDetailVo) adapter.getItem(i)).getGoodsName());
            }
        }
        return out;
    }

    private static List<String> numbers(ListAdapter adapter) {
        List<String> out = new ArrayList<String>();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof CostPriceAdjustVo) {
                out.add(((CostPriceAdjustVo) adapter.getItem(i)).getCostPriceOpNo());
            }
        }
        return out;
    }
}
