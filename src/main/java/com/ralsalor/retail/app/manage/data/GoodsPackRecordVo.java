/*
 * Holds one record of a packed goods line as a mutable bean: identifiers, box code, colour, size,
 * a count, a price and an operation type, each with a plain getter and setter. No method checks or
 * converts a value, so whatever a caller sets is returned unchanged.
 */
package com.ralsalor.retail.app.manage.data;

import java.io.Serializable;
import java.math.BigDecimal;

public class GoodsPackRecordVo implements Serializable {
    private String returnGoodsDetailId;
    private String packGoodsId;
    private String goodsId;
    private String boxCode;
    private String goodsColor;
    private String goodsSize;
    /**
     * Boxed, so it may be null; unboxing it into an int, as in arithmetic, throws
     * NullPointerException.
     */
    private Integer realSum;
    /**
     * BigDecimal keeps exact decimal values; compare with compareTo, since equals also compares
     * scale, so 1.0 and 1.00 are not equal.
     */
    private BigDecimal goodsPrice;
    private String operateType;

    public String getReturnGoodsDetailId() {
        return returnGoodsDetailId;
    }

    public void setReturnGoodsDetailId(String returnGoodsDetailId) {
        this.returnGoodsDetailId = returnGoodsDetailId;
    }

    public String getPackGoodsId() {
        return packGoodsId;
    }

    public void setPackGoodsId(String packGoodsId) {
        this.packGoodsId = packGoodsId;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getBoxCode() {
        return boxCode;
    }

    public void setBoxCode(String boxCode) {
        this.boxCode = boxCode;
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

    public Integer getRealSum() {
        return realSum;
    }

    public void setRealSum(Integer realSum) {
        this.realSum = realSum;
    }

    public BigDecimal getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(BigDecimal goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public String getOperateType() {
        return operateType;
    }

    public void setOperateType(String operateType) {
        this.operateType = operateType;
    }
}
