package com.ralsalor.retail.member.data;

import java.io.Serializable;

public class AliRetailSyncStatusVo implements Serializable {
    private static final long serialVersionUID = 1L;
    private Integer syncStatus;

    public Integer getSyncStatus() {
        return syncStatus;
    }

    public void setSyncStatus(Integer syncStatus) {
        this.syncStatus = syncStatus;
    }
}
