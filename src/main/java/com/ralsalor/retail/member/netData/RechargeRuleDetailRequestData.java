/*
 * Carries a recharge id and an int lastVer for a recharge rule detail request, extending
 * BaseRequestData.
 */
package com.ralsalor.retail.member.netData;

/**
 * 充值规则详细
 */
public class RechargeRuleDetailRequestData extends BaseRequestData {

    /**
     * 最近一次数据库更新时间
     */
    private int lastVer;

    /**
     * 充值ID
     */
    private String saleRechargeId;
    
    /**
     * @return lastVer
     */
    public int getLastVer() {
        // Being a primitive int, this returns 0 when never set, and a caller cannot tell that
        // apart from an explicit 0.
        return lastVer;
    }

    /**
     * @param lastVer
     *            对lastVer进行赋值
     */
    public void setLastVer(int lastVer) {
        this.lastVer = lastVer;
    }

    /**
     * @return saleRechargeId
     */
    public String getSaleRechargeId() {
        return saleRechargeId;
    }

    /**
     * @param saleRechargeId 对saleRechargeId进行赋值
     */
    public void setSaleRechargeId(String saleRechargeId) {
        this.saleRechargeId = saleRechargeId;
    }

}
