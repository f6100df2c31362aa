/*
 * Drives the manage app under Robolectric from login to the goods search screen, and checks that a
 * barcode search opens the goods edit screen with the stored values. It also checks that an edited
 * name, or goods added from the search screen, can be read back afterwards. Each test logs in from
 * the launch screen and passes each activity that a StartPath call returns on to the next step.
 * Server data is read back through StartPath.server() only after the saving screen is finishing.
 */
package com.ralsalor.retail.app.manage.activity.goodsmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.elnolin.retail.app.manage.R;
import com.ralsalor.retail.app.common.item.ItemEditText;
import com.ralsalor.retail.member.activity.StartPath;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GoodsSearchJobTest {

    /**
     * Runs once before every test in the class, so both tests log in against the same server
     * started here.
     */
    @BeforeClass
    public static void server() throws Exception {
        StartPath.ensureServer();
    }

    @Test
    public void barcodeFindsTheGoodsAndTheEditedNameIsSaved() {
        // Logs in with the default shop, user and password; the activity returned is the home
        // screen that the entries are opened from.
        Activity home = StartPath.login(StartPath.launch(), StartPath.SHOP, StartPath.USER, StartPath.PASSWORD);
        Activity search = StartPath.openEntry(home, R.string.start_home_goods_search);
        assertTrue(search instanceof GoodsSearchActivity);

        ((EditText) search.findViewById(R.id.code)).setText("6901234500011");
        Activity edit = StartPath.click(search, search.findViewById(R.id.search));
        // The class name is the failure message, so a wrong screen after the search is named in
        // the report.
        assertTrue(edit.getClass().getName(), edit instanceof GoodsDetailEditActivity);
        ItemEditText name = edit.findViewById(R.id.name);
        // The edit screen must already hold the stored name of the goods found by the barcode
        // typed above.
        assertEquals("纯棉白色T恤", name.getCurrVal());

        name.getEditText().setText("纯棉白色T恤（新款）");
        StartPath.findText(edit.getWindow().getDecorView(), "保存").performClick();
        // Waiting for the edit screen to finish puts the server check below after the save has
        // been handled.
        StartPath.await(edit::isFinishing);
        // Reads goodsName of goods G001 from the server's goods data; the full-width brackets
        // typed above must come back unchanged.
        assertEquals("纯棉白色T恤（新款）",
                StartPath.server().goods.goods.get("G001").get("goodsName").getAsString());
    }

    /** A goods shop's new goods, with its initial cost price, is found by its barcode showing that cost price. */
    @Test
    public void aNewGoodsIsFoundWithItsCostPrice() {
        // Logs in as shop "100003" instead of the default shop, so the goods is added to that
        // shop.
        Activity home = StartPath.login(StartPath.launch(), "100003", StartPath.USER, StartPath.PASSWORD);
        Activity search = StartPath.openEntry(home, R.string.start_home_goods_search);
        // The add button on the search screen opens the new-goods form that is filled in below.
        Activity add = StartPath.click(search, search.findViewById(R.id.add));
        ((ItemEditText) add.findViewById(R.id.tiaoma)).getEditText().setText("6909999000011");
        ((ItemEditText) add.findViewById(R.id.name)).getEditText().setText("燕麦片");
        ((ItemEditText) add.findViewById(R.id.lingshoujia)).getEditText().setText("25");
        ((ItemEditText) add.findViewById(R.id.init_price)).getEditText().setText("12.5");
        StartPath.findText(add.getWindow().getDecorView(), "保存").performClick();
        // The search screen is used again below, so the add screen must finish before the barcode
        // is typed.
        StartPath.await(add::isFinishing);

        ((EditText) search.findViewById(R.id.code)).setText("6909999000011");
        Activity edit = StartPath.click(search, search.findViewById(R.id.search));
        assertEquals("燕麦片", ((ItemEditText) edit.findViewById(R.id.name)).getCurrVal());
        // The cost price is typed as "12.5" and read back as "12.50", so the saved price is shown
        // with two decimals.
        assertEquals("12.50", ((ItemEditText) edit.findViewById(R.id.init_price)).getCurrVal());
    }
}
