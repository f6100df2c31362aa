/*
 * Walks the app's account screens under Robolectric as a user would, then checks what the screens
 * show against the seeded data held by StartPath.server(). Each test logs in, opens a home entry
 * by its label resource, clicks through to the next screens, and waits with StartPath.await before
 * reading any text, because screens fill in only after their asynchronous loads. After an action
 * such as a withdrawal, a new bank account or a finished delivery, the test reads the server's
 * recorded withdrawals, flows or bank accounts, and reopens the overviews so that they load again.
 * The private helpers find order rows by customer and count list rows without the pull-to-refresh
 * header and footer.
 */
package com.ralsalor.retail.app.manage.activity.weixin.accountmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.elnolin.retail.app.manage.R;
import com.google.gson.JsonObject;
import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.retail.app.common.item.ItemEditText;
import com.ralsalor.retail.app.fire.activity.balances.AddAccountActivity;
import com.ralsalor.retail.app.fire.activity.balances.ApplyDepositActivity;
import com.ralsalor.retail.app.fire.activity.balances.BalancesLogActivity;
import com.ralsalor.retail.app.fire.activity.balances.UserBalancesActivity;
import com.ralsalor.retail.app.fire.data.BalanceLogVo;
import com.ralsalor.retail.app.fire.views.InfoSelectorDialog;
import com.ralsalor.retail.app.manage.activity.microdistribution.WithdrawRecordActivity;
import com.ralsalor.retail.app.manage.data.OrderInfoVo;
import com.ralsalor.retail.app.manage.data.OrderRebateDetailVo;
import com.ralsalor.retail.member.activity.StartPath;
import com.ralsalor.retail.member.common.CommonSelectTypeDialog;
import com.ralsalor.retail.member.common.ErrDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;

/**
 * Robolectric runs the real activities on the JVM, so findViewById, performClick and the shadows
 * of dialogs work without a device.
 */
@RunWith(RobolectricTestRunner.class)
public class MicroShopAccountJobTest {

    /** Fresh data for each test: some change the seeded rows that another reads. */
    @Before
    public void server() throws Exception {
        StartPath.ensureServer();
    }

