/*
 * Carries a list of role commission records, held by reference and null until set.
 */
package com.ralsalor.retail.app.manage.data.bo;

import com.ralsalor.retail.app.manage.data.RoleCommissionVo;
import com.ralsalor.retail.member.data.BaseRemoteBo;

import java.util.ArrayList;

/**
 * 角色Bo
 */
public class RoleCommissionListBo extends BaseRemoteBo {

    private static final long serialVersionUID = -7347604726002126547L;

    private ArrayList<RoleCommissionVo> roleCommission;

    public ArrayList<RoleCommissionVo> getRoleCommission() {
        return roleCommission;
    }

    /**
     * Accepts only an ArrayList, and stores the given instance itself rather than a copy.
     */
    public void setRoleCommission(ArrayList<RoleCommissionVo> roleCommission) {
        this.roleCommission = roleCommission;
    }
}
