/*
 * Shows one points-exchange order. onCreate fills the code and status from the intent extras, then
 * getOrderDetail fetches the order. showOrder fills the time, receiver, address and goods from the
 * reply. The ship view opens DistributionInformationActivity with request code 1. When that screen
 * returns 101, this one passes 103 back to its own caller and closes. The fetch request is kept so
 * onDestroy can cancel it.
 */
package com.ralsalor.retail.app.manage.activity.weixin;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsalor.retail.app.manage.data.InstanceVo;
import com.ralsalor.retail.app.manage.data.OrderInfoVo;
import com.ralsalor.retail.app.manage.data.bo.OrderServiceDetailBo;
import com.ralsalor.retail.app.manage.global.Constants;
import com.ralsalor.retail.app.manage.network.AsyncHttpPost;
import com.ralsalor.retail.member.activity.TitleActivity;
import com.ralsalor.retail.member.service.RequestParameter;
import com.ralsalor.retail.member.util.DateUtil;
import com.elnolin.retail.app.manage.R;

import java.util.List;

/**
 * 积分兑换订单详情: a pending order (status 15) is shipped through DistributionInformationActivity as a
 * points order; the list reloads on result 103.
 */
public class PointOrderDetailsActivity extends TitleActivity {

    /**
     * The caller's status text, shown as is; the ship button follows the fetched order status
     * instead.
     */
    private String status;
    private String shopId;
    private String orderId;
    private AsyncHttpPost asyncHttpPost;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.point_order_details);
        // The customer name extra becomes the screen title.
        setTitleText(getIntent().getStringExtra("customerName"));
        showBackbtn();
        status = getIntent().getStringExtra("status");
        shopId = getIntent().getStringExtra("shopId");
        orderId = getIntent().getStringExtra("orderId");
        // A non-null code has its first three characters dropped before display, so "ABC123" shows
        // as "123".
        String code = getIntent().getStringExtra("code");
        ((TextView) findViewById(R.id.point_order_code)).setText(getString(R.string.point_order_code,
                code == null ? "" : code.substring(3)));
        ((TextView) findViewById(R.id.point_order_status)).setText(getString(R.string.point_order_status, status));
        getOrderDetail();
    }

    private void getOrderDetail() {
        RequestParameter parameter = new RequestParameter(true);
        parameter.setUrl(Constants.ORDER_DETAIL_URL);
        parameter.setParam("shopId", shopId);
        parameter.setParam("orderId", orderId);
        asyncHttpPost = new AsyncHttpPost(this, parameter, OrderServiceDetailBo.class, true,
                new AsyncHttpPost.RequestCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        OrderServiceDetailBo bo = (OrderServiceDetailBo) data;
                        // The screen is filled only when both the detail and its order info came
                        // back; otherwise only what the extras set stays shown.
                        if (bo.getOrderDetailVo() != null && bo.getOrderDetailVo().getOrderInfo() != null) {
                            showOrder(bo.getOrderDetailVo().getOrderInfo(), bo.getListVo());
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                    }
                });
        asyncHttpPost.execute();
    }

    private void showOrder(final OrderInfoVo vo, List<InstanceVo> goods) {
        View ship = findViewById(R.id.point_order_ship);
        // Ship shows only for status 15; the listener is set anyway, but a gone view takes no
        // taps.
        ship.setVisibility(vo.getStatus() != null && vo.getStatus() == 15 ? View.VISIBLE : View.GONE);
        ship.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PointOrderDetailsActivity.this, DistributionInformationActivity.class);
                intent.putExtra("orderInfoVo", vo);
                // orderType 1 and isPointOrder tell the shipping screen that this is a points
                // order.
                intent.putExtra("orderType", 1);
                intent.putExtra("isPointOrder", true);
                startActivityForResult(intent, 1);
            }
        });
        // Without an open time, the time label keeps its layout text.
        if (vo.getOpenTime() != null) {
            ((TextView) findViewById(R.id.point_order_time)).setText(getString(R.string.point_order_time,
                    DateUtil.timeToStrYMDHM_EN(vo.getOpenTime())));
        }
        ((TextView) findViewById(R.id.point_order_receiver)).setText(getString(R.string.point_order_receiver,
                vo.getReceiverName() == null ? "" : vo.getReceiverName(), vo.getMobile() == null ? "" : vo.getMobile()));
        ((TextView) findViewById(R.id.point_order_address)).setText(getString(R.string.point_order_address,
                vo.getAddress() == null ? "" : vo.getAddress()));
        LinearLayout goodsLayout = (LinearLayout) findViewById(R.id.point_order_goods);
        // Clearing first keeps a second showOrder from doubling the goods lines.
        goodsLayout.removeAllViews();
        if (goods != null) {
            for (InstanceVo instance : goods) {
                TextView line = new TextView(this);
                // Each line shows the original goods name and its count with trailing zeros
                // dropped, so 2.000 shows as 2; a null count shows empty.
                line.setText(getString(R.string.point_order_goods, instance.getOriginalGoodsName(),
                        instance.getAccountNum() == null ? "" : instance.getAccountNum().stripTrailingZeros().toPlainString()));
                goodsLayout.addView(line);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, including a cancelled shipping screen, leaves this screen open.
        if (requestCode == 1 && resultCode == 101) {
            setResult(103);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (asyncHttpPost != null) {
            asyncHttpPost.cancel();
        }
    }
}
