/*
 * Holds twenty-four values on top of BaseRequestData: eleven Strings, five Longs, five Integers,
 * two Bytes and one BigDecimal. It covers every field of DailyRequestData except currentTime and
 * time, including both the starttime/endtime and startTime/endTime pairs, so a daily request's
 * values can be carried over by name. Every accessor reads or writes one field with no checks, and
 * nothing links one field to another.
 */
package com.ralsalor.retail.member.netData;

import java.math.BigDecimal;

public class ExportRequestData extends BaseRequestData {
    private String shopId;
    private String shopEntityId;
    private String shopType;
    /**
     * Boxed Byte, -128 to 127; casting an int above 127 wraps, so (byte) 130 is -126.
     */
    private Byte orderSrc;
    /**
     * startTime/endTime and starttime/endtime further down are four separate Long fields.
     * setStartTime does not touch starttime, so only the pair that was filled reads back non-null.
     */
    private Long startTime;
    private Long endTime;
    private String email;
    /**
     * Long, like lastTime in CardTranRecordsSearchParam and CardTranRecordsSearchResult, so no
     * conversion is needed to pass it between them.
     */
    private Long lastTime;
    private String keyWord;
    private String categoryId;
    /**
     * type, searchType, exportType and orderType are four independent Integers; none is derived
     * from another here.
     */
    private Integer type;
    private String supplierId;
    private Long starttime;
    private Long endtime;
    private String code;
    private Integer searchType;
    private Integer exportType;
    private Integer orderType;
    private String organizationId;
    /**
     * Byte, so it has the narrower -128 to 127 range and is held apart from the Integer type and
     * searchType fields.
     */
    private Byte categoryType;
    private String brandId;
    /**
     * BigDecimal keeps its scale, so 5.0 and 5.00 are unequal under equals but equal under
     * compareTo. The class stores whatever is set and does not compute it from other fields.
     */
    private BigDecimal totalProfit;
    /**
     * Boxed Integer, null until set; this class gives it no fixed range.
     */
    private Integer val;
    private String entityId;

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getShopEntityId() {
        return shopEntityId;
    }

    public void setShopEntityId(String shopEntityId) {
        this.shopEntityId = shopEntityId;
    }

    public String getShopType() {
        return shopType;
    }

    public void setShopType(String shopType) {
        this.shopType = shopType;
    }

    public Byte getOrderSrc() {
        return orderSrc;
    }

    public void setOrderSrc(Byte orderSrc) {
        this.orderSrc = orderSrc;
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

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public Long getLastTime() {
        return lastTime;
    }

    public void setLastTime(Long lastTime) {
        this.lastTime = lastTime;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(String supplierId) {
        this.supplierId = supplierId;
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

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Integer getSearchType() {
        return searchType;
    }

    public void setSearchType(Integer searchType) {
        this.searchType = searchType;
    }

    public Integer getExportType() {
        return exportType;
    }

    public void setExportType(Integer exportType) {
        this.exportType = exportType;
    }

    public Integer getOrderType() {
        return orderType;
    }

    public void setOrderType(Integer orderType) {
        this.orderType = orderType;
    }

    public String getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
    }

    public Byte getCategoryType() {
        return categoryType;
    }

    public void setCategoryType(Byte categoryType) {
        this.categoryType = categoryType;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public BigDecimal getTotalProfit() {
        return totalProfit;
    }

    public void setTotalProfit(BigDecimal totalProfit) {
        this.totalProfit = totalProfit;
    }

    public Integer getVal() {
        return val;
    }

    public void setVal(Integer val) {
        this.val = val;
    }

    public String getEntityId() {
        return entityId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }
}
