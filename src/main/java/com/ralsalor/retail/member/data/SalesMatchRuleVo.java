/*
 * Holds only a name and a list of SalesInfoVo details for a reduction-and-gift rule. Unlike the
 * other activity beans it does not implement SalesActivityVo and has no flag, version or ID.
 */
package com.ralsalor.retail.member.data;

import java.util.List;

/**
 * ClassName: SalesMatchRuleVo <br/>
 * <p/>
 * Description: 满减送VO <br/>
 */
public class SalesMatchRuleVo {
    // 名称
    private String activityName;
    // 满减送活动详细
    private List<SalesInfoVo> salesInfoVoList;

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
