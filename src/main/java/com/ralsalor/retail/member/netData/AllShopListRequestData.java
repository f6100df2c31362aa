package com.ralsalor.retail.member.netData;

public class AllShopListRequestData extends BaseRequestData {
    private Integer currentPage;
    private Boolean depFlag;
    private Boolean shopFlag;
    private Boolean isMicroShop;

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
}
