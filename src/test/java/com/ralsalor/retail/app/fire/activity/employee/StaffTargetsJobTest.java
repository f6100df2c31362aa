/*
 * Covers the staff sales-target screens against the shared test server: the monthly list and its
 * 目标合计 sum, a name search and its export, the chain headquarters' view with a shop picked in the
 * filter panel, and editing and adding a target. Tests read the screen through StartPath helpers
 * and the own lookup, which skips list rows because rows and headers reuse ids. Saves change
 * server data, so an After method restarts the server for each test. Screens open in a fixed
 * order, and each child screen's result is handed back with StartPath.returnResult before the
 * parent is checked.
 */
package com.ralsalor.retail.app.fire.activity.employee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.elnolin.retail.app.manage.R;
import com.ralsalor.retail.app.common.item.ItemEditText;
import com.ralsalor.retail.app.fire.views.PerformanceSelectView;
import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.retail.member.activity.StartPath;
import com.ralsalor.retail.member.view.activity.FindMemberJobTest;
import com.ralsalor.retail.member.common.DateDialog;
import com.ralsalor.retail.member.common.ErrDialog;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class StaffTargetsJobTest {

    @BeforeClass
    public static void server() throws Exception {
        StartPath.ensureServer();
    }

    /** This month's targets of the shop's staff and their sum; the employee found by name shows the target, and is exported. */
    @Test
    public void monthTargetsAndTheFoundEmployeesTarget() {
        Activity home = StartPath.login(StartPath.launch(), StartPath.SHOP, StartPath.USER, StartPath.PASSWORD);
        Activity staff = StartPath.openEntry(home, R.string.start_home_employee);
        // The performance_gola view on the staff screen opens the target list.
        Activity targets = StartPath.click(staff, staff.findViewById(R.id.performance_gola));
        ListView list = ((PullToRefreshListView) targets.findViewById(R.id.content_listview)).getRefreshableView();
        View screen = targets.getWindow().getDecorView();
        // The sum line is awaited as text, because it appears only after the list loads.
        StartPath.await(() -> StartPath.texts(screen).contains("目标合计(元): 65000"));
        // Header and footer rows are subtracted, leaving three employee rows.
        assertEquals(3, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        // the single shop's filter has no shop row
        assertFalse(StartPath.texts(screen).contains("门店"));

        ((EditText) own(screen, R.id.search_input)).setText("李四");
        own(screen, R.id.search).performClick();
        // The sum follows the search: only 李四's targets, 20000.
        StartPath.await(() -> StartPath.texts(screen).contains("目标合计(元): 20000"));
        assertEquals(1, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        list.performItemClick(null, 1, 0);
        // The next screen is passed through FindMemberJobTest.loaded before its views are read.
        Activity target = FindMemberJobTest.loaded(StartPath.next(targets));
        assertEquals("目标金额：20000", ((TextView) target.findViewById(R.id.performance_manger_money)).getText().toString());

        // the found employee's targets are mailed
        Activity export = StartPath.click(targets, own(screen, R.id.activity_fire_common_export));
        ((EditText) export.findViewById(R.id.email)).setText("boss@example.com");
        export.findViewById(R.id.send_email).performClick();
        StartPath.await(() -> !StartPath.server().goods.targetExports.isEmpty());
        // The export carries the search keyword, so it follows the filtered list.
        assertEquals("李四", StartPath.server().goods.targetExports.get(0).get("keyword").getAsString());
    }

    /** The chain's headquarters opens the targets with export and without adding; a shop picked in the filter's 门店 row gives its own targets, which are exported. */
    @Test
    public void theChainsTargetsOpenWithoutAdding() {
        // The shop code 200001 logs in as the chain headquarters instead of StartPath.SHOP.
        Activity home = StartPath.login(StartPath.launch(), "200001", StartPath.USER, StartPath.PASSWORD);
        Activity staff = StartPath.openEntry(home, R.string.start_home_employee);
        Activity targets = StartPath.click(staff, staff.findViewById(R.id.performance_gola));
        View screen = targets.getWindow().getDecorView();
        // a shop of the chain is to be picked first, in the filter panel that its tab opens
        own(screen, R.id.filter_btn).performClick();
        // 请选择 is the filter panel's placeholder for a shop not yet picked.
        StartPath.await(() -> StartPath.texts(screen).contains("请选择"));
        assertEquals(View.GONE, own(screen, R.id.activity_fire_common_add).getVisibility());
        assertEquals(View.VISIBLE, own(screen, R.id.activity_fire_common_export).getVisibility());

        TextView shop = (TextView) own(screen, R.id.shop_text);
        // The row label is the first child of the shop text's parent, which shows that the panel
        // has a 门店 row.
        assertEquals("门店", ((TextView) ((ViewGroup) shop.getParent()).getChildAt(0)).getText().toString());
        // the system's running task, whose top screen the picker is told
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = targets.getComponentName();
        shadowOf((ActivityManager) targets.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        Activity pick = StartPath.click(targets, shop);
        ListView shops = ((PullToRefreshListView) pick.findViewById(R.id.shop_lv)).getRefreshableView();
        // A one-element array lets the lambda store the row it finds, since it cannot assign a
        // local variable.
        View[] row = new View[1];
        StartPath.await(() -> {
            // Each poll builds every row anew with a null convert view and keeps the one named
            // 优衣解放路店; the adapter check covers a list that has not loaded yet.
            for (int i = 0; shops.getAdapter() != null && i < shops.getAdapter().getCount(); i++) {
                View one = shops.getAdapter().getView(i, null, shops);
                // Rows without a shop name view are skipped.
                if (one.findViewById(R.id.s_i_shop_name) != null
                        && "优衣解放路店".equals(((TextView) one.findViewById(R.id.s_i_shop_name)).getText().toString())) {
                    row[0] = one;
                }
            }
            return row[0] != null;
        });
        row[0].findViewById(R.id.s_i_rl).performClick();
        // The pick screen's result is handed back to the target list, which then shows the chosen
        // shop name.
        StartPath.returnResult(targets, pick);
        assertEquals("优衣解放路店", shop.getText().toString());
        // sure applies the filter, and the list reloads for the picked shop.
        own(screen, R.id.sure).performClick();
        // that shop's own targets, not the single shop 100001's
        StartPath.await(() -> StartPath.texts(screen).contains("目标合计(元): 12000"));
        // 赵敏's row opens read-only: the row's span, no form and no 保存
        StartPath.tap(StartPath.row(((PullToRefreshListView) targets.findViewById(R.id.content_listview)).getRefreshableView(), 1));
        Activity target = StartPath.next(targets);
        // The read-only screen lists the single span of the tapped row.
        StartPath.await(() -> ((ListView) target.findViewById(R.id.performance_manger_list)).getAdapter().getCount() == 1);
        assertFalse(target.findViewById(R.id.performance_manger_form).isShown());
        assertFalse(StartPath.texts(target.getWindow().getDecorView()).contains("保存"));

        // and they are mailed
        Activity export = StartPath.click(targets, own(screen, R.id.activity_fire_common_export));
        ((EditText) export.findViewById(R.id.email)).setText("boss@example.com");
        export.findViewById(R.id.send_email).performClick();
        // anyMatch is used because exports from earlier steps may already be recorded; S0005 is
        // the id of the picked shop.
        StartPath.await(() -> StartPath.server().goods.targetExports.stream().anyMatch(o -> "S0005".equals(o.get("shopId").getAsString())));
    }

    /** The chain's filter panel hands OK the shop picked in it, not the headquarters. */
    @Test
    public void thePanelsPickedShopReachesTheParams() {
        Activity home = StartPath.login(StartPath.launch(), "200001", StartPath.USER, StartPath.PASSWORD);
        Activity staff = StartPath.openEntry(home, R.string.start_home_employee);
        Activity targets = StartPath.click(staff, staff.findViewById(R.id.performance_gola));
        // The panel is built directly on the target screen, which must therefore be a
        // PerformanceActivity.
        PerformanceSelectView panel = new PerformanceSelectView((PerformanceActivity) targets);
        PerformanceSelectView.Params[] got = new PerformanceSelectView.Params[1];
        panel.setOnOkButtonClickListener(params -> got[0] = params);
        panel.setShopName("优衣解放路店");
        // The name and id are set directly instead of going through the shop picker.
        panel.setShopId("S0005");
        panel.getView().findViewById(R.id.ok_text).performClick();
        assertEquals("S0005", got[0].shopId);
    }

    /**
     * 李四's day's target is changed from his row (an empty one is refused), and he, picked from the shop's staff at
     * 添加, gets a new one on the 21st; the list's 目标合计 and his row follow each save.
     */
    @Test
    public void aTargetSetForAnEmployeeShowsInTheTotal() {
        Activity home = StartPath.login(StartPath.launch(), StartPath.SHOP, StartPath.USER, StartPath.PASSWORD);
        Activity staff = StartPath.openEntry(home, R.string.start_home_employee);
        Activity targets = StartPath.click(staff, staff.findViewById(R.id.performance_gola));
        ListView list = ((PullToRefreshListView) targets.findViewById(R.id.content_listview)).getRefreshableView();
        View screen = targets.getWindow().getDecorView();
        StartPath.await(() -> StartPath.texts(screen).contains("目标合计(元): 65000"));
        View row = StartPath.row(list, 2);
        assertEquals("李四", ((TextView) row.findViewById(R.id.name)).getText().toString());
        StartPath.tap(row);
        Activity editor = StartPath.next(targets);
        ListView rows = editor.findViewById(R.id.performance_manger_list);
        // The editor lists 李四's one existing target; tapping it fills the form.
        StartPath.await(() -> rows.getAdapter().getCount() == 1);
        StartPath.tap(StartPath.row(rows, 0));
        ItemEditText target = editor.findViewById(R.id.performance_manger_target);
        assertEquals("1000", target.getCurrVal());
        target.getEditText().setText("");
        StartPath.tap(editor.findViewById(R.id.title_right));
        ErrDialog refused = (ErrDialog) ShadowDialog.getLatestDialog();
        // Saving an empty target is refused with an ErrDialog, which is the latest dialog shown.
        assertTrue(StartPath.texts(refused.getWindow().getDecorView()).contains("日销售目标不能为空，请输入!"));
        // The dialog is dismissed before the second try, so the editor stays open.
        StartPath.tap(refused.getIKnow());
        target.getEditText().setText("1500");
        StartPath.tap(editor.findViewById(R.id.title_right));
        StartPath.await(editor::isFinishing);
        StartPath.returnResult(targets, editor);
        // Raising the day target from 1000 to 1500 lifts the sum by 10000, from 65000 to 75000.
        StartPath.await(() -> StartPath.texts(screen).contains("目标合计(元): 75000"));

        Activity add = StartPath.click(targets, own(screen, R.id.activity_fire_common_add));
        Activity pick = StartPath.click(add, add.findViewById(R.id.performance_manger_user));
        ListView employees = pick.findViewById(R.id.employee_list);
        // The employee picker lists the shop's three staff.
        StartPath.await(() -> employees.getAdapter().getCount() == 3);
        View lisi = StartPath.row(employees, 1);
        // Each picker row is itself a TextView with the name, staff number and role.
        assertEquals("李四(工号:0002) 导购", ((TextView) lisi).getText().toString());
        StartPath.tap(lisi);
        StartPath.returnResult(add, pick);
        // Builds this year and month with day 21, so the new target stays inside the current
        // month.
        String day = String.format("%tY-%<tm-21", Calendar.getInstance());
        // Start and end are both set to the 21st, a one-day target.
        for (int id : new int[] {R.id.performance_manger_start, R.id.performance_manger_end}) {
            StartPath.tap(add.findViewById(id));
            DateDialog picker = (DateDialog) ShadowDialog.getLatestDialog();
            // updateDays moves the date dialog to that day before confirm.
            picker.updateDays(day);
            picker.getConfirmButton().performClick();
        }
        ((ItemEditText) add.findViewById(R.id.performance_manger_target)).getEditText().setText("500");
        StartPath.tap(add.findViewById(R.id.title_right));
        StartPath.await(add::isFinishing);
        StartPath.returnResult(targets, add);
        // The one-day target of 500 takes the sum from 75000 to 75500.
        StartPath.await(() -> StartPath.texts(screen).contains("目标合计(元): 75500"));
        // 李四's goal becomes 30500: his 20000 from the search, plus 10000 from the edit, plus the
        // new 500.
        assertEquals("目标:30500", ((TextView) StartPath.row(list, 2).findViewById(R.id.goal)).getText().toString());
    }

    /** The targets that a test saved are gone for the next test. */
    @After
    public void freshData() throws Exception {
        StartPath.ensureServer();
    }

    /** The screen's own view of that id, not one inside its list (the list's rows and header reuse ids). */
    private static View own(View root, int id) {
        // The root itself is checked first, then children depth first in child order; the first
        // match wins.
        if (root.getId() == id) {
            return root;
        }
        // AdapterView subtrees are never searched, so ids reused by list rows and headers are not
        // matched.
        if (root instanceof ViewGroup && !(root instanceof AdapterView)) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = own(((ViewGroup) root).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        // null when the id is not found outside lists.
        return null;
    }
}
