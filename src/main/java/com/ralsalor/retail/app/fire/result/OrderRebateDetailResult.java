/*
 * Carries a list of OrderRebateDetailVo rows, a BigDecimal total turnover and an Integer
 * createTime in one result object. The total is stored as given and is not computed from the rows
 * here, so whoever fills the result must keep the two consistent.
 */
package com.ralsalor.retail.app.fire.result;

import com.ralsalor.retail.app.manage.data.OrderRebateDetailVo;
import com.ralsalor.retail.member.data.BaseRemoteBo;

import java.math.BigDecimal;
import java.util.List;

public class OrderRebateDetailResult extends BaseRemoteBo {

    private List<OrderRebateDetailVo> orderRebates;
    /**
     * BigDecimal keeps the amount exact in decimal, with no binary rounding; it is null until set.
     */
    private BigDecimal                totalTurnover;
    private Integer                   createTime;

    public List<OrderRebateDetailVo> getOrderRebates() {
        return orderRebates;
    }

    public void setOrderRebates(List<OrderRebateDetailVo> orderRebates) {
        this.orderRebates = orderRebates;
    }

    public BigDecimal getTotalTurnover() {
        return totalTurnover;
    }

    public void setTotalTurnover(BigDecimal totalTurnover) {
        this.totalTurnover = totalTurnover;
    }

    public Integer getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Integer createTime) {
        this.createTime = createTime;
    }

}
