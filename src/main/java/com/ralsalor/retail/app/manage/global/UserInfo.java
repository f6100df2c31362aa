/*
 * Holds the signed-in user's name, ids, role and picture as strings, and logOut clears all seven
 * back to null. Because it is Serializable with a fixed serialVersionUID, it can be written out
 * and read back by the same class.
 */
package com.ralsalor.retail.app.manage.global;

import java.io.Serializable;

public class UserInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;
    private String staffId;
    private String userName;
    private String userId;
    private String roleId;
    private String roleName;
    private String picture;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStaffId() {
        return staffId;
    }

    public void setStaffId(String staffId) {
        this.staffId = staffId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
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

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    /**
     * 退出登录时清空这份信息。
     */
    public void logOut() {
        // Each field is reset, so every getter returns null afterwards; any field added to the
        // class must also be cleared here or it will survive logging out.
        name = null;
        staffId = null;
        userName = null;
        userId = null;
        roleId = null;
        roleName = null;
        picture = null;
    }
}
