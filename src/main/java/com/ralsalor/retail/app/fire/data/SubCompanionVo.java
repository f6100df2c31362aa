/*
 * Pairs an Integer companion id with a BigDecimal rebate rate; both are required at construction
 * and can be replaced later through the setters.
 */
package com.ralsalor.retail.app.fire.data;

import com.ralsalor.retail.member.data.BaseRemoteBo;

import java.math.BigDecimal;

public class SubCompanionVo extends BaseRemoteBo {
    /**
     * These fields are package-private, so code in this package can read or write them without
     * using the accessors.
     */
    Integer companionId;

    BigDecimal rebateRate;

    public SubCompanionVo(Integer companionId, BigDecimal rebateRate) {
        this.companionId = companionId;
        this.rebateRate = rebateRate;
    }

    public Integer getCompanionId() {
        return companionId;
    }

    public void setCompanionId(Integer companionId) {
        this.companionId = companionId;
    }

    public BigDecimal getRebateRate() {
        return rebateRate;
    }

    public void setRebateRate(BigDecimal rebateRate) {
        this.rebateRate = rebateRate;
    }
}
