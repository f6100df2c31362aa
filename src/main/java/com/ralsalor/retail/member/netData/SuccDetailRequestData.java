/*
 * Request body that names one record by id, with shopEntityId, shopId and userHandoverId
 * alongside. It only holds these values.
 */
package com.ralsalor.retail.member.netData;

public class SuccDetailRequestData extends BaseRequestData {
    private String id;
    private String shopEntityId;
    private String shopId;
    /**
     * userHandoverId is stored separately from id. Neither setter fills one field from the other.
     */
    private String userHandoverId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getShopEntityId() {
        return shopEntityId;
    }

    public void setShopEntityId(String shopEntityId) {
        this.shopEntityId = shopEntityId;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getUserHandoverId() {
        return userHandoverId;
    }

    public void setUserHandoverId(String userHandoverId) {
        this.userHandoverId = userHandoverId;
    }
}
