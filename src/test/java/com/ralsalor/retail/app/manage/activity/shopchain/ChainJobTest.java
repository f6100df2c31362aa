package com.ralsalor.retail.app.manage.activity.shopchain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;

import com.elnolin.retail.app.manage.R;
import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.retail.app.common.item.ItemEditList;
import com.ralsalor.retail.app.common.item.ItemEditText;
import com.ralsalor.retail.app.manage.adapter.Node;
import com.ralsalor.retail.app.manage.adapter.OrganizationAndShopInfoItem;
import com.ralsalor.retail.app.manage.common.AddShopDialog;
import com.ralsalor.retail.member.activity.StartPath;
import server.ServerData;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChainJobTest {

    @BeforeClass
    public static void server() throws Exception {
        StartPath.ensureServer();
    }

    /** The chain account reaches its organization, lists what is under it and adds a branch shop that shows on reopening and in the tree. */
    @Test
    public void chainAddsBranchShopUnderItsOrganization() {
        Activity home = StartPath.login(StartPath.launch(), "200001", StartPath.USER, StartPath.PASSWORD);
        Activity settings = StartPath.openEntry(home, R.string.start_home_setting);
        Activity info = StartPath.click(settings, settings.findViewById(R.id.shopInformation));
        assertTrue(info instanceof OrganizationInfoActivity);
        ItemEditText name = info.findViewById(R.id.retailName);
        StartPath.await(() -> "优衣连锁总部".equals(name.getCurrVal()));
        assertEquals("公司", ((ItemEditList) info.findViewById(R.id.retailOrganizationType)).getStrVal());

        Activity list = StartPath.click(info, info.findViewById(R.id.retailChildren));
        StartPath.await(() -> names(list).contains("优衣解放路店"));
        assertEquals("[城北分公司, 优衣解放路店]", names(list).toString());

        list.findViewById(com.ralsalor.http.R.id.add).performClick();
        AddShopDialog menu = (AddShopDialog) ShadowDialog.getLatestDialog();
        menu.getAddOrganization().performClick();
        Activity addOrg = StartPath.next(list);
        assertTrue(addOrg instanceof AddChildOrganizationActivity);
        assertEquals("优衣连锁总部", ((ItemEditList) addOrg.findViewById(R.id.childOrganizationParent)).getStrVal());
        addOrg.finish();

        list.findViewById(com.ralsalor.http.R.id.add).performClick();
        ((AddShopDialog) ShadowDialog.getLatestDialog()).getAddShop().performClick();
        AddChildShopActivity add = (AddChildShopActivity) StartPath.next(list);
        ((EditText) add.findViewById(R.id.child_shop_name)).setText("优衣西湖店");
        ((EditText) add.findViewById(R.id.child_shop_code)).setText("200103");
        ((EditText) add.findViewById(R.id.child_shop_linkman)).setText("钱七");
        add.getRight().performClick();
        StartPath.await(add::isFinishing);
        StartPath.returnResult(list, add);
        StartPath.await(() -> names(list).contains("优衣西湖店"));

        Activity again = StartPath.click(info, info.findViewById(R.id.retailChildren));
        StartPath.await(() -> names(again).contains("优衣西湖店"));
        Activity tree = StartPath.click(again, ((SearchResultActivity) again).getRight());
        StartPath.await(() -> names(tree).contains("优衣西湖店"));
        assertEquals("[优衣连锁总部, 城北分公司, 优衣解放路店, 优衣西湖店]", names(tree).toString());
        ServerData.Shop shop = StartPath.server().data.shops.get("200103");
        assertEquals("O0001", shop.orgId);
        assertEquals("钱七", shop.linkman);
    }

    private static List<String> names(Activity list) {
        ListView view = ((PullToRefreshListView) list.findViewById(R.id.selectshoplist)).getRefreshableView();
        List<String> names = new ArrayList<String>();
        for (int i = 0; view.getAdapter() != null && i < view.getAdapter().getCount(); i++) {
            Object item = view.getAdapter().getItem(i);
            if (item instanceof OrganizationAndShopInfoItem) {
                names.add(((OrganizationAndShopInfoItem) item).getName());
            } else if (item instanceof Node) {
                names.add(((Node) item).getName());
            }
        }
        return names;
    }
}
