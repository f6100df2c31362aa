package com.ralsalor.retail.app.fire.data;

import java.io.Serializable;

public class SmallPartnerDetailBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long customerLastVer;
    private Integer lastVer;
    private String customerId;
    private String name;
    private String mobile;
    private Short sex;
    private String identityNO;
    private String email;
    private String parentName;
    private Integer parentId;
    private Short rebatePattern;
    private Short rebateType;
    private String rebateRate;
    private String joinDate;
    private String formalBalance;
    private Integer tempBalance;
    private String filePath;
    private Short status;

    public Long getCustomerLastVer() {
        return customerLastVer;
    }

    public void setCustomerLastVer(Long customerLastVer) {
        this.customerLastVer = customerLastVer;
    }

    public Integer getLastVer() {
        return lastVer;
    }

    public void setLastVer(Integer lastVer) {
        this.lastVer = lastVer;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public Short getSex() {
        return sex;
    }

    public void setSex(Short sex) {
        this.sex = sex;
    }

    public String getIdentityNO() {
        return identityNO;
    }

    public void setIdentityNO(String identityNO) {
        this.identityNO = identityNO;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public Integer getParentId() {
        return parentId;
    }

    public void setParentId(Integer parentId) {
        this.parentId = parentId;
    }

    public Short getRebatePattern() {
        return rebatePattern;
    }

    public void setRebatePattern(Short rebatePattern) {
        this.rebatePattern = rebatePattern;
    }

    public Short getRebateType() {
        return rebateType;
    }

    public void setRebateType(Short rebateType) {
        this.rebateType = rebateType;
    }

    public String getRebateRate() {
        return rebateRate;
    }

    public void setRebateRate(String rebateRate) {
        this.rebateRate = rebateRate;
    }

    public String getJoinDate() {
        return joinDate;
    }

    public void setJoinDate(String joinDate) {
        this.joinDate = joinDate;
    }

    public String getFormalBalance() {
        return formalBalance;
    }

    public void setFormalBalance(String formalBalance) {
        this.formalBalance = formalBalance;
    }

    public Integer getTempBalance() {
        return tempBalance;
    }

    public void setTempBalance(Integer tempBalance) {
        this.tempBalance = tempBalance;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public Short getStatus() {
        return status;
    }

    public void setStatus(Short status) {
        this.status = status;
    }
}
