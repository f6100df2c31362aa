/*
 * Robolectric journeys through the micro-shop screens: each test logs in through StartPath, opens
 * screens by clicking, waits for their loads with StartPath.await, and then checks what the server
 * reached through StartPath.server() holds in its weixin maps, which are keyed by shop id. The
 * first tests cover the settings hub: the shop settings, the points exchange warehouse, delivery
 * settings and the shops that handle orders. The later tests cover the home page blocks and the
 * carousel. For the carousel, moveDownAndSave and reopen drive the screen, and carouselBlocks and
 * block read back what was saved. Every step that follows a network load is gated by an await, so
 * the clicks act on loaded data.
 */
package com.ralsalor.retail.app.fire.activity.weixin.goodsmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elnolin.retail.app.manage.R;
import com.google.gson.JsonObject;
import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.retail.app.common.item.ItemEditList;
import com.ralsalor.retail.app.common.item.ItemEditNumberView;
import com.ralsalor.retail.app.common.item.ItemEditRadio;
import com.ralsalor.retail.app.common.item.ItemEditText;
import com.ralsalor.retail.app.fire.views.ComfirmDialog;
import com.ralsalor.retail.app.fire.views.InfoSelectorDialog;
import com.ralsalor.retail.common.wheel.widget.WheelView;
import com.ralsalor.retail.member.data.AllShopVo;
import com.ralsalor.retail.member.data.GoodsVo;
import com.ralsalor.retail.app.manage.activity.weixin.DistributionManagerActivity;
import com.ralsalor.retail.app.manage.activity.weixin.OpenWeChatActivity;
import com.ralsalor.retail.app.manage.activity.weixin.OrderSelectManageActivity;
import com.ralsalor.retail.app.manage.activity.weixin.PointExchangeManagerActivity;
import com.ralsalor.retail.app.manage.activity.weixin.accountmanager.AcountOverViewActivity;
import com.ralsalor.retail.member.common.ErrDialog;
import com.ralsalor.retail.member.common.LoadingDialog;
import com.ralsalor.retail.member.activity.StartPath;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class WeixinMangerJobTest {

    /**
     * Runs once for the class, so every test below shares one running server and whatever state
     * earlier tests left in it.
     */
    @BeforeClass
    public static void server() throws Exception {
        StartPath.ensureServer();
    }

    @Test
    public void hubOpensTheShopSettingsAndSavesThem() {
        // Logs in as the default shop, whose settings the assertions below read under the key
        // S0001.
        Activity home = StartPath.login(StartPath.launch(), StartPath.SHOP, StartPath.USER, StartPath.PASSWORD);
        Activity hub = StartPath.openEntry(home, R.string.start_home_weixin);
        assertTrue(hub instanceof WeixinMangerHomepage);

        Activity settings = StartPath.click(hub, hub.findViewById(R.id.weixin_shop_set));
        assertTrue(settings instanceof WeixinSettingActvity);
        ItemEditRadio allowReturn = settings.findViewById(R.id.allow_returns_radio);
        // The radio only reads "1" once the settings have loaded. Clicking earlier would toggle
        // the value shown before the load, so the save would not record the "2" asserted further
        // down.
        StartPath.await(() -> "1".equals(allowReturn.getCurrVal()));
        allowReturn.getBtn().performClick();
        // 按可售数量销售 on shows 销售策略; 按实际库存占比 shows 销售比例
        ItemEditRadio byStock = settings.findViewById(R.id.start_weishop_warehouse_radio);
        ItemEditList strategy = settings.findViewById(R.id.wx_shop_sale_strategy_list);
        ItemEditNumberView percent = settings.findViewById(R.id.wx_shop_sale_percent_edit);
        // The strategy list stays hidden until the by-stock switch is on.
        assertFalse(strategy.isShown());
        byStock.getBtn().performClick();
        assertTrue(strategy.isShown());
        assertFalse(percent.isShown());
        // The click opens an InfoSelectorDialog. Wheel item 1 is the second strategy, which is
        // saved as "2", reads back as 按实际库存占比, and is the one that reveals the percent field.
        strategy.performClick();
        InfoSelectorDialog strategies = (InfoSelectorDialog) ShadowDialog.getLatestDialog();
        ((WheelView) strategies.findViewById(R.id.card_type_wheel)).setCurrentItem(1);
        strategies.findViewById(R.id.card_type_confirm).performClick();
        assertTrue(percent.isShown());
        // a ratio over 100 is refused with its own message
        percent.getLblVal().setText("120");
        settings.findViewById(R.id.title_right).performClick();
        assertEquals("[可售比例须在0到100之间]", StartPath.texts(ShadowDialog.getLatestDialog().findViewById(R.id.memberui_dialog_message)).toString());
        // Closing the error dialog lets the second save run with the corrected 80.
        ShadowDialog.getLatestDialog().dismiss();
        percent.getLblVal().setText("80");
        // 货到付款 turned on
        ItemEditRadio payOnDelivery = settings.findViewById(R.id.start_pay_on_delivery_radio);
        // The switch starts off ("2"), so one click turns it on and it saves "1".
        assertEquals("2", payOnDelivery.getCurrVal());
        payOnDelivery.getBtn().performClick();
        settings.findViewById(R.id.title_right).performClick();
        // the changed stock switch asks before saving
        StartPath.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ((TextView) ShadowDialog.getLatestDialog().findViewById(com.cyterel.lib.R.id.message)).getText()
                .toString().startsWith("修改后将影响所有微店商品"));
        // button1 confirms the warning about all micro-shop goods; only then does the screen save
        // and finish.
        ShadowDialog.getLatestDialog().findViewById(com.cyterel.lib.R.id.button1).performClick();
        StartPath.await(settings::isFinishing);
        // basicSets maps each shop id to its saved key/value settings.
        Map<String, String> sets = StartPath.server().weixin.basicSets.get("S0001");
        // a switch turned off saves the screen's own "2"
        assertEquals("2", sets.get("CONFIG_ALLOW_RETURN_GOOD"));
        // Auto-confirm is never touched here, so its "7" is the loaded value saved back unchanged.
        assertEquals("7", sets.get("CONFIG_AUTO_CONFIRM_GOOD"));
        assertEquals("1", sets.get("CONFIG_START_VIRTURL_STOCK"));
        assertEquals("2", sets.get("CONFIG_SALES_QUANTITY_SETTING_STRATEGY"));
        assertEquals("80", sets.get("CONFIG_SALES_PROPORTION"));
        assertEquals("1", sets.get("CONFIG_START_CASH_ON_THING"));
        // the hub's theme-pack setting request and the settings' requests all answered
        assertNull(ShadowToast.getTextOfLatestToast());

        // reopened, the screen reads the saved settings back
        Activity again = StartPath.click(hub, hub.findViewById(R.id.weixin_shop_set));
        // A new screen loads afresh, so the same wait for the loaded value applies before reading
        // it.
        ItemEditRadio byStockAgain = again.findViewById(R.id.start_weishop_warehouse_radio);
        StartPath.await(() -> "1".equals(byStockAgain.getCurrVal()));
        ItemEditList strategyAgain = again.findViewById(R.id.wx_shop_sale_strategy_list);
        ItemEditNumberView percentAgain = again.findViewById(R.id.wx_shop_sale_percent_edit);
        // Both fields show only because by-stock is on and the ratio strategy was saved.
        assertTrue(strategyAgain.isShown() && percentAgain.isShown());
        assertEquals("按实际库存占比", strategyAgain.getStrVal());
        assertEquals("80", percentAgain.getCurrVal());
        assertEquals("1", ((ItemEditRadio) again.findViewById(R.id.start_pay_on_delivery_radio)).getCurrVal());
        assertEquals("2", ((ItemEditRadio) again.findViewById(R.id.allow_returns_radio)).getCurrVal());
    }

    @Test
    public void hubTilesOpenTheirScreensAndPointsExchangeNeedsAWarehouse() {
        Activity home = StartPath.login(StartPath.launch(), StartPath.SHOP, StartPath.USER, StartPath.PASSWORD);
        Activity hub = StartPath.openEntry(home, R.string.start_home_weixin);
        // the shop's micro-shop is opened: the hub shows its management entries, not 微店未开通
        View entries = hub.findViewById(R.id.already_open_microshop);
        // A non-zero height proves the entries were laid out, not merely marked visible.
        assertTrue(entries.isShown() && entries.getHeight() > 0 && hub.findViewById(R.id.weixin_shop_set).getHeight() > 0);
        assertFalse(hub.findViewById(R.id.not_open_microshop).isShown());
        // Each tile's click is expected to start that exact Activity class; StartPath.click
        // returns the started screen.
        assertTrue(StartPath.click(hub, hub.findViewById(R.id.weixin_shop_message)) instanceof OpenWeChatActivity);
        assertTrue(StartPath.click(hub, hub.findViewById(R.id.delivery_manager)) instanceof DistributionManagerActivity);
        assertTrue(StartPath.click(hub, hub.findViewById(R.id.weixin_order_manager)) instanceof OrderSelectManageActivity);
        assertTrue(StartPath.click(hub, hub.findViewById(R.id.microshop_integral_exchange_manager))
                instanceof PointExchangeManagerActivity);
        assertTrue(StartPath.click(hub, hub.findViewById(R.id.money_withdraw)) instanceof AcountOverViewActivity);

        // turning points exchange on (the radio's tag) asks for the exchange warehouse before saving
        Activity settings = StartPath.click(hub, hub.findViewById(R.id.weixin_shop_set));
        // The points switch only reads its saved value after the settings load, which the loaded
        // name signals.
        ItemEditRadio points = settings.findViewById(R.id.start_integral_exchange_radio);
        // the switch reads 0 before the settings load: wait for the loaded micro-shop name
        ItemEditText name = settings.findViewById(R.id.weidian_name);
        StartPath.await(() -> !name.getCurrVal().isEmpty());
        assertEquals("0", points.getCurrVal());
        // This click turns points exchange on without picking an exchange warehouse.
        points.getBtn().performClick();
        settings.findViewById(R.id.title_right).performClick();
        // The save is refused with an ErrDialog instead of finishing the screen.
        StartPath.await(() -> ShadowDialog.getLatestDialog() instanceof ErrDialog && ShadowDialog.getLatestDialog().isShowing());
        assertFalse(settings.isFinishing());
        // Because the save was refused, the server still holds the earlier "0".
        assertEquals("0", StartPath.server().weixin.basicSets.get("S0001").get("CONFIG_START_INTEGRAL_CONVERT"));
    }

    /** The chain head office's settings: points exchange turned on with its warehouse picked as the exchange warehouse saves that warehouse. */
    @Test
    public void theExchangeWarehousePickedIsSaved() {
        // Logs in as the chain head office 200001, whose settings are held under S0004.
        Activity home = StartPath.login(StartPath.launch(), "200001", StartPath.USER, StartPath.PASSWORD);
        Activity hub = StartPath.openEntry(home, R.string.start_home_weixin);
        Activity settings = StartPath.click(hub, hub.findViewById(R.id.weixin_shop_set));
        ItemEditText name = settings.findViewById(R.id.weidian_name);
        StartPath.await(() -> !name.getCurrVal().isEmpty());
        ((ItemEditRadio) settings.findViewById(R.id.start_integral_exchange_radio)).getBtn().performClick();
        // The warehouse row lies below the fold, so it is scrolled into view before it is clicked.
        View storehouse = settings.findViewById(R.id.integral_exchange_storehouse_editlist);
        StartPath.scrollTo(storehouse);
        // The click starts a warehouse picker; its list fills asynchronously, hence the wait
        // before picking position 0.
        Activity picker = StartPath.click(settings, storehouse);
        ListView wareHouses = picker.findViewById(R.id.select_warehouse_list);
        StartPath.await(() -> wareHouses.getAdapter().getCount() > 0);
        wareHouses.performItemClick(null, 0, 0);
        // Hands the picker's result back to the settings screen, as its onActivityResult would
        // receive it.
        StartPath.returnResult(settings, picker);
        settings.findViewById(R.id.title_right).performClick();
        StartPath.await(settings::isFinishing);
        // 总部仓, the head office's one warehouse
        assertEquals("W101", StartPath.server().weixin.basicSets.get("S0004").get("CONFIG_EXCHANGE_WAREHOUSE"));
    }

    @Test
    public void theChainHeadOfficeOpensAndSavesItsDeliverySettings() {
        Activity home = StartPath.login(StartPath.launch(), "200001", StartPath.USER, StartPath.PASSWORD);
        Activity hub = StartPath.openEntry(home, R.string.start_home_weixin);
        Activity delivery = StartPath.click(hub, hub.findViewById(R.id.delivery_manager));
        // The scroll view becomes visible once the delivery settings have loaded, so editing
        // before that could be overwritten by the load.
        StartPath.await(() -> delivery.findViewById(R.id.scrollView1).getVisibility() == View.VISIBLE);
        ((ItemEditText) delivery.findViewById(R.id.delivery_amount)).changeData("35");
        // Saves the 35 amount entered just above; reopening the screen then reads it back from the
        // server.
        delivery.findViewById(R.id.title_right).performClick();
        StartPath.await(delivery::isFinishing);
        Activity again = StartPath.click(hub, hub.findViewById(R.id.delivery_manager));
        StartPath.await(() -> again.findViewById(R.id.scrollView1).getVisibility() == View.VISIBLE);
        assertEquals("35", ((ItemEditText) again.findViewById(R.id.delivery_amount)).getCurrVal());
    }

    @Test
    public void theShopIsAddedToTheOrderHandlingShops() {
        Activity home = StartPath.login(StartPath.launch(), StartPath.SHOP, StartPath.USER, StartPath.PASSWORD);
        Activity hub = StartPath.openEntry(home, R.string.start_home_weixin);
        // The hub's order handling entry lists the shops that handle the shop's micro-shop orders.
        Activity handling = StartPath.click(hub, hub.findViewById(R.id.order_manager_organaization));
        assertTrue(handling instanceof IndentManagerOrganization);
        Activity select = StartPath.click(handling, handling.findViewById(R.id.add_indent_shop_btn));
        assertTrue(select instanceof IndentSelectShopActivity);
        // PullToRefreshListView wraps the real ListView, whose header and footer views are counted
        // out to get the data rows.
        ListView shops = ((PullToRefreshListView) select.findViewById(R.id.indent_select_shop_lsitview)).getRefreshableView();
        StartPath.await(() -> shops.getAdapter().getCount() - shops.getHeaderViewsCount() - shops.getFooterViewsCount() > 0);
        // The first data row sits at the header count, so position 0 would be a header.
        AllShopVo first = (AllShopVo) shops.getAdapter().getItem(shops.getHeaderViewsCount());
        shops.performItemClick(null, shops.getHeaderViewsCount(), 0);
        ((IndentSelectShopActivity) select).getTitleRight().performClick();
        StartPath.await(select::isFinishing);
        // orderDeals maps each shop id to the list of shops added for it, as JSON objects.
        assertEquals(first.getShopId(), StartPath.server().weixin.orderDeals.get("S0001").get(0).get("shopId").getAsString());

        // the list shows the held shop, which can be deleted
        Activity reopened = StartPath.click(hub, hub.findViewById(R.id.order_manager_organaization));
        ListView held = ((PullToRefreshListView) reopened.findViewById(R.id.indent_shop_list)).getRefreshableView();
        // Exactly one held shop must show, the one just added.
        StartPath.await(() -> held.getAdapter().getCount() - held.getHeaderViewsCount() - held.getFooterViewsCount() == 1);
        // Builds the row straight from the adapter, so its text and delete icon can be used
        // without a laid-out list.
        View row = held.getAdapter().getView(held.getHeaderViewsCount(), null, held);
        assertEquals(first.getShopName(), ((TextView) row.findViewById(R.id.indent_shop_name)).getText().toString());
        row.findViewById(R.id.indent_shop_delete).performClick();
        ((ComfirmDialog) ShadowDialog.getLatestDialog()).getComfirmBtn().performClick();
        // Deletion is confirmed asynchronously, so the test waits until the server's list for
        // S0001 is empty.
        StartPath.await(() -> StartPath.server().weixin.orderDeals.get("S0001").isEmpty());
    }

    /**
     * A goods shop on a phone picks the goods of its home page blocks by touch: two goods for the single-row
     * picture, of which it removes one again, one for the single goods block.
     */
    @Test
    public void aGoodsShopLinksGoodsToItsHomePageBlocks() throws Exception {
        WeishopGoodsJobTest.phonePicture();
        // Logs in as shop 100003, the goods shop whose home page blocks block() reads under S0003.
        Activity home = StartPath.login(StartPath.launch(), "100003", StartPath.USER, StartPath.PASSWORD);
        // three catalogue goods are put on sale in the micro-shop first
        Activity hub = StartPath.openEntry(home, R.string.start_home_weixin);
        Activity shopGoods = StartPath.click(hub, hub.findViewById(R.id.weixin_shop_goods_msg));
        Activity add = StartPath.click(shopGoods, shopGoods.findViewById(R.id.weishop_add));
        ListView rows = ((PullToRefreshListView) add.findViewById(R.id.weishop_goodsmansger_listview)).getRefreshableView();
        // More than two data rows are needed so that positions 1 to 3 can be clicked below.
        StartPath.await(() -> rows.getAdapter().getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount() > 2);
        // Batch mode makes the row clicks select goods instead of opening them.
        add.findViewById(R.id.weishop_batch_btn).performClick();
        for (int i = 1; i <= 3; i++) {
            rows.performItemClick(null, i, 0);
        }
        // Confirms the three selected goods; the screen finishes once they are saved.
        add.findViewById(R.id.title_right_tv).performClick();
        StartPath.await(add::isFinishing);

        Activity main = StartPath.openEntry(home, R.string.start_home_weishop_main);
        // Waits until no LoadingDialog is showing, so taps reach the loaded home page.
        StartPath.await(() -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof LoadingDialog && d.isShowing()));
        // Tapping the single-row picture opens that block's edit screen, which StartPath.next
        // returns.
        StartPath.tap(main.findViewById(R.id.singlerow_imageView));
        Activity block = StartPath.next(main);
        choosePicture(block, R.id.picdetail_carousel_image);
        // Turns on the linking of goods to the picture before its add row is used.
        StartPath.tap(((ItemEditRadio) block.findViewById(R.id.picdetail_relevance_bottom)).getBtn());
        StartPath.tap(block.findViewById(R.id.picdetail_add_layout));
        Activity picker = StartPath.next(block);
        // 搜索 with no word lists the micro-shop's goods
        StartPath.tap(StartPath.findText(picker.getWindow().getDecorView(), "搜索"));
        ListView goods = ((PullToRefreshListView) picker.findViewById(R.id.goods_list)).getRefreshableView();
        // A child count over 3 means the header and at least three goods rows are laid out, so the
        // two taps below hit goods.
        StartPath.await(() -> goods.getChildCount() > 3);
        StartPath.tap(goods.getChildAt(goods.getHeaderViewsCount()));
        StartPath.tap(goods.getChildAt(goods.getHeaderViewsCount() + 1));
        StartPath.tap(picker.findViewById(R.id.title_right));
        // Confirming the two picks finishes the picker at once, with no server round trip awaited.
        assertTrue(picker.isFinishing());
        StartPath.returnResult(block, picker);
        StartPath.tap(block.findViewById(R.id.title_right));
        StartPath.await(block::isFinishing);
        // setType 3 is the single-row block, so its detail array must hold the two linked goods.
        assertEquals(2, block(3).getAsJsonArray("microShopHomepageDetail").size());
        // one linked goods is removed by its delete icon and stays removed when the block is reopened
        StartPath.returnResult(main, block);
        // The home page's picture gets its tag once it has reloaded after the save, so the next
        // tap opens the saved block.
        StartPath.await(() -> main.findViewById(R.id.singlerow_imageView).getTag() != null);
        StartPath.tap(main.findViewById(R.id.singlerow_imageView));
        Activity edit = StartPath.next(main);
        ListView linked = edit.findViewById(R.id.relevancegoods_Listview);
        StartPath.await(() -> linked.getAdapter().getCount() == 2);
        // Item 1 is kept, because the delete icon of row 0 removes the other one.
        String kept = ((GoodsVo) linked.getAdapter().getItem(1)).getGoodsId();
        StartPath.tap(StartPath.row(linked, 0).findViewById(R.id.relevance_goods_delete));
        // Confirming the delete dialog removes the row from the adapter right away, with no wait
        // needed.
        ShadowDialog.getLatestDialog().findViewById(com.cyterel.lib.R.id.button1).performClick();
        assertEquals(1, linked.getAdapter().getCount());
        // 保存 asks for the block's picture, which loads after the linked goods
        StartPath.await(() -> ReflectionHelpers.getField(edit, "goodsImage") != null);
        // This save is reached only after goodsImage is set, so it is not refused for a missing
        // picture.
        StartPath.tap(edit.findViewById(R.id.title_right));
        StartPath.await(edit::isFinishing);
        StartPath.returnResult(main, edit);
        StartPath.tap(main.findViewById(R.id.singlerow_imageView));
        Activity reopened = StartPath.next(main);
        ListView left = reopened.findViewById(R.id.relevancegoods_Listview);
        StartPath.await(() -> left.getAdapter().getCount() > 0);
        // The reopened block reads its links from the server, so a single row here proves the
        // removal was saved.
        assertEquals(1, left.getAdapter().getCount());
        assertEquals(kept, ((GoodsVo) left.getAdapter().getItem(0)).getGoodsId());

        // The single goods block links one goods item; setType 5 holds it on the server.
        StartPath.tap(main.findViewById(R.id.singlegoods_imageView));
        Activity single = StartPath.next(main);
        choosePicture(single, R.id.single_goods_image);
        StartPath.tap(((ItemEditRadio) single.findViewById(R.id.single_goods_bottom)).getBtn());
        StartPath.tap(single.findViewById(R.id.single_goods_relevance));
        Activity one = StartPath.next(single);
        StartPath.tap(StartPath.findText(one.getWindow().getDecorView(), "搜索"));
        ListView oneGoods = ((PullToRefreshListView) one.findViewById(R.id.goods_list)).getRefreshableView();
        // Over two children means the header and at least one goods row are laid out.
        StartPath.await(() -> oneGoods.getChildCount() > 2);
        GoodsVo first = (GoodsVo) oneGoods.getAdapter().getItem(oneGoods.getHeaderViewsCount());
        // A single pick finishes the picker at once, as asserted next.
        StartPath.tap(oneGoods.getChildAt(oneGoods.getHeaderViewsCount()));
        assertTrue(one.isFinishing());
        StartPath.returnResult(single, one);
        StartPath.tap(single.findViewById(R.id.title_right));
        StartPath.await(single::isFinishing);
        // The block's first detail must point at the picked goods through relevanceId.
        assertEquals(first.getGoodsId(), block(5).getAsJsonArray("microShopHomepageDetail").get(0).getAsJsonObject()
                .get("relevanceId").getAsString());
    }

    /**
     * 轮播图: two album pictures added, the first moved below the second by its arrow and 保存; the stand-in holds both
     * in that order and the reopened screen shows both, one under another.
     */
    @Test
    public void theCarouselKeepsTwoPicturesInTheirOrder() throws Exception {
        WeishopGoodsJobTest.phonePicture();
        Activity home = StartPath.login(StartPath.launch(), StartPath.SHOP, StartPath.USER, StartPath.PASSWORD);
        Activity main = StartPath.openEntry(home, R.string.start_home_weishop_main);
        StartPath.await(() -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof LoadingDialog && d.isShowing()));
        StartPath.tap(main.findViewById(R.id.carousel_imageView));
        Activity carousel = StartPath.next(main);
        ViewGroup rows = carousel.findViewById(R.id.weishop_carousel_content);
        // Each of the two rounds opens the picture screen, picks from the album, crops, saves, and
        // returns to the carousel.
        for (int i = 1; i <= 2; i++) {
            StartPath.tap(carousel.findViewById(R.id.weishop_carousel_addbutton));
            Activity picture = StartPath.next(carousel);
            choosePicture(picture, R.id.picdetail_carousel_image);
            Activity crop = StartPath.next(picture);
            // The crop screen's cropView is set asynchronously, and the done button only works
            // after that.
            StartPath.await(() -> ReflectionHelpers.getField(crop, "cropView") != null);
            StartPath.tap(crop.findViewById(com.soundcloud.android.crop.R.id.btn_done));
            StartPath.await(crop::isFinishing);
            StartPath.returnResult(picture, crop);
            StartPath.tap(picture.findViewById(R.id.title_right));
            StartPath.await(picture::isFinishing);
            StartPath.returnResult(carousel, picture);
            // Copies the loop counter into a local the lambda can capture.
            int shown = i;
            // Each added picture adds one row to the carousel, so the count matches the round.
            StartPath.await(() -> rows.getChildCount() == shown);
        }
        // Records the pictures' homePageId in saved order before any move.
        List<String> added = carouselBlocks("homePageId");
        moveDownAndSave(main, carousel);
        // One move down swaps the two, so the ids come back in reverse order.
        assertEquals(Arrays.asList(added.get(1), added.get(0)), carouselBlocks("homePageId"));
        Activity again = reopen(main);
        // The reopened carousel still offers the first row its down arrow.
        assertTrue(again.findViewById(R.id.weishop_carousel_content).findViewById(R.id.down).isShown());

        // saved a second time, the carousel reopens with each picture answered by the image server
        moveDownAndSave(main, again);
        // A second swap restores the order first recorded.
        assertEquals(added, carouselBlocks("homePageId"));
        for (String file : carouselBlocks("fileName")) {
            // Each saved file name must be served by the same host as the server, answering 200.
            HttpURLConnection image = (HttpURLConnection) new URL("http://" + StartPath.server().getHost() + "/" + file).openConnection();
            assertEquals(file, 200, image.getResponseCode());
        }
        // reopened once more, the first picture's arrow still moves it and 保存 holds the swap
        moveDownAndSave(main, reopen(main));
        // Swapping once more, after a fresh reopen, reverses the order again.
        assertEquals(Arrays.asList(added.get(1), added.get(0)), carouselBlocks("homePageId"));
    }

    /**
     * The carousel's first picture moved down by its arrow (which turns 保存 on), and 保存; back on the home page once
     * it shows the new first picture (a carousel reopened while the home page still loads that picture loses its own
     * load of it: the image loader keeps one load per address).
     */
    private static void moveDownAndSave(Activity main, Activity carousel) {
        // Taps the down arrow of the carousel's first row.
        StartPath.tap(((ViewGroup) carousel.findViewById(R.id.weishop_carousel_content)).getChildAt(0).findViewById(R.id.down));
        // isAnimator stays true while the rows animate their swap; saving before that could catch
        // the old order.
        StartPath.await(() -> !(Boolean) ReflectionHelpers.getField(carousel, "isAnimator"));
        ImageView first = main.findViewById(R.id.carousel_imageView);
        // Remembers the home page's current drawable, so that a change can be detected after the
        // save.
        Object shown = first.getDrawable();
        StartPath.tap(((WeishopCarouselSet) carousel).getTitleRight());
        StartPath.await(carousel::isFinishing);
        StartPath.returnResult(main, carousel);
        // The carousel is done once the home page shows a different drawable, which is then its
        // new first picture.
        StartPath.await(() -> first.getDrawable() != shown);
    }

    /** 轮播图 opened again from the home page: it shows its two pictures, one under the other. */
    private static Activity reopen(Activity main) {
        StartPath.tap(main.findViewById(R.id.carousel_imageView));
        Activity carousel = StartPath.next(main);
        ViewGroup again = carousel.findViewById(R.id.weishop_carousel_content);
        // Both pictures must have rows before they are checked.
        StartPath.await(() -> again.getChildCount() == 2);
        for (int i = 0; i < 2; i++) {
            ImageView shown = again.getChildAt(i).findViewById(R.id.pic_contain);
            // A created-from resource id of -1 means the drawable came from a loaded image, not
            // from a placeholder resource.
            StartPath.await(() -> org.robolectric.Shadows.shadowOf(shown.getDrawable()).getCreatedFromResId() == -1);
            StartPath.assertShown(shown);
        }
        // The second row's top at or below the first row's bottom means they are stacked, not
        // overlapping.
        assertTrue(again.getChildAt(1).getTop() >= again.getChildAt(0).getBottom());
        return carousel;
    }

    /** That field of the shop's carousel pictures that the stand-in holds, in their order. */
    private static List<String> carouselBlocks(String field) {
        // Keeps only setType 1 entries and sorts them by sortCode, with a missing code counting as
        // 0. The stream sort is stable, so entries with equal codes keep their held order.
        return StartPath.server().weixin.homepages.get("S0001").stream().filter(o -> o.get("setType").getAsInt() == 1)
                .sorted(Comparator.comparingInt(o -> o.has("sortCode") ? o.get("sortCode").getAsInt() : 0))
                .map(o -> o.get(field).getAsString()).collect(Collectors.toList());
    }

    /** The goods shop's home page block of that type that the stand-in holds. */
    private static JsonObject block(int setType) {
        // findFirst().get() throws NoSuchElementException when no block of that type exists, which
        // fails the calling test.
        return StartPath.server().weixin.homepages.get("S0003").stream()
                .filter(o -> o.get("setType").getAsInt() == setType).findFirst().get();
    }

    /** Picks the phone's picture for the block through its picture control and the album. */
    private static void choosePicture(Activity block, int control) {
        // Tapping the control opens a PopupWindow, which Robolectric reports as the application's
        // latest popup.
        StartPath.tap(block.findViewById(control));
        PopupWindow chooser = org.robolectric.Shadows.shadowOf(block.getApplication()).getLatestPopupWindow();
        // The album option starts the photo screen, whose grid's first picture is picked.
        Activity photos = StartPath.click(block, chooser.getContentView().findViewById(R.id.from_ablum));
        ((GridView) photos.findViewById(R.id.photo_wall_grid)).performItemClick(null, 0, 0);
        // Returns the album's result to the block, as its onActivityResult would receive it.
        StartPath.returnResult(block, photos);
    }
}
