package com.ralsalor.retail.app.fire.activity.goodstyle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;

import com.elnolin.retail.app.manage.R;
import com.ralsalor.retail.app.common.item.ItemEditText;
import com.ralsalor.retail.member.activity.StartPath;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;

@RunWith(RobolectricTestRunner.class)
public class StyleJobTest {

    @BeforeClass
    public static void server() throws Exception {
        StartPath.ensureServer();
    }

    /** The style code finds the one style; its edited name is saved, and its new retail price, synced, shows on its goods. */
    @Test
    public void styleCodeFindsTheStyleAndTheEditedNameIsSaved() {
        Activity home = StartPath.login(StartPath.launch(), StartPath.SHOP, StartPath.USER, StartPath.PASSWORD);
        Activity hub = StartPath.openEntry(home, R.string.start_home_goods);
        Activity main = StartPath.click(hub, hub.findViewById(R.id.stylemessage_manager));
        ((EditText) main.findViewById(R.id.search_input)).setText("CS2024002");
        Activity edit = StartPath.click(main, main.findViewById(R.id.search));
        assertTrue(edit.getClass().getName(), edit instanceof StyleDetailEditActivity);
        ItemEditText name = edit.findViewById(R.id.name);
        StartPath.await(() -> "纯棉衬衫".equals(name.getCurrVal()));

        name.getEditText().setText("纯棉牛津衬衫");
        ((ItemEditText) edit.findViewById(R.id.lingshoujia)).getEditText().setText("179");
        edit.findViewById(R.id.title_right_tv).performClick();
        StartPath.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.comfirm_btn).performClick();
        StartPath.await(edit::isFinishing);
        assertEquals("纯棉牛津衬衫", StartPath.server().goods.styles.get("S002").get("styleName").getAsString());
        assertEquals("纯棉牛津衬衫", StartPath.server().goods.goods.get("SG004").get("goodsName").getAsString());

        Activity again = StartPath.click(main, main.findViewById(R.id.search));
        StartPath.await(() -> "纯棉牛津衬衫".equals(((ItemEditText) again.findViewById(R.id.name)).getCurrVal()));
        StartPath.scrollTo(again.findViewById(R.id.add_edit_goods));
        Activity list = StartPath.click(again, again.findViewById(R.id.add_edit_goods));
        ListView goods = list.findViewById(R.id.goods_info_listview);
        StartPath.await(() -> goods.getAdapter() != null && goods.getAdapter().getCount() == 3);
        Activity detail = StartPath.click(list, StartPath.row(goods, 0).findViewById(R.id.all_ll));
        assertEquals(0, new BigDecimal(((ItemEditText) detail.findViewById(R.id.sell_et)).getCurrVal()).compareTo(new BigDecimal("179")));
    }

    /** From the style's goods list a goods shows the style's prices, its edited retail price is saved, and another goods is deleted. */
    @Test
    public void styleGoodsPriceIsSavedFromItsGoodsList() {
        Activity home = StartPath.login(StartPath.launch(), StartPath.SHOP, StartPath.USER, StartPath.PASSWORD);
        Activity hub = StartPath.openEntry(home, R.string.start_home_goods);
        Activity main = StartPath.click(hub, hub.findViewById(R.id.stylemessage_manager));
        ((EditText) main.findViewById(R.id.search_input)).setText("A1001");
        Activity edit = StartPath.click(main, main.findViewById(R.id.search));
        StartPath.await(() -> "修身衬衫".equals(((ItemEditText) edit.findViewById(R.id.name)).getCurrVal()));
        StartPath.scrollTo(edit.findViewById(R.id.add_edit_goods));
        Activity list = StartPath.click(edit, edit.findViewById(R.id.add_edit_goods));
        ListView goods = list.findViewById(R.id.goods_info_listview);
        StartPath.await(() -> goods.getAdapter() != null && goods.getAdapter().getCount() == 2);

        Activity detail = StartPath.click(list, StartPath.row(goods, 0).findViewById(R.id.all_ll));
        // the style's member and wholesale prices, before any price sync
        for (int id : new int[] {R.id.vip_et, R.id.sale_et}) {
            assertEquals(0, new BigDecimal(((ItemEditText) detail.findViewById(id)).getCurrVal()).compareTo(new BigDecimal("159")));
        }
        ItemEditText price = detail.findViewById(R.id.sell_et);
        price.getEditText().setText("149");
        detail.findViewById(R.id.title_right).performClick();
        StartPath.await(detail::isFinishing);
        assertEquals("149", StartPath.server().goods.goods.get("SG001").get("petailPrice").getAsString());

        Activity other = StartPath.click(list, StartPath.row(goods, 1).findViewById(R.id.all_ll));
        other.findViewById(R.id.style_detail_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.comfirm_btn).performClick();
        StartPath.await(other::isFinishing);
        assertFalse(StartPath.server().goods.goods.containsKey("SG002"));
    }
}
