/*
 * Robolectric tests of the shop's bill notes, which are reached from settings. One test adds a
 * note; the other reorders the notes by dragging and deletes one. Both count the rows on the
 * PullToRefreshListView and then check the server's note list for shop S0001 directly. They poll
 * with StartPath.await wherever a load or save finishes later.
 */
package com.ralsalor.retail.app.manage.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.elnolin.retail.app.manage.R;
import com.google.gson.JsonObject;
import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.retail.app.fire.activity.goodsmanager.DragListAdapter;
import com.ralsalor.retail.app.fire.result.DicItemVo;
import com.ralsalor.retail.app.common.item.ItemEditText;
import com.ralsalor.retail.member.activity.StartPath;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BillCommentJobTest {

    @BeforeClass
    public static void server() throws Exception {
        StartPath.ensureServer();
    }

    /**
     * A note added on the add screen must be stored after the two notes already held, at index 2
     * of a list of three.
     */
    @Test
    public void billNoteIsAddedAfterTheShopsNotes() {
        Activity home = StartPath.login(StartPath.launch(), StartPath.SHOP, StartPath.USER, StartPath.PASSWORD);
        Activity settings = StartPath.openEntry(home, R.string.start_home_setting);
        Activity notes = StartPath.click(settings, settings.findViewById(R.id.billcomment));
        assertTrue(notes instanceof BillCommentActivity);
        ListView rows = ((PullToRefreshListView) notes.findViewById(R.id.billcomment_lv)).getRefreshableView();
        // The adapter's count includes the list's header and footer views, so these are subtracted
        // to count only the note rows.
        StartPath.await(() -> rows.getAdapter().getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount() == 2);

        Activity add = StartPath.click(notes, notes.findViewById(R.id.bill_comment_add));
        assertTrue(add instanceof BillCommentAddActivity);
        ((ItemEditText) add.findViewById(R.id.billcommentadd)).changeData("会员积分可抵现");
        add.findViewById(R.id.title_right).performClick();
        // Saving finishes the add screen, so waiting for isFinishing waits for the save.
        StartPath.await(add::isFinishing);
        List<JsonObject> held = StartPath.server().settings.billNotes.get("S0001");
        assertEquals(3, held.size());
        assertEquals("会员积分可抵现", held.get(2).get("name").getAsString());
    }

    /** The notes take the order they are dragged into (the stand-in keeps the order sent), and a note is deleted. */
    @Test
    public void billNotesAreSortedAndDeleted() {
        Activity home = StartPath.login(StartPath.launch(), StartPath.SHOP, StartPath.USER, StartPath.PASSWORD);
        Activity settings = StartPath.openEntry(home, R.string.start_home_setting);
        Activity notes = StartPath.click(settings, settings.findViewById(R.id.billcomment));
        ListView rows = ((PullToRefreshListView) notes.findViewById(R.id.billcomment_lv)).getRefreshableView();
        // held is the server's own list, so later reads see the sort and the delete as the server
        // applies them.
        List<JsonObject> held = StartPath.server().settings.billNotes.get("S0001");
        // The count is read at run time, so the test holds whether or not the other test has
        // already added a note.
        int count = held.size();
        StartPath.await(() -> rows.getAdapter().getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount() == count);
        String last = held.get(count - 1).get("name").getAsString();

        Activity sort = StartPath.click(notes, notes.findViewById(R.id.bill_comment_sort));
        assertTrue(sort instanceof BillCommentSortActivity);
        DragListAdapter dragged = (DragListAdapter) ((ListView) sort.findViewById(R.id.rule_sort_form)).getAdapter();
        // Positions count-1 and 0 are exchanged on the adapter's copy, which is then pasted back,
        // so the note that was last comes first.
        dragged.copyList();
        dragged.exchangeCopy(count - 1, 0);
        dragged.pastList();
        sort.findViewById(R.id.title_right).performClick();
        StartPath.await(sort::isFinishing);
        assertEquals(last, held.get(0).get("name").getAsString());
        // The first note after the sort must carry sortCode 1, so the server numbers sort codes
        // from 1.
        assertEquals(1, held.get(0).get("sortCode").getAsInt());

        // Hands the sort screen's result back to the notes screen; the next line waits until the
        // notes list shows the new order.
        StartPath.returnResult(notes, sort);
        StartPath.await(() -> last.equals(((DicItemVo) rows.getAdapter().getItem(rows.getHeaderViewsCount())).getName()));
        // The first note row is built straight from the adapter, at the position just past the
        // headers, to reach its delete button.
        View first = rows.getAdapter().getView(rows.getHeaderViewsCount(), null, rows);
        first.findViewById(R.id.billdelete).performClick();
        // button1 of the confirm dialog, from the lib module's R, confirms the delete.
        ShadowDialog.getLatestDialog().findViewById(com.cyterel.lib.R.id.button1).performClick();
        StartPath.await(() -> held.size() == count - 1);
        for (JsonObject note : held) {
            assertTrue(!last.equals(note.get("name").getAsString()));
        }
    }
}
