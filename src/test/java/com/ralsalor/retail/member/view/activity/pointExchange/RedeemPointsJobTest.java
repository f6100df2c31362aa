package com.ralsalor.retail.member.view.activity.pointExchange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.activity.StartPath;
import com.ralsalor.retail.member.view.activity.FindMemberJobTest;
import com.ralsalor.retail.member.view.activity.ModuleMemberActivity;

import com.ralsalor.retail.member.view.activity.points.GivePointsJobTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import server.MemberService;

/** Job 6: the hub's point redemption pays a chosen gift with the card's points and takes it from stock. */
@RunWith(RobolectricTestRunner.class)
public class RedeemPointsJobTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StartPath.ensureServer();
    }

    /** The list under the view that holds the gifts. */
    public static ListView giftList(View view) {
        if (view instanceof ListView && ((ListView) view).getAdapter() != null) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = giftList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void giftIsPaidWithPoints() throws Exception {
        MemberService members = StartPath.server().member;
        JsonObject card = MemberService.find(members.cards, "CD02");
        JsonObject gift = MemberService.find(members.gifts, "G02");
        double degree = card.get("degree").getAsDouble();
        int store = gift.get("giftStore").getAsInt();
        Activity search = FindMemberJobTest.open(FindMemberJobTest.hub(), "12");
        ((EditText) search.findViewById(R.id.txt_editview)).setText("13900000002");
        Activity redeem = FindMemberJobTest.click(search, search.findViewById(R.id.next_step));
        assertTrue(redeem instanceof PointsExchangeActivity);
        ListView list = null;
        long end = System.currentTimeMillis() + 20000;
        while (list == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            list = giftList(redeem.getWindow().getDecorView());
        }

        // the second gift's row, its plus button tapped once
        int row = list.getHeaderViewsCount() + 1;
        View item = StartPath.row(list, row);
        FindMemberJobTest.tap(item.findViewById(R.id.plus_img));
        Activity back = FindMemberJobTest.click(redeem, redeem.findViewById(R.id.btn_exchange));

        assertTrue(back instanceof ModuleMemberActivity);
        assertEquals(degree - gift.get("point").getAsDouble(), card.get("degree").getAsDouble(), 0.001);
        assertEquals(store - 1, gift.get("giftStore").getAsInt());
        // the member's records list the redemption as a dealing of no money
        List<String> record = GivePointsJobTest.newestRecord(back, "13900000002", "8002");
        assertTrue(record.toString(), record.contains("金额： - ¥ 0.00"));
    }
}
