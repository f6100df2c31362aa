/*
 * Request body for sending a message. It holds a date range, kindCardId, smsContent, code and
 * params, each stored exactly as given.
 */
package com.ralsalor.retail.member.netData;

import java.util.Date;

public class SendMessageParams extends BaseRequestData {
    /**
     * dateFrom and dateTo are mutable java.util.Date objects stored by reference. Changing a Date
     * after passing it in changes this request as well.
     */
    private Date dateFrom;
    private Date dateTo;
    private String kindCardId;
    private String smsContent;
    private String code;
    /**
     * params is a single String, so any structure inside it is defined only by the code that
     * builds and reads it.
     */
    private String params;

    public Date getDateFrom() {
        return dateFrom;
    }

    public void setDateFrom(Date dateFrom) {
        this.dateFrom = dateFrom;
    }

    public Date getDateTo() {
        return dateTo;
    }

    public void setDateTo(Date dateTo) {
        this.dateTo = dateTo;
    }

    public String getKindCardId() {
        return kindCardId;
    }

    public void setKindCardId(String kindCardId) {
        this.kindCardId = kindCardId;
    }

    public String getSmsContent() {
        return smsContent;
    }

    public void setSmsContent(String smsContent) {
        this.smsContent = smsContent;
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
}
