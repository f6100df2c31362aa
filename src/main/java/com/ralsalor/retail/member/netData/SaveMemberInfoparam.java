/*
 * Request body that carries the CustomerVoParams to save along with operateType, a token,
 * passwordFlg and the doCheck switch. It holds these values without validating any of them.
 */
package com.ralsalor.retail.member.netData;

import com.ralsalor.retail.member.data.CustomerVoParams;

public class SaveMemberInfoparam extends BaseRequestData {
    private CustomerVoParams customer;
    private String operateType;
    private String token;
    private String passwordFlg;
    /**
     * doCheck is a primitive boolean, so it is false when never set. The String fields and
     * customer are null in that case.
     */
    private boolean doCheck;

    public CustomerVoParams getCustomer() {
        return customer;
    }

    public void setCustomer(CustomerVoParams customer) {
        this.customer = customer;
    }

    public String getOperateType() {
        return operateType;
    }

    public void setOperateType(String operateType) {
        this.operateType = operateType;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPasswordFlg() {
        return passwordFlg;
    }

    public void setPasswordFlg(String passwordFlg) {
        this.passwordFlg = passwordFlg;
    }

    public boolean isDoCheck() {
        return doCheck;
    }

    public void setDoCheck(boolean doCheck) {
        this.doCheck = doCheck;
    }
}
