/*
 * Drives the stock summary flow end to end under Robolectric against the shared server that
 * StartPath starts before any test. The test opens the summary search from system message 26,
 * confirms the grouping wheel and runs the query. It then compares each list row with totals
 * computed straight from the server's stock map for the shop, checks the header's grand total, and
 * finally asks for the summary by mail and waits until the server has recorded that export.
 */
package com.ralsalor.retail.app.manage.activity.stockmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.elnolin.retail.app.manage.R;
import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.retail.member.activity.StartPath;
import com.ralsalor.retail.member.common.WheelSelectDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.Map;
import java.util.TreeMap;

@RunWith(RobolectricTestRunner.class)
public class StockSummaryJobTest {

    /**
     * Runs once for the class, because every test reads both the screens and the server's
     * in-memory data, so the server must be up before any screen is launched.
     */
    @BeforeClass
    public static void server() throws IOException {
        StartPath.ensureServer();
    }

    /** The stock summary message: the stock query's goods of the shop summed by their catalogue's middle category, with the total; the summary mailed. */
    @Test
    public void stockByMiddleCategory() {
        Activity search = StartPath.openSystemMessage((short) 26);
        assertTrue(search instanceof StockSummaryActivity);
        TextView condition = search.findViewById(R.id.summary_condition_text);
        condition.performClick();
        ((WheelSelectDialog) ShadowDialog.getLatestDialog()).getConfirmButton().performClick();
        assertEquals("中品类", condition.getText().toString());
        Activity list = StartPath.click(search, StartPath.findText(search.getWindow().getDecorView(), "查询"));
        assertTrue(list instanceof StockSummaryListActivity);
        ListView lv = ((PullToRefreshListView) list.findViewById(R.id.s_s_l_lv)).getRefreshableView();
        // The list's adapter is a HeaderViewListAdapter because the list has a header row;
        // counting the wrapped adapter leaves the header out, so the wait ends only once the query
        // reply has filled real rows.
        StartPath.await(() -> ((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter().getCount() > 0);

        // The expected rows are rebuilt from the server's own state: each goods id the shop holds
        // maps to its category name, and merge sums the quantities of one category, e.g. two goods
        // of the same category holding 5 and 7 give 12. Both maps are TreeMaps, so the comparison
        // does not depend on row order.
        Map<String, Integer> expected = new TreeMap<String, Integer>();
        int total = 0;
        Map<String, BigDecimal> held = StartPath.server().stock.stock.get(StartPath.server().data.shops.get(StartPath.SHOP).shopId);
        for (Map.Entry<String, BigDecimal> e : held.entrySet()) {
            expected.merge(StartPath.server().goods.goods.get(e.getKey()).get("categoryName").getAsString(), e.getValue().intValue(), Integer::sum);
            // intValue drops any fraction, matching the whole counts that the rows show.
            total += e.getValue().intValue();
        }
        Map<String, Integer> shown = new TreeMap<String, Integer>();
        ListAdapter adapter = ((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            android.view.View row = adapter.getView(i, null, lv);
            // The number text carries a label prefix, which is stripped before parsing;
            // Integer.valueOf throws if anything else is left. A second row with the same name
            // would overwrite the first.
            shown.put(((TextView) row.findViewById(R.id.s_s_l_i_name)).getText().toString(), Integer.valueOf(
                    ((TextView) row.findViewById(R.id.s_s_l_i_number)).getText().toString().replace("库存数:", "")));
        }
        assertEquals(expected, shown);
        assertEquals("合计" + total + "件", ((TextView) list.findViewById(R.id.s_s_l_header)).getText().toString());

        Activity export = StartPath.click(list, list.findViewById(R.id.stocksummary_list_export));
        assertTrue(export instanceof StockSummaryExportActivity);
        ((EditText) export.findViewById(R.id.email)).setText("boss@example.com");
        export.findViewById(R.id.send_email).performClick();
        // The export must match on report kind, address and grouping, and its row count must equal
        // the number of categories computed above.
        StartPath.await(() -> StartPath.server().reports.exports.stream().anyMatch(e ->
                "stockCollect".equals(e.get("report").getAsString()) && "boss@example.com".equals(e.get("email").getAsString())
                        && "MIDDLE_CATEGORY".equals(e.get("findType").getAsString())
                        && e.get("rows").getAsInt() == expected.size()));
    }
}
