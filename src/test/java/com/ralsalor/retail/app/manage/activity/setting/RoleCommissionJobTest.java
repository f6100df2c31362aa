/*
 * Robolectric tests that drive the role commission screens through StartPath. Each test logs in,
 * opens the role commission entry from home and taps the second shop role. From there a test may
 * pick a commission way on a wheel dialog and walk on to the goods picker, the style list or one
 * style's goods screen. The helpers build on each other: guideWithWay reaches the role screen,
 * styleList goes on to the style list, and goodsOfTheSweatshirt opens one style from that list.
 * Checks read list adapters, view texts and server-side collections from StartPath.server(). One
 * test seeds server data and restores it in a finally block.
 */
package com.ralsalor.retail.app.manage.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.AsyncTask;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.elnolin.retail.app.manage.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.retail.app.fire.result.StyleVo;
import com.ralsalor.retail.app.manage.activity.logisticmanager.StoreCollectBatchActivity;
import com.ralsalor.retail.app.manage.data.RoleCommissionDetailVo;
import com.ralsalor.retail.app.manage.data.RoleCommissionVo;
import com.ralsalor.retail.common.wheel.widget.WheelView;
import com.ralsalor.retail.member.activity.StartPath;
import com.ralsalor.retail.member.data.GoodsVo;
import com.ralsalor.retail.member.view.activity.FindMemberJobTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RoleCommissionJobTest {

    /**
     * Runs once before any test in the class, because every login below talks to the server that
     * StartPath.ensureServer makes ready.
     */
    @BeforeClass
    public static void server() throws Exception {
        StartPath.ensureServer();
    }

    @Test
    public void shopRolesAreListedAndOneOpensItsCommission() {
        // Logs in with StartPath's default shop, user and password, then opens the home entry
        // labelled by the role commission string.
        Activity home = StartPath.login(StartPath.launch(), StartPath.SHOP, StartPath.USER, StartPath.PASSWORD);
        Activity roles = StartPath.openEntry(home, R.string.start_home_role_commission);
        assertTrue(roles.getClass().getName(), roles instanceof RoleCommissionSettingActivity);
        ListView shopRoles = roles.findViewById(R.id.setting_role_list_shop);
        // The role list fills asynchronously, so the test waits for exactly two rows before
        // reading items by position; the next two asserts also fix their order.
        StartPath.await(() -> shopRoles.getAdapter().getCount() == 2);
        assertEquals("店长", ((RoleCommissionVo) shopRoles.getAdapter().getItem(0)).getRoleName());
        assertEquals("导购", ((RoleCommissionVo) shopRoles.getAdapter().getItem(1)).getRoleName());

        // Clicks position 1, the second role, with no row view and id 0; only the position matters
        // here.
        shopRoles.performItemClick(null, 1, 0);
        // StartPath.next returns the screen that the roles screen started.
        Activity role = StartPath.next(roles);
        assertTrue(role.getClass().getName(), role instanceof RoleCommissionActivity);
        // The role name appearing among the screen's texts shows that the clicked role was loaded,
        // not the first one.
        StartPath.await(() -> StartPath.texts(role.getWindow().getDecorView()).contains("导购"));
    }

    /** A goods shop adds goods by name to 按商品设置提成: the picker lists each goods that matches once, and no other. */
    @Test
    public void goodsFoundByNameAreListedOnceToPick() {
        // Logs in to shop 100003 instead of StartPath.SHOP, with the same user and password.
        Activity home = StartPath.login(StartPath.launch(), "100003", StartPath.USER, StartPath.PASSWORD);
        Activity roles = StartPath.openEntry(home, R.string.start_home_role_commission);
        ListView shopRoles = roles.findViewById(R.id.setting_role_list_shop);
        StartPath.await(() -> shopRoles.getAdapter().getCount() == 2);
        shopRoles.performItemClick(null, 1, 0);
        Activity role = StartPath.next(roles);
        View way = role.findViewById(R.id.commissions_way);
        // The way row is clicked only after it is shown and the role name has appeared, that is,
        // after the role has loaded.
        StartPath.await(() -> way.isShown() && StartPath.texts(role.getWindow().getDecorView()).contains("导购"));
        way.performClick();
        // The wheel of commission ways opens as a dialog, which is reached as the latest dialog
        // shown.
        Dialog ways = ShadowDialog.getLatestDialog();
        ((WheelView) ways.findViewById(R.id.card_type_wheel)).setCurrentItem(3);
        // Confirming applies the wheel item set just above.
        ways.findViewById(R.id.card_type_confirm).performClick();

        // The add text opens a screen where a goods code or name is typed; its search button then
        // opens the picker.
        Activity add = StartPath.click(role, role.findViewById(R.id.add_text));
        ((EditText) add.findViewById(R.id.store_order_add_goods_code)).setText("T恤");
        Activity pick = StartPath.click(add, add.findViewById(R.id.store_order_add_goods_search));
        assertTrue(pick.getClass().getName(), pick instanceof StoreCollectBatchActivity);
        // the picker asks for the page after the one handed to it
        StartPath.await(() -> ((AsyncTask<?, ?, ?>) field(field(pick, "asyncHttpPost1"), "mAsyncTask")).getStatus()
                == AsyncTask.Status.FINISHED);
        // Rows are read from the adapter of the pull-to-refresh list's inner ListView.
        ListAdapter rows = ((PullToRefreshListView) pick.findViewById(R.id.goodsList)).getRefreshableView().getAdapter();
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < rows.getCount(); i++) {
            // Header and footer entries are not GoodsVo, so this check keeps only goods rows.
            if (rows.getItem(i) instanceof GoodsVo) {
                names.add(((GoodsVo) rows.getItem(i)).getGoodsName());
            }
        }
        // An exact list comparison checks both order and count, so a goods listed twice fails the
        // test.
        assertEquals(Arrays.asList("纯棉白色T恤", "纯棉黑色T恤"), names);
    }

    /** An apparel shop's style list of 按商品设置提成: typed into by touch, its search lists the styles of that code, and after 批量 全选 and 全不选 both take a touch. */
    @Test
    public void theStyleSearchFiltersAndTheBatchButtonsStandSideBySide() {
        // styleList reaches the style list of the role's goods commission through guideWithWay(3).
        Activity styles = styleList();
        ListView rows = ((PullToRefreshListView) styles.findViewById(R.id.content_listview)).getRefreshableView();
        // At least one data row must load before searching; comparing with the header count keeps
        // a header-only adapter from passing.
        StartPath.await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > rows.getHeaderViewsCount());
        EditText search = styles.findViewById(R.id.search_input);
        // The field is tapped before typing so the text goes in by touch, as the doc comment
        // requires.
        StartPath.tap(search);
        search.setText("WY");
        StartPath.tap(styles.findViewById(R.id.search));
        // Header and footer rows are subtracted, so the count is the number of styles found, which
        // must be exactly one.
        StartPath.await(() -> rows.getAdapter() != null
                && rows.getAdapter().getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount() == 1);
        // Position 1 is read as the first style, so the list is taken to carry one header row at
        // position 0.
        assertEquals("圆领卫衣", ((StyleVo) rows.getAdapter().getItem(1)).getStyleName());
        // The batch button is tapped first; the select-all and select-none taps that follow must
        // each land on their own button.
        StartPath.tap(styles.findViewById(R.id.activity_fire_common_multi));
        StartPath.tap(styles.findViewById(R.id.activity_fire_select_all));
        // Select all marks the single filtered style, and select none clears the mark again.
        assertTrue(((StyleVo) rows.getAdapter().getItem(1)).isSelected());
        StartPath.tap(styles.findViewById(R.id.activity_fire_common_select_none));
        assertFalse(((StyleVo) rows.getAdapter().getItem(1)).isSelected());
    }

    /** A style's 提成比例 typed by touch: the field then stands left of its clear icon, so a touch on the field keeps what was typed. */
    @Test
    public void theRatioFieldStandsLeftOfItsClearIcon() {
        Activity goods = goodsOfTheSweatshirt(styleList());
        assertTrue(goods.getClass().getName(), goods instanceof RoleCommissionGoodsActivity);
        // The ratio input is the view with id second inside the ticheng item.
        EditText ratio = goods.findViewById(R.id.ticheng).findViewById(R.id.second);
        StartPath.tap(ratio);
        ratio.setText("120");
        // A second tap after typing must hit the field itself; the unchanged text shows it did not
        // reach the clear icon.
        StartPath.tap(ratio);
        assertEquals("120", ratio.getText().toString());
    }

    /** The keyboard's Done key in the style list searches the code typed, as the search button does. */
    @Test
    public void theDoneKeySearchesTheStylesOfTheCode() {
        Activity styles = styleList();
        ListView rows = ((PullToRefreshListView) styles.findViewById(R.id.content_listview)).getRefreshableView();
        StartPath.await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > rows.getHeaderViewsCount());
        EditText search = styles.findViewById(R.id.search_input);
        search.setText("WY");
        // Fires the field's editor action as the keyboard's Done key would, without tapping the
        // search button; the wait and the assert match the search-button test.
        search.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
        StartPath.await(() -> rows.getAdapter() != null
                && rows.getAdapter().getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount() == 1);
        assertEquals("圆领卫衣", ((StyleVo) rows.getAdapter().getItem(1)).getStyleName());
    }

    /** 按销售额比例 with a ratio of a lone decimal point is refused on the screen as badly formed. */
    @Test
    public void aSalesRatioOfALonePointIsRefused() {
        // guideWithWay(2) opens the role screen with wheel item 2 confirmed as its commission way.
        Activity role = guideWithWay(2);
        ((com.ralsalor.retail.app.common.item.ItemEditText) role.findViewById(R.id.commissions_ratio_edit)).getLblVal().setText(".");
        // title_right saves the role; with a lone point as the ratio, the screen must refuse it.
        role.findViewById(R.id.title_right).performClick();
        Dialog refused = ShadowDialog.getLatestDialog();
        // The refusal must be an ErrDialog that is still showing, not some other dialog.
        assertTrue(refused instanceof com.ralsalor.retail.member.common.ErrDialog && refused.isShowing());
        assertTrue(StartPath.texts(refused.getWindow().getDecorView()).contains("提成比例格式不正确"));
        // The role screen must stay open after the refused save.
        assertFalse(role.isFinishing());
    }

    /** A style added to 按商品设置提成 of a role that holds a style already: the held one is not taken as added again. */
    @Test
    public void aStyleTheRoleHeldIsNotAddedAgainWhenAnotherIsAdded() {
        // Builds a goods row for style S001 that role RC02 will hold before the screens open.
        JsonObject held = new JsonObject();
        held.addProperty("goodsId", "S001");
        held.addProperty("goodsName", "羊毛大衣");
        held.addProperty("commissionRatio", 2);
        held.addProperty("goodsType", 2);
        // A deep copy of RC02's commission is kept, so the finally block can put it back whatever
        // the screens write during the test.
        JsonObject seeded = StartPath.server().goods.roleCommissions.get("RC02").deepCopy();
        // The row is appended before the role screen opens, so the screen loads it as already
        // held.
        StartPath.server().goods.roleCommissionGoods.get("RC02").add(held);
        // The finally block restores the server state even when an assert fails, so later tests
        // start from the seeded data.
        try {
            Activity role = guideWithWay(3);
            Activity styles = StartPath.click(role, role.findViewById(R.id.add_text));
            Activity goods = goodsOfTheSweatshirt(styles);
            ((EditText) goods.findViewById(R.id.ticheng).findViewById(R.id.second)).setText("5");
            goods.findViewById(R.id.title_right).performClick();
            // Saving the ratio closes the goods screen; the test waits for that before passing
            // results back.
            StartPath.await(goods::isFinishing);
            // Hands the style list's result back to the role screen, so the screen receives the
            // newly added style.
            StartPath.returnResult(role, styles);

            ListAdapter list = ((ListView) role.findViewById(R.id.listview)).getAdapter();
            List<String> shown = new ArrayList<String>();
            for (int i = 0; i < list.getCount(); i++) {
                // Only commission detail rows are checked; any other adapter entries are skipped.
                if (list.getItem(i) instanceof RoleCommissionDetailVo) {
                    RoleCommissionDetailVo row = (RoleCommissionDetailVo) list.getItem(i);
                    shown.add(row.getGoodsName());
                    // The row held before this visit must not carry the add operation type, or a
                    // save would send it as new a second time.
                    if ("S001".equals(row.getGoodsId())) {
                        assertFalse("add".equals(row.getOperateType()));
                    }
                }
            }
            // The held style comes first and the added one second, each exactly once.
            assertEquals(Arrays.asList("羊毛大衣", "圆领卫衣"), shown);
        } finally {
            // The commission is put back from the copy; the goods list is reset to an empty array,
            // not to what it held before the test.
            StartPath.server().goods.roleCommissions.put("RC02", seeded);
            StartPath.server().goods.roleCommissionGoods.put("RC02", new JsonArray());
        }
    }

    /** Shop 100001 -> 角色提成设置 -> 导购 -> 按商品设置提成 -> 添加商品: the style list. */
    private static Activity styleList() {
        Activity role = guideWithWay(3);
        Activity styles = StartPath.click(role, role.findViewById(R.id.add_text));
        assertTrue(styles.getClass().getName(), styles instanceof RoleCommissionStyleListActivity);
        return styles;
    }

    /** Shop 100001 -> 角色提成设置 -> 导购, with the commission way at that item of its wheel picked. */
    private static Activity guideWithWay(int item) {
        // Follows the same login and role-list path as the first test.
        Activity home = StartPath.login(StartPath.launch(), StartPath.SHOP, StartPath.USER, StartPath.PASSWORD);
        Activity roles = StartPath.openEntry(home, R.string.start_home_role_commission);
        ListView shopRoles = roles.findViewById(R.id.setting_role_list_shop);
        StartPath.await(() -> shopRoles.getAdapter().getCount() == 2);
        // Taps the second role's row view through StartPath.row, rather than calling
        // performItemClick.
        StartPath.tap(StartPath.row(shopRoles, 1));
        Activity role = StartPath.next(roles);
        View way = role.findViewById(R.id.commissions_way);
        StartPath.await(() -> way.isShown() && StartPath.texts(role.getWindow().getDecorView()).contains("导购"));
        // Tapping the way row opens the wheel dialog; item is the wheel position to confirm.
        StartPath.tap(way);
        Dialog ways = ShadowDialog.getLatestDialog();
        ((WheelView) ways.findViewById(R.id.card_type_wheel)).setCurrentItem(item);
        // The confirm tap applies the chosen way before the role screen is returned.
        StartPath.tap(ways.findViewById(R.id.card_type_confirm));
        return role;
    }

    /**
     * Reads a named field by reflection on the object's own runtime class. getDeclaredField does
     * not look in superclasses, so a field inherited from a superclass is not found. A lookup
     * failure is rethrown as IllegalStateException.
     */
    private static Object field(Object owner, String name) {
        try {
            java.lang.reflect.Field f = owner.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The chain's roles on a phone: a touch on the filter tab's word opens and closes the panel, and the tab
     * leaves the 导购 row to the finger.
     */
    @Test
    public void theFilterTabTakesItsTouchAndHidesNoRow() {
        // Logs in to shop 200001 and opens the same role commission entry.
        Activity home = StartPath.login(StartPath.launch(), "200001", StartPath.USER, StartPath.PASSWORD);
        Activity roles = StartPath.openEntry(home, R.string.start_home_role_commission);
        ListView shopRoles = roles.findViewById(R.id.setting_role_list_shop);
        StartPath.await(() -> shopRoles.getAdapter().getCount() == 2);
        View panel = roles.findViewById(R.id.linerlay_control);
        // The first tap on the filter title must show the panel, and the second must hide it with
        // GONE.
        StartPath.tap(roles.findViewById(R.id.filter_title));
        assertEquals(View.VISIBLE, panel.getVisibility());
        StartPath.tap(roles.findViewById(R.id.filter_title));
        assertEquals(View.GONE, panel.getVisibility());

        // After the panel is closed, a tap on the second role must still open that role's screen.
        StartPath.tap(StartPath.row(shopRoles, 1));
        Activity role = StartPath.next(roles);
        assertTrue(role.getClass().getName(), role instanceof RoleCommissionActivity);
    }

    /** Taps 圆领卫衣 in the loaded style list and returns the goods screen that opens. */
    private static Activity goodsOfTheSweatshirt(Activity styles) {
        ListView rows = ((PullToRefreshListView) styles.findViewById(R.id.content_listview)).getRefreshableView();
        StartPath.await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > rows.getHeaderViewsCount());
        // The scan starts at position 1, passing over position 0 as a header.
        int at = 1;
        // Steps down the rows until the style name matches, so the tapped row does not depend on
        // where that style falls in the list.
        while (!"圆领卫衣".equals(((StyleVo) rows.getAdapter().getItem(at)).getStyleName())) {
            at++;
        }
        StartPath.tap(StartPath.row(rows, at));
        // The opened screen goes through FindMemberJobTest.loaded before it is returned.
        return FindMemberJobTest.loaded(StartPath.next(styles));
    }
}
