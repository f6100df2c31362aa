/*
 * Adds eight reply fields to the four inherited from BaseResult, so one object carries both the
 * outcome fields and the payload. Every accessor is a plain read or write of its field.
 */
package com.ralsalor.retail.member.netData;

/**
 * Inherits Serializable from BaseResult but declares no serialVersionUID of its own. The JVM
 * therefore computes one from the class structure, and adding or removing a field here changes it.
 */
public class BirthNotifySearchResult extends BaseResult {
    /**
     * Boxed Short, so null stays distinct from 0; only values from -32768 to 32767 can be stored.
     */
    private Short status;
    private Short aheadDays;
    private String sendTime;
    private String templateId;
    private String code;
    private String params;
    private String showContent;
    private String templateName;

    public Short getStatus() {
        return status;
    }

    public void setStatus(Short status) {
        this.status = status;
    }

    public Short getAheadDays() {
        return aheadDays;
    }

    public void setAheadDays(Short aheadDays) {
        this.aheadDays = aheadDays;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public String getTemplateId() {
        return templateId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public String getShowContent() {
        return showContent;
    }

    public void setShowContent(String showContent) {
        this.showContent = showContent;
    }

    public String getTemplateName() {
        return templateName;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }
}
