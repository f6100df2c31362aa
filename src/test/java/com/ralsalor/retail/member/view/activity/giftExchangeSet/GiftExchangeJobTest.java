/*
 * Robolectric tests for the hub's gift exchange setup, entry tagged "8", checked against the
 * server's `gifts` list. The tests expect the adapter to hold one more row than the server has
 * gifts, with server gift i at row i+1. Index arithmetic such as `indexOf(gift) + 1` and
 * `getItem(count)` depends on that offset. The add button opens a choice list: row 0 leads to
 * goods selection and row 1 to a card-balance gift. Saves use the title bar's right button, and
 * each save waits for its screen to finish.
 */
package com.ralsalor.retail.member.view.activity.giftExchangeSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.lib.widget.WidgetEditNumberView;
import com.ralsalor.retail.member.data.GoodsGiftVo;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.activity.StartPath;
import com.ralsalor.retail.member.view.activity.FindMemberJobTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import server.MemberService;

/** The hub's gift exchange setup adds and edits a card-balance gift, sets and removes a goods gift, and sets the stock of several gifts. */
@RunWith(RobolectricTestRunner.class)
public class GiftExchangeJobTest {

    /**
     * Runs once, before any test, so the screens' requests reach the test server.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        StartPath.ensureServer();
    }

    /**
     * Finds the first gift whose `cardFee` is 20, skipping gifts without one. This relies on the
     * test's gift being the only one with that fee.
     */
    private static JsonObject cardGift(List<JsonObject> gifts) {
        for (JsonObject gift : gifts) {
            if (gift.has("cardFee") && gift.get("cardFee").getAsDouble() == 20) {
                return gift;
            }
        }
        return null;
    }

    @Test
    public void addsAndEditsACardBalanceGift() {
        List<JsonObject> gifts = StartPath.server().member.gifts;
        Activity list = FindMemberJobTest.open(FindMemberJobTest.hub(), "8");
        assertTrue(list instanceof GiftExchangeListActivity);
        // the screen's own list (its filter panel holds a list of the same id)
        ListView rows = ((GiftExchangeListActivity) list).mListView.getRefreshableView();
        // Waits until the list shows more rows than the server has gifts, that is, until the load
        // has filled every gift row.
        StartPath.await(() -> rows.getAdapter().getCount() > gifts.size());

        FindMemberJobTest.tap(list.findViewById(R.id.btn_add));
        FindMemberJobTest.tapRow((ListView) list.findViewById(R.id.content_list), 1);
        Activity add = StartPath.next(list);
        assertTrue(add instanceof GiftAddActivity);
        ((WidgetEditNumberView) add.findViewById(R.id.txtCardFee)).setNewText("20");
        ((WidgetEditNumberView) add.findViewById(R.id.txtQuantity)).setNewText("200");
        FindMemberJobTest.tap(add.findViewById(R.id.title_right));
        StartPath.await(add::isFinishing);
        JsonObject gift = cardGift(gifts);
        assertNotNull(gift);
        assertEquals(200, gift.get("point").getAsInt());

        // the list reloads with the new gift, last, and opens it for editing
        int count = gifts.size();
        // Waits for the reload to put the new gift, a `GoodsGiftVo` with card fee 20, at that row
        // before tapping it.
        StartPath.await(() -> rows.getAdapter().getCount() > count && rows.getAdapter().getItem(count) instanceof GoodsGiftVo
                && Double.valueOf(20).equals(((GoodsGiftVo) rows.getAdapter().getItem(count)).getCardFee()));
        FindMemberJobTest.tapRow(rows, count);
        Activity edit = StartPath.next(list);
        assertTrue(edit instanceof GiftEditActivity);
        WidgetEditNumberView points = edit.findViewById(R.id.txtQuantity);
        assertEquals(200, Double.parseDouble(points.getOnNewText()), 0.001);
        points.setNewText("150");
        FindMemberJobTest.tap(edit.findViewById(R.id.title_right));
        StartPath.await(edit::isFinishing);
        // The edit is expected to change the same server object, so 150 replaces 200.
        assertEquals(150, gift.get("point").getAsInt());
    }

