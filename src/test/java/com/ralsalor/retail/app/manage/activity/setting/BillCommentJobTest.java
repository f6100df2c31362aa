package com.ralsalor.retail.app.manage.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import com.elnolin.retail.app.manage.R;
import com.google.gson.JsonObject;
import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.retail.app.common.item.ItemEditText;
import com.ralsalor.retail.member.activity.StartPath;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BillCommentJobTest {

    @BeforeClass
    public static void server() throws Exception {
        StartPath.ensureServer();
    }

    @Test
    public void billNoteIsAddedAfterTheShopsNotes() {
        Activity home = StartPath.login(StartPath.launch(), StartPath.SHOP, StartPath.USER, StartPath.PASSWORD);
        Activity settings = StartPath.openEntry(home, R.string.start_home_setting);
        Activity notes = StartPath.click(settings, settings.findViewById(R.id.billcomment));
        assertTrue(notes instanceof BillCommentActivity);
        ListView rows = ((PullToRefreshListView) notes.findViewById(R.id.billcomment_lv)).getRefreshableView();
        StartPath.await(() -> rows.getAdapter().getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount() == 2);

        Activity add = StartPath.click(notes, notes.findViewById(R.id.bill_comment_add));
        assertTrue(add instanceof BillCommentAddActivity);
        ((ItemEditText) add.findViewById(R.id.billcommentadd)).changeData("会员积分可抵现");
        add.findViewById(R.id.title_right).performClick();
        StartPath.await(add::isFinishing);
        List<JsonObject> held = StartPath.server().settings.billNotes.get("S0001");
        assertEquals(3, held.size());
        assertEquals("会员积分可抵现", held.get(2).get("name").getAsString());
    }
}
