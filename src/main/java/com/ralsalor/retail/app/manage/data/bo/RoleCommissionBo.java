/*
 * Groups a role commission id, one role commission header and its list of detail rows. The three
 * fields are set separately, so nothing here keeps the id matching the header or the rows
 * belonging to it.
 */
package com.ralsalor.retail.app.manage.data.bo;

import com.ralsalor.retail.app.manage.data.RoleCommissionDetailVo;
import com.ralsalor.retail.app.manage.data.RoleCommissionVo;
import com.ralsalor.retail.member.data.BaseRemoteBo;

import java.util.ArrayList;

/**
 * 角色明细Bo
 */
public class RoleCommissionBo extends BaseRemoteBo{

    private static final long serialVersionUID = 7909453966100610091L;

    private String roleCommissionId;

    private RoleCommissionVo roleCommission;
    
    /**
     * Typed as ArrayList rather than List, so callers must pass an ArrayList; passing a LinkedList
     * will not compile.
     */
    private ArrayList<RoleCommissionDetailVo> roleCommissionDetail;

    public String getRoleCommissionId() {
        return roleCommissionId;
    }

    public void setRoleCommissionId(String roleCommissionId) {
        this.roleCommissionId = roleCommissionId;
    }

    public RoleCommissionVo getRoleCommission() {
        return roleCommission;
    }

    public void setRoleCommission(RoleCommissionVo roleCommission) {
        this.roleCommission = roleCommission;
    }

    public ArrayList<RoleCommissionDetailVo> getRoleCommissionDetail() {
        return roleCommissionDetail;
    }

    /**
     * Keeps the caller's list by reference.
     */
    public void setRoleCommissionDetail(ArrayList<RoleCommissionDetailVo> roleCommissionDetail) {
        this.roleCommissionDetail = roleCommissionDetail;
    }

}
