/*
 * Request for a paged list of charge records for one customer. It filters by start and end dates
 * and carries a lastDateTime value. All three time fields are boxed Longs.
 */
package com.ralsalor.retail.member.netData;

/**
 * 充值分页结果请求参数实体类
 */
public class ChargeRecordDataRequestData extends BaseRequestData {
    private String customerId;
    /**
     * These are boxed Longs, so a date that is never set is null rather than 0. Callers must check
     * before unboxing.
     */
    private Long chargeStartDate;
    private Long chargeEndDate;
    /**
     * lastDateTime is a plain Long. This class gives it no default and does not compare it with
     * the date range.
     */
    private Long lastDateTime;

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public Long getChargeStartDate() {
        return chargeStartDate;
    }

    public void setChargeStartDate(Long chargeStartDate) {
        this.chargeStartDate = chargeStartDate;
    }

    public Long getChargeEndDate() {
        return chargeEndDate;
    }

    public void setChargeEndDate(Long chargeEndDate) {
        this.chargeEndDate = chargeEndDate;
    }

    public Long getLastDateTime() {
        return lastDateTime;
    }

    public void setLastDateTime(Long lastDateTime) {
        this.lastDateTime = lastDateTime;
    }
}
