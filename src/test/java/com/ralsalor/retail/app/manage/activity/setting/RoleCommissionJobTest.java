package com.ralsalor.retail.app.manage.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.elnolin.retail.app.manage.R;
import com.ralsalor.retail.app.manage.data.RoleCommissionVo;
import com.ralsalor.retail.member.activity.StartPath;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class RoleCommissionJobTest {

    @BeforeClass
    public static void server() throws Exception {
        StartPath.ensureServer();
    }

    @Test
    public void shopRolesAreListedAndOneOpensItsCommission() {
        Activity home = StartPath.login(StartPath.launch(), StartPath.SHOP, StartPath.USER, StartPath.PASSWORD);
        Activity roles = StartPath.openEntry(home, R.string.start_home_role_commission);
        assertTrue(roles.getClass().getName(), roles instanceof RoleCommissionSettingActivity);
        ListView shopRoles = roles.findViewById(R.id.setting_role_list_shop);
        StartPath.await(() -> shopRoles.getAdapter().getCount() == 2);
        assertEquals("店长", ((RoleCommissionVo) shopRoles.getAdapter().getItem(0)).getRoleName());
        assertEquals("导购", ((RoleCommissionVo) shopRoles.getAdapter().getItem(1)).getRoleName());

        shopRoles.performItemClick(null, 1, 0);
        Activity role = StartPath.next(roles);
        assertTrue(role.getClass().getName(), role instanceof RoleCommissionActivity);
        StartPath.await(() -> StartPath.texts(role.getWindow().getDecorView()).contains("导购"));
    }

    /**
     * The chain's roles on a phone: a touch on the filter tab's word opens and closes the panel, and the tab
     * leaves the 导购 row's 提成 to the finger.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void theFilterTabTakesItsTouchAndHidesNoRow() {
        Activity home = StartPath.login(StartPath.launch(), "200001", StartPath.USER, StartPath.PASSWORD);
        Activity roles = StartPath.openEntry(home, R.string.start_home_role_commission);
        ListView shopRoles = roles.findViewById(R.id.setting_role_list_shop);
        StartPath.await(() -> shopRoles.getAdapter().getCount() == 2);
        View panel = roles.findViewById(R.id.linerlay_control);
        StartPath.tap(roles.findViewById(R.id.filter_title));
        assertEquals(View.VISIBLE, panel.getVisibility());
        StartPath.tap(roles.findViewById(R.id.filter_title));
        assertEquals(View.GONE, panel.getVisibility());

        StartPath.tap(shopRoles.getChildAt(1).findViewById(R.id.item_value));
        Activity role = StartPath.next(roles);
        assertTrue(role.getClass().getName(), role instanceof RoleCommissionActivity);
    }
}
