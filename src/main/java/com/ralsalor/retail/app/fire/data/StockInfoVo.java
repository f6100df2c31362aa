/*
 * Gathers style and goods identifiers, names and codes, a shopId and a barCode with BigDecimal
 * amounts (nowStore, virtualStore, microProportion, weixinPrice). It also holds Integer settings
 * (microStrategy, microMode, goodsType, defaultMicroStrategy), a Byte virtualStoreStatus and a
 * selection flag. Every field except selected is a nullable wrapper or String. Some related values
 * use different types: microProportion is BigDecimal while defaultMicroProportion is String, and
 * nowStore is BigDecimal while lockNowStore is String. Moving values between these pairs therefore
 * needs parsing or formatting.
 */
package com.ralsalor.retail.app.fire.data;

import java.io.Serializable;
import java.math.BigDecimal;

public class StockInfoVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String styleId;
    private String styleCode;
    /**
     * A Byte wrapper, so it may be null or any value from -128 to 127; nothing here restricts it
     * further.
     */
    private Byte virtualStoreStatus;
    private String styleName;
    private BigDecimal virtualStore;
    /**
     * BigDecimal amounts keep exact decimals. Use compareTo for equality, because equals also
     * compares scale.
     */
    private BigDecimal nowStore;
    private Integer microStrategy;
    /**
     * Holds a BigDecimal, while defaultMicroProportion holds a String. Copying the default across
     * needs new BigDecimal(text), which throws NumberFormatException on empty or non-numeric text.
     */
    private BigDecimal microProportion;
    private String fileName;
    private Integer goodsType;
    /**
     * Held as text, unlike the BigDecimal nowStore, so it must be parsed before any arithmetic.
     */
    private String lockNowStore;
    private Integer microMode;
    private String goodsName;
    private String barCode;
    private BigDecimal weixinPrice;
    /**
     * Same Integer type as microStrategy, so a default can be copied across directly. Only the
     * proportion pair differs in type.
     */
    private Integer defaultMicroStrategy;
    private String defaultMicroProportion;
    private String goodsId;
    private String shopId;
    /**
     * Primitive, so it starts false and can never be null, unlike the wrapper fields around it.
     */
    private boolean selected;
    /**
     * Kept as a String, unlike the BigDecimal weixinPrice, so no numeric format is enforced on it.
     */
    private String supplyPrice;

    public String getStyleId() {
        return styleId;
    }

    public void setStyleId(String styleId) {
        this.styleId = styleId;
    }

    public String getStyleCode() {
        return styleCode;
    }

    public void setStyleCode(String styleCode) {
        this.styleCode = styleCode;
    }

    public Byte getVirtualStoreStatus() {
        return virtualStoreStatus;
    }

    public void setVirtualStoreStatus(Byte virtualStoreStatus) {
        this.virtualStoreStatus = virtualStoreStatus;
    }

    public String getStyleName() {
        return styleName;
    }

    public void setStyleName(String styleName) {
        this.styleName = styleName;
    }

    public BigDecimal getVirtualStore() {
        return virtualStore;
    }

    public void setVirtualStore(BigDecimal virtualStore) {
        this.virtualStore = virtualStore;
    }

    public BigDecimal getNowStore() {
        return nowStore;
    }

    public void setNowStore(BigDecimal nowStore) {
        this.nowStore = nowStore;
    }

    public Integer getMicroStrategy() {
        return microStrategy;
    }

    public void setMicroStrategy(Integer microStrategy) {
        this.microStrategy = microStrategy;
    }

    public BigDecimal getMicroProportion() {
        return microProportion;
    }

    public void setMicroProportion(BigDecimal microProportion) {
        this.microProportion = microProportion;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public Integer getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(Integer goodsType) {
        this.goodsType = goodsType;
    }

    public String getLockNowStore() {
        return lockNowStore;
    }

    public void setLockNowStore(String lockNowStore) {
        this.lockNowStore = lockNowStore;
    }

    public Integer getMicroMode() {
        return microMode;
    }

    public void setMicroMode(Integer microMode) {
        this.microMode = microMode;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public BigDecimal getWeixinPrice() {
        return weixinPrice;
    }

    public void setWeixinPrice(BigDecimal weixinPrice) {
        this.weixinPrice = weixinPrice;
    }

    public Integer getDefaultMicroStrategy() {
        return defaultMicroStrategy;
    }

    public void setDefaultMicroStrategy(Integer defaultMicroStrategy) {
        this.defaultMicroStrategy = defaultMicroStrategy;
    }

    public String getDefaultMicroProportion() {
        return defaultMicroProportion;
    }

    public void setDefaultMicroProportion(String defaultMicroProportion) {
        this.defaultMicroProportion = defaultMicroProportion;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getSupplyPrice() {
        return supplyPrice;
    }

    public void setSupplyPrice(String supplyPrice) {
        this.supplyPrice = supplyPrice;
    }
}
