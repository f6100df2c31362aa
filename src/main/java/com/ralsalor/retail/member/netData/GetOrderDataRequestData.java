/*
 * Gathers thirty-two nullable query values in one mutable bean that only stores and returns them.
 * No field depends on another. Pairs such as currPage and currentPage, or startTime and starttime,
 * are distinct fields with their own accessors, so writing one leaves the other null. No defaults
 * are applied, so anything a caller does not set stays null.
 */
package com.ralsalor.retail.member.netData;

import java.math.BigDecimal;

public class GetOrderDataRequestData extends BaseRequestData {
    private String shopId;
    /**
     * opDate and currDate are Integers, not Longs like the time fields below, and the class does
     * not convert between the two representations.
     */
    private Integer opDate;
    private Long lastTime;
    /**
     * Short holds -32768 to 32767; the setter accepts only a Short, so a wider value must be
     * narrowed by the caller before boxing.
     */
    private Short payTypeId;
    private String shopEntityId;
    /**
     * currPage and currentPage are separate fields: setCurrPage(2) leaves getCurrentPage()
     * returning null unless it is set too.
     */
    private Integer currPage;
    /**
     * orderSrc, isInclude and categoryType are Bytes limited to -128..127; a caller casting 200 to
     * byte stores -56.
     */
    private Byte orderSrc;
    private Integer currDate;
    private String kindPayId;
    private Byte isInclude;
    private Integer currentPage;
    private String shopType;
    private String categoryId;
    private String organizationId;
    private Byte categoryType;
    private Integer goodsSortType;
    /**
     * BigDecimal keeps scale, so equals treats 1.0 and 1.00 as different; compareTo returns 0 for
     * them and suits amount comparisons.
     */
    private BigDecimal totalProfit;
    private String code;
    /**
     * pageSize has no default or bound here; null, zero or a negative value is stored as given.
     */
    private Integer pageSize;
    private String userId;
    private Integer optType;
    private Integer searchType;
    private Integer orderType;
    private String keyWord;
    private String brandId;
    /**
     * Boolean wrapper with a get-prefixed accessor. Null is a third state, and using getIsAll()
     * directly in an if throws NullPointerException when it was never set.
     */
    private Boolean isAll;
    private Integer val;
    /**
     * startTime and endTime are independent of the lower-case starttime and endtime further down;
     * each pair is set and read only through its own accessors.
     */
    private Long startTime;
    private Long endTime;
    private String entityId;
    /**
     * starttime differs from startTime only in letter case, which Java treats as a different
     * identifier, so the two values never alias.
     */
    private Long starttime;
    private Long endtime;

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public Integer getOpDate() {
        return opDate;
    }

    public void setOpDate(Integer opDate) {
        this.opDate = opDate;
    }

    public Long getLastTime() {
        return lastTime;
    }

    public void setLastTime(Long lastTime) {
        this.lastTime = lastTime;
    }

    public Short getPayTypeId() {
        return payTypeId;
    }

    public void setPayTypeId(Short payTypeId) {
        this.payTypeId = payTypeId;
    }

    public String getShopEntityId() {
        return shopEntityId;
    }

    public void setShopEntityId(String shopEntityId) {
        this.shopEntityId = shopEntityId;
    }

    public Integer getCurrPage() {
        return currPage;
    }

    public void setCurrPage(Integer currPage) {
        this.currPage = currPage;
    }

    public Byte getOrderSrc() {
        return orderSrc;
    }

    public void setOrderSrc(Byte orderSrc) {
        this.orderSrc = orderSrc;
    }

    public Integer getCurrDate() {
        return currDate;
    }

    public void setCurrDate(Integer currDate) {
        this.currDate = currDate;
    }

    public String getKindPayId() {
        return kindPayId;
    }

    public void setKindPayId(String kindPayId) {
        this.kindPayId = kindPayId;
    }

    public Byte getIsInclude() {
        return isInclude;
    }

    public void setIsInclude(Byte isInclude) {
        this.isInclude = isInclude;
    }

    public Integer getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(Integer currentPage) {
        this.currentPage = currentPage;
    }

    public String getShopType() {
        return shopType;
    }

    public void setShopType(String shopType) {
        this.shopType = shopType;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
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

    public Integer getGoodsSortType() {
        return goodsSortType;
    }

    public void setGoodsSortType(Integer goodsSortType) {
        this.goodsSortType = goodsSortType;
    }

    public BigDecimal getTotalProfit() {
        return totalProfit;
    }

    public void setTotalProfit(BigDecimal totalProfit) {
        this.totalProfit = totalProfit;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public Integer getOptType() {
        return optType;
    }

    public void setOptType(Integer optType) {
        this.optType = optType;
    }

    public Integer getSearchType() {
        return searchType;
    }

    public void setSearchType(Integer searchType) {
        this.searchType = searchType;
    }

    public Integer getOrderType() {
        return orderType;
    }

    public void setOrderType(Integer orderType) {
        this.orderType = orderType;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public Boolean getIsAll() {
        return isAll;
    }

    public void setIsAll(Boolean isAll) {
        this.isAll = isAll;
    }

    public Integer getVal() {
        return val;
    }

    public void setVal(Integer val) {
        this.val = val;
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
}
