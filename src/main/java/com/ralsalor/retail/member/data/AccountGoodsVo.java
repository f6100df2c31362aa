/*
 * Holds one goods line of an account card as a serializable bean: the name, bar code, goods id and
 * consume count, with plain accessors.
 */
package com.ralsalor.retail.member.data;

import java.io.Serializable;

public class AccountGoodsVo implements Serializable {
    private static final long serialVersionUID = 1L;
    private String goodsName;
    /**
     * A boxed Integer, so a missing count stays null rather than 0.
     */
    private Integer consumeTime;
    private String barCode;
    private String goodsId;

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public Integer getConsumeTime() {
        return consumeTime;
    }

    public void setConsumeTime(Integer consumeTime) {
        this.consumeTime = consumeTime;
    }

    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }
}
