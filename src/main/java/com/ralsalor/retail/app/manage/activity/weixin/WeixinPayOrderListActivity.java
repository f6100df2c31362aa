package com.ralsalor.retail.app.manage.activity.weixin;

import android.os.Bundle;
import android.widget.ListView;

import com.ralsalor.retail.app.manage.adapter.weixin.EpayOrderListAdapter;
import com.ralsalor.retail.app.manage.data.bo.WeiXinBillBo;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.elnolin.retail.app.manage.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 支付详情: the e-pay bills of one channel ("payMode": WEIXIN, ALI or QQ).
 * The code names no request for the bills, so the list holds what this screen is given: none.
 */
public class WeixinPayOrderListActivity extends TitleActivity {
    private List<WeiXinBillBo> epayOrderList = new ArrayList<WeiXinBillBo>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weixin_pay_order_list);
        setTitleRes(R.string.accounts_pay_order_list);
        showBackbtn();
        String payMode = getIntent().getStringExtra("payMode");
        ListView listView = (ListView) findViewById(R.id.weixin_pay_order_list);
        listView.setAdapter(new EpayOrderListAdapter(epayOrderList, getLayoutInflater(), this,
                payMode != null ? payMode : ""));
    }
}
