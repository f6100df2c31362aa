/*
 * Groups an order's info with its InstanceVo lines; getInstances returns the very list the setter
 * received, so changes made through either reference are shared.
 */
package com.ralsalor.retail.app.manage.data;

import java.io.Serializable;
import java.util.List;

public class OrderDetailVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private OrderInfoVo orderInfo;
    private List<InstanceVo> instances;

    public OrderInfoVo getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(OrderInfoVo orderInfo) {
        this.orderInfo = orderInfo;
    }

    public List<InstanceVo> getInstances() {
        return instances;
    }

    public void setInstances(List<InstanceVo> instances) {
        this.instances = instances;
    }
}
