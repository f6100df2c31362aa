package com.ralsalor.retail.app.fire.activity.goodstyle;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.elnolin.retail.app.manage.R;
import com.google.gson.JsonObject;
import com.ralsalor.retail.app.common.item.ItemEditText;
import com.ralsalor.retail.app.fire.ImagePick.PhotoWallActivity;
import com.ralsalor.retail.app.fire.activity.CommonActivity;
import com.ralsalor.retail.app.fire.activity.weixin.goodsmanager.WeishopGoodsJobTest;
import com.ralsalor.retail.app.fire.result.StyleVo;
import com.ralsalor.retail.app.fire.views.InfoSelectorDialog;
import com.ralsalor.retail.app.fire.views.PickPhotoDialog;
import com.ralsalor.retail.common.wheel.widget.WheelView;
import com.ralsalor.retail.member.activity.StartPath;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.member.view.activity.FindMemberJobTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.time.Duration;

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
        Activity edit = styleFoundBy("A1001", "修身衬衫");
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

    /** 筛选 with 分类 服装, 性别 女 and 吊牌价 100-200, set by touch, lists the one women's style of that band under 服装's sub-categories. */
    @Test
    public void theFilterListsTheStylesOfTheCategorySexAndHangTagPriceSet() {
        Activity main = filter();
        // 全部, 服装, 饰品, 鞋包
        pick(main, R.id.category_layout, 1);
        // 全部, 男, 女, 中性
        pick(main, R.id.sex_layout, 2);
        for (Object[] price : new Object[][] {{R.id.price_left_text, "100"}, {R.id.price_right_text, "200"}}) {
            EditText box = main.findViewById((Integer) price[0]);
            StartPath.scrollTo(box);
            StartPath.tap(box);
            box.setText((String) price[1]);
        }
        ListView rows = filtered(main);
        // not the men's 纯棉衬衫 (199) and 圆领卫衣 (159), nor the women's 春季风衣 at 299
        assertEquals(1, rows.getAdapter().getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount());
        assertEquals("修身衬衫", ((StyleVo) rows.getAdapter().getItem(rows.getHeaderViewsCount())).getStyleName());
    }

    /** 筛选 with a 主型 and a 辅型, picked by touch, lists the one style that the editor saved with them. */
    @Test
    public void theFilterListsTheStylesOfTheMainAndSideTypePicked() {
        Activity main = filter();
        // 全部, H型 and 全部, 宽松
        pick(main, R.id.prototype_layout, 1);
        pick(main, R.id.auxiliary_layout, 1);
        ListView rows = filtered(main);
        assertEquals(1, rows.getAdapter().getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount());
        assertEquals("春季风衣", ((StyleVo) rows.getAdapter().getItem(rows.getHeaderViewsCount())).getStyleName());
    }

    /** After 筛选 by a 主型 and a 辅型, a search by the code of a style of neither still finds that style. */
    @Test
    public void aCodeSearchAfterTheFilterIsNotKeptToTheFilter() {
        Activity main = filter();
        pick(main, R.id.prototype_layout, 1);
        pick(main, R.id.auxiliary_layout, 1);
        filtered(main);
        ((EditText) main.findViewById(R.id.search_input)).setText("A1001");
        Activity edit = StartPath.click(main, main.findViewById(R.id.search));
        assertTrue(edit.getClass().getName(), edit instanceof StyleDetailEditActivity);
    }

    /** A 提成比例 of a lone decimal point is refused with a message, and the style stays open unsaved. */
    @Test
    public void aCommissionOfALoneDecimalPointIsRefused() {
        Activity edit = styleFoundBy("A1001", "修身衬衫");
        ((ItemEditText) edit.findViewById(R.id.ticheng)).getEditText().setText(".");
        edit.findViewById(R.id.title_right_tv).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ErrDialog);
        assertFalse(edit.isFinishing());
    }

    /** 款式信息's 筛选, opened by touch from the start. */
    private static Activity filter() {
        Activity home = StartPath.login(StartPath.launch(), StartPath.SHOP, StartPath.USER, StartPath.PASSWORD);
        Activity hub = StartPath.openEntry(home, R.string.start_home_goods);
        Activity main = FindMemberJobTest.loaded(StartPath.click(hub, hub.findViewById(R.id.stylemessage_manager)));
        StartPath.tap(((StyleMainActivity) main).getTitleRight());
        return main;
    }

    /** The style list that 筛选's OK opens, its rows loaded. */
    private static ListView filtered(Activity main) {
        View ok = main.findViewById(R.id.ok_text);
        StartPath.scrollTo(ok);
        Activity list = StartPath.click(main, ok);
        assertTrue(list.getClass().getName(), list instanceof CommonActivity);
        ListView rows = ((com.ralsalor.lib.listview.PullToRefreshListView) list.findViewById(R.id.content_listview)).getRefreshableView();
        StartPath.await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > rows.getHeaderViewsCount() + rows.getFooterViewsCount());
        return rows;
    }

    /** 添加 on 款式信息: 款号, 款式名称, 吊牌价 and 零售价, touched and typed on a 360x640 dp screen, are saved as a new style. */
    @Test
    public void aStyleAddedByTouchIsSaved() {
        Activity home = StartPath.login(StartPath.launch(), StartPath.SHOP, StartPath.USER, StartPath.PASSWORD);
        Activity hub = StartPath.openEntry(home, R.string.start_home_goods);
        Activity main = FindMemberJobTest.loaded(StartPath.click(hub, hub.findViewById(R.id.stylemessage_manager)));
        StartPath.tap(main.findViewById(R.id.activity_fire_common_add));
        Activity add = FindMemberJobTest.loaded(StartPath.next(main));
        assertTrue(add.getClass().getName(), add instanceof StyleDetailAddActivity);
        // the 微店 header stands just above the row it heads
        View header = add.findViewById(R.id.weixin_lable);
        ViewGroup form = (ViewGroup) header.getParent();
        assertEquals(form.indexOfChild(header) + 1, form.indexOfChild(add.findViewById(R.id.weishop_setting)));
        for (Object[] field : new Object[][] {{R.id.tiaoma, "CS2024101"}, {R.id.name, "亚麻短袖衬衫"},
                {R.id.diaopaijia, "299"}, {R.id.lingshoujia, "259"}}) {
            EditText box = ((ItemEditText) add.findViewById((Integer) field[0])).getEditText();
            StartPath.scrollTo(box);
            StartPath.tap(box);
            box.setText((String) field[1]);
        }
        StartPath.tap(add.findViewById(R.id.title_right_tv));
        StartPath.await(add::isFinishing);

        JsonObject saved = null;
        for (JsonObject o : StartPath.server().goods.styles.values()) {
            saved = "CS2024101".equals(o.get("styleCode").getAsString()) ? o : saved;
        }
        assertEquals("亚麻短袖衬衫", saved.get("styleName").getAsString());
        assertEquals(0, saved.get("retailPrice").getAsBigDecimal().compareTo(new BigDecimal("259")));
    }

    /**
     * The home asks for the phone's storage, and the style form's album asks to read it: it lists the phone's picture
     * only once that is granted.
     */
    @Test
    public void theAlbumListsThePhonesPictureOnceItMayReadIt() throws Exception {
        WeishopGoodsJobTest.phonePicture();
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        Activity home = StartPath.login(StartPath.launch(), StartPath.SHOP, StartPath.USER, StartPath.PASSWORD);
        assertArrayEquals(new String[] {READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE},
                shadowOf(home).getLastRequestedPermission().requestedPermissions);
        Activity hub = StartPath.openEntry(home, R.string.start_home_goods);
        Activity main = FindMemberJobTest.loaded(StartPath.click(hub, hub.findViewById(R.id.stylemessage_manager)));
        StartPath.tap(main.findViewById(R.id.activity_fire_common_add));
        Activity add = FindMemberJobTest.loaded(StartPath.next(main));
        View slot = add.findViewById(R.id.image_layout).findViewById(R.id.pic_contain);
        StartPath.scrollTo(slot);
        StartPath.tap(slot);
        StartPath.tap(((PickPhotoDialog) ShadowDialog.getLatestDialog()).getAlbum());
        Activity photos = StartPath.next(add);
        assertTrue(photos instanceof PhotoWallActivity);
        GridView grid = photos.findViewById(R.id.photo_wall_grid);
        ShadowActivity.PermissionsRequest asked = shadowOf(photos).getLastRequestedPermission();
        assertArrayEquals(new String[] {READ_EXTERNAL_STORAGE}, asked.requestedPermissions);
        assertEquals(0, grid.getAdapter().getCount());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_EXTERNAL_STORAGE);
        photos.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
        assertEquals(1, grid.getAdapter().getCount());
    }

    /** A style's 微店设置: after one picture is picked from the album, the add slot after it is still shown and touched. */
    @Test
    public void theMicroShopStyleOffersItsAddSlotAfterAPicturePicked() throws Exception {
        WeishopGoodsJobTest.phonePicture();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        // the style's name as held now (another test of this class renames it)
        Activity edit = styleFoundBy("CS2024002", StartPath.server().goods.styles.get("S002").get("styleName").getAsString());
        StartPath.scrollTo(edit.findViewById(R.id.weishop_setting));
        StartPath.tap(edit.findViewById(R.id.weishop_setting));
        Activity micro = StartPath.next(edit);
        ViewGroup slots = micro.findViewById(R.id.content_image_layout);
        StartPath.await(() -> slots.getChildCount() == 1);
        StartPath.tap(slots.getChildAt(0).findViewById(R.id.pic_contain));
        StartPath.tap(((PickPhotoDialog) ShadowDialog.getLatestDialog()).getAlbum());
        Activity photos = StartPath.next(micro);
        StartPath.tap(StartPath.row(photos.findViewById(R.id.photo_wall_grid), 0));
        StartPath.tap(((PhotoWallActivity) photos).getRight());
        StartPath.returnResult(micro, photos);
        // the screen adds the pick after a worker thread posts it: the clock goes on until it shows
        StartPath.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return slots.getChildCount() == 2;
        });

        View next = slots.getChildAt(1).findViewById(R.id.pic_contain);
        StartPath.scrollTo(next);
        StartPath.tap(next);
        assertTrue(((PickPhotoDialog) ShadowDialog.getLatestDialog()).isShowing());
    }

    /** From the start, 商品 → 款式信息 searched by the style code: the style's edit screen once it shows the style's name. */
    private static Activity styleFoundBy(String code, String name) {
        Activity home = StartPath.login(StartPath.launch(), StartPath.SHOP, StartPath.USER, StartPath.PASSWORD);
        Activity hub = StartPath.openEntry(home, R.string.start_home_goods);
        Activity main = StartPath.click(hub, hub.findViewById(R.id.stylemessage_manager));
        ((EditText) main.findViewById(R.id.search_input)).setText(code);
        Activity edit = StartPath.click(main, main.findViewById(R.id.search));
        StartPath.await(() -> name.equals(((ItemEditText) edit.findViewById(R.id.name)).getCurrVal()));
        return edit;
    }

    /** Taps the filter's row and turns its wheel to that entry. */
    public static void pick(Activity main, int row, int entry) {
        View layout = main.findViewById(row);
        StartPath.scrollTo(layout);
        StartPath.tap(layout);
        StartPath.await(() -> ShadowDialog.getLatestDialog() instanceof InfoSelectorDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // the dialog comes in before a user turns its wheel
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ((WheelView) dialog.findViewById(R.id.card_type_wheel)).setCurrentItem(entry);
        StartPath.tap(dialog.findViewById(R.id.card_type_confirm));
    }
}
