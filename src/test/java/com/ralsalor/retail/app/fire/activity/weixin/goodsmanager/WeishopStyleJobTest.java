/*
 * UI tests that drive the micro-shop goods screens on the JVM under Robolectric, from login
 * onward, and then check both what the screens show and what the server reached through
 * StartPath.server() holds. Each test logs in through StartPath, moves from screen to screen with
 * click or tap, and uses StartPath.await to poll until a condition holds. Dialogs are reached
 * through ShadowDialog.getLatestDialog. The private helpers chain together: styleList opens the
 * style list, shirtDetail opens style S002 from it, open enters one of the detail's rows, and
 * pickFromAlbum puts an album picture into a slot. clockOn goes inside await conditions so that
 * background work posted to the main looper gets to run.
 */
package com.ralsalor.retail.app.fire.activity.weixin.goodsmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.elnolin.retail.app.manage.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ralsalor.retail.app.fire.ImagePick.PhotoWallActivity;
import com.ralsalor.retail.app.fire.activity.goodstyle.StyleJobTest;
import com.ralsalor.retail.app.fire.activity.microshop.MicroSetColorActivity;
import com.ralsalor.retail.app.fire.activity.microshop.MicroSetDetailActivity;
import com.ralsalor.retail.app.fire.activity.microshop.MicroStyleDetailActivity;
import com.ralsalor.retail.app.fire.result.StyleVo;
import com.ralsalor.retail.app.fire.views.InfoSelectorDialog;
import com.ralsalor.retail.app.fire.views.PickPhotoDialog;
import com.ralsalor.retail.app.common.item.ItemEditRadio;
import com.ralsalor.retail.app.common.item.ItemEditText;
import com.ralsalor.retail.member.view.activity.FindMemberJobTest;
import com.ralsalor.retail.member.activity.StartPath;
import com.ralsalor.retail.common.wheel.widget.WheelView;
import com.ralsalor.retail.member.common.WheelSelectDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

