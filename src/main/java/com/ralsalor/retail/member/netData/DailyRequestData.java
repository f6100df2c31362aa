/*
 * Holds twelve values on top of BaseRequestData: five Strings, one Byte and six Longs. Two pairs
 * of Long fields differ only in case, starttime/endtime and startTime/endTime, and each pair has
 * its own accessors. A value set through one pair is not visible through the other. All accessors
 * are plain reads and writes with no checks.
 */
package com.ralsalor.retail.member.netData;

public class DailyRequestData extends BaseRequestData {
    private String shopId;
    private String code;
    private String shopEntityId;
    private String organizationId;
    /**
     * Boxed Byte holds -128 to 127; an int such as 200 needs a cast and wraps to -56.
     */
    private Byte orderSrc;
    /**
     * Written only by setStarttime; getStartTime never returns it.
     */
    private Long starttime;
    private Long endtime;
    private Long currentTime;
    /**
     * Also a Long, so a value read from starttime can be copied here without conversion.
     */
    private Long startTime;
    private Long endTime;
    private String entityId;
    private Long time;

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getShopEntityId() {
        return shopEntityId;
    }

    public void setShopEntityId(String shopEntityId) {
        this.shopEntityId = shopEntityId;
    }

    public String getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
    }

    public Byte getOrderSrc() {
        return orderSrc;
    }

    public void setOrderSrc(Byte orderSrc) {
        this.orderSrc = orderSrc;
    }

    public Long getStarttime() {
        return starttime;
    }

    public void setStarttime(Long starttime) {
        this.starttime = starttime;
    }

    public Long getEndtime() {
        return endtime;
    }

    public void setEndtime(Long endtime) {
        this.endtime = endtime;
    }

    public Long getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(Long currentTime) {
        this.currentTime = currentTime;
    }

    public Long getStartTime() {
        return startTime;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public Long getEndTime() {
        return endTime;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public String getEntityId() {
        return entityId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public Long getTime() {
        return time;
    }

    public void setTime(Long time) {
        this.time = time;
    }
}
