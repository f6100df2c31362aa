/*
 * Robolectric tests of refund management that log in, open the refund list, and check the records
 * the test server holds afterwards. They cover a batch refund, mailing the list, opening a detail,
 * and refunding by bank card with bank, province, city and branch picked by touch. The helpers
 * build on one another. refundList opens the list and waits for its two rows, and openRefund taps
 * the row that rowShowing finds by a customer's name. refundByBankCard drives the whole bank-card
 * flow and returns the finished detail, so a caller can hand that detail's result back to the
 * list. Choice fields are picked through PayAccountJobTest.pick and touch.
 */
package com.ralsalor.retail.app.fire.activity.weixin.goodsmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elnolin.retail.app.manage.R;
import com.google.gson.JsonObject;
import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.retail.app.common.item.ItemEditList;
import com.ralsalor.retail.app.fire.activity.balances.AccountBranchActivity;
import com.ralsalor.retail.app.manage.activity.helpguidemanager.HelpViewActivity;
import com.ralsalor.retail.app.manage.activity.weixin.PayAccountJobTest;
import com.ralsalor.retail.member.activity.StartPath;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RefundManagementJobTest {

    /** Fresh data for each test: the batch refunds the returns that another opens to refund. */
    @Before
    public void server() throws Exception {
        StartPath.ensureServer();
    }

    @Test
    public void returnsAwaitingRefundAreMarkedRefundedInBatch() {
        // Logs in as the default shop, whose records carry shopId S0001 on the server.
        Activity home = StartPath.login(StartPath.launch(), StartPath.SHOP, StartPath.USER, StartPath.PASSWORD);
        Activity refunds = StartPath.openEntry(home, R.string.start_home_refund);
        assertTrue(refunds instanceof RefundManagementActivity);
        ListView rows = ((PullToRefreshListView) refunds.findViewById(R.id.refund_audit_listview)).getRefreshableView();
        // Only real rows are counted: adapter count minus headers and footers. For example, 4
        // items with 1 header and 1 footer give the 2 rows expected.
        StartPath.await(() -> rows.getAdapter().getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount() == 2);

        // The batch screen reuses the list's view id, so the same lookup works on it.
        Activity batch = StartPath.click(refunds, refunds.findViewById(R.id.batch));
        assertTrue(batch instanceof RefundsListActivity);
        ListView batchRows = ((PullToRefreshListView) batch.findViewById(R.id.refund_audit_listview)).getRefreshableView();
        StartPath.await(() -> batchRows.getAdapter().getCount() - batchRows.getHeaderViewsCount() - batchRows.getFooterViewsCount() == 2);
        // Batch mode comes first; the title's right button then opens a popup, and the popup's
        // delete item carries out the batch.
        batch.findViewById(R.id.batch).performClick();
        ((RefundsListActivity) batch).getRight().performClick();
        // The popup is reached by its field name through ReflectionHelpers.
        PopupWindow menu = ReflectionHelpers.getField(batch, "popupWindow");
        menu.getContentView().findViewById(R.id.delete).performClick();
        StartPath.await(batch::isFinishing);
        // Counts the S0001 returns whose status is 2 after the batch; the loop also asserts that
        // none is left at status 5.
        int refunded = 0;
        for (JsonObject o : StartPath.server().weixin.sellReturns) {
            // Returns of other shops are skipped, since the server holds them alongside.
            if (!"S0001".equals(o.get("shopId").getAsString())) {
                continue;
            }
            assertTrue(o.get("status").getAsInt() != 5);
            refunded += o.get("status").getAsInt() == 2 ? 1 : 0;
        }
        assertEquals(3, refunded);
    }

    /** A 商超 shop (100003) opens the screen's help and mails the refund list, each by a touch on its icon. */
    @Test
    public void theRefundListIsMailed() {
        // Shop 100003, whose export is expected under shopId S0003 in the wait below.
        Activity home = StartPath.login(StartPath.launch(), "100003", StartPath.USER, StartPath.PASSWORD);
        Activity refunds = StartPath.openEntry(home, R.string.start_home_refund);
        // StartPath.click returns the screen the touch opened; the test checks the help screen's
        // type, then goes on from the refund list.
        assertTrue(StartPath.click(refunds, refunds.findViewById(R.id.help)) instanceof HelpViewActivity);
        Activity export = StartPath.click(refunds, refunds.findViewById(R.id.export));
        assertTrue(export instanceof RefundExportActivity);
        ((EditText) export.findViewById(R.id.email)).setText("shop@example.com");
        export.findViewById(R.id.send_email).performClick();
        // Succeeds only once an export with report "refund", the typed email and this shop's id
        // has reached the server's exports.
        StartPath.await(() -> StartPath.server().reports.exports.stream().anyMatch(o -> "refund".equals(o.get("report").getAsString())
                && "shop@example.com".equals(o.get("email").getAsString()) && "S0003".equals(o.get("shopId").getAsString())));
    }

    /** The refund list mailed from 100001 names its shop S0001 in the request. */
    @Test
    public void theMailedRefundListNamesTheShop() {
        // An AtomicReference holds the captured request, because the lambda can only capture an
        // effectively final holder.
        java.util.concurrent.atomic.AtomicReference<server.RetailServer.Request> sent = new java.util.concurrent.atomic.AtomicReference<>();
        // Registers a handler for the export path that stores the request and answers with
        // success, so the test can read the fields that were sent.
        StartPath.server().route(server.RetailServer.BASE + "refund/exporttoexcel", request -> {
            sent.set(request);
            return server.RetailServer.success();
        });
        Activity refunds = refundList();
        Activity export = StartPath.click(refunds, refunds.findViewById(R.id.export));
        ((EditText) export.findViewById(R.id.email)).setText("shop@example.com");
        export.findViewById(R.id.send_email).performClick();
        StartPath.await(() -> sent.get() != null);
        // The login shop 100001 must be sent as shopId S0001.
        assertEquals("S0001", sent.get().get("shopId"));
    }

    /** A touch on 赵六's row in 退款管理 opens that refund's detail. */
    @Test
    public void aTouchOnARefundRowOpensItsDetail() {
        Activity detail = openRefund(refundList(), "赵六");
        assertTrue(detail instanceof RefundManagerDetail);
        assertEquals("赵六", ((TextView) detail.findViewById(R.id.refund_detail_name_tv)).getText().toString());
    }

    /** 赵六's refund by 银行卡 picks its bank, province, city and branch by touch, and 确定 sends them. */
    @Test
    public void aBankCardRefundSendsTheBankPickedByTouch() {
        refundByBankCard(refundList());

        // pay stays null if no matching S0001 record exists; the first assertion would then fail
        // with a NullPointerException.
        JsonObject pay = null;
        for (JsonObject o : StartPath.server().weixin.sellReturns) {
            if ("S0001".equals(o.get("shopId").getAsString()) && "赵六".equals(o.get("customerName").getAsString())) {
                pay = o.getAsJsonObject("customerReturnPayVo");
            }
        }
        // payType is checked as the number 1, along with the bank fields that were picked.
        assertEquals(1, pay.get("payType").getAsInt());
        assertEquals("中国建设银行", pay.get("bankName").getAsString());
        assertEquals("浙江省", pay.get("bankProvince").getAsString());
        assertEquals("杭州市", pay.get("bankCity").getAsString());
        assertEquals("中国建设银行杭州市营业部", pay.get("branchName").getAsString());
    }

    /** 赵六's refund by 银行卡, reopened from the 退款成功 list, reads its bank and branch, without 开户省份 or 开户城市 rows. */
    @Test
    public void aRefundedBankCardRefundReopensWithItsBankAndBranch() {
        Activity refunds = refundList();
        // Passes the finished detail's result to the list, after which the list is expected to
        // drop to one row awaiting refund.
        StartPath.returnResult(refunds, refundByBankCard(refunds));
        ListView rows = ((PullToRefreshListView) refunds.findViewById(R.id.refund_audit_listview)).getRefreshableView();
        // 赵六 leaves the returns awaiting refund, and 退款成功 lists it with 周八's
        StartPath.await(() -> rows.getAdapter().getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount() == 1);
        // The filter opens, the 退款成功 option is chosen, and sure applies it, so the list switches
        // to refunded returns.
        StartPath.tap(refunds.findViewById(R.id.filter_btn));
        StartPath.tap(StartPath.findText(refunds.getWindow().getDecorView(), "退款成功"));
        StartPath.tap(refunds.findViewById(R.id.sure));
        StartPath.await(() -> rows.getAdapter().getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount() == 2);
        Activity detail = openRefund(refunds, "赵六");
        // The bank and branch are read from each ItemEditList's label value.
        assertEquals("中国建设银行", ((ItemEditList) detail.findViewById(R.id.refund_detail_bank_editlist)).getLblVal().getText().toString());
        assertEquals("中国建设银行杭州市营业部", ((ItemEditList) detail.findViewById(R.id.refund_detail_bank_branch_editlist)).getLblVal().getText().toString());
        List<String> shown = StartPath.texts(detail.getWindow().getDecorView());
        assertTrue(shown.contains("开户银行") && shown.contains("开户支行"));
        assertFalse(shown.contains("开户省份") || shown.contains("开户城市"));
    }

    /** 赵六's refund by 银行卡: a bank picked anew after a first bank's province and city offers its own provinces and cities. */
    @Test
    public void aBankPickedAnewOffersItsOwnProvincesAndCities() {
        // No assertion follows; the test relies on each pick call finding its option, including
        // the second bank's province and city.
        Activity detail = openRefund(refundList(), "赵六");
        PayAccountJobTest.pick(detail.findViewById(R.id.refund_detail_refundmethod_tv), "银行卡");
        PayAccountJobTest.pick(detail.findViewById(R.id.refund_detail_bank_editlist), "中国工商银行");
        PayAccountJobTest.pick(detail.findViewById(R.id.refund_detail_bank_province_editlist), "上海市");
        PayAccountJobTest.pick(detail.findViewById(R.id.refund_detail_bank_city_editlist), "上海市");
        PayAccountJobTest.pick(detail.findViewById(R.id.refund_detail_bank_editlist), "中国建设银行");
        PayAccountJobTest.pick(detail.findViewById(R.id.refund_detail_bank_province_editlist), "江苏省");
        PayAccountJobTest.pick(detail.findViewById(R.id.refund_detail_bank_city_editlist), "南京市");
    }

    /** Refunds 赵六 by 银行卡 from the refund list, picking bank, province, city and branch by touch; returns the finished detail. */
    private static Activity refundByBankCard(Activity refunds) {
        Activity detail = openRefund(refunds, "赵六");
        PayAccountJobTest.pick(detail.findViewById(R.id.refund_detail_refundmethod_tv), "银行卡");
        PayAccountJobTest.pick(detail.findViewById(R.id.refund_detail_bank_editlist), "中国建设银行");
        PayAccountJobTest.pick(detail.findViewById(R.id.refund_detail_bank_province_editlist), "浙江省");
        PayAccountJobTest.pick(detail.findViewById(R.id.refund_detail_bank_city_editlist), "杭州市");
        // Touching the branch field opens AccountBranchActivity instead of a choice list.
        PayAccountJobTest.touch(detail.findViewById(R.id.refund_detail_bank_branch_editlist));
        Activity branches = StartPath.next(detail);
        assertTrue(branches instanceof AccountBranchActivity);
        ListView list = branches.findViewById(R.id.bank_listview);
        // Two branches are expected before the tap.
        StartPath.await(() -> list.getAdapter().getCount() == 2);
        StartPath.tap(rowShowing(list, "中国建设银行杭州市营业部"));
        StartPath.await(branches::isFinishing);
        // Delivers the picked branch back to the detail, as the closing picker's result would be.
        StartPath.returnResult(detail, branches);
        // type() touches the field before setting text, as a user focusing it would.
        type(detail.findViewById(R.id.refund_detail_account_number_edt), "6217001210012345");
        type(detail.findViewById(R.id.refund_detail_cardholder_edt), "赵六");
        // success_btn submits the refund, and the detail finishing shows it went through.
        PayAccountJobTest.touch(detail.findViewById(R.id.success_btn));
        StartPath.await(detail::isFinishing);
        return detail;
    }

    /** Opens 退款管理 of 100001 and waits for its two returns awaiting refund. */
    private static Activity refundList() {
        Activity home = StartPath.login(StartPath.launch(), StartPath.SHOP, StartPath.USER, StartPath.PASSWORD);
        Activity refunds = StartPath.openEntry(home, R.string.start_home_refund);
        ListView rows = ((PullToRefreshListView) refunds.findViewById(R.id.refund_audit_listview)).getRefreshableView();
        StartPath.await(() -> rows.getAdapter().getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount() == 2);
        return refunds;
    }

    /** Touches the row of that customer in the shown refund list, returning the screen it opens. */
    private static Activity openRefund(Activity refunds, String customer) {
        // Taps the row on the inner ListView, then returns the screen that tap opened.
        StartPath.tap(rowShowing(((PullToRefreshListView) refunds.findViewById(R.id.refund_audit_listview)).getRefreshableView(), customer));
        return StartPath.next(refunds);
    }

    /** The list's row that shows that text. */
    private static View rowShowing(ListView list, String text) {
        // Scans only between the headers and the footers. If no row shows the text, an
        // AssertionError names the text that was missing.
        for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
            View row = StartPath.row(list, i);
            if (StartPath.findText(row, text) != null) {
                return row;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    private static void type(EditText field, String text) {
        PayAccountJobTest.touch(field);
        field.setText(text);
    }
}
