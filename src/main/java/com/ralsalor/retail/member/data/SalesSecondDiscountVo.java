/*
 * Carries one second-item-discount activity as a SalesActivityVo. It has the usual flag, version,
 * name, ID and SalesInfoVo list, plus a shop ID and a numeric header ID. Some fields are declared
 * between the accessor methods, but declaration order does not affect behaviour.
 */
package com.ralsalor.retail.member.data;

import java.util.List;

/**
 * ClassName: SalesSecondDiscountVo <br/>
 * <p/>
 * Description: 第二件折扣活动VO <br/>
 */
public class SalesSecondDiscountVo implements SalesActivityVo {
    private short flg;
    private int lastVer;
    private String activityName;
    private String salesId;
    /**
     * headerid is a primitive long, so it is 0 when never set and can never be null.
     */
    private long headerid;

    public long getHeaderid() {
        return headerid;
    }

    public void setHeaderid(long headerid) {
        this.headerid = headerid;
    }

    /**
     * This field is declared after the headerid accessors. It is still an ordinary instance field
     * that starts as null.
     */
    private String shopId;

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    /**
     * The details list is stored and returned by reference, without copying.
     */
    private List<SalesInfoVo> salesInfoVoList;

    public short getFlg() {
        return flg;
    }

    public void setFlg(short flg) {
        this.flg = flg;
    }

    public int getLastVer() {
        return lastVer;
    }

    public void setLastVer(int lastVer) {
        this.lastVer = lastVer;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getSalesId() {
        return salesId;
    }

    public void setSalesId(String salesId) {
        this.salesId = salesId;
    }

    public List<SalesInfoVo> getSalesInfoVoList() {
        return salesInfoVoList;
    }

    public void setSalesInfoVoList(List<SalesInfoVo> salesInfoVoList) {
        this.salesInfoVoList = salesInfoVoList;
    }

}
