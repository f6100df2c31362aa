/*
 * Wraps one PaymentAccAuditAttrVo together with status, reason, operator and flag fields and a
 * list of AgreementVo items. The getters and setters pass the nested object and the List by
 * reference, so edits made through them change this object too.
 */
package com.ralsalor.retail.app.manage.data;

import java.io.Serializable;
import java.util.List;

public class PaymentAccAuditVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private PaymentAccAuditAttrVo paymentAccAuditAttrVo;
    /**
     * subStatus and status are separate Integers, and nothing here links one to the other.
     */
    private Integer subStatus;
    private Integer status;
    private String id;
    /**
     * These flags are Integer rather than Boolean. A check such as getCanEdit() == 1 unboxes the
     * value and throws NullPointerException when the flag was never set, so test for null first.
     */
    private Integer hasOriginAccInfo;
    /**
     * A boxed Long that reads null until it is set.
     */
    private Long opTime;
    private String reason;
    private Integer isViewFeedBackAccBtn;
    private String operator;
    private Integer canEdit;
    private Integer isMyBankAudited;
    private List<AgreementVo> agreementList;

    public PaymentAccAuditAttrVo getPaymentAccAuditAttrVo() {
        return paymentAccAuditAttrVo;
    }

    public void setPaymentAccAuditAttrVo(PaymentAccAuditAttrVo paymentAccAuditAttrVo) {
        this.paymentAccAuditAttrVo = paymentAccAuditAttrVo;
    }

    public Integer getSubStatus() {
        return subStatus;
    }

    public void setSubStatus(Integer subStatus) {
        this.subStatus = subStatus;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Integer getHasOriginAccInfo() {
        return hasOriginAccInfo;
    }

    public void setHasOriginAccInfo(Integer hasOriginAccInfo) {
        this.hasOriginAccInfo = hasOriginAccInfo;
    }

    public Long getOpTime() {
        return opTime;
    }

    public void setOpTime(Long opTime) {
        this.opTime = opTime;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public Integer getIsViewFeedBackAccBtn() {
        return isViewFeedBackAccBtn;
    }

    public void setIsViewFeedBackAccBtn(Integer isViewFeedBackAccBtn) {
        this.isViewFeedBackAccBtn = isViewFeedBackAccBtn;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public Integer getCanEdit() {
        return canEdit;
    }

    public void setCanEdit(Integer canEdit) {
        this.canEdit = canEdit;
    }

    public Integer getIsMyBankAudited() {
        return isMyBankAudited;
    }

    public void setIsMyBankAudited(Integer isMyBankAudited) {
        this.isMyBankAudited = isMyBankAudited;
    }

    public List<AgreementVo> getAgreementList() {
        return agreementList;
    }

    public void setAgreementList(List<AgreementVo> agreementList) {
        this.agreementList = agreementList;
    }
}
