/*
 * Posts the form's gift goods, with its amount condition and count, as an add to the promotion. On
 * success it builds the matching SalesInfoVo with the id the server returned and queues it in
 * NewPresentActivity.pendingSalesInfos. It then closes the form with RESULT_OK.
 */
package com.ralsalor.retail.member.activity;

import android.app.Activity;

import com.ralsalor.retail.member.data.SalesInfoVo;
import com.ralsalor.retail.member.netData.BaseRequestData;
import com.ralsalor.retail.member.netData.PresentItemSaveRequestData;
import com.ralsalor.retail.member.netData.PresentItemSaveResult;

import java.math.BigDecimal;

/** Adds a gift goods to its promotion; the gift list shows it when it comes back. */
class PresentTask extends SalesRequestTask<PresentItemSaveResult> {

    private final GoodsPresentActivity form;

    PresentTask(GoodsPresentActivity form) {
        super(form, API + "salesMatchRuleSend/saveGoods", PresentItemSaveResult.class, true);
        this.form = form;
    }

    @Override
    BaseRequestData request() {
        PresentItemSaveRequestData data = new PresentItemSaveRequestData();
        data.setOperateType("add");
        data.setSalesId(form.salesId);
        data.setGiftgoodsid(form.goodsId);
        data.setGoodsName(form.goodsName);
        // new BigDecimal and Integer.parseInt throw NumberFormatException on non-numeric text, so
        // these fields depend on validateInput having passed before execute.
        data.setAmountCondition(new BigDecimal(form.meetMountEdit.getText().toString()));
        data.setNumber(Integer.parseInt(form.goodsNumberEdit.getText().toString()));
        return data;
    }

    @Override
    void onSuccess(PresentItemSaveResult result) {
        SalesInfoVo item = new SalesInfoVo();
        item.setItemId(result.getSalesMatchRuleSendId());
        item.setGoodsId(form.goodsId);
        item.setGoodsName(form.goodsName);
        // The fields are read again when the answer arrives, so the queued item holds whatever
        // text they show at that moment.
        item.setAmountCondition(new BigDecimal(form.meetMountEdit.getText().toString()));
        item.setNumber(Integer.valueOf(form.goodsNumberEdit.getText().toString()));
        NewPresentActivity.pendingSalesInfos.add(item);
        form.setResult(Activity.RESULT_OK);
        form.finish();
    }

    @Override
    SalesRequestTask<PresentItemSaveResult> again() {
        return form.presentTask = new PresentTask(form);
    }

    void cancel() {
        stop();
    }
}
