/*
 * Checks count-card management for shop 100003 through the app under Robolectric: adding a card
 * with goods chosen in the goods picker, and paging the card list by pulling up. Both tests log in
 * to that shop, open the first home row and then the hub entry tagged "18", and compare what the
 * app shows or saves against StartPath.server().member.accountCards. The paging test puts twenty
 * extra cards at the front of that shared list and removes them in a finally block, so the list is
 * as before for later tests even when an assertion fails.
 */
package com.ralsalor.retail.member.view.activity.accountcard.accountcardlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.lib.widget.WidgetEditNumberView;
import com.ralsalor.lib.widget.WidgetEditTextView;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.activity.StartPath;
import com.ralsalor.retail.member.view.activity.FindMemberJobTest;
import com.ralsalor.retail.member.view.activity.ModuleMemberActivity;
import com.ralsalor.retail.member.view.activity.accountcard.accountcarddetail.AccountCardDetailActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** In a shop that is no apparel shop the hub offers count cards; a new one with the shop's goods is saved. */
@RunWith(RobolectricTestRunner.class)
public class CountCardJobTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // The server must be up before the tests, which read its accountCards list directly.
        StartPath.ensureServer();
    }

    @Test
    public void addsACountCardWithGoods() {
        List<JsonObject> cards = StartPath.server().member.accountCards;
        // The size is taken before anything is saved, so exactly one new card must appear, at
        // index before.
        int before = cards.size();
        Activity home = StartPath.login(StartPath.launch(), "100003", StartPath.USER, StartPath.PASSWORD);
        FindMemberJobTest.tapRow((ListView) home.findViewById(R.id.start_home_list), 0);
        Activity hub = FindMemberJobTest.loaded(StartPath.next(home));
        assertTrue(hub instanceof ModuleMemberActivity);
        // For this shop the account-card entry of the hub must be visible.
        assertEquals(View.VISIBLE, hub.findViewById(R.id.mAccountCardManage).getVisibility());

        Activity list = FindMemberJobTest.open(hub, "18");
        assertTrue(list instanceof AccountCardListActivity);
        // An existing card's name is awaited, so the add button is tapped on a loaded list.
        FindMemberJobTest.shownWhen(list.findViewById(R.id.accountcard_listview), "洗车十次卡");

        Activity detail = FindMemberJobTest.click(list, list.findViewById(R.id.account_card_add));
        assertTrue(detail instanceof AccountCardDetailActivity);
        ((WidgetEditTextView) detail.findViewById(R.id.account_card_name_tx)).setNewText("T恤护理五次卡");
        ((WidgetEditNumberView) detail.findViewById(R.id.account_card_price_tx)).setNewText("99");
        Activity picker = FindMemberJobTest.click(detail, detail.findViewById(R.id.rl_add_goods));
        PullToRefreshListView goodsList = picker.findViewById(R.id.goods_list);
        ListView goods = goodsList.getRefreshableView();
        // every load done (a later page would reset the selection)
        StartPath.await(() -> goods.getAdapter() != null && goods.getAdapter().getCount() > 1 && !goodsList.isRefreshing());
        // Selecting all goods and confirming makes the picker finish with its result.
        FindMemberJobTest.tap(picker.findViewById(R.id.all));
        FindMemberJobTest.tap(picker.findViewById(R.id.title_right));
        StartPath.await(picker::isFinishing);
        // the picker's result, for the request the screen started it with
        shadowOf(detail).callOnActivityResult(100, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Idling the main looper lets the screen handle the result before the save is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        FindMemberJobTest.tap(detail.findViewById(R.id.title_right));

        StartPath.await(detail::isFinishing);
        assertEquals(before + 1, cards.size());
        // The saved card is appended at the end of the list, so it sits at the old size as its
        // index.
        JsonObject card = cards.get(before);
        assertEquals("T恤护理五次卡", card.get("accountCardName").getAsString());
        assertEquals(99, card.get("price").getAsDouble(), 0.001);
        assertTrue(card.getAsJsonArray("accountGoodsVoList").size() > 0);
    }

    /** The shop's count cards come 20 a page: pulled up at the list's end, the older ones follow, none twice. */
    @Test
    public void countCardsPulledUpLoadTheOlderOnes() {
        List<JsonObject> cards = StartPath.server().member.accountCards;
        // The first card is the template; each copy keeps its entityId and other fields and gets a
        // new ID, a new name and a createTime i minutes earlier.
        JsonObject washing = cards.get(0);
        List<JsonObject> added = new java.util.ArrayList<JsonObject>();
        for (int i = 1; i <= 20; i++) {
            JsonObject older = washing.deepCopy();
            older.addProperty("ID", "ACOLD" + i);
            older.addProperty("accountCardName", "旧次卡" + i);
            older.addProperty("createTime", washing.get("createTime").getAsLong() - i * 60000L);
            // Inserting each copy at 0 puts 旧次卡20 first, so the twenty copies run from oldest to
            // newest.
            added.add(0, older);
        }
        // the stand-in keeps the cards oldest first
        cards.addAll(0, added);
        try {
            Activity home = StartPath.login(StartPath.launch(), "100003", StartPath.USER, StartPath.PASSWORD);
            FindMemberJobTest.tapRow((ListView) home.findViewById(R.id.start_home_list), 0);
            Activity list = FindMemberJobTest.open(FindMemberJobTest.loaded(StartPath.next(home)), "18");
            ListView shown = ((PullToRefreshListView) list.findViewById(R.id.accountcard_listview)).getRefreshableView();
            // The first page must show 20 cards before the pull-up.
            StartPath.await(() -> names(shown).size() == 20);

            StartPath.pullUp(shown);

            // total counts every card of the template's shop, the twenty copies included; all of
            // them must show after the pull-up.
            long total = cards.stream().filter(c -> c.get("entityId").equals(washing.get("entityId"))).count();
            StartPath.await(() -> names(shown).size() == total);
            // The HashSet's size equals total only if no name is shown twice.
            assertEquals(total, new java.util.HashSet<String>(names(shown)).size());
            // 旧次卡20 has the earliest createTime of the copies and must be among the names shown.
            assertTrue(names(shown).contains("旧次卡20"));
        } finally {
            // Removing the copies in finally restores the shared list even when an await or
            // assertion fails.
            cards.removeAll(added);
        }
    }

    /**
     * Collects the names of the adapter's AccountCardVo items only, so items of other types are
     * skipped; an adapter not yet set gives an empty list.
     */
    private static List<String> names(ListView list) {
        List<String> names = new java.util.ArrayList<String>();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) instanceof com.ralsalor.retail.member.data.AccountCardVo) {
                names.add(((com.ralsalor.retail.member.data.AccountCardVo) list.getAdapter().getItem(i)).getAccountCardName());
            }
        }
        return names;
    }
}
