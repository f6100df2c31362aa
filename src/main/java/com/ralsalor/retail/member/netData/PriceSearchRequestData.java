/*
 * Holds the inputs of a price search: a shop id, a bar code, a search code and the page wanted.
 * Nothing here requires either code to be set or checks the page.
 */
package com.ralsalor.retail.member.netData;

public class PriceSearchRequestData extends BaseRequestData {

    private String saleShopId;
    private String barCode;
    private String searchCode;
    /**
     * An int defaulting to 0, so a request built without setCurrentPage holds page 0.
     */
    private int currentPage;

    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public String getSaleShopId() {
        return saleShopId;
    }

    public void setSaleShopId(String saleShopId) {
        this.saleShopId = saleShopId;
    }

    public String getSearchCode() {
        return searchCode;
    }

    public void setSearchCode(String searchCode) {
        this.searchCode = searchCode;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }
}
