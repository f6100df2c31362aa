/*
 * Carries one coupon activity as a SalesActivityVo: its flag, version, name, ID and a list of
 * SalesInfoVo details. It is a plain bean without logic.
 */
package com.ralsalor.retail.member.data;

import java.util.List;

/**
 * ClassName: SalesCouponVo <br/>
 * <p/>
 * Description: 优惠券活动VO <br/>
 */
public class SalesCouponVo implements SalesActivityVo {
    // 标志
    private short flg;
    // 控制版本
    private int lastVer;
    // 名称
    private String activityName;
    // id
    private String salesId;
    // 优惠券活动详细
    private List<SalesInfoVo> salesInfoVoList;

    /**
     * flg and lastVer are primitives, so they read as 0 when never set. The String and List fields
     * read as null instead.
     */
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

    /**
     * Returns the stored list itself, not a copy, so a caller's changes show up here. It returns
     * null if the list was never set.
     */
    public List<SalesInfoVo> getSalesInfoVoList() {
        return salesInfoVoList;
    }

    public void setSalesInfoVoList(List<SalesInfoVo> salesInfoVoList) {
        this.salesInfoVoList = salesInfoVoList;
    }

}
