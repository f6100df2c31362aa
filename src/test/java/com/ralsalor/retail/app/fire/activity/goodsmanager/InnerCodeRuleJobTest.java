/*
 * Robolectric test of the inner code rule. It opens the rule screen from the goods hub and checks
 * that the three parts show in the server's order. It then reorders them on the sort screen
 * through the drag adapter and saves. Last, it reads the server's goods.skuRule to check the saved
 * names and sort codes.
 */
package com.ralsalor.retail.app.fire.activity.goodsmanager;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.ListView;

import com.elnolin.retail.app.manage.R;
import com.google.gson.JsonObject;
import com.ralsalor.retail.member.activity.StartPath;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InnerCodeRuleJobTest {

    @BeforeClass
    public static void server() throws Exception {
        StartPath.ensureServer();
    }

    /** The rule's parts as the server holds them; moved to the front and saved, the server keeps the new order. */
    @Test
    public void movedPartIsSavedFirst() {
        Activity home = StartPath.login(StartPath.launch(), StartPath.SHOP, StartPath.USER, StartPath.PASSWORD);
        Activity hub = StartPath.openEntry(home, R.string.start_home_goods);
        Activity rule = StartPath.click(hub, hub.findViewById(R.id.size_rule_design));
        ListView parts = rule.findViewById(R.id.rule_sort_form_one);
        StartPath.await(() -> parts.getAdapter().getCount() == 3);
        List<String> shown = new ArrayList<String>();
        // Each row's view is built with getView and its texts are collected, so the asserted order
        // is the adapter's order.
        for (int i = 0; i < parts.getAdapter().getCount(); i++) {
            shown.addAll(StartPath.texts(parts.getAdapter().getView(i, null, parts)));
        }
        assertEquals(Arrays.asList("款号", "颜色", "尺码"), shown);

        ShopruleSortActivity sort = (ShopruleSortActivity) StartPath.click(rule, rule.findViewById(R.id.sort_rule));
        DragListAdapter adapter = (DragListAdapter) ((ListView) sort.findViewById(R.id.rule_sort_form)).getAdapter();
        // what a drag of the last part to the top leaves
        adapter.copyList();
        // exchangeCopy works on the copy that copyList made, and pastList writes that copy back,
        // so the three calls must run in this order. Here the part at index 2 goes to the front:
        // 款号, 颜色, 尺码 becomes 尺码, 款号, 颜色.
        adapter.exchangeCopy(2, 0);
        adapter.pastList();
        sort.getTitleRight().performClick();
        // The sort screen finishes after the save, and only then does skuRule hold the new order.
        StartPath.await(sort::isFinishing);

        List<String> saved = new ArrayList<String>();
        for (JsonObject part : StartPath.server().goods.skuRule) {
            // Each part's name is joined with its sortCode, so 尺码1 means 尺码 was saved with sort
            // code 1; codes start at 1.
            saved.add(part.get("attributeName").getAsString() + part.get("sortCode").getAsInt());
        }
        assertEquals(Arrays.asList("尺码1", "款号2", "颜色3"), saved);
    }
}
