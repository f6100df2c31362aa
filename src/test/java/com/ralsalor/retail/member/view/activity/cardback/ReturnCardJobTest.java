/*
 * Robolectric tests for the hub's card return, entry tagged "14", run against a test server.
 * `memberScreen` searches a member by mobile and waits until the given card code shows. One test
 * returns card 8003 for 10 and follows the money through the trade report and its deal detail. The
 * other enters a lone "." as the amount and expects a refusal. Each test uses its own card, so a
 * return in one does not affect the other.
 */
package com.ralsalor.retail.member.view.activity.cardback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.lib.widget.WidgetEditNumberView;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.activity.StartPath;
import com.ralsalor.retail.member.activity.reportmanager.ReportJobs;
import com.ralsalor.retail.member.view.activity.FindMemberJobTest;
import com.ralsalor.retail.member.view.activity.ModuleMemberActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.MemberService;

/** The hub's card return closes the member's card and pays its money back. */
@RunWith(RobolectricTestRunner.class)
public class ReturnCardJobTest {

    /**
     * Runs once, before any test, so the screens' requests reach the test server.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        StartPath.ensureServer();
    }

    /** The hub entry of that tag, its member search for the mobile, and the screen it opens once the cards show. */
    public static Activity memberScreen(String tag, String mobile, String code) {
        // Types the mobile into the hub entry's search and goes to the next step. It returns only
        // once the card code is shown, which means the member's cards have loaded.
        Activity search = FindMemberJobTest.open(FindMemberJobTest.hub(), tag);
        ((EditText) search.findViewById(R.id.txt_editview)).setText(mobile);
        Activity screen = FindMemberJobTest.click(search, search.findViewById(R.id.next_step));
        FindMemberJobTest.shownWhen(screen.getWindow().getDecorView(), code);
        return screen;
    }

    @Test
    public void returnedCardLeavesTheMember() {
        MemberService members = StartPath.server().member;
        // The card object is fetched before the return so that its removal from the server's list
        // can be checked by identity.
        JsonObject card = MemberService.find(members.cards, "CD03");
        Activity back = memberScreen("14", "13900000004", "8003");
        assertTrue(back instanceof CardBackDetailActivity);

        ((WidgetEditNumberView) back.findViewById(R.id.wenv_backMoney)).setNewText("10");
        // A valid return closes the detail screen and lands back on the hub.
        Activity hub = FindMemberJobTest.click(back, back.findViewById(R.id.btn_delete));
        assertTrue(hub instanceof ModuleMemberActivity);
        assertTrue(!members.cards.contains(card));
        // 会员消费记录 searched by the card's code: its row and 交易详情 read the return as money paid back
        Activity search = ReportJobs.open(ReportJobs.centre(), R.id.report_trade_rl);
        ((EditText) search.findViewById(R.id.mobile)).setText("8003");
        Activity list = StartPath.click(search, search.findViewById(R.id.search));
        ListView lv = ((PullToRefreshListView) list.findViewById(R.id.member_card_transaction_search_result_records_lv))
                .getRefreshableView();
        StartPath.await(() -> !ReportJobs.rows(lv).isEmpty());
        // The first data row sits just after the list's header views.
        View row = StartPath.row(lv, lv.getHeaderViewsCount());
        TextView amount = row.findViewById(R.id.m_c_l_i_num);
        // A return reads as money paid out: minus sign, ¥ and two decimals, drawn in the standard
        // green.
        assertEquals("- ¥ 10.00", amount.getText().toString());
        assertEquals(list.getResources().getColor(R.color.standard_green), amount.getCurrentTextColor());
        StartPath.tap(row);
        Activity deal = StartPath.next(list);
        TextView due = deal.findViewById(R.id.yingshou_amount_tv);
        // The deal's amounts load after the screen opens, so the test waits until the due amount
        // has text.
        StartPath.await(() -> due.getText().length() > 0);
        assertEquals("应退金额 ¥10.00", worded(due));
        assertEquals("实退金额 ¥10.00", worded(deal.findViewById(R.id.shishou_amount_tv)));
    }

    /** A lone decimal point as the amount is refused with the amount's dialog, and the card stays. */
    @Test
    public void malformedAmountIsRefused() {
        MemberService members = StartPath.server().member;
        JsonObject card = MemberService.find(members.cards, "CD05");
        Activity back = memberScreen("14", "13900000006", "8005");
        ((WidgetEditNumberView) back.findViewById(R.id.wenv_backMoney)).setNewText(".");
        // Uses `tap` rather than `click` because no new screen is expected, only the amount's
        // dialog.
        FindMemberJobTest.tap(back.findViewById(R.id.btn_delete));
        String message = StartPath.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString();
        assertTrue(message, message.contains(back.getString(R.string.member_card_back_money_check)));
        assertTrue(members.cards.contains(card));
    }

    /** The word that the figure's row shows first, and the figure, both as a user sees them. */
    private static String worded(TextView figure) {
        // Takes the first child of the figure's parent row as its label. Both views must be shown,
        // and the result is label, a space, then figure, for example "应退金额 ¥10.00".
        TextView word = (TextView) ((ViewGroup) figure.getParent()).getChildAt(0);
        StartPath.assertShown(word);
        StartPath.assertShown(figure);
        return word.getText() + " " + figure.getText();
    }
}
