/*
 * Sends a new cut rule, a meet amount and a reduction, for promotion reduceId to
 * salesMatchRuleMinus/saveRule. request builds the body from the form's two fields, and onSuccess
 * returns them with the server's new rule id before closing the form.
 */
package com.ralsalor.retail.member.activity;

import android.content.Intent;

import com.ralsalor.retail.member.netData.BaseRequestData;
import com.ralsalor.retail.member.netData.ReduceItemSaveRequestData;
import com.ralsalor.retail.member.netData.ReduceItemSaveResult;

import java.math.BigDecimal;

/** Adds a cut rule to its promotion and hands it back to the cut list (result 144). */
class ReduceAddTask extends SalesRequestTask<ReduceItemSaveResult> {

    private final NewReduceAddActivity form;

    ReduceAddTask(NewReduceAddActivity form) {
        super(form, API + "salesMatchRuleMinus/saveRule", ReduceItemSaveResult.class, true);
        this.form = form;
    }

    static void cancel(ReduceAddTask task) {
        task.stop();
    }

    @Override
    BaseRequestData request() {
        ReduceItemSaveRequestData data = new ReduceItemSaveRequestData();
        data.setOperateType("add");
        data.setSalesId(form.reduceId);
        // new BigDecimal throws NumberFormatException on text such as an empty field, so the
        // form's check must pass before this task runs.
        data.setAmountCondition(new BigDecimal(form.priceEdit.getText().toString()));
        data.setReduce(new BigDecimal(form.reduceEdit.getText().toString()));
        return data;
    }

    @Override
    void onSuccess(ReduceItemSaveResult result) {
        Intent data = new Intent();
        // The extras carry the text as typed, not the parsed BigDecimal, so "100.0" comes back as
        // "100.0".
        data.putExtra("result_meet", form.priceEdit.getText().toString());
        data.putExtra("result_reduce", form.reduceEdit.getText().toString());
        data.putExtra("result_itemid", result.getSalesMatchRuleMinusId());
        form.setResult(144, data);
        form.finish();
    }

    @Override
    SalesRequestTask<ReduceItemSaveResult> again() {
        // Storing the retry in form.loadTask keeps the form's field pointing at the running task
        // rather than the spent one.
        return form.loadTask = new ReduceAddTask(form);
    }
}
