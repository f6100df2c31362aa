package com.ralsalor.retail.member.view.activity.rechargediscount;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ListView;

import com.ralsalor.lib.widget.pinnedsection.base.Item;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.activity.StartPath;
import com.ralsalor.retail.member.view.activity.FindMemberJobTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Job 14: the hub's recharge promotions screen lists each card type with its promotions. */
@RunWith(RobolectricTestRunner.class)
public class RechargePromotionsJobTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StartPath.ensureServer();
    }

    @Test
    public void listsCardTypesWithTheirPromotions() throws Exception {
        Activity promotions = FindMemberJobTest.open(FindMemberJobTest.hub(), "7");
        assertTrue(promotions instanceof RechargeActivity);
        ListView list = promotions.findViewById(R.id.mListView);
        long end = System.currentTimeMillis() + 20000;
        while (list.getAdapter() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        List<String> titles = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            titles.add(((Item) list.getAdapter().getItem(i)).getTitle());
        }
        assertTrue(titles.toString(), titles.contains("金卡"));
        assertTrue(titles.toString(), titles.contains("银卡"));
        assertTrue(titles.toString(), titles.size() >= 5);
    }
}
