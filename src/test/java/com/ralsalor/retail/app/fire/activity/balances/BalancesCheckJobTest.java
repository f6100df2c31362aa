/*
 * Runs a withdrawal review end to end against the local test server from StartPath: log in, open
 * the review list, open one row, check the detail layout, and confirm. The test then reads the
 * server's withdrawal records to see that only the chosen one changed.
 */
package com.ralsalor.retail.app.fire.activity.balances;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import com.elnolin.retail.app.manage.R;
import com.google.gson.JsonObject;
import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.retail.member.activity.StartPath;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BalancesCheckJobTest {

    @BeforeClass
    public static void server() throws Exception {
        // Starts the shared test server once before any test in the class.
        StartPath.ensureServer();
    }

    @Test
    public void withdrawalToReviewIsPassed() {
        Activity home = StartPath.login(StartPath.launch(), StartPath.SHOP, StartPath.USER, StartPath.PASSWORD);
        Activity review = StartPath.openEntry(home, R.string.start_home_balances_check);
        assertTrue(review instanceof BalancesCheckActivity);
        ListView rows = ((PullToRefreshListView) review.findViewById(R.id.content_listview)).getRefreshableView();
        // The count leaves out header and footer rows, so it waits for exactly two withdrawal
        // rows.
        StartPath.await(() -> rows.getAdapter().getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount() == 2);

        rows.performItemClick(null, 1, 0);
        Activity detail = StartPath.next(review);
        assertTrue(detail instanceof BalancesCheckDetailActivity);
        // The server record is held before confirm so its fields can be read after the screen
        // closes.
        JsonObject newest = StartPath.server().settings.withdrawals.get(1);
        StartPath.await(() -> detail.findViewById(R.id.confirm).getVisibility() == android.view.View.VISIBLE);
        assertTrue(StartPath.findText(detail.getWindow().getDecorView(), "通过").isShown()
                && StartPath.findText(detail.getWindow().getDecorView(), "不通过").isShown());
        // an empty picture slot offers no delete icon
        assertTrue(detail.findViewById(R.id.pic_contain) != null && !detail.findViewById(R.id.pic_del_icon).isShown());
        // the account's rows stand one under another, and the status row under the pictures is scrolled to
        for (String label : new String[] {"持卡人", "证件号码", "审核状态"}) {
            android.view.View row = StartPath.findText(detail.getWindow().getDecorView(), label);
            StartPath.scrollTo(row);
            StartPath.assertShown(row);
        }
        StartPath.scrollTo(detail.findViewById(R.id.confirm));
        StartPath.tap(detail.findViewById(R.id.confirm));
        // The detail screen finishing is the sign that confirm completed.
        StartPath.await(detail::isFinishing);
        // Confirm sets checkResult to 3 and records the logged-in user as the reviewer.
        assertEquals(3, newest.get("checkResult").getAsInt());
        assertEquals("U0001", newest.get("checkUserId").getAsString());
        // The other withdrawal keeps checkResult 1, so confirm changed only the chosen record.
        assertEquals(1, StartPath.server().settings.withdrawals.get(0).get("checkResult").getAsInt());
    }
}
