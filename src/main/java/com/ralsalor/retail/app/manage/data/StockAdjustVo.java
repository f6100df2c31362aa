/*
 * Describes a stock adjustment bill as a serializable bean: its code, a Short status, a Long
 * version value, a creation time, shop details and a memo. Every field is a boxed or reference
 * type, so each reads as null until its setter is called, and the class neither checks nor links
 * the values.
 */
package com.ralsalor.retail.app.manage.data;

import java.io.Serializable;

public class StockAdjustVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String adjustCode;
    private Short billStatus;
    /**
     * This class only stores the version value and never compares or increments it.
     */
    private Long lastVer;
    private Long createTime;
    private String shopName;
    /**
     * A Byte holds values only from -128 to 127, so a wider code would have to be narrowed before
     * it fits here.
     */
    private Byte shopType;
    private String shopId;
    private String memo;
    private String shopOrOrgId;

    public String getAdjustCode() {
        return adjustCode;
    }

    public void setAdjustCode(String adjustCode) {
        this.adjustCode = adjustCode;
    }

    public Short getBillStatus() {
        return billStatus;
    }

    public void setBillStatus(Short billStatus) {
        this.billStatus = billStatus;
    }

    public Long getLastVer() {
        return lastVer;
    }

    public void setLastVer(Long lastVer) {
        this.lastVer = lastVer;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public Byte getShopType() {
        return shopType;
    }

    public void setShopType(Byte shopType) {
        this.shopType = shopType;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getShopOrOrgId() {
        return shopOrOrgId;
    }

    public void setShopOrOrgId(String shopOrOrgId) {
        this.shopOrOrgId = shopOrOrgId;
    }
}
