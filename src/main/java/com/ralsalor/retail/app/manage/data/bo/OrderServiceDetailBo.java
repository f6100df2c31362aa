/*
 * Carries an order detail, its stock list and a virtual-stock flag. getListVo and getShopOrderVo
 * each walk orderDetailVo to its OrderInfoVo and parse an embedded JSON string with a new Gson on
 * every call, so nothing is cached.
 */
package com.ralsalor.retail.app.manage.data.bo;

import android.util.Log;

import com.ralsalor.retail.app.fire.data.StockInfoVo;
import com.ralsalor.retail.app.manage.data.InstanceVo;
import com.ralsalor.retail.app.manage.data.OrderDetailVo;
import com.ralsalor.retail.app.manage.data.OrderInfoVo;
import com.ralsalor.retail.app.manage.data.ShopOrderVo;
import com.ralsalor.retail.member.data.BaseRemoteBo;
import com.ralsalor.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;


public class OrderServiceDetailBo extends BaseRemoteBo {

    private OrderDetailVo orderDetailVo;

    private List<StockInfoVo> stockInfoList;

    private boolean virtualStock;

    public List<StockInfoVo> getStockInfoList() {
        return stockInfoList;
    }

    public void setStockInfoList(List<StockInfoVo> stockInfoList) {
        this.stockInfoList = stockInfoList;
    }

    public boolean isVirtualStock() {
        return virtualStock;
    }

    public void setVirtualStock(boolean virtualStock) {
        this.virtualStock = virtualStock;
    }

    public List<InstanceVo> getListVo() {

        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic List<InstanceVo> type, which a plain
        // class literal cannot express.
        Type type = new TypeToken<List<InstanceVo>>() {
        }.getType();
        OrderDetailVo vo = getOrderDetailVo();

        OrderInfoVo orderVo = vo != null ? getOrderDetailVo().getOrderInfo() : null;
        List<InstanceVo> list = null;

        // Yields null when there is no detail, no order info, or an empty JSON string. Parse
        // errors are not caught, so malformed JSON throws to the caller.
        if (orderVo != null && !StringUtils.isEmpty(orderVo.getInstanceVoJsonList())) {

            list = gson.fromJson(orderVo.getInstanceVoJsonList(), type);

        }

        return list;

    }

    public ShopOrderVo getShopOrderVo() {

        Gson gson = new Gson();
        // Starts as an empty object. If parsing throws, the catch leaves this default in place and
        // the caller gets an empty ShopOrderVo rather than null.
        ShopOrderVo shopOrderVo = new ShopOrderVo();
        OrderDetailVo vo = getOrderDetailVo();

        OrderInfoVo orderVo = vo != null ? getOrderDetailVo().getOrderInfo() : null;

        if (orderVo != null && !StringUtils.isEmpty(orderVo.getExpansion())) {
            try {
                shopOrderVo = gson.fromJson(orderVo.getExpansion(), ShopOrderVo.class);
            } catch (Exception e) {
                Log.e("", e + "");
            }

        } else {
            // With no detail, no order info or an empty expansion string, the method returns null
            // instead of the empty default.
            shopOrderVo = null;
        }

        return shopOrderVo;

    }

    public OrderDetailVo getOrderDetailVo() {
        return orderDetailVo;
    }

    public void setOrderDetailVo(OrderDetailVo orderDetailVo) {
        this.orderDetailVo = orderDetailVo;
    }

}
