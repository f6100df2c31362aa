/*
 * Serializable holder for one config entry: two server address strings, a code, a user name and a
 * password, each stored as given.
 */
package com.ralsalor.retail.member.quicklogin.vo;

import java.io.Serializable;

public class ConfigDataVO implements Serializable {
    /**
     * A fixed serialVersionUID of 1 keeps earlier serialized forms readable after compatible field
     * edits.
     */
    private static final long serialVersionUID = 1L;
    /**
     * The underscore field names become the properties retail_server_ip and retail_api_ip. A
     * mapper that binds by field name expects exactly these keys, so renaming a field changes the
     * format it accepts.
     */
    private String retail_server_ip;
    private String retail_api_ip;
    private String code;
    private String password;
    private String userName;

    public String getRetail_server_ip() {
        return retail_server_ip;
    }

    public void setRetail_server_ip(String retail_server_ip) {
        this.retail_server_ip = retail_server_ip;
    }

    public String getRetail_api_ip() {
        return retail_api_ip;
    }

    public void setRetail_api_ip(String retail_api_ip) {
        this.retail_api_ip = retail_api_ip;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
