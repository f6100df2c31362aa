/*
 * Holds three fields, sceneDesc, feeRate and updateTime, each with a plain getter and setter.
 */
package com.ralsalor.retail.app.manage.data;

import java.io.Serializable;

public class PaymentSceneFreeRate implements Serializable {

    private static final long serialVersionUID = 1L;

    private String sceneDesc;
    /**
     * A String, so it must be parsed before any arithmetic, and nothing here checks its format.
     */
    private String feeRate;
    private Long updateTime;

    public String getSceneDesc() {
        return sceneDesc;
    }

    public void setSceneDesc(String sceneDesc) {
        this.sceneDesc = sceneDesc;
    }

    public String getFeeRate() {
        return feeRate;
    }

    public void setFeeRate(String feeRate) {
        this.feeRate = feeRate;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }
}
