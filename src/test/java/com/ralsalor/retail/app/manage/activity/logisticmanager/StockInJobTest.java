/*
 * Follows a stock-in job under Robolectric. It goes from the home screen, through the message
 * centre's operate-warning entry, to the system notice of business type 6. From there it opens the
 * stock-in list, imports a new bill from a history bill, and returns to the list. The server's
 * stock-in count is compared before and after, to show one import adds exactly one bill. The bill
 * id returned by the history screen must match the newest server bill. Results between activities
 * are passed by hand with giveResult, because Robolectric does not deliver them.
 */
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
import com.ralsalor.retail.app.manage.activity.retailmanager.SystemMessageActivity;
import com.ralsalor.retail.app.manage.adapter.StoreManagerItem;
import com.ralsalor.retail.app.manage.data.NoticeVo;
import com.ralsalor.retail.member.activity.StartPath;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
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
        Activity home = StartPath.login(StartPath.launch(), StartPath.SHOP, StartPath.USER, StartPath.PASSWORD);
        Activity centre = StartPath.openEntry(home, R.string.start_home_message);
        ListView entries = centre.findViewById(R.id.messagecenter_main_list);
        // Clicks the message-centre entry whose title is the operate-warning text, which opens the
        // system message screen.
        for (int i = 0; i < entries.getAdapter().getCount(); i++) {
            if (centre.getString(R.string.operate_warning).equals(((StoreManagerItem) entries.getAdapter().getItem(i)).getTitle())) {
                entries.performItemClick(null, i, 0);
            }
        }
        Activity messages = StartPath.next(centre);
        assertTrue(messages instanceof SystemMessageActivity);
        ListView notices = ((PullToRefreshListView) messages.findViewById(R.id.system_warning_lv)).getRefreshableView();
        // stockInNotice returns -1 until a type 6 notice has loaded, so the wait ends only when
        // one is listed.
        StartPath.await(() -> stockInNotice(notices) > 0);
        notices.performItemClick(null, stockInNotice(notices), 0);
        Activity list = StartPath.next(messages);
        assertTrue(list instanceof StoreCollectActivity);
        ListView rows = ((PullToRefreshListView) list.findViewById(R.id.store_collect_lv)).getRefreshableView();
        StartPath.await(() -> rows.getAdapter().getCount() > 2);
        // Counted once the list has loaded, so the check after the import can show one bill more.
        int bills = StartPath.server().logistics.stockIns.size();

        Activity add = StartPath.click(list, list.findViewById(R.id.store_collect_add));
        assertTrue(add instanceof StoreCollectAddActivity);
        // The add screen's import-collect row opens the history of stock-in bills.
        Activity history = StartPath.click(add, add.findViewById(R.id.store_collect_import_collect));
        assertTrue(history instanceof StoreCollectHistoryActivity);
        ListView historyRows = ((PullToRefreshListView) history.findViewById(R.id.store_collect_lv)).getRefreshableView();
        StartPath.await(() -> historyRows.getAdapter().getCount() > 2);

        // an apparel shop: the history screen imports the bill itself after the confirm
        historyRows.performItemClick(null, 1, 0);
        // The confirm button is found by its text inside the latest dialog shown.
        StartPath.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), history.getString(R.string.confirm))
                .performClick();
        StartPath.await(history::isFinishing);
        assertEquals(bills + 1, StartPath.server().logistics.stockIns.size());
        // reduce((a, b) -> b) keeps the last bill the server map yields, taken as the one just
        // made.
        JsonObject made = StartPath.server().logistics.stockIns.values().stream().reduce((a, b) -> b).get();
        // The history screen returns the new bill's id as its result.
        assertEquals(made.get("stockInId").getAsString(), shadowOf(history).getResultIntent().getStringExtra("stockInId"));

        // the bill made goes back through the add screen to the list, which shows it first
        giveResult(add, history);
        // On receiving the imported bill, the add screen finishes and its own result goes on to
        // the list.
        assertTrue(add.isFinishing());
        giveResult(list, add);
        // Position 1 is the first bill after the list header. Its texts must include the new
        // bill's number.
        StartPath.await(() -> StartPath.texts(rows.getAdapter().getView(1, null, rows))
                .contains("单号: " + made.get("stockInNo").getAsString()));
    }

    /** The list position of the system notice of business type 6 (goods to take in), or -1. */
    private static int stockInNotice(ListView notices) {
        for (int i = 0; notices.getAdapter() != null && i < notices.getAdapter().getCount(); i++) {
            Object item = notices.getAdapter().getItem(i);
            // Short.valueOf(6).equals compares without unboxing, so a notice with no business type
            // is skipped instead of throwing.
            if (item instanceof NoticeVo && Short.valueOf((short) 6).equals(((NoticeVo) item).getBusinessType())) {
                return i;
            }
        }
        return -1;
    }

    private static void giveResult(Activity to, Activity from) {
        // Hands the finished activity's result code and data to the caller's onActivityResult
        // through its Robolectric shadow. The request intent names the class of the finished
        // activity.
        shadowOf(to).receiveResult(new Intent(to, from.getClass()), shadowOf(from).getResultCode(),
                shadowOf(from).getResultIntent());
    }
}
