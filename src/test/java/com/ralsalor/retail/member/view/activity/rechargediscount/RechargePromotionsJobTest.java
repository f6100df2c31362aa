/*
 * Drives the recharge promotions screen against the shared in-process retail server: each test
 * opens the screen from the hub, finds list rows by item title through row(), clicks into the edit
 * or add screen and checks both what is shown and what the server's member data now holds. Amounts
 * are entered in yuan and stored at 100 times that value, so 10 becomes 1000 and 200 becomes
 * 20000. All tests share one server and its moneyRules list.
 * aReloadWithoutCardsKeepsTheAmountsInYuan restores what it changed in a finally block.
 * editAddAndDeleteAPromotion leaves MR01 deleted and a new rule added.
 */
package com.ralsalor.retail.member.view.activity.rechargediscount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.ralsalor.lib.widget.WidgetEditNumberView;
import com.ralsalor.lib.widget.WidgetTextView;
import com.ralsalor.lib.widget.pinnedsection.base.Item;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.activity.StartPath;
import com.ralsalor.retail.member.view.activity.FindMemberJobTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import server.MemberService;
import server.RetailServer;

/** The hub's recharge promotions screen lists each card type with its promotions, and edits, adds and deletes them. */
@RunWith(RobolectricTestRunner.class)
public class RechargePromotionsJobTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Runs once before any test, because every test reads StartPath.server() or opens screens
        // that call it.
        StartPath.ensureServer();
    }

    @Test
    public void listsCardTypesWithTheirPromotions() throws Exception {
        // Opens the hub entry keyed "7", which must lead to RechargeActivity.
        Activity promotions = FindMemberJobTest.open(FindMemberJobTest.hub(), "7");
        assertTrue(promotions instanceof RechargeActivity);
        ListView list = promotions.findViewById(R.id.mListView);
        // The adapter is only set once the list data has loaded, so this polls for up to 20
        // seconds. It idles the main looper on each pass so that posted callbacks can run; after
        // the timeout getAdapter() stays null and the loop below throws.
        long end = System.currentTimeMillis() + 20000;
        while (list.getAdapter() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        // Collects the title of every adapter item, whatever its type. Card-type headers and
        // promotion rows all count toward the size check.
        List<String> titles = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            titles.add(((Item) list.getAdapter().getItem(i)).getTitle());
        }
        assertTrue(titles.toString(), titles.contains("金卡"));
        assertTrue(titles.toString(), titles.contains("银卡"));
        assertTrue(titles.toString(), titles.size() >= 5);
    }

    /** A reload after a saved edit whose reply holds no card list leaves the shown promotion in yuan, not divided again. */
    @Test
    public void aReloadWithoutCardsKeepsTheAmountsInYuan() {
        RetailServer server = StartPath.server();
        Activity promotions = FindMemberJobTest.open(FindMemberJobTest.hub(), "7");
        // Opens the edit screen for promotion MR02 by clicking the row's content area, not its
        // footer.
        Activity edit = FindMemberJobTest.click(promotions, row(promotions, "MR02").findViewById(R.id.layoutContentItem));
        // Set by the replacement route below, so the test can wait until the reload after saving
        // has actually reached the server.
        java.util.concurrent.atomic.AtomicBoolean served = new java.util.concurrent.atomic.AtomicBoolean();
        // Replaces the card-rule query with one whose reply is a success envelope with data null,
        // the "no card list" case the screen must survive.
        server.route(RetailServer.API + "moneyRule/v2/queryKindCardMoneyRule", request -> {
            served.set(true);
            JsonObject reply = RetailServer.success();
            reply.addProperty("success", true);
            reply.add("data", com.google.gson.JsonNull.INSTANCE);
            return reply;
        });
        try {
            ((WidgetEditNumberView) edit.findViewById(R.id.gift_point_view)).setNewText("5");
            // Tapping the title bar's right button saves the edit, after giftDegree was set to 5
            // above.
            FindMemberJobTest.tap(edit.findViewById(R.id.title_right));
            StartPath.await(served::get);
            FindMemberJobTest.loaded(promotions);
            // The MR02 text still reads 300 and 30 yuan; dividing the shown amounts by 100 a
            // second time would turn 300 into 3.
            assertEquals("[每充值300元送30元]", StartPath.texts(row(promotions, "MR02")).toString());
        } finally {
            // Runs even when an assertion fails, because later tests share this server. It
            // registers the member service on the server again after the null-data route and sets
            // MR02's giftDegree back to 0.
            server.member.register(server);
            MemberService.find(server.member.moneyRules, "MR02").addProperty("giftDegree", 0);
        }
    }

    /** The list's row whose item title is that (a promotion's id, or a card type's id for its add row), as its adapter draws it. */
    static View row(Activity promotions, String title) {
        // Waits for the adapter first, because the list fills asynchronously after the activity
        // opens.
        ListView list = promotions.findViewById(R.id.mListView);
        StartPath.await(() -> list.getAdapter() != null);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Item item = (Item) list.getAdapter().getItem(i);
            // Only items of type 0 match, so an item of another type with the same title is
            // skipped.
            if (item.type == 0 && title.equals(item.getTitle())) {
                return StartPath.row(list, i);
            }
        }
        // A missing row fails the calling test with the title it looked for, instead of returning
        // null.
        throw new IllegalStateException("no row " + title);
    }

    /** Editing a promotion opens with its amounts (in yuan) and saves the new ones; a promotion is added to a card type and deleted. */
    @Test
    public void editAddAndDeleteAPromotion() {
        MemberService members = StartPath.server().member;
        Activity hub = FindMemberJobTest.hub();
        Activity promotions = FindMemberJobTest.open(hub, "7");
        // Promotion MR01 of card type 金卡 is expected to show 5.00 and 50.00 yuan.
        Activity edit = FindMemberJobTest.click(promotions, row(promotions, "MR01").findViewById(R.id.layoutContentItem));
        assertTrue(edit instanceof RechargeEditActivity);
        WidgetEditNumberView condition = edit.findViewById(R.id.condition_number_view);
        assertEquals("5.00", condition.getOnNewText());
        assertEquals("50.00", ((WidgetEditNumberView) edit.findViewById(R.id.rule_number_view)).getOnNewText());
        assertEquals("金卡", ((WidgetTextView) edit.findViewById(R.id.kindCardName_txt_view)).getOnNewText());
        condition.setNewText("10");
        FindMemberJobTest.tap(edit.findViewById(R.id.title_right));
        StartPath.await(edit::isFinishing);
        // The 10 yuan entered above is stored as 1000.
        assertEquals(1000, MemberService.find(members.moneyRules, "MR01").get("condition").getAsDouble(), 0.001);

        // The add is expected to append the new rule at the end of moneyRules, so it will be found
        // at index before.
        int before = members.moneyRules.size();
        // A card type's add row is its footer layout, found under the card type id KC02.
        Activity add = FindMemberJobTest.click(promotions, row(promotions, "KC02").findViewById(R.id.layoutContentFoot));
        assertTrue(add instanceof RechargeAddActivity);
        ((WidgetEditNumberView) add.findViewById(R.id.condition_number_view)).setNewText("200");
        ((WidgetEditNumberView) add.findViewById(R.id.rule_number_view)).setNewText("20");
        FindMemberJobTest.tap(add.findViewById(R.id.title_right));
        StartPath.await(add::isFinishing);
        JsonObject added = members.moneyRules.get(before);
        assertEquals("KC02", added.get("kindCardId").getAsString());
        // 200 and 20 yuan are stored as 20000 and 2000.
        assertEquals(20000, added.get("condition").getAsDouble(), 0.001);
        assertEquals(2000, added.get("rule").getAsDouble(), 0.001);

        // The screen is opened again so the list is loaded fresh from the server.
        Activity again = FindMemberJobTest.open(hub, "7");
        // the list shows the saved promotion under its card type
        assertEquals("[每充值200元送20元]", StartPath.texts(row(again, added.get("id").getAsString())).toString());
        // Deleting goes through MR01's edit screen: tap delete, then confirm in the dialog, whose
        // button text is the app's confirm string.
        Activity delete = FindMemberJobTest.click(again, row(again, "MR01").findViewById(R.id.layoutContentItem));
        FindMemberJobTest.tap(delete.findViewById(R.id.btn_delete));
        FindMemberJobTest.confirm(delete.getString(R.string.confirm));
        StartPath.await(delete::isFinishing);
        assertNull(MemberService.find(members.moneyRules, "MR01"));
    }
}
