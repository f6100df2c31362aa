/*
 * Robolectric journeys through the stock screens: each test logs in through StartPath, opens the
 * stock hub, and drives either the stock query or the warehouse list, edit and add screens. What
 * was saved is then checked in the stock maps of the server reached by StartPath.server(), where
 * wareHouses is keyed by warehouse id and wareHouseShops holds each warehouse's shops. stockDetail
 * and openFirstWarehouse are shared navigation helpers; each waits for the loaded screen before
 * returning it, so the callers can act at once.
 */
package com.ralsalor.retail.app.fire.warehouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.retail.app.fire.data.WareHouseVo;
import com.ralsalor.retail.app.fire.views.ComfirmDialog;
import com.ralsalor.retail.app.fire.views.InfoSelectorDialog;
import com.ralsalor.retail.common.wheel.widget.WheelView;

import com.elnolin.retail.app.manage.R;
import com.google.gson.JsonObject;
import com.ralsalor.retail.app.manage.activity.stockmanager.StockQueryActivity;
import com.ralsalor.retail.app.manage.activity.stockmanager.StockQueryClothesDetailActivity;
import com.ralsalor.retail.app.manage.common.SelectEreaDialog;
import com.ralsalor.retail.app.manage.adapter.Node;
import com.ralsalor.retail.member.activity.StartPath;
import com.ralsalor.retail.member.common.ErrDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WarehouseJobTest {
    @BeforeClass
    public static void server() throws IOException {
        // Runs once for the class; every test depends on the server being up and shares its state.
        StartPath.ensureServer();
    }

    /** Home -> stock hub -> stock query: a style found by its code shows the shop's stock of each size and colour's 总数量 under them. */
    @Test
    public void stockQueryShowsAStylesStock() {
        // The detail screen returned here has already shown the style's code line.
        Activity detail = stockDetail("CS2024002");
        // white M 12, white L 8, blue M 3
        assertTrue(StartPath.texts(detail.getWindow().getDecorView()).toString(),
                StartPath.texts(detail.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("12", "8", "3")));
        // findText searches only the size block (oneView), so the 12 found is that block's cell.
        TextView white = StartPath.findText(detail.findViewById(R.id.oneView), "12");
        StartPath.assertShown(white);
        // the 总数量 row stands under the sizes: white 20, blue 3
        TextView total = StartPath.findText(detail.findViewById(R.id.oneView), "总数量");
        // The total row lies below the fold; scrolling first lets assertShown check it on screen.
        StartPath.scrollTo(total);
        StartPath.assertShown(total);
        // The total's parent row holds one cell per colour, in order.
        ViewGroup cells = ((View) total.getParent()).findViewById(R.id.goods_size_layout);
        for (int i = 0; i < 2; i++) {
            TextView count = cells.getChildAt(i).findViewById(R.id.goods_size_name_edt);
            // White's 20 is its 12 of M plus 8 of L; blue has only 3.
            assertEquals(i == 0 ? "20" : "3", count.getText().toString());
            StartPath.assertShown(count);
        }
    }

    /** FY2001's third size, XL, has its row under L, its cells showing no stock. */
    @Test
    public void stockQueryShowsEverySize() {
        Activity detail = stockDetail("FY2001");
        TextView xl = StartPath.findText(detail.findViewById(R.id.oneView), "XL");
        StartPath.scrollTo(xl);
        StartPath.assertShown(xl);
        // The stock cell is the XL label's sibling in the same row; "-" is shown where no stock is
        // held.
        TextView stock = ((View) xl.getParent()).findViewById(R.id.goods_kucun_number);
        assertEquals("-", stock.getText().toString());
        StartPath.assertShown(stock);
    }

    /** WY2002's four colours have a block each, one under another. */
    @Test
    public void stockQueryStacksTheColoursOfAStyleOfFour() {
        Activity detail = stockDetail("WY2002");
        ViewGroup blocks = detail.findViewById(R.id.twoView);
        // Four blocks, one for each colour of the style.
        assertEquals(4, blocks.getChildCount());
        for (int i = 0; i < 4; i++) {
            TextView colour = blocks.getChildAt(i).findViewById(R.id.clothes_color_tv);
            StartPath.scrollTo(colour);
            StartPath.assertShown(colour);
            // Each block after the first must begin at or below the previous block's bottom.
            assertTrue(i == 0 || blocks.getChildAt(i).getTop() >= blocks.getChildAt(i - 1).getBottom());
        }
    }

    /** Home -> stock hub -> stock query: the detail of the style found by its code, once loaded. */
    private static Activity stockDetail(String code) {
        Activity home = StartPath.login(StartPath.launch(), StartPath.SHOP, StartPath.USER, StartPath.PASSWORD);
        Activity hub = StartPath.openEntry(home, R.string.start_home_warehouse);
        assertTrue(hub instanceof WareHouseHomapage);
        Activity query = StartPath.click(hub, hub.findViewById(R.id.stock_check));
        assertTrue(query instanceof StockQueryActivity);
        ((EditText) query.findViewById(R.id.stock_query_code)).setText(code);
        query.findViewById(R.id.stock_query_search).performClick();
        ListView styles = query.findViewById(R.id.stock_query_list);
        // The code must match exactly one style before its row is opened.
        StartPath.await(() -> styles.getAdapter().getCount() == 1);
        // Position 0 is the match, since this list has no refresh header.
        styles.performItemClick(null, 0, 0);
        Activity detail = StartPath.next(query);
        assertTrue(detail instanceof StockQueryClothesDetailActivity);
        // The detail shows the code after "款号:" and three spaces, and the check waits for that
        // exact text.
        StartPath.await(() -> StartPath.texts(detail.getWindow().getDecorView()).contains("款号:   " + code));
        return detail;
    }

    /** Home -> stock hub -> warehouses: a warehouse without stock, opened from the list, is deleted on the server. */
    @Test
    public void aWarehouseIsDeleted() {
        Activity home = StartPath.login(StartPath.launch(), StartPath.SHOP, StartPath.USER, StartPath.PASSWORD);
        Activity hub = StartPath.openEntry(home, R.string.start_home_warehouse);
        Activity sort = StartPath.click(hub, hub.findViewById(R.id.stock_manager));
        assertTrue(sort instanceof WareHouseSortActivity);
        ListView list = ((PullToRefreshListView) sort.findViewById(R.id.warehouse_sort_listview)).getRefreshableView();
        // Needs the header plus at least two warehouse rows, so that position 2 exists.
        StartPath.await(() -> list.getAdapter().getCount() >= 3);

        // row 0 is the pull-to-refresh header; W002 (城东分仓) is the second warehouse
        list.performItemClick(null, 2, 0);
        // Clicking a warehouse row opens WareHouseActivity for it, returned by StartPath.next.
        Activity wareHouse = StartPath.next(sort);
        assertTrue(wareHouse instanceof WareHouseActivity);
        StartPath.await(() -> StartPath.texts(wareHouse.getWindow().getDecorView()).contains("城东分仓"));
        // Deleting asks for confirmation with a ComfirmDialog before anything is sent.
        wareHouse.findViewById(R.id.del_btn).performClick();
        StartPath.await(() -> ShadowDialog.getLatestDialog() instanceof ComfirmDialog);
        // the question above its 取消 / 确定 row
        assertEquals("[确定删除[城东分仓] 吗？, 取消, 确定]", StartPath.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString());
        ((ComfirmDialog) ShadowDialog.getLatestDialog()).getComfirmBtn().performClick();
        StartPath.await(wareHouse::isFinishing);
        // The warehouse's key is gone from the server's map once the screen has finished.
        assertFalse(StartPath.server().stock.wareHouses.containsKey("W002"));
    }

    /**
     * Home -> stock hub -> warehouses -> a warehouse: its area (from the stand-in's areas, which the picker
     * offers) and the shop it supplies show; the edited contact, the picked area and the supplier type picked
     * from the stand-in's types are saved with its shops.
     */
    @Test
    public void aWarehousesContactAndAreaAreSaved() {
        Activity home = StartPath.login(StartPath.launch(), StartPath.SHOP, StartPath.USER, StartPath.PASSWORD);
        Activity hub = StartPath.openEntry(home, R.string.start_home_warehouse);
        // The first warehouse is W001, which holds one supplied shop.
        WareHouseActivity wareHouse = openFirstWarehouse(hub);
        ListView shops = wareHouse.findViewById(R.id.door_shop_list);
        // The data rows are counted by leaving out the header and footer views.
        assertEquals(1, shops.getAdapter().getCount() - shops.getHeaderViewsCount() - shops.getFooterViewsCount());

        ((EditText) wareHouse.findViewById(R.id.conect_people)).setText("王六");
        // The area picker opens on the warehouse's current area, so confirming keeps 浙江省杭州市西湖区,
        // saved as city 3301.
        wareHouse.findViewById(R.id.area_choose).performClick();
        SelectEreaDialog areas = (SelectEreaDialog) ShadowDialog.getLatestDialog();
        areas.getConfirmButton().performClick();
        wareHouse.findViewById(R.id.offer_classify).performClick();
        StartPath.await(() -> ShadowDialog.getLatestDialog() instanceof InfoSelectorDialog);
        InfoSelectorDialog types = (InfoSelectorDialog) ShadowDialog.getLatestDialog();
        ((WheelView) types.findViewById(R.id.card_type_wheel)).setCurrentItem(1);
        // Wheel item 1 is the second supplier type, which the save records as "2".
        types.findViewById(R.id.card_type_confirm).performClick();
        wareHouse.getTitleRight().performClick();
        StartPath.await(wareHouse::isFinishing);
        JsonObject saved = StartPath.server().stock.wareHouses.get("W001");
        assertEquals("王六", saved.get("linkMan").getAsString());
        assertEquals("3301", saved.get("cityId").getAsString());
        // Saving the warehouse also keeps its one shop under W001.
        assertEquals(1, StartPath.server().stock.wareHouseShops.get("W001").size());
        assertEquals("2", saved.get("supplyTypeVal").getAsString());
    }

    /** Opens the warehouses from the stock hub, then the first warehouse, once its area shows. */
    private static WareHouseActivity openFirstWarehouse(Activity hub) {
        Activity sort = StartPath.click(hub, hub.findViewById(R.id.stock_manager));
        ListView list = ((PullToRefreshListView) sort.findViewById(R.id.warehouse_sort_listview)).getRefreshableView();
        // Needs the header plus one warehouse, so that position 1 is the first warehouse.
        StartPath.await(() -> list.getAdapter().getCount() >= 2);
        list.performItemClick(null, 1, 0);
        WareHouseActivity wareHouse = (WareHouseActivity) StartPath.next(sort);
        TextView area = wareHouse.findViewById(R.id.area_choose);
        // The area text appears only after the warehouse has loaded, so it serves as the ready
        // signal.
        StartPath.await(() -> "浙江省杭州市西湖区".equals(area.getText().toString()));
        return wareHouse;
    }

    /** Home -> stock hub -> warehouses -> a warehouse turned supplier, with its type and code: it is saved as one and reopens as one. */
    @Test
    public void aWarehouseTurnedSupplierIsSavedAsOne() {
        Activity home = StartPath.login(StartPath.launch(), StartPath.SHOP, StartPath.USER, StartPath.PASSWORD);
        Activity hub = StartPath.openEntry(home, R.string.start_home_warehouse);
        WareHouseActivity wareHouse = openFirstWarehouse(hub);
        // Turns the warehouse into a supplier, which makes the type and supplier code apply.
        wareHouse.findViewById(R.id.is_offer_switch).performClick();
        wareHouse.findViewById(R.id.offer_classify).performClick();
        StartPath.await(() -> ShadowDialog.getLatestDialog() instanceof InfoSelectorDialog);
        InfoSelectorDialog types = (InfoSelectorDialog) ShadowDialog.getLatestDialog();
        ((WheelView) types.findViewById(R.id.card_type_wheel)).setCurrentItem(1);
        types.findViewById(R.id.card_type_confirm).performClick();
        ((EditText) wareHouse.findViewById(R.id.supply_code)).setText("GY001");
        wareHouse.getTitleRight().performClick();
        StartPath.await(wareHouse::isFinishing);
        // String.valueOf of the JSON element gives "1" only for a numeric 1; a JSON string would
        // keep its quotes.
        assertEquals("1", String.valueOf(StartPath.server().stock.wareHouses.get("W001").get("supplyFlg")));

        Activity reopened = openFirstWarehouse(hub);
        // The reopened screen fills the supplier code from the server once it has loaded.
        StartPath.await(() -> "GY001".equals(((EditText) reopened.findViewById(R.id.supply_code)).getText().toString()));
        assertEquals(View.VISIBLE, reopened.findViewById(R.id.add_to_offer_ll).getVisibility());
    }

    /**
     * Home -> stock hub -> warehouses -> add: the filled warehouse with its picked area is saved under the shop's
     * organization and listed with it on reopening.
     */
    @Test
    public void aWarehouseIsAdded() {
        Activity home = StartPath.login(StartPath.launch(), StartPath.SHOP, StartPath.USER, StartPath.PASSWORD);
        Activity hub = StartPath.openEntry(home, R.string.start_home_warehouse);
        Activity sort = StartPath.click(hub, hub.findViewById(R.id.stock_manager));
        WareHouseActivity add = (WareHouseActivity) StartPath.click(sort, sort.findViewById(R.id.add_warehouse));
        // For a single shop, the organization is filled with the shop's own name.
        assertEquals("城西服饰店", ((TextView) add.findViewById(R.id.organization_choose)).getText().toString());
        ((EditText) add.findViewById(R.id.warehouse_name)).setText("城西分仓");
        ((EditText) add.findViewById(R.id.warehouse_code)).setText("CK009");
        ((EditText) add.findViewById(R.id.detail_address)).setText("杭州市西湖区文三路9号");
        ((EditText) add.findViewById(R.id.conect_people)).setText("赵七");
        ((EditText) add.findViewById(R.id.mobile_phone_number)).setText("13700000000");
        // the areas come with the organization (organizationinit); the picker opens once they are loaded
        StartPath.await(() -> {
            // The click is repeated on each poll, because the picker opens only once the areas
            // have loaded.
            add.findViewById(R.id.area_choose).performClick();
            return ShadowDialog.getLatestDialog() instanceof SelectEreaDialog;
        });
        ((SelectEreaDialog) ShadowDialog.getLatestDialog()).getConfirmButton().performClick();
        // Saving with the picked area and the filled fields finishes the add screen.
        add.getTitleRight().performClick();
        StartPath.await(add::isFinishing);
        JsonObject saved = null;
        // Finds the saved warehouse by its code; if several match, the last one wins.
        for (JsonObject w : StartPath.server().stock.wareHouses.values()) {
            saved = "CK009".equals(w.get("wareHouseCode").getAsString()) ? w : saved;
        }
        // Throws NullPointerException if nothing with code CK009 was saved.
        assertEquals("城西分仓", saved.get("wareHouseName").getAsString());
        assertEquals("3301", saved.get("cityId").getAsString());

        Activity reopened = StartPath.click(hub, hub.findViewById(R.id.stock_manager));
        ListView list = ((PullToRefreshListView) reopened.findViewById(R.id.warehouse_sort_listview)).getRefreshableView();
        // A one-element array lets the lambda record the row it finds.
        WareHouseVo[] row = new WareHouseVo[1];
        StartPath.await(() -> {
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                Object item = list.getAdapter().getItem(i);
                // Items that are not WareHouseVo, such as headers, are skipped.
                row[0] = item instanceof WareHouseVo && "城西分仓".equals(((WareHouseVo) item).getWareHouseName()) ? (WareHouseVo) item : row[0];
            }
            return row[0] != null;
        });
        // The listed warehouse carries the shop's name as its organization.
        assertEquals("城西服饰店", row[0].getOrgName());
    }

    /**
     * The chain 200001 -> stock hub -> warehouses -> add: the organization starts unchosen and must be picked; the
     * saved warehouse is listed under it, and the chain's list holds none of shop 100001's warehouses.
     */
    @Test
    public void theChainsWarehouseIsItsOwn() {
        Activity home = StartPath.login(StartPath.launch(), "200001", StartPath.USER, StartPath.PASSWORD);
        Activity hub = StartPath.openEntry(home, R.string.start_home_warehouse);
        Activity sort = StartPath.click(hub, hub.findViewById(R.id.stock_manager));
        WareHouseActivity add = (WareHouseActivity) StartPath.click(sort, sort.findViewById(R.id.add_warehouse));
        TextView organization = add.findViewById(R.id.organization_choose);
        // A chain's new warehouse starts with no organization chosen.
        assertEquals("请选择", organization.getText().toString());
        ((EditText) add.findViewById(R.id.warehouse_name)).setText("城北仓");
        ((EditText) add.findViewById(R.id.warehouse_code)).setText("CK101");
        ((EditText) add.findViewById(R.id.detail_address)).setText("杭州市拱墅区湖墅南路1号");
        ((EditText) add.findViewById(R.id.conect_people)).setText("钱七");
        ((EditText) add.findViewById(R.id.mobile_phone_number)).setText("13700000001");
        StartPath.await(() -> {
            add.findViewById(R.id.area_choose).performClick();
            return ShadowDialog.getLatestDialog() instanceof SelectEreaDialog;
        });
        ((SelectEreaDialog) ShadowDialog.getLatestDialog()).getConfirmButton().performClick();
        add.getTitleRight().performClick();
        // The refusal needs no network reply, so the ErrDialog is checked without a wait.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ErrDialog);
        assertTrue(StartPath.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("请选择所属机构!"));

        // Clicking the organization opens a tree picker, whose nodes load asynchronously.
        Activity tree = StartPath.click(add, organization);
        ListView nodes = ((PullToRefreshListView) tree.findViewById(R.id.selectshoplist)).getRefreshableView();
        int[] at = {-1};
        StartPath.await(() -> {
            // The adapter is null-checked because the list may not have one yet on early polls.
            for (int i = 0; nodes.getAdapter() != null && i < nodes.getAdapter().getCount(); i++) {
                Object item = nodes.getAdapter().getItem(i);
                // Records the position of 城北分公司; if several nodes match, the last one wins.
                at[0] = item instanceof Node && "城北分公司".equals(((Node) item).getName()) ? i : at[0];
            }
            return at[0] >= 0;
        });
        nodes.performItemClick(null, at[0], 0);
        StartPath.await(tree::isFinishing);
        // Hands the tree's pick back to the add screen, which then shows the picked name.
        StartPath.returnResult(add, tree);
        assertEquals("城北分公司", organization.getText().toString());
        // With the organization chosen, the same save now goes through and finishes.
        add.getTitleRight().performClick();
        StartPath.await(add::isFinishing);

        Activity reopened = StartPath.click(hub, hub.findViewById(R.id.stock_manager));
        ListView list = ((PullToRefreshListView) reopened.findViewById(R.id.warehouse_sort_listview)).getRefreshableView();
        List<String> names = new ArrayList<String>();
        StartPath.await(() -> {
            // Cleared on every poll, so retries do not repeat names.
            names.clear();
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                if (list.getAdapter().getItem(i) instanceof WareHouseVo) {
                    WareHouseVo w = (WareHouseVo) list.getAdapter().getItem(i);
                    names.add(w.getWareHouseName() + " (" + w.getOrgName() + ")");
                }
            }
            return !names.isEmpty();
        });
        // The exact list proves the chain sees only its own two warehouses and none of shop
        // 100001's.
        assertEquals("[总部仓 (优衣连锁总部), 城北仓 (城北分公司)]", names.toString());
    }
}
