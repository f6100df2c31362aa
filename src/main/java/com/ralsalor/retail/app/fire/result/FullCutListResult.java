package com.ralsalor.retail.app.fire.result;

import com.ralsalor.retail.member.data.BaseRemoteBo;

import java.util.List;

/**
 * 满减列表返回参数
 */
public class FullCutListResult extends BaseRemoteBo {

    /**
     * 活动列表
     */
    List<SaleActVo> saleActVoList;

    /**
     * 满减规则列表
     */
    List<SalesMatchRuleMinusVo> salesMatchRuleMinusVoList;

    /**
     * @return the saleActVoList
     */
    public List<SaleActVo> getSaleActVoList() {
        return saleActVoList;
    }

    /**
     * @param saleActVoList
     *            the saleActVoList to set
     */
    public void setSaleActVoList(List<SaleActVo> saleActVoList) {
        this.saleActVoList = saleActVoList;
    }

    /**
     * @return the salesMatchRuleMinusVoList
     */
    public List<SalesMatchRuleMinusVo> getMatchRuleMinusVoList() {
        // The getter and setter drop the "sales" prefix of the field name, so a bean mapper keyed
        // on accessor names sees the property as matchRuleMinusVoList.
        return salesMatchRuleMinusVoList;
    }

    /**
     * @param salesMatchRuleMinusVoList
     *            the salesMatchRuleMinusVoList to set
     */
    public void setMatchRuleMinusVoList(List<SalesMatchRuleMinusVo> salesMatchRuleMinusVoList) {
        this.salesMatchRuleMinusVoList = salesMatchRuleMinusVoList;
    }
}
