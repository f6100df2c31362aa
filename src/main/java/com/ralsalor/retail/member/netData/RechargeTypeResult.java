/*
 * Wraps a list of SaleRechargeVo for a recharge type response. The setter stores the list as
 * given, and the getter returns that same list.
 */
package com.ralsalor.retail.member.netData;

import com.ralsalor.retail.member.data.SaleRechargeVo;

import java.util.List;

public class RechargeTypeResult extends BaseResult {
    private List<SaleRechargeVo> saleRechargeList;
    public List<SaleRechargeVo> getSaleRechargeList() {
        return saleRechargeList;
    }
    public void setSaleRechargeList(List<SaleRechargeVo> saleRechargeList) {
        this.saleRechargeList = saleRechargeList;
    }
}
