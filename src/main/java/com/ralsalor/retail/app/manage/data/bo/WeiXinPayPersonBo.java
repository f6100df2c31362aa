/*
 * Carries the data for a personal payment collection: the order, a person detail object, an online
 * charge record, a map of settlement amounts keyed by String, and a list of instances. Each part
 * is stored and returned by reference without checks.
 */
package com.ralsalor.retail.app.manage.data.bo;

import com.ralsalor.retail.app.manage.data.InstanceVo;
import com.ralsalor.retail.app.manage.data.OnlineChargeVo;
import com.ralsalor.retail.app.manage.data.OrderInfoVo;
import com.ralsalor.retail.member.data.BaseRemoteBo;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

/**
 * 个人收款BO。
 */
public class WeiXinPayPersonBo extends BaseRemoteBo implements Serializable {

    private static final long serialVersionUID = -715829931248967622L;

    private OrderInfoVo orderInfoVo;
    
    /**
     * Exposed through setPayPersonDetailBo and getPayPersonDetailBo, so the property name differs
     * from the field name personDetail.
     */
    private PayPersonDetailBo personDetail;

    private OnlineChargeVo onlineChargeVo;

    private Map<String, BigDecimal> settlements;

    private List<InstanceVo> instanceVoList;

    public List<InstanceVo> getInstanceVoList() {
        return instanceVoList;
    }

    public void setInstanceVoList(List<InstanceVo> instanceVoList) {
        this.instanceVoList = instanceVoList;
    }

    /**
     * Takes a raw Map and assigns it to the typed field unchecked, so String keys and BigDecimal
     * values are not verified on entry. A value of the wrong type surfaces only when a caller
     * reads it as BigDecimal.
     */
    public void setSettlements(Map map) {
        this.settlements = map;
    }

    public Map<String, BigDecimal> getSettlements() {
        return this.settlements;
    }

    public void setOrderInfoVo(OrderInfoVo orderInfoVo) {
        this.orderInfoVo = orderInfoVo;
    }

    public OrderInfoVo getOrderInfoVo() {
        return this.orderInfoVo;
    }

    public void setOnlineChargeVo(OnlineChargeVo onlineChargeVo) {
        this.onlineChargeVo = onlineChargeVo;
    }

    public OnlineChargeVo getOnlineChargeVo() {
        return this.onlineChargeVo;
    }
    
    public void setPayPersonDetailBo(PayPersonDetailBo personDetail) {
        this.personDetail = personDetail;
    }
    
    public PayPersonDetailBo getPayPersonDetailBo() {
        return this.personDetail;
    }

}
