/*
 * Drives the micro-shop screens end to end under Robolectric against a test server, then checks
 * what the server stored. Each test logs in through StartPath, walks from screen to screen by
 * clicks or taps, and hands finished screens' results back with StartPath.returnResult. Assertions
 * read the server's weixin store through StartPath.server(). One test swaps the server's upload
 * route for a slower one and puts it back in a finally block. The static phonePicture helpers
 * register a fake MediaStore provider that offers one JPEG, so the photo wall always has a picture
 * to pick.
 */
package com.ralsalor.retail.app.fire.activity.weixin.goodsmanager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.ListView;
import android.widget.TextView;

import com.elnolin.retail.app.manage.R;
import com.google.gson.JsonObject;
import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.retail.app.common.item.ItemEditList;
import com.ralsalor.retail.app.common.item.ItemEditRadio;
import com.ralsalor.retail.app.common.item.ItemEditText;
import com.ralsalor.retail.app.fire.ImagePick.PhotoWallActivity;
import com.ralsalor.retail.app.fire.views.DisplayImageView;
import com.ralsalor.retail.app.manage.common.SelectWeiShopCategorys;
import com.ralsalor.retail.common.wheel.widget.WheelView;
import com.ralsalor.retail.member.data.GoodsVo;
import com.ralsalor.retail.member.common.LoadingDialog;
import com.ralsalor.retail.member.activity.StartPath;
import com.ralsalor.retail.member.view.activity.FindMemberJobTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.net.URL;
import java.util.Map;

import server.RetailServer;

/**
 * Robolectric runs the activities, dialogs and popups on the JVM, which lets the tests read views,
 * Shadow dialogs and popup windows directly.
 */
@RunWith(RobolectricTestRunner.class)
public class WeishopGoodsJobTest {

    /**
     * Runs once, before any test in the class, because every test logs in and reads records from
     * StartPath.server().
     */
    @BeforeClass
    public static void server() throws Exception {
        StartPath.ensureServer();
    }

    @Test
    public void catalogueGoodsArePutOnSaleInTheMicroShop() {
        // shop 100003 sells goods, not apparel styles
        Activity home = StartPath.login(StartPath.launch(), "100003", StartPath.USER, StartPath.PASSWORD);
        Activity hub = StartPath.openEntry(home, R.string.start_home_weixin);
        Activity main = StartPath.click(hub, hub.findViewById(R.id.weixin_shop_goods_msg));
        assertTrue(main instanceof WeishopHomepage);
        TextView count = main.findViewById(R.id.microshop_home_style_count);
        // Waits for the counter to read "0", so the one goods added below is what makes the
        // on-sale list hold exactly one row later.
        StartPath.await(() -> "0".equals(count.getText().toString()));

        Activity add = StartPath.click(main, main.findViewById(R.id.weishop_add));
        assertTrue(add instanceof WeishopAddGoodsList);
        ListView rows = ((PullToRefreshListView) add.findViewById(R.id.weishop_goodsmansger_listview)).getRefreshableView();
        // Data rows are the adapter count minus headers and footers. Position 1 is then used as
        // the first goods, which assumes exactly one header sits at position 0.
        StartPath.await(() -> rows.getAdapter().getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount() > 0);
        GoodsVo first = (GoodsVo) rows.getAdapter().getItem(1);
        // Batch mode has to be on before the row click, so the click ticks the row and the title
        // button submits the ticked rows.
        add.findViewById(R.id.weishop_batch_btn).performClick();
        rows.performItemClick(null, 1, 0);
        add.findViewById(R.id.title_right_tv).performClick();
        StartPath.await(add::isFinishing);
        // A count of exactly 1 catches both a missing record and a duplicate for the same shop and
        // goods.
        assertEquals(1, StartPath.server().weixin.microGoods.stream()
                .filter(o -> "S0003".equals(o.get("shopId").getAsString())
                        && first.getGoodsId().equals(o.get("goodsId").getAsString())).count());
        // The record's whole JSON text is kept, so any field the refused batch price might change
        // shows up in the final comparison.
        String price = StartPath.server().weixin.microGoods.stream()
                .filter(o -> first.getGoodsId().equals(o.get("goodsId").getAsString())).findFirst().get().toString();

        // the goods on sale, priced in a batch: an empty discount rate is refused, nothing is priced
        Activity goods = StartPath.click(main, main.findViewById(R.id.weishop_common_top_layout_sen_layout));
        assertTrue(goods instanceof WeishopGoodsListActivity);
        ListView onSale = ((PullToRefreshListView) goods.findViewById(R.id.weishop_goodsmansger_listview)).getRefreshableView();
        StartPath.await(() -> onSale.getAdapter().getCount() - onSale.getHeaderViewsCount() - onSale.getFooterViewsCount() == 1);
        goods.findViewById(R.id.weishop_batch_btn).performClick();
        onSale.performItemClick(null, 1, 0);
        goods.findViewById(R.id.title_right_tv).performClick();
        // The title button opens a dialog, and its batch-price entry opens the pricing screen.
        Activity batch = StartPath.click(goods, ShadowDialog.getLatestDialog().findViewById(R.id.weishop_goods_batch_price));
        assertTrue(batch instanceof WeiShopBatchPriceActivity);
        // a rate typed and then cleared
        ((ItemEditText) batch.findViewById(R.id.discount_rate_item)).changeData("5");
        ((ItemEditText) batch.findViewById(R.id.discount_rate_item)).changeData("");
        batch.findViewById(R.id.title_right).performClick();
        // The refusal shows as dialog text. The screen stays open and the stored record keeps its
        // earlier JSON.
        assertTrue(StartPath.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("请输入折扣率！"));
        assertTrue(!batch.isFinishing());
        assertEquals(price, StartPath.server().weixin.microGoods.stream()
                .filter(o -> first.getGoodsId().equals(o.get("goodsId").getAsString())).findFirst().get().toString());
    }

