package com.ralsalor.retail.member.netData;

public class ShopListRequestData extends BaseRequestData {
    private Integer currentPage;

    public Integer getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(Integer currentPage) {
        this.currentPage = currentPage;
    }
}
