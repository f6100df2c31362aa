/*
 * Returns a list of OrderInfoVo together with lastDateTime, a Long kept beside the list with
 * nothing tying the two together.
 */
package com.ralsalor.retail.app.manage.data.bo;

import com.ralsalor.retail.app.manage.data.OrderInfoVo;
import com.ralsalor.retail.member.data.BaseRemoteBo;
import java.util.List;

public class OrderServiceListBo extends BaseRemoteBo {

    private static final long serialVersionUID = 1L;

    private List<OrderInfoVo> orderInfoVoList;
    /**
     * Boxed, so it may be null when no value was set.
     */
    private Long lastDateTime;

    public List<OrderInfoVo> getOrderInfoVoList() {
        return orderInfoVoList;
    }

    public void setOrderInfoVoList(List<OrderInfoVo> orderInfoVoList) {
        this.orderInfoVoList = orderInfoVoList;
    }

    public Long getLastDateTime() {
        return lastDateTime;
    }

    public void setLastDateTime(Long lastDateTime) {
        this.lastDateTime = lastDateTime;
    }
}
