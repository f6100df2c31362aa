/*
 * Carries ten nullable filters for a member search: a card kind, keywords, a shop, status,
 * creation and birthday codes, an activation time range, a disposeName String and a Long
 * lastDateTime. The accessors only store and return them.
 */
package com.ralsalor.retail.member.netData;

/**
 * The class name is spelled Menber, and references to it must use that spelling.
 */
public class MenberInfoSearchParam extends BaseRequestData {
    private String kindCardId;
    private Long lastDateTime;
    /**
     * statusCondition, createWay and birthdayTime are Integers with no range check; null is stored
     * as given, and unboxing it throws NullPointerException.
     */
    private Integer statusCondition;
    /**
     * keywords is stored without trimming, so surrounding spaces or an empty string reach the
     * getter exactly as set.
     */
    private String keywords;
    /**
     * startActiveTime and endActiveTime are independent Longs, and an end earlier than the start
     * is accepted unchanged.
     */
    private Long startActiveTime;
    private Long endActiveTime;
    private Integer createWay;
    private String shopId;
    private String disposeName;
    private Integer birthdayTime;

    public String getKindCardId() {
        return kindCardId;
    }

    public void setKindCardId(String kindCardId) {
        this.kindCardId = kindCardId;
    }

    public Long getLastDateTime() {
        return lastDateTime;
    }

    public void setLastDateTime(Long lastDateTime) {
        this.lastDateTime = lastDateTime;
    }

    public Integer getStatusCondition() {
        return statusCondition;
    }

    public void setStatusCondition(Integer statusCondition) {
        this.statusCondition = statusCondition;
    }

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public Long getStartActiveTime() {
        return startActiveTime;
    }

    public void setStartActiveTime(Long startActiveTime) {
        this.startActiveTime = startActiveTime;
    }

    public Long getEndActiveTime() {
        return endActiveTime;
    }

    public void setEndActiveTime(Long endActiveTime) {
        this.endActiveTime = endActiveTime;
    }

    public Integer getCreateWay() {
        return createWay;
    }

    public void setCreateWay(Integer createWay) {
        this.createWay = createWay;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getDisposeName() {
        return disposeName;
    }

    public void setDisposeName(String disposeName) {
        this.disposeName = disposeName;
    }

    public Integer getBirthdayTime() {
        return birthdayTime;
    }

    public void setBirthdayTime(Integer birthdayTime) {
        this.birthdayTime = birthdayTime;
    }
}
