/*
 * Holds a message id, the allocation record's id and document number, and a Long version. Each is
 * a plain property with no checks that starts as null.
 */
package com.ralsalor.retail.app.manage.data.bo;

import com.ralsalor.retail.member.data.BaseRemoteBo;

/**
 * 配货单保存bo
 * 
 * 
 */
public class RllocateSaveBo extends BaseRemoteBo {

    private static final long serialVersionUID = 5895466515469870003L;

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getAllocateNo() {
        return allocateNo;
    }

    public void setAllocateNo(String allocateNo) {
        this.allocateNo = allocateNo;
    }

    public String getAllocateId() {
        return allocateId;
    }

    public void setAllocateId(String allocateId) {
        this.allocateId = allocateId;
    }

    public Long getLastVer() {
        return lastVer;
    }

    public void setLastVer(Long lastVer) {
        // Stored as a boxed Long, so an unset version reads as null and must be checked before
        // unboxing.
        this.lastVer = lastVer;
    }

    /**
     * Declared after its accessors, which works because a Java field is visible to every method of
     * the class regardless of position.
     */
    private String messageId;

    // 配货单id
    private String allocateId;

    // 配货单单据号
    private String allocateNo;

    // 配货单版本号
    private Long lastVer;

}
