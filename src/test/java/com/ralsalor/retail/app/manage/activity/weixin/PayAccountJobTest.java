package com.ralsalor.retail.app.manage.activity.weixin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.elnolin.retail.app.manage.R;
import com.google.gson.JsonObject;
import com.ralsalor.retail.app.common.item.ItemEditText;
import com.ralsalor.retail.app.common.item.ItemTextView;
import com.ralsalor.retail.member.activity.StartPath;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class PayAccountJobTest {

    @BeforeClass
    public static void server() throws Exception {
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

    /** A shop that filed no receiving account (100003) opens 收款账户 and, by 修改, the form to add one, of its own details. */
    @Test
    public void aShopWithoutAccountReachesTheFormToAddOne() {
        Activity home = StartPath.login(StartPath.launch(), "100003", StartPath.USER, StartPath.PASSWORD);
        Activity account = StartPath.openEntry(home, R.string.start_home_pay_account);
        StartPath.await(() -> account.findViewById(R.id.tv_modification) != null);
        // nothing filed, so no change to cancel and no origin account to show
        assertFalse(account.findViewById(R.id.ll_cancel_layout).isShown());
        assertFalse(account.findViewById(R.id.tv_show_origin_account_info).isShown());
        Activity form = StartPath.click(account, account.findViewById(R.id.tv_modification));
        assertTrue(form instanceof PayAccountActivity);
        ItemEditText shopName = form.findViewById(R.id.iet_shop_name);
        StartPath.await(() -> "城东超市".equals(shopName.getStrVal()));
        StartPath.assertShown(shopName.getLblVal());
        assertTrue(shopName.getLblVal().isEnabled());
    }
}
