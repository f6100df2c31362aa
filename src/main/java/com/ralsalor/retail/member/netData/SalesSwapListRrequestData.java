/*
 * Holds a shop id and a page number for a swap list request, extending BaseRequestData.
 */
package com.ralsalor.retail.member.netData;

public class SalesSwapListRrequestData extends BaseRequestData {

    /**店铺id*/
    private String shopId;
    /**页号*/
    private int currentPage;

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }
}
