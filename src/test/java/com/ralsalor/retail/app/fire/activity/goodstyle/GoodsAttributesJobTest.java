package com.ralsalor.retail.app.fire.activity.goodstyle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.elnolin.retail.app.manage.R;
import com.ralsalor.retail.member.activity.StartPath;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GoodsAttributesJobTest {

    @BeforeClass
    public static void server() throws Exception {
        StartPath.ensureServer();
    }

    /** The attributes with their group and value counts; the colour library lists the colours of its groups. */
    @Test
    public void attributesAndTheColourLibrary() {
        Activity home = StartPath.login(StartPath.launch(), StartPath.SHOP, StartPath.USER, StartPath.PASSWORD);
        Activity hub = StartPath.openEntry(home, R.string.start_home_goods);
        Activity attrs = StartPath.click(hub, hub.findViewById(R.id.goods_property_manager));
        ListView list = attrs.findViewById(R.id.goods_attr_list);
        StartPath.await(() -> list.getAdapter().getCount() == 2);
        List<String> shown = new ArrayList<String>();
        for (int i = 0; i < 2; i++) {
            shown.addAll(StartPath.texts(list.getAdapter().getView(i, null, list)));
        }
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("颜色", "已添加2个颜色类型，5个颜色", "尺码", "已添加1个尺码类型，4个尺码")));

        View colour = list.getAdapter().getView(0, null, list);
        Activity lib = StartPath.click(attrs, colour.findViewById(R.id.item_click));
        assertTrue(lib.getClass().getName(), lib instanceof LibManageBase);
        ListView values = lib.findViewById(R.id.attr_lib_list);
        StartPath.await(() -> values.getAdapter().getCount() - values.getHeaderViewsCount() - values.getFooterViewsCount() == 5);
        List<String> colours = new ArrayList<String>();
        for (int i = values.getHeaderViewsCount(); i < values.getHeaderViewsCount() + 5; i++) {
            colours.add(((com.ralsalor.retail.app.fire.result.AttrLibBean) values.getAdapter().getItem(i)).getAttributeVal());
        }
        assertEquals(Arrays.asList("红色", "橙色", "黄色", "蓝色", "绿色"), colours);
    }
}
