/*
 * Checks that the fee rate screen lists each payment scene with its rate in a table. It also
 * checks that the rows are stacked downward without overlapping and that the last one is visible.
 */
package com.ralsalor.retail.app.manage.activity.weixin;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;

import com.elnolin.retail.app.manage.R;
import com.ralsalor.retail.member.activity.StartPath;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FreeRateJobTest {

    @BeforeClass
    public static void server() throws Exception {
        StartPath.ensureServer();
    }

    @Test
    public void homeShowsTheShopsFeeRatePerPaymentScene() throws Exception {
        Activity home = StartPath.login(StartPath.launch(), StartPath.SHOP, StartPath.USER, StartPath.PASSWORD);
        Activity rates = StartPath.openEntry(home, R.string.start_home_free_rate);
        List<String> shown = null;
        // Polls up to 200 times with a 25 ms sleep, roughly five seconds, idling the main looper
        // each time so that queued callbacks run, and stops as soon as a scene name appears; if
        // none does, the assertions print the texts last seen.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            shown = StartPath.texts(rates.findViewById(R.id.ll_table));
            if (shown.contains("微信支付")) {
                break;
            }
            Thread.sleep(25);
        }
        assertTrue(shown.toString(), rates instanceof FreeRateActivity);
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("支付场景", "微信支付", "0.38", "QQ钱包支付", "0.60")));
        // each scene's row stands under the one before it, the last one on the screen
        android.view.ViewGroup table = rates.findViewById(R.id.ll_table);
        StartPath.assertShown(StartPath.findText(table, "QQ钱包支付"));
        // Each child's top must be at or below the bottom of the child before it, e.g. a row
        // ending at 120 means the next row starts at 120 or lower.
        for (int i = 1; i < table.getChildCount(); i++) {
            assertTrue(i + " " + table.getChildAt(i).getTop(), table.getChildAt(i).getTop() >= table.getChildAt(i - 1).getBottom());
        }
    }
}
