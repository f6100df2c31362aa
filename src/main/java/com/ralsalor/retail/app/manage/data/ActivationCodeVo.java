/*
 * Serializable bean for shop activation data: a shop code and shop name, a name, a password, a
 * mobile number, an entity id and a code. All are strings, set and read through plain accessors
 * with no checks or conversion.
 */
package com.ralsalor.retail.app.manage.data;

import java.io.Serializable;

public class ActivationCodeVo implements Serializable {

    /**
     * Declared explicitly, so serialization compatibility rests on this number rather than on a
     * hash computed from the class shape.
     */
    private static final long serialVersionUID = 1L;

    private String shopCode;
    private String name;
    private String password;
    private String mobile;
    private String entityId;
    private String shopName;
    private String code;

    public String getShopCode() {
        return shopCode;
    }

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEntityId() {
        return entityId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
