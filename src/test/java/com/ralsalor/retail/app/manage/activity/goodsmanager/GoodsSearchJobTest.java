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

    @BeforeClass
    public static void server() throws Exception {
        StartPath.ensureServer();
    }

    @Test
    public void barcodeFindsTheGoodsAndTheEditedNameIsSaved() {
        Activity home = StartPath.login(StartPath.launch(), StartPath.SHOP, StartPath.USER, StartPath.PASSWORD);
        Activity search = StartPath.openEntry(home, R.string.start_home_goods_search);
        assertTrue(search instanceof GoodsSearchActivity);

        ((EditText) search.findViewById(R.id.code)).setText("6901234500011");
        Activity edit = StartPath.click(search, search.findViewById(R.id.search));
        assertTrue(edit.getClass().getName(), edit instanceof GoodsDetailEditActivity);
        ItemEditText name = edit.findViewById(R.id.name);
        assertEquals("纯棉白色T恤", name.getCurrVal());

        name.getEditText().setText("纯棉白色T恤（新款）");
        StartPath.findText(edit.getWindow().getDecorView(), "保存").performClick();
        StartPath.await(edit::isFinishing);
        assertEquals("纯棉白色T恤（新款）",
                StartPath.server().goods.goods.get("G001").get("goodsName").getAsString());
    }
}
