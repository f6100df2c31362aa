/*
 * Drives the hub's recharge entry, tag "11", through Robolectric against the stub server that
 * StartPath starts, then checks the card records the server holds. Each balance check reads the
 * card before acting and compares a difference, so it holds whatever balance the card starts with.
 * The first test goes search, detail, amount and confirm, and also checks that a blank amount is
 * refused. The gift test enters through ReturnCardJobTest.memberScreen. The last test swaps in a
 * card-only list of pay ways for the shop and always takes it out again.
 */
package com.ralsalor.retail.member.view.activity.memberrecharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.ralsalor.lib.widget.WidgetEditNumberView;
import com.ralsalor.lib.widget.WidgetTextView;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.activity.StartPath;
import com.ralsalor.retail.member.view.activity.FindMemberJobTest;
import com.ralsalor.retail.member.view.activity.ModuleMemberActivity;
import com.ralsalor.retail.member.view.activity.cardback.ReturnCardJobTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import server.MemberService;
import server.SettingService;

/** The hub's recharge finds the member, asks for an amount, charges its card and returns to the hub. */
@RunWith(RobolectricTestRunner.class)
public class RechargeJobTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StartPath.ensureServer();
    }

    @Test
    public void rechargeAddsToTheCardBalance() {
        MemberService members = StartPath.server().member;
        // CD02 is the card that the member with mobile 13900000002 is expected to hold, and its
        // code 8002 is awaited below.
        JsonObject card = MemberService.find(members.cards, "CD02");
        // The balance is read up front because the check after the recharge is a difference from
        // this value, not a fixed amount.
        double before = card.get("balance").getAsDouble();
        Activity search = FindMemberJobTest.open(FindMemberJobTest.hub(), "11");
        assertTrue(search instanceof ChongZhiSearchActivity);
        ((EditText) search.findViewById(R.id.txt_editview)).setText("13900000002");

        Activity detail = FindMemberJobTest.click(search, search.findViewById(R.id.next_step));
        assertTrue(detail instanceof ChongZhiDetailActivity);
        // Waiting until the card code 8002 shows means the member's card has loaded, so the
        // confirm taps below act on a filled screen.
        FindMemberJobTest.shownWhen(detail.findViewById(R.id.btn_confirm2), "8002");
        // a blank amount is asked for
        FindMemberJobTest.tap(detail.findViewById(R.id.btn_confirm2));
        // With no amount typed, confirm leaves the screen open and shows a dialog whose only
        // message text is the prompt for the amount.
        assertEquals("[请输入充值金额]", StartPath.texts(ShadowDialog.getLatestDialog().findViewById(R.id.memberui_dialog_message)).toString());
        // The prompt is dismissed so that it is no longer the dialog in front when the amount is
        // typed and confirm is tapped again.
        ShadowDialog.getLatestDialog().dismiss();
        ((WidgetEditNumberView) detail.findViewById(R.id.shishou_money)).setNewText("100");
        Activity back = FindMemberJobTest.click(detail, detail.findViewById(R.id.btn_confirm2));

        assertTrue(back instanceof ModuleMemberActivity);
        // For an amount of 100 the expected balance is before + 100, with 0.001 of slack for the
        // double read back from the JSON.
        assertEquals(before + 100, card.get("balance").getAsDouble(), 0.001);
    }

    /** The card gets the gift of the promotion that the screen shows: 金卡's 充300送30 for ¥300, not 充5送50. */
    @Test
    public void rechargeAddsTheShownGift() {
        JsonObject card = MemberService.find(StartPath.server().member.cards, "CD01");
        double before = card.get("balance").getAsDouble();
        // This opens the recharge detail for mobile 13900000001 once card code 8001 is shown.
        Activity detail = ReturnCardJobTest.memberScreen("11", "13900000001", "8001");
        ((WidgetEditNumberView) detail.findViewById(R.id.shishou_money)).setNewText("300");
        WidgetTextView gift = detail.findViewById(R.id.gift_money);
        // The gift field is expected to read "30.0", the 充300送30 promotion for 300. Waiting for it
        // makes sure the gift is settled before confirm.
        StartPath.await(() -> "30.0".equals(gift.getOnNewText()));
        FindMemberJobTest.click(detail, detail.findViewById(R.id.btn_confirm2));

        // For a 300 recharge with a 30 gift the balance is expected to rise by 300 + 30 = 330.
        assertEquals(before + 330, card.get("balance").getAsDouble(), 0.001);
    }

    /** A shop that takes only member cards offers no recharge pay way, and the screen still works. */
    @Test
    public void rechargeOpensWithOnlyCardPayWays() {
        List<JsonObject> ways = new ArrayList<JsonObject>();
        // The single pay way is a stored-value member card, so the shop has no other way to pay
        // for a recharge.
        ways.add(SettingService.payWay("P3", "3", "储值卡", "会员卡", 2));
        // The pay ways are keyed by the shop's shopId here, not by its entityId.
        String shop = StartPath.server().data.shops.get(StartPath.SHOP).shopId;
        StartPath.server().settings.payWays.put(shop, ways);
        try {
            // The recharge detail is opened only after the card-only pay ways are in place, so it
            // loads them.
            Activity detail = ReturnCardJobTest.memberScreen("11", "13900000001", "8001");
            assertTrue(detail instanceof ChongZhiDetailActivity);
            ((WidgetEditNumberView) detail.findViewById(R.id.shishou_money)).setNewText("300");
            WidgetTextView gift = detail.findViewById(R.id.gift_money);
            // The test passes if the gift for 300 still works out to 30.0 with only the card pay
            // way, which shows the screen still responds.
            StartPath.await(() -> "30.0".equals(gift.getOnNewText()));
        } finally {
            // The finally block removes the shop's entry even when an assertion fails, so the
            // card-only list is not left in place for later tests.
            StartPath.server().settings.payWays.remove(shop);
        }
    }
}
