/*
 * Describes one withdrawal check record as a serializable bean: the applicant's name and mobile,
 * the amount, account and bank details, a certificate id, attached images, the check result and
 * refusal reason, and the ids and names of the proposer, checker and operator. The class only
 * stores values. Every field is a boxed or reference type that reads as null until set, and no
 * setter validates or derives anything. The image list uses ImageVo from a separate package and is
 * held by reference.
 */
package com.ralsalor.retail.app.manage.data;

import com.ralsalor.retail.app.fire.data.ImageVo;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class WithdrawCheckVo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Stays null unless set; the class does not tie it to checkResult.
     */
    private String refuseReason;
    private String userName;
    private String mobile;
    /**
     * BigDecimal here, while ShopWithdrawCheckVo keeps its amount as a String, so moving a value
     * between the two needs a conversion.
     */
    private BigDecimal actionAmount;
    private String withdrawalType;
    private String accountName;
    private String bankName;
    private String accountNumber;
    private String certificateId;
    /**
     * The setter keeps the caller's list itself, not a copy, so adding or removing images on that
     * list afterwards changes what getImageList returns.
     */
    private List<ImageVo> imageList;
    /**
     * An Integer time value whose unit is not fixed by this class; Long-based times used elsewhere
     * in this package cannot be stored here without narrowing.
     */
    private Integer createTime;
    /**
     * Integer result code here, whereas ShopWithdrawCheckVo stores its check result as a String.
     */
    private Integer checkResult;
    /**
     * Numeric identifier held as an Integer, while the proposer, checker, operator and entity ids
     * are Strings.
     */
    private Integer withdrawCheckId;
    /**
     * Byte codes for the proposer type and the action hold only -128..127 and read as null when
     * unset.
     */
    private Byte proposerType;
    private Integer parentId;
    private Byte action;
    private String checkUserName;
    private String entityId;
    private String proposerId;
    private String checkUserId;
    private String opUserId;
    private String opUserName;

    public String getRefuseReason() {
        return refuseReason;
    }

    public void setRefuseReason(String refuseReason) {
        this.refuseReason = refuseReason;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public BigDecimal getActionAmount() {
        return actionAmount;
    }

    public void setActionAmount(BigDecimal actionAmount) {
        this.actionAmount = actionAmount;
    }

    public String getWithdrawalType() {
        return withdrawalType;
    }

    public void setWithdrawalType(String withdrawalType) {
        this.withdrawalType = withdrawalType;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getCertificateId() {
        return certificateId;
    }

    public void setCertificateId(String certificateId) {
        this.certificateId = certificateId;
    }

    public List<ImageVo> getImageList() {
        return imageList;
    }

    public void setImageList(List<ImageVo> imageList) {
        this.imageList = imageList;
    }

    public Integer getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Integer createTime) {
        this.createTime = createTime;
    }

    public Integer getCheckResult() {
        return checkResult;
    }

    public void setCheckResult(Integer checkResult) {
        this.checkResult = checkResult;
    }

    public Integer getWithdrawCheckId() {
        return withdrawCheckId;
    }

    public void setWithdrawCheckId(Integer withdrawCheckId) {
        this.withdrawCheckId = withdrawCheckId;
    }

    public Byte getProposerType() {
        return proposerType;
    }

    public void setProposerType(Byte proposerType) {
        this.proposerType = proposerType;
    }

    public Integer getParentId() {
        return parentId;
    }

    public void setParentId(Integer parentId) {
        this.parentId = parentId;
    }

    public Byte getAction() {
        return action;
    }

    public void setAction(Byte action) {
        this.action = action;
    }

    public String getCheckUserName() {
        return checkUserName;
    }

    public void setCheckUserName(String checkUserName) {
        this.checkUserName = checkUserName;
    }

    public String getEntityId() {
        return entityId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public String getProposerId() {
        return proposerId;
    }

    public void setProposerId(String proposerId) {
        this.proposerId = proposerId;
    }

    public String getCheckUserId() {
        return checkUserId;
    }

    public void setCheckUserId(String checkUserId) {
        this.checkUserId = checkUserId;
    }

    public String getOpUserId() {
        return opUserId;
    }

    public void setOpUserId(String opUserId) {
        this.opUserId = opUserId;
    }

    public String getOpUserName() {
        return opUserName;
    }

    public void setOpUserName(String opUserName) {
        this.opUserName = opUserName;
    }
}
