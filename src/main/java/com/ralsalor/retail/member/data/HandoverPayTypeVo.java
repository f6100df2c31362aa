package com.ralsalor.retail.member.data;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class HandoverPayTypeVo implements Serializable {
    private static final long serialVersionUID = 1L;
    private String payTypeName;
    private BigDecimal payAmount;
    private String opdate;
    private BigDecimal payAmountSum;
    private String payTypeId;
    private List<HandoverPayType> handoverPayTypes;
    private BigDecimal totalSalesAmount;
    private Long currDate;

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

    public String getOpdate() {
        return opdate;
    }

    public void setOpdate(String opdate) {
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

    public Long getCurrDate() {
        return currDate;
    }

    public void setCurrDate(Long currDate) {
        this.currDate = currDate;
    }
}
