/*
 * Holds a single OrderRebateDetailVo together with a BigDecimal rebateState and an Integer
 * createTime, each exposed by a plain getter and setter with no checks.
 */
package com.ralsalor.retail.app.fire.result;

import com.ralsalor.retail.app.manage.data.OrderRebateDetailVo;
import com.ralsalor.retail.member.data.BaseRemoteBo;

import java.math.BigDecimal;

public class RebateOrderDetailReulst extends BaseRemoteBo {

    private OrderRebateDetailVo orderRebateDetailVo;
    /**
     * Typed as BigDecimal, so compare it with compareTo rather than equals, because
     * BigDecimal.equals also compares scale: 1.0 and 1.00 are not equal.
     */
    private BigDecimal          rebateState;
    private Integer             createTime;

    public OrderRebateDetailVo getOrderRebateDetailVo() {
        return orderRebateDetailVo;
    }

    public void setOrderRebateDetailVo(OrderRebateDetailVo orderRebateDetailVo) {
        this.orderRebateDetailVo = orderRebateDetailVo;
    }

    public BigDecimal getRebateState() {
        return rebateState;
    }

    public void setRebateState(BigDecimal rebateState) {
        this.rebateState = rebateState;
    }

    public Integer getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Integer createTime) {
        this.createTime = createTime;
    }

}
