package com.ralsalor.retail.app.manage.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.elnolin.retail.app.manage.R;
import com.google.gson.JsonObject;
import com.ralsalor.retail.app.manage.activity.goodsmanager.MyCheckBoxLayout;
import com.ralsalor.retail.member.activity.StartPath;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParamSettingJobTest {

    @BeforeClass
    public static void server() throws Exception {
        StartPath.ensureServer();
    }

    @Test
    public void negativeStockIsAllowedAndSaved() {
        Activity home = StartPath.login(StartPath.launch(), StartPath.SHOP, StartPath.USER, StartPath.PASSWORD);
        Activity settings = StartPath.openEntry(home, R.string.start_home_setting);
        assertTrue(settings instanceof SettingActivity);
        Activity params = StartPath.click(settings, settings.findViewById(R.id.systemParamenter));
        assertTrue(params instanceof ParamSettingActivity);
        MyCheckBoxLayout negativeStock = params.findViewById(R.id.goods_stock);
        JsonObject[] config = new JsonObject[1];
        StartPath.await(() -> (config[0] = StartPath.server().settings.configs.get("S0001")) != null);
        assertEquals(2, config[0].get("negativestoreStatus").getAsInt());
        assertTrue(!negativeStock.isChecked());

        negativeStock.getCheckBox().performClick();
        params.findViewById(R.id.title_right).performClick();
        StartPath.await(params::isFinishing);
        assertEquals(1, config[0].get("negativestoreStatus").getAsInt());
        assertEquals("2", config[0].get("shopStoreCheckFlg").getAsString());
    }
}
