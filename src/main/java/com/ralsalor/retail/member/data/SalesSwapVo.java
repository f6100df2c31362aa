/*
 * Carries one special-price trade-in activity as a SalesActivityVo. It has the usual flag,
 * version, name, ID and SalesInfoVo list, plus a shop ID. It is a plain bean without logic.
 */
package com.ralsalor.retail.member.data;

import java.util.List;

/**
 * ClassName: SalesSwapVo <br/>
 * <p/>
 * Description: 特价换购VO <br/>
 */
public class SalesSwapVo implements SalesActivityVo {
    // 门店ID
    private String shopId;
    // 标志
    private short flg;
    // 控制版本
    private int lastVer;
    // 名称
    private String activityName;
    // id
    private String salesId;
    // 特价换购活动详细
    private List<SalesInfoVo> salesInfoVoList;

    /**
     * The shop ID is a String that starts as null. No format is checked.
     */
    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    /**
     * flg and lastVer are primitives, so they default to 0.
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

    public String getSalesId() {
        return salesId;
    }

    public void setSalesId(String salesId) {
        this.salesId = salesId;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public List<SalesInfoVo> getSalesInfoVoList() {
        return salesInfoVoList;
    }

    public void setSalesInfoVoList(List<SalesInfoVo> salesInfoVoList) {
        this.salesInfoVoList = salesInfoVoList;
    }

}