    @Test
    public void aPictureFromThePhoneIsChosenForTheSingleRowBlock() throws Exception {
        // The picture must be registered before the photo wall queries MediaStore, or the grid's
        // count of 1 below would fail.
        phonePicture();

        Activity home = StartPath.login(StartPath.launch(), StartPath.SHOP, StartPath.USER, StartPath.PASSWORD);
        Activity main = StartPath.openEntry(home, R.string.start_home_weishop_main);
        assertTrue(main instanceof WeishopMainPageActivity);
        // Taps are held back until no LoadingDialog is showing, so the click lands on a loaded
        // page.
        StartPath.await(() -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof LoadingDialog && d.isShowing()));
        Activity block = StartPath.click(main, main.findViewById(R.id.singlerow_imageView));
        assertTrue(block instanceof WeishopPicSetDetail);
        block.findViewById(R.id.picdetail_carousel_image).performClick();
        // Tapping the carousel image shows a popup chooser, and its from_ablum entry opens the
        // photo wall.
        PopupWindow chooser = org.robolectric.Shadows.shadowOf(block.getApplication()).getLatestPopupWindow();
        Activity photos = StartPath.click(block, chooser.getContentView().findViewById(R.id.from_ablum));
        assertTrue(photos instanceof PhotoWallActivity);
        GridView grid = photos.findViewById(R.id.photo_wall_grid);
        assertEquals(1, grid.getAdapter().getCount());
        // Picking the one grid item finishes the photo wall. returnResult then delivers that
        // result to the block screen.
        grid.performItemClick(null, 0, 0);
        assertTrue(photos.isFinishing());
        StartPath.returnResult(block, photos);
        // with the link on and nothing linked, the save names what is missing
        ItemEditRadio link = block.findViewById(R.id.picdetail_relevance_bottom);
        // With the link turned on and no goods linked, the save is refused with a message. The
        // second click turns the link off so the next save can go through.
        link.getBtn().performClick();
        block.findViewById(R.id.title_right).performClick();
        assertTrue(StartPath.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("请先选择关联商品"));
        link.getBtn().performClick();

        block.findViewById(R.id.title_right).performClick();
        StartPath.await(block::isFinishing);
        // the block names the picture, and the picture is uploaded: its address gives it back
        JsonObject saved = StartPath.server().weixin.homepages.get("S0001").stream()
                .filter(o -> o.get("setType").getAsInt() == 3).findFirst().get();
        // The stored name carries a "shop:" prefix in the server's image set, separate from the
        // "goods:" names used by the detail-picture test.
        assertTrue(StartPath.server().weixin.images.contains("shop:" + saved.get("fileName").getAsString()));
        // The bytes the screen sent are read from its private displayImage field, and the download
        // from the server must match them byte for byte.
        byte[] sent = ((DisplayImageView) ReflectionHelpers.getField(block, "displayImage")).getFileData();
        try (InputStream in = new URL("http://" + StartPath.server().getHost() + "/" + saved.get("fileName").getAsString()).openStream()) {
            assertArrayEquals(sent, in.readAllBytes());
        }
        // the home page shows the saved block, which opens for editing
        StartPath.returnResult(main, block);
        // A non-null tag on the image view marks the block as loaded from the server. Only after
        // that does a click open it in Edit mode.
        StartPath.await(() -> main.findViewById(R.id.singlerow_imageView).getTag() != null);
        Activity edit = StartPath.click(main, main.findViewById(R.id.singlerow_imageView));
        assertEquals("Edit", edit.getIntent().getStringExtra("AddOrEdit"));

