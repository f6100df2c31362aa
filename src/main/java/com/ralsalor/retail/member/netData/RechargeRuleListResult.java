/*
 * Wraps a list of SaleRechargeVo and extends BaseResult; it holds no paging value.
 */
package com.ralsalor.retail.member.netData;

import com.ralsalor.retail.member.data.SaleRechargeVo;

import java.util.List;

/**
 * 充值规则列表result
 */
public class RechargeRuleListResult extends BaseResult {

    /** 充值规则列表 */
    private List<SaleRechargeVo> saleRechargeList;

    /**
     * @return saleRechargeList
     */
    public List<SaleRechargeVo> getRechargeRuleList() {
        // Getter-based tools see this as rechargeRuleList, not saleRechargeList, and the stored
        // list is returned as is, possibly null.
        return saleRechargeList;
    }

    /**
     * @param saleRechargeList 对saleRechargeList进行赋值
     */
    public void setRechargeRuleList(List<SaleRechargeVo> saleRechargeList) {
        this.saleRechargeList = saleRechargeList;
    }
}
