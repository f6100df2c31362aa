package com.ralsalor.retail.app.fire.activity.weixin.goodsmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.elnolin.retail.app.manage.R;
import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.retail.app.common.item.ItemEditList;
import com.ralsalor.retail.app.fire.ImagePick.PhotoWallActivity;
import com.ralsalor.retail.app.fire.views.PickPhotoDialog;
import com.ralsalor.retail.app.fire.result.StyleVo;
import com.ralsalor.retail.app.fire.activity.BaseTitleActivity;
import com.ralsalor.retail.app.fire.activity.goodsmanager.AddConditionStyleActivity;
import com.ralsalor.retail.app.fire.activity.goodsmanager.SelectorStyleAdd;
import com.ralsalor.retail.app.fire.activity.goodsmanager.ThememarketPackActivity;
import com.ralsalor.retail.app.fire.activity.goodsmanager.ThemepackDetailActivity;
import com.ralsalor.retail.app.fire.activity.goodsmanager.ThemepackStylemsg;
import com.ralsalor.retail.app.fire.views.InfoSelectorDialog;
import com.ralsalor.retail.common.wheel.widget.WheelView;
import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.activity.StartPath;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ThemePackJobTest {

    @BeforeClass
    public static void server() throws Exception {
        StartPath.ensureServer();
    }

    /** Chain (entity model 2) -> micro-shop hub -> theme packs -> a pack's styles: styles added by condition are saved in the pack. */
    @Test
    public void aChainAddsStylesToAThemePackByCondition() {
        Activity home = StartPath.login(StartPath.launch(), "200001", StartPath.USER, StartPath.PASSWORD);
        Activity hub = StartPath.openEntry(home, R.string.start_home_weixin);
        // the tile opens once the chain's theme-pack setting (on) is loaded
        StartPath.await(() -> hub.findViewById(R.id.weishop_themepack_lock).getVisibility() == View.GONE);
        Activity packs = StartPath.click(hub, hub.findViewById(R.id.theme_pack_sale));
        assertTrue(packs instanceof ThememarketPackActivity);
        ListView list = packs.findViewById(R.id.theme_market_pack_listview);
        StartPath.await(() -> list.getAdapter().getCount() == 2);
        // a row shows the pack, not the screen's search field and list
        android.view.ViewGroup row = (android.view.ViewGroup) list.getAdapter().getView(0, null, list);
        for (int i = 0; i < row.getChildCount(); i++) {
            assertTrue(!(row.getChildAt(i) instanceof android.widget.EditText) && !(row.getChildAt(i) instanceof ListView));
        }

        list.performItemClick(null, 0, 0);
        BaseTitleActivity pack = (BaseTitleActivity) StartPath.next(packs);
        assertTrue(pack instanceof ThemepackDetailActivity);
        ThemepackStylemsg styles = (ThemepackStylemsg) StartPath.click(pack, pack.getTitleRight());
        StartPath.await(() -> StartPath.texts(styles.getWindow().getDecorView()).contains("合计2款"));
        ((android.widget.EditText) styles.findViewById(R.id.search_input)).setText("CS");
        assertTrue(styles.findViewById(R.id.search_arrows).getLayoutParams().width != 0);
        ((android.widget.EditText) styles.findViewById(R.id.search_input)).setText("");
        StartPath.tap(styles.findViewById(R.id.activity_fire_common_add));
        // the sheet comes in before a user touches the row that reads 按条件添加
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        Activity condition = StartPath.click(styles, StartPath.findText(sheet, "按条件添加"));
        assertTrue(condition instanceof AddConditionStyleActivity);
        // no condition: every style of the catalogue
        StartPath.tap(condition.findViewById(R.id.add_condition_sure));
        StartPath.await(condition::isFinishing);
        StartPath.returnResult(styles, condition);
        // 保存 sends the styles listed, the added ones once listed
        StartPath.await(() -> StartPath.texts(styles.getWindow().getDecorView()).contains("合计" + StartPath.server().goods.styles.size() + "款"));
        StartPath.tap(styles.getTitleRight());
        StartPath.await(styles::isFinishing);
        assertEquals(StartPath.server().goods.styles.size(),
                StartPath.server().weixin.salePacks.get("S0004").get(0).getAsJsonArray("styleIds").size());
    }

    /** 按条件添加 with 秋季 and 2025 adds to 2026夏季主推 (休闲长裤) the autumn style of 2025 alone: its 款式 then read 合计2款, at once and after saving. */
    @Test
    public void aSeasonChosenInTheConditionAddsThatSeasonsStylesOnly() {
        Activity home = StartPath.login(StartPath.launch(), "200001", StartPath.USER, StartPath.PASSWORD);
        Activity hub = StartPath.openEntry(home, R.string.start_home_weixin);
        StartPath.await(() -> hub.findViewById(R.id.weishop_themepack_lock).getVisibility() == View.GONE);
        Activity packs = StartPath.click(hub, hub.findViewById(R.id.theme_pack_sale));
        ListView list = packs.findViewById(R.id.theme_market_pack_listview);
        StartPath.await(() -> list.getAdapter().getCount() == 2);
        View summer = StartPath.row(list, 1);
        assertTrue(StartPath.texts(summer).contains("2026夏季主推"));
        StartPath.tap(summer);
        BaseTitleActivity pack = (BaseTitleActivity) StartPath.next(packs);
        ThemepackStylemsg styles = (ThemepackStylemsg) StartPath.click(pack, pack.getTitleRight());
        StartPath.await(() -> StartPath.texts(styles.getWindow().getDecorView()).contains("合计1款"));
        StartPath.tap(styles.findViewById(R.id.activity_fire_common_add));
        // the sheet comes in before a user touches the row that reads 按条件添加
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        Activity condition = StartPath.click(styles, StartPath.findText(sheet, "按条件添加"));
        StartPath.tap(condition.findViewById(R.id.season));
        StartPath.await(() -> ShadowDialog.getLatestDialog() instanceof InfoSelectorDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog seasons = ShadowDialog.getLatestDialog();
        // the dialog comes in before a user turns its wheel
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // 全部, 春季, 夏季, 秋季, 冬季
        ((WheelView) seasons.findViewById(R.id.card_type_wheel)).setCurrentItem(3);
        StartPath.tap(seasons.findViewById(R.id.card_type_confirm));
        assertEquals("秋季", ((ItemEditList) condition.findViewById(R.id.season)).getCurrVal());
        EditText year = condition.findViewById(R.id.year_text);
        StartPath.tap(year);
        year.setText("2025");
        StartPath.tap(condition.findViewById(R.id.add_condition_sure));
        StartPath.await(condition::isFinishing);
        StartPath.returnResult(styles, condition);
        // back on 款式 before saving, the added style is listed
        StartPath.await(() -> StartPath.texts(styles.getWindow().getDecorView()).contains("合计2款"));
        View added = StartPath.row(((PullToRefreshListView) styles.findViewById(R.id.content_listview)).getRefreshableView(), 1);
        StartPath.assertShown(added);
        assertEquals("圆领卫衣", StartPath.texts(added).get(0));
        StartPath.tap(styles.getTitleRight());
        StartPath.await(styles::isFinishing);

        ThemepackStylemsg reopened = (ThemepackStylemsg) StartPath.click(pack, pack.getTitleRight());
        StartPath.await(() -> StartPath.texts(reopened.getWindow().getDecorView()).contains("合计2款"));
        ListView rows = ((com.ralsalor.lib.listview.PullToRefreshListView) reopened.findViewById(R.id.content_listview)).getRefreshableView();
        // the autumn style of 2025, newest first, over the one the pack held
        assertEquals("圆领卫衣", StartPath.texts(StartPath.row(rows, 1)).get(0));
        assertEquals("休闲长裤", StartPath.texts(StartPath.row(rows, 2)).get(0));
    }

    /**
     * As the chain, a pack style gets two pictures from the album and, reopened with both loaded, a third: after
     * 保存 the stand-in holds all three for the style, and the reopened screen shows the third as a loaded picture.
     */
    @Test
    public void theChainSavesAPackStylesPicture() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        BaseTitleActivity pack = pack(0);
        ThemepackStylemsg styles = (ThemepackStylemsg) StartPath.click(pack, pack.getTitleRight());
        ListView rows = ((PullToRefreshListView) styles.findViewById(R.id.content_listview)).getRefreshableView();
        // the pack's first style as seeded (another test adds every style to this pack)
        String held = StartPath.server().weixin.salePacks.get("S0004").get(0).getAsJsonArray("styleIds").get(0).getAsString();
        int[] at = new int[1];
        StartPath.await(() -> {
            for (at[0] = 1; at[0] < rows.getAdapter().getCount() - rows.getFooterViewsCount(); at[0]++) {
                if (held.equals(((StyleVo) rows.getAdapter().getItem(at[0])).getStyleId())) {
                    return true;
                }
            }
            return false;
        });
        ViewGroup slots = stylePictures(styles, StartPath.row(rows, at[0]));
        pickPicture(slots, "pack_front.jpg", 120, 50);
        pickPicture(slots, "pack_back.jpg", 100, 60);
        save(slots);
        // reopened, the two held pictures loaded, a third picked beside them
        ViewGroup reopened = stylePictures(styles, StartPath.row(rows, at[0]));
        StartPath.await(() -> shown(reopened, 120, 50) != null && shown(reopened, 100, 60) != null);
        pickPicture(reopened, "pack_side.jpg", 80, 70);
        save(reopened);

        String shop = RetailApplication.getOrganizationVo().getId();
        JsonArray saved = null;
        for (JsonObject micro : StartPath.server().weixin.microStyles) {
            if (held.equals(micro.get("styleId").getAsString()) && shop.equals(micro.get("shopId").getAsString())) {
                saved = micro.getAsJsonArray("mainImageVoList");
            }
        }
        java.util.List<String> names = new java.util.ArrayList<String>();
        for (JsonElement picture : saved) {
            names.add(picture.getAsJsonObject().get("fileName").getAsString());
        }
        assertTrue(names.toString(), names.containsAll(Arrays.asList("pack_front.jpg", "pack_back.jpg", "pack_side.jpg")));
        ViewGroup again = stylePictures(styles, StartPath.row(rows, at[0]));
        StartPath.await(() -> shown(again, 80, 70) != null);
        StartPath.assertShown(shown(again, 80, 70));
    }

    /** The style's pictures screen opened from its row on the pack's 款式, its style loaded: its picture slots. */
    private static ViewGroup stylePictures(Activity styles, View row) {
        StartPath.tap(row);
        Activity pictures = StartPath.next(styles);
        StartPath.await(() -> ((TextView) pictures.findViewById(R.id.style_name_text)).length() > 0);
        return pictures.findViewById(R.id.content_image_layout);
    }

    /** The phone's picture library holds one picture of that name and size; the empty slot picks it from the album. */
    private static void pickPicture(ViewGroup slots, String name, int width, int height) throws Exception {
        WeishopGoodsJobTest.phonePicture(name, width, height);
        Activity pictures = (Activity) slots.getContext();
        // the empty slot: the first as the screen opens, after a pick the one added last
        ImageView empty = slots.getChildAt(0).findViewById(R.id.pic_contain);
        if (empty.getDrawable() instanceof BitmapDrawable) {
            empty = slots.getChildAt(slots.getChildCount() - 1).findViewById(R.id.pic_contain);
        }
        StartPath.tap(empty);
        StartPath.tap(((PickPhotoDialog) ShadowDialog.getLatestDialog()).getAlbum());
        Activity photos = StartPath.next(pictures);
        StartPath.tap(StartPath.row(photos.findViewById(R.id.photo_wall_grid), 0));
        if (!photos.isFinishing()) {
            StartPath.tap(((PhotoWallActivity) photos).getRight());
        }
        StartPath.returnResult(pictures, photos);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** 保存 on the pictures screen of those slots, and the screen closes. */
    private static void save(ViewGroup slots) {
        BaseTitleActivity pictures = (BaseTitleActivity) slots.getContext();
        StartPath.tap(pictures.getTitleRight());
        StartPath.await(pictures::isFinishing);
    }

    /** The picture of the slot that shows a loaded picture of that size, null when none does. */
    private static ImageView shown(ViewGroup slots, int width, int height) {
        for (int i = 0; i < slots.getChildCount(); i++) {
            ImageView image = slots.getChildAt(i).findViewById(R.id.pic_contain);
            if (image.getDrawable() instanceof BitmapDrawable
                    && ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() == width
                    && ((BitmapDrawable) image.getDrawable()).getBitmap().getHeight() == height) {
                return image;
            }
        }
        return null;
    }

    /** 2026夏季主推 (the chain's second pack) opened from 主题销售包, its styles held on the stand-in (shop S0004). */
    private static BaseTitleActivity summerPack() {
        return pack(1);
    }

    /** The chain's pack of that row opened by touch from the start through 主题销售包. */
    private static BaseTitleActivity pack(int row) {
        Activity home = StartPath.login(StartPath.launch(), "200001", StartPath.USER, StartPath.PASSWORD);
        Activity hub = StartPath.openEntry(home, R.string.start_home_weixin);
        StartPath.await(() -> hub.findViewById(R.id.weishop_themepack_lock).getVisibility() == View.GONE);
        Activity packs = StartPath.click(hub, hub.findViewById(R.id.theme_pack_sale));
        ListView list = packs.findViewById(R.id.theme_market_pack_listview);
        StartPath.await(() -> list.getAdapter().getCount() == 2);
        StartPath.tap(StartPath.row(list, row));
        return (BaseTitleActivity) StartPath.next(packs);
    }

    private static JsonArray summerStyles() {
        return StartPath.server().weixin.salePacks.get("S0004").get(1).getAsJsonArray("styleIds");
    }

    /** The pack's 款式 screen, its list loaded, and the screen that the 添加 sheet's row that reads how opens. */
    private static Activity add(ThemepackStylemsg styles, String how) {
        StartPath.await(() -> StartPath.texts(styles.getWindow().getDecorView()).contains("合计" + summerStyles().size() + "款"));
        StartPath.tap(styles.findViewById(R.id.activity_fire_common_add));
        // the sheet comes in before a user touches its row
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return StartPath.click(styles, StartPath.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), how));
    }

    /** 新增款式: the first style the pack doesn't hold, picked and confirmed; its id once the pack's 款式 list it. */
    private static String addByStyle(ThemepackStylemsg styles) {
        int held = summerStyles().size();
        Activity picker = add(styles, "新增款式");
        assertTrue(picker instanceof SelectorStyleAdd);
        ListView rows = ((PullToRefreshListView) picker.findViewById(R.id.content_listview)).getRefreshableView();
        StartPath.await(() -> rows.getAdapter().getCount() > rows.getHeaderViewsCount() + held);
        int at = 1;
        while (summerStyles().contains(new JsonPrimitive(((StyleVo) rows.getAdapter().getItem(at)).getStyleId()))) {
            at++;
        }
        String chosen = ((StyleVo) rows.getAdapter().getItem(at)).getStyleId();
        StartPath.tap(StartPath.row(rows, at));
        StartPath.tap(((SelectorStyleAdd) picker).getTitleRight());
        StartPath.await(picker::isFinishing);
        StartPath.returnResult(styles, picker);
        StartPath.await(() -> StartPath.texts(styles.getWindow().getDecorView()).contains("合计" + (held + 1) + "款"));
        return chosen;
    }

    /** 新增款式 (按款式添加): a style picked and confirmed is listed on the pack's 款式 at once, so 保存 would send it. */
    @Test
    public void aStylePickedByStyleIsListedOnThePacksStyles() {
        BaseTitleActivity pack = summerPack();
        ThemepackStylemsg styles = (ThemepackStylemsg) StartPath.click(pack, pack.getTitleRight());
        int held = summerStyles().size();
        String chosen = addByStyle(styles);
        ListView list = ((PullToRefreshListView) styles.findViewById(R.id.content_listview)).getRefreshableView();
        int row = 1;
        while (!chosen.equals(((StyleVo) list.getAdapter().getItem(row)).getStyleId())) {
            row++;
        }
        StartPath.assertShown(StartPath.row(list, row));
    }

    /** 新增款式 picks a style, then 批量 finds it by its code, 全选 and 删除: the pack's 款式 list it no more, and 保存 leaves the pack as it was. */
    @Test
    public void aStyleAddedAndDeletedInBatchIsNotSaved() {
        BaseTitleActivity pack = summerPack();
        ThemepackStylemsg styles = (ThemepackStylemsg) StartPath.click(pack, pack.getTitleRight());
        int held = summerStyles().size();
        String chosen = addByStyle(styles);
        Activity batch = StartPath.click(styles, styles.findViewById(R.id.activity_fire_common_multi));
        ListView rows = ((PullToRefreshListView) batch.findViewById(R.id.content_listview)).getRefreshableView();
        ((EditText) batch.findViewById(R.id.search_input)).setText(StartPath.server().goods.styles.get(chosen).get("styleCode").getAsString());
        StartPath.tap(batch.findViewById(R.id.search));
        StartPath.await(() -> rows.getAdapter().getCount() == rows.getHeaderViewsCount() + rows.getFooterViewsCount() + 1);
        StartPath.tap(batch.findViewById(R.id.activity_fire_select_all));
        StartPath.tap(((BaseTitleActivity) batch).getTitleRight());
        StartPath.tap(ShadowDialog.getLatestDialog().findViewById(R.id.theme_style_batch_delete));
        StartPath.tap(ShadowDialog.getLatestDialog().findViewById(R.id.comfirm_btn));
        StartPath.await(batch::isFinishing);
        StartPath.returnResult(styles, batch);
        StartPath.await(() -> StartPath.texts(styles.getWindow().getDecorView()).contains("合计" + held + "款"));
        StartPath.tap(styles.getTitleRight());
        StartPath.await(styles::isFinishing);
        assertTrue(!summerStyles().contains(new JsonPrimitive(chosen)));
    }

    /** 按条件添加 (every style), then 取消: the pack holds what it held, on the stand-in and on its reopened 款式. */
    @Test
    public void cancelAfterAddingLeavesThePackAsItWas() {
        BaseTitleActivity pack = summerPack();
        ThemepackStylemsg styles = (ThemepackStylemsg) StartPath.click(pack, pack.getTitleRight());
        int held = summerStyles().size();
        Activity condition = add(styles, "按条件添加");
        StartPath.tap(condition.findViewById(R.id.add_condition_sure));
        StartPath.await(condition::isFinishing);
        StartPath.returnResult(styles, condition);
        StartPath.await(() -> StartPath.texts(styles.getWindow().getDecorView()).contains("合计" + StartPath.server().goods.styles.size() + "款"));
        StartPath.tap(styles.getTiTleLeft());
        StartPath.await(styles::isFinishing);
        assertEquals(held, summerStyles().size());
        ThemepackStylemsg reopened = (ThemepackStylemsg) StartPath.click(pack, pack.getTitleRight());
        StartPath.await(() -> StartPath.texts(reopened.getWindow().getDecorView()).contains("合计" + held + "款"));
    }

    /** The pack's 款式 searched by code lists the pack's own style of that code (after a code of none, to see the list change). */
    @Test
    public void aSearchOnThePacksStylesListsThePacksOwn() {
        BaseTitleActivity pack = summerPack();
        ThemepackStylemsg styles = (ThemepackStylemsg) StartPath.click(pack, pack.getTitleRight());
        ListView list = ((PullToRefreshListView) styles.findViewById(R.id.content_listview)).getRefreshableView();
        StartPath.await(() -> StartPath.texts(styles.getWindow().getDecorView()).contains("合计" + summerStyles().size() + "款"));
        String held = summerStyles().get(0).getAsString();
        for (String code : new String[] {"ZZ9999", StartPath.server().goods.styles.get(held).get("styleCode").getAsString()}) {
            ((EditText) styles.findViewById(R.id.search_input)).setText(code);
            StartPath.tap(styles.findViewById(R.id.search));
            StartPath.await(() -> list.getAdapter().getCount() == list.getHeaderViewsCount() + list.getFooterViewsCount()
                    + (code.equals("ZZ9999") ? 0 : 1));
        }
        assertEquals(held, ((StyleVo) list.getAdapter().getItem(list.getHeaderViewsCount())).getStyleId());
        StartPath.assertShown(StartPath.row(list, list.getHeaderViewsCount()));
    }

    /** A pack of more than a page: its 款式 list 20, pulled up at the end they list the older ones once each, and a pull at the end keeps them. */
    @Test
    public void aPackOfMoreThanAPagePulledUpListsItsOlderStyles() {
        JsonObject base = StartPath.server().goods.styles.get(summerStyles().get(0).getAsString());
        for (int i = 1; i <= 20; i++) {
            JsonObject older = base.deepCopy();
            older.addProperty("styleId", "older" + i);
            older.addProperty("styleCode", "OLD" + i);
            older.addProperty("createTime", base.get("createTime").getAsLong() - 400 * 86400000L - i * 60000L);
            StartPath.server().goods.styles.put("older" + i, older);
            summerStyles().add("older" + i);
        }
        try {
            int held = summerStyles().size();
            BaseTitleActivity pack = summerPack();
            ThemepackStylemsg styles = (ThemepackStylemsg) StartPath.click(pack, pack.getTitleRight());
            PullToRefreshListView pull = styles.findViewById(R.id.content_listview);
            ListView list = pull.getRefreshableView();
            StartPath.await(() -> styleIds(list).size() == 20);

            StartPath.pullUp(list);
            StartPath.await(() -> styleIds(list).size() == held);
            assertEquals(held, new java.util.HashSet<String>(styleIds(list)).size());
            assertEquals("older20", styleIds(list).get(held - 1));

            StartPath.pullUp(list);
            StartPath.await(() -> !pull.isRefreshing());
            assertEquals(held, styleIds(list).size());
            assertTrue(StartPath.texts(styles.getWindow().getDecorView()).contains("合计" + held + "款"));
        } finally {
            for (int i = 1; i <= 20; i++) {
                StartPath.server().goods.styles.remove("older" + i);
                summerStyles().remove(new JsonPrimitive("older" + i));
            }
        }
    }

    private static java.util.List<String> styleIds(ListView list) {
        java.util.List<String> ids = new java.util.ArrayList<String>();
        for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
            ids.add(((StyleVo) list.getAdapter().getItem(i)).getStyleId());
        }
        return ids;
    }
}
