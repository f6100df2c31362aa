package com.ralsalor.retail.app.manage.activity.shopchain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.elnolin.retail.app.manage.R;
import com.ralsalor.retail.app.common.item.ItemEditList;
import com.ralsalor.retail.app.common.item.ItemEditText;
import com.ralsalor.retail.member.activity.StartPath;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShopInfoJobTest {

    @BeforeClass
    public static void server() throws Exception {
        StartPath.ensureServer();
    }

    @Test
    public void shopInfoShowsTheShopAndItsIndustry() {
        Activity home = StartPath.login(StartPath.launch(), StartPath.SHOP, StartPath.USER, StartPath.PASSWORD);
        Activity settings = StartPath.openEntry(home, R.string.start_home_setting);
        Activity info = StartPath.click(settings, settings.findViewById(R.id.shopInformation));
        assertTrue(info instanceof ShopInfoActivity);
        ItemEditList industry = info.findViewById(R.id.retailIndustry);
        StartPath.await(() -> "服装鞋帽".equals(industry.getCurrVal()));
        assertEquals("城西服饰店", ((ItemEditText) info.findViewById(R.id.retailName)).getCurrVal());
        assertEquals("13800000000", ((ItemEditText) info.findViewById(R.id.retailPhone)).getCurrVal());
    }
}
