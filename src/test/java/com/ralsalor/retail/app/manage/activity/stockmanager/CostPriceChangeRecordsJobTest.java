/*
 * Robolectric tests of the cost-price change records. A search form opens a list screen on each
 * search, and the form stays open underneath, so one form serves several searches. names waits for
 * the list's first page and returns the goods names, taken by rows only from change-log items. One
 * test also opens a goods' change list, exports it by mail, and checks the export the server
 * recorded.
 */
package com.ralsalor.retail.app.manage.activity.stockmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.elnolin.retail.app.manage.R;
import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.retail.member.activity.StartPath;
import com.ralsalor.retail.member.data.StockChangeLogVo;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CostPriceChangeRecordsJobTest {

    @BeforeClass
    public static void server() throws Exception {
        StartPath.ensureServer();
    }

    /** Today's cost-price changes of the shop, then those of one style code, whose changes are exported by mail. */
    @Test
    public void todaysChangedGoodsAreListedAndFilteredByStyleCode() {
        Activity home = StartPath.login(StartPath.launch(), StartPath.SHOP, StartPath.USER, StartPath.PASSWORD);
        Activity form = StartPath.openEntry(home, R.string.start_home_cost_records);
        assertTrue(form instanceof CostPriceChangeRecordsActivity);

        // Searching with nothing typed lists all of the shop's changes.
        Activity list = StartPath.click(form, form.findViewById(R.id.searchview_search));
        assertTrue(list instanceof CostPriceChangeRecordsListActivity);
        List<String> names = names(list);
        // Prints the names found if the check fails.
        assertTrue(names.toString(), names.contains("修身衬衫") && names.contains("休闲长裤"));
        assertEquals(2, names.size());

        ((EditText) form.findViewById(R.id.searchview_input)).setText("B2002");
        Activity filtered = StartPath.click(form, form.findViewById(R.id.searchview_search));
        List<String> one = names(filtered);
        assertEquals(1, one.size());
        assertEquals("休闲长裤", one.get(0));

        // the goods' changes, exported from its change list, are mailed
        ListView view = ((PullToRefreshListView) filtered.findViewById(R.id.r_s_l_lv)).getRefreshableView();
        int row = 0;
        // Skips adapter positions that are not change-log items until it finds the first one.
        while (!(view.getAdapter().getItem(row) instanceof StockChangeLogVo)) {
            row++;
        }
        View item = StartPath.row(view, row);
        Activity changes = StartPath.click(filtered, item.findViewById(com.ralsalor.retail.member.R.id.content_layout));
        Activity export = StartPath.click(changes, changes.findViewById(R.id.stockchange_detail_list_export));
        ((EditText) export.findViewById(R.id.r_e_email)).setText("boss@example.com");
        List<com.google.gson.JsonObject> exports = StartPath.server().reports.exports;
        // The count before sending marks where the new export will land in the list.
        int before = exports.size();
        export.findViewById(R.id.r_e_send).performClick();
        StartPath.await(() -> exports.size() > before);
        assertEquals("costPriceChangeLog", exports.get(before).get("report").getAsString());
        // The filtered goods has one change, so the export carries one row.
        assertEquals(1, exports.get(before).get("rows").getAsInt());
    }

    /** The kind-101 form reads 店内码 from the start, so an inner code typed there at once finds its goods. */
    @Test
    public void anInnerCodeTypedAtOnceFindsItsGoods() {
        Activity home = StartPath.login(StartPath.launch(), StartPath.SHOP, StartPath.USER, StartPath.PASSWORD);
        Activity form = StartPath.openEntry(home, R.string.start_home_cost_records);
        ((EditText) form.findViewById(R.id.searchview_input)).setText("B200201");
        Activity list = StartPath.click(form, form.findViewById(R.id.searchview_search));
        List<String> one = names(list);
        assertEquals(1, one.size());
        assertEquals("休闲长裤", one.get(0));
    }

    /** Waits for the list's first page and returns the goods names of its rows. */
    private static List<String> names(Activity list) {
        ListView view = ((PullToRefreshListView) list.findViewById(R.id.r_s_l_lv)).getRefreshableView();
        // Polls until at least one change-log row has arrived.
        StartPath.await(() -> rows(view.getAdapter()).size() > 0);
        return rows(view.getAdapter());
    }

    private static List<String> rows(ListAdapter adapter) {
        List<String> out = new ArrayList<String>();
        // While the adapter is null the loop does not run and the list stays empty, so await keeps
        // polling.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof StockChangeLogVo) {
                out.add(((StockChangeLogVo) adapter.getItem(i)).getGoodsName());
            }
        }
        return out;
    }
}