    /**
     * Covers one chain: the partner's withdrawable headline, a withdrawal of 10, the income list
     * and its detail, then the rebate orders.
     */
    @Test
    public void overviewShowsTheBalanceAndTheIncomeListOpensAFlow() {
        // The returned home activity is the root for every openEntry below, so it has to stay
        // alive for the whole test.
        Activity home = StartPath.login(StartPath.launch(), StartPath.SHOP, StartPath.USER, StartPath.PASSWORD);
        // partner 101, which the login names: the headline is what it may withdraw
        JsonObject partner = StartPath.server().accounts.partners.get("S0001").get(0);
        Activity overview = StartPath.openEntry(home, R.string.start_home_weixin_account);
        assertTrue(overview instanceof AcountOverViewActivity);
        TextView withdraw = overview.findViewById(R.id.withdraw_tv);
        // Waits for the load to finish: before it the text is empty, and new BigDecimal("") would
        // throw NumberFormatException.
        StartPath.await(() -> withdraw.getText().length() > 0);
        // The balance is read from the screen, not hard-coded, so only the drop of 10 is checked
        // and not the seeded amount.
        BigDecimal balance = new BigDecimal(withdraw.getText().toString());
        // the shop overview's rows are not on this screen
        assertNull(overview.findViewById(R.id.acountBalance));

        // a withdrawal of 10: the headline drops by it, and 收支明细, opened from it, lists it on top
        Activity apply = StartPath.click(overview, overview.findViewById(R.id.applyMoney));
        ((ItemEditText) apply.findViewById(R.id.apply_money)).changeData("10");
        apply.findViewById(R.id.ok).performClick();
        // The form finishes only once the server has accepted the request, so waiting here orders
        // the reload below after the withdrawal.
        StartPath.await(apply::isFinishing);
        // A new overview instance loads the headline again; the first one would still hold the
        // amount from before the withdrawal.
        Activity again = StartPath.openEntry(home, R.string.start_home_weixin_account);
        TextView left = again.findViewById(R.id.withdraw_tv);
        // Compared as strings, so the scale has to match too: BigDecimal keeps the larger scale,
        // so 249.50 minus 10 gives "239.50", which matches a screen showing two decimals.
        StartPath.await(() -> balance.subtract(BigDecimal.TEN).toString().equals(left.getText().toString()));

        Activity income = StartPath.click(again, again.findViewById(R.id.withdraw_layout));
        assertTrue(income instanceof IncomeExpenseActivity);
        // The pull-to-refresh wrapper holds a plain ListView, and that inner list carries the
        // adapter and the header row.
        ListView list = ((PullToRefreshListView) income.findViewById(R.id.income_expense_listview)).getRefreshableView();
        StartPath.await(() -> rows(list) > 0);
        // Flows are looked up by the partner's companionId, not by the shop. Index 0 is expected
        // to be the withdrawal just filed, so the newest flow comes first.
        List<JsonObject> flows = StartPath.server().accounts.companionAccounts.get(partner.get("companionId").getAsString()).flows;
        ListAdapter rows = list.getAdapter();
        // Adapter position 0 is the list's header view, so position 1 is the first data row.
        BalanceLogVo first = (BalanceLogVo) rows.getItem(1);
        assertEquals(flows.get(0).get("moneyFlowId").getAsString(), first.getMoneyFlowId());
        assertEquals("提现", first.getOpName());
        // compareTo ignores scale, so a fee of 10.00 still equals TEN, where equals would fail.
        assertEquals(0, BigDecimal.TEN.compareTo(first.getFee()));
        // none of the shop's own flows
        for (int i = 1; i <= rows(list); i++) {
            String id = ((BalanceLogVo) rows.getItem(i)).getMoneyFlowId();
            assertTrue(flows.stream().anyMatch(f -> f.get("moneyFlowId").getAsString().equals(id)));
        }

        // A null view and id 0 are enough to fire the list's item-click listener for the first
        // data row.
        list.performItemClick(null, 1, 0);
        Activity detail = StartPath.next(income);
        assertTrue(detail instanceof AccountOrderDetailActivity);
        assertEquals("提现", ((TextView) detail.findViewById(R.id.account_order_type_tv)).getText().toString());
        assertEquals(first.getMoneyFlowId(), ((TextView) detail.findViewById(R.id.account_order_flow_tv)).getText().toString());

        // 返利订单: the partner's, the orders of the members who came through its small partner 陈静
        Activity rebates = StartPath.click(again, again.findViewById(R.id.back_order_layout));
        ListView rebateRows = ((PullToRefreshListView) rebates.findViewById(R.id.rebate_orders_listview)).getRefreshableView();
        // Waits for exactly two rows. This is also what keeps the two getItem calls below within
        // range.
        StartPath.await(() -> rows(rebateRows) == 2);
        // Checks the order of the rows as well as which orders they are: position 1 then position
        // 2.
        assertEquals(Arrays.asList("ROW202612040000005", "ROW202612030000004"), Arrays.asList(
                ((OrderRebateDetailVo) rebateRows.getAdapter().getItem(1)).getOrderCode(),
                ((OrderRebateDetailVo) rebateRows.getAdapter().getItem(2)).getOrderCode()));
        // 孙七's order of 178.00, still to handle: the partner's 10% on it, not yet settled
        List<String> row = StartPath.texts(StartPath.row(rebateRows, 2));
        // 10% of 178.00 gives the "+17.80". The list's text goes in as the assertion message, so a
        // failure shows what the row held.
        assertTrue(row.toString(), row.containsAll(Arrays.asList("+17.80", "(待结算)", "订单状态: 待处理")));
    }

