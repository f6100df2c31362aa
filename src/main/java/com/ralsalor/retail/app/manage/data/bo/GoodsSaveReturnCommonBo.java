/*
 * Collects the numbers, ids and flags returned after a goods save. Every field is boxed or a
 * String, independent of the others and null until its setter runs, and nothing here derives one
 * from another.
 */
package com.ralsalor.retail.app.manage.data.bo;

import com.ralsalor.retail.member.data.BaseRemoteBo;

/**
 * 商品保存返回参数共通
 */
public class GoodsSaveReturnCommonBo extends BaseRemoteBo {
    
    private static final long serialVersionUID = 2205931807947443330L;
    
    private String            orderGoodsNo;
    
    private String            distributionNo;  //配货单号
    
    /**
     * A Boolean with three states. Null means it was never set, and unboxing it unchecked throws
     * NullPointerException.
     */
    private Boolean           checkResult;     //是否通过
    
    private String            messageId;       //发送MQ异步消息的ID

    private String            stockInNo;        //入库单号
    /**
     * Kept apart from stockInNo. Setting one does not fill or check the other.
     */
    private String            stockInId;        //入库单ID

    /**
     * A boxed Long that stays null until setLastVer runs.
     */
    private Long lastVer;

    public String getOrderGoodsNo() {
        return orderGoodsNo;
    }
    
    public void setOrderGoodsNo(String orderGoodsNo) {
        this.orderGoodsNo = orderGoodsNo;
    }
    
    public String getDistributionNo() {
        return distributionNo;
    }
    
    public void setDistributionNo(String distributionNo) {
        this.distributionNo = distributionNo;
    }
    
    public Boolean getCheckResult() {
        // Returns null when no check result was set, not false.
        return checkResult;
    }
    
    public void setCheckResult(Boolean checkResult) {
        this.checkResult = checkResult;
    }
    
    public String getMessageId() {
        return messageId;
    }
    
    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getStockInNo() {
        return stockInNo;
    }

    public void setStockInNo(String stockInNo) {
        this.stockInNo = stockInNo;
    }

    public String getStockInId() {
        return stockInId;
    }

    public void setStockInId(String stockInId) {
        this.stockInId = stockInId;
    }

    public Long getLastVer() {
        return lastVer;
    }

    public void setLastVer(Long lastVer) {
        this.lastVer = lastVer;
    }
}
