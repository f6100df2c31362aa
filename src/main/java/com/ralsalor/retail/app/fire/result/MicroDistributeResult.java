/*
 * Groups six distribution settings, each held as a MicroDistributeVo, into one result object with
 * a getter and a setter for each field. The accessors store and return references with no checks
 * or defaults, so any setting never set reads as null. The fields are package-private, so classes
 * in the same package can also read or write them directly and bypass the accessors.
 */
package com.ralsalor.retail.app.fire.result;

import com.ralsalor.retail.app.fire.data.MicroDistributeVo;
import com.ralsalor.retail.member.data.BaseRemoteBo;

/**
 * 类MicroDistributeResult.java的实现描述：分销设置返回对象
 * 
 */
public class MicroDistributeResult extends BaseRemoteBo {

    /**
     * 开店是否成为总店
     */
    MicroDistributeVo startKinShopVo;

    /**
     * 会员成功注册获得积分
     */
    MicroDistributeVo memberRegisIntegralVo;

    /**
     * 会员成功升级下线
     */
    MicroDistributeVo memberUpgradeJuniorVo;

    /**
     * 消费额达到
     */
    MicroDistributeVo consumeAmountVo;

    /**
     * 利润归属比例
     */
    MicroDistributeVo profitBelongBigPartnerVo;

    /**
     * 大掌柜等级考核
     */
    MicroDistributeVo bigPartnerExamVo;

    /**
     * Each getter returns the very object its setter received, so changes made through a returned
     * reference also show up in this result.
     */
    public MicroDistributeVo getStartKinShopVo() {
        return startKinShopVo;
    }

    public void setStartKinShopVo(MicroDistributeVo startKinShopVo) {
        this.startKinShopVo = startKinShopVo;
    }

    public MicroDistributeVo getMemberRegisIntegralVo() {
        return memberRegisIntegralVo;
    }

    public void setMemberRegisIntegralVo(MicroDistributeVo memberRegisIntegralVo) {
        this.memberRegisIntegralVo = memberRegisIntegralVo;
    }

    public MicroDistributeVo getMemberUpgradeJuniorVo() {
        return memberUpgradeJuniorVo;
    }

    public void setMemberUpgradeJuniorVo(MicroDistributeVo memberUpgradeJuniorVo) {
        this.memberUpgradeJuniorVo = memberUpgradeJuniorVo;
    }

    public MicroDistributeVo getConsumeAmountVo() {
        return consumeAmountVo;
    }

    public void setConsumeAmountVo(MicroDistributeVo consumeAmountVo) {
        this.consumeAmountVo = consumeAmountVo;
    }

    public MicroDistributeVo getProfitBelongBigPartnerVo() {
        return profitBelongBigPartnerVo;
    }

    public void setProfitBelongBigPartnerVo(MicroDistributeVo profitBelongBigPartnerVo) {
        this.profitBelongBigPartnerVo = profitBelongBigPartnerVo;
    }

    public MicroDistributeVo getBigPartnerExamVo() {
        return bigPartnerExamVo;
    }

    public void setBigPartnerExamVo(MicroDistributeVo bigPartnerExamVo) {
        this.bigPartnerExamVo = bigPartnerExamVo;
    }

}
