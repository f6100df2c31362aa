/*
 * Drives the supplier-return job under Robolectric. A system message of business type 7 opens the
 * shop's return list, its add button opens the collect-add screen, and a bill picked from the
 * return history is confirmed. The test compares the server's return bill count before and after,
 * so one confirmed import must add exactly one bill.
 */
package com.ralsalor.retail.app.manage.activity.logisticmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.elnolin.retail.app.manage.R;
import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.retail.app.manage.data.ReturnGoodsVo;
import com.ralsalor.retail.member.activity.StartPath;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SupplierReturnJobTest {

    @BeforeClass
    public static void server() throws Exception {
        StartPath.ensureServer();
    }

    /**
     * A system message of business type 7 opens the shop's supplier returns; a new return bill is made from the
     * return history, which lists the shop's return bills.
     */
    @Test
    public void aReturnBillIsMadeFromTheReturnHistory() {
        Activity list = StartPath.openSystemMessage((short) 7);
        assertTrue(list instanceof StoreReturnGoodsActivity);
        ListView rows = ((PullToRefreshListView) list.findViewById(R.id.store_return_lv)).getRefreshableView();
        // Waits until the list holds exactly one return bill number, the count seeded on the
        // server.
        StartPath.await(() -> numbers(rows.getAdapter()).size() == 1);
        int bills = StartPath.server().logistics.returns.size();

        Activity add = StartPath.click(list, list.findViewById(R.id.store_return_add));
        assertTrue(add instanceof StoreCollectAddActivity);
        // The import-return row of the add screen opens the return history.
        Activity history = StartPath.click(add, add.findViewById(R.id.store_collect_import_return));
        assertTrue(history instanceof StoreReturnHistoryActivity);
        ListView historyRows = ((PullToRefreshListView) history.findViewById(R.id.store_collect_lv)).getRefreshableView();
        StartPath.await(() -> numbers(historyRows.getAdapter()).size() == 1);

        // Position 1 is the first bill row after the list header. Clicking it asks for a
        // confirmation in a dialog.
        historyRows.performItemClick(null, 1, 0);
        StartPath.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), history.getString(R.string.confirm))
                .performClick();
        StartPath.await(history::isFinishing);
        assertEquals(bills + 1, StartPath.server().logistics.returns.size());
    }

    /**
     * Return bill numbers of the adapter's ReturnGoodsVo items, skipping other rows. It is empty
     * while there is no adapter.
     */
    private static List<String> numbers(ListAdapter adapter) {
        List<String> out = new ArrayList<String>();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof ReturnGoodsVo) {
                out.add(((ReturnGoodsVo) adapter.getItem(i)).getReturnGoodsNo());
            }
        }
        return out;
    }
}
