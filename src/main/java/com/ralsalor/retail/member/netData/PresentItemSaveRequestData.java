/*
 * Gathers what is saved for one present item: a sales id, a goods name, a giftgoodsid, an amount
 * condition, a count and an operation type. The accessors pass values through unchanged, and no
 * rule here relates them.
 */
package com.ralsalor.retail.member.netData;

import java.math.BigDecimal;

public class PresentItemSaveRequestData extends BaseRequestData {

    private String salesId;
    private String goodsName;
    /**
     * BigDecimal keeps decimal amounts exact instead of rounding them as float would. It is null
     * until set.
     */
    private BigDecimal amountCondition;
    /**
     * A primitive int, so a count that was never set reads as 0 rather than null.
     */
    private int number;
    private String giftgoodsid;
    private String operateType;

    public String getSalesId() {
        return salesId;
    }

    public void setSalesId(String salesId) {
        this.salesId = salesId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public BigDecimal getAmountCondition() {
        return amountCondition;
    }

    public void setAmountCondition(BigDecimal amountCondition) {
        this.amountCondition = amountCondition;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getGiftgoodsid() {
        return giftgoodsid;
    }

    public void setGiftgoodsid(String giftgoodsid) {
        this.giftgoodsid = giftgoodsid;
    }

    public String getOperateType() {
        return operateType;
    }

    public void setOperateType(String operateType) {
        this.operateType = operateType;
    }
}
