/*
 * Returns a list of BigCompanionVo entries together with a microShopId and a createTime value. All
 * three fields start as null and are filled through the setters.
 */
package com.ralsalor.retail.app.fire.result;

import com.ralsalor.retail.app.fire.data.BigCompanionVo;
import com.ralsalor.retail.member.data.BaseRemoteBo;

import java.util.List;

public class GetSubbranchListResult extends BaseRemoteBo {

    /**
     * All three fields are package-private, so classes in this package can assign them directly
     * and bypass the setters.
     */
    List<BigCompanionVo> companionDistributionList;
    String microShopId;
    Long createTime;

    public List<BigCompanionVo> getCompanionDistributionList() {
        return companionDistributionList;
    }

    public void setCompanionDistributionList(List<BigCompanionVo> companionDistributionList) {
        this.companionDistributionList = companionDistributionList;
    }

    public String getMicroShopId() {
        return microShopId;
    }

    public void setMicroShopId(String microShopId) {
        this.microShopId = microShopId;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

}
