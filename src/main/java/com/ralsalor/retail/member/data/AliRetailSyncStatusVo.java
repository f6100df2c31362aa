package com.ralsalor.retail.member.data;

import java.io.Serializable;

public class AliRetailSyncStatusVo implements Serializable {
    private static final long serialVersionUID = 1L;
    private String syncStatus;

    public String getSyncStatus() {
        return syncStatus;
    }

    public void setSyncStatus(String syncStatus) {
        this.syncStatus = syncStatus;
    }
}
