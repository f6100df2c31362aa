/*
 * Robolectric tests that drive the hub's card types screen against a test server and check the
 * server's member data directly. Each test opens the screen through the hub entry tagged "6" and
 * waits for its list adapter before reading rows. The first test compares the listed titles with
 * every kind card on the server. The second test adds a type, edits an existing one, then deletes
 * the added one, so the order of those steps matters. The third test holds the cover upload
 * request open so the wait dialog can be dismissed while it is still pending.
 */
package com.ralsalor.retail.member.view.activity.cardTypeManage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ralsalor.lib.widget.WidgetEditNumberView;
import com.ralsalor.lib.widget.WidgetEditTextView;
import com.ralsalor.lib.widget.WidgetTextView;
import com.ralsalor.lib.widget.pinnedsection.base.Item;
import com.ralsalor.lib.widget.wheel.WheelView;
import com.ralsalor.retail.member.R;
import com.ralsalor.retail.member.activity.StartPath;
import com.ralsalor.retail.member.view.activity.FindMemberJobTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import server.MemberService;

/** The hub's card types screen lists the shop's card types, and adds, edits and deletes them. */
@RunWith(RobolectricTestRunner.class)
public class CardTypesJobTest {

    /**
     * Runs once, before any test, so the hub's requests have a server to reach and
     * `StartPath.server()` has data to inspect.
     */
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
        // Polls for up to 20 seconds. Each pass idles the main looper so posted callbacks run,
        // then sleeps 20 ms so background loading can make progress. If the adapter is still null
        // at the deadline, the loop below throws and the test fails.
        long end = System.currentTimeMillis() + 20000;
        while (list.getAdapter() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        List<String> titles = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            // Only `Item` entries count as titles; adapter entries of other classes are skipped.
            if (item instanceof Item) {
                titles.add(((Item) item).getTitle());
            }
        }
        // the shop's own card types: shop 100003's 会员卡 is not among them
        String shop = StartPath.server().data.shops.get(StartPath.SHOP).entityId;
        // For every kind card on the server, its name must be listed exactly when its entityId is
        // the shop's. A kind of this shop must appear, and one of another shop must not. The title
        // list is the failure message.
        for (JsonObject kind : kinds) {
            assertEquals(titles.toString(), shop.equals(kind.get("entityId").getAsString()),
                    titles.contains(kind.get("name").getAsString()));
        }
    }

    /** The list's row of the card type of that name, as its adapter draws it. */
    static View row(Activity types, String name) {
        // Returns the drawn row of the first `Item` of type 0 whose title matches, or throws if
        // there is none.
        ListView list = types.findViewById(R.id.main_layout);
        // Blocks until the screen's load has set an adapter, so callers can pass a freshly opened
        // screen.
        StartPath.await(() -> list.getAdapter() != null);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof Item && ((Item) item).type == 0 && name.equals(((Item) item).getTitle())) {
                return StartPath.row(list, i);
            }
        }
        throw new IllegalStateException("no card type " + name);
    }

    /**
     * A new card type takes the discount way picked in its picker (listed by its label), its name and points rate; editing
     * opens with the type's values and renames it (its cards carry the new name); a type without
     * cards is deleted.
     */
    @Test
    public void addEditAndDeleteACardType() {
        MemberService members = StartPath.server().member;
        Activity hub = FindMemberJobTest.hub();
        Activity types = FindMemberJobTest.open(hub, "6");
        // Waits for the list to load and fails early if the type 金卡 is missing, since the edit
        // step below relies on it.
        row(types, "金卡");
        Activity add = FindMemberJobTest.click(types, types.findViewById(R.id.member_card_type_add));
        assertTrue(add instanceof KindCardAddActivity);
        // the form opens with the name, under the title
        assertEquals("名称", StartPath.texts(add.getWindow().getDecorView()).get(1));
        ((WidgetEditTextView) add.findViewById(R.id.txtName)).setNewText("钻石卡");
        WidgetTextView mode = add.findViewById(R.id.lsMode);
        // A new form starts with the first discount way.
        assertEquals(add.getString(R.string.special_mode_1), mode.getOnNewText());
        // Tapping the field opens a wheel picker. Wheel index 1 is expected to give the second
        // discount way, and the server is expected to store it as mode 1.
        FindMemberJobTest.tap(mode.findViewById(R.id.main_layout));
        View picker = add.findViewById(R.id.content_view);
        ((WheelView) picker.findViewById(R.id.picker_wheel_date)).setCurrentItem(1);
        FindMemberJobTest.tap(picker.findViewById(R.id.btn_confirm));
        assertEquals(add.getString(R.string.special_mode_2), mode.getOnNewText());
        ((WidgetEditNumberView) add.findViewById(R.id.txtRatioExchangeDegree)).setNewText("2");
        // The title bar's right button saves. The form finishes only after the server accepts the
        // save, so the check below waits for that.
        FindMemberJobTest.tap(add.findViewById(R.id.title_right));
        StartPath.await(add::isFinishing);
        JsonObject added = kindCards(members, "钻石卡");
        assertEquals(1, added.get("mode").getAsInt());
        assertEquals(add.getString(R.string.special_mode_2), added.get("modeStr").getAsString());
        Activity listed = FindMemberJobTest.open(hub, "6");
        // A fresh list is opened because the first `types` screen was loaded before the add. The
        // new row shows the label 会员价 for mode 1.
        assertEquals("会员价", ((TextView) row(listed, "钻石卡").findViewById(R.id.txtValue)).getText().toString());
        // The points rate entered as "2" is expected to be stored as 200.
        assertEquals(200, added.get("exchangeDegree").getAsDouble(), 0.001);
        assertEquals(StartPath.server().data.shops.get(StartPath.SHOP).entityId, added.get("entityId").getAsString());

        // Reuses the first list screen, which is still open and already holds 金卡.
        Activity edit = FindMemberJobTest.click(types, row(types, "金卡").findViewById(R.id.content_item));
        WidgetEditTextView name = edit.findViewById(R.id.txtName);
        assertEquals("金卡", name.getTxtContent().getText().toString());
        assertEquals(add.getString(R.string.special_mode_1), ((WidgetTextView) edit.findViewById(R.id.lsMode)).getOnNewText());
        name.setNewText("金卡VIP");
        FindMemberJobTest.tap(edit.findViewById(R.id.title_right));
        StartPath.await(edit::isFinishing);
        // The rename is expected to reach the kind card KC01 and also the `kindCardName` of its
        // card CD01.
        assertEquals("金卡VIP", MemberService.find(members.kindCards, "KC01").get("name").getAsString());
        assertEquals("金卡VIP", MemberService.find(members.cards, "CD01").get("kindCardName").getAsString());

        Activity again = FindMemberJobTest.open(hub, "6");
        // The type added above has no cards, so its delete goes through after the confirm dialog.
        Activity delete = FindMemberJobTest.click(again, row(again, "钻石卡").findViewById(R.id.content_item));
        FindMemberJobTest.tap(delete.findViewById(R.id.del_btn));
        FindMemberJobTest.confirm(delete.getString(R.string.confirm));
        StartPath.await(delete::isFinishing);
        assertNull(kindCards(members, "钻石卡"));
    }

    /** A cropped cover whose upload the user gives up while it waits (the back key on the wait): the form stays open. */
    @Test
    public void aCoverUploadGivenUpWhileItWaitsLeavesTheFormOpen() throws Exception {
        // The latch blocks the server's handler for the upload path until the `finally` block
        // releases it. The request therefore stays pending while the wait dialog shows, and only
        // then answers with a failure.
        java.util.concurrent.CountDownLatch held = new java.util.concurrent.CountDownLatch(1);
        StartPath.server().route(server.RetailServer.API + "kindCard/getImageUploadPath", r -> {
            try {
                held.await();
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            return server.RetailServer.fail("上传失败");
        });
        // The `finally` releases the held handler even if an assertion fails, so the server thread
        // does not stay blocked.
        try {
            Activity types = FindMemberJobTest.open(FindMemberJobTest.hub(), "6");
            StartPath.await(() -> ((ListView) types.findViewById(R.id.main_layout)).getAdapter() != null);
            Activity add = FindMemberJobTest.click(types, types.findViewById(R.id.member_card_type_add));
            // Reflection reaches the activity's image cropper and its callback. Reporting a
            // cropped file there starts the cover upload without going through image selection.
            java.lang.reflect.Field cropper = com.ralsalor.retail.member.activity.BaseActivity.class.getDeclaredField("hsImageCropper");
            cropper.setAccessible(true);
            java.lang.reflect.Field callback = com.hs.libs.imageselector.HsImageCropper.class.getDeclaredField("callback");
            callback.setAccessible(true);
            java.io.File cover = java.io.File.createTempFile("cover", ".png");
            ((com.hs.libs.imageselector.HsImageCropCallback) callback.get(cropper.get(add))).onFileCropSucess(cover);
            // Pressing back on the newest dialog, the upload wait, gives the upload up. After
            // idling, the form must still be open.
            ShadowDialog.getLatestDialog().onBackPressed();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(add.isFinishing());
        } finally {
            held.countDown();
        }
    }

    /**
     * Returns the first kind card on the server with exactly that name, or null if none matches.
     */
    private static JsonObject kindCards(MemberService members, String name) {
        for (JsonObject kind : members.kindCards) {
            if (name.equals(kind.get("name").getAsString())) {
                return kind;
            }
        }
        return null;
    }
}
