/*
 * Drives the hub's point redemption, tag "12", for the member with mobile 13900000001, who holds
 * card CD01. redeem() searches the member and then polls the main looper until giftList finds a
 * list with an adapter. The tests tap rows on that list. The first redeems two gifts, then checks
 * the card's points, gift G02's stock, the member's newest dealing through
 * GivePointsJobTest.newestRecord, and the points detail. The second clears a count on the keypad
 * and checks that it starts again from zero. giftList is public and walks any view tree.
 */
package com.ralsalor.retail.member.view.activity.pointExchange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.activity.StartPath;
import com.ralsalor.retail.member.view.activity.FindMemberJobTest;
import com.ralsalor.retail.member.view.activity.ModuleMemberActivity;

import com.ralsalor.retail.member.view.activity.points.GivePointsJobTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import server.MemberService;

/** The hub's point redemption pays the chosen gifts with the card's points and takes them from stock. */
@RunWith(RobolectricTestRunner.class)
public class RedeemPointsJobTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StartPath.ensureServer();
    }

    /** The list under the view that holds the gifts. */
    public static ListView giftList(View view) {
        // A ListView without an adapter is not taken. Since a ListView is also a ViewGroup, its
        // children are still searched below.
        if (view instanceof ListView && ((ListView) view).getAdapter() != null) {
            return (ListView) view;
        }
        // The search is depth-first in child order and returns the first match, so if several
        // lists have adapters, the one met first wins.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = giftList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        // A view that is neither a ListView with an adapter nor a group holding one gives null,
        // and so does a null view.
        return null;
    }

    /** The redemption screen of 13900000001 (李明), once it lists the gifts. */
    private static Activity redeem() throws Exception {
        Activity search = FindMemberJobTest.open(FindMemberJobTest.hub(), "12");
        ((EditText) search.findViewById(R.id.txt_editview)).setText("13900000001");
        Activity redeem = FindMemberJobTest.click(search, search.findViewById(R.id.next_step));
        assertTrue(redeem instanceof PointsExchangeActivity);
        // Polling stops after 20000 ms. If the deadline passes first, the screen is returned
        // without a list, and giftList on it then yields null.
        long end = System.currentTimeMillis() + 20000;
        while (giftList(redeem.getWindow().getDecorView()) == null && System.currentTimeMillis() < end) {
            // Each turn runs the tasks waiting on the main looper so that loaded gifts reach the
            // views. The 20 ms sleep gives other work time between checks.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return redeem;
    }

    @Test
    public void giftsArePaidWithPoints() throws Exception {
        MemberService members = StartPath.server().member;
        JsonObject card = MemberService.find(members.cards, "CD01");
        JsonObject bag = MemberService.find(members.gifts, "G02");
        // The stock is read before redeeming, so the check is one less than this value.
        int store = bag.get("giftStore").getAsInt();
        Activity redeem = redeem();
        ListView list = giftList(redeem.getWindow().getDecorView());

        // 保温杯 and 环保购物袋, each row's plus button tapped once
        StartPath.tap(StartPath.row(list, list.getHeaderViewsCount()).findViewById(R.id.plus_img));
        // The second data row is tapped right after the first, so each of the two gifts is
        // redeemed once.
        StartPath.tap(StartPath.row(list, list.getHeaderViewsCount() + 1).findViewById(R.id.plus_img));
        Activity back = FindMemberJobTest.click(redeem, redeem.findViewById(R.id.btn_exchange));

        assertTrue(back instanceof ModuleMemberActivity);
        // This check is absolute, not a difference, so it needs CD01 to hold exactly 120 points
        // when the test starts: 120 - 50 - 10 = 60.
        assertEquals(60, card.get("degree").getAsDouble(), 0.001);
        // Only G02's stock is checked; it drops by one for the single unit redeemed.
        assertEquals(store - 1, bag.get("giftStore").getAsInt());
        // the member's records list the redemption as a dealing of no money
        List<String> record = GivePointsJobTest.newestRecord(back, "13900000001", "8001");
        assertTrue(record.toString(), record.contains("金额： - ¥ 0.00"));

        // 积分明细, newest first: each gift's flow with the balance after it
        ((EditText) back.findViewById(R.id.search_text)).setText("13900000001");
        // The member is searched from the hub returned by the redemption, and the detail is used
        // once card code 8001 shows.
        Activity detail = FindMemberJobTest.click(back, back.findViewById(R.id.search_btn));
        FindMemberJobTest.shownWhen(detail.findViewById(R.id.member_info_title), "8001");
        Activity flows = FindMemberJobTest.click(detail, detail.findViewById(R.id.member_card_zengfenhongchong));
        ListView lv = ((PullToRefreshListView) flows.findViewById(R.id.lv_goods)).getRefreshableView();
        // The first two data rows are needed, one flow for each gift redeemed.
        StartPath.await(() -> lv.getAdapter() != null && lv.getAdapter().getCount() >= 2);
        // Newest first means the gift on the second row of the redemption list heads this list,
        // and the gift on the first row comes after it.
        List<String> bagFlow = StartPath.texts(StartPath.row(lv, lv.getHeaderViewsCount()));
        List<String> cupFlow = StartPath.texts(StartPath.row(lv, lv.getHeaderViewsCount() + 1));
        // 李明's 120 points: 70 after 保温杯 (50), 60 after 环保购物袋 (10)
        assertTrue(bagFlow.toString(), bagFlow.containsAll(Arrays.asList("兑换：-10", "兑换商品名称：环保购物袋", "积分余额： 60")));
        assertTrue(cupFlow.toString(), cupFlow.containsAll(Arrays.asList("兑换：-50", "兑换商品名称：保温杯", "积分余额： 70")));
    }

    /** A count cleared on the keypad is 0 again: the row's minus is gone and plus counts on from 0. */
    @Test
    public void aClearedCountStartsAgainFromZero() throws Exception {
        Activity redeem = redeem();
        ListView list = giftList(redeem.getWindow().getDecorView());
        int first = list.getHeaderViewsCount();
        // One tap on plus makes the first gift's count 1 before the keypad clears it.
        StartPath.tap(StartPath.row(list, first).findViewById(R.id.plus_img));
        StartPath.tap(StartPath.row(list, first).findViewById(R.id.goods_num));
        // The keypad is looked up from the screen's window, and its confirm button must be showing
        // before the keys are pressed.
        View keypad = redeem.getWindow().getDecorView().findViewById(R.id.btn_confirm);
        StartPath.assertShown(keypad);
        // Back is searched from the keypad's own root view, the tree that holds its confirm
        // button, and is pressed before confirm so that the cleared value is what is confirmed.
        keypad.getRootView().findViewById(R.id.btn_back).performClick();
        keypad.performClick();

        View row = StartPath.row(list, first);
        // A hidden minus button means the row's count is back at 0.
        assertFalse(row.findViewById(R.id.reduce_img).isShown());
        StartPath.tap(row.findViewById(R.id.plus_img));
        // Had the clear not reset the count, this plus would make it 2. Reading 1 shows it counted
        // on from 0.
        assertEquals("1", ((TextView) redeem.findViewById(R.id.tv_count)).getText().toString());
    }
}
