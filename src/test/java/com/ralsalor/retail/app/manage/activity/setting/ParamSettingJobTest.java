/*
 * Robolectric tests of the system parameter screen. One test logs into the default shop, switches
 * negative stock on, picks an odd-amount choice and checks the server's config for S0001. The
 * other logs into shop 100102 and checks that the barcode rows appear once barcodes are used. Both
 * wait for the screen's first load before touching anything.
 */
package com.ralsalor.retail.app.manage.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.TextView;

import com.elnolin.retail.app.manage.R;
import com.google.gson.JsonObject;
import com.ralsalor.retail.app.manage.activity.goodsmanager.MyCheckBoxLayout;
import com.ralsalor.retail.app.manage.activity.goodsmanager.MySpinnerLayout;
import com.ralsalor.retail.member.activity.StartPath;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ParamSettingJobTest {

    @BeforeClass
    public static void server() throws Exception {
        StartPath.ensureServer();
    }

    /** Also: the odd-amount choices read as their names, the choice is saved. */
    @Test
    public void negativeStockIsAllowedAndSaved() {
        Activity home = StartPath.login(StartPath.launch(), StartPath.SHOP, StartPath.USER, StartPath.PASSWORD);
        Activity settings = StartPath.openEntry(home, R.string.start_home_setting);
        assertTrue(settings instanceof SettingActivity);
        Activity params = StartPath.click(settings, settings.findViewById(R.id.systemParamenter));
        assertTrue(params instanceof ParamSettingActivity);
        MyCheckBoxLayout negativeStock = params.findViewById(R.id.goods_stock);
        // A one-element array lets the lambda below store the config it fetches, because a lambda
        // may only capture effectively final locals.
        JsonObject[] config = new JsonObject[1];
        StartPath.await(() -> (config[0] = StartPath.server().settings.configs.get("S0001")) != null);
        // negativestoreStatus 2 goes with the unchecked box; after the switch it is expected to be
        // 1.
        assertEquals(2, config[0].get("negativestoreStatus").getAsInt());
        assertTrue(!negativeStock.isChecked());
        // a single shop sees no chain rows, nor a minimum rate while discounts are off
        assertNull(StartPath.findText(params.getWindow().getDecorView(), params.getString(R.string.allocate_need_confirm)));
        assertNull(StartPath.findText(params.getWindow().getDecorView(), params.getString(R.string.discount_rate_min)));

        MySpinnerLayout odd = params.findViewById(R.id.odd_dispose);
        // the choices come with the screen's first load
        StartPath.await(() -> odd.getInputText().getText().length() > 0);
        odd.performClick();
        AlertDialog choices = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(Arrays.asList("不处理", "抹分", "抹角"), Arrays.asList(shadowOf(choices).getItems()));
        // Clicking the item at index 1 puts its name in the field, and that choice is expected to
        // be saved as remnantModel "2".
        shadowOf(choices).clickOnItem(1);
        assertEquals("抹分", odd.getInputText().getText().toString());

        negativeStock.getCheckBox().performClick();
        params.findViewById(R.id.title_right).performClick();
        // config[0] is read again after the save, so the checks below rely on the server changing
        // that same JsonObject.
        StartPath.await(params::isFinishing);
        assertEquals(1, config[0].get("negativestoreStatus").getAsInt());
        // shopStoreCheckFlg was not touched and must still be "2".
        assertEquals("2", config[0].get("shopStoreCheckFlg").getAsString());
        assertEquals("2", config[0].get("remnantModel").getAsString());
    }

    /** A goods shop (100102, kind 102) sees its barcode flags only while 使用条码 is on. */
    @Test
    public void barcodeFlagsShowWhileBarcodesAreUsed() {
        Activity home = StartPath.login(StartPath.launch(), "100102", StartPath.USER, StartPath.PASSWORD);
        Activity settings = StartPath.openEntry(home, R.string.start_home_setting);
        Activity params = StartPath.click(settings, settings.findViewById(R.id.systemParamenter));
        MySpinnerLayout barcodes = params.findViewById(R.id.barcode_choose);
        // The spinner text 3种 marks the first load as done before visibility is checked.
        StartPath.await(() -> "3种".equals(barcodes.getInputText().getText().toString()));
        MyCheckBoxLayout useBarcode = params.findViewById(R.id.use_barcode);
        assertTrue(useBarcode.isShown() && !useBarcode.isChecked());
        assertTrue(!barcodes.isShown());
        // The barcode rows must show right after the click, with no wait, and the barcode head
        // must list 20、21、22.
        useBarcode.getCheckBox().performClick();
        assertTrue(barcodes.isShown());
        assertEquals("20、21、22", ((TextView) params.findViewById(R.id.barcode_head)).getText().toString());
    }
}
