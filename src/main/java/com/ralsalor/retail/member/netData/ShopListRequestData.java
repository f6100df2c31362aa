/*
 * Request body for a paged shop list. currentPage is a boxed Integer that may be null when unset,
 * and shopId names the shop.
 */
package com.ralsalor.retail.member.netData;

public class ShopListRequestData extends BaseRequestData {
    private Integer currentPage;
    private String shopId;

    public Integer getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(Integer currentPage) {
        this.currentPage = currentPage;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }
}
