/*
 * Holds a role's id, name and type, together with a list of ShowTypeVo entries.
 */
package com.ralsalor.retail.app.fire.data;

import java.io.Serializable;
import java.util.List;

public class HomeShowVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String roleId;
    private String roleName;
    private Integer roleType;
    private List<ShowTypeVo> showTypeVoList;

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

    public Integer getRoleType() {
        return roleType;
    }

    public void setRoleType(Integer roleType) {
        this.roleType = roleType;
    }

    public List<ShowTypeVo> getShowTypeVoList() {
        // Returns the stored list itself, and the setter keeps the list it is given, so changes
        // made through either are shared.
        return showTypeVoList;
    }

    public void setShowTypeVoList(List<ShowTypeVo> showTypeVoList) {
        this.showTypeVoList = showTypeVoList;
    }
}
