/*
 * Receives the sync status that AliRetailSyncPresenter.checkSyncStatus maps from server codes.
 */
package com.ralsalor.retail.app.manage.activity.syncalidata;

public interface IRetailDataSyncResult {

    void syncIng();

    void syncSuccess();

    void beginSync();

    void syncSuccessed();

    void syncFail();

    void errorMessage(String error);

}
