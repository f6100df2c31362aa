/*
 * Checks the goods category screen reached from the goods hub. The list must show six category
 * names from the server in a fixed order, and a child category added through the detail screen
 * must appear at row 3 under its chosen parent. Opening a top category's detail must show an empty
 * parent label. Only rows that are Category objects are read when names are collected. The list is
 * reloaded after the add screen's result is handed back.
 */
package com.ralsalor.retail.app.manage.activity.goodsmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.elnolin.retail.app.manage.R;
import com.ralsalor.retail.member.activity.StartPath;
import com.ralsalor.retail.member.activity.TitleActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GoodsSortListJobTest {

    @BeforeClass
    public static void server() throws Exception {
        StartPath.ensureServer();
    }

    @Test
    public void goodsHubShowsTheServersCategoryTree() {
        Activity home = StartPath.login(StartPath.launch(), StartPath.SHOP, StartPath.USER, StartPath.PASSWORD);
        Activity hub = StartPath.openEntry(home, R.string.start_home_goods);
        Activity sorts = StartPath.click(hub, hub.findViewById(R.id.goods_sorts));
        assertTrue(sorts.getClass().getName(), sorts instanceof GoodsSortListActivity);
        ListView list = sorts.findViewById(com.ralsalor.retail.member.R.id.goods_sort_list);
        List<String> names = new ArrayList<String>();
        // The adapter is set and filled only after the screen has loaded, so reading it at once
        // could meet a null adapter or too few rows.
        StartPath.await(() -> list.getAdapter() != null && list.getAdapter().getCount() >= 6);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object row = list.getAdapter().getItem(i);
            // Other row kinds in the adapter are skipped, so only category names are compared.
            if (row instanceof Category) {
                names.add(((Category) row).name);
            }
        }
        // The exact order is compared, not just the set of names.
        assertEquals(Arrays.asList("服装", "上衣", "裤子", "饰品", "帽子", "鞋包"), names);

        // The view with id minus opens the category detail screen, as the next assertion checks.
        Activity add = StartPath.click(sorts, sorts.findViewById(R.id.minus));
        assertTrue(add.getClass().getName(), add instanceof GoodsSortDetailActivity);
        ((EditText) add.findViewById(R.id.goods_sort_detail_input)).setText("针织衫");
        add.findViewById(R.id.goods_sort_detail_parent).performClick();
        // Clicking item 0 of the dialog opened by the parent field picks the first parent offered,
        // which makes the label read "上级分类：服装".
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals("上级分类：服装", ((TextView) add.findViewById(R.id.goods_sort_detail_parent)).getText().toString());
        ((TitleActivity) add).getRight().performClick();
        StartPath.await(add::isFinishing);
        // Hands the finished add screen's result to the list screen, after which the list is
        // expected to reload.
        StartPath.returnResult(sorts, add);
        // Waits for the reload, since row 3 holds another category until the new one arrives.
        StartPath.await(() -> list.getAdapter().getItem(3) instanceof Category
                && "针织衫".equals(((Category) list.getAdapter().getItem(3)).name));
        assertEquals("服装", ((Category) list.getAdapter().getItem(3)).parentName);

        // a top category shows no parent
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        // Clicking row 0 starts a detail screen for the first category, and next returns the
        // activity the list screen started.
        Activity top = StartPath.next(sorts);
        // Nothing follows the colon, because a top category has no parent.
        assertEquals("上级分类：", ((TextView) top.findViewById(R.id.goods_sort_detail_parent)).getText().toString());
    }
}
