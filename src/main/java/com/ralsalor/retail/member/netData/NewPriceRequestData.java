/*
 * Holds the page number and sales shop id for a request on top of BaseRequestData; it only stores
 * the values and checks neither.
 */
package com.ralsalor.retail.member.netData;

public class NewPriceRequestData extends BaseRequestData {
    /*当前页*/
    private int currentPage;
    /*销售店铺id*/
    private String saleShopId;

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public String getSaleShopId() {
        return saleShopId;
    }

    public void setSaleShopId(String saleShopId) {
        this.saleShopId = saleShopId;
    }
}
