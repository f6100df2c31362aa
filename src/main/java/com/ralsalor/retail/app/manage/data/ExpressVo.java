/*
 * Bundles a shop's delivery settings: self-pickup and home-delivery flags, delivery strategy and
 * type, logistics company, times, range, costs and free-shipping rules. Many settings come as a
 * numeric code beside a separate name string, and the class never links the two, so setting one
 * leaves the other unchanged. Every field is an object type that starts null until its setter
 * runs.
 */
package com.ralsalor.retail.app.manage.data;

import java.io.Serializable;
import java.math.BigDecimal;

public class ExpressVo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The flags are boxed wrappers (Byte here, Short for isFreeShipping), so reading an unset one
     * into a primitive throws NullPointerException.
     */
    private Byte isSelfPickUp;
    /**
     * Times and the range are kept as raw strings; no parsing or format check happens in this
     * class.
     */
    private String reservationTime;
    private String sendRange;
    private Byte isSendHome;
    /**
     * Amounts use BigDecimal to avoid binary rounding; compare them with compareTo, because equals
     * also weighs scale, so 10.0 and 10.00 are not equal.
     */
    private BigDecimal sendStartMoney;
    /**
     * Each name string pairs with the code field below it; update both together, since the class
     * does not derive one from the other.
     */
    private String sendStrategyName;
    private Byte sendStrategy;
    private String sendTypeName;
    private String logisticsCompanyName;
    /**
     * The company code is an Integer, unlike the Byte codes for strategy and type, so code that
     * reads several codes must unbox each with its own type.
     */
    private Integer logisticsCompany;
    private String sendTime;
    private Byte sendType;
    private String isFreeShippingName;
    private BigDecimal sendCost;
    private String freeShippingTypeName;
    /**
     * The free-shipping count, amount and type are independent fields; nothing here decides which
     * threshold applies or checks that a count or amount is set.
     */
    private Integer freeShippingCount;
    private BigDecimal freeShippingMoney;
    private Integer freeShippingType;
    private Short isFreeShipping;

    public Byte getIsSelfPickUp() {
        return isSelfPickUp;
    }

    public void setIsSelfPickUp(Byte isSelfPickUp) {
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

    public Byte getIsSendHome() {
        return isSendHome;
    }

    public void setIsSendHome(Byte isSendHome) {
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

    public Byte getSendStrategy() {
        return sendStrategy;
    }

    public void setSendStrategy(Byte sendStrategy) {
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

    public Byte getSendType() {
        return sendType;
    }

    public void setSendType(Byte sendType) {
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

    public Integer getFreeShippingType() {
        return freeShippingType;
    }

    public void setFreeShippingType(Integer freeShippingType) {
        this.freeShippingType = freeShippingType;
    }

    public Short getIsFreeShipping() {
        return isFreeShipping;
    }

    public void setIsFreeShipping(Short isFreeShipping) {
        this.isFreeShipping = isFreeShipping;
    }
}
