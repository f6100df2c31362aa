package com.ralsalor.retail.member.view.activity.cardTypeManage;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ListView;

import com.google.gson.JsonObject;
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

/** Job 13: the hub's card types screen lists the server's card types under its title row. */
@RunWith(RobolectricTestRunner.class)
public class CardTypesJobTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StartPath.ensureServer();
    }

    @Test
    public void listsTheCardTypes() throws Exception {
        List<JsonObject> kinds = StartPath.server().member.kindCards;
        Activity types = FindMemberJobTest.open(FindMemberJobTest.hub(), "6");
        assertTrue(types instanceof MemberCardTypesActivity);
        ListView list = types.findViewById(R.id.main_layout);
        long end = System.currentTimeMillis() + 20000;
        while (list.getAdapter() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        List<String> titles = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof Item) {
                titles.add(((Item) item).getTitle());
            }
        }
        for (JsonObject kind : kinds) {
            assertTrue(titles.toString(), titles.contains(kind.get("name").getAsString()));
        }
    }
}
