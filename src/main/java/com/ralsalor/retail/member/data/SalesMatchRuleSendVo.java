/*
 * Carries one spend-threshold gift activity as a SalesActivityVo. It has the usual flag, version,
 * name, ID and SalesInfoVo list, plus a shop ID. It is a plain bean without logic.
 */
package com.ralsalor.retail.member.data;

import java.util.List;

/**
 * ClassName: SalesMatchRuleSendVo <br/>
 * <p/>
 * Description: 满赠活动VO <br/>
 */
public class SalesMatchRuleSendVo implements SalesActivityVo {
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
    // 满赠活动详细
    private List<SalesInfoVo> salesInfoVoList;

    /**
     * shopId is the only field here that the coupon and reduction activity beans lack. It stays
     * null until it is set.
     */
    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    /**
     * The primitive flg and lastVer read as 0 if never set.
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

    public List<SalesInfoVo> getSalesInfoVoList() {
        return salesInfoVoList;
    }

    public void setSalesInfoVoList(List<SalesInfoVo> salesInfoVoList) {
        this.salesInfoVoList = salesInfoVoList;
    }

}
