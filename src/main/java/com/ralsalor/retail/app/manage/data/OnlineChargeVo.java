/*
 * Carries one online top-up record between layers as a plain serializable bean: each field is set
 * and read through its own accessor pair, with no validation, defaults or derived values, so every
 * boxed field stays null until a caller sets it.
 */
package com.ralsalor.retail.app.manage.data;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 线上充值记录对象
 * 
 */
public class OnlineChargeVo implements Serializable {
    /**
     * Fixed stream identifier; changing it makes instances serialized under the old value fail to
     * deserialize with an InvalidClassException.
     */
    private static final long serialVersionUID = -5066160139317360621L;

    /**
     * "收款人"
     */
    private String            accountCardName;

    /**
     * 充值渠道类型 1: 支付宝，2: 微信
     */
    private Short             channelType;

    /**
     * 租户Id
     */
    private String            operatorId;

    /**
     * 租户编号即applyCode
     */
    private String            operatorNo;

    /**
     * 租户名称即接入昵称
     */
    private String            operatorName;

    /**
     * '收款卡号'，
     */
    private String            cardNo;

    /**
     * '流水号',
     */
    private String            serialNo;

    /**
     * '支付方式,1,储值卡支付2，微信充值3支付宝充值
     */
    private Byte              payMode;

    /**
     * '创建时间',
     */
    private Long              createTime;
    /**
     * '支付金额,
     */
    private BigDecimal        pay;

    /**
     * 赠送规则
     */
    private BigDecimal        free_rule;

    /**
     * 赠送租户云豆(状态 0无赠送 1有赠送)
     */
    private Integer           free_degree;

    public String getAccountCardName() {
        return accountCardName;
    }

    public void setAccountCardName(String accountCardName) {
        this.accountCardName = accountCardName;
    }

    public Short getChannelType() {
        return channelType;
    }

    public void setChannelType(Short channelType) {
        this.channelType = channelType;
    }

    public String getOperatorId() {
        return operatorId;
    }

    public void setOperatorId(String operatorId) {
        this.operatorId = operatorId;
    }

    public String getOperatorNo() {
        return operatorNo;
    }

    public void setOperatorNo(String operatorNo) {
        this.operatorNo = operatorNo;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public String getSerialNo() {
        return serialNo;
    }

    /**
     * payMode and channelType are separate fields with different code tables: per the field notes,
     * Alipay is 1 in channelType but 3 in payMode, so a value cannot be copied from one to the
     * other, and nothing here keeps the two consistent.
     */
    public void setPayMode(Byte payMode) {
        this.payMode = payMode;
    }

    public Byte getPayMode() {
        return this.payMode;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public Long getCreateTime() {
        return this.createTime;
    }

    /**
     * BigDecimal keeps the amount exact; compare amounts with compareTo, because equals also
     * checks scale, so 10.0 and 10.00 differ under equals.
     */
    public void setPay(BigDecimal pay) {
        this.pay = pay;
    }

    public BigDecimal getPay() {
        return this.pay;
    }

    /**
     * The accessors are named FreeRule and FreeDegree while the fields are free_rule and
     * free_degree, so bean introspection exposes the properties freeRule and freeDegree, whereas
     * tools that read fields directly see the underscore names.
     */
    public void setFreeRule(BigDecimal free_rule) {
        this.free_rule = free_rule;
    }

    public BigDecimal getFreeRule() {
        return this.free_rule;
    }

    public void setFreeDegree(Integer free_degree) {
        this.free_degree = free_degree;
    }

    public Integer getFreeDegree() {
        return this.free_degree;
    }

}
