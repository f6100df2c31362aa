package com.ralsalor.retail.app.fire.result;

import com.ralsalor.retail.member.data.BaseRemoteBo;

import java.util.List;

/**
 * 满赠列表返回参数
 */
public class FullGiftListResult extends BaseRemoteBo {

    /**
     * 会员活动列表
     */
    List<SaleActVo> saleActVoList;

    /**
     * 满赠规则列表
     */
    List<SalesMatchRuleSendVo> salesMatchRuleSendVoList;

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
     * @return the salesMatchRuleSendVoList
     */
    public List<SalesMatchRuleSendVo> getSalesMatchRuleSendVoList() {
        return salesMatchRuleSendVoList;
    }

    /**
     * @param salesMatchRuleSendVoList
     *            the salesMatchRuleSendVoList to set
     */
    public void setSalesMatchRuleSendVoList(List<SalesMatchRuleSendVo> salesMatchRuleSendVoList) {
        this.salesMatchRuleSendVoList = salesMatchRuleSendVoList;
    }
}
