/*
 * Sends the swap goods filled in on GoodsSwapActivity as an "add" to its promotion. On success it
 * queues the resulting SalesInfoVo in NewSwapActivity.pendingSalesInfos and closes the form with
 * RESULT_OK. The queued item is the one the server returns or, if there is none, one built from
 * the form's fields.
 */
package com.ralsalor.retail.member.activity;

import android.app.Activity;

import com.ralsalor.retail.member.RetailApplication;
import com.ralsalor.retail.member.data.SalesInfoVo;
import com.ralsalor.retail.member.netData.BaseRequestData;
import com.ralsalor.retail.member.netData.GoodsSwapResult;
import com.ralsalor.retail.member.netData.GoodsSwapSaveRequestData;

import java.math.BigDecimal;

/** Adds a swap goods to its promotion; the swap list shows it when it comes back. */
class SwapSaveTask extends SalesRequestTask<GoodsSwapResult> {

    private final GoodsSwapActivity form;

    SwapSaveTask(GoodsSwapActivity form) {
        super(form, API + "salesSwap/saveGoods", GoodsSwapResult.class, true);
        this.form = form;
    }

    @Override
    BaseRequestData request() {
        GoodsSwapSaveRequestData data = new GoodsSwapSaveRequestData();
        data.setOperateType("add");
        data.setEntityId(RetailApplication.getInstance().getEntityId());
        // The form's salesSwapId is sent as the sales id, and its salesId as the goods id.
        data.setSalesId(form.salesSwapId);
        data.setGoodsId(form.salesId);
        data.setGoodsName(form.goodsName);
        // The price, origin price, amount condition and number are sent as the raw text of their
        // fields.
        data.setChangePrice(form.swapPriceEdit.getText().toString());
        data.setGoodsPrice(form.originPriceView.getText().toString());
        data.setValidityCondition(form.meetAmountEdit.getText().toString());
        data.setNumber(form.goodsNumberEdit.getText().toString());
        return data;
    }

    @Override
    void onSuccess(GoodsSwapResult result) {
        // If the reply carries no salesInfo, a new item is built from the form. For example, the
        // text "12.5" becomes BigDecimal 12.5 and "3" becomes Integer 3. These conversions throw
        // if the text is not a number.
        SalesInfoVo item = result.getSalesInfo() != null ? result.getSalesInfo() : new SalesInfoVo();
        if (result.getSalesInfo() == null) {
            item.setGoodsId(form.salesId);
            item.setGoodsName(form.goodsName);
            item.setChangePrice(new BigDecimal(form.swapPriceEdit.getText().toString()));
            item.setAmountCondition(new BigDecimal(form.meetAmountEdit.getText().toString()));
            item.setNumber(Integer.valueOf(form.goodsNumberEdit.getText().toString()));
        }
        // The item waits in the static pending list until the swap list picks it up.
        NewSwapActivity.pendingSalesInfos.add(item);
        form.setResult(Activity.RESULT_OK);
        form.finish();
    }

    @Override
    SalesRequestTask<GoodsSwapResult> again() {
        return form.saveTask = new SwapSaveTask(form);
    }
}
