/*
 * Robolectric tests that drive the virtual stock screens from login to save against the test
 * server that StartPath provides, then check what that server recorded. An apparel shop reaches
 * the by-style list VirtualRepertoryBySC and a goods shop the by-goods list VirtualRepertoryByBS.
 * Both tests read rows back through the inner ListView's adapter with the codes and names helpers,
 * which keep only StockInfoVo items. Every step that depends on data arriving waits through
 * StartPath.await on a condition read from the views or the server.
 */
package com.ralsalor.retail.app.fire.activity.repertory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.elnolin.retail.app.manage.R;
import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.retail.app.fire.data.StockInfoVo;
import com.ralsalor.retail.member.activity.StartPath;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VirtualStockJobTest {

    @BeforeClass
    public static void server() throws Exception {
        StartPath.ensureServer();
    }

    /**
     * Stock hub -> virtual stock: the catalogue's styles with the shop's stock; typing a code into the search
     * box (its clear icon sits in a RelativeLayout) finds the one style; its saleable count of a size is saved.
     */
    @Test
    public void aStylesSaleableStockIsSaved() {
        // The default shop lands on the apparel list, which the instanceof check on the next
        // screen confirms.
        Activity home = StartPath.login(StartPath.launch(), StartPath.SHOP, StartPath.USER, StartPath.PASSWORD);
        Activity hub = StartPath.openEntry(home, R.string.start_home_warehouse);
        Activity list = StartPath.click(hub, hub.findViewById(R.id.virtual_stock_manager));
        assertTrue(list instanceof VirtualRepertoryBySC);
        // PullToRefreshListView wraps a plain ListView, and adapter reads and item clicks must go
        // to that inner view.
        ListView rows = ((PullToRefreshListView) list.findViewById(R.id.content_listview)).getRefreshableView();
        // Six styles are listed before any search; waiting for them keeps the test from reading an
        // adapter that has not loaded yet.
        StartPath.await(() -> codes(rows).size() == 6);

        EditText input = list.findViewById(R.id.search_input);
        input.setText("CS2024002");
        // A non-zero layout width on search_arrows is the sign that typing made the clear icon
        // appear.
        assertTrue(list.findViewById(R.id.search_arrows).getLayoutParams().width != 0);
        list.findViewById(R.id.search).performClick();
        StartPath.await(() -> codes(rows).size() == 1);
        assertEquals("CS2024002", codes(rows).get(0));

        // The one matching style sits at adapter position 1, after a leading item that codes()
        // does not count as a style.
        rows.performItemClick(null, 1, 0);
        Activity detail = StartPath.next(list);
        assertTrue(detail instanceof VirtualscDetailActivity);
        EditText detailInput = detail.findViewById(R.id.search_input);
        // Any text makes the clear icon appear, and the box is emptied again so the size grid is
        // not filtered before its cells are counted.
        detailInput.setText("红");
        assertTrue(detail.findViewById(R.id.search_arrows).getLayoutParams().width != 0);
        detailInput.setText("");
        List<EditText> counts = new ArrayList<EditText>();
        // The list is cleared on every check because countCells only appends; without this, cells
        // from earlier checks would pile up and the size test would go wrong.
        StartPath.await(() -> {
            counts.clear();
            countCells(detail.getWindow().getDecorView(), counts);
            return counts.size() == 4;
        });
        // Only the first number cell is set, so exactly one size gets the saleable count 5 before
        // the title's right button saves.
        counts.get(0).setText("5");
        ((VirtualscDetailActivity) detail).getTitleRight().performClick();
        // The screen finishing is the signal that the save went through and closed it.
        StartPath.await(detail::isFinishing);
        // The server keeps virtual stock by shop id and then by the key SG004, and that entry must
        // now read 5.
        assertEquals(new BigDecimal(5), StartPath.server().stock.virtualStock.get("S0001").get("SG004"));
    }

    /** A shop of goods (not apparel): virtual stock lists its goods, typing into its search box finds one, which the batch mode picks. */
    @Test
    public void aGoodsShopListsItsGoods() {
        // Logging in to shop 100003 gives a goods shop, which is why the by-goods list is
        // expected.
        Activity home = StartPath.login(StartPath.launch(), "100003", StartPath.USER, StartPath.PASSWORD);
        Activity hub = StartPath.openEntry(home, R.string.start_home_warehouse);
        Activity list = StartPath.click(hub, hub.findViewById(R.id.virtual_stock_manager));
        assertTrue(list instanceof VirtualRepertoryByBS);
        ListView rows = ((PullToRefreshListView) list.findViewById(R.id.content_listview)).getRefreshableView();
        StartPath.await(() -> names(rows).size() == 4);
        ((EditText) list.findViewById(R.id.search_input)).setText("棒球帽");
        list.findViewById(R.id.search).performClick();
        StartPath.await(() -> names(rows).size() == 1);
        assertEquals("棒球帽", names(rows).get(0));
        // the shop's stock of it, as the goods list shows it
        assertEquals(new BigDecimal(40), ((StockInfoVo) rows.getAdapter().getItem(1)).getNowStore());
        // This button switches the list to batch mode, so the item click that follows marks the
        // row as selected instead of opening a detail.
        list.findViewById(R.id.activity_fire_common_multi3).performClick();
        rows.performItemClick(null, 1, 0);
        StartPath.await(() -> ((StockInfoVo) rows.getAdapter().getItem(1)).isSelected());
        // The row view is built fresh from the adapter, so its first text reflects the item's
        // current state.
        assertEquals("棒球帽", StartPath.texts(rows.getAdapter().getView(1, null, rows)).get(0));
    }

    /**
     * The null-adapter check in the loop condition returns an empty list before the adapter is
     * set, so await keeps waiting instead of throwing.
     */
    private static List<String> names(ListView rows) {
        List<String> out = new ArrayList<String>();
        for (int i = 0; rows.getAdapter() != null && i < rows.getAdapter().getCount(); i++) {
            if (rows.getAdapter().getItem(i) instanceof StockInfoVo) {
                out.add(((StockInfoVo) rows.getAdapter().getItem(i)).getGoodsName());
            }
        }
        return out;
    }

    /** The editable count cells (number input) of the colour and size grid. */
    private static void countCells(View view, List<EditText> out) {
        // The input type must equal TYPE_CLASS_NUMBER exactly; a number field with extra flags
        // compares unequal and is skipped. ViewGroups are walked depth-first, so cells are
        // collected in child order.
        if (view instanceof EditText && ((EditText) view).getInputType() == InputType.TYPE_CLASS_NUMBER) {
            out.add((EditText) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                countCells(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /**
     * Works like names(), but collects each StockInfoVo's style code.
     */
    private static List<String> codes(ListView rows) {
        List<String> out = new ArrayList<String>();
        for (int i = 0; rows.getAdapter() != null && i < rows.getAdapter().getCount(); i++) {
            if (rows.getAdapter().getItem(i) instanceof StockInfoVo) {
                out.add(((StockInfoVo) rows.getAdapter().getItem(i)).getStyleCode());
            }
        }
        return out;
    }
}
