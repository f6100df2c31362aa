package com.ralsalor.retail.app.manage.activity.weixin;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ralsalor.retail.app.manage.data.OrderInfoVo;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.elnolin.retail.app.manage.R;

/**
 * Refusing an order's delivery: the order and the shop's refuse reasons (added through
 * OrderRefuseReasonAddActivity). The code names no reason list or refuse request, so the order stays as it is.
 */
public class OrderRefuseReasonListActivity extends TitleActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_refuse_reason_list);
        setTitleRes(R.string.refuse_reason);
        showBackbtn();
        OrderInfoVo orderInfoVo = (OrderInfoVo) getIntent().getSerializableExtra("orderInfoVo");
        ((TextView) findViewById(R.id.refuse_order_code)).setText(getString(R.string.missingscreens_refuse_order_code,
                orderInfoVo == null || orderInfoVo.getCode() == null ? "" : orderInfoVo.getCode()));
        findViewById(R.id.refuse_reason_add).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.refuse_reason_add) {
            startActivity(new Intent(this, OrderRefuseReasonAddActivity.class));
        }
    }
}
