/*
 * Walks from staff to the home-metrics role list, opens a role's metric list, switches metrics on
 * with the move icon, and saves with the right title button. The server's stored homeShows for the
 * role is then read to check which isShow flags were saved. Both tests use the shared server and
 * the same navigation, and differ in which role they open and whether 取消 is pressed between two
 * switches.
 */
package com.ralsalor.retail.app.fire.activity.employee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.elnolin.retail.app.manage.R;
import com.google.gson.JsonElement;
import com.ralsalor.retail.member.activity.StartPath;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeMetricsJobTest {

    @BeforeClass
    public static void server() throws Exception {
        StartPath.ensureServer();
    }

    /** Staff -> home metrics: the shop's roles with the metrics their home page shows; one more is shown for a role and saved. */
    @Test
    public void aRoleShowsOneMoreMetric() {
        Activity home = StartPath.login(StartPath.launch(), StartPath.SHOP, StartPath.USER, StartPath.PASSWORD);
        Activity staff = StartPath.openEntry(home, R.string.start_home_employee);
        // The main_display view on the staff screen opens the role list.
        Activity roles = StartPath.click(staff, staff.findViewById(R.id.main_display));
        assertTrue(roles instanceof PerformanceMainActivity);
        ListView list = roles.findViewById(R.id.performance_main_list);
        // Waits for the adapter, which is set once the roles load, to hold the shop's two roles.
        StartPath.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("店长", ((TextView) first.findViewById(R.id.role_name)).getText().toString());
        // The role summary lists the names of its shown metrics, then an ellipsis after three
        // names. The content view id comes from the member module's R.
        assertEquals("收益(元)、销售金额(元)、客单数(单)、...",
                ((TextView) first.findViewById(com.ralsalor.retail.member.R.id.content)).getText().toString());

        list.performItemClick(null, 0, 0);
        PerformanceSortActivity sort = (PerformanceSortActivity) StartPath.next(roles);
        ListView metrics = sort.findViewById(R.id.performance_sort_content);
        // Six metric rows, not counting the footer.
        StartPath.await(() -> metrics.getAdapter() != null && metrics.getAdapter().getCount() - metrics.getFooterViewsCount() == 6);
        // The getView result is used for its click only; tapping the move icon of row 4 switches
        // that metric on.
        metrics.getAdapter().getView(4, null, metrics).findViewById(R.id.shop_sort_move_pic).performClick();
        sort.getTitleRight().performClick();
        StartPath.await(sort::isFinishing);
        int shown = 0;
        for (JsonElement t : StartPath.server().goods.homeShows.get("R0001").getAsJsonArray("showTypeVoList")) {
            shown += t.getAsJsonObject().get("isShow").getAsInt();
        }
        // Adding the isShow flags counts the shown metrics; the test expects five after the
        // switch.
        assertEquals(5, shown);
    }

    /** A metric switched on and then 取消 is not saved with the next change: 保存 keeps it off and shows the one switched on after. */
    @Test
    public void aCancelledSwitchIsNotSavedWithTheNextChange() {
        Activity home = StartPath.login(StartPath.launch(), StartPath.SHOP, StartPath.USER, StartPath.PASSWORD);
        Activity staff = StartPath.openEntry(home, R.string.start_home_employee);
        Activity roles = StartPath.click(staff, staff.findViewById(R.id.main_display));
        ListView list = roles.findViewById(R.id.performance_main_list);
        StartPath.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        // 导购, whose home shows the first four metrics
        list.performItemClick(null, 1, 1);
        PerformanceSortActivity sort = (PerformanceSortActivity) StartPath.next(roles);
        ListView metrics = sort.findViewById(R.id.performance_sort_content);
        StartPath.await(() -> metrics.getAdapter() != null && metrics.getAdapter().getCount() - metrics.getFooterViewsCount() == 6);
        metrics.getAdapter().getView(4, null, metrics).findViewById(R.id.shop_sort_move_pic).performClick();
        // The left title is 取消. It drops the switch of row 4 before row 5 is switched on.
        sort.getTiTleLeft().performClick();
        metrics.getAdapter().getView(5, null, metrics).findViewById(R.id.shop_sort_move_pic).performClick();
        sort.getTitleRight().performClick();
        StartPath.await(sort::isFinishing);
        com.google.gson.JsonArray saved = StartPath.server().goods.homeShows.get("R0002").getAsJsonArray("showTypeVoList");
        // Row 4 is saved off and row 5 on, so the cancelled switch did not travel with the later
        // save.
        assertEquals(0, saved.get(4).getAsJsonObject().get("isShow").getAsInt());
        assertEquals(1, saved.get(5).getAsJsonObject().get("isShow").getAsInt());
    }
}
