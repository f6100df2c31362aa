/*
 * Reply carrying one sync status code on top of the reply envelope.
 */
package com.ralsalor.retail.member.data;

public class AliRetailSyncStatusVo extends BaseRemoteBo {
    private Integer syncStatus;

    public Integer getSyncStatus() {
        return syncStatus;
    }

    public void setSyncStatus(Integer syncStatus) {
        this.syncStatus = syncStatus;
    }
}
