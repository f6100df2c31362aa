package com.ralsalor.retail.app.manage.activity.logisticmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.elnolin.retail.app.manage.R;
import com.google.gson.JsonObject;
import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.retail.member.activity.StartPath;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StockInJobTest {

    @BeforeClass
    public static void server() throws Exception {
        StartPath.ensureServer();
    }

    @Test
    public void newStockInBillIsImportedFromAHistoryBill() {
        StartPath.login(StartPath.launch(), StartPath.SHOP, StartPath.USER, StartPath.PASSWORD);
        Activity list = Robolectric.buildActivity(StoreCollectActivity.class).setup().get();
        ListView rows = ((PullToRefreshListView) list.findViewById(R.id.store_collect_lv)).getRefreshableView();
        StartPath.await(() -> rows.getAdapter().getCount() > 2);
        int bills = StartPath.server().logistics.stockIns.size();

        Activity add = StartPath.click(list, list.findViewById(R.id.store_collect_add));
        assertTrue(add instanceof StoreCollectAddActivity);
        Activity history = StartPath.click(add, add.findViewById(R.id.store_collect_import_collect));
        assertTrue(history instanceof StoreCollectHistoryActivity);
        ListView historyRows = ((PullToRefreshListView) history.findViewById(R.id.store_collect_lv)).getRefreshableView();
        StartPath.await(() -> historyRows.getAdapter().getCount() > 2);

        // an apparel shop: the history screen imports the bill itself after the confirm
        historyRows.performItemClick(null, 1, 0);
        StartPath.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), history.getString(R.string.confirm))
                .performClick();
        StartPath.await(history::isFinishing);
        assertEquals(bills + 1, StartPath.server().logistics.stockIns.size());
        JsonObject made = StartPath.server().logistics.stockIns.values().stream().reduce((a, b) -> b).get();
        assertEquals(made.get("stockInId").getAsString(), shadowOf(history).getResultIntent().getStringExtra("stockInId"));

        // the bill made goes back through the add screen to the list, which shows it first
        giveResult(add, history);
        assertTrue(add.isFinishing());
        giveResult(list, add);
        StartPath.await(() -> StartPath.texts(rows.getAdapter().getView(1, null, rows))
                .contains("单号: " + made.get("stockInNo").getAsString()));
    }

    private static void giveResult(Activity to, Activity from) {
        shadowOf(to).receiveResult(new Intent(to, from.getClass()), shadowOf(from).getResultCode(),
                shadowOf(from).getResultIntent());
    }
}
