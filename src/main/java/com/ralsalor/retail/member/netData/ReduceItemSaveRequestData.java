/*
 * Holds the inputs for saving one reduce item: a sales id, an amount condition, a reduce amount
 * and an operation type, all stored as given on top of BaseRequestData.
 */
package com.ralsalor.retail.member.netData;

import java.math.BigDecimal;

public class ReduceItemSaveRequestData extends BaseRequestData {

    private String salesId;
    /**
     * Both amounts are BigDecimal and may be null. Nothing here requires reduce to be below
     * amountCondition, or either amount to be positive.
     */
    private BigDecimal amountCondition;
    private BigDecimal reduce;
    private String operateType;

    public String getSalesId() {
        return salesId;
    }

    public void setSalesId(String salesId) {
        this.salesId = salesId;
    }

    public BigDecimal getAmountCondition() {
        return amountCondition;
    }

    public void setAmountCondition(BigDecimal amountCondition) {
        this.amountCondition = amountCondition;
    }

    public BigDecimal getReduce() {
        return reduce;
    }

    public void setReduce(BigDecimal reduce) {
        this.reduce = reduce;
    }

    public String getOperateType() {
        return operateType;
    }

    public void setOperateType(String operateType) {
        this.operateType = operateType;
    }
}
