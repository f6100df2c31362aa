/*
 * Holds one bank account entry: bankName and branchName, accountName and accountNumber, a separate
 * lastFourNum string, userBankId, entityId and userId, a Byte userType, provinceId and cityId, and
 * a selection flag. Nothing here derives lastFourNum from accountNumber, so the two stay
 * consistent only if the caller sets both. Every field but selected is a nullable reference, and
 * the setters store values without checks.
 */
package com.ralsalor.retail.app.fire.data;

import java.io.Serializable;

public class UserBankVo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Primitive, so it starts false and cannot be null.
     */
    private boolean selected;
    private String bankName;
    private String lastFourNum;
    private String userBankId;
    private String accountName;
    /**
     * Kept as a String, so leading zeros and numbers of any length are preserved.
     */
    private String accountNumber;
    private String entityId;
    /**
     * A Byte wrapper, so it may be null; any value from -128 to 127 is stored unchecked.
     */
    private Byte userType;
    private String provinceId;
    private String cityId;
    private String branchName;
    private String userId;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getLastFourNum() {
        return lastFourNum;
    }

    public void setLastFourNum(String lastFourNum) {
        this.lastFourNum = lastFourNum;
    }

    public String getUserBankId() {
        return userBankId;
    }

    public void setUserBankId(String userBankId) {
        this.userBankId = userBankId;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getEntityId() {
        return entityId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public Byte getUserType() {
        return userType;
    }

    public void setUserType(Byte userType) {
        this.userType = userType;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getBranchName() {
        return branchName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
