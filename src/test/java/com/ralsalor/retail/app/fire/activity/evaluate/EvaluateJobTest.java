package com.ralsalor.retail.app.fire.activity.evaluate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.elnolin.retail.app.manage.R;
import com.ralsalor.retail.member.activity.StartPath;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EvaluateJobTest {

    @BeforeClass
    public static void server() throws Exception {
        StartPath.ensureServer();
    }

    @Test
    public void shopReviewsShowTheMonthsCountsAndTheGoodRate() {
        Activity home = StartPath.login(StartPath.launch(), StartPath.SHOP, StartPath.USER, StartPath.PASSWORD);
        Activity hub = StartPath.openEntry(home, R.string.start_home_evaluate);
        Activity shop = StartPath.click(hub, hub.findViewById(R.id.shop_evaluate_entity));
        assertTrue(shop.getClass().getName(), shop instanceof EvaluateShopCommonActivity);
        TextView good = shop.findViewById(R.id.this_mounth_goodcount_count);
        StartPath.await(() -> good.getText().length() > 0);
        assertEquals("2", good.getText().toString());
        assertEquals("1", ((TextView) shop.findViewById(R.id.this_mounth_mediumcount_count)).getText().toString());
        // 3 good of 5 reviews in all
        assertEquals("好评率60%", ((TextView) shop.findViewById(R.id.evaluate_shop_total_feedbackrate)).getText().toString());
    }
}
