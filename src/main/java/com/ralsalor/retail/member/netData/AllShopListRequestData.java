/*
 * Request for a page of shops and organizations. It adds page number, department, shop and
 * micro-shop flags, an organization id, a keyword and a shop id to BaseRequestData's session and
 * signing fields. Every filter is boxed and starts null, and Gson leaves null fields out.
 * generateSign signs only the values present, so each filter is set before generateSign runs.
 */
package com.ralsalor.retail.member.netData;

public class AllShopListRequestData extends BaseRequestData {
    private Integer currentPage;
    private Boolean depFlag;
    private Boolean shopFlag;
    /**
     * Gson reads the field directly, so the JSON key is isMicroShop whatever the accessors are
     * named.
     */
    private Boolean isMicroShop;
    private String organizationId;
    private String keyWord;
    private String shopId;

    public Integer getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(Integer currentPage) {
        this.currentPage = currentPage;
    }

    public Boolean getDepFlag() {
        return depFlag;
    }

    public void setDepFlag(Boolean depFlag) {
        this.depFlag = depFlag;
    }

    public Boolean getShopFlag() {
        return shopFlag;
    }

    public void setShopFlag(Boolean shopFlag) {
        this.shopFlag = shopFlag;
    }

    public Boolean getIsMicroShop() {
        return isMicroShop;
    }

    public void setIsMicroShop(Boolean isMicroShop) {
        this.isMicroShop = isMicroShop;
    }

    public String getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }
}
