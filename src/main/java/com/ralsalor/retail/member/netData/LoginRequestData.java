/*
 * Holds three Strings for a login request; each setter stores its argument as passed and each
 * getter returns it, with no trimming or validation.
 */
package com.ralsalor.retail.member.netData;

public class LoginRequestData extends BaseRequestData {
    private String entityCode;
    private String username;
    /**
     * The password is held as an ordinary String field for as long as this object is reachable.
     */
    private String password;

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

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
