/*
 * Holds one payment entry's ids, value and names, a cash box flag and a version number, as a
 * serializable bean with plain getters and setters.
 */
package com.ralsalor.retail.member.data;

import java.io.Serializable;

public class PayMentVo implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized copies readable after fields are added, as long as
     * this value is not changed.
     */
    private static final long serialVersionUID = -5684915651551058244L;
    private String payId;

    private String payTyleVal; //前台返回参数
    private String payTyleId;
    private String payTyleName; // 支付名称
    private String payMentName; //支付类型
    /**
     * Stored as a Short, not a Boolean, so this class does not restrict it to two values, and null
     * means unset.
     */
    private Short isAutoOpenCashBox;//是否自动打开钱箱
    /**
     * Long wrapper; nothing here increments or compares it.
     */
    private Long lastVer;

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
}
