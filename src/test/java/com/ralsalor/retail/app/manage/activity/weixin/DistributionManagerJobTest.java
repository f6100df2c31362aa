/*
 * Tests the micro-shop delivery settings screen of shop 100003 against the server's express
 * settings stored under S0003. One test saves a minimum order amount and reads it back on a second
 * visit. The other removes the stored settings to see the screen's defaults, then puts them back.
 */
package com.ralsalor.retail.app.manage.activity.weixin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.elnolin.retail.app.manage.R;
import com.google.gson.JsonObject;
import com.ralsalor.retail.app.common.item.ItemEditText;
import com.ralsalor.retail.member.activity.StartPath;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DistributionManagerJobTest {

    @BeforeClass
    public static void server() throws Exception {
        StartPath.ensureServer();
    }

    @Test
    public void theMinimumOrderForHomeDeliveryIsSaved() {
        Activity home = StartPath.login(StartPath.launch(), "100003", StartPath.USER, StartPath.PASSWORD);
        Activity hub = StartPath.openEntry(home, R.string.start_home_weixin);
        Activity delivery = StartPath.click(hub, hub.findViewById(R.id.delivery_manager));
        assertTrue(delivery instanceof DistributionManagerActivity);
        // The scroll view becomes visible only once loading is done, so waiting on it means the
        // fields already hold the server's values.
        StartPath.await(() -> delivery.findViewById(R.id.scrollView1).getVisibility() == View.VISIBLE);
        // a third-party delivery whose postage the seller bears asks for no fee
        View screen = delivery.getWindow().getDecorView();
        assertTrue(StartPath.findText(screen, "卖家承担运费") != null);
        // findText returns null when no view shows that text, so the default fee row must be
        // hidden for this kind of delivery.
        assertNull(StartPath.findText(screen, "默认配送费(元)"));
        ((ItemEditText) delivery.findViewById(R.id.delivery_amount)).changeData("35");
        delivery.findViewById(R.id.title_right).performClick();
        // The save is sent asynchronously, so the server's stored value is polled until it reads
        // 35.
        StartPath.await(() -> "35".equals(StartPath.server().weixin.expresses.get("S0003").get("sendStartMoney").getAsString()));

        // A fresh visit from the hub loads the settings again, so the value shown there proves the
        // saved amount came back from the server.
        Activity again = StartPath.click(hub, hub.findViewById(R.id.delivery_manager));
        StartPath.await(() -> again.findViewById(R.id.scrollView1).getVisibility() == View.VISIBLE);
        assertEquals("35", ((ItemEditText) again.findViewById(R.id.delivery_amount)).getCurrVal());
    }

    /** A shop with no delivery settings yet opens the screen with the defaults. */
    @Test
    public void aShopWithNoDeliverySettingsSeesTheDefaults() {
        // remove hands back the stored settings, which are kept so they can be put back once the
        // default has been checked.
        JsonObject settings = StartPath.server().weixin.expresses.remove("S0003");
        Activity home = StartPath.login(StartPath.launch(), "100003", StartPath.USER, StartPath.PASSWORD);
        Activity hub = StartPath.openEntry(home, R.string.start_home_weixin);
        Activity delivery = StartPath.click(hub, hub.findViewById(R.id.delivery_manager));
        StartPath.await(() -> delivery.findViewById(R.id.scrollView1).getVisibility() == View.VISIBLE);
        // With no settings stored, the amount shows as 0.00, with two decimals.
        assertEquals("0.00", ((ItemEditText) delivery.findViewById(R.id.delivery_amount)).getCurrVal());
        StartPath.server().weixin.expresses.put("S0003", settings);
    }
}
