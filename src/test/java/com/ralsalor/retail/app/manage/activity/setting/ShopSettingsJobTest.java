/*
 * Robolectric tests for four settings screens, each reached from the settings entry that
 * settings() opens after logging in: data clear, screen adverts, receipt notes and payment kinds.
 * Screen results are checked against collections held by StartPath.server(), such as orders,
 * adverts, images, pay ways and shop data. Lists such as held and the orders list are read live,
 * so polling them inside StartPath.await sees the screens' saves. These tests change that state
 * (orders removed, adverts reordered or deleted) and do not restore it.
 */
package com.ralsalor.retail.app.manage.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.elnolin.retail.app.manage.R;
import com.google.gson.JsonObject;
import com.ralsalor.retail.app.common.item.ItemEditText;
import com.ralsalor.retail.app.fire.views.PickPhotoDialog;
import com.ralsalor.retail.member.activity.StartPath;
import com.ralsalor.retail.member.common.ErrDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Data clear, screen adverts, receipt notes and payment kinds, each reached from the settings screen. */
@RunWith(RobolectricTestRunner.class)
public class ShopSettingsJobTest {

    /**
     * Runs once before the class's tests; each login below needs the server that
     * StartPath.ensureServer makes ready.
     */
    @BeforeClass
    public static void server() throws Exception {
        StartPath.ensureServer();
    }

    /**
     * Logs in with StartPath's defaults and opens the home entry labelled by the settings string.
     */
    private static Activity settings() {
        Activity home = StartPath.login(StartPath.launch(), StartPath.SHOP, StartPath.USER, StartPath.PASSWORD);
        return StartPath.openEntry(home, R.string.start_home_setting);
    }

    /**
     * Gives the orders of shop S0001 whose time falls on yesterday.
     */
    private static List<JsonObject> ordersOfYesterday() {
        // Formats the moment one day before now with mill2String and parses it back with
        // String2mill; the parsed value is the start of the window.
        long start = com.ralsalor.retail.member.common.CommonUtils.String2mill(
                com.ralsalor.retail.member.common.CommonUtils.mill2String(System.currentTimeMillis() - 86400000L), 0);
        List<JsonObject> rows = new ArrayList<JsonObject>();
        // Reads the live order list on each call, so an await can poll it while orders are being
        // removed.
        for (JsonObject o : StartPath.server().reports.orders) {
            long time = o.get("time").getAsLong();
            // The window is half-open: an order at start counts, and one at start + 86400000 ms
            // does not.
            if ("S0001".equals(o.get("shopId").getAsString()) && time >= start && time < start + 86400000L) {
                rows.add(o);
            }
        }
        return rows;
    }

