/*
 * Builds a SalesInfoVo from the coupon form's five fields and sends it as JSON, with operateType
 * "add", to salesCoupon/saveCoupon. On success it returns the typed values and the server's new
 * coupon id to the calling screen with result code 144, then closes the form. again() builds a
 * fresh task and stores it as the form's couponTask for a retry.
 */
package com.ralsalor.retail.member.activity;

import android.content.Intent;

import com.google.gson.Gson;
import com.ralsalor.retail.member.data.SalesInfoVo;
import com.ralsalor.retail.member.netData.AddCouponResult;
import com.ralsalor.retail.member.netData.BaseRequestData;
import com.ralsalor.retail.member.netData.CouponSaveRequestData;

import java.math.BigDecimal;

/** Adds a coupon to its promotion and hands it back to the coupon list (result 144). */
class CouponTask extends SalesRequestTask<AddCouponResult> {

    private final GoodsCouponActivity form;

    CouponTask(GoodsCouponActivity form) {
        super(form, API + "salesCoupon/saveCoupon", AddCouponResult.class, true);
        this.form = form;
    }

    @Override
    BaseRequestData request() {
        SalesInfoVo coupon = new SalesInfoVo();
        coupon.setSalesId(form.couponId);
        coupon.setShopId(form.shipId);
        coupon.setSalesCouponName(form.nameEdit.getText().toString());
        // new BigDecimal and Integer.valueOf throw NumberFormatException on empty or non-numeric
        // text, such as "" or "5元", so the form's checks must pass first.
        coupon.setWorth(new BigDecimal(form.moneyEdit.getText().toString()));
        coupon.setNumber(Integer.valueOf(form.numEdit.getText().toString()));
        coupon.setCouponCreateFee(new BigDecimal(form.meetGiveEdit.getText().toString()));
        coupon.setCouponUseFee(new BigDecimal(form.meetUseEdit.getText().toString()));
        CouponSaveRequestData data = new CouponSaveRequestData();
        data.setOperateType("add");
        // The coupon travels as one JSON string inside the request rather than as separate request
        // fields.
        data.setSalesCoupon(new Gson().toJson(coupon));
        return data;
    }

    @Override
    void onSuccess(AddCouponResult result) {
        Intent data = new Intent();
        // The values go back exactly as typed, so "5.50" stays "5.50"; only the coupon id comes
        // from the server.
        data.putExtra("result_name", form.nameEdit.getText().toString());
        data.putExtra("result_worth", form.moneyEdit.getText().toString());
        data.putExtra("result_num", form.numEdit.getText().toString());
        data.putExtra("result_give", form.meetGiveEdit.getText().toString());
        data.putExtra("result_use", form.meetUseEdit.getText().toString());
        data.putExtra("result_itemid", result.getSalesCouponId());
        // setResult has to come before finish for the result to reach the screen that started this
        // form.
        form.setResult(144, data);
        form.finish();
    }

    @Override
    SalesRequestTask<AddCouponResult> again() {
        return form.couponTask = new CouponTask(form);
    }

    void cancel() {
        stop();
    }
}
