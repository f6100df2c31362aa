package com.ralsalor.retail.member.view.activity.membermessagesend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ralsalor.retail.common.wheel.widget.WheelView;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.activity.StartPath;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.member.common.WheelSelectDialog;
import com.ralsalor.retail.member.view.activity.FindMemberJobTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.List;

import server.MemberService;

/** The hub's SMS screen shows how many messages the shop has left, sends a filled template to the members of the card type and birthday picked, and opens the credit purchase (unpaid). */
@RunWith(RobolectricTestRunner.class)
public class SendSmsJobTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StartPath.ensureServer();
    }

    /** Hands the result that the finished screen set to the screen that started it for a result. */
    static void returnResult(Activity caller, Activity finished) {
        assertTrue(finished.isFinishing());
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The template screen opened from the screen's template row, with the first template picked, its long text filled in and saved. */
    static void chooseTemplate(Activity screen, int templateRow, String text) {
        Activity template = FindMemberJobTest.click(screen, screen.findViewById(templateRow));
        assertTrue(template instanceof MessageSendTemplateActivity);
        // the first template, picked in the template wheel
        FindMemberJobTest.tap(template.findViewById(R.id.message_template_preview_ll));
        pick(0);
        Activity discount = FindMemberJobTest.click(template, template.findViewById(R.id.message_template_content_ll));
        ((EditText) discount.findViewById(R.id.discount_content_message)).setText(text);
        FindMemberJobTest.tap(discount.findViewById(R.id.title_right));
        returnResult(template, discount);
        FindMemberJobTest.tap(template.findViewById(R.id.title_right));
        returnResult(screen, template);
    }

    /** Turns the wheel dialog in front to the entry at index and confirms it. */
    static void pick(int index) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(dialog), dialog instanceof WheelSelectDialog && dialog.isShowing());
        ((WheelView) dialog.findViewById(R.id.memberui_wheel1)).setCurrentItem(index);
        FindMemberJobTest.tap(((WheelSelectDialog) dialog).getConfirmButton());
    }

    static String shop() {
        return StartPath.server().data.shops.get(StartPath.SHOP).entityId;
    }

    @Test
    public void showsTheMessagesLeft() {
        String left = StartPath.server().member.smsLeft.get(shop()) + "条";
        Activity send = FindMemberJobTest.open(FindMemberJobTest.hub(), "4");
        assertTrue(send instanceof MessageSendActivity);

        List<String> shown = FindMemberJobTest.shownWhen(send.getWindow().getDecorView(), left);
        assertTrue(shown.toString(), shown.contains(left));
        // the message sent is the template's preview: no text box or clear icon of its own
        assertFalse(send.findViewById(R.id.message_send_content).isShown() || send.findViewById(R.id.message_send_content_delete).isShown());
    }

    /** The card types that the hub loaded are offered; the type and birthday picked choose the members. */
    @Test
    public void sendsTheFilledTemplateToTheChosenMembers() {
        MemberService members = StartPath.server().member;
        int left = members.smsLeft.get(shop()).get();
        int sent = members.sentSms.size();
        Activity hub = FindMemberJobTest.hub();
        StartPath.await(() -> ((com.ralsalor.retail.member.RetailApplication) hub.getApplication()).getmKindCardList().size() == 2);
        Activity send = FindMemberJobTest.open(hub, "4");
        FindMemberJobTest.shownWhen(send.getWindow().getDecorView(), left + "条");

        FindMemberJobTest.tap(send.findViewById(R.id.message_send_member_card_type_ll));
        pick(1);
        assertEquals("金卡", ((TextView) send.findViewById(R.id.message_send_member_card_type_tv)).getText().toString());
        FindMemberJobTest.tap(send.findViewById(R.id.message_send_birthday_ll));
        pick(1);
        chooseTemplate(send, R.id.message_send_template_ll, "全场八折");
        FindMemberJobTest.tap(send.findViewById(R.id.message_send_send));

        StartPath.await(() -> members.sentSms.size() > sent);
        JsonObject message = members.sentSms.get(sent);
        assertEquals("尊敬的会员：全场八折，欢迎光临！【青柠零售】", message.get("content").getAsString());
        // of the 金卡 holders (李明, 周杰) only 李明 has his birthday today
        assertEquals("[\"13900000001\"]", message.get("mobiles").toString());
        assertEquals(left - 1, members.smsLeft.get(shop()).get());
    }

    /** 本月 reaches the holders of a live card of the type born on any day of this month, the last one too. */
    @Test
    public void thisMonthsBirthdaysOfLiveCardsAreReached() {
        MemberService members = StartPath.server().member;
        JsonObject zhou = MemberService.find(members.customers, "C05");
        JsonObject qian = MemberService.find(members.customers, "C08");
        Calendar last = Calendar.getInstance();
        last.set(Calendar.YEAR, 1990);
        last.set(Calendar.DAY_OF_MONTH, last.getActualMaximum(Calendar.DAY_OF_MONTH));
        zhou.addProperty("birthday", last.getTimeInMillis());
        // 钱多 (born today too) removed his 金卡
        qian.add("birthday", MemberService.find(members.customers, "C01").get("birthday"));
        try {
            int sent = members.sentSms.size();
            Activity hub = FindMemberJobTest.hub();
            StartPath.await(() -> ((com.ralsalor.retail.member.RetailApplication) hub.getApplication()).getmKindCardList().size() == 2);
            Activity send = FindMemberJobTest.open(hub, "4");
            FindMemberJobTest.tap(send.findViewById(R.id.message_send_member_card_type_ll));
            pick(1);
            FindMemberJobTest.tap(send.findViewById(R.id.message_send_birthday_ll));
            pick(3);
            chooseTemplate(send, R.id.message_send_template_ll, "全场八折");
            FindMemberJobTest.tap(send.findViewById(R.id.message_send_send));

            StartPath.await(() -> members.sentSms.size() > sent);
            assertEquals("[\"13900000001\",\"13900000005\"]", members.sentSms.get(sent).get("mobiles").toString());
        } finally {
            zhou.remove("birthday");
            qian.remove("birthday");
        }
    }

    /** Buying credit: the packages show and an order for the one chosen can be made, but it stays unpaid and adds no messages. */
    @Test
    public void boughtCreditStaysUnpaid() {
        MemberService members = StartPath.server().member;
        int left = members.smsLeft.get(shop()).get();
        Activity send = FindMemberJobTest.open(FindMemberJobTest.hub(), "4");
        Activity recharge = FindMemberJobTest.click(send, send.findViewById(R.id.message_send_left_message_recharge));
        assertTrue(recharge instanceof MessageLeftRecharge);
        ListView packages = recharge.findViewById(R.id.message_left_recharge_list);
        StartPath.await(() -> packages.getAdapter() != null && packages.getAdapter().getCount() == members.smsPackages.size());
        FindMemberJobTest.tap(StartPath.row(packages, 1).findViewById(R.id.message_recharge_radiobutton));
        Activity order = FindMemberJobTest.click(recharge, recharge.findViewById(R.id.message_send_recharge_confirm));
        assertTrue(order instanceof MessageSendOrder);
        assertEquals("500条短信 45元", ((TextView) order.findViewById(R.id.message_order_package)).getText().toString());
        int orders = members.smsOrders.size();
        FindMemberJobTest.tap(order.findViewById(R.id.message_order_pay));
        StartPath.await(() -> order.findViewById(R.id.message_order_pay_confirm).isEnabled());
        JsonObject made = members.smsOrders.get(orders);
        assertEquals("SP02", made.get("smsPackageId").getAsString());
        assertEquals(500, made.get("count").getAsInt());
        assertEquals(45, made.get("price").getAsDouble(), 0.001);
        FindMemberJobTest.tap(order.findViewById(R.id.message_order_pay_confirm));

        StartPath.await(() -> ShadowDialog.getLatestDialog() instanceof ErrDialog && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(StartPath.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString().contains("订单未支付"));
        assertTrue(!order.isFinishing());
        assertEquals(left, members.smsLeft.get(shop()).get());
    }
}