    /**
     * Follows the signed-in partner across the balances screen, its log tabs, its apply form, and
     * the shop account screen that shares the same account.
     */
    @Test
    public void theSignedInPartnerSeesItsBalanceItsLogByTabAndItsApplyForm() {
        Activity home = StartPath.login(StartPath.launch(), StartPath.SHOP, StartPath.USER, StartPath.PASSWORD);
        // Read as an int because the apply forms carry companionId as an int extra.
        int partner = StartPath.server().accounts.partners.get("S0001").get(0).get("companionId").getAsInt();
        Activity balances = StartPath.openEntry(home, R.string.start_home_balances);
        assertTrue(balances instanceof UserBalancesActivity);
        TextView canMoney = balances.findViewById(R.id.deposit_money);
        // the partner's settled 180.00 less its rebates not yet settled (8.90 and 17.80, see 返利订单)
        StartPath.await(() -> "153.30".equals(canMoney.getText().toString()));
        // The settled total is shown in full here, without the pending rebates taken off.
        assertEquals("180.00", ((TextView) balances.findViewById(R.id.money)).getText().toString());
        // its incomes: the rebates of 120.00 and 60.00; nothing under review yet
        assertEquals("180.00", ((TextView) balances.findViewById(R.id.total_income)).getText().toString());
        // Nothing is under review yet; after the withdrawal below this same field reads 120.50.
        assertEquals("0.00", ((TextView) balances.findViewById(R.id.apply_money)).getText().toString());

        // the log's named tabs: the partner's own rebates, and no expenses yet
        Activity log = StartPath.click(balances, balances.findViewById(R.id.money_record_layout));
        assertTrue(log instanceof BalancesLogActivity);
        assertEquals("收入", ((TextView) log.findViewById(R.id.left_text)).getText().toString());
        assertEquals("支出", ((TextView) log.findViewById(R.id.right_text)).getText().toString());
        ListView logRows = ((PullToRefreshListView) log.findViewById(R.id.content_listview)).getRefreshableView();
        // Two income rows: 120.00 and 60.00.
        StartPath.await(() -> rows(logRows) == 2);
        // The view built for position 1 is the first income row, and its sign is followed by a
        // space.
        assertTrue(StartPath.texts(logRows.getAdapter().getView(1, null, logRows)).contains("+ 120.00"));
        log.findViewById(R.id.right_text).performClick();
        // Tapping the second tab reloads the list with the expense flows; there are none yet, so
        // it waits for zero rows.
        StartPath.await(() -> rows(logRows) == 0);

        Activity apply = StartPath.click(balances, balances.findViewById(R.id.apply_money_layout));
        assertTrue(apply instanceof ApplyDepositActivity);
        // The default of 0 means a form started without the extra fails this check, and does not
        // pass by chance.
        assertEquals(partner, apply.getIntent().getIntExtra("companionId", 0));
        // The hint carries the withdrawable maximum, so it must equal the 153.30 on the balances
        // screen.
        assertEquals("本次最高可提现153.30元", ((ItemEditText) apply.findViewById(R.id.apply_money)).getEditText().getHint().toString());

        // the shop's overviews show the partner's account, which its withdrawals draw on
        Activity shopAccount = StartPath.openEntry(home, R.string.start_home_shop_account);
        TextView shopCanMoney = shopAccount.findViewById(R.id.canMoney);
        StartPath.await(() -> "153.30".equals(shopCanMoney.getText().toString()));
        // This layout has no rebate-order row, so findViewById returns null.
        assertNull(shopAccount.findViewById(R.id.back_order_layout));
        Activity shopApply = StartPath.click(shopAccount, shopAccount.findViewById(R.id.applyMoney));
        assertTrue(shopApply instanceof ApplyDepositActivity);
        assertEquals(partner, shopApply.getIntent().getIntExtra("companionId", 0));
        assertEquals("本次最高可提现153.30元", ((ItemEditText) shopApply.findViewById(R.id.apply_money)).getEditText().getHint().toString());

        // a withdrawal is filed as the partner's (the app sends it): off its 153.30, in its log, the records and both overviews
        List<JsonObject> withdrawals = StartPath.server().settings.withdrawals;
        Activity overview = StartPath.openEntry(home, R.string.start_home_weixin_account);
        TextView withdraw = overview.findViewById(R.id.withdraw_tv);
        StartPath.await(() -> "153.30".equals(withdraw.getText().toString()));
        Activity first = StartPath.click(overview, overview.findViewById(R.id.applyMoney));
        ((ItemEditText) first.findViewById(R.id.apply_money)).changeData("120.50");
        first.findViewById(R.id.ok).performClick();
        StartPath.await(first::isFinishing);
        // The last entry is the one just filed, and its proposer is the partner's id as a string,
        // not the shop's.
        assertEquals(String.valueOf(partner), withdrawals.get(withdrawals.size() - 1).get("proposerId").getAsString());
        TextView left = StartPath.openEntry(home, R.string.start_home_weixin_account).findViewById(R.id.withdraw_tv);
        // 153.30 less 120.50 leaves 32.80, which all three overviews are expected to show.
        StartPath.await(() -> "32.80".equals(left.getText().toString()));
        TextView applying = StartPath.openEntry(home, R.string.start_home_balances).findViewById(R.id.apply_money);
        // The amount under review now equals the withdrawal just filed.
        StartPath.await(() -> "120.50".equals(applying.getText().toString()));
        shopAccount = StartPath.openEntry(home, R.string.start_home_shop_account);
        TextView shopLeft = shopAccount.findViewById(R.id.canMoney);
        StartPath.await(() -> "32.80".equals(shopLeft.getText().toString()));
        Activity records = StartPath.click(shopAccount, shopAccount.findViewById(R.id.record));
        ListView recordRows = ((PullToRefreshListView) records.findViewById(R.id.list)).getRefreshableView();
        // The adapter is set only once the first load returns, so it is checked for null before
        // counting rows.
        StartPath.await(() -> recordRows.getAdapter() != null && rows(recordRows) == 2);
        Activity partnerLog = StartPath.click(shopAccount, shopAccount.findViewById(R.id.notes));
        ListView partnerRows = ((PullToRefreshListView) partnerLog.findViewById(R.id.content_listview)).getRefreshableView();
        // Moves to the expense tab, where the new withdrawal appears as the only row.
        partnerLog.findViewById(R.id.right_text).performClick();
        StartPath.await(() -> rows(partnerRows) == 1 && "提现".equals(((BalanceLogVo) partnerRows.getAdapter().getItem(1)).getOpName()));

        // 200 more is over the 32.80 left: refused
        Activity again = StartPath.click(overview, overview.findViewById(R.id.applyMoney));
        ((ItemEditText) again.findViewById(R.id.apply_money)).changeData("200");
        // Counted before the refused attempt, so an equal size afterwards shows nothing new was
        // filed.
        int filed = withdrawals.size();
        again.findViewById(R.id.ok).performClick();
        // 200 is over the 32.80 left, so the form shows an ErrDialog and does not submit.
        StartPath.await(() -> ShadowDialog.getLatestDialog() instanceof ErrDialog && ShadowDialog.getLatestDialog().isShowing());
        assertFalse(again.isFinishing());
        assertEquals(filed, withdrawals.size());
    }

