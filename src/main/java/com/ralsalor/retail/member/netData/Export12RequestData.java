/*
 * Holds nineteen values on top of BaseRequestData: eleven Strings, two Longs, five Integers and
 * one Short. Every field of CardTranRecordsSearchParam except lastTime has a field of the same
 * name and type here. So do the Integer startTime and endTime of DeductionListRequestData. Values
 * can therefore be copied across with plain getter-to-setter calls. All accessors read or write
 * one field and apply no checks.
 */
package com.ralsalor.retail.member.netData;

public class Export12RequestData extends BaseRequestData {
    private String shopId;
    private Long dateFrom;
    private Long dateTo;
    private String outType;
    private String cardId;
    private String email;
    /**
     * keyWord and keyword differ only in case and are separate fields with separate accessors;
     * setKeyWord leaves keyword null, and the reverse.
     */
    private String keyWord;
    private String mobile;
    private String shopEntityId;
    /**
     * Integer, unlike the Long dateFrom and dateTo above; a Long needs narrowing with intValue()
     * before it fits here.
     */
    private Integer startTime;
    private Integer endTime;
    /**
     * Plain String stored as given; nothing here relates it to any other field.
     */
    private String roleId;
    private String keyword;
    private String entityId;
    private Integer exportType;
    /**
     * Boxed Short; an int such as 40000 wraps to -25536 when cast.
     */
    private Short action;
    private String categoryId;
    /**
     * type, searchType and exportType are independent Integers; none is derived from another in
     * this class.
     */
    private Integer type;
    private Integer searchType;

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public Long getDateFrom() {
        return dateFrom;
    }

    public void setDateFrom(Long dateFrom) {
        this.dateFrom = dateFrom;
    }

    public Long getDateTo() {
        return dateTo;
    }

    public void setDateTo(Long dateTo) {
        this.dateTo = dateTo;
    }

    public String getOutType() {
        return outType;
    }

    public void setOutType(String outType) {
        this.outType = outType;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getShopEntityId() {
        return shopEntityId;
    }

    public void setShopEntityId(String shopEntityId) {
        this.shopEntityId = shopEntityId;
    }

    public Integer getStartTime() {
        return startTime;
    }

    public void setStartTime(Integer startTime) {
        this.startTime = startTime;
    }

    public Integer getEndTime() {
        return endTime;
    }

    public void setEndTime(Integer endTime) {
        this.endTime = endTime;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getEntityId() {
        return entityId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public Integer getExportType() {
        return exportType;
    }

    public void setExportType(Integer exportType) {
        this.exportType = exportType;
    }

    public Short getAction() {
        return action;
    }

    public void setAction(Short action) {
        this.action = action;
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

    public Integer getSearchType() {
        return searchType;
    }

    public void setSearchType(Integer searchType) {
        this.searchType = searchType;
    }
}
