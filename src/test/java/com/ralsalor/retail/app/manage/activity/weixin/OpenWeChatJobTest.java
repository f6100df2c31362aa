/*
 * Checks that shop 100102's micro-shop application is refused while the agreement box is
 * unchecked. Once the box is checked, the application must be stored on the server under S0102
 * with the contact, WeChat id and address entered, and with status 1.
 */
package com.ralsalor.retail.app.manage.activity.weixin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CheckBox;

import com.elnolin.retail.app.manage.R;
import com.google.gson.JsonObject;
import com.ralsalor.retail.app.common.item.ItemEditText;
import com.ralsalor.retail.app.common.item.SwitchRowItemEditText;
import com.ralsalor.retail.member.activity.StartPath;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class OpenWeChatJobTest {

    @BeforeClass
    public static void server() throws Exception {
        StartPath.ensureServer();
    }

    @Test
    public void applicationIsSentOnlyWithTheAgreementAccepted() {
        // 100102 has not applied for a micro-shop
        Activity home = StartPath.login(StartPath.launch(), "100102", StartPath.USER, StartPath.PASSWORD);
        Activity open = StartPath.openEntry(home, R.string.start_home_open_weixin);
        assertTrue(open instanceof OpenWeChatActivity);
        ((ItemEditText) open.findViewById(R.id.wechat_contact)).changeData("张三");
        ((ItemEditText) open.findViewById(R.id.wechat_mobile)).changeData("13800000000");
        ((ItemEditText) open.findViewById(R.id.wechat)).changeData("chengxi_shop");
        ((ItemEditText) open.findViewById(R.id.wechat_email)).changeData("shop@example.com");
        ((SwitchRowItemEditText) open.findViewById(R.id.wechat_address)).changeData("杭州市西湖区文三路1号");

        // Saving with the box unchecked must show the please-agree dialog and send nothing, so the
        // server still has no entry for S0102.
        open.findViewById(R.id.save).performClick();
        assertTrue(StartPath.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains(open.getString(R.string.please_agree)));
        assertTrue(!StartPath.server().weixin.microShops.containsKey("S0102"));

        ((CheckBox) open.findViewById(R.id.agree_checkbox)).setChecked(true);
        open.findViewById(R.id.save).performClick();
        // The application is sent asynchronously, so the server map is polled until the entry
        // appears.
        StartPath.await(() -> StartPath.server().weixin.microShops.containsKey("S0102"));
        JsonObject shop = StartPath.server().weixin.microShops.get("S0102");
        // Only the contact, WeChat id and address are compared; the mobile number and email
        // entered above are not checked.
        assertEquals("张三", shop.get("contact").getAsString());
        assertEquals("chengxi_shop", shop.get("weixin").getAsString());
        assertEquals("杭州市西湖区文三路1号", shop.get("address").getAsString());
        // the application waits for review
        assertEquals(1, StartPath.server().weixin.microShopStatus("S0102"));
    }
}
