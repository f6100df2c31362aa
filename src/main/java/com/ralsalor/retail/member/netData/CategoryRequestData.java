/*
 * Holds a shopId and one boolean flag on top of BaseRequestData.
 */
package com.ralsalor.retail.member.netData;

public class CategoryRequestData extends BaseRequestData {
    private String shopId;
    /**
     * A primitive boolean defaults to false, so an unset flag cannot be told apart from false.
     */
    private boolean hasNoCategory;

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public boolean isHasNoCategory() {
        return hasNoCategory;
    }

    public void setHasNoCategory(boolean hasNoCategory) {
        this.hasNoCategory = hasNoCategory;
    }
}