    /**
     * Adds a bank account from the account list opened from the apply form, then picks it on that
     * form.
     */
    @Test
    public void aBankAccountIsAddedWithItsBankPlaceAndBranch() {
        // Uses shop 100003, whose seeded account list holds one bank account before this one is
        // added.
        Activity home = StartPath.login(StartPath.launch(), "100003", StartPath.USER, StartPath.PASSWORD);
        Activity overview = StartPath.openEntry(home, R.string.start_home_weixin_account);
        TextView withdraw = overview.findViewById(R.id.withdraw_tv);
        StartPath.await(() -> withdraw.getText().length() > 0);
        Activity apply = StartPath.click(overview, overview.findViewById(R.id.applyMoney));
        Activity accounts = StartPath.click(apply, apply.findViewById(R.id.userbank_value));
        Activity add = StartPath.click(accounts, accounts.findViewById(R.id.account_add));
        assertTrue(add instanceof AddAccountActivity);
        ((ItemEditText) add.findViewById(R.id.name)).changeData("张三");
        // each row shows its label and what was chosen
        for (int row : new int[]{R.id.bank_layout, R.id.provience_layout, R.id.city_layout}) {
            // The previous dialog is kept so the wait notices a new selector, not the one left
            // from the last row.
            Dialog before = ShadowDialog.getLatestDialog();
            add.findViewById(row).performClick();
            StartPath.await(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() instanceof InfoSelectorDialog);
            // Confirms whatever the selector has preselected, so the chosen bank, province and
            // city are the dialog's defaults.
            ShadowDialog.getLatestDialog().findViewById(R.id.card_type_confirm).performClick();
        }
        // The bank row must show both its label and the chosen bank.
        assertTrue(StartPath.texts(add.findViewById(R.id.bank_layout)).containsAll(Arrays.asList("开户银行", "中国工商银行")));
        Activity branches = StartPath.click(add, add.findViewById(R.id.branck_bank_layout));
        ListView branchRows = branches.findViewById(R.id.subbank_listview);
        StartPath.await(() -> branchRows.getAdapter().getCount() == 2);
        // Position 1 is the first branch, and its view is built so the click has a real row to act
        // on.
        branchRows.performItemClick(branchRows.getAdapter().getView(1, null, branchRows), 1, 0);
        branches.findViewById(R.id.title_right).performClick();
        // Hands the branch screen's result back to the add form, which then fills its branch row.
        StartPath.returnResult(add, branches);
        assertTrue(StartPath.texts(add.findViewById(R.id.branck_bank_layout)).contains("中国工商银行杭州市西湖支行"));
        ((ItemEditText) add.findViewById(R.id.card_number)).changeData("6222000011112222");
        ((AddAccountActivity) add).getTitleRight().performClick();
        StartPath.await(add::isFinishing);
        // userBanks maps to lists of accounts, so they are flattened and searched for the new
        // branch name.
        assertTrue(StartPath.server().accounts.userBanks.values().stream().flatMap(List::stream)
                .anyMatch(b -> b.has("branchName") && "中国工商银行杭州市西湖支行".equals(b.get("branchName").getAsString())));

        // the list opens again with the new account, which the form then takes
        Activity again = StartPath.click(apply, apply.findViewById(R.id.userbank_value));
        ListView banks = again.findViewById(R.id.bank_listview);
        // Two entries: the seeded account and the one just added.
        StartPath.await(() -> banks.getAdapter().getCount() == 2);
        banks.performItemClick(banks.getAdapter().getView(1, null, banks), 1, 0);
        StartPath.returnResult(apply, again);
        // The label is the bank name, two spaces, "尾号" and the card's last four digits:
        // 6222000011112222 ends in 2222.
        assertEquals("中国工商银行  尾号2222", ((TextView) apply.findViewById(R.id.userbank_value)).getText().toString());
    }

