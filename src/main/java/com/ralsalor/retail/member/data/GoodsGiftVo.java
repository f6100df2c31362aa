/*
 * Serializable holder for one gift goods entry: identity codes, price and points, stock figures,
 * display attributes and selection state. Every property is a plain field with a getter and
 * setter, except that selection also has a null-safe boolean view. Quantity-like fields such as
 * number, count, seleceNum, goodsNumber, canDistributeNumber, giftStore and giftGoodsNumber are
 * stored independently. Nothing here cross-checks them, so callers that need them consistent must
 * keep them so.
 */
package com.ralsalor.retail.member.data;

import java.io.Serializable;
import java.math.BigDecimal;

public class GoodsGiftVo implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * goodsId and id are separate fields, and setting one leaves the other untouched.
     */
    private String goodsId;
    private String name;
    private String innerCode;
    private String barCode;
    /**
     * BigDecimal keeps the price exact, but BigDecimal.equals also compares scale, so 1.0 and 1.00
     * are unequal unless compareTo is used.
     */
    private BigDecimal price;
    /**
     * Points are an Integer, so an unset value is null and unboxing it throws
     * NullPointerException.
     */
    private Integer point;
    private Integer number;
    private String goodsColor;
    private String goodsSize;
    private String picture;
    /**
     * The boxed Boolean has three states: true, false, and null for never set.
     */
    private Boolean selected;
    private Integer seleceNum;
    private BigDecimal giftStore;
    private Integer count;
    private String id;
    /**
     * Unlike price, the card fee is a Double, so it is held as a binary floating value and may not
     * represent decimal amounts such as 0.1 exactly.
     */
    private Double cardFee;
    private Integer type;
    private Integer position;
    private Integer goodsStatus;
    /**
     * giftGoodsNumber is a BigDecimal while goodsNumber further down is an Integer, and no
     * conversion links the two.
     */
    private BigDecimal giftGoodsNumber;
    private Integer goodsType;
    /**
     * Both limit flags are boxed and may be null, and they are stored alongside giftStore and
     * weixinGiftStore rather than derived from them.
     */
    private Boolean limitedGiftStore;
    private Boolean limitedWXGiftStore;
    private BigDecimal weixinGiftStore;
    private String unit;
    private Boolean titleVisible;
    private Integer goodsNumber;
    private Integer canDistributeNumber;

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getInnerCode() {
        return innerCode;
    }

    public void setInnerCode(String innerCode) {
        this.innerCode = innerCode;
    }

    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public Integer getPoint() {
        return point;
    }

    public void setPoint(Integer point) {
        this.point = point;
    }

    public Integer getNumber() {
        return number;
    }

    public void setNumber(Integer number) {
        this.number = number;
    }

    public String getGoodsColor() {
        return goodsColor;
    }

    public void setGoodsColor(String goodsColor) {
        this.goodsColor = goodsColor;
    }

    public String getGoodsSize() {
        return goodsSize;
    }

    public void setGoodsSize(String goodsSize) {
        this.goodsSize = goodsSize;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    /**
     * Returns the raw boxed value, which may be null, for callers that need to tell unset apart
     * from false.
     */
    public Boolean getSelected() {
        return selected;
    }

    /**
     * Boolean.TRUE.equals yields true only for a set true value, so both false and null give false
     * and no unboxing exception can occur.
     */
    public boolean isSelected() {
        return Boolean.TRUE.equals(selected);
    }

    /**
     * Accepts null, after which getSelected returns null while isSelected returns false.
     */
    public void setSelected(Boolean selected) {
        this.selected = selected;
    }

    public Integer getSeleceNum() {
        return seleceNum;
    }

    public void setSeleceNum(Integer seleceNum) {
        this.seleceNum = seleceNum;
    }

    public BigDecimal getGiftStore() {
        return giftStore;
    }

    public void setGiftStore(BigDecimal giftStore) {
        this.giftStore = giftStore;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Double getCardFee() {
        return cardFee;
    }

    public void setCardFee(Double cardFee) {
        this.cardFee = cardFee;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getPosition() {
        return position;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    public Integer getGoodsStatus() {
        return goodsStatus;
    }

    public void setGoodsStatus(Integer goodsStatus) {
        this.goodsStatus = goodsStatus;
    }

    public BigDecimal getGiftGoodsNumber() {
        return giftGoodsNumber;
    }

    public void setGiftGoodsNumber(BigDecimal giftGoodsNumber) {
        this.giftGoodsNumber = giftGoodsNumber;
    }

    public Integer getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(Integer goodsType) {
        this.goodsType = goodsType;
    }

    public Boolean getLimitedGiftStore() {
        return limitedGiftStore;
    }

    public void setLimitedGiftStore(Boolean limitedGiftStore) {
        this.limitedGiftStore = limitedGiftStore;
    }

    public Boolean getLimitedWXGiftStore() {
        return limitedWXGiftStore;
    }

    public void setLimitedWXGiftStore(Boolean limitedWXGiftStore) {
        this.limitedWXGiftStore = limitedWXGiftStore;
    }

    public BigDecimal getWeixinGiftStore() {
        return weixinGiftStore;
    }

    public void setWeixinGiftStore(BigDecimal weixinGiftStore) {
        this.weixinGiftStore = weixinGiftStore;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public Boolean getTitleVisible() {
        return titleVisible;
    }

    public void setTitleVisible(Boolean titleVisible) {
        this.titleVisible = titleVisible;
    }

    public Integer getGoodsNumber() {
        return goodsNumber;
    }

    public void setGoodsNumber(Integer goodsNumber) {
        this.goodsNumber = goodsNumber;
    }

    public Integer getCanDistributeNumber() {
        return canDistributeNumber;
    }

    public void setCanDistributeNumber(Integer canDistributeNumber) {
        this.canDistributeNumber = canDistributeNumber;
    }
}
