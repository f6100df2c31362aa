/*
 * Receives the result of setShopBindEntityId, which only ever reports true.
 */
package com.ralsalor.retail.app.manage.activity.syncalidata;

public interface IAliRetailSetEntityIdResult {

    void update(boolean isSuccess);

}
