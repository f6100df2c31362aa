/*
 * Robolectric tests for opening a shop from the login screen. Each test drives the real screens
 * against the server that StartPath provides, then reads and changes that server's data and
 * settings directly. The submit helper fills the open-shop form and returns the screen the submit
 * click leads to. The first test opens a shop with an activation code, saves its guide and checks
 * that the code cannot be used twice. The second checks that going back fills the login fields.
 * The third binds a Taobao sign-in by calling its callback URL over HTTP.
 */
package com.ralsalor.retail.app.manage.activity.openshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.elnolin.retail.app.manage.R;
import com.ralsalor.lib.widget.WidgetEditTextMuliteView;
import com.ralsalor.lib.widget.WidgetEditTextView;
import com.ralsalor.lib.widget.WidgetTextView;
import com.ralsalor.retail.app.common.item.ItemEditText;
import com.ralsalor.retail.app.fire.activity.BaseTitleActivity;
import com.ralsalor.retail.app.manage.activity.helpguidemanager.GuideParamSettingActivity;
import com.ralsalor.retail.app.manage.activity.helpguidemanager.ShopGuideActivity;
import com.ralsalor.retail.app.manage.activity.syncalidata.AliRetailWebViewActivity;
import com.ralsalor.retail.app.manage.common.SelectCategoryTypeDialog;
import com.ralsalor.retail.app.manage.common.SelectEreaDialog;
import com.ralsalor.retail.member.activity.LoginActivity;
import com.ralsalor.retail.member.activity.StartPath;
import com.ralsalor.retail.member.common.ErrDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.time.Duration;

import server.ServerData;

@RunWith(RobolectricTestRunner.class)
public class OpenShopJobTest {

    @BeforeClass
    public static void server() throws Exception {
        StartPath.ensureServer();
    }

    /**
     * Sets the shop name, a fixed phone number and the activation code through
     * ItemEditText.changeData, then clicks submit. It returns whatever screen the click leads to,
     * and the caller checks that screen's type.
     */
    private static Activity submit(Activity open, String shopName, String code) {
        ((ItemEditText) open.findViewById(R.id.Item_shopName)).changeData(shopName);
        ((ItemEditText) open.findViewById(R.id.Item_phoneNum)).changeData("13912345678");
        ((ItemEditText) open.findViewById(R.id.Item_activateCode)).changeData(code);
        return StartPath.click(open, open.findViewById(R.id.btn_open_shop_submit));
    }

    /** Login -> open shop: an activation code opens a shop once; its owner logs in and is sent to the guide of that shop. */
    @Test
    public void activationCodeOpensAShopItsOwnerLogsInto() {
        Activity login = StartPath.launch();
        // The open-shop button is on the login layout, so its id comes from the member module's R
        // rather than the manage module's.
        Activity open = StartPath.click(login, login.findViewById(com.ralsalor.retail.member.R.id.image_open_shop));
        assertTrue(open instanceof OpenShopActivity);
        Activity success = submit(open, "街角花店", "1234 5678 1234 5678");
        assertTrue(success instanceof OpenShopSuccessActivity);
        // The shop code is only known once the shop is open, so it is read off the success screen
        // and used as the key into the server's shops.
        String code = ((TextView) success.findViewById(R.id.tv_open_shop_shopcode_edit)).getText().toString();
        ServerData.Shop shop = StartPath.server().data.shops.get(code);
        assertEquals("街角花店", shop.name);
        // The code is typed with spaces, as "1234 5678 1234 5678", yet the server must have
        // dropped it in its space-free form, 1234567812345678, from the activation codes.
        assertTrue(!StartPath.server().settings.activationCodes.contains("1234567812345678"));

        // Logging in from the success screen first raises an ErrDialog; clicking its getIKnow
        // button lets the flow go on to the guide.
        success.findViewById(R.id.btn_login).performClick();
        ((ErrDialog) ShadowDialog.getLatestDialog()).getIKnow().performClick();
        // the guide, reached without an earlier login, shows the new shop and its industries
        Activity guide = StartPath.next(success);
        assertTrue(guide instanceof ShopGuideActivity);
        WidgetTextView shown = guide.findViewById(R.id.shop_info_code);
        // The guide fills its fields after loading the shop, so the test polls until the code it
        // shows equals the one just opened.
        StartPath.await(() -> code.equals(shown.getTxtContent().getText().toString()));
        assertEquals("街角花店", ((WidgetEditTextView) guide.findViewById(R.id.shop_info_name)).getTxtContent().getText().toString());
        ((WidgetTextView) guide.findViewById(R.id.belong_guild)).showNumberKeyBord();
        // The showNumberKeyBord call on the industry field must open a SelectCategoryTypeDialog;
        // that dialog, and then the area dialog, are confirmed without changing a choice.
        assertTrue(ShadowDialog.getLatestDialog() instanceof SelectCategoryTypeDialog && ShadowDialog.getLatestDialog().isShowing());
        ((SelectCategoryTypeDialog) ShadowDialog.getLatestDialog()).getConfirmButton().performClick();
        ((WidgetTextView) guide.findViewById(R.id.belong_area)).showNumberKeyBord();
        ((SelectEreaDialog) ShadowDialog.getLatestDialog()).getConfirmButton().performClick();
        // the guide is saved with the name typed on the phone's screen
        EditText name = ((WidgetEditTextView) guide.findViewById(R.id.shop_info_name)).getTxtContent();
        // Focus is taken, and asserted, before the new name is entered, so the text goes into a
        // focused field the way typing on the screen would.
        assertTrue(name.requestFocus());
        name.setText("街角鲜花店");
        ((WidgetEditTextMuliteView) guide.findViewById(R.id.detail_address)).getTxtContent().setText("杭州市西湖区文二路9号");
        ((WidgetEditTextView) guide.findViewById(R.id.shop_info_contacts)).getTxtContent().setText("赵六");
        ((WidgetEditTextView) guide.findViewById(R.id.shop_info_moblie)).getTxtContent().setText("13912345678");
        StartPath.scrollTo(guide.findViewById(R.id.btn_next));
        assertTrue(StartPath.click(guide, guide.findViewById(R.id.btn_next)) instanceof GuideParamSettingActivity);
        // The Shop fetched before the guide is read again, so this check relies on the server
        // changing that same object in place when the guide is saved.
        assertEquals("街角鲜花店", shop.name);

        // the code is used up
        Activity again = StartPath.click(login, login.findViewById(com.ralsalor.retail.member.R.id.image_open_shop));
        // The test expects submit to hand back the same form when the used-up code is sent again,
        // because no new screen opens.
        assertTrue(submit(again, "街角书店", "1234 5678 1234 5678") == again);
    }

