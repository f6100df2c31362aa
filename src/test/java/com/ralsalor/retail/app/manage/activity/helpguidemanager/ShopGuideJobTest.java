package com.ralsalor.retail.app.manage.activity.helpguidemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.elnolin.retail.app.manage.R;
import com.ralsalor.lib.widget.WidgetEditTextMuliteView;
import com.ralsalor.lib.widget.WidgetEditTextView;
import com.ralsalor.lib.widget.WidgetTextView;
import com.ralsalor.retail.app.manage.common.SelectCategoryTypeDialog;
import com.ralsalor.retail.app.manage.common.SelectEreaDialog;
import com.ralsalor.retail.member.activity.StartPath;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ShopGuideJobTest {

    @BeforeClass
    public static void server() throws Exception {
        StartPath.ensureServer();
    }

    @Test
    public void newShopsFirstLoginFillsTheShopDetailsThenGoesToTheParameters() throws Exception {
        Activity guide = StartPath.login(StartPath.launch(), "100002", StartPath.USER, StartPath.PASSWORD);
        assertTrue(guide.getClass().getName(), guide instanceof ShopGuideActivity);
        WidgetTextView code = guide.findViewById(R.id.shop_info_code);
        for (int i = 0; i < 400 && !"100002".equals(code.getTxtContent().getText().toString()); i++) {
            idle();
        }
        assertEquals("100002", code.getTxtContent().getText().toString());

        ((WidgetTextView) guide.findViewById(R.id.belong_guild)).showNumberKeyBord();
        SelectCategoryTypeDialog industry = (SelectCategoryTypeDialog) ShadowDialog.getLatestDialog();
        industry.getConfirmButton().performClick();
        ((WidgetTextView) guide.findViewById(R.id.belong_area)).showNumberKeyBord();
        SelectEreaDialog area = (SelectEreaDialog) ShadowDialog.getLatestDialog();
        area.getConfirmButton().performClick();
        ((WidgetEditTextView) guide.findViewById(R.id.shop_info_name)).getTxtContent().setText("街角便利店");
        ((WidgetEditTextMuliteView) guide.findViewById(R.id.detail_address)).getTxtContent().setText("杭州市西湖区文二路8号");
        ((WidgetEditTextView) guide.findViewById(R.id.shop_info_contacts)).getTxtContent().setText("李四");
        ((WidgetEditTextView) guide.findViewById(R.id.shop_info_moblie)).getTxtContent().setText("13900000002");
        guide.findViewById(R.id.btn_next).performClick();

        Intent next = null;
        for (int i = 0; i < 400 && next == null; i++) {
            idle();
            next = shadowOf(guide).getNextStartedActivity();
        }
        assertEquals(GuideParamSettingActivity.class.getName(), next.getComponent().getClassName());

    }

    private static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(25);
    }
}
