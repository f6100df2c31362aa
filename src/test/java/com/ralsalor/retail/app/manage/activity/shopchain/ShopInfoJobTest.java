package com.ralsalor.retail.app.manage.activity.shopchain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.elnolin.retail.app.manage.R;
import com.ralsalor.retail.app.common.item.ItemEditList;
import com.ralsalor.retail.app.common.item.ItemEditText;
import com.ralsalor.retail.app.manage.common.SelectCategoryTypeDialog;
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

    /** Settings -> shop info of 城南母婴店: its industry shows; another industry and name are saved and show on reopening. */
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
        info.getRight().performClick();
        StartPath.await(info::isFinishing);

        Activity again = StartPath.click(settings, settings.findViewById(R.id.shopInformation));
        ItemEditList saved = again.findViewById(R.id.retailIndustry);
        StartPath.await(() -> "食品饮料".equals(saved.getCurrVal()));
        assertEquals("城南母婴生活馆", ((ItemEditText) again.findViewById(R.id.retailName)).getCurrVal());
    }
}
