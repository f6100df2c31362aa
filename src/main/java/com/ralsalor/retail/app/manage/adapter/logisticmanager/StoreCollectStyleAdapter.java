/*
 * Binds the style lines of a stock-in order. Each row shows a style code, a rounded quantity, a
 * total price and a name. A row stays unfilled until setOrderGoodsVo has supplied the order
 * header. Tapping a row opens StoreCollectAddStyleActivity in edit mode, passing header fields and
 * the row's style, and waits for the result under the request code given to the constructor.
 */
package com.ralsalor.retail.app.manage.adapter.logisticmanager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ralsalor.retail.app.fire.utils.CommonAdapter;
import com.ralsalor.retail.app.fire.utils.ViewHolder;
import com.ralsalor.retail.app.manage.activity.logisticmanager.StoreCollectAddStyleActivity;
import com.ralsalor.retail.app.manage.data.OrderGoodsVo;
import com.ralsalor.retail.app.manage.data.StockInDetailVo;
import com.ralsalor.retail.member.common.CommonUtils;
import com.elnolin.retail.app.manage.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

/**
 * 入货单 门店收货款式 adapter
 */
public class StoreCollectStyleAdapter extends CommonAdapter<StockInDetailVo> {


    /**
     * The same list given to the superclass; only its size is sent as "styleSize".
     */
    private List<StockInDetailVo> datas;
    /**
     * Request code for the edit screen's result, set once in the constructor.
     */
    private int STYLE_REQUEST_CODE;
    /**
     * Order header. It must be set for rows to be bound and for taps to open the edit screen.
     */
    private OrderGoodsVo orderGoodsVo;
    private String orderType;

    public void setOrderGoodsVo(OrderGoodsVo orderGoodsVo) {
        this.orderGoodsVo = orderGoodsVo;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public StoreCollectStyleAdapter(Context context, List<StockInDetailVo> data,
                                    int layoutId,int requestCode) {
        super(context, data, layoutId);
        this.datas = data;
        this.STYLE_REQUEST_CODE = requestCode;
    }

    @Override
    public void conver(ViewHolder viewHolder, final StockInDetailVo orderGoodsDetailVo) {
    	// Without a header, conver leaves the row view as it was.
    	if(orderGoodsVo != null){
    		// 款式条码
            viewHolder.setTextView(R.id.orderGoodsDetailId, orderGoodsDetailVo.getStyleCode(), "");
            // 数量
            if(orderGoodsDetailVo.getGoodsSum() != null){
                // The quantity is rounded half-up to a whole number, so 12.5 shows as "x13".
                viewHolder.setTextView(R.id.clothes_count, "x"+orderGoodsDetailVo.getGoodsSum().setScale(0, BigDecimal.ROUND_HALF_UP), "");
            }else{
                viewHolder.setTextView(R.id.clothes_count, "", "");
            }

            // 总价
            if(orderGoodsDetailVo.getGoodsTotalPrice() != null){
                DecimalFormat decimalformat = new DecimalFormat("0.00");   //金额
                String cost = CommonUtils.getPermission("ACTION_PURCHASE_RETURN_PRICE_SEARCH")
                        ? decimalformat.format(orderGoodsDetailVo.getGoodsPurchaseTotalPrice()!= null ? orderGoodsDetailVo.getGoodsPurchaseTotalPrice() : BigDecimal.ZERO)
                        : decimalformat.format(orderGoodsDetailVo.getGoodsHangTagTotalPrice() != null ? orderGoodsDetailVo.getGoodsHangTagTotalPrice() : BigDecimal.ZERO);
                viewHolder.setTextView(R.id.clothes_countcost, "\u00a5"+cost, "");
            }else{
                viewHolder.setTextView(R.id.clothes_countcost, "", "");
            }

            // 款号
            if(orderGoodsDetailVo.getStyleCode() != null){
                viewHolder.setTextView(R.id.clothes_modelnumber, "款号:"+orderGoodsDetailVo.getStyleCode(), "");
            }else{
                viewHolder.setTextView(R.id.clothes_modelnumber, "", "");
            }

            // 款名
            if(orderGoodsDetailVo.getGoodsName() != null){
                // A null name leaves the view's previous text untouched.
                viewHolder.setTextView(R.id.clothes_name, orderGoodsDetailVo.getGoodsName(), "");
            }
            viewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    // The style code is taken from the tapped row's view text. An unset text gives
                    // an empty code.
                    TextView styleCode = (TextView)v.findViewById(R.id.orderGoodsDetailId);
                    String code="";
                    if(styleCode.getText()!=null){
                        code=styleCode.getText().toString();
                    }

                    if (orderGoodsVo != null) {
                        // Opens the editor in edit mode for "stockin", with the header's id,
                        // version, status, supplier, warehouses, send end time and record type
                        // plus this row's style.
                        Intent intent = new Intent(mContext, StoreCollectAddStyleActivity.class);
                        intent.putExtra("orderType","stockin");
                        intent.putExtra("operateType","edit");
                        intent.putExtra("styleSize",datas.size());
                        intent.putExtra("packGoodsId", orderGoodsVo.getOrderGoodsId());
                        intent.putExtra("lastVer",orderGoodsVo.getLastVer());
                        intent.putExtra("billStatus",orderGoodsVo.getBillStatus());
                        intent.putExtra("thirdSupplier", orderGoodsVo.getIsThird());
                        intent.putExtra("supplyId", orderGoodsVo.getSupplyId());
                        intent.putExtra("styleCode", code);
                        intent.putExtra("sendEndTime", orderGoodsVo.getSendEndTime());
                        intent.putExtra("inWareHouseId",orderGoodsVo.getInWareHouseId());
                        intent.putExtra("outWareHouseId",orderGoodsVo.getOutWareHouseId());
                        intent.putExtra("recordType",orderGoodsVo.getRecordType());
                        intent.putExtra("styleId",orderGoodsDetailVo.getStyleId());
                        ((Activity) mContext).startActivityForResult(intent, STYLE_REQUEST_CODE);
                     }
                }
            });
    	}
    }
}
