/*
 * Mutable bean describing one style for sale: status strings, a priority, sale strategy and type
 * codes, pricing values, descriptive text, and nested lists of goods, images and attribute values.
 * It holds no logic: each getter returns the field exactly as last set and each setter replaces
 * it, so every field is null until assigned. Strategy and type are stored twice, once at style
 * level and once under goods-prefixed names, and nothing here keeps the two pairs in step.
 */
package com.ralsalor.retail.app.fire.data;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * 微商城商品
 * 
 */
public class MicroStyleVo implements Serializable {

    /**
     * Long version value, null until set; this class never reads, compares or increments it.
     */
    private Long lastVer;

    private String styleId;

    private String saleStatus;

    private String upDownStatus;

    /**
     * Boxed Integer, so an unassigned priority is null, and any sorting by it needs a rule for
     * null.
     */
    private Integer priority;

    /**
     * Boxed Short code; compare with equals, since == on boxed Short values is only reliable
     * within the cached range -128 to 127.
     */
    private Short saleStrategy;

    /**
     * Stored independently of microDiscountRate and the other prices; no method here computes one
     * from another, so whoever sets them must keep them consistent.
     */
    private BigDecimal microPrice;

    private BigDecimal microDiscountRate;

    private Short saleType;

    private String details;

    private String styleName;

    private String styleCode;

    private String brandName;

    /**
     * A further BigDecimal price kept apart from microPrice; null here means unset, not a price of
     * zero.
     */
    private BigDecimal hangTagPrice;

    private BigDecimal retailPrice;

    private BigDecimal singleDiscountConfigVal; //微商城配置的折扣

    private String categoryId;

    private Short goodsSalesStrategy;

    private Short goodsSaleType;

    /**
     * The nested lists are stored by reference: the setter keeps the caller's list and the getter
     * returns that same list, so edits through either side change this object. Each list is null
     * until set, not empty.
     */
    private List<MicroStyleGoodsVo> goodsVoList;

    private List<MicroStyleImageVo> mainImageVoList;

    /**
     * The three image lists share the MicroStyleImageVo element type and are told apart only by
     * which field holds them, so passing a list to the wrong setter is not caught by the compiler.
     */
    private List<MicroStyleImageVo> infoImageVoList;

    private List<MicroStyleImageVo> colorImageVoList;

    private List<AttributeValVo> attributeValVoList;

    /**
     * Returns null when no list was set, so callers iterating it must guard against that.
     */
    public List<AttributeValVo> getAttributeValVoList() {
        return attributeValVoList;
    }

    public void setAttributeValVoList(List<AttributeValVo> attributeValVoList) {
        this.attributeValVoList = attributeValVoList;
    }

    public List<MicroStyleGoodsVo> getGoodsVoList() {
        return goodsVoList;
    }

    public void setGoodsVoList(List<MicroStyleGoodsVo> goodsVoList) {
        this.goodsVoList = goodsVoList;
    }

    public List<MicroStyleImageVo> getMainImageVoList() {
        return mainImageVoList;
    }

    public void setMainImageVoList(List<MicroStyleImageVo> mainImageVoList) {
        this.mainImageVoList = mainImageVoList;
    }

    public List<MicroStyleImageVo> getInfoImageVoList() {
        return infoImageVoList;
    }

    public void setInfoImageVoList(List<MicroStyleImageVo> infoImageVoList) {
        this.infoImageVoList = infoImageVoList;
    }

    public List<MicroStyleImageVo> getColorImageVoList() {
        return colorImageVoList;
    }

    public void setColorImageVoList(List<MicroStyleImageVo> colorImageVoList) {
        this.colorImageVoList = colorImageVoList;
    }

    public Long getLastVer() {
        return lastVer;
    }

    public void setLastVer(Long lastVer) {
        this.lastVer = lastVer;
    }

    public String getStyleId() {
        return styleId;
    }

    public void setStyleId(String styleId) {
        this.styleId = styleId;
    }

    public String getSaleStatus() {
        return saleStatus;
    }

    public void setSaleStatus(String saleStatus) {
        this.saleStatus = saleStatus;
    }

    public String getUpDownStatus() {
        return upDownStatus;
    }

    public void setUpDownStatus(String upDownStatus) {
        this.upDownStatus = upDownStatus;
    }

    public Integer getPriority() {
        return priority;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    public Short getSaleStrategy() {
        return saleStrategy;
    }

    public void setSaleStrategy(Short saleStrategy) {
        this.saleStrategy = saleStrategy;
    }

    public BigDecimal getMicroPrice() {
        return microPrice;
    }

    public void setMicroPrice(BigDecimal microPrice) {
        this.microPrice = microPrice;
    }

    public BigDecimal getMicroDiscountRate() {
        return microDiscountRate;
    }

    public void setMicroDiscountRate(BigDecimal microDiscountRate) {
        this.microDiscountRate = microDiscountRate;
    }

    public Short getSaleType() {
        return saleType;
    }

    public void setSaleType(Short saleType) {
        this.saleType = saleType;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public String getStyleName() {
        return styleName;
    }

    public void setStyleName(String styleName) {
        this.styleName = styleName;
    }

    public String getStyleCode() {
        return styleCode;
    }

    public void setStyleCode(String styleCode) {
        this.styleCode = styleCode;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public BigDecimal getHangTagPrice() {
        return hangTagPrice;
    }

    public void setHangTagPrice(BigDecimal hangTagPrice) {
        this.hangTagPrice = hangTagPrice;
    }

    public BigDecimal getRetailPrice() {
        return retailPrice;
    }

    public void setRetailPrice(BigDecimal retailPrice) {
        this.retailPrice = retailPrice;
    }

    public BigDecimal getSingleDiscountConfigVal() {
        return singleDiscountConfigVal;
    }

    public void setSingleDiscountConfigVal(BigDecimal singleDiscountConfigVal) {
        this.singleDiscountConfigVal = singleDiscountConfigVal;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public Short getGoodsSalesStrategy() {
        return goodsSalesStrategy;
    }

    public void setGoodsSalesStrategy(Short goodsSalesStrategy) {
        this.goodsSalesStrategy = goodsSalesStrategy;
    }

    public Short getGoodsSaleType() {
        return goodsSaleType;
    }

    public void setGoodsSaleType(Short goodsSaleType) {
        this.goodsSaleType = goodsSaleType;
    }
}
