/*
 * Holds nine values on top of BaseRequestData: the time range and page number as Integer rather
 * than Long, a Byte optType, and five Strings. The fields are independent, and any left unset read
 * back as null.
 */
package com.ralsalor.retail.member.netData;

public class DeductionListRequestData extends BaseRequestData {
    /**
     * Integer caps at 2,147,483,647. A Long time from DailyRequestData must be narrowed with
     * intValue(), which drops the high bits of any value beyond that range.
     */
    private Integer startTime;
    private Integer endTime;
    private String shopId;
    private String userType;
    /**
     * Boxed Integer; null means no page was given, which is distinct from page 0.
     */
    private Integer currPage;
    private String searchKey;
    private String shopEntityId;
    private Byte optType;
    private String keyWord;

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

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public Integer getCurrPage() {
        return currPage;
    }

    public void setCurrPage(Integer currPage) {
        this.currPage = currPage;
    }

    public String getSearchKey() {
        return searchKey;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    public String getShopEntityId() {
        return shopEntityId;
    }

    public void setShopEntityId(String shopEntityId) {
        this.shopEntityId = shopEntityId;
    }

    public Byte getOptType() {
        return optType;
    }

    public void setOptType(Byte optType) {
        this.optType = optType;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }
}
