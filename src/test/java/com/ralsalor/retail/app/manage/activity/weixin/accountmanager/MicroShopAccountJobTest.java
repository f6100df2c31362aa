package com.ralsalor.retail.app.manage.activity.weixin.accountmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.elnolin.retail.app.manage.R;
import com.google.gson.JsonObject;
import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.retail.app.common.item.ItemEditText;
import com.ralsalor.retail.app.fire.activity.balances.ApplyDepositActivity;
import com.ralsalor.retail.app.fire.activity.balances.BalancesLogActivity;
import com.ralsalor.retail.app.fire.activity.balances.UserBalancesActivity;
import com.ralsalor.retail.app.fire.data.BalanceLogVo;
import com.ralsalor.retail.app.manage.activity.microdistribution.WithdrawRecordActivity;
import com.ralsalor.retail.member.activity.StartPath;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MicroShopAccountJobTest {

    @BeforeClass
    public static void server() throws Exception {
        StartPath.ensureServer();
    }

    @Test
    public void overviewShowsTheBalanceAndTheIncomeListOpensAFlow() {
        Activity home = StartPath.login(StartPath.launch(), StartPath.SHOP, StartPath.USER, StartPath.PASSWORD);
        Activity overview = StartPath.openEntry(home, R.string.start_home_weixin_account);
        assertTrue(overview instanceof AcountOverViewActivity);
        TextView withdraw = overview.findViewById(R.id.withdraw_tv);
        // 128.00 - 100.00 + 260.50 - 39.00 from the flows the server holds
        StartPath.await(() -> "249.50".equals(withdraw.getText().toString()));

        Activity income = StartPath.click(overview, overview.findViewById(R.id.withdraw_layout));
        assertTrue(income instanceof IncomeExpenseActivity);
        ListView list = ((PullToRefreshListView) income.findViewById(R.id.income_expense_listview)).getRefreshableView();
        StartPath.await(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 3);
        List<JsonObject> flows = StartPath.server().accounts.accounts.get("S0001").flows;
        ListAdapter rows = list.getAdapter();
        BalanceLogVo first = (BalanceLogVo) rows.getItem(1);
        assertEquals(flows.get(0).get("moneyFlowId").getAsString(), first.getMoneyFlowId());
        assertEquals("提现", ((BalanceLogVo) rows.getItem(2)).getOpName());

        list.performItemClick(null, 1, 0);
        Activity detail = StartPath.next(income);
        assertTrue(detail instanceof AccountOrderDetailActivity);
        assertEquals("销售收入", ((TextView) detail.findViewById(R.id.account_order_type_tv)).getText().toString());
        assertEquals(first.getMoneyFlowId(), ((TextView) detail.findViewById(R.id.account_order_flow_tv)).getText().toString());
    }

    @Test
    public void theSignedInPartnerSeesItsBalanceItsLogByTabAndItsApplyForm() {
        Activity home = StartPath.login(StartPath.launch(), StartPath.SHOP, StartPath.USER, StartPath.PASSWORD);
        int partner = StartPath.server().accounts.partners.get("S0001").get(0).get("companionId").getAsInt();
        Activity balances = StartPath.openEntry(home, R.string.start_home_balances);
        assertTrue(balances instanceof UserBalancesActivity);
        TextView canMoney = balances.findViewById(R.id.deposit_money);
        // the partner's settled 180.00 less the 30.00 not yet settled
        StartPath.await(() -> "150.00".equals(canMoney.getText().toString()));
        assertEquals("180.00", ((TextView) balances.findViewById(R.id.money)).getText().toString());

        Activity log = StartPath.click(balances, balances.findViewById(R.id.money_record_layout));
        assertTrue(log instanceof BalancesLogActivity);
        ListView logRows = ((PullToRefreshListView) log.findViewById(R.id.content_listview)).getRefreshableView();
        StartPath.await(() -> logRows.getAdapter().getCount() - logRows.getHeaderViewsCount() - logRows.getFooterViewsCount() == 2);
        assertTrue(StartPath.texts(logRows.getAdapter().getView(1, null, logRows)).contains("+ 128.00"));
        log.findViewById(R.id.right_text).performClick();
        StartPath.await(() -> logRows.getAdapter().getCount() - logRows.getHeaderViewsCount() - logRows.getFooterViewsCount() == 2
                && "提现".equals(((BalanceLogVo) logRows.getAdapter().getItem(1)).getOpName()));
        assertEquals("退款", ((BalanceLogVo) logRows.getAdapter().getItem(2)).getOpName());

        Activity apply = StartPath.click(balances, balances.findViewById(R.id.apply_money_layout));
        assertTrue(apply instanceof ApplyDepositActivity);
        assertEquals(partner, apply.getIntent().getIntExtra("companionId", 0));
        assertEquals("本次最高可提现150.00元", ((ItemEditText) apply.findViewById(R.id.apply_money)).getEditText().getHint().toString());

        Activity shopAccount = StartPath.openEntry(home, R.string.start_home_shop_account);
        TextView shopCanMoney = shopAccount.findViewById(R.id.canMoney);
        StartPath.await(() -> "249.50".equals(shopCanMoney.getText().toString()));
        Activity shopApply = StartPath.click(shopAccount, shopAccount.findViewById(R.id.applyMoney));
        assertTrue(shopApply instanceof ApplyDepositActivity);
        assertEquals(partner, shopApply.getIntent().getIntExtra("companionId", 0));
        assertEquals("本次最高可提现249.50元", ((ItemEditText) shopApply.findViewById(R.id.apply_money)).getEditText().getHint().toString());
    }

    @Test
    public void shopWithdrawsToItsBankAccountAndSeesTheRecordAndItsRebates() {
        // shop 100003, so that the other test's balance stays as seeded
        Activity home = StartPath.login(StartPath.launch(), "100003", StartPath.USER, StartPath.PASSWORD);
        Activity overview = StartPath.openEntry(home, R.string.start_home_weixin_account);
        TextView withdraw = overview.findViewById(R.id.withdraw_tv);
        StartPath.await(() -> "249.50".equals(withdraw.getText().toString()));

        Activity apply = StartPath.click(overview, overview.findViewById(R.id.applyMoney));
        assertTrue(apply instanceof ApplyDepositActivity);
        assertEquals("中国工商银行  尾号4567", ((TextView) apply.findViewById(R.id.userbank_value)).getText().toString());
        ((ItemEditText) apply.findViewById(R.id.apply_money)).changeData("300");
        apply.findViewById(R.id.ok).performClick();
        assertFalse(apply.isFinishing());
        ((ItemEditText) apply.findViewById(R.id.apply_money)).changeData("100");
        apply.findViewById(R.id.ok).performClick();
        StartPath.await(apply::isFinishing);
        JsonObject filed = StartPath.server().settings.withdrawals.get(StartPath.server().settings.withdrawals.size() - 1);
        assertEquals("S0003", filed.get("proposerId").getAsString());
        assertEquals(1, filed.get("checkResult").getAsInt());
        assertEquals("6222021202004567", filed.get("accountNumber").getAsString());
        assertEquals("提现", StartPath.server().accounts.accounts.get("S0003").flows.get(0).get("opName").getAsString());

        Activity records = StartPath.click(overview, overview.findViewById(R.id.record));
        assertTrue(records instanceof WithdrawRecordActivity);
        ListView recordRows = ((PullToRefreshListView) records.findViewById(R.id.list)).getRefreshableView();
        StartPath.await(() -> recordRows.getAdapter() != null
                && recordRows.getAdapter().getCount() - recordRows.getHeaderViewsCount() - recordRows.getFooterViewsCount() == 2);
        // the filter panel stays closed until 筛选 is tapped
        assertNull(StartPath.findText(records.getWindow().getDecorView(), "审核状态"));
        // the new one above the withdrawal of the account's seeded 提现 flow
        List<String> row = StartPath.texts(recordRows.getAdapter().getView(1, null, recordRows));
        assertTrue(row.toString(), row.contains("提现100元") && !row.contains("下拉刷新"));
        assertTrue(StartPath.texts(recordRows.getAdapter().getView(2, null, recordRows)).contains("提现100.00元"));
        // the new one, still to review, can be cancelled; the passed one cannot
        recordRows.performItemClick(null, 1, 0);
        Activity pending = StartPath.next(records);
        StartPath.await(() -> StartPath.findText(pending.getWindow().getDecorView(), "撤销申请") != null);
        recordRows.performItemClick(null, 2, 0);
        Activity passed = StartPath.next(records);
        StartPath.await(() -> StartPath.texts(passed.getWindow().getDecorView()).contains("提现100.00元"));
        assertNull(StartPath.findText(passed.getWindow().getDecorView(), "撤销申请"));

        Activity rebates = StartPath.click(overview, overview.findViewById(R.id.back_order_layout));
        assertTrue(rebates instanceof RebateOrdersActivity);
        ListView rebateRows = ((PullToRefreshListView) rebates.findViewById(R.id.rebate_orders_listview)).getRefreshableView();
        // the shop's micro-shop orders (not its points orders)
        StartPath.await(() -> rebateRows.getAdapter().getCount() - rebateRows.getHeaderViewsCount()
                - rebateRows.getFooterViewsCount() == 3);
    }
}
