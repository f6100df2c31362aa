/*
 * Shows one income or expense entry, using only what the opening intent carries, with no request
 * of its own. getIntentData reads the flow number and type code into fields, and findview puts
 * them into the title and two text views; a missing value shows as empty text. initData does
 * nothing, and the left title button closes the screen.
 */
package com.ralsalor.retail.app.manage.activity.weixin.accountmanager;

import android.view.View;
import android.widget.TextView;

import com.ralsalor.retail.app.fire.activity.BaseTitleActivity;
import com.elnolin.retail.app.manage.R;

/**
 * 收支明细详情
 * The code names no request for one money flow, so the screen shows the flow number and type that the list passes.
 */
public class AccountOrderDetailActivity extends BaseTitleActivity {
    private String moneyFlowId;
    /**
     * Boxed, so a missing "order_type" extra stays null, which getTypeName shows as an empty type.
     */
    private Byte orderType;

    @Override
    public int getBodyLayoutId() {
        return R.layout.activity_account_order_detail;
    }

    @Override
    public void getIntentData() {
        moneyFlowId = getIntent().getStringExtra("moneyFlowId");
        orderType = (Byte) getIntent().getSerializableExtra("order_type");
    }

    @Override
    public void findview() {
        setTitleText(getString(R.string.accounts_order_detail));
        setTitleLeft("返回", R.drawable.back_return);
        ((TextView) findViewById(R.id.account_order_type_tv)).setText(getTypeName());
        ((TextView) findViewById(R.id.account_order_flow_tv)).setText(moneyFlowId != null ? moneyFlowId : "");
    }

    /**
     * Maps type codes 1, 4, 5 and 6 to the names for distribution rebate, sales income, withdrawal
     * and refund. Null or any other code gives an empty string; for example, 2 shows nothing.
     */
    private String getTypeName() {
        if (orderType == null) {
            return "";
        }
        switch (orderType.byteValue()) {
            case 1:
                return "分销返利";
            case 4:
                return "销售收入";
            case 5:
                return "提现";
            case 6:
                return "退款";
            default:
                return "";
        }
    }

    @Override
    public void initData() {
    }

    @Override
    public void addListener() {
        // The left title button closes the screen, the same as going back.
        getTiTleLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
