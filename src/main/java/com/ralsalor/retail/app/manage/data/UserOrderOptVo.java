/*
 * Groups an order type, user, role and order identifiers and a code into a serializable bean,
 * storing each value as given.
 */
package com.ralsalor.retail.app.manage.data;

import java.io.Serializable;

public class UserOrderOptVo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Byte limits the type to -128..127, so a larger code must be narrowed by the caller before it
     * fits, and an unset type reads as null.
     */
    private Byte orderType;
    private String userId;
    private String roleId;
    private String orderId;
    private String code;

    public Byte getOrderType() {
        return orderType;
    }

    public void setOrderType(Byte orderType) {
        this.orderType = orderType;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
