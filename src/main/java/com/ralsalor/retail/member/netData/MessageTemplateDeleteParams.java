/*
 * Request for deleting an SMS template. It carries the template ID and a version value.
 */
package com.ralsalor.retail.member.netData;

/**
 * ClassName: MessageTemplateDeleteParams <br/>
 * <p/>
 * Description: 删除短信模板 请求参数实体类 <br/>
 */
public class MessageTemplateDeleteParams extends BaseRequestData {
    // 备份控制版本
    private Long lastVer;
    // 模板ID
    private String templateId;

    /**
     * lastVer is a boxed Long, so it is null when unset.
     */
    public Long getLastVer() {
        return lastVer;
    }

    public void setLastVer(Long lastVer) {
        this.lastVer = lastVer;
    }

    public String getTemplateId() {
        return templateId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }
}
