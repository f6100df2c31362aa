/*
 * Robolectric tests that drive the shop-info screen by touch: each logs in, opens settings, then
 * shop info. One test changes the industry, text fields and opening hours, saves with the title's
 * right button, and reopens the screen from the same settings activity to read the values back.
 * The other takes a logo through the image dialog, camera permission, a camera intent and a crop
 * screen, saves it, and checks the logo and image maps the server recorded. takeLogo and
 * assertShowsLogo are package-visible helpers. pickFromRow is private.
 */
package com.ralsalor.retail.app.manage.activity.shopchain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.elnolin.retail.app.manage.R;
import com.ralsalor.retail.app.common.item.ItemEditList;
import com.ralsalor.retail.app.common.item.ItemEditText;
import com.ralsalor.retail.app.common.item.ItemPortraitImage;
import com.ralsalor.retail.app.manage.common.AddImageDialog;
import com.ralsalor.retail.app.manage.common.SelectCategoryTypeDialog;
import com.ralsalor.retail.common.wheel.widget.WheelView;
import com.ralsalor.retail.member.activity.StartPath;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ShopInfoJobTest {

    /**
     * Runs once before this class's tests rather than before each one.
     */
    @BeforeClass
    public static void server() throws Exception {
        StartPath.ensureServer();
    }

    /** Settings -> shop info of 城南母婴店: its industry shows; another industry, name, phone, area, hours and introduction are saved and show on reopening. */
    @Test
    public void shopInfoShowsAndSavesTheShopsIndustry() {
        // Shop code 100102; login takes the launched screen and returns the home screen.
        Activity home = StartPath.login(StartPath.launch(), "100102", StartPath.USER, StartPath.PASSWORD);
        Activity settings = StartPath.openEntry(home, R.string.start_home_setting);
        ShopInfoActivity info = (ShopInfoActivity) StartPath.click(settings, settings.findViewById(R.id.shopInformation));
        ItemEditList industry = info.findViewById(R.id.retailIndustry);
        // The industry row is filled by a request, so the test polls for it before reading any
        // field.
        StartPath.await(() -> "日用百货".equals(industry.getCurrVal()));
        assertEquals("城南母婴店", ((ItemEditText) info.findViewById(R.id.retailName)).getCurrVal());
        assertEquals("13700000000", ((ItemEditText) info.findViewById(R.id.retailPhone)).getCurrVal());
        // a single shop buys from no appointed companies: no supplier list
        assertTrue(StartPath.texts(info.getWindow().getDecorView()).stream().noneMatch(text -> text.endsWith("个供应商")));

        industry.performClick();
        // The dialog just opened by the click is the latest one shown.
        SelectCategoryTypeDialog industries = (SelectCategoryTypeDialog) ShadowDialog.getLatestDialog();
        industries.updateTypeByName("食品饮料");
        industries.getConfirmButton().performClick();
        ((ItemEditText) info.findViewById(R.id.retailName)).changeData("城南母婴生活馆");
        ((ItemEditText) info.findViewById(R.id.retailTel)).changeData("0571-88886666");
        ((ItemEditText) info.findViewById(R.id.retailSize)).changeData("85.5");
        // Wheel positions 9 and 30 are read back below as "09:30", and 21 and 0 as "21:00".
        pickFromRow(info.findViewById(R.id.retailStartTime), 9, 30);
        pickFromRow(info.findViewById(R.id.retailEndTime), 21, 0);
        ((ItemEditText) info.findViewById(R.id.wechat_remarks)).changeData("母婴用品，周末有活动");
        // The title's right button saves the form; the screen finishes once the save succeeds.
        info.getRight().performClick();
        StartPath.await(info::isFinishing);

        // The settings activity is still alive, so a fresh ShopInfoActivity loads the saved data.
        Activity again = StartPath.click(settings, settings.findViewById(R.id.shopInformation));
        ItemEditList saved = again.findViewById(R.id.retailIndustry);
        StartPath.await(() -> "食品饮料".equals(saved.getCurrVal()));
        assertEquals("城南母婴生活馆", ((ItemEditText) again.findViewById(R.id.retailName)).getCurrVal());
        // the phone, area, opening hours and introduction come back as saved
        assertEquals("0571-88886666", ((ItemEditText) again.findViewById(R.id.retailTel)).getCurrVal());
        // The area typed as "85.5" comes back with two decimals.
        assertEquals("85.50", ((ItemEditText) again.findViewById(R.id.retailSize)).getCurrVal());
        assertEquals("09:30", ((ItemEditList) again.findViewById(R.id.retailStartTime)).getCurrVal());
        assertEquals("21:00", ((ItemEditList) again.findViewById(R.id.retailEndTime)).getCurrVal());
        assertEquals("母婴用品，周末有活动", ((ItemEditText) again.findViewById(R.id.wechat_remarks)).getCurrVal());
    }

    /** 城东超市's logo taken by the camera is saved and shows on reopening; a second one replaces it in the stand-in. */
    @Test
    public void shopLogoIsSavedShownAndChanged() throws IOException {
        Activity home = StartPath.login(StartPath.launch(), "100003", StartPath.USER, StartPath.PASSWORD);
        Activity settings = StartPath.openEntry(home, R.string.start_home_setting);
        Activity info = StartPath.click(settings, settings.findViewById(R.id.shopInformation));
        // Waiting for the name confirms the shop's data has loaded before the logo is changed.
        StartPath.await(() -> "城东超市".equals(((ItemEditText) info.findViewById(R.id.retailName)).getCurrVal()));
        takeLogo(info, info.findViewById(R.id.retailLogoImage));
        StartPath.tap(((ShopInfoActivity) info).getRight());
        StartPath.await(info::isFinishing);
        // The map is kept and read again after the second save, so first holds the logo key from
        // the first save.
        Map<String, String> logos = StartPath.server().settings.logos;
        String first = logos.get("S0003");

        Activity again = StartPath.click(settings, settings.findViewById(R.id.shopInformation));
        ItemPortraitImage logo = again.findViewById(R.id.retailLogoImage);
        assertShowsLogo(logo);
        takeLogo(again, logo);
        StartPath.tap(((ShopInfoActivity) again).getRight());
        StartPath.await(again::isFinishing);
        // The second save must store a new key, keep an image under it, and leave no image under
        // the first key.
        assertNotEquals(first, logos.get("S0003"));
        assertTrue(StartPath.server().settings.images.containsKey(logos.get("S0003")));
        assertFalse(StartPath.server().settings.images.containsKey(first));
    }

    /** Takes a logo by touch: the logo row, 拍照, the camera permission granted as a user answers, a picture, the crop's done. */
    static void takeLogo(Activity screen, ItemPortraitImage logo) throws IOException {
        // Brings the logo row on screen before it is tapped.
        StartPath.scrollTo(logo);
        StartPath.tap(logo.getPortImge());
        StartPath.tap(((AddImageDialog) ShadowDialog.getLatestDialog()).getAddFromCapture());
        // No request is recorded when the permission is already held, for example on a second
        // call.
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        if (asked != null) {
            assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
            shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.CAMERA);
            // Delivers the grant to the activity in the way the system would after the user
            // answers.
            screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                    new int[] {PackageManager.PERMISSION_GRANTED});
        }
        // The capture intent the screen started after the permission step.
        Intent camera = shadowOf(screen).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Bitmap picture = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
        // Writes a 120×120 JPEG to the file the intent names as its output, because no camera runs
        // to fill it.
        try (FileOutputStream out = new FileOutputStream(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath())) {
            picture.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        // The result carries no data; the screen reads the picture from the output file.
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
        Activity crop = StartPath.next(screen);
        // 完成 crops only once the crop frame stands on the picture, which a background job puts there
        StartPath.await(() -> org.robolectric.util.ReflectionHelpers.getField(crop, "cropView") != null);
        StartPath.tap(crop.findViewById(com.soundcloud.android.crop.R.id.btn_done));
        StartPath.await(crop::isFinishing);
        // Hands the crop screen's result back to the shop-info screen.
        StartPath.returnResult(screen, crop);
        assertShowsLogo(logo);
    }

    /** The logo row shows a picture. */
    static void assertShowsLogo(ItemPortraitImage logo) {
        // The bitmap is set asynchronously after the crop.
        StartPath.await(() -> logo.getBitmapPortrait() != null);
        // The image view must draw that very bitmap instance, not just some picture.
        assertSame(logo.getBitmapPortrait(), ((BitmapDrawable) logo.getPortImge().getDrawable()).getBitmap());
    }

    /** Taps the time row, turns the dialog's wheels to hour:minute and confirms. */
    private static void pickFromRow(View row, int hour, int minute) {
        // Fails early if the row is hidden, since a click on a hidden row proves nothing.
        assertTrue(row.isShown());
        row.performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ((WheelView) picker.findViewById(R.id.memberui_wheel1)).setCurrentItem(hour);
        ((WheelView) picker.findViewById(R.id.memberui_wheel2)).setCurrentItem(minute);
        // Confirming writes the chosen time into the row.
        picker.findViewById(R.id.memberui_wheel_confirm).performClick();
    }
}
