/*
 * Holds four String identifiers and a Short orderKind on top of BaseRequestData, each read and
 * written directly by its accessor pair.
 */
package com.ralsalor.retail.member.netData;

public class CardTranRecordDetailParams extends BaseRequestData {
    private String giftexchangeId;
    private String entityId;
    private String shopEntityId;
    private String orderId;
    /**
     * Boxed Short, so null marks it unset. The range is -32768 to 32767, and a larger int needs an
     * explicit cast that wraps: (short) 32768 gives -32768.
     */
    private Short orderKind;

    public String getGiftexchangeId() {
        return giftexchangeId;
    }

    public void setGiftexchangeId(String giftexchangeId) {
        this.giftexchangeId = giftexchangeId;
    }

    public String getEntityId() {
        return entityId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public String getShopEntityId() {
        return shopEntityId;
    }

    public void setShopEntityId(String shopEntityId) {
        this.shopEntityId = shopEntityId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public Short getOrderKind() {
        return orderKind;
    }

    public void setOrderKind(Short orderKind) {
        this.orderKind = orderKind;
    }
}