    /**
     * Finishes the delivery of one rebate order through the micro-shop order screens, then checks
     * that its 8.90 moved from pending to withdrawable on the three overviews.
     */
    @Test
    public void aDoneOrderMovesItsRebateFromPendingToWithdrawable() {
        Activity home = StartPath.login(StartPath.launch(), StartPath.SHOP, StartPath.USER, StartPath.PASSWORD);
        Activity account = StartPath.openEntry(home, R.string.start_home_shop_account);
        TextView can = account.findViewById(R.id.canMoney);
        StartPath.await(() -> can.getText().length() > 0);
        // 周八's order of 89.00 brings the partner 8.90, 待结算 until the order is done
        BigDecimal rebate = new BigDecimal("8.90");
        // Expected pending amount: the shown pending amount less 8.90. If 26.70 is shown, the
        // expected value is 17.80.
        String pending = new BigDecimal(((TextView) account.findViewById(R.id.temporay_money)).getText().toString()).subtract(rebate).toString();
        // Expected withdrawable amount: the shown amount plus 8.90. If 153.30 is shown, the
        // expected value is 162.20.
        String withdrawable = new BigDecimal(can.getText().toString()).add(rebate).toString();

        // 微店订单: the shop delivers it itself, by the signed-in employee, who then taps 配送完成
        Activity orders = StartPath.openEntry(home, R.string.start_home_weishop_order);
        ListView list = ((PullToRefreshListView) orders.findViewById(R.id.order_listview)).getRefreshableView();
        Activity detail = order(orders, list, "周八");
        // The confirm button is at the foot of the detail, so it is scrolled to before the click
        // opens the delivery form.
        Activity delivery = StartPath.click(detail, below(detail.findViewById(R.id.confirm_delivery)));
        // The form's scroll view becomes visible only once the form has loaded, so the fields
        // below are used only after that.
        StartPath.await(() -> delivery.findViewById(R.id.scrollView1).getVisibility() == View.VISIBLE);
        StartPath.tap(delivery.findViewById(R.id.distribution_type));
        CommonSelectTypeDialog types = (CommonSelectTypeDialog) ShadowDialog.getLatestDialog();
        // The delivery type is set on the selector dialog and then confirmed.
        types.updateType("店家配送");
        types.getConfirmButton().performClick();
        Activity staff = StartPath.click(delivery, delivery.findViewById(R.id.distribution_member));
        ListView employees = staff.findViewById(R.id.employee_list);
        StartPath.await(() -> employees.getAdapter().getCount() > 0);
        // Picks the first employee listed; any one will do, because only the delivery matters.
        StartPath.tap(StartPath.row(employees, 0));
        StartPath.returnResult(delivery, staff);
        delivery.findViewById(R.id.title_right).performClick();
        StartPath.await(delivery::isFinishing);
        // Passes the delivery form's result back to the detail once the form has finished.
        StartPath.returnResult(detail, delivery);
        orders.findViewById(R.id.filter_btn).performClick();
        // Filters the order list to the 配送中 status, so the order reappears in its new state.
        StartPath.findText(orders.getWindow().getDecorView(), "配送中").performClick();
        StartPath.findText(orders.getWindow().getDecorView(), "确定").performClick();
        // the list reloaded: 周八's order is listed as 配送中 (20)
        StartPath.await(() -> list.getAdapter() != null && position(list, "周八") >= 0
                && ((OrderInfoVo) list.getAdapter().getItem(position(list, "周八"))).getStatus() == 20);
        Activity sent = order(orders, list, "周八");
        // Tapping the finish button at the foot of the detail completes the delivery and closes
        // the detail.
        StartPath.tap(below(sent.findViewById(R.id.distribution_end_btn)));
        StartPath.await(sent::isFinishing);

        // the three overviews read its 8.90 as withdrawable now
        Activity shopAgain = StartPath.openEntry(home, R.string.start_home_shop_account);
        TextView shopCan = shopAgain.findViewById(R.id.canMoney);
        // The shop account screen shows the rebate as withdrawable, and its pending field has
        // dropped by the same 8.90.
        StartPath.await(() -> withdrawable.equals(shopCan.getText().toString()));
        assertEquals(pending, ((TextView) shopAgain.findViewById(R.id.temporay_money)).getText().toString());
        Activity overview = StartPath.openEntry(home, R.string.start_home_weixin_account);
        TextView withdraw = overview.findViewById(R.id.withdraw_tv);
        StartPath.await(() -> withdrawable.equals(withdraw.getText().toString()));
        // The overview prints pending amounts inside a sentence: the label, a space, the amount
        // and the unit.
        assertEquals("待结算 " + pending + "元", ((TextView) overview.findViewById(R.id.pending_tv)).getText().toString());
        Activity balances = StartPath.openEntry(home, R.string.start_home_balances);
        TextView deposit = balances.findViewById(R.id.deposit_money);
        StartPath.await(() -> withdrawable.equals(deposit.getText().toString()));
        assertEquals(pending, ((TextView) balances.findViewById(R.id.temp_money)).getText().toString());
    }

