/*
 * Holds goods settings on top of BaseRequestData: a goodsId and operateType, an Integer point, and
 * two pairs that each join a primitive boolean with a BigDecimal. The flags default to false and
 * the amounts to null. The class does not tie a flag to its amount, so either can be set without
 * the other.
 */
package com.ralsalor.retail.member.netData;

import java.math.BigDecimal;

public class ExchangeGoodsSettingParams extends BaseRequestData {
    private String goodsId;
    private String operateType;
    private Integer point;
    /**
     * Primitive boolean, read through isLimitedWXGiftStore, so JavaBeans sees the property as
     * limitedWXGiftStore.
     */
    private boolean limitedWXGiftStore;
    private BigDecimal weixinGiftStore;
    private boolean limitedGiftStore;
    /**
     * BigDecimal; compare with compareTo, since equals also weighs scale.
     */
    private BigDecimal giftStore;

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getOperateType() {
        return operateType;
    }

    public void setOperateType(String operateType) {
        this.operateType = operateType;
    }

    public Integer getPoint() {
        return point;
    }

    public void setPoint(Integer point) {
        this.point = point;
    }

    public boolean isLimitedWXGiftStore() {
        return limitedWXGiftStore;
    }

    public void setLimitedWXGiftStore(boolean limitedWXGiftStore) {
        this.limitedWXGiftStore = limitedWXGiftStore;
    }

    public BigDecimal getWeixinGiftStore() {
        return weixinGiftStore;
    }

    public void setWeixinGiftStore(BigDecimal weixinGiftStore) {
        this.weixinGiftStore = weixinGiftStore;
    }

    public boolean isLimitedGiftStore() {
        return limitedGiftStore;
    }

    public void setLimitedGiftStore(boolean limitedGiftStore) {
        this.limitedGiftStore = limitedGiftStore;
    }

    public BigDecimal getGiftStore() {
        return giftStore;
    }

    public void setGiftStore(BigDecimal giftStore) {
        this.giftStore = giftStore;
    }
}
