package com.ralsalor.retail.app.manage.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import com.elnolin.retail.app.manage.R;
import com.ralsalor.retail.app.manage.data.RoleCommissionVo;
import com.ralsalor.retail.member.activity.StartPath;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
}
