/*
 * Opens the recharge money flow for the member with mobile 13900000007, who holds card CD06, and
 * undoes the one charge it lists. The flow is reached from the recharge detail's title button. The
 * test waits for a single row and taps it, then confirms the dialog. It then waits until the list
 * shows two rows and checks that the balance has dropped by 100. The rows helper counts only the
 * data rows of the pull-to-refresh list, so header views never change the expected counts.
 */
package com.ralsalor.retail.member.view.activity.memberrecharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.activity.StartPath;
import com.ralsalor.retail.member.view.activity.FindMemberJobTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.MemberService;

/** The recharge screen's money flow lists the card's charges, and undoing one takes it off the card. */
@RunWith(RobolectricTestRunner.class)
public class RechargeUndoJobTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StartPath.ensureServer();
    }

    /**
     * The list inside the pull-to-refresh view may hold its adapter wrapped in a
     * HeaderViewListAdapter. That adapter's count includes header and footer views, so the inner
     * adapter is returned instead. The result is null until the list has an adapter, which is why
     * callers check for null before the count.
     */
    private static ListAdapter rows(Activity flows) {
        ListAdapter adapter = ((PullToRefreshListView) flows.findViewById(R.id.lv_goods)).getRefreshableView().getAdapter();
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    @Test
    public void undoingAChargeTakesItOffTheCard() {
        JsonObject card = MemberService.find(StartPath.server().member.cards, "CD06");
        // The balance is read before the undo, so the check is a difference of 100, not a fixed
        // value.
        double before = card.get("balance").getAsDouble();
        Activity search = FindMemberJobTest.open(FindMemberJobTest.hub(), "11");
        ((EditText) search.findViewById(R.id.txt_editview)).setText("13900000007");
        Activity detail = FindMemberJobTest.click(search, search.findViewById(R.id.next_step));
        assertTrue(detail instanceof ChongZhiDetailActivity);
        // Waiting for card code 8006 makes sure the detail has loaded the member's card before its
        // title button opens the flow.
        FindMemberJobTest.shownWhen(detail.findViewById(R.id.btn_confirm2), "8006");

        Activity flows = FindMemberJobTest.click(detail, detail.findViewById(R.id.title_right));
        assertTrue(flows instanceof SaveDetailActivity);
        // Exactly one data row is expected before the undo, which is the charge to take off.
        StartPath.await(() -> rows(flows) != null && rows(flows).getCount() == 1);
        ListView list = ((PullToRefreshListView) flows.findViewById(R.id.lv_goods)).getRefreshableView();
        // The position starts after the header views, so the first data row is taken and not a
        // header.
        View row = StartPath.row(list, list.getHeaderViewsCount());
        FindMemberJobTest.tap(row.findViewById(R.id.rel_layout));
        // The undo asks first, and the dialog's confirm text is taken from the app's own resources
        // so it matches the shown button.
        FindMemberJobTest.confirm(flows.getString(R.string.confirm));

        // After the undo the list is expected to hold two data rows, and the card to be 100 lower.
        StartPath.await(() -> rows(flows).getCount() == 2);
        assertEquals(before - 100, card.get("balance").getAsDouble(), 0.001);
    }
}
