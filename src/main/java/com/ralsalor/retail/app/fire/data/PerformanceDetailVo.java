/*
 * Serializable bean for one performance record: an id, a start and an end date held as Integer, a
 * daily sale target, a collect type code and a version number, all null until set.
 */
package com.ralsalor.retail.app.fire.data;

import java.io.Serializable;
import java.math.BigDecimal;

public class PerformanceDetailVo implements Serializable {
    private Integer performanceId;
    /**
     * Dates are plain Integer values, not date types, and nothing here checks that startDate is
     * not after endDate.
     */
    private Integer startDate;
    private Integer endDate;
    private BigDecimal saleTargetDay;
    private Short collectType;
    /**
     * Integer here, unlike the Long lastVer in the other version-carrying beans of this package,
     * so the values need conversion to be compared.
     */
    private Integer lastVer;

    public Integer getPerformanceId() {
        return performanceId;
    }

    public void setPerformanceId(Integer performanceId) {
        this.performanceId = performanceId;
    }

    public Integer getStartDate() {
        return startDate;
    }

    public void setStartDate(Integer startDate) {
        this.startDate = startDate;
    }

    public Integer getEndDate() {
        return endDate;
    }

    public void setEndDate(Integer endDate) {
        this.endDate = endDate;
    }

    public BigDecimal getSaleTargetDay() {
        return saleTargetDay;
    }

    public void setSaleTargetDay(BigDecimal saleTargetDay) {
        this.saleTargetDay = saleTargetDay;
    }

    public Short getCollectType() {
        return collectType;
    }

    public void setCollectType(Short collectType) {
        this.collectType = collectType;
    }

    public Integer getLastVer() {
        return lastVer;
    }

    public void setLastVer(Integer lastVer) {
        this.lastVer = lastVer;
    }
}
