/*
 * Binds each goods line of a store order to a list row. The row shows the quantity, a price chosen
 * by permission, the style code and the name, and tapping it opens StoreOrderAddStyleActivity for
 * editing. Callers pass in the order through setOrderGoodsVo, and the version, memo, send end time
 * and order type through the other setters. conver reads these fields when it binds a row and
 * again when the click fires, so they must be set before rows are shown. While no order is set,
 * conver binds nothing.
 */
package com.ralsalor.retail.app.manage.adapter.logisticmanager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ralsalor.retail.app.fire.utils.CommonAdapter;
import com.ralsalor.retail.app.fire.utils.ViewHolder;
import com.ralsalor.retail.app.manage.activity.logisticmanager.StoreOrderAddStyleActivity;
import com.ralsalor.retail.app.manage.data.OrderGoodsDetailVo;
import com.ralsalor.retail.app.manage.data.OrderGoodsVo;
import com.ralsalor.retail.member.common.CommonUtils;
import com.elnolin.retail.app.manage.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

public class StoreOrderStyleAdapter extends CommonAdapter<OrderGoodsDetailVo> {

    /**
     * This is the same list the base adapter shows. Its size is sent as styleSize when a row is
     * clicked, so any change to the list before then is counted.
     */
    private List<OrderGoodsDetailVo> datas;
    private Long lastVer;
    private String mome;
    private Long sendEndTime;
    private OrderGoodsVo orderGoodsVo;
    /**
     * Sent on as callOrderType; the orderType extra itself is always the constant "order".
     */
    private String orderType;

    public void setOrderGoodsVo(OrderGoodsVo orderGoodsVo) {
        this.orderGoodsVo = orderGoodsVo;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setLastVer(Long lastVer) {
        this.lastVer = lastVer;
    }

    public void setMome(String mome) {
        this.mome = mome;
    }

    public void setSendEndTime(Long sendEndTime) {
        this.sendEndTime = sendEndTime;
    }

    public StoreOrderStyleAdapter(Context context, List<OrderGoodsDetailVo> datas, int layoutId) {
        super(context, datas, layoutId);
        this.datas = datas;
    }

    @Override
    public void conver(ViewHolder holder, final OrderGoodsDetailVo orderGoodsDetailVo) {
        if (orderGoodsVo != null) {
            // Every row gets the same order-level id in this hidden view, and the click handler
            // later reads it back from the view's text.
            holder.setTextView(R.id.orderGoodsDetailId, orderGoodsVo.getOrderGoodsId(), "");
            // 订货量为空时清空数量，否则设置数据
            if (orderGoodsDetailVo.getGoodsSum() != null) {
                // The quantity is rounded half-up to a whole number, so 3.5 shows as "x4".
                holder.setTextView(R.id.clothes_count, "x" + orderGoodsDetailVo.getGoodsSum().setScale(0, BigDecimal.ROUND_HALF_UP), "");
            } else {
                holder.setTextView(R.id.clothes_count, "", "");
            }
            // 订货金额为空时清空金额，否则设置数据
            if (orderGoodsDetailVo.getGoodsTotalPrice() != null) {
                // A null total price leaves the price blank. Otherwise the amount shown is the
                // purchase total or the hang-tag total, zero when that one is null, formatted to
                // two decimals: 12.5 shows as "¥12.50".
                DecimalFormat df = new DecimalFormat("0.00");
                BigDecimal price;
                // 根据权限判断显示进货价
                if(CommonUtils.getPermission("ACTION_PURCHASE_RETURN_PRICE_SEARCH")){
                    price = orderGoodsDetailVo.getGoodsPurchaseTotalPrice()!=null?orderGoodsDetailVo.getGoodsPurchaseTotalPrice(): BigDecimal.ZERO;
                }else {
                    price = orderGoodsDetailVo.getGoodsHangTagTotalPrice()!=null?orderGoodsDetailVo.getGoodsHangTagTotalPrice(): BigDecimal.ZERO;
                }
                holder.setTextView(R.id.clothes_countcost, "¥" + df.format(price), "");
            } else {
                holder.setTextView(R.id.clothes_countcost, "", "");
            }
            // 款号为空时清空款号，否则设置数据
            if (orderGoodsDetailVo.getStyleCode() != null) {
                holder.setTextView(R.id.clothes_modelnumber, "款号:" + orderGoodsDetailVo.getStyleCode(), "");
            } else {
                holder.setTextView(R.id.clothes_modelnumber, "", "");
            }
            if (orderGoodsDetailVo.getGoodsName() != null) {
                holder.setTextView(R.id.clothes_name, orderGoodsDetailVo.getGoodsName(), "");
            }
            // A new listener is attached at every bind, so a recycled row opens the goods it now
            // shows and not the ones it showed before.
            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String packGoodsId = "";
                    // The views are looked up in the clicked row, which is the convert view this
                    // listener was attached to.
                    TextView id = (TextView) view.findViewById(R.id.orderGoodsDetailId);
                    TextView styleCode = (TextView) view.findViewById(R.id.clothes_modelnumber);
                    String styleCodeTxt = "";
                    if (styleCode.getText() != null) {
                        styleCodeTxt = orderGoodsDetailVo.getStyleCode();
                    }
                    if (id.getText() != null) {
                        packGoodsId += id.getText();
                        // mContext must be an Activity, because the editor is started for a result
                        // with request code 100 and that activity receives it.
                        Intent intent = new Intent(mContext, StoreOrderAddStyleActivity.class);
                        intent.putExtra("orderType", "order");
                        intent.putExtra("packGoodsId", packGoodsId);
                        intent.putExtra("billStatus", orderGoodsVo.getBillStatus());
                        intent.putExtra("operateType", "edit");
                        intent.putExtra("supplyId", orderGoodsVo.getSupplyId());
                        intent.putExtra("styleCode", styleCodeTxt);
                        intent.putExtra("styleSize", datas.size());
                        intent.putExtra("callOrderType", orderType);
                        intent.putExtra("inWareHouseId", orderGoodsVo.getInWareHouseId());
                        intent.putExtra("outWareHouseId", orderGoodsVo.getOutWareHouseId());
                        intent.putExtra("lastVer", lastVer);
                        intent.putExtra("memo", mome);
                        intent.putExtra("sendEndTime", sendEndTime);
                        intent.putExtra("styleId", orderGoodsDetailVo.getStyleId());
                        ((Activity) mContext).startActivityForResult(intent, 100);
                    }
                }
            });
        }
    }
}
