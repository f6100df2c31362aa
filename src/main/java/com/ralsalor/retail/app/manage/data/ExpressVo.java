package com.ralsalor.retail.app.manage.data;

import java.io.Serializable;
import java.math.BigDecimal;

public class ExpressVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String isSelfPickUp;
    private String reservationTime;
    private String sendRange;
    private String isSendHome;
    private BigDecimal sendStartMoney;
    private String sendStrategyName;
    private String sendStrategy;
    private String sendTypeName;
    private String logisticsCompanyName;
    private Integer logisticsCompany;
    private String sendTime;
    private String sendType;
    private String isFreeShippingName;
    private BigDecimal sendCost;
    private String freeShippingTypeName;
    private Integer freeShippingCount;
    private BigDecimal freeShippingMoney;
    private String freeShippingType;
    private String isFreeShipping;

    public String getIsSelfPickUp() {
        return isSelfPickUp;
    }

    public void setIsSelfPickUp(String isSelfPickUp) {
        this.isSelfPickUp = isSelfPickUp;
    }

    public String getReservationTime() {
        return reservationTime;
    }

    public void setReservationTime(String reservationTime) {
        this.reservationTime = reservationTime;
    }

    public String getSendRange() {
        return sendRange;
    }

    public void setSendRange(String sendRange) {
        this.sendRange = sendRange;
    }

    public String getIsSendHome() {
        return isSendHome;
    }

    public void setIsSendHome(String isSendHome) {
        this.isSendHome = isSendHome;
    }

    public BigDecimal getSendStartMoney() {
        return sendStartMoney;
    }

    public void setSendStartMoney(BigDecimal sendStartMoney) {
        this.sendStartMoney = sendStartMoney;
    }

    public String getSendStrategyName() {
        return sendStrategyName;
    }

    public void setSendStrategyName(String sendStrategyName) {
        this.sendStrategyName = sendStrategyName;
    }

    public String getSendStrategy() {
        return sendStrategy;
    }

    public void setSendStrategy(String sendStrategy) {
        this.sendStrategy = sendStrategy;
    }

    public String getSendTypeName() {
        return sendTypeName;
    }

    public void setSendTypeName(String sendTypeName) {
        this.sendTypeName = sendTypeName;
    }

    public String getLogisticsCompanyName() {
        return logisticsCompanyName;
    }

    public void setLogisticsCompanyName(String logisticsCompanyName) {
        this.logisticsCompanyName = logisticsCompanyName;
    }

    public Integer getLogisticsCompany() {
        return logisticsCompany;
    }

    public void setLogisticsCompany(Integer logisticsCompany) {
        this.logisticsCompany = logisticsCompany;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public String getSendType() {
        return sendType;
    }

    public void setSendType(String sendType) {
        this.sendType = sendType;
    }

    public String getIsFreeShippingName() {
        return isFreeShippingName;
    }

    public void setIsFreeShippingName(String isFreeShippingName) {
        this.isFreeShippingName = isFreeShippingName;
    }

    public BigDecimal getSendCost() {
        return sendCost;
    }

    public void setSendCost(BigDecimal sendCost) {
        this.sendCost = sendCost;
    }

    public String getFreeShippingTypeName() {
        return freeShippingTypeName;
    }

    public void setFreeShippingTypeName(String freeShippingTypeName) {
        this.freeShippingTypeName = freeShippingTypeName;
    }

    public Integer getFreeShippingCount() {
        return freeShippingCount;
    }

    public void setFreeShippingCount(Integer freeShippingCount) {
        this.freeShippingCount = freeShippingCount;
    }

    public BigDecimal getFreeShippingMoney() {
        return freeShippingMoney;
    }

    public void setFreeShippingMoney(BigDecimal freeShippingMoney) {
        this.freeShippingMoney = freeShippingMoney;
    }

    public String getFreeShippingType() {
        return freeShippingType;
    }

    public void setFreeShippingType(String freeShippingType) {
        this.freeShippingType = freeShippingType;
    }

    public String getIsFreeShipping() {
        return isFreeShipping;
    }

    public void setIsFreeShipping(String isFreeShipping) {
        this.isFreeShipping = isFreeShipping;
    }
}
