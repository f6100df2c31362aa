package com.ralsalor.retail.app.manage.activity.shopchain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.elnolin.retail.app.manage.R;
import com.ralsalor.retail.app.common.item.ItemEditList;
import com.ralsalor.retail.app.common.item.ItemEditText;
import com.ralsalor.retail.app.manage.common.SelectCategoryTypeDialog;
import com.ralsalor.retail.common.wheel.widget.WheelView;
import com.ralsalor.retail.member.activity.StartPath;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ShopInfoJobTest {

    @BeforeClass
    public static void server() throws Exception {
        StartPath.ensureServer();
    }

    /** Settings -> shop info of 城南母婴店: its industry shows; another industry, name, phone, area, hours and introduction are saved and show on reopening. */
    @Test
    public void shopInfoShowsAndSavesTheShopsIndustry() {
        Activity home = StartPath.login(StartPath.launch(), "100102", StartPath.USER, StartPath.PASSWORD);
        Activity settings = StartPath.openEntry(home, R.string.start_home_setting);
        ShopInfoActivity info = (ShopInfoActivity) StartPath.click(settings, settings.findViewById(R.id.shopInformation));
        ItemEditList industry = info.findViewById(R.id.retailIndustry);
        StartPath.await(() -> "日用百货".equals(industry.getCurrVal()));
        assertEquals("城南母婴店", ((ItemEditText) info.findViewById(R.id.retailName)).getCurrVal());
        assertEquals("13700000000", ((ItemEditText) info.findViewById(R.id.retailPhone)).getCurrVal());
        // a single shop buys from no appointed companies: no supplier list
        assertTrue(StartPath.texts(info.getWindow().getDecorView()).stream().noneMatch(text -> text.endsWith("个供应商")));

        industry.performClick();
        SelectCategoryTypeDialog industries = (SelectCategoryTypeDialog) ShadowDialog.getLatestDialog();
        industries.updateTypeByName("食品饮料");
        industries.getConfirmButton().performClick();
        ((ItemEditText) info.findViewById(R.id.retailName)).changeData("城南母婴生活馆");
        ((ItemEditText) info.findViewById(R.id.retailTel)).changeData("0571-88886666");
        ((ItemEditText) info.findViewById(R.id.retailSize)).changeData("85.5");
        pickTime(info.findViewById(R.id.retailStartTime), 9, 30);
        pickTime(info.findViewById(R.id.retailEndTime), 21, 0);
        ((ItemEditText) info.findViewById(R.id.wechat_remarks)).changeData("母婴用品，周末有活动");
        info.getRight().performClick();
        StartPath.await(info::isFinishing);

        Activity again = StartPath.click(settings, settings.findViewById(R.id.shopInformation));
        ItemEditList saved = again.findViewById(R.id.retailIndustry);
        StartPath.await(() -> "食品饮料".equals(saved.getCurrVal()));
        assertEquals("城南母婴生活馆", ((ItemEditText) again.findViewById(R.id.retailName)).getCurrVal());
        // the phone, area, opening hours and introduction come back as saved
        assertEquals("0571-88886666", ((ItemEditText) again.findViewById(R.id.retailTel)).getCurrVal());
        assertEquals("85.50", ((ItemEditText) again.findViewById(R.id.retailSize)).getCurrVal());
        assertEquals("09:30", ((ItemEditList) again.findViewById(R.id.retailStartTime)).getCurrVal());
        assertEquals("21:00", ((ItemEditList) again.findViewById(R.id.retailEndTime)).getCurrVal());
        assertEquals("母婴用品，周末有活动", ((ItemEditText) again.findViewById(R.id.wechat_remarks)).getCurrVal());
    }

    /** Taps the time row, turns the dialog's wheels to hour:minute and confirms. */
    private static void pickTime(View row, int hour, int minute) {
        assertTrue(row.isShown());
        row.performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ((WheelView) picker.findViewById(R.id.memberui_wheel1)).setCurrentItem(hour);
        ((WheelView) picker.findViewById(R.id.memberui_wheel2)).setCurrentItem(minute);
        picker.findViewById(R.id.memberui_wheel_confirm).performClick();
    }
}
