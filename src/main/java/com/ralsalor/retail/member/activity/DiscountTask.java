/*
 * Posts one goods with its second-item price to the saveGoods endpoint for the form's promotion,
 * in add mode. On success it builds a SalesInfoVo row from the returned record id and the form's
 * values. It queues that row in NewDiscountActivity.pendingItems and closes the form with
 * RESULT_OK. again rebuilds the task and stores it on the form so the request can be retried.
 */
package com.ralsalor.retail.member.activity;

import android.app.Activity;

import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.data.SalesInfoVo;
import com.ralsalor.retail.member.netData.BaseRequestData;
import com.ralsalor.retail.member.netData.GoodsSwapSaveRequestData;
import com.ralsalor.retail.member.netData.SalesDiscountSaveResult;

import java.math.BigDecimal;

/**
 * Adds a goods with its second-item discount to its promotion; the discount list shows it when
 * it comes back.
 */
class DiscountTask extends SalesRequestTask<SalesDiscountSaveResult> {

    private final GoodsDiscountActivity form;

    DiscountTask(GoodsDiscountActivity form) {
        super(form, API + "salesSecondDiscount/saveGoods", SalesDiscountSaveResult.class, true);
        this.form = form;
    }

    @Override
    BaseRequestData request() {
        GoodsSwapSaveRequestData data = new GoodsSwapSaveRequestData();
        data.setOperateType("add");
        data.setEntityId(RetailApplication.getInstance().getEntityId());
        data.setSalesId(form.salesId);
        data.setGoodsId(form.discountId);
        data.setGoodsName(form.goodsName);
        // Both prices are sent as the raw text of their views.
        data.setChangePrice(form.swapPriceEdit.getText().toString());
        data.setGoodsPrice(form.originalPriceView.getText().toString());
        return data;
    }

    @Override
    void onSuccess(SalesDiscountSaveResult result) {
        SalesInfoVo item = new SalesInfoVo();
        item.setItemId(result.getSalesSecondDiscountId());
        item.setGoodsId(form.discountId);
        item.setGoodsName(form.goodsName);
        // new BigDecimal throws NumberFormatException on text it cannot parse, so this step needs
        // the field to hold a number. Example: "5.50" becomes 5.50.
        item.setChangePrice(new BigDecimal(form.swapPriceEdit.getText().toString()));
        // The row is only queued in this static list here; this form never touches the list
        // screen's adapter.
        NewDiscountActivity.pendingItems.add(item);
        form.setResult(Activity.RESULT_OK);
        form.finish();
    }

    @Override
    SalesRequestTask<SalesDiscountSaveResult> again() {
        return form.discountTask = new DiscountTask(form);
    }

    void cancel() {
        stop();
    }
}
