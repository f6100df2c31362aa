package com.ralsalor.retail.app.manage.activity.weixin;

import android.os.Bundle;
import android.widget.TextView;

import com.ralsalor.retail.member.activity.TitleActivity;
import com.elnolin.retail.app.manage.R;

/**
 * The e-pay bills of one channel (the "pay" bundle: payMode, auditMessage...).
 * The code names no bill list request, so the screen shows the channel's account state that the caller passes.
 */
public class WeiXinEpayBillListActivity extends TitleActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weixin_epay_bill_list);
        setTitleRes(R.string.missingscreens_epay_bill);
        showBackbtn();
        Bundle pay = getIntent().getBundleExtra("pay");
        if (pay == null) {
            pay = new Bundle();
        }
        ((TextView) findViewById(R.id.epay_bill_channel)).setText("WEIXIN".equalsIgnoreCase(pay.getString("payMode"))
                ? R.string.missingscreens_epay_channel_weixin : R.string.missingscreens_epay_channel_ali);
        String auditMessage = pay.getString("auditMessage");
        ((TextView) findViewById(R.id.epay_bill_audit)).setText(getString(R.string.missingscreens_epay_audit,
                auditMessage == null ? "" : auditMessage));
    }
}
