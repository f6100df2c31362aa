/*
 * Serializable holder grouping handover figures for one pay type: name and id, amounts, an
 * operation date as a Long, a current date as an Integer, and a list of HandoverPayType lines.
 * None of the totals is calculated from the list here. Each total is set separately, so keeping
 * them consistent rests with the caller.
 */
package com.ralsalor.retail.member.data;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class HandoverPayTypeVo implements Serializable {
    private static final long serialVersionUID = 1L;
    private String payTypeName;
    private BigDecimal payAmount;
    private Long opdate;
    private BigDecimal payAmountSum;
    private String payTypeId;
    /**
     * The getter returns and the setter stores the same list reference, so a caller changing the
     * list changes this object. The list may be null, and it serializes only if the list
     * implementation and its elements do.
     */
    private List<HandoverPayType> handoverPayTypes;
    private BigDecimal totalSalesAmount;
    private Integer currDate;

    public String getPayTypeName() {
        return payTypeName;
    }

    public void setPayTypeName(String payTypeName) {
        this.payTypeName = payTypeName;
    }

    public BigDecimal getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(BigDecimal payAmount) {
        this.payAmount = payAmount;
    }

    public Long getOpdate() {
        return opdate;
    }

    public void setOpdate(Long opdate) {
        this.opdate = opdate;
    }

    public BigDecimal getPayAmountSum() {
        return payAmountSum;
    }

    public void setPayAmountSum(BigDecimal payAmountSum) {
        this.payAmountSum = payAmountSum;
    }

    public String getPayTypeId() {
        return payTypeId;
    }

    public void setPayTypeId(String payTypeId) {
        this.payTypeId = payTypeId;
    }

    public List<HandoverPayType> getHandoverPayTypes() {
        return handoverPayTypes;
    }

    public void setHandoverPayTypes(List<HandoverPayType> handoverPayTypes) {
        this.handoverPayTypes = handoverPayTypes;
    }

    public BigDecimal getTotalSalesAmount() {
        return totalSalesAmount;
    }

    public void setTotalSalesAmount(BigDecimal totalSalesAmount) {
        this.totalSalesAmount = totalSalesAmount;
    }

    public Integer getCurrDate() {
        return currDate;
    }

    public void setCurrDate(Integer currDate) {
        this.currDate = currDate;
    }
}
