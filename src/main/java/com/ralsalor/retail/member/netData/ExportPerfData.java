/*
 * Holds seven values on top of BaseRequestData. Apart from email, every field has a same-named,
 * same-typed field in DeductionListRequestData, so one can be filled from the other by matching
 * getters and setters.
 */
package com.ralsalor.retail.member.netData;

public class ExportPerfData extends BaseRequestData {
    private String shopId;
    /**
     * Integer, so the largest value it can hold is 2,147,483,647.
     */
    private Integer startTime;
    private Integer endTime;
    private String email;
    /**
     * Boxed Byte, range -128 to 127; null when not set.
     */
    private Byte optType;
    private String searchKey;
    private String userType;

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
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

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public Byte getOptType() {
        return optType;
    }

    public void setOptType(Byte optType) {
        this.optType = optType;
    }

    public String getSearchKey() {
        return searchKey;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }
}