/**
 * The Robolectric runner gives real Android views and activities backed by shadows, so shadowOf
 * and ShadowDialog can inspect the main looper, permissions and the latest dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class WeishopStyleJobTest {

    /**
     * Runs before every test, so each test can assume the server is up before it logs in and reads
     * server data.
     */
    @Before
    public void server() throws Exception {
        StartPath.ensureServer();
    }

    /**
     * Two batch actions run on the same list. The first selects the newest style and takes it off
     * shelf. The second selects it again, prices it through the discount strategy and checks the
     * price the server stores.
     */
    @Test
    public void stylesOnSaleAreTakenOffShelfAndPricedInBatch() {
        Activity home = StartPath.login(StartPath.launch(), StartPath.SHOP, StartPath.USER, StartPath.PASSWORD);
        Activity hub = StartPath.openEntry(home, R.string.start_home_weixin);
        Activity main = StartPath.click(hub, hub.findViewById(R.id.weixin_shop_goods_msg));
        assertTrue(main instanceof WeishopStyleMainActivity);
        TextView count = main.findViewById(R.id.microshop_home_style_count);
        // Polls until the home count reads 3, which is the number of micro-shop styles the shop
        // starts with in this test.
        StartPath.await(() -> "3".equals(count.getText().toString()));

        Activity list = StartPath.click(main, main.findViewById(R.id.weishop_common_top_layout_sen_layout));
        assertTrue(list instanceof WeishopStyleListActivity);
        ListView rows = ((com.ralsalor.lib.listview.PullToRefreshListView) list
                .findViewById(R.id.weishop_goodsmansger_listview)).getRefreshableView();
        // The adapter count includes header views, so this waits for exactly three style rows.
        StartPath.await(() -> rows.getAdapter().getCount() == 3 + rows.getHeaderViewsCount());
        // shopStyles is sorted oldest first, so index 2 is the newest of the three. The later
        // waits read this same object again.
        JsonObject newest = shopStyles().get(2);

        // The batch button switches the list into selection mode, the item click at position 1
        // ticks the first row after the header, and the title's right button opens the batch
        // dialog.
        list.findViewById(R.id.weishop_batch_btn).performClick();
        rows.performItemClick(null, 1, 0);
        ((WeishopStyleListActivity) list).getTitleRight().performClick();
        // The dialog appears asynchronously. batchDialogShown also tells it apart from any other
        // dialog by its price button.
        StartPath.await(() -> batchDialogShown());
        Dialog batch = ShadowDialog.getLatestDialog();
        batch.findViewById(R.id.weishop_goods_batch_sold_out).performClick();
        // Status "2" marks the selected style as taken off shelf. The oldest style keeping "1"
        // shows that only the ticked row was changed.
        StartPath.await(() -> "2".equals(newest.get("microShelveStatus").getAsString()));
        assertEquals("1", shopStyles().get(0).get("microShelveStatus").getAsString());
        // the list is back in browse mode and reloaded: its newest row shows the style taken off shelf
        StartPath.await(() -> list.findViewById(R.id.weishop_batch_btn).getVisibility() == View.VISIBLE
                && rows.getAdapter().getCount() == 3 + rows.getHeaderViewsCount()
                && "2".equals(((StyleVo) rows.getAdapter().getItem(1)).getMicroShelveStatus()));

        // After the first batch the list is back in browse mode, so batch mode and the selection
        // have to be entered again.
        list.findViewById(R.id.weishop_batch_btn).performClick();
        rows.performItemClick(null, 1, 0);
        ((WeishopStyleListActivity) list).getTitleRight().performClick();
        StartPath.await(() -> batchDialogShown());
        batch = ShadowDialog.getLatestDialog();
        // StartPath.click returns the activity that the click started, here the batch price
        // screen.
        Activity price = StartPath.click(list, batch.findViewById(R.id.weishop_goods_batch_price));
        assertTrue(price instanceof WeiShopStyleBatchPriceActivity);
        // the discount strategy (the strategy row's tag picks its dialog) prices the style at 80% of its retail price
        price.findViewById(R.id.batch_price_strategy_item).performClick();
        // Wheel index 1 is taken as the discount strategy, and confirming it reveals the rate row
        // that is checked next.
        WheelSelectDialog strategies = (WheelSelectDialog) ShadowDialog.getLatestDialog();
        ((WheelView) strategies.findViewById(R.id.memberui_wheel1)).setCurrentItem(1);
        strategies.getConfirmButton().performClick();
        ItemEditText rate = price.findViewById(R.id.discount_rate_item);
        assertEquals(View.VISIBLE, rate.getVisibility());
        // a rate typed and then cleared is refused
        rate.changeData("5");
        rate.changeData("");
        price.findViewById(R.id.title_right).performClick();
        assertTrue(StartPath.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("请输入折扣率！"));
        assertFalse(price.isFinishing());
        rate.changeData("80");
        price.findViewById(R.id.title_right).performClick();
        StartPath.await(price::isFinishing);
        // 159.20 is 80 percent of 199.00, so the server is expected to hold the retail price times
        // rate over 100, with two decimals.
        assertEquals("159.20", newest.get("weixinPrice").getAsString());
    }

    /**
     * Opens the first listed micro-shop style and checks that its detail shows the name the goods
     * catalogue holds under the same style id.
     */
    @Test
    public void aMicroShopStyleOpensWithItsCatalogueStyle() {
        Activity home = StartPath.login(StartPath.launch(), StartPath.SHOP, StartPath.USER, StartPath.PASSWORD);
        Activity hub = StartPath.openEntry(home, R.string.start_home_weixin);
        Activity main = StartPath.click(hub, hub.findViewById(R.id.weixin_shop_goods_msg));
        Activity list = StartPath.click(main, main.findViewById(R.id.weishop_common_top_layout_sen_layout));
        ListView rows = ((com.ralsalor.lib.listview.PullToRefreshListView) list
                .findViewById(R.id.weishop_goodsmansger_listview)).getRefreshableView();
        StartPath.await(() -> rows.getAdapter().getCount() == 3 + rows.getHeaderViewsCount());
        // Position 1 is the first style row after the single header. Its StyleVo is read before
        // the click so its id can be looked up later.
        StyleVo first = (StyleVo) rows.getAdapter().getItem(1);
        rows.performItemClick(null, 1, 0);
        Activity detail = StartPath.next(list);
        assertTrue(detail instanceof MicroStyleDetailActivity);
        // the micro-shop style is the goods catalogue's style of that id
        String name = StartPath.server().goods.styles.get(first.getStyleId()).get("styleName").getAsString();
        TextView shown = detail.findViewById(R.id.style_name_text);
        StartPath.await(() -> name.equals(shown.getText().toString()));
    }

    /** 选择款式 on a phone: after 搜索 its styles and 批量 stand on the screen, and a style picked by touch goes on sale. */
    @Test
    public void aStylePickedByTouchGoesOnSale() {
        Activity home = StartPath.login(StartPath.launch(), StartPath.SHOP, StartPath.USER, StartPath.PASSWORD);
        Activity hub = StartPath.openEntry(home, R.string.start_home_weixin);
        Activity main = StartPath.click(hub, hub.findViewById(R.id.weixin_shop_goods_msg));
        Activity pick = StartPath.click(main, main.findViewById(R.id.weishop_add));
        assertTrue(pick instanceof WeishopAddStyleCommonList);
        ListView rows = ((com.ralsalor.lib.listview.PullToRefreshListView) pick.findViewById(R.id.content_listview)).getRefreshableView();
        // The list fills only after a search, so the wait below needs at least one row beyond the
        // headers.
        StartPath.tap(pick.findViewById(R.id.search));
        StartPath.await(() -> rows.getAdapter().getCount() > rows.getHeaderViewsCount());
        // This turns on multi selection, so a row tap ticks the style instead of opening it.
        StartPath.tap(pick.findViewById(R.id.activity_fire_common_multi));
        // the first style not yet on sale
        List<String> onSale = shopStyles().stream().map(o -> o.get("styleId").getAsString()).collect(Collectors.toList());
        // The scan starts at 1 to skip the header and moves past every style the shop already
        // sells. It needs at least one listed style that is not on sale yet.
        int at = 1;
        while (onSale.contains(((StyleVo) rows.getAdapter().getItem(at)).getStyleId())) {
            at++;
        }
        String chosen = ((StyleVo) rows.getAdapter().getItem(at)).getStyleId();
        StartPath.tap(StartPath.row(rows, at));
        StartPath.tap(((WeishopAddStyleCommonList) pick).getTitleRight());
        StartPath.await(pick::isFinishing);
        // After confirming, the server's shop styles must contain the chosen id.
        assertTrue(shopStyles().stream().anyMatch(o -> o.get("styleId").getAsString().equals(chosen)));
    }

    /** 微店款式's 筛选 in the title bar shows the screen's filter panel. */
    @Test
    public void theStyleListFilterButtonShowsItsPanel() {
        Activity home = StartPath.login(StartPath.launch(), StartPath.SHOP, StartPath.USER, StartPath.PASSWORD);
        // Starts the style list straight from the home screen with an explicit intent, skipping
        // the hub. StartPath.next returns the activity started from home.
        home.startActivity(new android.content.Intent(home, WeishopAddStyleList.class));
        Activity list = StartPath.next(home);
        StartPath.tap(((WeishopAddStyleList) list).getTitleRight());
        assertEquals(View.VISIBLE, list.findViewById(R.id.weishop_style_top_select_dialog).getVisibility());
    }

    /** 选择款式's 筛选 on a phone: 季节 and 年份, set by touch below the panel's fold, list the styles of that season and year. */
    @Test
    public void theFilterPanelListsTheStylesOfTheSeasonAndYearSet() {
        Activity home = StartPath.login(StartPath.launch(), StartPath.SHOP, StartPath.USER, StartPath.PASSWORD);
        Activity hub = StartPath.openEntry(home, R.string.start_home_weixin);
        Activity main = StartPath.click(hub, hub.findViewById(R.id.weixin_shop_goods_msg));
        Activity pick = StartPath.click(main, main.findViewById(R.id.weishop_add));
        ListView rows = ((com.ralsalor.lib.listview.PullToRefreshListView) pick.findViewById(R.id.content_listview)).getRefreshableView();
        // the list that the screen loads as it opens
        StartPath.await(() -> rows.getAdapter().getCount() > rows.getHeaderViewsCount() + 2);
        StartPath.tap(((WeishopAddStyleCommonList) pick).getTitleRight());
        View season = pick.findViewById(R.id.session_layout);
        // The season and year fields sit below the panel's fold, so each one is scrolled into view
        // before it is touched.
        StartPath.scrollTo(season);
        StartPath.tap(season);
        // The season selector is the InfoSelectorDialog. The wait needs it both created and
        // showing before its wheel is used.
        StartPath.await(() -> ShadowDialog.getLatestDialog() instanceof InfoSelectorDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog seasons = ShadowDialog.getLatestDialog();
        // the dialog comes in before a user turns its wheel
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // 全部, 春季, 夏季, ...
        ((WheelView) seasons.findViewById(R.id.card_type_wheel)).setCurrentItem(1);
        StartPath.tap(seasons.findViewById(R.id.card_type_confirm));
        EditText year = pick.findViewById(R.id.year_text);
        StartPath.scrollTo(year);
        StartPath.tap(year);
        // The year is typed after the tap has focused the field, and ok_text applies both
        // criteria.
        year.setText("2025");
        StartPath.tap(pick.findViewById(R.id.ok_text));
        // the spring styles of 2025, newest first
        StartPath.await(() -> rows.getAdapter().getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount() == 2);
        // Positions 1 and 2 are the first two style rows after one header, in the order the screen
        // lists them.
        assertEquals(Arrays.asList("春季风衣", "修身衬衫"), Arrays.asList(((StyleVo) rows.getAdapter().getItem(1)).getStyleName(),
                ((StyleVo) rows.getAdapter().getItem(2)).getStyleName()));
    }

    /**
     * 微店款式's 筛选 on a phone: 春季 and 2024, set by touch, leave 纯棉衬衫 alone of the shop's styles (not 休闲长裤,
     * 春季 of 2023), so its detail opens.
     */
    @Test
    public void theMicroShopListFilterKeepsTheStylesOfTheSeasonAndYearSet() {
        Activity home = StartPath.login(StartPath.launch(), StartPath.SHOP, StartPath.USER, StartPath.PASSWORD);
        Activity hub = StartPath.openEntry(home, R.string.start_home_weixin);
        Activity main = StartPath.click(hub, hub.findViewById(R.id.weixin_shop_goods_msg));
        Activity list = StartPath.click(main, main.findViewById(R.id.weishop_common_top_layout_sen_layout));
        ListView rows = ((com.ralsalor.lib.listview.PullToRefreshListView) list
                .findViewById(R.id.weishop_goodsmansger_listview)).getRefreshableView();
        // At least three style rows must load before the filter is opened, so the filter starts
        // from a full list.
        StartPath.await(() -> rows.getAdapter().getCount() >= 3 + rows.getHeaderViewsCount());
        StartPath.tap(((WeishopStyleListActivity) list).getTitleRight());
        // 全部, 春季, 夏季, ...
        StyleJobTest.pick(list, R.id.session_layout, 1);
        EditText year = list.findViewById(R.id.year_text);
        StartPath.scrollTo(year);
        StartPath.tap(year);
        year.setText("2024");
        StartPath.tap(list.findViewById(R.id.ok_text));
        // one style found: the screen opens it in place of a list
        Activity detail = StartPath.next(list);
        assertTrue(detail instanceof MicroStyleDetailActivity);
        TextView shown = detail.findViewById(R.id.style_name_text);
        StartPath.await(() -> "纯棉衬衫".equals(shown.getText().toString()));
    }

    /**
     * 单列焦点图's 添加关联商品 on a phone: 性别 男 and 吊牌价 180-250, set by touch in its 筛选, list 纯棉衬衫 alone of the
     * shop's styles (not the women's 休闲长裤 at 220, nor 羊毛大衣 at 899, nor one a test before put on sale).
     */
    @Test
    public void theRelatedStyleFilterKeepsTheStylesOfTheSexAndHangTagPriceSet() {
        Activity home = StartPath.login(StartPath.launch(), StartPath.SHOP, StartPath.USER, StartPath.PASSWORD);
        // The micro-shop main screen comes from its own home entry, and the single-row picture
        // view leads to the block editor.
        Activity main = FindMemberJobTest.loaded(StartPath.openEntry(home, R.string.start_home_weishop_main));
        Activity block = StartPath.click(main, main.findViewById(R.id.singlerow_imageView));
        // The relevance row's radio button is tapped before the add row, which opens the style
        // chooser.
        StartPath.tap(((ItemEditRadio) block.findViewById(R.id.picdetail_relevance_bottom)).getBtn());
        Activity choose = StartPath.click(block, block.findViewById(R.id.picdetail_add_layout));
        assertTrue(choose instanceof WeishopSelectStyleBatch);
        // the screen lists nothing before a search or a filter
        StartPath.tap(FindMemberJobTest.loaded(choose).findViewById(R.id.title_right));
        // 全部, 男, 女, 中性
        StyleJobTest.pick(choose, R.id.sex_layout, 1);
        // Each pair holds a field id and its text, boxed as Object, so both are cast back when
        // used. The low bound is typed before the high bound.
        for (Object[] price : new Object[][] {{R.id.price_left_text, "180"}, {R.id.price_right_text, "250"}}) {
            EditText box = choose.findViewById((Integer) price[0]);
            StartPath.scrollTo(box);
            StartPath.tap(box);
            box.setText((String) price[1]);
        }
        View ok = choose.findViewById(R.id.ok_text);
        StartPath.scrollTo(ok);
        StartPath.tap(ok);
        ListView rows = ((com.ralsalor.lib.listview.PullToRefreshListView) choose.findViewById(R.id.goods_list)).getRefreshableView();
        // Exactly one style row must remain once header and footer views are left out of the
        // count.
        StartPath.await(() -> rows.getAdapter().getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount() == 1);
        // Reads every text in the first row after the headers. The list of texts is used as the
        // assertion message when it fails.
        List<String> shown = StartPath.texts(StartPath.row(rows, rows.getHeaderViewsCount()));
        assertTrue(shown.toString(), shown.contains("纯棉衬衫"));
    }

    /** 微店款式 → 纯棉衬衫: two pictures picked from the album are saved, held by the stand-in and shown on reopening. */
    @Test
    public void twoAlbumPicturesAreSavedAndShownOnReopening() throws Exception {
        Activity list = styleList();
        Activity detail = shirtDetail(list);
        ViewGroup slots = detail.findViewById(R.id.content_image_layout);
        // An unfilled detail shows one empty slot, and each picture added creates a new empty slot
        // after it.
        StartPath.await(() -> slots.getChildCount() == 1);
        // Each pass touches the slot at picked-1, which is the empty one. Picking 1 touches child
        // 0 and expects 2 children, then picking 2 touches child 1 and expects 3.
        for (int picked = 1; picked <= 2; picked++) {
            pickFromAlbum(detail, slots.getChildAt(picked - 1).findViewById(R.id.pic_contain));
            int shown = picked + 1;
            // clockOn runs first in each poll, so the looper moves forward until the background
            // pick has been posted back.
            StartPath.await(() -> clockOn() && slots.getChildCount() == shown);
        }
        StartPath.tap(((MicroStyleDetailActivity) detail).getTitleRight());
        StartPath.await(() -> clockOn() && detail.isFinishing());
        JsonArray held = shirt().getAsJsonArray("mainImageVoList");
        assertEquals(2, held.size());
        for (JsonElement picture : held) {
            // Every saved fileName must be a key in the server's settings.images, so the saved
            // picture data really arrived.
            assertTrue(StartPath.server().settings.images.containsKey(picture.getAsJsonObject().get("fileName").getAsString()));
        }

        ViewGroup reopened = shirtDetail(list).findViewById(R.id.content_image_layout);
        // On reopening, the two saved pictures plus the trailing empty slot make three children.
        StartPath.await(() -> reopened.getChildCount() == 3);
        for (int i = 0; i < 2; i++) {
            StartPath.scrollTo(reopened.getChildAt(i));
            // Each picture slot must show its delete icon, which is visible only when the slot
            // holds a picture.
            StartPath.assertShown(reopened.getChildAt(i).findViewById(R.id.pic_del_icon));
        }
    }

    /** 纯棉衬衫's 自定义价格 → 按颜色统一价格: a price typed in each colour's row, one under another, is saved and shown on reopening. */
    @Test
    public void eachColourTakesItsPriceAndKeepsIt() {
        Activity list = styleList();
        Activity detail = shirtDetail(list);
        // Tactics index 2 and micro price index 1 select custom pricing and then one price per
        // colour. This adds one price row per colour.
        StyleJobTest.pick(detail, R.id.tactics_layout, 2);
        StyleJobTest.pick(detail, R.id.micro_price_layout, 1);
        ViewGroup colours = detail.findViewById(R.id.color_view_layout);
        // Style S002 has two colours here, white and blue, in that order.
        assertEquals(2, colours.getChildCount());
        String[] prices = {"120", "130"};
        for (int i = 0; i < 2; i++) {
            EditText price = ((ItemEditText) colours.getChildAt(i).findViewById(R.id.color_price)).getEditText();
            StartPath.scrollTo(price);
            StartPath.tap(price);
            // Text is set directly after the tap. The save must pick up these field values.
            price.setText(prices[i]);
        }
        StartPath.tap(((MicroStyleDetailActivity) detail).getTitleRight());
        StartPath.await(() -> clockOn() && detail.isFinishing());
        JsonObject held = shirt().getAsJsonObject("colourPrices");
        // The server keys colour prices by colour name and stores them with two decimals, so "120"
        // is held as "120.00".
        assertEquals("120.00", held.get("白色").getAsString());
        assertEquals("130.00", held.get("蓝色").getAsString());

        ViewGroup reopened = shirtDetail(list).findViewById(R.id.color_view_layout);
        StartPath.await(() -> reopened.getChildCount() == 2);
        for (int i = 0; i < 2; i++) {
            ItemEditText price = reopened.getChildAt(i).findViewById(R.id.color_price);
            StartPath.scrollTo(price);
            StartPath.assertShown(price.getEditText());
            // The reopened rows keep colour order, and getCurrVal returns the formatted stored
            // value.
            assertEquals(prices[i] + ".00", price.getCurrVal());
        }
    }

    /** 纯棉衬衫 priced 按零售价打折 at a rate of 80: on reopening the rate reads 80. */
    @Test
    public void aDiscountRateReadsAsSavedOnReopening() {
        Activity list = styleList();
        Activity detail = shirtDetail(list);
        // Tactics index 1 is discount on retail price. This shows the rate edit that is filled
        // next.
        StyleJobTest.pick(detail, R.id.tactics_layout, 1);
        ((ItemEditText) detail.findViewById(R.id.style_discount_edit)).getEditText().setText("80");
        StartPath.tap(((MicroStyleDetailActivity) detail).getTitleRight());
        StartPath.await(() -> clockOn() && detail.isFinishing());
        // The rate is stored as typed, "80", with no decimal formatting, unlike the colour prices.
        assertEquals("80", shirt().get("weixinDiscountRate").getAsString());
        ItemEditText rate = shirtDetail(list).findViewById(R.id.style_discount_edit);
        StartPath.await(() -> "80".equals(rate.getCurrVal()));
    }

    /** 纯棉衬衫's picture frames and those of its 颜色图片, where nothing moves, show no up or down arrow. */
    @Test
    public void aMicroShopStyleFrameShowsNoArrow() {
        Activity detail = shirtDetail(styleList());
        ViewGroup slots = detail.findViewById(R.id.content_image_layout);
        // At least one slot, even the empty one, exists before the frames are checked.
        StartPath.await(() -> slots.getChildCount() >= 1);
        assertNoArrow(slots);
        ViewGroup colours = open(detail, R.id.setting_color_layout).findViewById(R.id.content);
        StartPath.await(() -> colours.getChildCount() == 2);
        assertNoArrow(colours);
    }

    /**
     * Fails if any child's up or down arrow is shown. isShown is false when the arrow or any
     * ancestor is hidden, so a hidden frame also passes.
     */
    private static void assertNoArrow(ViewGroup frames) {
        for (int i = 0; i < frames.getChildCount(); i++) {
            assertFalse(frames.getChildAt(i).findViewById(R.id.up).isShown());
            assertFalse(frames.getChildAt(i).findViewById(R.id.down).isShown());
        }
    }

    /** 纯棉衬衫's 颜色图片: a picture picked by touching 白色's slot is saved for 白色 and shown in its slot on reopening. */
    @Test
    public void aColourPictureIsSavedForTheColourTouched() throws Exception {
        Activity detail = shirtDetail(styleList());
        Activity colours = open(detail, R.id.setting_color_layout);
        ViewGroup slots = colours.findViewById(R.id.content);
        StartPath.await(() -> slots.getChildCount() == 2);
        // The slot is found by its colour label and not by position, so the picture goes to white
        // whatever the slot order is.
        pickFromAlbum(colours, slot(slots, "白色").findViewById(R.id.pic_contain));
        // Waits until some slot shows a picture, then checks that it is white's slot alone.
        StartPath.await(() -> clockOn() && !withPicture(slots).isEmpty());
        assertEquals(Arrays.asList("白色"), withPicture(slots));
        StartPath.tap(((MicroSetColorActivity) colours).getTitleRight());
        StartPath.await(() -> clockOn() && colours.isFinishing());
        // Exactly one colour picture is stored, tagged with white, and its file must also be held
        // in settings.images.
        JsonArray held = shirt().getAsJsonArray("colorImageVoList");
        assertEquals(1, held.size());
        assertEquals("白色", held.get(0).getAsJsonObject().get("color").getAsString());
        assertTrue(StartPath.server().settings.images.containsKey(held.get(0).getAsJsonObject().get("fileName").getAsString()));

        ViewGroup reopened = open(detail, R.id.setting_color_layout).findViewById(R.id.content);
        StartPath.await(() -> reopened.getChildCount() == 2);
        // After reopening, only white's slot shows a picture, and its delete icon is on screen
        // once scrolled to.
        assertEquals(Arrays.asList("白色"), withPicture(reopened));
        StartPath.assertShown(slot(reopened, "白色").findViewById(R.id.pic_del_icon));
    }

    /**
     * 纯棉衬衫's 图文详情: of three album pictures saved (the add button then below the fold), the second deleted by its
     * icon on reopening, the first moved down by its arrow past the deleted one and 保存: the third and first stay, in
     * that order.
     */
    @Test
    public void aDeletedDetailPictureLeavesTheOthersToMovePastIt() throws Exception {
        Activity detail = shirtDetail(styleList());
        Activity pictures = open(detail, R.id.setting_detail_layout);
        ViewGroup slots = pictures.findViewById(R.id.content);
        View add = pictures.findViewById(R.id.activity_fire_common_add);
        // Pictures here go in through the separate add button, and each one adds exactly one slot,
        // so the count equals the number picked.
        for (int picked = 1; picked <= 3; picked++) {
            pickFromAlbum(pictures, add);
            int shown = picked;
            StartPath.await(() -> clockOn() && slots.getChildCount() == shown);
        }
        // After three pictures the add button sits below the fold, so it must be scrolled to
        // before it shows.
        StartPath.scrollTo(add);
        StartPath.assertShown(add);
        StartPath.tap(((MicroSetDetailActivity) pictures).getTitleRight());
        StartPath.await(() -> clockOn() && pictures.isFinishing());
        // The saved file names keep their on-screen order and are used later to check the
        // reordering.
        List<String> saved = fileNames(shirt().getAsJsonArray("infoImageVoList"));
        assertEquals(3, saved.size());

        Activity reopened = open(detail, R.id.setting_detail_layout);
        ViewGroup again = reopened.findViewById(R.id.content);
        StartPath.await(() -> again.getChildCount() == 3);
        // Deletes the second picture. The remaining first picture then has only the third picture
        // left to move past.
        StartPath.tap(again.getChildAt(1).findViewById(R.id.pic_del_icon));
        // the first picture's down arrow moves it past the deleted one, below the last
        View first = again.getChildAt(0);
        StartPath.tap(first.findViewById(R.id.down));
        // Once the first picture is last, it shows an up arrow and no down arrow. Both conditions
        // confirm that the move finished.
        StartPath.await(() -> clockOn() && first.findViewById(R.id.up).isShown() && !first.findViewById(R.id.down).isShown());
        StartPath.tap(((MicroSetDetailActivity) reopened).getTitleRight());
        StartPath.await(() -> clockOn() && reopened.isFinishing());
        // The expected order is the third picture and then the first, taken from the names saved
        // before.
        assertEquals(Arrays.asList(saved.get(2), saved.get(0)), fileNames(shirt().getAsJsonArray("infoImageVoList")));
    }

    /** 纯棉衬衫's 图文详情: of two album pictures saved, the first deleted by its icon on reopening, the one left shows no arrow. */
    @Test
    public void theDetailPictureLeftByADeleteShowsNoArrow() throws Exception {
        Activity detail = shirtDetail(styleList());
        Activity pictures = open(detail, R.id.setting_detail_layout);
        ViewGroup slots = pictures.findViewById(R.id.content);
        for (int picked = 1; picked <= 2; picked++) {
            pickFromAlbum(pictures, pictures.findViewById(R.id.activity_fire_common_add));
            int shown = picked;
            StartPath.await(() -> clockOn() && slots.getChildCount() == shown);
        }
        StartPath.tap(((MicroSetDetailActivity) pictures).getTitleRight());
        StartPath.await(() -> clockOn() && pictures.isFinishing());

        ViewGroup again = open(detail, R.id.setting_detail_layout).findViewById(R.id.content);
        StartPath.await(() -> again.getChildCount() == 2);
        StartPath.tap(again.getChildAt(0).findViewById(R.id.pic_del_icon));
        // The count is checked straight after the tap, with no wait, so the delete must remove the
        // slot at once.
        assertEquals(1, again.getChildCount());
        assertNoArrow(again);
    }

    /** Touches the slot or add button and picks the album's picture (storage allowed), handed back to the screen. */
    static void pickFromAlbum(Activity screen, View slot) throws Exception {
        WeishopGoodsJobTest.phonePicture();
        // Both storage permissions are granted before the slot is touched, so the album path opens
        // without a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        StartPath.scrollTo(slot);
        StartPath.tap(slot);
        // Touching the slot opens a PickPhotoDialog, and its album choice starts the photo wall.
        StartPath.tap(((PickPhotoDialog) ShadowDialog.getLatestDialog()).getAlbum());
        Activity photos = StartPath.next(screen);
        StartPath.tap(StartPath.row(photos.findViewById(R.id.photo_wall_grid), 0));
        // If tapping the first grid cell did not already finish the wall, its right-hand button
        // confirms the pick.
        if (!photos.isFinishing()) {
            StartPath.tap(((PhotoWallActivity) photos).getRight());
        }
        // StartPath.returnResult hands the photo wall's result back to the screen that opened it.
        StartPath.returnResult(screen, photos);
    }

    /** The style detail's entry of that id touched: the screen it opens. */
    private static Activity open(Activity detail, int entry) {
        // The row is scrolled into view first, because the entry may sit below the fold.
        View row = detail.findViewById(entry);
        StartPath.scrollTo(row);
        return StartPath.click(detail, row);
    }

    /** The colour picture slot tagged with that colour. */
    private static View slot(ViewGroup slots, String colour) {
        // Returns the first child whose texts contain the colour. If no slot matches, it throws an
        // AssertionError.
        for (int i = 0; i < slots.getChildCount(); i++) {
            if (StartPath.texts(slots.getChildAt(i)).contains(colour)) {
                return slots.getChildAt(i);
            }
        }
        throw new AssertionError("no slot of " + colour);
    }

    /** The colours whose slot shows a picture (its delete icon). */
    private static List<String> withPicture(ViewGroup slots) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < slots.getChildCount(); i++) {
            // Checks getVisibility instead of isShown, so a slot scrolled off screen still counts
            // when its delete icon is set visible.
            if (slots.getChildAt(i).findViewById(R.id.pic_del_icon).getVisibility() == View.VISIBLE) {
                out.add(((TextView) slots.getChildAt(i).findViewById(R.id.kuanshi_text)).getText().toString());
            }
        }
        return out;
    }

    /**
     * Keeps the JSON array's order, so callers can compare picture order.
     */
    private static List<String> fileNames(JsonArray pictures) {
        List<String> out = new ArrayList<>();
        pictures.forEach(p -> out.add(p.getAsJsonObject().get("fileName").getAsString()));
        return out;
    }

    /** 微店管理 → 微店商品 → 微店款式. */
    private static Activity styleList() {
        Activity home = StartPath.login(StartPath.launch(), StartPath.SHOP, StartPath.USER, StartPath.PASSWORD);
        Activity hub = StartPath.openEntry(home, R.string.start_home_weixin);
        Activity main = StartPath.click(hub, hub.findViewById(R.id.weixin_shop_goods_msg));
        // The top layout's button on the goods main screen opens the micro-shop style list.
        return StartPath.click(main, main.findViewById(R.id.weishop_common_top_layout_sen_layout));
    }

    /** 纯棉衬衫 touched in the list of 微店款式: its detail once loaded. */
    private static Activity shirtDetail(Activity list) {
        ListView rows = ((com.ralsalor.lib.listview.PullToRefreshListView) list
                .findViewById(R.id.weishop_goodsmansger_listview)).getRefreshableView();
        // At least three style rows must load before the scan. The scan starts at 1, past the
        // header, and needs S002 to be listed.
        StartPath.await(() -> rows.getAdapter().getCount() >= 3 + rows.getHeaderViewsCount());
        int at = 1;
        while (!"S002".equals(((StyleVo) rows.getAdapter().getItem(at)).getStyleId())) {
            at++;
        }
        StartPath.tap(StartPath.row(rows, at));
        Activity detail = StartPath.next(list);
        TextView name = detail.findViewById(R.id.style_name_text);
        // The detail's fields fill asynchronously, so the style name showing means the detail is
        // loaded.
        StartPath.await(() -> "纯棉衬衫".equals(name.getText().toString()));
        return detail;
    }

    /** The micro-shop style 纯棉衬衫 of shop 100001 in the stand-in. */
    private static JsonObject shirt() {
        // Takes the first shop style with id S002. get() throws NoSuchElementException if the shop
        // has none.
        return shopStyles().stream().filter(o -> "S002".equals(o.get("styleId").getAsString())).findFirst().get();
    }

    /** The screen hands its picks and saves to a worker thread that posts them back later: the clock goes on. */
    static boolean clockOn() {
        // Moves the main looper forward 100 ms and always returns true, so it can lead an &&
        // inside an await condition without changing its result.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return true;
    }

    /** The micro-shop styles of shop 100001, oldest first. */
    private static List<JsonObject> shopStyles() {
        // Keeps only the micro styles whose shopId is S0001 and sorts them by ascending
        // createTime, so index 0 is the oldest.
        return StartPath.server().weixin.microStyles.stream().filter(o -> "S0001".equals(o.get("shopId").getAsString()))
                .sorted(Comparator.comparingLong(o -> o.get("createTime").getAsLong())).collect(Collectors.toList());
    }

    private static boolean batchDialogShown() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The null check covers the case where no dialog has been created yet. Looking for the
        // price button tells the batch dialog apart from other dialogs.
        return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.weishop_goods_batch_price) != null;
    }
}