    /** The list of gifts once it shows more rows than count. */
    private static ListView gifts(Activity list, int count) {
        // Waits for a non-null adapter with more than `count` rows, so row `count` can be tapped.
        ListView rows = ((GiftExchangeListActivity) list).mListView.getRefreshableView();
        StartPath.await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > count);
        return rows;
    }

    /**
     * Matches gifts by `goodsId`. Gifts without that field map to null, which never equals a real
     * id, so they are skipped.
     */
    private static JsonObject goodsGift(List<JsonObject> gifts, String goodsId) {
        for (JsonObject gift : gifts) {
            if (goodsId.equals(gift.get("goodsId") == null ? null : gift.get("goodsId").getAsString())) {
                return gift;
            }
        }
        return null;
    }

    /** A goods gift: the goods that are no gift yet are offered, the one chosen is saved with its points and stock, then deleted. */
    @Test
    public void setsAndRemovesAGoodsGift() {
        List<JsonObject> gifts = StartPath.server().member.gifts;
        Activity hub = FindMemberJobTest.hub();
        Activity list = FindMemberJobTest.open(hub, "8");
        // Waits for more than 2 rows before using the add button.
        gifts(list, 2);
        FindMemberJobTest.tap(list.findViewById(R.id.btn_add));
        FindMemberJobTest.tapRow((ListView) list.findViewById(R.id.content_list), 0);
        Activity select = StartPath.next(list);
        assertTrue(select instanceof SeclectGoodsActivity);
        ListView goods = ((PullToRefreshListView) select.findViewById(R.id.exchange_goods_search_result_listview)).getRefreshableView();
        // Needs at least three goods rows, then picks row 1. The goods id is read before the tap
        // so the saved gift can be found on the server.
        StartPath.await(() -> goods.getAdapter() != null && goods.getAdapter().getCount() > 2);
        String goodsId = ((GoodsGiftVo) goods.getAdapter().getItem(1)).getGoodsId();
        FindMemberJobTest.tapRow(goods, 1);
        Activity detail = StartPath.next(select);
        assertTrue(detail instanceof GiftDetailActivity);
        ((WidgetEditNumberView) detail.findViewById(R.id.txtQuantity)).setNewText("30");
        ((WidgetEditNumberView) detail.findViewById(R.id.shop_set_number)).setNewText("5");
        ((WidgetEditNumberView) detail.findViewById(R.id.weidian_set_number)).setNewText("5");
        FindMemberJobTest.tap(detail.findViewById(R.id.title_right));
        StartPath.await(detail::isFinishing);
        JsonObject gift = goodsGift(gifts, goodsId);
        assertNotNull(gift);
        assertEquals(30, gift.get("point").getAsInt());
        assertEquals(5, gift.get("giftStore").getAsInt());

        Activity again = FindMemberJobTest.open(hub, "8");
        // The row offset of one maps the gift's server index to its list row.
        int at = gifts.indexOf(gift) + 1;
        ListView rows = gifts(again, at);
        FindMemberJobTest.tapRow(rows, at);
        Activity edit = StartPath.next(again);
        assertTrue(edit instanceof GiftDetailActivity);
        TextView points = ((WidgetEditNumberView) edit.findViewById(R.id.txtQuantity)).getTxtContent();
        // The detail screen fills its fields after loading, so the test waits before reading the
        // points.
        StartPath.await(() -> points.getText().length() > 0);
        assertEquals(30, Double.parseDouble(points.getText().toString()), 0.001);
        // Deleting asks for confirmation; only after it does the screen finish and the gift leave
        // the server.
        FindMemberJobTest.tap(edit.findViewById(R.id.g_d_delete));
        FindMemberJobTest.confirm(edit.getString(R.string.confirm));
        StartPath.await(edit::isFinishing);
        assertNull(goodsGift(gifts, goodsId));
    }

    /** The gifts ticked in batch mode all get the shop stock entered. */
    @Test
    public void batchSetsTheStockOfTheTickedGifts() {
        List<JsonObject> gifts = StartPath.server().member.gifts;
        Activity hub = FindMemberJobTest.hub();
        Activity list = FindMemberJobTest.open(hub, "8");
        ListView rows = gifts(list, 2);
        // Switches the list into batch mode, where tapping rows 1 and 2 ticks them. With the row
        // offset, those are the first two server gifts, expected to be G01 and G02.
        FindMemberJobTest.tap(list.findViewById(R.id.btn_bacth));
        for (int at = 1; at <= 2; at++) {
            FindMemberJobTest.tapRow(rows, at);
        }
        FindMemberJobTest.tap(list.findViewById(R.id.title_right));
        // Taps that option in the dialog the title button opens, which leads to the batch stock
        // screen.
        FindMemberJobTest.tap(ShadowDialog.getLatestDialog().findViewById(R.id.weishop_goods_no_sale));
        Activity batch = StartPath.next(list);
        assertTrue(batch instanceof GiftExchangeBatchSetActivity);
        ((WidgetEditNumberView) batch.findViewById(R.id.set_number_edit)).setNewText("8");
        FindMemberJobTest.tap(batch.findViewById(R.id.title_right));
        StartPath.await(batch::isFinishing);
        // The single stock entered is applied to each ticked gift.
        assertEquals(8, MemberService.find(gifts, "G01").get("giftStore").getAsInt());
        assertEquals(8, MemberService.find(gifts, "G02").get("giftStore").getAsInt());
        // the gift, opened again, shows the stock saved
        Activity again = FindMemberJobTest.open(hub, "8");
        // Reopens the list and the first gift's detail to check that it shows the saved stock.
        FindMemberJobTest.tapRow(gifts(again, 2), 1);
        TextView store = ((WidgetEditNumberView) StartPath.next(again).findViewById(R.id.shop_set_number)).getTxtContent();
        StartPath.await(() -> store.getText().length() > 0);
        assertEquals("8", store.getText().toString());
    }
}
