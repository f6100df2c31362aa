/*
 * Robolectric tests of the chain account's organization screens, all after logging in to shop
 * 200001 and opening settings. Tests move from organization info to its child list, to add screens
 * and to the organization tree, passing results back with StartPath.returnResult after each child
 * screen finishes. newOrganization fills the add-organization form by touch and through its picker
 * dialogs; addOrganization also saves it and waits for the list. names() reads both the child list
 * and the tree, since it accepts either row type. Results are checked against StartPath.server()
 * data and settings, which these tests change and do not restore.
 */
package com.ralsalor.retail.app.manage.activity.shopchain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.elnolin.retail.app.manage.R;
import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.retail.app.common.item.ItemEditList;
import com.ralsalor.retail.app.common.item.ItemEditText;
import com.ralsalor.retail.app.common.item.ItemPortraitImage;
import com.ralsalor.retail.app.manage.adapter.Node;
import com.ralsalor.retail.app.manage.adapter.OrganizationAndShopInfoItem;
import com.ralsalor.retail.app.manage.common.AddShopDialog;
import com.ralsalor.retail.app.manage.common.SelectEreaDialog;
import com.ralsalor.retail.member.activity.StartPath;
import com.ralsalor.retail.member.common.CommonSelectTypeDialog;
import com.ralsalor.retail.member.view.activity.FindMemberJobTest;
import server.ServerData;
import server.SettingService;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChainJobTest {

    /**
     * Runs once before the class's tests so the logins below have a server ready.
     */
    @BeforeClass
    public static void server() throws Exception {
        StartPath.ensureServer();
    }

    /** The chain account reaches its organization, lists what is under it and adds a branch shop that shows on reopening and in the tree, with the first code no remaining sibling holds. */
    @Test
    public void chainAddsBranchShopUnderItsOrganization() {
        Activity home = StartPath.login(StartPath.launch(), "200001", StartPath.USER, StartPath.PASSWORD);
        Activity settings = StartPath.openEntry(home, R.string.start_home_setting);
        Activity info = StartPath.click(settings, settings.findViewById(R.id.shopInformation));
        assertTrue(info instanceof OrganizationInfoActivity);
        ItemEditText name = info.findViewById(R.id.retailName);
        // Waits for the organization name to load before reading its type.
        StartPath.await(() -> "优衣连锁总部".equals(name.getCurrVal()));
        assertEquals("公司", ((ItemEditList) info.findViewById(R.id.retailOrganizationType)).getStrVal());

        Activity list = StartPath.click(info, info.findViewById(R.id.retailChildren));
        StartPath.await(() -> names(list).contains("优衣解放路店"));
        // The child list must hold exactly these two entries, in this order.
        assertEquals("[城北分公司, 优衣解放路店]", names(list).toString());
        // Two organizations are added and the first is then deleted, so the shop added later sits
        // among siblings with one code freed.
        addOrganization(list, "运河一部", "YH01");
        addOrganization(list, "运河二部", "YH02");
        ListView rows = ((PullToRefreshListView) list.findViewById(R.id.selectshoplist)).getRefreshableView();
        // The adapter position is the header count plus the index in names(), which lists only
        // organization and node rows.
        StartPath.tap(StartPath.row(rows, rows.getHeaderViewsCount() + names(list).indexOf("运河一部")));
        Activity first = FindMemberJobTest.loaded(StartPath.next(list));
        View delete = first.findViewById(R.id.childShopDelete);
        StartPath.scrollTo(delete);
        // Taps delete, confirms with 确认, and waits for the organization screen to close.
        StartPath.tap(delete);
        FindMemberJobTest.confirm("确认");
        StartPath.await(first::isFinishing);
        // Passes the closed screen's result back, then waits for the deleted organization to leave
        // the list.
        StartPath.returnResult(list, first);
        StartPath.await(() -> !names(list).contains("运河一部"));

        StartPath.tap(list.findViewById(com.ralsalor.http.R.id.add));
        // The main looper clock moves one second before the add menu's text is touched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        StartPath.tap(StartPath.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "添加门店"));
        // Choosing 添加门店 starts the add-shop screen from the list.
        AddChildShopActivity add = (AddChildShopActivity) StartPath.next(list);
        ((EditText) add.findViewById(R.id.child_shop_name)).setText("优衣西湖店");
        ((EditText) add.findViewById(R.id.child_shop_code)).setText("200103");
        ((EditText) add.findViewById(R.id.child_shop_linkman)).setText("钱七");
        // The right button saves the shop; the test waits for the screen to close and passes its
        // result back.
        add.getRight().performClick();
        StartPath.await(add::isFinishing);
        StartPath.returnResult(list, add);
        StartPath.await(() -> names(list).contains("优衣西湖店"));

        // Reopening the list from the info screen shows that the shop was stored, not only added
        // to the old adapter.
        Activity again = StartPath.click(info, info.findViewById(R.id.retailChildren));
        StartPath.await(() -> names(again).contains("优衣西湖店"));
        // The right button of the search result screen opens the organization tree.
        Activity tree = StartPath.click(again, ((SearchResultActivity) again).getRight());
        StartPath.await(() -> names(tree).contains("优衣西湖店"));
        // The tree starts with the root and lists each remaining child, with the deleted
        // organization absent.
        assertEquals("[优衣连锁总部, 城北分公司, 优衣解放路店, 优衣西湖店, 运河二部]", names(tree).toString());
        ListView shown = ((PullToRefreshListView) tree.findViewById(R.id.selectshoplist)).getRefreshableView();
        String code = null;
        // Keeps the hierarchy code of the last node with the new shop's name, or null if none has
        // it.
        for (int i = 0; i < shown.getAdapter().getCount(); i++) {
            Object item = shown.getAdapter().getItem(i);
            code = item instanceof Node && "优衣西湖店".equals(((Node) item).getName()) ? ((Node) item).getHierarchyCode() : code;
        }
        assertEquals("001003", code);
        // The server must hold the shop under its typed code, with organization O0001 and the
        // typed contact.
        ServerData.Shop shop = StartPath.server().data.shops.get("200103");
        assertEquals("O0001", shop.orgId);
        assertEquals("钱七", shop.linkman);
    }

    /** The chain's 机构信息 saves a logo taken by the camera, shows it on reopening, and a second one replaces it in the stand-in. */
    @Test
    public void organizationLogoIsSavedShownAndChanged() throws IOException {
        Activity home = StartPath.login(StartPath.launch(), "200001", StartPath.USER, StartPath.PASSWORD);
        Activity settings = StartPath.openEntry(home, R.string.start_home_setting);
        OrganizationInfoActivity info = (OrganizationInfoActivity) StartPath.click(settings, settings.findViewById(R.id.shopInformation));
        StartPath.await(() -> "优衣连锁总部".equals(((ItemEditText) info.findViewById(R.id.retailName)).getCurrVal()));
        // Takes a logo through ShopInfoJobTest.takeLogo, then saves with the right button.
        ShopInfoJobTest.takeLogo(info, info.findViewById(R.id.retailLogoImage));
        StartPath.tap(info.getRight());
        StartPath.await(info::isFinishing);
        // stored is the live settings holder; first is the logo key kept for O0001 after the first
        // save.
        SettingService stored = StartPath.server().settings;
        String first = stored.logos.get("O0001");

        OrganizationInfoActivity again = (OrganizationInfoActivity) StartPath.click(settings, settings.findViewById(R.id.shopInformation));
        ItemPortraitImage logo = again.findViewById(R.id.retailLogoImage);
        ShopInfoJobTest.assertShowsLogo(logo);
        ShopInfoJobTest.takeLogo(again, logo);
        StartPath.tap(again.getRight());
        StartPath.await(again::isFinishing);
        // The second save must change the key, store an image under the new key and drop the image
        // under the old one.
        assertNotEquals(first, stored.logos.get("O0001"));
        assertTrue(stored.images.containsKey(stored.logos.get("O0001")));
        assertFalse(stored.images.containsKey(first));
    }

    /** The chain's 机构信息 keeps an edited mobile number, and an organization added under a picked parent with a logo is listed and holds it. */
    @Test
    public void chainEditsAndAddsOrganizations() throws IOException {
        Activity home = StartPath.login(StartPath.launch(), "200001", StartPath.USER, StartPath.PASSWORD);
        Activity settings = StartPath.openEntry(home, R.string.start_home_setting);
        OrganizationInfoActivity info = (OrganizationInfoActivity) StartPath.click(settings, settings.findViewById(R.id.shopInformation));
        ItemEditText phone = info.findViewById(R.id.retailPhone);
        // Waits for the stored phone number before editing it.
        StartPath.await(() -> "13700000000".equals(phone.getCurrVal()));
        StartPath.scrollTo(phone);
        // The field is tapped before the new number is typed, so input goes in by touch.
        StartPath.tap(phone.getLblVal());
        phone.getLblVal().setText("13755556666");
        StartPath.tap(info.getRight());
        StartPath.await(info::isFinishing);
        // Reopening the info screen must show the edited number.
        Activity again = StartPath.click(settings, settings.findViewById(R.id.shopInformation));
        ItemEditText shown = again.findViewById(R.id.retailPhone);
        StartPath.await(() -> "13755556666".equals(shown.getCurrVal()));

        View children = again.findViewById(R.id.retailChildren);
        StartPath.scrollTo(children);
        Activity list = StartPath.click(again, children);
        StartPath.await(() -> names(list).contains("优衣解放路店"));
        // The form is filled but not saved, so its parent can still be changed.
        AddChildOrganizationActivity add = newOrganization(list, "城南分公司", "BF02");
        ItemEditList parent = add.findViewById(R.id.childOrganizationParent);
        // The parent starts as the root organization.
        assertEquals("优衣连锁总部", parent.getStrVal());
        StartPath.scrollTo(parent);
        // Tapping the parent opens the tree; tapping a row closes it, and its result sets the
        // parent.
        StartPath.tap(parent);
        Activity tree = StartPath.next(add);
        StartPath.await(() -> names(tree).contains("城北分公司"));
        ListView rows = ((PullToRefreshListView) tree.findViewById(R.id.selectshoplist)).getRefreshableView();
        StartPath.tap(StartPath.row(rows, rows.getHeaderViewsCount() + names(tree).indexOf("城北分公司")));
        StartPath.await(tree::isFinishing);
        StartPath.returnResult(add, tree);
        assertEquals("城北分公司", parent.getStrVal());
        ShopInfoJobTest.takeLogo(add, add.findViewById(R.id.childLogoImage));
        StartPath.tap(add.getRight());
        StartPath.await(add::isFinishing);
        StartPath.returnResult(list, add);
        // Waits for the list's refresh to end before typing a search, so the search is not
        // overtaken by that reload.
        PullToRefreshListView shownList = list.findViewById(R.id.selectshoplist);
        StartPath.await(() -> !shownList.isRefreshing());
        ((EditText) list.findViewById(R.id.input)).setText("城南");
        StartPath.tap(list.findViewById(R.id.search));
        // The search must list exactly the new organization.
        StartPath.await(() -> names(list).equals(List.of("城南分公司")));
        // Finds the added organization by name in the server data; get() throws if no organization
        // has that name.
        ServerData.Organization added = StartPath.server().data.organizations.values().stream()
                .filter(o -> "城南分公司".equals(o.name)).findFirst().get();
        // The held parent id must match the organization picked in the tree.
        assertEquals("O0002", added.parentId);
        // its logo is held under a 32-character folder and a 32-character name, as the screens read an old one back
        String logo = StartPath.server().settings.logos.get(added.id);
        assertTrue(logo, logo.matches("\\w{32}/\\w{32}\\.jpg"));
        assertTrue(StartPath.server().settings.images.containsKey(logo));
    }

    /** Adds an organization under the list's one by touch and waits for the list to show it. */
    private static void addOrganization(Activity list, String name, String code) {
        // Builds the form with newOrganization, saves it, passes the result back and waits for the
        // name in the list.
        AddChildOrganizationActivity add = newOrganization(list, name, code);
        StartPath.tap(add.getRight());
        StartPath.await(add::isFinishing);
        StartPath.returnResult(list, add);
        StartPath.await(() -> names(list).contains(name));
    }

    /** Opens 添加机构 from the list and fills in all but the parent. */
    private static AddChildOrganizationActivity newOrganization(Activity list, String name, String code) {
        StartPath.tap(list.findViewById(com.ralsalor.http.R.id.add));
        // The add menu is captured as the latest dialog right after the tap, before the clock
        // moves one second.
        AddShopDialog menu = (AddShopDialog) ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        StartPath.tap(StartPath.findText(menu.getWindow().getDecorView(), "添加机构"));
        AddChildOrganizationActivity add = (AddChildOrganizationActivity) StartPath.next(list);
        type(add, R.id.childOrganizationName, name);
        type(add, R.id.childOrganizationCode, code);
        // Opens the type picker and confirms it without changing the selection.
        StartPath.tap(add.findViewById(R.id.childOrganizationType));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        StartPath.tap(((CommonSelectTypeDialog) ShadowDialog.getLatestDialog()).getConfirmButton());
        type(add, R.id.childOrganizationContact, "孙八");
        type(add, R.id.childOrganizationPhone, "13711112222");
        View area = add.findViewById(R.id.retailArea);
        StartPath.scrollTo(area);
        // Opens the area picker and confirms its preselected value.
        StartPath.tap(area);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        StartPath.tap(((SelectEreaDialog) ShadowDialog.getLatestDialog()).getConfirmButton());
        return add;
    }

    /**
     * Writes into the inner edit field of an ItemEditText, scrolling to it and tapping it first.
     */
    private static void type(Activity screen, int item, String text) {
        EditText field = ((ItemEditText) screen.findViewById(item)).getLblVal();
        StartPath.scrollTo(field);
        StartPath.tap(field);
        field.setText(text);
    }

    private static List<String> names(Activity list) {
        ListView view = ((PullToRefreshListView) list.findViewById(R.id.selectshoplist)).getRefreshableView();
        List<String> names = new ArrayList<String>();
        // The loop stops at once while no adapter is set, so names() returns an empty list that
        // await can keep polling.
        for (int i = 0; view.getAdapter() != null && i < view.getAdapter().getCount(); i++) {
            Object item = view.getAdapter().getItem(i);
            // Child-list rows and tree rows are different types, and both give their names.
            if (item instanceof OrganizationAndShopInfoItem) {
                names.add(((OrganizationAndShopInfoItem) item).getName());
            } else if (item instanceof Node) {
                names.add(((Node) item).getName());
            }
        }
        return names;
    }
}
