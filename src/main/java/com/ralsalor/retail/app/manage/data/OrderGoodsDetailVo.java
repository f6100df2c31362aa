/*
 * Holds one goods line of an order for display and editing: name, barcode, type and status, stock,
 * quantity, unit and retail prices, an image path, the style, and three totals. oldGoodSum and
 * oldGoodsPrice sit beside goodsSum and goodsPrice, with an ischange flag and a position, so
 * earlier values can be kept next to new ones; this class never compares them, sets the flag or
 * computes a total.
 */
package com.ralsalor.retail.app.manage.data;

import java.io.Serializable;
import java.math.BigDecimal;

public class OrderGoodsDetailVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String goodsName;
    /**
     * type is a Short and goodsStatus an Integer; both are codes stored unchecked and may be null.
     */
    private Short type;
    private String goodsBarcode;
    private BigDecimal nowStore;
    private BigDecimal goodsSum;
    private BigDecimal goodsPrice;
    private BigDecimal retailPrice;
    private BigDecimal goodsTotalPrice;
    private Integer goodsStatus;
    /**
     * filePath is kept as given, with no check that it is set or reachable.
     */
    private String filePath;
    /**
     * operateType is a string code; no allowed values are enforced here.
     */
    private String operateType;
    private String goodsId;
    /**
     * position is a boxed Integer, null until set; unboxing it without a check throws
     * NullPointerException.
     */
    private Integer position;
    /**
     * Earlier quantity and price, named oldGoodSum and oldGoodsPrice; nothing here copies goodsSum
     * or goodsPrice into them.
     */
    private BigDecimal oldGoodSum;
    private BigDecimal oldGoodsPrice;
    /**
     * A Boolean wrapper, so it has three states: true, false, and null when never set.
     */
    private Boolean ischange;
    /**
     * The three totals are stored, not derived: with goodsSum 3 and retailPrice 5.00,
     * goodsRetailTotalPrice stays whatever was last set rather than 15.00.
     */
    private BigDecimal goodsPurchaseTotalPrice;
    private BigDecimal goodsHangTagTotalPrice;
    private BigDecimal goodsRetailTotalPrice;
    private String styleCode;
    private String styleId;

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public Short getType() {
        return type;
    }

    public void setType(Short type) {
        this.type = type;
    }

    public String getGoodsBarcode() {
        return goodsBarcode;
    }

    public void setGoodsBarcode(String goodsBarcode) {
        this.goodsBarcode = goodsBarcode;
    }

    public BigDecimal getNowStore() {
        return nowStore;
    }

    public void setNowStore(BigDecimal nowStore) {
        this.nowStore = nowStore;
    }

    public BigDecimal getGoodsSum() {
        return goodsSum;
    }

    public void setGoodsSum(BigDecimal goodsSum) {
        this.goodsSum = goodsSum;
    }

    public BigDecimal getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(BigDecimal goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public BigDecimal getRetailPrice() {
        return retailPrice;
    }

    public void setRetailPrice(BigDecimal retailPrice) {
        this.retailPrice = retailPrice;
    }

    public BigDecimal getGoodsTotalPrice() {
        return goodsTotalPrice;
    }

    public void setGoodsTotalPrice(BigDecimal goodsTotalPrice) {
        this.goodsTotalPrice = goodsTotalPrice;
    }

    public Integer getGoodsStatus() {
        return goodsStatus;
    }

    public void setGoodsStatus(Integer goodsStatus) {
        this.goodsStatus = goodsStatus;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getOperateType() {
        return operateType;
    }

    public void setOperateType(String operateType) {
        this.operateType = operateType;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public Integer getPosition() {
        return position;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    public BigDecimal getOldGoodSum() {
        return oldGoodSum;
    }

    public void setOldGoodSum(BigDecimal oldGoodSum) {
        this.oldGoodSum = oldGoodSum;
    }

    public BigDecimal getOldGoodsPrice() {
        return oldGoodsPrice;
    }

    public void setOldGoodsPrice(BigDecimal oldGoodsPrice) {
        this.oldGoodsPrice = oldGoodsPrice;
    }

    /**
     * Named ischange rather than getIschange, so JavaBeans introspection finds no getter and
     * treats the property as write-only; an if on the result throws NullPointerException when it
     * is null.
     */
    public Boolean ischange() {
        return ischange;
    }

    public void setIschange(Boolean ischange) {
        this.ischange = ischange;
    }

    public BigDecimal getGoodsPurchaseTotalPrice() {
        return goodsPurchaseTotalPrice;
    }

    public void setGoodsPurchaseTotalPrice(BigDecimal goodsPurchaseTotalPrice) {
        this.goodsPurchaseTotalPrice = goodsPurchaseTotalPrice;
    }

    public BigDecimal getGoodsHangTagTotalPrice() {
        return goodsHangTagTotalPrice;
    }

    public void setGoodsHangTagTotalPrice(BigDecimal goodsHangTagTotalPrice) {
        this.goodsHangTagTotalPrice = goodsHangTagTotalPrice;
    }

    public BigDecimal getGoodsRetailTotalPrice() {
        return goodsRetailTotalPrice;
    }

    public void setGoodsRetailTotalPrice(BigDecimal goodsRetailTotalPrice) {
        this.goodsRetailTotalPrice = goodsRetailTotalPrice;
    }

    public String getStyleCode() {
        return styleCode;
    }

    public void setStyleCode(String styleCode) {
        this.styleCode = styleCode;
    }

    public String getStyleId() {
        return styleId;
    }

    public void setStyleId(String styleId) {
        this.styleId = styleId;
    }
}
