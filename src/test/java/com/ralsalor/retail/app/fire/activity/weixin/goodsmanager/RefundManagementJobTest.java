package com.ralsalor.retail.app.fire.activity.weixin.goodsmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.elnolin.retail.app.manage.R;
import com.google.gson.JsonObject;
import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.retail.app.manage.activity.helpguidemanager.HelpViewActivity;
import com.ralsalor.retail.member.activity.StartPath;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class RefundManagementJobTest {

    @BeforeClass
    public static void server() throws Exception {
        StartPath.ensureServer();
    }

    @Test
    public void returnsAwaitingRefundAreMarkedRefundedInBatch() {
        Activity home = StartPath.login(StartPath.launch(), StartPath.SHOP, StartPath.USER, StartPath.PASSWORD);
        Activity refunds = StartPath.openEntry(home, R.string.start_home_refund);
        assertTrue(refunds instanceof RefundManagementActivity);
        ListView rows = ((PullToRefreshListView) refunds.findViewById(R.id.refund_audit_listview)).getRefreshableView();
        StartPath.await(() -> rows.getAdapter().getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount() == 2);

        Activity batch = StartPath.click(refunds, refunds.findViewById(R.id.batch));
        assertTrue(batch instanceof RefundsListActivity);
        ListView batchRows = ((PullToRefreshListView) batch.findViewById(R.id.refund_audit_listview)).getRefreshableView();
        StartPath.await(() -> batchRows.getAdapter().getCount() - batchRows.getHeaderViewsCount() - batchRows.getFooterViewsCount() == 2);
        batch.findViewById(R.id.batch).performClick();
        ((RefundsListActivity) batch).getRight().performClick();
        PopupWindow menu = ReflectionHelpers.getField(batch, "popupWindow");
        menu.getContentView().findViewById(R.id.delete).performClick();
        StartPath.await(batch::isFinishing);
        int refunded = 0;
        for (JsonObject o : StartPath.server().weixin.sellReturns) {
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
        Activity home = StartPath.login(StartPath.launch(), "100003", StartPath.USER, StartPath.PASSWORD);
        Activity refunds = StartPath.openEntry(home, R.string.start_home_refund);
        assertTrue(StartPath.click(refunds, refunds.findViewById(R.id.help)) instanceof HelpViewActivity);
        Activity export = StartPath.click(refunds, refunds.findViewById(R.id.export));
        assertTrue(export instanceof RefundExportActivity);
        ((EditText) export.findViewById(R.id.email)).setText("shop@example.com");
        export.findViewById(R.id.send_email).performClick();
        StartPath.await(() -> StartPath.server().reports.exports.stream().anyMatch(o -> "refund".equals(o.get("report").getAsString())
                && "shop@example.com".equals(o.get("email").getAsString()) && "S0003".equals(o.get("shopId").getAsString())));
    }
}