    /**
     * Clicks clear, types the password in the dialog that opens and confirms with the member
     * module's yes button.
     */
    private static void typePassword(Activity clear, String password) {
        clear.findViewById(R.id.clear_button).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialog_password)).setText(password);
        dialog.findViewById(com.ralsalor.retail.member.R.id.yes_onclik).performClick();
    }

    /** Yesterday's business data of the shop is cleared with the user's password; a wrong one clears nothing. */
    @Test
    public void dataClearRemovesTheDaysBusinessData() {
        Activity settings = settings();
        StartPath.scrollTo(settings.findViewById(R.id.clearData));
        Activity clear = StartPath.click(settings, settings.findViewById(R.id.clearData));
        assertTrue(clear instanceof DataClearSettingActivity);
        // the shop's own dates, labelled; no shop to pick
        List<String> shown = StartPath.texts(clear.getWindow().getDecorView());
        // The start-date label must be shown, and the bracketed prompt to pick a shop must not be.
        assertTrue(shown.toString(), shown.contains(clear.getString(R.string.startdate)) && !shown.contains("[" + clear.getString(R.string.please_select_shop) + "]"));
        // Counts are taken before clearing; requiring at least one order yesterday keeps the later
        // asserts from passing with nothing removed.
        int held = StartPath.server().reports.orders.size();
        int yesterday = ordersOfYesterday().size();
        assertTrue(yesterday > 0);

        // A wrong password must bring up a showing ErrDialog and leave the order count unchanged.
        typePassword(clear, "654321");
        StartPath.await(() -> ShadowDialog.getLatestDialog() instanceof ErrDialog && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(held, StartPath.server().reports.orders.size());

        // With the right password, yesterday's orders go, and the total drops by exactly that
        // many, so no order from another day is removed.
        typePassword(clear, "123456");
        StartPath.await(() -> ordersOfYesterday().isEmpty());
        assertEquals(held - yesterday, StartPath.server().reports.orders.size());
    }

    /** The shop's screen adverts show; the second one's icon deletes it alone; a picture from the album is uploaded, added last and sorted. */
    @Test
    public void screenAdvertIsAddedAndDeleted() throws Exception {
        Activity settings = settings();
        StartPath.scrollTo(settings.findViewById(R.id.screen_advertising));
        Activity adverts = StartPath.click(settings, settings.findViewById(R.id.screen_advertising));
        Activity pictures = StartPath.click(adverts, adverts.findViewById(R.id.pic_upload_rl));
        assertTrue(pictures instanceof PictureUpLoadActivity);
        PictureUpLoadActivity upload = (PictureUpLoadActivity) pictures;
        // Waits until three slots load with A1 first; mDisPlayList is read directly from the
        // screen.
        StartPath.await(() -> upload.mDisPlayList.size() == 3 && "A1".equals(upload.mDisPlayList.get(0).getImageId()));
        // held is the server's live advert list for E0001, so later waits see the deletion and the
        // save.
        List<JsonObject> held = StartPath.server().settings.adverts.get("E0001");

        // Taps the second slot's delete icon, then button1 of the confirm dialog.
        StartPath.tap(upload.mDisPlayList.get(1).getView().findViewById(R.id.pic_del_icon));
        StartPath.tap(ShadowDialog.getLatestDialog().findViewById(com.cyterel.lib.R.id.button1));
        // Both the server list and the screen must shrink, to 1 and 2, and the advert left must be
        // A1.
        StartPath.await(() -> held.size() == 1 && upload.mDisPlayList.size() == 2);
        assertEquals("A1", held.get(0).get("id").getAsString());
        StartPath.assertShown(upload.mDisPlayList.get(0).getView());
        assertEquals("A1", upload.mDisPlayList.get(0).getImageId());
        // The layout holding the slots must then hold exactly two children.
        assertEquals(2, ((android.view.ViewGroup) upload.mDisPlayList.get(0).getView().getParent()).getChildCount());

        // the add slot stands under the advert
        StartPath.tap(upload.mDisPlayList.get(1).getView().findViewById(R.id.pic_contain));
        // Chooses the album option of the photo picker dialog.
        StartPath.tap(((PickPhotoDialog) ShadowDialog.getLatestDialog()).getAlbum());
        // Writes a few bytes to a temporary file, whose path is returned as the picked picture.
        File picture = File.createTempFile("advert", ".png");
        Files.write(picture.toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G'});
        ArrayList<String> paths = new ArrayList<String>(Collections.singletonList(picture.getPath()));
        // Delivers RESULT_OK with a paths extra to the intent the screen started for a result, as
        // the album screen would.
        shadowOf(upload).receiveResult(shadowOf(upload).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("paths", paths));
        // the screen adds the picks a second after a worker thread posts them: the clock goes on until they show
        StartPath.await(() -> {
            // Each poll moves the main looper clock forward 100 ms, so the delayed post that adds
            // the pick can run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return upload.mDisPlayList.size() == 3;
        });
        // The title's right button saves; the wait then needs two held adverts whose codes sort to
        // 1 and 2.
        StartPath.tap(upload.getTitleRight());
        StartPath.await(() -> held.size() == 2 && codes(held).equals("[1, 2]"));
        boolean added = false;
        for (JsonObject o : held) {
            // ISO-8859-1 maps each byte to one character, so the file's bytes compare exactly with
            // the stored image string; any held advert may match.
            added |= new String(Files.readAllBytes(picture.toPath()), java.nio.charset.StandardCharsets.ISO_8859_1)
                    .equals(StartPath.server().settings.images.get(o.get("downloadUrl").getAsString()));
        }
        assertTrue(added);
    }

    /** Two adverts, the first moved down by its arrow and saved, then moved back and saved in the same visit: each is held once, in the order shown, and shows so reopened. */
    @Test
    public void advertsMovedAndSavedTwiceAreHeldOnce() {
        Activity settings = settings();
        StartPath.scrollTo(settings.findViewById(R.id.screen_advertising));
        Activity adverts = StartPath.click(settings, settings.findViewById(R.id.screen_advertising));
        PictureUpLoadActivity upload = (PictureUpLoadActivity) StartPath.click(adverts, adverts.findViewById(R.id.pic_upload_rl));
        // Waits until two adverts with ids show; moved is the same ids in reverse.
        StartPath.await(() -> shown(upload).size() == 2);
        List<String> first = shown(upload);
        List<String> moved = new ArrayList<String>(first);
        Collections.reverse(moved);
        List<JsonObject> held = StartPath.server().settings.adverts.get("E0001");

        // Each move is checked on screen and then on the server after saving, so a second save in
        // the same visit must not duplicate or lose an advert.
        moveFirstDown(upload);
        assertEquals(moved, shown(upload));
        save(upload);
        assertEquals(moved, ids(held));
        moveFirstDown(upload);
        assertEquals(first, shown(upload));
        save(upload);
        assertEquals(first, ids(held));

        // Leaves with the left title button and reopens from the adverts screen to read what was
        // stored.
        StartPath.tap(upload.getTiTleLeft());
        PictureUpLoadActivity again = (PictureUpLoadActivity) StartPath.click(adverts, adverts.findViewById(R.id.pic_upload_rl));
        StartPath.await(() -> !again.mDisPlayList.isEmpty());
        assertEquals(first, shown(again));
        // The two adverts plus a third slot with no id, which shown() leaves out.
        assertEquals(3, again.mDisPlayList.size());
    }

    /** The ids of the adverts the screen shows, top down. */
    private static List<String> shown(PictureUpLoadActivity upload) {
        // Walks the layout's children top down and matches each one to a slot by view identity, so
        // the order follows the layout, not mDisPlayList. Slots with a null or empty id are
        // skipped.
        android.view.ViewGroup layout = upload.findViewById(R.id.upload_image_layout);
        List<String> ids = new ArrayList<String>();
        for (int i = 0; i < layout.getChildCount(); i++) {
            for (com.ralsalor.retail.app.fire.views.DisplayImageView slot : upload.mDisPlayList) {
                if (slot.getView() == layout.getChildAt(i) && slot.getImageId() != null && !slot.getImageId().isEmpty()) {
                    ids.add(slot.getImageId());
                }
            }
        }
        return ids;
    }

    /**
     * Advert ids in the server list's own order.
     */
    private static List<String> ids(List<JsonObject> adverts) {
        List<String> ids = new ArrayList<String>();
        for (JsonObject o : adverts) {
            ids.add(o.get("id").getAsString());
        }
        return ids;
    }

    private static void moveFirstDown(PictureUpLoadActivity upload) {
        android.view.ViewGroup layout = upload.findViewById(R.id.upload_image_layout);
        // Keeps the top frame so the wait can check where that same view ends up.
        android.view.View top = layout.getChildAt(0);
        // Taps the top frame's down arrow.
        StartPath.tap(top.findViewById(R.id.down));
        // the swap is animated: the clock goes on until the frame stands second
        StartPath.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return layout.getChildAt(1) == top;
        });
    }

    private static void save(PictureUpLoadActivity upload) {
        // The toast count is read before the tap; a save counts as done once at least one more
        // toast has shown.
        int toasts = org.robolectric.shadows.ShadowToast.shownToastCount();
        StartPath.tap(upload.getTitleRight());
        StartPath.await(() -> org.robolectric.shadows.ShadowToast.shownToastCount() > toasts);
    }

    /**
     * Codes are sorted before printing, so the held order does not matter; for example codes 2 and
     * 1 give "[1, 2]".
     */
    private static String codes(List<JsonObject> adverts) {
        List<String> codes = new ArrayList<String>();
        for (JsonObject o : adverts) {
            codes.add(o.get("code").getAsString());
        }
        Collections.sort(codes);
        return codes.toString();
    }

    /** A receipt note takes the shop's address from the stand-in. */
    @Test
    public void receiptNoteTakesTheShopsAddress() {
        Activity settings = settings();
        // The printPatern row opens the receipt settings screen, where a note can be added.
        Activity receipt = StartPath.click(settings, settings.findViewById(R.id.printPatern));
        assertTrue(receipt instanceof ReceiptSettingActicity);
        ReceiptAddNoteActivity add = (ReceiptAddNoteActivity) StartPath.click(receipt, receipt.findViewById(R.id.receipt_note_add));
        ItemEditText note = add.findViewById(R.id.note_detail);
        // The expected note is the fixed label followed by the address held for StartPath.SHOP.
        String address = "地址:" + StartPath.server().data.shops.get(StartPath.SHOP).address;
        // Opening the presets and clicking item 1 is repeated inside the wait until the note holds
        // the address.
        StartPath.await(() -> {
            add.findViewById(R.id.note_list).performClick();
            AlertDialog presets = ShadowAlertDialog.getLatestAlertDialog();
            shadowOf(presets).clickOnItem(1);
            return address.equals(note.getCurrVal());
        });
        // The note screen must still be open before its save is tapped.
        assertFalse(add.isFinishing());
        // Saves, passes the note screen's result back, and expects the address as the first
        // receipt note.
        add.getTitleRight().performClick();
        StartPath.returnResult(receipt, add);
        assertEquals(address, ((ListView) receipt.findViewById(R.id.receipt_note_list)).getAdapter().getItem(0));
    }

    /** The payment kinds are the session shop's. */
    @Test
    public void payWaysAreTheShops() {
        Activity settings = settings();
        Activity payWays = StartPath.click(settings, settings.findViewById(R.id.busnessMode));
        assertTrue(payWays instanceof PayWaySettingActivity);
        ListView rows = payWays.findViewById(R.id.pay_way_list);
        // Waits for three rows, then checks that the server also holds three pay ways for S0001.
        StartPath.await(() -> rows.getAdapter().getCount() == 3);
        assertEquals(3, StartPath.server().settings.payWays.get("S0001").size());
        // The third row's text is also the failure message, so a mismatch shows what was listed.
        assertTrue(String.valueOf(rows.getAdapter().getItem(2)), String.valueOf(rows.getAdapter().getItem(2)).contains("会员卡"));
    }
}
