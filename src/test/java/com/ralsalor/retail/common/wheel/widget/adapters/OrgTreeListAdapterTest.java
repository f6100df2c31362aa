/*
 * Checks that MyTreeListViewAdapter orders OrgOrShopVo records into a tree by parent id, whatever
 * their input order, and that expandOrCollapse opens and closes branches at a visible row index.
 * names() writes each visible Node as its name followed by its level, so "ShopD2" is ShopD at
 * depth 2.
 */
package com.ralsalor.retail.common.wheel.widget.adapters;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.retail.member.data.OrgOrShopVo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OrgTreeListAdapterTest {

    private static String names(MyTreeListViewAdapter<OrgOrShopVo> adapter) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < adapter.getCount(); i++) {
            Node node = (Node) adapter.getItem(i);
            sb.append(node.getName()).append(node.getLevel()).append(' ');
        }
        return sb.toString().trim();
    }

    @Test
    public void organizationTreeShowsParentsBeforeChildrenAndOpensAndClosesBranches() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        List<OrgOrShopVo> data = new ArrayList<OrgOrShopVo>();
        // Records come child before parent, with the root third. East and ShopB point at Head's id
        // "1" and ShopD at East's "3", and the last argument is what getEntityId returns.
        data.add(new OrgOrShopVo("3", "East", "1", "E01", (short) 1, "0001-0003", 1, "e3"));
        data.add(new OrgOrShopVo("4", "ShopD", "3", "S04", (short) 2, "0001-0003-0004", 1, "e4"));
        data.add(new OrgOrShopVo("1", "Head", null, "H01", (short) 1, "0001", 1, "e1"));
        data.add(new OrgOrShopVo("2", "ShopB", "1", "S02", (short) 2, "0001-0002", 2, "e2"));

        MyTreeListViewAdapter<OrgOrShopVo> adapter = new MyTreeListViewAdapter<OrgOrShopVo>(
                new PullToRefreshListView(context), context, data, 1, false, "2", 1, false);

        // Only the first level is open at the start: the head office and its direct children.
        assertEquals("Head0 East1 ShopB1", names(adapter));

        // Row 1 is East in the list Head, East, ShopB; expanding it puts its child ShopD directly
        // below it.
        adapter.expandOrCollapse(1);
        assertEquals("Head0 East1 ShopD2 ShopB1", names(adapter));
        assertEquals("e4", ((Node) adapter.getItem(2)).getEntityId());

        // Closing the root hides the whole tree below it, and reopening it keeps East closed.
        adapter.expandOrCollapse(0);
        // Row 0 is Head, so collapsing it leaves a single visible row.
        assertEquals("Head0", names(adapter));
        adapter.expandOrCollapse(0);
        assertEquals("Head0 East1 ShopB1", names(adapter));
    }
}
