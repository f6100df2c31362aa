/*
 * Returns a total sales target next to a list of UserPerformanceTargetVo entries, both on a
 * BaseRemoteBo. The total is stored on its own and is not computed from the list here.
 */
package com.ralsalor.retail.app.fire.result;

import com.ralsalor.retail.app.fire.data.UserPerformanceTargetVo;
import com.ralsalor.retail.member.data.BaseRemoteBo;

import java.math.BigDecimal;
import java.util.List;

public class UserPerformanceListResult extends BaseRemoteBo {
    /**
     * A fixed serialization id keeps serialized instances readable for as long as it stays
     * unchanged.
     */
    private static final long       serialVersionUID = 75736093303168745L;
    // 销售目标额
    private BigDecimal              totalSaleTarget;

    /**
     * Stays null until its setter is called, so readers must check before iterating.
     */
    private List<UserPerformanceTargetVo> userPerformanceTargetVoList;

    public BigDecimal getTotalSaleTarget() {
        return totalSaleTarget;
    }

    public void setTotalSaleTarget(BigDecimal totalSaleTarget) {
        this.totalSaleTarget = totalSaleTarget;
    }

    public List<UserPerformanceTargetVo> getUserPerformanceTargetVoList() {
        return userPerformanceTargetVoList;
    }

    public void setUserPerformanceTargetVoList(List<UserPerformanceTargetVo> userPerformanceTargetVoList) {
        this.userPerformanceTargetVoList = userPerformanceTargetVoList;
    }

}
