/*
 * Covers the setup guide that shop "100002" gets on login. The guide's shop details are filled in,
 * its next button leads to GuideParamSettingActivity, and those settings are saved to the server's
 * configs for "S0002". The second test clears the application's user, shop and organization, then
 * checks that a new launch reopens the unsaved guide. The polling loops pair an idle main looper
 * with a 25 ms sleep and stop after 400 rounds, so work done off the main thread can post back in
 * time.
 */
package com.ralsalor.retail.app.manage.activity.helpguidemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.test.platform.app.InstrumentationRegistry;

import com.elnolin.retail.app.manage.R;
import com.ralsalor.lib.widget.WidgetEditTextMuliteView;
import com.ralsalor.lib.widget.WidgetEditTextView;
import com.ralsalor.lib.widget.WidgetSwichBtn;
import com.ralsalor.lib.widget.WidgetTextView;
import com.ralsalor.retail.member.common.CommonSelectTypeDialog;
import com.ralsalor.retail.app.manage.common.SelectCategoryTypeDialog;
import com.ralsalor.retail.app.manage.common.SelectEreaDialog;
import com.ralsalor.retail.member.activity.BaseActivity;
import com.ralsalor.retail.member.activity.StartPath;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ShopGuideJobTest {

    @BeforeClass
    public static void server() throws Exception {
        StartPath.ensureServer();
    }

    /** On a phone's screen in touch mode, where a user types into the field he tapped. */
    @Test
    public void newShopsFirstLoginFillsTheShopDetailsThenGoesToTheParameters() throws Exception {
        // Set before the guide opens, so the focus request on the name field runs under touch-mode
        // rules.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        Activity guide = StartPath.login(StartPath.launch(), "100002", StartPath.USER, StartPath.PASSWORD);
        assertTrue(guide.getClass().getName(), guide instanceof ShopGuideActivity);
        WidgetTextView code = guide.findViewById(R.id.shop_info_code);
        // Polls until the shop code has loaded into the field; the assertion below reports the
        // value if it never arrives.
        for (int i = 0; i < 400 && !"100002".equals(code.getTxtContent().getText().toString()); i++) {
            idle();
        }
        assertEquals("100002", code.getTxtContent().getText().toString());

        ((WidgetTextView) guide.findViewById(R.id.belong_guild)).showNumberKeyBord();
        // On this field, showNumberKeyBord opens the industry dialog, taken here as the latest
        // dialog and confirmed without choosing an item.
        SelectCategoryTypeDialog industry = (SelectCategoryTypeDialog) ShadowDialog.getLatestDialog();
        industry.getConfirmButton().performClick();
        ((WidgetTextView) guide.findViewById(R.id.belong_area)).showNumberKeyBord();
        SelectEreaDialog area = (SelectEreaDialog) ShadowDialog.getLatestDialog();
        area.getConfirmButton().performClick();
        EditText name = ((WidgetEditTextView) guide.findViewById(R.id.shop_info_name)).getTxtContent();
        // requestFocus returns true only if the field took focus, which touch mode requires of a
        // focusable field.
        assertTrue(name.requestFocus());
        name.setText("街角便利店");
        ((WidgetEditTextMuliteView) guide.findViewById(R.id.detail_address)).getTxtContent().setText("杭州市西湖区文二路8号");
        ((WidgetEditTextView) guide.findViewById(R.id.shop_info_contacts)).getTxtContent().setText("李四");
        ((WidgetEditTextView) guide.findViewById(R.id.shop_info_moblie)).getTxtContent().setText("13900000002");
        guide.findViewById(R.id.btn_next).performClick();

        // Polls for the intent the next button starts, waiting up to 400 idle rounds.
        Intent next = null;
        for (int i = 0; i < 400 && next == null; i++) {
            idle();
            next = shadowOf(guide).getNextStartedActivity();
        }
        assertEquals(GuideParamSettingActivity.class.getName(), next.getComponent().getClassName());
        // The shop's name on the server must already be updated when the parameter screen starts.
        assertEquals("街角便利店", StartPath.server().data.shops.get("100002").name);

        // the parameters: each choice opens, the discount switch shows its rate field, the choices are saved
        Activity params = Robolectric.buildActivity(GuideParamSettingActivity.class, next).setup().get();
        WidgetTextView odd = params.findViewById(R.id.odd_dispose);
        // Waits for the default odd-amount choice to load before its dialog is opened.
        StartPath.await(() -> "不处理".equals(odd.getOnNewText()));
        odd.showNumberKeyBord();
        CommonSelectTypeDialog oddChoices = (CommonSelectTypeDialog) ShadowDialog.getLatestDialog();
        assertTrue(oddChoices.isShowing());
        oddChoices.getConfirmButton().performClick();
        ((WidgetTextView) params.findViewById(R.id.each_dispose)).showNumberKeyBord();
        // The second choice must open its own dialog, not leave the confirmed first one as the
        // latest.
        assertTrue(ShadowDialog.getLatestDialog() != oddChoices && ShadowDialog.getLatestDialog().isShowing());
        // The minimum rate field stays hidden until the discount switch is checked.
        assertEquals(View.GONE, params.findViewById(R.id.discount_rate_min).getVisibility());
        ((WidgetSwichBtn) params.findViewById(R.id.discount_setting)).getmBoolBtn().setChecked(true);
        assertEquals(View.VISIBLE, params.findViewById(R.id.discount_rate_min).getVisibility());
        ((WidgetSwichBtn) params.findViewById(R.id.guide_choice)).getmBoolBtn().setChecked(true);
        params.findViewById(R.id.btn_shop_finish).performClick();
        StartPath.await(params::isFinishing);
        // A checked guide switch is saved as "1" in the configuration of "S0002".
        assertEquals("1", StartPath.server().settings.configs.get("S0002").get("configShoppingGuideChoice").getAsString());
    }

    /** After a new start the launcher's own login opens the unfinished guide of the same shop. */
    @Test
    public void unfinishedGuideOpensAgainAfterANewStart() throws Exception {
        StartPath.ensureServer(); // fresh data: the guide of 100002 not yet saved
        Activity guide = StartPath.login(StartPath.launch(), "100002", StartPath.USER, StartPath.PASSWORD);
        assertTrue(guide instanceof ShopGuideActivity);
        // a new process holds no user, shop or organization until a login hands them on
        BaseActivity.mApplication.setmUserInfo(null);
        BaseActivity.mApplication.setmShopInfo(null);
        BaseActivity.mApplication.setmOrganizationInfo(null);
        // Launching again with no user in the application must still lead to the guide of the same
        // shop.
        Activity again = StartPath.launch();
        assertTrue(again.getClass().getName(), again instanceof ShopGuideActivity);
        WidgetTextView code = again.findViewById(R.id.shop_info_code);
        // Stops waiting when the screen either finishes or shows the shop code, so a finishing
        // screen does not run the wait out.
        StartPath.await(() -> again.isFinishing() || "100002".equals(code.getTxtContent().getText().toString()));
        // The screen must stay open, which means the wait ended because the code loaded.
        assertTrue(!again.isFinishing());
    }

    /**
     * Runs queued main-thread work, then sleeps 25 ms so tasks on other threads can post back
     * before the next check.
     */
    private static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(25);
    }
}
