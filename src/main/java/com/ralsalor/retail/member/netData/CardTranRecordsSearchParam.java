/*
 * Holds ten search values on top of BaseRequestData: seven Strings and three Longs (lastTime,
 * dateFrom, dateTo). Each accessor reads or writes one field and none depends on another. A caller
 * may set any subset, and the rest stay null.
 */
package com.ralsalor.retail.member.netData;

public class CardTranRecordsSearchParam extends BaseRequestData {
    /**
     * Same name and type as lastTime in CardTranRecordsSearchResult, so a returned value can be
     * passed straight into the next search's setter.
     */
    private Long lastTime;
    private String shopId;
    private String keyword;
    private String outType;
    private String cardId;
    private String shopEntityId;
    private String entityId;
    private String mobile;
    /**
     * dateFrom and dateTo are stored independently; nothing here checks that dateFrom is not after
     * dateTo.
     */
    private Long dateFrom;
    private Long dateTo;

    public Long getLastTime() {
        return lastTime;
    }

    public void setLastTime(Long lastTime) {
        this.lastTime = lastTime;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getOutType() {
        return outType;
    }

    public void setOutType(String outType) {
        this.outType = outType;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getShopEntityId() {
        return shopEntityId;
    }

    public void setShopEntityId(String shopEntityId) {
        this.shopEntityId = shopEntityId;
    }

    public String getEntityId() {
        return entityId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public Long getDateFrom() {
        return dateFrom;
    }

    public void setDateFrom(Long dateFrom) {
        this.dateFrom = dateFrom;
    }

    public Long getDateTo() {
        return dateTo;
    }

    public void setDateTo(Long dateTo) {
        this.dateTo = dateTo;
    }
}
