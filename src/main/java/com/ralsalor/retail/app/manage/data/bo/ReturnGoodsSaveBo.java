/*
 * Holds a message id, the return goods record's id and document number, and a Long version. Each
 * is a plain property with no checks that starts as null.
 */
package com.ralsalor.retail.app.manage.data.bo;

import com.ralsalor.retail.member.data.BaseRemoteBo;

/**
 * 退货单保存bo
 * 
 * 
 */
public class ReturnGoodsSaveBo extends BaseRemoteBo {
    
    private static final long serialVersionUID = -6013803688098338635L;
    
    public String getMessageId() {
        return messageId;
    }
    
    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }
    
    public String getReturnGoodsNo() {
        return returnGoodsNo;
    }
    
    public void setReturnGoodsNo(String returnGoodsNo) {
        this.returnGoodsNo = returnGoodsNo;
    }
    
    public String getReturnGoodsId() {
        return returnGoodsId;
    }
    
    public void setReturnGoodsId(String returnGoodsId) {
        this.returnGoodsId = returnGoodsId;
    }
    
    public Long getLastVer() {
        return lastVer;
    }
    
    public void setLastVer(Long lastVer) {
        // Stored as a boxed Long, so an unset version reads as null, and unboxing it without a
        // check throws NullPointerException.
        this.lastVer = lastVer;
    }
    
    /**
     * Declared after the accessors that use it, which works because Java resolves fields by name
     * regardless of position.
     */
    private String messageId;
    
    // 退货单id
    private String returnGoodsId;
    
    // 退货单单据号
    private String returnGoodsNo;
    
    // 退货单版本号
    private Long lastVer;
    
}
