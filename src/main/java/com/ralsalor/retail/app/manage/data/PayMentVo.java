/*
 * Holds one payment option: its ids, type value and names, the cash-box setting, a lastVer value
 * and a joinSalesMoney setting, each behind a plain getter and setter with no checks.
 */
package com.ralsalor.retail.app.manage.data;

import java.io.Serializable;

/**
 * POS支付方式类
 * 
 */
public class PayMentVo implements Serializable {

    /**
     * Explicit stream identifier; altering it makes earlier serialized instances unreadable.
     */
    private static final long serialVersionUID = 5870392658151693630L;

    private String            payId;

    private String            payTyleVal;
    
    private String            payTyleId;

    private String            payTyleName;

    private String            payMentName;

    /**
     * Boxed Short, so an unset value is null; unboxing a null value throws NullPointerException.
     */
    private Short             isAutoOpenCashBox;

    private Long              lastVer;
    
    /**
     * Primitive short, unlike the boxed Short above: it reads 0 when never set and cannot hold
     * null, so callers cannot tell an unset value from an explicit 0.
     */
    private short 				joinSalesMoney;

    public String getPayId() {
        return payId;
    }

    public void setPayId(String payId) {
        this.payId = payId;
    }

    public String getPayTyleVal() {
        return payTyleVal;
    }

    public void setPayTyleVal(String payTyleVal) {
        this.payTyleVal = payTyleVal;
    }

    public String getPayTyleName() {
        return payTyleName;
    }

    public void setPayTyleName(String payTyleName) {
        this.payTyleName = payTyleName;
    }

    public String getPayMentName() {
        return payMentName;
    }

    public void setPayMentName(String payMentName) {
        this.payMentName = payMentName;
    }

    public Short getIsAutoOpenCashBox() {
        return isAutoOpenCashBox;
    }

    public void setIsAutoOpenCashBox(Short isAutoOpenCashBox) {
        this.isAutoOpenCashBox = isAutoOpenCashBox;
    }

    public Long getLastVer() {
        return lastVer;
    }

    public void setLastVer(Long lastVer) {
        this.lastVer = lastVer;
    }

    public String getPayTyleId() {
        return payTyleId;
    }

    public void setPayTyleId(String payTyleId) {
        this.payTyleId = payTyleId;
    }

	public short getJoinSalesMoney() {
		return joinSalesMoney;
	}

	public void setJoinSalesMoney(short joinSalesMoney) {
		this.joinSalesMoney = joinSalesMoney;
	}

}
