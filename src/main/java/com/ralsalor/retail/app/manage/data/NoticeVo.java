/*
 * Holds one notice: id, title, content, Integer status, publish time, a jump flag and a business
 * type, all unchecked and null until set.
 */
package com.ralsalor.retail.app.manage.data;

import java.io.Serializable;

public class NoticeVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String noticeId;
    private Integer status;
    /**
     * A boxed Long whose unit this class does not state; unboxing it while unset throws
     * NullPointerException.
     */
    private Long publishTime;
    private String noticeTitle;
    /**
     * Stored as Integer, not Boolean, and not limited to two values, so tests must compare against
     * specific numbers.
     */
    private Integer isJump;
    /**
     * businessType is a Short; compare it by value, since == on boxed Short compares references
     * outside the cached range.
     */
    private Short businessType;
    private String noticeContent;

    public String getNoticeId() {
        return noticeId;
    }

    public void setNoticeId(String noticeId) {
        this.noticeId = noticeId;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Long getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(Long publishTime) {
        this.publishTime = publishTime;
    }

    public String getNoticeTitle() {
        return noticeTitle;
    }

    public void setNoticeTitle(String noticeTitle) {
        this.noticeTitle = noticeTitle;
    }

    public Integer getIsJump() {
        return isJump;
    }

    public void setIsJump(Integer isJump) {
        this.isJump = isJump;
    }

    public Short getBusinessType() {
        return businessType;
    }

    public void setBusinessType(Short businessType) {
        this.businessType = businessType;
    }

    public String getNoticeContent() {
        return noticeContent;
    }

    public void setNoticeContent(String noticeContent) {
        this.noticeContent = noticeContent;
    }
}
