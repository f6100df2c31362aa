/*
 * Serializable pair of a role name and a role id, both Strings read and written through accessors
 * with no validation, so either may be null or empty.
 */
package com.ralsalor.retail.member.data;

import java.io.Serializable;

public class RoleVo implements Serializable {
    private static final long serialVersionUID = 1L;
    private String roleName;
    private String roleId;

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }
}
