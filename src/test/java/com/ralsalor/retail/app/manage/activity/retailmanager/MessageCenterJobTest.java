/*
 * Robolectric tests of the message centre. Each test logs in, opens the centre from the home
 * screen, follows one of its entries and waits for a list to load from the server. The helpers
 * open, names and position scan list adapters row by row. They match entry titles, alert rows or
 * notice business types, so a test can pick a row without knowing its position in advance.
 */
package com.ralsalor.retail.app.manage.activity.retailmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.elnolin.retail.app.manage.R;
import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.retail.app.fire.activity.employee.PerformanceExportActivity;
import com.ralsalor.retail.app.manage.activity.stockmanager.StockAdjustmentActivity;
import com.ralsalor.retail.app.manage.adapter.StoreManagerItem;
import com.ralsalor.retail.app.manage.data.NoticeVo;
import com.ralsalor.retail.app.manage.data.StockDueAlertVo;
import com.ralsalor.retail.app.manage.data.StockStoreAlertVo;
import com.ralsalor.retail.member.activity.StartPath;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MessageCenterJobTest {

    @BeforeClass
    public static void server() throws Exception {
        StartPath.ensureServer();
    }

    /** Home -> message centre -> system messages -> the stock adjustment message opens the stock adjustment screen. */
    @Test
    public void systemMessageOpensTheScreenOfItsBusinessType() {
        Activity home = StartPath.login(StartPath.launch(), StartPath.SHOP, StartPath.USER, StartPath.PASSWORD);
        Activity centre = StartPath.openEntry(home, R.string.start_home_message);
        assertTrue(centre instanceof MessageCenterActivity);

        ListView entries = centre.findViewById(R.id.messagecenter_main_list);
        // The test keeps the index of the entry titled with the operate_warning string. With no
        // break the last match wins, and -1 is kept if none matches.
        int system = -1;
        for (int i = 0; i < entries.getAdapter().getCount(); i++) {
            if (centre.getString(R.string.operate_warning).equals(((StoreManagerItem) entries.getAdapter().getItem(i)).getTitle())) {
                system = i;
            }
        }
        entries.performItemClick(null, system, 0);
        Activity messages = StartPath.next(centre);
        assertTrue(messages instanceof SystemMessageActivity);

        ListView list = ((PullToRefreshListView) messages.findViewById(R.id.system_warning_lv)).getRefreshableView();
        // System messages load after the screen opens, so the test polls until a notice of
        // business type 11 sits at a position above 0. That position is then used for both the
        // check and the click.
        StartPath.await(() -> position(list.getAdapter(), (short) 11) > 0);
        NoticeVo notice = (NoticeVo) list.getAdapter().getItem(position(list.getAdapter(), (short) 11));
        assertEquals("库存调整单待审核", notice.getNoticeTitle());

        list.performItemClick(null, position(list.getAdapter(), (short) 11), 0);
        assertTrue(StartPath.next(messages) instanceof StockAdjustmentActivity);
    }

    /** The performance message opens its export screen with the shop it is for. */
    @Test
    public void performanceMessageOpensTheExportOfItsShop() {
        // openSystemMessage takes business type 32 and returns the screen that the message opens.
        Activity export = StartPath.openSystemMessage((short) 32);
        assertTrue(export instanceof PerformanceExportActivity);
        // S0001 is the same shop id under which the other tests read the logged-in shop's settings
        // on the server.
        assertEquals("S0001", export.getIntent().getStringExtra("shopId"));
    }

    /** A goods shop's stock and expiry alerts: the goods it holds under their alert line, and those expiring within a week. */
    @Test
    public void alertsComeFromTheGoodsTheShopHolds() {
        // This test logs into shop 100003 instead of StartPath.SHOP, because the alerts come from
        // the goods that shop holds.
        Activity home = StartPath.login(StartPath.launch(), "100003", StartPath.USER, StartPath.PASSWORD);
        Activity centre = StartPath.openEntry(home, R.string.start_home_message);
        Activity stock = open(centre, R.string.stock_warninging);
        assertTrue(stock instanceof StockWarningActivity);
        ListView stockRows = ((PullToRefreshListView) stock.findViewById(R.id.s_warning_lv)).getRefreshableView();
        List<String> low = new ArrayList<String>();
        // names refills low on every poll and returns it, so the wait ends once at least one alert
        // row has loaded, and low then holds just the rows of that pass.
        StartPath.await(() -> names(stockRows.getAdapter(), low).size() > 0);
        // Each row reads as the goods name, a space and the stock from toPlainString, so one row
        // with stock 12 gives "[直筒牛仔裤 12]". toPlainString prints a value such as 1.2E+1 as 12.
        assertEquals("[直筒牛仔裤 12]", low.toString());

        Activity due = open(centre, R.string.overdue_warning);
        ListView dueRows = ((PullToRefreshListView) due.findViewById(R.id.o_warning_lv)).getRefreshableView();
        List<String> expiring = new ArrayList<String>();
        StartPath.await(() -> names(dueRows.getAdapter(), expiring).size() > 0);
        assertEquals("[纯棉黑色T恤 18]", expiring.toString());
    }

    /**
     * Clicks every entry whose title equals the given string resource, not only the first one,
     * then returns the screen that follows the centre.
     */
    private static Activity open(Activity centre, int title) {
        ListView entries = centre.findViewById(R.id.messagecenter_main_list);
        for (int i = 0; i < entries.getAdapter().getCount(); i++) {
            if (centre.getString(title).equals(((StoreManagerItem) entries.getAdapter().getItem(i)).getTitle())) {
                entries.performItemClick(null, i, 0);
            }
        }
        return StartPath.next(centre);
    }

    /** The goods names and stock of the alert rows, into out. */
    private static List<String> names(ListAdapter adapter, List<String> out) {
        // The list is cleared first, so repeated polls rebuild it rather than append duplicates.
        out.clear();
        // A null adapter yields an empty list instead of an exception, and rows of any other type
        // are skipped.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            if (item instanceof StockStoreAlertVo) {
                out.add(((StockStoreAlertVo) item).getGoodsName() + " " + ((StockStoreAlertVo) item).getNowStore().toPlainString());
            } else if (item instanceof StockDueAlertVo) {
                out.add(((StockDueAlertVo) item).getGoodsName() + " " + ((StockDueAlertVo) item).getNowStore().toPlainString());
            }
        }
        return out;
    }

    /** The list position of the first system message of that business type, or -1. */
    private static int position(ListAdapter adapter, short businessType) {
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            // getBusinessType is checked for null before the == against the short, because that
            // comparison unboxes it and a null would throw NullPointerException.
            if (item instanceof NoticeVo && ((NoticeVo) item).getBusinessType() != null
                    && ((NoticeVo) item).getBusinessType() == businessType) {
                return i;
            }
        }
        return -1;
    }
}
