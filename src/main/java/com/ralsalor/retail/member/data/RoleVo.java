package com.ralsalor.retail.member.data;

import java.io.Serializable;

public class RoleVo implements Serializable {
    private static final long serialVersionUID = 1L;
    private String roleName;

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }
}