    /** Back from the opened shop: the login screen holds the new shop's code, its admin and password. */
    @Test
    public void backFromTheOpenedShopFillsTheLoginWithItsAccount() {
        // This test adds its own code first, so it does not depend on the code the first test uses
        // up, whatever order the tests run in.
        StartPath.server().settings.activationCodes.add("1111222233334444");
        Activity login = StartPath.launch();
        Activity open = StartPath.click(login, login.findViewById(com.ralsalor.retail.member.R.id.image_open_shop));
        Activity success = submit(open, "街角茶店", "1111 2222 3333 4444");
        String code = ((TextView) success.findViewById(R.id.tv_open_shop_shopcode_edit)).getText().toString();
        String name = ((TextView) success.findViewById(R.id.tv_open_shop_admin_name_edit)).getText().toString();
        String password = ((TextView) success.findViewById(R.id.tv_open_shop_admin_pwd_edit)).getText().toString();

        ((BaseTitleActivity) success).getTiTleLeft().performClick();
        ((ErrDialog) ShadowDialog.getLatestDialog()).getIKnow().performClick();
        Activity back = StartPath.next(success);
        assertTrue(back instanceof LoginActivity);
        assertEquals(code, ((EditText) back.findViewById(com.ralsalor.retail.member.R.id.edit_shop_num)).getText().toString());
        assertEquals(name, ((EditText) back.findViewById(com.ralsalor.retail.member.R.id.edit_user_name)).getText().toString());
        assertEquals(password, ((EditText) back.findViewById(com.ralsalor.retail.member.R.id.edit_pass)).getText().toString());
    }

    /** Open shop by Taobao: once signed in there, the shop opened takes that sign-in. */
    @Test
    public void taobaoSignInIsBoundToTheShopOpened() throws Exception {
        Activity login = StartPath.launch();
        Activity open = StartPath.click(login, login.findViewById(com.ralsalor.retail.member.R.id.image_open_shop));
        // The Taobao button opens a web view screen; the URL that screen last loaded carries the
        // entityId and the redirect_uri used below.
        Activity taobao = StartPath.click(open, open.findViewById(R.id.ali_open_shop));
        assertTrue(taobao instanceof AliRetailWebViewActivity);
        String page = shadowOf((WebView) taobao.findViewById(R.id.ali_retail_webview)).getLastLoadedUrl();
        // All text after the first ?entityId= is taken as the id, and the server's binding for
        // that id is compared at the end.
        String entityId = page.substring(page.indexOf("?entityId=") + "?entityId=".length());

        // the sign-in page (not rebuilt here) sends its user back to the stand-in
        String back = page.substring(page.indexOf("redirect_uri=") + "redirect_uri=".length()) + "&code=taobao-code";
        // The callback URL is everything after redirect_uri= with a code added by &, which assumes
        // it already has a query. It is fetched over real HTTP and its whole body read, so the
        // server has handled the request before polling starts.
        try (InputStream in = new URL(back).openStream()) {
            in.readAllBytes();
        }
        // the screen asks for the binding on a timer: the clock goes on until it answers
        StartPath.await(() -> {
            // Each poll moves the main looper's clock on by 100 ms, letting the screen's timed
            // request run, until a dialog is showing.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        });
        ShadowDialog.getLatestDialog().findViewById(R.id.agree).performClick();
        Activity reopen = StartPath.next(taobao);
        assertTrue(reopen instanceof OpenShopActivity);

        Activity success = submit(reopen, "淘宝小店", "8765 4321 8765 4321");
        assertTrue(success instanceof OpenShopSuccessActivity);
        String code = ((TextView) success.findViewById(R.id.tv_open_shop_shopcode_edit)).getText().toString();
        // The test polls until the new shop's entityId equals what the server recorded for the web
        // view's entityId.
        StartPath.await(() -> StartPath.server().data.shops.get(code).entityId.equals(StartPath.server().settings.aliBindings.get(entityId)));
    }
}
