/*
 * Holds an SMSTemplateVo and an operateType String for a save request, stored and returned
 * unchanged.
 */
package com.ralsalor.retail.member.netData;

import com.ralsalor.retail.member.data.SMSTemplateVo;

public class MessageTemplateSaveParams extends BaseRequestData {
    /**
     * Because the accessor suffix starts with two capitals, JavaBeans keeps the property name
     * SMSTemplate as is rather than lower-casing its first letter.
     */
    private SMSTemplateVo SMSTemplate;
    private String operateType;

    public SMSTemplateVo getSMSTemplate() {
        return SMSTemplate;
    }

    public void setSMSTemplate(SMSTemplateVo SMSTemplate) {
        this.SMSTemplate = SMSTemplate;
    }

    public String getOperateType() {
        return operateType;
    }

    public void setOperateType(String operateType) {
        this.operateType = operateType;
    }
}
