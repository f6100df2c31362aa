/*
 * Receives the outcomes of AliRetailSyncPresenter's bind-state, unbind and open-status requests.
 * startActivity is passed through unchanged from getAliRetailBindState.
 */
package com.ralsalor.retail.app.manage.activity.syncalidata;

public interface IAliRetailBindResult {

    void completeBind(boolean startActivity);

    void bindUnOpenShop(boolean startActivity);

    void unBind(boolean startActivity);

    void bindOtherShop(boolean startActivity);

    void taobaoNotOpen(boolean startActivity);

    void bindError();

    void errorMessage(String error);

    void unBindSuccess();

    void openAliRetailStatus(boolean isOpen);
}
