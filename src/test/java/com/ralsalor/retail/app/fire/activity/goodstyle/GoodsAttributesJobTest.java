/*
 * Robolectric test of goods attributes and the colour library. From the goods hub it checks the
 * attribute summaries, then opens the colour library, adds a value into a group through the
 * picker, deletes that value, adds a group, saves the group order and deletes a group. After each
 * save it checks the server's goods.attrGroups. Helpers read private view fields by reflection,
 * reopen the colour library until it lists a given number of values, and open group management
 * through the slide-in menu. All steps share the server's state, so each assertion depends on the
 * steps before it.
 */
package com.ralsalor.retail.app.fire.activity.goodstyle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.elnolin.retail.app.manage.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ralsalor.retail.member.activity.StartPath;

import com.ralsalor.retail.app.common.item.ItemEditText;
import com.ralsalor.retail.app.fire.views.ComfirmDialog;
import com.ralsalor.retail.app.fire.views.InfoSelectorDialog;
import com.ralsalor.retail.app.fire.views.SortDialog;
import com.ralsalor.retail.common.wheel.widget.WheelView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GoodsAttributesJobTest {

    @BeforeClass
    public static void server() throws Exception {
        StartPath.ensureServer();
    }

    /**
     * The attributes with their group and value counts; the colour library lists the colours of its groups;
     * values and groups are added, sorted and deleted there.
     */
    @Test
    public void attributesAndTheColourLibrary() {
        Activity home = StartPath.login(StartPath.launch(), StartPath.SHOP, StartPath.USER, StartPath.PASSWORD);
        Activity hub = StartPath.openEntry(home, R.string.start_home_goods);
        Activity attrs = StartPath.click(hub, hub.findViewById(R.id.goods_property_manager));
        ListView list = attrs.findViewById(R.id.goods_attr_list);
        // The attribute adapter fills after a load, and two rows (colour and size) are expected.
        StartPath.await(() -> list.getAdapter().getCount() == 2);
        List<String> shown = new ArrayList<String>();
        for (int i = 0; i < 2; i++) {
            shown.addAll(StartPath.texts(list.getAdapter().getView(i, null, list)));
        }
        // containsAll ignores order and extra texts, so each attribute's name and summary only
        // have to appear somewhere among the collected texts.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("颜色", "已添加2个颜色类型，5个颜色", "尺码", "已添加1个尺码类型，4个尺码")));

        View colour = StartPath.row(list, 0);
        Activity lib = StartPath.click(attrs, colour.findViewById(R.id.item_click));
        assertTrue(lib.getClass().getName(), lib instanceof LibManageBase);
        ListView values = lib.findViewById(R.id.attr_lib_list);
        // The adapter's count includes header and footer views, so they are subtracted to wait for
        // exactly five values; the loop below starts reading at the first position after the
        // headers.
        StartPath.await(() -> values.getAdapter().getCount() - values.getHeaderViewsCount() - values.getFooterViewsCount() == 5);
        List<String> colours = new ArrayList<String>();
        for (int i = values.getHeaderViewsCount(); i < values.getHeaderViewsCount() + 5; i++) {
            colours.add(((com.ralsalor.retail.app.fire.result.AttrLibBean) values.getAdapter().getItem(i)).getAttributeVal());
        }
        assertEquals(Arrays.asList("红色", "橙色", "黄色", "蓝色", "绿色"), colours);

        // a colour added into a group of the picker (which needs the 未分类 group last), then deleted;
        // a group added, sorted and deleted (its values go to 未分类)
        AddAttrClassifyActivity add = (AddAttrClassifyActivity) StartPath.click(lib, (View) field(lib, "addLib"));
        ((ItemEditText) add.findViewById(R.id.name)).getEditText().setText("紫色");
        ((ItemEditText) add.findViewById(R.id.number)).getEditText().setText("06");
        // allList is read by reflection. Waiting for its three entries means the group list is
        // loaded before the classify row opens the picker on it.
        StartPath.await(() -> ((List<?>) field(add, "allList")).size() == 3);
        add.findViewById(R.id.classify).performClick();
        InfoSelectorDialog picker = (InfoSelectorDialog) ShadowDialog.getLatestDialog();
        ((WheelView) picker.findViewById(R.id.card_type_wheel)).setCurrentItem(1);
        // Wheel item 1 is the second group, AG02, which is where the new value 紫色 is expected
        // after the save.
        picker.findViewById(R.id.card_type_confirm).performClick();
        add.getTitleRight().performClick();
        StartPath.await(add::isFinishing);
        assertEquals("[蓝色, 绿色, 紫色]", valueNames("AG02").toString());

        // The library is reopened so it reloads; the row after the five earlier values is the
        // added 紫色, which is opened and deleted.
        lib = colourLibrary(attrs, 6);
        ListView shownValues = lib.findViewById(R.id.attr_lib_list);
        View row = StartPath.row(shownValues, shownValues.getHeaderViewsCount() + 5);
        AddAttrClassifyActivity detail = (AddAttrClassifyActivity) StartPath.click(lib, row.findViewById(R.id.attr_item_ll));
        // Delete asks for confirmation in a ComfirmDialog, and the next call presses its confirm
        // button.
        detail.findViewById(R.id.attr_detail_btn).performClick();
        ((ComfirmDialog) ShadowDialog.getLatestDialog()).getComfirmBtn().performClick();
        StartPath.await(detail::isFinishing);
        assertEquals("[蓝色, 绿色]", valueNames("AG02").toString());

        Activity groups = groups(lib);
        AddActivity addGroup = (AddActivity) StartPath.click(groups, groups.findViewById(R.id.add_attr_text));
        ((ItemEditText) addGroup.findViewById(R.id.classify_name)).getEditText().setText("中性色");
        addGroup.getTitleRight().performClick();
        StartPath.await(addGroup::isFinishing);
        lib = colourLibrary(attrs, 6);
        ((View) field(lib, "sortTv")).performClick();
        // The sort screen is saved with no reordering, so the asserted order is the one it shows,
        // with the new group 中性色 before 未分类.
        AttributeSortActivity sort = (AttributeSortActivity) StartPath.click(lib,
                ((SortDialog) ShadowDialog.getLatestDialog()).getChangeBtn());
        sort.getTitleRight().performClick();
        StartPath.await(sort::isFinishing);
        assertEquals("[暖色系, 冷色系, 中性色, 未分类]", groupNames("A02").toString());

        groups = groups(lib);
        ListView groupList = groups.findViewById(R.id.attr_lib_listview);
        // Waits for the group rows to load; row 0 is 暖色系, the first group in the saved order.
        StartPath.await(() -> groupList.getAdapter() != null && groupList.getAdapter().getCount() >= 3);
        View warm = StartPath.row(groupList, 0);
        Activity groupDetail = StartPath.click(groups, warm.findViewById(R.id.attr_lib_manage_list_item));
        groupDetail.findViewById(R.id.attr_detail_btn).performClick();
        ((ComfirmDialog) ShadowDialog.getLatestDialog()).getComfirmBtn().performClick();
        StartPath.await(groupDetail::isFinishing);
        assertEquals("[冷色系, 中性色, 未分类]", groupNames("A02").toString());
        // AG00A02 is the id of the group whose values are checked after 暖色系 is deleted.
        assertEquals("[红色, 橙色, 黄色]", valueNames("AG00A02").toString());
    }

    /** 分类 slides in the group menu, and its 分类管理 opens the groups once the menu has come in. */
    private static Activity groups(Activity lib) {
        StartPath.tap(lib.findViewById(R.id.title_right));
        // The main looper's clock is moved on one second so the menu's slide-in is complete before
        // mAttrLibManage is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return StartPath.click(lib, (View) field(lib, "mAttrLibManage"));
    }

    /** The colour library opened from the attributes, once it lists that many values. */
    private static LibManageBase colourLibrary(Activity attrs, int count) {
        ListView list = attrs.findViewById(R.id.goods_attr_list);
        // Waits for the adapter to be set and for both attribute rows before opening row 0, the
        // colour attribute.
        StartPath.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        View colour = StartPath.row(list, 0);
        LibManageBase lib = (LibManageBase) StartPath.click(attrs, colour.findViewById(R.id.item_click));
        ListView values = lib.findViewById(R.id.attr_lib_list);
        StartPath.await(() -> values.getAdapter().getCount() - values.getHeaderViewsCount() - values.getFooterViewsCount() == count);
        return lib;
    }

    private static Object field(Object screen, String name) {
        try {
            Class<?> type = screen.getClass();
            // Walks up from the runtime class to the first class that declares a field with this
            // name, so fields declared in a superclass are found. If no class declares it,
            // getSuperclass reaches null and the loop's next check throws NullPointerException,
            // not IllegalStateException.
            while (!java.util.Arrays.stream(type.getDeclaredFields()).anyMatch(f -> f.getName().equals(name))) {
                type = type.getSuperclass();
            }
            java.lang.reflect.Field f = type.getDeclaredField(name);
            // setAccessible allows a private field to be read; the result is whatever the screen
            // holds at that moment, such as a View or a list.
            f.setAccessible(true);
            return f.get(screen);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The names of the attribute's groups that the stand-in holds, in order. */
    private static List<String> groupNames(String attributeId) {
        List<String> names = new ArrayList<String>();
        // Groups are kept in the server list's own order and filtered by attributeNameId, so the
        // assertions also check the saved sort order.
        for (JsonObject g : StartPath.server().goods.attrGroups) {
            if (g.get("attributeNameId").getAsString().equals(attributeId)) {
                names.add(g.get("attributeGroupName").getAsString());
            }
        }
        return names;
    }

    /** The values of the group that the stand-in holds, in order. */
    private static List<String> valueNames(String groupId) {
        List<String> names = new ArrayList<String>();
        for (JsonObject g : StartPath.server().goods.attrGroups) {
            // Only groups with a matching attributeGroupId add their values, in stored order; with
            // no match the result is empty.
            if (g.get("attributeGroupId").getAsString().equals(groupId)) {
                for (JsonElement v : g.getAsJsonArray("attributeValVoList")) {
                    names.add(v.getAsJsonObject().get("attributeVal").getAsString());
                }
            }
        }
        return names;
    }
}