    /** A rebate order paid a way that has no name on the screen opens with its pay way blank. */
    @Test
    public void aRebateOrderPaidAnUnnamedWayOpens() {
        for (JsonObject o : StartPath.server().weixin.orders) {
            o.addProperty("payMode", 10);
        }
        Activity home = StartPath.login(StartPath.launch(), "100003", StartPath.USER, StartPath.PASSWORD);
        Activity overview = StartPath.openEntry(home, R.string.start_home_weixin_account);
        StartPath.await(() -> ((TextView) overview.findViewById(R.id.withdraw_tv)).getText().length() > 0);
        Activity rebates = StartPath.click(overview, overview.findViewById(R.id.back_order_layout));
        ListView rebateRows = ((PullToRefreshListView) rebates.findViewById(R.id.rebate_orders_listview)).getRefreshableView();
        // Shop 100003 has three rebate orders.
        StartPath.await(() -> rows(rebateRows) == 3);
        StartPath.tap(StartPath.row(rebateRows, 1).findViewById(R.id.rebate_layout));
        Activity rebate = StartPath.next(rebates);
        TextView payWay = rebate.findViewById(R.id.pay_type_tv);
        StartPath.await(() -> payWay.getText().length() > 0);
        // The detail still loads, with the label and nothing after it.
        assertEquals("支付方式：", payWay.getText().toString());
    }

