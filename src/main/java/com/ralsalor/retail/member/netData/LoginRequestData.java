package com.ralsalor.retail.member.netData;

public class LoginRequestData extends BaseRequestData {
    private String entityCode;
    private String username;

    public String getEntityCode() {
        return entityCode;
    }

    public void setEntityCode(String entityCode) {
        this.entityCode = entityCode;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
