package com.ralsalor.retail.member.activity.reportmanager;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.activity.StartPath;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class ReportExportJobTest {

    @BeforeClass
    public static void server() throws IOException {
        StartPath.ensureServer();
    }

    /** The handover list's export mails today's handovers of the shop to the address typed in. */
    @Test
    public void handoverListExportedToTheEmail() {
        Activity search = ReportJobs.open(ReportJobs.centre(), R.id.report_succession_rl);
        Activity list = ReportJobs.tap(search, search.getString(R.string.memberui_search));
        TextView header = list.findViewById(R.id.r_s_l_header);
        StartPath.await(() -> header.getText().length() > 0);
        Activity export = StartPath.click(list,
                ReportJobs.own(list.getWindow().getDecorView(), R.id.report_successionlist_export));
        ((EditText) export.findViewById(R.id.r_e_email)).setText("boss@example.com");
        int before = ReportJobs.reports().exports.size();
        export.findViewById(R.id.r_e_send).performClick();
        StartPath.await(() -> ReportJobs.reports().exports.size() > before);

        JsonObject sent = ReportJobs.reports().exports.get(before);
        assertEquals("boss@example.com", sent.get("email").getAsString());
        int today = 0;
        for (JsonObject h : ReportJobs.reports().handovers) {
            if (h.get("startWorkTime").getAsLong() >= ReportJobs.todayStart()) {
                today++;
            }
        }
        assertEquals(today, sent.get("rows").getAsInt());
    }
}
