package com.ralsalor.retail.app.manage.activity.weixin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elnolin.retail.app.manage.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ralsalor.retail.app.common.item.ItemEditList;
import com.ralsalor.retail.app.common.item.ItemEditText;
import com.ralsalor.retail.app.common.item.ItemTextView;
import com.ralsalor.retail.app.fire.views.InfoSelectorDialog;
import com.ralsalor.retail.app.fire.views.NewDispalyImageView;
import com.ralsalor.retail.app.fire.views.PickPhotoDialog;
import com.ralsalor.lib.widget.NewWidgetImagAddBtn;
import com.ralsalor.retail.common.wheel.widget.WheelView;
import com.ralsalor.retail.common.wheel.widget.adapters.ArrayWheelAdapter;
import com.ralsalor.retail.member.activity.StartPath;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PayAccountJobTest {

    /** Fresh data for each test: one files the account of 100003, which another finds without one. */
    @Before
    public void server() throws Exception {
        StartPath.ensureServer();
    }

    @Test
    public void theAccountWaitingForPicturesIsSentBackToReview() {
        Activity home = StartPath.login(StartPath.launch(), StartPath.SHOP, StartPath.USER, StartPath.PASSWORD);
        Activity account = StartPath.openEntry(home, R.string.start_home_pay_account);
        assertTrue(account instanceof PayAccountAuditActivity);
        ItemTextView shopName = account.findViewById(R.id.itv_shop_name);
        StartPath.await(() -> "城西服饰店".equals(shopName.getLblVal().getText().toString()));
        JsonObject held = StartPath.server().accounts.payAccounts.get("E0001");
        assertEquals(102, held.get("subStatus").getAsInt());
        // the head shows the picture upload of this state, not the test remittance's prompt and amount
        assertTrue(account.findViewById(R.id.ll_addimg).isShown());
        assertFalse(account.findViewById(R.id.tv_auditting_need_remit_content).isShown());
        assertFalse(account.findViewById(R.id.et_remit_count).isShown());

        long before = System.currentTimeMillis();
        account.findViewById(R.id.title_right).performClick();
        StartPath.await(account::isFinishing);
        assertEquals(1, held.get("subStatus").getAsInt());

        // under review, submitted now
        Activity again = StartPath.openEntry(home, R.string.start_home_pay_account);
        StartPath.await(() -> again.findViewById(R.id.tv_commit_time) != null);
        TextView time = again.findViewById(R.id.tv_commit_time);
        StartPath.await(() -> time.getText().toString().contains("年"));
        SimpleDateFormat format = new SimpleDateFormat("提交时间：yyyy年MM月dd日 HH:mm");
        String shown = time.getText().toString();
        assertTrue(shown, shown.equals(format.format(new Date(before))) || shown.equals(format.format(new Date())));
    }

    /** A refused change of account whose cancel the server turns down: 取消变更 shows the server's reason and the screen stays. */
    @Test
    public void aCancelTheServerRefusesShowsItsReason() {
        JsonObject held = StartPath.server().accounts.payAccounts.get("E0001");
        held.addProperty("subStatus", 3);
        held.addProperty("hasOriginAccInfo", 1);
        Activity home = StartPath.login(StartPath.launch(), StartPath.SHOP, StartPath.USER, StartPath.PASSWORD);
        Activity account = StartPath.openEntry(home, R.string.start_home_pay_account);
        StartPath.await(() -> account.findViewById(R.id.ll_cancel_layout) != null && account.findViewById(R.id.ll_cancel_layout).isShown());
        StartPath.tap(account.findViewById(R.id.tv_cancel_change));
        Dialog ask = ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        StartPath.tap(StartPath.findText(ask.getWindow().getDecorView(), "确定"));
        StartPath.await(() -> ShadowDialog.getLatestDialog() != ask
                && StartPath.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("没有可取消的变更"));
        assertFalse(account.isFinishing());
    }

    /** A shop that filed no receiving account (100003) opens 收款账户 and, by 修改, the form to add one, of its own details. */
    @Test
    public void aShopWithoutAccountReachesTheFormToAddOne() {
        Activity home = StartPath.login(StartPath.launch(), "100003", StartPath.USER, StartPath.PASSWORD);
        Activity account = StartPath.openEntry(home, R.string.start_home_pay_account);
        StartPath.await(() -> account.findViewById(R.id.tv_modification) != null);
        // nothing filed, so no change to cancel and no origin account to show
        assertFalse(account.findViewById(R.id.ll_cancel_layout).isShown());
        assertFalse(account.findViewById(R.id.tv_show_origin_account_info).isShown());
        Activity form = addForm(account);
        ItemEditText shopName = form.findViewById(R.id.iet_shop_name);
        StartPath.assertShown(shopName.getLblVal());
        assertTrue(shopName.getLblVal().isEnabled());
    }

    /**
     * 100003 fills the form by touch, picks 中国建设银行 from 开户银行's list and files the account with 提交; reopened,
     * 收款账户 shows the bank and the 商户类型 picked.
     */
    @Test
    public void aShopFilesItsAccountWithABankPickedFromTheList() throws IOException {
        Activity home = StartPath.login(StartPath.launch(), "100003", StartPath.USER, StartPath.PASSWORD);
        fileAccount(home, 0);

        Activity again = StartPath.openEntry(home, R.string.start_home_pay_account);
        StartPath.await(() -> again.findViewById(R.id.itv_deposit_bank) != null
                && "中国建设银行".equals(((ItemTextView) again.findViewById(R.id.itv_deposit_bank)).getLblVal().getText().toString()));
        for (int row : new int[]{R.id.wtv_business_type, R.id.itv_deposit_bank}) {
            StartPath.scrollTo(((ItemTextView) again.findViewById(row)).getLblVal());
            StartPath.assertShown(((ItemTextView) again.findViewById(row)).getLblVal());
        }
        assertEquals("自然人", ((ItemTextView) again.findViewById(R.id.wtv_business_type)).getLblVal().getText().toString());
    }

    /** 100003 files two 其他 pictures; refused and reopened by 修改, each shows in its own slot, and the second's delete icon removes that slot. */
    @Test
    public void eachFiledOtherPictureIsDeletedFromItsOwnSlot() throws IOException {
        Activity home = StartPath.login(StartPath.launch(), "100003", StartPath.USER, StartPath.PASSWORD);
        fileAccount(home, 2);
        // the review refuses it, so 修改 opens the filed account to mend
        for (JsonObject held : StartPath.server().accounts.payAccounts.values()) {
            if ("6217001210012345".equals(held.getAsJsonObject("paymentAccAuditAttrVo").get("accountNumber").getAsString())) {
                held.addProperty("subStatus", 3);
            }
        }
        Activity account = StartPath.openEntry(home, R.string.start_home_pay_account);
        StartPath.await(() -> account.findViewById(R.id.tv_modification) != null && account.findViewById(R.id.tv_modification).isShown());
        Activity form = StartPath.click(account, account.findViewById(R.id.tv_modification));
        LinearLayout other = form.findViewById(R.id.ll_img_other);
        StartPath.await(() -> other.getChildCount() == 3);
        NewDispalyImageView second = (NewDispalyImageView) other.getChildAt(1);
        assertTrue(((NewDispalyImageView) other.getChildAt(0)).getImgName().startsWith("retail/") && second.getImgName().startsWith("retail/"));
        touch(second.findViewById(com.ralsalor.retail.member.R.id.img_remove));
        assertEquals(-1, other.indexOfChild(second));
        assertEquals(2, other.getChildCount());
    }

    /** 100003 files two 其他 pictures; refused, reopened by 修改 and sent again with 提交, the account still holds both. */
    @Test
    public void aRefusedAccountSentAgainKeepsItsOtherPictures() throws IOException {
        Activity home = StartPath.login(StartPath.launch(), "100003", StartPath.USER, StartPath.PASSWORD);
        fileAccount(home, 2);
        String entity = null;
        for (String id : StartPath.server().accounts.payAccounts.keySet()) {
            if ("6217001210012345".equals(StartPath.server().accounts.payAccounts.get(id).getAsJsonObject("paymentAccAuditAttrVo").get("accountNumber").getAsString())) {
                entity = id;
                StartPath.server().accounts.payAccounts.get(id).addProperty("subStatus", 3);
            }
        }
        Activity account = StartPath.openEntry(home, R.string.start_home_pay_account);
        StartPath.await(() -> account.findViewById(R.id.tv_modification) != null && account.findViewById(R.id.tv_modification).isShown());
        Activity form = StartPath.click(account, account.findViewById(R.id.tv_modification));
        LinearLayout other = form.findViewById(R.id.ll_img_other);
        StartPath.await(() -> other.getChildCount() == 3);
        List<String> shown = Arrays.asList(((NewDispalyImageView) other.getChildAt(0)).getImgName(), ((NewDispalyImageView) other.getChildAt(1)).getImgName());
        submit(form);

        List<String> held = new ArrayList<>();
        for (JsonElement img : StartPath.server().accounts.payAccounts.get(entity).getAsJsonObject("paymentAccAuditAttrVo").getAsJsonArray("auditImgVos")) {
            if ("OTHER_URL".equals(img.getAsJsonObject().get("kind").getAsString())) {
                held.add(img.getAsJsonObject().get("path").getAsString());
            }
        }
        assertEquals(shown, held);
    }

    /** 100003 types a legal person's phone that is no mobile number: 提交 refuses the form and names that field. */
    @Test
    public void aMalformedLegalPersonPhoneIsRefused() {
        Activity home = StartPath.login(StartPath.launch(), "100003", StartPath.USER, StartPath.PASSWORD);
        Activity account = StartPath.openEntry(home, R.string.start_home_pay_account);
        StartPath.await(() -> account.findViewById(R.id.tv_modification) != null);
        Activity form = addForm(account);
        pick(form.findViewById(R.id.iel_bussiness_mode), "实体店铺");
        pick(form.findViewById(R.id.wtv_shop_type), "自然人");
        type(form, R.id.iet_merchant_abbreviation, "城东超市");
        type(form, R.id.iet_corporate_name, "王五");
        type(form, R.id.iet_corporate_tel_num, "1390000");
        StartPath.tap(form.findViewById(R.id.title_right));
        assertTrue(StartPath.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("法人联系电话填写有误！"));
    }

    /** Fills the form by touch, with that many 其他 pictures, and files the account with 提交. */
    private static void fileAccount(Activity home, int others) throws IOException {
        Activity account = StartPath.openEntry(home, R.string.start_home_pay_account);
        StartPath.await(() -> account.findViewById(R.id.tv_modification) != null);
        PayAccountActivity form = (PayAccountActivity) addForm(account);
        pick(form.findViewById(R.id.iel_bussiness_mode), "实体店铺");
        pick(form.findViewById(R.id.wtv_shop_type), "自然人");
        type(form, R.id.iet_merchant_abbreviation, "城东超市");
        type(form, R.id.iet_corporate_name, "王五");
        type(form, R.id.iet_corporate_tel_num, "13900000001");
        type(form, R.id.iet_corporate_certificate_num, "330105198002021234");
        for (int slot : new int[]{R.id.img_front_add_btn, R.id.img_verso_add_btn, R.id.business_place_btn, R.id.id_hand_btn,
                R.id.img_shop_img_btn, R.id.shop_inner_btn, R.id.img_front_add_btn_2, R.id.img_verso_add_btn_2}) {
            takePicture(form, form.findViewById(slot));
        }
        LinearLayout other = form.findViewById(R.id.ll_img_other);
        for (int i = 0; i < others; i++) {
            takePicture(form, (NewDispalyImageView) other.getChildAt(i));
        }
        type(form, R.id.iet_account_holder_name, "王五");
        pick(form.findViewById(R.id.iel_deposit_bank), "中国建设银行");
        type(form, R.id.iet_account_bank_num, "6217001210012345");
        type(form, R.id.iet_account_reserved_tel, "13900000000");
        type(form, R.id.iet_account_certificate_num, "330105198002021234");
        submit(form);
    }

    /** Gets and types the SMS code, agrees and sends the form with 提交, confirmed. */
    private static void submit(Activity form) {
        // a code sent before is no more the one to type
        StartPath.server().accounts.smsCodes.remove("13900000000");
        touch(StartPath.findText(form.findViewById(R.id.iet_send_message_valid_code), form.getString(com.ralsalor.retail.member.R.string.memberui_get_code)));
        StartPath.await(() -> StartPath.server().accounts.smsCodes.containsKey("13900000000"));
        type(form, R.id.iet_message_valid_code, StartPath.server().accounts.smsCodes.get("13900000000"));
        touch(form.findViewById(R.id.img_select));

        StartPath.tap(form.findViewById(R.id.title_right));
        Dialog ask = ShadowDialog.getLatestDialog();
        // the question falls in before a user answers it
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        StartPath.tap(StartPath.findText(ask.getWindow().getDecorView(), form.getString(R.string.confirm)));
        StartPath.await(form::isFinishing);
    }

    /** Opens the form to add an account by 修改 and waits for the shop's details in it. */
    /** A picture button marks its picture unsaved and clears the mark. */
    @Test
    public void aPictureButtonShowsAndHidesItsUnsavedMark() {
        Activity home = StartPath.login(StartPath.launch(), StartPath.SHOP, StartPath.USER, StartPath.PASSWORD);
        Activity account = StartPath.openEntry(home, R.string.start_home_pay_account);
        NewWidgetImagAddBtn front = account.findViewById(R.id.img_front_add_btn);
        front.showUnsaveImg();
        assertEquals(View.VISIBLE, front.findViewById(R.id.saveTag).getVisibility());
        front.dismissUnsaveImg();
        assertEquals(View.GONE, front.findViewById(R.id.saveTag).getVisibility());
    }

    private static Activity addForm(Activity account) {
        Activity form = StartPath.click(account, account.findViewById(R.id.tv_modification));
        assertTrue(form instanceof PayAccountActivity);
        ItemEditText shopName = form.findViewById(R.id.iet_shop_name);
        StartPath.await(() -> "城东超市".equals(shopName.getStrVal()));
        return form;
    }

    /** Taps the row (or text) and, in the list it opens, turns the wheel to that entry and confirms. */
    public static void pick(View row, String entry) {
        Dialog before = ShadowDialog.getLatestDialog();
        touch(row);
        StartPath.await(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() instanceof InfoSelectorDialog
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog list = ShadowDialog.getLatestDialog();
        // the dialog comes in before a user turns its wheel
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        WheelView wheel = list.findViewById(R.id.card_type_wheel);
        ArrayWheelAdapter<?> entries = (ArrayWheelAdapter<?>) wheel.getViewAdapter();
        for (int i = 0; i < entries.getItemsCount(); i++) {
            if (entry.equals(entries.getItemText(i).toString())) {
                wheel.setCurrentItem(i);
            }
        }
        StartPath.tap(list.findViewById(R.id.card_type_confirm));
        assertEquals(entry, row instanceof ItemEditList ? ((ItemEditList) row).getStrVal() : ((TextView) row).getText().toString());
    }

    private static void type(Activity form, int row, String text) {
        ItemEditText item = form.findViewById(row);
        touch(item.getLblVal());
        item.getLblVal().setText(text);
    }

    /** Scrolls to the view and, once the form stands still, taps it. */
    /** Scrolls the view into sight, lets the screen settle and taps it. */
    public static void touch(View view) {
        StartPath.scrollTo(view);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        StartPath.tap(view);
    }

    /** Taps the picture slot, 拍照, grants the camera as a user answers and returns a picture; waits until the screen takes it. */
    private static void takePicture(Activity form, NewDispalyImageView slot) throws IOException {
        touch(slot);
        PickPhotoDialog photo = (PickPhotoDialog) ShadowDialog.getLatestDialog();
        StartPath.tap(photo.getPhotoTake());
        Intent camera = shadowOf(form).getNextStartedActivity();
        if ("android.content.pm.action.REQUEST_PERMISSIONS".equals(camera.getAction())) {
            ShadowActivity.PermissionsRequest asked = shadowOf(form).getLastRequestedPermission();
            assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
            shadowOf(form.getApplication()).grantPermissions(Manifest.permission.CAMERA);
            form.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
            camera = shadowOf(form).getNextStartedActivity();
        }
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Bitmap picture = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath())) {
            picture.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        // the phone's storage, where the camera put the picture, is mounted
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(form).receiveResult(camera, Activity.RESULT_OK, null);
        // the screen takes the picture up 300 ms after it came back
        StartPath.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return "1".equals(slot.getIsPicChange());
        });
    }
}