    /** The button at the foot of an order's detail, once shown, scrolled to as a user does. */
    private static View below(View button) {
        StartPath.await(button::isShown);
        StartPath.scrollTo(button);
        return button;
    }

    /** Taps the customer's row of the order list, once listed, and returns the order's detail. */
    private static Activity order(Activity orders, ListView list, String customer) {
        // Waits for the adapter and a matching row, because the list loads asynchronously.
        StartPath.await(() -> list.getAdapter() != null && position(list, customer) >= 0);
        StartPath.tap(StartPath.row(list, position(list, customer)));
        return StartPath.next(orders);
    }

    /**
     * Returns the first adapter position whose item is an OrderInfoVo for the customer, or -1 when
     * there is none. The instanceof check skips header and footer entries, whose items are not
     * orders.
     */
    private static int position(ListView list, String customer) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) instanceof OrderInfoVo && customer.equals(((OrderInfoVo) list.getAdapter().getItem(i)).getCustomerName())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Once a ListView has header or footer views its adapter wraps them, so they are counted in
     * getCount: 4 entries less 1 header and 1 footer gives 2 data rows.
     */
    private static int rows(ListView list) {
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /**
     * Files a withdrawal from shop 100003 to its default bank account, then checks the withdrawal
     * records, a cancellable and a passed record, and the shop's rebate orders.
     */
    @Test
    public void shopWithdrawsToItsBankAccountAndSeesTheRecordAndItsRebates() {
        // shop 100003, so that the other test's balance stays as seeded
        Activity home = StartPath.login(StartPath.launch(), "100003", StartPath.USER, StartPath.PASSWORD);
        Activity overview = StartPath.openEntry(home, R.string.start_home_weixin_account);
        TextView withdraw = overview.findViewById(R.id.withdraw_tv);
        // 249.50 is shop 100003's seeded withdrawable amount.
        StartPath.await(() -> "249.50".equals(withdraw.getText().toString()));

        Activity apply = StartPath.click(overview, overview.findViewById(R.id.applyMoney));
        assertTrue(apply instanceof ApplyDepositActivity);
        // The form opens with the default account already chosen, shown as bank name plus its last
        // four digits.
        assertEquals("中国工商银行  尾号4567", ((TextView) apply.findViewById(R.id.userbank_value)).getText().toString());
        ((ItemEditText) apply.findViewById(R.id.apply_money)).changeData("300");
        apply.findViewById(R.id.ok).performClick();
        // 300 is over the 249.50 available, so the form rejects it at once and stays open; no wait
        // is needed.
        assertFalse(apply.isFinishing());
        ((ItemEditText) apply.findViewById(R.id.apply_money)).changeData("100");
        apply.findViewById(R.id.ok).performClick();
        StartPath.await(apply::isFinishing);
        // The last recorded withdrawal is the 100 just filed.
        JsonObject filed = StartPath.server().settings.withdrawals.get(StartPath.server().settings.withdrawals.size() - 1);
        assertEquals("S0003", filed.get("proposerId").getAsString());
        assertEquals(1, filed.get("checkResult").getAsInt());
        // The full card number is sent, and its last four digits match the "4567" on the form's
        // label.
        assertEquals("6222021202004567", filed.get("accountNumber").getAsString());
        // Index 0 of the account's flows is expected to be the newest, so the withdrawal just
        // filed.
        assertEquals("提现", StartPath.server().accounts.accounts.get("S0003").flows.get(0).get("opName").getAsString());

        Activity records = StartPath.click(overview, overview.findViewById(R.id.record));
        assertTrue(records instanceof WithdrawRecordActivity);
        ListView recordRows = ((PullToRefreshListView) records.findViewById(R.id.list)).getRefreshableView();
        // Two records: the one just filed and the one behind the seeded 提现 flow.
        StartPath.await(() -> recordRows.getAdapter() != null
                && recordRows.getAdapter().getCount() - recordRows.getHeaderViewsCount() - recordRows.getFooterViewsCount() == 2);
        // the filter panel stays closed until 筛选 is tapped
        assertNull(StartPath.findText(records.getWindow().getDecorView(), "审核状态"));
        // the new one above the withdrawal of the account's seeded 提现 flow
        List<String> row = StartPath.texts(recordRows.getAdapter().getView(1, null, recordRows));
        // Position 1 must be a data row: it contains the new amount and not the header's pull-down
        // text.
        assertTrue(row.toString(), row.contains("提现100元") && !row.contains("下拉刷新"));
        // The seeded record prints its amount with two decimals, while the new one is printed as
        // entered.
        assertTrue(StartPath.texts(recordRows.getAdapter().getView(2, null, recordRows)).contains("提现100.00元"));
        // the new one, still to review, can be cancelled; the passed one cannot
        recordRows.performItemClick(null, 1, 0);
        Activity pending = StartPath.next(records);
        // The record still under review offers 撤销申请 once its detail loads.
        StartPath.await(() -> StartPath.findText(pending.getWindow().getDecorView(), "撤销申请") != null);
        recordRows.performItemClick(null, 2, 0);
        Activity passed = StartPath.next(records);
        StartPath.await(() -> StartPath.texts(passed.getWindow().getDecorView()).contains("提现100.00元"));
        // The passed record is checked only after its amount has loaded, so the missing cancel
        // button is not just a screen still loading.
        assertNull(StartPath.findText(passed.getWindow().getDecorView(), "撤销申请"));

        Activity rebates = StartPath.click(overview, overview.findViewById(R.id.back_order_layout));
        assertTrue(rebates instanceof RebateOrdersActivity);
        ListView rebateRows = ((PullToRefreshListView) rebates.findViewById(R.id.rebate_orders_listview)).getRefreshableView();
        // the shop's micro-shop orders (not its points orders)
        StartPath.await(() -> rebateRows.getAdapter().getCount() - rebateRows.getHeaderViewsCount()
                - rebateRows.getFooterViewsCount() == 3);
        // The tap goes to the row's inner rebate_layout, not the row itself, to open the order's
        // detail.
        StartPath.tap(StartPath.row(rebateRows, 1).findViewById(R.id.rebate_layout));
        Activity rebate = StartPath.next(rebates);
        // the order's status, below its goods, is scrolled to
        StartPath.await(() -> StartPath.findText(rebate.getWindow().getDecorView(), "待处理") != null);
        TextView status = StartPath.findText(rebate.getWindow().getDecorView(), "待处理");
        // The status sits below the goods, so it is scrolled into view before checking that it is
        // shown.
        StartPath.scrollTo(status);
        StartPath.assertShown(status);
    }
}
