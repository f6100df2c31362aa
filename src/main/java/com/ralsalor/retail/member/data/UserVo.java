/*
 * Pairs a user's identity (name, staff id, role name, user id, role id) with that user's handover
 * summary and a list of per-payment-type handover entries. It is a serializable bean with no
 * logic, and the nested object and list are held by reference and are null until set.
 */
package com.ralsalor.retail.member.data;

import java.io.Serializable;
import java.util.List;

public class UserVo implements Serializable {
    private static final long serialVersionUID = 1L;
    private String name;
    private String staffId;
    private String roleName;
    private String userId;
    private String roleId;
    /**
     * The getter returns the same UserHandoverVo instance the setter received, so later changes to
     * it show here. That object carries its own name and staff fields, which this class does not
     * keep in step with its own.
     */
    private UserHandoverVo userHandoverVo;
    private List<HandoverPayTypeVo> handoverPayTypeList;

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

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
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

    public UserHandoverVo getUserHandoverVo() {
        return userHandoverVo;
    }

    public void setUserHandoverVo(UserHandoverVo userHandoverVo) {
        this.userHandoverVo = userHandoverVo;
    }

    public List<HandoverPayTypeVo> getHandoverPayTypeList() {
        return handoverPayTypeList;
    }

    public void setHandoverPayTypeList(List<HandoverPayTypeVo> handoverPayTypeList) {
        this.handoverPayTypeList = handoverPayTypeList;
    }
}
