package com.ralsalor.retail.member.view.activity.giftExchangeSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.ralsalor.lib.widget.WidgetEditNumberView;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.activity.StartPath;
import com.ralsalor.retail.member.view.activity.FindMemberJobTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Job 15: the hub's gift exchange setup adds a card-balance gift, lists it, and saves a change of its points. */
@RunWith(RobolectricTestRunner.class)
public class GiftExchangeJobTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StartPath.ensureServer();
    }

    private static JsonObject cardGift(List<JsonObject> gifts) {
        for (JsonObject gift : gifts) {
            if (gift.has("cardFee") && gift.get("cardFee").getAsDouble() == 20) {
                return gift;
            }
        }
        return null;
    }

    @Test
    public void addsAndEditsACardBalanceGift() {
        List<JsonObject> gifts = StartPath.server().member.gifts;
        Activity list = FindMemberJobTest.open(FindMemberJobTest.hub(), "8");
        assertTrue(list instanceof GiftExchangeListActivity);
        // the screen's own list (its filter panel holds a list of the same id)
        ListView rows = ((GiftExchangeListActivity) list).mListView.getRefreshableView();
        StartPath.await(() -> rows.getAdapter().getCount() > gifts.size());

        list.findViewById(R.id.btn_add).performClick();
        ((ListView) list.findViewById(R.id.content_list)).performItemClick(null, 1, 1);
        Activity add = StartPath.next(list);
        assertTrue(add instanceof GiftAddActivity);
        ((WidgetEditNumberView) add.findViewById(R.id.txtCardFee)).setNewText("20");
        ((WidgetEditNumberView) add.findViewById(R.id.txtQuantity)).setNewText("200");
        add.findViewById(R.id.title_right).performClick();
        StartPath.await(add::isFinishing);
        JsonObject gift = cardGift(gifts);
        assertNotNull(gift);
        assertEquals(200, gift.get("point").getAsInt());

        // the list reloads with the new gift, last, and opens it for editing
        int count = gifts.size();
        StartPath.await(() -> rows.getAdapter().getCount() > count);
        rows.performItemClick(null, count, 0);
        Activity edit = StartPath.next(list);
        assertTrue(edit instanceof GiftEditActivity);
        WidgetEditNumberView points = edit.findViewById(R.id.txtQuantity);
        assertEquals(200, Double.parseDouble(points.getOnNewText()), 0.001);
        points.setNewText("150");
        edit.findViewById(R.id.title_right).performClick();
        StartPath.await(edit::isFinishing);
        assertEquals(150, gift.get("point").getAsInt());
    }
}