        // a hot category block offers its category once its link is on
        Activity category = StartPath.click(main, main.findViewById(R.id.classify_imageView1));
        assertTrue(category instanceof SingleGoodsSet);
        // The category row stays hidden until the block's link switch is turned on.
        assertFalse(category.findViewById(R.id.hot_classify_sort).isShown());
        ((ItemEditRadio) category.findViewById(R.id.single_goods_bottom)).getBtn().performClick();
        assertTrue(category.findViewById(R.id.hot_classify_sort).isShown());
        // tapping the row offers the categories; the block is saved linked to the one chosen
        category.findViewById(R.id.hot_classify_sort).performClick();
        StartPath.await(() -> ShadowDialog.getLatestDialog() instanceof SelectWeiShopCategorys && ShadowDialog.getLatestDialog().isShowing());
        SelectWeiShopCategorys categories = (SelectWeiShopCategorys) ShadowDialog.getLatestDialog();
        ((WheelView) categories.findViewById(R.id.card_type_wheel)).setCurrentItem(0);
        // The category id is read before confirming, and is later compared with the relevanceId
        // the server stored.
        String chosen = categories.getCurrentKindCardId();
        categories.getConfirmButton().performClick();
        // After confirming, the list item shows the wheel's current text as its value.
        assertEquals(categories.getCurrentData(), ((ItemEditList) category.findViewById(R.id.hot_classify_sort)).getCurrVal());
        // The category block also needs a picture. The provider registered at the start of this
        // test supplies it again.
        category.findViewById(R.id.single_goods_image).performClick();
        chooser = org.robolectric.Shadows.shadowOf(category.getApplication()).getLatestPopupWindow();
        Activity photo = StartPath.click(category, chooser.getContentView().findViewById(R.id.from_ablum));
        ((GridView) photo.findViewById(R.id.photo_wall_grid)).performItemClick(null, 0, 0);
        StartPath.returnResult(category, photo);
        category.findViewById(R.id.title_right).performClick();
        StartPath.await(category::isFinishing);
        JsonObject linked = StartPath.server().weixin.homepages.get("S0001").stream()
                .filter(o -> o.get("setType").getAsInt() == 4).findFirst().get();
        // The saved block's first detail entry must point at the chosen category id.
        assertEquals(chosen, linked.getAsJsonArray("microShopHomepageDetail").get(0).getAsJsonObject().get("relevanceId").getAsString());
        // reopened, the block names the category it was saved with
        String chosenName = categories.getCurrentData();
        StartPath.returnResult(main, category);
        StartPath.await(() -> main.findViewById(R.id.classify_imageView1).getTag() != null);
        Activity reopened = StartPath.click(main, main.findViewById(R.id.classify_imageView1));
        ItemEditList named = reopened.findViewById(R.id.hot_classify_sort);
        // The reopened screen loads its saved category asynchronously, so the check waits for the
        // name instead of reading it once.
        StartPath.await(() -> chosenName.equals(named.getCurrVal()));
        assertTrue(named.isShown());
    }

    @Test
    public void aTouchOnAStyleNameTicksItAndLinksItToTheSingleRowBlock() {
        Activity home = StartPath.login(StartPath.launch(), StartPath.SHOP, StartPath.USER, StartPath.PASSWORD);
        Activity main = StartPath.openEntry(home, R.string.start_home_weishop_main);
        StartPath.await(() -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof LoadingDialog && d.isShowing()));
        StartPath.tap(main.findViewById(R.id.singlerow_imageView));
        Activity block = FindMemberJobTest.loaded(StartPath.next(main));
        // The link switch is turned on before tapping the add row, which opens the style picker.
        StartPath.tap(((ItemEditRadio) block.findViewById(R.id.picdetail_relevance_bottom)).getBtn());
        StartPath.tap(block.findViewById(R.id.picdetail_add_layout));
        Activity picker = StartPath.next(block);
        assertTrue(picker instanceof WeishopSelectStyleBatch);
        // The search tap fills the style list.
        StartPath.tap(StartPath.findText(picker.getWindow().getDecorView(), "搜索"));
        ListView styles = ((PullToRefreshListView) picker.findViewById(R.id.goods_list)).getRefreshableView();
        // Waits until more than one child follows the headers, so the row used below is a filled
        // data row.
        StartPath.await(() -> styles.getChildCount() > styles.getHeaderViewsCount() + 1);
        // a touch on the row's name, not on its box, ticks the box and offers 确定
        View row = StartPath.row(styles, styles.getHeaderViewsCount());
        TextView name = row.findViewById(R.id.good_name);
        String chosen = name.getText().toString();
        StartPath.tap(name);
        assertTrue(((CheckBox) row.findViewById(R.id.good_checkbox)).isChecked());
        TextView confirm = picker.findViewById(R.id.title_right);
        // After a tick, the title button shows the affirm text, and tapping it finishes the
        // picker.
        assertEquals(picker.getString(R.string.affirm), confirm.getText().toString());
        StartPath.tap(confirm);
        assertTrue(picker.isFinishing());
        StartPath.returnResult(block, picker);
        ListView linked = block.findViewById(R.id.relevancegoods_Listview);
        // Exactly one linked goods must be listed, and it must carry the name that was tapped.
        assertEquals(1, linked.getAdapter().getCount());
        assertEquals(chosen, ((GoodsVo) linked.getAdapter().getItem(0)).getGoodsName());
    }

    /** A goods' 图文详情 over a slow network: the picture that its save names is held by the time the screen closes. */
    @Test
    public void aDetailPictureIsUploadedBeforeItsSaveClosesTheScreen() throws Exception {
        Activity home = StartPath.login(StartPath.launch(), StartPath.SHOP, StartPath.USER, StartPath.PASSWORD);
        // The goods record is added straight into the server's store. The test then reads
        // infoImageVoList from this same object after the save.
        JsonObject onSale = new JsonObject();
        onSale.addProperty("shopId", "S0001");
        onSale.addProperty("goodsId", "G-detail");
        StartPath.server().weixin.microGoods.add(onSale);
        // The server's routes map is read by reflection to keep the original upload handler. The
        // finally block restores it.
        Map<String, RetailServer.Handler> routes = ReflectionHelpers.getField(StartPath.server(), "routes");
        RetailServer.Handler upload = routes.get(RetailServer.BASE + "upload/image");
        // a picture takes a second and a half to upload
        StartPath.server().route(RetailServer.BASE + "upload/image", r -> {
            try {
                Thread.sleep(1500);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            return upload.handle(r);
        });
        try {
            // The screen is built directly with a GoodsId extra instead of being reached through
            // menus.
            Activity pictures = Robolectric.buildActivity(WeishopSetDetailpic.class,
                    new Intent(home, WeishopSetDetailpic.class).putExtra("GoodsId", "G-detail")).setup().get();
            ViewGroup slots = pictures.findViewById(R.id.content);
            WeishopStyleJobTest.pickFromAlbum(pictures, pictures.findViewById(R.id.activity_fire_common_add));
            // Waits until WeishopStyleJobTest.clockOn() holds and one picture slot has been added
            // to the content view.
            StartPath.await(() -> WeishopStyleJobTest.clockOn() && slots.getChildCount() == 1);
            StartPath.tap(((WeishopSetDetailpic) pictures).getTitleRight());
            StartPath.await(() -> WeishopStyleJobTest.clockOn() && pictures.isFinishing());
            // Once the screen has finished, the first saved detail picture's fileName must already
            // be in the image set under "goods:". With the delay in place, this means the screen
            // closed only after the upload completed.
            String saved = onSale.getAsJsonArray("infoImageVoList").get(0).getAsJsonObject().get("fileName").getAsString();
            assertTrue(StartPath.server().weixin.images.contains("goods:" + saved));
        } finally {
            StartPath.server().route(RetailServer.BASE + "upload/image", upload);
            StartPath.server().weixin.microGoods.remove(onSale);
        }
    }

    /** The phone's picture library (MediaStore) holds one picture, and the app may read it. */
    public static void phonePicture() throws Exception {
        // Uses a default name and a 120 by 50 size.
        phonePicture("shop_front.jpg", 120, 50);
    }

    /** The phone's picture library holds one picture of that name and size, and the app may read it. */
    public static void phonePicture(String name, int width, int height) throws Exception {
        // The file sits in the app's cache directory. The provider returns this path as the
        // picture's location.
        java.io.File picture = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(picture)) {
            // A blank ARGB_8888 bitmap is compressed to JPEG at quality 90. This yields a readable
            // image file without shipping test assets.
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ContentProvider media = new ContentProvider() {
            public boolean onCreate() { return true; }
            // Every query gets back one row holding only the DATA column set to the file path. The
            // uri, projection, selection and order are ignored.
            public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
                MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA});
                cursor.addRow(new Object[] {picture.getPath()});
                return cursor;
            }
            // Writes and type lookups do nothing. The screens only ever read from this provider.
            public String getType(Uri uri) { return null; }
            public Uri insert(Uri uri, ContentValues values) { return null; }
            public int delete(Uri uri, String where, String[] args) { return 0; }
            public int update(Uri uri, ContentValues values, String where, String[] args) { return 0; }
        };
        // Registered under the MediaStore authority, so content resolver queries for media reach
        // this provider.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, media);
        // Granting READ_EXTERNAL_STORAGE lets the app's permission check pass before it reads the
        // picture.
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
    }
}
