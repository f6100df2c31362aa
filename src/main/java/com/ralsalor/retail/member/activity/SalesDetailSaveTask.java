/*
 * Sends a detail form's activity to the module's save endpoint as an add, edit or delete, and on
 * success tells the form that it was deleted, or under which id it was saved. The form state lives
 * in a SalesDetail built from the screen. The request copies its operate type, old sales id, old
 * shop id and change flag from that SalesDetail. After an expired session and a new login, a fresh
 * task is built from the same SalesDetail and keeps the delete choice.
 */
package com.ralsalor.retail.member.activity;

import com.ralsalor.retail.member.netData.BaseRequestData;
import com.ralsalor.retail.member.netData.NewSwapDetailRequesdtData;
import com.ralsalor.retail.member.netData.NewSwapDetailResult;

/**
 * Saves the activity of a detail form (operateType "add" or "edit"), or deletes it (operateType
 * "del"); the shop it had goes along, so a move to another shop is known.
 */
class SalesDetailSaveTask extends SalesRequestTask<NewSwapDetailResult> {

    final SalesDetail detail;

    final boolean delete;

    SalesDetailSaveTask(BaseTitleActivity screen, boolean delete) {
        this(new SalesDetail(screen), delete);
    }

    private SalesDetailSaveTask(SalesDetail detail, boolean delete) {
        // The URL comes from the detail's module: a module m gives API + m + "/save". The true
        // flag shows the loading dialog while the request runs.
        super(detail.screen, API + detail.module() + "/save", NewSwapDetailResult.class, true);
        this.detail = detail;
        this.delete = delete;
    }

    @Override
    BaseRequestData request() {
        NewSwapDetailRequesdtData data = new NewSwapDetailRequesdtData();
        // When delete is set, "del" is sent regardless of the operate type the form holds.
        data.setOperateType(delete ? "del" : detail.operateType());
        data.setOldSalesId(detail.salesId());
        data.setOldShopId(detail.oldShopId());
        // The flag is 1 when the form's shop differs from the one it had, and 0 otherwise.
        data.setChangeFlg((short) (detail.shopChanged() ? 1 : 0));
        data.setSalesInfo(detail.formInfo());
        return data;
    }

    @Override
    void onSuccess(NewSwapDetailResult result) {
        if (delete) {
            detail.deleted();
        } else {
            // An answer without a new id keeps the id the form already had, so an edit answered
            // with no salesId is saved under its old id.
            detail.saved(result.getSalesId() != null ? result.getSalesId() : detail.salesId());
        }
    }

    @Override
    SalesRequestTask<NewSwapDetailResult> again() {
        return detail.newTask(delete);
    }

    void cancel() {
        stop();
    }
}
