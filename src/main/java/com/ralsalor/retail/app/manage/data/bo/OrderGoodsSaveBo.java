/*
 * Carries the identity of a saved order goods record: its id, its number and a lastVer value, each
 * set and read through plain accessors with no checks.
 */
package com.ralsalor.retail.app.manage.data.bo;

import com.ralsalor.retail.member.data.BaseRemoteBo;

public class OrderGoodsSaveBo extends BaseRemoteBo {

    private static final long serialVersionUID = 1L;

    private String orderGoodsId;
    /**
     * Boxed Long; null means nothing was set, and unboxing it unchecked throws
     * NullPointerException.
     */
    private Long lastVer;
    private String orderGoodsNo;

    public String getOrderGoodsId() {
        return orderGoodsId;
    }

    public void setOrderGoodsId(String orderGoodsId) {
        this.orderGoodsId = orderGoodsId;
    }

    public Long getLastVer() {
        return lastVer;
    }

    public void setLastVer(Long lastVer) {
        this.lastVer = lastVer;
    }

    public String getOrderGoodsNo() {
        return orderGoodsNo;
    }

    public void setOrderGoodsNo(String orderGoodsNo) {
        this.orderGoodsNo = orderGoodsNo;
    }
}
