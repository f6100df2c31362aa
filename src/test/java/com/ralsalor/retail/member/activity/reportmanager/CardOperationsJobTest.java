/*
 * Drives the report centre under Robolectric to the card-operation report and checks it against
 * the test server's own data. Each test first makes sure the shared server runs. The second test
 * returns a card through the return-card screen before searching, so that its record is among
 * today's rows. It builds the expected rows from the server's card operations as a name plus an
 * action label, then compares them in order with the list, the export's row count and the first
 * row's detail.
 */
package com.ralsalor.retail.member.activity.reportmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ralsalor.lib.listview.PullToRefreshListView;
import com.ralsalor.lib.widget.WidgetEditNumberView;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.activity.StartPath;
import com.ralsalor.retail.member.view.activity.FindMemberJobTest;
import com.ralsalor.retail.member.view.activity.cardback.ReturnCardJobTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CardOperationsJobTest {

    @BeforeClass
    public static void server() throws IOException {
        StartPath.ensureServer();
    }

    /** 自定义 with the top date row read as the start and the row below as the end opens the list. */
    @Test
    public void aCustomRangeReadTopDownOpensTheList() {
        Activity search = ReportJobs.open(ReportJobs.centre(), R.id.report_memberoperation_rl);
        assertTrue(ReportJobs.customRange(search) instanceof MemberOperationListActivity);
    }

    /** Today's card operations newest first, with a card just returned, each with its member and what was done; the newest one's detail; the export holds the rows shown. */
    @Test
    public void todaysCardOperations() {
        // The return-card screen is filled with an amount of 10 and the delete button pressed
        // before the report opens. The later check that the shown list contains 孙丽 退卡 depends on
        // this step having recorded a return.
        Activity back = ReturnCardJobTest.memberScreen("14", "13900000004", "8003");
        ((WidgetEditNumberView) back.findViewById(R.id.wenv_backMoney)).setNewText("10");
        FindMemberJobTest.click(back, back.findViewById(R.id.btn_delete));
        Activity search = ReportJobs.open(ReportJobs.centre(), R.id.report_memberoperation_rl);
        Activity list = StartPath.click(search, search.findViewById(R.id.search));
        ListView lv = ((PullToRefreshListView) list.findViewById(R.id.r_operation_lv)).getRefreshableView();
        // The list fills asynchronously, so rows are read only once at least one is present.
        StartPath.await(() -> !ReportJobs.rows(lv).isEmpty());

        // Maps the action codes the test expects to their labels. With 13 slots, code 12 fits; any
        // other code up to 12 prints as "null" in the expected text, and a code above 12 throws
        // ArrayIndexOutOfBoundsException.
        String[] actions = new String[13];
        actions[2] = "挂失";
        actions[3] = "解挂";
        actions[8] = "换卡";
        actions[12] = "退卡";
        List<String> expected = new ArrayList<String>();
        // The expected list keeps the order todaysNewestFirst gives, so the row order on screen is
        // checked as well as the contents.
        List<JsonObject> todays = ReportJobs.todaysNewestFirst(StartPath.server().member.cardOperations);
        for (JsonObject o : todays) {
            expected.add(o.get("customerName").getAsString() + " " + actions[o.get("action").getAsInt()]);
        }
        List<String> shown = new ArrayList<String>();
        for (View row : ReportJobs.rows(lv)) {
            String member = ReportJobs.text(row, R.id.m_c_l_i_name);
            // The name cell holds the member name and then a bracketed part, and only the text
            // before the first '(' is kept. A cell without '(' makes indexOf return -1, and
            // substring throws.
            shown.add(member.substring(0, member.indexOf('(')) + " " + ReportJobs.text(row, R.id.m_c_l_i_type));
        }
        assertEquals(expected, shown);
        assertTrue(shown.toString(), shown.contains("孙丽 退卡"));
        // The export's reported row count must equal the number of rows on screen.
        assertEquals(shown.size(), ReportExportJobTest.export(list, R.id.r_operation_export).get("rows").getAsInt());

        Activity detail = ReportJobs.openItem(list, lv, 1);
        TextView action = detail.findViewById(R.id.r_m_o_d_action);
        StartPath.await(() -> action.getText().length() > 0);
        // The opened item is checked against the newest operation: its name and action from
        // expected.get(0), plus the card code of todays.get(0), against the detail's name, 操作 and
        // 卡号 values.
        assertEquals(expected.get(0) + " " + todays.get(0).get("cardCode").getAsString(), ((TextView) detail.findViewById(R.id.r_m_o_d_name)).getText() + " "
                + ReportJobs.labelled(detail, "操作") + " " + ReportJobs.labelled(detail, "卡号"));
    }
}
