/*
 * Holds one record: personal fields (name, mobile, Short sex, identityNO, email), a parent link by
 * Integer id and by name, rebate settings, a joinDate text, two BigDecimal balances, a file path,
 * a Short status, a companionId and two version numbers. The 13-argument constructor sets the
 * identity, parent id, rebate and version fields. It leaves parentName, joinDate, formalBalance,
 * tempBalance, filePath and status null, so those must be set through setters afterwards.
 */
package com.ralsalor.retail.app.fire.data;

import java.io.Serializable;
import java.math.BigDecimal;

public class SmallPartnerDetailBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * A Long kept apart from the Integer lastVer. The constructor takes customerLastVer and then
     * lastVer as its last two arguments.
     */
    private Long customerLastVer;
    private Integer lastVer;
    /**
     * customerId is a String, while companionId and parentId are Integers, so comparing ids across
     * these fields needs a conversion.
     */
    private String customerId;
    private String name;
    private String mobile;
    /**
     * sex, rebatePattern, rebateType and status are Short codes that are never checked here; any
     * short value, or null, is stored.
     */
    private Short sex;
    private String identityNO;
    private String email;
    private String parentName;
    private Integer parentId;
    private Short rebatePattern;
    private Short rebateType;
    /**
     * BigDecimal keeps the rate exact and keeps the scale it was given, so 0.1 and 0.10 differ
     * under equals but match under compareTo.
     */
    private BigDecimal rebateRate;
    /**
     * Kept as text with no format enforced, so readers must parse it themselves.
     */
    private String joinDate;
    /**
     * Neither constructor sets the two balances; they stay null until a setter runs, so arithmetic
     * on them must handle null first.
     */
    private BigDecimal formalBalance;
    private BigDecimal tempBalance;
    private String filePath;
    private Short status;
    private Integer companionId;

    /**
     * Leaves every field null, for callers that fill the object entirely through setters.
     */
    public SmallPartnerDetailBean() {
    }

    /**
     * Argument order differs from field order: companionId comes first, then customerId, then
     * mobile before name. Several neighbouring parameters share a type (String, or Short for sex,
     * rebatePattern and rebateType), so a swapped argument still compiles and stores a value in
     * the wrong field.
     */
    public SmallPartnerDetailBean(Integer companionId, String customerId, String mobile, String name, Short sex, String identityNO, String email, Integer parentId, Short rebatePattern, Short rebateType, BigDecimal rebateRate, Long customerLastVer, Integer lastVer) {
        this.companionId = companionId;
        this.customerId = customerId;
        this.mobile = mobile;
        this.name = name;
        this.sex = sex;
        this.identityNO = identityNO;
        this.email = email;
        this.parentId = parentId;
        this.rebatePattern = rebatePattern;
        this.rebateType = rebateType;
        this.rebateRate = rebateRate;
        this.customerLastVer = customerLastVer;
        this.lastVer = lastVer;
    }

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

    public BigDecimal getRebateRate() {
        return rebateRate;
    }

    public void setRebateRate(BigDecimal rebateRate) {
        this.rebateRate = rebateRate;
    }

    public String getJoinDate() {
        return joinDate;
    }

    public void setJoinDate(String joinDate) {
        this.joinDate = joinDate;
    }

    public BigDecimal getFormalBalance() {
        return formalBalance;
    }

    public void setFormalBalance(BigDecimal formalBalance) {
        this.formalBalance = formalBalance;
    }

    public BigDecimal getTempBalance() {
        return tempBalance;
    }

    public void setTempBalance(BigDecimal tempBalance) {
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

    public Integer getCompanionId() {
        return companionId;
    }

    public void setCompanionId(Integer companionId) {
        this.companionId = companionId;
    }
}
