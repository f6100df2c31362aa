/*
 * Wraps a list of SmsTemplateListVo for a message template response, with one getter and one
 * setter that store and return the list as given.
 */
package com.ralsalor.retail.member.netData;

import com.ralsalor.retail.member.data.SmsTemplateListVo;

import java.util.List;

public class MessageTemplateResult extends BaseResult {
    private List<SmsTemplateListVo> smsTemplateListVos;

    public List<SmsTemplateListVo> getSmsTemplateListVos() {
        return smsTemplateListVos;
    }

    public void setSmsTemplateListVos(List<SmsTemplateListVo> smsTemplateListVos) {
        this.smsTemplateListVos = smsTemplateListVos;
    }
}
