/*
 * Carries one full-reduction or full-amount-gift activity as a SalesActivityVo. Its fields are the
 * same as the coupon activity bean: flag, version, name, ID and a list of SalesInfoVo details.
 */
package com.ralsalor.retail.member.data;

import java.util.List;

/**
 * ClassName: SalesMatchRuleMinusVo <br/>
 * Description: 满减送满额送活动VO <br/>
 */
public class SalesMatchRuleMinusVo implements SalesActivityVo {
    // 标志
    private short flg;
    // 控制版本
    private int lastVer;
    // 名称
    private String activityName;
    // id
    private String salesId;
    // 满减满额送活动详细
    private List<SalesInfoVo> salesInfoVoList;

    /**
     * The primitive flg and lastVer default to 0 when unset, while the other fields default to
     * null.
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

    /**
     * Stores the caller's list reference directly. Later changes to that list are therefore
     * visible through the getter.
     */
    public void setSalesInfoVoList(List<SalesInfoVo> salesInfoVoList) {
        this.salesInfoVoList = salesInfoVoList;
    }

}
