/*
 * Carries one business summary as nullable boxed totals, counts and rates, read and written only
 * through plain accessors. toString renders six of the fields into a labelled line with amounts
 * shown to two decimals; sourceFee, serviceAmount and orderDeskRate are held but never printed
 * there.
 */
package com.ralsalor.retail.member.data.business;

import java.io.Serializable;

public class BusinessSummaryVO implements Serializable{
    /**
     * Shares its value with SummaryOfMonthVO; changing it makes instances serialized under the old
     * value fail to deserialize.
     */
    private static final long serialVersionUID = 3378916305292142753L;

    private Double sourceFee;

    private Double totalAmount;

    private Integer totalNum;

    private Double discountAmount;

    private Double profitAmount;

    private Double aveConsume;

    private Integer billingNum;
    
    private Double serviceAmount;
    
    private Double orderDeskRate;

    public Double getSourceFee() {
		return sourceFee;
	}

	public void setSourceFee(Double sourceFee) {
		this.sourceFee = sourceFee;
	}

	public Double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(Double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public Integer getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(Integer totalNum) {
        this.totalNum = totalNum;
    }

    public Double getAveConsume() {
        return aveConsume;
    }

    public void setAveConsume(Double aveConsume) {
        this.aveConsume = aveConsume;
    }

    public Integer getBillingNum() {
        return billingNum;
    }

    public void setBillingNum(Integer billingNum) {
        this.billingNum = billingNum;
    }

    public Double getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(Double discountAmount) {
        this.discountAmount = discountAmount;
    }

    public Double getProfitAmount() {
        return profitAmount;
    }

    public void setProfitAmount(Double profitAmount) {
        this.profitAmount = profitAmount;
    }

    public Double getServiceAmount() {
        return serviceAmount;
    }

    public void setServiceAmount(Double serviceAmount) {
        this.serviceAmount = serviceAmount;
    }

    public Double getOrderDeskRate() {
        return orderDeskRate;
    }

    public void setOrderDeskRate(Double orderDeskRate) {
        this.orderDeskRate = orderDeskRate;
    }

    @Override
    public String toString() {
        // Arguments must stay in specifier order: billingNum and totalNum are Integer and fill the
        // two %d slots, so moving a Double into either throws IllegalFormatConversionException at
        // runtime. With totalAmount 1234.5 the first part reads 实收金额:1234.50元.
        return String.format("实收金额:%.2f元,折扣金额:%.2f元,损益金额:%.2f元,开单数:%d张,总人数:%d人,人均消费:%.2f元", totalAmount,discountAmount,profitAmount,
                billingNum,totalNum,aveConsume);
    }

    /**
     * Static accessor returning the serialization constant.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }

}
